/*
 * Bottom sheet that shows a checkable list of book titles from BookTitlesViewModel and returns the
 * checked titles to a registered callback. Typing in the search field fades in a progress bar and
 * passes the pattern to a DelayedRunnable. That runner calls the view model's search, and the view
 * model's list comes back through the init callback, which fills the adapter and fades the bar
 * out. Check toggles go from the adapter to the view model, which keeps the checked state. Accept
 * sends checkedList() and clears cancelSearch before dismissing; any other dismissal sends null.
 */
package ir.cylabex.app.view.advancedsearch.searchboundary

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.model.db.book.BookTitlesViewModel
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.advancedsearch.searchboundary.adapter.BookTitleBoundaryListAdapter
import ir.cylabex.app.view.advancedsearch.searchboundary.callback.ItemBookTitleCallback
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment

class SearchBoundaryBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_search_boundary_bottom_sheet),
    ItemBookTitleCallback {
    private var adapter: BookTitleBoundaryListAdapter? = null
    private var callback: ISearchBoundaryBottomSheetCallback? = null
    private var viewModel: BookTitlesViewModel? = null
    /**
     * Searches go through this runner built with 250 instead of running directly in the text
     * watcher; how repeated schedule calls combine is up to DelayedRunnable.
     */
    private val searchTimerWatchDog = DelayedRunnable(250.toLong())
    // When still true on dismiss, a null result is delivered to the callback
    private var cancelSearch = true

    companion object {
        /**
         * The arguments Bundle stays empty and the callback is not stored in it, so
         * registerCallback must be called on each instance.
         */
        fun newInstance(): SearchBoundaryBottomSheetDialogFragment {
            return SearchBoundaryBottomSheetDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * The view model holds the checked state by position, and checkedList() later reads it from
     * there.
     */
    override fun onCheckChanged(position: Int, checked: Boolean) {
        viewModel?.setChecked(position, checked)
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideKeyboard(activityContext)
        if (cancelSearch)
            callback?.apply {
                onResultDelivered(null)
            }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onInitViews(rootView: View) {
        adapter = PrimeAdapter.with(rootView.findViewById<RecyclerView>(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setHasFixedSize(true)
            .set()
            .build(BookTitleBoundaryListAdapter::class.java)
        // Row check toggles come back to onCheckChanged.
        adapter?.setItemBookTitleCallback(this@SearchBoundaryBottomSheetDialogFragment)
        rootView.findViewById<AppCompatImageButton>(AppViewIds.acceptImageButton)
            .setOnClickListener {
                callback?.apply {
                    onResultDelivered(viewModel?.checkedList())
                }
                // The flag must be cleared before dismiss(), or onDismiss would send null after
                // the checked list.
                cancelSearch = false
                dismiss()
            }
        rootView.findViewById<AppCompatImageButton>(AppViewIds.cancelImageButton)
            .setOnClickListener {
                // cancelSearch stays true, so onDismiss reports null.
                dismiss()
            }
        rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
            .clearFocus()
        rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit reaches here, including the clear button's setText(""), which
                    // searches with an empty pattern.
                    onSearchPatternChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The clear button shows only while there is text. INVISIBLE keeps its layout
                    // space.
                    rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton)
                        .visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.INVISIBLE

                }

            })
        rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton)
            .setOnClickListener {
                rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
                    .setText("")
                KeyboardUtils.hideKeyboard(activityContext)
                rootView.findViewById<RecyclerView>(AppViewIds.recyclerView)
                    .smoothScrollToPosition(0)
            }
        // The view model is scoped to this fragment, so the checked state lasts as long as the
        // sheet.
        viewModel = ViewModelProviders.of(
            this, BookTitlesViewModel.Factory(activityContext)
        ).get(BookTitlesViewModel::class.java)
        viewModel?.init(this) { bookTitles ->
            bookTitles?.apply {
                rootView.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()
                    ?.setDuration(500.toLong())?.alpha(0.0f)?.withEndAction {
                        rootView.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility =
                            if (size > 0) View.INVISIBLE else View.VISIBLE
                    }?.start()
                // The adapter gets the list at once, while the bar is still fading.
                adapter?.replaceDataList(this)
            }
        }
    }

    fun onSearchPatternChanged(searchPattern: String) {
        // The bar fades back in only once it is fully hidden (alpha 0). A fade-out still running
        // is not restarted, and the empty label is hidden when the fade-in starts.
        if (rootView.findViewById<ProgressBar>(AppViewIds.progressBar).alpha == 0.0f)
            rootView.findViewById<ProgressBar>(AppViewIds.progressBar).animate()
                ?.setDuration(500.toLong())?.alpha(1.0f)?.withStartAction {
                    rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility =
                        View.INVISIBLE
                }?.start()
        searchTimerWatchDog.apply {
            schedule {
                // The lambda captures this call's pattern, so the search uses the text from the
                // moment it was scheduled.
                viewModel?.search(searchPattern)
            }
        }
    }

    fun registerCallback(callback: ISearchBoundaryBottomSheetCallback) {
        this.callback = callback
    }

    /**
     * Making the sheet container behind the root view transparent lets the layout's own background
     * show.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                activityContext,
                R.color.transparent
            )
        )
    }
}
