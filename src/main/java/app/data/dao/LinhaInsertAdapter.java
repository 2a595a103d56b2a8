package app.data.dao;

import app.tasks2.InsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.LinhaItem;
import sqlite.f_2;

/**
 * OR REPLACE means a row clashing on a unique key is deleted and the new one inserted, so repeated
 * imports overwrite.
 */
public final class LinhaInsertAdapter extends InsertionAdapter<LinhaItem> {
  public LinhaInsertAdapter(final LVODatabase database) {
    super(database, 1);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Linha` (`Id`,`Regiao`,`Linha`,`Ida`,`Volta`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(final f_2 statement,
      final LinhaItem entity) {
    // Getter order matches the columns Id, Regiao, Linha, Ida and Volta at positions 1 to 5.
    if (entity.getId() == null) {
      statement.X(1);
    } else {
      statement.v(1, entity.getId());
    }
    if (entity.getRegiao() == null) {
      statement.X(2);
    } else {
      statement.v(2, entity.getRegiao());
    }
    if (entity.getLinha() == null) {
      statement.X(3);
    } else {
      statement.v(3, entity.getLinha());
    }
    if (entity.getIda() == null) {
      statement.X(4);
    } else {
      statement.v(4, entity.getIda());
    }
    if (entity.getVolta() == null) {
      statement.X(5);
    } else {
      statement.v(5, entity.getVolta());
    }
  }
}
