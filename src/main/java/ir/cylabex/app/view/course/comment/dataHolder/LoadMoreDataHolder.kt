/*
 * Row model for the load-more item, holding one optional flag that defaults to null.
 */
package ir.cylabex.app.view.course.comment.dataHolder

import com.aminography.primeadapter.PrimeDataHolder

data class LoadMoreDataHolder(
    val load: Boolean? = null,
) : PrimeDataHolder()
