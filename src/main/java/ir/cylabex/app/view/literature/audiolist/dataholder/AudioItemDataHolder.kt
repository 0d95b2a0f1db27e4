/*
 * Carries one audio entry's multimedia, title, download state and color as a PrimeAdapter list
 * row.
 */
package ir.cylabex.app.view.literature.audiolist.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Multimedia

/**
 * Color defaults to -1, and because downloadInfo is a var included in the generated equals and
 * hashCode, replacing it changes both.
 */
data class AudioItemDataHolder(
    val multimedia: Multimedia,
    val title: String,
    var downloadInfo: DownloadInfo,
    val color: Int = -1
) : PrimeDataHolder()
