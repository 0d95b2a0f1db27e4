/*
 * Top-level Kotlin helpers cover UI tweaks (tab captions, soft input, enabled look, rating-bar
 * tint, snackbars), map type strings to icons and FileTypeEnum values, make random ids, and
 * replace the cached note table with a server note list. JobIdFactory wraps them as @JvmStatic
 * methods under several names, so Java code can call them without extension syntax. cacheNotes
 * builds its entities on the calling thread and then writes them in the background in one
 * transaction.
 */
package ir.cylabex.app.tools.util

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.success2.GetAllNoteSuccessEvent
import ir.cylabex.app.logic.webservice.response.note.subject.Subject
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.NoteEntity
import ir.cylabex.app.model.db.download.FileTypeEnum
import org.jetbrains.anko.doAsync
import java.util.Random
import java.util.UUID

/**
 * Builds a bracketed, comma-separated list with no spaces. For example, titles A and B give
 * "[A,B]", and an empty list gives "[]". Only the last title gets no trailing comma.
 */
fun joinSubjectTitles(subjects: List<Subject>): String =
        StringBuilder().apply {
            append("[")
            subjects.forEachIndexed { index, subject ->
                if (index != subjects.size.minus(1))
                    append("${subject.title},")
                else
                    append(subject.title)
            }
            append("]")
        }.toString()

/**
 * The casts assume the first child is a ViewGroup strip whose children are ViewGroup tabs, and
 * they throw otherwise. Only direct TextView children of each tab change, and tabs added after the
 * call keep their caps.
 */
fun TabLayout.disableAllCaps() {
    val vg = this.getChildAt(0) as ViewGroup
    for (j in 0 until vg.childCount) {
        val vgTab = vg.getChildAt(j) as ViewGroup
        for (i in 0 until vgTab.childCount) {
            val tabViewChild = vgTab.getChildAt(i)
            if (tabViewChild is TextView) {
                tabViewChild.isAllCaps = false
            }
        }
    }
}

/**
 * Each call returns a new random UUID string, whatever the receiver is.
 */
inline fun <reified T : Any> T.generateUuid(): String = UUID.randomUUID().toString()

// Random value between 0 and max, both inclusive
fun Any.randomInt(max: Int): Int = Random().nextInt(max + 1)

/**
 * Does nothing when activity is null. Focus moves to this field only when no EditText has focus.
 * Then the keyboard is hidden with this field's window token, and the window is set so the
 * keyboard stays hidden when the window gains focus.
 */
fun EditText.resetSoftInput(activity: Activity?) {
    if (activity != null) {
        if (activity.currentFocus == null || activity.currentFocus !is EditText) {
            requestFocus()
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}

fun TextView.setEnabledWithAlpha(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // A disabled view is drawn at half opacity.
    val alpha = if (isEnabled) 1.0f else 0.5f
    this.alpha = alpha
}

/**
 * Matching is exact and case-sensitive. DOCUMENT shares the PDF icon, and any other string,
 * including lower-case forms, gets the play-arrow icon.
 */
fun getTypeIconRes(type: String): Int {
    return when (type) {
        "BOOK" -> R.drawable.ic_book_white_16dp
        "PDF" -> R.drawable.ic_pdf_white_16dp
        "VIDEO" -> R.drawable.ic_videocam_white_16dp
        "IMAGE" -> R.drawable.ic_image_white_16dp
        "DOCUMENT" -> R.drawable.ic_pdf_white_16dp
        else -> R.drawable.ic_play_arrow_white_16dp
    }
}

/**
 * Only VIDEO and AUDIO have their own icons; every other type, BOOK and PDF included, gets the
 * document icon.
 */
fun getTypeMediaIconRes(type: String): Int {
    return when (type) {
        "VIDEO" -> R.drawable.ic_multimedia_video_24dp
        "AUDIO" -> R.drawable.ic_multimedia_audio_24dp
        else -> R.drawable.ic_multimedia_doc_24dp
    }
}

/**
 * DOCUMENT maps to PDF, and any unmatched string becomes AUDIO_BOOK instead of failing.
 */
fun toFileTypeEnum(type: String): FileTypeEnum {
    return when (type) {
        "BOOK" -> FileTypeEnum.BOOK
        "PDF" -> FileTypeEnum.PDF
        "IMAGE" -> FileTypeEnum.IMAGE
        "VIDEO" -> FileTypeEnum.VIDEO
        "DOCUMENT" -> FileTypeEnum.PDF
        else -> FileTypeEnum.AUDIO_BOOK
    }
}

/**
 * The cast throws if progressDrawable is not a LayerDrawable, and getDrawable throws if it has
 * fewer than three layers. Layers 1 and 2 get the fill color, and layer 0 is tinted only when
 * background is not null. Both arguments are color resource ids, resolved through ContextCompat,
 * not color values.
 */
fun RatingBar.tintRatingBar(color: Int = R.color.ratingBarFillColor, background: Int? = R.color.ratingBarEmptyColor) {
    val stars = this.progressDrawable as LayerDrawable
    // SRC_ATOP keeps each layer's shape and alpha and replaces only its color.
    stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.SRC_ATOP)
    stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.SRC_ATOP)
    if (background != null) stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this.context, background), PorterDuff.Mode.SRC_ATOP)
}

