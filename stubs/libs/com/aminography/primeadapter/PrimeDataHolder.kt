/*
 * Stand-in for the PrimeAdapter library (com.aminography:primeadapter 1.0.x, not served by any
 * registry), written from the app's callers: the base class of every list item's data.
 */
package com.aminography.primeadapter

import androidx.recyclerview.widget.RecyclerView

abstract class PrimeDataHolder {

    /** Position in the adapter's list, kept up to date by the adapter. */
    var listPosition: Int = RecyclerView.NO_POSITION

    /** Whether the row is expanded; only honoured by an expandable adapter. */
    var expanded: Boolean = false
}

/**
 * The note data holders extend `DataHolder()`: the same base class under the name they use.
 */
typealias DataHolder = PrimeDataHolder
