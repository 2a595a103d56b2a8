package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Trip;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write here runs its SQL between database.c() and database.k(), and database.p() is reached
 * only when the work returned without throwing. Every read closes its cursor in a finally block.
 */
public final class TripDao implements LinhaLocalDataSource {

    public final t1.r_2 database;
    public final TripInsertAdapter insertionAdapter;
    public final DeleteAllTripsStatement deleteAllStatement;
    public final DeleteByRouteStatement deleteByRouteStatement;

    public TripDao(LVODatabase database) {
        this.database = database;
        this.insertionAdapter = new TripInsertAdapter(database);
        this.deleteAllStatement = new DeleteAllTripsStatement(database);
        this.deleteByRouteStatement = new DeleteByRouteStatement(database);
    }

    @Override
    public void clear() {
        // database.b() comes first in every method, before any statement or cursor is obtained.
        database.b();
        // The pooled statement from a() must go back through c(_stmt) in the finally block, even
        // when E() throws.
        final x1.f_2 _stmt = deleteAllStatement.a();
        database.c();
        try {
            _stmt.E();
            // Reached only if E() returned normally; k() still runs on both paths.
            database.p();
        } finally {
            database.k();
            deleteAllStatement.c(_stmt);
        }
    }

    @Override
    public void save(List<Trip> trips) {
            database.b();
            database.c();
            try {
                // The whole list goes through one e() call, so an exception from any element skips
                // p() for all of them.
                insertionAdapter.e(trips);
                database.p();
            } finally {
                database.k();
            }
    }

    @Override
    public ArrayList<String> findByLine(String lineId) {
            // Only Id is selected, so column 0 is always Id. A null lineId goes to X() instead of
            // v().
            final String _sql = "SELECT Id FROM Trip WHERE RouteId = ?";
            final t1.t_2 _statement = t1.t_2.c(1, _sql);
            int _argIndex = 1;
            if (lineId == null) {
                _statement.X(_argIndex);
            } else {
                _statement.v(_argIndex, lineId);
            }
            database.b();
            final Cursor _cursor = h0.a_2.l(database, _statement);
            try {
                // Capacity equals the row count. A NULL Id is added as a null entry, not skipped.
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
                return _result;
            } finally {
                // These run after _result is already the return value, and also when reading a row
                // throws.
                _cursor.close();
                _statement.f();
            }
    }

    @Override
    public ArrayList<Trip> findByRegion(String region) {
                // The argument is matched against RouteId whatever the parameter is called, so
                // callers must pass a route id.
                final String _sql = "SELECT * FROM Trip WHERE RouteId = ?";
                final t1.t_2 _statement = t1.t_2.c(1, _sql);
                int _argIndex = 1;
                if (region == null) {
                    _statement.X(_argIndex);
                } else {
                    _statement.v(_argIndex, region);
                }
                database.b();
                final Cursor _cursor = h0.a_2.l(database, _statement);
                try {
                    // Indices are looked up by column name once per query, so the column order of
                    // SELECT * does not matter.
                    final int _cursorIndexOfId = b0.b_2.m(_cursor, "Id");
                    final int _cursorIndexOfRouteId = b0.b_2.m(_cursor, "RouteId");
                    final int _cursorIndexOfShortName = b0.b_2.m(_cursor, "ShortName");
                    final int _cursorIndexOfDirectionId = b0.b_2.m(_cursor, "DirectionId");
                    final int _cursorIndexOfHeadsign = b0.b_2.m(_cursor, "Headsign");
                    final int _cursorIndexOfServiceId = b0.b_2.m(_cursor, "ServiceId");
                    final int _cursorIndexOfShapeId = b0.b_2.m(_cursor, "ShapeId");
                    // Each NULL column becomes a null field in Trip; a row is never dropped.
                    final ArrayList<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Trip _item;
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
                        _item = new Trip(_tmpId,_tmpRouteId,_tmpShortName,_tmpDirectionId,_tmpHeadsign,_tmpServiceId,_tmpShapeId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
    }

    @Override
    public void removeLine(String lineId) {
        database.b();
        final x1.f_2 _stmt = deleteByRouteStatement.a();
        // The id is bound before c(), so binding happens outside the c()/k() pair and only E()
        // runs inside it.
        int _argIndex = 1;
        if (lineId == null) {
            _stmt.X(_argIndex);
        } else {
            _stmt.v(_argIndex, lineId);
        }
        database.c();
        try {
            _stmt.E();
            database.p();
        } finally {
            database.k();
            // Hands the statement back even when E() throws.
            deleteByRouteStatement.c(_stmt);
        }
    }

    @Override
    public ArrayList<Trip> filter(List<String> ids) {
        // A null ids list throws NullPointerException at ids.size(). For ids ["a", null, "b"] the
        // SQL gets three placeholders, bound at indexes 1, 2 and 3, with the null one going
        // through X().
        StringBuilder _stringBuilder = androidx.recyclerview.widget.b_2.e("SELECT * FROM Trip WHERE Id IN (");
        final int _inputSize = ids.size();
        // one "?" per requested id
        a4.k0_2.c(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Placeholder count equals ids.size() and there are no other parameters, so argument
        // indexes run from 1 to _inputSize.
        final int _argCount = 0 + _inputSize;
        final t1.t_2 _statement = t1.t_2.c(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.X(_argIndex);
            } else {
                _statement.v(_argIndex, _item);
            }
            // Also incremented for null ids, which keeps each value aligned with its own
            // placeholder.
            _argIndex++;
        }
        database.b();
        final Cursor _cursor = h0.a_2.l(database, _statement);
        try {
            // Same row mapping as findByRegion. Rows come back in the order SQLite returns them,
            // not in the order of ids, and a duplicated id still matches its row once.
            final int _cursorIndexOfId = b0.b_2.m(_cursor, "Id");
            final int _cursorIndexOfRouteId = b0.b_2.m(_cursor, "RouteId");
            final int _cursorIndexOfShortName = b0.b_2.m(_cursor, "ShortName");
            final int _cursorIndexOfDirectionId = b0.b_2.m(_cursor, "DirectionId");
            final int _cursorIndexOfHeadsign = b0.b_2.m(_cursor, "Headsign");
            final int _cursorIndexOfServiceId = b0.b_2.m(_cursor, "ServiceId");
            final int _cursorIndexOfShapeId = b0.b_2.m(_cursor, "ShapeId");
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
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }
}
