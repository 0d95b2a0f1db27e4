/*
 * Lets the search-boundary sheet report a count with its display text and hand back a list of book
 * ids.
 */
package ir.cylabex.app.view.advancedsearch.searchboundary;

import java.util.ArrayList;

public interface ISearchBoundaryBottomSheetCallback {

    void onSearchCount(int count, String total);

    void onResultDelivered(ArrayList<Integer> bookIdsList);

}
