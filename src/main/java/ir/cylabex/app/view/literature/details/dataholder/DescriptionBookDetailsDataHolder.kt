/*
 * Wraps a single text string as one PrimeDataHolder row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class DescriptionBookDetailsDataHolder(
    val text: String
) : PrimeDataHolder()
