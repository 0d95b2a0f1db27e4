package ir.cylabex.app.view.course.comment.dataHolder

import com.aminography.primeadapter.b_2

/**
 * Instances built with no argument are all equal, since comment defaults to null.
 */
data class CommentRulseDataHolder(
    val comment: Boolean? = null
) : b_2()
