/*
 * Defines the SQLite schema of three tables, simReport, profile and simPacket, and supplies one
 * DAO object per table for the SimDataBase type. Room calls createOpenHelper to build an open
 * helper whose callback creates, drops, validates and opens the database at schema version 1. It
 * calls createInvalidationTracker to watch the same three tables for changes. Each DAO getter
 * builds its DAO once, lazily, handing it this database, and later calls reuse that instance.
 * clearAllTables deletes every row of the three tables in one transaction, then checkpoints the
 * log and vacuums the file.
 */
package com.ixvonia.sdk.usim.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvonia.sdk.usim.core.db.dao.ProfileDao;
import com.ixvonia.sdk.usim.core.db.dao.ProfileDao_Impl;
import com.ixvonia.sdk.usim.core.db.dao.SimPacketDao;
import com.ixvonia.sdk.usim.core.db.dao.SimPacketDao_Impl;
import com.ixvonia.sdk.usim.core.db.dao.SimReportDao;
import com.ixvonia.sdk.usim.core.db.dao.SimReportDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO field below is volatile so that the unlocked first read in its getter sees a DAO fully
 * built by another thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimDataBase_Impl extends SimDataBase {
  // Cached DAO for simReport; it stays null until simReportDao first runs and nothing here resets
  // it.
  private volatile SimReportDao _simReportDao;

  private volatile ProfileDao _profileDao;

  private volatile SimPacketDao _simPacketDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives the callbacks below. It runs createAllTables on a new file, migrations
    // or dropAllTables then createAllTables on a version change, and onValidateSchema to compare
    // stored tables with these definitions. The first hash string passed at the end must equal the
    // one written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL columns here (eid, operationSuccess, operationType, esimIccid, relationId,
        // simErrorCode) must match the notNull flags in onValidateSchema, or opening fails
        // validation. AUTOINCREMENT on mid makes SQLite hand out ever-increasing ids that are not
        // reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simReport` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `eid` TEXT NOT NULL, `operationSuccess` INTEGER NOT NULL, `operationType` INTEGER NOT NULL, `esimIccid` TEXT NOT NULL, `relationId` TEXT NOT NULL, `simErrorCode` TEXT NOT NULL, `activateType` INTEGER, `isReport` INTEGER, `enableTime` INTEGER, `esimName` TEXT, `iccid` TEXT, `acCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `eid` TEXT, `iccid` TEXT, `esimIccid` TEXT, `profileNickName` TEXT, `profileState` TEXT, `serviceproviderName` TEXT, `profileClass` TEXT, `profileOwner` TEXT, `dpProprietaryData` TEXT, `isdPAid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simPacket` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` TEXT, `goodsId` TEXT, `goodsName` TEXT, `status` TEXT, `createTime` INTEGER, `effectiveTime` INTEGER, `expiryTime` INTEGER, `iccid` TEXT, `relationId` TEXT, `simRoute` TEXT, `esimIccid` TEXT, `isCloudSIM` TEXT, `orderSN` TEXT, `iso2List` TEXT, `period` INTEGER, `packageFlow` INTEGER)");
        // room_master_table holds the schema identity hash. INSERT OR REPLACE on a fixed id keeps
        // it to a single row, so running this again overwrites the row instead of adding one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0d0f84883ccf2dbe01a2eacab831dc4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and its row is
        // rewritten when createAllTables runs next.
        _db.execSQL("DROP TABLE IF EXISTS `simReport`");
        _db.execSQL("DROP TABLE IF EXISTS `profile`");
        _db.execSQL("DROP TABLE IF EXISTS `simPacket`");
        // mCallbacks is null when no callback was registered, so each loop is guarded. Callbacks
        // hear onDestructiveMigration so they can react to the lost rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created and only forwards the event to each registered
      // callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class first and then sets up change tracking on it, so
        // both are ready before any registered onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration steps run; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected simReport shape. Each Column gives the name, SQL type, notNull flag,
        // primary-key position (1 for mid, 0 otherwise) and no default value. For example, eid is
        // TEXT with notNull true, matching NOT NULL above, while activateType is a nullable
        // INTEGER. mid is notNull false because its CREATE statement has no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSimReport = new HashMap<String, TableInfo.Column>(13);
        _columnsSimReport.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("eid", new TableInfo.Column("eid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("operationSuccess", new TableInfo.Column("operationSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("operationType", new TableInfo.Column("operationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("relationId", new TableInfo.Column("relationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("simErrorCode", new TableInfo.Column("simErrorCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("activateType", new TableInfo.Column("activateType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("isReport", new TableInfo.Column("isReport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("enableTime", new TableInfo.Column("enableTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("esimName", new TableInfo.Column("esimName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("acCode", new TableInfo.Column("acCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimReport = new TableInfo("simReport", _columnsSimReport, _foreignKeysSimReport, _indicesSimReport);
        // TableInfo.read loads the live table's columns, foreign keys and indices from the file.
        // equals compares them with the expected set, so an added column, a changed type or a
        // changed nullability all fail the check.
        final TableInfo _existingSimReport = TableInfo.read(_db, "simReport");
        if (! _infoSimReport.equals(_existingSimReport)) {
          // Validation stops at the first table that differs. The message names the entity class
          // and prints expected and found side by side so the differing column can be spotted. A
          // false result makes opening the database fail.
          return new RoomOpenHelper.ValidationResult(false, "simReport(com.ixvonia.sdk.usim.core.db.table.SimReportBean).\n"
                  + " Expected:\n" + _infoSimReport + "\n"
                  + " Found:\n" + _existingSimReport);
        }
        // In profile every column except mid is nullable TEXT, so notNull is false throughout,
        // matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(11);
        _columnsProfile.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileNickName", new TableInfo.Column("profileNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileState", new TableInfo.Column("profileState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("serviceproviderName", new TableInfo.Column("serviceproviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileClass", new TableInfo.Column("profileClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileOwner", new TableInfo.Column("profileOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("dpProprietaryData", new TableInfo.Column("dpProprietaryData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isdPAid", new TableInfo.Column("isdPAid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(com.ixvonia.sdk.usim.core.db.table.ProfileBean).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // In simPacket createTime, effectiveTime, expiryTime, period and packageFlow are INTEGER
        // and the rest TEXT, all nullable. Columns are matched by name, so the order of these puts
        // does not matter.
        final HashMap<String, TableInfo.Column> _columnsSimPacket = new HashMap<String, TableInfo.Column>(17);
        _columnsSimPacket.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("goodsId", new TableInfo.Column("goodsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("relationId", new TableInfo.Column("relationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("simRoute", new TableInfo.Column("simRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("isCloudSIM", new TableInfo.Column("isCloudSIM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("orderSN", new TableInfo.Column("orderSN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("period", new TableInfo.Column("period", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("packageFlow", new TableInfo.Column("packageFlow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimPacket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimPacket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimPacket = new TableInfo("simPacket", _columnsSimPacket, _foreignKeysSimPacket, _indicesSimPacket);
        final TableInfo _existingSimPacket = TableInfo.read(_db, "simPacket");
        if (! _infoSimPacket.equals(_existingSimPacket)) {
          return new RoomOpenHelper.ValidationResult(false, "simPacket(com.ixvonia.sdk.usim.core.db.table.SimPacketBean).\n"
                  + " Expected:\n" + _infoSimPacket + "\n"
                  + " Found:\n" + _existingSimPacket);
        }
        // Reached only when all three tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c0d0f84883ccf2dbe01a2eacab831dc4", "123a5eb13fdbc7f9c56761ee3cd857d6");
    // The factory supplied through the configuration creates the real helper, so the SQLite
    // binding used is chosen by that configuration rather than here. The database file name is
    // passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Only the tables
    // listed here notify observers on writes, so a new table must also be added to this list to be
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simReport","profile","simPacket");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries, since
    // deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs commit together or not at all. If one throws, endTransaction in the
      // finally block rolls the others back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simReport`");
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `simPacket`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction on this
      // connection is still open. That happens, for example, if clearAllTables is called inside
      // runInTransaction, where endTransaction above only leaves one nesting level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so the declared
    // converters can be checked against those given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SimReportDao.class, SimReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimPacketDao.class, SimPacketDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty. Version
    // changes depend on migration handling configured on the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SimReportDao simReportDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. Inside the
    // lock the field is checked again, so two racing threads create only one DAO. All three
    // getters lock on this same object.
    if (_simReportDao != null) {
      return _simReportDao;
    } else {
      synchronized(this) {
        if(_simReportDao == null) {
          _simReportDao = new SimReportDao_Impl(this);
        }
        return _simReportDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    // Same lazy double-checked pattern as simReportDao, for the profile DAO.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public SimPacketDao simPacketDao() {
    // Same lazy double-checked pattern, for the simPacket DAO; the returned instance is shared by
    // all callers.
    if (_simPacketDao != null) {
      return _simPacketDao;
    } else {
      synchronized(this) {
        if(_simPacketDao == null) {
          _simPacketDao = new SimPacketDao_Impl(this);
        }
        return _simPacketDao;
      }
    }
  }
}
