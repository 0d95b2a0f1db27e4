/*
 * Shows the notes stored for one page of a book and lets the user pick one, or start a new one, to
 * receive the text selected in the reader. setNote stores the page and book context and, once the
 * view exists, restarts the Room query for that page. Each result replaces the adapter's rows and
 * toggles the empty message. The new-note button and a row click both pass the stored context to
 * the NoteCallback given to newInstance.
 */
package ir.cylabex.app.view.note

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.note.adapter.NoteListAdapter
import ir.cylabex.app.view.note.dataholder.NoteForAddTextDataHolder

/**
 * Lists the notes of one page so the text selected in the reader can be added to one of them, or
 * to a new note; either choice goes back to the host through onAddOrEditNote.
 */
class ChooseNoteToAddSelectedTextFragment : BaseFragment(R.layout.fragment_choose_note), OnRecyclerViewItemClickListener {

    /**
     * Set only in newInstance; a click before that throws because the property is still
     * uninitialized.
     */
    private lateinit var noteCallback: NoteCallback

    private var adapter: NoteListAdapter? = null
    private var liveData: LiveData<List<NoteEntity>>? = null

    private var bookId: Int = 0
    private var pageId: Int? = null
    private var pageNumber: Int = 0
    private var bookName: String = ""
    private var selectedText: String? = null

    fun setNote(bookId: Int, pageId: Int?, noteId: Int, pageNumber: Int, bookName: String, selectedText: String?) {
        this.bookId = bookId
        this.pageId = pageId
        this.pageNumber = pageNumber
        this.bookName = bookName
        this.selectedText = selectedText
        // Before the view is created only the values are kept; onInitViews runs the query once the
        // list exists.
        if (view != null) checkNoteExistInDB()
    }

    /**
     * Observes the notes of the current page; each call replaces the observer of the call before, as
     * the host calls setNote again whenever the page's note count changes.
     */
    private fun checkNoteExistInDB() {
        // Without a page id there is nothing to query, so the list keeps whatever it showed
        // before.
        val pageId = pageId ?: return
        // Dropping the old observer keeps the previous page's results from overwriting the new
        // page's list.
        liveData?.removeObservers(this)
        liveData = AppDatabase.getInstance(activityContext).bookNoteDao().loadAllinPage(pageId)
        liveData?.observe(this) {
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            // A null result is treated as an empty list, so the adapter is emptied rather than
            // left stale.
            adapter?.replaceDataList(it.orEmpty().map { note -> NoteForAddTextDataHolder(note) })
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        with(rootView.findViewById<Toolbar>(AppViewIds.toolbar)) {
            navigationIcon = ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        adapter = PrimeAdapter.with(rootView.findViewById<RecyclerView>(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set().build(NoteListAdapter::class.java)

        rootView.findViewById<AppCompatButton>(AppViewIds.newNoteButton).setOnClickListener {
            // Passes 0 as the note id, where a row click passes that note's own id.
            noteCallback.onAddOrEditNote(bookId, pageId, 0, pageNumber, bookName, selectedText)
        }

        checkNoteExistInDB()
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        // Clicks on other row types, or on a row without a note, are ignored.
        if (primeDataHolder is NoteForAddTextDataHolder && primeDataHolder.note != null) {
            noteCallback.onAddOrEditNote(bookId, pageId, primeDataHolder.note.noteId, pageNumber, bookName, selectedText)
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {}

    companion object {
        val tag: String = "ChooseNoteToAddSelectedTextFragment"

        /**
         * The arguments stay empty; the page context arrives later through setNote.
         */
        fun newInstance(noteCallback: NoteCallback) = ChooseNoteToAddSelectedTextFragment().apply {
            arguments = Bundle()
            this.noteCallback = noteCallback
        }
    }
}
