/*
 * Shows a saved course in the match row layout: its thumbnail, its title and its teacher, placed
 * in the field the layout names for a start date. The end date is hidden, and a finished overlay
 * appears only when expire is true. A null expire counts as not expired.
 */
package ir.cylabex.app.view.main.activities.mycourses.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.db.course.MyCourseEntity;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.main.activities.mycourses.dataholder.MyCourseEntityDataHolder;

/**
 * Binds one saved course card: image, title, teacher and the finished overlay of an expired
 * course. The row click is handled by MyCourseFragment.
 */
public final class MyCourseEntityViewHolder extends PrimeViewHolder<MyCourseEntityDataHolder> {
    public MyCourseEntityViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_match);
        // A null delegate throws here, after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    protected void bindDataToView(MyCourseEntityDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View view = this.itemView;
        MyCourseEntity course = dataHolder.getCourse();
        // A data holder without a course throws before any view is changed.
        Intrinsics.checkNotNull(course);
        // Each bind sets the end date to gone and the overlay to visible or gone, so a recycled
        // row keeps nothing from the course it showed before.
        ImageLoaderKt.loadImageFromUrlWithDefaults$default((AppCompatImageView) view.findViewById(AppViewIds.imageView),
                course.getThumbnail(), false, 0, 6, null);
        ((AppCompatTextView) view.findViewById(AppViewIds.titleTextView)).setText(course.getTitle());
        ((AppCompatTextView) view.findViewById(AppViewIds.startDateTextView)).setText(course.getTeacher());
        ((AppCompatTextView) view.findViewById(AppViewIds.endDateTextView)).setVisibility(View.GONE);
        ((RelativeLayout) view.findViewById(AppViewIds.finishedLayout)).setVisibility(
                Boolean.TRUE.equals(course.getExpire()) ? View.VISIBLE : View.GONE);
    }
}
