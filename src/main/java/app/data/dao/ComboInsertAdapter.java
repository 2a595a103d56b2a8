package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Combo;

public final class ComboInsertAdapter extends androidx.room.EntityInsertionAdapter {
   public ComboInsertAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      // INSERT OR REPLACE lets save overwrite an entry whose key clashes instead of failing.
      return "INSERT OR REPLACE INTO `Combo` (`Chave`,`Valor`) VALUES (?,?)";
   }

   @Override
   public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      Combo entity = (Combo)item;
      // Null-checked so bindString never receives null; 1 is Chave, 2 is Valor.
      if (entity.getChave() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getChave());
      }

      if (entity.getValor() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getValor());
      }

   }
}
