/*
 * Binds a Regiao to a cached INSERT OR REPLACE on the Regiao table, writing nine columns: four
 * text fields, the Ordem integer and four latitude and longitude bounds. A row with an existing
 * key is replaced.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Regiao;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RegiaoInsertAdapter extends EntityInsertionAdapter<Regiao> {
  public RegiaoInsertAdapter(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Regiao` (`Id`,`Nome`,`Pais`,`PaisNome`,`Ordem`,`LatMax`,`LatMin`,`LngMax`,`LngMin`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Regiao entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getNome() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getNome());
    }
    if (entity.getPais() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getPais());
    }
    if (entity.getPaisNome() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getPaisNome());
    }
    // Ordem is bound without a null check, unlike every other column here.
    statement.bindLong(5, entity.getOrdem());
    // The four bounds are nullable boxed numbers: null becomes SQL NULL, otherwise the value goes
    // through floatValue() and is bound as a real.
    if (entity.getLatMax() == null) {
      statement.bindNull(6);
    } else {
      statement.bindDouble(6, entity.getLatMax().floatValue());
    }
    if (entity.getLatMin() == null) {
      statement.bindNull(7);
    } else {
      statement.bindDouble(7, entity.getLatMin().floatValue());
    }
    if (entity.getLngMax() == null) {
      statement.bindNull(8);
    } else {
      statement.bindDouble(8, entity.getLngMax().floatValue());
    }
    if (entity.getLngMin() == null) {
      statement.bindNull(9);
    } else {
      statement.bindDouble(9, entity.getLngMin().floatValue());
    }
  }
}
