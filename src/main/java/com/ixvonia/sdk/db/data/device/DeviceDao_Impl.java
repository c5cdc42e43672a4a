/*
 * Stores DeviceBean objects as rows of the SQLite table device and reads them back through Room's
 * connection-based API. The constructor builds two adapters: one binds all twenty columns for
 * INSERT OR ABORT, the other binds only mid for DELETE, and the write methods run them inside a
 * write transaction. Every read prepares a statement, binds its arguments, finds column positions
 * by name, steps through rows, turns 0/1 integers into Booleans and decodes the location and
 * sceneList text through the two converter fields. Results come back blocking, as coroutine
 * results through performSuspending, or as LiveData that re-runs after writes to device.
 */
package com.ixvonia.sdk.db.data.device;

import static androidx.room.util.DBUtil.performBlocking;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The class holds one RoomDatabase plus converter and adapter objects that are created once, when
 * the instance is built, and reused by every method. Each read method prepares its own statement
 * and closes it before returning, so nothing carries over from one query to the next except the
 * rows stored in the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Every method gets its connections here. performBlocking and performSuspending borrow a
  // connection for the length of one lambda. The database's invalidation tracker re-runs the
  // LiveData queries after any write that touches the device table.
  private final RoomDatabase __db;

  // Converts between DeviceLocation and the text kept in the location column. The insert adapter
  // calls deviceLocationToString. Every query calls stringToDeviceLocation, and passes null when
  // the column is NULL, so this converter alone decides what a missing location becomes on the
  // DeviceBean.
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  // Does the same job for the sceneList column: a List<String> is written as one text value
  // through sceneListToString and read back through stringToSceneList. A NULL column reaches
  // stringToSceneList as null, so the converter decides whether callers see null, an empty list or
  // something else.
  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  // Shared by both insert overloads. It supplies the INSERT text and the binding of one
  // DeviceBean, and receives the connection from the surrounding performBlocking call each time it
  // is used.
  private final EntityInsertAdapter<DeviceBean> __insertAdapterOfDeviceBean;

  // Used by both delete(DeviceBean) and deleteAll(List). It matches rows by mid alone, so a bean
  // whose other fields differ from the stored row still deletes that row.
  private final EntityDeleteOrUpdateAdapter<DeviceBean> __deleteAdapterOfDeviceBean;

  // The adapters are anonymous inner classes that read the converter fields. Java runs field
  // initializers before the constructor body, so both converters already exist when the adapters
  // are created here.
  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies two pieces: the SQL text, and a bind step that copies one bean into the
    // placeholders. Room's insert helpers combine them with the connection passed in by the insert
    // methods.
    this.__insertAdapterOfDeviceBean = new EntityInsertAdapter<DeviceBean>() {
      @NonNull
      @Override
      protected String createQuery() {
        // The column list fixes what each placeholder position means, and bind below must use the
        // same order: mid is 1, imei 3, online 5, location 17, curMap 18, sceneList 19,
        // shareGroupMemberFlag 20. OR ABORT means that a row breaking a uniqueness or NOT NULL
        // rule makes the statement fail and the insert call throw. The stored row is neither
        // replaced nor silently skipped.
        return "INSERT OR ABORT INTO `device` (`mid`,`id`,`imei`,`nickname`,`online`,`iso2`,`mcc`,`createTime`,`type`,`realNameFlag`,`targetMarket`,`terminalType`,`displayType`,`deviceSelect`,`mallSelect`,`powerSaveSwitchState`,`location`,`curMap`,`sceneList`,`shareGroupMemberFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable getter is tested first, so a Java null becomes SQL NULL and bindLong or
      // bindText only ever receives a value. When a list is inserted, the statement may be bound
      // once per bean, so every position is set on every call, NULL included, and nothing from the
      // previous bean is left behind.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceBean entity) {
        // mid is an Integer. Null is written as NULL; any other value is widened to long for
        // bindLong, so mid 42 is stored as the integer 42.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getImei() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImei());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNickname());
        }
        // online is a three-state Boolean kept in an integer column: null goes in as NULL, TRUE as
        // 1 and FALSE as 0. The queries turn any nonzero integer back into TRUE and NULL back into
        // null, so all three states survive a write followed by a read.
        final Integer _tmp;
        if (entity.getOnline() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getOnline() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getIso2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getIso2());
        }
        if (entity.getMcc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMcc());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreateTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
        if (entity.getRealNameFlag() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRealNameFlag());
        }
        if (entity.getTargetMarket() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getTargetMarket());
        }
        if (entity.getTerminalType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getTerminalType());
        }
        if (entity.getDisplayType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDisplayType());
        }
        // deviceSelect uses the same 1/0/NULL encoding. queryCurrentDevice,
        // queryCurrentDeviceAsync and queryCurrentDeviceLiveData match deviceSelect == 1, so they
        // find a bean saved here with TRUE and miss one saved with FALSE or null.
        final Integer _tmp_1;
        if (entity.getDeviceSelect() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDeviceSelect() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        // mallSelect uses the same encoding. queryCurrentMallDevice and its async form test
        // mallSelect == 1, and queryMallSelect binds 1 or 0. A row written with a null mallSelect
        // is therefore found by neither value passed to queryMallSelect.
        final Integer _tmp_2;
        if (entity.getMallSelect() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getMallSelect() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        // powerSaveSwitchState is stored like the other Boolean columns. No query in this class
        // filters on it; it is only read back into the bean.
        final Integer _tmp_3;
        if (entity.getPowerSaveSwitchState() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPowerSaveSwitchState() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        // The location column receives the converter's string, or NULL when the converter returns
        // null. Reads pass the stored text straight back to stringToDeviceLocation, so the two
        // converter methods must be exact inverses for a location to survive storage.
        final String _tmp_4 = __deviceLocationConverters.deviceLocationToString(entity.getLocation());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        // curMap has no null branch. The getter's value is always bound as an integer, which is
        // why every read takes this column with getLong and never tests isNull.
        statement.bindLong(18, entity.getCurMap());
        // The whole scene list becomes one text value. SQL in this class cannot filter on single
        // scenes; reads rebuild the list from the text through stringToSceneList.
        final String _tmp_5 = __sceneListConverters.sceneListToString(entity.getSceneList());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_5);
        }
        // shareGroupMemberFlag is stored as plain text. Several queries keep a row when its flag
        // differs from an argument or is NULL. Writing NULL here therefore keeps the row visible
        // to all of those queries, whatever flag they are passed.
        if (entity.getShareGroupMemberFlag() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getShareGroupMemberFlag());
        }
      }
    };
    // Despite the adapter type's name, this instance only deletes: its statement text is the
    // DELETE below and it binds a single value.
    this.__deleteAdapterOfDeviceBean = new EntityDeleteOrUpdateAdapter<DeviceBean>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Only mid identifies the row. Deleting a bean whose mid is no longer stored changes
        // nothing and raises no error.
        return "DELETE FROM `device` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceBean entity) {
        // With a null mid the statement becomes mid = NULL, which SQL never treats as true. A bean
        // that was never given a mid therefore deletes nothing.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  // Adds one bean as a new row. The column order and the null-to-NULL rules are those of the
  // insert adapter built in the constructor.
  @Override
  public void insert(@NonNull final DeviceBean data) {
    // The @NonNull annotation is not enforced at run time. This explicit check throws
    // NullPointerException before any connection is borrowed.
    if (data == null) throw new NullPointerException();
    // The arguments false and true ask for a writable connection and wrap the lambda in a
    // transaction. The calling thread blocks until the transaction commits or the insert throws.
    // The lambda's null return value is discarded.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceBean.insert(_connection, data);
      return null;
    });
  }

  // Inserts every bean of the list, in iteration order, with the same adapter as the single-bean
  // overload.
  @Override
  public void insert(@NonNull final List<DeviceBean> data) {
    if (data == null) throw new NullPointerException();
    // All beans go through one transaction. If the third bean breaks a constraint, the call throws
    // and the first two are rolled back too, so the table ends up with either the whole list or
    // none of it. An empty list commits without writing anything.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceBean.insert(_connection, data);
      return null;
    });
  }

  // Removes each row whose mid matches a bean in the list. Unlike the no-argument deleteAll, rows
  // not named in the list are kept.
  @Override
  public void deleteAll(@NonNull final List<DeviceBean> data) {
    // As in the insert methods, the list itself is checked here. A null element inside the list is
    // not checked at this point.
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per bean inside the single transaction opened above.
      // Either every matching row goes or, if one delete throws, none do.
      __deleteAdapterOfDeviceBean.handleMultiple(_connection, data);
      return null;
    });
  }

  // Deletes the row whose mid equals data's mid, in a write transaction of its own.
  @Override
  public void delete(@NonNull final DeviceBean data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds the bean's mid into the DELETE and runs it. The number of rows removed is not
      // passed back to the caller.
      __deleteAdapterOfDeviceBean.handle(_connection, data);
      return null;
    });
  }

  // The work of this override is done by DeviceDao's default implementation; the only thing added
  // here is the write transaction around it.
  @Override
  public void updateCurDeviceLocation(@NonNull final DeviceLocation location) {
    // Unlike insert and delete, this method does not check for null; the location object is passed
    // to the default body unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passing DeviceDao_Impl.this as the receiver means that any DAO call the default body makes
      // on this object is issued while this transaction is open on the same thread.
      DeviceDao.DefaultImpls.updateCurDeviceLocation(DeviceDao_Impl.this, location);
      // The generic performBlocking needs the lambda to return a value. Unit.INSTANCE fills that
      // role here and is thrown away, just as null is in the insert and delete methods.
      return Unit.INSTANCE;
    });
  }

  // Sends a map number to DeviceDao's default implementation inside a write transaction.
  @Override
  public void updateCurDeviceMap(final int curMap) {
    // curMap is a primitive int, so there is no null case: the default body receives exactly the
    // number given, for example 3. The insert adapter also stores curMap without a null branch.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateCurDeviceMap(DeviceDao_Impl.this, curMap);
      return Unit.INSTANCE;
    });
  }

  // Sends a power-save state to DeviceDao's default implementation inside a write transaction.
  @Override
  public void updateCurDevicePowerSaveSwitch(final boolean state) {
    // state is a primitive boolean, so only true or false can arrive. If the default body writes
    // it through the insert encoding, it is stored as 1 or 0.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateCurDevicePowerSaveSwitch(DeviceDao_Impl.this, state);
      return Unit.INSTANCE;
    });
  }

  // Hands one bean to DeviceDao's default body for the selection update, within a write
  // transaction opened here.
  @Override
  public void updateSelect(@NonNull final DeviceBean data) {
    // Any reads and writes the default body makes on this DAO share this one transaction. The
    // selection queries therefore see either the state before the call or the state after it,
    // never a half-applied mix.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateSelect(DeviceDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  // Performs the selection update keyed by imei rather than by a whole bean, again through the
  // default body inside a write transaction.
  @Override
  public void updateSelectByImei(@NonNull final String imei) {
    // The imei string is passed through unchanged. This layer does no lookup or null check of its
    // own before the default body runs.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateSelectByImei(DeviceDao_Impl.this, imei);
      return Unit.INSTANCE;
    });
  }

  // Hands a whole list to DeviceDao's default body under one write transaction.
  @Override
  public void updateAll(@NonNull final List<DeviceBean> dataList) {
    // Because the transaction spans the whole default body, a failure partway through the list
    // rolls back the changes this call had already made to the table.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateAll(DeviceDao_Impl.this, dataList);
      return Unit.INSTANCE;
    });
  }

  // Not the same as deleteAllTable further down, which issues DELETE FROM device directly. This
  // overload runs DeviceDao's default body, and that body decides what is removed.
  @Override
  public void deleteAll() {
    // The write transaction opened here surrounds every statement the default body issues, so the
    // LiveData queries are notified once the transaction commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.deleteAll(DeviceDao_Impl.this);
      return Unit.INSTANCE;
    });
  }

  // Observes the row whose imei equals the argument. The LiveData does no work until it is
  // observed; from then on it re-runs the lambda after each invalidation of the device table and
  // emits the decoded bean or null.
  @NonNull
  @Override
  public LiveData<DeviceBean> queryLiveData(@NonNull final String imei) {
    // imei=? is plain equality, so a null argument matches no row and the LiveData emits null.
    // limit 1 has no ORDER BY, so if several rows share one imei, SQLite chooses which one is
    // returned.
    final String _sql = "SELECT * FROM device WHERE imei=? limit 1";
    // The table array names what to watch: only writes to device trigger a re-run. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      // A new statement is prepared on every re-run and closed in the finally block, so no
      // statement outlives one emission.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding happens inside the lambda, so every re-run binds the same captured imei again.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Positions are looked up by name on the prepared statement, so the column order of SELECT
        // * does not matter. A missing column makes getColumnIndexOrThrow throw rather than read
        // the wrong slot.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // One step is enough because of limit 1. If step returns false, no row matched.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // mid is read as a 64-bit value and cast to int. By Java's narrowing rule, a stored
            // value outside the int range keeps only its low 32 bits.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            // online is first held as an Integer so that NULL survives as null. For example, a
            // stored 1 becomes 1 and then TRUE, a 0 becomes FALSE, and NULL stays null.
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          // The raw text, which may be null, goes to the converter; the converter builds the
          // DeviceLocation and decides what a null column becomes.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          // curMap is read without an isNull test because the insert adapter always binds a value
          // for it.
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          // Arguments must follow the DeviceBean constructor's parameter order. Swapping two
          // String columns such as iso2 and mcc would still compile, and would put each value in
          // the wrong field.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // If no row matches, the LiveData delivers null to observers as an ordinary value, not
          // as an error.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a converter
        // throws.
        _stmt.close();
      }
    });
  }

  // Observes every ordinary device row except those carrying the given share flag, newest first,
  // as a list that is rebuilt after each change to device.
  @NonNull
  @Override
  public LiveData<List<DeviceBean>> queryDeviceListLiveData(
      @NonNull final String shareGroupMemberFlag) {
    // A row is kept only when all three tests hold. With the argument "Y": a row with imei "A1",
    // type "T1" and flag NULL is kept; the same row with flag "Y" is dropped; a row whose type is
    // NULL is dropped, because NULL != 'BLESIM' is not true. Under DESC, rows with a NULL
    // createTime come after all others.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument makes flag != NULL unknown for every row, so only rows whose own flag is
        // NULL pass the share test.
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        // Column positions are found once per run, before the first step, and reused for every row
        // of that run.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        // A fresh list is built on every run. When nothing matches, the LiveData emits an empty
        // list, never null.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        // Each step moves to the next row in createTime order until step returns false at the end.
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          // As in every read, stringToDeviceLocation runs once per row, so converter work grows
          // with the number of matching rows.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          // Rows are appended in the order SQLite returns them, so the list keeps the createTime
          // DESC order of the query.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed before the LiveData publishes the list, so observers only ever
        // see plain DeviceBean objects, with no open statement behind them.
        _stmt.close();
      }
    });
  }

  /*
   * Reads rows of the "device" table into DeviceBean objects. All three queries decode the columns
   * the same way, so a change to one column's mapping must be made in each of them.
   */
  // Observable list of devices, newest createTime first. Rows whose imei is 'all' and rows whose
  // type is 'BLESIM' are left out.
  @Override
  public LiveData<List<DeviceBean>> queryAllDeviceListLiveData() {
    // Nothing is bound, so the text is the complete query. When two rows share a createTime,
    // SQLite chooses their relative order. Unlike queryDeviceListLiveData, rows of every share
    // flag are included.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC";
    // Each emission is a new list built from a complete re-read of the matching rows, made after
    // any write to device.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // This method uses the statically imported getColumnIndexOrThrow; it is the same helper
        // that other methods call through SQLiteStatementUtil.
        final int _cursorIndexOfMid = getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        // The list starts empty and stays empty if only rows with imei 'all' or type BLESIM exist.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final DeviceLocation _tmpLocation;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfLocation);
          }
          // The location text is decoded per row after its null check, so a NULL location column
          // arrives at the converter as null.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The column values are gathered into locals first, then passed to the constructor in
          // one call, so a bean is only created once all twenty fields are decoded.
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block runs on every exit from the lambda, including an exception from the
        // constructor or from a converter.
        _stmt.close();
      }
    });
  }

  // Observes devices outside a share flag, and keeps the row whose imei is 'all' even when its
  // type is BLESIM.
  @Override
  public LiveData<List<DeviceBean>> queryAllLiveData(final String shareGroupMemberFlag) {
    // The first test is an OR: a row passes if its type is not BLESIM, or if its imei is exactly
    // 'all'. For example, type BLESIM with imei 'all' is kept, type BLESIM with imei 'X' is
    // dropped, and type NULL with imei 'all' is kept. The share test then works as in
    // queryDeviceListLiveData.
    final String _sql = "SELECT * FROM device WHERE (type!='BLESIM' or imei=='all') AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The query has a single placeholder, the share flag, so the index stays at 1.
        int _argIndex = 1;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        // An empty result is emitted as an empty list.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final DeviceLocation _tmpLocation;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfLocation);
          }
          // The converter runs even when the column was NULL, with null as input.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Each decoded bean is added immediately, so the list follows the createTime DESC order.
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking lookup of one ordinary device that does not carry the given share flag.
  @Override
  public DeviceBean query(final String shareGroupMemberFlag) {
    // limit 1 has no ORDER BY, so when several rows match, SQLite decides which one comes back.
    // queryLocalDevice, by contrast, orders by createTime.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) limit 1";
    // The arguments true and false take a read-only connection without a transaction and block the
    // caller until the lambda returns. Room refuses blocking calls like this on the main thread
    // unless the database allows main-thread queries.
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null flag binds NULL, so only rows whose own flag is NULL pass the share test.
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // A false step means no row matched, and the method returns null.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final DeviceLocation _tmpLocation;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The bean is built from locals of the single row; no list is involved, because at most
          // one row can come back.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        // performBlocking hands this value straight back as the method's result.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /*
   * Room DAO implementation for the device table.
   */
    // Returns the first row flagged by deviceSelect, skipping BLESIM rows and rows whose type is
    // NULL, or null when no row matches.
    @Override
    public DeviceBean queryCurrentDevice() {
        // Here the SQL string is built inside the lambda, while most methods build it outside; the
        // text is the same on every call either way.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // deviceSelect == 1 matches only rows stored with exactly 1, the value the insert
            // adapter writes for TRUE. If more than one row carries it, limit 1 returns one of
            // them in an order SQLite chooses.
            final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
                final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
                final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
                final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
                final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
                final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
                final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
                final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
                final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
                final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
                final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
                final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
                final DeviceBean _result;
                if (_stmt.step()) {
                    final Integer _tmpMid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpMid = null;
                    } else {
                        // mid is first held in a long and then narrowed. The result is the same as
                        // the one-line cast used in other methods.
                        final long _tmp = _stmt.getLong(_columnIndexOfMid);
                        _tmpMid = (int) (_tmp);
                    }
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpImei;
                    if (_stmt.isNull(_columnIndexOfImei)) {
                        _tmpImei = null;
                    } else {
                        _tmpImei = _stmt.getText(_columnIndexOfImei);
                    }
                    final String _tmpNickname;
                    if (_stmt.isNull(_columnIndexOfNickname)) {
                        _tmpNickname = null;
                    } else {
                        _tmpNickname = _stmt.getText(_columnIndexOfNickname);
                    }
                    final Boolean _tmpOnline;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfOnline)) {
                        _tmp_1 = null;
                    } else {
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfOnline);
                        _tmp_1 = (int) (_tmp_2);
                    }
                    // This conversion runs after the null test, so a NULL online column gives null
                    // and a stored 0 gives FALSE.
                    if (_tmp_1 == null) {
                        _tmpOnline = null;
                    } else {
                        _tmpOnline = _tmp_1 != 0;
                    }
                    final String _tmpIso2;
                    if (_stmt.isNull(_columnIndexOfIso2)) {
                        _tmpIso2 = null;
                    } else {
                        _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
                    }
                    final String _tmpMcc;
                    if (_stmt.isNull(_columnIndexOfMcc)) {
                        _tmpMcc = null;
                    } else {
                        _tmpMcc = _stmt.getText(_columnIndexOfMcc);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType);
                    }
                    final String _tmpRealNameFlag;
                    if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
                        _tmpRealNameFlag = null;
                    } else {
                        _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
                    }
                    final String _tmpTargetMarket;
                    if (_stmt.isNull(_columnIndexOfTargetMarket)) {
                        _tmpTargetMarket = null;
                    } else {
                        _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpDisplayType;
                    if (_stmt.isNull(_columnIndexOfDisplayType)) {
                        _tmpDisplayType = null;
                    } else {
                        _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
                    }
                    final Boolean _tmpDeviceSelect;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
                        _tmp_3 = null;
                    } else {
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDeviceSelect);
                        _tmp_3 = (int) (_tmp_4);
                    }
                    if (_tmp_3 == null) {
                        _tmpDeviceSelect = null;
                    } else {
                        _tmpDeviceSelect = _tmp_3 != 0;
                    }
                    final Boolean _tmpMallSelect;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOfMallSelect)) {
                        _tmp_5 = null;
                    } else {
                        final long _tmp_6 = _stmt.getLong(_columnIndexOfMallSelect);
                        _tmp_5 = (int) (_tmp_6);
                    }
                    if (_tmp_5 == null) {
                        _tmpMallSelect = null;
                    } else {
                        _tmpMallSelect = _tmp_5 != 0;
                    }
                    final Boolean _tmpPowerSaveSwitchState;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
                        _tmp_7 = null;
                    } else {
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfPowerSaveSwitchState);
                        _tmp_7 = (int) (_tmp_8);
                    }
                    if (_tmp_7 == null) {
                        _tmpPowerSaveSwitchState = null;
                    } else {
                        _tmpPowerSaveSwitchState = _tmp_7 != 0;
                    }
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final DeviceLocation _tmpLocation_1;
                    // The location text, or null, becomes a DeviceLocation through the shared
                    // converter field.
                    _tmpLocation_1 = __deviceLocationConverters.stringToDeviceLocation(_tmpLocation);
                    final int _tmpCurMap;
                    _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
                    final String _tmpSceneList;
                    if (_stmt.isNull(_columnIndexOfSceneList)) {
                        _tmpSceneList = null;
                    } else {
                        _tmpSceneList = _stmt.getText(_columnIndexOfSceneList);
                    }
                    final List<String> _tmpSceneList_1;
                    _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
                    final String _tmpShareGroupMemberFlag;
                    if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
                        _tmpShareGroupMemberFlag = null;
                    } else {
                        _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
                    }
                    // Every field of the selected row is decoded, including deviceSelect, which
                    // will be TRUE given the WHERE clause.
                    _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation_1,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public DeviceBean queryCurrentMallDevice() {
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // Has the same shape as queryCurrentDevice's SQL, but tests mallSelect. BLESIM rows
            // and rows whose type is NULL are excluded.
            final String _sql = "SELECT * FROM device WHERE mallSelect== 1 and type!='BLESIM' limit 1";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
                final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
                final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
                final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
                final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
                final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
                final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
                final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
                final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
                final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
                final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
                final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
                final DeviceBean _result;
                // No matching row means no row carries mallSelect 1 outside BLESIM, and null is
                // returned.
                if (_stmt.step()) {
                    final Integer _tmpMid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpMid = null;
                    } else {
                        final long _tmp = _stmt.getLong(_columnIndexOfMid);
                        _tmpMid = (int) (_tmp);
                    }
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpImei;
                    if (_stmt.isNull(_columnIndexOfImei)) {
                        _tmpImei = null;
                    } else {
                        _tmpImei = _stmt.getText(_columnIndexOfImei);
                    }
                    final String _tmpNickname;
                    if (_stmt.isNull(_columnIndexOfNickname)) {
                        _tmpNickname = null;
                    } else {
                        _tmpNickname = _stmt.getText(_columnIndexOfNickname);
                    }
                    final Boolean _tmpOnline;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfOnline)) {
                        _tmp_1 = null;
                    } else {
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfOnline);
                        _tmp_1 = (int) (_tmp_2);
                    }
                    if (_tmp_1 == null) {
                        _tmpOnline = null;
                    } else {
                        _tmpOnline = _tmp_1 != 0;
                    }
                    final String _tmpIso2;
                    if (_stmt.isNull(_columnIndexOfIso2)) {
                        _tmpIso2 = null;
                    } else {
                        _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
                    }
                    final String _tmpMcc;
                    if (_stmt.isNull(_columnIndexOfMcc)) {
                        _tmpMcc = null;
                    } else {
                        _tmpMcc = _stmt.getText(_columnIndexOfMcc);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType);
                    }
                    final String _tmpRealNameFlag;
                    if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
                        _tmpRealNameFlag = null;
                    } else {
                        _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
                    }
                    final String _tmpTargetMarket;
                    if (_stmt.isNull(_columnIndexOfTargetMarket)) {
                        _tmpTargetMarket = null;
                    } else {
                        _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpDisplayType;
                    if (_stmt.isNull(_columnIndexOfDisplayType)) {
                        _tmpDisplayType = null;
                    } else {
                        _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
                    }
                    final Boolean _tmpDeviceSelect;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
                        _tmp_3 = null;
                    } else {
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDeviceSelect);
                        _tmp_3 = (int) (_tmp_4);
                    }
                    if (_tmp_3 == null) {
                        _tmpDeviceSelect = null;
                    } else {
                        _tmpDeviceSelect = _tmp_3 != 0;
                    }
                    final Boolean _tmpMallSelect;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOfMallSelect)) {
                        _tmp_5 = null;
                    } else {
                        final long _tmp_6 = _stmt.getLong(_columnIndexOfMallSelect);
                        _tmp_5 = (int) (_tmp_6);
                    }
                    if (_tmp_5 == null) {
                        _tmpMallSelect = null;
                    } else {
                        _tmpMallSelect = _tmp_5 != 0;
                    }
                    final Boolean _tmpPowerSaveSwitchState;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
                        _tmp_7 = null;
                    } else {
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfPowerSaveSwitchState);
                        _tmp_7 = (int) (_tmp_8);
                    }
                    if (_tmp_7 == null) {
                        _tmpPowerSaveSwitchState = null;
                    } else {
                        _tmpPowerSaveSwitchState = _tmp_7 != 0;
                    }
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final DeviceLocation _tmpLocation_1;
                    _tmpLocation_1 = __deviceLocationConverters.stringToDeviceLocation(_tmpLocation);
                    final int _tmpCurMap;
                    _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
                    final String _tmpSceneList;
                    if (_stmt.isNull(_columnIndexOfSceneList)) {
                        _tmpSceneList = null;
                    } else {
                        _tmpSceneList = _stmt.getText(_columnIndexOfSceneList);
                    }
                    final List<String> _tmpSceneList_1;
                    _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
                    final String _tmpShareGroupMemberFlag;
                    if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
                        _tmpShareGroupMemberFlag = null;
                    } else {
                        _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
                    }
                    // The row is decoded with the same column handling as every other query, so
                    // mallSelect here reads back as TRUE.
                    _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation_1,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Suspending lookup of the row flagged by mallSelect.
    @Override
    public Object queryCurrentMallDeviceAsync(final Continuation<? super DeviceBean> $completion) {
        // performSuspending runs the lambda on a read-only connection without a transaction, from
        // a coroutine. The returned Object is either the result itself or the coroutine suspension
        // marker; in the second case the bean, or null, is delivered later through $completion.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            // Unlike queryCurrentMallDevice, this SQL has no type test, so a BLESIM row or a row
            // whose type is NULL can be returned here if it carries mallSelect 1.
            final String _sql = "SELECT * FROM device WHERE mallSelect== 1 limit 1";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
                final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
                final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
                final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
                final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
                final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
                final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
                final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
                final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
                final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
                final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
                final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
                final DeviceBean _result;
                // One step reads the single row allowed by limit 1.
                if (_stmt.step()) {
                    final Integer _tmpMid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpMid = null;
                    } else {
                        final long _tmp = _stmt.getLong(_columnIndexOfMid);
                        _tmpMid = (int) (_tmp);
                    }
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpImei;
                    if (_stmt.isNull(_columnIndexOfImei)) {
                        _tmpImei = null;
                    } else {
                        _tmpImei = _stmt.getText(_columnIndexOfImei);
                    }
                    final String _tmpNickname;
                    if (_stmt.isNull(_columnIndexOfNickname)) {
                        _tmpNickname = null;
                    } else {
                        _tmpNickname = _stmt.getText(_columnIndexOfNickname);
                    }
                    final Boolean _tmpOnline;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfOnline)) {
                        _tmp_1 = null;
                    } else {
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfOnline);
                        _tmp_1 = (int) (_tmp_2);
                    }
                    if (_tmp_1 == null) {
                        _tmpOnline = null;
                    } else {
                        _tmpOnline = _tmp_1 != 0;
                    }
                    final String _tmpIso2;
                    if (_stmt.isNull(_columnIndexOfIso2)) {
                        _tmpIso2 = null;
                    } else {
                        _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
                    }
                    final String _tmpMcc;
                    if (_stmt.isNull(_columnIndexOfMcc)) {
                        _tmpMcc = null;
                    } else {
                        _tmpMcc = _stmt.getText(_columnIndexOfMcc);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType);
                    }
                    final String _tmpRealNameFlag;
                    if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
                        _tmpRealNameFlag = null;
                    } else {
                        _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
                    }
                    final String _tmpTargetMarket;
                    if (_stmt.isNull(_columnIndexOfTargetMarket)) {
                        _tmpTargetMarket = null;
                    } else {
                        _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpDisplayType;
                    if (_stmt.isNull(_columnIndexOfDisplayType)) {
                        _tmpDisplayType = null;
                    } else {
                        _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
                    }
                    final Boolean _tmpDeviceSelect;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
                        _tmp_3 = null;
                    } else {
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDeviceSelect);
                        _tmp_3 = (int) (_tmp_4);
                    }
                    if (_tmp_3 == null) {
                        _tmpDeviceSelect = null;
                    } else {
                        _tmpDeviceSelect = _tmp_3 != 0;
                    }
                    final Boolean _tmpMallSelect;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOfMallSelect)) {
                        _tmp_5 = null;
                    } else {
                        final long _tmp_6 = _stmt.getLong(_columnIndexOfMallSelect);
                        _tmp_5 = (int) (_tmp_6);
                    }
                    if (_tmp_5 == null) {
                        _tmpMallSelect = null;
                    } else {
                        _tmpMallSelect = _tmp_5 != 0;
                    }
                    final Boolean _tmpPowerSaveSwitchState;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
                        _tmp_7 = null;
                    } else {
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfPowerSaveSwitchState);
                        _tmp_7 = (int) (_tmp_8);
                    }
                    if (_tmp_7 == null) {
                        _tmpPowerSaveSwitchState = null;
                    } else {
                        _tmpPowerSaveSwitchState = _tmp_7 != 0;
                    }
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final DeviceLocation _tmpLocation_1;
                    _tmpLocation_1 = __deviceLocationConverters.stringToDeviceLocation(_tmpLocation);
                    final int _tmpCurMap;
                    _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
                    final String _tmpSceneList;
                    if (_stmt.isNull(_columnIndexOfSceneList)) {
                        _tmpSceneList = null;
                    } else {
                        _tmpSceneList = _stmt.getText(_columnIndexOfSceneList);
                    }
                    final List<String> _tmpSceneList_1;
                    _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
                    final String _tmpShareGroupMemberFlag;
                    if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
                        _tmpShareGroupMemberFlag = null;
                    } else {
                        _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
                    }
                    // The bean has the same field order as in the blocking variant, so callers can
                    // treat the two results alike.
                    _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation_1,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

  // Suspending counterpart of queryCurrentDevice, with the same WHERE clause.
  @Override
  public Object queryCurrentDeviceAsync(final Continuation<? super DeviceBean> $completion) {
    // The SQL is built once per call, outside the lambda, and captured by it.
    final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          // The conditional expression has type Boolean, so a null column gives null with no
          // unboxing, and a stored 0 gives FALSE.
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            // The (long) cast changes nothing, since getLong already returns long; the value is
            // then boxed into the Long local.
            _tmpCreateTime = (long) (_stmt.getLong(_cursorIndexOfCreateTime));
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          // The converter output is assigned directly to a final local, the same work other
          // methods split over two statements.
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneList;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneList = null;
          } else {
            _tmpSceneList = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // This bean is what resumes the caller's coroutine when the query finishes.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
        } else {
          // With no selected device, the coroutine resumes with null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Observes the device flagged by deviceSelect.
  @Override
  public LiveData<DeviceBean> queryCurrentDeviceLiveData() {
    // This SQL has no type test, unlike queryCurrentDevice and queryCurrentDeviceAsync, so
    // observers can receive a BLESIM row that carries deviceSelect 1.
    final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 limit 1";
    // Re-runs after any write to device, including writes that do not touch deviceSelect.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // If the selection is cleared by a later write, the next run finds no row and the LiveData
        // emits null.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = (long) (_stmt.getLong(_cursorIndexOfCreateTime));
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneList;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneList = null;
          } else {
            _tmpSceneList = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The emitted bean is a new object on every run, even when the row has not changed.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData form of query(String): it observes one ordinary device outside the given share flag.
  @Override
  public LiveData<DeviceBean> queryDeviceLive(final String shareGroupMemberFlag) {
    // Uses the same filter as query(String): one row, no ORDER BY, so which row appears when
    // several match is left to SQLite.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) limit 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The flag is captured when the LiveData is created and bound again on every re-run.
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // step returns false when no row passes the filter, and null is then emitted.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = (long) (_stmt.getLong(_cursorIndexOfCreateTime));
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneList;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneList = null;
          } else {
            _tmpSceneList = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The emitted bean carries the stored shareGroupMemberFlag, which is either NULL or
          // different from the argument.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking list form of queryDeviceListLiveData.
  @Override
  public List<DeviceBean> queryLocalList(final String shareGroupMemberFlag) {
    // The text is identical to queryDeviceListLiveData, but the caller gets a snapshot that does
    // not change after the call returns.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    // Read-only, no transaction, and the calling thread blocks while the rows are read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        // An empty ArrayList is returned when no row matches, never null.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          // Decodes online with the conditional form: NULL gives null, 0 gives FALSE, any other
          // value gives TRUE.
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            // createTime keeps its full 64-bit value in a Long; unlike mid, nothing is narrowed.
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          // This local is named sceneList instead of _tmpSceneList. It holds the converter's
          // output for the current row only, because each loop pass declares it anew.
          final List<String> sceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          sceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,sceneList,_tmpShareGroupMemberFlag);
          // Appending keeps the createTime DESC order of the query in the returned list.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Like queryLocalList but without the share test, so rows of every share group come back.
  @Override
  public List<DeviceBean> queryAllLocalListWithSharedGroup() {
    // Keeps rows whose imei is not 'all' and whose type is not BLESIM, newest first. Rows with a
    // NULL imei or a NULL type fail those tests and are left out.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC";
    // Read-only, no transaction, blocking; the returned list is a snapshot.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        // The loop runs once per matching row; with none, the empty list is returned.
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> sceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          sceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,sceneList,_tmpShareGroupMemberFlag);
          // Each bean is appended as soon as its row is decoded.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read with the same OR rule as queryAllLiveData, but with no share test and no
  // ordering.
  @Override
  public List<DeviceBean> queryAll() {
    // With no ORDER BY, SQLite decides the order of the returned rows. The row whose imei is 'all'
    // is always included, even when its type is BLESIM.
    final String _sql = "SELECT * FROM device WHERE type!='BLESIM' or imei=='all'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        // Every row that passes the OR test becomes one bean.
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            // A NULL createTime stays null in the bean rather than becoming 0.
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> sceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          sceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,sceneList,_tmpShareGroupMemberFlag);
          // The list keeps the order in which SQLite yielded the rows.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /*
   * DAO implementation for the device table. The query methods read device rows,
   * convert their stored columns back into DeviceBean objects, and return them
   * to the caller.
   */
  // Returns every row of the device table, BLESIM rows included, in whatever order SQLite yields
  // since there is no ORDER BY.
  @Override
  public List<DeviceBean> queryAllIncludeBle() {
    // With no WHERE clause, rows with imei 'all', rows with a NULL type and rows of any share flag
    // are all included.
    final String _sql = "SELECT * FROM device";
    // A read-only, non-transaction blocking call. On a large table every row is decoded and held
    // in memory at once.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        // Each loop pass decodes one row into locals and then appends a bean, with no intermediate
        // _item variable.
        while (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          // Construction and appending happen in a single statement here; the argument order is
          // the same as in the other methods.
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking lookup of the newest ordinary device, whatever its share flag.
  @Override
  public DeviceBean queryLocalDevice() {
    // DESC with limit 1 picks the highest createTime. For example, rows with 200 and 100 give the
    // 200 row. NULL sorts last under DESC, so a row with a NULL createTime is returned only when
    // no matching row has a value.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // False means there is no ordinary device at all, and null is returned.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // The null result is handed straight back through performBlocking.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending lookup of the newest row whose type differs from the argument, skipping rows with
  // the given share flag.
  @Override
  public Object queryLocalDeviceByNonType(final String type,
      final String shareGroupMemberFlag, final Continuation<? super DeviceBean> $completion) {
    // type != ? with a null argument is never true, so passing null returns null. Rows whose type
    // is NULL never pass either, whatever the argument.
    final String _sql = "SELECT * FROM device WHERE type!=? AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is the type test, the first ? in the text.
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // Placeholder 2 is the share flag, matching the order of the ? marks in the SQL rather
        // than any name.
        _argIndex = 2;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // With limit 1 and the DESC order, this single step reads the newest matching row.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          // The bean's type will differ from the argument, because the WHERE clause required it.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /*
   * Room DAO implementation for the device table. The queries here return the most recently
   * created device that matches their type and IMEI filters, or null when no row matches.
   */
  @Override
  public Object queryLocalDeviceByNonTypeList(final List<String> typeList, final Continuation<? super DeviceBean> continuation) {
    // The SQL text depends on the length of the list, so it is built on every call instead of
    // being held as a constant.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM device WHERE type NOT IN (");
    // typeList.size() is read here, and the list is iterated again inside the lambda. The list
    // must keep the same elements until the query has run, so that the number of placeholders
    // matches the number of bound values. A null typeList throws here.
    final int _inputSize = typeList.size();
    // appendPlaceholders writes one ? per element, separated by commas. For three types the clause
    // reads type NOT IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by createTime DESC limit 1");
    final String _sql = _stringBuilder.toString();
    // The SQL string is final and captured, so the lambda can be run on another thread by
    // performSuspending.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : typeList) {
          // A null element is bound as NULL. With NULL in the list, NOT IN cannot be true for any
          // row whose type is absent from the list, so such a call returns null.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          // Element i of the list, counting from 0, goes to placeholder i + 1.
          _argIndex++;
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // A single step reads the newest row whose type lies outside the list.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          // Online is decoded in two statements here: the Integer first, then the Boolean with an
          // if. The outcome is the same as the one-line conditional used elsewhere.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline;
          if (_tmp == null) {
            _tmpOnline = null;
          } else {
            _tmpOnline = _tmp != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect;
          if (_tmp_1 == null) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect;
          if (_tmp_2 == null) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState;
          if (_tmp_3 == null) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = _tmp_3 != 0;
          }
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // No row passes the NOT IN test, and the continuation receives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Suspending lookup of the newest row with the given type and an imei other than the given one.
  @Override
  public Object queryLocalDeviceByTypeNonImei(final String type, final String imei,
      final Continuation<? super DeviceBean> continuation) {
    // The imei placeholder comes first and the type placeholder second, the reverse of the
    // parameter order; the binds below follow the SQL.
    final String _sql = "SELECT * FROM device WHERE imei!=? and type=? order by createTime DESC limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null imei makes imei != NULL never true, so the query finds nothing.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Placeholder 2 takes the type. Passing the two strings the other way round would compare
        // imei with the type value.
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // The one step reads the newest row with that type, if any.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline;
          if (_tmp == null) {
            _tmpOnline = null;
          } else {
            _tmpOnline = _tmp != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect;
          if (_tmp_1 == null) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect;
          if (_tmp_2 == null) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState;
          if (_tmp_3 == null) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = _tmp_3 != 0;
          }
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          // The returned bean's type equals the argument, and its imei is non-NULL and differs
          // from the excluded one.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // Null is returned when the given imei is the only one of that type, or when no row has
          // the type at all.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Suspending lookup of the newest row whose type is one of a list, excluding one imei.
  @Override
  public Object queryLocalDeviceByTypeListNonImei(final List<String> typeList, final String imei,
      final Continuation<? super DeviceBean> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The fixed imei placeholder comes before the list's placeholders, which fixes where each
    // value is bound.
    _stringBuilder.append("SELECT * FROM device WHERE imei!=? and type IN (");
    final int _inputSize = typeList.size();
    // For a list of two types the text reads imei!=? and type IN (?,?), three placeholders in all.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by createTime DESC limit 1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // List elements start at placeholder 2, after the imei.
        _argIndex = 2;
        for (String _item : typeList) {
          // A null element in IN matches nothing but does not stop the others from matching: type
          // IN ('A', NULL) still finds a row whose type is 'A'.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // One step reads the newest qualifying row.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline;
          if (_tmp == null) {
            _tmpOnline = null;
          } else {
            _tmpOnline = _tmp != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect;
          if (_tmp_1 == null) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect;
          if (_tmp_2 == null) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState;
          if (_tmp_3 == null) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = _tmp_3 != 0;
          }
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // Null when no row outside the excluded imei has any of the listed types.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Blocking lookup by exact imei, with no type or share test.
  @Override
  public DeviceBean queryLocalDeviceWithImei(final String imei) {
    // Unlike the ordinary-device queries, this one can return the row whose imei is 'all', or a
    // BLESIM row, when the argument matches it.
    final String _sql = "SELECT * FROM device WHERE imei=? limit 1";
    // A read-only, non-transaction call that blocks until the row is decoded.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null imei binds NULL, which equality never matches, so null is returned.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          // The location text is held under its own name before decoding, which separates the raw
          // string from the decoded DeviceLocation.
          final String _tmpLocationStr;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocationStr = null;
          } else {
            _tmpLocationStr = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmpLocationStr);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneListStr;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneListStr = null;
          } else {
            _tmpSceneListStr = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmpSceneListStr);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // When no row has this imei, the caller receives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking count of ordinary devices that do not carry the given share flag.
  @Override
  public int queryDeviceCount(final String shareGroupMemberFlag) {
    // count(imei) counts non-NULL imei values. imei != 'all' already drops rows whose imei is
    // NULL, so the count equals the number of rows passing the filter. For example, three devices
    // with flag NULL and argument "Y" count as 3.
    final String _sql = "SELECT count(imei) FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL)";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _result;
        // An aggregate with no GROUP BY always yields one row, so step succeeds even when nothing
        // matches, and the count then reads 0.
        if (_stmt.step()) {
          // The count is column 0 of that row and is narrowed to int.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking lookup of one row by its stored mallSelect value.
  @Override
  public DeviceBean queryMallSelect(final boolean mallSelect) {
    // limit 1 has no ORDER BY, so with several rows carrying the same value, SQLite chooses which
    // one comes back.
    final String _sql = "SELECT * FROM device WHERE mallSelect=? limit 1";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is bound as 1 or 0, matching the insert encoding. Rows whose mallSelect is
        // NULL match neither, and a row stored with any other nonzero number would not match true.
        _stmt.bindLong(_argIndex, mallSelect ? 1L : 0L);
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // False means no row has the requested value, and null is returned.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpLocationStr;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocationStr = null;
          } else {
            _tmpLocationStr = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmpLocationStr);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneListStr;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneListStr = null;
          } else {
            _tmpSceneListStr = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmpSceneListStr);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The bean's mallSelect equals the argument, since only rows with exactly that stored
          // integer pass.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking list of rows of one type outside the given share flag, newest first.
  @Override
  public List<DeviceBean> queryDeviceByType(final String type, final String shareGroupMemberFlag) {
    // type=? with a null argument matches nothing, so a null type returns an empty list.
    final String _sql = "SELECT * FROM device WHERE type=? AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The type goes to placeholder 1, as the first ? in the WHERE clause.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // The share flag goes to placeholder 2. Its null handling is that of the other
        // share-filtered queries: a null flag keeps only rows whose own flag is NULL.
        _argIndex = 2;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        // Every matching row of that type becomes one bean, in createTime DESC order.
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpLocationStr;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocationStr = null;
          } else {
            _tmpLocationStr = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmpLocationStr);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneListStr;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneListStr = null;
          } else {
            _tmpSceneListStr = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmpSceneListStr);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          // The list grows one bean per row, and the order of the query is kept.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking list of rows whose type is any of the given ones, newest first, with no share test.
  @Override
  public List<DeviceBean> queryDeviceByTypeList(final List<String> deviceTypeList) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list is built per call, so the SQL text changes with the number of types.
    _stringBuilder.append("SELECT * FROM device WHERE type IN (");
    // The size read here fixes the number of placeholders. The list must hold the same elements
    // when it is iterated inside the lambda, and a null list throws here.
    final int _inputSize = deviceTypeList.size();
    // Three types produce type IN (?,?,?); each element is then bound to its own placeholder.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by createTime DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Elements are bound from placeholder 1 onward, in list order. A null element is bound as
        // NULL and matches no row.
        for (String _item : deviceTypeList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Each bean is built and appended in one step; the list keeps the createTime DESC order.
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes the rows of one type outside the given share flag, newest first.
  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveByType(final String deviceType,
      final String shareGroupMemberFlag) {
    // Same WHERE clause and order as queryDeviceByType, but delivered as LiveData that refreshes
    // after each write to device.
    final String _sql = "SELECT * FROM device WHERE type=? AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    // Both arguments are captured and bound again on every re-run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null deviceType binds NULL, so every emission is an empty list.
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        // The share flag fills the second placeholder on every run.
        _argIndex = 2;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The emitted list is rebuilt from scratch on every run, so observers never receive a
          // list that was altered after emission.
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes rows whose type is any of the given ones, newest first.
  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveByTypeList(final List<String> deviceTypeList) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM device WHERE type IN (");
    final int _inputSize = deviceTypeList.size();
    // The number of placeholders is fixed when the method is called, not when the LiveData runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by createTime DESC");
    final String _sql = _stringBuilder.toString();
    // The list is captured by reference and iterated again on every re-run. It must keep its size
    // for as long as the LiveData is observed, or the bound values would no longer match the
    // placeholders.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Elements are bound from placeholder 1 on each run; a null element binds NULL and matches
        // nothing.
        for (String _item : deviceTypeList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The list for each emission is built and filled within one run of the lambda.
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row whose imei equals the argument, in a write transaction.
  @Override
  public void deleteByImei(final String imei) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Equality on imei, so all rows sharing the value are deleted, not only the first.
      final String _sql = "DELETE FROM device WHERE imei = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null imei binds NULL, imei = NULL matches nothing, and no row is removed.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // One step executes the DELETE; the statement yields no result rows, and the number of
        // removed rows is not read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // The null return satisfies performBlocking's generic result type and is discarded.
      return null;
    });
  }

  // Empties the device table directly, in a write transaction.
  @Override
  public void deleteAllTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Without a WHERE clause every row goes, including the 'all' row, BLESIM rows and rows of
      // every share flag. Observers of the LiveData queries then re-run and see empty results.
      final String _sql = "DELETE FROM device";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the whole DELETE.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns whatever LiveData DeviceDao's default implementation builds, without opening any
  // transaction here.
  @Override
  public LiveData<List<DeviceBean>> queryAllDeviceLiveData() {
    // Passes this DAO as the receiver, so the default body can build its LiveData from the query
    // methods above.
    return DeviceDao.DefaultImpls.queryAllDeviceLiveData(this);
  }

  // Also delegates to DeviceDao's default implementation, with no transaction or connection
  // handling of its own.
  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveData() {
    // The returned LiveData comes unchanged from the default body, which is free to combine the
    // queries of this object.
    return DeviceDao.DefaultImpls.queryDeviceLiveData(this);
  }

  // The two converter fields are created with new inside this class, so no converter instance has
  // to be supplied to the database; the empty list reports exactly that.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
