/*
 * Shows book-title search results in a three-column grid, loading them page by page through
 * scheduled jobs whose results come back as event-bus events. The owner calls
 * onSearchPatternChanged, which stores the pattern, book ids and exact flag and schedules a reset
 * and first requestItems through the DelayedRunnable; scrolling to the end calls requestItems
 * again with a moved pivot. Incoming responses are matched by job id, dropped if their text is no
 * longer lastSearchPattern, and appended to the adapter, the first page replacing old rows.
 * Tapping a book opens the reader at once if its pages are in the local database, otherwise it
 * schedules a page job whose success event opens the reader.
 */
package ir.cylabex.app.view.advancedsearch.booktitle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter

import ir.cylabex.app.R
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.logic.event.advancedsearch.AdvancedSearchSuccessEvent
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.logic.job.search.AdvancedSearchJob
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.DigitConverter
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.advancedsearch.booktitle.adapter.BookTitleSearchListAdapter
import ir.cylabex.app.view.advancedsearch.booktitle.dataholder.BookTitleSearchDataHolder
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback
import ir.cylabex.app.view.advancedsearch.searchboundary.ISearchBoundaryBottomSheetCallback
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("SetTextI18n")
class BookTitleFragment : BaseFragment(R.layout.fragment_advanced_search_book_title), IAdvancedSearchItemCallback {

    companion object {
        /**
         * Page length sent with each search; a response shorter than this marks the list as fully
         * loaded.
         */
        const val PAGINATION_SIZE = 20
        /**
         * The scroll listener subtracts this from the last position to make the pivot, and
         * requestItems adds it back plus one to get the next offset.
         */
        const val PAGINATION_FROM_END = 3
        /**
         * Job ids are the only way onEventReceived tells which request an incoming ResponseEvent
         * belongs to.
         */
        val JOB_ID_ADVANCED_SEARCH = JobIdFactory.generateJobId(this)
        val JOB_ID_BOOK_PAGES = JobIdFactory.generateJobId(this)

        fun newInstance(iSearchCallback: ISearchBoundaryBottomSheetCallback)
                : BookTitleFragment {
            return BookTitleFragment().apply {
                arguments = Bundle()
                // The callback lives only in a field, not in the arguments bundle, and every use
                // goes through ?. so a missing callback just skips count reports.
                this.iSearchCallback = iSearchCallback
            }
        }
    }

    private var adapter: BookTitleSearchListAdapter? = null
    private var iSearchCallback: ISearchBoundaryBottomSheetCallback? = null

    /**
     * Once true, requestItems does nothing until a new pattern resets it.
     */
    private var isAllLoaded = false
    /**
     * Set while the last row is visible so continued scrolling at the end requests only once.
     */
    private var isListInLastItem: Boolean = false
    /**
     * Zero means a fresh search: the first response clears the list and requests start at offset
     * 0.
     */
    private var pivotLoadedIndex = 0

