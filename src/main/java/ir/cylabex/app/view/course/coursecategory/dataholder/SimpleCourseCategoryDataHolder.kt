package ir.cylabex.app.view.course.coursecategory.dataholder

import com.aminography.primeadapter.b_2
import ir.cylabex.app.logic.webservice.response.match.Match

/**
 * Wraps one course. onInnerItemClick passes it to courseCallback.
 */
data class SimpleCourseCategoryDataHolder(
    val course: Match
) : b_2()
