package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Shape;

public final class ShapeInsertAdapter extends t1.d_2 {
   public ShapeInsertAdapter(LVODatabase db) {
      super(db, 1);
   }

   @Override
   public String b() {
      // INSERT OR REPLACE overwrites a point whose key clashes instead of failing.
      return "INSERT OR REPLACE INTO `Shape` (`ShapeId`,`ShapePtLat`,`ShapePtLon`,`ShapePtSequence`,`ShapeDistTraveled`) VALUES (?,?,?,?,?)";
   }

   @Override
   public void d(x1.f_2 statement, Object item) {
      Shape entity = (Shape)item;
      if (entity.getShapeId() == null) {
         statement.X(1);
      } else {
         statement.v(1, entity.getShapeId());
      }

      // Here the column position is the second argument, the reverse of the v and w calls; the
      // coordinates take positions 2 and 3.
      statement.W(entity.getShapePtLat(), 2);
      statement.W(entity.getShapePtLon(), 3);
      statement.w(4, entity.getShapePtSequence());
      statement.w(5, entity.getShapeDistTraveled());
   }
}
