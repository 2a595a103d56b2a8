package app.data.dao;

import app.tasks2.InsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Stop;
import sqlite.f_2;

/**
 * Insert half of the stop upsert: rows whose key already exists are skipped, not overwritten, and
 * StopDaoImpl.insert then updates them.
 */
public final class StopInsertIgnoreAdapter extends InsertionAdapter<Stop> {
  public StopInsertIgnoreAdapter(final LVODatabase database) {
    super(database, 1);
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `Stop` (`StopId`,`StopName`,`StopLat`,`stopLon`,`locationType`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(final f_2 statement, final Stop entity) {
    // Positions 1 to 5 follow the column order in createQuery.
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
  }
}
