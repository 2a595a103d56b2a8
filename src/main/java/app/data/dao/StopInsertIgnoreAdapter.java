/*
 * Binds a Stop to a cached INSERT OR IGNORE, so a stop whose key already exists is skipped and
 * reported with a row id of -1 instead of failing.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Stop;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StopInsertIgnoreAdapter extends EntityInsertionAdapter<Stop> {
  public StopInsertIgnoreAdapter(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `Stop` (`StopId`,`StopName`,`StopLat`,`stopLon`,`locationType`) VALUES (?,?,?,?,?)";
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
    // Coordinates are primitives and always bound; locationType is nullable and written as NULL or
    // as its int value widened to long.
    statement.bindDouble(3, entity.getStopLat());
    statement.bindDouble(4, entity.getStopLon());
    if (entity.getLocationType() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getLocationType().intValue());
    }
  }
}
