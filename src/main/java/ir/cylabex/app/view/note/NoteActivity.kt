/*
 * Hosts one screen that switches among four note fragments: the note list, the add/edit form,
 * search, and a picker for attaching selected text to an existing note. All four sit in one
 * container, and each switch shows one fragment and hides the rest. The page type sent in the
 * launching intent picks the starting fragment. currentState, updated on every tab switch, decides
 * where back navigation goes. Deleting a note asks for confirmation, shows a progress dialog and
 * schedules a background job; on the matching success event the local row is removed off the main
 * thread and a toast is shown.
 */
package ir.cylabex.app.view.note

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.intentFor
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.JobRef
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetQuestionListSuccessEvent
import ir.cylabex.app.logic.event.success2.DeleteNoteSuccessEvent
import ir.cylabex.app.logic.note.DeleteNoteJob
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager

/**
 * Implements NoteCallback so that three of the four hosted fragments, which receive this activity
 * in newInstance, can ask it to switch tabs or delete notes.
 */
class NoteActivity : BaseActivity(true), NoteCallback {

    /**
     * Which fragment is visible. SEARCH_NOTES_EDIT shows the same form as ADD_NOTE but records
     * that back should return to search.
     */
    enum class TabState {
        NOTES, ADD_NOTE, CHOOSE_NOTE, SEARCH_NOTES, SEARCH_NOTES_EDIT
    }

    enum class SortType {
        NOTE_ID,
        CREATE_DATE,
        EDIT_DATE,
        BOOK_ID
    }

    /**
     * Travels in the intent by name; selects the starting tab in init and changes how
     * onBackPressed behaves.
     */
    enum class NotePageType {
        ONLY_ADD_NOTE,
        ONLY_ADD_SELECTED_NOTE,
        ONLY_SEARCH,
        NORMAL
    }

    /**
     * Each fragment is created once per activity instance and added to the same container in init;
     * afterwards only their visibility is toggled.
     */
    private val addNoteFragment: AddNoteFragment = AddNoteFragment.newInstance()
    private val chooseNoteToAddSelectedTextFragment: ChooseNoteToAddSelectedTextFragment =
        ChooseNoteToAddSelectedTextFragment.newInstance(this)
    private val notesFragment: NotesFragment = NotesFragment.newInstance(this)
    private val searchNoteFragment: SearchNoteFragment = SearchNoteFragment.newInstance(this)
    /**
     * Read by onBackPressed, so init must set it before any back press can arrive.
     */
    private lateinit var pageType: NotePageType

