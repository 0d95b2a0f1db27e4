/*
 * Shows a bottom sheet of lecture group titles that the user can filter by typing and tick, then
 * hands the ticked list to a registered callback. onInitViews builds the adapter, wires the
 * buttons and the search box, gets the view model, runs a first search and observes results to
 * refresh the list. Each keystroke goes through onSearchPatternChanged, which shows the progress
 * bar and debounces the search. Row toggles flow from the adapter into the view model, which keeps
 * the checked state. The callback and id list must be set before the views are initialised if the
 * first search is to use them.
 */
package ir.cylabex.app.view.literature.lecturefilter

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.model.db.lecturegroup.LectureGroupTitlesViewModel
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.literature.lecturefilter.adapter.LectureFilterListAdapter
import ir.cylabex.app.view.literature.lecturefilter.callback.ItemLectureFilterCallback

class LectureFilterBottomSheetDialogFragment :
        BaseBottomSheetDialogFragment(R.layout.fragment_lecture_filter_bottom_sheet),
        ItemLectureFilterCallback {

    private var adapter: LectureFilterListAdapter? = null

    private var callback: ILectureFilterBottomSheetCallback? = null

    // Debounces search requests while the user is typing
    private val searchTimerWatchDog: DelayedRunnable = DelayedRunnable(250)

    /**
     * Current search text; it starts empty, so the first search in onInitViews uses an empty
     * pattern.
     */
    private var searchPattern: String = ""

    /**
     * Read each time a search runs, so a later change only affects the next search.
     */
    private var lectureGroupIdList: List<Int> = ArrayList()

    private var viewModel: LectureGroupTitlesViewModel? = null

    // When still true on dismiss, a null result is delivered to the callback
    private var cancelSearch = true

    override fun onInitViews(rootView: View) {
        adapter = PrimeAdapter.with(rootView.findViewById<RecyclerView>(AppViewIds.recyclerView))
                .setLayoutManager(LinearLayoutManager(activity))
                .setHasFixedSize(true)
                .set()
                .build(LectureFilterListAdapter::class.java)
        adapter?.setItemLectureFilterCallback(this)

        rootView.findViewById<AppCompatImageButton>(AppViewIds.acceptImageButton).setOnClickListener {
            // Sends the view model's checked list, then clears cancelSearch before dismissing so
            // that onDismiss does not also send null.
            callback?.onResultDelivered(viewModel?.checkedList())
            cancelSearch = false
            dismiss()
        }

        rootView.findViewById<AppCompatImageButton>(AppViewIds.cancelImageButton).setOnClickListener {
            // Leaves cancelSearch true, so onDismiss reports null to the callback.
            dismiss()
        }
        rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).clearFocus()
        rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                searchPattern = editable.toString()
                onSearchPatternChanged()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The clear button is visible only while the box has text; a null sequence counts
                // as length 0.
                rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton).visibility = if ((p0?.length
                                ?: 0) > 0) View.VISIBLE else View.INVISIBLE

            }

        })

        rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton).setOnClickListener {
            // Setting empty text fires afterTextChanged, which starts a new debounced search with
            // an empty pattern.
            rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).setText("")
            KeyboardUtils.hideKeyboard(activityContext)
            rootView.findViewById<RecyclerView>(AppViewIds.recyclerView).smoothScrollToPosition(0)
        }

        viewModel = ViewModelProviders.of(this, LectureGroupTitlesViewModel.Factory(activityContext))
                .get(LectureGroupTitlesViewModel::class.java)

        // First search, using whatever id list was set before the views were built.
        viewModel?.search(searchPattern, lectureGroupIdList)
        viewModel?.init(this,
                Observer {
                    it?.let {
                        // Fades out the progress bar, then shows the empty label only when the
                        // result list has no items.
                        rootView.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()?.setDuration(500)?.alpha(0f)?.withEndAction {
                            rootView.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility = if (it.size > 0) View.INVISIBLE else View.VISIBLE
                        }?.start()
                        // Null results from the observer are skipped entirely.
                        adapter?.replaceDataList(it)
                    }

                })
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }

    /**
     * The adapter reports a toggle by position; the view model stores it so that accept can read
     * checkedList.
     */
    override fun onCheckChanged(position: Int, checked: Boolean) {
        viewModel?.setChecked(position, checked)
    }

    fun registerCallback(callback: ILectureFilterBottomSheetCallback) {
        this.callback = callback
    }

    fun setLectureGroupIdList(lectureGroupIdList: List<Int>) {
        this.lectureGroupIdList = lectureGroupIdList
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideKeyboard(activityContext)
        if (cancelSearch) {
            callback?.onResultDelivered(null)
        }
    }

    fun onSearchPatternChanged() {
        // Fades in only from a fully hidden state, so repeated keystrokes don't restart the
        // animation; the empty label is hidden as it starts.
        if (rootView.findViewById<ProgressBar>(AppViewIds.progressBar).alpha == 0f) {
            rootView.findViewById<ProgressBar>(AppViewIds.progressBar).animate().setDuration(500).alpha(1f).withStartAction {
                rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.INVISIBLE
            }.start()
        }
        // The block reads searchPattern only when it runs, so it uses the latest text after the
        // typing pause.
        searchTimerWatchDog.schedule {
            viewModel?.search(searchPattern, lectureGroupIdList)
        }

    }

    companion object {
        fun newInstance(): LectureFilterBottomSheetDialogFragment {
            val fragment = LectureFilterBottomSheetDialogFragment()
            // The arguments bundle is empty; the callback and id list are supplied through the
            // setters afterwards.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
