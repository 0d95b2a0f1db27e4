/*
 * Picks view holders for the horizontal inner course lists. Only SimpleCourseCategoryDataHolder is
 * recognised, and each call builds a new SimpleCourseCategoryViewHolder with this adapter as its
 * delegate. Any other class yields null.
 */
package ir.cylabex.app.view.course.coursecategory.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.course.coursecategory.dataholder.SimpleCourseCategoryDataHolder;
import ir.cylabex.app.view.course.coursecategory.viewholder.SimpleCourseCategoryViewHolder;

public final class CourseCategoryInnerListAdapter extends PrimeAdapter {

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        if (SimpleCourseCategoryDataHolder.class.equals(dataHolderClass)) {
            return new SimpleCourseCategoryViewHolder(this);
        }

        return null;
    }
}
