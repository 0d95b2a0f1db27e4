/*
 * Wraps one Match as a PrimeAdapter row for course lists.
 */
package ir.cylabex.app.view.course.courses.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.match.Match

data class CoursesDataHolder(
    val match: Match? = null
) : PrimeDataHolder()
