/*
 * Holds one book's stored fields as an immutable value; every property may be null.
 */
package ir.cylabex.app.model.db.book

data class BookEntity(
    val id: Int?,
    val title: String?,
    val thumbnail: String?,
    val pageCount: Int?,
    val price: Int?,
    val startPage: Int?,
    val download: Boolean?,
    val json : String?
)
