/*
 * Keeps a filtered, checkable list of note subjects for a sort screen. The constructor gets the
 * subject rows from `loadAllNoteSubject`. `init` routes them through a mediator observed with the
 * fragment's lifecycle. Each change and each `search` reruns `process` on a background thread,
 * which builds data holders for subjects containing the pattern and passes a copy to the observer
 * on the UI thread. `onChange` resends the last built list without filtering again.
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
import ir.cylabex.app.view.note.dataholder.NoteSubjectSortDataHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.anko.AsyncKt;

public final class NoteSubjectSortViewModel extends ViewModel {

    private final LiveData<List<NoteEntity>> mNotes;

    private MediatorLiveData<List<NoteEntity>> mediatorLiveData;

    /**
     * Checks are keyed by subject text, so notes that share a subject share one checked state.
     */
    private HashSet<String> checkedSet;

    /**
     * Stays null until the first emission; `process` yields an empty list while it is null.
     */
    private List<NoteEntity> allSubjectList;

    private String searchPattern;

    Observer<List<PrimeDataHolder>> observer;
    /**
     * Shared buffer, rebuilt by each `process` run and read by `onChange`, always under its own
     * lock.
     */
    List<PrimeDataHolder> processedList;

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new NoteSubjectSortViewModel(context);
        }
    }

    public NoteSubjectSortViewModel(final Context context) {
        mNotes = AppDatabase.Companion.getInstance(context).bookNoteDao().loadAllNoteSubject();

        this.mediatorLiveData = new MediatorLiveData<>();
        this.checkedSet = new HashSet<>();
        this.processedList = new ArrayList<>();
        this.searchPattern = "";
    }

    /**
     * The source is removed before being added again because `addSource` refuses a source already
     * added with a different observer, and each call passes a new lambda.
     */
    public final void init(Fragment fragment, final Observer<List<PrimeDataHolder>> observer) {
        this.observer = observer;
        mediatorLiveData.removeSource(mNotes);
        mediatorLiveData.addSource(mNotes, allNote -> {
            if (allNote == null) {
                return;
            }
            this.mediatorLiveData.setValue(allNote);
        });
        mediatorLiveData.observe(fragment, allSubjectList -> {
            if (allSubjectList == null) {
                return;
            }

            this.allSubjectList = allSubjectList;
            process();

        });

    }

    /**
     * The pattern is a case-sensitive substring test; an empty pattern keeps every non-null
     * subject.
     */
    public final void search(String pattern) {
        this.searchPattern = pattern;
        process();
    }

    /**
     * The set changes without rerunning `process`; the new state appears in holders built by a
     * later run.
     */
    public final void setChecked(String subject, boolean isChecked) {
        synchronized (checkedSet) {
            if (isChecked) checkedSet.add(subject);
            else checkedSet.remove(subject);
        }
    }

    public final ArrayList<String> checkedList() {
        synchronized (checkedSet) {
            return new ArrayList<>(checkedSet);
        }
    }

    private void process() {
        // runs with the default exception handler
        AsyncKt.doAsync(this, null, asyncContext -> {
            //filter based on search : contains(y,z)
            final List<PrimeDataHolder> result;
            synchronized (processedList) {
                processedList.clear();
                // Both locks are held for the whole loop, always in the order buffer then set, so
                // a concurrent `setChecked` waits until the list is finished.
                synchronized (checkedSet) {
                    if (allSubjectList != null && allSubjectList.size() > 0)
                        for (NoteEntity note : allSubjectList) {
                            if (note.getSubject() != null && Objects.equals(note.getSubject().contains(searchPattern), true))
                                processedList.add(new NoteSubjectSortDataHolder(note.getNoteId(), note.getSubject(), checkedSet.contains(note.getSubject())));
                        }
                }
                // A copy is delivered so that a later run clearing the buffer cannot change what
                // the UI thread holds.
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
     * Runs on the caller's thread and delivers at once, unlike `process`. The snapshot is taken
     * under the buffer lock, so a run that is rebuilding the list cannot be seen half done.
     */
    public final void onChange() {
        if (observer != null) {
            List<PrimeDataHolder> snapshot;
            synchronized (processedList) {
                snapshot = new ArrayList<>(processedList);
            }
            observer.onChanged(snapshot);
        }
    }
}
