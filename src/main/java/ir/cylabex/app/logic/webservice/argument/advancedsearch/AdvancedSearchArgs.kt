/*
 * Immutable holder for an advanced search's text, domain, filter, book ids, offset and size.
 */
package ir.cylabex.app.logic.webservice.argument.advancedsearch

data class AdvancedSearchArgs(
        val text: String,
        val searchDomain: String,
        val searchFilter: String,
        val bookIds: List<Int>,
        val offset: Int,
        val size: Int)
