/*
 * Wraps one educational content item, its step id and its mime type as an adapter row.
 * downloadInfo is the only required field and the only mutable one.
 */
package ir.cylabex.app.view.course.courseparticipate.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.course.CourseParticipate

data class CourseParticipateContentDataHolder(val educationalContent: CourseParticipate.EducationalContent? = null, val stepId: Long? = null, val mime: String? = null, var downloadInfo: DownloadInfo) : PrimeDataHolder()
