/*
 * Keeps a filtered, checkable list of book titles for a list screen. The constructor gets the
 * titles as LiveData from the book DAO. `init` routes that LiveData through a mediator observed
 * with the fragment's lifecycle. Each database change and each `search` call reruns `process` on a
 * background thread. `process` turns every title that contains the pattern into a data holder
 * carrying its checked state, then hands a copy to the observer on the UI thread. Nothing reaches
 * the observer until `init` has run.
 */
package ir.cylabex.app.model.db.book;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aminography.primeadapter.PrimeDataHolder;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.view.advancedsearch.searchboundary.dataholder.BookTitleBoundaryDataHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.anko.AsyncKt;

public final class BookTitlesViewModel extends ViewModel {

    private final LiveData<List<BookEntity>> mBooks;

    /**
     * Relays `mBooks` and drops null emissions, so the fragment-bound observer only ever sees real
     * lists.
     */
    private MediatorLiveData<List<BookEntity>> mediatorLiveData;

    /**
     * Holds the IDs of checked books. It is touched from both the UI thread and the background
     * thread, so every access locks on it.
     */
    private HashSet<Integer> checkedSet;

    /**
     * Holds the latest non-null list and stays null until the first emission; until then `process`
     * delivers an empty result.
     */
    private List<BookEntity> allBookList;

    /**
     * Holds the substring filter. The initial empty pattern matches every non-null title, because
     * `String.contains("")` is true.
     */
    private String searchPattern;

    Observer<List<PrimeDataHolder>> observer;
    List<PrimeDataHolder> processedList;

    public BookTitlesViewModel(final Context context) {
        mBooks = AppDatabase.Companion.getInstance(context).bookDao().loadAllBookTitles();

        this.mediatorLiveData = new MediatorLiveData<>();
        this.checkedSet = new HashSet<>();
        this.processedList = new ArrayList<>();
        this.searchPattern = "";
    }

    /**
     * `removeSource` runs first so `init` can be called again: `addSource` refuses a source that
     * is already added with a different observer, and each call here passes a new lambda.
     */
    public final void init(Fragment fragment, final Observer<List<PrimeDataHolder>> observer) {
        this.observer = observer;
        mediatorLiveData.removeSource(mBooks);
        mediatorLiveData.addSource(mBooks, allBook -> {
            if (allBook == null) {
                return;
            }
            this.mediatorLiveData.setValue(allBook);
        });
        mediatorLiveData.observe(fragment, allbookList -> {
            if (allbookList == null) {
                return;
            }
            this.allBookList = allbookList;

            process();
        });

    }

    public final void search(String pattern) {
        this.searchPattern = pattern;

        process();
    }

    /**
     * Only the set changes here; the holders already delivered keep their old state until the next
     * `process` run.
     */
    public final void setChecked(int bookID, boolean isChecked) {
        synchronized (checkedSet) {
            if (isChecked) checkedSet.add(bookID);
            else checkedSet.remove(bookID);
        }
    }

    public final ArrayList<Integer> checkedList() {
        synchronized (checkedSet) {
            return new ArrayList<>(checkedSet);
        }
    }

    private void process() {
        // runs with the default exception handler
        AsyncKt.doAsync(this, null, asyncContext -> {
            //filter based on search : contains(y,z)
            final List<PrimeDataHolder> result;
            // Several runs can overlap, so the shared buffer is rebuilt and copied under its lock
            // to keep them from mixing entries.
            synchronized (processedList) {
                processedList.clear();
                if (allBookList != null && allBookList.size() > 0)
                    for (BookEntity book : allBookList) {
                        // Matching is case-sensitive: the pattern "ab" matches "Cab" but not "AB".
                        if (book.getTitle() != null && Objects.equals(book.getTitle().contains(searchPattern), true))
                            synchronized (checkedSet) {
                                processedList.add(new BookTitleBoundaryDataHolder(book.getId(), book.getTitle(), checkedSet.contains(book.getId())));
                            }
                    }
                // The copy keeps the list handed to the UI thread from being changed by a later
                // run.
                result = new ArrayList<>(processedList);
            }

            AsyncKt.uiThread(asyncContext, ctx -> {
                if (observer != null)
                    observer.onChanged(result);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

    }

    /**
     * `modelClass` is ignored, so every request builds a `BookTitlesViewModel` with the stored
     * context.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new BookTitlesViewModel(context);
        }
    }
}
