/*
 * Ties BaseDao's insert, insertAll, delete and update to BookReadTimeEntity rows.
 */
package ir.cylabex.app.model.db.bookreadtime;

import ir.cylabex.app.model.db.base.BaseDao;

public interface BookReadTimeDao extends BaseDao<BookReadTimeEntity> {
}
