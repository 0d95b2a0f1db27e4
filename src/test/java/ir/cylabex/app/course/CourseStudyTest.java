/*
 * Checks three study flows of a joined course under Robolectric: a step quiz run in its own
 * MatchQuestionActivity, the workbook of a passed course, and the comment screen with sending,
 * replying and reporting. Each test starts from a fresh Pages helper and signs in a different user
 * from the test backend. When the quiz activity is built, close tears it down before the course
 * screen. The static helpers find the visible participate button, answer a quiz question by
 * matching its text, and locate the result fragment.
 */
package ir.cylabex.app.course;

import static ir.cylabex.app.course.Pages.rowWith;
import static ir.cylabex.app.course.Pages.text;
import static ir.cylabex.app.course.Pages.texts;
import static ir.cylabex.app.course.Pages.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.view.course.comment.CommentFragment;
import ir.cylabex.app.view.course.workbook.WorkBookFragment;
import ir.cylabex.app.view.match.level.MatchQuestionActivity;
import ir.cylabex.app.view.match.level.result.MatchResultFragment;

/** Jobs 49, 51 and 53: a step quiz, the workbook, and the course's comments, replies and reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CourseStudyTest {
    /** The first step's quiz in order, with the right option (1..4) of each question. */
    private static final List<String> QUESTIONS = List.of("How many days are in a week?", "What is 3 + 4?",
            "Which one is an even number?", "How many months are in a year?");
    /**
     * RIGHT[i] is the 1-based correct option for QUESTIONS.get(i). For example, question 1, "What
     * is 3 + 4?", maps to 2, so answer taps CARDS[1], the second card.
     */
    private static final int[] RIGHT = {3, 2, 3, 3};
    /**
     * Indexed by option minus one, so the order must stay answer1 to answer4.
     */
    private static final int[] CARDS = {R.id.answer1CardView, R.id.answer2CardView, R.id.answer3CardView, R.id.answer4CardView};

    private final Application app = RuntimeEnvironment.getApplication();
    private Pages pages;
    /**
     * Built by hand from the captured intent, because Robolectric only records started activities.
     * It is null until the quiz test creates it.
     */
    private ActivityController<MatchQuestionActivity> quiz;

    @Before
    public void fresh() throws Exception {
        pages = new Pages(app);
    }

    @After
    public void close() {
        // Tears down the quiz before Pages closes the course screen; tests that never open a quiz
        // skip this.
        if (quiz != null) quiz.pause().stop().destroy();
        pages.close();
    }

    /**
     * Returns the participate button of the first row that has one visible. Rows that contain the
     * id but keep it hidden are skipped, and the test fails when none is visible.
     */
    static View footerWithButton(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.participateCourseButton);
            if (button != null && button.getVisibility() == View.VISIBLE) return button;
        }
        throw new AssertionError("no participate button");
    }

    /** Shows the question and taps its right option. */
    static void answer(ViewPager pager, int question) {
        // Jumping without animation and then idling the main looper lets the pager create and lay
        // out the target page before its children are searched.
        pager.setCurrentItem(question, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's children are the pages it keeps built, not laid out in question order, so
        // the page is found by its question text rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (QUESTIONS.get(question).equals(text(page, R.id.questionTextView))) {
                page.findViewById(CARDS[RIGHT[question] - 1]).performClick();
                return;
            }
        }
        throw new AssertionError("no page for question " + question);
    }

    View result() {
        // Takes the view of the first MatchResultFragment in the quiz activity. The test fails
        // with an assertion, rather than getting null, when no such fragment exists.
        for (Fragment f : quiz.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchResultFragment) return f.getView();
        }
        throw new AssertionError("no result");
    }

    @Test
    public void aStepQuizSendsOnlyWhenEveryQuestionIsAnsweredAndShowsTheServersResult() throws Exception {
        // User 5 joins, and the joined page shows eight rows.
        View page = pages.join(5, "Reading Basics", 8);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        rowWith(list, R.id.descriptionTextView, "Why we read").performClick();
        // Opening the first step grows the list from eight to ten rows, among them the footer with
        // the quiz button.
        until(() -> list.getChildCount() == 10);
        footerWithButton(list).performClick();
        // The tap starts the quiz through an intent, which is captured and reused to build the
        // activity so the quiz gets the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchQuestionActivity.class.getName(), intent.getComponent().getClassName());
        quiz = Robolectric.buildActivity(MatchQuestionActivity.class, intent).setup();
        ViewPager pager = quiz.get().findViewById(R.id.viewPager);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);

        // Answers questions 0 to 2 and leaves the last one open. Sending must then be refused with
        // a toast, and the pager moves to the unanswered question at index 3.
        for (int q = 0; q < 3; q++) answer(pager, q);
        quiz.get().findViewById(R.id.sendAnswersButton).performClick();
        assertEquals(app.getString(R.string.answer_all_of_question), ShadowToast.getTextOfLatestToast());
        assertEquals(3, pager.getCurrentItem());

        answer(pager, 3);
        quiz.get().findViewById(R.id.sendAnswersButton).performClick();
        // The result fragment appears only after the server replies, so the test waits for its
        // total of 4 before reading the other fields.
        until(() -> "4".equals(text(result(), R.id.totalQuestionTextView)));
        View shown = result();
        assertEquals("4", text(shown, R.id.trueAnswerTextView));
        assertEquals("0", text(shown, R.id.falseAnswerTextView));
        assertEquals("Well done, this step is passed.", text(shown, R.id.youWinTextView));

        // Leaving the result reloads the steps: the first one is passed with the full score.
        shown.findViewById(R.id.nextStepButton).performClick();
        // Back on the course page the list returns to eight rows, and the first score row ends
        // with the full score. This shows the steps were fetched again.
        until(() -> list.getChildCount() == 8 && texts(list, R.id.scoreLessonTextView).get(0).endsWith(" 100.0/100"));
    }

    @Test
    public void aPassedCourseShowsItsWorkbook() throws Exception {
        // For user 2 the eighth row, index 7, holds the workbook card.
        View page = pages.join(2, "Reading Basics", 8);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.getChildAt(7).findViewById(R.id.workbookCardView).performClick();
        View workbook = pages.until(WorkBookFragment.class);
        RecyclerView rows = workbook.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() == 5);
        // The first row is a header with an empty lesson text and the raw score label. The other
        // rows are steps "1" and "3", the final quiz and the course row, and the course total
        // reads 20.
        assertEquals(List.of("", "1", "3", "Final quiz", "Reading Basics"), texts(rows, R.id.lessonTextView));
        assertEquals(app.getString(R.string.raw_score), text(rows.getChildAt(0), R.id.scoreTextView));
        assertEquals("20", text(workbook, R.id.courseScoreTextView));
    }

    @Test
    public void aBlankCommentIsRefusedAndASentOneIsListed() throws Exception {
        // User 6 sees two existing comments. Three rows means one row has no comment text, and
        // texts skips it.
        View page = pages.join(6, "Reading Basics", 8);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.commentsButton).performClick();
        View comments = pages.until(CommentFragment.class);
        RecyclerView rows = comments.findViewById(R.id.commentRecyclerView);
        until(() -> rows.getChildCount() == 3);
        assertEquals(List.of("Great course for beginners.", "Welcome to the course."), texts(rows, R.id.commentTextView));

        EditText field = comments.findViewById(R.id.commentEditText);
        // Sending with the field empty sets an error on the field instead of sending anything.
        comments.findViewById(R.id.sendImageView).performClick();
        assertEquals(app.getString(R.string.comments_not_blank), field.getError().toString());

        field.setText("Clear and useful.");
        comments.findViewById(R.id.sendImageView).performClick();
        // The new comment adds one row and is listed before the older ones.
        until(() -> rows.getChildCount() == 4);
        assertEquals(app.getString(R.string.send_message_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Clear and useful.", "Great course for beginners.", "Welcome to the course."),
                texts(rows, R.id.commentTextView));

        // A reply goes under its comment; a report only tells the user it was sent.
        View great = rowWith(rows, R.id.commentTextView, "Great course for beginners.");
        // Tapping answer under a comment shows the reply-to bar. The next send becomes a reply
        // shown in that comment's reply text, and the bar hides again.
        great.findViewById(R.id.answerTextView).performClick();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.replyToRelativeLayout).getVisibility());
        field.setText("Thanks, it helped me.");
        comments.findViewById(R.id.sendImageView).performClick();
        // The row is looked up again on every poll because the list can rebind its rows after the
        // reply, which would leave an earlier reference stale.
        until(() -> text(rowWith(rows, R.id.commentTextView, "Great course for beginners."), R.id.replayTextView)
                .contains("Thanks, it helped me."));
        assertEquals(View.GONE, comments.findViewById(R.id.replyToRelativeLayout).getVisibility());

        rowWith(rows, R.id.commentTextView, "Great course for beginners.").findViewById(R.id.reportTextView).performClick();
        // The report's dialog may appear only after the looper runs, so the test waits until the
        // dialog and its send button exist.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sendButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
        until(() -> app.getString(R.string.report_to_admin).equals(ShadowToast.getTextOfLatestToast()));
    }
}
