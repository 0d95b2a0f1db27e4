/*
 * Shows one match's steps and the user's score for them, using the Match given through setMatch
 * before the views are set up. onInitViews fills the header from that match and, only while the
 * current time is inside the match window, shows a progress dialog and schedules a step-list job.
 * Job results come back over EventBus on the main thread and are told apart by job id; the
 * step-list result rebuilds the list rows and the score total. Clicking a row hands the step to
 * matchCallback; clicking a BOOK step also opens the reader and may schedule a match-start job,
 * whose response marks the match as started.
 */
package ir.cylabex.app.view.match.matchsteps

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetStepListSuccessEvent
import ir.cylabex.app.logic.course.job.CourseStartJob
import ir.cylabex.app.logic.feedback.StepListJob
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.logic.webservice.response.match.Step
import ir.cylabex.app.logic.webservice.response.match.WinOrFail
import ir.cylabex.app.tools.calendar.persian.PersianCalendar
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.match.MatchCallback
import ir.cylabex.app.view.match.matchsteps.adapter.MatchStepListAdapter
import ir.cylabex.app.view.match.matchsteps.dataholder.MatchStepDataHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The score, start-date and end-date labels are built by joining fixed text with values, which
 * this lint rule would otherwise flag.
 */
@SuppressLint("SetTextI18n")
class MatchStepsFragment : BaseFragment(R.layout.fragment_match_levels), OnRecyclerViewItemClickListener, StepCallback {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"


        /**
         * onEventReceived compares event.jobId with these two ids to decide which request a
         * response belongs to.
         */
        val JOB_ID_REQUEST_STEP_LIST: String = JobIdFactory.generateJobId(MatchStepsFragment.Companion)

        val JOB_ID_REQUEST_MATCH_START: String = JobIdFactory.generateJobId(MatchStepsFragment.Companion)

