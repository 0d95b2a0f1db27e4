/*
 * Binds a book title and its checkbox in a sort list row, and relays each toggle to an
 * ItemBookTitleSortCallback as the book id with a null subject. Touches anywhere on the row are
 * forwarded to the checkbox, so tapping the row toggles it.
 */
package ir.cylabex.app.view.note.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.note.bottomsheet.ItemBookTitleSortCallback;
import ir.cylabex.app.view.note.dataholder.BookTitleSortDataHolder;

public final class BookTitleSortViewHolder
        extends PrimeViewHolder<BookTitleSortDataHolder> {

    private final ItemBookTitleSortCallback callback;

    public BookTitleSortViewHolder(PrimeDelegate delegate, ItemBookTitleSortCallback callback) {
        super(delegate, R.layout.list_item_book_title_sort);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(BookTitleSortDataHolder dataHolder) {
        // The checked-change listener is cleared before setChecked, so restoring a recycled row's
        // stored state does not fire the callback; the listener is attached again at the end.
        View itemView = this.itemView;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getTitle());
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener(null);
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setChecked(dataHolder.isChecked());

        this.itemView.setOnTouchListener((v, event) -> {
            // Moving the touch to (0,0) places it at the checkbox's own corner, so a tap elsewhere
            // on the row still counts; returning false lets the row handle the event too.
            event.setLocation(0, 0);
            ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).onTouchEvent(event);
            return false;
        });

        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener((v, isChecked) -> {
            // The data holder is updated first, so a rebind shows the new state even when no
            // callback is set.
            dataHolder.setChecked(isChecked);
            if (callback != null)
                callback.onCheckChanged(dataHolder.getBookId(), null,isChecked);
        });

    }
}
