/*
 * Database LiveData for three kinds of saved items feeds a MediatorLiveData, which tags each new
 * list with a key. init observes that stream through a fragment, stores each list in its field and
 * calls process. process rebuilds the rows off the main thread, filtering titles by the search
 * pattern, and hands a copy to the observer on the UI thread. search replaces the pattern and runs
 * process again. Rows reach no one until init sets the observer, and Factory supplies the Context
 * the constructor needs.
 */
package ir.cylabex.app.view.main.activities.library;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aminography.primeadapter.PrimeDataHolder;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.webservice.response.base.Lecture;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity;
import ir.cylabex.app.model.db.mybook.MyBookEntity;
import ir.cylabex.app.model.db.mylecture.MyLectureEntity;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.literature.audiobook.dataholder.ContainerSimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the library list from the saved books, audio books and lectures,
 * filtered by the current search pattern.
 */
public final class LibraryListViewModel extends ViewModel {
    /**
     * This context is used inside the background task for the section title strings and the file
     * manager lookups, as well as for opening the database here.
     */
    private final Context context;
    /**
     * These three come from their DAOs' loadAll and are attached as mediator sources only in init,
     * so their lists are not read before init runs.
     */
    private final LiveData<List<MyBookEntity>> myBookLiveData;
    private final LiveData<List<MyAudioBookEntity>> myAudioBookLiveData;
    private final LiveData<List<MyLectureEntity>> myLectureLiveData;

    /**
     * Carries one source's latest list at a time, tagged "book", "audioBook" or "lecture", so the
     * single observer in init knows which field to replace.
     */
    private MediatorLiveData<Pair<String, List<?>>> mediatorLiveData;

    /**
     * Rebuilt in place on every process() run. The observer receives a snapshot copied under the
     * lock, not this instance. Writers lock on this list.
     */
    List<PrimeDataHolder> processedList;
    /**
     * The pattern is matched case-sensitively as a substring of each title. The empty starting
     * value matches every non-null title, so the whole library shows before any search.
     */
    private String searchPattern;

    /**
     * These hold the latest list from each source and stay null until its first emission. A null
     * or empty list leaves its section out of the rows.
     */
    private List<MyBookEntity> myBookList;
    private List<MyAudioBookEntity> myAudioBookList;
    private List<MyLectureEntity> myLectureList;

    /**
     * Set by init and read on the UI thread when a result is delivered. While it is null, results
     * are still computed but dropped.
     */
    Observer<List<PrimeDataHolder>> observer;

    public LibraryListViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.myBookLiveData = AppDatabase.Companion.getInstance(context).myBookDao().loadAll();
        this.myAudioBookLiveData = AppDatabase.Companion.getInstance(context).myAudioBookDao().loadAll();
        this.myLectureLiveData = AppDatabase.Companion.getInstance(context).myLectureDao().loadAll();

        this.mediatorLiveData = new MediatorLiveData<>();

        this.processedList = new ArrayList();
        this.searchPattern = "";

        this.myBookList = null;
        this.myAudioBookList = null;
        this.myLectureList = null;

