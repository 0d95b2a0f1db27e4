/*
 * Stand-in for the PrimeAdapter library (com.aminography:primeadapter 1.0.x, not served by any
 * registry), written from the app's callers: receives taps on a row.
 */
package com.aminography.primeadapter.callback

import com.aminography.primeadapter.PrimeDataHolder

interface OnRecyclerViewItemClickListener {

    fun onItemClick(primeDataHolder: PrimeDataHolder)

    fun onItemLongClick(primeDataHolder: PrimeDataHolder)
}
