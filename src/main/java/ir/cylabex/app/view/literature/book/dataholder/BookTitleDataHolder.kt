/*
 * Holds a title and image resource id as one adapter item; tag stays mutable, defaulting to null.
 */
package ir.cylabex.app.view.literature.book.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class BookTitleDataHolder(
    val title: String,
    val imageResId: Int,
    var tag: String? = null
) : PrimeDataHolder()
