/*
 * Shows note subjects in a bottom sheet where the user can add, rename and delete them, and in
 * select mode tick some and hand their titles back to the caller. Each action schedules a
 * background job tagged with a companion-object job id. Results come back as EventBus events that
 * are matched on jobId, and every success refetches the full list and passes it to reload. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy. allSubject caches the
 * last fetched list for local search, while selectedSubjectList holds ticked titles, seeded by
 * newInstance and pruned whenever a fresh list arrives.
 */
package ir.cylabex.app.view.note.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.aminography.primeadapter.PrimeAdapter

import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.JobErrorEvent
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success.subject.AddNoteSubjectSuccessEvent
import ir.cylabex.app.logic.event.success.subject.DeleteNoteSubjectSuccessEvent
import ir.cylabex.app.logic.event.success.subject.GetAllNoteSubjectSuccessEvent
import ir.cylabex.app.logic.event.success.subject.UpdateNoteSubjectSuccessEvent
import ir.cylabex.app.logic.notesubject.AddNoteSubjectJob
import ir.cylabex.app.logic.notesubject.DeleteNoteSubjectJob
import ir.cylabex.app.logic.notesubject.GetAllNoteSubjectJob
import ir.cylabex.app.logic.notesubject.UpdateNoteSubjectJob
import ir.cylabex.app.logic.webservice.response.note.subject.Subject
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.note.NoteCallback
import ir.cylabex.app.view.note.adapter.NoteSubjectListAdapter
import ir.cylabex.app.view.note.dataholder.NoteSubjectDataHolder

