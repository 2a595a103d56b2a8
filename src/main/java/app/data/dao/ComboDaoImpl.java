package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Combo;

/**
 * DAO over the Combo key/value table; one insert adapter is kept and reused by every save.
 */
public final class ComboDaoImpl implements ComboDao {
   public final androidx.room.RoomDatabase __db;
   public final ComboInsertAdapter __insertAdapterOfCombo;

   public ComboDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfCombo = new ComboInsertAdapter(__db);
      // The delete-all statement is built but not kept by this DAO.
      new ComboDeleteAllAdapter(__db);
   }

   @Override
   public void save(final Combo combo) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      // setTransactionSuccessful() sits after the insert inside try, so a throwing insert skips it, while endTransaction() in finally
      // runs either way.
      try {
         this.__insertAdapterOfCombo.insert(combo);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public Combo get(String key) {
      // Only the first matching row is read; with no match, get returns null rather than throwing.
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Combo WHERE Chave = ?", 1);
      int _argIndex = 1;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);

      Combo _result;
      try {
         int _cursorIndexOfChave = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Chave");
         int _cursorIndexOfValor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Valor");
         Combo _item;
         if (_cursor.moveToFirst()) {
            String _tmpChave;
            if (_cursor.isNull(_cursorIndexOfChave)) {
               _tmpChave = null;
            } else {
               _tmpChave = _cursor.getString(_cursorIndexOfChave);
            }

            String _tmpValor;
            if (_cursor.isNull(_cursorIndexOfValor)) {
               _tmpValor = null;
            } else {
               _tmpValor = _cursor.getString(_cursorIndexOfValor);
            }

            _item = new Combo(_tmpChave, _tmpValor);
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

}
