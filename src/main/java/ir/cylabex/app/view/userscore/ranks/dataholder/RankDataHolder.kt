/*
 * Wraps one user's rank entry with a flag that marks the signed-in user's own row.
 */
package ir.cylabex.app.view.userscore.ranks.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.rate.RankingResponseModel

data class RankDataHolder(
    val data: RankingResponseModel.UserRank,
    val itsMe: Boolean = false
) : PrimeDataHolder()
