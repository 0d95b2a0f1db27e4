/*
 * Wraps one Int id in a data class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.note.subject

data class DeleteNoteSubjectArgs(
    val id: Int
)
