package ir.cylabex.app.model.db.filename;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface FileNameDao extends BaseDao<FileNameEntity> {

    /**
     * Returns null when no file name is stored for this item and type.
     */
    FileNameEntity loadSync(String itemId, String fileType);

    List<FileNameEntity> loadAllSync();
}
