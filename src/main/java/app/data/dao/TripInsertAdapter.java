package app.data.dao;

import app.tasks2.InsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Trip;
import sqlite.f_2;

/**
 * OR REPLACE means a trip clashing on a unique key overwrites the stored one. All seven columns
 * come from the entity.
 */
public final class TripInsertAdapter extends InsertionAdapter<Trip> {
  public TripInsertAdapter(final LVODatabase database) {
    super(database, 1);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Trip` (`Id`,`RouteId`,`ShortName`,`DirectionId`,`Headsign`,`ServiceId`,`ShapeId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final f_2 statement, final Trip entity) {
    // getTripId feeds the Id column. The other positions follow createQuery's column order,
    // through ShapeId at 7.
    if (entity.getTripId() == null) {
      statement.X(1);
    } else {
      statement.v(1, entity.getTripId());
    }
    if (entity.getRouteId() == null) {
      statement.X(2);
    } else {
      statement.v(2, entity.getRouteId());
    }
    if (entity.getShortName() == null) {
      statement.X(3);
    } else {
      statement.v(3, entity.getShortName());
    }
    if (entity.getDirectionId() == null) {
      statement.X(4);
    } else {
      statement.v(4, entity.getDirectionId());
    }
    if (entity.getHeadsign() == null) {
      statement.X(5);
    } else {
      statement.v(5, entity.getHeadsign());
    }
    if (entity.getServiceId() == null) {
      statement.X(6);
    } else {
      statement.v(6, entity.getServiceId());
    }
    if (entity.getShapeId() == null) {
      statement.X(7);
    } else {
      statement.v(7, entity.getShapeId());
    }
  }
}
