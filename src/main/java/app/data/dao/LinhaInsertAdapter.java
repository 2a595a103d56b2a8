/*
 * Binds a Linha to a cached INSERT OR REPLACE on the Linha table, so a row whose key already
 * exists is replaced rather than making the insert fail.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Linha;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LinhaInsertAdapter extends EntityInsertionAdapter<Linha> {
  public LinhaInsertAdapter(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Linha` (`Id`,`Regiao`,`Linha`,`Ida`,`Volta`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement,
      final Linha entity) {
    // Parameter indices 1 to 5 follow the column list in createQuery; each null field is bound as
    // SQL NULL because bindString does not accept null.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getRegiao() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getRegiao());
    }
    if (entity.getLinha() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getLinha());
    }
    if (entity.getIda() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getIda());
    }
    if (entity.getVolta() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getVolta());
    }
  }
}
