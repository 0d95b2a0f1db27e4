/*
 * Declares note queries on top of the generic `BaseDao` operations. Most reads come in two forms:
 * a LiveData form that can be observed, and a `Sync` form that returns its value directly to the
 * caller. There are counts per page and per book, single-note loads, searches by main title,
 * subtitle or content, and deletions. `loadAllNoteSubject` is what `NoteSubjectSortViewModel`
 * observes.
 */
package ir.cylabex.app.model.db.book;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface NoteDao extends BaseDao<NoteEntity> {

    LiveData<List<NoteEntity>> loadAll();

    LiveData<Integer> pageNoteCount(int bookID, int pageID);

    int pageNoteCountSync(int bookID, int pageID);

    LiveData<Integer> bookNoteCount(int bookID);

    int bookNoteCountSync(int bookID);


    LiveData<NoteEntity> loadOneNote(int noteID);

    NoteEntity loadOneNoteSync(int noteID);

    LiveData<List<NoteEntity>> loadAllinPage(int pageID);

    List<NoteEntity> loadAllinPageSync(int pageID);

    List<NoteEntity> loadAllSync();

    LiveData<List<NoteEntity>> loadAllInBookExceptOnePage(int bookID, int pageID);

    LiveData<List<NoteEntity>> loadSearchMainTitle(String search);

    LiveData<List<NoteEntity>> loadSearchSubitle(String search);

    LiveData<List<NoteEntity>> loadSearchContent(String search);

    void deleteByNoteId(int noteID);

    void deleteAllNotes();

    LiveData<List<NoteEntity>> loadAllNoteSubject();
}
