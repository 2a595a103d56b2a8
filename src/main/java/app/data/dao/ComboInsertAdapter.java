package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Combo;

public final class ComboInsertAdapter extends t1.d_2 {
   public ComboInsertAdapter(LVODatabase db) {
      super(db, 1);
   }

   @Override
   public String b() {
      // INSERT OR REPLACE lets put overwrite an entry whose key clashes instead of failing.
      return "INSERT OR REPLACE INTO `Combo` (`Chave`,`Valor`) VALUES (?,?)";
   }

   @Override
   public void d(x1.f_2 statement, Object item) {
      Combo entity = (Combo)item;
      // Null-checked so v never receives null; 1 is Chave, 2 is Valor.
      if (entity.getChave() == null) {
         statement.X(1);
      } else {
         statement.v(1, entity.getChave());
      }

      if (entity.getValor() == null) {
         statement.X(2);
      } else {
         statement.v(2, entity.getValor());
      }

   }
}
