/*
 * Declares read queries for MyCourseEntity rows on top of BaseDao: each read comes in a form
 * returning LiveData and a form returning values directly, and the paged variants take a page size
 * and an offset.
 */
package ir.cylabex.app.model.db.course;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface MyCourseDao extends BaseDao<MyCourseEntity> {
    LiveData<List<MyCourseEntity>> loadAll();

    LiveData<MyCourseEntity> load(int courseId);

    List<MyCourseEntity> loadAllSync();

    MyCourseEntity loadSync(int courseId);

    LiveData<List<MyCourseEntity>> loadPartial(int pageSize, int offset);

    List<MyCourseEntity> loadPartialSync(int pageSize, int offset);
}
