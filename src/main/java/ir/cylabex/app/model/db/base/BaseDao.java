/*
 * Generic Room write operations that entity DAOs inherit; both inserts use REPLACE, so a clashing
 * primary key overwrites the stored row instead of failing.
 */
package ir.cylabex.app.model.db.base;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends T> item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T item);

    @Update
    void update(T item);

    @Delete
    void delete(T item);
}
