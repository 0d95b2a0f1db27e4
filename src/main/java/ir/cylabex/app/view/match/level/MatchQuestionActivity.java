/*
 * Runs one quiz step of a match as two tabs, a question fragment and a result fragment, that share
 * one container and are switched by showing one and hiding the other. Launch extras configure both
 * fragments, and the fragments report back through MatchQuestionCallback: onSetAnswerResult moves
 * to the result tab and onShowKeyMatch returns to the questions in key mode. onCreate must read
 * the title before initView, because every switch to the Question tab writes that title into the
 * header. The back button walks this flow in reverse: key mode returns to the result, and leaving
 * from the result posts a WinOrFail event.
 */
package ir.cylabex.app.view.match.level;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.match.Answer;
import ir.cylabex.app.logic.webservice.response.match.WinOrFail;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.match.level.question.MatchQuestionFragment;
import ir.cylabex.app.view.match.level.result.MatchResultFragment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetTextI18n")
public final class MatchQuestionActivity extends BaseActivity implements MatchQuestionCallback {
    /**
     * Static holder for the launch helper, kept next to the activity's own start method.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Built at construction with this activity as its callback; the same instance is added once
     * and then only shown or hidden.
     */
    private final MatchQuestionFragment questionFragment = MatchQuestionFragment.Companion.newInstance("MatchQuestionFragment", this);
    private final MatchResultFragment resultFragment = MatchResultFragment.Companion.newInstance("MatchResultFragment", this);
    /**
     * Header text for the Question tab, read from the "title" extra in onCreate.
     */
    private String title;
    /**
     * Tab last applied by setTabStateFragment; starts as Question.
     */
    private TabState currentState = TabState.Question;
    /**
     * Set by onShowKeyMatch so that the next back press returns to the Result tab instead of
     * leaving the question view.
     */
    private boolean keyMode;

    public enum TabState {
        Question,
        Result
    }
    public MatchQuestionActivity() {
        super(true);
    }

    /**
     * Java-friendly entry point that forwards every argument to Companion.start.
     */
    public static void start(Context context, String title, Long matchId, Long stepId, Long quizId, Boolean lastStep, String passStepMsg, String failStepMsg, String pageType) {
        Companion.start(context, title, matchId, stepId, quizId, lastStep, passStepMsg, failStepMsg, pageType);
    }

    private void initView() {
        // A missing stepId reads as 0, and 0 also marks the final course two lines below.
        long stepId = getIntent().getLongExtra("stepId", 0);
        // Missing matchId or quizId fall back to 1.
        this.questionFragment.setIds(getIntent().getLongExtra("matchId", 1), stepId, getIntent().getLongExtra("quizId", 1));
        this.resultFragment.setPageType(getIntent().getStringExtra("pageType"));
        // Example: started with no stepId extra, stepId is 0, so the result fragment is told this
        // is the final course.
        this.resultFragment.setFinalCourse(stepId == 0);
        this.resultFragment.setLastStep(getIntent().getBooleanExtra("lastStep", false));
        this.resultFragment.setPassStepMsg(getIntent().getStringExtra("passStepMsg"));
        this.resultFragment.setFailStepMsg(getIntent().getStringExtra("failStepMsg"));
        // Both fragments are added in one transaction before any show or hide, since every tab
        // switch assumes both are already added.
        // Copies restored into the container after recreation are dropped in the same transaction.
        removeRestoredFragments(getSupportFragmentManager().beginTransaction(), R.id.containerFrameLayout).add(R.id.containerFrameLayout, this.questionFragment).add(R.id.containerFrameLayout, this.resultFragment).commit();
        // Queued after the add transaction, so both fragments exist when this one shows the
        // question and hides the result.
        setTabStateFragment(TabState.Question).commit();
    }

    /**
     * Builds the tab switch but leaves the commit to the caller; it also updates the header text
     * and currentState at once, before the transaction runs.
     */
    private FragmentTransaction setTabStateFragment(TabState tabState) {
        // Clears every back stack entry so each tab switch starts from the base state; the pop is
        // queued ahead of the transaction returned below.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        beginTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
        switch (tabState) {
            case Question:
                beginTransaction.show(this.questionFragment);
                beginTransaction.hide(this.resultFragment);
                ((AppCompatTextView) findViewById(AppViewIds.titleTextView)).setText(this.title);
                break;
            case Result:
                beginTransaction.hide(this.questionFragment);
                beginTransaction.show(this.resultFragment);
                ((AppCompatTextView) findViewById(AppViewIds.titleTextView)).setText(getString(R.string.matches_result));
                break;
        }
        this.currentState = tabState;
        return beginTransaction;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Throws if checkedItems or answerMap is null; nothing else happens here.
     */
    @Override
    public void clickAnswer(int i, ArrayList<Integer> checkedItems, Map<Long, Long> answerMap, boolean checked) {
        Intrinsics.checkNotNullParameter(checkedItems, "checkedItems");
        Intrinsics.checkNotNullParameter(answerMap, "answerMap");
    }

    /**
     * Checks run in a fixed order: key mode first, then the back stack, then which tab is visible.
     */
    @Override
    public void onBackPressed() {
        TabState tabState;
        // Back from the key view returns to the Result tab and clears the flag.
        if (this.keyMode) {
            this.keyMode = false;
            tabState = TabState.Result;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            return;
        } else if (!this.resultFragment.isHidden()) {
            EventBus.getDefault().post(new WinOrFail(this.resultFragment.getWinUser(), this.resultFragment.isFinalCourse(), this.resultFragment.isLastStep()));
            finish();
            return;
        } else if (!this.questionFragment.isHidden()) {
            super.onBackPressed();
            return;
        } else {
            // When neither fragment is visible, the Question tab is restored.
            tabState = TabState.Question;
        }
        setTabStateFragment(tabState).commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, which needs the container and the title view.
        setContentView((int) R.layout.activity_match_question);
        String stringExtra = getIntent().getStringExtra("title");
        // Throws if the "title" extra is missing; Companion.start rejects a null title for the
        // same reason.
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"title\")");
        this.title = stringExtra;
        initView();
    }

    @Override
    public void onSetAnswerResult(Answer answer) {
        // The tab commit is queued, so setResult below reaches the fragment before the show takes
        // effect.
        setTabStateFragment(TabState.Result).commit();
        // Throws on a null answer, after the switch to Result has already been committed.
        Intrinsics.checkNotNull(answer);
        this.resultFragment.setResult(answer);
    }

    @Override
    public void onShowKeyMatch() {
        // Set before the switch, so a back press from the key view lands on Result.
        this.keyMode = true;
        setTabStateFragment(TabState.Question).commit();
        // Runs on the question fragment right after its show is queued.
        this.questionFragment.createKeyArray();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Packs the eight arguments as extras under the keys that onCreate and initView read.
         */
        public final void start(Context context, String title, Long matchId, Long stepId, Long quizId, Boolean lastStep, String passStepMsg, String failStepMsg, String pageType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(title, "title");
            Intent intent = AnkoInternals.createIntent(context, MatchQuestionActivity.class, new Pair[]{TuplesKt.to("title", title), TuplesKt.to("matchId", matchId), TuplesKt.to("stepId", stepId), TuplesKt.to("quizId", quizId), TuplesKt.to("lastStep", lastStep), TuplesKt.to("passStepMsg", passStepMsg), TuplesKt.to("failStepMsg", failStepMsg), TuplesKt.to("pageType", pageType)});
            // NEW_TASK lets callers start the screen from a non-Activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
