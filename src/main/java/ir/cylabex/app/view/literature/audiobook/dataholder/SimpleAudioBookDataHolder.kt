/*
 * Pairs a MyAudioBookEntity with its DownloadInfo in a single immutable PrimeDataHolder item.
 */
package ir.cylabex.app.view.literature.audiobook.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity

/**
 * As a data class, its equals and hashCode compare both the entity and the download info.
 */
data class SimpleAudioBookDataHolder(
    val audioBookEntity: MyAudioBookEntity,
    val downloadInfo: DownloadInfo
) : PrimeDataHolder()
