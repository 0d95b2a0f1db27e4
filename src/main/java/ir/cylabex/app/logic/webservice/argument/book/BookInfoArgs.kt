/*
 * Holds one Int book id as an immutable value with equality and copy generated.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class BookInfoArgs(val bookId: Int)
