/*
 * Adapter item carrying only an error flag; instances with the same flag compare equal.
 */
package ir.cylabex.app.view.literature.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class WaitingDataHolder(
    val error: Boolean,
) : PrimeDataHolder()
