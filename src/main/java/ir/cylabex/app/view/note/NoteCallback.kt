/*
 * Declares the actions that note fragments request from their host activity: opening the add/edit
 * form, deleting a note and switching modes.
 */
package ir.cylabex.app.view.note

import android.app.Activity

interface NoteCallback {
    fun onAddOrEditNote(
        bookId: Int,
        pageId: Int?,
        noteId: Int,
        pageNumber: Int,
        bookName: String,
        selectedText: String? = null
    )

    fun getAllNoteFromServer(activity: Activity)

    fun onDeleteNote(noteId: Int)

    fun onSortMode()

    fun onSearchMode()

    fun onSubjectMode()
}
