/*
 * Shows the saved notes as a list that follows the database, lets the user reorder it from a sort
 * sheet, and opens the book reader at a note's page. checkNoteExistInDB observes every note, and
 * each emission rebuilds noteList through preparingList and then the adapter through setRecycler.
 * The sort callbacks reorder noteList and rebuild the adapter, so the next database emission
 * replaces any chosen order. Clicking a note tied to a book either opens the reader at once when
 * its pages are stored, or schedules a BookPagesJob whose success event returns through the
 * EventBus subscriber. noteCallback has to be set through newInstance before the views are
 * initialised.
 */
package ir.cylabex.app.view.note

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.note.adapter.NoteListAdapter
import ir.cylabex.app.view.note.bottomsheet.SortNoteBottomSheetCallback
import ir.cylabex.app.view.note.bottomsheet.SortNoteBottomSheetDialogFragment
import ir.cylabex.app.view.note.dataholder.NoteDataHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("SetTextI18n")
class NotesFragment : BaseFragment(R.layout.fragment_notes), SortNoteBottomSheetCallback, OnRecyclerViewItemClickListener {
    companion object {
        /**
         * Id that tags the page fetch scheduled from onItemClick, so onEventReceived can match its
         * response.
         */
        val JOB_ID_BOOK_PAGES = JobIdFactory.create(this)

        val tag: String = "NotesFragment"

        /**
         * The callback is kept only in the instance field; the Bundle stays empty.
         */
        fun newInstance(noteCallback: NoteCallback): NotesFragment = NotesFragment().also {
            it.arguments = Bundle()
            it.noteCallback = noteCallback
        }
    }

    /**
     * Read by the toolbar menu, the add button and each adapter that setRecycler builds.
     */
    private lateinit var noteCallback: NoteCallback

    /**
     * Null while there are no notes; every sort method checks this and does nothing then.
     */
    private var noteList: MutableList<NoteDataHolder>? = null

    private fun checkNoteExistInDB(){

        // The fragment is the lifecycle owner, so the block runs again on each change to the note
        // table while the fragment is active, and each run drops any sort applied since.
        AppDatabase.getInstance(activityContext)
            .bookNoteDao()
            .loadAll()
            .observe(this) { it ->

                if(it != null && it.isNotEmpty()) {

                    requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.GONE

                    preparingList(list = it)

                } else {
                    requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE

                    // Clearing the list makes later sort requests no-ops until notes exist again.
                    noteList = null

                    setRecycler(list = ArrayList())
                }
            }
    }

    private fun preparingList(list: List<NoteEntity>){

        val newList = ArrayList<NoteDataHolder>()

        list.forEach {
            newList.add(NoteDataHolder(note = it))
        }

        // Copies the list, so later reassignment by the sort methods never touches newList.
        noteList = newList.toList().toMutableList()

        setRecycler(list = noteList!!)
    }

    // Moves the items matching the predicate to the front, keeping their relative order.
    private fun reorderByBookTitleItems(list: Iterable<NoteDataHolder>,
                                        predicate:(NoteDataHolder) -> Boolean) : List<NoteDataHolder> {

        // Stable partition, for example notes A(book 1), B(book 2), C(book 1) with predicate book
        // 1 give A, C, B; the input list is walked twice.
        val first = list.filterTo(mutableListOf()) {predicate(it) }

        val second = list.filterTo(mutableListOf()) { !predicate(it) }

        first.addAll(second)

        return first
    }

    // Moves the items matching the predicate to the front, keeping their relative order.
    private fun reorderByNoteSubjectItems(list: Iterable<NoteDataHolder>,
                                          predicate:(NoteDataHolder) -> Boolean) : List<NoteDataHolder> {

        // Same partition as the book version, but callers pass a subject test.
        val first = list.filterTo(mutableListOf()) {predicate(it) }

        val second = list.filterTo(mutableListOf()) { !predicate(it) }

        first.addAll(second)

        return first
    }

    /**
     * Builds a fresh adapter on each call and hands it the callback before the data, so the
     * adapter has the callback before it gets the list.
     */
    private fun setRecycler(list: List<PrimeDataHolder>){

        val recyclerView: RecyclerView = requireView().findViewById<RecyclerView>(AppViewIds.recyclerView)

        val primeAdapter = com.aminography.primeadapter.PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this@NotesFragment)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set()
            .build(NoteListAdapter::class.java)

        // The builder returns the base adapter type; the cast holds because NoteListAdapter is the
        // class passed to build(...).
        with(primeAdapter as NoteListAdapter) {
            this.noteCallback = this@NotesFragment.noteCallback
            this.replaceDataList(list)
        }

