/*
 * Pairs an Int id with a non-null title in a value-compared data class.
 */
package ir.cylabex.app.logic.webservice.argument.note.subject

data class UpdateNoteSubjectArgs(
    val id: Int,
    val title: String
)
