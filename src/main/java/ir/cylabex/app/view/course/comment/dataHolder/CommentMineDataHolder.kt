/*
 * Row model for the user's own comment, holding its reply count, a Long-to-Int map and a mutable
 * conversation-match flag.
 */
package ir.cylabex.app.view.course.comment.dataHolder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.comment.Comment

data class CommentMineDataHolder(
    val comment: Comment? = null,
    val sizeReply: Int,
    val keepUserInsertReply: HashMap<Long, Int> = hashMapOf(),
    var matchConversation: Boolean = false
) : PrimeDataHolder()
