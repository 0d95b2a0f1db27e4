/*
 * Shows a list of courses fetched by a background job and hands a tapped course to the host's
 * CourseCallback. onCreate registers the fragment on the EventBus, and onInitViews shows a
 * progress dialog and schedules GetCourseListJob with the current category, offset and page size.
 * The response comes back on the main thread as a ResponseEvent; it is filtered by job id and then
 * either shows the empty text or becomes CoursesDataHolder rows in a newly built adapter.
 * setCurseCategoryId has to run before the view is initialised for its category and title to be
 * used.
 */
package ir.cylabex.app.view.course.courses

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.R
import ir.cylabex.app.logic.course.job.GetCourseListJob
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success.GetCourseListSuccessEvent
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.CourseCallback
import ir.cylabex.app.view.course.courseparticipate.adapter.CoursesListAdapter
import ir.cylabex.app.view.course.courses.dataholder.CoursesDataHolder
import kotlinx.android.synthetic.main.fragment_course.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class CoursesFragment :
    BaseFragment(R.layout.fragment_course), OnRecyclerViewItemClickListener {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        fun newInstance(title: String = "", courseCallback: CourseCallback): CoursesFragment {
            val fragment = CoursesFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            fragment.courseCallback = courseCallback

            return fragment
        }

        /**
         * The same id is passed to the scheduled job and compared in onEventReceived, so responses
         * that other jobs post to the bus are ignored.
         */
        val JOB_ID_REQUEST_COURSE_LIST = JobIdFactory.create(this)
    }

    private lateinit var courseCallback: CourseCallback

    /**
     * Category 2 is used until setCurseCategoryId replaces it; offset 0 with size 10 requests the
     * first ten matches, and nothing in this class changes matchOffset.
     */
    private var courseCategoryId = 2L
    private var matchOffset = 0
    private val matchSize = 10

    private var title = ""
    private fun getCourseList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        GetCourseListJob(
            JOB_ID_REQUEST_COURSE_LIST,
            "COURSE",
            courseCategoryId,
            matchOffset,
            matchSize
        ).schedule(activityContext)
    }


    private fun setListData(list: List<Match>?) {
        // A null list throws here because of the !!; an empty list only reveals the empty text and
        // leaves the recycler untouched.
        if (list!!.isEmpty()) {
            listEmptyTextView.visibility = View.VISIBLE
        } else {
            // Each Match becomes one row, and the response order is kept.
            val dataList = mutableListOf<PrimeDataHolder>()
            list.forEach {
                dataList.add(CoursesDataHolder(it))
            }
            setRecycler(dataList)
        }
    }

    /**
     * Every call builds a new adapter, so rows replace the previous contents rather than being
     * appended.
     */
    private fun setRecycler(dataList: List<PrimeDataHolder>) {

        // Builds the list adapter with a linear layout and this fragment as the item click listener
        (PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set()
            .build(CoursesListAdapter::class.java) as CoursesListAdapter).replaceDataList(dataList)

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A copy the system restores after recreation is built without newInstance; its host,
        // CourseActivity, is the callback.
        courseCallback = context as CourseCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which is longer than the view lives, so
        // events can arrive while there is no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        if (event.jobId == JOB_ID_REQUEST_COURSE_LIST) {
            // Only a GetCourseListSuccessEvent is handled; any other ResponseEvent carrying this
            // job id falls through the when and does nothing.
            when (event) {
                is GetCourseListSuccessEvent -> {
                    // The view is null after onDestroyView, and the synthetic view references used
                    // in setListData would fail then.
                    if (view != null) setListData(event.response.result)
                }
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // Hidden before each request so an empty state from an earlier load does not linger.
        listEmptyTextView.visibility = View.GONE
        // The title comes from setCurseCategoryId; the ARG_TITLE argument is not read here.
        titleTextView.text = title

        // Runs on every view creation, for example when the fragment comes back from the back
        // stack.
        getCourseList()


        toolbar.setNavigationIcon(ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp))
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        when (primeDataHolder) {
            is CoursesDataHolder -> {
                // Only CoursesDataHolder rows react. match must be non-null, or this throws.
                courseCallback.clickCoursesParticipate(primeDataHolder.match!!)
            }
        }
    }

    /**
     * Later calls only change the next request and title, not the list already shown.
     */
    fun setCurseCategoryId(courseCategoryId: Long, title: String) {
        this.courseCategoryId = courseCategoryId
        this.title = title
    }
}
