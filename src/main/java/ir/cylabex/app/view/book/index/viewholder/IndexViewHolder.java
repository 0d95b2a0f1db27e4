package ir.cylabex.app.view.book.index.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.book.BookIndex;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.view.book.index.callback.IIndexItemCallback;
import ir.cylabex.app.view.book.index.dataholder.IndexDataHolder;

/**
 * One entry of the table of contents: its title indented by level, its page, and a chevron that
 * expands or collapses its children. A tap on the row itself goes to the list's click listener.
 */
public final class IndexViewHolder extends PrimeViewHolder<IndexDataHolder> {

    private final IIndexItemCallback callback;

    public IndexViewHolder(PrimeDelegate delegate, IIndexItemCallback callback) {
        super(delegate, R.layout.list_item_index);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final IndexDataHolder dataHolder) {
        BookIndex bookIndex = dataHolder.getBookIndex();
        Integer level = bookIndex.getLevel();
        int indent = (int) KeyboardUtils.dpConverter.dpToPx(itemView.getContext(), 16.0F) * (level == null ? 0 : level);
        AppCompatTextView titleTextView = itemView.findViewById(AppViewIds.titleTextView);
        titleTextView.setPaddingRelative(indent, 0, 0, 0);
        titleTextView.setText(bookIndex.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.pageTextView)).setText(bookIndex.getPage() == null ? "" : String.valueOf(bookIndex.getPage()));

        BookIndex[] children = bookIndex.getChildren();
        AppCompatImageButton imageButton = itemView.findViewById(AppViewIds.imageButton);
        // INVISIBLE keeps the chevron's space, so titles line up with or without children.
        imageButton.setVisibility(children != null && children.length > 0 ? View.VISIBLE : View.INVISIBLE);
        imageButton.setImageResource(dataHolder.getExpanded() ? R.drawable.ic_chevron_up_black_24dp : R.drawable.ic_chevron_down_black_24dp);
        imageButton.setOnClickListener(view -> {
            // The callback sees the state before the toggle.
            if (callback != null) {
                callback.onExpandClick(dataHolder);
            }
            toggleExpansion();
        });
    }
}
