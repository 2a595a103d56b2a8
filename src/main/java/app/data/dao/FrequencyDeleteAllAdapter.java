/*
 * Supplies the pooled statement that FrequencyDaoImpl.clear runs to remove every Frequency row.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class FrequencyDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
   public FrequencyDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Frequency";
   }
}
