/*
 * Holds a title and image resource id as one adapter item; tag may change after creation.
 */
package ir.cylabex.app.view.literature.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class TitleDataHolder(
    val title: String,
    val imageResId: Int,
    var tag: String? = null,
) : PrimeDataHolder()
