/*
 * Holds one advanced-search result together with the search pattern, so that a list row can
 * display both.
 */
package ir.cylabex.app.view.advancedsearch.bookcontent.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel

data class BookContentSearchDataHolder(val searchResult: AdvancedSearchResponseModel.SearchResult, val searchPattern: String) : PrimeDataHolder() {
}
