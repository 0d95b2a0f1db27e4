/*
 * Shows the matches stored in the local database as a clickable list, and schedules a
 * UserCourseHistoryJob of type "MATCH" when the view is set up and on each swipe to refresh. One
 * lazily fetched LiveData feeds an observer that turns each emission into a title holder plus one
 * MyMatchEntityDataHolder per row and gives them to a newly built PrimeAdapter. The job's
 * ResponseEvent comes back on the EventBus and only stops the refresh spinner. Tapping a row
 * parses its stored JSON into a Match and opens MatchActivity.
 */
package ir.cylabex.app.view.main.activities.mymatch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import ir.cylabex.app.model.db.match.MyMatchEntity
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder
import ir.cylabex.app.view.main.activities.ActivitiesCallback
import ir.cylabex.app.view.main.activities.mymatch.dataholder.MyMatchEntityDataHolder
import ir.cylabex.app.view.main.competitions.adapter.MyMatchEntityListAdapter
import ir.cylabex.app.view.match.MatchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class MyMatchFragment : BaseFragment(R.layout.fragment_my_course_or_match), OnRecyclerViewItemClickListener {

    private var activitiesCallback: ActivitiesCallback? = null

    /**
     * Fetched once, on first access in onInitViews, which needs activityContext to be available.
     * The same LiveData is then reused by every refresh.
     */
    private val myMatchList by lazy {
        AppDatabase.getInstance(activityContext).myMatchDao().loadAll()
    }

    /**
     * Observes all saved matches with this fragment as lifecycle owner, replacing any earlier
     * observer. Every emission rebuilds the list from the database rows.
     */
    private fun getDataFromDB() {
        // Removes only the observers registered with this fragment as owner, so a refresh replaces
        // the old observer instead of adding another. The owner is the fragment, so observation
        // follows the fragment's lifecycle rather than its view's.
        myMatchList.removeObservers(this)
        myMatchList.observe(
            this,
            Observer {
                setTopic(it?.toList())
            }
        )
    }

    private fun getUserCourseHistoryList() {
        // Completion is seen only through a ResponseEvent whose jobId equals
        // JOB_ID_REQUEST_COURSE_HISTORY_LIST.
        UserCourseHistoryJob(JOB_ID_REQUEST_COURSE_HISTORY_LIST, "MATCH")
            .schedule(activityContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus subscription lasts from onCreate to onDestroy, so replies can come in while no
        // view exists. The safe call on view then skips the spinner update.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(responseEvent: ResponseEvent) {
        when (responseEvent.jobId) {
            JOB_ID_REQUEST_COURSE_HISTORY_LIST -> {

                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false

            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // Observation starts before the job is scheduled, so stored matches appear without waiting
        // for the job.
        getDataFromDB()
        getUserCourseHistoryList()

        val color = ContextCompat.getColor(activityContext, R.color.colorPrimary)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setColorSchemeColors(color, color, color)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener {
            getDataFromDB()
            getUserCourseHistoryList()
        }
    }

    private fun setRecycler(list: MutableList<PrimeDataHolder>) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)!!

        // A fresh adapter is built on each call and receives the full list, so every emission
        // redraws every row.
        com.aminography.primeadapter.PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .set()
            .build(MyMatchEntityListAdapter::class.java)
            .replaceDataList(list)
    }

    /**
     * For example, 2 stored matches give 3 holders: the title, then the two matches. An empty list
     * shows listEmptyTextView, adds no title, and still resets the adapter to an empty list.
     */
    private fun setTopic(list: List<MyMatchEntity>?) {
        val rr = mutableListOf<PrimeDataHolder>()
        if (list!!.isEmpty()) {
            view?.findViewById<TextView>(R.id.listEmptyTextView)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.listEmptyTextView)!!.visibility = View.GONE
            rr.add(TitleDataHolder(getString(R.string.my_match), R.drawable.ic_medal_black_24dp))
            list.forEach {
                rr.add(MyMatchEntityDataHolder(it))
            }
        }
        setRecycler(rr)
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is MyMatchEntityDataHolder) {
            // The stored json is parsed back into a Match, and a null parse result throws. Title
            // holders fail the type check above and do nothing.
            val match = Match.fromJson(primeDataHolder.match?.json)!!
            MatchActivity.start(
                activityContext,
                match
            )
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Lets onEventReceived pick this fragment's replies out of all ResponseEvents on the
         * default bus.
         */
        val JOB_ID_REQUEST_COURSE_HISTORY_LIST: String = JobIdFactory.createJobId(this)

        /**
         * The title is stored in the arguments Bundle. The callback is kept only in the instance
         * field.
         */
        fun newInstance(title: String = "", activitiesCallback: ActivitiesCallback): MyMatchFragment {
            val fragment = MyMatchFragment()

            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args

            fragment.activitiesCallback = activitiesCallback

            return fragment
        }
    }
}
