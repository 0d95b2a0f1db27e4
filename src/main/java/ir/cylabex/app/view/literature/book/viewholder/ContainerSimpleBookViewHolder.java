/*
 * Shows a horizontally scrolling inner list of simple books inside one row of an outer list. The
 * constructor builds the inner adapter once per view holder and wires in a horizontal layout
 * manager, a snap helper and the outer delegate's view pool. Each later bind only swaps the inner
 * data list. Clicks and long clicks on inner items are cast to SimpleBookDataHolder and passed to
 * the optional callback.
 */
package ir.cylabex.app.view.literature.book.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.component.MyLinearSnapHelper;
import ir.cylabex.app.view.literature.book.adater.BookInnerListAdapter;
import ir.cylabex.app.view.literature.book.callback.IContainerSimpleBookItemCallback;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;

public final class ContainerSimpleBookViewHolder extends PrimeViewHolder<ContainerSimpleBookDataHolder> {

    /**
     * Optional; when it is null, inner item clicks and long clicks are ignored.
     */
    private final IContainerSimpleBookItemCallback callback;
    /**
     * Created in the constructor and reused across all binds for the life of this view holder.
     */
    private BookInnerListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ContainerSimpleBookViewHolder(PrimeDelegate delegate, IContainerSimpleBookItemCallback callback) {
        super(delegate, R.layout.list_item_simple_book_container);
        this.callback = callback;

        OnRecyclerViewItemClickListener listener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.aminography.primeadapter.PrimeDataHolder primeDataHolder) {
                if (callback != null) {
                    // The cast assumes the inner list holds only SimpleBookDataHolder items. Any
                    // other holder type would throw a ClassCastException here.
                    callback.onInnerItemClick((SimpleBookDataHolder) primeDataHolder);
                }
            }

            @Override
            public void onItemLongClick(@NonNull com.aminography.primeadapter.PrimeDataHolder primeDataHolder) {
                if (callback != null) {
                    callback.onInnerItemLongClick((SimpleBookDataHolder) primeDataHolder);
                }
            }
        };

        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        if (layoutManager != null) {
            // Lets up to four inner items be prefetched when this row is about to scroll into view
            // in the outer list.
            layoutManager.setInitialPrefetchItemCount(4);
        }

        // Sharing the delegate's view pool lets inner lists in different rows reuse item views.
        // Nested scrolling is turned off, and the fixed-size flag means changes to the inner
        // content don't alter the recycler view's size.
        adapter = com.aminography.primeadapter.PrimeAdapter.Companion.with(itemView.findViewById(AppViewIds.recyclerView))
                .setItemClickListener(listener).setLayoutManager(layoutManager)
                .setSnapHelper(new MyLinearSnapHelper()).setViewPool(delegate.getViewPool())
                .setNestedScrollingEnabled(false).setHasFixedSize(true)
                .set().build(BookInnerListAdapter.class);
    }

    @Override
    protected void bindDataToView(@NonNull ContainerSimpleBookDataHolder dataHolder) {
        if (adapter != null) {
            // Replaces the whole inner list on each bind, so a recycled row never keeps the books
            // of the row it showed before.
            adapter.replaceDataList(dataHolder.getInnerSimpleBookDataHolderList());
        }
    }

}
