/*
 * Wraps a single Int book id as a read-only value with generated equality.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class MyBookAddArgs(val bookId: Int)
