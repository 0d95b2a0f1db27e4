/*
 * Shows one step of a match and decides which of its actions the user can take. A host creates it
 * through newInstance, which supplies the callback, and assigns match and step before the view is
 * built. onInitViews sets up the toolbar, the message button and the survey button, then calls
 * bindStep. bindStep chooses a state from whether the step uses file upload, whether the match has
 * expired, whether the step is passed, and its allowed and quiz-delay flags. A WinOrFail event on
 * the EventBus re-fetches the step, and the matching response replaces step and runs bindStep
 * again.
 */
package ir.cylabex.app.view.match.stepdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetStepByIdSuccessEvent
import ir.cylabex.app.logic.course.job.CourseStartJob
import ir.cylabex.app.logic.feedback.StepByIdJob
import ir.cylabex.app.logic.webservice.response.match.Answer
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.logic.webservice.response.match.Step
import ir.cylabex.app.logic.webservice.response.match.WinOrFail
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.match.MatchCallback
import ir.cylabex.app.view.match.level.MatchQuestionActivity
import ir.cylabex.app.view.match.matchsteps.MatchStepsFragment
import ir.cylabex.app.view.match.stepdetail.survey.SurveyActivity
import ir.cylabex.app.view.match.stepdetail.uploadfile.UploadFileBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The SetTextI18n suppression covers the places where text is built by concatenating a string
 * resource with step or match values.
 */
@SuppressLint("SetTextI18n")
class StepDetailFragment : BaseFragment(R.layout.fragment_step_detail) {

    /**
     * This is set only by newInstance, so every click handler that calls it relies on the fragment
     * having been created through that factory.
     */
    private lateinit var matchCallback: MatchCallback

    /**
     * Must be assigned by the host before onInitViews runs, since binding reads title, expired,
     * starting and id from it.
     */
    lateinit var match: Match

    /**
     * Must be assigned before onInitViews and is replaced whenever a GetStepByIdSuccessEvent
     * arrives. Listeners that read step directly, rather than the captured copy, see the newest
     * value.
     */
    lateinit var step: Step

    /**
     * Passed on to the question activity and to onResultStep so they can treat the final step of
     * the match differently.
     */
    var lastStep = false

