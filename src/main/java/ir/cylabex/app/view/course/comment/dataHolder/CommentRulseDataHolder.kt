/*
 * Row model for the rules item, holding one optional flag that defaults to null.
 */
package ir.cylabex.app.view.course.comment.dataHolder

import com.aminography.primeadapter.PrimeDataHolder

data class CommentRulseDataHolder(
    val comment: Boolean? = null
) : PrimeDataHolder()
