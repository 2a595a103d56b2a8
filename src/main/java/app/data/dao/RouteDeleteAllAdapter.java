/*
 * Supplies the pooled statement that RouteDaoImpl.clear runs to empty the Route table.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class RouteDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
   public RouteDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Route";
   }
}
