/*
 * Shows the outcome of a match or course quiz: the total, right and wrong answer counts, the rate,
 * a win or lose message, an optional answer-key button and a next-step button. A fragment made by
 * newInstance keeps the title in its arguments and the callback directly on the instance. The
 * caller sets the public fields (pageType, isLastStep, isFinalCourse and the custom messages) and
 * then calls setResult once the view exists, because every step there goes through requireView.
 * The next-step button either calls MatchCallback.onBack, or posts a WinOrFail event on the
 * default EventBus and finishes the hosting activity.
 */
package ir.cylabex.app.view.match.level.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.webservice.response.match.Answer
import ir.cylabex.app.logic.webservice.response.match.WinOrFail
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.match.MatchCallback
import ir.cylabex.app.view.match.level.MatchQuestionCallback

import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class MatchResultFragment : BaseFragment(R.layout.fragment_match_result) {

    private var title: String = ""
    var isLastStep: Boolean = false
    var pageType: String = ""
    var isFinalCourse: Boolean = false

    /**
     * Typed as Any so that the same field can serve as a MatchQuestionCallback or a MatchCallback;
     * it is lateinit and assigned only in newInstance.
     */
    private lateinit var matchQuestionCallback: Any

    /**
     * When non-null, these messages replace the default win or lose string resources in setResult,
     * unless the last-step branch overrides them.
     */
    var passStepMsg: String? = null
    var failStepMsg: String? = null
    /**
     * Set by setResult from quizResult, and read when the next-step click builds the WinOrFail
     * event.
     */
    var winUser: Boolean = false

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(
            title: String = "",
            matchQuestionCallback: Any
        ): MatchResultFragment {
            val fragment = MatchResultFragment()
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
            }
            fragment.arguments = args
            fragment.matchQuestionCallback = matchQuestionCallback
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve arguments
        arguments?.let {
            title = it.getString(ARG_TITLE) ?: ""
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // The type is checked at click time, so a callback that is not a MatchQuestionCallback
        // makes the click do nothing.
        requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).setOnClickListener {
            if (matchQuestionCallback is MatchQuestionCallback) {
                (matchQuestionCallback as MatchQuestionCallback).onShowKeyMatch()
            }
        }
    }

    /**
     * Expects the view to exist and rightPoint and wrongPoint to be non-null. For example,
     * rightPoint 7 and wrongPoint 3 show a total of 10, 7 right and 3 wrong.
     */
    fun setResult(resultAnswer: Answer) {
        val total = resultAnswer.rightPoint!! + resultAnswer.wrongPoint!!
        val correct = resultAnswer.rightPoint

        requireView().findViewById<AppCompatTextView>(AppViewIds.totalQuestionTextView).text = total.toString()
        requireView().findViewById<AppCompatTextView>(AppViewIds.trueAnswerTextView).text = correct.toString()
        requireView().findViewById<AppCompatTextView>(AppViewIds.falseAnswerTextView).text = resultAnswer.wrongPoint.toString()

        requireView().findViewById<AppCompatTextView>(AppViewIds.totalYourScoreTextView).text = "${resultAnswer.rate}"

        // Only the exact string "FAIL" counts as a loss; any other value, including null, takes
        // the win branch.
        if (resultAnswer.quizResult == QuizResult.FAIL.toString()){
            winUser = false
            requireView().findViewById<AppCompatTextView>(AppViewIds.youWinTextView).text = failStepMsg
                ?: if (pageType == "MATCH") getString(R.string.you_lost_match) else getString(R.string.you_lost_course)

            requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).text = getString(R.string.back)

        } else {
            winUser = true
            requireView().findViewById<AppCompatTextView>(AppViewIds.youWinTextView).text = passStepMsg
                ?: if (pageType == "MATCH") getString(R.string.you_win_match) else getString(R.string.you_win_course)

            requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).text = getString(R.string.go_to_next_step)
        }
        // Any pageType other than "MATCH" is handled as a course.
        if (pageType == "MATCH") {

            //show key match button
            if (resultAnswer.quizResult == QuizResult.PASS.toString() && resultAnswer.showAnswerBook != null){
                if (resultAnswer.showAnswerBook!!){
                    requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).visibility = View.GONE
                }
            } else {
                requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).visibility = View.GONE
            }

            // With no wrongPointQuestions, the button always reads back, and the click is routed
            // to onBack through the callback cast as a MatchCallback.
            if (resultAnswer.wrongPointQuestions == null){
                requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).text = getString(R.string.back)
                requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).setOnClickListener {
                    (matchQuestionCallback as MatchCallback).onBack()
                }
            } else {
                requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).setOnClickListener {
                    // winUser is read when the click happens, so it reflects the last setResult
                    // call.
                    EventBus.getDefault().post(WinOrFail(winUser, isFinalCourse, isLastStep))
                    requireActivity().finish()
                }
            }

        } else {
            //hide step rank
            requireView().findViewById<LinearLayout>(AppViewIds.stepRankLinearLayout).visibility = View.GONE

            //show key match button
            if (resultAnswer.quizResult == QuizResult.PASS.toString() && resultAnswer.showAnswerBook != null){
                // Same rule as the match branch: the key frame is visible only on a PASS whose
                // showAnswerBook is true.
                if (resultAnswer.showAnswerBook!!){
                    requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).visibility = View.GONE
                }
            } else {
                requireView().findViewById<FrameLayout>(AppViewIds.keyMatchFrameLayout).visibility = View.GONE
            }

            requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).setOnClickListener {
                EventBus.getDefault().post(WinOrFail(winUser, isFinalCourse, isLastStep))
                requireActivity().finish()
            }
        }


        // This check runs last, so on a passed last step it overrides the button text and the
        // message set above, including a custom passStepMsg. The click listener set earlier stays
        // as it is.
        if (isLastStep && resultAnswer.quizResult == QuizResult.PASS.toString() ){
            requireView().findViewById<AppCompatButton>(AppViewIds.nextStepButton).text =
                getString(R.string.back)
            requireView().findViewById<AppCompatTextView>(AppViewIds.youWinTextView).text =
                if (pageType == "MATCH") {
                    getString(R.string.you_win_last_match)
                } else {
                    getString(R.string.you_win_last_course)
                }
        }
    }

    /**
     * Compared by name through toString, so the server value must match "FAIL" or "PASS" exactly,
     * including case.
     */
    enum class QuizResult {
        FAIL, PASS
    }
}
