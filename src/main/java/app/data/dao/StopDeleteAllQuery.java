/*
 * Shared statement that deletes every row of Stop; the caller acquires and releases it around each
 * run.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import br.com.mivovo.onibus.LVODatabase;

public final class StopDeleteAllQuery extends SharedSQLiteStatement {
  public StopDeleteAllQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Stop";
  }
}
