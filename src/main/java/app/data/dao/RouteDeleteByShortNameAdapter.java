/*
 * Supplies the pooled statement that RouteDaoImpl.deleteByShortName binds with one short name;
 * every route with that name is removed.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class RouteDeleteByShortNameAdapter extends androidx.room.SharedSQLiteStatement {
   public RouteDeleteByShortNameAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Route WHERE ShortName = ?";
   }
}
