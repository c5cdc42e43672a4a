/*
 * Maps rows of the SQLite `device` table to DeviceBean objects and back, on top of Room. Writes go
 * through an insert adapter, a delete-by-mid adapter and one shared whole-table DELETE, each
 * wrapped in a transaction, and several update and delete methods run the DeviceDao interface's
 * default bodies inside a transaction opened here. Reads either run once on the calling thread, or
 * run inside LiveData that repeats the query whenever Room sees `device` change, or run in a
 * coroutine. Every reader decodes columns by name, turns 0/1/NULL integers into nullable Booleans
 * and passes two text columns through the converter fields.
 */
package com.ixvonia.ui.common.data.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.db.data.device.DeviceBean;
import com.ixvonia.sdk.db.data.device.DeviceLocation;
import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * One instance wraps one RoomDatabase. The adapters and the shared statement are built once in the
 * constructor and reused by every call. Each query method acquires its own pooled RoomSQLiteQuery
 * instead. The two converter objects are shared by all reads and writes, so their methods run on
 * whichever thread runs a given query, whether that is the caller's thread, the LiveData refresh
 * or the coroutine executor.
 */
@SuppressWarnings("unchecked")
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * The database every adapter, statement and query here is bound to. It also supplies the
   * begin/set-successful/end transaction calls, the blocking-call assertion and the invalidation
   * tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and rebinds it for each bean through bind(). Both insert overloads
   * use it and supply the transaction around it, so the adapter itself never commits anything.
   */
  private final EntityInsertionAdapter<DeviceBean> __insertionAdapterOfDeviceBean;

  /**
   * Only the DELETE by mid below is configured on this adapter. Its bind() reads just the mid of
   * each bean, so all other fields of a bean passed to delete or deleteAll(list) are ignored when
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceBean> __deletionAdapterOfDeviceBean;

  /**
   * A reusable statement that empties the table. acquire() hands out the compiled statement and
   * release() must return it afterwards, which deleteAllTable does in its outer finally so that a
   * failed delete still gives the statement back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  /**
   * Turns a DeviceLocation into the text stored in column `location` and back. The write side uses
   * it at bind index 17 and every row reader uses it to rebuild the bean's location.
   */
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  /**
   * Turns the List<String> sceneList into the text stored in column `sceneList` and back. It is
   * written at bind index 19 and read by each row mapper, so both directions must agree on the
   * text format.
   */
  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  /**
   * Builds the three write helpers against the given database. No SQL runs here: each helper only
   * supplies its query text and binding, and the database compiles a statement when the helper is
   * first acquired.
   */
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceBean = new EntityInsertionAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a row that breaks a table constraint throws and undoes this statement.
        // The surrounding transaction in insert() then rolls back. The column list fixes the
        // 1-based bind indices in bind(): mid is 1, location is 17, curMap is 18, sceneList is
        // 19 and shareGroupMemberFlag is 20. Adding or reordering a column means changing this
        // list, the `?` count and every index below together.
        return "INSERT OR ABORT INTO `device` (`mid`,`id`,`imei`,`nickname`,`online`,`iso2`,`mcc`,`createTime`,`type`,`realNameFlag`,`targetMarket`,`terminalType`,`displayType`,`deviceSelect`,`mallSelect`,`powerSaveSwitchState`,`location`,`curMap`,`sceneList`,`shareGroupMemberFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 20 placeholders for one bean in the order fixed by createQuery. Each nullable
      // field binds SQL NULL when absent, so the stored row mirrors the bean, missing values
      // included. Forgetting one index would leave that placeholder with whatever the shared
      // statement held before.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        // The Integer mid widens to a long for bindLong. A null mid binds SQL NULL, and the
        // table's own column rules then decide what is stored. The delete adapter later matches
        // rows on this same column.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
        // Text columns such as id, imei and nickname are bound as strings or NULL. The imei value
        // decides which queries see the row, because most readers skip rows whose imei is 'all' or
        // NULL.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImei());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        // A nullable Boolean is stored as a three-state integer: true binds 1, false binds 0 and
        // null binds NULL. For example online = false writes 0, and the readers turn that back
        // into false, because only a non-zero value reads as true.
        final Integer _tmp;
        if (value.getOnline() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOnline() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getIso2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIso2());
        }
        if (value.getMcc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMcc());
        }
        // createTime is a Long bound as-is. The list queries sort on it in descending order, and
        // SQLite orders NULL below every number, so a bean saved without a createTime lands after
        // every dated row in those lists.
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        // type is bound as plain text. The exact string 'BLESIM' matters because most readers
        // exclude it, and a NULL type also drops the row from any `type!='BLESIM'` filter, since a
        // comparison with NULL is never true.
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getRealNameFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRealNameFlag());
        }
        if (value.getTargetMarket() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTargetMarket());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTerminalType());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayType());
        }
        final Integer _tmp_1;
        // deviceSelect goes to index 14 as 1, 0 or NULL. queryCurrentDevice and
        // queryCurrentDeviceLiveData match `deviceSelect== 1`, so only a bean bound with true is
        // found by them. A false or null bean is skipped.
        if (value.getDeviceSelect() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeviceSelect() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        final Integer _tmp_2;
        // mallSelect goes to index 15. queryMallSelect(false) compares the column with 0 and
        // queryMallSelect(true) compares it with 1. A bean whose mallSelect is null is stored as
        // NULL and is therefore found by neither call.
        if (value.getMallSelect() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getMallSelect() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        final Integer _tmp_3;
        // powerSaveSwitchState goes to index 16 with the same 1/0/NULL mapping. No query here
        // filters on it; it only travels with the row.
        if (value.getPowerSaveSwitchState() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getPowerSaveSwitchState() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        // The converter's result, not the location itself, decides between NULL and text. Whatever
        // string deviceLocationToString returns for a location is exactly what the readers later
        // hand to stringToDeviceLocation.
        final String _tmp_4 = __deviceLocationConverters.deviceLocationToString(value.getLocation());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        // curMap is a primitive int, so index 18 always receives a number and never NULL. The
        // readers likewise read it without a null check.
        stmt.bindLong(18, value.getCurMap());
        // sceneList is converted to text first. A null converter result binds NULL at index 19,
        // and otherwise the text is stored as-is for stringToSceneList to parse back.
        final String _tmp_5 = __sceneListConverters.sceneListToString(value.getSceneList());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // shareGroupMemberFlag fills the last placeholder, index 20. If a column is ever appended,
        // it must go after this one in both the column list and the bind order.
        if (value.getShareGroupMemberFlag() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShareGroupMemberFlag());
        }
      }
    };
    // Handles delete(bean) and deleteAll(list). The DELETE is keyed on mid alone, so it removes at
    // most the rows sharing that mid value.
    this.__deletionAdapterOfDeviceBean = new EntityDeletionOrUpdateAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `device` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        // With a null mid the WHERE clause compares `mid = NULL`, which is never true in SQL. Such
        // a bean therefore deletes nothing, and no error is raised.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    // An unconditional DELETE with no WHERE clause. It removes every row, including the imei 'all'
    // and type 'BLESIM' rows that most of the queries below filter out.
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeviceBean data) {
    // Room rejects blocking DAO calls made from inside a coroutine (suspending) transaction, and
    // this check throws in that case before anything is written.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally rolls the write back.
    __db.beginTransaction();
    try {
      // Binds the bean through bind() and executes the INSERT OR ABORT. A constraint violation
      // throws out of this call, which skips marking the transaction successful.
      __insertionAdapterOfDeviceBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. Without it the connection would stay inside an open
      // transaction and block later writers.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DeviceBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean in the list is inserted inside this one transaction. If, say, the third of five
      // beans breaks a constraint, the first two are rolled back as well. An empty list opens and
      // commits an empty transaction.
      __insertionAdapterOfDeviceBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<DeviceBean> data) {
    // This delete is blocking as well, so the same suspending-transaction assertion applies before
    // anything runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-mid once per bean and sums the affected rows, and that
      // count is discarded here. A bean whose mid matches no row, or is null, adds 0 and raises no
      // error; a duplicate bean simply finds its row already gone.
      __deletionAdapterOfDeviceBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the single row whose mid equals the bean's mid. As with the list form, the
      // affected-row count is not returned to the caller.
      __deletionAdapterOfDeviceBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurDeviceLocation(final DeviceLocation location) {
    __db.beginTransaction();
    try {
      // DeviceDao_Impl.this is passed as the receiver, so any DAO method the default body calls
      // resolves to the concrete implementations in this class. Any nested transaction those
      // methods open joins this outer one.
      DeviceDao.DefaultImpls.updateCurDeviceLocation(DeviceDao_Impl.this, location);
      // Reached only if the default body returns normally. An exception skips this line, and
      // endTransaction then rolls back everything the body wrote.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurDeviceMap(final int curMap) {
    __db.beginTransaction();
    try {
      // If the default body calls insert or delete here, those calls begin nested transactions. On
      // SQLite-backed Room, an inner transaction ended without being marked successful makes the
      // whole outer transaction roll back.
      DeviceDao.DefaultImpls.updateCurDeviceMap(DeviceDao_Impl.this, curMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurDevicePowerSaveSwitch(final boolean open) {
    __db.beginTransaction();
    try {
      DeviceDao.DefaultImpls.updateCurDevicePowerSaveSwitch(DeviceDao_Impl.this, open);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelect(final DeviceBean data) {
    __db.beginTransaction();
    try {
      DeviceDao.DefaultImpls.updateSelect(DeviceDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelectByImei(final String imei) {
    __db.beginTransaction();
    try {
      DeviceDao.DefaultImpls.updateSelectByImei(DeviceDao_Impl.this, imei);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<DeviceBean> dataList) {
    __db.beginTransaction();
    try {
      DeviceDao.DefaultImpls.updateAll(DeviceDao_Impl.this, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      DeviceDao.DefaultImpls.deleteAll(DeviceDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // acquire() gives out the compiled statement while no other caller holds it. It must be
    // matched by the release() in the outer finally, or the next acquire would have to compile a
    // new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, which is discarded here. A table that is already
        // empty gives 0 and is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release happens after endTransaction, so the statement is handed back only once the
      // transaction is fully closed.
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  @Override
  public LiveData<DeviceBean> queryLiveData(final String imei) {
    // LIMIT 1 keeps at most one row. With a null imei the placeholder is bound as NULL, and
    // `imei=NULL` matches nothing, so the LiveData emits null.
    final String _sql = "SELECT * FROM device WHERE imei=? limit 1";
    // Acquired once when the LiveData is created, not once per refresh. The callable reuses this
    // bound statement on every refresh and releases it only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // Observes only table `device`. Any write to it through Room, including inserts, deletes and
    // the shared DELETE, invalidates the LiveData and reruns call() while it has active observers.
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<DeviceBean>() {
      @Override
      public DeviceBean call() throws Exception {
        // Runs the bound statement on the refresh thread. The false and null arguments ask for no
        // cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run rather than hard-coded, so the
          // order in which `SELECT *` returns columns does not matter. A missing column throws
          // here before any row is read.
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
          final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
          final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
          final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
          final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
          final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
          final DeviceBean _result;
          // moveToFirst is false on an empty result, and the method then yields null rather than
          // throwing. Observers of this LiveData must therefore accept a null value.
          if(_cursor.moveToFirst()) {
            final Integer _tmpMid;
            // A NULL mid stays null. Otherwise the value is read with getInt to match the bean's
            // Integer field.
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            // This reverses the write side. NULL stays null and any non-zero integer becomes true,
            // so a stored 1 gives true, 0 gives false and even a stored 2 would give true.
            if(_tmp == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp != 0;
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpMcc;
            if (_cursor.isNull(_cursorIndexOfMcc)) {
              _tmpMcc = null;
            } else {
              _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
            }
            // createTime is read with getLong into a Long, which keeps its full 64-bit range. An
            // int read here would cut large values down to 32 bits.
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRealNameFlag;
            if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
              _tmpRealNameFlag = null;
            } else {
              _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
            }
            final String _tmpTargetMarket;
            if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
              _tmpTargetMarket = null;
            } else {
              _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final Boolean _tmpDeviceSelect;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
            }
            if(_tmp_1 == null) {
              _tmpDeviceSelect = null;
            } else {
              _tmpDeviceSelect = _tmp_1 != 0;
            }
            final Boolean _tmpMallSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMallSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
            }
            if(_tmp_2 == null) {
              _tmpMallSelect = null;
            } else {
              _tmpMallSelect = _tmp_2 != 0;
            }
            final Boolean _tmpPowerSaveSwitchState;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
            }
            if(_tmp_3 == null) {
              _tmpPowerSaveSwitchState = null;
            } else {
              _tmpPowerSaveSwitchState = _tmp_3 != 0;
            }
            final DeviceLocation _tmpLocation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
            }
            // The converter receives null when the column is NULL. What it returns in that case is
            // up to DeviceLocationConverters, and this reader stores whatever comes back.
            _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
            final int _tmpCurMap;
            // curMap has no isNull check because the bean takes a primitive int here.
            _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
            final List<String> _tmpSceneList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSceneList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
            }
            _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
            // The arguments follow the DeviceBean constructor's parameter order, which is also the
            // INSERT's column order. shareGroupMemberFlag is decoded inline as the last argument.
            _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run. The statement is not released here, because the
          // next refresh will run it again.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable, and with it the LiveData, is
      // garbage-collected. This is the only release for a statement that has to outlive each
      // single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeviceBean>> queryLiveData() {
    // Keeps rows whose imei is not 'all' and whose type is not 'BLESIM'. Because a comparison with
    // NULL is never true, rows with a NULL imei or a NULL type are dropped too. Rows with a NULL
    // createTime sort last under DESC.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC";
    // This query has no placeholders, so the argument count is 0 and nothing is bound before the
    // first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same invalidation rule as the single-row variant: any change to `device` reruns the
    // whole list query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceBean>>() {
      @Override
      public List<DeviceBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
          final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
          final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
          final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
          final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
          final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
          // getCount() sizes the list up front. Zero matching rows give an empty list, not null,
          // so observers can iterate without a null check.
          final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // once it returns false.
          while(_cursor.moveToNext()) {
            final DeviceBean _item;
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            if(_tmp == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp != 0;
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpMcc;
            if (_cursor.isNull(_cursorIndexOfMcc)) {
              _tmpMcc = null;
            } else {
              _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRealNameFlag;
            if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
              _tmpRealNameFlag = null;
            } else {
              _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
            }
            final String _tmpTargetMarket;
            if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
              _tmpTargetMarket = null;
            } else {
              _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final Boolean _tmpDeviceSelect;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
            }
            if(_tmp_1 == null) {
              _tmpDeviceSelect = null;
            } else {
              _tmpDeviceSelect = _tmp_1 != 0;
            }
            final Boolean _tmpMallSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMallSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
            }
            if(_tmp_2 == null) {
              _tmpMallSelect = null;
            } else {
              _tmpMallSelect = _tmp_2 != 0;
            }
            final Boolean _tmpPowerSaveSwitchState;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
            }
            if(_tmp_3 == null) {
              _tmpPowerSaveSwitchState = null;
            } else {
              _tmpPowerSaveSwitchState = _tmp_3 != 0;
            }
            final DeviceLocation _tmpLocation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
            final int _tmpCurMap;
            _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
            final List<String> _tmpSceneList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSceneList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
            }
            _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
            // Each row is turned into a new bean with the same field mapping as the single-row
            // readers. Items are added in cursor order, which here is newest createTime first.
            _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws part-way through the rows. In that
          // case the partial list is discarded.
          _cursor.close();
        }
      }

      // The statement lives as long as the callable, so it is released here rather than after each
      // refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeviceBean>> queryAllLiveData() {
    // The filter is `type!='BLESIM' or imei=='all'`. A row with imei 'all' and type 'BLESIM' is
    // kept, and a row with imei 'x' and type 'BLESIM' is dropped. A row with imei 'x' and a NULL
    // type is dropped too, because NULL or false is not true.
    final String _sql = "SELECT * FROM device WHERE type!='BLESIM' or imei=='all' order by createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes on any change to `device`, like the other LiveData queries, and runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceBean>>() {
      @Override
      public List<DeviceBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
          final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
          final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
          final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
          final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
          final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
          // Sized from the cursor count, so it holds every matching row. With no match the
          // observer receives an empty list.
          final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
          // The loop reads the rows in cursor order, and that order follows `createTime DESC`.
          while(_cursor.moveToNext()) {
            final DeviceBean _item;
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            if(_tmp == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp != 0;
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpMcc;
            if (_cursor.isNull(_cursorIndexOfMcc)) {
              _tmpMcc = null;
            } else {
              _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRealNameFlag;
            if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
              _tmpRealNameFlag = null;
            } else {
              _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
            }
            final String _tmpTargetMarket;
            if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
              _tmpTargetMarket = null;
            } else {
              _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final Boolean _tmpDeviceSelect;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
            }
            if(_tmp_1 == null) {
              _tmpDeviceSelect = null;
            } else {
              _tmpDeviceSelect = _tmp_1 != 0;
            }
            final Boolean _tmpMallSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMallSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
            }
            if(_tmp_2 == null) {
              _tmpMallSelect = null;
            } else {
              _tmpMallSelect = _tmp_2 != 0;
            }
            final Boolean _tmpPowerSaveSwitchState;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
            }
            if(_tmp_3 == null) {
              _tmpPowerSaveSwitchState = null;
            } else {
              _tmpPowerSaveSwitchState = _tmp_3 != 0;
            }
            final DeviceLocation _tmpLocation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
            final int _tmpCurMap;
            _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
            final List<String> _tmpSceneList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSceneList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
            }
            _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
            // The constructor call takes the decoded values in positional order. A mismatch
            // between this order and DeviceBean's parameters would still compile whenever two
            // neighbouring fields share a type, such as the run of String fields.
            _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
            _result.add(_item);
          }
          // Each refresh returns a fresh list, so nothing is shared between two emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement that was acquired when the LiveData was built, once the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DeviceBean query() {
    // LIMIT 1 with no ORDER BY returns whichever matching row SQLite produces first. When several
    // local rows exist, which one is returned is not fixed by this query; queryLocalDevice adds
    // ordering for that case.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' limit 1";
    // This statement is used for one read, so unlike the LiveData variants it is released in this
    // method's own finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking read, so it must not run inside a suspending transaction. Room's query path also
    // objects to the main thread unless the database was built to allow main-thread queries.
    __db.assertNotSuspendingTransaction();
    // Runs the query right away on the calling thread, with no cursor copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      final DeviceBean _result;
      // An empty result yields null here, so callers must check for it before use.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        // The online flag is read back as a nullable Boolean. A row written with online = null
        // comes back as null, not false.
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        // location is stored as text and rebuilt through the shared converter, in the same way as
        // in the LiveData readers.
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
      } else {
        // Covers both an empty table and a table that holds only filtered-out rows, such as the
        // imei 'all' row or 'BLESIM' rows.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled statement is released second, on success and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBean queryCurrentDevice() {
    // deviceSelect is stored as 1 for true, so `deviceSelect== 1` finds rows saved with true. A
    // row with a NULL or 'BLESIM' type is excluded. If several rows carry the flag, LIMIT 1
    // without ORDER BY returns one of them.
    final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read also blocks the caller, so the same thread and transaction rules apply as for
    // query().
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns a fully built bean. Later changes to the row are not
    // reflected in it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      final DeviceBean _result;
      // No selected row, or only a selected 'BLESIM' row, gives null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        // The row's own deviceSelect flag is decoded even though the WHERE clause already required
        // 1, so a returned bean here always carries true.
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        // Builds the bean from the selected row alone. Other flagged rows, if any, are ignored.
        _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the statement to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBean queryCurrentMallDevice() {
    // Matches rows stored with mallSelect 1 whose type is neither 'BLESIM' nor NULL. With several
    // such rows, LIMIT 1 without ORDER BY returns one of them.
    final String _sql = "SELECT * FROM device WHERE mallSelect== 1 and type!='BLESIM' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking read under the same suspending-transaction assertion as the other one-shot
    // queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      final DeviceBean _result;
      // An empty cursor means no row qualified, and the method returns null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        // mallSelect is decoded from the row; for any row this query returns, it is true.
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        // All twenty columns are copied into a new DeviceBean, the same way as in every other
        // single-row reader.
        _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is always closed and the statement always released, even if the converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object queryCurrentMallDeviceAsync(final Continuation<? super DeviceBean> $completion) {
    // Unlike queryCurrentMallDevice, this query has no type filter, so a 'BLESIM' row with
    // mallSelect 1 can be returned here.
    final String _sql = "SELECT * FROM device WHERE mallSelect== 1 limit 1";
    // Acquired before the coroutine runs and released inside the callable's finally, since the
    // callable runs once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room cancels this signal when the calling coroutine is cancelled. It is passed to
    // CoroutinesRoom.execute, not to the DBUtil.query call inside.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the query outside a transaction. Room resumes $completion with call()'s return
    // value, or with its exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceBean>() {
      @Override
      public DeviceBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
          final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
          final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
          final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
          final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
          final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
          final DeviceBean _result;
          // No mall-selected row gives null to the suspended caller.
          if(_cursor.moveToFirst()) {
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            if(_tmp == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp != 0;
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpMcc;
            if (_cursor.isNull(_cursorIndexOfMcc)) {
              _tmpMcc = null;
            } else {
              _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRealNameFlag;
            if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
              _tmpRealNameFlag = null;
            } else {
              _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
            }
            final String _tmpTargetMarket;
            if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
              _tmpTargetMarket = null;
            } else {
              _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final Boolean _tmpDeviceSelect;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
            }
            if(_tmp_1 == null) {
              _tmpDeviceSelect = null;
            } else {
              _tmpDeviceSelect = _tmp_1 != 0;
            }
            final Boolean _tmpMallSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMallSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
            }
            if(_tmp_2 == null) {
              _tmpMallSelect = null;
            } else {
              _tmpMallSelect = _tmp_2 != 0;
            }
            final Boolean _tmpPowerSaveSwitchState;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
            }
            if(_tmp_3 == null) {
              _tmpPowerSaveSwitchState = null;
            } else {
              _tmpPowerSaveSwitchState = _tmp_3 != 0;
            }
            final DeviceLocation _tmpLocation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
            }
            // The converter turns the stored text, or null, back into a DeviceLocation on Room's
            // executor thread.
            _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
            final int _tmpCurMap;
            _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
            final List<String> _tmpSceneList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSceneList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
            }
            _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
            // The bean is built on the executor thread and handed to the coroutine, which resumes
            // with it.
            _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both clean-ups live inside call(), because the statement is used exactly once, on the
          // thread that runs the query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<DeviceBean> queryCurrentDeviceLiveData() {
    // Unlike queryCurrentDevice, this query has no type filter, so a selected 'BLESIM' row can be
    // emitted here.
    final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 limit 1";
    // Kept bound for the life of the LiveData and released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on any change to `device`, so a transaction that moves the selection flag from one
    // row to another produces a new emission once it commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<DeviceBean>() {
      @Override
      public DeviceBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
          final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
          final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
          final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
          final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
          final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
          final DeviceBean _result;
          // While no row has deviceSelect 1, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            if(_tmp == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp != 0;
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpMcc;
            if (_cursor.isNull(_cursorIndexOfMcc)) {
              _tmpMcc = null;
            } else {
              _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRealNameFlag;
            if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
              _tmpRealNameFlag = null;
            } else {
              _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
            }
            final String _tmpTargetMarket;
            if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
              _tmpTargetMarket = null;
            } else {
              _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final Boolean _tmpDeviceSelect;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
            }
            if(_tmp_1 == null) {
              _tmpDeviceSelect = null;
            } else {
              _tmpDeviceSelect = _tmp_1 != 0;
            }
            final Boolean _tmpMallSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMallSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
            }
            if(_tmp_2 == null) {
              _tmpMallSelect = null;
            } else {
              _tmpMallSelect = _tmp_2 != 0;
            }
            final Boolean _tmpPowerSaveSwitchState;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
            }
            if(_tmp_3 == null) {
              _tmpPowerSaveSwitchState = null;
            } else {
              _tmpPowerSaveSwitchState = _tmp_3 != 0;
            }
            final DeviceLocation _tmpLocation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
            final int _tmpCurMap;
            _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
            final List<String> _tmpSceneList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSceneList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
            }
            _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
            // The emitted bean is rebuilt from scratch on each refresh, so observers get a new
            // object for each change.
            _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays bound for the next refresh.
          _cursor.close();
        }
      }

      // The statement is released when the callable is collected, never per refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DeviceBean> queryDeviceLive() {
    // Same filter and LIMIT 1 without ORDER BY as query(), so with several local rows the emitted
    // row is whichever SQLite yields first, and it may differ between refreshes.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes `device` with no transaction around the read, like the other LiveData queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<DeviceBean>() {
      @Override
      public DeviceBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
          final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
          final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
          final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
          final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
          final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
          final DeviceBean _result;
          // An empty result emits null. It does not keep the previous value.
          if(_cursor.moveToFirst()) {
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final Boolean _tmpOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
            }
            if(_tmp == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp != 0;
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpMcc;
            if (_cursor.isNull(_cursorIndexOfMcc)) {
              _tmpMcc = null;
            } else {
              _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRealNameFlag;
            if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
              _tmpRealNameFlag = null;
            } else {
              _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
            }
            final String _tmpTargetMarket;
            if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
              _tmpTargetMarket = null;
            } else {
              _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final Boolean _tmpDeviceSelect;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
            }
            if(_tmp_1 == null) {
              _tmpDeviceSelect = null;
            } else {
              _tmpDeviceSelect = _tmp_1 != 0;
            }
            final Boolean _tmpMallSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMallSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
            }
            if(_tmp_2 == null) {
              _tmpMallSelect = null;
            } else {
              _tmpMallSelect = _tmp_2 != 0;
            }
            final Boolean _tmpPowerSaveSwitchState;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
            }
            if(_tmp_3 == null) {
              _tmpPowerSaveSwitchState = null;
            } else {
              _tmpPowerSaveSwitchState = _tmp_3 != 0;
            }
            final DeviceLocation _tmpLocation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
            final int _tmpCurMap;
            _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
            final List<String> _tmpSceneList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSceneList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
            }
            _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
            // Rebuilds the bean from the first qualifying row on each refresh.
            _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes this run's cursor. The statement is left for the next run.
          _cursor.close();
        }
      }

      // Final release of the statement that was acquired when this LiveData was created.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DeviceBean> queryLocalList() {
    // Excludes rows whose imei is 'all' or NULL and rows whose type is 'BLESIM' or NULL. Rows are
    // sorted by createTime descending, with NULL times last.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking read, subject to the same suspending-transaction assertion as the other one-shot
    // queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      // Pre-sized from the cursor. An empty table returns an empty list, never null.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      // Walks every qualifying row, in newest-first order.
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        // Every row becomes its own bean. Its location and sceneList are parsed through the same
        // converter instances used for every other row.
        _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the loop finishes or a row fails
      // to convert.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceBean> queryAll() {
    // Keeps every non-'BLESIM' row plus the imei 'all' row whatever its type. Rows with a NULL
    // type appear only when their imei is 'all'. With no ORDER BY, list order is whatever SQLite
    // produces.
    final String _sql = "SELECT * FROM device WHERE type!='BLESIM' or imei=='all'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read also blocks the caller and must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      // An empty list is returned when nothing matches, including when the table is empty.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      // Reads rows in the order SQLite returns them, since the query does not sort.
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        // Uses the same field-by-field mapping as the other readers. The imei 'all' row is decoded
        // like any other row.
        _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first and the pooled statement returns afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBean queryLocalDevice() {
    // Same filter as queryLocalList, with LIMIT 1 after sorting by createTime descending. A row
    // with a NULL createTime sorts last, so it is returned only when no qualifying row has a time.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the blocking read, like every other one-shot query here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      final DeviceBean _result;
      // No local row, for example when only the imei 'all' row or 'BLESIM' rows exist, gives null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        // The newest qualifying row becomes the result bean.
        _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so neither the cursor nor the statement is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBean queryLocalDeviceWithImei(final String imei) {
    // Matches any row with this imei, 'BLESIM' rows and the 'all' row included. If several rows
    // share the imei, LIMIT 1 without ORDER BY returns one of them.
    final String _sql = "SELECT * FROM device WHERE imei=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null imei binds NULL, and `imei=NULL` is never true, so the method then returns null
    // without an error.
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // The argument is bound first and the assertion comes second. Both happen before the query
    // runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      final DeviceBean _result;
      // No row with that imei gives null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_1 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_1 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_2 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_2 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_3 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_3 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSceneList);
        }
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
        // Builds the bean for the matching row, with the imei column read back as stored.
        _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is always closed and the bound statement released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryDeviceCount() {
    // count(imei) skips NULL imei values, and `imei!='all'` already drops those rows, so this
    // equals the number of qualifying rows. For rows ('a', 'X'), ('b', 'BLESIM'), ('all', 'X') and
    // (NULL, 'X'), only the first counts, giving 1.
    final String _sql = "SELECT count(imei) FROM device WHERE imei!='all' and type!='BLESIM'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking, so it must not be called from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns exactly one row even when nothing matches, so this branch
      // normally runs and reads 0 for an empty table.
      if(_cursor.moveToFirst()) {
        // The count is the only column of the result, so index 0 is read directly with no name
        // lookup.
        _result = _cursor.getInt(0);
      } else {
        // This fallback would apply only if the cursor held no row at all, and it reports 0 in
        // that case too.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBean queryMallSelect(final boolean mallSelect) {
    // Only rows stored as exactly 1 or 0 can match. Rows whose mallSelect is NULL are never
    // returned, whichever boolean is passed.
    final String _sql = "SELECT * FROM device WHERE mallSelect=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive boolean is mapped as true to 1 and false to 0, mirroring how bind() stores
    // mallSelect.
    final int _tmp = mallSelect ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The parameter is bound before this check, and the check precedes the blocking read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRealNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameFlag");
      final int _cursorIndexOfTargetMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "targetMarket");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDeviceSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelect");
      final int _cursorIndexOfMallSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mallSelect");
      final int _cursorIndexOfPowerSaveSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaveSwitchState");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCurMap = CursorUtil.getColumnIndexOrThrow(_cursor, "curMap");
      final int _cursorIndexOfSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneList");
      final int _cursorIndexOfShareGroupMemberFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareGroupMemberFlag");
      final DeviceBean _result;
      // No row with the requested flag gives null. With several, LIMIT 1 without ORDER BY returns
      // one of them.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpOnline;
        // The temporary names are shifted by one in this method because _tmp already holds the
        // bound argument. Here _tmp_1 holds online, _tmp_5 the location text and _tmp_6 the
        // sceneList text, unlike in the other readers.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        }
        if(_tmp_1 == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp_1 != 0;
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpMcc;
        if (_cursor.isNull(_cursorIndexOfMcc)) {
          _tmpMcc = null;
        } else {
          _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpRealNameFlag;
        if (_cursor.isNull(_cursorIndexOfRealNameFlag)) {
          _tmpRealNameFlag = null;
        } else {
          _tmpRealNameFlag = _cursor.getString(_cursorIndexOfRealNameFlag);
        }
        final String _tmpTargetMarket;
        if (_cursor.isNull(_cursorIndexOfTargetMarket)) {
          _tmpTargetMarket = null;
        } else {
          _tmpTargetMarket = _cursor.getString(_cursorIndexOfTargetMarket);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final Boolean _tmpDeviceSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeviceSelect);
        }
        if(_tmp_2 == null) {
          _tmpDeviceSelect = null;
        } else {
          _tmpDeviceSelect = _tmp_2 != 0;
        }
        final Boolean _tmpMallSelect;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMallSelect)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfMallSelect);
        }
        if(_tmp_3 == null) {
          _tmpMallSelect = null;
        } else {
          _tmpMallSelect = _tmp_3 != 0;
        }
        final Boolean _tmpPowerSaveSwitchState;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPowerSaveSwitchState)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPowerSaveSwitchState);
        }
        if(_tmp_4 == null) {
          _tmpPowerSaveSwitchState = null;
        } else {
          _tmpPowerSaveSwitchState = _tmp_4 != 0;
        }
        final DeviceLocation _tmpLocation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLocation);
        }
        // _tmp_5 in this method is the location text, passed to the location converter as in the
        // other readers.
        _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_5);
        final int _tmpCurMap;
        _tmpCurMap = _cursor.getInt(_cursorIndexOfCurMap);
        final List<String> _tmpSceneList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSceneList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSceneList);
        }
        // _tmp_6 carries the sceneList text here, because the names are shifted.
        _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_6);
        // Same constructor mapping as every other reader; only the temporary names differ.
        _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_cursor.isNull(_cursorIndexOfShareGroupMemberFlag) ? null : _cursor.getString(_cursorIndexOfShareGroupMemberFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned on every path out of the method.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DeviceBean>> queryAllDeviceLiveData() {
    return DeviceDao.DefaultImpls.queryAllDeviceLiveData(DeviceDao_Impl.this);
  }

  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveData() {
    return DeviceDao.DefaultImpls.queryDeviceLiveData(DeviceDao_Impl.this);
  }

  /**
   * Lists converter classes whose instances must be supplied to the database builder. It is empty
   * because both converters used here are created directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
