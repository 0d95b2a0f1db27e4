/*
 * Shows paged advanced-search results for the "INDEX" scope and opens the reader when a result is
 * tapped. The host pushes each pattern, book filter and exactness flag into
 * onSearchPatternChanged, which schedules requestItems after the watchdog delay. Answers come back
 * through EventBus into onEventReceived. Only replies that match the latest pattern are added to
 * the adapter, and they also drive the progress bar and the empty-list text. Scrolling to the last
 * row moves pivotLoadedIndex forward and asks for the next page until a short page sets
 * isAllLoaded.
 */
package ir.cylabex.app.view.advancedsearch.bookindex

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeAdapter
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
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
import ir.cylabex.app.view.advancedsearch.bookindex.adapter.BookIndexSearchListAdapter
import ir.cylabex.app.view.advancedsearch.bookindex.dataholder.BookIndexSearchDataHolder
import ir.cylabex.app.view.advancedsearch.booktitle.BookTitleFragment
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
class BookIndexFragment : BaseFragment(R.layout.fragment_advanced_search_book_index), IAdvancedSearchItemCallback {

    /**
     * Built with 500, and given each search request as a block to run later rather than at once.
     */
    private val searchTimerWatchDog = DelayedRunnable(500)

    private var lastSearchPattern: String = ""

    private var bookIdList: List<Int> = ArrayList()

    private var exactSearch: Boolean = true

    private var adapter: BookIndexSearchListAdapter? = null

    /**
     * Set once a page comes back with fewer than PAGINATION_SIZE rows; requestItems stops asking
     * after that.
     */
    private var isAllLoaded = false

    /**
     * Latch so that reaching the bottom fires one request only, not one per scroll callback.
     */
    private var isListInLastItem = false

    private var iSearchCallback: ISearchBoundaryBottomSheetCallback? = null

    /**
     * Zero means a fresh search: the first page starts at 0 and the list is cleared when it
     * arrives. Otherwise it holds the last row index minus PAGINATION_FROM_END.
     */
    private var pivotLoadedIndex = 0

