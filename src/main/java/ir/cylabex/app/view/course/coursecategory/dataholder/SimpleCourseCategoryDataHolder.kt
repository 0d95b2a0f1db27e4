/*
 * Wraps one course, a Match, as an inner row whose taps go to CourseCallback.
 */
package ir.cylabex.app.view.course.coursecategory.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.match.Match

data class SimpleCourseCategoryDataHolder(
    val course: Match
) : PrimeDataHolder()
