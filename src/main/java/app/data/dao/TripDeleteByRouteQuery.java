/*
 * Shared statement deleting the trips of one route; the caller binds the route id at index 1
 * before executing.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import br.com.mivovo.onibus.LVODatabase;

public final class TripDeleteByRouteQuery extends SharedSQLiteStatement {
  public TripDeleteByRouteQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Trip WHERE RouteId = ?";
  }
}
