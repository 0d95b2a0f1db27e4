/*
 * Shows a saved lecture in a list row and turns taps on its button into download, cancel or open
 * requests. Title, duration and size come from the stored entity on bind, while the multimedia is
 * parsed from the entity's JSON only when the button is tapped. Cancel goes straight to
 * AppFileManager, whereas download and open go through the optional callback. The lecture list and
 * the library list both use this holder.
 */
package ir.cylabex.app.view.literature.lecture.viewholder

import androidx.core.content.ContextCompat

import com.aminography.primeadapter.PrimeViewHolder
import com.aminography.primeadapter.callback.PrimeDelegate

import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.download.DownloadState
import ir.cylabex.app.logic.webservice.response.base.Lecture
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.tools.FileUtils
import ir.cylabex.app.tools.FormatUtils
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder

import kotlinx.android.synthetic.main.list_item_lecture.view.*

/**
 * Holds a lecture of "my lectures"; the stored entity gives title, duration (ms) and size (bytes),
 * its JSON the multimedia to download or play.
 */
class MyLectureViewHolder(delegate: PrimeDelegate, private val iDownloadItemCallback: IDownloadItemCallback?) :
    PrimeViewHolder<MyLectureDataHolder>(delegate, R.layout.list_item_lecture) {

    override fun bindDataToView(dataHolder: MyLectureDataHolder) = with(itemView) {

        val entity = dataHolder.myLectureEntity
        titleTextView.text = entity.title
        // A missing duration or size shows as zero; no unit conversion is done here, unlike in
        // SplitLectureViewHolder.
        durationTextView.text = FormatUtils.helper.formatDuration(entity.duration ?: 0L)
        sizeTextView.text = FormatUtils.helper.formatSize(context, entity.size ?: 0L)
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
            // If fromJson gives null or the lecture has no multimedia, the tap does nothing.
            val multimedia = Lecture.fromJson(entity.json)?.multimedia ?: return@setOnClickListener
            when (dataHolder.downloadInfo.downloadState) {
                // FAILED shows its own label, but a tap retries the download like NOT_STARTED. A
                // null url skips the download, and a null title makes the file name use the
                // LECTURE enum name.
                DownloadState.NOT_STARTED, DownloadState.CANCELED, DownloadState.FAILED -> {
                    val url = multimedia.url ?: return@setOnClickListener
                    iDownloadItemCallback?.onDownloadClicked(DownloadDataModel(multimedia.id.toString(), FileTypeEnum.LECTURE, url,
                        FileUtils.helper.createAudioFileName(multimedia.id.toString(), entity.title ?: FileTypeEnum.LECTURE.name)), null)
                }

                DownloadState.QUEUED, DownloadState.READY, DownloadState.DOWNLOADING ->
                    AppFileManager.getInstance(context).cancelDownload(multimedia.id.toString(), FileTypeEnum.LECTURE)

                DownloadState.FINISHED -> iDownloadItemCallback?.onDownloadClicked(null,
                    FileDetail(multimedia.id.toString(), FileTypeEnum.LECTURE, entity.title ?: FileTypeEnum.LECTURE.name))
            }
        }
    }
}
