package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.model.db.book.NoteEntity

/**
 * note may be null; two holders with null notes compare equal.
 */
data class NoteDataHolder(
    val note: NoteEntity? = null
) : PrimeDataHolder()
