/*
 * Keeps the Frequency table: bulk insert, full clear, delete by trip ids, and queryMap, which
 * joins Frequency through Trip to Route. Insert goes through the shared insert adapter and clear
 * through a pooled delete statement, while delete and queryMap build their SQL on each call with
 * one placeholder per trip id. queryMap walks rows ordered by StartTime and groups them into a
 * LinkedHashMap keyed by Route, so both map order and list order follow start time. Every method
 * checks that it is off the main thread before touching the database.
 */
package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Frequency;
import transit.gtfs.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Frequency DAO; writes bracket their statement between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only if
 * nothing throws.
 */
public final class FrequencyDaoImpl implements FrequencyDao {
   /**
    * Held as the base RoomDatabase type and used for the thread check, transactions, statement
    * compiling and queries.
    */
   public final androidx.room.RoomDatabase __db;
   /**
    * Built once in the constructor; insert runs every list element through it.
    */
   public final FrequencyInsertAdapter __insertAdapterOfFrequency;
   /**
    * Lends out one pooled statement per clear call, and clear hands it back in finally.
    */
   public final FrequencyDeleteAllAdapter __deleteAllAdapterOfFrequency;

   public FrequencyDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfFrequency = new FrequencyInsertAdapter(__db);
      this.__deleteAllAdapterOfFrequency = new FrequencyDeleteAllAdapter(__db);
   }

   /**
    * The whole list goes through one call to insert inside try, so a throw on any element skips setTransactionSuccessful()
    * while endTransaction() still runs.
    */
   @Override
   public void insert(final List<Frequency> frequency) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__insertAdapterOfFrequency.insert(frequency);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void clear() {
      this.__db.assertNotMainThread();
      // Fetched before beginTransaction() and handed back after endTransaction() in finally, so it is returned even if executeUpdateDelete()
      // throws.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__deleteAllAdapterOfFrequency.acquire();
      this.__db.beginTransaction();

      try {
         // Removes every Frequency row, whatever trip it belongs to.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__deleteAllAdapterOfFrequency.release(_stmt);
      }

   }

   /**
    * Compiles a new statement on each call, because the SQL text depends on how many ids are
    * given; this statement is not pooled.
    */
   @Override
   public void delete(List<String> tripIds) {
      this.__db.assertNotMainThread();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM Frequency WHERE TripId IN (");
      // Appends one ? per id, so for ["a","b"] the SQL becomes DELETE FROM Frequency WHERE TripId
      // IN (?,?); an empty list adds no placeholders.
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, tripIds.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;

      // Null elements go through bindNull, so bindString is never given null.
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

   /**
    * idsTrip is a raw List, and each element is cast to String while binding, so a non-String
    * element throws ClassCastException before the query runs.
    */
   @Override
   public LinkedHashMap queryMap(List idsTrip) {
      StringBuilder _stringBuilder = new StringBuilder();
      // The inner joins drop any frequency whose trip, or whose trip's route, has no row. Only r.*
      // and fr.* are selected, so no Trip column reaches the cursor.
      _stringBuilder.append("SELECT r.*, fr.* FROM Frequency fr INNER JOIN Trip t ON t.Id = fr.TripId INNER JOIN Route r ON r.Id = t.RouteId WHERE fr.TripId IN(");
      int _inputSize = idsTrip.size();
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ORDER BY fr.StartTime");
      String _sql = _stringBuilder.toString();
      // There is one argument per id, so an empty list gives an argCount of 0.
      int _argCount = 0 + _inputSize;
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      for(String _item : (List<String>)idsTrip) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);

      LinkedHashMap _frequenciesByRoute;
      try {
         // Id, AgencyId and the next five names come from r.*, while the frequency's own key is
         // read from _id, so the two id columns do not collide.
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         int _cursorIndexOfAgencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "AgencyId");
         int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShortName");
         int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
         int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Color");
         int _cursorIndexOfTextColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TextColor");
         int _cursorIndexOfLongName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LongName");
         int _cursorIndexOfId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         int _cursorIndexOfTripId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TripId");
         int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
         int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
         int _cursorIndexOfHeadwaySecs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "HeadwaySecs");
         // Insertion order is kept. Because rows arrive ordered by StartTime, routes appear in the
         // order of their earliest start and each list stays in StartTime order. Example: rows
         // (R1, t1), (R2, t2), (R1, t3) with t1 < t2 < t3 give R1 -> [t1, t3] first, then R2 ->
         // [t2].
         LinkedHashMap<Route, List<Frequency>> _result = new LinkedHashMap<>();

         // Each row is grouped under its route; rows with no frequency columns leave the route's list as it is.
         List _tmpList;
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

            Route _key = new Route(_tmpId, _tmpAgencyId, _tmpShortName, _tmpType, _tmpColor, _tmpTextColor, _tmpLongName);
            // Grouping depends on Route's equals and hashCode: two rows share one list only when
            // their Route objects are equal.
            if (_result.containsKey(_key)) {
               _tmpList = (List)_result.get(_key);
            } else {
               ArrayList _newList = new ArrayList();
               _result.put(_key, _newList);
               _tmpList = _newList;
            }

            if (!_cursor.isNull(_cursorIndexOfId_1) || !_cursor.isNull(_cursorIndexOfTripId) || !_cursor.isNull(_cursorIndexOfStartTime) || !_cursor.isNull(_cursorIndexOfEndTime) || !_cursor.isNull(_cursorIndexOfHeadwaySecs)) {
               int _tmp_id = _cursor.getInt(_cursorIndexOfId_1);
               String _tmpTripId;
               if (_cursor.isNull(_cursorIndexOfTripId)) {
                  _tmpTripId = null;
               } else {
                  _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
               }

               String _tmpStartTime;
               if (_cursor.isNull(_cursorIndexOfStartTime)) {
                  _tmpStartTime = null;
               } else {
                  _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
               }

               String _tmpEndTime;
               if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmpEndTime = null;
               } else {
                  _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
               }

               // HeadwaySecs is read with getInt and no null check, unlike the three string fields
               // above it.
               int _tmpHeadwaySecs = _cursor.getInt(_cursorIndexOfHeadwaySecs);
               Frequency _item_1 = new Frequency(_tmp_id, _tmpTripId, _tmpStartTime, _tmpEndTime, _tmpHeadwaySecs);
               _tmpList.add(_item_1);
            }
         }

         _frequenciesByRoute = _result;
      } finally {
         // Runs even if mapping a row throws, so the cursor is always closed and the query handed
         // back.
         _cursor.close();
         _statement.release();
      }

      // When no rows match, the result is an empty map, not null.
      return _frequenciesByRoute;
   }

}
