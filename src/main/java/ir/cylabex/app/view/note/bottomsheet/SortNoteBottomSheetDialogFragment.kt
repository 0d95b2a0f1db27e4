/*
 * Shows a bottom sheet where the user picks book titles, note subjects and a date sort order, then
 * reports the choice to a SortNoteBottomSheetCallback. Both tabs share one search box and one
 * RecyclerView adapter. Book titles come from BookTitlesSortViewModel, which searches and pushes
 * lists back. Subjects are fetched once by a scheduled job whose result arrives over EventBus, and
 * are then filtered locally. Checked book titles live in the view model by position, while checked
 * subjects live in selectedSubjectList by title. Accepting sends all three values and clears
 * cancelSearch, so onDismiss does not also send the all-null result.
 */
package ir.cylabex.app.view.note.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeAdapter
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.base.JobErrorEvent
import ir.cylabex.app.logic.event.success.subject.GetAllNoteSubjectSuccessEvent
import ir.cylabex.app.logic.notesubject.GetAllNoteSubjectJob
import ir.cylabex.app.logic.webservice.response.note.subject.Subject
import ir.cylabex.app.model.db.book.BookTitlesSortViewModel
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.note.NoteActivity
import ir.cylabex.app.view.note.adapter.BookTitleSortListAdapter
import ir.cylabex.app.view.note.dataholder.NoteSubjectSortDataHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SortNoteBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_filter_note_bottom_sheet),
    ItemBookTitleSortCallback {

    companion object {
        /**
         * Tags the subject request so that both EventBus subscribers can ignore responses to other
         * jobs.
         */
        private val JOB_ID_GET_ALL_SUBJECT = JobIdFactory.create(this)

        /**
         * The callback is kept in a field on the new instance, and the bundle stays empty.
         */
        fun newInstance(callback: SortNoteBottomSheetCallback) =
            SortNoteBottomSheetDialogFragment().apply {
                val bundle = Bundle()
                this.callback = callback
                arguments = bundle
            }
    }

    enum class SearchTab {
        BookTitle,
        Subject
    }

    private var adapter: BookTitleSortListAdapter? = null
    private var bookTitleViewModel: BookTitlesSortViewModel? = null
    private var callback: SortNoteBottomSheetCallback? = null
    /**
     * Subjects are matched by title, so two subjects with the same title share one checked state.
     */
    private var selectedSubjectList = ArrayList<String>()
    private val searchTimerWatchDog = DelayedRunnable(250)

    /**
     * Stays null until the subject job succeeds; searchSubject and setSubjects treat null as
     * empty.
     */
    private var allSubject: List<Subject>? = null
    /**
     * Only the accept button sets this to false; onDismiss reads it to choose between the real
     * result and the all-null result.
     */
    private var cancelSearch = true
    private var currentTab = SearchTab.BookTitle

    /**
     * Maps the checked button's position in the group: the first child gives EDIT_DATE and the
     * second gives CREATE_DATE. With nothing checked, the id is -1, findViewById returns null,
     * indexOfChild gives -1, and the result is null.
     */
    private fun checkDateRadioButton(): NoteActivity.SortType? {
        val radioGroup = rootView.findViewById<RadioGroup>(AppViewIds.dateRadioGroup)
        return when (radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.checkedRadioButtonId))) {
            0 -> {
                NoteActivity.SortType.EDIT_DATE
            }
            1 -> {
                NoteActivity.SortType.CREATE_DATE
            }
            else -> {
                null
            }
        }
    }

    private fun getAllSubject() {
        // The success handler later sets this bar's alpha to 0 rather than hiding it, and
        // onSearchPatternChanged reads that alpha.
        rootView.findViewById<ProgressBar>(AppViewIds.progressBar).visibility = View.VISIBLE
        GetAllNoteSubjectJob(JOB_ID_GET_ALL_SUBJECT).schedule(activityContext)
    }

    private fun isSubjectSelected(subjectTitle: String): Boolean {
        return selectedSubjectList.contains(subjectTitle)
    }

    private fun onChangeTab(tab: SearchTab) {
        val oldText = rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).text
        // Clearing the text fires the text watcher. Because currentTab changes only afterwards,
        // the empty-pattern search it schedules is built for the tab being left.
        if (oldText!!.isNotEmpty()) {
            rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).setText("")
            KeyboardUtils.showKeyboard(
                activityContext,
                rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
            )
        }

        currentTab = tab
        // Styling and refilling run after 500 ms and are skipped if the fragment was removed
        // meanwhile. On the first call from onInitViews, this delay also lets bookTitleViewModel
        // be assigned before onChange runs. The Subject branch shows the full unfiltered list,
        // because the search text was just cleared.
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            when (tab) {
                SearchTab.BookTitle -> {
                    rootView.findViewById<AppCompatTextView>(AppViewIds.bookTitleTabTextView)
                        .setTextColor(ContextCompat.getColor(activityContext,R.color.colorPrimary))
                    rootView.findViewById<AppCompatTextView>(AppViewIds.subjectTabTextView)
                        .setTextColor(ContextCompat.getColor(activityContext,R.color.textColorSecondary))
                    rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
                        .hint = getString(R.string.search_in_book_titles)
                    bookTitleViewModel?.onChange()
                }
                SearchTab.Subject -> {
                    rootView.findViewById<AppCompatTextView>(AppViewIds.bookTitleTabTextView)
                        .setTextColor(ContextCompat.getColor(activityContext,R.color.textColorSecondary))
                    rootView.findViewById<AppCompatTextView>(AppViewIds.subjectTabTextView)
                        .setTextColor(ContextCompat.getColor(activityContext,R.color.colorPrimary))
                    rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
                        .hint = getString(R.string.search_in_note_main_titles)
                    setSubjects(allSubject)
                }
            }
        }, 500)

    }

    /**
     * Which argument is used depends on currentTab, not on the item: the position for book titles
     * and the title for subjects. `!!` throws if the matching argument is null.
     */
    override fun onCheckChanged(bookTitlePosition: Int?, subject: String?, checked: Boolean) {
        if (currentTab == SearchTab.BookTitle) {
            bookTitleViewModel?.setChecked(bookTitlePosition!!, checked)
        } else {
            if (checked) {
                selectedSubjectList.add(subject!!)
            } else {
                selectedSubjectList.remove(subject!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, so subject results that arrive before the
        // views are set up are still received.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideKeyboard(activityContext)
        // Cancel, back and outside taps all reach this with cancelSearch still true, so the
        // callback gets three nulls.
        if (cancelSearch)
            callback?.onResultDelivered(null, null, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Only GetAllNoteSubjectSuccessEvent is handled; other ResponseEvent types for this job
        // are ignored.
        if (event.jobId == JOB_ID_GET_ALL_SUBJECT) {
            when (event) {

                is GetAllNoteSubjectSuccessEvent -> {
                    rootView.findViewById<ProgressBar>(AppViewIds.progressBar).alpha = 0f
                    allSubject = event.responseModel.result
                    // On the book tab, the list is only stored and is shown later by
                    // onChangeTab(Subject).
                    if (currentTab == SearchTab.Subject) {
                        setSubjects(allSubject)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: JobErrorEvent) {
        if (event.jobId == JOB_ID_GET_ALL_SUBJECT) {
            // Falls back to the exception's toString when it has no message; the progress bar is
            // left showing.
            val errorMessage = event.exception.message ?: event.exception.toString()
            Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onInitViews(rootView: View) {
        //Set default tab
        onChangeTab(SearchTab.BookTitle)
        rootView.findViewById<AppCompatTextView>(AppViewIds.bookTitleTabTextView).setOnClickListener {
            onChangeTab(SearchTab.BookTitle)
        }
        rootView.findViewById<AppCompatTextView>(AppViewIds.subjectTabTextView).setOnClickListener {
            onChangeTab(SearchTab.Subject)
        }
        rootView.findViewById<AppCompatImageButton>(AppViewIds.acceptImageButton).setOnClickListener {
            // The result is sent before cancelSearch is cleared and dismiss runs, so the callback
            // receives exactly one result.
            callback?.onResultDelivered(bookTitleViewModel?.checkedList(),
                selectedSubjectList,checkDateRadioButton())
            cancelSearch = false
            dismiss()
        }

        rootView.findViewById<AppCompatImageButton>(AppViewIds.cancelImageButton).setOnClickListener {
            dismiss()
        }

        // One adapter serves both tabs; each tab swaps its whole data list in with
        // replaceDataList.
        adapter = PrimeAdapter.Companion.with(rootView.findViewById<RecyclerView>(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setHasFixedSize(true)
            .set()
            .build(BookTitleSortListAdapter::class.java)
        adapter?.setItemBookTitleCallback(this)

        rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).clearFocus()
        rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // This also fires for programmatic setText(""), from the clear button or a tab
                    // change, so clearing re-runs the search with an empty pattern.
                    onSearchPatternChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The clear button stays visible only while the box contains text.
                    rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton).visibility =
                        if ((s?.length ?: 0) > 0)
                            View.VISIBLE
                        else
                            View.INVISIBLE
                }
            })

        rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton).setOnClickListener {
            // Triggers an empty-pattern search through the text watcher; the scroll then returns
            // the list to its top.
            rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText).setText("")
            KeyboardUtils.hideKeyboard(activityContext)
            rootView.findViewById<RecyclerView>(AppViewIds.recyclerView).smoothScrollToPosition(0)
        }

        // Subjects are requested on opening, whatever the tab, so they are usually ready before
        // the user switches.
        getAllSubject()

        this.bookTitleViewModel = ViewModelProviders.of(
            this,
            BookTitlesSortViewModel.Factory(activityContext)
        ).get(
            BookTitlesSortViewModel::class.java
        )
        // Called with each book-title list the view model produces; null lists are ignored.
        bookTitleViewModel?.init(this) {
            if (it != null) {
                rootView.findViewById<ProgressBar>(AppViewIds.progressBar)?.animate()?.setDuration(500)?.alpha(0f)?.withEndAction {
                    // The empty label is set only after the fade ends: visible for 0 items, hidden
                    // otherwise.
                    rootView.findViewById<TextView>(AppViewIds.listEmptyTextView)?.visibility = if (it.size > 0)
                        View.INVISIBLE
                    else
                        View.VISIBLE
                }?.start()
                // A late book-title result must not overwrite the subject list shown on the other
                // tab.
                if (currentTab == SearchTab.BookTitle)
                    adapter?.replaceDataList(it)
            }
        }
    }

    fun onSearchPatternChanged(pattern: String) {

        // Alpha 0 means a previous load finished; fade the bar back in and hide the empty label
        // while a new book-title search runs, as only its result fades the bar out again.
        if (currentTab == SearchTab.BookTitle && rootView.findViewById<ProgressBar>(AppViewIds.progressBar).alpha == 0f) {
            rootView.findViewById<ProgressBar>(AppViewIds.progressBar).animate().setDuration(500)
                .alpha(1f).withStartAction {
                    rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility =
                        View.INVISIBLE
                }
                .start()
        }

        // The action is chosen from the tab active while typing. Scheduling it hands every
        // keystroke's search to searchTimerWatchDog instead of running it at once.
        val action = if (currentTab == SearchTab.BookTitle)
            Runnable { bookTitleViewModel?.search(pattern) }
        else
            Runnable { setSubjects(searchSubject(pattern)) }
        searchTimerWatchDog.schedule(action)
    }

    /**
     * Filters the cached subjects by case-sensitive substring; an empty pattern returns them all.
     * For example, "Bio" matches "Biology" but not "biology", and a subject with a null title
     * never matches.
     */
    private fun searchSubject(pattern: String): List<Subject> {
        val result = ArrayList<Subject>()
        if (allSubject.isNullOrEmpty())
            return result
        if (pattern.isNotEmpty()) {
            for (item in allSubject!!) {
                if (item.title?.contains(pattern) == true) {
                    result.add(item)
                }
            }
        } else {
            result.addAll(allSubject!!)
        }
        return result
    }


    /**
     * Each holder's checked flag comes from selectedSubjectList, so checks survive filtering and
     * tab switches. `!!` throws if any subject has a null id or title.
     */
    private fun setSubjects(subjectList: List<Subject>?) {
        if (!subjectList.isNullOrEmpty()) {
            val result = ArrayList<NoteSubjectSortDataHolder>()
            for (subject in subjectList) {
                result.add(
                    NoteSubjectSortDataHolder(
                        subject.id!!,
                        subject.title!!,
                        isSubjectSelected(subject.title!!)
                    )
                )
            }
            adapter?.replaceDataList(result)
            rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility =
                View.INVISIBLE
        } else {
            // Null and empty lists both show the empty label and clear the adapter.
            rootView.findViewById<TextView>(AppViewIds.listEmptyTextView).visibility =
                View.VISIBLE
            adapter?.replaceDataList(ArrayList())
        }
    }

    /**
     * The view that holds rootView gets a transparent background.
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
