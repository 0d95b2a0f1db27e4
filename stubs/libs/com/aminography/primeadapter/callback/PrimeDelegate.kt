/*
 * Stand-in for the PrimeAdapter library (com.aminography:primeadapter 1.0.x, not served by any
 * registry), written from the app's callers: what a view holder gets from its adapter.
 */
package com.aminography.primeadapter.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeDataHolder

interface PrimeDelegate {

    fun isExpandable(): Boolean

    /** Flips the holder's expansion if the adapter is expandable; returns whether it is. */
    fun toggleExpansion(dataHolder: PrimeDataHolder): Boolean

    fun getInflater(): LayoutInflater

    fun getViewPool(): RecyclerView.RecycledViewPool?

    fun getParentView(): ViewGroup?

    fun getOnItemClickListener(): OnRecyclerViewItemClickListener?
}
