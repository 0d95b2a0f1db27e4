/*
 * ViewPager adapter that shows one match question per page, either as four options or as
 * true/false depending on the question's type. instantiateItem inflates a page, fills in its text
 * and repaints any stored selection by calling the setAnswer methods in restore mode. Unless
 * keysMode is set, it also attaches click listeners that call the same methods in record mode. In
 * record mode a tap toggles the question's selectAnswer, updates checkedItems and answerMap, and
 * reports them through MatchQuestionCallback.clickAnswer. The question list passed in is changed
 * in place, so its selections survive pages being destroyed and recreated.
 */
package ir.cylabex.app.view.match.level.question.adapter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.match.level.MatchQuestionCallback
import ir.cylabex.app.view.match.level.question.dataholder.MatchQuestionDataHolder

class MatchPagerAdapter() : PagerAdapter(), Parcelable {

    /**
     * 1-based page numbers (position + 1) of answered questions, kept without duplicates;
     * answering the first page adds 1.
     */
    private val checkedItems = ArrayList<Int>()
    /**
     * Question id to chosen option id, in insertion order; the key or value is null when the
     * question or option is null.
     */
    private val answerMap = LinkedHashMap<Long?, Long?>()
    /**
     * These lateinit fields are set only by the five-argument constructor; an adapter built any
     * other way throws on first access, for example in getCount.
     */
    private lateinit var matchQuestions: MutableList<MatchQuestionDataHolder>
    private lateinit var applicationContext: Context
    private lateinit var inflater: LayoutInflater
    private lateinit var matchCallback: MatchQuestionCallback

    /**
     * When true, pages get no click listeners, so answers are only shown and never changed.
     */
    private var keysMode = false

    constructor(parcel: Parcel) : this() {
    }

    constructor(
        matchQuestions: MutableList<MatchQuestionDataHolder>,
        inflater: LayoutInflater,
        context: Context,
        keysMode: Boolean,
        matchCallback: MatchQuestionCallback
    ) : this() {
        this.matchQuestions = matchQuestions
        this.applicationContext = context
        this.inflater = inflater
        this.keysMode = keysMode
        this.matchCallback = matchCallback
    }

