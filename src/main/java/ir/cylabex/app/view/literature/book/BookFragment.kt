/*
 * Shows a searchable list of books and opens a book for reading, its details sheet or a
 * download-all dialog when the user taps an item. In onInitViews the list, user's-book and note
 * jobs are scheduled, and the view model's init callback swaps each new list into the adapter.
 * Search text reaches viewModel.search through a debounce. Reading first counts stored pages off
 * the main thread. Stored books open at once; otherwise a BookPagesJob runs, and its success event
 * arrives via EventBus and opens the reader.
 */
package ir.cylabex.app.view.literature.book

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener

import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent
import ir.cylabex.app.logic.event.success2.GetAllNoteSuccessEvent
import ir.cylabex.app.logic.job.book.AllBooksJob
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.logic.job.book.MyBookAddJob
import ir.cylabex.app.logic.job.book.MyBookListJob
import ir.cylabex.app.logic.note.GetAllNoteJob
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.BookListViewModel
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.literature.book.adater.BookListAdapter
import ir.cylabex.app.view.literature.book.callback.DownloadAllBookCallback
import ir.cylabex.app.view.literature.book.callback.IBookItemCallback
import ir.cylabex.app.view.literature.book.callback.IContainerSimpleBookItemCallback
import ir.cylabex.app.view.literature.book.dataholder.BookDataHolder
import ir.cylabex.app.view.literature.book.dataholder.BookTitleDataHolder
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder
import ir.cylabex.app.view.literature.book.dialog.DownloadAllBookDialogFragment
import ir.cylabex.app.view.literature.callback.IWaitingItemCallback
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragment
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragmentStartData
import ir.cylabex.app.view.literature.details.callback.IBookDetailsBottomSheetDialogFragmentCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Serves as the callback target for the adapter's item views, the details sheet, waiting items and
 * the download-all dialog, so every click path ends in this class.
 */
