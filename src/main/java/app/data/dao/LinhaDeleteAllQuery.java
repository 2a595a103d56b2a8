package app.data.dao;

import app.tasks2.SharedSqliteStatement;
import br.com.mivovo.onibus.LVODatabase;

/**
 * Deletes all Linha rows unconditionally and takes no parameters.
 */
public final class LinhaDeleteAllQuery extends SharedSqliteStatement {
  public LinhaDeleteAllQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Linha";
  }
}
