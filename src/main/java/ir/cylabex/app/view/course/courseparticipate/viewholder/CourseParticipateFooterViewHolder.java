/*
 * Binds the footer row of a course step, which has two modes chosen by showButtonInFooter. In
 * button mode it shows the quiz time window and styles the participate button. A click on that
 * button either starts MatchQuestionActivity or shows why the quiz cannot start, with
 * checkQuizState judging the quiz state and showing its own toasts. In summary mode it shows the
 * score, attached files and quiz coefficient, and greys the card for unbought courses. The card
 * color captured at construction is written back by either mode whenever it does not set grey, so
 * a recycled row does not keep a stale color.
 */
package ir.cylabex.app.view.course.courseparticipate.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.course.CourseParticipate;
import ir.cylabex.app.logic.webservice.response.match.QuizState;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateFooterDataHolder;
import ir.cylabex.app.view.match.level.MatchQuestionActivity;

public final class CourseParticipateFooterViewHolder extends PrimeViewHolder<CourseParticipateFooterDataHolder> {

    /**
     * Card background as defined by the layout, read once before any bind; restored whenever the
     * card should not be grey.
     */
    private final ColorStateList defaultCardColor;

    public CourseParticipateFooterViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_participate_footer);
        defaultCardColor = ((CardView) itemView.findViewById(AppViewIds.cardView)).getCardBackgroundColor();
    }

    /**
     * NOTHING returns true. NOT_STARTED, EXPIRED, MAX_COUNT and ADMIN_DENY each show their toast
     * and return false. Any other QuizState constant returns false without a toast. A string that
     * names no constant makes valueOf throw IllegalArgumentException, and the method returns true.
     * Example: "EXPIRED" toasts the expiry text and yields false.
     */
    private boolean checkQuizState(Context applicationContext, String quizState) {
        try {
            switch (QuizState.valueOf(quizState)) {
                case NOT_STARTED:
                    // The toast is skipped when no context is given, but the returned value is the
                    // same.
                    if (applicationContext != null)
                        Toast.makeText(applicationContext, R.string.course_not_start, Toast.LENGTH_SHORT).show();
                    return false;
                case EXPIRED:
                    if (applicationContext != null)
                        Toast.makeText(applicationContext, R.string.course_expire1, Toast.LENGTH_SHORT).show();
                    return false;
                case MAX_COUNT:
                    if (applicationContext != null)
                        Toast.makeText(applicationContext, R.string.course_max_count, Toast.LENGTH_SHORT).show();
                    return false;
                case ADMIN_DENY:
                    if (applicationContext != null)
                        Toast.makeText(applicationContext, R.string.management_system, Toast.LENGTH_SHORT).show();
                    return false;
                case NOTHING:
                    return true;
            }
            // Reached only by QuizState constants not handled above.
            return false;
        } catch (IllegalArgumentException e) {
            // an unrecognised state does not block the quiz
            return true;
        }
    }

    @Override
    protected void bindDataToView(@NotNull final CourseParticipateFooterDataHolder dataHolder) {
        final View itemView = this.itemView;
        // Without course data the row keeps whatever a previous bind left in its views.
        final CourseParticipate courseParticipate = dataHolder.getCourseParticipate();
        if (courseParticipate == null)
            return;

        // Button mode resets the card to its layout color, since summary mode may have greyed this
        // recycled view.
        if (courseParticipate.getShowButtonInFooter()) {
            ((CardView) itemView.findViewById(AppViewIds.cardView)).setCardBackgroundColor(defaultCardColor);
            ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setVisibility(View.VISIBLE);
            ((LinearLayout) itemView.findViewById(AppViewIds.summeryLayout)).setVisibility(View.GONE);

            // The window is shown only when start and end are both present and positive millis;
            // otherwise the text is hidden so a recycled row shows no stale dates.
            if (    courseParticipate.getQuiz() != null &&
                    courseParticipate.getQuiz().getEndTime() != null && courseParticipate.getQuiz().getEndTime() > 0 &&
                    courseParticipate.getQuiz().getStartTime() != null && courseParticipate.getQuiz().getStartTime() > 0
                    ) {
                // One calendar is reused, so the start date is formatted before the end time
                // overwrites it.
                PersianCalendar persianCalender = new PersianCalendar();
                persianCalender.setTimeInMillis(courseParticipate.getQuiz().getStartTime());
                final String startTime = persianCalender.getFormattedDate();
                persianCalender.setTimeInMillis(courseParticipate.getQuiz().getEndTime());
                final String endTime = persianCalender.getFormattedDate();

                ((AppCompatTextView) itemView.findViewById(AppViewIds.quizStateTextView)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) itemView.findViewById(AppViewIds.quizStateTextView)).setText(itemView.getContext().getString(R.string.start_time) + " " + startTime + "\n" + itemView.getContext().getString(R.string.end_time) + " " + endTime);

            }else {
                ((AppCompatTextView) itemView.findViewById(AppViewIds.quizStateTextView)).setVisibility(View.GONE);
            }

            // Checks run in the order expired, not allowed, already passed, then quiz state, and
            // the first match decides. For example, an expired course that was also passed shows
            // only the expiry message. Every branch sets a new listener, replacing any left by an
            // earlier bind.
            if (courseParticipate.getExpiredCourse()) {
                ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setBackgroundResource(R.drawable.fill_button_primary_deactive);
                ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setOnClickListener(v -> {
                    JobIdFactory.showMessage$default(itemView, itemView.getContext().getString(R.string.course_expire), 0, null, 6, null);
                });

            } else if (!courseParticipate.getAllowed()) {
                ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setBackgroundResource(R.drawable.fill_button_primary_deactive);
                ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setOnClickListener(view1 -> {
                    JobIdFactory.showMessage$default(itemView, itemView.getContext().getString(R.string.pass_pre_step), 0, null, 6, null);
                });

            } else if (courseParticipate.getPassed()) {
                ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setBackgroundResource(R.drawable.fill_button_primary_deactive);
                ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setOnClickListener(view1 -> {
                    JobIdFactory.showMessage$default(itemView, itemView.getContext().getString(R.string.already_done), 0, null, 6, null);
                });

            }else {
                // checkQuizState runs at bind time, so a blocked quiz also shows its toast when
                // the row is bound; the quiz must be non-null on this path.
                if ((checkQuizState(itemView.getContext() ,courseParticipate.getQuiz().getQuizState()))) {
                    ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setBackgroundResource(R.drawable.fill_button_primary);
                    ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setOnClickListener(view1 -> {
                        // The quiz screen gets the title and, when present, the text joined by a
                        // space, together with the course, step and quiz ids and both result
                        // messages.
                        String message = courseParticipate.getTitle() + ' ' + (courseParticipate.getText() == null ? "" : courseParticipate.getText());
                        MatchQuestionActivity.Companion.start(itemView.getContext(), message, courseParticipate.getCourseId(), courseParticipate.getStepId(), courseParticipate.getQuiz().getId(), false, courseParticipate.getPassStepMsg(), courseParticipate.getFailStepMsg(), "COURSE");
                    });

                }else {
                    ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setBackgroundResource(R.drawable.fill_button_primary_deactive);
                    ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setOnClickListener(v -> {
                        // Tapping a blocked button repeats the check only to show its toast again;
                        // the result is ignored.
                        checkQuizState(itemView.getContext() ,courseParticipate.getQuiz().getQuizState());
                    });
                }
            }

        } else {
            ((AppCompatButton) itemView.findViewById(AppViewIds.participateCourseButton)).setVisibility(View.GONE);
            ((LinearLayout) itemView.findViewById(AppViewIds.summeryLayout)).setVisibility(View.VISIBLE);

            // For a step not yet passed, the quiz point is overwritten with 0.0 on the model
            // itself, so the score line reads 0.0/100 whatever value was stored.
            if (! courseParticipate.getPassed()) {
                courseParticipate.setQuizPoint(0.0);
            }
            ((AppCompatTextView) itemView.findViewById(AppViewIds.scoreLessonTextView))
                    .setText(itemView.getContext().getString(R.string.score_lesson) + " " + courseParticipate.getQuizPoint() + "/100");

            ((AppCompatTextView) itemView.findViewById(AppViewIds.attachFileTextView))
                    .setText(itemView.getContext().getString(R.string.attach_file) + " " + courseParticipate.getAttachFile());

            ((AppCompatTextView) itemView.findViewById(AppViewIds.coefficientLessonTextView))
                    .setText(itemView.getContext().getString(R.string.coefficient_lesson) + " " + ((courseParticipate.getQuiz() == null || courseParticipate.getQuiz().getCoefficient() == null) ? 0F : courseParticipate.getQuiz().getCoefficient()));

            // Unbought courses turn gray except at list position 2. Otherwise the card gets back
            // its layout color, so a recycled view does not keep gray.
            if (! dataHolder.getBoughtCourse() && dataHolder.getListPosition() != 2)
                ((CardView) itemView.findViewById(AppViewIds.cardView)).setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
            else
                ((CardView) itemView.findViewById(AppViewIds.cardView)).setCardBackgroundColor(defaultCardColor);

        }
    }

}
