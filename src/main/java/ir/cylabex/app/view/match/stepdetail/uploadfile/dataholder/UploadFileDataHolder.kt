/*
 * Row data for a PrimeAdapter upload-file item, pairing optional multimedia with the download info
 * that tracks it.
 */
package ir.cylabex.app.view.match.stepdetail.uploadfile.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Multimedia

/**
 * Only downloadInfo is a var, so it can be replaced on an existing row.
 */
data class UploadFileDataHolder(
    val multimedia: Multimedia? = null,
    var downloadInfo: DownloadInfo
) : PrimeDataHolder()
