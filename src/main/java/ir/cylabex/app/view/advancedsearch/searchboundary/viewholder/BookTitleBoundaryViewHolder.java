/*
 * Binds one book title with a checkbox into a search-boundary row. The data holder's checked flag
 * follows the checkbox, and each change is reported to the callback by book id. A touch anywhere
 * on the row is passed on to the checkbox.
 */
package ir.cylabex.app.view.advancedsearch.searchboundary.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.advancedsearch.searchboundary.callback.ItemBookTitleCallback;
import ir.cylabex.app.view.advancedsearch.searchboundary.dataholder.BookTitleBoundaryDataHolder;

public final class BookTitleBoundaryViewHolder extends PrimeViewHolder<BookTitleBoundaryDataHolder> {
    private final ItemBookTitleCallback callback;

    public BookTitleBoundaryViewHolder(PrimeDelegate delegate, ItemBookTitleCallback callback) {
        super(delegate, R.layout.list_item_book_title_boundary);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final BookTitleBoundaryDataHolder dataHolder) {
        // The checked-change listener is cleared before setChecked restores a recycled row's
        // state. Without that, the listener from the previous bind would fire and report the old
        // book id.
        final View itemView = this.itemView;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getTitle());

        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener(null);
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setChecked(dataHolder.isChecked());

        // Forward touches on the whole row to the checkbox
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The event is moved to the checkbox's origin so the checkbox treats a touch
                // anywhere on the row as falling inside its own bounds.
                event.setLocation(0, 0);
                ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the row still handles it as
                // usual.
                return false;
            }
        });


        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The state is stored in the data holder first, so a later rebind of this row
                // restores the user's choice.
                dataHolder.setChecked(isChecked);
                // With no callback, only the data holder is updated.
                if(callback != null){
                    callback.onCheckChanged(dataHolder.getBookId(), isChecked);
                }

            }
        });



    }
}
