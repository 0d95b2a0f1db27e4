package ir.cylabex.app.view.book.gotopage;

/**
 * Goto page callback
 */
public interface IGotoPageFragmentCallback {

    /**
     * Go to the page by its number
     * @param pageNumber page number
     */
    void onGoto(int pageNumber);

    /**
     * Go to the first page of book
     */
    void gotoFirstPage();

}
