/*
 * Stores and reads Stop rows with an insert-or-update path, a route lookup and two delete
 * statements on one shared database. insert first tries INSERT OR IGNORE for the whole list,
 * collects the stops whose insert was ignored, and updates them in place, all inside one outer
 * transaction in which the helper methods' own transactions nest. findByRoute joins StopTime and
 * Trip to list the distinct stops a route visits. Shared delete statements are acquired per call
 * and released after their transaction ends.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import br.com.mivovo.onibus.LVODatabase;
import java.util.List;
import androidx.room.util.DBUtil;
import transit.gtfs.Stop;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StopDaoImpl implements StopDao {
  public final RoomDatabase __db;

  // INSERT OR IGNORE adapter; its per-row ids let insert tell new stops from existing ones.
  public final StopInsertIgnoreAdapter __stopInsertIgnoreAdapter;

  // Used only through acquire, bind and release in updateStops, not through its insert methods.
  public final StopUpdateAdapter __stopUpdateAdapter;

  public final StopDeleteAllQuery __stopDeleteAllQuery;

  public final StopDeleteOrphansQuery __stopDeleteOrphansQuery;

  public StopDaoImpl(final LVODatabase database) {
    this.__db = database;
    this.__stopInsertIgnoreAdapter = new StopInsertIgnoreAdapter(database);
    this.__stopUpdateAdapter = new StopUpdateAdapter(database);
    this.__stopDeleteAllQuery = new StopDeleteAllQuery(database);
    this.__stopDeleteOrphansQuery = new StopDeleteOrphansQuery(database);
  }

  // Empties Stop entirely, unlike deleteOrphans, which keeps stops that are still referenced.
  @Override
  public void clear() {
    this.__db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.__stopDeleteAllQuery.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__stopDeleteAllQuery.release(_stmt);
    }
  }

  @Override
  public void insert(final List<Stop> objList) {
    // The outer transaction makes insert-then-update atomic: the helpers' transactions nest in it,
    // and nothing is committed unless this one is marked successful.
    this.__db.beginTransaction();
    try {
      // The ids line up with objList by position, which the loop below relies on to map each -1
      // back to its stop.
      final List<Long> _ids = insertStopsReturningIds(objList);
      // An id of -1 means the insert was ignored because the stop already exists; those get updated.
      final ArrayList<Stop> stopsToUpdate = new ArrayList<>();
      for (int i = 0, _limit = _ids.size(); i < _limit; i++) {
        if ((_ids.get(i)).longValue() == -1L) {
          final Stop stop = objList.get(i);
          stopsToUpdate.add(stop);
        }
      }
      if (!stopsToUpdate.isEmpty()) {
        // Updating in place keeps the existing row, whereas REPLACE would delete it and insert a
        // new one.
        updateStops(stopsToUpdate);
      }
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ArrayList<Stop> findByRoute(final String rota) {
    // DISTINCT returns each stop once even when several trips of the route visit it; stop times
    // whose StopId has no Stop row are dropped by the inner join.
    final String _sql = "SELECT distinct s.* FROM StopTime st INNER JOIN Trip t ON t.Id = st.TripId INNER JOIN Stop s ON s.StopId = st.StopId WHERE t.RouteId = ? ORDER BY st.StopSequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null route binds NULL, which t.RouteId = ? never matches, so the result is empty.
    if (rota == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rota);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfStopId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopId");
      final int _cursorIndexOfStopName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopName");
      final int _cursorIndexOfStopLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "StopLat");
      final int _cursorIndexOfStopLon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stopLon");
      final int _cursorIndexOfLocationType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final ArrayList<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        // Latitude and longitude are read with no null check because Stop takes them as primitive
        // doubles.
        final double _tmpStopLat;
        _tmpStopLat = _cursor.getDouble(_cursorIndexOfStopLat);
        final double _tmpStopLon;
        _tmpStopLon = _cursor.getDouble(_cursorIndexOfStopLon);
        // locationType stays nullable: NULL maps to a null Integer rather than 0.
        final Integer _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        }
        _result.add(new Stop(_tmpStopId,_tmpStopName,_tmpStopLat,_tmpStopLon,_tmpLocationType));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes only stops that no StopTime row references. clear removes all of them.
  @Override
  public void deleteOrphans() {
    this.__db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.__stopDeleteOrphansQuery.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__stopDeleteOrphansQuery.release(_stmt);
    }
  }

  // Public and callable alone, in which case its transaction commits by itself; called from
  // insert, it nests in the outer one.
  public List<Long> insertStopsReturningIds(final List<Stop> objList) {
    this.__db.assertNotMainThread();
    List<Long> _result;
    this.__db.beginTransaction();
    try {
      _result = this.__stopInsertIgnoreAdapter.insertAndReturnIdsList(objList);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
    return _result;
  }

  // Reuses one compiled statement for every stop, rebinding it each time; release runs in the
  // inner finally even when an update throws, and the throw then rolls back the transaction.
  public void updateStops(final ArrayList<Stop> stopsProsUpdate) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = this.__stopUpdateAdapter.acquire();
      try {
        for (final Stop _item : stopsProsUpdate) {
          this.__stopUpdateAdapter.bind(_stmt, _item);
          _stmt.executeUpdateDelete();
        }
      } finally {
        this.__stopUpdateAdapter.release(_stmt);
      }
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
