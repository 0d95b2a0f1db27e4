/*
 * Declares lookups of MyBookEntity rows by id, in full or paged, each offered both as LiveData
 * that updates when the data changes and as a direct synchronous call.
 */
package ir.cylabex.app.model.db.mybook;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface MyBookDao extends BaseDao<MyBookEntity> {

    LiveData<MyBookEntity> load(int id);

    LiveData<List<MyBookEntity>> loadAll();

    LiveData<List<MyBookEntity>> loadPartial(int offset, int limit);

    List<MyBookEntity> loadPartialSync(int offset, int limit);

    List<MyBookEntity> loadAllSync();

    MyBookEntity loadSync(int id);

}
