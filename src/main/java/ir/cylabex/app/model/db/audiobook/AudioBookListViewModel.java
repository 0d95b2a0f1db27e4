/*
 * Turns two database-backed lists into the rows of a single audio-book screen, filtered by a title
 * search. init joins both LiveData sources through one MediatorLiveData whose tagged pairs replace
 * the matching cached list, and each such update, like each search call, runs process on a
 * background thread. process rebuilds processedList while holding that list's monitor: a header
 * and one container for matching my-audio-books, then a header and the title-sorted matching rows
 * of all audio books. It then delivers a copy to the observer on the UI thread. Until observer has
 * been set, as init does, finished results are dropped.
 */
package ir.cylabex.app.model.db.audiobook;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aminography.primeadapter.PrimeDataHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.literature.audiobook.dataholder.AudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.dataholder.ContainerSimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Merges the all-audio-books and my-audio-books tables into one display list, filtered by
 * searchPattern. Works like BookListViewModel.
 */
public final class AudioBookListViewModel extends ViewModel {

    /**
     * ViewModelProvider calls create with the requested class, which is not checked: an
     * AudioBookListViewModel built with the stored Context is returned for any class, so the cast
     * holds only when that class is the one asked for.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;

        public Factory(Context context) {
            super();
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new AudioBookListViewModel(context);
        }
    }

    private final Context context;

    private final LiveData<List<AudioBookEntity>> allAudioBookLiveData;

    private final LiveData<List<MyAudioBookEntity>> myAudioBookLiveData;

    /**
     * Last list emitted by myAudioBookLiveData; null until its first emission, and process then
     * skips the my-audio-books section.
     */
    private ArrayList<MyAudioBookEntity> myAudioBookList;

    /**
     * Last list emitted by allAudioBookLiveData; process sorts this same list object in place on
     * each run.
     */
    private ArrayList<AudioBookEntity> allAudioBookList;

    /**
     * First element tags the source as "all" or "my"; second is that source's list.
     */
    private final MediatorLiveData<Pair<String, List<?>>> mediatorLiveData;

    /**
     * Rebuilt from empty on each process run while its monitor is held, so two runs started close
     * together do not interleave their clear and add calls.
     */
    final List<PrimeDataHolder> processedList;

    Observer<List<PrimeDataHolder>> observer;

    private String searchPattern;

    public AudioBookListViewModel(Context context) {
        super();
        this.context = context;
        this.allAudioBookLiveData = AppDatabase.Companion.getInstance(context).audioBookDao().loadAll();
        this.myAudioBookLiveData = AppDatabase.Companion.getInstance(context).myAudioBookDao().loadAll();
        this.mediatorLiveData = new MediatorLiveData<>();
        this.processedList = new ArrayList<>();
        this.searchPattern = "";
    }

    /**
     * Each source is removed first, so a call again after recreation adds it anew. Each source is
     * tagged "all" or "my"; a change to either list rebuilds everything from both cached lists.
     */
    public void init(BaseFragment fragment, Observer<List<PrimeDataHolder>> observer) {
        this.observer = observer;
        mediatorLiveData.removeSource(allAudioBookLiveData);
        mediatorLiveData.addSource(allAudioBookLiveData, list -> {
            if (list != null) {
                mediatorLiveData.setValue(new Pair<>("all", list));
            }
        });
        mediatorLiveData.removeSource(myAudioBookLiveData);
        mediatorLiveData.addSource(myAudioBookLiveData, list -> {
            if (list != null) {
                mediatorLiveData.setValue(new Pair<>("my", list));
            }
        });
        mediatorLiveData.observe(fragment, pair -> {
            if (pair != null) {
                // Only the tagged cache is replaced; the other keeps its last list, and process
                // rebuilds from both.
                String kind = pair.getFirst();
                if (Intrinsics.areEqual(kind, "all")) {
                    //noinspection unchecked
                    allAudioBookList = (ArrayList<AudioBookEntity>) pair.getSecond();
                } else if (Intrinsics.areEqual(kind, "my")) {
                    //noinspection unchecked
                    myAudioBookList = (ArrayList<MyAudioBookEntity>) pair.getSecond();
                }
                process();
            }
        });
    }

    private void process() {
        AsyncKt.doAsync(this, null, asyncContext -> {
            synchronized (processedList) {
                processedList.clear();
                // The my-audio-books header and container are added only when a title matches.
                if ((myAudioBookList == null ? -1 : myAudioBookList.size()) > 0) {
                    List<PrimeDataHolder> dataHolders = new ArrayList<>();
                    for (MyAudioBookEntity item : myAudioBookList) {
                        String title = item.getTitle();
                        // Case-sensitive substring test, since ignoreCase is false; a null title
                        // never matches.
                        if (title != null && StringsKt.contains(title, searchPattern, false)) {
                            // Download state is looked up for each matching item by its id as a
                            // string, so each row carries its own DownloadInfo.
                            DownloadInfo downloadInfo = AppFileManager.companion.getInstance(context).getDownloadInfo(String.valueOf(item.getId()), FileTypeEnum.AUDIO_BOOK);
                            dataHolders.add(new SimpleAudioBookDataHolder(item, downloadInfo));
                        }
                    }
                    if (dataHolders.size() > 0) {
                        processedList.add(new TitleDataHolder(context.getString(R.string.my_audio_books), R.drawable.ic_open_book_black_24dp, null));
                        processedList.add(new ContainerSimpleAudioBookDataHolder(dataHolders));
                    }
                }

                ArrayList<AudioBookEntity> allList = allAudioBookList;
                if ((allList == null ? -1 : allList.size()) > 0) {
                    // Sorted as a copy and then written back, so the cached list itself ends up in
                    // title order for later runs.
                    ArrayList<AudioBookEntity> temp = new ArrayList<>(allList);
                    // Persian collation at primary strength, as in BookListViewModel
                    Collator collator = Collator.getInstance(new Locale("fa", "IR"));
                    collator.setStrength(Collator.PRIMARY);
                    Collections.sort(temp, (a, b) -> collator.compare(a.getTitle(), b.getTitle()));
                    allList.clear();
                    allList.addAll(temp);

                    // Added even when no title matches the search.
                    processedList.add(new TitleDataHolder(context.getString(R.string.all_audio_books), R.drawable.ic_open_book_black_24dp, null));
                    for (AudioBookEntity item : allList) {
                        String title = item.getTitle();
                        if (title != null && StringsKt.contains(title, searchPattern, false)) {
                            processedList.add(new AudioBookDataHolder(item));
                        }
                    }
                }

                // The UI thread gets this copy, so the next run's clear on processedList cannot
                // change a list the observer is still showing.
                List<PrimeDataHolder> snapshot = new ArrayList<>(processedList);
                AsyncKt.uiThread(asyncContext, it -> {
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
     * Reruns processing over the cached lists. The database is not queried again.
     */
    public void search(String pattern) {
        searchPattern = pattern;
        process();
    }

    public String searchPattern() {
        return searchPattern;
    }
}
