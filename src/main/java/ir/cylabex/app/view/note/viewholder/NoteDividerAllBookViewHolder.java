/*
 * Shows a fixed divider row taken entirely from its layout.
 */
package ir.cylabex.app.view.note.viewholder;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.R;
import ir.cylabex.app.view.note.dataholder.NoteDividerAllBookDataHolder;

public final class NoteDividerAllBookViewHolder
        extends PrimeViewHolder<NoteDividerAllBookDataHolder> {

    public NoteDividerAllBookViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_note_divider_all_book);
    }

    /**
     * Left empty because the layout supplies all the content, so nothing changes between binds.
     */
    @Override
    protected void bindDataToView(NoteDividerAllBookDataHolder dataHolder) {

    }
}
