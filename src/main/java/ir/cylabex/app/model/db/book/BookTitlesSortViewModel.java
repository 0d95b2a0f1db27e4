/*
 * Backs a list of book titles with text search and check marks. init sends the DAO's title
 * LiveData through a MediatorLiveData that the fragment observes, and each non-null list is stored
 * in allBookList and passed to process. process rebuilds processedList off the UI thread and hands
 * a copy to the observer. search reruns that filter, setChecked edits the set of checked ids, and
 * checkedList and onChange read current state. Until init runs, observer is null and results reach
 * no one.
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

import kotlin.text.StringsKt;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.view.note.dataholder.BookTitleSortDataHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class BookTitlesSortViewModel extends ViewModel {
    /**
     * Latest title list from the database; it is null before the first emission, in which case
     * process produces an empty result.
     */
    private List<BookEntity> allBookList;
    private final LiveData<List<BookEntity>> liveData;
    Observer<List<PrimeDataHolder>> observer;
    private MediatorLiveData<List<BookEntity>> mediatorLiveData = new MediatorLiveData<>();
    /**
     * Ids of checked books. It is locked on itself because process reads it on a background thread
     * while setChecked and checkedList run on the caller's thread.
     */
    private HashSet<Integer> checkedSet = new HashSet<>();
    /**
     * Filtered rows, rebuilt by each process run while holding its own lock, so two overlapping
     * runs cannot interleave their clear and add steps.
     */
    List<PrimeDataHolder> processedList = new ArrayList();
    /**
     * An empty pattern matches every non-null title, since every string contains "".
     */
    private String searchPattern = "";

    public BookTitlesSortViewModel(Context context) {
        this.liveData = AppDatabase.Companion.getInstance(context).bookDao().loadAllBookTitles();
    }

    // Filters the books by the search pattern in the background, then notifies the observer on the UI thread.
    private final void process() {
        AsyncKt.doAsync(this, null, (AnkoAsyncContext<BookTitlesSortViewModel> asyncContext) -> {
            synchronized (this.processedList) {
                this.processedList.clear();
                List<BookEntity> books = this.allBookList;
                // Mapping a null list to -1 sends both null and empty lists past the loop, leaving
                // processedList empty.
                if ((books == null ? -1 : books.size()) > 0) {
                    List<BookEntity> iterable = this.allBookList;
                    if (iterable != null) {
                        for (BookEntity entity : iterable) {
                            String title = entity.getTitle();
                            Boolean matches = null;
                            // A book with a null title never matches, even with the empty pattern.
                            if (title != null) {
                                // false means case-sensitive: the pattern "Art" matches "Arts" but
                                // not "art".
                                matches = StringsKt.contains(title, this.searchPattern, false);
                            }
                            if (Boolean.TRUE.equals(matches)) {
                                Integer id = entity.getId();
                                int intValue = id;
                                String title1 = entity.getTitle();
                                synchronized (this.checkedSet) {
                                    // A row's check mark is read when the row is built, so it
                                    // reflects checkedSet as of this run.
                                    boolean contains = this.checkedSet.contains(entity.getId());
                                    this.processedList.add(new BookTitleSortDataHolder(intValue, title1, contains));
                                }
                            }
                        }
                    }
                }
                // The observer runs on the UI thread and receives a copy of processedList taken
                // here.
                List<PrimeDataHolder> snapshot = new ArrayList<>(this.processedList);
                // The observer field is read on the UI thread at delivery time, not when filtering
                // started.
                AsyncKt.uiThread(asyncContext, (BookTitlesSortViewModel it) -> {
                    Observer<List<PrimeDataHolder>> observer = this.observer;
                    if (observer != null) {
                        observer.onChanged(snapshot);
                    }
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns a copy taken under the lock, so callers cannot change checkedSet; the order follows
     * the HashSet, not the order of checking.
     */
    public final ArrayList<Integer> checkedList() {
        synchronized (this.checkedSet) {
            return new ArrayList<>(this.checkedSet);
        }
    }

    public final void init(Fragment fragment, Observer<List<PrimeDataHolder>> observer) {
        this.observer = observer;
        // Removing the source first lets init run again, since MediatorLiveData throws if the same
        // source is added with a different observer.
        this.mediatorLiveData.removeSource(this.liveData);
        this.mediatorLiveData.addSource(this.liveData, (list) -> {
            if (list != null) {
                this.mediatorLiveData.setValue(list);
            }
        });
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        this.mediatorLiveData.observe(fragment, (list) -> {
            if (list != null) {
                this.allBookList = list;
                process();
            }
        });
    }

    /**
     * Sends the current filtered rows again without refiltering; the rows keep the check marks
     * from the last process run.
     */
    public final void onChange() {
        Observer<List<PrimeDataHolder>> observer = this.observer;
        if (observer != null) {
            List<PrimeDataHolder> snapshot;
            synchronized (this.processedList) {
                snapshot = new ArrayList<>(this.processedList);
            }
            observer.onChanged(snapshot);
        }
    }

    /**
     * Replaces the pattern and refilters the last stored list; it does not query the database
     * again.
     */
    public final void search(String pattern) {
        this.searchPattern = pattern;
        process();
    }

    /**
     * Changes only the set; rows already built keep their old check mark until the next process
     * run.
     */
    public final void setChecked(int id, boolean value) {
        synchronized (this.checkedSet) {
            if (value) {
                this.checkedSet.add(Integer.valueOf(id));
            } else {
                this.checkedSet.remove(Integer.valueOf(id));
            }
        }
    }

    //<editor-fold desc="inner classes">
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory
        public <T extends ViewModel> T create(Class<T> cls) {
            // Always builds a BookTitlesSortViewModel whatever class is requested.
            return (T) new BookTitlesSortViewModel(this.context);
        }
    }
    //</editor-fold>
}
