/*
 * Shared statement deleting every StopTime row; clear acquires it, runs it in a transaction and
 * releases it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import br.com.mivovo.onibus.LVODatabase;

public final class StopTimeDeleteAllQuery extends SharedSQLiteStatement {
  public StopTimeDeleteAllQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM StopTime";
  }
}
