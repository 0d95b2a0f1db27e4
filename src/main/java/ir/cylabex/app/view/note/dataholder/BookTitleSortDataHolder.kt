/*
 * Book id and title for a list row, with a mutable isChecked flag.
 */
package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class BookTitleSortDataHolder(
    val bookId: Int,
    val title: String,
    var isChecked: Boolean = false
) : PrimeDataHolder()
