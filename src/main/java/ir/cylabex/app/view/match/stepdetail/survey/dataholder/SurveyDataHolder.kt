/*
 * Row data for a PrimeAdapter survey item, pairing optional multimedia with its download info and
 * a nullable survey state string.
 */
package ir.cylabex.app.view.match.stepdetail.survey.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.logic.webservice.response.base.Multimedia

/**
 * Only downloadInfo is a var, so it can be reassigned on an existing row while the other fields
 * stay fixed.
 */
data class SurveyDataHolder(
    val multimedia: Multimedia? = null,
    var downloadInfo: DownloadInfo,
    val surveyState: String?
) : PrimeDataHolder()
