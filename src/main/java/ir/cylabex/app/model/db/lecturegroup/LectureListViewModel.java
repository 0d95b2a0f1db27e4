/*
 * Builds a mixed lecture list with two sections: "my lectures" from saved lectures, and "all
 * lectures" from lecture groups. Both sections are filtered by a title substring and an optional
 * set of group ids. init tags the two database streams "all" and "my" through one
 * MediatorLiveData. Each emission replaces the matching cached list and starts a background
 * rebuild, and search also rebuilds after changing the pattern and group filter. A rebuild fills
 * the shared processedList under its lock and hands a copy to the caller's observer on the UI
 * thread. With no group filter, the all section is one flat sorted lecture list; with a filter, it
 * is grouped and expandable.
 */
package ir.cylabex.app.model.db.lecturegroup;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aminography.primeadapter.PrimeDataHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.webservice.response.base.Lecture;
import ir.cylabex.app.logic.webservice.response.lecture.LectureGroup;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.db.mylecture.MyLectureEntity;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.LectureDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.LectureGroupDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.SplitLectureDataHolder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class LectureListViewModel extends ViewModel {
    private final LiveData<List<LectureGroupEntity>> allLectureLiveData;
    private final LiveData<List<MyLectureEntity>> myLectureLiveData;
    List<PrimeDataHolder> processedList;
    private final Context context;
    private MediatorLiveData<Pair<String, List<?>>> mediatorLiveData;
    Observer<List<PrimeDataHolder>> observer;
    private String searchPattern;
    /**
     * Pattern used by the last rebuild. Comparing it with searchPattern detects a new search, so
     * the expansion state can be reset.
     */
    private String currentSearchPattern;
    /**
     * Group ids to show; an empty set means no group filter. search swaps in a new set instead of
     * changing this one, and volatile makes the new reference visible to the background rebuild.
     */
    private volatile HashSet<Integer> lectureGroupIdSet;
    private ArrayList<LectureGroupEntity> allLectureList;
    private ArrayList<MyLectureEntity> myLectureList;
    /**
     * Ids of groups whose lectures are shown under their group row. It is a synchronized set
     * because rebuilds and getExpandedSet callers can reach it from different threads.
     */
    private final Set<Integer> expandedSet;

    public LectureListViewModel(Context context) {
        super();
        this.context = context;
        allLectureLiveData = AppDatabase.Companion.getInstance(context).lectureGroupDao().loadAll();
        myLectureLiveData = AppDatabase.Companion.getInstance(context).myLectureDao().loadAll();
        mediatorLiveData = new MediatorLiveData<>();
        processedList = new ArrayList<>();
        searchPattern = "";
        currentSearchPattern = "";
        lectureGroupIdSet = new HashSet<>();
        expandedSet = Collections.synchronizedSet(new HashSet<>());
    }

    public void init(BaseFragment fragment, Observer<List<PrimeDataHolder>> o) {
        observer = o;
        // Each source is tagged with a key so the observer knows which list changed
        mediatorLiveData.removeSource(allLectureLiveData);
        mediatorLiveData.addSource(allLectureLiveData, allLecture -> {
            if (allLecture != null) {
                mediatorLiveData.setValue(new Pair<>("all", allLecture));
            }
        });
        mediatorLiveData.removeSource(myLectureLiveData);
        mediatorLiveData.addSource(myLectureLiveData, myLecture -> {
            if (myLecture != null) {
                mediatorLiveData.setValue(new Pair<>("my", myLecture));
            }
        });
        // Each emission carries only one list, so the other cached list keeps its last value. A
        // rebuild that runs before both have arrived shows only the section that has data.
        mediatorLiveData.observe(fragment, lists -> {
            if (lists != null) {
                String key = lists.getFirst();
                if (Intrinsics.areEqual(key, "all")) {
                    //noinspection unchecked
                    allLectureList = (ArrayList<LectureGroupEntity>) lists.getSecond();
                } else if (Intrinsics.areEqual(key, "my")) {
                    //noinspection unchecked
                    myLectureList = (ArrayList<MyLectureEntity>) lists.getSecond();
                }
                process();
            }
        });
    }

    private void process() {
        AsyncKt.doAsync(this, null, asyncContext -> {
            // Locking the shared list stops two queued rebuilds from clearing and filling it at
            // the same time.
            synchronized (processedList) {
                processedList.clear();
                // A new pattern collapses every group. For example, going from "alg" back to ""
                // clears expandedSet, and because a blank pattern adds nothing back, all groups
                // start collapsed.
                if (!Intrinsics.areEqual(currentSearchPattern, searchPattern)) {
                    currentSearchPattern = searchPattern;
                    getExpandedSet().clear();
                }
                ArrayList<MyLectureEntity> myList = myLectureList;
                // A null (-1) or empty (0) my-lecture list skips the whole section, header
                // included.
                if ((myList == null ? -1 : myList.size()) > 0) {
                    List<MyLectureEntity> list_my = new ArrayList<>(myList == null ? CollectionsKt.<MyLectureEntity>emptyList() : myList);
                    if (myList != null) {
                        myList.clear();
                    }
                    if (myList != null) {
                        myList.addAll(list_my);
                    }
                    List<PrimeDataHolder> lectureDataHolderList = new ArrayList<>();
                    if (myList != null)
                        for (MyLectureEntity myLecture : myList) {
                            // A saved lecture passes if no group filter is set or its lecture
                            // group id is in the filter. Its title must then contain the pattern,
                            // case-sensitively, and a null title never matches.
                            if (lectureGroupIdSet.isEmpty() || CollectionsKt.contains(lectureGroupIdSet, myLecture.getLectureGroupId())) {
                                if (myLecture.getTitle() != null ? Intrinsics.areEqual(StringsKt.contains(myLecture.getTitle(), searchPattern, false), true) : false) {
                                    // The saved JSON is parsed back into a Lecture to reach its
                                    // multimedia id. That id, as a string, keys the download state
                                    // lookup for this row.
                                    Lecture lecture = Lecture.Companion.fromJson(myLecture.getJson());
                                    DownloadInfo downloadInfo =
                                            AppFileManager.companion.getInstance(context).getDownloadInfo(
                                                    String.valueOf(lecture != null && lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null), FileTypeEnum.LECTURE);
                                    downloadInfo.setExtra(String.valueOf(lecture != null && lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null));
                                    lectureDataHolderList.add(new MyLectureDataHolder(myLecture, downloadInfo));
                                }
                            }
                        }
                    // The section header is added only when at least one saved lecture got through
                    // the filters.
                    if (lectureDataHolderList.size() > 0) {
                        processedList.add(new TitleDataHolder(
                                context.getString(R.string.my_lectures),
                                R.drawable.ic_open_book_black_24dp,
                                null));
                    }
                    processedList.addAll(lectureDataHolderList);
                }
                ArrayList<LectureGroupEntity> allList = allLectureList;
                // With no group filter, lectures are pulled out of every group into one flat list.
                // The header is added even when no lecture title matches.
                if (lectureGroupIdSet.isEmpty() &&
                        (allList == null ? -1 : allList.size()) > 0) {
                    processedList.add(new TitleDataHolder(
                            context.getString(R.string.all_lectures),
                            R.drawable.ic_open_book_black_24dp,
                            null));
                    ArrayList<Lecture> alllectureList = new ArrayList<>();
                    if (allList != null)
                        for (LectureGroupEntity allLecture : allList) {
                            LectureGroup lectureGroup = LectureGroup.Companion.fromJson(allLecture.getJson());
                            if (lectureGroup == null) continue;
                            Lecture[] lectures = lectureGroup.getLectures();
                            if (lectures == null) continue;
                            // Groups whose JSON parses to null, or whose lecture array is null,
                            // were skipped above. Here each lecture is kept if its title contains
                            // the pattern.
                            for (Lecture lecture : lectures) {
                                if (lecture.getTitle() != null ? Intrinsics.areEqual(StringsKt.contains(lecture.getTitle(), searchPattern, false), true) : false) {
                                    alllectureList.add(lecture);
                                }
                            }
                        }
                    alllectureList = new ArrayList<>(alllectureList);

                    // Strength 0 is Collator.PRIMARY. Titles are ordered by Persian rules and
                    // compared only by base letters, ignoring accent and case differences.
                    Collator collator = Collator.getInstance(new Locale("fa", "IR"));
                    collator.setStrength(0);
                    Collections.sort(alllectureList, (o1, o2) -> {
                        return collator.compare(o1.getTitle(), o2.getTitle());
                    });

                    for (Lecture lecture : alllectureList) {
                        DownloadInfo downloadInfo =
                                AppFileManager.companion.getInstance(context).getDownloadInfo(
                                        String.valueOf(lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null),
                                        FileTypeEnum.LECTURE);
                        downloadInfo.setExtra(String.valueOf(lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null));
                        // Flat rows are SplitLectureDataHolder items, with no group row and no
                        // expansion state.
                        processedList.add(new SplitLectureDataHolder(lecture, downloadInfo));
                    }

                } else if ((allList == null ? -1 : allList.size()) > 0) {
                    List<LectureGroupEntity> list_alllecture = new ArrayList<>(allList == null ? CollectionsKt.<LectureGroupEntity>emptyList() : allList);

                    Collator collator = Collator.getInstance(new Locale("fa", "IR"));
                    collator.setStrength(0);
                    // Groups are sorted by title with the same primary-strength Persian collator.
                    // The cached list is then rewritten in that sorted order.
                    Collections.sort(list_alllecture, (o1, o2) -> {
                        return collator.compare(o1.getTitle(), o2.getTitle());
                    });

                    if (allList != null) {
                        allList.clear();
                    }
                    if (allList != null) {
                        allList.addAll(list_alllecture);
                    }
                    processedList.add(new TitleDataHolder(
                            context.getString(R.string.all_lectures),
                            R.drawable.ic_open_book_black_24dp,
                            null));
                    if (allList != null)
                        for (LectureGroupEntity allLecture : allList) {
                            // Groups not in the filter are left out. A listed group with no
                            // matching lecture gets no row either.
                            if (lectureGroupIdSet.isEmpty() || CollectionsKt.contains(lectureGroupIdSet, allLecture.getId())) {
                                List<LectureDataHolder> lecturesDataHolderList = new ArrayList<>();
                                ArrayList<Lecture> lectureList = new ArrayList<>();
                                LectureGroup lectureGroup = LectureGroup.Companion.fromJson(allLecture.getJson());
                                if (lectureGroup != null) {
                                    Lecture[] lectures = lectureGroup.getLectures();
                                    if (lectures != null) {
                                        for (Lecture lecture : lectures) {
                                            if (lecture.getTitle() != null ? Intrinsics.areEqual(StringsKt.contains(lecture.getTitle(), searchPattern, false), true) : false) {
                                                lectureList.add(lecture);
                                            }
                                        }
                                    }
                                }
                                if (!lectureList.isEmpty()) {
                                    for (int i = 0, size = lectureList.size() - 1; i <= size; i++) {
                                        Lecture lecture = lectureList.get(i);
                                        DownloadInfo downloadInfo =
                                                AppFileManager.companion.getInstance(context).getDownloadInfo(
                                                        String.valueOf(lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null),
                                                        FileTypeEnum.LECTURE);
                                        downloadInfo.setExtra(String.valueOf(lecture.getMultimedia() != null ? lecture.getMultimedia().getId() : null));
                                        LectureDataHolder lectureDataHolder = new LectureDataHolder(lecture, downloadInfo, null);
                                        // Tags mark a row's position inside its group. With three
                                        // lectures the rows get "first", no tag, and "last"; a
                                        // lone lecture gets "single".
                                        if (lectureList.size() == 1) {
                                            lectureDataHolder.setTag("single");
                                        } else if (i == 0) {
                                            lectureDataHolder.setTag("first");
                                        } else if (i == lectureList.size() - 1) {
                                            lectureDataHolder.setTag("last");
                                        }
                                        lecturesDataHolderList.add(lectureDataHolder);
                                    }
                                    PrimeDataHolder dataHolder = new LectureGroupDataHolder(allLecture, lecturesDataHolderList);
                                    // While a non-blank pattern is active, every listed group with
                                    // a match is added to expandedSet, so its matches are visible.
                                    // With a blank pattern, expansion depends only on the set as
                                    // callers left it.
                                    if (!StringsKt.isBlank(searchPattern)) {
                                        expandedSet.add(Objects.requireNonNull(allLecture.getId()));
                                    }
                                    dataHolder.setExpanded(CollectionsKt.contains(expandedSet, allLecture.getId()));
                                    processedList.add(dataHolder);
                                    // Child rows follow their group row only when the group is
                                    // expanded. A collapsed group adds just its own row.
                                    if (dataHolder.getExpanded())
                                        processedList.addAll(lecturesDataHolderList);
                                }
                            }
                        }
                }
                // The observer receives a copy of the list, so the next rebuild can clear and
                // refill the shared one.
                List<PrimeDataHolder> result = new ArrayList<>(processedList);
                AsyncKt.uiThread(asyncContext, it -> {
                    if (observer != null) {
                        observer.onChanged(result);
                    }
                    return Unit.INSTANCE;
                });

            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the live set, not a copy. Ids that callers add or remove decide which groups the
     * next rebuild expands.
     */
    public Set<Integer> getExpandedSet() {
        return expandedSet;
    }

    /**
     * The id list is copied into a new set, so later changes to the caller's list do not affect
     * filtering.
     */
    public void search(String pattern, List<Integer> lectureGroupIdList) {
        searchPattern = pattern;
        lectureGroupIdSet = new HashSet<>(lectureGroupIdList);
        process();
    }

    /**
     * Returns the pattern last passed to search, which the next rebuild uses.
     */
    public String searchPattern() {
        return searchPattern;
    }

    /**
     * Passes the Context to the constructor for ViewModelProvider. The requested class is ignored.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LectureListViewModel(context);
        }
    }
}
