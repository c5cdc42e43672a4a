/*
 * Maps UserVPNBean objects to and from rows of the vpnBean table through the RoomDatabase passed
 * in at construction. Writes go through two prebuilt adapters: one binds all 24 bean properties to
 * an INSERT OR ABORT statement, the other binds only imei and relationId to a DELETE. insert and
 * delete wrap a whole list in one transaction, so a failure partway rolls back every row of that
 * call. Reads bind an imei to a SELECT, resolve column indices once, then rebuild each bean field
 * by field, turning SQL NULL into Java null and sending list and attribute columns through the
 * same converter instances the write path uses. queryAll returns its list at once, while
 * queryLiveData re-runs the same mapping whenever the table changes.
 */
package com.ixvonia.ui.common.data.vpn;

import com.ixvonia.sdk.db.data.vpn.UserVPNBean;
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.GoodAttrs;
import com.ixvonia.sdk.db.data.GoodsAttrsConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserVPNBeanDao_Impl implements UserVPNBeanDao {
  /**
   * Shared by every method here; all transactions, queries and adapter statements run against this
   * one database object.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and the binding logic for a full row; Room compiles the statement
   * once and reuses it for each entity in a batch.
   */
  private final EntityInsertionAdapter<UserVPNBean> __insertionAdapterOfUserVPNBean;

  /**
   * Turns the mccList and iso2List columns to and from a single string; the same instance serves
   * writing in bind and reading in both query methods, so the two directions must stay in step.
   */
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  /**
   * Serialises the goodAttrs object to one string column and parses it back on read; writing and
   * reading share this instance.
   */
  private final GoodsAttrsConverters __goodsAttrsConverters = new GoodsAttrsConverters();

  /**
   * Deletes rows by the two key columns only; every other property of a bean passed to delete is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<UserVPNBean> __deletionAdapterOfUserVPNBean;

  /**
   * Builds both adapters up front so no statement text is created per call; the database must be
   * usable for the lifetime of this object.
   */
  public UserVPNBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserVPNBean = new EntityInsertionAdapter<UserVPNBean>(__db) {
      @Override
      public String createQuery() {
        // The 24 placeholders are positional: the nth `?` receives whatever bind passes at index
        // n, so adding, removing or reordering a column here means renumbering every bind call
        // below to match. OR ABORT makes a constraint conflict, such as a duplicate key, fail the
        // statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `vpnBean` (`imei`,`relationId`,`customerId`,`customerName`,`goodsId`,`goodsName`,`goodsCode`,`status`,`createTime`,`mccFlag`,`mccList`,`iso2List`,`effectiveTime`,`expiryTime`,`period`,`periodUnit`,`goodsType`,`categoryCode`,`orderId`,`terminalType`,`cancelFlag`,`activeDeadline`,`customerType`,`goodAttrs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity by the adapter; each nullable getter is checked first because
      // SQLite needs an explicit bindNull rather than a Java null passed to bindString or
      // bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserVPNBean value) {
        if (value.getImei() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImei());
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRelationId());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerId());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerName());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodsId());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoodsName());
        }
        if (value.getGoodsCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoodsCode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        // Time values are boxed Long, so a missing time stays NULL in the table rather than being
        // written as 0.
        if (value.getCreateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreateTime());
        }
        if (value.getMccFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMccFlag());
        }
        // The list is flattened to one string by the converter; a null result from the converter
        // is stored as SQL NULL, not as an empty string.
        final String _tmp;
        _tmp = __stringArrayConverters.toString(value.getMccList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringArrayConverters.toString(value.getIso2List());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getEffectiveTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEffectiveTime());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getExpiryTime());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPeriod());
        }
        if (value.getPeriodUnit() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPeriodUnit());
        }
        if (value.getGoodsType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoodsType());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategoryCode());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOrderId());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTerminalType());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // becomes 0, and an unset flag stays NULL, giving three distinguishable states in the
        // column.
        final Integer _tmp_2;
        if (value.getCancelFlag() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCancelFlag() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_2);
        }
        // Bound with bindLong here, while both query methods read this column back with getInt
        // into an Integer.
        if (value.getActiveDeadline() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getActiveDeadline());
        }
        if (value.getCustomerType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCustomerType());
        }
        // The attribute object is stored as whatever string the converter produces, so the column
        // content depends entirely on that converter's format.
        final String _tmp_3;
        _tmp_3 = __goodsAttrsConverters.goodsAttrsToString(value.getGoodAttrs());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
      }
    };
    // Used through handleMultiple, which binds and executes this statement once per bean in the
    // list.
    this.__deletionAdapterOfUserVPNBean = new EntityDeletionOrUpdateAdapter<UserVPNBean>(__db) {
      @Override
      public String createQuery() {
        // With `=`, a NULL on either side never matches in SQL, so a bean whose imei or relationId
        // is null deletes nothing and raises no error.
        return "DELETE FROM `vpnBean` WHERE `imei` = ? AND `relationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserVPNBean value) {
        if (value.getImei() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImei());
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRelationId());
        }
      }
    };
  }

  /**
   * Inserts every bean in one transaction; if any row fails, the exception leaves
   * setTransactionSuccessful uncalled and endTransaction rolls back the rows already written in
   * this call, so the batch lands completely or not at all.
   */
  @Override
  public void insert(final List<UserVPNBean> data) {
    // Room's guard that this blocking call is not being made from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the prepared INSERT once per list element; an empty list runs no statements and
      // commits an empty transaction.
      __insertionAdapterOfUserVPNBean.insert(data);
      // Marks the transaction for commit only after every row succeeded; an exception thrown above
      // skips this line.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends, committing only if it was marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each bean's row by imei and relationId in one transaction, with the same
   * all-or-nothing commit as insert; beans with no matching row are skipped silently.
   */
  @Override
  public void delete(final List<UserVPNBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserVPNBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default update body for this imei and list inside one transaction opened
   * here, so any database calls that body makes through this DAO commit or roll back together.
   */
  @Override
  public void update(final String imei, final List<UserVPNBean> data) {
    __db.beginTransaction();
    try {
      // Passes this DAO instance in, so the default body's calls reach the insert, delete and
      // query methods of this class; insert and delete begin their own transactions, which nest
      // inside the one opened above.
      UserVPNBeanDao.DefaultImpls.update(UserVPNBeanDao_Impl.this, imei, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an observable list of rows for one imei, newest expiry first; nothing is read until
   * the LiveData is observed, and the query is repeated after each change to vpnBean.
   */
  @Override
  public LiveData<List<UserVPNBean>> queryLiveData(final String imei) {
    // In SQLite NULLs sort before all other values, so under DESC rows with a null expiryTime come
    // last.
    final String _sql = "SELECT * FROM vpnBean WHERE imei=? order by expiryTime DESC";
    // Takes a statement from Room's pool sized for one argument; it is kept alive for the
    // LiveData's lifetime because the callable below re-executes it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null imei is bound as NULL, and `imei=NULL` is never true in SQL, so the observed list is
    // then always empty.
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // Registers interest in the vpnBean table; when a write through this database invalidates it,
    // Room runs the callable again off the main thread and posts the new list. The false means the
    // query is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vpnBean"}, false, new Callable<List<UserVPNBean>>() {
      @Override
      public List<UserVPNBean> call() throws Exception {
        // Runs the bound query directly; false disables copying the cursor into memory and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per execution rather than per row; a missing
          // column throws here before any row is read, which catches a table whose schema no
          // longer matches the bean.
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
          final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
          final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerType");
          final int _cursorIndexOfGoodAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "goodAttrs");
          // Presized to the cursor's row count; with no matching rows the loop never runs and an
          // empty list is returned rather than null.
          final List<UserVPNBean> _result = new ArrayList<UserVPNBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final String _tmpGoodsCode;
            if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
              _tmpGoodsCode = null;
            } else {
              _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Each nullable column is tested with isNull before reading, because getLong and
            // getInt return 0 for NULL and the bean would otherwise be unable to tell a missing
            // value from a stored zero.
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final String _tmpMccFlag;
            if (_cursor.isNull(_cursorIndexOfMccFlag)) {
              _tmpMccFlag = null;
            } else {
              _tmpMccFlag = _cursor.getString(_cursorIndexOfMccFlag);
            }
            final List<String> _tmpMccList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMccList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMccList);
            }
            // The converter receives null when the column is NULL, so what the bean gets in that
            // case depends on toList.
            _tmpMccList = __stringArrayConverters.toList(_tmp);
            final List<String> _tmpIso2List;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIso2List)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIso2List);
            }
            _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
            final Long _tmpEffectiveTime;
            if (_cursor.isNull(_cursorIndexOfEffectiveTime)) {
              _tmpEffectiveTime = null;
            } else {
              _tmpEffectiveTime = _cursor.getLong(_cursorIndexOfEffectiveTime);
            }
            final Long _tmpExpiryTime;
            if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
              _tmpExpiryTime = null;
            } else {
              _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
            }
            final Integer _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
            }
            final String _tmpPeriodUnit;
            if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
              _tmpPeriodUnit = null;
            } else {
              _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
            }
            final String _tmpGoodsType;
            if (_cursor.isNull(_cursorIndexOfGoodsType)) {
              _tmpGoodsType = null;
            } else {
              _tmpGoodsType = _cursor.getString(_cursorIndexOfGoodsType);
            }
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            // Reverses the write mapping: NULL stays null, 0 becomes false, and any other integer
            // becomes true, so a stored 2 would read back as true and then be written as 1.
            final Boolean _tmpCancelFlag;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancelFlag);
            }
            if (_tmp_2 == null) {
              _tmpCancelFlag = null;
            } else {
              _tmpCancelFlag = _tmp_2 != 0;
            }
            // Read with getInt although written with bindLong, so the bean receives an Integer
            // here.
            final Integer _tmpActiveDeadline;
            if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
              _tmpActiveDeadline = null;
            } else {
              _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
            }
            final String _tmpCustomerType;
            if (_cursor.isNull(_cursorIndexOfCustomerType)) {
              _tmpCustomerType = null;
            } else {
              _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
            }
            final GoodAttrs _tmpGoodAttrs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfGoodAttrs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfGoodAttrs);
            }
            // The attribute string, or null, is parsed back into a GoodAttrs object by the same
            // converter that produced it on insert.
            _tmpGoodAttrs = __goodsAttrsConverters.stringToGoodsAttrs(_tmp_3);
            // The constructor arguments must stay in the same order as the bean's constructor
            // parameters; they are positional, not matched by name.
            _result.add(new UserVPNBean(_tmpImei,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpGoodsCode,_tmpStatus,_tmpCreateTime,_tmpMccFlag,_tmpMccList,_tmpIso2List,_tmpEffectiveTime,_tmpExpiryTime,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCategoryCode,_tmpOrderId,_tmpTerminalType,_tmpCancelFlag,_tmpActiveDeadline,_tmpCustomerType,_tmpGoodAttrs));
          }
          // Returned to the invalidation tracker, which delivers it to observers; the cursor is
          // closed in finally whether mapping succeeds or throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every refresh of the LiveData, so it can only go back to the
      // pool once the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads all rows for one imei synchronously on the calling thread and returns them as a new
   * list, in no guaranteed order since the query has no ORDER BY.
   */
  @Override
  public List<UserVPNBean> queryAll(final String imei) {
    final String _sql = "SELECT * FROM vpnBean WHERE imei=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in queryLiveData, a null imei binds NULL and matches no rows, giving an empty list.
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    // Executes immediately and blocks until the cursor is ready, so callers should keep this off
    // the main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
      final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerType");
      final int _cursorIndexOfGoodAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "goodAttrs");
      // An empty result produces an empty list, never null.
      final List<UserVPNBean> _result = new ArrayList<UserVPNBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final String _tmpGoodsCode;
        if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
          _tmpGoodsCode = null;
        } else {
          _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final String _tmpMccFlag;
        if (_cursor.isNull(_cursorIndexOfMccFlag)) {
          _tmpMccFlag = null;
        } else {
          _tmpMccFlag = _cursor.getString(_cursorIndexOfMccFlag);
        }
        final List<String> _tmpMccList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMccList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMccList);
        }
        _tmpMccList = __stringArrayConverters.toList(_tmp);
        final List<String> _tmpIso2List;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIso2List)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIso2List);
        }
        _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
        final Long _tmpEffectiveTime;
        if (_cursor.isNull(_cursorIndexOfEffectiveTime)) {
          _tmpEffectiveTime = null;
        } else {
          _tmpEffectiveTime = _cursor.getLong(_cursorIndexOfEffectiveTime);
        }
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        final Integer _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        }
        final String _tmpPeriodUnit;
        if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
          _tmpPeriodUnit = null;
        } else {
          _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
        }
        final String _tmpGoodsType;
        if (_cursor.isNull(_cursorIndexOfGoodsType)) {
          _tmpGoodsType = null;
        } else {
          _tmpGoodsType = _cursor.getString(_cursorIndexOfGoodsType);
        }
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final Boolean _tmpCancelFlag;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCancelFlag);
        }
        if (_tmp_2 == null) {
          _tmpCancelFlag = null;
        } else {
          // Same three-state mapping as the observable query: NULL to null, 0 to false, anything
          // else to true.
          _tmpCancelFlag = _tmp_2 != 0;
        }
        final Integer _tmpActiveDeadline;
        if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
          _tmpActiveDeadline = null;
        } else {
          _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
        }
        final String _tmpCustomerType;
        if (_cursor.isNull(_cursorIndexOfCustomerType)) {
          _tmpCustomerType = null;
        } else {
          _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
        }
        final GoodAttrs _tmpGoodAttrs;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGoodAttrs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGoodAttrs);
        }
        // Both query methods rebuild the bean with identical conversions, so a change to the
        // column mapping has to be applied to each of them.
        _tmpGoodAttrs = __goodsAttrsConverters.stringToGoodsAttrs(_tmp_3);
        _result.add(new UserVPNBean(_tmpImei,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpGoodsCode,_tmpStatus,_tmpCreateTime,_tmpMccFlag,_tmpMccList,_tmpIso2List,_tmpEffectiveTime,_tmpExpiryTime,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCategoryCode,_tmpOrderId,_tmpTerminalType,_tmpCancelFlag,_tmpActiveDeadline,_tmpCustomerType,_tmpGoodAttrs));
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool both happen here, because this
      // statement is used once; the LiveData query instead defers release to its callable.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The converters are created directly as fields of this class rather than supplied by the
   * database, so no converter types need to be provided from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
