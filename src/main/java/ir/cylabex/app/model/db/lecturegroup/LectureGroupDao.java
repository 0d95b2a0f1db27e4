/*
 * Adds two LiveData reads of lectureGroup rows to BaseDao's insert, insertAll, delete and update.
 */
package ir.cylabex.app.model.db.lecturegroup;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface LectureGroupDao extends BaseDao<LectureGroupEntity> {

    LiveData<List<LectureGroupEntity>> loadAll();

    LiveData<List<LectureGroupEntity>> loadAllLectureGroupTitles();
}
