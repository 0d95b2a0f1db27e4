/*
 * Adapter row holding a Match course, a mutable boughtCourse flag and a fixed showListLesson flag;
 * both flags default to false.
 */
package ir.cylabex.app.view.course.courseparticipate.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.match.Match

data class CourseParticipateGeneralDataHolder(val course: Match? = null, var boughtCourse: Boolean = false, val showListLesson: Boolean = false) : PrimeDataHolder()
