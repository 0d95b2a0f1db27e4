/*
 * Data holder that wraps one advanced-search result so the list adapter can bind it as a row.
 */
package ir.cylabex.app.view.advancedsearch.booktitle.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel

data class BookTitleSearchDataHolder(
    val searchResult: AdvancedSearchResponseModel.SearchResult
) : PrimeDataHolder()
