/*
 * Binds a Trip to a cached INSERT OR REPLACE on the Trip table, writing seven text columns; a row
 * whose key already exists is replaced.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Trip;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TripInsertAdapter extends EntityInsertionAdapter<Trip> {
  public TripInsertAdapter(final LVODatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Trip` (`Id`,`RouteId`,`ShortName`,`DirectionId`,`Headsign`,`ServiceId`,`ShapeId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Trip entity) {
    // The trip id goes into column Id, which is the column the t.Id joins in StopTimeDaoImpl and
    // StopDaoImpl match.
    if (entity.getTripId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getTripId());
    }
    // Every field is nullable text: null becomes SQL NULL, otherwise bindString at the index
    // matching its place in createQuery.
    if (entity.getRouteId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getRouteId());
    }
    if (entity.getShortName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getShortName());
    }
    if (entity.getDirectionId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDirectionId());
    }
    if (entity.getHeadsign() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getHeadsign());
    }
    if (entity.getServiceId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getServiceId());
    }
    if (entity.getShapeId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getShapeId());
    }
  }
}
