/*
 * Declares loading every myAudioBook row as LiveData; inserts, updates and deletes come from
 * BaseDao.
 */
package ir.cylabex.app.model.db.myaudiobook;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface MyAudioBookDao extends BaseDao<MyAudioBookEntity> {

    LiveData<List<MyAudioBookEntity>> loadAll();
}
