/*
 * Receives the search result behind a tapped advanced-search row so that the book it points to can
 * be opened.
 */
package ir.cylabex.app.view.advancedsearch.callback;

import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel;

public interface IAdvancedSearchItemCallback {

    void onReadBookClick(AdvancedSearchResponseModel.SearchResult searchResult);
}
