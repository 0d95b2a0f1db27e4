/*
 * Shows a bottom sheet listing the notes of one page of a book, then the notes from the rest of
 * that book, and lets the user add a note, open all notes, jump to a note's page or delete a note.
 * Once the views are built, the page's notes are observed from the database; each update
 * re-observes the rest of the book, and the two lists are merged into a new RecyclerView adapter.
 * Deletion is confirmed in a dialog and scheduled as a background job. Its result comes back
 * through EventBus, which this fragment joins in onCreate and leaves in onDestroy, and the local
 * row is then removed.
 */
package ir.cylabex.app.view.note.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.JobRef
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success2.DeleteNoteSuccessEvent
import ir.cylabex.app.logic.note.DeleteNoteJob
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.book.gotopage.IGotoPageFragmentCallback
import ir.cylabex.app.view.book.pager.DeleteNoteCallback
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.note.NoteActivity
import ir.cylabex.app.view.note.NoteCallback
import ir.cylabex.app.view.note.adapter.NoteListAdapter
import ir.cylabex.app.view.note.dataholder.NoteDataHolder
import ir.cylabex.app.view.note.dataholder.NoteDividerAllBookDataHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

class NoteBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.note_bottom_sheet), NoteCallback, OnRecyclerViewItemClickListener {

    companion object {

        /**
         * One id shared by every instance; it tags scheduled delete jobs so onEventReceived can
         * ignore responses from other jobs.
         */
        val JOB_ID_DELETE_NOTE: String = JobIdFactory.getJobId(this)

        fun newInstance(
                bookId: Int,
                pageId: Int?,
                pageNumber: Int,
                bookName: String,
                lastHighlightINLastPage: String,
                iGotoPageFragmentCallback: IGotoPageFragmentCallback,
                deleteNoteCallback: DeleteNoteCallback): NoteBottomSheetDialogFragment {
            val f = NoteBottomSheetDialogFragment()
            val args = Bundle()
            // Values are kept in fields and also in args, which onCreate reads back.
            args.putInt("bookId", bookId)
            // The key is left out when pageId is null, so onCreate can tell a missing page from
            // page 0.
            if (pageId != null) args.putInt("pageId", pageId)
            args.putInt("pageNumber", pageNumber)
            args.putString("bookName", bookName)
            args.putString("lastHighlightINLastPage", lastHighlightINLastPage)
            f.bookId = bookId
            f.pageId = pageId
            f.pageNumber = pageNumber
            f.bookName = bookName
            f.lastHighlightINLastPage = lastHighlightINLastPage
            f.iGotoPageFragmentCallback = iGotoPageFragmentCallback
            // The two callbacks go only into fields, not args, so they exist only on instances
            // built here.
            f.deleteNoteCallback = deleteNoteCallback
            f.arguments = args
            return f
        }
    }


