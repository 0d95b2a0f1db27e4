/*
 * Footer adapter row holding the participation data and a mutable boughtCourse flag, which is
 * false by default.
 */
package ir.cylabex.app.view.course.courseparticipate.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.course.CourseParticipate

data class CourseParticipateFooterDataHolder(val courseParticipate: CourseParticipate? = null, var boughtCourse: Boolean = false) : PrimeDataHolder()
