/*
 * Binds a Stop to an UPDATE OR ABORT that rewrites all five columns of the row with the same
 * StopId; a stop with no matching row changes nothing.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Stop;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StopUpdateAdapter extends EntityInsertionAdapter<Stop> {
  public StopUpdateAdapter(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `Stop` SET `StopId` = ?,`StopName` = ?,`StopLat` = ?,`stopLon` = ?,`locationType` = ? WHERE `StopId` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Stop entity) {
    if (entity.getStopId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getStopId());
    }
    if (entity.getStopName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getStopName());
    }
    statement.bindDouble(3, entity.getStopLat());
    statement.bindDouble(4, entity.getStopLon());
    if (entity.getLocationType() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getLocationType().intValue());
    }
    // StopId is bound a second time, at index 6, for the WHERE clause; index 1 sets the key to its
    // own value, so the row keeps its id.
    if (entity.getStopId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getStopId());
    }
  }
}
