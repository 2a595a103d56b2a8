package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class ComboDeleteAllAdapter extends t1.w_2 {
   public ComboDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String b() {
      // Removes every Combo row; nothing is bound before it runs.
      return "DELETE FROM Combo";
   }
}
