/*
 * Holds a note's two required Int ids and eight nullable fields in an immutable data class.
 */
package ir.cylabex.app.logic.webservice.argument.note

data class AddNoteArgs(
    val noteId: Int,
    val bookId: Int,
    val pageId: Int?,
    val subjects: List<String>?,
    val title: String?,
    val content: String?,
    val bookName: String?,
    val pageNumber: Int?,
    val createDate: Long?,
    val editDate: Long?
)