/**
 * customize runs on the built Snackbar before show(), for example to add an action; the default
 * does nothing.
 */
fun View.showSnackbar(
        message: String,
        length: Int = Snackbar.LENGTH_LONG,
        customize: (Snackbar) -> Unit = {}
) = this.let { Snackbar.make(it, message, length).apply { customize(this) }.show() }


/**
 * Turns the event's notes into NoteEntity rows, then replaces the whole cached note table with
 * them. A null result gives an empty list, so the table is just cleared. A missing !! field throws
 * NullPointerException on this thread before any database work starts. Missing bookId, pageId and
 * pageNumber become 0.
 */
fun cacheNotes(context: Context, event: GetAllNoteSuccessEvent) {

    val notes = arrayListOf<NoteEntity>()

    event.responseModel.result?.forEach {
        notes.add(
                NoteEntity(
                        it.id!!,
                        it.bookId ?: 0,
                        it.pageId ?: 0,
                        joinSubjectTitles(it.subjects!!),
                        it.title!!,
                        it.content!!,
                        it.bookName ?: "بدون کتاب",
                        it.pageNumber ?: 0,
                        it.createDate!!,
                        it.editDate!!
                )
        )
    }

    // doAsync moves the write off the calling thread, and cacheNotes returns before the write
    // ends. The list is complete by then, so the background block only reads it.
    context.doAsync {
        AppDatabase.getInstance(context).let { db ->
            db.runInTransaction(Runnable {
                // The delete and the insert share one transaction, so an exception in the insert
                // rolls back the delete and the old notes stay.
                db.bookNoteDao().deleteAllNotes()
                db.bookNoteDao().insertAll(notes)
            })
        }
    }
}

/**
 * Same behavior as generateUuid. All eight id methods of JobIdFactory route here.
 */
fun Any.generateJobId(): String = UUID.randomUUID().toString()

/**
 * Same range as randomInt, 0 to max. max must lie between 0 and Int.MAX_VALUE - 1, because nextInt
 * throws for a bound of zero or less.
 */
fun Any.uniqueId(max: Int): Int = randomInt(max)

/**
 * Only the fill color is chosen here; the empty layer still gets the default ratingBarEmptyColor
 * tint.
 */
fun RatingBar.color(color: Int) = tintRatingBar(color)

fun RatingBar.setTintColor(color: Int) = tintRatingBar(color)

/**
 * The names Java and Kotlin callers use for the functions of this file.
 */
