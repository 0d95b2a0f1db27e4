/*
 * Carries a title, a Multimedia audio item, download state and a color as one PrimeDataHolder row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Multimedia

/**
 * Only downloadInfo is var, so download state can change in place.
 */
data class DemoAudioBookDetailsDataHolder(
    val title: String,
    val audio: Multimedia,
    var downloadInfo: DownloadInfo,
    val color: Int = -1
) : PrimeDataHolder()
