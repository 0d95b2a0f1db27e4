/*
 * Adapter row for a book title whose checked state can change.
 */
package ir.cylabex.app.view.advancedsearch.searchboundary.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class BookTitleBoundaryDataHolder(val bookId: Int, val title: String, var isChecked: Boolean = false) : PrimeDataHolder()
