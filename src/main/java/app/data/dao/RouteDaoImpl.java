/*
 * Reads and writes Route rows through Room: insert, full and filtered deletes, lookup by short
 * name, and lookup by trip ids through a join with Trip. Fixed SQL goes through pooled statement
 * adapters built once in the constructor; each is acquired before use and released in a finally
 * block. Reads acquire a RoomSQLiteQuery and map each cursor row, column by column, into a Route,
 * turning SQL NULL into Java null; they close the cursor and release the query in finally. Every
 * method calls assertNotMainThread before touching the database, so callers must stay off the main
 * thread.
 */
package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Route DAO: each write brackets its statement between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only when
 * the statement completes without throwing.
 */
public final class RouteDaoImpl implements RouteDao {
   /**
    * Held as the base RoomDatabase type and used for thread checks, transactions and queries.
    */
   public final androidx.room.RoomDatabase __db;
   /**
    * The four adapters are built once in the constructor, and each lends out its compiled
    * statement per call, so every acquire below is paired with a release.
    */
   public final RouteInsertAdapter __insertAdapterOfRoute;
   public final RouteDeleteAllAdapter __deleteAllAdapterOfRoute;
   public final RouteDeleteByShortNameAdapter __deleteByShortNameAdapterOfRoute;
   public final RouteDeleteByIdAdapter __deleteByIdAdapterOfRoute;

