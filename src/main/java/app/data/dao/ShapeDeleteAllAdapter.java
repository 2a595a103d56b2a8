package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class ShapeDeleteAllAdapter extends t1.w_2 {
   public ShapeDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String b() {
      // Removes every Shape point; the statement takes no parameters.
      return "DELETE FROM Shape";
   }
}
