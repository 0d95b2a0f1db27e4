/*
 * Declares access to download rows on top of BaseDao. Rows can be read by fileId and fileType, or
 * all at once, each as LiveData or returned directly. Two updates change only the state or the
 * progress of matching rows.
 */
package ir.cylabex.app.model.db.download;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface DownloadDao extends BaseDao<DownloadEntity> {
    LiveData<List<DownloadEntity>> loadAll();

    LiveData<DownloadEntity> load(int fileId, String fileType);

    List<DownloadEntity> loadAllSync();

    DownloadEntity loadSync(int fileId, String fileType);

    void updateDownloadState(String fileId, String fileType, String downloadState);

    void updateDownloadProgress(String fileId, String fileType, int downloadProgress);
}
