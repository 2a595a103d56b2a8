/*
 * Supplies a pooled statement that removes every row of the Combo table, with no filter.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class ComboDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
   public ComboDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Combo";
   }
}
