/*
 * Subject text keyed by notId for a list row; isChecked is mutable and counts in equality.
 */
package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class NoteSubjectSortDataHolder(
    val notId: Int,
    val subject: String,
    var isChecked: Boolean = false
) : PrimeDataHolder()
