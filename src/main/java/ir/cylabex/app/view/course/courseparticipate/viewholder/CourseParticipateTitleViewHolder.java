package ir.cylabex.app.view.course.courseparticipate.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.course.CourseParticipate;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateCallback;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateTitleDataHolder;

/**
 * Step header row: the step title and its description on one line; tapping the description shows
 * it whole. A tap on the row itself goes to the fragment, which opens or closes the step's contents.
 */
public final class CourseParticipateTitleViewHolder extends PrimeViewHolder<CourseParticipateTitleDataHolder> {

    private final CourseParticipateCallback courseParticipateCallback;

    public CourseParticipateTitleViewHolder(PrimeDelegate delegate, CourseParticipateCallback courseParticipateCallback) {
        super(delegate, R.layout.list_item_participate_title);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(courseParticipateCallback, "courseParticipateCallback");
        this.courseParticipateCallback = courseParticipateCallback;
    }

    @Override
    protected void bindDataToView(CourseParticipateTitleDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View itemView = this.itemView;
        CourseParticipate courseParticipate = dataHolder.getCourseParticipate();
        // With no step data the view keeps whatever was bound before.
        if (courseParticipate == null)
            return;

        String title = courseParticipate.getTitle() == null ? "" : courseParticipate.getTitle();
        String text = courseParticipate.getText() == null ? "" : courseParticipate.getText();
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(title);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.descriptionTextView)).setText(text);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.descriptionTextView)).setOnClickListener(view ->
                courseParticipateCallback.showDescription(title, text));

        // Steps of an unbought course are grey, like their footers.
        ((CardView) itemView.findViewById(AppViewIds.cardView)).setCardBackgroundColor(ContextCompat.getColor(
                itemView.getContext(), dataHolder.getBoughtCourse() ? R.color.white : R.color.gray));
    }
}
