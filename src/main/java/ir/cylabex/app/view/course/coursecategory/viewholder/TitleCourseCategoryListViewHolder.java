/*
 * Binds the header row of a category: its image, its title, and a see-all text with a chevron icon
 * on its left. Tapping see-all reports the category id and title to the CourseCallback given at
 * construction; nothing is reported when that callback is null.
 */
package ir.cylabex.app.view.course.coursecategory.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.course.CourseCallback;
import ir.cylabex.app.view.course.coursecategory.dataholder.TitleCourseCategoryDataHolder;

public final class TitleCourseCategoryListViewHolder extends PrimeViewHolder<TitleCourseCategoryDataHolder> {
    private final CourseCallback courseCallback;

    public TitleCourseCategoryListViewHolder(PrimeDelegate delegate, CourseCallback courseCallback) {
        super(delegate, R.layout.list_item_title_course);
        this.courseCallback = courseCallback;
    }

    @Override
    protected void bindDataToView(TitleCourseCategoryDataHolder categoryDataHolder) {
        final View itemView = this.itemView;
        AppCompatImageView imageView = itemView.findViewById(AppViewIds.imageView);
        ImageLoaderKt.loadImageWithDefaults(imageView, categoryDataHolder.getImageResId(), false, 0, 6, null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.textView)).setText(categoryDataHolder.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.seeAllTextView))
                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_chevron_left_white_24dp),
                        null, null, null);

        ((AppCompatTextView) itemView.findViewById(AppViewIds.seeAllTextView)).setOnClickListener(v -> {
            // The click listener is set again on each bind, so it always reports the data holder
            // most recently bound to this row.
            if (courseCallback != null) {
                courseCallback.clickSeeAll(categoryDataHolder.getId(), categoryDataHolder.getTitle());
            }
        });

        ((CardView) itemView.findViewById(AppViewIds.cardView)).setOnTouchListener((v, event) -> {
            // Forwards card touches to the item view's onTouchEvent and returns false, so the card
            // does not consume the event.
            itemView.onTouchEvent(event);
            return false;
        });
    }
}
