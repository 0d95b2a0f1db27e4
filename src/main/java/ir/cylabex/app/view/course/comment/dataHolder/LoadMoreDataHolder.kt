package ir.cylabex.app.view.course.comment.dataHolder

import com.aminography.primeadapter.b_2

/**
 * Instances built with no argument are all equal, since load defaults to null.
 */
data class LoadMoreDataHolder(
    val load: Boolean? = null,
) : b_2()
