/*
 * Runs one timed quiz step: when the views are ready it fetches the allowed time, then the
 * question list, shows the questions in a pager with a step indicator, and starts a countdown.
 * Each pick made in a page comes back through clickAnswer, which replaces the fragment's answered
 * positions and answer map. The answers are sent when the user taps send with every question
 * answered, or automatically when the countdown ends. Each job reports back through EventBus on
 * the main thread, and onEventReceived tells the replies apart by job id. setIds must be called
 * before the views are initialised, and createKeyArray only after the send result has arrived.
 */
package ir.cylabex.app.view.match.level.question

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetQuestionListSuccessEvent
import ir.cylabex.app.logic.event.match.GetQuestionTimeSuccessEvent
import ir.cylabex.app.logic.event.match.SetAnswerListSuccessEvent
import ir.cylabex.app.logic.feedback.QuestionListJob
import ir.cylabex.app.logic.feedback.QuestionTimeJob
import ir.cylabex.app.logic.feedback.SetAnswerListJob
import ir.cylabex.app.logic.webservice.response.match.Answer
import ir.cylabex.app.logic.webservice.response.match.MyAnswer
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.match.level.MatchQuestionCallback
import ir.cylabex.app.view.match.level.question.adapter.MatchPagerAdapter
import ir.cylabex.app.view.match.level.question.dataholder.MatchQuestionDataHolder

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_match_questions.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip

/**
 * Suppresses the lint check on setting built text, since the countdown label is assigned
 * concatenated strings.
 */
@SuppressLint("SetTextI18n")
class MatchQuestionFragment : BaseFragment(R.layout.fragment_match_questions), MatchQuestionCallback {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        /**
         * Each request gets its own id from the factory, so onEventReceived can route replies by
         * comparing ids.
         */
        private val JOB_ID_REQUEST_QUESTION_TIME = JobIdFactory.create(MatchQuestionFragment)
        private val JOB_ID_REQUEST_QUESTION_LIST = JobIdFactory.create(MatchQuestionFragment)
        private val JOB_ID_REQUEST_ANSWER_LIST = JobIdFactory.create(MatchQuestionFragment)

