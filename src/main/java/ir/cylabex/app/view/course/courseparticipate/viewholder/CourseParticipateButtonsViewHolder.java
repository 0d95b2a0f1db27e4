/*
 * Binds the row of action cards for a course: final test, certificate and workbook. bindDataToView
 * picks which cards show from the data holder's expired, quiz, bought, passed and allowed flags.
 * It sets each card's colour and click listener, and forwards taps to the callback as an action
 * paired with the course id. The default card colours are captured once in the constructor, so a
 * reused row can be restored after an earlier bind greyed it. setDate fills or hides the test date
 * text.
 */
package ir.cylabex.app.view.course.courseparticipate.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateCallback;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateFragment;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateButtonsDataHolder;
import ir.cylabex.app.AppViewIds;

public final class CourseParticipateButtonsViewHolder
        extends PrimeViewHolder<CourseParticipateButtonsDataHolder> {

    /**
     * Receives every action the cards report; it stays fixed for the view holder's lifetime.
     */
    private final CourseParticipateCallback courseParticipateCallback;

    /**
     * Certificate card background as the layout defines it. Used to undo the gray applied when a
     * bound item does not allow a certificate.
     */
    private final ColorStateList defaultCertificateCardColor;

    /**
     * Final test card background from the layout. The not-bought branch restores it after other
     * branches on this reused row may have set gray or colorPrimary.
     */
    private final ColorStateList defaultFinalTestCardColor;

    public CourseParticipateButtonsViewHolder(PrimeDelegate delegate,
                                              CourseParticipateCallback courseParticipateCallback) {
        super(delegate, R.layout.list_item_button);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(courseParticipateCallback, "courseParticipateCallback");
        this.courseParticipateCallback = courseParticipateCallback;
        // Read right after super returns, when itemView exists and no bind has changed the colours
        // yet.
        defaultCertificateCardColor = ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).getCardBackgroundColor();
        defaultFinalTestCardColor = ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).getCardBackgroundColor();
    }

    /**
     * Shows start_time and end_time labels on two lines, with each time formatted through
     * PersianCalendar. It hides the text view when the quiz is null or either time is null or not
     * positive; for example, start 1000 with end 0 hides it.
     */
    private void setDate(Context context, AppCompatTextView appCompatTextView, Match.Quiz quiz) {
        if (quiz != null && quiz.getEndTime() != null && quiz.getEndTime() > 0
                && quiz.getStartTime() != null && quiz.getStartTime() > 0) {
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setTimeInMillis(quiz.getStartTime() == null ? 0 : quiz.getStartTime());
            // One calendar is reused for both values, so each setTimeInMillis must come right
            // before its own format call.
            String start = persianCalendar.format();
            persianCalendar.setTimeInMillis(quiz.getEndTime() == null ? 0 : quiz.getEndTime());
            String end = persianCalendar.format();
            appCompatTextView.setVisibility(View.VISIBLE);
            appCompatTextView.setText(context.getString(R.string.start_time) + " " + start + "\n" + context.getString(R.string.end_time) + " " + end);
        } else {
            // GONE also clears dates left from an earlier bind of this reused row.
            appCompatTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindDataToView(CourseParticipateButtonsDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View itemView = this.itemView;

        // An expired course, a missing quiz or a quiz id of -1 hides all three cards. The id is
        // compared only when it is non-null, so unboxing cannot throw, and a null id falls through
        // to the branches below.
        if (dataHolder.getExpiredCourse() || dataHolder.getQuiz() == null ||
                (dataHolder.getQuiz().getId() != null && dataHolder.getQuiz().getId() == -1)) {
            ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setVisibility(View.GONE);
            ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setVisibility(View.GONE);
            ((CardView) itemView.findViewById(AppViewIds.workbookCardView)).setVisibility(View.GONE);

        } else {
            // For a bought course, the cards shown depend on whether the course has been passed.
            if (dataHolder.getBoughtCourse()) {
                // Passed: the final test card hides, and the certificate and workbook cards show
                // and report CERTIFICATE and WORKBOOK.
                if (dataHolder.getPassed()) {
                    ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setVisibility(View.GONE);
                    ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setVisibility(View.VISIBLE);
                    ((CardView) itemView.findViewById(AppViewIds.workbookCardView)).setVisibility(View.VISIBLE);

                    ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setOnClickListener(view -> {
                        Intrinsics.checkNotNullParameter(this, "this$0");
                        Intrinsics.checkNotNullParameter(dataHolder, "$this_apply");
                        // The lambda captures this bind's dataHolder. Each bind replaces the
                        // listener, so a reused row reports the course it currently shows.
                        courseParticipateCallback.clickAction(dataHolder.getCourseId(),
                                CourseParticipateFragment.Action.CERTIFICATE);
                    });
                    ((CardView) itemView.findViewById(AppViewIds.workbookCardView)).setOnClickListener(view -> {
                        Intrinsics.checkNotNullParameter(this, "this$0");
                        Intrinsics.checkNotNullParameter(dataHolder, "$this_apply");
                        courseParticipateCallback.clickAction(dataHolder.getCourseId(),
                                CourseParticipateFragment.Action.WORKBOOK);
                    });

                    // The disallowed case runs after the listener is set, because setting a
                    // listener makes a view clickable; setClickable(false) then turns taps off.
                    // The allowed case puts the default colour back for reused rows.
                    if (!dataHolder.getCertificateAllowed()) {
                        ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setClickable(false);
                        ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.gray2));
                    } else {
                        ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setCardBackgroundColor(defaultCertificateCardColor);
                    }

                } else {
                    // Bought but not passed, with the quiz not yet allowed: the final test card
                    // shows with its dates but is greyed. A tap shows only the pass_all_step
                    // message and sends no FINAL_TEST action.
                    if (!dataHolder.getQuizAllowed()) {
                        ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setVisibility(View.VISIBLE);
                        ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setVisibility(View.GONE);
                        ((CardView) itemView.findViewById(AppViewIds.workbookCardView)).setVisibility(View.GONE);

                        Context context = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // Each branch that shows the final test card looks up the date view and
                        // passes it to setDate, so the dates follow the current quiz.
                        AppCompatTextView dateTestTextView = itemView.findViewById(AppViewIds.dateTestTextView);
                        Intrinsics.checkNotNullExpressionValue(dateTestTextView, "dateTestTextView");
                        setDate(context, dateTestTextView, dataHolder.getQuiz());

                        ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.gray2));
                        ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setOnClickListener(view -> {
                            Intrinsics.checkNotNullParameter(itemView, "$this_with");
                            // The message text is read from the row's context on each tap.
                            String string = itemView.getContext().getString(R.string.pass_all_step);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pass_all_step)");
                            JobIdFactory.showMessage(itemView, string, 0, null, 6, null);
                        });

                    } else {
                        ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setVisibility(View.VISIBLE);
                        ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setVisibility(View.GONE);
                        ((CardView) itemView.findViewById(AppViewIds.workbookCardView)).setVisibility(View.GONE);

                        // Quiz allowed: the same cards show as in the branch above, but the final
                        // test card uses colorPrimary and a tap sends FINAL_TEST.
                        Context context = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        AppCompatTextView dateTestTextView = itemView.findViewById(AppViewIds.dateTestTextView);
                        Intrinsics.checkNotNullExpressionValue(dateTestTextView, "dateTestTextView");
                        setDate(context, dateTestTextView, dataHolder.getQuiz());

                        ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                        ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setOnClickListener(view -> {
                            Intrinsics.checkNotNullParameter(this, "this$0");
                            Intrinsics.checkNotNullParameter(dataHolder, "$this_apply");
                            courseParticipateCallback.clickAction(dataHolder.getCourseId(),
                                    CourseParticipateFragment.Action.FINAL_TEST);
                        });
                    }
                }
            } else {
                ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setVisibility(View.VISIBLE);
                ((CardView) itemView.findViewById(AppViewIds.certificateCardView)).setVisibility(View.GONE);
                ((CardView) itemView.findViewById(AppViewIds.workbookCardView)).setVisibility(View.GONE);

                // Not bought: the final test card shows with the quiz dates and the by_course
                // label. It gets its default colour back, and a tap sends BY_COURSE.
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                AppCompatTextView dateTestTextView = itemView.findViewById(AppViewIds.dateTestTextView);
                Intrinsics.checkNotNullExpressionValue(dateTestTextView, "dateTestTextView");
                setDate(context, dateTestTextView, dataHolder.getQuiz());

                ((AppCompatTextView) itemView.findViewById(AppViewIds.finalTestTextView)).
                        setText(itemView.getContext().getString(R.string.by_course));
                ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setCardBackgroundColor(defaultFinalTestCardColor);

                ((CardView) itemView.findViewById(AppViewIds.finalTestCardView)).setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    Intrinsics.checkNotNullParameter(dataHolder, "$this_apply");
                    // Uses the course id of the item bound when this listener was set.
                    courseParticipateCallback.clickAction(dataHolder.getCourseId(),
                            CourseParticipateFragment.Action.BY_COURSE);
                });
            }
        }
    }
}
