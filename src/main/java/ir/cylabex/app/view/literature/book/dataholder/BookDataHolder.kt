/*
 * Wraps one BookEntity as a PrimeDataHolder item; data class equality compares that entity.
 */
package ir.cylabex.app.view.literature.book.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.model.db.book.BookEntity

data class BookDataHolder(
    val bookEntity: BookEntity,
) : PrimeDataHolder() {

}