        /**
         * Only the title goes into the arguments Bundle; matchCallback is kept in a plain field.
         */
        fun newInstance(title: String = "", matchCallback: MatchCallback): MatchStepsFragment {
            val fragment = MatchStepsFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            fragment.matchCallback = matchCallback
            return fragment
        }
    }

    private var bookId: Int? = null
    private var bookName: String? = null
    private var startPage: Int? = null
    /**
     * Set through setMatch and read by almost every method; where it is null, times fall back to 0
     * and ids hit a !! check.
     */
    private var match: Match? = null
    /**
     * Reset to 0 and summed again each time a step list arrives.
     */
    private var totalRate: Int = 0

    private var title = ""

    private lateinit var matchCallback: MatchCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE) ?: ""
        }
        // Registration lasts from onCreate to onDestroy, so events can arrive while the view is
        // gone; the view == null check below handles that.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only a GetStepListSuccessEvent under the step-list id and any response under the match-start
     * id cause action; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        when (event.jobId) {
            JOB_ID_REQUEST_STEP_LIST -> {
                when (event) {
                    is GetStepListSuccessEvent -> {
                        totalRate = 0
                        val arr = arrayListOf<MatchStepDataHolder>()
                        val lst = event.responseModel.result
                        // result must be non-null. The last-step flag is true only for the final
                        // index, so three steps give false, false, true.
                        lst!!.forEachIndexed { index: Int, step: Step ->
                            arr.add(MatchStepDataHolder(step, match?.expired, lst.lastIndex == index))
                            // passed must be non-null; steps that are not passed add nothing.
                            if (step.passed!!) {
                                // A passed upload step adds userUploadFileRate, or 0 if that is
                                // null; any other passed step adds rate. Passed steps with rate 10
                                // and rate 5, plus an upload step with user rate 7, give 22.
                                totalRate += if (step.isUploadFileEnabled) {
                                    step.userUploadFileRate ?: 0
                                } else {
                                    step.rate!!
                                }
                            }
                        }
                        // totalRate is already updated, but labels and the list are touched only
                        // while a view exists.
                        if (view == null) return
                        requireView().findViewById<AppCompatTextView>(AppViewIds.yourScoreTextView).text = "امتیاز شما: $totalRate"
                        setRecycler(arr)
                    }
                }
            }
            JOB_ID_REQUEST_MATCH_START -> {
                // Once this is true, clickStep stops scheduling further start jobs.
                match?.starting = true
            }
        }

    }

    /**
     * A win or fail result changes which steps are passed, so the list and score are fetched
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: WinOrFail) {
        getStepsList()
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        setTextViews()

        initAppBarLayout()

        // Outside the match window no fetch runs and the expiry message is shown in its place.
        if (checkStartOrExpireMatch()) {

            getStepsList()

        }

        // The match description must be non-null when the award button is clicked.
        requireView().findViewById<AppCompatButton>(AppViewIds.awardButton).setOnClickListener { matchCallback.clickAwardButton(match?.description!!) }

        requireView().findViewById<Toolbar>(AppViewIds.toolbar).navigationIcon = ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp)
        requireView().findViewById<Toolbar>(AppViewIds.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun checkStartOrExpireMatch(): Boolean {
        val calendar = PersianCalendar()
        // Both bounds are strict. A null match makes both times 0, so the expire-time check fails
        // and the expired message is shown.
        if (calendar.timeInMillis > match?.startTime ?: 0L && calendar.timeInMillis < match?.expireTime ?: 0L) {
            return true
        } else {
            requireView().findViewById<AppCompatTextView>(AppViewIds.expireMessageTextView).visibility = VISIBLE
            // "Not started" is chosen only when now is before startTime; every other failure
            // counts as expired.
            requireView().findViewById<AppCompatTextView>(AppViewIds.expireMessageTextView).text = getString(if (calendar.timeInMillis < match?.startTime ?: 0L) R.string.match_do_not_start else R.string.match_expire)
            return false
        }
    }

    private fun getStepsList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        // Needs a non-null match id; the result arrives later in onEventReceived under
        // JOB_ID_REQUEST_STEP_LIST.
        StepListJob(JOB_ID_REQUEST_STEP_LIST, match?.id!!).schedule(activityContext)

    }

    private fun initAppBarLayout() {

        requireView().findViewById<View>(AppViewIds.overlayView).visibility = GONE
        // Both built-in titles are made transparent, so titleTextView1 stands in as the visible
        // collapsed title.
        requireView().findViewById<CollapsingToolbarLayout>(AppViewIds.collapsingToolbarLayout).setCollapsedTitleTextColor(Color.TRANSPARENT)
        requireView().findViewById<CollapsingToolbarLayout>(AppViewIds.collapsingToolbarLayout).setExpandedTitleColor(Color.TRANSPARENT)
        view?.findViewById<AppBarLayout>(AppViewIds.appBarLayout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            // Fade in the overlay and the collapsed title as the app bar collapses
            val offsetFraction = Math.abs(verticalOffset.toDouble() / appBarLayout.totalScrollRange.toDouble())
            // Raising the fraction to the fifth power keeps the fade late: half collapsed gives
            // about 0.03, and 90% collapsed gives about 0.59.
            val alpha = Math.pow(offsetFraction, 5.0).toFloat()

            view?.findViewById<View>(AppViewIds.overlayView)?.alpha = alpha
            view?.findViewById<TextView>(AppViewIds.titleTextView1)?.alpha = alpha

            // The overlay and title become visible only past half collapse, where alpha is still
            // below 0.04.
            view?.findViewById<View>(AppViewIds.overlayView)?.visibility = if (offsetFraction > 0.5) VISIBLE else GONE
            view?.findViewById<TextView>(AppViewIds.titleTextView1)?.visibility = if (offsetFraction > 0.5) VISIBLE else GONE
        })

    }

    private fun setRecycler(arr: ArrayList<MatchStepDataHolder>) {

        // Each call builds a new adapter on the RecyclerView and gives it the match id and both
        // callbacks before the rows are loaded.
        PrimeAdapter.with(requireView().findViewById<RecyclerView>(AppViewIds.recyclerView))
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemClickListener(this)
                .setHasFixedSize(true)
                .setDraggable(false)
                .setExpandable(false)
                .set()
                .build(MatchStepListAdapter::class.java)
                .also { it.matchId = match?.id }
                .also { it.stepCallback = this }
                .also { it.matchCallback = matchCallback }
                .replaceDataList(arr)

    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        // The cast assumes every row is a MatchStepDataHolder; step and lastStep must be non-null.
        primeDataHolder as MatchStepDataHolder
        matchCallback.goToStepDetail(primeDataHolder.step!!, match, primeDataHolder.lastStep!!)
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    private fun setTextViews() {
        val c = PersianCalendar()

        // With no match both dates show time 0. The score label shows 0 on first display, because
        // totalRate is only filled once the list arrives.
        c.timeInMillis = match?.startTime ?: 0

        val startDate = c.toDateString()

        c.timeInMillis = match?.expireTime ?: 0

        val expireDate = c.toDateString()

        requireView().findViewById<AppCompatTextView>(AppViewIds.yourScoreTextView).text = "امتیاز شما: $totalRate"

        requireView().findViewById<AppCompatTextView>(AppViewIds.startDateTextView).text = "تاریخ شروع: $startDate"

        requireView().findViewById<AppCompatTextView>(AppViewIds.endDateTextView).text = "تاریخ اتمام: $expireDate"

        requireView().findViewById<TextView>(AppViewIds.titleTextView).text = match?.title

        requireView().findViewById<TextView>(AppViewIds.titleTextView1).text = match?.title

        requireView().findViewById<View>(AppViewIds.overlayView).visibility = GONE

    }

    /**
     * Must be called before onInitViews, which reads the match to fill the header and to gate the
     * fetch.
     */
    fun setMatch(match: Match?) {
        this.match = match
    }

    override fun clickStep(type: String, step: Step) {

        // Step types other than BOOK do nothing here.
        if (type == "BOOK") {

            OnePageBookReaderActivity.start(activityContext, step.text!!, step.title!!)

            // Schedules the start job only while starting is false; the response sets it true at
            // the match-start branch above.
            if (!match?.starting!!) CourseStartJob(JOB_ID_REQUEST_MATCH_START, match?.id!!).schedule(activityContext)

        }

    }
}
