/*
 * Carries only a color, defaulting to -1, as one PrimeDataHolder row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class ReadButtonBookDetailsDataHolder(
    val color: Int = -1
) : PrimeDataHolder()
