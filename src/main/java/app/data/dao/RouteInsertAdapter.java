/*
 * Binds one Route into a seven-column INSERT OR REPLACE. RouteDaoImpl.insertAll acquires its
 * statement once, then calls bind and executes for each item, so bind has to set all seven
 * positions on every call or values would leak between routes.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Route;

public final class RouteInsertAdapter extends androidx.room.EntityInsertionAdapter {
   public RouteInsertAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      // OR REPLACE means a route that clashes on a unique key overwrites the stored row, so
      // importing the same route again updates it instead of throwing.
      return "INSERT OR REPLACE INTO `Route` (`Id`,`AgencyId`,`ShortName`,`Type`,`Color`,`TextColor`,`LongName`) VALUES (?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      // The cast throws ClassCastException if anything other than a Route is passed.
      Route entity = (Route)item;
      // Each nullable field is checked first so bindString is never given null; the positions follow the
      // column list above.
      if (entity.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getId());
      }

      if (entity.getAgencyId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getAgencyId());
      }

      if (entity.getShortName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getShortName());
      }

      if (entity.getType() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getType());
      }

      if (entity.getColor() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.getColor());
      }

      if (entity.getTextColor() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getTextColor());
      }

      if (entity.getLongName() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.getLongName());
      }

   }
}