    private val searchTimerWatchDog = DelayedRunnable(500L)
    private var lastSearchPattern: String = ""
    private var bookIdList: List<Int> = mutableListOf()
    private var exactSearch: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not its view's, so handlers can run without a
        // view; hence the view?. lookups below.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        when (event.jobId) {
            JOB_ID_ADVANCED_SEARCH -> {
                // Assumes any event carrying this job id is an AdvancedSearchSuccessEvent; another
                // type would throw ClassCastException.
                val respEvent = event as AdvancedSearchSuccessEvent
                // Drops responses to an older pattern that finish after the user typed a new one.
                if ((respEvent.job as AdvancedSearchJob).text != lastSearchPattern) {
                    return
                }
                // A null result counts as 0 items, so it also ends paging.
                if ((respEvent.responseModel.result?.searchResponse?.count() ?: 0) < PAGINATION_SIZE) {
                    isAllLoaded = true
                }
                // Only the first page of a new search clears the old rows; later pages append.
                if (pivotLoadedIndex == 0) {
                    adapter?.replaceDataList(mutableListOf())
                }

                for (it in respEvent.responseModel.result?.searchResponse ?: arrayOf()) {
                    adapter?.addItemToLast(BookTitleSearchDataHolder(it))
                }

                // Fades the spinner out, and only once the fade ends shows the empty text, and
                // only if the adapter has no rows.
                view?.findViewById<ProgressBar>(AppViewIds.progressBar)
                        ?.animate()
                        ?.setDuration(500L)
                        ?.alpha(0F)
                        ?.withEndAction {
                            view?.findViewById<TextView>(AppViewIds.listEmptyTextView)
                                    ?.visibility =
                                    if (adapter?.itemCount ?: 0 > 0) View.INVISIBLE
                                    else {
                                        view!!.findViewById<TextView>(
                                                AppViewIds.listEmptyTextView)
                                                .text = getString(R.string.no_result_found)
                                        View.VISIBLE
                                    }
                        }
                        ?.start()

                // Reports the server's total bookCount, not the number of loaded rows, with its
                // digits turned into Persian digits.
                iSearchCallback?.onSearchCount(0, "${getString(R.string.title_book_title)}" +
                        "\n(${DigitConverter.instance.toPersianDigits("${respEvent
                                .responseModel.result?.bookCount}")})")
            }
            JOB_ID_BOOK_PAGES -> {
                val bk = (event as BookPagesSuccessEvent).job as BookPagesJob
                // Opens the reader with the id, name and page value carried on the finished job.
                BookReaderActivity.start(activityContext, bk.bookId, bk.bookName, bk.pageCount)
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // GridLayoutManager extends LinearLayoutManager, so the cast in the scroll listener holds.
        adapter = PrimeAdapter.with(
                view!!.findViewById<RecyclerView>(AppViewIds.recyclerView))
                .setLayoutManager(GridLayoutManager(activity, 3))
                .setHasFixedSize(true)
                .set()
                .build(BookTitleSearchListAdapter::class.java)
        adapter?.setIAdvancedSearchItemCallback(this)

        // Starting state before any search: hint text shown, spinner hidden, which requestItems'
        // alpha check depends on.
        view!!.findViewById<TextView>(AppViewIds.listEmptyTextView).text =
                getString(R.string.no_search_pattern)
        view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility =
                View.VISIBLE
        view!!.findViewById<ProgressBar>(AppViewIds.progressBar).alpha = 0F

        view!!.findViewById<RecyclerView>(AppViewIds.recyclerView)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                        val itemCount = layoutManager.itemCount
                        var lastMostViewedItem = layoutManager.findLastVisibleItemPosition()
                        // Example: with 20 rows and the last visible at 19, the pivot becomes 16
                        // and requestItems asks from 16 + 3 + 1 = 20; at 40 rows it asks from 40.
                        if (itemCount > 0 && lastMostViewedItem == itemCount - 1) {
                            if (!isListInLastItem) {
                                isListInLastItem = true
                                lastMostViewedItem -= PAGINATION_FROM_END
                                // If no new rows came since the last request, the pivot is
                                // unchanged and no duplicate request is sent.
                                if (pivotLoadedIndex != lastMostViewedItem) {
                                    pivotLoadedIndex = lastMostViewedItem
                                    requestItems()
                                }
                            }

                        } else {
                            // Leaving the end re-arms the check for the next time the last row
                            // appears.
                            isListInLastItem = false
                        }
                    }
                })
    }

    /**
     * Called from adapter. On item click.
     * @param searchResult: selected item.
     * */
    override fun onReadBookClick(searchResult: AdvancedSearchResponseModel.SearchResult) {
        val pdm = ProgressDialogManager.getInstance(requireActivity())
        pdm.show()
        // A result without a book falls back to id -1, an empty name and page 0.
        val bookId = searchResult.book?.id ?: -1
        val bookName = searchResult.book?.title ?: ""
        val pageId = searchResult.book?.startPage ?: 0
        doAsync {
            // The database count runs off the main thread in doAsync; any stored page for the book
            // counts as downloaded.
            val isDownloaded = AppDatabase.getInstance(activityContext)
                    .bookPageDao()
                    .bookPageCountSync(bookId) > 0
            uiThread {
                if (isDownloaded) {
                    ProgressDialogManager.getInstance(requireActivity()).dismiss()
                    BookReaderActivity.start(activityContext, bookId, bookName, pageId)
                } else {
                    // The progress dialog stays shown here; the reader is opened later from the
                    // JOB_ID_BOOK_PAGES event.
                    BookPagesJob(JOB_ID_BOOK_PAGES, bookId, bookName, pageId).schedule(
                            activityContext)
                }
            }
        }
    }

    /**
     * @param bookIdList: selected book id list.
     * */
    fun onSearchPatternChanged(searchPattern: String, bookIdList: MutableList<Int>,
            exactSearch: Boolean) {
        // Stored even for short patterns, so a pending runnable sees the newest value and skips
        // the request if the pattern shrank to two or fewer characters meanwhile.
        lastSearchPattern = searchPattern
        this.bookIdList = bookIdList
        this.exactSearch = exactSearch

        // Patterns need at least three characters before any search is made.
        if (searchPattern.length > 2) {
            searchTimerWatchDog.schedule(Runnable {
                if (lastSearchPattern.length > 2) {
                    // Resetting the pivot and flag makes the next response replace the list
                    // instead of appending.
                    pivotLoadedIndex = 0
                    isAllLoaded = false
                    requestItems()
                }
            })
        } else {
            view?.findViewById<ProgressBar>(AppViewIds.progressBar)
                    ?.animate()
                    ?.setDuration(500L)
                    ?.alpha(0F)
                    ?.withEndAction {
                        view!!.findViewById<TextView>(AppViewIds.listEmptyTextView).text =
                                getString(R.string.no_search_pattern)
                        view?.findViewById<TextView>(AppViewIds.listEmptyTextView)
                                ?.visibility = View.VISIBLE
                    }
                    ?.start()
            // Short patterns clear the list at once instead of searching.
            adapter?.replaceDataList(mutableListOf())
        }
    }

    private fun requestItems() {
        // Posts to the UI thread because view access follows; if the activity is gone, nothing is
        // requested.
        activity?.runOnUiThread {
            if (!isAllLoaded) {

                view?.findViewById<ProgressBar>(AppViewIds.progressBar)
                        ?.takeIf {
                            // Only starts the fade-in when the spinner is fully hidden, so a
                            // request during a running fade does not restart it.
                            it.alpha == 0F
                        }
                        ?.animate()
                        ?.setDuration(500L)
                        ?.alpha(1F)
                        ?.withStartAction {
                            view?.findViewById<TextView>(AppViewIds.listEmptyTextView)
                                    ?.visibility = View.INVISIBLE
                        }
                        ?.start()

                // next page starts right after the last visible item
                val from =
                        if (pivotLoadedIndex == 0) 0
                        else pivotLoadedIndex + PAGINATION_FROM_END + 1
                // The pattern is read now, so the job's text matches lastSearchPattern unless it
                // changes before the response; exact search sends ALL, otherwise AND.
                AdvancedSearchJob(JOB_ID_ADVANCED_SEARCH, lastSearchPattern, "TITLE",
                        if (exactSearch) "ALL" else "AND", bookIdList,
                        from,
                        PAGINATION_SIZE).schedule(activityContext)
            }
        }
    }
}
