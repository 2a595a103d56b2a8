package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Frequency;
import transit.gtfs.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Frequency DAO; writes bracket their statement between c() and k(), and p() is reached only if
 * nothing throws.
 */
public final class FrequencyDaoImpl implements AttributeRepository {
   public final t1.r_2 __db;
   public final FrequencyInsertAdapter __insertAdapterOfFrequency;
   public final FrequencyDeleteAllAdapter __deleteAllAdapterOfFrequency;

   public FrequencyDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfFrequency = new FrequencyInsertAdapter(__db);
      this.__deleteAllAdapterOfFrequency = new FrequencyDeleteAllAdapter(__db);
   }

   /**
    * The whole list goes through one call to e inside try, so a throw on any element skips p()
    * while k() still runs.
    */
   @Override
   public void insert(final List<Frequency> frequency) {
      this.__db.b();
      this.__db.c();

      try {
         this.__insertAdapterOfFrequency.e(frequency);
         this.__db.p();
      } finally {
         this.__db.k();
      }

   }

   @Override
   public void clear() {
      this.__db.b();
      // Fetched before c() and handed back after k() in finally, so it is returned even if E()
      // throws.
      x1.f_2 _stmt = this.__deleteAllAdapterOfFrequency.a();
      this.__db.c();

      try {
         _stmt.E();
         this.__db.p();
      } finally {
         this.__db.k();
         this.__deleteAllAdapterOfFrequency.c(_stmt);
      }

   }

   @Override
   public void delete(List<String> tripIds) {
      this.__db.b();
      // One id per placeholder: for ids [a, b], positions 1 and 2 are bound, so the IN list text
      // must hold exactly tripIds.size() placeholders.
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM Frequency WHERE TripId IN (");
      a4.k0_2.c(tripIds.size(), _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled from the built SQL on every call, because the placeholder count changes with the
      // list size.
      x1.f_2 _stmt = this.__db.d(_sql);
      int _argIndex = 1;

      // Null elements go through X, so v is never given null.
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

   @Override
   public LinkedHashMap queryMap(List idsTrip) {
      StringBuilder _stringBuilder = new StringBuilder();
      // Rows arrive in StartTime order and LinkedHashMap keeps first-insertion order, so routes
      // are listed by their earliest frequency and each list runs by StartTime.
      _stringBuilder.append("SELECT r.*, fr.* FROM Frequency fr INNER JOIN Trip t ON t.Id = fr.TripId INNER JOIN Route r ON r.Id = t.RouteId WHERE fr.TripId IN(");
      int _inputSize = idsTrip.size();
      a4.k0_2.c(_inputSize, _stringBuilder);
      _stringBuilder.append(") ORDER BY fr.StartTime");
      String _sql = _stringBuilder.toString();
      int _argCount = 0 + _inputSize;
      t1.t_2 _lvosqlite_db_statement = t1.t_2.c(_argCount, _sql);
      int _argIndex = 1;

      for(String _item : (List<String>)idsTrip) {
         if (_item == null) {
            _lvosqlite_db_statement.X(_argIndex);
         } else {
            _lvosqlite_db_statement.v(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.__db.b();
      Cursor _cursor = h0.a_2.l(this.__db, _lvosqlite_db_statement);

      LinkedHashMap _frequenciesByRoute;
      try {
         // The two insert statements share no column name (Route has Id, Frequency has _id), so
         // each lookup by name finds a single column.
         int _cursorIndexOfId = b0.b_2.m(_cursor, "Id");
         int _cursorIndexOfAgencyId = b0.b_2.m(_cursor, "AgencyId");
         int _cursorIndexOfShortName = b0.b_2.m(_cursor, "ShortName");
         int _cursorIndexOfType = b0.b_2.m(_cursor, "Type");
         int _cursorIndexOfColor = b0.b_2.m(_cursor, "Color");
         int _cursorIndexOfTextColor = b0.b_2.m(_cursor, "TextColor");
         int _cursorIndexOfLongName = b0.b_2.m(_cursor, "LongName");
         int _cursorIndexOfId_1 = b0.b_2.m(_cursor, "_id");
         int _cursorIndexOfTripId = b0.b_2.m(_cursor, "TripId");
         int _cursorIndexOfStartTime = b0.b_2.m(_cursor, "StartTime");
         int _cursorIndexOfEndTime = b0.b_2.m(_cursor, "EndTime");
         int _cursorIndexOfHeadwaySecs = b0.b_2.m(_cursor, "HeadwaySecs");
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

            // Each row builds a new Route; rows fall into one group only when containsKey treats
            // those instances as equal.
            Route _key = new Route(_tmpId, _tmpAgencyId, _tmpShortName, _tmpType, _tmpColor, _tmpTextColor, _tmpLongName);
            if (_result.containsKey(_key)) {
               _tmpList = (List)_result.get(_key);
            } else {
               ArrayList _newLvoItem = new ArrayList();
               _result.put(_key, _newLvoItem);
               _tmpList = _newLvoItem;
            }

            // Under the inner joins, fr.TripId equals a trip Id, and = never matches NULL, so
            // TripId is non-null and this branch runs on every row.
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

               int _tmpHeadwaySecs = _cursor.getInt(_cursorIndexOfHeadwaySecs);
               Frequency _item_1 = new Frequency(_tmp_id, _tmpTripId, _tmpStartTime, _tmpEndTime, _tmpHeadwaySecs);
               _tmpList.add(_item_1);
            }
         }

         _frequenciesByRoute = _result;
      } finally {
         _cursor.close();
         _lvosqlite_db_statement.f();
      }

      return _frequenciesByRoute;
   }

}