        this.observer = null;
    }

    private final void process() {
        // Runs in the background and then delivers the result to the observer on the UI thread.
        final class ProcessTask extends Lambda implements kotlin.jvm.functions.Function1 {
            ProcessTask() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((AnkoAsyncContext<LibraryListViewModel>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(final AnkoAsyncContext<LibraryListViewModel> asyncContext) {

                // Overlapping runs, caused by quick successive emissions or searches, are
                // serialized by this lock, so one run's clear cannot interleave with another's
                // adds.
                List list = processedList;
                synchronized (list) {
                    processedList.clear();


                    // A null list counts as -1, so both null and empty lists skip the section. For
                    // example, books titled "Go" and "Rust" with pattern "Ru" leave only "Rust".
                    if ((myBookList == null ? -1 : myBookList.size()) > 0) {

                        List searchedList = new ArrayList<MyBookEntity>();
                        if (myBookList != null) {
                            for (MyBookEntity item : myBookList) {
                                String title = item.getTitle();
                                // A null title gives a null result, which areEqual does not treat
                                // as true, so untitled items never match, even the empty pattern.
                                Boolean result = title == null ? null : StringsKt.contains(title, searchPattern, false);
                                if (Intrinsics.areEqual(result, true)) {
                                    searchedList.add(item);
                                }
                            }
                        }

                        List<MyBookEntity> filteredList = new ArrayList<>(searchedList);

                        // When nothing matches, neither the title row nor the container is added,
                        // so no header shows for an empty section.
                        if (filteredList.size() > 0) {
                            List processedData = new ArrayList();
                            for (MyBookEntity item : filteredList) {
                                processedData.add(new SimpleBookDataHolder(item));
                            }
                            processedList.add(new TitleDataHolder(context.getString(R.string.my_books), R.drawable.ic_open_book_black_24dp, null));
                            // All matching books go in as a single container row, placed after
                            // their title row.
                            processedList.add(new ContainerSimpleBookDataHolder(processedData));
                        }
                    }


                    if ((myAudioBookList == null ? -1 : myAudioBookList.size()) > 0) {

                        List searchedList = new ArrayList<MyAudioBookEntity>();
                        if (myAudioBookList != null) {
                            for (MyAudioBookEntity item : myAudioBookList) {
                                String title = item.getTitle();
                                Boolean result = title == null ? null : StringsKt.contains(title, searchPattern, false);
                                if (Intrinsics.areEqual(result, true)) {
                                    searchedList.add(item);
                                }
                            }
                        }
                        List<MyAudioBookEntity> filteredList = new ArrayList<>(searchedList);

                        if (filteredList.size() > 0) {
                            List processedData = new ArrayList();
                            for (MyAudioBookEntity item : filteredList) {
                                // Each audio book's download state is looked up by its entity id
                                // as text, under the AUDIO_BOOK type.
                                DownloadInfo downloadInfo = AppFileManager.Companion.getInstance(context).getDownloadInfo(String.valueOf(item.getId()), FileTypeEnum.AUDIO_BOOK);
                                processedData.add(new SimpleAudioBookDataHolder(item, downloadInfo));
                            }
                            processedList.add(new TitleDataHolder(context.getString(R.string.my_audio_books), R.drawable.ic_open_book_black_24dp, null));
                            // This section has the same shape as the books one: a title row
                            // followed by one container row.
                            processedList.add(new ContainerSimpleAudioBookDataHolder(processedData));
                        }
                    }


                    if ((myLectureList == null ? -1 : myLectureList.size()) > 0) {

                        List searchedList = new ArrayList<MyLectureEntity>();
                        if (myLectureList != null) {
                            for (MyLectureEntity item : myLectureList) {
                                String title = item.getTitle();
                                Boolean result = title == null ? null : StringsKt.contains(title, searchPattern, false);
                                if (Intrinsics.areEqual(result, true)) {
                                    searchedList.add(item);
                                }
                            }
                        }
                        List<MyLectureEntity> filteredList = new ArrayList<>(searchedList);

                        if (filteredList.size() > 0) {
                            List processedData = new ArrayList();
                            for (MyLectureEntity item : filteredList) {
                                // Keyed by the lecture's file id, as the lecture list and the row's download are.
                                Lecture lecture = Lecture.Companion.fromJson(item.getJson());
                                // When the JSON yields no lecture or no multimedia, String.valueOf
                                // turns the null into the text "null", and that text becomes the
                                // key.
                                String fileId = String.valueOf(lecture != null && lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null);
                                DownloadInfo downloadInfo = AppFileManager.Companion.getInstance(context).getDownloadInfo(fileId, FileTypeEnum.LECTURE);
                                downloadInfo.setExtra(fileId);
                                processedData.add(new MyLectureDataHolder(item, downloadInfo));
                            }
                            processedList.add(new TitleDataHolder(context.getString(R.string.my_lectures), R.drawable.ic_open_book_black_24dp, null));
                            // Unlike the other two sections, each lecture becomes its own row
                            // after the title instead of being wrapped in a container.
                            processedList.addAll(processedData);
                        }
                    }


                    // The copy is made inside the lock, so a later run clearing processedList
                    // cannot change what the UI thread delivers.
                    final List<PrimeDataHolder> snapshot = new ArrayList<>(processedList);
                    final class NotifyObserverTask extends Lambda implements kotlin.jvm.functions.Function1 {
                        NotifyObserverTask() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            invoke((LibraryListViewModel) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(LibraryListViewModel model) {
                            // The observer is read at delivery, not when the run starts, so the
                            // one set by the latest init receives the result.
                            Observer<List<PrimeDataHolder>> callback = observer;
                            if (callback != null)
                                callback.onChanged(snapshot);
                        }
                    }
                    AsyncKt.uiThread(asyncContext, new NotifyObserverTask());
                }

            }
        }
        // The whole rebuild runs on Anko's background executor, which keeps the title matching and
        // the file manager lookups off the main thread.
        AsyncKt.doAsync(this, null, new ProcessTask());
    }

    /**
     * Connects the three database sources, each removed first so a call again after recreation
     * adds it anew, and observes the merged stream with the fragment's lifecycle. Updates only
     * arrive while the fragment is active.
     */
    public final void init(BaseFragment fragment, Observer<List<PrimeDataHolder>> observer) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Each call replaces the observer, so only the most recent one gets results.
        this.observer = observer;

        if (this.mediatorLiveData != null) {
            // addSource throws IllegalArgumentException when the same source is already added with
            // a different observer, which a second init would do without this removal.
            mediatorLiveData.removeSource(this.myBookLiveData);
            mediatorLiveData.addSource(this.myBookLiveData, new Observer<List<MyBookEntity>>() {
                @Override
                public final void onChanged(List<MyBookEntity> list) {
                    // Null emissions are dropped, so a field keeps its last non-null list.
                    if (list != null) {
                        if (mediatorLiveData != null) {
                            // setValue is allowed here because LiveData dispatches source
                            // callbacks on the main thread.
                            mediatorLiveData.setValue(new Pair<>("book", list));
                        }
                    }
                }
            });
        }

        if (this.mediatorLiveData != null) {
            mediatorLiveData.removeSource(this.myAudioBookLiveData);
            mediatorLiveData.addSource(this.myAudioBookLiveData, new Observer<List<MyAudioBookEntity>>() {
                @Override
                public final void onChanged(List<MyAudioBookEntity> list) {
                    if (list != null) {
                        if (mediatorLiveData != null) {
                            mediatorLiveData.setValue(new Pair<>("audioBook", list));
                        }
                    }
                }
            });
        }

        if (this.mediatorLiveData != null) {
            mediatorLiveData.removeSource(this.myLectureLiveData);
            mediatorLiveData.addSource(this.myLectureLiveData, new Observer<List<MyLectureEntity>>() {
                @Override
                public final void onChanged(List<MyLectureEntity> list) {
                    if (list != null) {
                        if (mediatorLiveData != null) {
                            mediatorLiveData.setValue(new Pair<>("lecture", list));
                        }
                    }
                }
            });
        }

        if (this.mediatorLiveData != null) {
            // Each call adds an observer bound to the given fragment's lifecycle, and the mediator
            // listens to its sources only while such an observer is active.
            mediatorLiveData.observe(fragment, new Observer<Pair<String, List<?>>>() {
                @Override
                public final void onChanged(Pair<String, List<?>> pair) {
                    if (pair != null) {
                        String key = pair.getFirst();
                        // The keys match the three source tags set above. Any other key would
                        // still run process with the fields unchanged.
                        switch (key) {
                            case "book":
                                myBookList = (List<MyBookEntity>) pair.getSecond();
                                break;
                            case "lecture":
                                myLectureList = (List<MyLectureEntity>) pair.getSecond();
                                break;
                            case "audioBook":
                                myAudioBookList = (List<MyAudioBookEntity>) pair.getSecond();
                                break;
                        }
                        // Every emission, even one equal to the previous list, triggers a full
                        // rebuild of all three sections.
                        process();
                    }
                }
            });
        }
    }

    /**
     * This may be called before init. The rows are then built but dropped by the null observer,
     * and the pattern still applies once the lists arrive.
     */
    public final void search(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        this.searchPattern = pattern;
        process();
    }

    /**
     * A custom factory is needed because the only constructor takes a Context, which
     * NewInstanceFactory's no-argument creation cannot supply.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;

        public Factory(Context context) {
            super();
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // modelClass is only checked for null and otherwise ignored, so every request returns
            // a LibraryListViewModel cast to T.
            return (T) new LibraryListViewModel(this.context);
        }
    }
}
