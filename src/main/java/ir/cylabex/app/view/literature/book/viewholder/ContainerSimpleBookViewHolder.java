package ir.cylabex.app.view.literature.book.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aminography.primeadapter.c_2;
import com.aminography.primeadapter.d.a_2;
import com.aminography.primeadapter.d.b_2;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.component.MyLinearSnapHelper;
import ir.cylabex.app.view.literature.book.adater.BookInnerListAdapter;
import ir.cylabex.app.view.literature.book.callback.IContainerSimpleBookItemCallback;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;

/**
 * A row that holds a horizontal list of simple books. The inner adapter is built once here and
 * reused on every bind.
 */
public final class ContainerSimpleBookViewHolder extends c_2<ContainerSimpleBookDataHolder> {

    private final IContainerSimpleBookItemCallback callback;
    private BookInnerListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ContainerSimpleBookViewHolder(b_2 delegate, IContainerSimpleBookItemCallback callback) {
        super(delegate, R.layout.list_item_simple_book_container);
        this.callback = callback;

        // Both casts expect the inner list to hold only SimpleBookDataHolder items; any other type
        // throws ClassCastException.
        a_2 listener = new a_2() {
            @Override
            public void onItemClick(@NonNull com.aminography.primeadapter.b_2 primeDataHolder) {
                if (callback != null) {
                    callback.onInnerItemClick((SimpleBookDataHolder) primeDataHolder);
                }
            }

            @Override
            public void onItemLongClick(@NonNull com.aminography.primeadapter.b_2 primeDataHolder) {
                if (callback != null) {
                    callback.onInnerItemLongClick((SimpleBookDataHolder) primeDataHolder);
                }
            }
        };

        // Inner items are laid out horizontally, not reversed.
        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        if (layoutManager != null) {
            layoutManager.G2(4);
        }

        // The inner list takes its view pool from the delegate and uses the same click listener
        // for every item.
        adapter = com.aminography.primeadapter.a_2.Companion.b(itemView.findViewById(AppViewIds.recyclerView))
                .h(listener).i(layoutManager)
                .k(new MyLinearSnapHelper()).l(delegate.getViewPool())
                .j(false).g(true)
                .b().a(BookInnerListAdapter.class);
    }

    /**
     * Swaps in this row's inner list on each bind instead of building a new adapter.
     */
    @Override
    protected void bindDataToView(@NonNull ContainerSimpleBookDataHolder dataHolder) {
        if (adapter != null) {
            adapter.replaceDataList(dataHolder.getInnerSimpleBookDataHolderList());
        }
    }

}
