/*
 * Binds a StopTime to a cached INSERT OR REPLACE on StopTime, so a row clashing on a key replaces
 * the old row instead of failing the batch.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.StopTime;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StopTimeInsertAdapter extends EntityInsertionAdapter<StopTime> {
  public StopTimeInsertAdapter(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `StopTime` (`TripId`,`StopId`,`ArrivalTime`,`DepartureTime`,`ShapeDistTraveled`,`StopSequence`,`StopHeadsign`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement,
      final StopTime entity) {
    // Indices 1 to 7 follow the column list in createQuery; nullable text fields become SQL NULL.
    if (entity.getTripId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getTripId());
    }
    if (entity.getStopId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getStopId());
    }
    if (entity.getArrivalTime() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getArrivalTime());
    }
    if (entity.getDepartureTime() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDepartureTime());
    }
    // Distance and sequence are primitive ints, bound as longs with no null check.
    statement.bindLong(5, entity.getShapeDistTraveled());
    statement.bindLong(6, entity.getStopSequence());
    if (entity.getStopHeadsign() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getStopHeadsign());
    }
  }
}
