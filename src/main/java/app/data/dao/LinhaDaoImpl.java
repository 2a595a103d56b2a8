/*
 * Reads, bulk-inserts and deletes Linha rows through Room's low-level APIs on one shared
 * RoomDatabase. The two readers bind a region, run a SELECT through DBUtil.query, and map each
 * cursor row, column by column, into a new Linha. insertAll hands a whole list to the insert
 * adapter inside one transaction. deleteRegions builds an IN list sized to its input at call time.
 * Every public method asserts it is not on the main thread, so callers must dispatch to a
 * background thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import br.com.mivovo.onibus.LVODatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import transit.gtfs.Linha;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LinhaDaoImpl implements LinhaDao {
  // Shared by every method here: it runs the queries, opens the transactions and compiles the
  // dynamic delete.
  public final RoomDatabase __db;

  // Holds the cached INSERT OR REPLACE statement for Linha; insertAll is its only user here.
  public final LinhaInsertAdapter __linhaInsertAdapter;


  // The adapter is bound to the same database, so its inserts join transactions opened on __db.
  public LinhaDaoImpl(final LVODatabase database) {
    this.__db = database;
    this.__linhaInsertAdapter = new LinhaInsertAdapter(database);
    new LinhaDeleteAllQuery(database);
  }

  // limit is bound as the LIMIT count and is not matched against the Id column. In SQLite, 0 yields
  // an empty list and a negative value means no limit. With no ORDER BY, which rows fit under the
  // limit is unspecified.
  @Override
  public ArrayList<Linha> getLimited(final int limit, final String regiao) {
    final String _sql = "SELECT l.* FROM Linha l WHERE l.Regiao = ? Limit ?";
    // The query object comes from Room's pool sized for two arguments and must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null region is bound as SQL NULL, and Regiao = NULL is never true, so a null argument
    // returns an empty list.
    if (regiao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regiao);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Throws IllegalStateException on the main thread before any database work happens.
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfRegiao = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Regiao");
      final int _cursorIndexOfLinha = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Linha");
      final int _cursorIndexOfIda = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Ida");
      final int _cursorIndexOfVolta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Volta");
      final ArrayList<Linha> _result = new ArrayList<Linha>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        // Each text column is checked with isNull first, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpRegiao;
        if (_cursor.isNull(_cursorIndexOfRegiao)) {
          _tmpRegiao = null;
        } else {
          _tmpRegiao = _cursor.getString(_cursorIndexOfRegiao);
        }
        final String _tmpLinha;
        if (_cursor.isNull(_cursorIndexOfLinha)) {
          _tmpLinha = null;
        } else {
          _tmpLinha = _cursor.getString(_cursorIndexOfLinha);
        }
        final String _tmpIda;
        if (_cursor.isNull(_cursorIndexOfIda)) {
          _tmpIda = null;
        } else {
          _tmpIda = _cursor.getString(_cursorIndexOfIda);
        }
        final String _tmpVolta;
        if (_cursor.isNull(_cursorIndexOfVolta)) {
          _tmpVolta = null;
        } else {
          _tmpVolta = _cursor.getString(_cursorIndexOfVolta);
        }
        // Constructor order is Id, Regiao, Linha, Ida, Volta and must stay in step with the column
        // indices above.
        _result.add(new Linha(_tmpId,_tmpRegiao,_tmpLinha,_tmpIda,_tmpVolta));
      }
      return _result;
    } finally {
      // Both cleanups run even when mapping throws, so the cursor is closed and the pooled query
      // goes back to Room.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<Linha> objList) {
    this.__db.assertNotMainThread();
    // The whole batch is one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back.
    this.__db.beginTransaction();
    try {
      // Rows clashing with an existing key are replaced rather than rejected, so for duplicates
      // within the list the last one wins.
      this.__linhaInsertAdapter.insert(objList);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ArrayList<Linha> getByRegion(final String regiao) {
    // Same mapping as getLimited but with no row cap, so every row of the region is returned, in
    // no guaranteed order.
    final String _sql = "SELECT l.* FROM Linha l WHERE l.Regiao = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (regiao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regiao);
    }
    this.__db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfRegiao = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Regiao");
      final int _cursorIndexOfLinha = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Linha");
      final int _cursorIndexOfIda = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Ida");
      final int _cursorIndexOfVolta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Volta");
      final ArrayList<Linha> _result = new ArrayList<Linha>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpRegiao;
        if (_cursor.isNull(_cursorIndexOfRegiao)) {
          _tmpRegiao = null;
        } else {
          _tmpRegiao = _cursor.getString(_cursorIndexOfRegiao);
        }
        final String _tmpLinha;
        if (_cursor.isNull(_cursorIndexOfLinha)) {
          _tmpLinha = null;
        } else {
          _tmpLinha = _cursor.getString(_cursorIndexOfLinha);
        }
        final String _tmpIda;
        if (_cursor.isNull(_cursorIndexOfIda)) {
          _tmpIda = null;
        } else {
          _tmpIda = _cursor.getString(_cursorIndexOfIda);
        }
        final String _tmpVolta;
        if (_cursor.isNull(_cursorIndexOfVolta)) {
          _tmpVolta = null;
        } else {
          _tmpVolta = _cursor.getString(_cursorIndexOfVolta);
        }
        _result.add(new Linha(_tmpId,_tmpRegiao,_tmpLinha,_tmpIda,_tmpVolta));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteRegions(final List<String> lista) {
    this.__db.assertNotMainThread();
    // The SQL text depends on the list size, so it is built and compiled on each call instead of
    // using a cached statement.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM Linha WHERE Regiao IN(");
    // Appends one comma-separated ? per element; for three regions the SQL becomes DELETE FROM
    // Linha WHERE Regiao IN(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, lista.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // Placeholders are 1-based and bound in list order; a null element binds NULL, which IN never
    // matches.
    int _argIndex = 1;
    for (final String _item : lista) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