    companion object {

        /**
         * Packs the arguments into extras that init reads back; the page type is sent as its enum
         * name so valueOf can restore it. NEW_TASK lets a non-activity context launch it, and
         * SINGLE_TOP avoids stacking a second copy when one is already on top.
         */
        fun start(
            context: Context,
            bookId: Int,
            pageId: Int?,
            noteId: Int,
            pageNumber: Int,
            bookName: String,
            notePageType: NotePageType,
            selectedText: String? = null
        ) {
            val intent = context.intentFor<NoteActivity>(
                "bookId" to bookId,
                "pageId" to pageId,
                "noteId" to noteId,
                "pageNumber" to pageNumber,
                "bookName" to bookName,
                "pageType" to notePageType.name,
                "selectedText" to selectedText
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        /**
         * These ids tag scheduled jobs so onEventReceived can tell which responses belong to this
         * screen.
         */
        val JOB_ID_REQUEST_MATCH = JobIdFactory.createJobId(Companion)
        val JOB_ID_DELETE_NOTE = JobIdFactory.createJobId(Companion)
    }

    /**
     * Written only by setTabStateFragment.
     */
    private var currentState: TabState = TabState.NOTES

    /**
     * The local row is not touched here; it is deleted only when DeleteNoteSuccessEvent arrives.
     */
    private fun deleteNoteToServer(noteId: Int) {
        ProgressDialogManager.getInstance(this).show()
        val job = DeleteNoteJob(JOB_ID_DELETE_NOTE, noteId)
        job.schedule(applicationContext)
    }

    private fun init() {

        val bookId = intent.getIntExtra("bookId", 0)
        // When start was given a null pageId, the extra is not an Int, so getIntExtra returns the
        // -1 default.
        var pageId: Int? = intent.getIntExtra("pageId", -1)
        val noteId = intent.getIntExtra("noteId", 0)
        val pageNumber = intent.getIntExtra("pageNumber", 0)
        val bookName = intent.getStringExtra("bookName")
        val selectedText = intent.getStringExtra("selectedText")


        val pageTypeName = intent.getStringExtra("pageType")

        // Fails on a missing or unknown name, so launches that bypass start break here.
        pageType = NotePageType.valueOf(pageTypeName!!)
        // -1 marks a missing page id
        if (pageId != null && pageId == -1) pageId = null

        // All four fragments are added in one transaction before any show or hide, so later
        // transactions only need to toggle visibility.
        removeRestoredFragments(supportFragmentManager.beginTransaction(), R.id.containerFrameLayout)
            .add(R.id.containerFrameLayout, notesFragment)
            .add(R.id.containerFrameLayout, addNoteFragment)
            .add(R.id.containerFrameLayout, searchNoteFragment)
            .add(R.id.containerFrameLayout, chooseNoteToAddSelectedTextFragment)
            .commit()

        // ONLY_SEARCH opens search through onSearchMode, the same path a user request takes.
        when (pageType) {
            NotePageType.NORMAL -> {
                setTabStateFragment(TabState.NOTES).commit()
            }
            NotePageType.ONLY_ADD_NOTE -> {
                addNoteFragment.setNote(bookId, pageId, noteId, pageNumber, bookName)
                setTabStateFragment(TabState.ADD_NOTE).commit()
            }
            NotePageType.ONLY_ADD_SELECTED_NOTE -> {
                // The page's note count is observed, and the count picks the tab. Example: a count
                // of 3 opens CHOOSE_NOTE, while 0 or null opens the form for a new note with
                // noteId 0. Because this is LiveData, the choice runs again whenever the count
                // changes.
                val dao = AppDatabase.getInstance(applicationContext).bookNoteDao()
                // Throws when no page id was given, so this page type needs one.
                val liveData = dao.pageNoteCount(bookId, pageId!!)
                liveData.observe(
                    this,
                    Observer { t ->
                        chooseNoteToAddSelectedTextFragment.setNote(
                            bookId,
                            pageId,
                            noteId,
                            pageNumber,
                            bookName,
                            selectedText
                        )
                        if (t != null && t > 0) {
                            setTabStateFragment(TabState.CHOOSE_NOTE).commit()
                        } else
                            onAddOrEditNote(
                                bookId,
                                pageId,
                                0,
                                pageNumber,
                                bookName,
                                selectedText
                            )
                    }
                )
            }
            NotePageType.ONLY_SEARCH -> {
                onSearchMode()
            }
        }

    }

    /**
     * Builds but does not commit the transaction, so every caller must commit it. The new state is
     * recorded immediately, before the commit runs.
     */
    private fun setTabStateFragment(currentState: TabState): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fragment_enter,
            R.anim.fragment_exit
        )
        when (currentState) {
            TabState.NOTES -> {
                transaction.show(notesFragment)
                transaction.hide(addNoteFragment)
                transaction.hide(searchNoteFragment)
                transaction.hide(chooseNoteToAddSelectedTextFragment)

            }
            TabState.SEARCH_NOTES_EDIT, TabState.ADD_NOTE -> {
                transaction.hide(notesFragment)
                transaction.show(addNoteFragment)
                transaction.hide(searchNoteFragment)
                transaction.hide(chooseNoteToAddSelectedTextFragment)
            }
            TabState.SEARCH_NOTES -> {
                transaction.hide(notesFragment)
                transaction.hide(addNoteFragment)
                transaction.show(searchNoteFragment)
                transaction.hide(chooseNoteToAddSelectedTextFragment)
            }
            TabState.CHOOSE_NOTE -> {
                transaction.hide(notesFragment)
                transaction.hide(addNoteFragment)
                transaction.hide(searchNoteFragment)
                transaction.show(chooseNoteToAddSelectedTextFragment)
            }
        }
        // The parameter shadows the field, so this. is required to store it.
        this.currentState = currentState
        return transaction
    }

