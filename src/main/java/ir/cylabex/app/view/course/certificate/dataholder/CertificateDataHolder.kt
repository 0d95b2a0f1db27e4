/*
 * Row model for PrimeAdapter lists that pairs an optional certificate with a download state that
 * can be replaced in place.
 */
package ir.cylabex.app.view.course.certificate.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.course.Certificate

data class CertificateDataHolder(
        val certificate: Certificate? = null,
        var downloadInfo: DownloadInfo
        ) : PrimeDataHolder()
