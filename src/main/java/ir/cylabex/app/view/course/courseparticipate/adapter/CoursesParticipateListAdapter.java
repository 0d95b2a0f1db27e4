/*
 * Maps each course-participation data holder type to its view holder, handing it the callbacks and
 * the doing flag stored in this adapter. The setters must run before view holders are created: the
 * title, general and buttons holders check that the course callback is non-null and throw
 * otherwise, while the content holder receives both callbacks as they are, possibly null. Any data
 * holder class not listed yields null.
 */
package ir.cylabex.app.view.course.courseparticipate.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.course.courseparticipate.CourseParticipateCallback;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateButtonsDataHolder;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateContentDataHolder;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateFooterDataHolder;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateGeneralDataHolder;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateTitleDataHolder;
import ir.cylabex.app.view.course.courseparticipate.viewholder.CourseParticipateButtonsViewHolder;
import ir.cylabex.app.view.course.courseparticipate.viewholder.CourseParticipateContentViewHolder;
import ir.cylabex.app.view.course.courseparticipate.viewholder.CourseParticipateFooterViewHolder;
import ir.cylabex.app.view.course.courseparticipate.viewholder.CourseParticipateGeneralViewHolder;
import ir.cylabex.app.view.course.courseparticipate.viewholder.CourseParticipateTitleViewHolder;
import ir.cylabex.app.view.literature.IDownloadItemCallback;

public final class CoursesParticipateListAdapter extends PrimeAdapter {

    /**
     * Each view holder gets this reference when it is created, so replacing it with the setter
     * later affects only view holders created afterwards.
     */
    private CourseParticipateCallback courseParticipateCallback;
    /**
     * Boxed and may be null; it is passed unchanged to the general view holder.
     */
    private Boolean doing;
    /**
     * Only the content view holder receives this, and nothing checks it for null.
     */
    private IDownloadItemCallback iDownloadItemCallback;

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        if (Intrinsics.areEqual(dataHolderClass, CourseParticipateTitleDataHolder.class)) {
            // Throws NullPointerException if setCourseParticipateCallback has not been given a
            // non-null value by the time this row type is first created.
            Intrinsics.checkNotNull(courseParticipateCallback);
            return new CourseParticipateTitleViewHolder(this, courseParticipateCallback);
        } else if (Intrinsics.areEqual(dataHolderClass, CourseParticipateContentDataHolder.class))
            return new CourseParticipateContentViewHolder(this, courseParticipateCallback,
                    iDownloadItemCallback);
        else if (Intrinsics.areEqual(dataHolderClass, CourseParticipateFooterDataHolder.class))
            return new CourseParticipateFooterViewHolder(this);
        else if (Intrinsics.areEqual(dataHolderClass, CourseParticipateGeneralDataHolder.class)) {
            Intrinsics.checkNotNull(courseParticipateCallback);
            return new CourseParticipateGeneralViewHolder(doing, courseParticipateCallback, this);
        } else if (Intrinsics.areEqual(dataHolderClass, CourseParticipateButtonsDataHolder.class)) {
            Intrinsics.checkNotNull(courseParticipateCallback);
            return new CourseParticipateButtonsViewHolder(this, courseParticipateCallback);
        }
        // Reached for any data holder class not matched above, for example CoursesDataHolder,
        // which has its own adapter.
        return null;
    }

    public final IDownloadItemCallback getIDownloadItemCallback() {
        return iDownloadItemCallback;
    }

    public final void setIDownloadItemCallback(IDownloadItemCallback iDownloadItemCallback) {
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    public final CourseParticipateCallback getCourseParticipateCallback() {
        return courseParticipateCallback;
    }

    public final void setCourseParticipateCallback(CourseParticipateCallback courseParticipateCallback) {
        this.courseParticipateCallback = courseParticipateCallback;
    }

    public final Boolean getDoing() {
        return doing;
    }

    /**
     * Affects only general view holders created after this call, since the value is read in
     * makeViewHolder.
     */
    public final void setDoing(Boolean doing) {
        this.doing = doing;
    }
}
