/*
 * Holds comment text, an optional course id and step id, and a required parent comment id.
 */
package ir.cylabex.app.logic.webservice.argument.comment

data class AddCommentArgs(
    val text: String,
    val courseId: Long?,
    val stepId: Long?,
    val parentCommentId: Long
)