import kotlinx.android.synthetic.main.fragment_note_subject_bottom_sheet.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoteSubjectBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_note_subject_bottom_sheet), NoteSubjectCallback {

    /**
     * Holds back search filtering by the 250 given to DelayedRunnable; onSearchPatternChanged
     * schedules its work through it.
     */
    private val searchTimerWatchDog = DelayedRunnable(250)

    private var adapter: NoteSubjectListAdapter? = null

    /**
     * Last list received from GetAllNoteSubjectSuccessEvent; null until the first fetch succeeds.
     * Search filters this cache and makes no server call.
     */
    private var allSubject: List<Subject>? = null

    /**
     * Selected subjects are tracked by title, not id, so pruning and the checked state compare
     * against Subject.title.
     */
    private var selectedSubjectList: ArrayList<String> = ArrayList()

    /**
     * newInstance sets at most one of this and noteCallback, depending on the runtime type of the
     * callback it receives.
     */
    private var addNoteSubjectCallback: AddNoteSubjectCallback? = null

    private var noteCallback: NoteCallback? = null

    /**
     * Set by newInstance before the views exist; onInitViews reads it to pick the title, configure
     * the adapter and hide the accept button.
     */
    private var pageType: SubjectDialogType = SubjectDialogType.SELECT_MODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before onInitViews schedules the first fetch, lets the GetAll result
        // reach onEventReceived.
        EventBus.getDefault().register(this)
    }

    override fun onInitViews(rootView: View) {
        // Shows the progress bar and schedules the initial fetch; the list fills in later when the
        // success event arrives.
        getAllSubject()
        rootView.acceptImageButton.setOnClickListener {
            // Accept needs at least one ticked title; the callback receives the fragment's own
            // list, not a copy.
            if (selectedSubjectList.isNotEmpty()) {
                addNoteSubjectCallback?.onReceiveSubject(selectedSubjectList)
                dismiss()
            } else Toast.makeText(requireActivity(), getString(R.string.select_main_titles),
                Toast.LENGTH_SHORT).show()
        }
        rootView.cancelImageButton.setOnClickListener {
            dismiss()
        }
        rootView.addButton.setOnClickListener {
            addSubject()
        }
        rootView.titleTextView.text = getString(if (pageType == SubjectDialogType.EDIT_MODE)
            R.string.manage_main_titles else R.string.create_or_select_main_titles)
        adapter = PrimeAdapter.with(rootView.recyclerView)
            .setLayoutManager(LinearLayoutManager(activity)).setHasFixedSize(true).set()
            .build(NoteSubjectListAdapter::class.java)
        adapter?.setNoteSubjectCallback(this)
        adapter?.setPageType(pageType)
        rootView.searchEditText.clearFocus()
        rootView.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onSearchPatternChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the search field holds at least one
                // character.
                rootView.clearImageButton.visibility = if (s?.length ?: 0 > 0) View.VISIBLE else View.INVISIBLE
            }
        })
        rootView.clearImageButton.setOnClickListener {
            // Setting empty text fires afterTextChanged, so the delayed search runs with "" and
            // restores the full cached list.
            rootView.searchEditText.setText("")
            KeyboardUtils.instance.hideKeyboard(rootView.addSubjectEditText, activityContext)
            rootView.recyclerView.smoothScrollToPosition(0)
        }
        // Edit mode returns nothing to a caller, so the accept button is removed from layout.
        if (pageType == SubjectDialogType.EDIT_MODE)
            rootView.acceptImageButton.visibility = View.GONE
    }

    private fun getAllSubject() {
        rootView.progressBar.visibility = View.VISIBLE
        GetAllNoteSubjectJob(JOB_ID_GET_ALL_SUBJECT).schedule(activityContext)
    }

    private fun addSubject() {
        // Input is trimmed, so text made only of spaces counts as blank and produces the toast
        // instead of a job.
        val subject: String =
            rootView.addSubjectEditText.text.toString().trim()

        if (subject.isNotBlank()) {
            ProgressDialogManager.getInstance(requireActivity()).show()
            AddNoteSubjectJob(JOB_ID_ADD_SUBJECT, subject).schedule(activityContext)
        }
        else {
            val toast = Toast.makeText(
                requireActivity(),
                getString(R.string.enter_main_title),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    /**
     * Opens a custom rename dialog prefilled with the current name; a blank entry sets an error on
     * the field and keeps the dialog open.
     */
    private fun updateSubjectDialog(id: Int, oldName: String) {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        val view: View =
            layoutInflater.inflate(R.layout.dialog_update_note_subject,null)
        builder.setView(view)
        val newName = view.findViewById<AppCompatEditText>(R.id.subjectEditText)
        val negativeButton = view.findViewById<AppCompatButton>(R.id.negativeButton)
        val positiveButton = view.findViewById<AppCompatButton>(R.id.positiveButton)
        val alertDialog : AlertDialog = builder.create()
        newName.setText(oldName)
        negativeButton.setOnClickListener {
            KeyboardUtils.instance.hideKeyboard(rootView.addSubjectEditText,activityContext)
            alertDialog.dismiss()
        }
        positiveButton.setOnClickListener {
            val text = newName.text.toString().trim()
            if (text.isNotBlank()) {
                ProgressDialogManager.getInstance(requireActivity()).show()
                // The job gets the id, the new trimmed name and the old name together.
                UpdateNoteSubjectJob(JOB_ID_UPDATE_SUBJECT, id, text, oldName).schedule(
                    activityContext
                )
                KeyboardUtils.instance.hideKeyboard(
                    rootView.addSubjectEditText,
                    activityContext
                )
                alertDialog.dismiss()
            } else newName.error = getString(R.string.enter_main_title)
        }
        // The title bar is turned off before show.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
    }

    /**
     * Asks for confirmation; only the positive button shows the progress dialog and schedules the
     * delete job.
     */
    private fun deleteSubjectDialog(id: Int) {
        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.AppCompatAlertDialogStyle
        )
        builder.setMessage(activity?.getString(R.string.sure_delete))
        builder.setNegativeButton(
            R.string.action_cancel
        ) { _, _ -> }
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            ProgressDialogManager.getInstance(requireActivity()).show()
            DeleteNoteSubjectJob(JOB_ID_DELETE_SUBJECT, id).schedule(activityContext)
        }
        val alertDialog : AlertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
    }

    private fun onSearchPatternChanged(pattern: String) {
        // Hides the empty-list text at once; reload decides whether to show it again once the
        // delayed search runs.
        rootView.listEmptyTextView.visibility = View.GONE
        searchTimerWatchDog.schedule {
            // View work is posted to the UI thread, and the isAdded check skips it if the fragment
            // has been detached by the time the delay ends.
            activity?.runOnUiThread {
                if (isAdded) reload(searchSubject(pattern), true)
            }
        }
    }

    /**
     * fromSearch is false only for a fresh server list; in that case selections whose titles
     * vanished are dropped before the rows are built.
     */
    fun reload(it : List<Subject>?, fromSearch: Boolean) {
        // Example: selected ["Work", "Home"] and a new list titled Work and Travel leaves
        // selection ["Work"].
        if (!fromSearch) clearSelectedSubject(it)
        if (!it.isNullOrEmpty()) {
            val dataList = ArrayList<NoteSubjectDataHolder>()
            // Each subject is expected to carry a non-null id and title; a row is checked when its
            // title is already in selectedSubjectList.
            it.forEach { subject ->
                dataList.add(
                    NoteSubjectDataHolder(
                        subject?.id!!,
                        subject.title!!,
                        isSubjectSelected(subject.title!!)
                    )
                )
            }
            adapter?.replaceDataList(dataList)
            rootView.listEmptyTextView.visibility = View.INVISIBLE
        } else {
            rootView.listEmptyTextView.visibility = View.VISIBLE
            // An empty or null list still clears the adapter, so rows from an earlier result do
            // not remain.
            adapter?.replaceDataList(ArrayList<NoteSubjectDataHolder>())
        }
    }

    /**
     * Case-sensitive substring match on title: pattern "ork" keeps "Work" but pattern "work" does
     * not. An empty pattern returns every cached subject, and an empty or missing cache returns an
     * empty list.
     */
    fun searchSubject(pattern: String): List<Subject> {
        val list = ArrayList<Subject>()
        if (!allSubject.isNullOrEmpty()) {
            if (pattern.isNotEmpty())
                allSubject?.forEach {
                    if (it.title?.contains(pattern) == true)
                        list.add(it)
                }
            else list.addAll(allSubject!!)
        }
        return list
    }

    private fun clearSelectedSubject(subjects: List<Subject>?) {
        val subjectList = ArrayList<String>()
        // Iterates a copy so removing from selectedSubjectList does not disturb the loop.
        subjectList.addAll(selectedSubjectList)
        // A null list clears every selection; otherwise only titles absent from the new list are
        // removed.
        if (subjects == null) selectedSubjectList.clear()
        else subjectList.forEach { oldSubject ->
            var check = false
            subjects.forEach { subject ->
                if (subject.title == oldSubject)
                    check = true
            }
            if (!check) selectedSubjectList.remove(oldSubject)
        }
    }

    private fun isSubjectSelected(subject: String): Boolean = selectedSubjectList.contains(subject)

    /**
     * Runs on the main thread; jobId decides which job a response belongs to, and responses for
     * unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        when (event.jobId) {
            JOB_ID_ADD_SUBJECT -> {
                if (event is AddNoteSubjectSuccessEvent) {
                    rootView.addSubjectEditText.setText("")
                    val phoneToast = Toast.makeText(
                        requireActivity(),
                        getString(R.string.add_main_title_success),
                        Toast.LENGTH_SHORT
                    )
                    phoneToast.show()
                    KeyboardUtils.instance.hideKeyboard(
                        rootView.addSubjectEditText,
                        activityContext
                    )
                    // After a successful add the input is cleared and the whole list is fetched
                    // again instead of inserting the new subject locally.
                    getAllSubject()
                }
            }
            JOB_ID_UPDATE_SUBJECT -> {
                if (event is UpdateNoteSubjectSuccessEvent) {
                    val phoneToast = Toast.makeText(
                        requireActivity(),
                        getString(R.string.update_main_title_success),
                        Toast.LENGTH_SHORT
                    )
                    phoneToast.show()
                    getAllSubject()
                    // Renaming can affect notes, so the notes screen is asked to reload too; this
                    // only happens when the sheet was opened with a NoteCallback.
                    noteCallback?.getAllNoteFromServer(requireActivity())
                }
            }
            JOB_ID_DELETE_SUBJECT -> {
                if (event is DeleteNoteSubjectSuccessEvent) {
                    val phoneToast = Toast.makeText(
                        requireActivity(),
                        getString(R.string.delete_main_title_success),
                        Toast.LENGTH_SHORT
                    )
                    phoneToast.show()
                    getAllSubject()
                    noteCallback?.getAllNoteFromServer(requireActivity())
                }
            }
            JOB_ID_GET_ALL_SUBJECT -> {
                if (event is GetAllNoteSubjectSuccessEvent) {
                    rootView.progressBar.visibility = View.GONE
                    // The cache is refreshed before reload so later searches filter the new data;
                    // reload shows the full list whatever text the search field holds.
                    allSubject = event.responseModel.result
                    reload(event.responseModel.result, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: JobErrorEvent) {
        when (event.jobId) {
            JOB_ID_ADD_SUBJECT, JOB_ID_UPDATE_SUBJECT, JOB_ID_DELETE_SUBJECT, JOB_ID_GET_ALL_SUBJECT -> {
                // Falls back to the exception's toString when it has no message.
                val errorMessage: String = event.exception.message ?: event.exception.toString()
                Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes the sheet's parent container transparent, so only the layout's own background is
     * drawn.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (getRootView().parent as View).setBackgroundColor(ContextCompat.getColor(activityContext,R.color.transparent));
    }

    override fun onUpdate(id: Int, subject: String) {
        updateSubjectDialog(id, subject)
    }

    override fun onCheckChanged(subject: String, check: Boolean) {
        // Ticking appends the title; unticking removes one matching entry.
        if (check) selectedSubjectList.add(subject)
        else selectedSubjectList.remove(subject)
    }

    override fun onDelete(id: Int) {
        deleteSubjectDialog(id)
    }

    companion object {
        /**
         * These ids are compared in both onEventReceived handlers to route responses back to the
         * action that started them.
         */
        private val JOB_ID_GET_ALL_SUBJECT = JobIdFactory.create(this)
        private val JOB_ID_ADD_SUBJECT = JobIdFactory.create(this)
        private val JOB_ID_UPDATE_SUBJECT = JobIdFactory.create(this)
        private val JOB_ID_DELETE_SUBJECT = JobIdFactory.create(this)
        /**
         * callback is untyped; an AddNoteSubjectCallback is checked first, a NoteCallback second,
         * and any other value is ignored. A null selectedSubject leaves the selection empty.
         */
        fun newInstance(selectedSubject: List<String>?, callback: Any?,
                        pageType: SubjectDialogType) =
            NoteSubjectBottomSheetDialogFragment().apply {
                // Only an empty Bundle is stored; pageType, the callbacks and the initial
                // selection live in fields set on this instance.
                arguments = Bundle()
                this.pageType = pageType
                if (callback is AddNoteSubjectCallback)
                    this.addNoteSubjectCallback = callback
                else if (callback is NoteCallback)
                    this.noteCallback = callback
                selectedSubject?.let { this.selectedSubjectList.addAll(it) }
            }
    }

    enum class SubjectDialogType {
        EDIT_MODE, SELECT_MODE
    }
}
