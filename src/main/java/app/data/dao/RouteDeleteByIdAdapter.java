/*
 * Supplies the pooled statement that RouteDaoImpl.deleteById binds with one Id to remove the
 * matching route.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class RouteDeleteByIdAdapter extends androidx.room.SharedSQLiteStatement {
   public RouteDeleteByIdAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Route WHERE Id = ?";
   }
}
