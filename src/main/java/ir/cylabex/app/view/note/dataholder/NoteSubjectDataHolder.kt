/*
 * Subject text and its id for a list row; isChecked is mutable.
 */
package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class NoteSubjectDataHolder(
    val id: Int,
    val subject: String,
    var isChecked: Boolean = false
) : PrimeDataHolder()
