/*
 * Runs a form for creating or editing a note tied to a book and page. A host calls setNote to set
 * the target. After a half-second delay the fragment either loads the stored note from the local
 * database, which switches it to edit mode, or pre-fills the content field. The toolbar check
 * action validates the form and schedules an add or update job behind a progress dialog. The job's
 * result comes back over EventBus, is matched by job id, is written to the local database in the
 * background, and closes the page, which the fragment clears on hide so it can be reused.
 */
package ir.cylabex.app.view.note

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success2.AddNoteSuccessEvent
import ir.cylabex.app.logic.event.success2.UpdateNoteSuccessEvent
import ir.cylabex.app.logic.note.AddNoteJob
import ir.cylabex.app.logic.note.UpdateNoteJob
import ir.cylabex.app.logic.webservice.argument.note.AddNoteArgs
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.calendar.persian.PersianCalendar
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.note.bottomsheet.AddNoteSubjectCallback
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

@SuppressLint("SetTextI18n")
class AddNoteFragment : BaseFragment(R.layout.fragment_add_note), AddNoteSubjectCallback {
    /**
     * Set only by setNote and sent unchanged in every AddNoteArgs built by addNote.
     */
    private var pageNumber: Int = 0
    private var bookName: String = ""

    private var bookId: Int = 0
    /**
     * Nullable and passed to the server as is, while a null pageId in a server result is stored
     * locally as 0.
     */
    private var pageId: Int? = null
    private var destroyPage: Boolean = false
    /**
     * Lets onHiddenChanged ignore its first call, so the form is not cleared before it has been
     * shown.
     */
    private var firstOpen: Boolean = true
    /**
     * Zero means a new note; setNote with a nonzero id triggers a database lookup that may switch
     * to edit mode.
     */
    private var noteId: Int = 0
    /**
     * Replaced wholesale by onReceiveSubject or by parsing the stored subject string, and
     * validated through its joined form.
     */
    private var subjectsList: MutableList<String> = ArrayList()
    /**
     * Set only by the database lookup and reset by setNote; it decides whether addNote sends an
     * update or an add.
     */
    private var editMode: Boolean = false
    /**
     * Holds the stored note's creation time so an update keeps it while only the edit time
     * changes.
     */
    private var createDate: Long = 0L
    /**
     * Pending text that is inserted into the content once and then cleared, so later refreshes do
     * not add it again.
     */
    private var textForAddToContent: String? = null
    /**
     * The query currently being observed, kept so it can be detached before a new lookup or a new
     * target.
     */
    private var noteLiveData: LiveData<*>? = null

    /**
     * For an edit, the existing id and stored createDate are sent with the current time as the
     * edit date; for a new note, id 0 is sent and both dates are the current time.
     */
    private fun addNote() {
        val persianCalendar = PersianCalendar()

        val title =
            requireView().findViewById<AppCompatEditText>(AppViewIds.titleEditText).text.toString()
        val content =
            requireView().findViewById<AppCompatEditText>(AppViewIds.contentEditText).text.toString()
        // An empty subject list joins to an empty string, so a note without a subject fails
        // validation.
        if (fieldsFilled(title, content, subjectsList.joinToString())) {
            if (editMode) {
                updateNoteInServer(
                    AddNoteArgs(
                        noteId,
                        bookId,
                        pageId,
                        subjectsList,
                        title,
                        content,
                        bookName,
                        pageNumber,
                        createDate,
                        persianCalendar.timeInMillis
                    )
                )
            } else {
                addNoteToServer(
                    AddNoteArgs(
                        0,
                        bookId,
                        pageId,
                        subjectsList,
                        title,
                        content,
                        bookName,
                        pageNumber,
                        persianCalendar.timeInMillis,
                        persianCalendar.timeInMillis
                    )
                )
            }
        }
    }

    /**
     * The server response is handled in onEventReceived, matched by JOB_ID_ADD_NOTE.
     */
    private fun addNoteToServer(args: AddNoteArgs) {
        ProgressDialogManager.getInstance(requireActivity()).show()
        AddNoteJob(JOB_ID_ADD_NOTE, args)
            .schedule(activityContext)
    }

