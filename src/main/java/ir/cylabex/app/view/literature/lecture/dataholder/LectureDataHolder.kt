/*
 * Wraps one lecture with its current download status and an optional position tag for one list
 * row.
 */
package ir.cylabex.app.view.literature.lecture.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Lecture

data class LectureDataHolder(
    val lecture: Lecture,
    var downloadInfo: DownloadInfo,
    var tag: String? = null
) : PrimeDataHolder()
