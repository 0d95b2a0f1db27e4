/*
 * Fills one note list row from a NoteDataHolder. When the note is null the row is left untouched.
 * Otherwise subject, title, content, formatted dates, book and page go into the row's text views,
 * and the delete and edit buttons call the NoteCallback with that note's ids. A title end drawable
 * is also set on every bind.
 */
package ir.cylabex.app.view.note.viewholder

import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.aminography.primeadapter.PrimeViewHolder
import com.aminography.primeadapter.callback.PrimeDelegate

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.tools.calendar.persian.PersianCalendar
import ir.cylabex.app.view.note.NoteCallback
import ir.cylabex.app.view.note.dataholder.NoteDataHolder

class NoteViewHolder(delegate: PrimeDelegate, private val noteCallback: NoteCallback?) : PrimeViewHolder<NoteDataHolder>(delegate, R.layout.list_item_note) {
    override fun bindDataToView(dataHolder: NoteDataHolder) {
        itemView.run {
            dataHolder.note?.let { it ->
                findViewById<AppCompatTextView>(AppViewIds.mainTitleTextView).let {
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_lens_primary_24dp), null)
                }

                // One calendar is reused for both dates, so each format() result must be taken
                // before timeInMillis changes; a null date is shown as time 0.
                val calendar = PersianCalendar()
                calendar.timeInMillis = it.createDate ?: 0
                val createDate = calendar.format()
                calendar.timeInMillis = it.editDate ?: 0
                val editDate = calendar.format()

                // Drops the subject's first and last characters and spaces out commas, so "[a,b]"
                // becomes "a, b"; a null subject leaves the text null.
                findViewById<AppCompatTextView>(AppViewIds.mainTitleTextView).text = it.subject?.substring(1, it.subject!!.length - 1)?.replace(",", ", ")
                findViewById<AppCompatTextView>(AppViewIds.subtitleTextView).text = it.title
                findViewById<AppCompatTextView>(AppViewIds.contentTextView).text = it.content
                findViewById<AppCompatTextView>(AppViewIds.createDateTextView).text = createDate
                findViewById<AppCompatTextView>(AppViewIds.editDateTextView).text = editDate
                findViewById<AppCompatTextView>(AppViewIds.bookNameTextView).text = it.bookName.toString()
                // The page line appears only when the book name differs from the localized
                // without_book text. Otherwise it is cleared, so a recycled row shows no stale
                // page.
                if (it.bookName != context.getString(R.string.without_book)) {
                    findViewById<AppCompatTextView>(AppViewIds.pageNumberTextView).text = "${context.getString(R.string.title_page)} ${it.pageNumber}"
                } else {
                    findViewById<AppCompatTextView>(AppViewIds.pageNumberTextView).text = ""
                }
                findViewById<FrameLayout>(AppViewIds.deleteFrameLayout).setOnClickListener { _ ->
                    noteCallback?.onDeleteNote(it.noteId)
                }
                // Both listeners capture this binding's note; the edit call needs pageNumber and
                // bookName to be non-null when clicked.
                findViewById<FrameLayout>(AppViewIds.editFrameLayout).setOnClickListener { _ ->
                    noteCallback?.onAddOrEditNote(it.bookId, it.pageId, it.noteId, it.pageNumber!!, it.bookName!!)
                }
            }
        }
    }
}
