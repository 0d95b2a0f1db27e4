/*
 * List-row data carrying one search flag, which defaults to true.
 */
package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class ButtonsNoteDataHolder(
    val search: Boolean = true
) : PrimeDataHolder()
