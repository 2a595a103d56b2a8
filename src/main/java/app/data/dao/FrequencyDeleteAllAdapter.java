package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class FrequencyDeleteAllAdapter extends t1.w_2 {
   public FrequencyDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String b() {
      // Removes every Frequency row; the statement takes no parameters.
      return "DELETE FROM Frequency";
   }
}
