/*
 * A row that hosts a horizontal, snapping inner RecyclerView of simple audio books inside the
 * outer list. The click listener, layout manager and inner adapter are built once in the
 * constructor. Each bind only replaces the inner adapter's data, so a recycled row keeps the same
 * inner list and its setup. Taps and long presses on inner items are cast to
 * SimpleAudioBookDataHolder and forwarded to the container callback, if one was given.
 */
package ir.cylabex.app.view.literature.audiobook.viewholder;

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
import ir.cylabex.app.view.literature.audiobook.adapter.AudioBookInnerListAdapter;
import ir.cylabex.app.view.literature.audiobook.callback.IContainerSimpleAudioBookItemCallback;
import ir.cylabex.app.view.literature.audiobook.dataholder.ContainerSimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder;

public final class ContainerSimpleAudioBookViewHolder extends
    PrimeViewHolder<ContainerSimpleAudioBookDataHolder> {

  private final IContainerSimpleAudioBookItemCallback callback;
  private AudioBookInnerListAdapter adapter;
  private LinearLayoutManager layoutManager;

  public ContainerSimpleAudioBookViewHolder(PrimeDelegate delegate,
      IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback) {
    super(delegate, R.layout.list_item_simple_audio_book_container);
    callback = iContainerSimpleAudioBookItemCallback;
    View view = this.itemView;

    // The listener is created once per row and reads the callback on each event; a null callback
    // drops the event. The cast relies on the inner adapter holding only SimpleAudioBookDataHolder
    // items, the one class AudioBookInnerListAdapter maps.
    OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {

      @Override
      public void onItemClick(PrimeDataHolder primeDataHolder) {
        IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback =
            ContainerSimpleAudioBookViewHolder.this.callback;

        if (iContainerSimpleAudioBookItemCallback != null) {
          iContainerSimpleAudioBookItemCallback
              .onInnerItemClick((SimpleAudioBookDataHolder) primeDataHolder);
        }
      }

      @Override
      public void onItemLongClick(PrimeDataHolder primeDataHolder) {
        IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback =
            ContainerSimpleAudioBookViewHolder.this.callback;

        if (iContainerSimpleAudioBookItemCallback != null) {
          iContainerSimpleAudioBookItemCallback
              .onInnerItemLongClick((SimpleAudioBookDataHolder) primeDataHolder);
        }
      }
    };

    // Horizontal inner list.
    setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
    LinearLayoutManager linearLayoutManager = getLayoutManager();

    if (linearLayoutManager != null) {
      // Asks the layout manager to prefetch 4 inner items when this nested list comes into view
      // inside the outer list.
      linearLayoutManager.setInitialPrefetchItemCount(4);
    }

    PrimeAdapter.Companion companion = PrimeAdapter.Companion;
    RecyclerView recyclerView = (RecyclerView) view.findViewById(AppViewIds.recyclerView);
    // The builder is tied to this row's RecyclerView and click listener. The same layout manager
    // instance set just above is then fetched back through the getter and handed to it.
    PrimeAdapter.AdapterBuilder builder = companion.with(recyclerView).setItemClickListener(itemClickListener);
    LinearLayoutManager linearLayoutManager1 = getLayoutManager();

    // The inner list shares the outer list's view pool.
    this.adapter = builder.setLayoutManager(linearLayoutManager1)
        .setSnapHelper(new MyLinearSnapHelper())
        .setViewPool(delegate.getViewPool())
        .setNestedScrollingEnabled(false).setHasFixedSize(true).set()
        .build(AudioBookInnerListAdapter.class);
  }

  @Override
  protected void bindDataToView(ContainerSimpleAudioBookDataHolder holder) {
    PrimeAdapter primeAdapter = this.adapter;

    if (primeAdapter != null) {
      // Replaces the inner data wholesale with this container's items, so a recycled row shows
      // only the new container's books.
      primeAdapter.replaceDataList(holder.getInnerSimpleAudioBookDataHolderList());
    }
  }

  /**
   * The getter and setter let the constructor create the layout manager once and pass that same
   * instance to the builder.
   */
  public final LinearLayoutManager getLayoutManager() {
    return this.layoutManager;
  }

  public final void setLayoutManager(LinearLayoutManager linearLayoutManager) {
    this.layoutManager = linearLayoutManager;
  }
}
