/*
 * Holds one category's course rows, shown together as one nested list row.
 */
package ir.cylabex.app.view.course.coursecategory.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class ContainerSimpleCourseCategoryDataHolder(
    val innerSimpleCourseDataHolderList: List<PrimeDataHolder>
) : PrimeDataHolder()
