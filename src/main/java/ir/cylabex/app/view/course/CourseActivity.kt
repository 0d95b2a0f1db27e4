/*
 * Single activity that hosts the course screens in containerFrameLayout. init picks the first
 * fragment from the intent extras and adds it without a back stack entry. Later, each
 * CourseCallback method configures the target fragment instance and then replaces the container
 * with it through setTabStateFragment. The fragment instances are created once per activity and
 * reused, so a setter called before the commit decides what the reused fragment shows. A purchase
 * schedules a job, opens the returned pay URL in an outside app, and handles the return link in
 * parseLink. That link is matched to the id kept in the companion object.
 */
package ir.cylabex.app.view.course

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.purchase.PurchaseCertificateSuccessEvent
import ir.cylabex.app.logic.event.purchase.PurchaseCourseSuccessEvent
import ir.cylabex.app.logic.purchase.PurchaseCertificateJob
import ir.cylabex.app.logic.purchase.PurchaseCourseJob
import ir.cylabex.app.logic.status.PaymentStatus
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.certificate.CertificateFragment
import ir.cylabex.app.view.course.comment.CommentFragment
import ir.cylabex.app.view.course.coursecategory.CourseCategoryFragment
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateFragment
import ir.cylabex.app.view.course.courses.CoursesFragment
import ir.cylabex.app.view.course.workbook.WorkBookFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.intentFor

/**
 * Hosts every course screen in containerFrameLayout and switches between them through
 * setTabStateFragment. It is the CourseCallback passed to the fragments created with this, starts
 * the course and certificate payments, and reads the payment return link.
 */
class CourseActivity : BaseActivity(true), CourseCallback {

    /**
     * The state names double as the back stack entry names.
     */
    enum class TabState {
        COURSES, PARTICIPATE, WORKBOOK, CERTIFICATE, COMMENT
    }

    /**
     * These instances live as long as the activity and are reused on every navigation, so a
     * fragment keeps its last course, category or id until a setter changes it.
     */
    private val courseCategoryFragment = CourseCategoryFragment.newInstance("CourseCategoryFragment", this)
    private val coursesFragment = CoursesFragment.newInstance("CoursesFragment", this)
    private val courseParticipateFragment = CourseParticipateFragment.newInstance("CourseParticipateFragment", this)
    private val workBookFragment = WorkBookFragment.newInstance("WorkBookFragment")
    private val certificateFragment = CertificateFragment.newInstance("CertificateFragment", this)
    private val commentFragment = CommentFragment.newInstance("CommentFragment")

    companion object {

        /**
         * onEventReceived ignores any response carrying another job id.
         */
        val JOB_ID_PURCHASE_COURSE = JobIdFactory.createJobId(Companion)
        // A separate id keeps certificate responses from being taken for course responses.
        val JOB_ID_PURCHASE_CERTIFICATE = JobIdFactory.createJobId(Companion)

        /**
         * The course whose payment was started last. The return link names no course, so it is
         * kept here while the payment page is open in the browser.
         */
        private var purchaseCourseId: Long? = null

        /**
         * With a course its page opens first; with showCertificates the certificate list; with
         * neither the categories.
         */
        fun start(context: Context, course: Match?, showCertificates: Boolean) {
            // The extra keys must match those read back in init.
            val intent = context.intentFor<CourseActivity>("course" to course, "showCertificates" to showCertificates)
            // NEW_TASK lets the screen be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course)

        setSupportActionBar(findViewById<Toolbar>(AppViewIds.toolbar))

        init()
    }

    private fun init() {
        val course = intent.getSerializableExtra("course") as Match?
        val fragment: BaseFragment = when {
            // showCertificates is checked first, so it wins when a course is also given.
            intent.getBooleanExtra("showCertificates", false) -> certificateFragment
            course != null -> {
                courseParticipateFragment.setCourse(course)
                courseParticipateFragment
            }
            else -> courseCategoryFragment
        }
        // The first fragment is not put on the back stack, so pressing back from it goes to
        // super.onBackPressed.
        supportFragmentManager.beginTransaction()
            .add(R.id.containerFrameLayout, fragment)
            .commit()
    }

    /**
     * Every state goes on the back stack, so back returns to the screen before. The caller commits
     * the returned transaction.
     */
    private fun setTabStateFragment(tabState: TabState): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        // The animations are set before replace, so they apply to this replacement.
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
        val fragment: BaseFragment = when (tabState) {
            TabState.COURSES -> coursesFragment
            TabState.PARTICIPATE -> courseParticipateFragment
            TabState.WORKBOOK -> workBookFragment
            TabState.CERTIFICATE -> certificateFragment
            TabState.COMMENT -> commentFragment
        }
        transaction.replace(R.id.containerFrameLayout, fragment)
            .addToBackStack(tabState.name)
        return transaction
    }