        requireView().findViewById<RecyclerView>(AppViewIds.recyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Scrolling in either direction hides the add button; it comes back only when
                // scrolling stops.
                when {
                    dy > 0 -> //scroll down
                        requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).hide()
                    dy < 0 -> //scroll up
                        if (requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).isShown)
                            requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).hide()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).show()

                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Ids are applied in order, each pass moving its matches to the front, so the last id ends up
     * first: ids [1, 2] on notes A(2), B(1), C(3) give B, A, C and then A, B, C.
     */
    private fun sortListByBookId(list: ArrayList<Int>){
        if(noteList != null) {
            list.forEach {
                noteList = reorderByBookTitleItems(list = noteList!!) { dataHolder ->
                    (dataHolder.note.bookId == it)
                }.toMutableList()
            }

            setRecycler(list = noteList!!)
        }
    }

    /**
     * Works like the book id sort: each subject pulls its notes to the front in turn, so notes of
     * the last subject in the list come first.
     */
    private fun sortListBySubject(list: ArrayList<String>){
        if(noteList != null) {
            list.forEach {
                noteList = reorderByNoteSubjectItems(list = noteList!!) { dataHolder ->
                    (dataHolder.note.subject == it)
                }.toMutableList()
            }

            setRecycler(list = noteList!!)
        }
    }

    /**
     * Descending, so the largest id or latest date comes first; any other sort type falls back to
     * note id.
     */
    private fun sortListByDate(type: NoteActivity.SortType){

        if(noteList != null){
            noteList = when (type) {
                NoteActivity.SortType.NOTE_ID -> noteList!!.sortedByDescending { it.note.noteId }
                NoteActivity.SortType.CREATE_DATE -> noteList!!.sortedByDescending { it.note.createDate }
                NoteActivity.SortType.EDIT_DATE -> noteList!!.sortedByDescending { it.note.editDate }
                else -> noteList!!.sortedByDescending { it.note.noteId }
            }.toMutableList()

            setRecycler(list = noteList!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered from onCreate to onDestroy, so page results are still handled on the main
        // thread while the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(responseEvent: ResponseEvent) {
        // Responses with any other job id are ignored here.
        when (responseEvent.jobId) {
            // The search tabs beside this list in NoteActivity fetch pages under their own id, and
            // the reader opens here for both.
            JOB_ID_BOOK_PAGES, SearchNoteInnerFragment.JOB_ID_BOOK_PAGES -> {
                // The cast holds only if these ids are answered with a BookPagesSuccessEvent
                // carrying a BookPagesJob.
                val job: BookPagesJob = (responseEvent as BookPagesSuccessEvent).job as BookPagesJob

                // Opens the reader with the book's page count and no start page.
                BookReaderActivity.start(activityContext,
                    job.bookId,
                    job.bookName!!,
                    job.pageCount,
                    isReadSearch = true)
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        with(requireView().findViewById<Toolbar>(AppViewIds.toolbar)) {

            this.navigationIcon = ContextCompat.getDrawable(
                activityContext,
                R.drawable.ic_arrow_forward_black_24dp
            )

            this.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            inflateMenu(R.menu.menu_note_left)
            this.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_filter -> {

                        SortNoteBottomSheetDialogFragment
                            .newInstance(callback = this@NotesFragment)
                            .show(childFragmentManager)

                        true
                    }

                    R.id.action_search -> {

                        noteCallback.onSearchMode()

                        true
                    }

                    else -> false
                }

            }
        }

        // Starts the live observation once the toolbar is set up; it fills the list and toggles
        // the empty text.
        checkNoteExistInDB()

        with(requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab)) {
            this.setOnClickListener {
                val withoutBook = getString(R.string.without_book)

                // Zero ids and a null value open the editor for a new note that is not tied to a
                // book, labelled with the without-book string.
                noteCallback.onAddOrEditNote(0, null, 0, 0, withoutBook)
            }
        }
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {

        if (primeDataHolder is NoteDataHolder) {

            // A book id of 0 marks a note without a book, and clicking it does nothing.
            if (primeDataHolder.note.bookId != 0) {

                // Opens the reader when the book pages are stored locally, otherwise fetches them first.
                doAsync {

                    // Synchronous page-count query, so it runs on a background thread and passes
                    // only the flag back to the UI thread.
                    val isExistPage: Boolean = AppDatabase.getInstance(activityContext)
                        .bookPageDao()
                        .bookPageCountSync(primeDataHolder.note.bookId!!) > 0

                    uiThread {
                        if (isExistPage) {
                            // Dismisses the shared progress dialog before leaving for the reader.
                            ProgressDialogManager
                                .getInstance(requireActivity())
                                .dismiss()

                            BookReaderActivity.start(activityContext,
                                primeDataHolder.note.bookId!!,
                                primeDataHolder.note.bookName!!,
                                startPageNumber = primeDataHolder.note.pageNumber!!,
                                isReadSearch = true)

                        } else {

                            // The result arrives later in onEventReceived under JOB_ID_BOOK_PAGES,
                            // which opens the reader without the note's start page.
                            BookPagesJob(
                                JOB_ID_BOOK_PAGES,
                                primeDataHolder.note.bookId!!,
                                primeDataHolder.note.bookName!!,
                                primeDataHolder.note.pageNumber!!
                            ).schedule(activityContext)
                        }
                    }
                }
            }
        }
    }

    /**
     * Long clicks are accepted but do nothing.
     */
    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {}

    override fun onResultDelivered(bookIdList: ArrayList<Int>?,
                                   subjectList: ArrayList<String>?,
                                   sortType: NoteActivity.SortType?) {

        // Sorts run in a fixed order of date, then book ids, then subjects, each working on the
        // previous result, so subject matches end up in front; each step also rebuilds the
        // adapter.
        if(sortType != null && (sortType == NoteActivity.SortType.CREATE_DATE
            || sortType == NoteActivity.SortType.EDIT_DATE))

            sortListByDate(type = sortType)

        if(!bookIdList.isNullOrEmpty())
            sortListByBookId(bookIdList)

        if(!subjectList.isNullOrEmpty())
            sortListBySubject(subjectList)
    }
}
