/*
 * Holds one book's id with a read time value as an immutable record.
 */
package ir.cylabex.app.model.db.bookreadtime

data class BookReadTimeEntity(
    val bookId: Int,

    val readTime: Long
)
