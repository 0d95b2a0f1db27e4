/*
 * Ties BaseDao's generic writes to BookStateEntity rows in bookState.
 */
package ir.cylabex.app.model.db.bookstate;

import ir.cylabex.app.model.db.base.BaseDao;

public interface BookStateDao extends BaseDao<BookStateEntity> {
}
