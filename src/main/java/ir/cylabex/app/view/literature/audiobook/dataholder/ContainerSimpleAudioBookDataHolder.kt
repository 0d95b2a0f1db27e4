/*
 * Bundles a read-only list of inner PrimeDataHolder items into one outer holder item.
 */
package ir.cylabex.app.view.literature.audiobook.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class ContainerSimpleAudioBookDataHolder(val innerSimpleAudioBookDataHolderList: List<PrimeDataHolder>) :
    PrimeDataHolder()
