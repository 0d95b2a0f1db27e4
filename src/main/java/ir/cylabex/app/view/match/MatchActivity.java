/*
 * Hosts the match flow in one container. It opens on the match list, or on a match's steps when
 * launched with a Match, and the fragments call back through MatchCallback to move to steps, step
 * detail, result, award text or comments. Each move goes through setTabStateFragment, which
 * replaces the shown fragment and pushes a back-stack entry for every screen but the list, so back
 * walks through them before the activity closes. Choosing a match also saves it to the local
 * database on a background thread. Most fragments are built once as fields and given their data
 * through setters just before they are shown.
 */
package ir.cylabex.app.view.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.event.match.GetQuestionListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.Answer;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.logic.webservice.response.match.Step;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.match.MyMatchEntity;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.course.comment.CommentFragment;
import ir.cylabex.app.view.match.level.result.MatchResultFragment;
import ir.cylabex.app.view.match.match.MatchFragment;
import ir.cylabex.app.view.match.match.dataholder.MatchDataHolder;
import ir.cylabex.app.view.match.matchsteps.MatchStepsFragment;
import ir.cylabex.app.view.match.stepdetail.StepDetailFragment;
import ir.cylabex.app.view.webviewer.WebViewerActivity;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MatchActivity extends BaseActivity implements MatchCallback {

    public static final Companion Companion = new Companion(null);
    /**
     * Job id that ties ResponseEvents to this screen; onEventReceived drops any event carrying a
     * different id.
     */
    private static final String JOB_ID_REQUEST_MATCH = JobIdFactory.createJobId(Companion);
    /**
     * These fragments are built when the activity is constructed, with this activity as their
     * callback, so their clicks arrive in the MatchCallback methods below.
     */
    private final MatchFragment matchFragment = MatchFragment.Companion.newInstance("MatchFragment", this);
    private final MatchStepsFragment stepsFragment = MatchStepsFragment.Companion.newInstance("Steps", this);
    private final MatchResultFragment resultFragment =
            MatchResultFragment.Companion.newInstance("MatchResultFragment", this);
    /**
     * These start empty. clickAwardButton swaps in a new showTextFragment for each text, while the
     * step detail and comment fragments are reused and get their data from setters.
     */
    private ShowTextFragment showTextFragment = ShowTextFragment.Companion.newInstance("", "");
    private StepDetailFragment stepDetailFragment = StepDetailFragment.Companion.newInstance("", this);
    private CommentFragment commentFragment = CommentFragment.Companion.newInstance("CommentFragment");

    /**
     * Last state handed to setTabStateFragment; it begins at Competition.
     */
    private TabState currentState = TabState.Competition;

    public MatchActivity() {
        super(true);
    }

    /**
     * A null data leaves the "myMatch" extra null, so init then opens the match list.
     */
    public static void start(Context context, Match data) {
        Companion.start(context, data);
    }

    /**
     * Runs on the main thread. Only a GetQuestionListSuccessEvent with the matching job id is
     * acted on, and then it is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(ResponseEvent event) {
        if (Intrinsics.areEqual(event.getJobId(), JOB_ID_REQUEST_MATCH)) {
            if (event instanceof GetQuestionListSuccessEvent) {
                System.out.println(event);
            }
        }
    }

    /**
     * Picks the first screen from the "myMatch" extra: with a Match, the steps fragment receives
     * it and is shown; otherwise the match list is shown. This first screen gets no back-stack
     * entry, so back from it leaves the activity.
     */
    private void init() {
        Serializable serializableExtra = getIntent().getSerializableExtra("myMatch");
        FragmentTransaction transaction;
        BaseFragment fragment;

        if (serializableExtra != null) {
            // The extra is cast without a type check, so a Serializable that is not a Match throws
            // ClassCastException here.
            Match myMatch = (Match) serializableExtra;
            this.stepsFragment.setMatch(myMatch);
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = stepsFragment;
        } else {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = matchFragment;
        }

        // Copies restored into the container after recreation, and the back stack that re-adds
        // them, are dropped before the fresh fragment is added.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        removeRestoredFragments(transaction, R.id.containerFrameLayout)
                .add(R.id.containerFrameLayout, fragment)
                .commit();
    }

    /**
     * Animations are set before the replacement for every state. Only Competition omits
     * addToBackStack; every other state passes a tag. currentState changes here, before the caller
     * calls commit(). The transaction is returned unfinished, and every caller here commits it.
     */
    private FragmentTransaction setTabStateFragment(TabState tabState) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The two-argument form sets only the enter and exit animations, so popping the back stack
        // plays none.
        trans.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);

        switch (tabState) {
            case Competition:
                trans.replace(R.id.containerFrameLayout, matchFragment);
                break;
            case Steps:
                trans.replace(R.id.containerFrameLayout, stepsFragment)
                        .addToBackStack("Steps");
                break;
            case StepDetail:
                trans.replace(R.id.containerFrameLayout, stepDetailFragment)
                        .addToBackStack("stepDetailFragment");
                break;
            case ResultStep:
                trans.replace(R.id.containerFrameLayout, resultFragment)
                        .addToBackStack("resultFragment");
                break;
            case ShowText:
                trans.replace(R.id.containerFrameLayout, showTextFragment)
                        .addToBackStack("showTextFragment");
                break;
            case Comment:
                trans.replace(R.id.containerFrameLayout, commentFragment)
                        .addToBackStack("commentFragment");
                break;
        }

        this.currentState = tabState;
        return trans;
    }

    @Override
    public void onBackPressed() {
        // Pops one screen while entries remain. Example: from the list, clickMatch pushes Steps (1
        // entry) and goToStepDetail pushes StepDetail (2). Back shows Steps, back again shows the
        // list, and a third back reaches super and closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);

        setSupportActionBar((Toolbar) findViewById(AppViewIds.toolbar));

        init();
    }

    @Override
    public void clickMatch(MatchDataHolder item) {
        stepsFragment.setMatch(item.getMatch());
        Match match = item.getMatch();
        Intrinsics.checkNotNull(match);
        addMatchToDB(match);

        // The save is not awaited before the screen changes.
        setTabStateFragment(TabState.Steps).commit();
    }

    @Override
    public void onComment(long id) {
        // The id is set before the commit, so the reused comment fragment already holds it when
        // shown.
        commentFragment.setMatchStepId(id);
        setTabStateFragment(TabState.Comment).commit();
    }

    @Override
    public void onBack() {
        // Takes the same path as the system back button, so a fragment's back action pops the
        // stack in the same way.
        onBackPressed();
    }

    @Override
    public void goToStepDetail(Step step, Match match, boolean isLastStep) {
        // The step is set before the null check on match, so a null match throws only after the
        // fragment already holds the new step.
        stepDetailFragment.setStep(step);
        StepDetailFragment stepDetailFragment = this.stepDetailFragment;
        Intrinsics.checkNotNull(match);
        stepDetailFragment.setMatch(match);
        stepDetailFragment.setLastStep(isLastStep);
        setTabStateFragment(TabState.StepDetail).commit();
    }

    @Override
    public void onResultStep(Answer result, boolean isLastStep) {
        resultFragment.setPageType("MATCH");
        resultFragment.setLastStep(isLastStep);
        setTabStateFragment(TabState.ResultStep).commit();
        // commit() only schedules the replacement; the result is handed over 200 ms later through
        // a Handler on the calling thread's looper.
        new Handler().postDelayed(() -> resultFragment.setResult(result), 200);
    }

    @Override
    public void clickAwardButton(String describeAward) {
        // An empty description opens the bundled award help page in WebViewerActivity. Any other
        // text, such as "First place wins", is shown in a new ShowTextFragment titled with the
        // same help string. A null description throws on length().
        if (describeAward.length() == 0) {
            WebViewerActivity.Companion companion1 = WebViewerActivity.Companion;
            Context applicationContext = getApplicationContext();
            String orez = getString(R.string.help_match_award);
            companion1.start(applicationContext, orez, "file:///android_asset/raw/help_match_award.html", null);
        } else {
            ShowTextFragment.Companion companion = ShowTextFragment.Companion;
            String orez = getString(R.string.help_match_award);
            // The field is replaced each time, so setTabStateFragment always shows the latest
            // text.
            showTextFragment = companion.newInstance(orez, describeAward);
            setTabStateFragment(TabState.ShowText).commit();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * One value for each screen that setTabStateFragment can put in the container.
     */
    public enum TabState {
        Competition,
        Steps,
        StepDetail,
        ResultStep,
        ShowText,
        Comment;
    }

    /**
     * Copies the match into a MyMatchEntity, with the multimedia URL (or null) and the JSON form,
     * and inserts it through myMatchDao inside a database transaction. The work is a Kotlin
     * Function1 handed to Anko's doAsync, which runs it off the calling thread.
     */
    private void addMatchToDB(final Match match) {
        final class AddMatchToDbTask extends Lambda implements Function1 {
            final Match match;

            AddMatchToDbTask(Match match) {
                super(1);
                this.match = match;
            }

            /**
             * doAsync calls this untyped invoke; it casts the argument, forwards it to the typed
             * overload and returns Unit, as Kotlin function types expect.
             */
            @Override
            public Object invoke(Object doAsync) {
                invoke((org.jetbrains.anko.AnkoAsyncContext<MatchActivity>) doAsync);
                return Unit.INSTANCE;
            }

            public final void invoke(org.jetbrains.anko.AnkoAsyncContext<MatchActivity> doAsync) {
                // The database is obtained from the application context.
                AppDatabase database = AppDatabase.Companion.getInstance(getApplicationContext());

                database.runInTransaction(
                        () -> {
                            BaseDao dao = database.myMatchDao();
                            dao.insert(
                                    new MyMatchEntity(
                                            match.getId(),
                                            match.getTitle(),
                                            (match.getMultimedia() != null) ? match.getMultimedia().getUrl() : null,
                                            match.getDescription(),
                                            match.getTeacher(),
                                            match.getPrice(),
                                            match.getPaymentType(),
                                            match.getUserStartTime(),
                                            match.getStartTime(),
                                            match.getExpireTime(),
                                            match.getMaxFeasibleDays(),
                                            match.getStepSize(),
                                            match.getPassGrade(),
                                            match.getMinDelayQuiz(),
                                            match.getSectionBuy(),
                                            match.getCertificateAllowed(),
                                            match.getStarting(),
                                            match.getPassed(),
                                            match.getQuizAllowed(),
                                            match.getDoing(),
                                            match.getExpired(),
                                            match.toJson()
                                    )
                            );
                        }
                );
            }
        }

        // doAsync returns at once, and the insert runs later on a background thread.
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new AddMatchToDbTask(match));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getJOB_ID_REQUEST_MATCH() {
            return JOB_ID_REQUEST_MATCH;
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this one. The match
         * goes in the "myMatch" extra that init reads.
         */
        public final void start(Context context, Match data) {
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, MatchActivity.class, new kotlin.Pair[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.putExtra("myMatch", data));
        }
    }
}
