/*
 * Binds one Shape point into a five-column INSERT OR REPLACE that ShapeDaoImpl.insert runs for
 * each list element; a point clashing on a unique key overwrites the stored one.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Shape;

public final class ShapeInsertAdapter extends androidx.room.EntityInsertionAdapter {
   public ShapeInsertAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `Shape` (`ShapeId`,`ShapePtLat`,`ShapePtLon`,`ShapePtSequence`,`ShapeDistTraveled`) VALUES (?,?,?,?,?)";
   }

   @Override
   public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      Shape entity = (Shape)item;
      if (entity.getShapeId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getShapeId());
      }

      // The coordinates take positions 2 and 3.
      statement.bindDouble(2, entity.getShapePtLat());
      statement.bindDouble(3, entity.getShapePtLon());
      // Sequence and distance go in as integers at positions 4 and 5 through bindLong, with no
      // null check.
      statement.bindLong(4, entity.getShapePtSequence());
      statement.bindLong(5, entity.getShapeDistTraveled());
   }
}
