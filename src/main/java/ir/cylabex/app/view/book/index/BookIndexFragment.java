/*
 * Shows a book's table of contents as an expandable list. setBookId observes the index data. A
 * missing entry schedules BookIndexJob to fetch it. A present entry is parsed off the main thread
 * into a flat list, with the children of remembered expanded nodes placed inline, and then swapped
 * into the adapter on the UI thread. expandedSet holds the ids of expanded nodes. It is shared by
 * onExpandClick, setExpandedIndexList and each rebuild. The adapter is created in onInitViews,
 * which has to run before setBookId's data reaches the UI-thread step.
 */
package ir.cylabex.app.view.book.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primeadapter.PrimeDataHolder;
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.job.book.BookIndexJob;
import ir.cylabex.app.logic.webservice.response.book.BookIndex;
import ir.cylabex.app.model.db.book.BookIndexViewModel;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.book.index.adapter.IndexListAdapter;
import ir.cylabex.app.view.book.index.callback.IBookIndexFragmentCallback;
import ir.cylabex.app.view.book.index.callback.IIndexItemCallback;
import ir.cylabex.app.view.book.index.dataholder.IndexDataHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class BookIndexFragment extends BaseFragment implements OnRecyclerViewItemClickListener, IIndexItemCallback {

    public static final Companion Companion = new Companion(null);
    /**
     * Job id passed to each scheduled BookIndexJob, produced by JobIdFactory from the companion.
     */
    private static final String JOB_ID_BOOK_INDEX = JobIdFactory.generate(Companion);
    /**
     * Ids of expanded index nodes, kept so that a list rebuilt from new data restores the same
     * open branches.
     */
    final HashSet<Integer> expandedSet = new HashSet<>();
    IndexListAdapter adapter;
    private IBookIndexFragmentCallback callback;

    public BookIndexFragment() {
        super(R.layout.fragment_book_index);
    }

    public final HashSet<Integer> getExpandedSet() {
        return this.expandedSet;
    }

    /**
     * Toggles a node in place in the adapter list: collapsing removes its visible descendants, and
     * expanding inserts its direct children.
     */
    @Override
    public void onExpandClick(IndexDataHolder dataHolder) {
        int listPosition = dataHolder.getListPosition();
        Integer level = dataHolder.getBookIndex().getLevel();
        // A null level counts as 0, both here and for the items compared below.
        int currentSegmentLevel = (level == null) ? 0 : level.intValue();
        if (dataHolder.getExpanded()) {
            //remove sub items
            this.expandedSet.remove(dataHolder.getBookIndex().getId());

            int removeIndex = listPosition + 1;
            int itemCount = this.adapter.getItemCount();
            int removeCount = 0;
            // count the following items that are deeper than the collapsed item
            for (int itemPosition = removeIndex; itemPosition < itemCount; itemPosition++) {
                Integer itemLevel = ((IndexDataHolder) this.adapter.getItem(itemPosition)).getBookIndex().getLevel();
                if ((itemLevel == null ? 0 : itemLevel.intValue()) <= currentSegmentLevel) {
                    break;
                }
                removeCount++;
            }
            // Counting is done before any removal so that positions stay stable. Each removal then
            // hits removeIndex again as later items shift up.
            for (int removed = 0; removed < removeCount; removed++) {
                this.adapter.removeItem(removeIndex, true);
            }
        } else {
            this.expandedSet.add(dataHolder.getBookIndex().getId());
            //add sub items
            BookIndex[] children = dataHolder.getBookIndex().getChildren();
            if (children != null) {
                // Only direct children are inserted, in order, right after the clicked item;
                // grandchildren are not re-expanded here even if their ids are in expandedSet.
                for (BookIndex child : children) {
                    listPosition++;
                    this.adapter.addItem(new IndexDataHolder(child), listPosition, true);
                }
            }
        }
    }

    @Override
    public void onInitViews(View rootView, Bundle savedInstanceState) {
        com.aminography.primeadapter.PrimeAdapter.Companion adapterCompanion = com.aminography.primeadapter.PrimeAdapter.Companion;
        View fragmentView = this.getView();
        View view = fragmentView == null ? null : fragmentView.findViewById(AppViewIds.recyclerView);

        // Builds the list adapter on the recycler view found in the fragment's view, with click
        // and expand support and a one-pixel divider.
        this.adapter = adapterCompanion.with((RecyclerView) view).setLayoutManager(new LinearLayoutManager(getActivity())).setItemClickListener(this).setHasFixedSize(true).setExpandable(true).setDivider(android.graphics.Color.parseColor("#BDBDBD"), 1, 0, 0, 0, 0).set().build(IndexListAdapter.class);
        this.adapter.setIIndexItemCallback(this);
    }

    @Override
    public void onItemClick(PrimeDataHolder primeDataHolder) {
        // Clicks go to the registered callback only for index items; without a callback they are
        // ignored.
        if (primeDataHolder != null && primeDataHolder instanceof IndexDataHolder && this.callback != null) {
            IBookIndexFragmentCallback callback = this.callback;

            callback.onIndexClick((IndexDataHolder) primeDataHolder);

        }
    }

    @Override
    public void onItemLongClick(PrimeDataHolder primeDataHolder) {
    }

    /**
     * Receives index clicks; until this is called, item clicks do nothing.
     */
    public final void registerCallback(IBookIndexFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Each emission first fades the progress bar in and hides the empty-list text.
     */
    public final void setBookId(int bookId) {
        BookIndexViewModel.Factory factory = new BookIndexViewModel.Factory(this.getActivityContext(), bookId);
        ViewModelProviders.of(this, factory).get(BookIndexViewModel.class).getLiveData().observe(this, entity -> {
            View rootView = BookIndexFragment.this.getView();
            ProgressBar progressBar = (ProgressBar) (rootView == null ? null : rootView.findViewById(AppViewIds.progressBar));
            ViewPropertyAnimator animator = progressBar.animate().setDuration(500L).alpha(1.0F);
            animator.withStartAction(() -> {
                View view = BookIndexFragment.this.getView();
                TextView listEmptyTextView = (TextView) (view == null ? null : view.findViewById(AppViewIds.listEmptyTextView));
                listEmptyTextView.setVisibility(View.INVISIBLE);
            });

            animator.start();

            // With no stored index, the job is scheduled; nothing is shown until data arrives.
            if (entity == null) {
                (new BookIndexJob(JOB_ID_BOOK_INDEX, bookId)).schedule(BookIndexFragment.this.getActivityContext());
            } else {

                // The background thread works on a copy, so expansions made on the UI thread
                // meanwhile cannot change the set while it is being read.
                final HashSet<Integer> expandedSnapshot = new HashSet<>(BookIndexFragment.this.getExpandedSet());
                AsyncKt.doAsync(BookIndexFragment.this, null, asyncContext -> {
                    BookIndex bookAllIndex = BookIndex.Companion.fromJson(entity == null ? null : entity.getJson());
                    final ArrayList<IndexDataHolder> list = new ArrayList<>();

                    if (bookAllIndex != null) {
                        //add children to main list with expansion position
                        BookIndex[] children = bookAllIndex.getChildren();
                        if (children != null) {
                            for (BookIndex bookIndex : children) {
                                BookIndexFragment.this.addWithExpansion(bookIndex, list, expandedSnapshot);
                            }
                        }
                    }

                    // Back on the UI thread, the list is replaced, the progress bar fades out and
                    // the empty text is shown only when no items were built.
                    AsyncKt.uiThread(asyncContext, fragment -> {
                        IndexListAdapter listAdapter = BookIndexFragment.this.adapter;
                        listAdapter.replaceDataList(list);

                        View fragmentView = BookIndexFragment.this.getView();
                        ProgressBar listProgressBar = (ProgressBar) (fragmentView == null ? null : fragmentView.findViewById(AppViewIds.progressBar));

                        ViewPropertyAnimator fadeOut = listProgressBar == null ? null : listProgressBar.animate().setDuration(500L).alpha(0.0F);
                        if (fadeOut != null) {
                            fadeOut.withStartAction(() -> {
                                View currentView = BookIndexFragment.this.getView();
                                TextView emptyTextView = (TextView) (currentView == null ? null : currentView.findViewById(AppViewIds.listEmptyTextView));
                                emptyTextView.setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                            });

                            fadeOut.start();
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });

            }

        });
    }

    /**
     * Adds nodes in pre-order and descends only into nodes whose id is in the set, marking them
     * expanded. Example: A (expanded, with children A1 and A2) followed by B gives A, A1, A2, B.
     */
    final void addWithExpansion(BookIndex index, ArrayList<IndexDataHolder> list, HashSet<Integer> expandedSet) {
        IndexDataHolder holder = new IndexDataHolder(index);

        list.add(holder);

        if (CollectionsKt.contains(expandedSet, index.getId())) {
            holder.setExpanded(true);
            BookIndex[] children = index.getChildren();
            if (children != null) {
                for (BookIndex bookIndex : children) {
                    this.addWithExpansion(bookIndex, list, expandedSet);
                }
            }
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Replaces the remembered expansions. The list itself changes only when setBookId's observer
     * next rebuilds it.
     */
    public final void setExpandedIndexList(ArrayList<Integer> expandedIndexList) {
        this.expandedSet.clear();
        Iterator<Integer> iterator = expandedIndexList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            int it = ((Number) element).intValue();
            this.expandedSet.add(it);
        }

    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Exposes the job id used for index fetching.
         */
        public final String getJOB_ID_BOOK_INDEX() {
            return BookIndexFragment.JOB_ID_BOOK_INDEX;
        }
    }
}
