/*
 * Declares loading every myLecture row as LiveData, on top of BaseDao's insert, update and delete.
 */
package ir.cylabex.app.model.db.mylecture;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface MyLectureDao extends BaseDao<MyLectureEntity> {

    LiveData<List<MyLectureEntity>> loadAll();
}
