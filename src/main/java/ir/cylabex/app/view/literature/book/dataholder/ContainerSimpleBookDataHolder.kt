/*
 * Wraps a list of PrimeDataHolder items as one adapter item; equality compares the whole list.
 */
package ir.cylabex.app.view.literature.book.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class ContainerSimpleBookDataHolder(
    val innerSimpleBookDataHolderList: List<PrimeDataHolder>,
) : PrimeDataHolder()
