/*
 * Carries a BookInfo, which may be null, with duration, size, file count and a color as one
 * PrimeDataHolder row.
 */
package ir.cylabex.app.view.literature.details.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.book.BookInfo

data class PurchaseAudioBookDetailsDataHolder(
    val bookInfo: BookInfo?,
    val duration: Long,
    val size: Long,
    val fileCount: Int,
    val color: Int = -1
) : PrimeDataHolder()
