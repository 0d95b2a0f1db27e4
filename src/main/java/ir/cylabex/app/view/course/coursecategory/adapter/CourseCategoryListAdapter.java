/*
 * Builds the view holders for the outer category list: a title row for each category, and a
 * container row that holds a horizontal inner list of courses. The two callbacks are kept in
 * fields and handed to each view holder as it is created. The setters must therefore run before
 * the list creates its rows. Later changes do not reach existing rows, because both view holders
 * keep their callback in a final field.
 */
package ir.cylabex.app.view.course.coursecategory.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.course.CourseCallback;
import ir.cylabex.app.view.course.coursecategory.callback.IContainerSimpleCourseCategoryItemCallback;
import ir.cylabex.app.view.course.coursecategory.dataholder.ContainerSimpleCourseCategoryDataHolder;
import ir.cylabex.app.view.course.coursecategory.dataholder.TitleCourseCategoryDataHolder;
import ir.cylabex.app.view.course.coursecategory.viewholder.ContainerSimpleCourseCategoryViewHolder;
import ir.cylabex.app.view.course.coursecategory.viewholder.TitleCourseCategoryListViewHolder;

public final class CourseCategoryListAdapter extends PrimeAdapter {

    private IContainerSimpleCourseCategoryItemCallback iContainerSimpleCourseItemCallback;
    private CourseCallback courseCallback;

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        if (TitleCourseCategoryDataHolder.class.equals(dataHolderClass)) {
            return new TitleCourseCategoryListViewHolder(this,
                    courseCallback);
        } else if (ContainerSimpleCourseCategoryDataHolder.class.equals(dataHolderClass)) {
            return new ContainerSimpleCourseCategoryViewHolder(this, iContainerSimpleCourseItemCallback);
        }

        // Any other data holder class yields null, so only these two row types may be added to
        // this adapter.
        return null;
    }

    public final CourseCallback getCourseCallback() {
        return this.courseCallback;
    }

    public final void setCourseCallback(CourseCallback courseCallback) {
        this.courseCallback = courseCallback;
    }

    public final IContainerSimpleCourseCategoryItemCallback getIContainerSimpleCourseItemCallback() {
        return this.iContainerSimpleCourseItemCallback;
    }

    public final void setIContainerSimpleCourseItemCallback(
            IContainerSimpleCourseCategoryItemCallback iContainerSimpleCourseItemCallback) {
        this.iContainerSimpleCourseItemCallback = iContainerSimpleCourseItemCallback;
    }
}
