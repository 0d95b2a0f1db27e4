/*
 * Title adapter row holding the participation data, null by default, and a mutable boughtCourse
 * flag that starts false.
 */
package ir.cylabex.app.view.course.courseparticipate.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.course.CourseParticipate

data class CourseParticipateTitleDataHolder(val courseParticipate: CourseParticipate? = null, var boughtCourse: Boolean = false) : PrimeDataHolder()
