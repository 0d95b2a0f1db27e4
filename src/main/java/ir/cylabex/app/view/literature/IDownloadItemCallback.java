package ir.cylabex.app.view.literature;

import androidx.annotation.Nullable;

import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.model.download.FileDetail;

public interface IDownloadItemCallback {

    /**
     * Receives a model to download, or the details of a stored file to open; the other is null.
     */
    void onDownloadClicked(@Nullable DownloadDataModel toDownloadDataModel, @Nullable FileDetail toFileDetail);
}
