/*
 * Holds one index record, tied to a book through bookId; every field may be null.
 */
package ir.cylabex.app.model.db.book

data class BookIndexEntity(
    val id: Int?,
    val bookId: Int?,
    val json : String?
)
