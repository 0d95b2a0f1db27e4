/*
 * Receives clicks and long clicks on single courses inside a container row's horizontal inner
 * list.
 */
package ir.cylabex.app.view.course.coursecategory.callback;

import ir.cylabex.app.view.course.coursecategory.dataholder.SimpleCourseCategoryDataHolder;

public interface IContainerSimpleCourseCategoryItemCallback {
    void onInnerItemClick(SimpleCourseCategoryDataHolder simpleCourseDataHolder);

    void onInnerItemLongClick(SimpleCourseCategoryDataHolder simpleCourseDataHolder);
}
