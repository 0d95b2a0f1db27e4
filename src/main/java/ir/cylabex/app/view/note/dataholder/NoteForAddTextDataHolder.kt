/*
 * List-row data wrapping an optional note entity, null when built without one.
 */
package ir.cylabex.app.view.note.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.model.db.book.NoteEntity

data class NoteForAddTextDataHolder(
    val note: NoteEntity? = null
) : PrimeDataHolder()
