/*
 * Stand-in for the PrimeAdapter library (com.aminography:primeadapter 1.0.x, not served by any
 * registry), written from the app's callers: a view holder that inflates its own layout and shows
 * one data holder type.
 */
package com.aminography.primeadapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.callback.PrimeDelegate

abstract class PrimeViewHolder<T : PrimeDataHolder>(
    private val delegate: PrimeDelegate,
    @LayoutRes layoutRes: Int
) : RecyclerView.ViewHolder(delegate.getInflater().inflate(layoutRes, delegate.getParentView(), false)) {

    /** The data holder shown now; null until the first bind. */
    var dataHolder: T? = null
        private set

    init {
        // Rows are clickable only when the adapter was built with an item click listener.
        delegate.getOnItemClickListener()?.let { listener ->
            itemView.setOnClickListener { dataHolder?.let { listener.onItemClick(it) } }
            itemView.setOnLongClickListener {
                dataHolder?.let { listener.onItemLongClick(it) }
                true
            }
        }
    }

    internal fun bind(holder: T) {
        dataHolder = holder
        bindDataToView(holder)
    }

    protected abstract fun bindDataToView(dataHolder: T)

    /** Expands or collapses this row, if the adapter is expandable. */
    protected fun toggleExpansion() {
        dataHolder?.let { delegate.toggleExpansion(it) }
    }
}
