package app.data.dao;

import app.tasks2.InsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Stop;
import sqlite.f_2;

/**
 * Update half of the stop upsert. OR ABORT backs out only the current statement on a constraint
 * conflict.
 */
public final class StopUpdateAdapter extends InsertionAdapter<Stop> {
  public StopUpdateAdapter(final LVODatabase database) {
    super(database, 0);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `Stop` SET `StopId` = ?,`StopName` = ?,`StopLat` = ?,`stopLon` = ?,`locationType` = ? WHERE `StopId` = ?";
  }

  @Override
  public void bind(final f_2 statement, final Stop entity) {
    if (entity.getStopId() == null) {
      statement.X(1);
    } else {
      statement.v(1, entity.getStopId());
    }
    if (entity.getStopName() == null) {
      statement.X(2);
    } else {
      statement.v(2, entity.getStopName());
    }
    statement.W(entity.getStopLat(), 3);
    statement.W(entity.getStopLon(), 4);
    if (entity.getLocationType() == null) {
      statement.X(5);
    } else {
      statement.w(5, entity.getLocationType().intValue());
    }
    // Position 6 is the WHERE key. It gets the same StopId as position 1, so the key itself never
    // changes.
    if (entity.getStopId() == null) {
      statement.X(6);
    } else {
      statement.v(6, entity.getStopId());
    }
  }
}