    private var bookId: Int = 0
    private lateinit var deleteNoteCallback: DeleteNoteCallback
    private lateinit var iGotoPageFragmentCallback: IGotoPageFragmentCallback
    private var pageId: Int? = null
    private var pageNumber: Int=0
    private var bookName: String = ""
    private var lastHighlightINLastPage: String =""
    /**
     * The book-notes LiveData observed now, kept so getAllNoteInBook can detach it before
     * observing a new one.
     */
    private var bookNotesLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bookId = it.getInt("bookId")
            // getInt returns 0 for a missing key, so containsKey is needed to get null back
            // instead.
            pageId = if (it.containsKey("pageId")) it.getInt("pageId") else null
            pageNumber = it.getInt("pageNumber")
            bookName = it.getString("bookName") ?: ""
            lastHighlightINLastPage = it.getString("lastHighlightINLastPage") ?: ""
        }
        // Registered for the fragment's whole life, so delete responses still arrive while the
        // dialog is being shown or closed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onInitViews(rootView: View) {

        rootView.findViewById<TextView>(AppViewIds.closeTextView).setOnClickListener {
            dismiss()
        }

        rootView.findViewById<AppCompatButton>(AppViewIds.newNoteButton).setOnClickListener {
            // An empty highlight opens the plain add mode; otherwise the highlighted text is
            // passed on in the selected-note mode. Both pass noteId 0.
            if (lastHighlightINLastPage == ""){
                NoteActivity.start(activityContext,
                        bookId,
                        pageId,
                        0,
                        pageNumber,
                        bookName,
                        NoteActivity.NotePageType.ONLY_ADD_NOTE)
            }else{
                NoteActivity.start(activityContext,
                        bookId,
                        pageId,
                        0,
                        pageNumber,
                        bookName,
                        NoteActivity.NotePageType.ONLY_ADD_SELECTED_NOTE,
                        lastHighlightINLastPage)
            }
            dismiss()
        }

        rootView.findViewById<AppCompatButton>(AppViewIds.allNotesButton).setOnClickListener {

            // Closes the host activity first, then posts the event string for whoever handles the
            // switch to the notes screen.
            requireActivity().finish()
            EventBus.getDefault().post(JobRef(getString(R.string.event_go_to_my_note), null))
        }

        checkNoteExistInDB()
    }

    private fun checkNoteExistInDB() {
        val db = AppDatabase.getInstance(activityContext).bookNoteDao()
        // pageId must be non-null here or the !! throws. Every emission of the page's notes
        // rebuilds the whole list.
        db.loadAllinPage(pageId!!).observe(this, Observer {
            getAllNoteInBook(it?.toMutableList())
        })
    }

    private fun getAllNoteInBook(noteInPageArray: MutableList<NoteEntity>?) {

        val db = AppDatabase.getInstance(activityContext).bookNoteDao()
        // Without this, each page update would add one more observer to the book LiveData. Each
        // would hold an older page list and rebuild the screen with it.
        bookNotesLiveData?.removeObservers(this)
        val liveData = db.loadAllInBookExceptOnePage(bookId,pageId!!)
        bookNotesLiveData = liveData
        liveData.observe(this, Observer {

            var allNoteInBookArray: MutableList<NoteEntity>? = null

            // For example, 2 page notes and 0 other notes hide the empty label and show 2 rows
            // with no divider. 0 and 3 give a divider plus 3 rows. 0 and 0 show the label over an
            // empty list.
            if ((noteInPageArray != null && noteInPageArray.isNotEmpty()) || (it != null && it.isNotEmpty())) {
                allNoteInBookArray = it?.toMutableList()
                rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.GONE
            } else {
                allNoteInBookArray = mutableListOf()
                rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
            }

            preparingList(noteInPageArray, allNoteInBookArray)
        })
    }

    private fun preparingList(noteInPageArray: MutableList<NoteEntity>?, allNoteInBookArray: MutableList<NoteEntity>?) {
        val primeDataSet = mutableListOf<PrimeDataHolder>()

        noteInPageArray?.forEach {
            primeDataSet.add(NoteDataHolder(it))
        }

        // Notes from the rest of the book follow the current page's notes, after a divider
        if (!allNoteInBookArray.isNullOrEmpty()) {
            // The divider is added only when the rest of the book has notes, so a page-only list
            // has none.
            primeDataSet.add(NoteDividerAllBookDataHolder(null))

            allNoteInBookArray.forEach {
                primeDataSet.add(NoteDataHolder(it))
            }

        }

        setRecycler(primeDataSet)
    }

    private fun setRecycler(primeDataSet: List<PrimeDataHolder>) {
        val recyclerView = rootView.findViewById<RecyclerView>(AppViewIds.recyclerView)!!

        // A new adapter is built for the same RecyclerView on every data change, replacing the
        // previous one.
        val primeAdapter = com.aminography.primeadapter.PrimeAdapter.Companion.with(recyclerView)
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemClickListener(this)
                .setHasFixedSize(true)
                .setDraggable(false)
                .setExpandable(false)
                .setNestedScrollingEnabled(true).set().build(NoteListAdapter::class.java) as NoteListAdapter

        // Registers this fragment as the adapter's NoteCallback, which leads to onDeleteNote and
        // onAddOrEditNote.
        primeAdapter.setNoteCallback(this)
        primeAdapter.replaceDataList(primeDataSet)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Paints the container that holds rootView transparent. This relies on rootView already
        // being attached when the dialog is set up.
        val view = rootView.parent as View
        view.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent));

    }

    /**
     * These NoteCallback modes do nothing in this sheet.
     */
    override fun onSearchMode() {

    }

    override fun onSubjectMode() {
    }

    override fun onSortMode() {

    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is NoteDataHolder) {
            val note = primeDataHolder.note
            // Throws if the holder's note is null. Otherwise it jumps to that note's page and
            // closes the sheet.
            iGotoPageFragmentCallback.onGoto(note?.pageNumber!!)
            dismiss()
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    override fun onDeleteNote(noteId: Int) {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        builder.setMessage(getString(R.string.sure_delete_note))
        // Cancel only closes the dialog; nothing is deleted unless the positive button is pressed.
        builder.setNegativeButton(R.string.action_cancel) { _, _ ->
        }.setPositiveButton(R.string.delete) { _, _ ->
            deleteNoteToServer(noteId)
        }
        val dialog = builder.create()
        // A window feature must be requested before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    override fun onAddOrEditNote(bookId: Int, pageId: Int?, noteId: Int, pageNumber: Int, bookName: String, selectedText: String?) {
        // Always opens the plain add mode; selectedText is not passed on.
        NoteActivity.start(activityContext, bookId, pageId, noteId, pageNumber, bookName, NoteActivity.NotePageType.ONLY_ADD_NOTE)
        dismiss()
    }

    override fun getAllNoteFromServer(activity: Activity) {

    }

    private fun deleteNoteToServer(noteId: Int) {
        val pd = ProgressDialogManager.getInstance(requireActivity())
        // The progress dialog is shown before the job is scheduled; the job's outcome arrives
        // later in onEventReceived.
        pd.show()
        DeleteNoteJob(JOB_ID_DELETE_NOTE, noteId).schedule(activityContext)
    }

     /**
      * Runs on the main thread. It acts only on success events carrying this class's delete job
      * id; failures and other jobs fall through.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        if (event.jobId == JOB_ID_DELETE_NOTE) {

            if (event is DeleteNoteSuccessEvent) {

                // The deleted note's id is read from the job carried by the event, not from any
                // field here.
                val noteId = (event.job as DeleteNoteJob).noteId
                // The database delete runs off the main thread. deleteNoteCallback is called after
                // it, on that same background thread.
                doAsync {
                    val db = AppDatabase.getInstance(activityContext).bookNoteDao()
                    db.deleteByNoteId(noteId)
                    deleteNoteCallback.deleteNote()
                }
                // The toast is shown at once and does not wait for the background delete to
                // finish.
                Toast.makeText(requireActivity(), getString(R.string.delete_successful), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
