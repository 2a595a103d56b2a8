package app.data.dao;

import app.tasks2.SharedSqliteStatement;
import br.com.mivovo.onibus.LVODatabase;

/**
 * Keeps stops used by StopTime. A null StopTime.StopId makes NOT IN match nothing.
 */
public final class StopDeleteOrphansQuery extends SharedSqliteStatement {
  public StopDeleteOrphansQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Stop WHERE StopId NOT IN (SELECT StopId FROM StopTime)";
  }
}
