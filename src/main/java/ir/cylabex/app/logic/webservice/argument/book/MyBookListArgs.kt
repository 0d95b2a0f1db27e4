/*
 * Pairs an offset with a size as one immutable value with generated equality.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class MyBookListArgs(val offset: Int, val size: Int)
