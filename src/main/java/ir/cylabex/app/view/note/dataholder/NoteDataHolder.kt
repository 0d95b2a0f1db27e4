package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.model.db.book.NoteEntity

/**
 * Wraps one stored note for a list row; every caller passes a note.
 */
data class NoteDataHolder(
    val note: NoteEntity
) : PrimeDataHolder()
