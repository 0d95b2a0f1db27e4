/*
 * Shows one course's score breakdown as a list: a header row, one row per workbook and a closing
 * course total. onCreate reads the title, restores courseId and registers on the EventBus.
 * onInitViews schedules WorkBookJob for courseId, so setCourseId or restored state must supply it
 * before the view is created. The success event, matched by job id, feeds setListData, which fills
 * the score text and rebuilds the adapter.
 */
package ir.cylabex.app.view.course.workbook

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.R
import ir.cylabex.app.logic.course.job.WorkBookJob
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success.WorkBookSuccessEvent
import ir.cylabex.app.logic.webservice.response.course.WorkBookCourse
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.CourseCallback
import ir.cylabex.app.view.course.courses.dataholder.CoursesDataHolder
import ir.cylabex.app.view.course.workbook.adapter.WorkBookListAdapter
import ir.cylabex.app.view.course.workbook.dataholder.WorkbookDataHolder
import ir.cylabex.app.view.course.workbook.dataholder.WorkbookHeaderDataHolder
import kotlinx.android.synthetic.main.fragment_workbook.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class WorkBookFragment :
    BaseFragment(R.layout.fragment_workbook), OnRecyclerViewItemClickListener {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        /**
         * The courseId arrives through setCourseId rather than arguments, so it is kept under this
         * key to survive recreation.
         */
        private const val STATE_COURSE_ID = "STATE_COURSE_ID"
        fun newInstance(title: String = ""): WorkBookFragment {
            val fragment = WorkBookFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args

            return fragment
        }

        val JOB_ID_REQUEST_WORK_BOOK_LIST = JobIdFactory.create(this)
    }

    private lateinit var courseCallback: CourseCallback

    private var title = ""
    /**
     * Stays null until setCourseId is called or onCreate restores it.
     */
    private var courseId: Long? = null

    private fun getWorkBookList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        WorkBookJob(
            JOB_ID_REQUEST_WORK_BOOK_LIST,courseId!!
        ).schedule(activityContext)
    }


    private fun setListData(course: WorkBookCourse?) {
        // Registration spans onCreate to onDestroy, so a response can arrive after the view is
        // gone.
        if (view == null) return
        // A null course or a null rate throws here; otherwise the course's overall rate is shown
        // above the list.
        courseScoreTextView.text = course?.rate!!.toString()

        // Row order is the header labels, then workbook rows in response order, then one course
        // total row.
        val dataList = mutableListOf<PrimeDataHolder>()
        dataList.add(
            WorkbookHeaderDataHolder(
                activityContext.getString(R.string.raw_score),
                activityContext.getString(R.string.coefficient),
                activityContext.getString(R.string.score_of_total)
            )
        )
        // A null workBooks list leaves only the header and the total row.
        course.workBooks?.forEach {
            dataList.add(
                WorkbookDataHolder(
                    it.name,
                    it.point,
                    it.coefficient,
                    it.finalPoint
                )
            )
        }
        // The total row has no raw score and passes an extra trailing 1 that the workbook rows
        // leave at its default.
        dataList.add(
            WorkbookDataHolder(
                course.name,
                null,
                course.coefficient,
                course.finalPoint,
                1
            )
        )
        setRecycler(dataList)
    }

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
            .build(WorkBookListAdapter::class.java) as WorkBookListAdapter).replaceDataList(dataList)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = this.arguments?.getString(ARG_TITLE) ?: ""
        // getLong returns 0 for a missing key, so the key is checked first to keep courseId null
        // instead of turning it into 0.
        if (savedInstanceState?.containsKey(STATE_COURSE_ID) == true) {
            courseId = savedInstanceState.getLong(STATE_COURSE_ID)
        }

        EventBus.getDefault().register(this)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when set, which matches the containsKey check in onCreate.
        courseId?.let { outState.putLong(STATE_COURSE_ID, it) }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        if (event.jobId == JOB_ID_REQUEST_WORK_BOOK_LIST) {
            when (event) {
                is WorkBookSuccessEvent -> {
                    // No view check is needed here because setListData returns early when the view
                    // is null.
                    setListData(event.response.result)
                }
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {

        // A new request is sent on every view creation.
        getWorkBookList()

        toolbar.setNavigationIcon(ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp))
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        when (primeDataHolder) {
            is CoursesDataHolder -> {
                courseCallback.clickCoursesParticipate(primeDataHolder.match!!)
            }
        }
    }

    /**
     * Must be called before the view is initialised, since getWorkBookList reads courseId then.
     */
    fun setCourseId(courseId: Long) {
        this.courseId = courseId
    }
}
