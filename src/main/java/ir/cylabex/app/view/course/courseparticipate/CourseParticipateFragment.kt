/*
 * Shows one course, held in the companion-level course that setCourse fills, as a
 * collapsing-header screen whose list is rebuilt from the course's steps. Before the course is
 * started, only a general card and a participate button are shown. Once the course is started, or
 * after that button passes the login and pre-course checks, a step-list job is scheduled, and
 * convertList turns its EventBus response into general, title, footer and buttons rows. Jobs
 * report back through the @Subscribe handlers keyed by the companion job ids, and these handlers
 * chain further jobs for online classes and books. Downloads wait on a storage permission, with
 * the pending item kept in two fields until onPermissionsGranted runs.
 */
package ir.cylabex.app.view.course.courseparticipate

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.download.DownloadState
import ir.cylabex.app.logic.event.success2.AdobeConnectLoginSuccessEvent
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.book.BookInfoSuccessEvent
import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent
import ir.cylabex.app.logic.event.success.CourseOnlineClassSuccessEvent
import ir.cylabex.app.logic.event.success.GetCourseSuccessEvent
import ir.cylabex.app.logic.event.match.GetStepListSuccessEvent
import ir.cylabex.app.logic.note.AdobeConnectLoginJob
import ir.cylabex.app.logic.job.book.BookInfoJob
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.logic.course.job.CourseDoingJob
import ir.cylabex.app.logic.course.job.CourseOnlineClassJob
import ir.cylabex.app.logic.course.job.CourseStartJob
import ir.cylabex.app.logic.course.job.GetCourseJob
import ir.cylabex.app.logic.feedback.StepListJob
import ir.cylabex.app.logic.webservice.response.base.Multimedia
import ir.cylabex.app.logic.webservice.response.course.CourseParticipate
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.logic.webservice.response.match.Step
import ir.cylabex.app.logic.webservice.response.match.WinOrFail
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.course.MyCourseEntity
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.DismissClickListener
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.tools.util.SignUpClickListener
import ir.cylabex.app.tools.util.loadImageFromUrlWithDefaults
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.CourseCallback
import ir.cylabex.app.view.course.courseparticipate.adapter.CoursesParticipateListAdapter
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateButtonsDataHolder
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateContentDataHolder
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateFooterDataHolder
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateGeneralDataHolder
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateTitleDataHolder
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.match.level.MatchQuestionActivity
import ir.cylabex.app.view.player.PlayerDataHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * fragment for participate course
 */

