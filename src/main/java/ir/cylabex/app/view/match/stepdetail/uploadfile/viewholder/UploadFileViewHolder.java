/*
 * Binds one uploaded-file row and turns taps on its icon into download actions. Two switches pick
 * the icon and the progress ring from the download state at bind time. A tap reads the state again
 * when it happens, then either cancels through AppFileManager or hands a DownloadDataModel or a
 * FileDetail to the IDownloadItemCallback given by UploadFileListAdapter.
 */
package ir.cylabex.app.view.match.stepdetail.uploadfile.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.CircleProgressBar;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.match.stepdetail.uploadfile.dataholder.UploadFileDataHolder;

/**
 * Binds one of the user's uploaded files: name, size and download state; the icon downloads,
 * cancels or opens the file.
 */
public final class UploadFileViewHolder extends PrimeViewHolder<UploadFileDataHolder> {
    @Nullable
    private final IDownloadItemCallback iDownloadItemCallback;

    public UploadFileViewHolder(@NotNull PrimeDelegate delegate, @Nullable IDownloadItemCallback iDownloadItemCallback) {
        super(delegate, R.layout.list_item_upload_file);
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    @Override
    protected void bindDataToView(@NotNull UploadFileDataHolder dataHolder) {
        final View itemView = this.itemView;
        // Binding throws if the data holder has no multimedia or the multimedia has no mime type;
        // the mime picks the file type used for the icon, for cancelling and for file names.
        final Multimedia multimedia = Objects.requireNonNull(dataHolder.getMultimedia());
        final String mime = Objects.requireNonNull(multimedia.getMime());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.fileNameTextView)).setText(multimedia.getDescription());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.fileSizeTextView)).setText(String.valueOf(multimedia.getSize()));
        int downloadIconRes;
        // For example, a DOWNLOADING item shows the close icon, a FINISHED item shows the icon for
        // its mime type, and NOT_STARTED, CANCELED or FAILED fall through to the download arrow.
        switch (dataHolder.getDownloadInfo().getDownloadState()) {
            case QUEUED:
            case DOWNLOADING:
                downloadIconRes = R.drawable.ic_close_white_24dp;
                break;
            case READY:
            case FINISHED:
                downloadIconRes = JobIdFactory.getTypeIconRes(mime);
                break;
            default:
                downloadIconRes = R.drawable.ic_arrow_downward_white_24dp;
                break;
        }
        ((AppCompatImageView) itemView.findViewById(AppViewIds.downloadImageView)).setImageResource(downloadIconRes);
        float progress;
        // Queued, ready and downloading items show the stored progress; every other state resets
        // the ring to zero.
        switch (dataHolder.getDownloadInfo().getDownloadState()) {
            case NOT_STARTED:
            case CANCELED:
            case FAILED:
            case FINISHED:
                progress = 0f;
                break;
            default:
                progress = dataHolder.getDownloadInfo().getDownloadProgress();
                break;
        }
        ((CircleProgressBar) itemView.findViewById(AppViewIds.downloadProgressBar)).setProgressWithAnimation(progress);

        ((AppCompatImageView) itemView.findViewById(AppViewIds.downloadImageView)).setOnClickListener(v -> {
            // The multimedia id as text is the key for cancelling and the input for the saved
            // file's name.
            String itemId = String.valueOf(multimedia.getId());
            // The state is read at tap time, so a download that has moved on since binding gets
            // the action for its current state.
            switch (dataHolder.getDownloadInfo().getDownloadState()) {
                case QUEUED:
                case READY:
                case DOWNLOADING:
                    AppFileManager.companion.getInstance(itemView.getContext()).cancelDownload(itemId, JobIdFactory.toFileTypeEnum(mime));
                    break;
                case NOT_STARTED:
                case CANCELED:
                case FAILED:
                    String url = multimedia.getUrl();
                    // Without a URL or a callback the tap does nothing.
                    if (url != null && iDownloadItemCallback != null) {
                        iDownloadItemCallback.onDownloadClicked(new DownloadDataModel(itemId, JobIdFactory.toFileTypeEnum(mime), url,
                                FileUtils.helper.createFileName2(itemId, JobIdFactory.toFileTypeEnum(mime))), null);
                    }
                    break;
                case FINISHED:
                    if (iDownloadItemCallback != null) {
                        // Opening a finished file throws if the description is null at tap time.
                        iDownloadItemCallback.onDownloadClicked(null, new FileDetail(itemId, JobIdFactory.toFileTypeEnum(mime),
                                Objects.requireNonNull(multimedia.getDescription())));
                    }
                    break;
                default:
                    break;
            }
        });
    }
}