@SuppressLint("SetTextI18n")
class BookFragment : BaseFragment(R.layout.fragment_book), OnRecyclerViewItemClickListener, IContainerSimpleBookItemCallback, IBookItemCallback,
    IBookDetailsBottomSheetDialogFragmentCallback, IWaitingItemCallback, DownloadAllBookCallback {

    companion object {
        /**
         * The title goes into the arguments bundle and onCreate reads it back, so it survives
         * fragment recreation; a missing value becomes the empty string.
         */
        fun newInstance(title: String = ""): BookFragment {
            val b = Bundle()
            b.putString(ARG_TITLE, title)
            val fragment = BookFragment()
            fragment.arguments = b
            return fragment
        }

        private const val ARG_TITLE = "ARG_TITLE"
        /**
         * These two ids are made once, when the companion is initialised, and onEventReceived
         * matches events against them; the other jobs here get fresh ids, so their responses fall
         * through that when.
         */
        val JOB_ID_BOOK_PAGES = JobIdFactory.newJobId(this)
        val JOB_ID_GET_ALL_NOTE = JobIdFactory.newJobId(this)
    }

    private lateinit var adapter: BookListAdapter
    private var viewModel: BookListViewModel? = null
    private var title: String = ""

    // Debounces search input by 250 ms.
    private val searchTimerWatchDog = DelayedRunnable(250)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ARG_TITLE) ?: ""
        // Registration lasts from onCreate to onDestroy, not just while the view exists, so events
        // that arrive while the view is being recreated are still handled.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(e: ResponseEvent) {
        when (e.jobId) {
            JOB_ID_BOOK_PAGES -> {
                // The finished job is read back from the event to get the book id, name and page
                // values that are passed to the reader.
                val job = (e as BookPagesSuccessEvent).job as BookPagesJob
                BookReaderActivity.start(activityContext, job.bookId, job.bookName, job.pageCount)
            }

            JOB_ID_GET_ALL_NOTE -> {
                if (e is GetAllNoteSuccessEvent) {
                    JobIdFactory.handleGetAllNoteSuccess(activityContext, e)
                }
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // The adapter sends item clicks to onItemClick, and the two setters below send inner-item
        // and read/buy clicks to this fragment.
        adapter = PrimeAdapter.with(view!!.findViewById<RecyclerView>(R.id.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .set()
            .build(BookListAdapter::class.java)
        adapter.setIContainerSimpleBookItemCallback(this)
        adapter.setIBookItemCallback(this)
        viewModel = ViewModelProviders.of(this, BookListViewModel.Factory(activityContext))
            .get(BookListViewModel::class.java)
        // A null list is ignored. A non-null list is shown at once, and the empty-text wording is
        // picked only after the progress bar's fade-out ends.
        viewModel?.init(this) {
            if (it != null) {
                view?.findViewById<ProgressBar>(R.id.progressBar)?.animate()
                    ?.setDuration(500)
                    ?.alpha(0f)
                    ?.withEndAction {
                        // The wording depends on the search pattern when the fade ends: a blank
                        // pattern means loading is still under way, and a non-blank one means the
                        // search found nothing.
                        if (this.viewModel?.searchPattern().isNullOrBlank()) {
                            view?.findViewById<TextView>(R.id.listEmptyTextView)?.text =
                                getString(R.string.please_wait)
                        } else {
                            view?.findViewById<TextView>(R.id.listEmptyTextView)?.text =
                                getString(R.string.no_result_found)
                        }
                        // A list of one item still counts as empty here. With size 1 the text
                        // shows; with size 2 it hides.
                        view?.findViewById<TextView>(R.id.listEmptyTextView)?.visibility =
                            if (it.size > 1) View.INVISIBLE else View.VISIBLE

                    }?.start()

                adapter.replaceDataList(it)
            }
        }
        // Both list jobs are scheduled every time the views are initialised, including after view
        // recreation.
        AllBooksJob(JobIdFactory.newJobId(this), 0, 1000).schedule(activityContext)
        MyBookListJob(JobIdFactory.newJobId(this), 0, 1000).schedule(activityContext)
        GetAllNoteJob(JOB_ID_GET_ALL_NOTE).schedule(activityContext)

        view!!.findViewById<AppCompatEditText>(R.id.searchEditText).clearFocus()
        view!!.findViewById<AppCompatEditText>(R.id.searchEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // INVISIBLE rather than GONE keeps the layout from shifting when the button toggles.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view!!.findViewById<AppCompatImageButton>(R.id.clearImageButton).visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                // Every change, including the setText("") from the clear button, goes through
                // onSearchPatternChanged.
                this@BookFragment.onSearchPatternChanged(s.toString())
            }
        })
        view!!.findViewById<AppCompatImageButton>(R.id.clearImageButton).setOnClickListener {
            view!!.findViewById<AppCompatEditText>(R.id.searchEditText).setText("")
            KeyboardUtils.hideKeyboard(activityContext)
            view!!.findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        }
    }

    fun onSearchPatternChanged(searchPattern: String) {
        // An alpha of 0 means the last fade-out has finished. Only then is the bar faded back in,
        // so fast typing doesn't restart the animation. Its start action hides the stale empty
        // text.
        if (view!!.findViewById<ProgressBar>(R.id.progressBar).alpha == 0f) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).animate().setDuration(500).alpha(1f)
                .withStartAction {
                    view!!.findViewById<TextView>(R.id.listEmptyTextView).visibility = View.INVISIBLE
                }.start()
        }
        // Each keystroke reschedules the search, so a burst of typing ends in one search with the
        // last pattern.
        searchTimerWatchDog.schedule {
            viewModel?.search(searchPattern)
        }
    }

    /**
     * Read clicks from the details sheet, list rows and inner items all lead to the private
     * onReadBookClick. Each required field is force-unwrapped, so a null id, title, startPage or
     * download throws.
     */
    override fun onReadBookClicked(bookInfo: BookInfo) {
        val bookId = bookInfo.id!!
        val bookName = bookInfo.title!!
        val startPage = bookInfo.startPage!!
        val download = bookInfo.download!!
        onReadBookClick(bookId, bookName, startPage, download)
    }

    override fun onReadBookClick(dataHolder: BookDataHolder) {
        val bookId = dataHolder.bookEntity.id!!
        val bookName = dataHolder.bookEntity.title!!
        val startPage = dataHolder.bookEntity.startPage!!
        val download = dataHolder.bookEntity.download!!
        onReadBookClick(bookId, bookName, startPage, download)
    }

    override fun onBuyPrintedClick(dataHolder: BookDataHolder) {
        // The sell link is parsed from the stored JSON. A failed parse and a missing link both
        // lead to the toast.
        val link = BookInfo.fromJson(dataHolder.bookEntity.json)?.sellLink
        if (link != null) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(browserIntent)
        } else {
            // activity is null when the fragment is detached, and then no toast is shown.
            val context = activity
            if (context != null) {
                Toast.makeText(context, getString(R.string.incorrect_link), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The progress dialog is dismissed here only when pages are stored; on the BookPagesJob path
     * it stays showing.
     */
    private fun onReadBookClick(bookId: Int, bookName: String, startPage: Int, download: Boolean) {
        ProgressDialogManager.getInstance(requireActivity()).show()
        doAsync {
            // The page-count query runs off the main thread. For example, a count of 0 means
            // nothing is stored and the pages job runs, while 12 opens the reader directly.
            val isDownloaded = AppDatabase.getInstance(activityContext).bookPageDao().bookPageCountSync(bookId) > 0
            uiThread {
                if (isDownloaded) {
                    // A stored book whose download flag is false is also sent to MyBookAddJob
                    // before it opens.
                    if (!download) {
                        MyBookAddJob(JobIdFactory.newJobId(this@doAsync), bookId).schedule(activityContext)
                    }
                    ProgressDialogManager.getInstance(requireActivity()).dismiss()
                    BookReaderActivity.start(activityContext, bookId, bookName, startPage)
                } else {
                    // The fixed JOB_ID_BOOK_PAGES id makes the success event match the first
                    // branch of onEventReceived, which then opens the reader.
                    BookPagesJob(JOB_ID_BOOK_PAGES, bookId, bookName, startPage).schedule(activityContext)
                }
            }
        }
    }

    override fun onInnerItemClick(dataHolder: SimpleBookDataHolder) {
        onReadBookClick(dataHolder.bookEntity.id!!, dataHolder.bookEntity.title!!, dataHolder.bookEntity.startPage!!,
            dataHolder.bookEntity.download!!)
    }

    override fun onInnerItemLongClick(dataHolder: SimpleBookDataHolder) {
    }

    /**
     * Book rows open the details sheet with this fragment as its callback. Title rows open the
     * download-all dialog, which calls onDownloadComplete. Other holder types do nothing.
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is BookDataHolder) {
            BookDetailsBottomSheetDialogFragment.newInstance(
                BookDetailsBottomSheetDialogFragmentStartData(BookInfo.fromJson(primeDataHolder.bookEntity.json), null,
                    FileTypeEnum.BOOK, false))
                .let {
                    it.registerCallback(this)
                    it.show(childFragmentManager)
                }
        } else if (primeDataHolder is BookTitleDataHolder) {
            // Passing this fragment makes it the dialog's DownloadAllBookCallback, so
            // onDownloadComplete runs when the dialog reports that it is done.
            DownloadAllBookDialogFragment.newInstance(this).show(activityContext, fragmentManager)
        }
    }

    override fun onRetry() {
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    override fun onDownloadComplete() {
        // The scan stops at the first title row and redraws only that row; if there is no title
        // row, nothing is redrawn.
        for (i in 0 until adapter.itemCount) {
            if (adapter.getItem(i) is BookTitleDataHolder) {
                adapter.notifyItemChanged(i)
                break
            }
        }
    }
}
