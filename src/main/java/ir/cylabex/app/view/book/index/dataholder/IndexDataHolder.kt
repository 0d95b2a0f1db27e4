/*
 * Adapter row wrapping one BookIndex entry from a book's index.
 */
package ir.cylabex.app.view.book.index.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.book.BookIndex

data class IndexDataHolder(val bookIndex: BookIndex) : PrimeDataHolder()
