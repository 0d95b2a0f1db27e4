/*
 * Shows course categories as one list in which each category becomes a title row followed by a
 * container row holding its courses. onCreate reads the title argument and registers with the
 * default EventBus. onInitViews builds the adapter, wires both callbacks, shows a progress dialog
 * and schedules a CourseCategoryListJob tagged with this screen's job id. The matching success
 * event arrives on the main thread and replaces the adapter's data. Taps on inner course rows go
 * to the CourseCallback, which comes from newInstance or, after recreation, from the host in
 * onAttach.
 */
package ir.cylabex.app.view.course.coursecategory

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.R
import ir.cylabex.app.logic.course.job.CourseCategoryListJob
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success.GetCourseCategoryListSuccessEvent
import ir.cylabex.app.logic.webservice.response.course.CourseCategory
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.CourseCallback
import ir.cylabex.app.view.course.coursecategory.adapter.CourseCategoryListAdapter
import ir.cylabex.app.view.course.coursecategory.callback.IContainerSimpleCourseCategoryItemCallback
import ir.cylabex.app.view.course.coursecategory.dataholder.ContainerSimpleCourseCategoryDataHolder
import ir.cylabex.app.view.course.coursecategory.dataholder.SimpleCourseCategoryDataHolder
import ir.cylabex.app.view.course.coursecategory.dataholder.TitleCourseCategoryDataHolder
import kotlinx.android.synthetic.main.fragment_course_category.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class CourseCategoryFragment : BaseFragment(R.layout.fragment_course_category),
    OnRecyclerViewItemClickListener, IContainerSimpleCourseCategoryItemCallback {
    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        /**
         * One id shared by the class; onEventReceived uses it to pick out the responses to this
         * screen's request.
         */
        val JOB_ID_REQUEST_COURSE_CATEGORY_LIST = JobIdFactory.create(this)
        /**
         * Title defaults to empty and travels in the arguments bundle, while the callback is set
         * directly on the new fragment.
         */
        fun newInstance(title: String = "", courseCallback: CourseCallback):
                CourseCategoryFragment {
            val fragment = CourseCategoryFragment()
            val arg = Bundle().apply {
                putString(ARG_TITLE, title)
            }
            fragment.arguments = arg
            // onInitViews reads courseCallback; a copy the system restores gets it in onAttach.
            fragment.courseCallback = courseCallback
            return fragment
        }
    }

    private var title = ""

    private lateinit var adapter: CourseCategoryListAdapter

    private lateinit var courseCallback: CourseCallback

    /**
     * Category type sent with the list request.
     */
    private val categoryType = "COURSE"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A copy the system restores after recreation is built without newInstance; its host,
        // CourseActivity, is the callback.
        courseCallback = context as CourseCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = getString(ARG_TITLE) ?: ""
        }
        // Registration lasts until onDestroy, and onEventReceived only receives responses while it
        // is in place.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread so setDataList can touch the adapter; only success events with this
     * screen's job id are handled, and other events are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent){
        if (event.jobId == JOB_ID_REQUEST_COURSE_CATEGORY_LIST){
            if (event is GetCourseCategoryListSuccessEvent){
                setDataList(event.response.result)
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        titleTextView.text = getString(R.string.courses)
        adapter = com.aminography.primeadapter.PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activityContext))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .set()
            .build(CourseCategoryListAdapter::class.java)
        adapter.courseCallback = courseCallback
        adapter.iContainerSimpleCourseItemCallback = this
        getCourseCategoryList()
        toolbar.setNavigationIcon(ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp))
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Flattens categories into pairs of rows: categories A with 3 courses and B with none give
     * Title A, Container of 3, Title B, Container of 0, four rows in all. A null list clears the
     * adapter, a null courseList gives an empty container, and a null id or title throws at the !!
     * assertion.
     */
    private fun setDataList(list: List<CourseCategory>?) {
        val dataList = mutableListOf<PrimeDataHolder>()

        list?.forEach {
            dataList.add(TitleCourseCategoryDataHolder(it.id!!, it.title!!, R.drawable.ic_open_book_black_24dp))

            val innerDataList = mutableListOf<PrimeDataHolder>()
            it.courseList?.forEach {
                innerDataList.add(SimpleCourseCategoryDataHolder(it))
            }

            dataList.add(ContainerSimpleCourseCategoryDataHolder(innerDataList))
        }


        adapter.replaceDataList(dataList)
    }

    /**
     * Top-level rows have no click action; course taps reach onInnerItemClick through the
     * adapter's inner callback.
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {

    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    /**
     * Hands the tapped course, a Match, to the host callback.
     */
    override fun onInnerItemClick(dataHolder: SimpleCourseCategoryDataHolder) {
        courseCallback.clickCoursesParticipate(dataHolder.course)
    }

    override fun onInnerItemLongClick(dataHolder: SimpleCourseCategoryDataHolder) {

    }

    /**
     * Shows the progress dialog, then queues the request; its result comes back as an EventBus
     * event carrying the same job id.
     */
    private fun getCourseCategoryList(){
        ProgressDialogManager.getInstance(requireActivity()).show()
        CourseCategoryListJob(
            JOB_ID_REQUEST_COURSE_CATEGORY_LIST,
            categoryType
        )
            .schedule(activityContext)
    }

}
