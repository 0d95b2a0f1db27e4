package ir.cylabex.app.model.db.match;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

/**
 * Access to the myMatch table. LiveData methods re-emit on change; Sync methods return once on the
 * calling thread.
 */
public interface MyMatchDao extends BaseDao<MyMatchEntity> {

    LiveData<MyMatchEntity> load(int id);

    LiveData<List<MyMatchEntity>> loadAll();

    List<MyMatchEntity> loadAllSync();

    LiveData<List<MyMatchEntity>> loadPartial(int offset, int limit);

    List<MyMatchEntity> loadPartialSync(int offset, int limit);

    MyMatchEntity loadSync(int id);
}
