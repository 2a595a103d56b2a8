/*
 * Stores, clears and reads Regiao rows through Room on the LVODatabase passed to the constructor.
 * The insert adapter and the delete statement are built once against that same database and reused
 * by every call. Writes run inside a transaction that commits only on normal return, and get()
 * maps each row of the query into a Regiao. Each method calls assertNotMainThread, so callers run
 * off the main thread unless the database allows main-thread queries.
 */
package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Regiao;

import java.util.ArrayList;
import java.util.List;

public final class RegiaoDaoImpl implements RegiaoDao {

    /**
     * Typed as RoomDatabase, but the constructor always stores an LVODatabase here; all
     * transactions and queries go through it.
     */
    public final androidx.room.RoomDatabase database;
    public final RegiaoInsertAdapter insertionAdapter;
    public final DeleteAllRegionsStatement deleteAllStatement;

    public RegiaoDaoImpl(LVODatabase database) {
        this.database = database;
        this.insertionAdapter = new RegiaoInsertAdapter(database);
        this.deleteAllStatement = new DeleteAllRegionsStatement(database);
    }

    @Override
    public void insertAll(List<Regiao> regioes) {
            // Fails on the main thread before beginTransaction() is called, so no transaction is
            // left open in that case.
            database.assertNotMainThread();
            database.beginTransaction();
            try {
                // All regions go through one insert() call inside beginTransaction()/endTransaction(), so setTransactionSuccessful() is reached only if
                // none of them threw.
                insertionAdapter.insert(regioes);
                database.setTransactionSuccessful();
            } finally {
                // Runs on both paths; without the earlier setTransactionSuccessful() the
                // transaction is rolled back, so a failure partway through the list keeps none of
                // its rows.
                database.endTransaction();
            }

    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The pooled statement from acquire() is returned through release(_stmt) in finally, even if executeUpdateDelete()
        // throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every row of Regiao; an already empty table is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public ArrayList<Regiao> get() {
            // Rows are sorted by Ordem ascending. The query has no parameters, which is why it is
            // created with acquire(_sql, 0).
            final String _sql = "SELECT * FROM Regiao ORDER BY Ordem";
            // acquire takes a pooled query object that must be handed back with release() once the
            // cursor is done, as the finally block does.
            final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
            database.assertNotMainThread();
            // false and null ask for no in-memory copy of the cursor and no cancellation signal.
            final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            try {
                // Column positions are looked up by name once, before the loop; a missing column
                // throws here instead of reading the wrong field.
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                final int _cursorIndexOfNome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Nome");
                final int _cursorIndexOfPais = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Pais");
                final int _cursorIndexOfPaisNome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "PaisNome");
                final int _cursorIndexOfOrdem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Ordem");
                final int _cursorIndexOfLatMax = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LatMax");
                final int _cursorIndexOfLatMin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LatMin");
                final int _cursorIndexOfLngMax = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LngMax");
                final int _cursorIndexOfLngMin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "LngMin");
                // Sized to the row count up front; an empty table gives an empty list, never null.
                final ArrayList<Regiao> _result = new ArrayList<Regiao>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final Regiao _item;
                    final String _tmpId;
                    // Text columns keep SQL NULL as Java null rather than calling getString on it.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpNome;
                    if (_cursor.isNull(_cursorIndexOfNome)) {
                        _tmpNome = null;
                    } else {
                        _tmpNome = _cursor.getString(_cursorIndexOfNome);
                    }
                    final String _tmpPais;
                    if (_cursor.isNull(_cursorIndexOfPais)) {
                        _tmpPais = null;
                    } else {
                        _tmpPais = _cursor.getString(_cursorIndexOfPais);
                    }
                    final String _tmpPaisNome;
                    if (_cursor.isNull(_cursorIndexOfPaisNome)) {
                        _tmpPaisNome = null;
                    } else {
                        _tmpPaisNome = _cursor.getString(_cursorIndexOfPaisNome);
                    }
                    final int _tmpOrdem;
                    // Ordem has no isNull check and goes into a primitive int.
                    _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
                    // The four bounds are boxed Float so that a NULL bound stays null on the
                    // Regiao.
                    final Float _tmpLatMax;
                    if (_cursor.isNull(_cursorIndexOfLatMax)) {
                        _tmpLatMax = null;
                    } else {
                        _tmpLatMax = _cursor.getFloat(_cursorIndexOfLatMax);
                    }
                    final Float _tmpLatMin;
                    if (_cursor.isNull(_cursorIndexOfLatMin)) {
                        _tmpLatMin = null;
                    } else {
                        _tmpLatMin = _cursor.getFloat(_cursorIndexOfLatMin);
                    }
                    final Float _tmpLngMax;
                    if (_cursor.isNull(_cursorIndexOfLngMax)) {
                        _tmpLngMax = null;
                    } else {
                        _tmpLngMax = _cursor.getFloat(_cursorIndexOfLngMax);
                    }
                    final Float _tmpLngMin;
                    if (_cursor.isNull(_cursorIndexOfLngMin)) {
                        _tmpLngMin = null;
                    } else {
                        _tmpLngMin = _cursor.getFloat(_cursorIndexOfLngMin);
                    }
                    // Argument order must match the Regiao constructor: Id, Nome, Pais, PaisNome,
                    // Ordem, then LatMax, LatMin, LngMax, LngMin. Swapping two String or two Float
                    // columns would still compile.
                    _item = new Regiao(_tmpId,_tmpNome,_tmpPais,_tmpPaisNome,_tmpOrdem,_tmpLatMax,_tmpLatMin,_tmpLngMax,_tmpLngMin);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The cursor is closed before the query is released, on success and on exception
                // alike.
                _cursor.close();
                _statement.release();
            }
    }
}
