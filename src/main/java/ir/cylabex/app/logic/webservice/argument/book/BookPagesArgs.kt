/*
 * Carries a single Int book id as a read-only value type.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class BookPagesArgs(val bookId: Int)