    /**
     * Shows the progress dialog and then schedules a fetch under this fragment's own job id. That
     * id is how onEventReceived recognises the response.
     */
    private fun requestStep() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        StepByIdJob(JOB_ID_REQUEST_STEP_BY_ID, step.id!!).schedule(activityContext)
    }


    /**
     * Every branch reads flags with !!, so expired, passed, allowed and quizDelayDenied must be
     * non-null for the branch taken. Calling it again replaces the click listeners, because
     * setOnClickListener keeps only the latest one.
     */
    private fun bindStep() {
        // A step that is not passed scores 0. A passed upload step uses the upload rate, or 0 if
        // there is none, and a passed quiz step uses its rate. For example, a passed upload step
        // with userUploadFileRate null shows 0.
        val yourScore: Int = if (step.passed == true) {
            if (step.isUploadFileEnabled) {
                step.userUploadFileRate ?: 0
            } else {
                step.rate!!
            }
        } else {
            0
        }

        // The string receives the earned score and the step's maximum rate, and a missing rate is
        // shown as "0".
        requireView().findViewById<AppCompatTextView>(AppViewIds.experimentScoreTextView).text =
            getString(
                R.string.your_step_score, yourScore.toString(),
                step.rate ?: "0"
            )

        requireView().findViewById<AppCompatTextView>(AppViewIds.stepTitleTextView).text =
            step.title
        requireView().findViewById<AppCompatTextView>(AppViewIds.levelNumberTextView).text =
            step.title
        requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView).text = match.title
        requireView().findViewById<AppCompatTextView>(AppViewIds.descTextView).text =
            getString(R.string.description1) + "\n" + step.description
        // Listeners below keep the step they were bound with
        val currentStep = step
        // For non-upload steps the lesson button is always visible, and the experiment button's
        // role depends on expiry and progress.
        if (!step.isUploadFileEnabled) {
            requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton).visibility =
                View.VISIBLE
            // While the match is still open, a passed step shows its result and an unpassed step
            // may start the quiz.
            if (!match.expired!!) {
                if (step.passed!!) {
                    requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(AppViewIds.resultButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                        .setOnClickListener {
                            showExamText()
                        }
                    requireView().findViewById<FrameLayout>(AppViewIds.resultButton)
                        .setOnClickListener {
                            val result = Answer()
                            result.rate = currentStep.rate
                            result.rightPoint = currentStep.rightPoint
                            // Wrong answers are derived as the question count minus the right
                            // answers, so quiz, questionCount and rightPoint must be non-null for
                            // a passed step.
                            result.wrongPoint = currentStep.quiz?.questionCount!! - currentStep.rightPoint!!
                            // The result is PASS only when right answers strictly outnumber wrong
                            // ones. With 10 questions, 6 right gives 4 wrong and PASS, while 5
                            // right gives 5 wrong and FAIL.
                            result.quizResult =
                                (if (result.rightPoint!! > result.wrongPoint!!) {
                                    "PASS"
                                } else {
                                    "FAIL"
                                }).toString()
                            matchCallback.onResultStep(result, lastStep)
                        }
                } else {
                    // The quiz can be opened only when the step is allowed and not held back by
                    // the quiz delay.
                    if (step.allowed!! && !step.quizDelayDenied!!) {
                        requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton)
                            .setOnClickListener {
                                MatchQuestionActivity.start(
                                    requireContext(),
                                    currentStep.title + " " + currentStep.description,
                                    match.id,
                                    currentStep.id,
                                    currentStep.quiz?.id,
                                    lastStep,
                                    step.passStepMsg,
                                    step.failStepMsg,
                                    "MATCH"
                                )
                            }
                        requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                            .setOnClickListener {
                                showExamText()
                            }
                    } else if (step.quizDelayDenied!!) {

                        requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                        requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton)
                            .setOnClickListener {
                                val coCoordinatorLayout: CoordinatorLayout? =
                                    requireView().findViewById(AppViewIds.rootLayout)
                                // The snackbar is skipped if the layout has no root view under
                                // that id.
                                if (coCoordinatorLayout != null) {
                                    JobIdFactory.showSnackbar(
                                        coCoordinatorLayout,
                                        getString(R.string.quiz_delay),
                                        6000
                                    )
                                }
                            }
                        requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                            .setOnClickListener {
                                showExamText()
                            }
                    } else {
                        JobIdFactory.setViewEnabled(
                            requireView().findViewById<TextView>(AppViewIds.visitExperimentButton),
                            false
                        )
                        requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                            .isClickable = false
                        requireView().findViewById<AppCompatTextView>(AppViewIds.levelNumberTextView)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.textColorSecondary
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.textColorSecondary
                                )
                            )
                    }
                }
            } else {
                // An expired match still lets the user review a passed result, and the score line
                // is overwritten with the experiment_score label followed by the rate.
                if (step.passed!!) {
                    requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(AppViewIds.resultButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(AppViewIds.experimentScoreTextView).text =
                        getString(R.string.experiment_score) + step.rate
                    requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                        .setOnClickListener {
                            showExamText()
                        }
                    requireView().findViewById<FrameLayout>(AppViewIds.resultButton)
                        .setOnClickListener {
                            val result = Answer()
                            result.rate = currentStep.rate
                            result.rightPoint = currentStep.rightPoint
                            result.wrongPoint = currentStep.quiz?.questionCount!! - currentStep.rightPoint!!
                            result.quizResult =
                                (if (result.rightPoint!! > result.wrongPoint!!) {
                                    "PASS"
                                } else {
                                    "FAIL"
                                }).toString()
                            matchCallback.onResultStep(result, lastStep)
                        }
                } else {
                    // An unpassed step of an expired match can no longer start a quiz. If it is
                    // allowed, only the lesson remains.
                    if (step.allowed!!) {
                        requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton)
                            .visibility = View.GONE
                        requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                            .setOnClickListener {
                                showExamText()
                            }
                    } else {
                        JobIdFactory.setViewEnabled(
                            requireView().findViewById<TextView>(AppViewIds.visitExperimentButton),
                            false
                        )
                        requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                            .isClickable = false
                        requireView().findViewById<AppCompatTextView>(AppViewIds.levelNumberTextView)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.textColorSecondary
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.textColorSecondary
                                )
                            )
                    }
                }
            }
        } else {
            requireView().findViewById<FrameLayout>(AppViewIds.visitLessonButton)
                .setOnClickListener {
                    showExamText()
                }
            requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton).text =
                getString(R.string.send_file)
            requireView().findViewById<AppCompatButton>(AppViewIds.visitExperimentButton)
                .setOnClickListener {
                    UploadFileBottomSheetDialogFragment.newInstance(
                        step.id, step.mime,
                        step.maximumFileSize, step.sendFileSuccessMsg, step.sendFileFailMsg
                    )
                        .show(this@StepDetailFragment.childFragmentManager)
                }
        }

    }


    /**
     * Opens the step text in the reader, which requires text and title to be non-null. If the
     * match has not started yet, it also schedules a start job.
     */
    private fun showExamText() {

        OnePageBookReaderActivity.start(
            activityContext,
            step.text!!,
            step.title!!
        )

        if (!match.starting!!) {
            // The start job is scheduled under MatchStepsFragment's job id, so subscribers
            // filtering on that id receive its response rather than this fragment.
            CourseStartJob(MatchStepsFragment.JOB_ID_REQUEST_MATCH_START, match.id!!)
                .schedule(
                    activityContext
                )
        }
    }


    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the title empty.
        title = arguments?.getString(ARG_TITLE) ?: ""
        // Registration lasts from onCreate to onDestroy, which is longer than the view's lifetime,
        // so events can arrive while no view exists.
        EventBus.getDefault().register(this)
    }


    // Override to unregister event subscription.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // All ResponseEvents are delivered here, and only those carrying this fragment's job id
        // are handled.
        when (event.jobId) {
            JOB_ID_REQUEST_STEP_BY_ID -> {
                when (event) {
                    is GetStepByIdSuccessEvent -> {
                        // A null result keeps the current step and skips the rebind.
                        step = event.responseModel.result ?: return
                        // The view may already be destroyed while the fragment is still
                        // registered, and bindStep would fail on requireView.
                        if (view != null) bindStep()
                    }
                }
            }
        }
    }

    /**
     * Any WinOrFail event triggers a refresh of this step, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(winOrFail: WinOrFail) {
        requestStep()
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {

        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .setNavigationIcon(ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp))
        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        // The message button stays hidden unless the step reports a hasNewMessage value. Only a
        // non-null value enables the menu, the button and the tag.
        requireView().findViewById<FloatingActionButton>(AppViewIds.messageFab).hide()
        if(step.hasNewMessage != null ){
            requireView().findViewById<Toolbar>(AppViewIds.toolbar).inflateMenu(R.menu.menu_notification_left)
            requireView().findViewById<Toolbar>(AppViewIds.toolbar)
                .setOnMenuItemClickListener { item ->
                    // Handle item selection
                    when (item.itemId) {
                        R.id.action_notification -> {
                            // Opening comments through the menu clears the new-message tag and
                            // flag, just as the floating button does.
                            matchCallback.onComment(step.id!!)
                            requireView().findViewById<AppCompatTextView>(AppViewIds.tagTextView).visibility = View.GONE
                            step.hasNewMessage = false
                            true
                        }

                        else -> false
                    }
                }
            requireView().findViewById<FloatingActionButton>(AppViewIds.messageFab).show()
            requireView().findViewById<AppCompatTextView>(AppViewIds.tagTextView).visibility = if(step.hasNewMessage!!) View.VISIBLE else View.GONE
        }
        // Binding runs after the toolbar setup and before the survey button is configured.
        bindStep()

        // The survey button is hidden when there is no poll, but its listener is attached either
        // way. That listener requires id, match title, step title and rate to be non-null.
        if(step.pollId == null){
            requireView().findViewById<FrameLayout>(AppViewIds.surveyButton).visibility = View.GONE
        }
        requireView().findViewById<FrameLayout>(AppViewIds.surveyButton).setOnClickListener {
            SurveyActivity.start(requireContext(), step.id!!, match.title!!, step.title!!, step.rate!!)
        }
        requireView().findViewById<FloatingActionButton>(AppViewIds.messageFab).setOnClickListener {
            matchCallback.onComment(step.id!!)
            requireView().findViewById<AppCompatTextView>(AppViewIds.tagTextView).visibility = View.GONE
            step.hasNewMessage = false
        }
    }

    companion object {
        /**
         * The id is created once when the companion is initialised. It identifies both the
         * requests from requestStep and the responses accepted in onEventReceived.
         */
        val JOB_ID_REQUEST_STEP_BY_ID = JobIdFactory.createJobId(this)

        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title goes into the arguments, while the callback is stored directly on the
         * instance. match and step still have to be assigned by the caller.
         */
        fun newInstance(title: String = "", matchCallback: MatchCallback): StepDetailFragment {
            val fragment = StepDetailFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            fragment.matchCallback = matchCallback
            return fragment
        }
    }

}
