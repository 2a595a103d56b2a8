/*
 * Saves, deletes and queries Trip rows through Room on one LVODatabase. The constructor builds an
 * insert adapter and two reusable delete statements against that database, and each delete borrows
 * its statement with acquire() and returns it with release(). Reads build a pooled
 * RoomSQLiteQuery, bind each String argument with bindNull or bindString, run it through
 * DBUtil.query and map each cursor row into a String or a Trip. findByRoute and filter use the
 * same seven-column mapping and differ only in their WHERE clause.
 */
package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Trip;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write here runs its SQL between database.beginTransaction() and database.endTransaction(), and database.setTransactionSuccessful() is reached
 * only when the work returned without throwing. Every read closes its cursor in a finally block.
 */
public final class TripDaoImpl implements TripDao {

    /**
     * Target of every transaction and query; declared as RoomDatabase but always set to the
     * LVODatabase handed to the constructor.
     */
    public final androidx.room.RoomDatabase database;
    public final TripInsertAdapter insertionAdapter;
    /**
     * Pooled statement used only by clear(), which runs it without binding anything.
     */
    public final TripDeleteAllQuery deleteAllStatement;
    /**
     * Pooled statement whose argument at index 1 is the route id, bound by removeByRoute() before
     * each run.
     */
    public final TripDeleteByRouteQuery deleteByRouteStatement;

    /**
     * All three helpers are built on this same database instance, so their statements run against
     * the same database as the queries below.
     */
    public TripDaoImpl(LVODatabase database) {
        this.database = database;
        this.insertionAdapter = new TripInsertAdapter(database);
        this.deleteAllStatement = new TripDeleteAllQuery(database);
        this.deleteByRouteStatement = new TripDeleteByRouteQuery(database);
    }

    /**
     * Empties Trip with the statement from TripDeleteAllQuery; the row count from
     * executeUpdateDelete() is not used.
     */
    @Override
    public void clear() {
        // database.assertNotMainThread() comes first in every method, before any statement or cursor is obtained.
        database.assertNotMainThread();
        // The pooled statement from acquire() must go back through release(_stmt) in the finally block, even
        // when executeUpdateDelete() throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only if executeUpdateDelete() returned normally; endTransaction() still runs on both paths.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void save(List<Trip> trips) {
            database.assertNotMainThread();
            database.beginTransaction();
            try {
                // The whole list goes through one insert() call, so an exception from any element skips
                // setTransactionSuccessful() for all of them.
                insertionAdapter.insert(trips);
                database.setTransactionSuccessful();
            } finally {
                // Runs whether insert() returned or threw; without setTransactionSuccessful() the
                // transaction is rolled back, so no trip from a failed call is kept.
                database.endTransaction();
            }
    }

