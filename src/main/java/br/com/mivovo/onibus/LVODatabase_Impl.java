/*
 * Sets up the SQLite database for the transit data. It defines nine data tables (Route, Shape,
 * Trip, Stop, StopTime, Frequency, Linha, Regiao, Combo), checks an existing file against that
 * schema, and hands out one DAO per table group. createOpenHelper wraps a RoomOpenHelper delegate
 * whose callbacks create, drop, open and validate the tables, then passes it to the configured
 * SQLite helper factory. On each open the delegate stores the connection in mDatabase, turns on
 * foreign-key enforcement and starts the invalidation tracker over the same nine table names. The
 * DAO accessors build each DAO on first use against this instance and cache it in a volatile
 * field, so all callers share one DAO of each type.
 */
package br.com.mivovo.onibus;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.LinhaDao;
import app.data.dao.FrequencyDao;
import app.data.dao.ComboDao;
import app.data.dao.ComboDaoImpl;
import app.data.dao.ShapeDao;
import app.data.dao.FrequencyDaoImpl;
import app.data.dao.LinhaDaoImpl;
import app.data.dao.TripDao;
import app.data.dao.StopTimeDao;
import app.data.dao.RegiaoDao;
import app.data.dao.RegiaoDaoImpl;
import app.data.dao.RouteDaoImpl;
import app.data.dao.RouteDao;
import app.data.dao.ShapeDaoImpl;
import app.data.dao.StopDaoImpl;
import app.data.dao.StopTimeDaoImpl;
import app.data.dao.StopDao;
import app.data.dao.TripDaoImpl;