    override fun getAllNoteFromServer(activity: Activity) {
    }

    /**
     * Loads the note into the form. A call made from search becomes SEARCH_NOTES_EDIT so that back
     * returns to the search results.
     */
    override fun onAddOrEditNote(
        bookId: Int,
        pageId: Int?,
        noteId: Int,
        pageNumber: Int,
        bookName: String,
        selectedText: String?
    ) {
        addNoteFragment.setNote(bookId, pageId, noteId, pageNumber, bookName, selectedText)
        setTabStateFragment(
            if (currentState == TabState.SEARCH_NOTES) TabState.SEARCH_NOTES_EDIT
            else TabState.ADD_NOTE
        )
            .commit()
    }

    /**
     * Branches are checked in order and the first match wins. Edit-from-search goes back to
     * search. In selected-text mode, the form goes back to the picker and the picker closes the
     * activity. In NORMAL mode, the form or search returns to the list. Other non-NORMAL cases do
     * the default back and call setDestroy; anything else does the default back. Branches that
     * return skip the trailing commit. Example: NORMAL with SEARCH_NOTES_EDIT goes to
     * SEARCH_NOTES, and a second back goes to NOTES.
     */
    override fun onBackPressed() {
        setTabStateFragment(
            when {
                TabState.SEARCH_NOTES_EDIT == currentState -> TabState.SEARCH_NOTES
                pageType == NotePageType.ONLY_ADD_SELECTED_NOTE && TabState.ADD_NOTE == currentState -> TabState.CHOOSE_NOTE
                pageType == NotePageType.ONLY_ADD_SELECTED_NOTE && TabState.CHOOSE_NOTE == currentState -> {
                    finish()
                    return
                }
                pageType == NotePageType.NORMAL && (TabState.ADD_NOTE == currentState || TabState.SEARCH_NOTES == currentState) -> TabState.NOTES
                pageType != NotePageType.NORMAL -> {
                    super.onBackPressed()
                    addNoteFragment.setDestroy()
                    return
                }
                else -> {
                    super.onBackPressed()
                    return
                }
            }
        ).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init adds fragments into
        // containerFrameLayout.
        setContentView(R.layout.activity_note)
        setSupportActionBar(findViewById(AppViewIds.toolbar))
        init()

    }

    override fun onDeleteNote(noteId: Int) {
        val alert = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)

        alert.setMessage(getString(R.string.sure_delete_note))
        // Cancel only dismisses the dialog.
        alert.setNegativeButton(R.string.action_cancel) { dialogInterface, id -> }
        alert.setPositiveButton(R.string.delete) { dialogInterface, i ->
            deleteNoteToServer(noteId)
        }
        val dialog = alert.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()

    }


    /**
     * Runs on the main thread, so the toast is shown directly, while the database delete is pushed
     * to a background thread with doAsync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        when (event.jobId) {
            JOB_ID_DELETE_NOTE -> {
                if (event is DeleteNoteSuccessEvent) {
                    // The job carried back in the event supplies the note id; the cast relies on
                    // delete responses coming from DeleteNoteJob.
                    val noteId = (event.job as DeleteNoteJob).noteId
                    doAsync {
                        AppDatabase.getInstance(applicationContext).bookNoteDao().deleteByNoteId(noteId)
                    }
                    val text = getString(R.string.delete_successful)
                    val duration = Toast.LENGTH_SHORT

                    val toast = Toast.makeText(this, text, duration)
                    toast.show()
                }

            }
            JOB_ID_REQUEST_MATCH -> {
                if (event is GetQuestionListSuccessEvent) {
                    println(event)
                }
            }
        }
    }


    /**
     * A JobRef whose id equals the event_go_to_my_note string closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: JobRef) {
        if(event.jobId == getString(R.string.event_go_to_my_note)){
            finish()
        }
    }


    override fun onSearchMode() {
        setTabStateFragment(TabState.SEARCH_NOTES).commit()
    }

    override fun onSortMode() {
    }

    override fun onSubjectMode() {
    }
}
