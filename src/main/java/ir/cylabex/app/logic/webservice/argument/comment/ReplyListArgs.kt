/*
 * Groups a required comment id with an offset and a size, none of them nullable.
 */
package ir.cylabex.app.logic.webservice.argument.comment

data class ReplyListArgs(
    val commentId: Long,
    val offset: Int,
    val size: Int
)