/**
 * Implements the abstract accessors of LVODatabase. Its own state is only the cached DAO fields;
 * the connection and the registered callbacks live in the inherited mDatabase and mCallbacks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LVODatabase_Impl extends LVODatabase {
  // Each DAO field starts null and is filled at most once by its accessor below. volatile lets the
  // accessor's unlocked first read see a fully built DAO that another thread published.
  public volatile RouteDaoImpl routeDao;

  public volatile ShapeDaoImpl shapeDao;

  public volatile ComboDaoImpl comboDao;

  public volatile TripDaoImpl tripDao;

  public volatile StopDaoImpl stopDao;

  public volatile FrequencyDaoImpl frequencyDao;

  public volatile StopTimeDaoImpl stopTimeDao;

  public volatile RegiaoDaoImpl regiaoDao;

  public volatile LinhaDaoImpl linhasDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 22 given to the delegate is the schema version. getAutoMigrations supplies nothing, so
    // reaching a new version needs a hand-written Migration or a destructive rebuild.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`Id` TEXT NOT NULL, `AgencyId` TEXT, `ShortName` TEXT, `Type` TEXT, `Color` TEXT, `TextColor` TEXT, `LongName` TEXT, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Route_ShortName` ON `Route` (`ShortName`)");
        // Shape rows are single points keyed by (ShapeId, ShapePtSequence), so one ShapeId holds
        // many points. Inserting the same sequence number twice for one shape conflicts with the
        // existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Shape` (`ShapeId` TEXT NOT NULL, `ShapePtLat` REAL NOT NULL, `ShapePtLon` REAL NOT NULL, `ShapePtSequence` INTEGER NOT NULL, `ShapeDistTraveled` INTEGER NOT NULL, PRIMARY KEY(`ShapeId`, `ShapePtSequence`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Shape_ShapeId` ON `Shape` (`ShapeId`)");
        // While foreign keys are on, Trip.RouteId must match an existing Route.Id. Deletes cascade
        // down the chain: removing route R deletes every trip of R, and that in turn deletes those
        // trips' StopTime and Frequency rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`Id` TEXT NOT NULL, `RouteId` TEXT NOT NULL, `ShortName` TEXT, `DirectionId` TEXT, `Headsign` TEXT, `ServiceId` TEXT, `ShapeId` TEXT, PRIMARY KEY(`Id`), FOREIGN KEY(`RouteId`) REFERENCES `Route`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each foreign-key child column gets its own index (Trip.RouteId, StopTime.StopId,
        // Frequency.TripId). This lets SQLite find the rows to cascade-delete without scanning the
        // whole child table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Trip_RouteId` ON `Trip` (`RouteId`)");
        // Column names stay exactly as written, including the lower-case stopLon and locationType.
        // onValidateSchema compares them by name, so renaming a column here means changing the
        // matching entry there too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`StopId` TEXT NOT NULL, `StopName` TEXT, `StopLat` REAL NOT NULL, `stopLon` REAL NOT NULL, `locationType` INTEGER, PRIMARY KEY(`StopId`))");
        // The key (TripId, StopId) allows one row per stop within a trip, so a second visit to the
        // same stop in one trip conflicts with the first. StopSequence is plain data, not part of
        // the key. Deleting either the Stop or the Trip removes the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StopTime` (`TripId` TEXT NOT NULL, `StopId` TEXT NOT NULL, `ArrivalTime` TEXT NOT NULL, `DepartureTime` TEXT NOT NULL, `ShapeDistTraveled` INTEGER NOT NULL, `StopSequence` INTEGER NOT NULL, `StopHeadsign` TEXT, PRIMARY KEY(`TripId`, `StopId`), FOREIGN KEY(`StopId`) REFERENCES `Stop`(`StopId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`TripId`) REFERENCES `Trip`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StopTime_StopId` ON `StopTime` (`StopId`)");
        // The autoincrement _id lets any number of Frequency rows share one TripId, unlike
        // StopTime. Each row carries its own start and end time and its own headway in seconds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Frequency` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TripId` TEXT NOT NULL, `StartTime` TEXT NOT NULL, `EndTime` TEXT NOT NULL, `HeadwaySecs` INTEGER NOT NULL, FOREIGN KEY(`TripId`) REFERENCES `Trip`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Frequency_TripId` ON `Frequency` (`TripId`)");
        // Linha is keyed by (Id, Regiao), so the same Id can appear once for each Regiao value. No
        // foreign key links Linha.Regiao to the Regiao table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Linha` (`Id` TEXT NOT NULL, `Regiao` TEXT NOT NULL, `Linha` TEXT, `Ida` TEXT, `Volta` TEXT, PRIMARY KEY(`Id`, `Regiao`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Linha_Regiao` ON `Linha` (`Regiao`)");
        // Nome and Ordem are required. The four bounds LatMax, LatMin, LngMax and LngMin are
        // nullable REAL, so a region row can exist without coordinates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Regiao` (`Id` TEXT NOT NULL, `Nome` TEXT NOT NULL, `Pais` TEXT, `PaisNome` TEXT, `Ordem` INTEGER NOT NULL, `LatMax` REAL, `LatMin` REAL, `LngMax` REAL, `LngMin` REAL, PRIMARY KEY(`Id`))");
        // Combo is a key/value table. With Chave as the primary key, each key holds a single
        // Valor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Combo` (`Chave` TEXT NOT NULL, `Valor` TEXT NOT NULL, PRIMARY KEY(`Chave`))");
        // room_master_table holds one row under a fixed id, and INSERT OR REPLACE overwrites that
        // row instead of adding another. The stored hash must stay equal to the first hash string
        // passed to RoomOpenHelper, which compares the two when an existing file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f85af68f968586d18504b147051de43')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Route`");
        _db.execSQL("DROP TABLE IF EXISTS `Shape`");
        _db.execSQL("DROP TABLE IF EXISTS `Trip`");
        _db.execSQL("DROP TABLE IF EXISTS `Stop`");
        _db.execSQL("DROP TABLE IF EXISTS `StopTime`");
        _db.execSQL("DROP TABLE IF EXISTS `Frequency`");
        _db.execSQL("DROP TABLE IF EXISTS `Linha`");
        _db.execSQL("DROP TABLE IF EXISTS `Regiao`");
        _db.execSQL("DROP TABLE IF EXISTS `Combo`");
        final List<?> _callbacks = LVODatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          // The registered callbacks have nothing to do here beyond being non-null.
          for (int i = 0; i < _size; i++) {
            LVODatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<?> _callbacks = LVODatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            LVODatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        LVODatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables listed in
        // createInvalidationTracker.
        LVODatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<?> _callbacks = LVODatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            // Every registered callback receives the same connection, with foreign keys already
            // on.
            LVODatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<String, TableInfo.Column>(7);
        // In these column entries, the first number is the column's position in the primary key,
        // with 0 meaning the column is not part of the key (it follows the nullability flag). For example, Shape has ShapeId at 1
        // and ShapePtSequence at 2, which matches PRIMARY KEY(ShapeId, ShapePtSequence).
        _columnsRoute.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("AgencyId", new TableInfo.Column("AgencyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("ShortName", new TableInfo.Column("ShortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("Color", new TableInfo.Column("Color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("TextColor", new TableInfo.Column("TextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("LongName", new TableInfo.Column("LongName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Route has no foreign keys, so the expected set is empty and only matches a live table
        // that also declares none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoute = new HashSet<TableInfo.Index>(1);
        // TableInfo.Index takes a name, a unique flag, the columns and their sort orders. This one
        // is a non-unique ascending index on ShortName, matching the CREATE INDEX in
        // createAllTables.
        _indicesRoute.add(new TableInfo.Index("index_Route_ShortName", false, Arrays.asList("ShortName"), Arrays.asList("ASC")));
        final TableInfo _infoRoute = new TableInfo("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final TableInfo _existingRoute = TableInfo.read(_db, "Route");
        if (!_infoRoute.equals(_existingRoute)) {
          // The message names the entity class and prints Expected, then Found. A maintainer reads
          // these two blocks to see which column, key or index a migration left different.
          return new RoomOpenHelper.ValidationResult(false, "Route(br.com.mivovo.onibus.domain.entities.Route).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        final HashMap<String, TableInfo.Column> _columnsShape = new HashMap<String, TableInfo.Column>(5);
        _columnsShape.put("ShapeId", new TableInfo.Column("ShapeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShape.put("ShapePtLat", new TableInfo.Column("ShapePtLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShape.put("ShapePtLon", new TableInfo.Column("ShapePtLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShape.put("ShapePtSequence", new TableInfo.Column("ShapePtSequence", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShape.put("ShapeDistTraveled", new TableInfo.Column("ShapeDistTraveled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShape = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShape = new HashSet<TableInfo.Index>(1);
        // Shape is expected to carry this separate ShapeId index as well as its composite primary
        // key; both must be present in the live table.
        _indicesShape.add(new TableInfo.Index("index_Shape_ShapeId", false, Arrays.asList("ShapeId"), Arrays.asList("ASC")));
        final TableInfo _infoShape = new TableInfo("Shape", _columnsShape, _foreignKeysShape, _indicesShape);
        final TableInfo _existingShape = TableInfo.read(_db, "Shape");
        if (!_infoShape.equals(_existingShape)) {
          return new RoomOpenHelper.ValidationResult(false, "Shape(br.com.mivovo.onibus.domain.entities.Shape).\n"
                  + " Expected:\n" + _infoShape + "\n"
                  + " Found:\n" + _existingShape);
        }
        final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(7);
        _columnsTrip.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("RouteId", new TableInfo.Column("RouteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("ShortName", new TableInfo.Column("ShortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("DirectionId", new TableInfo.Column("DirectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("Headsign", new TableInfo.Column("Headsign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("ServiceId", new TableInfo.Column("ServiceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("ShapeId", new TableInfo.Column("ShapeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(1);
        // TableInfo.ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
        // then the child and parent columns. This entry reads as Trip.RouteId to Route.Id with ON
        // DELETE CASCADE and ON UPDATE NO ACTION, the same clause createAllTables writes.
        _foreignKeysTrip.add(new TableInfo.ForeignKey("Route", "CASCADE", "NO ACTION", Arrays.asList("RouteId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(1);
        _indicesTrip.add(new TableInfo.Index("index_Trip_RouteId", false, Arrays.asList("RouteId"), Arrays.asList("ASC")));
        final TableInfo _infoTrip = new TableInfo("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final TableInfo _existingTrip = TableInfo.read(_db, "Trip");
        if (!_infoTrip.equals(_existingTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "Trip(br.com.mivovo.onibus.domain.entities.Trip).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        final HashMap<String, TableInfo.Column> _columnsStop = new HashMap<String, TableInfo.Column>(5);
        _columnsStop.put("StopId", new TableInfo.Column("StopId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStop.put("StopName", new TableInfo.Column("StopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStop.put("StopLat", new TableInfo.Column("StopLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected name is the lower-case stopLon used in the CREATE TABLE. Map keys are
        // compared as exact strings, so StopLon would not match.
        _columnsStop.put("stopLon", new TableInfo.Column("stopLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStop.put("locationType", new TableInfo.Column("locationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStop = new HashSet<TableInfo.ForeignKey>(0);
        // Stop declares no secondary index, so the expected index set is empty.
        final HashSet<TableInfo.Index> _indicesStop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStop = new TableInfo("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        final TableInfo _existingStop = TableInfo.read(_db, "Stop");
        if (!_infoStop.equals(_existingStop)) {
          return new RoomOpenHelper.ValidationResult(false, "Stop(br.com.mivovo.onibus.domain.entities.Stop).\n"
                  + " Expected:\n" + _infoStop + "\n"
                  + " Found:\n" + _existingStop);
        }
        final HashMap<String, TableInfo.Column> _columnsStopTime = new HashMap<String, TableInfo.Column>(7);
        _columnsStopTime.put("TripId", new TableInfo.Column("TripId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopTime.put("StopId", new TableInfo.Column("StopId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopTime.put("ArrivalTime", new TableInfo.Column("ArrivalTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopTime.put("DepartureTime", new TableInfo.Column("DepartureTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopTime.put("ShapeDistTraveled", new TableInfo.Column("ShapeDistTraveled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopTime.put("StopSequence", new TableInfo.Column("StopSequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopTime.put("StopHeadsign", new TableInfo.Column("StopHeadsign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // StopTime carries two foreign keys, one to Stop and one to Trip. The set is unordered, so
        // only the presence of both entries counts, not the order they are added in.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStopTime = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysStopTime.add(new TableInfo.ForeignKey("Stop", "CASCADE", "NO ACTION", Arrays.asList("StopId"), Arrays.asList("StopId")));
        _foreignKeysStopTime.add(new TableInfo.ForeignKey("Trip", "CASCADE", "NO ACTION", Arrays.asList("TripId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesStopTime = new HashSet<TableInfo.Index>(1);
        _indicesStopTime.add(new TableInfo.Index("index_StopTime_StopId", false, Arrays.asList("StopId"), Arrays.asList("ASC")));
        final TableInfo _infoStopTime = new TableInfo("StopTime", _columnsStopTime, _foreignKeysStopTime, _indicesStopTime);
        final TableInfo _existingStopTime = TableInfo.read(_db, "StopTime");
        if (!_infoStopTime.equals(_existingStopTime)) {
          return new RoomOpenHelper.ValidationResult(false, "StopTime(br.com.mivovo.onibus.domain.entities.StopTime).\n"
                  + " Expected:\n" + _infoStopTime + "\n"
                  + " Found:\n" + _existingStopTime);
        }
        final HashMap<String, TableInfo.Column> _columnsFrequency = new HashMap<String, TableInfo.Column>(5);
        // _id is INTEGER, non-null and the only key column (position 1), matching the
        // AUTOINCREMENT primary key declared in createAllTables.
        _columnsFrequency.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("TripId", new TableInfo.Column("TripId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("StartTime", new TableInfo.Column("StartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("EndTime", new TableInfo.Column("EndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("HeadwaySecs", new TableInfo.Column("HeadwaySecs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequency = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFrequency.add(new TableInfo.ForeignKey("Trip", "CASCADE", "NO ACTION", Arrays.asList("TripId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesFrequency = new HashSet<TableInfo.Index>(1);
        _indicesFrequency.add(new TableInfo.Index("index_Frequency_TripId", false, Arrays.asList("TripId"), Arrays.asList("ASC")));
        final TableInfo _infoFrequency = new TableInfo("Frequency", _columnsFrequency, _foreignKeysFrequency, _indicesFrequency);
        final TableInfo _existingFrequency = TableInfo.read(_db, "Frequency");
        if (!_infoFrequency.equals(_existingFrequency)) {
          return new RoomOpenHelper.ValidationResult(false, "Frequency(br.com.mivovo.onibus.domain.entities.Frequency).\n"
                  + " Expected:\n" + _infoFrequency + "\n"
                  + " Found:\n" + _existingFrequency);
        }
        final HashMap<String, TableInfo.Column> _columnsLinha = new HashMap<String, TableInfo.Column>(5);
        _columnsLinha.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Regiao is the second key column after Id, which mirrors PRIMARY KEY(Id, Regiao).
        _columnsLinha.put("Regiao", new TableInfo.Column("Regiao", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinha.put("Linha", new TableInfo.Column("Linha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinha.put("Ida", new TableInfo.Column("Ida", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinha.put("Volta", new TableInfo.Column("Volta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinha = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinha = new HashSet<TableInfo.Index>(1);
        _indicesLinha.add(new TableInfo.Index("index_Linha_Regiao", false, Arrays.asList("Regiao"), Arrays.asList("ASC")));
        final TableInfo _infoLinha = new TableInfo("Linha", _columnsLinha, _foreignKeysLinha, _indicesLinha);
        final TableInfo _existingLinha = TableInfo.read(_db, "Linha");
        if (!_infoLinha.equals(_existingLinha)) {
          return new RoomOpenHelper.ValidationResult(false, "Linha(br.com.mivovo.onibus.domain.entities.Linha).\n"
                  + " Expected:\n" + _infoLinha + "\n"
                  + " Found:\n" + _existingLinha);
        }
        final HashMap<String, TableInfo.Column> _columnsRegiao = new HashMap<String, TableInfo.Column>(9);
        _columnsRegiao.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("Nome", new TableInfo.Column("Nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("Pais", new TableInfo.Column("Pais", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("PaisNome", new TableInfo.Column("PaisNome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Ordem is the one required INTEGER column in Regiao. The four bound columns are expected
        // as nullable REAL.
        _columnsRegiao.put("Ordem", new TableInfo.Column("Ordem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("LatMax", new TableInfo.Column("LatMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("LatMin", new TableInfo.Column("LatMin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("LngMax", new TableInfo.Column("LngMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegiao.put("LngMin", new TableInfo.Column("LngMin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegiao = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegiao = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegiao = new TableInfo("Regiao", _columnsRegiao, _foreignKeysRegiao, _indicesRegiao);
        final TableInfo _existingRegiao = TableInfo.read(_db, "Regiao");
        if (!_infoRegiao.equals(_existingRegiao)) {
          return new RoomOpenHelper.ValidationResult(false, "Regiao(br.com.mivovo.onibus.domain.entities.Regiao).\n"
                  + " Expected:\n" + _infoRegiao + "\n"
                  + " Found:\n" + _existingRegiao);
        }
        final HashMap<String, TableInfo.Column> _columnsCombo = new HashMap<String, TableInfo.Column>(2);
        // Chave is the only key column. Valor is non-null but outside the key.
        _columnsCombo.put("Chave", new TableInfo.Column("Chave", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombo.put("Valor", new TableInfo.Column("Valor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCombo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCombo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCombo = new TableInfo("Combo", _columnsCombo, _foreignKeysCombo, _indicesCombo);
        final TableInfo _existingCombo = TableInfo.read(_db, "Combo");
        if (!_infoCombo.equals(_existingCombo)) {
          return new RoomOpenHelper.ValidationResult(false, "Combo(br.com.mivovo.onibus.domain.entities.Combo).\n"
                  + " Expected:\n" + _infoCombo + "\n"
                  + " Found:\n" + _existingCombo);
        }
        // Reached only when all nine tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0f85af68f968586d18504b147051de43", "db0de990952c5c03d2833bd3709a6aeb");
    // Wires RoomOpenHelper in as the callback of a plain SQLite helper. The factory taken from the
    // configuration builds that helper, and it later calls the delegate methods above on create,
    // upgrade and open. configuration.name is the database name handed to the helper.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // No connection is opened here. The file is created, migrated or validated only when the
    // returned helper is first asked for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Route","Shape","Trip","Stop","StopTime","Frequency","Linha","Regiao","Combo");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RouteDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShapeDao.class, Collections.emptyList());
    _typeConvertersMap.put(ComboDao.class, Collections.emptyList());
    _typeConvertersMap.put(TripDao.class, Collections.emptyList());
    _typeConvertersMap.put(StopDao.class, Collections.emptyList());
    _typeConvertersMap.put(FrequencyDao.class, Collections.emptyList());
    _typeConvertersMap.put(StopTimeDao.class, Collections.emptyList());
    _typeConvertersMap.put(RegiaoDao.class, Collections.emptyList());
    _typeConvertersMap.put(LinhaDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final LinhaDao linhasDao() {
    if (linhasDao != null) {
      return linhasDao;
    } else {
      synchronized(this) {
        if(linhasDao == null) {
          linhasDao = new LinhaDaoImpl(this);
        }
        return linhasDao;
      }
    }
  }

  @Override
  public final FrequencyDao frequencyDao() {
    if (frequencyDao != null) {
      return frequencyDao;
    } else {
      synchronized(this) {
        if(frequencyDao == null) {
          frequencyDao = new FrequencyDaoImpl(this);
        }
        return frequencyDao;
      }
    }
  }

  @Override
  public final StopTimeDao stopTimeDao() {
    if (stopTimeDao != null) {
      return stopTimeDao;
    } else {
      synchronized(this) {
        if(stopTimeDao == null) {
          stopTimeDao = new StopTimeDaoImpl(this);
        }
        return stopTimeDao;
      }
    }
  }

  @Override
  public final RegiaoDao regiaoDao() {
    if (regiaoDao != null) {
      return regiaoDao;
    } else {
      synchronized(this) {
        if(regiaoDao == null) {
          regiaoDao = new RegiaoDaoImpl(this);
        }
        return regiaoDao;
      }
    }
  }

  @Override
  public final RouteDao routeDao() {
    if (routeDao != null) {
      return routeDao;
    } else {
      synchronized(this) {
        if(routeDao == null) {
          routeDao = new RouteDaoImpl(this);
        }
        return routeDao;
      }
    }
  }

  @Override
  public final ShapeDao shapeDao() {
    if (shapeDao != null) {
      return shapeDao;
    } else {
      synchronized(this) {
        if(shapeDao == null) {
          shapeDao = new ShapeDaoImpl(this);
        }
        return shapeDao;
      }
    }
  }

  @Override
  public final TripDao tripDao() {
    if (tripDao != null) {
      return tripDao;
    } else {
      synchronized(this) {
        if(tripDao == null) {
          tripDao = new TripDaoImpl(this);
        }
        return tripDao;
      }
    }
  }

  @Override
  public final StopDao stopDao() {
    if (stopDao != null) {
      return stopDao;
    } else {
      synchronized(this) {
        if(stopDao == null) {
          stopDao = new StopDaoImpl(this);
        }
        return stopDao;
      }
    }
  }

  @Override
  public final ComboDao comboDao() {
    if (comboDao != null) {
      return comboDao;
    } else {
      synchronized(this) {
        if(comboDao == null) {
          comboDao = new ComboDaoImpl(this);
        }
        return comboDao;
      }
    }
  }
}