    private fun requestItems() {
        activity?.runOnUiThread {
            if (!isAllLoaded) {
                // Fades the bar in only when it is fully hidden, and hides the empty-list text as
                // the fade starts.
                if (view?.findViewById<ProgressBar>(AppViewIds.progressBar)?.alpha == 0f) {
                    view?.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()?.setDuration(500)?.alpha(1f)?.withStartAction {
                        view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility = View.INVISIBLE
                    }?.start()
                }

                // Rebuilds the next offset from the pivot. With 20 rows loaded the last index is
                // 19, so the pivot is 16 and this gives 16 + 3 + 1 = 20.
                val startIndex = if (pivotLoadedIndex == 0) 0 else pivotLoadedIndex + PAGINATION_FROM_END + 1
                // Exact search maps to "ALL" and loose search to "AND".
                AdvancedSearchJob(JOB_ID_ADVANCED_SEARCH, lastSearchPattern, "INDEX", if (exactSearch) "ALL" else "AND", bookIdList, startIndex, PAGINATION_SIZE).schedule(activityContext)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, so events can arrive while there is no view;
        // that is why the view lookups use safe calls.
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
                event as AdvancedSearchSuccessEvent
                // Drops late replies for a pattern the user has already replaced.
                if ((event.job as AdvancedSearchJob).text == lastSearchPattern) {
                    // A short or missing page means the server has no more rows.
                    if ((event.responseModel.result?.searchResponse?.size ?: 0) < PAGINATION_SIZE) isAllLoaded = true

                    if (pivotLoadedIndex == 0) {
                        // On the first page of a new search the old rows are cleared before the
                        // new ones are added.
                        adapter?.replaceDataList(ArrayList())
                    }
                    event.responseModel.result?.searchResponse?.forEach {
                        adapter?.addItemToLast(BookIndexSearchDataHolder(it))
                    }
                    view?.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()?.setDuration(500)?.alpha(0f)?.withEndAction {
                        // Runs after the fade-out, so it sees the adapter after this page has been
                        // added.
                        view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility = if ((adapter?.itemCount ?: 0) > 0) View.INVISIBLE else {
                            view!!.findViewById<TextView>(AppViewIds.listEmptyTextView).text = getString(R.string.no_result_found)
                            View.VISIBLE
                        }
                    }?.start()
                    // Sends the total index hit count, in Persian digits, under the tab title.
                    iSearchCallback?.onSearchCount(1, getString(R.string.title_book_index) + "\n(" + DigitConverter.instance.toPersianDigits(event.responseModel.result?.bookIndexCount.toString()) + ")")
                }
            }
            JOB_ID_BOOK_PAGES -> {
                event as BookPagesSuccessEvent
                (event.job as BookPagesJob).run {
                    // Runs once the pages job finishes, and opens the reader with the book data
                    // carried by that job.
                    BookReaderActivity.start(activityContext, bookId, bookName, pageCount, false, true)
                }
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(AppViewIds.recyclerView)
        adapter = PrimeAdapter.with(recyclerView).setLayoutManager(LinearLayoutManager(activity)).setHasFixedSize(true).set().build(BookIndexSearchListAdapter::class.java)
        adapter?.setIAdvancedSearchItemCallback(this)

        // Starts in the "no search pattern" state with the progress bar hidden.
        view!!.findViewById<TextView>(AppViewIds.listEmptyTextView).text = getString(R.string.no_search_pattern)
        view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(AppViewIds.progressBar).alpha = 0f

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Fires only when the final adapter row is visible.
                if (itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    if (!isListInLastItem) {
                        isListInLastItem = true
                        // Skips the request if this bottom position already produced the current
                        // pivot.
                        if (pivotLoadedIndex != lastVisiblePosition - PAGINATION_FROM_END) {
                            pivotLoadedIndex = lastVisiblePosition - PAGINATION_FROM_END
                            requestItems()
                        }
                    }
                } else {
                    // Leaving the bottom re-arms the latch for the next time.
                    isListInLastItem = false
                }
            }
        })
    }

    /**
     * Shows a progress dialog, then checks on a background thread whether any pages of the book
     * are stored locally.
     */
    override fun onReadBookClick(searchResult: AdvancedSearchResponseModel.SearchResult) {
        ProgressDialogManager.getInstance(requireActivity()).show()
        // A missing book gives id -1 and an empty title, and a missing index entry gives page 0.
        val bookId = searchResult.book?.id ?: -1
        val bookName: String = searchResult.book?.title ?: ""
        val startPage = searchResult.bookIndex?.page ?: 0
        doAsync {
            val isDownloaded = AppDatabase.getInstance(activityContext).bookPageDao().bookPageCountSync(bookId) > 0
            uiThread {
                // With local pages the reader opens at once at the hit's page. Otherwise a pages
                // job is scheduled and the dialog stays up.
                if (isDownloaded) {
                    ProgressDialogManager.getInstance(requireActivity()).dismiss()
                    BookReaderActivity.start(activityContext, bookId, bookName, startPage, false, true)
                } else {
                    BookPagesJob(BookTitleFragment.JOB_ID_BOOK_PAGES, bookId, bookName, startPage).schedule(activityContext)
                }
            }
        }
    }

    /**
     * Stores the filters first, so both the delayed block and requestItems read the latest values.
     */
    fun onSearchPatternChanged(searchPattern: String, bookIdList: List<Int>, exactSearch: Boolean) {
        lastSearchPattern = searchPattern
        this.bookIdList = bookIdList
        this.exactSearch = exactSearch
        // Only patterns longer than two characters start a search; shorter ones reset the list to
        // the prompt state.
        if (searchPattern.length > 2) {
            searchTimerWatchDog.schedule {
                // Checked again because the pattern may have shrunk before the delayed block runs.
                if (lastSearchPattern.length > 2) {
                    // Resetting these makes requestItems load the first page and lets paging start
                    // over.
                    pivotLoadedIndex = 0
                    isAllLoaded = false
                    requestItems()
                }
            }
        } else {
            view?.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()?.setDuration(500)?.alpha(0f)?.withEndAction {
                view!!.findViewById<TextView>(AppViewIds.listEmptyTextView).text = getString(R.string.no_search_pattern)
                view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility = View.VISIBLE

            }?.start()
            adapter?.replaceDataList(ArrayList())
        }
    }

    companion object {

        val JOB_ID_ADVANCED_SEARCH: String = JobIdFactory.newJobId(Companion)
        val JOB_ID_BOOK_PAGES: String = JobIdFactory.newJobId(Companion)

        /**
         * Rows per request; a reply shorter than this ends paging.
         */
        const val PAGINATION_SIZE = 20

        /**
         * How far back from the last visible row the pivot is placed; requestItems adds it back
         * plus one to get the next offset.
         */
        const val PAGINATION_FROM_END = 3

        /**
         * The callback is kept on the instance, not in the arguments bundle, which stays empty.
         */
        fun newInstance(iSearchCallback: ISearchBoundaryBottomSheetCallback): BookIndexFragment {
            val args = Bundle()
            val fragment = BookIndexFragment()
            fragment.arguments = args
            fragment.iSearchCallback = iSearchCallback
            return fragment
        }
    }
}
