/*
 * Binds one Match from a CoursesDataHolder into a course list row: title, teacher, image and
 * either a price or the free label.
 */
package ir.cylabex.app.view.course.courses.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.course.courses.dataholder.CoursesDataHolder;

/**
 * One course of a category list: image, title, teacher and price. The row click is handled by
 * CoursesFragment.
 */
public final class CoursesViewHolder extends PrimeViewHolder<CoursesDataHolder> {

    public CoursesViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_course);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    protected void bindDataToView(CoursesDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View itemView = this.itemView;
        Match course = dataHolder.getMatch();
        // A data holder without a match makes checkNotNull throw before anything is bound.
        Intrinsics.checkNotNull(course);

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(course.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.teacherHoursTextView)).setText(course.getTeacher());

        // A course with no multimedia passes a null URL to the image loader.
        ImageLoaderKt.loadImageFromUrlWithDefaults((AppCompatImageView) itemView.findViewById(AppViewIds.courseImageView),
                course.getMultimedia() == null ? null : course.getMultimedia().getUrl(), false, 0, 6, null);

        // Only a positive price is shown as an amount; zero or less shows the free label.
        if (course.getPrice() > 0) {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.priceTextView)).setText(course.getPrice() + " تومان");
        } else {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.priceTextView)).setText(itemView.getContext().getString(R.string.free));
        }
    }
}
