/*
 * Reads audiobook rows: loadSync returns one by id at once, and loadAll gives every row as
 * LiveData.
 */
package ir.cylabex.app.model.db.audiobook;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface AudioBookDao extends BaseDao<AudioBookEntity> {

    AudioBookEntity loadSync(int id);

    LiveData<List<AudioBookEntity>> loadAll();
}
