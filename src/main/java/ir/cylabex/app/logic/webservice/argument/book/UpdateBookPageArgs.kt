/*
 * Holds a single Int book page id as a read-only value type.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class UpdateBookPageArgs(val bookPageId: Int)
