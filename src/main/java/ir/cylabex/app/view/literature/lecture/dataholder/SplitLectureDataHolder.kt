/*
 * Pairs a lecture with mutable download status, like LectureDataHolder but with no position tag.
 */
package ir.cylabex.app.view.literature.lecture.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Lecture

data class SplitLectureDataHolder(
    val lecture: Lecture,
    var downloadInfo: DownloadInfo
) : PrimeDataHolder()
