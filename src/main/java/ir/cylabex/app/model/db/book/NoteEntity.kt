/*
 * Holds one note keyed by noteId, bookId and pageId, which are non-null; other fields may be null.
 */
package ir.cylabex.app.model.db.book

data class NoteEntity(
    val noteId: Int,
    val bookId: Int,
    val pageId: Int,
    val subject: String?,
    val title: String?,
    val content: String?,
    val bookName: String?,
    val pageNumber: Int?,
    val createDate: Long?,
    val editDate: Long?
)