    @SuppressLint("SetTextI18n")
    private fun checkNoteExistInDB() {
        // Without this, an observer from an earlier lookup would keep firing and overwrite the
        // form with another note.
        noteLiveData?.removeObservers(this)
        AppDatabase.getInstance(activityContext)
            .bookNoteDao()
            .loadOneNote(noteId)
            .also { noteLiveData = it }
            .observe(this, {
                // No stored row means the fragment stays in add mode and the form is left
                // untouched.
                if (it == null) {
                    editMode = false
                } else {
                    editMode = true
                    noteId = it.noteId
                    createDate = it.createDate!!
                    requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView)
                        .setText(getString(R.string.edit_note))
                    requireView().findViewById<AppCompatEditText>(AppViewIds.titleEditText)
                        .setText(it.title)

                    // Stored subject is a list's toString(), so strip the surrounding brackets
                    val mainSubject = it.subject?.substring(1, it.subject.length - 1)
                    requireView().findViewById<AppCompatTextView>(AppViewIds.subjectTextView)
                        .setText(mainSubject)
                    // For a stored subject "[a, b]", mainSubject is "a, b" and the split gives "a"
                    // and " b", keeping the leading space.
                    subjectsList =
                        mainSubject?.split(",")?.toMutableList()!!

                    // Extra text is appended after the stored content on a new line.
                    val contentText =
                        if (textForAddToContent != null) "${it.content}\n${textForAddToContent}"
                        else it.content

                    requireView().findViewById<AppCompatEditText>(AppViewIds.contentEditText)
                        .setText(contentText)
                    // Cleared so that a later emission from the same LiveData shows the stored
                    // content without appending again.
                    textForAddToContent = null
                }
            })
    }

    /**
     * Checks title, then content, then subject, and shows a toast only for the first blank one; it
     * returns true only when all three are non-blank.
     */
    private fun fieldsFilled(title: String, content: String, subject: String): Boolean {
        when {
            title.isBlank() -> Toast.makeText(
                requireActivity(),
                R.string.insert_title,
                Toast.LENGTH_SHORT
            )
                .show()
            content.isBlank() -> Toast.makeText(
                requireActivity(),
                R.string.insert_text,
                Toast.LENGTH_SHORT
            )
                .show()
            subject.isBlank() -> Toast.makeText(
                requireActivity(),
                R.string.insert_main_title,
                Toast.LENGTH_SHORT
            )
                .show()
            else -> while (true) return true
        }
        return false
    }

    private fun updateNoteInServer(args: AddNoteArgs) {
        ProgressDialogManager.getInstance(requireActivity()).show()
        // The response is routed back through onEventReceived by JOB_ID_UPDATE_NOTE.
        UpdateNoteJob(JOB_ID_UPDATE_NOTE, args)
            .schedule(activityContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so job results still arrive while the fragment is
        // hidden.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }

    /**
     * Delivered on the main thread, so the handler can show toasts and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Events carrying other job ids, and events for these ids that are not success events, are
        // ignored.
        when (event.jobId) {
            JOB_ID_ADD_NOTE -> {
                if (event is AddNoteSuccessEvent) {
                    val result = event.responseModel.result
                    // The server result is mapped to a local row; a null bookId, pageId or
                    // pageNumber becomes 0 and a missing book name falls back to a fixed string.
                    val note = NoteEntity(
                        result?.id!!,
                        result.bookId ?: 0,
                        result.pageId ?: 0,
                        JobIdFactory.subjectsToString(result.subjects!!),
                        result.title!!,
                        result.content!!,
                        result.bookName ?: "بدون کتاب",
                        result.pageNumber ?: 0,
                        result.createDate!!,
                        result.editDate!!
                    )
                    // The database write runs off the main thread, so the toast and back
                    // navigation below do not wait for it to finish.
                    doAsync {
                        AppDatabase.getInstance(activityContext)
                            .apply {
                                runInTransaction {
                                    bookNoteDao()
                                        .insert(note)
                                }
                            }
                    }
                    Toast.makeText(requireActivity(), R.string.add_note_successful, Toast.LENGTH_SHORT)
                        .show()
                    KeyboardUtils.hideKeyboard(
                        requireView().findViewById(AppViewIds.contentEditText),
                        activityContext
                    )
                    // Leaving the page hides this fragment, and onHiddenChanged then clears the
                    // form.
                    activity?.onBackPressed()
                    return
                }
                return
            }
            JOB_ID_UPDATE_NOTE -> {
                if (event is UpdateNoteSuccessEvent) {
                    val result = event.responseModel.result
                    // Mapped the same way as in the add branch, but the row is updated instead of
                    // inserted.
                    val note = NoteEntity(
                        result?.id!!,
                        result.bookId ?: 0,
                        result.pageId ?: 0,
                        JobIdFactory.subjectsToString(result.subjects!!),
                        result.title!!,
                        result.content!!,
                        result.bookName ?: "بدون کتاب",
                        result.pageNumber ?: 0,
                        result.createDate!!,
                        result.editDate!!
                    )
                    doAsync {
                        AppDatabase.getInstance(activityContext)
                            .apply {
                                runInTransaction {
                                    bookNoteDao()
                                        .update(note)
                                }
                            }
                    }
                    Toast.makeText(requireActivity(), R.string.update_note_successful, Toast.LENGTH_SHORT)
                        .show()
                    KeyboardUtils.hideKeyboard(
                        requireView().findViewById(AppViewIds.contentEditText),
                        activityContext
                    )
                    activity?.onBackPressed()
                    return
                }
                return
            }
            else -> {
                return
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The first visibility change is skipped and only marks that it has happened.
        if (firstOpen) {
            firstOpen = false
            return
        }
        // On hide, the fields, the subject label and the list are reset so the next setNote starts
        // from an empty form; editMode is reset later by setNote.
        if (hidden) {
            requireView().findViewById<AppCompatEditText>(AppViewIds.titleEditText).setText("")
            requireView().findViewById<AppCompatEditText>(AppViewIds.contentEditText).setText("")
            requireView().findViewById<AppCompatTextView>(AppViewIds.subjectTextView).text = ""
            subjectsList.clear()
            KeyboardUtils.hideKeyboard(
                requireView().findViewById(AppViewIds.contentEditText),
                activityContext
            )
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // The toolbar gets a forward-arrow back icon and the check menu, whose register item
        // triggers addNote.
        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .navigationIcon =
            ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp)
        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .inflateMenu(R.menu.menu_check_left)
        requireView().findViewById<Toolbar>(AppViewIds.toolbar)
            .setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_register -> {
                        addNote()
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false
            }

        // Loads the note for whatever noteId was set before the view was created.
        checkNoteExistInDB()

        // The bottom sheet receives the current subject list and returns the chosen subjects
        // through onReceiveSubject.
        requireView().findViewById<CardView>(AppViewIds.subjectCardView)
            .setOnClickListener {
                NoteSubjectBottomSheetDialogFragment.newInstance(
                    subjectsList,
                    this,
                    NoteSubjectBottomSheetDialogFragment.SubjectDialogType.SELECT_MODE
                )
                    .show(childFragmentManager)
            }
    }

    @SuppressLint("SetTextI18n")
    override fun onReceiveSubject(subjects: ArrayList<String>) {
        // For ["a", "b"], toString gives "[a, b]" and the label shows "a, b".
        subjectsList = subjects
        val subjectString = subjects.toString()
        requireView().findViewById<AppCompatTextView>(AppViewIds.subjectTextView)
            .text = subjectString.substring(1, subjectString.length - 1)
    }

    fun setDestroy() {
        destroyPage = true
    }

    /**
     * Resets edit state and detaches any running query before the view is refilled, so data from a
     * previous note cannot leak into this one.
     */
    fun setNote(
        bookId: Int,
        pageId: Int?,
        noteId: Int,
        pageNumber: Int,
        bookName: String,
        textForAddToContent: String? = null
    ) {
        this.bookId = bookId
        this.pageId = pageId
        this.noteId = noteId
        this.pageNumber = pageNumber
        this.bookName = bookName
        this.textForAddToContent = textForAddToContent
        this.editMode = false
        this.createDate = 0L
        noteLiveData?.removeObservers(this)

        // The delayed block reads the noteId parameter, and the view must exist by the time it
        // runs because requireView is called.
        Handler()
            .postDelayed({
                // A nonzero id leads to a database lookup, which also handles the extra text;
                // otherwise the extra text alone becomes the content.
                if (noteId != 0) {
                    checkNoteExistInDB()
                } else if (textForAddToContent != null) {
                    requireView().findViewById<AppCompatEditText>(AppViewIds.contentEditText)
                        .setText(textForAddToContent)
                    this@AddNoteFragment.textForAddToContent = null
                }
            }, 500)
    }

    companion object {
        val tag = "AddNoteFragment"
        /**
         * Created once for the class; onEventReceived compares each event's jobId against these
         * two values.
         */
        private val JOB_ID_ADD_NOTE = JobIdFactory.createJobId(this)
        private val JOB_ID_UPDATE_NOTE = JobIdFactory.createJobId(this)

        /**
         * Returns a fragment with an empty arguments bundle; all note data is supplied later
         * through setNote.
         */
        fun newInstance(
        ): AddNoteFragment {
            val fragment = AddNoteFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }
}
