/*
 * List-row data with an optional book id, null unless one is given.
 */
package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class NoteDividerAllBookDataHolder(
    val bookId: Int? = null,
) : PrimeDataHolder()
