package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class RouteDeleteAllAdapter extends t1.w_2 {
   public RouteDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String b() {
      // Removes every Route row; there is no WHERE clause and nothing to bind.
      return "DELETE FROM Route";
   }
}