        /**
         * The title goes into the arguments Bundle and is read back in onCreate; the callback is
         * kept only as a field on the new instance.
         */
        fun newInstance(
            title: String = "",
            matchQuestionCallback: MatchQuestionCallback
        ) = MatchQuestionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }
            this.matchQuestionCallback = matchQuestionCallback
        }
    }


    private lateinit var mAdapter: MatchPagerAdapter

    /**
     * These stay null until setIds runs, and getQuestionTime dereferences quizId with !!, so
     * setIds must come before onInitViews.
     */
    private var matchId: Long? = null
    private var stepId: Long? = null
    private var quizId: Long? = null

    internal lateinit var matchQuestionCallback: MatchQuestionCallback

    /**
     * Holds 1-based positions of answered questions, as checkAnswers scans 1..count; clickAnswer
     * replaces the whole list.
     */
    private var checkedItems = arrayListOf<Int>()
    /**
     * Maps question id to chosen option id; setAnswerList turns it into MyAnswer entries in the
     * map's iteration order.
     */
    private var answerMap: Map<Long, Long> = LinkedHashMap()


    /**
     * Starts the chain time → question list → countdown; the later steps are triggered from
     * onEventReceived.
     */
    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        getQuestionTime()

        sendAnswersButton.setOnClickListener {
            checkAnswers()
        }
    }

    private var title: String = ""
    /**
     * Total countdown length in milliseconds, converted from the minutes in the time response.
     */
    private var durationTime = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ARG_TITLE) ?: ""
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Raised before unregistering, so a timer still running cancels itself on its next tick
        // and its onFinish sends nothing.
        isCountDownCancelled = true
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private var isCountDownCancelled = false
    /**
     * Only the background changes here; the click handler still runs checkAnswers, which repeats
     * the completeness check.
     */
    private fun activeSendAnswersButton() {
        if (mAdapter.count == checkedItems.size) {
            sendAnswersButton.setBackgroundResource(R.drawable.fill_button_primary)
        } else {
            sendAnswersButton.setBackgroundResource(R.drawable.fill_button_primary_deactive)
        }
    }

    private fun getQuestionTime() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        QuestionTimeJob(JOB_ID_REQUEST_QUESTION_TIME, quizId!!).schedule(activityContext)
    }

    private fun getQuestionList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        QuestionListJob(JOB_ID_REQUEST_QUESTION_LIST, quizId!!).schedule(activityContext)
    }

    private lateinit var myAnswerList: List<MyAnswer>

    /**
     * The built list is kept in myAnswerList because createKeyArray later compares it against the
     * question options.
     */
    private fun setAnswerList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        val list = arrayListOf<MyAnswer>()
        answerMap.forEach {
            list.add(MyAnswer(it.key, it.value))
        }
        myAnswerList = list

        SetAnswerListJob(
            JOB_ID_REQUEST_ANSWER_LIST,
            quizId!!,
            matchId!!,
            stepId!!,
            myAnswerList
        ).schedule(activityContext)

    }

    private lateinit var questionList: List<MatchQuestionDataHolder>

    /**
     * Builds the adapter over the given holders and binds the step indicator; it is called once in
     * answer mode and again in key mode by createKeyArray.
     */
    private fun setViewPager(list: List<MatchQuestionDataHolder>, isShowKey: Boolean) {

        val inflater: LayoutInflater = activityContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // Both callers pass an ArrayList, so the cast to MutableList succeeds.
        mAdapter =
            MatchPagerAdapter(list as MutableList, inflater, activityContext, isShowKey, this)

        viewPager.adapter = mAdapter
        stepperIndicator.setViewPager(viewPager, false)
        stepperIndicator.stepCount = mAdapter.count

        stepperIndicator.addOnStepClickListener { newStepIndex ->
            viewPager.setCurrentItem(newStepIndex, true)
        }

        val itemsCount = mAdapter.count
        // The indicator gets 30 dp per step, e.g. 10 questions → 300 dp wide inside the horizontal
        // scroll view.
        val i = itemsCount * 30

        val width = requireActivity().dip(i)
        stepperIndicator.layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)

        stepperIndicator.setShowDoneIcon(isShowKey)
        if (isShowKey) {
            stepperIndicator.setMyLocation(0)
        }
        // Delayed so the scroll runs after the new width is laid out, bringing the left edge into
        // view.
        indicatorHScrollView.postDelayed(
            { indicatorHScrollView.fullScroll(View.FOCUS_LEFT) },
            100L
        )

    }

    /**
     * Does nothing before the pager exists. Example: 5 questions with checkedItems [1, 2, 4] →
     * failItem 3 → the pager jumps to page index 2.
     */
    private fun checkAnswers() {
        if (this::mAdapter.isInitialized) {
            if (mAdapter.count != checkedItems.size) {

                // first question (1-based) that has no answer yet
                var failItem = 1
                for (index in 1..mAdapter.count) {
                    if (!checkedItems.contains(index)) {
                        failItem = index
                        break
                    }
                }
                viewPager.setCurrentItem(failItem - 1, true)
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.answer_all_of_question),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Set first, so the timer stops on its next tick and its onFinish cannot send the
                // answers a second time.
                isCountDownCancelled = true
                setAnswerList()
            }
        }
    }

    private fun countDownTimer(millisInFuture: Long, countDownInterval: Long) =
        object : CountDownTimer(millisInFuture, countDownInterval) {
            // Reaching the end sends whatever is in answerMap, even if some questions are
            // unanswered.
            override fun onFinish() {
                if (isCountDownCancelled) return
                countdownTextView.text = "پایان"
                countdownProgressbar.setSecondaryProgress(100)
                setAnswerList()
            }

            override fun onTick(timeLeftMillis: Long) {
                val timeString = timeString(timeLeftMillis)
                // The flag is set on send and in onDestroy, so a timer left running stops itself on
                // its next tick.
                if (isCountDownCancelled)
                    cancel()
                else {
                    countdownTextView.text = timeString
                    // Elapsed share in percent, e.g. 600000 ms total with 150000 left → 100 − 25 =
                    // 75; from 70 upward the primary bar is cleared and the secondary bar shows
                    // the value.
                    val progress = (100 - (timeLeftMillis * 100) / millisInFuture).toInt()
                    if (progress < 70) countdownProgressbar.progress = progress
                    else {
                        countdownProgressbar.progress = 0
                        countdownProgressbar.setSecondaryProgress(progress)
                    }
                }
            }
        }

    /**
     * Splits the remaining time into days, hours, minutes and seconds and omits the larger units
     * that are zero. Seconds are shown plus one, e.g. 61500 ms → 1 minute, remainder 1500 →
     * seconds 1 → shown as 2.
     */
    private fun timeString(timeLeftMillis: Long): String {
        val unit = TimeUnit.MILLISECONDS
        val days = unit.toDays(timeLeftMillis)
        val withoutDays = timeLeftMillis - TimeUnit.DAYS.toMillis(days)
        val hours = unit.toHours(withoutDays)
        val withoutHours = withoutDays - TimeUnit.HOURS.toMillis(hours)
        val minutes = unit.toMinutes(withoutHours)
        val seconds = unit.toSeconds(withoutHours - TimeUnit.MINUTES.toMillis(minutes))
        val s = StringBuilder()
        s.append("زمان باقی مانده: ")
        if (days > 0L) {
            s.append("$days روز و ")
        }
        if (hours > 0L) {
            s.append("$hours ساعت و ")
        }
        if (minutes > 0L) {
            s.append("$minutes دقیقه و ")
        }
        return s.append("${seconds + 1L} ثانیه").toString()
    }

    private lateinit var answerResult: Answer
    override fun onSetAnswerResult(answer: Answer) {

    }

    override fun onShowKeyMatch() {

    }

    /**
     * The adapter passes its full current state, so these fields are replaced rather than merged.
     */
    override fun clickAnswer(
        position: Int,
        checkedItems: ArrayList<Int>,
        answerMap: Map<Long, Long>,
        isAnswered: Boolean
    ) {
        this.checkedItems = checkedItems
        this.answerMap = answerMap
        // Repaints the checked steps from the new list before the send button state is refreshed.
        stepperIndicator.setCheckedSteps(mAdapter.count, checkedItems, true)
        activeSendAnswersButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(feed: ResponseEvent) {
        if (feed.jobId == JOB_ID_REQUEST_QUESTION_TIME) {
            if (feed is GetQuestionTimeSuccessEvent) {
               val time = feed.responseModel.result?.durationTime
                // Minutes to milliseconds, e.g. 10 → 600000; a null duration throws here.
                durationTime = time!! * 1000 * 60
                getQuestionList()
            }
        } else if (feed.jobId == JOB_ID_REQUEST_QUESTION_LIST) {
            if (feed is GetQuestionListSuccessEvent) {

                val questionList_ = arrayListOf<MatchQuestionDataHolder>()
                feed.responseModel.result?.forEach {
                    questionList_.add(MatchQuestionDataHolder(question = it))
                }

                setViewPager(questionList_, false)
                questionList = questionList_
                // The countdown starts only after the pager is built, ticking once per second.
                countDownTimer(durationTime, 1000).start()
            }
        } else if (feed.jobId == JOB_ID_REQUEST_ANSWER_LIST) {
            if (feed is SetAnswerListSuccessEvent) {
                // Stored because createKeyArray reads its wrongPointQuestions.
                this.answerResult = feed.responseModel.result!!
                matchQuestionCallback.onSetAnswerResult(answerResult)
            }
        }
    }

    fun setIds(matchId: Long, stepId: Long, quizId: Long) {
        this.matchId = matchId
        this.stepId = stepId
        this.quizId = quizId
    }

    /**
     * Works only after the send result arrived, since myAnswerList and answerResult are lateinit
     * and reading them earlier throws. Indices are 1-based: with option ids [11, 12, 13] and an
     * own answer of 12, myAnswer becomes 2; a wrong-point entry with answer 13 sets selectAnswer
     * to 3, otherwise selectAnswer falls back to 2.
     */
    fun createKeyArray() {

        // Hides the send controls, since key mode only shows results.
        sendAnswersCardView.visibility = View.GONE
        // The label lets the inner loops skip to the next question once selectAnswer is set.
        questionLoop@ for (questionListItem in questionList) {

            for (answer in myAnswerList) {
                if (questionListItem.question?.id == answer.questionId) {
                    val optionSize = questionListItem.question!!.options!!.size
                    if (optionSize > 0) {


                        for (i in 0 until optionSize) {
                            val optionId = questionListItem.question!!.options!![i].id
                            val answerId = answer.answerId
                            if (optionId != null && optionId == answerId) {
                                questionListItem.myAnswer = i + 1
                            }
                        }
                    }
                }
            }


            // a matching wrong-point entry wins; the own answers are then skipped for this question
            val wrongPointQuestionList = answerResult.wrongPointQuestions
            if (wrongPointQuestionList != null) {
                for (wrongPointQuestions in wrongPointQuestionList) {
                    val questionId = questionListItem.question?.id
                    if (questionId == wrongPointQuestions.questionId) {
                        val optionSize = questionListItem.question!!.options!!.size
                        if (optionSize > 0) {
                            for (i in 0 until optionSize) {
                                if (questionListItem.question!!.options!![i].id == wrongPointQuestions.answerId) {
                                    questionListItem.selectAnswer = i + 1
                                    continue@questionLoop
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when no wrong-point entry matched one of this question's options.
            for (answer in myAnswerList) {
                if (questionListItem.question?.id == answer.questionId) {
                    val optionSize = questionListItem.question!!.options!!.size
                    if (optionSize > 0) {
                        for (i in 0 until optionSize) {
                            val optionId = questionListItem.question!!.options!![i].id
                            val answerId = answer.answerId
                            if (optionId != null && optionId == answerId) {
                                questionListItem.selectAnswer = i + 1
                                continue@questionLoop
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds the pager over the same holders with isShowKey true, so the indicator shows
        // done icons and starts at position 0.
        setViewPager(questionList, true)
    }
}
