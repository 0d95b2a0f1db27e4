/*
 * Wraps one MyBookEntity, not a BookEntity, as a single PrimeDataHolder adapter item.
 */
package ir.cylabex.app.view.literature.book.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.model.db.mybook.MyBookEntity

data class SimpleBookDataHolder(
    val bookEntity: MyBookEntity,
) : PrimeDataHolder()