    /**
     * Reads just the Id column of matching trips, so each row maps to one String instead of a
     * Trip.
     */
    @Override
    public ArrayList<String> findIdsByRoute(String routeId) {
            // Only Id is selected, so column 0 is always Id. A null routeId goes to bindNull() instead of
            // bindString().
            final String _sql = "SELECT Id FROM Trip WHERE RouteId = ?";
            // acquire(_sql, 1) reserves room for the single RouteId argument; the pooled object
            // goes back through release() in the finally block.
            final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
            // Counts from 1, as SQLite parameter indexes do.
            int _argIndex = 1;
            if (routeId == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, routeId);
            }
            // Checked after binding but before the query runs, so a main-thread call fails without
            // opening a cursor.
            database.assertNotMainThread();
            // Same flags as the other reads: no in-memory cursor copy and no cancellation signal.
            final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            try {
                // No match gives an empty list, never null; a row whose Id is NULL adds a null
                // entry.
                final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _item;
                    if (_cursor.isNull(0)) {
                        _item = null;
                    } else {
                        _item = _cursor.getString(0);
                    }
                    _result.add(_item);
                }
                // Row order is whatever SQLite returns, since the query has no ORDER BY.
                return _result;
            } finally {
                // Close, then release, on both the return path and the exception path.
                _cursor.close();
                _statement.release();
            }
    }

    @Override
    public ArrayList<Trip> findByRoute(String routeId) {
                final String _sql = "SELECT * FROM Trip WHERE RouteId = ?";
                final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
                int _argIndex = 1;
                // A null routeId binds NULL, and because the SQL compares with = rather than IS,
                // such a call matches no rows.
                if (routeId == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, routeId);
                }
                database.assertNotMainThread();
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are looked up once by column name, so the column order of SELECT *
                    // does not matter; a missing column throws IllegalArgumentException here.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                    final int _cursorIndexOfRouteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "RouteId");
                    final int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShortName");
                    final int _cursorIndexOfDirectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "DirectionId");
                    final int _cursorIndexOfHeadsign = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Headsign");
                    final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceId");
                    final int _cursorIndexOfShapeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapeId");
                    // Capacity is the cursor's row count, so the list never grows while rows are
                    // added.
                    final ArrayList<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Trip _item;
                        final String _tmpId;
                        // Every column here is text: SQL NULL becomes Java null and any other
                        // value is read with getString.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpRouteId;
                        if (_cursor.isNull(_cursorIndexOfRouteId)) {
                            _tmpRouteId = null;
                        } else {
                            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
                        }
                        final String _tmpShortName;
                        if (_cursor.isNull(_cursorIndexOfShortName)) {
                            _tmpShortName = null;
                        } else {
                            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                        }
                        final String _tmpDirectionId;
                        if (_cursor.isNull(_cursorIndexOfDirectionId)) {
                            _tmpDirectionId = null;
                        } else {
                            _tmpDirectionId = _cursor.getString(_cursorIndexOfDirectionId);
                        }
                        final String _tmpHeadsign;
                        if (_cursor.isNull(_cursorIndexOfHeadsign)) {
                            _tmpHeadsign = null;
                        } else {
                            _tmpHeadsign = _cursor.getString(_cursorIndexOfHeadsign);
                        }
                        final String _tmpServiceId;
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                            _tmpServiceId = null;
                        } else {
                            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        }
                        final String _tmpShapeId;
                        if (_cursor.isNull(_cursorIndexOfShapeId)) {
                            _tmpShapeId = null;
                        } else {
                            _tmpShapeId = _cursor.getString(_cursorIndexOfShapeId);
                        }
                        // Argument order must follow the Trip constructor: Id, RouteId, ShortName,
                        // DirectionId, Headsign, ServiceId, ShapeId. All are Strings, so a swap
                        // would compile and silently misplace fields.
                        _item = new Trip(_tmpId,_tmpRouteId,_tmpShortName,_tmpDirectionId,_tmpHeadsign,_tmpServiceId,_tmpShapeId);
                        _result.add(_item);
                    }
                    // As in findIdsByRoute there is no ORDER BY, so callers cannot rely on row
                    // order.
                    return _result;
                } finally {
                    // The cursor is closed and the query released whether mapping finished or
                    // threw.
                    _cursor.close();
                    _statement.release();
                }
    }

    /**
     * Binds routeId at index 1 of deleteByRouteStatement and runs it once inside a transaction;
     * the statement's SQL comes from TripDeleteByRouteQuery.
     */
    @Override
    public void removeByRoute(String routeId) {
        database.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByRouteStatement.acquire();
        // The id is bound before beginTransaction(), so binding happens outside the beginTransaction()/endTransaction() pair and only executeUpdateDelete()
        // runs inside it.
        int _argIndex = 1;
        if (routeId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, routeId);
        }
        database.beginTransaction();
        try {
            // The returned count of deleted rows is discarded; deleting zero rows still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Hands the statement back even when executeUpdateDelete() throws.
            deleteByRouteStatement.release(_stmt);
        }
    }

    @Override
    public ArrayList<Trip> filter(List<String> ids) {
        // A null ids list throws NullPointerException at ids.size(). For ids ["a", null, "b"] the
        // SQL gets three placeholders, bound at indexes 1, 2 and 3, with the null one going
        // through bindNull().
        StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM Trip WHERE Id IN (");
        // An empty list yields IN () with no arguments, which SQLite accepts and matches against
        // no rows, so the result is an empty list.
        final int _inputSize = ids.size();
        // one "?" per requested id
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // For ids ["x", "y"] this gives SELECT * FROM Trip WHERE Id IN (?,?).
        final String _sql = _stringBuilder.toString();
        // The 0 counts the fixed arguments before the list, of which there are none, so the
        // argument count equals ids.size().
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are bound in list order starting at 1, matching the placeholders from left to
        // right.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Placed after binding and before the query, as in the other reads.
        database.assertNotMainThread();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Same row mapping as findByRoute. Rows come back in the order SQLite returns them,
            // not in the order of ids, and a duplicated id still matches its row once.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfRouteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "RouteId");
            final int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShortName");
            final int _cursorIndexOfDirectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "DirectionId");
            final int _cursorIndexOfHeadsign = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Headsign");
            final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceId");
            final int _cursorIndexOfShapeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ShapeId");
            // Ids with no Trip row are simply absent from the result, never returned as null
            // entries.
            final ArrayList<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Trip _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpRouteId;
                if (_cursor.isNull(_cursorIndexOfRouteId)) {
                    _tmpRouteId = null;
                } else {
                    _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpDirectionId;
                if (_cursor.isNull(_cursorIndexOfDirectionId)) {
                    _tmpDirectionId = null;
                } else {
                    _tmpDirectionId = _cursor.getString(_cursorIndexOfDirectionId);
                }
                final String _tmpHeadsign;
                if (_cursor.isNull(_cursorIndexOfHeadsign)) {
                    _tmpHeadsign = null;
                } else {
                    _tmpHeadsign = _cursor.getString(_cursorIndexOfHeadsign);
                }
                final String _tmpServiceId;
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _tmpServiceId = null;
                } else {
                    _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                final String _tmpShapeId;
                if (_cursor.isNull(_cursorIndexOfShapeId)) {
                    _tmpShapeId = null;
                } else {
                    _tmpShapeId = _cursor.getString(_cursorIndexOfShapeId);
                }
                _item_1 = new Trip(_tmpId,_tmpRouteId,_tmpShortName,_tmpDirectionId,_tmpHeadsign,_tmpServiceId,_tmpShapeId);
                _result.add(_item_1);
            }
            // The returned list is a new ArrayList owned by the caller; the pooled query is
            // released in finally below and must not be used afterwards.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
