package app.data.dao;

import app.tasks2.SharedSqliteStatement;
import br.com.mivovo.onibus.LVODatabase;

/**
 * With no WHERE clause and no parameters, every Trip row is removed.
 */
public final class TripDeleteAllQuery extends SharedSqliteStatement {
  public TripDeleteAllQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Trip";
  }
}
