/*
 * Keeps a list of lecture group titles that can be filtered and checked, for a filter screen. init
 * connects the database title list to a fragment-bound MediatorLiveData, and that observer stores
 * each non-null list and starts a rebuild. search changes the pattern and the checked ids and
 * rebuilds. setChecked and checkedList edit and read the checked ids. Each rebuild runs on a
 * background thread while holding the checkedSet lock. The caller's observer receives the result
 * on the UI thread, but only after init has stored it.
 */
package ir.cylabex.app.model.db.lecturegroup;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aminography.primeadapter.PrimeDataHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.view.literature.lecturefilter.dataholder.LectureFilterDataHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class LectureGroupTitlesViewModel extends ViewModel {
    private final LiveData<List<LectureGroupEntity>> liveData;
    List<PrimeDataHolder> processedList;
    private MediatorLiveData<List<LectureGroupEntity>> mediatorLiveData;
    /**
     * Ids of the groups marked as checked. It is also the lock that makes rebuilds, search,
     * setChecked and checkedList take turns.
     */
    private HashSet<Integer> checkedSet;
    Observer<List<PrimeDataHolder>> observer;
    /**
     * Substring that titles must contain, matched case-sensitively. It starts empty, and an empty
     * pattern matches every group that has a title.
     */
    private String searchPattern;
    private List<LectureGroupEntity> allLectureGroupList;

    public LectureGroupTitlesViewModel(Context context) {
        super();
        // LiveData backed by the shared AppDatabase instance. Nothing observes it until init adds
        // it as a mediator source.
        liveData = AppDatabase.Companion.getInstance(context).lectureGroupDao().loadAllLectureGroupTitles();
        mediatorLiveData = new MediatorLiveData<>();
        checkedSet = new HashSet<>();
        processedList = new ArrayList<>();
        searchPattern = "";
    }

    /**
     * Removes the source first, because MediatorLiveData rejects the same source being added again
     * with a different observer. Null emissions are dropped, so a rebuild always starts from a
     * real list.
     */
    public void init(Fragment fragment, Observer<List<PrimeDataHolder>> o) {
        observer = o;
        mediatorLiveData.removeSource(liveData);
        mediatorLiveData.addSource(liveData, lectureGroups -> {
            if (lectureGroups != null) {
                mediatorLiveData.setValue(lectureGroups);
            }
        });
        mediatorLiveData.observe(fragment, lectureGroups -> {
            if (lectureGroups != null) {
                // The full list is kept so that search can filter it again without a new database
                // emission.
                allLectureGroupList = lectureGroups;
                process();
            }
        });
    }

    private void process() {
        AsyncKt.doAsync(this, null, asyncContext -> {
            synchronized (checkedSet) {
                final List<PrimeDataHolder> rebuilt = new ArrayList<>();
                // A null list counts as -1 and an empty one as 0. Both skip the loop, so the
                // observer gets an empty list.
                if ((allLectureGroupList == null ? -1 : allLectureGroupList.size()) > 0) {
                    for (LectureGroupEntity lectureGroup : allLectureGroupList) {
                        // Groups with a null title are dropped. The match is case-sensitive, so
                        // the pattern "Math" does not match the title "math basics".
                        if (lectureGroup.getTitle() != null ? Intrinsics.areEqual(StringsKt.contains(lectureGroup.getTitle(), searchPattern, false), true) : false) {
                            // Each row takes its checked flag from checkedSet as it is at build
                            // time.
                            rebuilt.add(new LectureFilterDataHolder(lectureGroup.getId(), lectureGroup.getTitle(), checkedSet.contains(lectureGroup.getId())));
                        }
                    }
                }
                // The observer gets a fresh list that later rebuilds leave untouched.
                processedList = rebuilt;
                // Observer callbacks run on the UI thread. If init has not set an observer, the
                // result is only kept in processedList.
                AsyncKt.uiThread(asyncContext, it -> {
                    if (observer != null) {
                        observer.onChanged(rebuilt);
                    }
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
    }

    public void search(String pattern, List<Integer> lectureGroupIdList) {
        searchPattern = pattern;
        synchronized (checkedSet) {
            // The given ids replace the checked set rather than extend it, before the rebuild
            // runs.
            checkedSet.clear();
            checkedSet.addAll(lectureGroupIdList);
        }
        process();
    }

    /**
     * Changes only the set and starts no rebuild. The new state shows in rows built by the next
     * search or database emission.
     */
    public void setChecked(int id, boolean checked) {
        synchronized (checkedSet) {
            if (checked) {
                checkedSet.add(id);
            } else {
                checkedSet.remove(id);
            }
        }
    }

    /**
     * Returns a copy, so callers can iterate it while background rebuilds hold the lock.
     */
    public List<Integer> checkedList() {
        synchronized (checkedSet) {
            return new ArrayList<>(checkedSet);
        }
    }

    /**
     * Lets ViewModelProvider build this view model with a Context. The requested class is ignored.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LectureGroupTitlesViewModel(context);
        }
    }
}
