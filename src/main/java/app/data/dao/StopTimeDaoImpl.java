package app.data.dao;

import android.database.Cursor;

import app.tasks2.LvoDatabase;
import app.tasks2.SqlQuery;
import br.com.mivovo.onibus.LVODatabase;
import dbutil.DbUtil;
import textutil.HostHolder;
import transit.gtfs.StopTime;
import sqlite.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * StopTime table access. The queries join Trip so results follow a route, ordered by StopSequence.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StopTimeDaoImpl implements LocalDataSource {
  public final LvoDatabase __db;

  public final StopTimeInsertAdapter __stopTimeInsertAdapter;

  public final StopTimeDeleteAllQuery __stopTimeDeleteAllQuery;

  public StopTimeDaoImpl(final LVODatabase database) {
    this.__db = database;
    this.__stopTimeInsertAdapter = new StopTimeInsertAdapter(database);
    this.__stopTimeDeleteAllQuery = new StopTimeDeleteAllQuery(database);
  }

  // Clearing this table leaves every Stop unreferenced, so the orphan-stop delete would then empty
  // Stop.
  @Override
  public void clear() {
    this.__db.assertNotMainThread();
    final f_2 _stmt = this.__stopTimeDeleteAllQuery.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.E();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__stopTimeDeleteAllQuery.release(_stmt);
    }
  }

  // One transaction covers the whole list, so either every row is stored or none is.
  @Override
  public void save(final List<StopTime> stopTimes) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__stopTimeInsertAdapter.insertAll(stopTimes);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Trip and Stop are inner-joined, so a StopTime whose trip or stop row is missing is left out. A
  // null rota returns an empty list.
  @Override
  public ArrayList<StopTime> find(final String rota) {
    final String _sql = "SELECT st.* FROM StopTime st INNER JOIN Trip t ON t.Id = st.TripId INNER JOIN Stop s ON s.StopId = st.StopId WHERE t.RouteId = ? ORDER BY st.StopSequence";
    final SqlQuery _statement = SqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    if (rota == null) {
      _statement.X(_argIndex);
    } else {
      _statement.v(_argIndex, rota);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DbUtil.query(this.__db, _statement);
    try {
      final int _cursorIndexOfTripId = b0.b_2.m(_cursor, "TripId");
      final int _cursorIndexOfStopId = b0.b_2.m(_cursor, "StopId");
      final int _cursorIndexOfArrivalTime = b0.b_2.m(_cursor, "ArrivalTime");
      final int _cursorIndexOfDepartureTime = b0.b_2.m(_cursor, "DepartureTime");
      final int _cursorIndexOfShapeDistTraveled = b0.b_2.m(_cursor, "ShapeDistTraveled");
      final int _cursorIndexOfStopSequence = b0.b_2.m(_cursor, "StopSequence");
      final int _cursorIndexOfStopHeadsign = b0.b_2.m(_cursor, "StopHeadsign");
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
      // The cursor is closed on every path, including a failed row mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the StopTime rows of the listed trips. Null ids match nothing.
  @Override
  public void remove(final List<String> tripIds) {
    this.__db.assertNotMainThread();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM StopTime WHERE TripId IN (");
    // There is one placeholder per trip id, bound 1 to n in list order below. SQLite caps the
    // number of parameters in one statement, so very long lists can fail to compile.
    HostHolder.appendPlaceholders(tripIds.size(), _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (final String _item : tripIds) {
      if (_item == null) {
        _stmt.X(_argIndex);
      } else {
        _stmt.v(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens outside the transaction, and only the delete itself runs inside it.
    this.__db.beginTransaction();
    try {
      _stmt.E();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Returns stop times at one stop for routes whose ShortName is in linhas. DISTINCT drops
  // duplicate rows from the join.
  @Override
  public ArrayList<StopTime> search(final String parada, final Set<String> linhas) {
    final StringBuilder _stringBuilder = androidx.recyclerview.widget.b_2.e("SELECT DISTINCT st.* FROM StopTime st INNER JOIN Trip t ON t.Id = st.TripId INNER JOIN Route r ON r.Id = t.RouteId WHERE r.ShortName IN (");
    final int _inputSize = linhas.size();
    HostHolder.appendPlaceholders(_inputSize, _stringBuilder);
    // In the SQL the route names come first and the stop id last, and the binding must follow that
    // order.
    _stringBuilder.append(") and st.StopId = ? ORDER BY st.StopSequence");
    final String _sql = _stringBuilder.toString();
    // Example: three names use parameters 1 to 3, so the stop id goes to 4 and four arguments are
    // acquired.
    final int _argCount = 1 + _inputSize;
    final SqlQuery _statement = SqlQuery.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (final String _item : linhas) {
      if (_item == null) {
        _statement.X(_argIndex);
      } else {
        _statement.v(_argIndex, _item);
      }
      _argIndex++;
    }
    // This is set explicitly so parada lands after the names, even though the loop already
    // advanced there.
    _argIndex = 1 + _inputSize;
    // A null parada matches no stop and gives an empty list.
    if (parada == null) {
      _statement.X(_argIndex);
    } else {
      _statement.v(_argIndex, parada);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DbUtil.query(this.__db, _statement);
    try {
      final int _cursorIndexOfTripId = b0.b_2.m(_cursor, "TripId");
      final int _cursorIndexOfStopId = b0.b_2.m(_cursor, "StopId");
      final int _cursorIndexOfArrivalTime = b0.b_2.m(_cursor, "ArrivalTime");
      final int _cursorIndexOfDepartureTime = b0.b_2.m(_cursor, "DepartureTime");
      final int _cursorIndexOfShapeDistTraveled = b0.b_2.m(_cursor, "ShapeDistTraveled");
      final int _cursorIndexOfStopSequence = b0.b_2.m(_cursor, "StopSequence");
      final int _cursorIndexOfStopHeadsign = b0.b_2.m(_cursor, "StopHeadsign");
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
      // Released in finally so a mapping error does not leave the cursor or the query held.
      _cursor.close();
      _statement.release();
    }
  }
}