@SuppressLint("SetTextI18n")
class CourseParticipateFragment : BaseFragment(R.layout.fragment_course_participate), OnRecyclerViewItemClickListener,
        CourseParticipateCallback, IDownloadItemCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Steps from the latest step-list response, set by convertList. addBookStep, addChildToList
     * and courseStartOrDoing read it, so they must only run after a list has arrived, or the
     * lateinit read throws.
     */
    private lateinit var listMain: MutableList<Step>

    /**
     * Passed to clickAction. FINAL_TEST and BY_COURSE are handled here, and every other value is
     * forwarded to courseCallback.showPage with the step id.
     */
    enum class Action {
        FINAL_TEST, WORKBOOK, BY_COURSE, CERTIFICATE
    }

    /**
     * Replaced with a freshly built adapter on every setRecycler call, so the expand and collapse
     * state of rows does not survive a list rebuild. onEventReceived for file events checks
     * isInitialized before using it.
     */
    lateinit var adapter: com.aminography.primeadapter.PrimeAdapter
    /**
     * Filled from the ARG_TITLE argument in onCreate, and left empty when no argument was given.
     */
    private var title: String = ""

    /**
     * Assigned in newInstance and assigned again from the host context in onAttach, so the host's
     * value is the one in force after attachment.
     */
    private lateinit var courseCallback: CourseCallback

    /**
     * Starts the online-class chain for the current course's id. The response is handled under
     * JOB_ID_REQUEST_ONLINE_CLASS, which schedules a login job, and that job's success event leads
     * to goToAdobeClass.
     */
    override fun onOnlineClassClick(matchId: Long) {
        ProgressDialogManager.getInstance(requireActivity()).show()
        CourseOnlineClassJob(JOB_ID_REQUEST_ONLINE_CLASS, course.id!!).schedule(activityContext)
    }

    /**
     * onCreate method of the Fragment.
     */
    override fun onAttach(context: Context) {
        // The cast below throws ClassCastException when the host context does not implement
        // CourseCallback.
        super.onAttach(context)
        // A copy the system restores after recreation is built without newInstance; its host,
        // CourseActivity, is the callback.
        courseCallback = context as CourseCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ARG_TITLE) ?: ""
        // Registration spans onCreate to onDestroy, which is longer than the view's life. For this
        // reason, the step-list handler checks view before touching it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops handlers from running on a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Init views of the layout by calling onCreateView.
     * @param rootView rootView which calls from onViewCreated()
     * @param savedInstanceState saved instance of the fragment
     */
    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // set media for backdrop imageView
        loadImageFromUrlWithDefaults(
                requireView().findViewById<ImageView>(AppViewIds.backdropImageView),
                course.multimedia?.url
        )

        // set title
        requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView).text = course.title
        // The same title goes into a second text view. Only the first view's alpha and visibility
        // follow the scroll in initAppBarLayout.
        requireView().findViewById<TextView>(AppViewIds.titleTextView2).text = course.title

        // The scroll listener is wired before init, which may schedule the step-list job straight
        // away.
        initAppBarLayout()

        init()

        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .navigationIcon =
            ContextCompat.getDrawable(
                activityContext, R.drawable.ic_arrow_forward_black_24dp
            )
        // Back navigation is delegated to the host activity's back handling. Nothing happens if
        // the host is not a ComponentActivity.
        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .setNavigationOnClickListener {
                (activity as? ComponentActivity)?.onBackPressed()
            }

    }

    /**
     * Also rerun by onPurchaseSucceed. When the course is not started, each call shows only the
     * general card and sets the button listener again, replacing the previous one. When the course
     * is started, each call fetches the steps again.
     */
    private fun init() {
        // This is true when starting is null or false. Only an explicit true skips the participate
        // button.
        if (course.starting == null || course.starting != true) {
            requireView().findViewById<CardView>(AppViewIds.participateCourseButtonCardView)
                .visibility = View.VISIBLE

            setOnlyGeneralDataToList()

            requireView().findViewById<AppCompatButton>(AppViewIds.participateCourseButton)
                .setOnClickListener {
                    val activity = requireActivity()
                    if (!PreferenceManager.getInstance(activity).isLogin) {
                        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                                .setMessage(activity.getString(R.string.needs_login_message))
                                .setNegativeButton(R.string.action_no, DismissClickListener.INSTANCE)
                                .setPositiveButton(R.string.action_register, SignUpClickListener(activity))
                                .create().apply {
                                    // The window feature must be requested before show, or the
                                    // request has no effect.
                                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    show()
                                }
                    } else {
                        // On failure, checkPassedPreCourse shows its own snackbar, so nothing else
                        // is needed here.
                        if (checkPassedPreCourse(course)) {
                            getStepsList()
                        }
                    }
                }

        } else {
            requireView().findViewById<CardView>(AppViewIds.participateCourseButtonCardView)
                    .visibility = View.GONE

            getStepsList()
        }
    }

    /**
     * Fades the overlay and the title in as the header collapses. percentage is the collapsed
     * fraction, and ratio = percentage^5 keeps both nearly invisible until late. For example, with
     * offset -150 of range 300, percentage is 0.5 and ratio is 0.03125, and both stay GONE because
     * 0.5 is not above 0.5. At -240, percentage is 0.8 and ratio is 0.32768, and both become
     * visible.
     */
    private fun initAppBarLayout() {
        // The overlay starts hidden, and the collapsing toolbar's own titles are made transparent,
        // so only the layout's title views show the course title.
        requireView().findViewById<View>(AppViewIds.overlayView).visibility = View.GONE
        requireView().findViewById<CollapsingToolbarLayout>(AppViewIds.collapsingToolbarLayout)
            .setCollapsedTitleTextColor(Color.TRANSPARENT)
        requireView().findViewById<CollapsingToolbarLayout>(AppViewIds.collapsingToolbarLayout)
            .setExpandedTitleColor(Color.TRANSPARENT)
        requireView().findViewById<AppBarLayout>(AppViewIds.appBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val percentage =
                    Math.abs(verticalOffset.toDouble()) / appBarLayout.totalScrollRange.toDouble()
                // When totalScrollRange is 0, the division gives NaN, and both views stay GONE
                // because NaN > 0.5 is false.
                val ratio = Math.pow(percentage, 5.0).toFloat()

                requireView().findViewById<View>(AppViewIds.overlayView)
                    .alpha = ratio

                requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView)
                    .alpha = ratio

                requireView().findViewById<View>(AppViewIds.overlayView).visibility =
                    if (percentage > 0.5) View.VISIBLE else View.GONE
                requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView)
                    .visibility =
                    if (percentage > 0.5) View.VISIBLE else View.GONE
            })
    }

    /**
     * Builds the adapter with CoursesParticipateListAdapter as its class, which is why the cast
     * below holds. The callbacks and the doing flag are set before the data is replaced.
     */
    private fun setRecycler(list: List<com.aminography.primeadapter.PrimeDataHolder>) {
        adapter = com.aminography.primeadapter.PrimeAdapter.with(requireView().findViewById<RecyclerView>(AppViewIds.recyclerView))
                .setLayoutManager(
                        LinearLayoutManager(
                                activity
                        )
                )
                .setItemClickListener(this)
                .setHasFixedSize(true)
                .setDraggable(false)
                .setExpandable(false)
                .setNestedScrollingEnabled(true)
                .set()
                .build(CoursesParticipateListAdapter::class.java)
        (adapter as CoursesParticipateListAdapter).apply {
            setCourseParticipateCallback(this@CourseParticipateFragment)
            setIDownloadItemCallback(this@CourseParticipateFragment)
            // A null doing counts as not doing.
            setDoing(course.doing == true)
        }
        adapter.replaceDataList(list)
    }

    /**
     * A course counts as bought when it is free (price 0) or paid by CERTIFICATE. Otherwise it
     * counts as bought only when sectionBuy is true, and a null sectionBuy throws
     * NullPointerException.
     */
    private fun checkBoughtCourse(): Boolean = if (course.price == 0 || course.paymentType == "CERTIFICATE") {
        true
    } else {
        course.sectionBuy!!
    }

    /**
     * Lays out one general row, then a title row and a footer row for each step, then one buttons
     * row. For example, two steps give rows general 0, title 1, footer 2, title 3, footer 4 and
     * buttons 5. addChildToList relies on each footer sitting directly after its title.
     */
    private fun convertList(list1: MutableList<Step>) {
        listMain = list1
        val list = mutableListOf<com.aminography.primeadapter.PrimeDataHolder>()

        list.add(CourseParticipateGeneralDataHolder(course, checkBoughtCourse(), true))

        // The final quiz is allowed only when every step that has a quiz is passed. Steps without
        // a quiz never clear the flag, and one failed quiz step makes it false.
        var courseQuiz = true
        list1.forEach {
            list.add(
                    CourseParticipateTitleDataHolder(
                            CourseParticipate(it.id, it.title, it.description, null, null, null, null, false, false, false, null, null, null, false), checkBoughtCourse()
                    )
            )
            // The footer's content count is taken here, before addBookStep appends the book entry,
            // so that entry is not included in it. allowed, passed and course.expired must be
            // non-null, or this throws.
            list.add(
                    CourseParticipateFooterDataHolder(
                            CourseParticipate(
                                    it.id, it.title, it.text, it.multimedias?.size,
                                    it.quizPoint, it.quiz, course.id, it.allowed!!,
                                    it.passed!!, course.expired!!, it.passStepMsg, it.failStepMsg, null, false
                            ), checkBoughtCourse()
                    )
            )
            if (it.quiz != null && !it.passed!!) {
                courseQuiz = false
            }
        }
        // Overwrites any server value, so the buttons row always reflects the per-step check
        // above.
        course.quizAllowed = courseQuiz
        list.add(
                CourseParticipateButtonsDataHolder(
                        course.quiz, course.id, course.quizAllowed!!, course.passed!!,
                        course.certificateAllowed
                                ?: false, course.expired!!, checkBoughtCourse()
                )
        )

        // Runs after the rows are built, but before any content row can be inserted, so expanding
        // a step also shows its book entry.
        addBookStep()

        setRecycler(list)
    }

    /**
     * Appends one BOOK entry to each step's multimedia list. It is built from the step's text and
     * title when text is present, or otherwise from the linked book's id, title and start page.
     * Steps with neither, or with a null list, get nothing.
     */
    private fun addBookStep() {
        listMain.forEach { step ->
            val multimedia = if (!step.text.isNullOrEmpty()) {
                Multimedia(null, step.text, "BOOK", "0", step.title, 0, 0.0f, null, false)
            } else {
                if (step.book != null) {
                    Multimedia(step.book.id, null, "BOOK", "0", step.book.title, step.book.startPage, 0.0f, null, false)
                } else {
                    return@forEach
                }
            }
            step.multimedias?.add(multimedia)
        }
    }

    /**
     * Shows the description in a bottom sheet owned by the child fragment manager, so the sheet is
     * tied to this fragment.
     */
    override fun showDescription(title: String, description: String) {
        CourseBottomSheetDialogFragment
                .newInstance(title, description)
                .show(childFragmentManager)
    }

    /**
     * Marks the course as bought and reruns init. For a started course, this refetches the steps,
     * so every row recomputes checkBoughtCourse.
     */
    fun onPurchaseSucceed(courseStepId: Long) {
        course.sectionBuy = true
        init()
    }

    /**
     * Opens the class in the installed conferencing app, or offers to install it. The session
     * values are placed into a percent-encoded launch URL without further escaping, so callers
     * must pass them already encoded, as appInstance is at the login handler. setPackage limits
     * the intent to that app.
     */
    private fun goToAdobeClass(ticket: String, transcriptId: String, appInstance: String, username: String, password: String) {
        if (isAppAvailable("air.com.adobe.connectpro")) {
            val url1 =
                    "connectpro://http://vc.learning.example/common/html/mobile/locale/en/get.html?launchParams=" +
                            "swfUrl%3Dhttp%253A%252F%252Fvc.learning.example%252Fcommon%252FmeetingAS3%252Fshell%252Fshell.swf%253Fproxy%253Dfalse%2526" +
                            "appInstance%253D$appInstance%252F%2526action%253Dlogin%2526host%253Dvc.learning.example%2526" +
                            "login%253D$username%2526password%253D$password%2526sco-id%253Dxxxx%2526ticket%253D$ticket%2526" +
                            "transcript-id%253D$transcriptId%2526protos%253Drtmp%253A1935%252Crtmpt%253A443%2526origins%253Dlocalhost%253A8506%2526edges%253Dvc.learning.example%2526lang%253De"

            startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url1))
                            .setPackage("air.com.adobe.connectpro")
            )
        } else {
            // Only reached when the package lookup fails.
            adobeConnectInstallDialog("air.com.adobe.connectpro")

        }
    }

    /**
     * Cancel only dismisses the dialog. Install opens the store page for adobePackage.
     */
    private fun adobeConnectInstallDialog(adobePackage: String) {
        AlertDialog.Builder(activityContext, R.style.AppCompatAlertDialogStyle)
                .setMessage(getString(R.string.need_adobe_connect))
                .setNegativeButton(R.string.action_cancel) { _, _ -> }
                .setPositiveButton(R.string.install) { _, _ ->
                    downloadAdobeConnect(
                            adobePackage
                    )
                }.create().apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    show()
                }
    }

    /**
     * Tries the store app's market URI first, and falls back to the store's web page only when no
     * activity handles the market URI.
     */
    private fun downloadAdobeConnect(adobePackage: String) {
        try {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$adobePackage")
                    )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$adobePackage")
                    )
            )
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, and that exception
     * is turned into false.
     */
    private fun isAppAvailable(packageName: String): Boolean {
        val packageManager = activityContext.packageManager
        val isInstalled: Boolean
        isInstalled = try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        return isInstalled
    }

    /**
     * Hands url to whichever activity handles ACTION_VIEW for it.
     */
    private fun openWebPage(url: String) {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    /**
     * Used before the steps are loaded. It shows the single-argument general row with no step
     * rows.
     */
    private fun setOnlyGeneralDataToList() {
        val list = mutableListOf<com.aminography.primeadapter.PrimeDataHolder>()
        list.add(CourseParticipateGeneralDataHolder(course))
        setRecycler(list)
    }

    /**
     * The reply arrives in onEventReceived(ResponseEvent) under JOB_ID_REQUEST_COURSE_PARTICIPATE,
     * which hides the participate button and calls convertList.
     */
    private fun getStepsList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        StepListJob(JOB_ID_REQUEST_COURSE_PARTICIPATE, course.id!!).schedule(activityContext)
    }

    /**
     * The reply is handled only by setting course.starting, for any event that carries this job
     * id.
     */
    private fun startCourse() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        CourseStartJob(JOB_ID_REQUEST_COURSE_START, course.id!!).schedule(activityContext)
    }

    /**
     * As with startCourse, the reply is handled only by setting course.doing locally.
     */
    private fun doingCourse() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        CourseDoingJob(JOB_ID_REQUEST_COURSE_DOING, course.id!!).schedule(activityContext)
    }

    /**
     * With no pre-course, the check passes. A pre-course whose passed is null throws. A failed
     * check shows a snackbar on the root layout, when the view still exists, and returns false.
     */
    private fun checkPassedPreCourse(match: Match): Boolean {
        if (match.preCourse == null)
            return true
        return if (match.preCourse.passed!!)
            true
        else {
            val layout = view?.findViewById<CoordinatorLayout>(AppViewIds.rootLayout)
            if (layout != null)
                JobIdFactory.showSnackbar(
                        layout, getString(R.string.pass_pre_course)
                )
            false
        }
    }

    /**
     * Toggles a step's content rows below its title at clickedItemAdapterPosition. For example,
     * with the title at 1, the footer at 2 and three contents, expanding inserts rows at 2, 3 and
     * 4 and pushes the footer to 5. Collapsing removes position 2 three times, bringing the footer
     * back to 2. Steps with a null multimedia list are ignored.
     */
    private fun addChildToList(clickedItemAdapterPosition: Int, stepId: Long) {
        var adapterItem = clickedItemAdapterPosition
        listMain.forEach {
            if (it.id == stepId) { // click on step
                if (it.extended != true && it.multimedias != null) {
                    it.extended = true

                    if (it.quiz != null)
                        // Runs before any insertion, so adapterItem + 1 is still the footer. Its
                        // button flag is flipped here and flipped back on collapse, but only for
                        // steps with a quiz.
                        showParticipateButton(adapterItem + 1)

                    it.multimedias?.forEach { content ->
                        adapterItem += 1
                        adapter.addItem(
                                CourseParticipateContentDataHolder(
                                        CourseParticipate.EducationalContent(
                                                content.id,
                                                content.description,
                                                content.size,
                                                content.url,
                                                content.duration
                                        ), it.id, content.mime,
                                        downloadInfo = AppFileManager.getInstance(
                                                activityContext
                                        ).getDownloadInfo(
                                                content.id.toString(),
                                                JobIdFactory.fileTypeOf(
                                                        content.mime!!
                                                )
                                        ).also { downloadInfo ->
                                            if (content.mime == "BOOK") {
                                                // BOOK entries have no downloaded file, so they are
                                                // marked FINISHED to show as ready to open.
                                                downloadInfo.downloadState =
                                                        DownloadState.FINISHED
                                            }
                                        }
                                ), adapterItem, true
                        )
                    }
                } else if (it.multimedias != null) { // click on step when it is extended
                    it.extended = false
                    // children sit right after the step, so each removal shifts the next one here
                    val firstChildPosition = adapterItem + 1
                    // Removes as many rows as the step has multimedia entries, which must equal
                    // the number inserted on expand.
                    it.multimedias?.forEach { _ ->
                        this.adapter.removeItem(firstChildPosition, true)
                    }
                    if (it.quiz != null) {
                        showParticipateButton(firstChildPosition)
                    }
                }
                // This non-local return ends addChildToList once the clicked step is found.
                return
            }
        }
    }

    /**
     * Flips the footer's showButtonInFooter flag and redraws that row. Nothing happens if the row
     * at position is not a footer, and a footer with a null courseParticipate throws.
     */
    private fun showParticipateButton(position: Int) {
        if (adapter.getItem(position) is CourseParticipateFooterDataHolder) {
            (adapter.getItem(position) as CourseParticipateFooterDataHolder)
                    .courseParticipate?.showButtonInFooter = !(adapter.getItem(position) as CourseParticipateFooterDataHolder)
                    .courseParticipate?.showButtonInFooter!!
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Only audio book, PDF and video events update rows. The item list is copied on the main
     * thread, matching rows are searched by download key in the background, and each match is
     * updated and redrawn back on the UI thread at its listPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {
        when (event.downloadInfo.itemType) {
            FileTypeEnum.AUDIO_BOOK,
            FileTypeEnum.PDF,
            FileTypeEnum.VIDEO -> {
                if (!::adapter.isInitialized) return
                val items = (0 until adapter.itemCount).map { adapter.getItem(it) }
                event.doAsync {
                    for (item in items) {
                        if (item is CourseParticipateContentDataHolder &&
                                item.downloadInfo.key == event.downloadInfo.key
                        ) {
                            uiThread {
                                item.downloadInfo = event.downloadInfo
                                adapter.notifyItemChanged(item.listPosition)
                            }

                        }
                    }
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Dispatches on the job id each request was scheduled with, using the companion ids.
        when (event.jobId) {
            JOB_ID_REQUEST_ONLINE_CLASS -> {
                if (event is CourseOnlineClassSuccessEvent) {
                    val response = event.response
                    // The login job is scheduled only when a password came back, and otherwise a
                    // not-subscribed toast is shown. The room id is the last path segment of
                    // classUrl. For example, ".../x/room1" gives "room1".
                    if (!response.result?.adobePass.isNullOrBlank()) {

                        val roomId = response.result?.classUrl?.split("/")?.last()

                        AdobeConnectLoginJob(
                                JOB_ID_REQUEST_ADOBE_CONNECT_LOGIN,
                                roomId!!, response.result?.adobeLogin!!, response.result?.adobePass!!
                        ).schedule(activityContext)
                    } else {
                        val toast = Toast.makeText(
                                requireActivity(), getString(R.string.class_not_subscription), Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                }
            }
            JOB_ID_REQUEST_COURSE_PARTICIPATE -> {
                // The event can arrive after the view is destroyed, since EventBus registration
                // lasts until onDestroy.
                if (event is GetStepListSuccessEvent && view != null) {
                    requireView().findViewById<CardView>(AppViewIds.participateCourseButtonCardView)
                            .visibility = View.GONE
                    convertList(event.responseModel.result!!)
                }
            }
            JOB_ID_REQUEST_COURSE -> {
                if (event is GetCourseSuccessEvent) {
                    // A fresh course replaces the shared one, and its steps are reloaded.
                    // WinOrFail triggers this after a winning final quiz.
                    course = event.response.result!!
                    getStepsList()
                }
            }
            JOB_ID_BOOK_PAGES -> {
                // Any event under this id other than BookPagesSuccessEvent throws
                // ClassCastException here. The reader opens with the id, name and page count held
                // by the job.
                event as BookPagesSuccessEvent
                val job = event.job as BookPagesJob
                BookReaderActivity.start(activityContext, job.bookId, job.bookName, job.pageCount)
            }
            // Second link of the book chain started by onReadBookClick. The book info supplies id,
            // title and start page for a pages job, whose reply opens the reader above.
            JOB_ID_BOOK_INFO -> {
                if (event is BookInfoSuccessEvent) {
                    val bookInfo = event.responseModel.result
                    val bookId = bookInfo?.id!!
                    val bookTitle = bookInfo.title!!
                    val startPage = bookInfo.startPage!!
                    BookPagesJob(JOB_ID_BOOK_PAGES, bookId, bookTitle, startPage)
                            .schedule(activityContext)
                }
            }
            JOB_ID_REQUEST_COURSE_START -> {
                course.starting = true
            }
            JOB_ID_REQUEST_COURSE_DOING -> {
                course.doing = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AdobeConnectLoginSuccessEvent) {
        // Pulls the session values out of the response body by text markers. substringAfter
        // returns the whole string when its marker is missing. For example,
        // "...ticket%3Dabc%26proxy..." gives the ticket "abc".
        if (event.jobId == JOB_ID_REQUEST_ADOBE_CONNECT_LOGIN && event.job is AdobeConnectLoginJob) {
            val ticket = event.responseModel.body()
                    ?.substringAfter("ticket%3D")?.substringBefore("%26proxy")
            val transcriptId = event.responseModel.body()
                    ?.substringAfter("transcript-id%3D")?.substringBefore("%26protos")
            val appInstanceRaw = event.responseModel.body()
                    ?.substringAfter("appInstance%3D")?.substringBefore("%2F%26aicc_url")
            // Each %2F is encoded once more, as %252F, to match the extra encoding level of the
            // launch URL built in goToAdobeClass.
            val appInstance = appInstanceRaw?.replace("%2F", "%252F")

            goToAdobeClass(
                    ticket!!, transcriptId!!, appInstance!!,
                    (event.job as AdobeConnectLoginJob).login,
                    (event.job as AdobeConnectLoginJob).password
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: WinOrFail) {
        // Winning a final quiz reloads the whole course, which then reloads the steps. Any other
        // result reloads only the steps.
        if (event.win && event.isFinalCourse()) {
            getCourse()
        } else {
            getStepsList()
        }
    }

    private fun getCourse() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        GetCourseJob(JOB_ID_REQUEST_COURSE, course.id!!).schedule(activityContext)
    }

    override fun onDownloadClicked(
            downloadDataModel: DownloadDataModel?,
            fileDetail: FileDetail?
    ) {
        // The pending item is kept until the permission result arrives, and onPermissionsGranted
        // consumes it.
        toDownloadDataModel = downloadDataModel
        toFileDetail = fileDetail

        EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                        this, REQUEST_CODE_DOWNLOAD_PERMISSION, *DOWNLOAD_PERMISSIONS
                ).setRationale(R.string.download_rationale)
                        .setTheme(R.style.AppCompatAlertDialogStyle)
                        .build()
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            REQUEST_CODE_DOWNLOAD_PERMISSION -> {
                // A pending download model takes priority and starts a download. Only when it is
                // null is the file detail used. Audio books, lectures and courses go to the player
                // via EventBus, and other types are opened by AppFileManager. If both are null,
                // nothing happens.
                toDownloadDataModel?.apply {
                    AppFileManager.getInstance(activityContext).startDownload(this)
                } ?: run {
                    toFileDetail?.run {
                        if (itemType == FileTypeEnum.AUDIO_BOOK || itemType == FileTypeEnum.LECTURE || itemType == FileTypeEnum.COURSE) {
                            EventBus.getDefault().post(PlayerDataHolder(name!!, itemId!!, itemType!!))
                        } else {
                            AppFileManager.getInstance(activityContext)
                                    .openItem(itemId!!, itemType!!, name!!)
                        }
                    }
                }
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    /**
     * Only title rows react to a click, toggling their step's content by the row position and the
     * step id stored in the title holder.
     */
    override fun onItemClick(dataHolder: com.aminography.primeadapter.PrimeDataHolder) {
        if (dataHolder is CourseParticipateTitleDataHolder) {
            addChildToList(dataHolder.listPosition, dataHolder.courseParticipate?.stepId!!)
        } else if (dataHolder is CourseParticipateContentDataHolder) {
        }
    }

    override fun onItemLongClick(dataHolder: com.aminography.primeadapter.PrimeDataHolder) {

    }

    /**
     * Saves a snapshot of the current course, including its JSON, in a background transaction.
     * starting is stored as true whatever the in-memory value is.
     */
    override fun addCourseToDB() {
        doAsync {
            with(AppDatabase.getInstance(activityContext)) {
                runInTransaction {
                    this.myCourseDao().insert(
                            MyCourseEntity(
                                    id = course.id,
                                    title = course.title,
                                    thumbnail = course.multimedia?.url,
                                    description = course.description,
                                    teacher = course.teacher,
                                    price = course.price,
                                    paymentType = course.paymentType,
                                    userStartTime = course.userStartTime,
                                    startTime = course.startTime,
                                    expireTime = course.expireTime,
                                    maxFeasibleDays = course.maxFeasibleDays,
                                    stepSize = course.stepSize,
                                    passGrade = course.passGrade,
                                    minDelayQuiz = course.minDelayQuiz,
                                    sectionBuy = course.sectionBuy,
                                    certificateAllowed = course.certificateAllowed,
                                    doing = course.doing,
                                    passed = course.passed,
                                    quizAllowed = course.quizAllowed,
                                    starting = true,
                                    expire = course.expired,
                                    json = course.toJson()
                            )
                    )
                }
            }
        }
    }

    /**
     * Picks the fastest way to open a book. Cached pages open the reader at once. A cached book
     * record without pages fetches the pages. Otherwise, the book info is fetched first and the
     * pages after it, through the JOB_ID_BOOK_INFO and JOB_ID_BOOK_PAGES handlers.
     */
    override fun onReadBookClick(bookId: Int, bookName: String, startPage: Int) {
        ProgressDialogManager.getInstance(requireActivity()).show()

        doAsync {
            val bookIsDownloaded =
                    AppDatabase.getInstance(activityContext).bookPageDao()
                            .bookPageCountSync(bookId) > 0
            val bookEntityIsDownloaded =
                    AppDatabase.getInstance(activityContext).bookDao().loadSync(bookId) != null
            uiThread {
                if (bookIsDownloaded) {
                    ProgressDialogManager.getInstance(requireActivity()).dismiss()
                    BookReaderActivity.start(activityContext, bookId, bookName, startPage)
                } else {
                    if (bookEntityIsDownloaded) {
                        BookPagesJob(JOB_ID_BOOK_PAGES, bookId, bookName, startPage)
                                .schedule(activityContext)
                    } else {
                        BookInfoJob(JOB_ID_BOOK_INFO, bookId).schedule(activityContext)
                    }
                }
            }
        }
    }

    override fun onCommentsClick(stepId: Long) {
        courseCallback.onComment(stepId)
    }

    /**
     * An unstarted course is started. A started course that is not yet doing is marked doing,
     * except when stepId is the first step. For example, with a first step id of 10, step 10 sends
     * nothing and step 11 sends the doing request. A null starting or doing throws, and so does an
     * empty step list.
     */
    override fun courseStartOrDoing(stepId: Long) {
        if (course.starting!!) {
            if (!course.doing!!) {
                if (listMain[0].id == null || stepId != listMain[0].id) {
                    doingCourse()
                }
            }
        } else {
            startCourse()
        }
    }

    /**
     * FINAL_TEST opens the course's final quiz with a title made of the course title plus a
     * suffix. BY_COURSE asks the host to buy the course.
     */
    override fun clickAction(stepId: Long, action: Action) {
        when (action) {
            Action.FINAL_TEST -> {
                MatchQuestionActivity.start(
                        activityContext,
                        course.title + " " + getString(R.string.curse_final_quiz),
                        course.id,
                        0L,
                        course.quiz?.id,
                        true,
                        null,
                        null,
                        "COURSE"
                )
            }
            Action.BY_COURSE -> {
                courseCallback.onBuyCourse(course.id!!)
            }
            else -> {
                courseCallback.showPage(stepId, action)
            }
        }
    }

    /**
     * Writes the companion-level course, so it must run before onInitViews reads the course. Every
     * instance sees the same value.
     */
    fun setCourse(course1: Match) {
        course = course1
    }

    companion object {

        /**
         * Fragment.newInstance() method.
         */
        fun newInstance(
                title: String = "",
                courseCallback: CourseCallback
        ): CourseParticipateFragment {
            // The callback set here is replaced in onAttach by the host context.
            return CourseParticipateFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
                this.courseCallback = courseCallback
            }
        }

        /**
         * Created once, when the companion initializes. Incoming events are matched against these
         * ids.
         */
        val JOB_ID_REQUEST_ADOBE_CONNECT_LOGIN: String = JobIdFactory.createJobId(this)
        val JOB_ID_REQUEST_ONLINE_CLASS: String = JobIdFactory.createJobId(this)
        val JOB_ID_REQUEST_COURSE_PARTICIPATE: String = JobIdFactory.createJobId(this)
        val JOB_ID_REQUEST_COURSE: String = JobIdFactory.createJobId(this)
        val JOB_ID_REQUEST_COURSE_START: String = JobIdFactory.createJobId(this)
        val JOB_ID_REQUEST_COURSE_DOING: String = JobIdFactory.createJobId(this)

        val JOB_ID_BOOK_PAGES: String = JobIdFactory.createJobId(this)
        val JOB_ID_BOOK_INFO: String = JobIdFactory.createJobId(this)

        /**
         * Held in the companion, so a single Match is shared by all instances. Reading it before
         * setCourse throws UninitializedPropertyAccessException.
         */
        private lateinit var course: Match

        /**
         * Matched in onPermissionsGranted to tell the download request apart.
         */
        const val REQUEST_CODE_DOWNLOAD_PERMISSION: Int = 1
        val DOWNLOAD_PERMISSIONS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

        // keys of the Fragment.
        private const val ARG_TITLE: String = "ARG_TITLE"
    }

    /**
     * Pending download model and file detail, set by onDownloadClicked and read once the
     * permission is granted.
     */
    private var toDownloadDataModel: DownloadDataModel? = null
    private var toFileDetail: FileDetail? = null
}
