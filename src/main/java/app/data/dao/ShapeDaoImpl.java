package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Shape;

import java.util.ArrayList;
import java.util.List;

public final class ShapeDaoImpl implements EventDao {
   public final t1.r_2 __db;
   public final ShapeInsertAdapter __insertAdapterOfShape;
   public final ShapeDeleteAllAdapter __deleteAllAdapterOfShape;

   public ShapeDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfShape = new ShapeInsertAdapter(__db);
      this.__deleteAllAdapterOfShape = new ShapeDeleteAllAdapter(__db);
   }

   /**
    * The whole list goes through one call to e; a throw on any point skips p() while k() still
    * runs in finally.
    */
   @Override
   public void insert(final List<Shape> shapes) {
      this.__db.b();
      this.__db.c();

      try {
         this.__insertAdapterOfShape.e(shapes);
         this.__db.p();
      } finally {
         this.__db.k();
      }

   }

   @Override
   public void clear() {
      this.__db.b();
      x1.f_2 _stmt = this.__deleteAllAdapterOfShape.a();
      this.__db.c();

      try {
         _stmt.E();
         this.__db.p();
      } finally {
         this.__db.k();
         this.__deleteAllAdapterOfShape.c(_stmt);
      }

   }

   @Override
   public ArrayList findByKey(String routeId) {
      // DISTINCT drops the repeats the join makes when several trips of the route share a shape.
      // Ordering by ShapeId, then ShapePtSequence, keeps each shape's points together and in
      // sequence order.
      t1.t_2 _lvosqlite_db_statement = t1.t_2.c(1, "SELECT DISTINCT s.* FROM Shape s INNER JOIN Trip t ON t.ShapeId = s.ShapeId WHERE t.RouteId = ? ORDER BY s.ShapeId, s.ShapePtSequence");
      int _argIndex = 1;
      if (routeId == null) {
         _lvosqlite_db_statement.X(_argIndex);
      } else {
         _lvosqlite_db_statement.v(_argIndex, routeId);
      }

      this.__db.b();
      Cursor _cursor = h0.a_2.l(this.__db, _lvosqlite_db_statement);

      ArrayList _shapes;
      try {
         int _cursorIndexOfShapeId = b0.b_2.m(_cursor, "ShapeId");
         int _cursorIndexOfShapePtLat = b0.b_2.m(_cursor, "ShapePtLat");
         int _cursorIndexOfShapePtLon = b0.b_2.m(_cursor, "ShapePtLon");
         int _cursorIndexOfShapePtSequence = b0.b_2.m(_cursor, "ShapePtSequence");
         int _cursorIndexOfShapeDistTraveled = b0.b_2.m(_cursor, "ShapeDistTraveled");
         // No matching trips gives an empty list, not null.
         ArrayList<Shape> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpShapeId;
            if (_cursor.isNull(_cursorIndexOfShapeId)) {
               _tmpShapeId = null;
            } else {
               _tmpShapeId = _cursor.getString(_cursorIndexOfShapeId);
            }

            double _tmpShapePtLat = _cursor.getDouble(_cursorIndexOfShapePtLat);
            double _tmpShapePtLon = _cursor.getDouble(_cursorIndexOfShapePtLon);
            int _tmpShapePtSequence = _cursor.getInt(_cursorIndexOfShapePtSequence);
            int _tmpShapeDistTraveled = _cursor.getInt(_cursorIndexOfShapeDistTraveled);
            Shape _item = new Shape(_tmpShapeId, _tmpShapePtLat, _tmpShapePtLon, _tmpShapePtSequence, _tmpShapeDistTraveled);
            _result.add(_item);
         }

         _shapes = _result;
      } finally {
         _cursor.close();
         _lvosqlite_db_statement.f();
      }

      return _shapes;
   }

   @Override
   public void delete(List<String> tripIds) {
      this.__db.b();
      StringBuilder _stringBuilder = new StringBuilder();
      // Removes every point of each shape referenced by the listed trips, including shapes that
      // other trips also use. One placeholder per id: three ids bind positions 1 to 3.
      _stringBuilder.append("DELETE FROM Shape WHERE ShapeId IN (SELECT t.ShapeId FROM Trip t WHERE t.Id IN (");
      a4.k0_2.c(tripIds.size(), _stringBuilder);
      _stringBuilder.append("))");
      String _sql = _stringBuilder.toString();
      x1.f_2 _stmt = this.__db.d(_sql);
      int _argIndex = 1;

      for(String _item : tripIds) {
         if (_item == null) {
            _stmt.X(_argIndex);
         } else {
            _stmt.v(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.__db.c();

      try {
         _stmt.E();
         this.__db.p();
      } finally {
         this.__db.k();
      }

   }
}
