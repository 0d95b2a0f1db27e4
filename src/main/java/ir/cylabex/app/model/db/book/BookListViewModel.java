/*
 * Builds the rows of the book list screen: a "my books" title with a container of the user's
 * matching books, then an "all books" title and each matching book in Persian alphabetical order.
 * Two DAO LiveData sources feed one MediatorLiveData, tagging each list "my" or "all". Once init
 * has wired them, each delivery replaces the matching cached list and starts process. process
 * rebuilds the rows in the background through Anko doAsync and then, on the UI thread, copies them
 * into processedList and passes them to the observer given to init. search changes the filter and
 * rebuilds from the cached lists.
 */
package ir.cylabex.app.model.db.book;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aminography.primeadapter.PrimeDataHolder;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.R;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.mybook.MyBookEntity;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.literature.book.dataholder.BookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.BookTitleDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class BookListViewModel extends ViewModel {

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;

        public Factory(Context context) {
            super();
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; this always returns a BookListViewModel bound to the stored
            // context.
            return (T) new BookListViewModel(context);
        }
    }

    /**
     * Kept so the background rebuild can read the section title strings.
     */
    private final Context context;

    private final LiveData<List<BookEntity>> allBookLiveData;

    private final LiveData<List<MyBookEntity>> myBookLiveData;

    /**
     * Caches of the last lists delivered by the sources. They stay null until the first delivery,
     * and process skips a section whose cache is null or empty.
     */
    private ArrayList<MyBookEntity> myBookList;

    private ArrayList<BookEntity> allBookList;

    /**
     * Merges both sources into (tag, list) pairs; the tag tells onBookListsChanged which cache to
     * replace.
     */
    private MediatorLiveData<Pair<String, List<?>>> mediatorLiveData;

    /**
     * Rows last handed to the observer. ProcessResultNotifier reads this field, and process also
     * uses its object as a lock, so the field is filled in place and never reassigned.
     */
    List<PrimeDataHolder> processedList;

    /**
     * Substring that a title must contain to be listed; search replaces it.
     */
    private String searchPattern;

    private static void onAllBooksLoaded(BookListViewModel model, List<BookEntity> list) {
        // A null list from a source is dropped, so the cache keeps its previous value.
        if (null != list) {
            MutableLiveData mediatorLiveData = model.mediatorLiveData;
            if (null != mediatorLiveData) {
                mediatorLiveData.setValue(new Pair<String, List<?>>("all", list));
            }
        }
    }


    private static void onMyBooksLoaded(BookListViewModel model, List<MyBookEntity> list) {
        if (null != list) {
            MutableLiveData mediatorLiveData = model.mediatorLiveData;
            if (null != mediatorLiveData) {
                mediatorLiveData.setValue(new Pair<String, List<?>>("my", list));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void onBookListsChanged(BookListViewModel model, Pair<String, List<?>> pair) {
        // A pair with an unknown tag changes no cache but still starts process; every delivery
        // from either source causes a full rebuild.
        if (null != pair) {
            String kind = pair.getFirst();
            if (Intrinsics.areEqual(kind, "all")) {
                model.allBookList = (ArrayList<BookEntity>) pair.getSecond();
            } else if (Intrinsics.areEqual(kind, "my")) {
                model.myBookList = (ArrayList<MyBookEntity>) pair.getSecond();
            }
            model.process();
        }
    }

    public BookListViewModel(Context context) {
        super();
        this.context = context;
        this.allBookLiveData = AppDatabase.Companion.getInstance(context).bookDao().loadAll();
        this.myBookLiveData = AppDatabase.Companion.getInstance(context).myBookDao().loadAll();
        this.mediatorLiveData = new MediatorLiveData();
        this.processedList = new ArrayList();
        this.searchPattern = "";
    }

    private void process() {
        // Every call to process starts a separate background run of this task; the lock below
        // makes overlapping runs build one after another.
        final class ProcessTask extends Lambda implements Function1 {
            ProcessTask() {
                super(1);
            }

            private int compareByTitle(Collator collator, BookEntity a, BookEntity b) {
                return collator.compare(a.getTitle(), b.getTitle());
            }

            @Override
            public Object invoke(Object asyncContext) {
                invoke((AnkoAsyncContext<BookListViewModel>) asyncContext);
                return Unit.INSTANCE;
            }

            public final void invoke(AnkoAsyncContext<BookListViewModel> $this$doAsync) {
                // The lock on processedList keeps overlapping runs from interleaving their work
                // on the cached lists. Each run builds its own list, copied in on the UI thread.
                synchronized (processedList) {
                    // From here on the name refers to this run's own list; the lock above was
                    // taken on the field's list object.
                    List<PrimeDataHolder> processedList = new ArrayList<>();
                    ArrayList<MyBookEntity> myList = myBookList;
                    // Both null and empty give a size below 1, so no "my books" section is built.
                    if ((null == myList ? -1 : myList.size()) > 0) {
                        ArrayList<MyBookEntity> temp=new ArrayList<>((null!=myList ? myList : CollectionsKt.emptyList()));
                        if (null!=myList)
                            myList.clear();
                        if (null!=myList)
                            myList.addAll(temp);

                        List<SimpleBookDataHolder> dataHolders = new ArrayList<>();
                        if (null != myList) {
                            for (MyBookEntity m : myList) {
                                String title = m.getTitle();
                                // The match is case-sensitive (ignoreCase is false), and a book
                                // with a null title is never listed.
                                if (null != title && StringsKt.contains(title, searchPattern, false))
                                    dataHolders.add(new SimpleBookDataHolder(m));
                            }
                        }
                        // The title and container are added only when at least one book matched;
                        // for example, a pattern found in no title leaves no "my books" section at
                        // all.
                        if (dataHolders.size()>0) {
                            // 4 marks the third constructor argument as left at its default
                            processedList.add(new TitleDataHolder(context.getString(R.string.my_books), R.drawable.ic_open_book_black_24dp, null));
                            processedList.add(new ContainerSimpleBookDataHolder(dataHolders));
                        }
                    }

                    ArrayList<BookEntity> allList = allBookList;
                    if ((null == allList ? -1 : allList.size()) > 0) {

                        ArrayList<BookEntity> temp = new ArrayList<>((null != allList ? allList : CollectionsKt.emptyList()));

                        // First we sort the array
                        Collator collator = Collator.getInstance(new Locale("fa", "IR"));
                        // At PRIMARY strength only base letters count, so titles that differ only
                        // in accents or case compare as equal; Collections.sort is stable, so such
                        // titles keep their source order.
                        collator.setStrength(Collator.PRIMARY);
                        Collections.sort(temp, (a, b) -> compareByTitle(collator, a, b));

                        // The sorted order is written back into the cached list, which is the very
                        // list object the source delivered, so later runs start from sorted data.
                        if (null != allList)
                            allList.clear();
                        if (null != allList)
                            allList.addAll(temp);

                        // Unlike the "my books" section, this title is added whenever the cache is
                        // non-empty, even if no title matches, leaving a title with no rows under
                        // it.
                        processedList.add(new BookTitleDataHolder(context.getString(R.string.all_books), R.drawable.ic_open_book_black_24dp, null));
                        if (null != allList) {
                            for (BookEntity b : allList) {
                                String title = b.getTitle();
                                if (null != title && StringsKt.contains(title, searchPattern, false))
                                    processedList.add(new BookDataHolder(b));
                            }
                        }
                    }

                    // The rows are swapped into the field's list on the UI thread, and the
                    // notifier then hands that same list object to the observer.
                    AsyncKt.uiThread($this$doAsync, model -> {
                        BookListViewModel.this.processedList.clear();
                        BookListViewModel.this.processedList.addAll(processedList);
                        new ProcessResultNotifier(BookListViewModel.this).invoke(model);
                        return Unit.INSTANCE;
                    });
                }
            }
        }
        // 1 marks the exception handler argument as left at its default
        AsyncKt.doAsync(this, null, new ProcessTask());
    }

    /**
     * Set by init; it receives processedList after each rebuild and is null until then.
     */
    Observer<List<PrimeDataHolder>> observer;
    /**
     * Each source is removed first, as adding the same source again with a new lambda makes
     * MediatorLiveData throw IllegalArgumentException. The sources are followed only while the
     * fragment is active.
     */
    public void init(BaseFragment fragment, Observer<List<PrimeDataHolder>> observer) {
        this.observer=observer;
        if (mediatorLiveData != null) {
            mediatorLiveData.removeSource(allBookLiveData);
            mediatorLiveData.addSource(allBookLiveData,
                    list -> onAllBooksLoaded(BookListViewModel.this, list));
        }
        if (mediatorLiveData != null) {
            mediatorLiveData.removeSource(myBookLiveData);
            mediatorLiveData.addSource(myBookLiveData,
                    list -> onMyBooksLoaded(BookListViewModel.this, list));
        }
        if (mediatorLiveData != null) {
            // Observing activates the mediator, and with it both sources; until this call neither
            // DAO query delivers and process is never started by data.
            mediatorLiveData.observe(fragment,
                    pair -> onBookListsChanged(BookListViewModel.this, (Pair<String, List<?>>) pair));
        }
    }

    /**
     * Rebuilds from the cached lists without querying the database again. With titles "ab", "b"
     * and "xab", search("ab") keeps "ab" and "xab"; before any data arrives, the rebuild gives the
     * observer an empty list.
     */
    public void search(String pattern) {
        searchPattern = pattern;
        process();
    }

    public String searchPattern() {
        return searchPattern;
    }
}
