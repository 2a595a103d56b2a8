/*
 * Saves, clears, deletes and queries StopTime rows on one shared database. save bulk-inserts
 * through the replace adapter in one transaction, and clear runs a shared delete-all statement.
 * remove and search build SQL whose placeholder count follows their collection's size, so they
 * compile on each call. findByRoute and search map cursor rows into StopTime objects the same way
 * and order them by StopSequence. Every method asserts it is not on the main thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import br.com.mivovo.onibus.LVODatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import transit.gtfs.StopTime;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StopTimeDaoImpl implements StopTimeDao {
  public final RoomDatabase __db;

  // Cached INSERT OR REPLACE adapter; save is its only user.
  public final StopTimeInsertAdapter __stopTimeInsertAdapter;

  // Shared delete-all statement; clear acquires it and releases it after the transaction ends.
  public final StopTimeDeleteAllQuery __stopTimeDeleteAllQuery;

  public StopTimeDaoImpl(final LVODatabase database) {
    this.__db = database;
    this.__stopTimeInsertAdapter = new StopTimeInsertAdapter(database);
    this.__stopTimeDeleteAllQuery = new StopTimeDeleteAllQuery(database);
  }

  @Override
  public void clear() {
    this.__db.assertNotMainThread();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__stopTimeDeleteAllQuery.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__stopTimeDeleteAllQuery.release(_stmt);
    }
  }

  @Override
  public void save(final List<StopTime> stopTimes) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // All rows go in one transaction: a failure on any row leaves the table unchanged, and rows
      // clashing on a key replace the old ones.
      this.__stopTimeInsertAdapter.insert(stopTimes);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ArrayList<StopTime> findByRoute(final String rota) {
    // The inner join on Stop keeps only stop times whose stop exists, and the Trip join limits
    // them to trips of the given route; rows from different trips interleave by StopSequence.
    final String _sql = "SELECT st.* FROM StopTime st INNER JOIN Trip t ON t.Id = st.TripId INNER JOIN Stop s ON s.StopId = st.StopId WHERE t.RouteId = ? ORDER BY st.StopSequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null route binds NULL and so matches no trip.
    if (rota == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rota);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are found by name once per query; a missing one throws before any row is read.
      final int _cursorIndexOfTripId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TripId");
      final int _cursorIndexOfStopId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopId");
      final int _cursorIndexOfArrivalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ArrivalTime");
      final int _cursorIndexOfDepartureTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureTime");
      final int _cursorIndexOfShapeDistTraveled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapeDistTraveled");
      final int _cursorIndexOfStopSequence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopSequence");
      final int _cursorIndexOfStopHeadsign = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopHeadsign");
      final ArrayList<StopTime> _result = new ArrayList<StopTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpTripId;
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _tmpTripId = null;
        } else {
          _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        }
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        final String _tmpArrivalTime;
        if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
          _tmpArrivalTime = null;
        } else {
          _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
        }
        final String _tmpDepartureTime;
        if (_cursor.isNull(_cursorIndexOfDepartureTime)) {
          _tmpDepartureTime = null;
        } else {
          _tmpDepartureTime = _cursor.getString(_cursorIndexOfDepartureTime);
        }
        // ShapeDistTraveled and StopSequence are read as ints with no null check because StopTime
        // takes them as primitives.
        final int _tmpShapeDistTraveled;
        _tmpShapeDistTraveled = _cursor.getInt(_cursorIndexOfShapeDistTraveled);
        final int _tmpStopSequence;
        _tmpStopSequence = _cursor.getInt(_cursorIndexOfStopSequence);
        final String _tmpStopHeadsign;
        if (_cursor.isNull(_cursorIndexOfStopHeadsign)) {
          _tmpStopHeadsign = null;
        } else {
          _tmpStopHeadsign = _cursor.getString(_cursorIndexOfStopHeadsign);
        }
        // Argument order must match StopTime's constructor: trip, stop, arrival, departure,
        // distance, sequence, headsign.
        _result.add(new StopTime(_tmpTripId,_tmpStopId,_tmpArrivalTime,_tmpDepartureTime,_tmpShapeDistTraveled,_tmpStopSequence,_tmpStopHeadsign));
      }
      return _result;
    } finally {
      // Both cleanups run even if mapping throws; the released query goes back to Room's pool and
      // must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void remove(final List<String> tripIds) {
    this.__db.assertNotMainThread();
    // The IN list is sized to tripIds, so the SQL is rebuilt and compiled on every call; for two
    // ids it reads DELETE FROM StopTime WHERE TripId IN (?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM StopTime WHERE TripId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, tripIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // Ids bind from index 1 in list order; a null id binds NULL, which IN never matches, so it
    // deletes nothing.
    int _argIndex = 1;
    for (final String _item : tripIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens outside the transaction; only the delete itself runs inside it.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ArrayList<StopTime> search(final String parada, final Set<String> linhas) {
    // The ShortName placeholders come before the stop placeholder in the SQL, so they are bound
    // first.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT DISTINCT st.* FROM StopTime st INNER JOIN Trip t ON t.Id = st.TripId INNER JOIN Route r ON r.Id = t.RouteId WHERE r.ShortName IN (");
    // An empty set leaves IN () with no values, which SQLite matches against nothing, so the list
    // comes back empty.
    final int _inputSize = linhas.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and st.StopId = ? ORDER BY st.StopSequence");
    final String _sql = _stringBuilder.toString();
    // One argument per line plus one for the stop: for three lines the count is 4, the lines take
    // indices 1 to 3 and the stop takes 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The set's iteration order decides which placeholder gets which line; IN ignores order, so
    // any order gives the same rows.
    for (final String _item : linhas) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Resetting the index to 1 + size places the stop after the last line, matching the trailing
    // st.StopId = ? in the SQL.
    _argIndex = 1 + _inputSize;
    if (parada == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parada);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TripId");
      final int _cursorIndexOfStopId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopId");
      final int _cursorIndexOfArrivalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ArrivalTime");
      final int _cursorIndexOfDepartureTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureTime");
      final int _cursorIndexOfShapeDistTraveled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapeDistTraveled");
      final int _cursorIndexOfStopSequence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopSequence");
      final int _cursorIndexOfStopHeadsign = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopHeadsign");
      final ArrayList<StopTime> _result = new ArrayList<StopTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpTripId;
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _tmpTripId = null;
        } else {
          _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        }
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        final String _tmpArrivalTime;
        if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
          _tmpArrivalTime = null;
        } else {
          _tmpArrivalTime = _cursor.getString(_cursorIndexOfArrivalTime);
        }
        final String _tmpDepartureTime;
        if (_cursor.isNull(_cursorIndexOfDepartureTime)) {
          _tmpDepartureTime = null;
        } else {
          _tmpDepartureTime = _cursor.getString(_cursorIndexOfDepartureTime);
        }
        final int _tmpShapeDistTraveled;
        _tmpShapeDistTraveled = _cursor.getInt(_cursorIndexOfShapeDistTraveled);
        final int _tmpStopSequence;
        _tmpStopSequence = _cursor.getInt(_cursorIndexOfStopSequence);
        final String _tmpStopHeadsign;
        if (_cursor.isNull(_cursorIndexOfStopHeadsign)) {
          _tmpStopHeadsign = null;
        } else {
          _tmpStopHeadsign = _cursor.getString(_cursorIndexOfStopHeadsign);
        }
        _result.add(new StopTime(_tmpTripId,_tmpStopId,_tmpArrivalTime,_tmpDepartureTime,_tmpShapeDistTraveled,_tmpStopSequence,_tmpStopHeadsign));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
