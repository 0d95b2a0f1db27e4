/*
 * Keeps a book's reading state; omitted fields default to no id, page zero, first view.
 */
package ir.cylabex.app.model.db.bookstate

data class BookStateEntity(
    val id: Int? = null,
    val bookId: Int?,
    val lastPage: Int? = 0,
    val firstView: Boolean? = true
)
