/*
 * Builds the view holders of the uploaded-file list and hands each one the download callback
 * stored here, so the host calls setIDownloadItemCallback before any rows are bound.
 */
package ir.cylabex.app.view.match.stepdetail.uploadfile.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.match.stepdetail.uploadfile.dataholder.UploadFileDataHolder;
import ir.cylabex.app.view.match.stepdetail.uploadfile.viewholder.UploadFileViewHolder;

/**
 * Only UploadFileDataHolder items are supported. Each holder receives the callback held at the
 * moment it is created.
 */
public final class UploadFileListAdapter extends PrimeAdapter {

    /**
     * May stay null; the view holder then ignores download and open taps but still cancels.
     */
    @Nullable
    private IDownloadItemCallback iDownloadItemCallback;

    @Nullable
    public final IDownloadItemCallback getIDownloadItemCallback() {
        return iDownloadItemCallback;
    }

    @Nullable
    @Override
    public PrimeViewHolder<?> makeViewHolder(@NotNull Class<?> dataHolderType) {
        if (UploadFileDataHolder.class.equals(dataHolderType)) {
            return new UploadFileViewHolder(this, iDownloadItemCallback);
        }
        // Every other data holder type yields null; equals on Class matches only the exact class.
        return null;
    }

    public final void setIDownloadItemCallback(@Nullable IDownloadItemCallback iDownloadItemCallback) {
        this.iDownloadItemCallback = iDownloadItemCallback;
    }
}
