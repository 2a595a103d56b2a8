package app.data.dao;

import android.database.Cursor;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Combo;

/**
 * DAO over the Combo key/value table; one insert adapter is kept and reused by every put.
 */
public final class ComboDaoImpl implements ComboDao {
   public final t1.r_2 __db;
   public final ComboInsertAdapter __insertAdapterOfCombo;

   public ComboDaoImpl(LVODatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfCombo = new ComboInsertAdapter(__db);
      // The delete-all statement is built but not kept by this DAO.
      new ComboDeleteAllAdapter(__db);
   }

   @Override
   public void put(final Combo combo) {
      this.__db.b();
      this.__db.c();

      // p() sits after the insert inside try, so a throwing insert skips it, while k() in finally
      // runs either way.
      try {
         this.__insertAdapterOfCombo.f(combo);
         this.__db.p();
      } finally {
         this.__db.k();
      }

   }

   @Override
   public Combo get(String key) {
      // Only the first matching row is read; with no match, get returns null rather than throwing.
      t1.t_2 _lvosqlite_db_statement = t1.t_2.c(1, "SELECT * FROM Combo WHERE Chave = ?");
      int _argIndex = 1;
      if (key == null) {
         _lvosqlite_db_statement.X(_argIndex);
      } else {
         _lvosqlite_db_statement.v(_argIndex, key);
      }

      this.__db.b();
      Cursor _cursor = h0.a_2.l(this.__db, _lvosqlite_db_statement);

      Combo _result;
      try {
         int _cursorIndexOfChave = b0.b_2.m(_cursor, "Chave");
         int _cursorIndexOfValor = b0.b_2.m(_cursor, "Valor");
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
         _lvosqlite_db_statement.f();
      }

      return _result;
   }

}
