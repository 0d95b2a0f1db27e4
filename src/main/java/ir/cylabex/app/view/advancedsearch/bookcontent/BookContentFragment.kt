/*
 * Shows paginated full-text search results from book contents and opens a reader for a tapped
 * result. A caller passes the pattern, book ids and exact flag to onSearchPatternChanged. That
 * method defers a reset and requestItems through searchTimerWatchDog. requestItems schedules an
 * AdvancedSearchJob, and its success event comes back over EventBus to onEventReceived, which
 * fills the adapter and reports the page count to iSearchCallback. A scroll listener near the
 * list's end moves pivotLoadedIndex and asks for the next page, until a short page sets
 * isAllLoaded. EventBus stays registered from onCreate until onDestroy, so events reach the
 * fragment only during that span.
 */
package ir.cylabex.app.view.advancedsearch.bookcontent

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
import ir.cylabex.app.view.advancedsearch.bookcontent.adapter.BookContentSearchListAdapter
import ir.cylabex.app.view.advancedsearch.bookcontent.dataholder.BookContentSearchDataHolder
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
class BookContentFragment : BaseFragment(R.layout.fragment_advanced_search_book_content),
	IAdvancedSearchItemCallback {

	private var adapter: BookContentSearchListAdapter? = null
	private var iSearchCallback: ISearchBoundaryBottomSheetCallback? = null

	/**
	 * Set when a response brings fewer than PAGINATION_SIZE items. It blocks further page requests
	 * until a new pattern resets it.
	 */
	private var isAllLoaded = false
	/**
	 * Latch that makes one arrival at the last row trigger at most one request. It is cleared once
	 * the last row scrolls out of view.
	 */
	private var isListInLastItem = false
	/**
	 * Zero means the next response is a first page and replaces the list. Otherwise it holds the
	 * last visible position minus PAGINATION_FROM_END.
	 */
	private var pivotLoadedIndex = 0

	/**
	 * Pattern changes run their search through this with a delay of 500. The deferred block
	 * re-reads lastSearchPattern when it fires.
	 */
	private val searchTimerWatchDog = DelayedRunnable(500)
	private var lastSearchPattern: String = ""
	private var bookIdList: List<Int> = ArrayList()
	private var exactSearch = true


	private fun requestItems() {
		activity?.runOnUiThread {
			if (!isAllLoaded) {
				val progressBar = view?.findViewById<ProgressBar>(AppViewIds.progressBar)
				// Fades the bar in only when it is hidden, and hides the empty-list text as the
				// fade starts.
				if (progressBar?.alpha == 0F)
					progressBar?.animate()?.setDuration(500)?.alpha(1F)?.withStartAction {
						view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility =
							View.INVISIBLE
					}?.start()

				// Example: with 20 rows, the last visible index is 19, so the pivot is 16 and the
				// offset is 16 + 3 + 1 = 20, which is the current row count.
				val offset = if (pivotLoadedIndex == 0) 0 else pivotLoadedIndex + PAGINATION_FROM_END + 1
				AdvancedSearchJob(
					JOB_ID_ADVANCED_SEARCH,
					lastSearchPattern,
					"TEXT",
					if (exactSearch) "ALL" else "AND",
					bookIdList,
					offset,
					PAGINATION_SIZE
				).schedule(activityContext)
			}
		}
	}


	override fun onCreate(onSaveInstanceState: Bundle?) {
		super.onCreate(onSaveInstanceState)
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
				val responseModel = (event.job as AdvancedSearchJob)
				// Drops responses whose job text no longer matches the current pattern, so an
				// earlier, slower search cannot mix into newer results.
				if (responseModel.text == lastSearchPattern) {
					val result = event.responseModel.result
					// A null result counts as zero items, so it also marks the list as fully
					// loaded.
					if ((result?.searchResponse?.size ?: 0) < PAGINATION_SIZE)
						isAllLoaded = true

					// For a first page, the old rows are cleared before appending, so a new
					// pattern's results never follow the previous pattern's.
					if (pivotLoadedIndex == 0)
						adapter?.replaceDataList(ArrayList())

					result?.searchResponse?.forEach {
						adapter?.addItemToLast(BookContentSearchDataHolder(it, lastSearchPattern))
					}

					view?.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()
						?.setDuration(500)?.alpha(0F)?.withEndAction {
							view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.apply {
								// After the fade-out, the empty text shows no_result_found only
								// when the adapter holds no rows.
								visibility =
									if ((adapter?.itemCount ?: 0) > 0) View.INVISIBLE
									else {
										view?.findViewById<TextView>(AppViewIds.listEmptyTextView)!!.text =
											getString(R.string.no_result_found)
										View.VISIBLE
									}
							}
						}?.start()

					// Sends 2 and the content title with the result's bookPageCount converted to
					// Persian digits.
					iSearchCallback?.onSearchCount(
						2,
						"${getString(R.string.title_book_content)}\n(${DigitConverter.instance.toPersianDigits(
							result?.bookPageCount.toString())})"
					)
				}
			}

			// Follows the BookPagesJob scheduled by onReadBookClick when the book's pages were not
			// in the local database.
			JOB_ID_BOOK_PAGES -> {
				event as BookPagesSuccessEvent
				val job = (event.job as BookPagesJob)
				BookReaderActivity.start(
					activityContext,
					job.bookId,
					job.bookName,
					job.pageCount,
					useCacheForCoverImage = true
				)
			}
		}
	}

	override fun onInitViews(rootView: View, onSaveInstanceState: Bundle?) {
		// Uses view rather than rootView, so the fragment's view must already exist here or the
		// non-null assertion throws.
		adapter = PrimeAdapter.Companion.with(view?.findViewById<RecyclerView>(AppViewIds.recyclerView)!!)
			.setLayoutManager(LinearLayoutManager(activity))
			.setHasFixedSize(true)
			.set()
			.build(BookContentSearchListAdapter::class.java)
		adapter?.setIAdvancedSearchItemCallback(this)

		view?.findViewById<TextView>(AppViewIds.listEmptyTextView)!!.text =
			getString(R.string.no_search_pattern)
		view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility =
			View.VISIBLE

		// progress bar stays hidden until a search runs
		view?.findViewById<ProgressBar>(AppViewIds.progressBar)!!.alpha = 0F

		view?.findViewById<RecyclerView>(AppViewIds.recyclerView)!!.addOnScrollListener(
			object : RecyclerView.OnScrollListener() {

				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					val layoutManager = recyclerView.layoutManager as LinearLayoutManager
					val layoutTotalItemCount = layoutManager.itemCount
					val layoutLastVisibleItem = layoutManager.findLastVisibleItemPosition()

					// True only when the final adapter row is visible. An empty list never
					// triggers paging.
					if (layoutTotalItemCount > 0 && layoutLastVisibleItem == layoutTotalItemCount - 1) {
						if (!isListInLastItem) {
							isListInLastItem = true
							// Skips the request if this pivot was already requested, for example
							// when the user scrolls up and back down without new rows arriving.
							if (pivotLoadedIndex != layoutLastVisibleItem - PAGINATION_FROM_END) {
								pivotLoadedIndex = layoutLastVisibleItem - PAGINATION_FROM_END
								requestItems()
							}
						}
					} else {
						isListInLastItem = false
					}
				}
			}
		)
	}


	/*
		IAdvancedSearchItemCallback
	 */
	override fun onReadBookClick(searchResult: AdvancedSearchResponseModel.SearchResult) {
		ProgressDialogManager.getInstance(requireActivity()).show()
		// A missing book gives id -1 and an empty name, and a missing page gives start page 0.
		val bookId = searchResult.book?.id ?: -1
		val bookName = searchResult.book?.title ?: ""
		val startPage = searchResult.bookPage?.pageNumber ?: 0

		// Counts stored pages off the main thread. Any count above zero opens the reader at once
		// without a network job.
		doAsync {
			val isDownloaded = AppDatabase.getInstance(activityContext).bookPageDao()
				.bookPageCountSync(bookId) > 0

			uiThread {
				if (isDownloaded) {
					ProgressDialogManager.getInstance(requireActivity()).dismiss()
					BookReaderActivity.start(
						activityContext,
						bookId,
						bookName,
						startPage,
						useCacheForCoverImage = true
					)
				} else {
					BookPagesJob(
						JOB_ID_BOOK_PAGES,
						bookId,
						bookName,
						startPage
					).schedule(activityContext)
				}
			}
		}
	}


	/*
		Other
	 */
	fun onSearchPatternChanged(
		searchPattern: String,
		bookIdList: List<Int>,
		exactSearch: Boolean
	) {
		lastSearchPattern = searchPattern
		this.bookIdList = bookIdList
		this.exactSearch = exactSearch
		// Only patterns longer than two characters search. Shorter ones clear the list and show
		// no_search_pattern.
		if (searchPattern.length > 2) {
			searchTimerWatchDog.schedule {
				// Checks the pattern again because it may have been shortened during the delay.
				if (lastSearchPattern.length > 2) {
					// Resets paging so the request uses offset 0 and the response replaces the
					// list.
					pivotLoadedIndex = 0
					isAllLoaded = false
					requestItems()
				}
			}
		} else {
			view?.findViewById<ProgressBar>(AppViewIds.progressBar)
				?.animate()?.setDuration(500)?.alpha(0F)?.withEndAction {
					view?.findViewById<TextView>(AppViewIds.listEmptyTextView)!!
						.text = getString(R.string.no_search_pattern)

					view?.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility =
						View.VISIBLE
				}?.start()

			adapter?.replaceDataList(ArrayList())
		}
	}


	companion object {

		const val PAGINATION_FROM_END = 3
		const val PAGINATION_SIZE = 20
		/**
		 * Separate ids let onEventReceived tell search responses from book-page responses.
		 */
		val JOB_ID_ADVANCED_SEARCH = JobIdFactory.create(Companion)
		val JOB_ID_BOOK_PAGES = JobIdFactory.create(Companion)

		/**
		 * The callback is kept in a field, and the arguments bundle stays empty.
		 */
		fun newInstance(iSearchCallback: ISearchBoundaryBottomSheetCallback): BookContentFragment {
			val fragment = BookContentFragment()
			fragment.arguments = Bundle()
			fragment.iSearchCallback = iSearchCallback
			return fragment
		}
	}

}
