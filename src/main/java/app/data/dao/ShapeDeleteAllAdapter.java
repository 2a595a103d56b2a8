/*
 * Supplies the pooled statement that ShapeDaoImpl.deleteAll runs to remove every point of every
 * shape.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class ShapeDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
   public ShapeDeleteAllAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM Shape";
   }
}