object JobIdFactory {
    // Every call yields a different id, so two calls with the same owner return different strings.
    @JvmStatic fun create(owner: Any) = owner.generateJobId()
    @JvmStatic fun createJobId(owner: Any) = owner.generateJobId()
    @JvmStatic fun generate(owner: Any) = owner.generateJobId()
    @JvmStatic fun generateJobId(owner: Any) = owner.generateJobId()
    @JvmStatic fun generateUuid(owner: Any) = owner.generateJobId()
    @JvmStatic fun newJobId(owner: Any) = owner.generateJobId()
    @JvmStatic fun jobIdOf(owner: Any) = owner.generateJobId()
    @JvmStatic fun getJobId(owner: Any) = owner.generateJobId()

    // The name of a FileTypeEnum constant back to the constant.
    @JvmStatic fun typeFromName(name: String) = FileTypeEnum.valueOf(name)
    // The fully qualified name calls the top-level function, not this method itself. Unlike
    // typeFromName, which throws IllegalArgumentException for an unknown constant name, this never
    // throws.
    @JvmStatic fun toFileTypeEnum(type: String) = ir.cylabex.app.tools.util.toFileTypeEnum(type)
    @JvmStatic fun fileTypeOf(type: String) = toFileTypeEnum(type)
    @JvmStatic fun getFileType(type: String) = toFileTypeEnum(type)
    // Qualified for the same reason as toFileTypeEnum above.
    @JvmStatic fun getTypeIconRes(type: String) = ir.cylabex.app.tools.util.getTypeIconRes(type)
    @JvmStatic fun getIconResource(type: String) = getTypeIconRes(type)
    @JvmStatic fun getTypeMediaIconRes(type: String) = ir.cylabex.app.tools.util.getTypeMediaIconRes(type)

    @JvmStatic fun subjectsToString(subjects: List<Subject>) = joinSubjectTitles(subjects)
    // Both names run cacheNotes, which returns before the database write finishes.
    @JvmStatic fun handleGetAllNoteSuccess(context: Context, event: GetAllNoteSuccessEvent) = cacheNotes(context, event)
    @JvmStatic fun saveNotes(context: Context, event: GetAllNoteSuccessEvent) = cacheNotes(context, event)

    // Runs resetSoftInput, which may move focus to editText and keeps the keyboard hidden for the
    // window afterwards.
    @JvmStatic fun hideKeyboard(editText: EditText, activity: Activity?) = editText.resetSoftInput(activity)
    // Both names dim a disabled view to half opacity.
    @JvmStatic fun setEnabled(view: TextView, isEnabled: Boolean) = view.setEnabledWithAlpha(isEnabled)
    @JvmStatic fun setViewEnabled(view: TextView, isEnabled: Boolean) = view.setEnabledWithAlpha(isEnabled)
    // Both names only turn off all-caps; fonts are set separately by applyFontToTabLayout.
    @JvmStatic fun tuneTabs(tabLayout: TabLayout) = tabLayout.disableAllCaps()
    @JvmStatic fun setupTabs(tabLayout: TabLayout) = tabLayout.disableAllCaps()

    // @JvmOverloads also gives Java a two-argument form that uses LENGTH_LONG. No customize block
    // is passed in either form.
    @JvmStatic @JvmOverloads
    fun showSnackbar(view: View, message: String, length: Int = Snackbar.LENGTH_LONG) = view.showSnackbar(message, length)

    // Java forms of showSnackbar$default: mask bit 2 gives the default length, bit 4 no customizing.
    @JvmStatic
    fun showMessage(view: View, message: String, length: Int, customize: ((Snackbar) -> Unit)?, mask: Int, marker: Any?) =
            view.showSnackbar(message, if (mask and 2 != 0) Snackbar.LENGTH_LONG else length, customize?.takeIf { mask and 4 == 0 } ?: {})

    // Exported to Java under the name showMessage$default and forwards unchanged to showMessage.
    // For example, mask 6 ignores both length and customize and shows a long snackbar with no
    // customizing, while mask 0 uses both as given.
    @JvmStatic @JvmName("showMessage\$default")
    fun showMessageDefault(view: View, message: String, length: Int, customize: ((Snackbar) -> Unit)?, mask: Int, marker: Any?) =
            showMessage(view, message, length, customize, mask, marker)
}
