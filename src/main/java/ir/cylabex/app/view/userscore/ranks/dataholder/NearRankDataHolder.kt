/*
 * Marks the separator row placed between top ranks and nearby ranks.
 */
package ir.cylabex.app.view.userscore.ranks.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class NearRankDataHolder(
    val showNear: Boolean = true
) : PrimeDataHolder()
