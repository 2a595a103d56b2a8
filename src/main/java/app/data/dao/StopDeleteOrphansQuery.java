/*
 * Shared statement deleting each Stop whose StopId appears in no StopTime row, leaving referenced
 * stops in place.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import br.com.mivovo.onibus.LVODatabase;

public final class StopDeleteOrphansQuery extends SharedSQLiteStatement {
  public StopDeleteOrphansQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Stop WHERE StopId NOT IN (SELECT StopId FROM StopTime)";
  }
}
