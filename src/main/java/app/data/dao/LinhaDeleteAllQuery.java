/*
 * Shared, reusable statement that deletes every Linha row; callers acquire it, execute it and
 * release it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import br.com.mivovo.onibus.LVODatabase;

public final class LinhaDeleteAllQuery extends SharedSQLiteStatement {
  public LinhaDeleteAllQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Linha";
  }
}