    override fun onBackPressed() {
        // Back pops one navigation state at a time, and only when none remain does the default
        // behaviour run.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun clickCoursesParticipate(course: Match) {
        courseParticipateFragment.setCourse(course)
        // setCourse runs before the commit, so the reused fragment already has the new course when
        // it is shown.
        setTabStateFragment(TabState.PARTICIPATE).commit()
    }

    override fun clickSeeAll(categoryId: Long, title: String) {
        coursesFragment.setCurseCategoryId(categoryId, title)
        setTabStateFragment(TabState.COURSES).commit()
    }

    override fun onComment(courseId: Long) {
        commentFragment.setCourseId(courseId)
        setTabStateFragment(TabState.COMMENT).commit()
    }

    /**
     * Only WORKBOOK and CERTIFICATE change the screen, and any other action is ignored.
     */
    override fun showPage(courseId: Long, action: CourseParticipateFragment.Action) {
        when (action) {
            CourseParticipateFragment.Action.WORKBOOK -> {
                workBookFragment.setCourseId(courseId)
                setTabStateFragment(TabState.WORKBOOK).commit()
            }
            // The certificate list gets no id and is shown with whatever state it already holds.
            CourseParticipateFragment.Action.CERTIFICATE -> setTabStateFragment(TabState.CERTIFICATE).commit()
            else -> {
            }
        }
    }

    override fun onBuyCourse(courseId: Long) {
        ProgressDialogManager.getInstance(this).show()
        // The job's result returns as a ResponseEvent, which onEventReceived handles, and the
        // progress dialog shown here stays up meanwhile.
        PurchaseCourseJob(JOB_ID_PURCHASE_COURSE, courseId).schedule(applicationContext)
    }

    override fun onBuyCertificate(courseId: Long?) {
        ProgressDialogManager.getInstance(this).show()
        // A null courseId makes !! throw before any job is scheduled.
        PurchaseCertificateJob(JOB_ID_PURCHASE_CERTIFICATE, courseId!!).schedule(applicationContext)
    }

    /**
     * A started payment opens its page in the browser; the browser comes back through the return
     * link, which onNewIntent reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Both the job id and the event type must match. Any other event returns early, and the
        // browser is not opened.
        val payUrl = if (event.jobId == JOB_ID_PURCHASE_COURSE && event is PurchaseCourseSuccessEvent) {
            purchaseCourseId = (event.job as PurchaseCourseJob).courseId
            event.responseModel.result?.payUrl
        } else if (event.jobId == JOB_ID_PURCHASE_CERTIFICATE && event is PurchaseCertificateSuccessEvent) {
            // The certificate branch stores the job's certificateId in the same field, and
            // parseLink later passes it to the certificate fragment.
            purchaseCourseId = (event.job as PurchaseCertificateJob).certificateId
            event.responseModel.result?.payUrl
        } else {
            return
        }
        // ACTION_VIEW hands the pay URL to whichever installed app handles the link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When this activity is already running, the payment return link arrives here. init does
        // not parse links.
        parseLink(intent)
    }

    /**
     * Handles the payment return links .../payment/course and .../payment/certificate. Only the
     * SUCCESSFUL and SUCCESSFUL_BEFORE states count as bought; the page then shows the purchase.
     */
    private fun parseLink(intent: Intent?) {
        // Only VIEW intents whose path is one of the two payment paths go on. Anything else is
        // ignored, and no dialog is shown.
        if (intent?.action != Intent.ACTION_VIEW) return
        val path = intent.data?.encodedPath
        if (path != "/payment/course" && path != "/payment/certificate") return
        val status = intent.data?.getQueryParameter("status")
        val courseId = purchaseCourseId
        // For example, status=SUCCESSFUL with a stored id of 42 counts as bought. Any other
        // status, or no stored id, counts as a failure. A missing id happens when the process has
        // restarted and the companion field is back to null.
        val bought = courseId != null &&
                (status == PaymentStatus.SUCCESSFUL.name || status == PaymentStatus.SUCCESSFUL_BEFORE.name)
        if (bought) {
            if (path == "/payment/course") {
                // purchaseCourseId is not cleared here, so a later return link reads the same id
                // again.
                courseParticipateFragment.onPurchaseSucceed(courseId!!)
            } else {
                certificateFragment.onPurchaseSucceed(courseId!!)
            }
        }
        // The dialog shows for either outcome, and its close button only dismisses it.
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(getString(if (bought) R.string.successful_purchase_message else R.string.failure_purchase_message))
            .setNegativeButton(R.string.action_close) { _, _ -> }
            .create().apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                show()
            }
    }
}
