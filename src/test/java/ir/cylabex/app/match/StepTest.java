/*
 * Robolectric tests that follow a match step through its lesson link, its four-question exam, the
 * result screen and the answer key, against the test backend. openSteps signs in and walks
 * MatchActivity from the match list to the Spring match's steps, and openFirstStep goes on to the
 * first step's detail. startExam builds MatchQuestionActivity from the intent the step's exam
 * button records. answerAll then picks an option on each page using RIGHT, and result() finds the
 * result fragment. The first test passes the exam and checks the key, the stopped clock, the
 * reloaded step and the score. The second test fails the exam and checks that the exam can't be
 * retaken at once.
 */
package ir.cylabex.app.match;

import static ir.cylabex.app.TestBackend.waitFor;
import static ir.cylabex.app.match.MatchesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity;
import ir.cylabex.app.view.match.MatchActivity;
import ir.cylabex.app.view.match.level.MatchQuestionActivity;
import ir.cylabex.app.view.match.level.result.MatchResultFragment;
import ir.cylabex.app.view.match.matchsteps.MatchStepsFragment;
import ir.cylabex.app.view.match.stepdetail.StepDetailFragment;

/** A step's lesson, its exam, the result and the answer key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class StepTest {
    /** The first step's quiz: question text to the 1-based number of its right option. */
    static final Map<String, Integer> RIGHT = Map.of("Where does a river usually start?", 2, "What comes after 19?", 2,
            "What is 2 x 5?", 2, "Which is a colour?", 1);
    /**
     * Card for option n sits at index n-1, so option 1 is answer1CardView.
     */
    private static final int[] CARDS = {R.id.answer1CardView, R.id.answer2CardView, R.id.answer3CardView, R.id.answer4CardView};

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MatchActivity> matches;
    /**
     * Fields so close() can destroy whatever was built; null when unused.
     */
    private ActivityController<MatchQuestionActivity> exam;

    @Before
    public void fresh() {
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
    }

    @After
    public void close() {
        // The exam is opened from the match screen, so it goes first.
        if (exam != null) exam.pause().stop().destroy();
        if (matches != null) matches.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    /**
     * Returns the fragment currently in the container frame, or null when none is there;
     * UploadSurveyTest reuses it.
     */
    static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
    }

    /** Signs in, opens the Spring match from the list and waits for its three steps. */
    View openSteps(int user) throws Exception {
        TestBackend.signIn(app, user, "secret-user-" + user);
        // Built with no intent, so the activity starts on the match list.
        matches = Robolectric.buildActivity(MatchActivity.class).setup();
        MatchActivity activity = matches.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        MatchesTest.row(list, "Spring Reading Match").performClick();
        // The fragment can be attached before its view exists, so the wait also needs a view; the
        // next line reads it.
        waitFor(() -> shown(activity) instanceof MatchStepsFragment && shown(activity).getView() != null);
        RecyclerView steps = shown(activity).getView().findViewById(R.id.recyclerView);
        // Rows are bound after the steps load; the Spring match has three.
        waitFor(() -> steps.getChildCount() == 3);
        return shown(activity).getView();
    }

    /** Opens the Spring match's steps and taps the first one with a finger. */
    View openFirstStep(int user) throws Exception {
        RecyclerView steps = openSteps(user).findViewById(R.id.recyclerView);
        MatchActivity activity = matches.get();
        TestBackend.tap(steps.getChildAt(0), steps.getChildAt(0));
        // Same two-part wait as in openSteps, for the step detail screen.
        waitFor(() -> shown(activity) instanceof StepDetailFragment && shown(activity).getView() != null);
        return shown(activity).getView();
    }

    /** Taps "take exam" and opens the quiz screen it asks for. */
    MatchQuestionActivity startExam(View step) {
        step.findViewById(R.id.visitExperimentButton).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks the target before building it, so a wrong screen fails here instead of during
        // setup.
        assertEquals(MatchQuestionActivity.class.getName(), intent.getComponent().getClassName());
        exam = Robolectric.buildActivity(MatchQuestionActivity.class, intent).setup();
        ViewPager pager = exam.get().findViewById(R.id.viewPager);
        // Four pages, one per question in RIGHT; the adapter is set only after the questions load.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return exam.get();
    }

    /** Answers every question: right ones with their right option, else the option after it. */
    static void answerAll(MatchQuestionActivity activity, boolean right) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int p = 0; p < 4; p++) {
            // Jumps without a smooth scroll; idling the main looper then lays out the page so
            // scrollX matches it before pageOf runs.
            pager.setCurrentItem(p, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = pageOf(pager);
            // A question text missing from RIGHT gives null, and unboxing it throws.
            int option = RIGHT.get(text(page, R.id.questionTextView));
            // A wrong pick uses option % 4 as the index, the card after the right one, wrapping
            // around: right option 2 gives index 2 (answer3), right option 4 gives index 0
            // (answer1). It never equals option - 1.
            page.findViewById(CARDS[right ? option - 1 : option % 4]).performClick();
        }
    }

    /**
     * ViewPager keeps neighbouring pages as children too; with pages laid side by side, the shown
     * one has its left edge at scrollX, and a zero width means a child not laid out yet.
     */
    static View pageOf(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.getWidth() > 0) return child;
        }
        throw new AssertionError("no page on screen");
    }

    static View result(MatchQuestionActivity activity) {
        // Searches every fragment of the activity, not only one container, and fails when no
        // result fragment is present.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchResultFragment) return f.getView();
        }
        throw new AssertionError("no result");
    }

    @Test
    public void readTheLessonPassTheExamThenSeeTheResultAndTheKey() throws Exception {
        View step = openFirstStep(3);
        step.findViewById(R.id.visitLessonButton).performClick();
        Intent lesson = shadowOf(app).getNextStartedActivity();
        // Only the requested reader screen is checked; it is never built.
        assertEquals(OnePageBookReaderActivity.class.getName(), lesson.getComponent().getClassName());

        MatchQuestionActivity quiz = startExam(step);
        answerAll(quiz, true);
        quiz.findViewById(R.id.sendAnswersButton).performClick();
        // The total appears once the server's result has arrived, so the wait keys on it.
        waitFor(() -> "4".equals(text(result(quiz), R.id.totalQuestionTextView)));
        View result = result(quiz);
        assertEquals("4", text(result, R.id.trueAnswerTextView));
        assertEquals("0", text(result, R.id.falseAnswerTextView));
        assertEquals("Well done, this step is passed.", text(result, R.id.youWinTextView));
        assertEquals(View.VISIBLE, result.findViewById(R.id.keyMatchFrameLayout).getVisibility());

        // The key shows the questions again with the sent answers, and no send button.
        result.findViewById(R.id.keyMatchFrameLayout).performClick();
        // Lets the key screen's switch run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, quiz.findViewById(R.id.sendAnswersCardView).getVisibility());
        // The sent exam's clock stops: running out later sends nothing again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNotEquals("پایان", ((TextView) quiz.findViewById(R.id.countdownTextView)).getText().toString());
        // Leaves the key view before the result's next button is used.
        quiz.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // "Next" tells the step screen, which reloads the step from the server: now passed.
        result.findViewById(R.id.nextStepButton).performClick();
        // Next closes the quiz screen at once.
        assertTrue(quiz.isFinishing());
        // Right after the click the result button is still hidden; it shows only after the step
        // reloads, so the reload is what makes it appear.
        assertEquals(View.GONE, step.findViewById(R.id.resultButton).getVisibility());
        waitFor(() -> step.findViewById(R.id.resultButton).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, step.findViewById(R.id.visitExperimentButton).getVisibility());
        step.findViewById(R.id.resultButton).performClick();
        // 300 ms of looper time lets the screen that the result button opens reach the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View old = shown(matches.get()).getView();
        assertEquals("4", text(old, R.id.trueAnswerTextView));

        // The steps screen opened again counts the passed steps in the score: the exam 20, the seeded vote 5.
        matches.pause().stop().destroy();
        assertEquals("امتیاز شما: 25", text(openSteps(3), R.id.yourScoreTextView));
    }

    @Test
    public void aFailedExamWaitsBeforeItCanBeTakenAgain() throws Exception {
        // A different user from the passing test, so that test's pass doesn't show up here.
        View step = openFirstStep(4);
        MatchQuestionActivity quiz = startExam(step);
        // With false every answer is wrong, so all four count as false.
        answerAll(quiz, false);
        quiz.findViewById(R.id.sendAnswersButton).performClick();
        waitFor(() -> "4".equals(text(result(quiz), R.id.falseAnswerTextView)));
        assertEquals("Not passed; read the lesson and try again.", text(result(quiz), R.id.youWinTextView));
        result(quiz).findViewById(R.id.nextStepButton).performClick();

        // The step comes back "quiz delay denied": the exam button only explains the wait.
        waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle() && ((TextView) step.findViewById(R.id.visitExperimentButton)).getCurrentTextColor()
                == app.getColor(R.color.gray));
        step.findViewById(R.id.visitExperimentButton).performClick();
        // startExam already took the earlier exam intent, so null here means this click asked for
        // no new screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
