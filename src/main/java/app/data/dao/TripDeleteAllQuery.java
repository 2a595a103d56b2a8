/*
 * Shared statement deleting every Trip row; the caller acquires it, executes it and then releases
 * it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import br.com.mivovo.onibus.LVODatabase;

public final class TripDeleteAllQuery extends SharedSQLiteStatement {
  public TripDeleteAllQuery(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Trip";
  }
}
