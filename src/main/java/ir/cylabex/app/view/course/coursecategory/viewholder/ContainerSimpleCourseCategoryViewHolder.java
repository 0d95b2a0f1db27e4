/*
 * Shows one category row whose content is a horizontal inner RecyclerView of courses. The
 * constructor builds the inner adapter once and gives it a click listener that forwards inner item
 * clicks to the callback. Each bind then only swaps the inner data list, so a recycled row reuses
 * its adapter and layout manager.
 */
package ir.cylabex.app.view.course.coursecategory.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeDataHolder;
import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.component.MyLinearSnapHelper;
import ir.cylabex.app.view.course.coursecategory.adapter.CourseCategoryInnerListAdapter;
import ir.cylabex.app.view.course.coursecategory.callback.IContainerSimpleCourseCategoryItemCallback;
import ir.cylabex.app.view.course.coursecategory.dataholder.ContainerSimpleCourseCategoryDataHolder;
import ir.cylabex.app.view.course.coursecategory.dataholder.SimpleCourseCategoryDataHolder;

public final class ContainerSimpleCourseCategoryViewHolder extends PrimeViewHolder<ContainerSimpleCourseCategoryDataHolder> {

    private CourseCategoryInnerListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private final IContainerSimpleCourseCategoryItemCallback callback;

    public ContainerSimpleCourseCategoryViewHolder(PrimeDelegate delegate,
                                                   IContainerSimpleCourseCategoryItemCallback callback) {
        super(delegate, R.layout.list_item_simple_book_container);
        this.callback = callback;
        View itemView = this.itemView;
        // Each clicked item is cast to SimpleCourseCategoryDataHolder. This holds because the
        // inner adapter only creates view holders for that class. With a null callback, clicks and
        // long clicks are ignored.
        OnRecyclerViewItemClickListener listener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(PrimeDataHolder primeDataHolder) {
                IContainerSimpleCourseCategoryItemCallback callback =
                        ContainerSimpleCourseCategoryViewHolder.this.callback;
                if (callback != null) {
                    callback.onInnerItemClick((SimpleCourseCategoryDataHolder) primeDataHolder);
                }
            }

            @Override
            public void onItemLongClick(PrimeDataHolder primeDataHolder) {
                IContainerSimpleCourseCategoryItemCallback callback =
                        ContainerSimpleCourseCategoryViewHolder.this.callback;
                if (callback != null) {
                    callback.onInnerItemLongClick((SimpleCourseCategoryDataHolder) primeDataHolder);
                }
            }
        };
        // The layout runs horizontally and is not reversed. Setting the initial prefetch count to
        // 4 lets the enclosing RecyclerView's prefetch lay out four inner items before this row
        // scrolls into view.
        this.layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);

        if (this.layoutManager != null) {
            this.layoutManager.setInitialPrefetchItemCount(4);
        }

        // The inner list shares the outer delegate's view pool, so course views can be recycled
        // across container rows. Fixed size tells RecyclerView that data changes do not resize the
        // inner list, and MyLinearSnapHelper is attached for snapping.
        this.adapter = PrimeAdapter.Companion
                .with((RecyclerView) itemView.findViewById(AppViewIds.recyclerView))
                .setItemClickListener(listener)
                .setLayoutManager(layoutManager)
                .setSnapHelper(new MyLinearSnapHelper())
                .setViewPool(delegate.getViewPool())
                .setHasFixedSize(true)
                .set()
                .build(CourseCategoryInnerListAdapter.class);
    }

    @Override
    protected void bindDataToView(ContainerSimpleCourseCategoryDataHolder categoryDataHolder) {
        // The whole inner list is replaced on each bind, so courses from the category this
        // recycled row showed before do not remain.
        if (adapter != null) {
            adapter.replaceDataList(categoryDataHolder.getInnerSimpleCourseDataHolderList());
        }
    }
}
