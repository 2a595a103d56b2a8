package app.data.dao;

import app.tasks2.SharedSqliteStatement;
import br.com.mivovo.onibus.LVODatabase;

/**
 * Takes one parameter, RouteId. A NULL value deletes nothing, since = NULL fails.
 */
public final class TripDeleteByRouteQuery extends SharedSqliteStatement {
  public TripDeleteByRouteQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Trip WHERE RouteId = ?";
  }
}
