package ir.cylabex.app.view.course.courseparticipate.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateCallback;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateGeneralDataHolder;

import java.util.Locale;

/**
 * First row of the course page: title, teacher and description, with "more" opening the whole
 * description. Once the steps are listed it also shows the step count, the comments button (only
 * where the course has comments) and, for a bought course, the online class button.
 */
public final class CourseParticipateGeneralViewHolder extends PrimeViewHolder<CourseParticipateGeneralDataHolder> {

    private final CourseParticipateCallback courseParticipateCallback;

    /**
     * doing is the adapter's flag as it stands (null until set); this row shows nothing from it.
     */
    public CourseParticipateGeneralViewHolder(Boolean doing, CourseParticipateCallback courseParticipateCallback,
                                              PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_participate_general);
        Intrinsics.checkNotNullParameter(courseParticipateCallback, "courseParticipateCallback");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.courseParticipateCallback = courseParticipateCallback;
    }

    @Override
    protected void bindDataToView(CourseParticipateGeneralDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View itemView = this.itemView;
        Match course = dataHolder.getCourse();
        Intrinsics.checkNotNull(course);

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(course.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.teacherNameTextView)).setText(course.getTeacher());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.descriptionTextView)).setText(course.getDescription());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.moreTextView)).setOnClickListener(view ->
                courseParticipateCallback.showDescription(course.getTitle() == null ? "" : course.getTitle(),
                        course.getDescription() == null ? "" : course.getDescription()));

        // Before the user joins only the summary shows; the rest waits for the step list.
        boolean showListLesson = dataHolder.getShowListLesson();
        AppCompatTextView listLessonTextView = itemView.findViewById(AppViewIds.listLessonTextView);
        listLessonTextView.setVisibility(showListLesson ? View.VISIBLE : View.GONE);
        listLessonTextView.setText(String.format(Locale.getDefault(),
                itemView.getContext().getString(R.string.container_session_count), course.getStepSize()));

        AppCompatButton commentsButton = itemView.findViewById(AppViewIds.commentsButton);
        commentsButton.setVisibility(showListLesson && Boolean.TRUE.equals(course.getChatRoomEnabled())
                ? View.VISIBLE : View.GONE);
        commentsButton.setOnClickListener(view -> courseParticipateCallback.onCommentsClick(course.getId()));

        AppCompatButton onlineClassButton = itemView.findViewById(AppViewIds.onlineClassButton);
        onlineClassButton.setVisibility(showListLesson && dataHolder.getBoughtCourse() ? View.VISIBLE : View.GONE);
        onlineClassButton.setOnClickListener(view -> courseParticipateCallback.onOnlineClassClick(course.getId()));
    }
}
