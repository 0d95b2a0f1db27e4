/*
 * Wraps one Int book id as a read-only value with generated equality.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class BookIndexArgs(val bookId: Int)
