/*
 * Carries one Lecture with its download state and a color as a single PrimeDataHolder row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Lecture

/**
 * Only downloadInfo is var; color defaults to -1 when not passed.
 */
data class LectureBookDetailsDataHolder(
    val lecture: Lecture,
    var downloadInfo: DownloadInfo,
    val color: Int = -1
) : PrimeDataHolder()
