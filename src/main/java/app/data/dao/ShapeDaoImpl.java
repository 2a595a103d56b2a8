/*
 * Stores route shape points and reads them back for one route by joining Shape with Trip on
 * ShapeId. Each write wraps one statement in a transaction that commits only if the statement
 * completes. Insert goes through the shared insert adapter and deleteAll through a pooled
 * statement, while delete compiles its SQL on each call because the number of placeholders depends
 * on the list size. findByRoute returns points ordered so that each shape's points are contiguous
 * and in sequence order. Every method refuses to run on the main thread.
 */
package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Shape;

import java.util.ArrayList;
import java.util.List;

public final class ShapeDaoImpl implements ShapeDao {
   public final androidx.room.RoomDatabase __db;
   /**
    * Both adapters are built once in the constructor and shared by every call.
    */
   public final ShapeInsertAdapter __insertAdapterOfShape;
   public final ShapeDeleteAllAdapter __deleteAllAdapterOfShape;

   public ShapeDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfShape = new ShapeInsertAdapter(__db);
      this.__deleteAllAdapterOfShape = new ShapeDeleteAllAdapter(__db);
   }

   /**
    * The whole list goes through one call to insert; a throw on any point skips setTransactionSuccessful() while endTransaction() still
    * runs in finally.
    */
   @Override
   public void insert(final List<Shape> shapes) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__insertAdapterOfShape.insert(shapes);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteAll() {
      this.__db.assertNotMainThread();
      // Acquired before the transaction and released after endTransaction in finally, so the
      // pooled statement is returned even when the delete throws.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__deleteAllAdapterOfShape.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__deleteAllAdapterOfShape.release(_stmt);
      }

   }

   /**
    * DISTINCT keeps each point once even when several trips of the route use its shape: two trips
    * on shape S give each point of S once, not twice. The ORDER BY puts each shape's points
    * together, in ShapePtSequence order.
    */
   @Override
   public ArrayList findByRoute(String routeId) {
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT s.* FROM Shape s INNER JOIN Trip t ON t.ShapeId = s.ShapeId WHERE t.RouteId = ? ORDER BY s.ShapeId, s.ShapePtSequence", 1);
      int _argIndex = 1;
      if (routeId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, routeId);
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);

      ArrayList _shapes;
      try {
         int _cursorIndexOfShapeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapeId");
         int _cursorIndexOfShapePtLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapePtLat");
         int _cursorIndexOfShapePtLon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapePtLon");
         int _cursorIndexOfShapePtSequence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapePtSequence");
         int _cursorIndexOfShapeDistTraveled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapeDistTraveled");
         ArrayList<Shape> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpShapeId;
            if (_cursor.isNull(_cursorIndexOfShapeId)) {
               _tmpShapeId = null;
            } else {
               _tmpShapeId = _cursor.getString(_cursorIndexOfShapeId);
            }

            // Latitude, longitude, sequence and distance are read with no null checks, unlike
            // ShapeId.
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
         _statement.release();
      }

      return _shapes;
   }

   /**
    * Removes every shape used by any listed trip, including shapes that trips outside the list
    * still share. The subquery reads Trip, so this must run while those Trip rows still exist;
    * once they are deleted, it matches nothing.
    */
   @Override
   public void delete(List<String> tripIds) {
      this.__db.assertNotMainThread();
      StringBuilder _stringBuilder = new StringBuilder();
      // For ids a and b, the SQL becomes DELETE FROM Shape WHERE ShapeId IN (SELECT t.ShapeId FROM
      // Trip t WHERE t.Id IN (?,?)).
      _stringBuilder.append("DELETE FROM Shape WHERE ShapeId IN (SELECT t.ShapeId FROM Trip t WHERE t.Id IN (");
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, tripIds.size());
      _stringBuilder.append("))");
      String _sql = _stringBuilder.toString();
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;

      for(String _item : tripIds) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      // Binding finishes before the transaction begins, so only the delete runs inside it.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
