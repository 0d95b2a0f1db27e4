/*
 * Holds an optional course id and step id, plus an offset and a size.
 */
package ir.cylabex.app.logic.webservice.argument.comment

data class CommentListArgs(
    val courseId: Long?,
    val stepId: Long?,
    val offset: Int,
    val size: Int
)
