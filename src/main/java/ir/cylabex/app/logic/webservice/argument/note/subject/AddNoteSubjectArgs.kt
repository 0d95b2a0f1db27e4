/*
 * Wraps one non-null title string in a data class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.note.subject

data class AddNoteSubjectArgs(
    val title: String
)
