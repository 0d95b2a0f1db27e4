/*
 * Shows one lecture taken straight from the web service model and turns taps on its button into
 * download, cancel or open requests. Unlike MyLectureViewHolder, it converts units itself, seconds
 * to milliseconds and megabytes to bytes. It also reads the multimedia from the data holder's
 * lecture instead of parsing JSON. Labels and tap actions follow the data holder's download state.
 */
package ir.cylabex.app.view.literature.lecture.viewholder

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
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.lecture.dataholder.SplitLectureDataHolder

import kotlinx.android.synthetic.main.list_item_lecture.view.*

/**
 * Holds a lecture of the flat "all lectures" list; a plain card, as it belongs to no group.
 */
class SplitLectureViewHolder(delegate: PrimeDelegate, private val iDownloadItemCallback: IDownloadItemCallback?) :
    PrimeViewHolder<SplitLectureDataHolder>(delegate, R.layout.list_item_lecture) {

    override fun bindDataToView(dataHolder: SplitLectureDataHolder) = with(itemView) {

        titleTextView.text = dataHolder.lecture.title
        // A lecture without multimedia or duration shows zero; 90 seconds becomes 90000
        // milliseconds.
        durationTextView.text = FormatUtils.helper.formatDuration((dataHolder.lecture.multimedia?.duration?.times(1000)?.toLong() ?: 0L))
        // Size is scaled by 1024 * 1024 = 1048576 before the fraction is dropped, so 3 gives
        // 3145728 bytes, and a missing size gives zero.
        sizeTextView.text = FormatUtils.helper.formatSize(context, (dataHolder.lecture.multimedia?.size?.times(1024 * 1024)?.toLong() ?: 0L))
        durationTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_access_alarm_black_16dp), null, null, null)
        sizeTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_cloud_download_black_16dp), null, null, null)

        // This when has no else, so it names every DownloadState constant; adding a constant stops
        // compilation until it gets a label here.
        button.text = when (dataHolder.downloadInfo.downloadState) {
            DownloadState.NOT_STARTED, DownloadState.CANCELED -> context.getString(R.string.download)
            DownloadState.QUEUED, DownloadState.READY -> context.getString(R.string.cancel_download)
            DownloadState.DOWNLOADING -> context.getString(R.string.cancel_download) + " (${dataHolder.downloadInfo.downloadProgress}%)"
            DownloadState.FINISHED -> context.getString(R.string.play_lecture)
            DownloadState.FAILED -> context.getString(R.string.download_failed)
        }

        button.setOnClickListener {
            // The data holder's state is read at tap time, not taken from the label set at bind.
            when (dataHolder.downloadInfo.downloadState) {
                DownloadState.NOT_STARTED, DownloadState.CANCELED, DownloadState.FAILED -> {
                    // Without multimedia or a url nothing is downloaded. The file name falls back
                    // to the LECTURE enum name when the title is null.
                    dataHolder.lecture.multimedia?.let {
                        val url = it.url ?: return@setOnClickListener
                        iDownloadItemCallback?.onDownloadClicked(DownloadDataModel(it.id.toString(), FileTypeEnum.LECTURE, url,
                            FileUtils.helper.createAudioFileName(it.id.toString(), dataHolder.lecture.title ?: FileTypeEnum.LECTURE.name)), null)
                    }
                }

                DownloadState.QUEUED, DownloadState.READY, DownloadState.DOWNLOADING ->
                    AppFileManager.getInstance(context).cancelDownload(dataHolder.lecture.multimedia?.id.toString(), FileTypeEnum.LECTURE)

                DownloadState.FINISHED -> iDownloadItemCallback?.onDownloadClicked(null,
                    FileDetail(dataHolder.lecture.multimedia?.id.toString(), FileTypeEnum.LECTURE, dataHolder.lecture.title ?: FileTypeEnum.LECTURE.name))
            }
        }
    }
}
