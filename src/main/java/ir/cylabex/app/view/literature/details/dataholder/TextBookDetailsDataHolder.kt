/*
 * Pairs a title with a secondary string and a color, defaulting to -1, for one row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class TextBookDetailsDataHolder(
    val title: String,
    val secondary: String,
    val color: Int = -1
) : PrimeDataHolder()