   public RouteDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfRoute = new RouteInsertAdapter(__db);
      this.__deleteAllAdapterOfRoute = new RouteDeleteAllAdapter(__db);
      this.__deleteByShortNameAdapterOfRoute = new RouteDeleteByShortNameAdapter(__db);
      this.__deleteByIdAdapterOfRoute = new RouteDeleteByIdAdapter(__db);
   }

   /**
    * An empty array still reaches setTransactionSuccessful() with nothing written; a null array throws in the for-each
    * before setTransactionSuccessful().
    */
   @Override
   public void insertAll(final Route... items) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // One statement serves every item: bind rebinds all seven positions each time, so nothing
         // carries over from the previous route.
         androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__insertAdapterOfRoute.acquire();
         try {
            for (Route _item : items) {
               this.__insertAdapterOfRoute.bind(_stmt, _item);
               // With INSERT OR REPLACE, an item that clashes with a stored row on a unique key
               // replaces that row instead of failing, so inserting a route again with the same
               // key leaves a single row.
               _stmt.executeInsert();
            }
         } finally {
            // Handed back in finally, before setTransactionSuccessful(), so it is returned even when a row throws.
            this.__insertAdapterOfRoute.release(_stmt);
         }
         // Reached only after every item is inserted; otherwise endTransaction rolls back every
         // row written by this call.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void clear() {
      this.__db.assertNotMainThread();
      // The statement is fetched before beginTransaction() and handed back after endTransaction() in finally, so it is
      // returned even when executeUpdateDelete() throws.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__deleteAllAdapterOfRoute.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__deleteAllAdapterOfRoute.release(_stmt);
      }

   }

   /**
    * Removes every route with that short name, not just the first. A null argument binds NULL,
    * which never satisfies =, so nothing is removed.
    */
   @Override
   public void deleteByShortName(String shortName) {
      this.__db.assertNotMainThread();
      // The short name is bound before beginTransaction(), so the beginTransaction() to endTransaction() bracket wraps only executeUpdateDelete().
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__deleteByShortNameAdapterOfRoute.acquire();
      if (shortName == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, shortName);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__deleteByShortNameAdapterOfRoute.release(_stmt);
      }

   }

   @Override
   public void deleteById(String id) {
      this.__db.assertNotMainThread();
      // Bound before beginTransaction(); the Id comparison is exact, so only a route with that Id is removed.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__deleteByIdAdapterOfRoute.acquire();
      // As in deleteByShortName, a null id binds NULL and deletes no row.
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__deleteByIdAdapterOfRoute.release(_stmt);
      }

   }

   /**
    * Returns the first matching row, or null when there is none or the argument is null. The query
    * has no ORDER BY, so when several routes share a short name, which one comes back first is not
    * fixed.
    */
   @Override
   public Route findByShortName(String shortName) {
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Route WHERE ShortName = ?", 1);
      int _argIndex = 1;
      if (shortName == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, shortName);
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);

      Route _result;
      try {
         // Indexes are resolved by column name once per query, and getColumnIndexOrThrow throws if
         // the result lacks a named column.
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         int _cursorIndexOfAgencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "AgencyId");
         int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShortName");
         int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
         int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Color");
         int _cursorIndexOfTextColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TextColor");
         int _cursorIndexOfLongName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LongName");
         Route _item;
         if (_cursor.moveToFirst()) {
            String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
            }

            String _tmpAgencyId;
            if (_cursor.isNull(_cursorIndexOfAgencyId)) {
               _tmpAgencyId = null;
            } else {
               _tmpAgencyId = _cursor.getString(_cursorIndexOfAgencyId);
            }

            String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
               _tmpShortName = null;
            } else {
               _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }

            String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _cursor.getString(_cursorIndexOfType);
            }

            String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
               _tmpColor = null;
            } else {
               _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }

            String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
               _tmpTextColor = null;
            } else {
               _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }

            String _tmpLongName;
            if (_cursor.isNull(_cursorIndexOfLongName)) {
               _tmpLongName = null;
            } else {
               _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
            }

            _item = new Route(_tmpId, _tmpAgencyId, _tmpShortName, _tmpType, _tmpColor, _tmpTextColor, _tmpLongName);
         } else {
            _item = null;
         }

         _result = _item;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns one route per matching trip, with no ORDER BY. There is no DISTINCT, so two trip ids
    * on the same route yield that route twice, and ids with no Trip row or no matching Route add
    * nothing.
    */
   @Override
   public ArrayList findByTrips(List tripIds) {
      StringBuilder _stringBuilder = new StringBuilder();
      // The newlines and spaces become part of the SQL text; SQLite ignores them.
      _stringBuilder.append("\n");
      _stringBuilder.append("            SELECT r.* FROM Trip t \n");
      _stringBuilder.append("            INNER JOIN Route r ON r.Id = t.RouteId\n");
      _stringBuilder.append("            WHERE t.Id IN(");
      int _inputSize = tripIds.size();
      // Appends one ? per id, separated by commas: 3 ids give IN(?,?,?) and an argCount of 3,
      // while an empty list adds no placeholder.
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")\n");
      _stringBuilder.append("        ");
      String _sql = _stringBuilder.toString();
      int _argCount = 0 + _inputSize;
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      // Binds ids in list order, starting at index 1. Because of the unchecked cast, a non-String
      // element throws ClassCastException here.
      for(String _item : (List<String>)tripIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);

      ArrayList _routes;
      try {
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         int _cursorIndexOfAgencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "AgencyId");
         int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShortName");
         int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
         int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Color");
         int _cursorIndexOfTextColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TextColor");
         int _cursorIndexOfLongName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LongName");
         // Sized to the cursor's row count, so the list never has to grow inside the loop.
         ArrayList<Route> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
            }

            String _tmpAgencyId;
            if (_cursor.isNull(_cursorIndexOfAgencyId)) {
               _tmpAgencyId = null;
            } else {
               _tmpAgencyId = _cursor.getString(_cursorIndexOfAgencyId);
            }

            String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
               _tmpShortName = null;
            } else {
               _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }

            String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _cursor.getString(_cursorIndexOfType);
            }

            String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
               _tmpColor = null;
            } else {
               _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }

            String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
               _tmpTextColor = null;
            } else {
               _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }

            String _tmpLongName;
            if (_cursor.isNull(_cursorIndexOfLongName)) {
               _tmpLongName = null;
            } else {
               _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
            }

            Route _item_1 = new Route(_tmpId, _tmpAgencyId, _tmpShortName, _tmpType, _tmpColor, _tmpTextColor, _tmpLongName);
            _result.add(_item_1);
         }

         _routes = _result;
      } finally {
         // Runs even when mapping throws, so the cursor is closed and the query handed back.
         _cursor.close();
         _statement.release();
      }

      return _routes;
   }
}
