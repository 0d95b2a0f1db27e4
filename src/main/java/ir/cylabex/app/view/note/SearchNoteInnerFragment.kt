/*
 * Searches saved notes as the user types and lists the matches. A tap on a match opens the book at
 * the note's page if that book's pages are stored locally; otherwise it schedules a job to fetch
 * them. A query goes from checkNoteExistInDB to a DAO LiveData, then to checkResult, which hands
 * non-empty results to preparingList and then to setRecycler. The DAO is set in onInitViews, so
 * searches must come after it. The callback that the adapter needs is only set through
 * newInstance.
 */
package ir.cylabex.app.view.note

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteDao
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.note.adapter.NoteListAdapter
import ir.cylabex.app.view.note.dataholder.NoteDataHolder
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("SetTextI18n")
class SearchNoteInnerFragment : BaseFragment(R.layout.fragment_note_search_inner), OnRecyclerViewItemClickListener {

    /**
     * Assigned in onInitViews; checkNoteExistInDB reads it, so it must not be called before the
     * views are initialised.
     */
    private lateinit var noteDao: NoteDao

    private lateinit var noteCallback: NoteCallback

    /**
     * Keeps the LiveData of the current query so the next call can stop observing it. Without
     * this, earlier queries would keep pushing their results into the list.
     */
    private var searchLiveData: LiveData<*>? = null

    /**
     * A null or empty result clears the list and shows the not-found message. Any other result
     * hides that message and fills the list.
     */
    private fun checkResult(result: List<NoteEntity>?) {
        if (!result.isNullOrEmpty()) {
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.GONE
            preparingList(result)
        } else {
            setRecycler(arrayListOf())
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).text = getString(R.string.not_found_item)
        }
    }

    private fun preparingList(list: List<NoteEntity>) {
        val linked = arrayListOf<PrimeDataHolder>()
        for (item in list) {
            linked.add(NoteDataHolder(item))
        }
        setRecycler(linked)
    }

    /**
     * Builds a new adapter on every call and attaches it to the recycler, so an empty list clears
     * what was shown before.
     */
    private fun setRecycler(linked: List<PrimeDataHolder>) {
        val adapter = com.aminography.primeadapter.PrimeAdapter.with(requireView().findViewById<RecyclerView>(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set().build(NoteListAdapter::class.java) as NoteListAdapter
        // The adapter is given the callback before any data, so every row it binds can reach it.
        adapter.setNoteCallback(noteCallback)
        adapter.replaceDataList(linked)
    }


    /**
     * Queries shorter than two characters never reach the database. For example, "a" shows the
     * enter-pattern prompt, while "ab" is searched as "%ab%".
     */
    fun checkNoteExistInDB(text: String, pageType: SearchNoteFragment.PageType) {
        // Old observers are dropped first, even when the new text is too short, so a stale query
        // cannot overwrite the prompt.
        searchLiveData?.removeObservers(this)
        searchLiveData = null
        if (text.length >= 2) {
            // SQL LIKE pattern matching the text anywhere
            val dbText = "%$text%"
            // The page type picks which note field the pattern is matched against; each branch
            // stores its LiveData before observing it.
            when (pageType) {
                SearchNoteFragment.PageType.CONTENT -> {
                    noteDao.loadSearchContent(dbText).also { searchLiveData = it }.observe(this) {
                        checkResult(it)
                    }
                }
                SearchNoteFragment.PageType.MAIN_TITLE -> {
                    noteDao.loadSearchMainTitle(dbText).also { searchLiveData = it }.observe(this) {
                        checkResult(it)
                    }
                }
                SearchNoteFragment.PageType.SUBTITLE -> {
                    noteDao.loadSearchSubitle(dbText).also { searchLiveData = it }.observe(this) {
                        checkResult(it)
                    }
                }
            }
        } else {
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).text = getString(R.string.enter_search_pattern)
            setRecycler(arrayListOf())
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        noteDao = AppDatabase.getInstance(activityContext).bookNoteDao()
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    /**
     * Only note rows react; a note whose bookId is 0 is ignored.
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is NoteDataHolder) {
            val bookId = primeDataHolder.note?.bookId!!
            if (bookId != 0) {
                doAsync {
                    // The page count is read off the main thread, and the UI work is posted back.
                    // Any count above zero means the book's pages are stored locally.
                    val result = AppDatabase.getInstance(activityContext).bookPageDao().bookPageCountSync(bookId)
                    val isDownloaded = result > 0
                    uiThread {
                        if (isDownloaded){
                            // Any open progress dialog is dismissed before the reader starts.
                            ProgressDialogManager.getInstance(requireActivity()).dismiss()
                            val context = activityContext
                            val bookName = primeDataHolder.note.bookName!!
                            val openPageNumber = primeDataHolder.note.pageNumber!!
                            BookReaderActivity.start(context, bookId, bookName, openPageNumber,isFromNote = true)
                        } else {
                            val bookName = primeDataHolder.note.bookName!!
                            val openPageNumber = primeDataHolder.note.pageNumber!!
                            // Without stored pages, a job is scheduled with the same book, name
                            // and page, instead of opening the reader now.
                            BookPagesJob(JOB_ID_BOOK_PAGES, bookId, bookName, openPageNumber).schedule(activityContext)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * One job id is generated once and shared by every page-fetch job this fragment schedules.
         */
        val JOB_ID_BOOK_PAGES: String = JobIdFactory.generateJobId(this)

        val tag: String = "NotesFragment"

        /**
         * The arguments bundle stays empty; the callback is held only in the field.
         */
        fun newInstance(noteCallback: NoteCallback) = SearchNoteInnerFragment().apply {
            arguments = Bundle()
            this.noteCallback = noteCallback
        }
    }
}
