/*
 * Holds one book page; only bookId and pageId are non-null.
 */
package ir.cylabex.app.model.db.book

data class BookPageEntity(
    val bookId: Int,
    val pageId: Int,
    val pageNumber: Int?,
    val content: String?,
    val show: Boolean?
)
