/*
 * Carries one Multimedia item with its title, download state and color as a single PrimeDataHolder
 * row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Multimedia

/**
 * Only downloadInfo is var, so download state can change in place.
 */
data class AudioBookDetailsDataHolder(
    val multimedia: Multimedia,
    val title: String,
    var downloadInfo: DownloadInfo,
    val color: Int = -1
) : PrimeDataHolder()
