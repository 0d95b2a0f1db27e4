package ir.cylabex.app.view.literature.details.callback;

import ir.cylabex.app.logic.webservice.response.book.BookInfo;

/**
 * Told when the Read button of the details sheet is tapped.
 */
public interface IBookDetailsBottomSheetDialogFragmentCallback {
    void onReadBookClicked(BookInfo bookInfo);
}
