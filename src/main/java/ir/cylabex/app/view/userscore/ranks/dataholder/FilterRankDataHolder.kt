/*
 * Carries one ranking filter row: its id, title, time window and active flag.
 */
package ir.cylabex.app.view.userscore.ranks.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class FilterRankDataHolder(
    val id: Int?,
    val title: String?,
    val startTime: Long?,
    val expireTime: Long?,
    val active: Boolean?
) : PrimeDataHolder()
