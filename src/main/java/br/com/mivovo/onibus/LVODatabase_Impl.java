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

import t1.s;

import dao.BusLineRepository;
import dao.ComboDao;
import dao.ComboDaoIface;
import dao.ComboDaoImpl;
import dao.FrequencyDao;
import dao.FrequencyDaoImpl;
import dao.RegiaoDao;
import dao.RegiaoDaoImpl;
import dao.RouteDao;
import dao.RouteDaoImpl;
import dao.ShapeDao;
import dao.ShapeDaoImpl;
import dao.StopDao;
import dao.StopDaoImpl;
import dao.StopTimeDao;
import dao.StopTimeDaoImpl;
import dao.TripDao;
import dao.TripDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LVODatabase_Impl extends LVODatabase {
  // These fields must stay volatile. Without it, the unlocked first read in the getters could see
  // a partly constructed DAO.
  public volatile RouteDaoImpl routeDao;

  public volatile ShapeDaoImpl shapeDao;

  public volatile ComboDaoImpl comboDao;

  public volatile TripDaoImpl tripDao;

  public volatile StopDaoImpl stopDao;

  public volatile FrequencyDaoImpl frequencyDao;

  public volatile StopTimeDaoImpl regiaoDao;

  public volatile RegiaoDaoImpl linhaDao;

  public volatile BusLineRepository stopTimeDao;

  @Override
  public final x1.c_2 f(t1.b_2 configuration) {
    // The number given to the callback is the schema version. Raising it without a matching
    // migration sends existing databases through the destructive path, which drops all tables and
    // loses their data.
    final s _openCallback = new s(configuration, new s.a_2(22) {
      @Override
      public final void a(y1.c_2 _db) {
        // Every statement uses IF NOT EXISTS, so running creation against a partly built file
        // skips existing objects instead of failing.
        _db.C("CREATE TABLE IF NOT EXISTS `Route` (`Id` TEXT NOT NULL, `AgencyId` TEXT, `ShortName` TEXT, `Type` TEXT, `Color` TEXT, `TextColor` TEXT, `LongName` TEXT, PRIMARY KEY(`Id`))");
        _db.C("CREATE INDEX IF NOT EXISTS `index_Route_ShortName` ON `Route` (`ShortName`)");
        _db.C("CREATE TABLE IF NOT EXISTS `Shape` (`ShapeId` TEXT NOT NULL, `ShapePtLat` REAL NOT NULL, `ShapePtLon` REAL NOT NULL, `ShapePtSequence` INTEGER NOT NULL, `ShapeDistTraveled` INTEGER NOT NULL, PRIMARY KEY(`ShapeId`, `ShapePtSequence`))");
        _db.C("CREATE INDEX IF NOT EXISTS `index_Shape_ShapeId` ON `Shape` (`ShapeId`)");
        // Trip must be created after Route, and StopTime and Frequency after Trip and Stop, so
        // that each REFERENCES clause names a table that already exists.
        _db.C("CREATE TABLE IF NOT EXISTS `Trip` (`Id` TEXT NOT NULL, `RouteId` TEXT NOT NULL, `ShortName` TEXT, `DirectionId` TEXT, `Headsign` TEXT, `ServiceId` TEXT, `ShapeId` TEXT, PRIMARY KEY(`Id`), FOREIGN KEY(`RouteId`) REFERENCES `Route`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.C("CREATE INDEX IF NOT EXISTS `index_Trip_RouteId` ON `Trip` (`RouteId`)");
        _db.C("CREATE TABLE IF NOT EXISTS `Stop` (`StopId` TEXT NOT NULL, `StopName` TEXT, `StopLat` REAL NOT NULL, `stopLon` REAL NOT NULL, `locationType` INTEGER, PRIMARY KEY(`StopId`))");
        // StopTime is keyed by (TripId, StopId), so a trip can hold at most one row per stop.
        // Inserting the same pair twice collides on the key.
        _db.C("CREATE TABLE IF NOT EXISTS `StopTime` (`TripId` TEXT NOT NULL, `StopId` TEXT NOT NULL, `ArrivalTime` TEXT NOT NULL, `DepartureTime` TEXT NOT NULL, `ShapeDistTraveled` INTEGER NOT NULL, `StopSequence` INTEGER NOT NULL, `StopHeadsign` TEXT, PRIMARY KEY(`TripId`, `StopId`), FOREIGN KEY(`StopId`) REFERENCES `Stop`(`StopId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`TripId`) REFERENCES `Trip`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.C("CREATE INDEX IF NOT EXISTS `index_StopTime_StopId` ON `StopTime` (`StopId`)");
        // Frequency rows get an AUTOINCREMENT id, so any number of rows may share a TripId. The
        // TripId index supports both the cascade from Trip and lookups by trip.
        _db.C("CREATE TABLE IF NOT EXISTS `Frequency` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TripId` TEXT NOT NULL, `StartTime` TEXT NOT NULL, `EndTime` TEXT NOT NULL, `HeadwaySecs` INTEGER NOT NULL, FOREIGN KEY(`TripId`) REFERENCES `Trip`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.C("CREATE INDEX IF NOT EXISTS `index_Frequency_TripId` ON `Frequency` (`TripId`)");
        // Linha is keyed by the pair (Id, Regiao), so the same Id may appear in different Regiao
        // values. It has no foreign key to Regiao.
        _db.C("CREATE TABLE IF NOT EXISTS `Linha` (`Id` TEXT NOT NULL, `Regiao` TEXT NOT NULL, `Linha` TEXT, `Ida` TEXT, `Volta` TEXT, PRIMARY KEY(`Id`, `Regiao`))");
        _db.C("CREATE INDEX IF NOT EXISTS `index_Linha_Regiao` ON `Linha` (`Regiao`)");
        _db.C("CREATE TABLE IF NOT EXISTS `Regiao` (`Id` TEXT NOT NULL, `Nome` TEXT NOT NULL, `Pais` TEXT, `PaisNome` TEXT, `Ordem` INTEGER NOT NULL, `LatMax` REAL, `LatMin` REAL, `LngMax` REAL, `LngMin` REAL, PRIMARY KEY(`Id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `Combo` (`Chave` TEXT NOT NULL, `Valor` TEXT NOT NULL, PRIMARY KEY(`Chave`))");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first identity string passed to the open callback
        // below. On open, the stored value is compared against it, so changing one without the
        // other makes every existing database fail validation.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f85af68f968586d18504b147051de43')");
      }

      @Override
      public final void b(y1.c_2 _db) {
        // Tables are dropped without regard to foreign-key order. This relies on the drop running
        // outside the foreign-key enforcement that is switched on in the open step.
        _db.C("DROP TABLE IF EXISTS `Route`");
        _db.C("DROP TABLE IF EXISTS `Shape`");
        _db.C("DROP TABLE IF EXISTS `Trip`");
        _db.C("DROP TABLE IF EXISTS `Stop`");
        _db.C("DROP TABLE IF EXISTS `StopTime`");
        _db.C("DROP TABLE IF EXISTS `Frequency`");
        _db.C("DROP TABLE IF EXISTS `Linha`");
        _db.C("DROP TABLE IF EXISTS `Regiao`");
        _db.C("DROP TABLE IF EXISTS `Combo`");
        // The callback list may be null when none were registered, so every loop over it is
        // guarded.
        final List<?> _callbacks = LVODatabase_Impl.this.f;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          // The registered callbacks have nothing to do here beyond being non-null.
          for (int i = 0; i < _size; i++) {
            // Each registered callback is only dereferenced here, so a null entry in the list
            // throws instead of being skipped.
            LVODatabase_Impl.this.f.get(i).getClass();
          }
        }
      }

      @Override
      public final void c(y1.c_2 _db) {
        final List<?> _callbacks = LVODatabase_Impl.this.f;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            LVODatabase_Impl.this.f.get(i).getClass();
          }
        }
      }

      @Override
      public final void d(y1.c_2 _db) {
        // The open connection is stored on the database object first, so anything triggered by the
        // steps below already sees it.
        LVODatabase_Impl.this.a = _db;
        // Foreign keys are switched on for every connection before any callback runs. Without
        // this, SQLite ignores the ON DELETE CASCADE clauses, and deleting a Route, Trip or Stop
        // would leave orphaned Trip, StopTime and Frequency rows.
        _db.C("PRAGMA foreign_keys = ON");
        LVODatabase_Impl.this.l(_db);
        final List<?> _callbacks = LVODatabase_Impl.this.f;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            // Registered callbacks are notified only after foreign keys are enabled and the
            // connection is stored, so they see a fully configured database.
            LVODatabase_Impl.this.f.get(i).a(_db);
          }
        }
      }

      @Override
      public final void f(y1.c_2 _db) {
        // Runs before validation and migration on an existing database. It is called with the same
        // connection that the later steps use.
        h0.a_2.d(_db);
      }

      @Override
      public final void e() {
      }

      // Checks each table against the expected columns, foreign keys and indices, in the same
      // order the tables are created. It returns on the first mismatch, so the message names only
      // one table even when several differ.
      @Override
      public final s.b_2 g(y1.c_2 _db) {
        final HashMap<String, v1.a_2.a_3> _columnsRoute = new HashMap<String, v1.a_2.a_3>(7);
        // In these column entries, the first number is the column's position in the primary key,
        // with 0 meaning the column is not part of the key. For example, Shape has ShapeId at 1
        // and ShapePtSequence at 2, which matches PRIMARY KEY(ShapeId, ShapePtSequence).
        _columnsRoute.put("Id", new v1.a_2.a_3(1, "Id", "TEXT", null, true, 1));
        _columnsRoute.put("AgencyId", new v1.a_2.a_3(0, "AgencyId", "TEXT", null, false, 1));
        _columnsRoute.put("ShortName", new v1.a_2.a_3(0, "ShortName", "TEXT", null, false, 1));
        _columnsRoute.put("Type", new v1.a_2.a_3(0, "Type", "TEXT", null, false, 1));
        _columnsRoute.put("Color", new v1.a_2.a_3(0, "Color", "TEXT", null, false, 1));
        _columnsRoute.put("TextColor", new v1.a_2.a_3(0, "TextColor", "TEXT", null, false, 1));
        _columnsRoute.put("LongName", new v1.a_2.a_3(0, "LongName", "TEXT", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysRoute = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesRoute = new HashSet<v1.a_2.d_2>(1);
        _indicesRoute.add(new v1.a_2.d_2("index_Route_ShortName", Arrays.asList("ShortName"), Arrays.asList("ASC"), false));
        final v1.a_2 _infoRoute = new v1.a_2("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final v1.a_2 _existingRoute = v1.a_2.a(_db, "Route");
        // The comparison covers column names, types, nullability, primary-key positions, foreign
        // keys and indices. A change to any CREATE statement above must be mirrored in this
        // table's expectation, or opening the database fails.
        if (!_infoRoute.equals(_existingRoute)) {
          return new s.b_2(false, "Route(br.com.mivovo.onibus.domain.entities.Route).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        final HashMap<String, v1.a_2.a_3> _columnsShape = new HashMap<String, v1.a_2.a_3>(5);
        _columnsShape.put("ShapeId", new v1.a_2.a_3(1, "ShapeId", "TEXT", null, true, 1));
        _columnsShape.put("ShapePtLat", new v1.a_2.a_3(0, "ShapePtLat", "REAL", null, true, 1));
        _columnsShape.put("ShapePtLon", new v1.a_2.a_3(0, "ShapePtLon", "REAL", null, true, 1));
        _columnsShape.put("ShapePtSequence", new v1.a_2.a_3(2, "ShapePtSequence", "INTEGER", null, true, 1));
        _columnsShape.put("ShapeDistTraveled", new v1.a_2.a_3(0, "ShapeDistTraveled", "INTEGER", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysShape = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesShape = new HashSet<v1.a_2.d_2>(1);
        _indicesShape.add(new v1.a_2.d_2("index_Shape_ShapeId", Arrays.asList("ShapeId"), Arrays.asList("ASC"), false));
        final v1.a_2 _infoShape = new v1.a_2("Shape", _columnsShape, _foreignKeysShape, _indicesShape);
        final v1.a_2 _existingShape = v1.a_2.a(_db, "Shape");
        if (!_infoShape.equals(_existingShape)) {
          return new s.b_2(false, "Shape(br.com.mivovo.onibus.domain.entities.Shape).\n"
                  + " Expected:\n" + _infoShape + "\n"
                  + " Found:\n" + _existingShape);
        }
        final HashMap<String, v1.a_2.a_3> _columnsTrip = new HashMap<String, v1.a_2.a_3>(7);
        _columnsTrip.put("Id", new v1.a_2.a_3(1, "Id", "TEXT", null, true, 1));
        _columnsTrip.put("RouteId", new v1.a_2.a_3(0, "RouteId", "TEXT", null, true, 1));
        _columnsTrip.put("ShortName", new v1.a_2.a_3(0, "ShortName", "TEXT", null, false, 1));
        _columnsTrip.put("DirectionId", new v1.a_2.a_3(0, "DirectionId", "TEXT", null, false, 1));
        _columnsTrip.put("Headsign", new v1.a_2.a_3(0, "Headsign", "TEXT", null, false, 1));
        _columnsTrip.put("ServiceId", new v1.a_2.a_3(0, "ServiceId", "TEXT", null, false, 1));
        _columnsTrip.put("ShapeId", new v1.a_2.a_3(0, "ShapeId", "TEXT", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysTrip = new HashSet<v1.a_2.b_2>(1);
        // The foreign-key entry lists, in order: the referenced table, the ON DELETE action, the
        // ON UPDATE action, the local columns and the referenced columns. It must agree with the
        // FOREIGN KEY clause in the Trip CREATE statement.
        _foreignKeysTrip.add(new v1.a_2.b_2("Route", "CASCADE", "NO ACTION", Arrays.asList("RouteId"), Arrays.asList("Id")));
        final HashSet<v1.a_2.d_2> _indicesTrip = new HashSet<v1.a_2.d_2>(1);
        _indicesTrip.add(new v1.a_2.d_2("index_Trip_RouteId", Arrays.asList("RouteId"), Arrays.asList("ASC"), false));
        final v1.a_2 _infoTrip = new v1.a_2("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final v1.a_2 _existingTrip = v1.a_2.a(_db, "Trip");
        if (!_infoTrip.equals(_existingTrip)) {
          return new s.b_2(false, "Trip(br.com.mivovo.onibus.domain.entities.Trip).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        final HashMap<String, v1.a_2.a_3> _columnsStop = new HashMap<String, v1.a_2.a_3>(5);
        _columnsStop.put("StopId", new v1.a_2.a_3(1, "StopId", "TEXT", null, true, 1));
        _columnsStop.put("StopName", new v1.a_2.a_3(0, "StopName", "TEXT", null, false, 1));
        _columnsStop.put("StopLat", new v1.a_2.a_3(0, "StopLat", "REAL", null, true, 1));
        // The lower-case spellings "stopLon" and "locationType" must match the CREATE statement
        // exactly, because column names are compared as written.
        _columnsStop.put("stopLon", new v1.a_2.a_3(0, "stopLon", "REAL", null, true, 1));
        _columnsStop.put("locationType", new v1.a_2.a_3(0, "locationType", "INTEGER", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysStop = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesStop = new HashSet<v1.a_2.d_2>(0);
        final v1.a_2 _infoStop = new v1.a_2("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        final v1.a_2 _existingStop = v1.a_2.a(_db, "Stop");
        if (!_infoStop.equals(_existingStop)) {
          return new s.b_2(false, "Stop(br.com.mivovo.onibus.domain.entities.Stop).\n"
                  + " Expected:\n" + _infoStop + "\n"
                  + " Found:\n" + _existingStop);
        }
        final HashMap<String, v1.a_2.a_3> _columnsStopTime = new HashMap<String, v1.a_2.a_3>(7);
        _columnsStopTime.put("TripId", new v1.a_2.a_3(1, "TripId", "TEXT", null, true, 1));
        _columnsStopTime.put("StopId", new v1.a_2.a_3(2, "StopId", "TEXT", null, true, 1));
        _columnsStopTime.put("ArrivalTime", new v1.a_2.a_3(0, "ArrivalTime", "TEXT", null, true, 1));
        _columnsStopTime.put("DepartureTime", new v1.a_2.a_3(0, "DepartureTime", "TEXT", null, true, 1));
        _columnsStopTime.put("ShapeDistTraveled", new v1.a_2.a_3(0, "ShapeDistTraveled", "INTEGER", null, true, 1));
        _columnsStopTime.put("StopSequence", new v1.a_2.a_3(0, "StopSequence", "INTEGER", null, true, 1));
        _columnsStopTime.put("StopHeadsign", new v1.a_2.a_3(0, "StopHeadsign", "TEXT", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysStopTime = new HashSet<v1.a_2.b_2>(2);
        _foreignKeysStopTime.add(new v1.a_2.b_2("Stop", "CASCADE", "NO ACTION", Arrays.asList("StopId"), Arrays.asList("StopId")));
        _foreignKeysStopTime.add(new v1.a_2.b_2("Trip", "CASCADE", "NO ACTION", Arrays.asList("TripId"), Arrays.asList("Id")));
        final HashSet<v1.a_2.d_2> _indicesStopTime = new HashSet<v1.a_2.d_2>(1);
        _indicesStopTime.add(new v1.a_2.d_2("index_StopTime_StopId", Arrays.asList("StopId"), Arrays.asList("ASC"), false));
        final v1.a_2 _infoStopTime = new v1.a_2("StopTime", _columnsStopTime, _foreignKeysStopTime, _indicesStopTime);
        final v1.a_2 _existingStopTime = v1.a_2.a(_db, "StopTime");
        if (!_infoStopTime.equals(_existingStopTime)) {
          return new s.b_2(false, "StopTime(br.com.mivovo.onibus.domain.entities.StopTime).\n"
                  + " Expected:\n" + _infoStopTime + "\n"
                  + " Found:\n" + _existingStopTime);
        }
        final HashMap<String, v1.a_2.a_3> _columnsFrequency = new HashMap<String, v1.a_2.a_3>(5);
        _columnsFrequency.put("_id", new v1.a_2.a_3(1, "_id", "INTEGER", null, true, 1));
        _columnsFrequency.put("TripId", new v1.a_2.a_3(0, "TripId", "TEXT", null, true, 1));
        _columnsFrequency.put("StartTime", new v1.a_2.a_3(0, "StartTime", "TEXT", null, true, 1));
        _columnsFrequency.put("EndTime", new v1.a_2.a_3(0, "EndTime", "TEXT", null, true, 1));
        _columnsFrequency.put("HeadwaySecs", new v1.a_2.a_3(0, "HeadwaySecs", "INTEGER", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysFrequency = new HashSet<v1.a_2.b_2>(1);
        _foreignKeysFrequency.add(new v1.a_2.b_2("Trip", "CASCADE", "NO ACTION", Arrays.asList("TripId"), Arrays.asList("Id")));
        final HashSet<v1.a_2.d_2> _indicesFrequency = new HashSet<v1.a_2.d_2>(1);
        _indicesFrequency.add(new v1.a_2.d_2("index_Frequency_TripId", Arrays.asList("TripId"), Arrays.asList("ASC"), false));
        final v1.a_2 _infoFrequency = new v1.a_2("Frequency", _columnsFrequency, _foreignKeysFrequency, _indicesFrequency);
        final v1.a_2 _existingFrequency = v1.a_2.a(_db, "Frequency");
        if (!_infoFrequency.equals(_existingFrequency)) {
          return new s.b_2(false, "Frequency(br.com.mivovo.onibus.domain.entities.Frequency).\n"
                  + " Expected:\n" + _infoFrequency + "\n"
                  + " Found:\n" + _existingFrequency);
        }
        final HashMap<String, v1.a_2.a_3> _columnsLinha = new HashMap<String, v1.a_2.a_3>(5);
        _columnsLinha.put("Id", new v1.a_2.a_3(1, "Id", "TEXT", null, true, 1));
        _columnsLinha.put("Regiao", new v1.a_2.a_3(2, "Regiao", "TEXT", null, true, 1));
        _columnsLinha.put("Linha", new v1.a_2.a_3(0, "Linha", "TEXT", null, false, 1));
        _columnsLinha.put("Ida", new v1.a_2.a_3(0, "Ida", "TEXT", null, false, 1));
        _columnsLinha.put("Volta", new v1.a_2.a_3(0, "Volta", "TEXT", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysLinha = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesLinha = new HashSet<v1.a_2.d_2>(1);
        _indicesLinha.add(new v1.a_2.d_2("index_Linha_Regiao", Arrays.asList("Regiao"), Arrays.asList("ASC"), false));
        final v1.a_2 _infoLinha = new v1.a_2("Linha", _columnsLinha, _foreignKeysLinha, _indicesLinha);
        final v1.a_2 _existingLinha = v1.a_2.a(_db, "Linha");
        if (!_infoLinha.equals(_existingLinha)) {
          return new s.b_2(false, "Linha(br.com.mivovo.onibus.domain.entities.Linha).\n"
                  + " Expected:\n" + _infoLinha + "\n"
                  + " Found:\n" + _existingLinha);
        }
        final HashMap<String, v1.a_2.a_3> _columnsRegiao = new HashMap<String, v1.a_2.a_3>(9);
        _columnsRegiao.put("Id", new v1.a_2.a_3(1, "Id", "TEXT", null, true, 1));
        _columnsRegiao.put("Nome", new v1.a_2.a_3(0, "Nome", "TEXT", null, true, 1));
        _columnsRegiao.put("Pais", new v1.a_2.a_3(0, "Pais", "TEXT", null, false, 1));
        _columnsRegiao.put("PaisNome", new v1.a_2.a_3(0, "PaisNome", "TEXT", null, false, 1));
        _columnsRegiao.put("Ordem", new v1.a_2.a_3(0, "Ordem", "INTEGER", null, true, 1));
        _columnsRegiao.put("LatMax", new v1.a_2.a_3(0, "LatMax", "REAL", null, false, 1));
        _columnsRegiao.put("LatMin", new v1.a_2.a_3(0, "LatMin", "REAL", null, false, 1));
        _columnsRegiao.put("LngMax", new v1.a_2.a_3(0, "LngMax", "REAL", null, false, 1));
        _columnsRegiao.put("LngMin", new v1.a_2.a_3(0, "LngMin", "REAL", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysRegiao = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesRegiao = new HashSet<v1.a_2.d_2>(0);
        final v1.a_2 _infoRegiao = new v1.a_2("Regiao", _columnsRegiao, _foreignKeysRegiao, _indicesRegiao);
        final v1.a_2 _existingRegiao = v1.a_2.a(_db, "Regiao");
        if (!_infoRegiao.equals(_existingRegiao)) {
          return new s.b_2(false, "Regiao(br.com.mivovo.onibus.domain.entities.Regiao).\n"
                  + " Expected:\n" + _infoRegiao + "\n"
                  + " Found:\n" + _existingRegiao);
        }
        final HashMap<String, v1.a_2.a_3> _columnsCombo = new HashMap<String, v1.a_2.a_3>(2);
        _columnsCombo.put("Chave", new v1.a_2.a_3(1, "Chave", "TEXT", null, true, 1));
        _columnsCombo.put("Valor", new v1.a_2.a_3(0, "Valor", "TEXT", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysCombo = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesCombo = new HashSet<v1.a_2.d_2>(0);
        final v1.a_2 _infoCombo = new v1.a_2("Combo", _columnsCombo, _foreignKeysCombo, _indicesCombo);
        final v1.a_2 _existingCombo = v1.a_2.a(_db, "Combo");
        if (!_infoCombo.equals(_existingCombo)) {
          return new s.b_2(false, "Combo(br.com.mivovo.onibus.domain.entities.Combo).\n"
                  + " Expected:\n" + _infoCombo + "\n"
                  + " Found:\n" + _existingCombo);
        }
        return new s.b_2(true, null);
      }
    }, "0f85af68f968586d18504b147051de43", "db0de990952c5c03d2833bd3709a6aeb");
    // The helper is built from the supplied configuration's context, name and factory, with this
    // class's open callback attached. All schema creation, validation and migration go through
    // that callback.
    final Context _context = configuration.a;
    final x1.c_2.b_2.a_2 _builder = new x1.c_2.b_2.a_2(_context);
    _builder.b = configuration.b;
    _builder.c = _openCallback;
    final x1.c_2.b_2 _sqliteConfig = _builder.a();
    final x1.c_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final t1.h e() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose changes are tracked. A table created above but left out here would
    // not notify observers when its rows change.
    return new t1.h(this, _shadowTablesMap, _viewTables, "Route","Shape","Trip","Stop","StopTime","Frequency","Linha","Regiao","Combo");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    // Each DAO type is registered with an empty converter list, since no entity column needs a
    // type converter. A DAO added later also needs an entry here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RouteDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShapeDao.class, Collections.emptyList());
    _typeConvertersMap.put(ComboDaoIface.class, Collections.emptyList());
    _typeConvertersMap.put(TripDao.class, Collections.emptyList());
    _typeConvertersMap.put(StopDao.class, Collections.emptyList());
    _typeConvertersMap.put(FrequencyDao.class, Collections.emptyList());
    _typeConvertersMap.put(StopTimeDao.class, Collections.emptyList());
    _typeConvertersMap.put(RegiaoDao.class, Collections.emptyList());
    _typeConvertersMap.put(ComboDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends h2.b_2>> i() {
    // The set is empty because there are no automatic migration specs. Schema changes therefore
    // depend only on the version number and on manual migrations.
    final HashSet<Class<? extends h2.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h2.b_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(@NonNull final LinkedHashMap autoMigrationSpecs) {
    // There are no automatic migrations, so an empty list is returned whatever specs are passed
    // in.
    return Arrays.asList(new u1.a_2[0]);
  }

  // Each getter below uses double-checked locking on a volatile field. The first read avoids
  // locking once the DAO exists, and the second check inside the lock stops two threads from each
  // creating an instance. The result is one instance per database object.
  @Override
  public final ComboDao getComboDao() {
    // The field named stopTimeDao holds the BusLineRepository returned as the ComboDao. The field
    // names in this class do not follow the DAO types they hold, so match them by type when
    // editing.
    if (stopTimeDao != null) {
      return stopTimeDao;
    } else {
      synchronized(this) {
        if(stopTimeDao == null) {
          stopTimeDao = new BusLineRepository(this);
        }
        return stopTimeDao;
      }
    }
  }

  @Override
  public final FrequencyDao getFrequencyDao() {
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
  public final StopTimeDao getStopTimeDao() {
    // The field named regiaoDao backs getStopTimeDao and holds a StopTimeDaoImpl.
    if (regiaoDao != null) {
      return regiaoDao;
    } else {
      synchronized(this) {
        if(regiaoDao == null) {
          regiaoDao = new StopTimeDaoImpl(this);
        }
        return regiaoDao;
      }
    }
  }

  @Override
  public final RegiaoDao getRegiaoDao() {
    // The field named linhaDao backs getRegiaoDao and holds a RegiaoDaoImpl.
    if (linhaDao != null) {
      return linhaDao;
    } else {
      synchronized(this) {
        if(linhaDao == null) {
          linhaDao = new RegiaoDaoImpl(this);
        }
        return linhaDao;
      }
    }
  }

  @Override
  public final RouteDao getRouteDao() {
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
  public final ShapeDao getShapeDao() {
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
  public final TripDao getTripDao() {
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
  public final StopDao getStopDao() {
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
  public final ComboDaoIface getComboDaoIface() {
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
