/*
 * Binds one lecture row: its title, duration and size labels, and one button whose label and
 * action follow the download state. A click starts a download through the callback, cancels a
 * running one through AppFileManager, or hands a finished file to the callback. The tag picks the
 * card margins, so neighbouring rows overlap into one joined block.
 */
package ir.cylabex.app.view.literature.lecture.viewholder

import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.aminography.primeadapter.PrimeViewHolder
import com.aminography.primeadapter.callback.PrimeDelegate

import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.download.DownloadState
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.tools.FileUtils
import ir.cylabex.app.tools.FormatUtils
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.lecture.dataholder.LectureDataHolder

import kotlinx.android.synthetic.main.list_item_lecture.view.*

/**
 * Holds lecture items
 */
class LectureViewHolder(delegate: PrimeDelegate, private val iDownloadItemCallback: IDownloadItemCallback?) :
    PrimeViewHolder<LectureDataHolder>(delegate, R.layout.list_item_lecture) {

    override fun bindDataToView(dataHolder: LectureDataHolder) = with(itemView) {

        titleTextView.text = dataHolder.lecture.title

        // Duration is multiplied by 1000 before formatting, so 90 becomes 90000. A missing
        // multimedia or duration shows 0.
        durationTextView.text = FormatUtils.helper.formatDuration((dataHolder.lecture.multimedia?.duration?.times(1000)?.toLong() ?: 0L))
        // Size is scaled by 1024 * 1024 before formatSize, so 2 becomes 2097152. Missing values
        // format as 0.
        sizeTextView.text = FormatUtils.helper.formatSize(context, (dataHolder.lecture.multimedia?.size?.times(1024 * 1024)?.toLong() ?: 0L))

        durationTextView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.ic_access_alarm_black_16dp),
            null,
            null,
            null
        )
        sizeTextView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.ic_cloud_download_black_16dp),
            null,
            null,
            null
        )

        // This when is an expression, so it must cover every DownloadState, and a new state needs
        // a branch here. Only DOWNLOADING adds the progress percentage.
        button.text = when (dataHolder.downloadInfo.downloadState) {
            DownloadState.NOT_STARTED,
            DownloadState.CANCELED -> context.getString(R.string.download)

            DownloadState.QUEUED,
            DownloadState.READY -> context.getString(R.string.cancel_download)

            DownloadState.DOWNLOADING -> context.getString(R.string.cancel_download) + " (${dataHolder.downloadInfo.downloadProgress}%)"

            DownloadState.FINISHED -> context.getString(R.string.play_lecture)

            DownloadState.FAILED -> context.getString(R.string.download_failed)
        }


        // The state is read at click time, not bind time, so a downloadInfo replaced after binding
        // still picks the current action.
        button.setOnClickListener {
            when (dataHolder.downloadInfo.downloadState) {
                DownloadState.NOT_STARTED, DownloadState.CANCELED, DownloadState.FAILED -> {
                    dataHolder.lecture.multimedia?.let {
                        // Without a URL the click is dropped. The file name is built from the
                        // multimedia id and the title, and falls back to the LECTURE enum name.
                        val url = it.url ?: return@setOnClickListener
                        val downloadDataModel = DownloadDataModel(
                            it.id.toString(),
                            FileTypeEnum.LECTURE,
                            url,
                            FileUtils.helper.createAudioFileName(it.id.toString(), dataHolder.lecture.title ?: FileTypeEnum.LECTURE.name)
                        )
                        iDownloadItemCallback?.onDownloadClicked(downloadDataModel, null)
                    }
                }

                DownloadState.QUEUED, DownloadState.READY, DownloadState.DOWNLOADING -> {
                    // Cancelling goes straight to AppFileManager by multimedia id, not through the
                    // callback, so it runs even when the callback is null.
                    AppFileManager.getInstance(context).cancelDownload(dataHolder.lecture.multimedia?.id.toString(), FileTypeEnum.LECTURE)
                }

                DownloadState.FINISHED -> {
                    // With no callback the click does nothing. Unlike the download branch, only a
                    // FileDetail is passed, with a null download model.
                    iDownloadItemCallback ?: return@setOnClickListener
                    iDownloadItemCallback.onDownloadClicked(
                        null,
                        FileDetail(dataHolder.lecture.multimedia?.id.toString(), FileTypeEnum.LECTURE, dataHolder.lecture.title ?: FileTypeEnum.LECTURE.name)
                    )
                }
            }
        }

        // For "single", a top margin of -8 overlaps the card above, a bottom margin of 6 leaves a
        // gap, and no bottom padding is added.
        if (dataHolder.tag == "single") {
            val oneDp = KeyboardUtils.dpToPx(context, 1F).toInt()
            (cardView.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = -8 * oneDp
                bottomMargin = 6 * oneDp
            }
            cardView.setContentPadding(0, 8 * oneDp, 0, 0)

        } else {
            val oneDp = KeyboardUtils.dpToPx(context, 1F).toInt()
            (cardView.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = -8 * oneDp
                // "last" gets the same values as "single". Any other tag, null included, gets -8
                // below and 8 of bottom padding, so the next card overlaps it.
                bottomMargin = if (dataHolder.tag == "last") 6 * oneDp else -8 * oneDp
            }
            cardView.setContentPadding(0, 8 * oneDp, 0, if (dataHolder.tag == "last") 0 else 8 * oneDp)
        }
    }
}
