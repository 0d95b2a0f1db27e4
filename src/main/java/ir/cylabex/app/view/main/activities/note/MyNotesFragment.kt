/*
 * Shows the user's notes from the local database as a list and lets them add, share, delete, sort
 * and open notes in the book reader. checkNoteExistInDB observes the note table; each emission
 * becomes reversed NoteDataHolders behind a ButtonsNoteDataHolder header row and rebuilds the
 * adapter. Deleting, syncing and fetching book pages are scheduled as jobs whose results come back
 * on EventBus and are told apart by job id in onEventReceived. Choices from the sort sheet replace
 * noteList with a reordered copy, which changeRecyclerList pushes to the adapter with the header
 * row first.
 */
package ir.cylabex.app.view.main.activities.note

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent
import ir.cylabex.app.logic.event.success2.DeleteNoteSuccessEvent
import ir.cylabex.app.logic.event.success2.GetAllNoteSuccessEvent
import ir.cylabex.app.logic.job.book.AllBooksJob
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.logic.note.DeleteNoteJob
import ir.cylabex.app.logic.note.GetAllNoteJob
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.main.activities.ActivitiesCallback
import ir.cylabex.app.view.note.NoteActivity
import ir.cylabex.app.view.note.NoteActivity.SortType
import ir.cylabex.app.view.note.NoteCallback
import ir.cylabex.app.view.note.adapter.NoteListAdapter
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectBottomSheetDialogFragment
import ir.cylabex.app.view.note.bottomsheet.SortNoteBottomSheetCallback
import ir.cylabex.app.view.note.bottomsheet.SortNoteBottomSheetDialogFragment
import ir.cylabex.app.view.note.dataholder.ButtonsNoteDataHolder
import ir.cylabex.app.view.note.dataholder.NoteDataHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("SetTextI18n")
class MyNotesFragment : BaseFragment(R.layout.fragment_notes), NoteCallback, SortNoteBottomSheetCallback,
    OnRecyclerViewItemClickListener {

    private lateinit var activitiesCallback: ActivitiesCallback
    private var adapter: NoteListAdapter? = null
    /**
     * Current note order without the header row; null while the database has no notes, and every
     * sort method does nothing then.
     */
    private var noteList: MutableList<NoteDataHolder>? = null
    /**
     * Kept so setRecycler can remove the previous listener before adding a new one, because
     * setRecycler runs again on each database emission.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {

        /**
         * Each id is compared against ResponseEvent.jobId in onEventReceived to route a job's
         * result.
         */
        val JOB_ID_GET_ALL_NOTE = JobIdFactory.createJobId(this)
        val JOB_ID_DELETE_NOTE = JobIdFactory.createJobId(this)
        val JOB_ID_BOOK_PAGES = JobIdFactory.createJobId(this)

        val tag = "NotesFragment"

        /**
         * The bundle carries no values; the callback is assigned directly to the new instance.
         */
        fun newInstance(title: String = "", activitiesCallback: ActivitiesCallback): MyNotesFragment {

            val args = Bundle()

            val fragment = MyNotesFragment()

            fragment.apply {
                arguments = args
                this.activitiesCallback = activitiesCallback
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy; onEventReceived only receives job results
        // inside that span.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. An event whose id matches but whose type is not the expected
     * success event returns without a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {

        var message: String

        when (event.jobId) {

            JOB_ID_GET_ALL_NOTE -> {

                if (event !is GetAllNoteSuccessEvent) return

                JobIdFactory.saveNotes(activityContext, event)

                message = getString(R.string.update_notes)
            }

            JOB_ID_DELETE_NOTE -> {

                if (event !is DeleteNoteSuccessEvent) return

                // The success event carries the finished job, which supplies the id of the note to
                // remove from the local table.
                val job = event.job as DeleteNoteJob

                val noteId = job.noteId

                // The local delete runs on a background thread through doAsync.
                doAsync {
                    AppDatabase.getInstance(activityContext).bookNoteDao().deleteByNoteId(noteId)
                }

                message = getString(R.string.delete_successful)
            }
            JOB_ID_BOOK_PAGES -> {

                // Once the book's pages are fetched, the reader opens with the data held by the
                // job, and no toast follows.
                val job = (event as BookPagesSuccessEvent).job as BookPagesJob

                BookReaderActivity.start(activityContext, job.bookId, job.bookName, job.pageCount, false, true)

                return
            }
            else -> return
        }

        // Reached only from the get-all and delete branches, the only ones that assign message.
        val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {

        requireView().findViewById<FrameLayout>(AppViewIds.toolbarFrameLayout).visibility = View.GONE

        // Starts observing the note table; the list is built from its first emission.
        checkNoteExistInDB()

        requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).setOnClickListener {
            // Opens the editor in add mode with zero ids and no book, labelled with the "without
            // book" string.
            NoteActivity.start(
                activityContext,
                0,
                null,
                0,
                0,
                getString(R.string.without_book),
                NoteActivity.NotePageType.ONLY_ADD_NOTE
            )
        }
    }

    /**
     * Sends the text through the system share chooser as plain text, with the app name as subject.
     */
    private fun shareText(text: String?) {

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)

        startActivity(shareIntent)
    }

    /**
     * Unlike setRecycler, keeps the current adapter and only swaps its data, header row first.
     */
    private fun changeRecyclerList() {

        val newDate = ArrayList<PrimeDataHolder>()
        newDate.add(ButtonsNoteDataHolder())
        noteList?.let { newDate.addAll(it) }
        adapter?.replaceDataList(newDate)
    }

    /**
     * Each pass moves one book's notes to the front, so the last id wins. Example: book ids
     * [5,7,5,9] with selection [7,9] become [7,5,5,9], then [9,7,5,5].
     */
    private fun sortListByBookId(bookIds: ArrayList<Int>) {

        noteList?.let { _ ->

            for (bookId in bookIds) {

                noteList = noteList?.reorderByBookTitleItems { it.note?.bookId == bookId }
            }

            changeRecyclerList()
        }
    }

    private fun sortListBySubject(subjects: ArrayList<String>) {

        noteList?.let { _ ->

            for (subject in subjects) {

                // Requires every note and its subject to be non-null.
                noteList = noteList?.reorderByNoteSubjectItems { checkExistSubject(it.note?.subject!!, subject) }
            }

            changeRecyclerList()
        }
    }

    // A note's subjects are kept as a bracketed, comma-separated list
    private fun checkExistSubject(notSubjectString: String, subject: String): Boolean {

        // The four patterns match the subject as the only, first, last or middle entry, so only
        // whole entries count: "[work,home]" matches "home", "[homework]" does not.
        return notSubjectString.contains("[$subject]")
                || notSubjectString.contains("[$subject,")
                || notSubjectString.contains(",$subject]")
                || notSubjectString.contains(",$subject,")
    }

    /**
     * Stable partition: matching items come first, and both groups keep their relative order.
     */
    private fun MutableList<NoteDataHolder>.reorderByBookTitleItems(l1: (NoteDataHolder) -> Boolean): MutableList<NoteDataHolder> {
        val list1 = ArrayList<NoteDataHolder>()
        val list2 = ArrayList<NoteDataHolder>()
        for (i in this)
            if (l1(i)) list1.add(i) else list2.add(i)
        list1.addAll(list2)
        return list1
    }

    /**
     * Same stable partition as reorderByBookTitleItems, used for subject matches.
     */
    private fun MutableList<NoteDataHolder>.reorderByNoteSubjectItems(l1: (NoteDataHolder) -> Boolean): MutableList<NoteDataHolder> {
        val list1 = ArrayList<NoteDataHolder>()
        val list2 = ArrayList<NoteDataHolder>()
        for (i in this)
            if (l1(i)) list1.add(i) else list2.add(i)
        list1.addAll(list2)
        return list1
    }

    /**
     * Sorts newest or highest first; a null key counts as smallest and so ends up last.
     */
    private fun sortListByDate(sortType: SortType) {

        noteList?.let { _ ->

            when (sortType) {

                SortType.NOTE_ID -> noteList = noteList?.sortedByDescending { it.note?.noteId }?.toMutableList()

                SortType.CREATE_DATE -> noteList = noteList?.sortedByDescending { it.note?.createDate }?.toMutableList()

                SortType.EDIT_DATE -> noteList = noteList?.sortedByDescending { it.note?.editDate }?.toMutableList()

                else -> noteList = noteList?.sortedByDescending { it.note?.noteId }?.toMutableList()
            }

            changeRecyclerList()
        }
    }

    /**
     * Only the server request starts here; the local row is removed when DeleteNoteSuccessEvent
     * arrives.
     */
    private fun deleteNoteFromServer(noteId: Int) {

        ProgressDialogManager.getInstance(requireActivity()).show()

        DeleteNoteJob(JOB_ID_DELETE_NOTE, noteId).schedule(activityContext)
    }

    private fun checkNoteExistInDB() {

        // Bound to the view lifecycle, so the observer stops with the view and is added again for
        // a new one.
        AppDatabase.getInstance(activityContext).bookNoteDao().loadAll().observe(viewLifecycleOwner) {

            // A null or empty result shows the empty-state text and clears the list.
            if (!it.isNullOrEmpty()) {

                requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.GONE

                preparingList(it)
            } else {

                requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE

                noteList = null

                // The adapter stays null until a non-empty result has arrived at least once.
                adapter?.replaceDataList(ArrayList())
            }
        }
    }

    private fun preparingList(list: List<NoteEntity>) {

        noteList = list.map {
            NoteDataHolder(it)
        }.toMutableList()

        // Reverses the order in which loadAll returned the rows; called only with a non-empty
        // list.
        noteList = noteList!!.reversed() as MutableList<NoteDataHolder>

        val newDate = ArrayList<PrimeDataHolder>()
        newDate.add(ButtonsNoteDataHolder())
        noteList?.let { newDate.addAll(it) }

        setRecycler(newDate)
    }

    /**
     * Builds a fresh PrimeAdapter on the RecyclerView each time and points its note callback at
     * this fragment so the header buttons reach the mode methods below.
     */
    private fun setRecycler(newDate: List<PrimeDataHolder>) {

        adapter = PrimeAdapter.with(requireView().findViewById(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set().build(NoteListAdapter::class.java)

        adapter?.setNoteCallback(this)

        adapter?.replaceDataList(newDate)

        val recyclerView = requireView().findViewById<RecyclerView>(AppViewIds.recyclerView)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }

        scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // && binds tighter than ||, so any downward scroll hides the button, and an upward
                // scroll hides it only while it is shown.
                if (dy > 0 || dy < 0 && requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).isShown) {
                    requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).hide()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // The button comes back once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requireView().findViewById<FloatingActionButton>(AppViewIds.addNoteFab).show()
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        }

        recyclerView.addOnScrollListener(scrollListener!!)
    }

    override fun onAddOrEditNote(
        noteId: Int,
        bookId: Int?,
        pageNumber: Int,
        totalPage: Int,
        bookName: String,
        subject: String?
    ) {

        // Add and edit both open the editor in ONLY_ADD_NOTE mode; the note id tells them apart.
        NoteActivity.start(
            activityContext,
            noteId,
            bookId,
            pageNumber,
            totalPage,
            bookName,
            NoteActivity.NotePageType.ONLY_ADD_NOTE
        )
    }

    /**
     * Asks for confirmation; only the positive button starts the server delete.
     */
    override fun onDeleteNote(noteId: Int) {

        val builder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        builder.setMessage(getString(R.string.sure_delete_note))
        builder.setNegativeButton(R.string.action_cancel) { _, _ -> }
        builder.setPositiveButton(R.string.delete) { _, _ -> deleteNoteFromServer(noteId) }

        builder.create().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
        }
    }

    /**
     * Fetches all notes and up to 1000 books. The book job gets a newly created id rather than one
     * of the companion ids.
     */
    override fun getAllNoteFromServer(activity: Activity) {

        ProgressDialogManager.getInstance(activity).show()

        GetAllNoteJob(JOB_ID_GET_ALL_NOTE).schedule(activity)

        AllBooksJob(JobIdFactory.createJobId(this), 0, 1000).schedule(activity)
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {

        // Skips the header row and notes with book id 0; for a NoteDataHolder the note must be
        // non-null.
        if (primeDataHolder !is NoteDataHolder || primeDataHolder.note?.bookId!! == 0) return

        doAsync {

            val note = primeDataHolder.note

            // Counts this book's stored pages off the main thread; any page means the book is
            // already available locally.
            val isDownloadedJson = AppDatabase.getInstance(activityContext)
                .bookPageDao()
                .bookPageCountSync(note.bookId) > 0

            uiThread {

                if (isDownloadedJson) {

                    // Dismisses a progress dialog that may still be showing before opening the
                    // reader at the note's page.
                    ProgressDialogManager.getInstance(requireActivity()).dismiss()

                    val bookId = note.bookId
                    val title = note.bookName!!

                    BookReaderActivity.start(activityContext, bookId, title, note.pageNumber!!, false, true)

                } else {

                    // Without local pages the pages are fetched first; the reader then opens from
                    // the JOB_ID_BOOK_PAGES branch of onEventReceived.
                    ProgressDialogManager.getInstance(requireActivity()).show()

                    BookPagesJob(
                        JOB_ID_BOOK_PAGES, note.bookId, note.bookName!!, note.pageNumber!!.toInt()
                    ).schedule(activityContext)
                }
            }
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

        if (primeDataHolder !is NoteDataHolder) return

        // Long press shares the subject, title and content as one text.
        shareText("${getString(R.string.main_title1)} ${primeDataHolder.note?.subject}" +
                " \n ${getString(R.string.title1)} ${primeDataHolder.note?.title}" +
                " \n ${primeDataHolder.note?.content}")
    }

    override fun onSortMode() {

        SortNoteBottomSheetDialogFragment.newInstance(this).show(childFragmentManager)
    }

    override fun onSubjectMode() {

        NoteSubjectBottomSheetDialogFragment.newInstance(
            null, this, NoteSubjectBottomSheetDialogFragment.SubjectDialogType.EDIT_MODE
        ).show(childFragmentManager)
    }

    override fun onSearchMode() {
        NoteActivity.start(activityContext, 0, null, 0, 0, "", NoteActivity.NotePageType.ONLY_SEARCH)
    }

    /**
     * The date sort runs first, then the book partition, then the subject partition. Each later
     * stable partition takes priority, so subject matches lead, then book matches, with date order
     * kept inside each group. NOTE_ID or a null sort type leaves the current order.
     */
    override fun onResultDelivered(
        bookTitleSelectionList: ArrayList<Int>?,
        bookSubjectSelectionList: ArrayList<String>?,
        selectedSortType: SortType?
    ) {

        when (selectedSortType) {

            SortType.CREATE_DATE -> sortListByDate(SortType.CREATE_DATE)

            SortType.EDIT_DATE -> sortListByDate(SortType.EDIT_DATE)
            else -> {}
        }

        if (!bookTitleSelectionList.isNullOrEmpty())
            sortListByBookId(bookTitleSelectionList)

        if (!bookSubjectSelectionList.isNullOrEmpty())
            sortListBySubject(bookSubjectSelectionList)
    }
}
