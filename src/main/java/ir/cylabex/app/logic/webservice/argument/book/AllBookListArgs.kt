/*
 * Carries an offset and a size together as a read-only value type.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class AllBookListArgs(val offset: Int, val size: Int)
