/*
 * Binds a compact book cell that shows the title and the URL thumbnail of the holder's
 * MyBookEntity. It keeps no state and sets no listeners.
 */
package ir.cylabex.app.view.literature.book.viewholder;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.db.mybook.MyBookEntity;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;

public final class SimpleBookViewHolder extends PrimeViewHolder<SimpleBookDataHolder> {

    public SimpleBookViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_simple_book);
    }

    @Override
    protected void bindDataToView(@NonNull SimpleBookDataHolder dataHolder) {
        // The entity is read once and used for both fields. A null entity would throw a
        // NullPointerException on the title call.
        MyBookEntity myBookEntity = dataHolder.getBookEntity();
        ((AppCompatTextView) itemView.findViewById(AppViewIds.bookTitleTextView))
                .setText(myBookEntity.getTitle());
        ImageLoaderKt.loadImageFromUrlWithDefaults(itemView.findViewById(AppViewIds.bookIconImageView),
                myBookEntity.getThumbnail(), false, 0, 6, null);
    }
}
