/*
 * Wraps a CourseParticipate response as one adapter row; the response may be null, which is also
 * the default.
 */
package ir.cylabex.app.view.course.courseparticipate.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.course.CourseParticipate

data class CourseParticipateDataHolder(val courseParticipate: CourseParticipate? = null) : PrimeDataHolder()