    // Highlights the chosen option and marks the user's own answer; when calledInInstantiate
    // the page state is only restored, not recorded.
    private fun setAnswerOption4(
        view: View,
        position: Int,
        answer: Int,
        calledInInstantiate: Boolean,
        myAnswer: Int = -1
    ) {
        // data is the list's own object, so the changes below to selectAnswer apply to the list
        // entry directly.
        val data = matchQuestions[position]
        // All four cards are reset to white first, so at most one stays green after the repaint.
        view.findViewById<CardView>(AppViewIds.answer1CardView).setCardBackgroundColor(
            ContextCompat.getColor(applicationContext, R.color.white)
        )
        view.findViewById<CardView>(AppViewIds.answer2CardView).setCardBackgroundColor(
            ContextCompat.getColor(applicationContext, R.color.white)
        )
        view.findViewById<CardView>(AppViewIds.answer3CardView).setCardBackgroundColor(
            ContextCompat.getColor(applicationContext, R.color.white)
        )
        view.findViewById<CardView>(AppViewIds.answer4CardView).setCardBackgroundColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.white
            )
        )
        // Tapping the already chosen option clears it. With selectAnswer 2, a tap on card 2 sets
        // it to -1, removes position + 1 and drops the answerMap entry. Restore calls skip this
        // branch, so a stored answer is repainted, not cleared.
        if (data.selectAnswer == answer && !calledInInstantiate) {
            data.selectAnswer = -1
            checkedItems.remove(position + 1)
            answerMap.remove(data.question?.id)
        } else {
            // A value outside 1..4, such as -1 when nothing is stored, matches no branch, so all
            // cards stay white.
            when (answer) {
                1 -> view.findViewById<CardView>(AppViewIds.answer1CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.green1
                    )
                )
                2 -> view.findViewById<CardView>(AppViewIds.answer2CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.green1
                    )
                )
                3 -> view.findViewById<CardView>(AppViewIds.answer3CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.green1
                    )
                )
                4 -> view.findViewById<CardView>(AppViewIds.answer4CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.green1
                    )
                )
            }
            // myAnswer defaults to -1 for taps, so the yellow border appears only when a page is
            // built with data.myAnswer.
            when (myAnswer) {
                1 -> view.findViewById<RelativeLayout>(AppViewIds.border1FrameLayout)
                    .setBackgroundResource(
                        R.drawable.border_yellow
                    )
                2 -> view.findViewById<RelativeLayout>(AppViewIds.border2FrameLayout)
                    .setBackgroundResource(
                        R.drawable.border_yellow
                    )
                3 -> view.findViewById<RelativeLayout>(AppViewIds.border3FrameLayout)
                    .setBackgroundResource(
                        R.drawable.border_yellow
                    )
                4 -> view.findViewById<RelativeLayout>(AppViewIds.border4FrameLayout)
                    .setBackgroundResource(
                        R.drawable.border_yellow
                    )
            }
            data.selectAnswer = answer
            if (!calledInInstantiate && !checkedItems.contains(position + 1)) checkedItems.add(position + 1)
            // The option is found by index answer - 1, so answer 3 records the id of options[2].
            if (!calledInInstantiate) answerMap[data.question?.id] = data.question?.options?.get(
                answer - 1
            )?.id
        }
        // The callback fires only for real taps, not while pages are being created.
        if (!calledInInstantiate) setIndicator()
        matchQuestions[position] = data
    }

    // Same as setAnswerOption4 for true/false questions (1 = true, 0 = false).
    private fun setAnswerTrueFalse(
        view: View,
        position: Int,
        answer: Int?,
        calledInInstantiate: Boolean,
        myAnswer: Int = -1
    ) {
        val data = matchQuestions[position]
        // The unselected colours are white for the true card and pink_lower for the false card.
        view.findViewById<CardView>(AppViewIds.answerTrueCardView).setCardBackgroundColor(
            ContextCompat.getColor(applicationContext, R.color.white)
        )
        view.findViewById<CardView>(AppViewIds.answerFalseCardView).setCardBackgroundColor(
            ContextCompat.getColor(applicationContext, R.color.pink_lower)
        )
        // A null answer skips the toggle and reaches answer!! below, which throws a
        // NullPointerException, so callers must pass a value.
        if (answer != null && data.selectAnswer == answer && !calledInInstantiate) {
            data.selectAnswer = -1
            checkedItems.remove(position + 1)
        } else {
            data.selectAnswer = answer!!
            // -1 matches neither branch, so both cards keep their unselected colours; only
            // checkedItems is updated on this path, and answerMap is left as it is.
            when (answer) {
                0 -> view.findViewById<CardView>(AppViewIds.answerFalseCardView)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(applicationContext, R.color.pink)
                    )
                1 -> view.findViewById<CardView>(AppViewIds.answerTrueCardView)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(applicationContext, R.color.green1)
                    )
            }
            when (myAnswer) {
                0 -> view.findViewById<RelativeLayout>(AppViewIds.borderFalseFrameLayout)
                    .setBackgroundResource(R.drawable.border_yellow)
                1 -> view.findViewById<RelativeLayout>(AppViewIds.borderTrueFrameLayout)
                    .setBackgroundResource(R.drawable.border_yellow)
            }
            if (!calledInInstantiate && !checkedItems.contains(position + 1)) checkedItems.add(position + 1)
        }
        if (!calledInInstantiate) setIndicator()
        matchQuestions[position] = data
    }

    private fun setIndicator() {
        // Sends the page count with the adapter's own checkedItems and answerMap objects, so the
        // receiver sees the same collections the adapter keeps changing.
        matchCallback.clickAnswer(count, checkedItems, answerMap, true)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are identified by the root View returned from instantiateItem.
        return view === `object` as View
    }

    override fun getCount(): Int {
        return matchQuestions.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with no parent, then attached to the pager below.
        val root = this.inflater.inflate(R.layout.layout_match_question, null)
        val data = matchQuestions[position]
        // "ONE" means four options and "TWO" means true/false; any other type leaves both layouts
        // as inflated and adds no listeners.
        if (data.question?.type == "ONE") {
            root.findViewById<LinearLayout>(AppViewIds.option4Layout).visibility = View.VISIBLE
            root.findViewById<LinearLayout>(AppViewIds.trueFalseLayout).visibility = View.GONE
            root.findViewById<AppCompatTextView>(AppViewIds.questionTextView).text =
                data.question?.text
            // Options 0 to 3 are read by index, so a "ONE" question needs at least four options.
            root.findViewById<AppCompatTextView>(AppViewIds.answer1TextView).text =
                data.question?.options?.get(0)?.text
            root.findViewById<AppCompatTextView>(AppViewIds.answer2TextView).text =
                data.question?.options?.get(1)?.text
            root.findViewById<AppCompatTextView>(AppViewIds.answer3TextView).text =
                data.question?.options?.get(2)?.text
            root.findViewById<AppCompatTextView>(AppViewIds.answer4TextView).text =
                data.question?.options?.get(3)?.text
            // Restore pass: repaints the stored selection and the user's own answer without
            // changing checkedItems or answerMap and without calling the callback.
            setAnswerOption4(root, position, data.selectAnswer, true, data.myAnswer)
            // Each listener captures this page's root and position, so a tap repaints only its own
            // page and records only its question.
            if (!keysMode) {
                root.findViewById<CardView>(AppViewIds.answer1CardView)
                    .setOnClickListener {
                        setAnswerOption4(root, position, 1, false)
                    }
                root.findViewById<CardView>(AppViewIds.answer2CardView)
                    .setOnClickListener {
                        setAnswerOption4(root, position, 2, false)
                    }
                root.findViewById<CardView>(AppViewIds.answer3CardView)
                    .setOnClickListener {
                        setAnswerOption4(root, position, 3, false)
                    }
                root.findViewById<CardView>(AppViewIds.answer4CardView)
                    .setOnClickListener {
                        setAnswerOption4(root, position, 4, false)
                    }
            }
        } else if (data.question?.type == "TWO") {
            root.findViewById<LinearLayout>(AppViewIds.option4Layout).visibility = View.GONE
            root.findViewById<LinearLayout>(AppViewIds.trueFalseLayout).visibility = View.VISIBLE
            root.findViewById<AppCompatTextView>(AppViewIds.questionTextView).text =
                data.question?.text
            setAnswerTrueFalse(root, position, data.selectAnswer, true, data.myAnswer)
            if (!keysMode) {
                root.findViewById<CardView>(AppViewIds.answerTrueCardView)
                    .setOnClickListener {
                        setAnswerTrueFalse(root, position, 1, false)
                    }
                root.findViewById<CardView>(AppViewIds.answerFalseCardView)
                    .setOnClickListener {
                        setAnswerTrueFalse(root, position, 0, false)
                    }
            }
        }
        (container as ViewPager).addView(root, 0)
        // This view is the key object that isViewFromObject matches and destroyItem removes.
        return root
    }

    /**
     * Only the view is removed; the selection stays in matchQuestions and is repainted when the
     * page is created again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable creator; createFromParcel goes through the Parcel constructor, which leaves the
     * lateinit fields unset.
     */
    companion object CREATOR : Parcelable.Creator<MatchPagerAdapter> {
        override fun createFromParcel(parcel: Parcel): MatchPagerAdapter {
            return MatchPagerAdapter(parcel)
        }

        override fun newArray(size: Int): Array<MatchPagerAdapter?> {
            return arrayOfNulls(size)
        }
    }
}
