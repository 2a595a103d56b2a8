package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Route;

public final class RouteInsertAdapter extends t1.d_2 {
   public RouteInsertAdapter(LVODatabase db) {
      super(db, 1);
   }

   @Override
   public String b() {
      // INSERT OR REPLACE: a row that clashes on a unique or primary key is deleted and this one
      // written in its place, so reinserting a route overwrites it. The placeholder order fixes
      // bind positions 1 to 7.
      return "INSERT OR REPLACE INTO `Route` (`Id`,`AgencyId`,`ShortName`,`Type`,`Color`,`TextColor`,`LongName`) VALUES (?,?,?,?,?,?,?)";
   }

   @Override
   public void d(x1.f_2 statement, Object item) {
      Route entity = (Route)item;
      // Each nullable field is checked first so v is never given null; the positions follow the
      // column list above.
      if (entity.getId() == null) {
         statement.X(1);
      } else {
         statement.v(1, entity.getId());
      }

      if (entity.getAgencyId() == null) {
         statement.X(2);
      } else {
         statement.v(2, entity.getAgencyId());
      }

      if (entity.getShortName() == null) {
         statement.X(3);
      } else {
         statement.v(3, entity.getShortName());
      }

      if (entity.getType() == null) {
         statement.X(4);
      } else {
         statement.v(4, entity.getType());
      }

      if (entity.getColor() == null) {
         statement.X(5);
      } else {
         statement.v(5, entity.getColor());
      }

      if (entity.getTextColor() == null) {
         statement.X(6);
      } else {
         statement.v(6, entity.getTextColor());
      }

      if (entity.getLongName() == null) {
         statement.X(7);
      } else {
         statement.v(7, entity.getLongName());
      }

   }
}
