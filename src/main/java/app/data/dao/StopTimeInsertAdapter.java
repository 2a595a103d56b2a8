package app.data.dao;

import app.tasks2.InsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.StopTime;
import sqlite.f_2;

/**
 * OR REPLACE means a StopTime clashing on a unique key replaces the stored row, so reloading a
 * trip overwrites rather than fails.
 */
public final class StopTimeInsertAdapter extends InsertionAdapter<StopTime> {
  public StopTimeInsertAdapter(final LVODatabase database) {
    super(database, 1);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `StopTime` (`TripId`,`StopId`,`ArrivalTime`,`DepartureTime`,`ShapeDistTraveled`,`StopSequence`,`StopHeadsign`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final f_2 statement,
      final StopTime entity) {
    if (entity.getTripId() == null) {
      statement.X(1);
    } else {
      statement.v(1, entity.getTripId());
    }
    if (entity.getStopId() == null) {
      statement.X(2);
    } else {
      statement.v(2, entity.getStopId());
    }
    if (entity.getArrivalTime() == null) {
      statement.X(3);
    } else {
      statement.v(3, entity.getArrivalTime());
    }
    if (entity.getDepartureTime() == null) {
      statement.X(4);
    } else {
      statement.v(4, entity.getDepartureTime());
    }
    // ShapeDistTraveled and StopSequence have no null check. They take positions 5 and 6, matching
    // the column list.
    statement.w(5, entity.getShapeDistTraveled());
    statement.w(6, entity.getStopSequence());
    if (entity.getStopHeadsign() == null) {
      statement.X(7);
    } else {
      statement.v(7, entity.getStopHeadsign());
    }
  }
}
