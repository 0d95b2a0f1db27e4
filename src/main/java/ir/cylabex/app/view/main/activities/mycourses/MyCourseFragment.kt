/*
 * Shows the courses stored in the local database as a clickable list, and schedules a
 * UserCourseHistoryJob of type "COURSE" when the view is set up and on each swipe to refresh.
 * Database rows reach the screen through a LiveData observer: each emission becomes a title holder
 * plus one MyCourseEntityDataHolder per row, handed to a newly built PrimeAdapter. The job's reply
 * arrives separately as a ResponseEvent on the EventBus and only stops the refresh spinner.
 * Tapping a row parses its stored JSON into a Match and opens CourseActivity.
 */
package ir.cylabex.app.view.main.activities.mycourses

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.R
import ir.cylabex.app.logic.course.job.UserCourseHistoryJob
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.course.MyCourseEntity
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.course.CourseActivity
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder
import ir.cylabex.app.view.main.activities.ActivitiesCallback
import ir.cylabex.app.view.main.activities.mycourses.dataholder.MyCourseEntityDataHolder
import ir.cylabex.app.view.main.competitions.adapter.MyCourseEntityListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class MyCourseFragment : BaseFragment(R.layout.fragment_my_course_or_match), OnRecyclerViewItemClickListener {

    private var activitiesCallback: ActivitiesCallback? = null

    /**
     * The LiveData observed last. It is kept so the next getDataFromDB call can detach the old
     * observers before attaching a new one. It is star-typed because only removeObservers is
     * called on it.
     */
    private var courseLiveData: LiveData<*>? = null

    /**
     * Observes all saved courses with the fragment's view as lifecycle owner. Every emission rebuilds
     * the whole list from the database rows.
     */
    private fun getDataFromDB() {
        val liveData = AppDatabase.getInstance(activityContext).myCourseDao().loadAll()
        // Without this, every swipe to refresh would leave one more observer attached, and each
        // database change would rebuild the list once per stacked observer.
        courseLiveData?.removeObservers(viewLifecycleOwner)
        courseLiveData = liveData
        liveData.observe(
            viewLifecycleOwner,
            Observer {
                setTopic(it?.toList())
            }
        )
    }

    private fun getUserCourseHistoryList() {
        // The job's result is not read here. The spinner is cleared only when a ResponseEvent
        // carrying this same job id comes back through onEventReceived.
        UserCourseHistoryJob(JOB_ID_REQUEST_MATCH_HISTORY_LIST, "COURSE")
            .schedule(activityContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, which is longer than the view exists. An event
        // can therefore arrive when view is null, and the safe call in onEventReceived then does
        // nothing.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(responseEvent: ResponseEvent) {
        // Other ResponseEvents on the default bus are ignored. Only the id created for this
        // fragment's companion matches.
        when (responseEvent.jobId) {
            JOB_ID_REQUEST_MATCH_HISTORY_LIST -> {

                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false

            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // Stored rows are observed before the network job is scheduled, so the list can show
        // cached data while the job runs.
        getDataFromDB()
        getUserCourseHistoryList()

        val color = ContextCompat.getColor(activityContext, R.color.colorPrimary)
        // Passing the same color three times gives the spinner a single color.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setColorSchemeColors(color, color, color)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener {
            getDataFromDB()
            getUserCourseHistoryList()
        }
    }

    private fun setRecycler(list: MutableList<PrimeDataHolder>) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)!!

        // A new adapter is built and attached on every call, so each database emission replaces
        // the whole list rather than updating it.
        com.aminography.primeadapter.PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .set()
            .build(MyCourseEntityListAdapter::class.java)
            .replaceDataList(list)
    }

    /**
     * Expects a non-null list. For example, 3 stored courses give 4 holders: the title first, then
     * one per course. An empty list hides the title and shows listEmptyTextView, and an empty
     * holder list is still passed on so old rows are cleared.
     */
    private fun setTopic(list: List<MyCourseEntity>?) {
        val rr = mutableListOf<PrimeDataHolder>()
        if (list!!.isEmpty()) {
            view?.findViewById<TextView>(R.id.listEmptyTextView)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.listEmptyTextView)!!.visibility = View.GONE
            rr.add(TitleDataHolder(getString(R.string.my_course), R.drawable.ic_medal_black_24dp))
            list.forEach {
                rr.add(MyCourseEntityDataHolder(it))
            }
        }
        setRecycler(rr)
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        // The title holder also reaches this listener, and clicks on it are ignored.
        if (primeDataHolder is MyCourseEntityDataHolder) {
            // The course's json field is parsed back into a Match. A null result throws here.
            val match = Match.fromJson(primeDataHolder.course?.json)!!
            CourseActivity.start(activityContext, match, false)
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Tag that onEventReceived matches against ResponseEvent.jobId to recognize replies to
         * this fragment's job.
         */
        val JOB_ID_REQUEST_MATCH_HISTORY_LIST: String = JobIdFactory.createJobId(this)

        /**
         * The title goes into the arguments Bundle. The callback is assigned straight to the field
         * and is not part of the arguments.
         */
        fun newInstance(title: String = "", activitiesCallback: ActivitiesCallback): MyCourseFragment {
            val fragment = MyCourseFragment()

            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args

            fragment.activitiesCallback = activitiesCallback

            return fragment
        }
    }
}
