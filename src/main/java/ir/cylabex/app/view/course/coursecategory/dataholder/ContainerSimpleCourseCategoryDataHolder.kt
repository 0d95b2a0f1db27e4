package ir.cylabex.app.view.course.coursecategory.dataholder

import com.aminography.primeadapter.b_2

/**
 * One row that wraps all course entries of a single category.
 */
data class ContainerSimpleCourseCategoryDataHolder(
    val innerSimpleCourseDataHolderList: List<b_2>
) : b_2()
