/*
 * Wraps one advanced-search result so the prime adapter library can hold and bind it as a list
 * item.
 */
package ir.cylabex.app.view.advancedsearch.bookindex.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel

data class BookIndexSearchDataHolder(val searchResult: AdvancedSearchResponseModel.SearchResult) : PrimeDataHolder()
