/*
 * Wraps one Int noteId in a data class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.note

data class DeleteNoteArgs(
    val noteId: Int
)
