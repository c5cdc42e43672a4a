/*
 * Stores and reads UsingGoodsBean rows in the SQLite table UsingGoods through the Room library.
 * The constructor builds three reusable statements: an insert that binds all 23 columns, a delete
 * matched on goodsCode and lang, and a delete of every row. insert, delete, update and deleteAll
 * each run their work inside a transaction on the one shared RoomDatabase. Reads use a single
 * SELECT by lang capped at one row, either run once by query or wrapped in LiveData that re-runs
 * whenever UsingGoods changes. List, Attr and AccumulatedFlow fields are turned into strings by
 * converter instances on write and parsed back on read, so each write and read converter pair must
 * agree on one text format.
 */
package com.ixvonia.ui.common.data.goods;

import com.ixvonia.sdk.db.data.goods.UsingGoodsBean;
import com.ixvonia.sdk.db.data.goods.UsingGoodsDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow;
import com.ixvonia.sdk.client.bss.entity.response.Attr;
import com.ixvonia.sdk.db.data.AccumulatedFlowConverters;
import com.ixvonia.sdk.db.data.AttrConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UsingGoodsDao against a single RoomDatabase. Statements and converters are created
 * once per instance and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsingGoodsDao_Impl implements UsingGoodsDao {
  // Shared database handle. It supplies transactions, statement compilation, and the invalidation
  // tracker that drives the LiveData returned by queryLiveData.
  private final RoomDatabase __db;

  // Handles the mccList and iso2List columns. toString runs before binding and toList runs after
  // reading, so the two methods must round-trip the same format.
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  // Handles the attrMap column. attrToString runs on write and stringToAttr runs on read.
  private final AttrConverters __attrConverters = new AttrConverters();

  // Handles the accumulatedFlowList column. accumulatedFlowToString runs on write and
  // stringToAccumulatedFlow runs on read.
  private final AccumulatedFlowConverters __accumulatedFlowConverters = new AccumulatedFlowConverters();

  // Insert adapter using INSERT OR ABORT. A row that breaks a table constraint makes the insert
  // throw instead of replacing the existing row.
  private final EntityInsertionAdapter<UsingGoodsBean> __insertionAdapterOfUsingGoodsBean;

  // Delete adapter that identifies a row by the pair (goodsCode, lang), the same pair its WHERE
  // clause tests.
  private final EntityDeletionOrUpdateAdapter<UsingGoodsBean> __deletionAdapterOfUsingGoodsBean;

  // Shared statement for deleteAll. Every acquire must be matched by a release, or the statement
  // stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only prepares the adapters and the shared statement. No SQL runs until one of the DAO methods
  // is called.
  public UsingGoodsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsingGoodsBean = new EntityInsertionAdapter<UsingGoodsBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: lang is 1, useCode is
        // 2, and so on through emergencyFlag at 23. Adding or reordering a column means changing
        // both this list and every index in bind.
        return "INSERT OR ABORT INTO `UsingGoods` (`lang`,`useCode`,`goodsCode`,`surplusFlowbyte`,`goodsName`,`status`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`effectiveTime`,`expiryTime`,`categoryCode`,`goodsType`,`attrMap`,`balance`,`price`,`currencyType`,`accumulatedFlowList`,`terminalType`,`accumulatedUseTime`,`remainder`,`emergencyFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsingGoodsBean value) {
        // Each nullable field is tested before binding so that a Java null becomes SQL NULL.
        // Unboxing a null into bindDouble or bindLong would throw NullPointerException.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getUseCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUseCode());
        }
        if (value.getGoodsCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoodsCode());
        }
        // surplusFlowbyte is a Double and is written as REAL with bindDouble.
        if (value.getSurplusFlowbyte() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getSurplusFlowbyte());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodsName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        // The converter's output is bound as it is. If the converter returns null for a list, the
        // column gets SQL NULL.
        final String _tmp = __stringArrayConverters.toString(value.getMccList());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __stringArrayConverters.toString(value.getIso2List());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getMccFlag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMccFlag());
        }
        // createTime, effectiveTime and expiryTime are Long values written as INTEGER with
        // bindLong.
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreateTime());
        }
        if (value.getEffectiveTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEffectiveTime());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExpiryTime());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryCode());
        }
        if (value.getGoodsType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGoodsType());
        }
        // The attribute object is stored as the converter's string form. A null result is stored
        // as NULL.
        final String _tmp_2 = __attrConverters.attrToString(value.getAttrMap());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        // balance and price are Double values stored as REAL. The currency code is bound
        // separately at index 18.
        if (value.getBalance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getBalance());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getPrice());
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrencyType());
        }
        // The flow list goes into column 19 as one converter string, not as separate rows.
        final String _tmp_3 = __accumulatedFlowConverters.accumulatedFlowToString(value.getAccumulatedFlowList());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTerminalType());
        }
        // accumulatedUseTime and remainder are Long values stored as INTEGER.
        if (value.getAccumulatedUseTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getAccumulatedUseTime());
        }
        if (value.getRemainder() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRemainder());
        }
        // The Boolean is stored as an integer in three states: true becomes 1, false becomes 0,
        // and null becomes NULL. For example, an emergencyFlag of false binds 0 at index 23.
        final Integer _tmp_4;
        if (value.getEmergencyFlag() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getEmergencyFlag() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfUsingGoodsBean = new EntityDeletionOrUpdateAdapter<UsingGoodsBean>(__db) {
      @Override
      public String createQuery() {
        // A null goodsCode or lang binds NULL. In SQL, `= NULL` is never true, so such a bean
        // deletes no row.
        return "DELETE FROM `UsingGoods` WHERE `goodsCode` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsingGoodsBean value) {
        // Binding order follows the WHERE clause: goodsCode at 1 and lang at 2, the reverse of
        // their order in the insert.
        if (value.getGoodsCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoodsCode());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row regardless of lang.
        final String _query = "DELETE FROM UsingGoods";
        return _query;
      }
    };
  }

  // Rejects calls made while a suspending transaction is active, then wraps the insert in a
  // transaction. setTransactionSuccessful is reached only if the insert does not throw.
  // endTransaction in finally then commits, or rolls back and lets the exception propagate, for
  // example after an ABORT on a constraint.
  @Override
  public void insert(final UsingGoodsBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsingGoodsBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose goodsCode and lang match the bean. The affected-row count from handle is
  // discarded, so a bean with no matching row is a silent no-op.
  @Override
  public void delete(final UsingGoodsBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUsingGoodsBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default update body, passing this instance and lang, inside one
  // transaction. Any DAO calls that body makes on this instance share that transaction and commit
  // or roll back together.
  @Override
  public void update(final UsingGoodsBean bean, final String lang) {
    __db.beginTransaction();
    try {
      UsingGoodsDao.DefaultImpls.update(UsingGoodsDao_Impl.this, bean, lang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction begins. It is released in finally only after
  // endTransaction, so it returns to the shared slot even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Binds lang once when called. The returned LiveData re-runs the same bound statement each time
  // UsingGoods is invalidated while the LiveData is observed. The LiveData's value is null when no
  // row matches.
  @Override
  public LiveData<UsingGoodsBean> queryLiveData(final String lang) {
    // LIMIT 1 with no ORDER BY means that if several rows share a lang, which one is returned is
    // not defined by the query.
    final String _sql = "SELECT * FROM UsingGoods WHERE lang=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL. Because `lang = NULL` matches nothing, the LiveData then always
    // emits null.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Only changes to the UsingGoods table trigger a re-query. false means the callable does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UsingGoods"}, false, new Callable<UsingGoodsBean>() {
      @Override
      public UsingGoodsBean call() throws Exception {
        // Runs on each invalidation, reusing the statement bound above rather than a fresh one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name and the lookup throws if a column is absent.
          // The order of columns returned by SELECT * therefore does not matter.
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfUseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "useCode");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfAccumulatedUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedUseTime");
          final int _cursorIndexOfRemainder = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder");
          final int _cursorIndexOfEmergencyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyFlag");
          final UsingGoodsBean _result;
          // An empty result leaves the cursor unable to move to a first row, so the value becomes
          // null instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpLang;
            // Each column is checked with isNull before reading. The cursor's numeric getters
            // return 0 for NULL, which would turn a missing value into a real zero.
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpUseCode;
            if (_cursor.isNull(_cursorIndexOfUseCode)) {
              _tmpUseCode = null;
            } else {
              _tmpUseCode = _cursor.getString(_cursorIndexOfUseCode);
            }
            final String _tmpGoodsCode;
            if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
              _tmpGoodsCode = null;
            } else {
              _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
            }
            final Double _tmpSurplusFlowbyte;
            if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
              _tmpSurplusFlowbyte = null;
            } else {
              _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final List<String> _tmpMccList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMccList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMccList);
            }
            // A NULL column is passed to the converter as null. What comes back for null is up to
            // the converter.
            _tmpMccList = __stringArrayConverters.toList(_tmp);
            final List<String> _tmpIso2List;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIso2List)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIso2List);
            }
            _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
            final String _tmpMccFlag;
            if (_cursor.isNull(_cursorIndexOfMccFlag)) {
              _tmpMccFlag = null;
            } else {
              _tmpMccFlag = _cursor.getString(_cursorIndexOfMccFlag);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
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
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpGoodsType;
            if (_cursor.isNull(_cursorIndexOfGoodsType)) {
              _tmpGoodsType = null;
            } else {
              _tmpGoodsType = _cursor.getString(_cursorIndexOfGoodsType);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            final Attr _tmpAttrMap;
            // The attribute string, or null, is parsed back into an Attr object by the converter.
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final List<AccumulatedFlow> _tmpAccumulatedFlowList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
            }
            // The stored flow string is parsed back into a list by the same converter that wrote
            // it.
            _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final Long _tmpAccumulatedUseTime;
            if (_cursor.isNull(_cursorIndexOfAccumulatedUseTime)) {
              _tmpAccumulatedUseTime = null;
            } else {
              _tmpAccumulatedUseTime = _cursor.getLong(_cursorIndexOfAccumulatedUseTime);
            }
            final Long _tmpRemainder;
            if (_cursor.isNull(_cursorIndexOfRemainder)) {
              _tmpRemainder = null;
            } else {
              _tmpRemainder = _cursor.getLong(_cursorIndexOfRemainder);
            }
            // Reverses the write mapping. Any nonzero integer reads as true, so 1 or 2 gives true,
            // 0 gives false, and NULL gives null.
            final Boolean _tmpEmergencyFlag;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEmergencyFlag)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfEmergencyFlag);
            }
            if(_tmp_4 == null) {
              _tmpEmergencyFlag = null;
            } else {
              _tmpEmergencyFlag = _tmp_4 != 0;
            }
            // Arguments are passed by position. Their order must match the UsingGoodsBean
            // constructor's parameters, or values land in the wrong fields without any error.
            _result = new UsingGoodsBean(_tmpLang,_tmpUseCode,_tmpGoodsCode,_tmpSurplusFlowbyte,_tmpGoodsName,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpBalance,_tmpPrice,_tmpCurrencyType,_tmpAccumulatedFlowList,_tmpTerminalType,_tmpAccumulatedUseTime,_tmpRemainder,_tmpEmergencyFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive because later
          // invalidations re-run it.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage collected, since no single run
      // of call can tell it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous version of queryLiveData with the same SQL and mapping. It returns the first
  // matching row, or null when none matches or lang is null.
  @Override
  public UsingGoodsBean query(final String lang) {
    final String _sql = "SELECT * FROM UsingGoods WHERE lang=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Runs after binding and before the query, so the statement is already acquired if the
    // assertion throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfUseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "useCode");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfAccumulatedUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedUseTime");
      final int _cursorIndexOfRemainder = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder");
      final int _cursorIndexOfEmergencyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyFlag");
      final UsingGoodsBean _result;
      if(_cursor.moveToFirst()) {
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpUseCode;
        if (_cursor.isNull(_cursorIndexOfUseCode)) {
          _tmpUseCode = null;
        } else {
          _tmpUseCode = _cursor.getString(_cursorIndexOfUseCode);
        }
        final String _tmpGoodsCode;
        if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
          _tmpGoodsCode = null;
        } else {
          _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
        }
        final Double _tmpSurplusFlowbyte;
        if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
          _tmpSurplusFlowbyte = null;
        } else {
          _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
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
        final String _tmpMccFlag;
        if (_cursor.isNull(_cursorIndexOfMccFlag)) {
          _tmpMccFlag = null;
        } else {
          _tmpMccFlag = _cursor.getString(_cursorIndexOfMccFlag);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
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
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final String _tmpGoodsType;
        if (_cursor.isNull(_cursorIndexOfGoodsType)) {
          _tmpGoodsType = null;
        } else {
          _tmpGoodsType = _cursor.getString(_cursorIndexOfGoodsType);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        final Attr _tmpAttrMap;
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
        final Double _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        final List<AccumulatedFlow> _tmpAccumulatedFlowList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
        }
        _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final Long _tmpAccumulatedUseTime;
        if (_cursor.isNull(_cursorIndexOfAccumulatedUseTime)) {
          _tmpAccumulatedUseTime = null;
        } else {
          _tmpAccumulatedUseTime = _cursor.getLong(_cursorIndexOfAccumulatedUseTime);
        }
        final Long _tmpRemainder;
        if (_cursor.isNull(_cursorIndexOfRemainder)) {
          _tmpRemainder = null;
        } else {
          _tmpRemainder = _cursor.getLong(_cursorIndexOfRemainder);
        }
        final Boolean _tmpEmergencyFlag;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEmergencyFlag)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfEmergencyFlag);
        }
        if(_tmp_4 == null) {
          _tmpEmergencyFlag = null;
        } else {
          _tmpEmergencyFlag = _tmp_4 != 0;
        }
        _result = new UsingGoodsBean(_tmpLang,_tmpUseCode,_tmpGoodsCode,_tmpSurplusFlowbyte,_tmpGoodsName,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpBalance,_tmpPrice,_tmpCurrencyType,_tmpAccumulatedFlowList,_tmpTerminalType,_tmpAccumulatedUseTime,_tmpRemainder,_tmpEmergencyFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the shared query pool on every path,
      // including a failure in the column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the three converters this class uses are created directly as
  // fields, so no converter instances need to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
