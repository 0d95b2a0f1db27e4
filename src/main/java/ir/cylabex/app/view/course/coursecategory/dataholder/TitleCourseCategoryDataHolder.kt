/*
 * Header row for a category: its id, its title and a drawable icon resource.
 */
package ir.cylabex.app.view.course.coursecategory.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class TitleCourseCategoryDataHolder(
    val id: Long,
    val title: String,
    val imageResId: Int
) : PrimeDataHolder()
