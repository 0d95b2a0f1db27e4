/*
 * Shows one audio book part in a list row and turns taps on its button into download, cancel or
 * open requests. bindDataToView passes the data holder's fields to the static bind. bind converts
 * the size from megabytes to bytes and the duration from seconds to milliseconds for the
 * formatters, and labels the button by the current download state. It then installs a click
 * listener that cancels through AppFileManager itself but hands downloads and stored files to the
 * callback.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.FormatUtils;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.details.dataholder.AudioBookDetailsDataHolder;

import ui.view.extensions.ViewColorExtensions;

/**
 * Binds one audio book part: title, duration, size and a download button whose label and click
 * action follow the part's download state.
 */
public final class AudioBookDetailsViewHolder extends PrimeViewHolder<AudioBookDetailsDataHolder> {

    /**
     * Set once by the adapter and may be null; then open and download taps do nothing, while
     * cancel still works.
     */
    private final IDownloadItemCallback iDownloadItemCallback;

    public AudioBookDetailsViewHolder(PrimeDelegate delegate, IDownloadItemCallback iDownloadItemCallback) {
        super(delegate, R.layout.list_item_audio);
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    @Override
    protected void bindDataToView(final AudioBookDetailsDataHolder dataHolder) {
        bind(itemView, dataHolder.getMultimedia(), dataHolder.getTitle(), dataHolder.getDownloadInfo(), dataHolder.getColor(), iDownloadItemCallback);
    }

    /**
     * Shared with the demo part row, which shows the same fields.
     */
    static void bind(final View itemView, final Multimedia multimedia, final String title, final DownloadInfo downloadInfo,
                     int color, final IDownloadItemCallback callback) {
        // size is given in megabytes, duration in seconds
        Float size = multimedia.getSize();
        // A null size counts as zero; otherwise megabytes become bytes and the fraction is
        // dropped, so 2.5 gives 2.5 * 1048576 = 2621440.
        long sizeBytes = size == null ? 0L : (long) (size.doubleValue() * 1024 * 1024);
        Integer duration = multimedia.getDuration();
        // The 0L branch makes the whole expression long, so the multiplication runs in long
        // arithmetic; 90 seconds gives 90000 milliseconds, and a null duration gives zero.
        long durationMillis = (duration == null ? 0L : duration) * 1000;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(title);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.durationTextView)).setText(FormatUtils.helper.formatDuration(durationMillis));
        ((AppCompatTextView) itemView.findViewById(AppViewIds.sizeTextView)).setText(FormatUtils.helper.formatSize(itemView.getContext(), sizeBytes));
        // The alarm and cloud icons set below go on the right of the duration and size texts,
        // whereas the lecture rows put them on the left.
        ViewColorExtensions.applyColor(itemView, color);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.durationTextView)).setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_access_alarm_black_16dp), null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.sizeTextView)).setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_cloud_download_black_16dp), null);
        String buttonText;
        // QUEUED and READY share the plain cancel label, and DOWNLOADING appends the progress,
        // such as the cancel label followed by " (40%)". Any state not listed gets the download
        // label.
        switch (downloadInfo.getState()) {
            case QUEUED:
            case READY:
                buttonText = itemView.getContext().getString(R.string.cancel_download);
                break;
            case DOWNLOADING:
                buttonText = itemView.getContext().getString(R.string.cancel_download) + " (" + downloadInfo.getProgress() + "%)";
                break;
            case FINISHED:
                buttonText = itemView.getContext().getString(R.string.play_lecture);
                break;
            case FAILED:
                buttonText = itemView.getContext().getString(R.string.download_failed);
                break;
            default:
                buttonText = itemView.getContext().getString(R.string.download);
        }
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setText(buttonText);
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setOnClickListener(view -> {
            // The state is read when the button is tapped, not when the row was bound.
            String multimediaId = String.valueOf(multimedia.getId());
            // A queued, ready or downloading part is cancelled by its multimedia id and the
            // AUDIO_BOOK type, the same pair the download model below is keyed by.
            switch (downloadInfo.getState()) {
                case QUEUED:
                case READY:
                case DOWNLOADING:
                    AppFileManager.Companion.getInstance(itemView.getContext()).cancelDownload(multimediaId, FileTypeEnum.AUDIO_BOOK);
                    break;
                case FINISHED:
                    if (callback != null) {
                        callback.onDownloadClicked(null, new FileDetail(multimediaId, FileTypeEnum.AUDIO_BOOK, title));
                    }
                    break;
                // Every other state, FAILED included, starts a new download. A missing url becomes
                // an empty string, and a missing description makes the file name use the
                // AUDIO_BOOK enum name.
                default: {
                    String description = multimedia.getDescription();
                    String url = multimedia.getUrl();
                    DownloadDataModel downloadDataModel = new DownloadDataModel(multimediaId, FileTypeEnum.AUDIO_BOOK,
                            url == null ? "" : url,
                            FileUtils.helper.createAudioFileName(multimediaId, description == null ? FileTypeEnum.AUDIO_BOOK.name() : description));
                    if (callback != null) {
                        callback.onDownloadClicked(downloadDataModel, null);
                    }
                }
            }
        });
    }

}
