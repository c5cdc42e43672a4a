/*
 * Stores goods rows in one SQLite table and reads them back, always filtered by a language string
 * and an IMEI string. Writes go through three helpers built once in the constructor: an insert
 * adapter that binds 36 columns, a delete adapter that matches rows on relationId, lang and imei,
 * and a shared statement that empties the table. Reads run SELECT * queries, find each column by
 * name and rebuild one GoodsBean per row. On the way in and out, the converter fields turn lists,
 * maps and objects into text and back, and Booleans become integers. The LiveData queries run
 * again whenever the table changes, the list queries run once on the calling thread, and the two
 * update methods run the interface's default bodies inside one transaction.
 */
package com.ixvonia.ui.common.data.goods;

import com.ixvonia.sdk.db.data.goods.GoodsBean;
import com.ixvonia.sdk.db.data.goods.GoodsDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow;
import com.ixvonia.sdk.client.bss.entity.response.Attr;
import com.ixvonia.sdk.client.bss.entity.response.Deduction;
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos;
import com.ixvonia.sdk.db.data.AccumulatedFlowConverters;
import com.ixvonia.sdk.db.data.AttrConverters;
import com.ixvonia.sdk.db.data.DeductionConverters;
import com.ixvonia.sdk.db.data.ExtendValVosConverters;
import com.ixvonia.sdk.db.data.MapConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * All fields are final and are set by the constructor or by field initialisers, and no method
 * changes them later. The only state that lives beyond a call is the bound statement captured
 * inside each LiveData this class returns.
 */
@SuppressWarnings("unchecked")
public final class GoodsDao_Impl implements GoodsDao {
  /**
   * Database behind every transaction, query and invalidation tracker used here. The three write
   * helpers are built over this same instance, so their writes run inside whatever transaction the
   * methods below open on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 36-column INSERT and the code that binds one bean into it. Only insert(list) uses
   * it, and always inside a transaction that method opens.
   */
  private final EntityInsertionAdapter<GoodsBean> __insertionAdapterOfGoodsBean;

  /**
   * Holds the DELETE that matches a bean's relationId, lang and imei. Only delete(list) uses it,
   * once per bean in the list.
   */
  private final EntityDeletionOrUpdateAdapter<GoodsBean> __deletionAdapterOfGoodsBean;

  /**
   * Compiled statement that deleteAll acquires for each call and then releases, so one compiled
   * form can be reused instead of preparing the SQL every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the mccList and iso2List string lists into text for columns 10 and 11 and back again. A
   * single instance serves both columns and both directions.
   */
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  /**
   * Turns the extendValVos list into text for column 16 on insert and back into a list on every
   * read.
   */
  private final ExtendValVosConverters __extendValVosConverters = new ExtendValVosConverters();

  /**
   * Turns accumulatedFlowList into text for column 22 and back into a List of AccumulatedFlow on
   * read.
   */
  private final AccumulatedFlowConverters __accumulatedFlowConverters = new AccumulatedFlowConverters();

  /**
   * Turns the bean's Attr value into text for the attrMap column (index 28) and back into an Attr
   * on read.
   */
  private final AttrConverters __attrConverters = new AttrConverters();

  /**
   * Turns deductionInfo into text for column 31 and back into a Deduction on read.
   */
  private final DeductionConverters __deductionConverters = new DeductionConverters();

  /**
   * One map converter is shared by cornerMark (column 32) and actTags (column 33), for both
   * writing and reading.
   */
  private final MapConverters __mapConverters = new MapConverters();

  /**
   * Only builds the three write helpers and stores the database. They hold SQL text and binding
   * code, so no statement is run against the table while the object is being built.
   */
  public GoodsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert helper. insert(list) passes each bean of the list to bind, then runs the statement
    // once for that bean.
    this.__insertionAdapterOfGoodsBean = new EntityInsertionAdapter<GoodsBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets every bind index: lang is 1, mccList 10, createTime 13,
        // extendValVos 16, vip 34 and amountIntegral 36. To add or move a column, change this
        // list, the count of question marks and each index in bind together. OR ABORT makes a
        // constraint conflict throw, which ends the whole batch in insert().
        return "INSERT OR ABORT INTO `Goods` (`lang`,`orderId`,`relationId`,`customerId`,`customerName`,`goodsId`,`goodsName`,`unavailableType`,`status`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`effectiveTime`,`expiryTime`,`extendValVos`,`cancelFlag`,`price`,`activeDeadline`,`flowByte`,`surplusFlowbyte`,`accumulatedFlowList`,`period`,`periodUnit`,`topFlag`,`categoryCode`,`goodsType`,`attrMap`,`imei`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vip`,`payIntegral`,`amountIntegral`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 36 placeholders for one bean. A null field is bound with bindNull and not
      // replaced by a default value, so it is stored as SQL NULL and comes back as null from every
      // query below.
      @Override
      public void bind(SupportSQLiteStatement stmt, GoodsBean value) {
        // Strings are bound as they are. An empty string is stored as an empty string, which is
        // different from NULL and does match lang=? when the argument is an empty string too.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRelationId());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerId());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerName());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoodsId());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoodsName());
        }
        if (value.getUnavailableType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnavailableType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        final String _tmp;
        // The list is first turned into text. Whether the column gets NULL or text depends on what
        // the converter returns, not on whether the list itself was null.
        _tmp = __stringArrayConverters.toString(value.getMccList());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        // iso2List uses the same converter instance as mccList, so both lists are stored in the
        // same text form.
        _tmp_1 = __stringArrayConverters.toString(value.getIso2List());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getMccFlag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMccFlag());
        }
        // createTime is a primitive long, so it is bound with no null check. Every stored row has
        // a number in this column.
        stmt.bindLong(13, value.getCreateTime());
        if (value.getEffectiveTime() == null) {
          stmt.bindNull(14);
        } else {
          // effectiveTime is a boxed Long. The null check above must come before this unboxing, or
          // a null value would throw NullPointerException while the batch is being inserted.
          stmt.bindLong(14, value.getEffectiveTime());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getExpiryTime());
        }
        final String _tmp_2;
        // The extendValVos list is stored as whatever text the converter produces, and NULL when
        // the converter returns null.
        _tmp_2 = __extendValVosConverters.extendValVosToString(value.getExtendValVos());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        if (value.getCancelFlag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCancelFlag());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(18);
        } else {
          // price is a Double bound as a SQLite REAL. It is read back with getDouble, so a stored
          // 9.99 comes back as the same double value.
          stmt.bindDouble(18, value.getPrice());
        }
        if (value.getActiveDeadline() == null) {
          stmt.bindNull(19);
        } else {
          // activeDeadline is an Integer, widened to long here for bindLong. The queries read it
          // back with getInt. Because every value written started inside the int range, the round
          // trip is exact.
          stmt.bindLong(19, value.getActiveDeadline());
        }
        if (value.getFlowByte() == null) {
          stmt.bindNull(20);
        } else {
          // flowByte and surplusFlowbyte are both Doubles stored as REAL, each with its own null
          // check, so either one can be NULL on its own.
          stmt.bindDouble(20, value.getFlowByte());
        }
        if (value.getSurplusFlowbyte() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getSurplusFlowbyte());
        }
        final String _tmp_3;
        // The accumulated flow list goes through its own converter. The text it returns is stored
        // unchanged in column 22.
        _tmp_3 = __accumulatedFlowConverters.accumulatedFlowToString(value.getAccumulatedFlowList());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPeriod());
        }
        if (value.getPeriodUnit() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPeriodUnit());
        }
        if (value.getTopFlag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTopFlag());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCategoryCode());
        }
        if (value.getGoodsType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGoodsType());
        }
        final String _tmp_4;
        // attrMap holds one Attr object, not a Map, and its text form comes from the attribute
        // converter.
        _tmp_4 = __attrConverters.attrToString(value.getAttrMap());
        if (_tmp_4 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_4);
        }
        if (value.getImei() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getImei());
        }
        if (value.getPayAgreeFlag() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPayAgreeFlag());
        }
        final String _tmp_5;
        // deductionInfo is one Deduction object turned into text for column 31.
        _tmp_5 = __deductionConverters.deductionToString(value.getDeductionInfo());
        if (_tmp_5 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_5);
        }
        final String _tmp_6;
        // cornerMark and actTags are both String-to-String maps and share one converter. Their
        // indexes, 32 and 33, follow their places in the INSERT column list.
        _tmp_6 = __mapConverters.mapToString(value.getCornerMark());
        if (_tmp_6 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __mapConverters.mapToString(value.getActTags());
        if (_tmp_7 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_7);
        }
        final Integer _tmp_8;
        final Boolean _tmp_9 = value.getVip();
        // A Boolean is stored as an integer. True writes 1, false writes 0 and null stays NULL, so
        // the column keeps three states. For example, vip = false stores 0, which the queries read
        // back as false, not as null.
        _tmp_8 = _tmp_9 == null ? null : (_tmp_9 ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_8);
        }
        final Integer _tmp_10;
        final Boolean _tmp_11 = value.getPayIntegral();
        // payIntegral is turned into 1, 0 or NULL the same way before it is bound to index 35.
        _tmp_10 = _tmp_11 == null ? null : (_tmp_11 ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_10);
        }
        if (value.getAmountIntegral() == null) {
          stmt.bindNull(36);
        } else {
          // amountIntegral is the last placeholder, 36. It must stay last to match its place in
          // the column list above.
          stmt.bindDouble(36, value.getAmountIntegral());
        }
      }
    };
    // Delete helper. delete(list) hands it the whole list, and it binds and runs this DELETE once
    // per bean.
    this.__deletionAdapterOfGoodsBean = new EntityDeletionOrUpdateAdapter<GoodsBean>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when relationId, lang and imei all equal the bean's values. The
        // bean's other fields play no part. SQL equality with NULL is never true, so a bean with
        // any of these three fields null deletes nothing.
        return "DELETE FROM `Goods` WHERE `relationId` = ? AND `lang` = ? AND `imei` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoodsBean value) {
        // The bind order follows the WHERE clause: relationId is 1, lang 2 and imei 3. This
        // differs from the INSERT, where lang is 1, so the two bind methods cannot share index
        // numbers.
        if (value.getRelationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRelationId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getImei() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImei());
        }
      }
    };
    // Shared statement with no parameters. deleteAll acquires it for each run, and it is released
    // afterwards so the compiled form can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, whatever its lang or imei. SQLite table names ignore case, so goods
        // here and Goods in the INSERT refer to the same table.
        final String _query = "DELETE FROM goods";
        return _query;
      }
    };
  }

  /**
   * Stores the whole list in one transaction. Say an ABORT conflict hits the third of five beans:
   * the exception skips setTransactionSuccessful, and endTransaction then rolls back the two beans
   * already inserted, so none of the five stay.
   */
  @Override
  public void insert(final List<GoodsBean> data) {
    // This blocking call must not run from inside a suspending transaction. Room checks that here
    // before opening its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoodsBean.insert(data);
      // A transaction is committed only when it is marked successful before endTransaction. Any
      // exception thrown before this line leaves it unmarked, so the batch is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed whether the insert succeeds or
      // throws. An open transaction would block other writers on this database.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the matching row for each bean, all in one transaction. A bean with no matching row
   * deletes nothing and raises no error. The row count handleMultiple returns is not passed to the
   * caller.
   */
  @Override
  public void delete(final List<GoodsBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one bean's delete throws, the deletes already done for earlier beans in the list are
      // rolled back together with it.
      __deletionAdapterOfGoodsBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default update body with this object as receiver, inside a transaction
   * opened here. Any insert, delete or deleteAll that body calls opens its own transaction, which
   * nests inside this one. All of its changes therefore commit together only when this method
   * marks success, and an exception anywhere rolls all of them back.
   */
  @Override
  public void update(final List<GoodsBean> data, final String lang, final String imei) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default body. Passing GoodsDao_Impl.this lets that body
      // call this class's own insert, delete and query methods, so their writes join the
      // transaction opened above.
      GoodsDao.DefaultImpls.update(GoodsDao_Impl.this, data, lang, imei);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as update, but it also passes relationIds to the interface's default updateItem body.
   * Every write that body makes through this DAO commits or rolls back as one unit.
   */
  @Override
  public void updateItem(final List<GoodsBean> data, final String lang, final String imei,
      final List<String> relationIds) {
    __db.beginTransaction();
    try {
      // The lang, imei and relationIds arguments are passed on unchanged. How they narrow the
      // change is up to the default body, not to this class.
      GoodsDao.DefaultImpls.updateItem(GoodsDao_Impl.this, data, lang, imei, relationIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one transaction. Every LiveData returned by this class watches the
   * goods table, so each of them recomputes afterwards.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction, in
    // finally. It is held for the whole transaction and returned even if executeUpdateDelete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That number is not used here, so
      // deleteAll gives the caller no count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a LiveData that runs the query when it becomes active and again whenever the goods
   * table is written through this database. lang and imei are bound once, here, so they stay fixed
   * for the life of the returned LiveData.
   */
  @Override
  public LiveData<List<GoodsBean>> queryAllLiveData(final String lang, final String imei) {
    // If lang or imei is null, no row matches, because SQL equality with NULL is never true. A
    // null argument gives an empty list, not the rows whose column is NULL.
    final String _sql = "SELECT * FROM goods WHERE lang=? AND imei=?";
    // acquire takes a statement with room for 2 arguments from a shared pool. It must be given
    // back to that pool, which for this LiveData happens only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // The table array is what the invalidation tracker watches. A query that also read another
    // table would need that table's name here too, or writes to it would not refresh observers.
    // The false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"goods"}, false, new Callable<List<GoodsBean>>() {
      @Override
      public List<GoodsBean> call() throws Exception {
        // Each run opens a new cursor on the same bound statement. The final null passes no
        // cancellation signal, so a run cannot be cancelled partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, before the loop, because SELECT * gives no
          // fixed order. getColumnIndexOrThrow throws if a name such as lang is missing from the
          // result.
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfUnavailableType = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailableType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
          final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
          final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
          final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
          final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
          final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
          final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
          final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
          final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
          final int _cursorIndexOfPayIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "payIntegral");
          final int _cursorIndexOfAmountIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "amountIntegral");
          // The list capacity is set to the row count so the list never has to grow. With zero
          // rows the loop does not run and an empty list is returned, never null.
          final List<GoodsBean> _result = new ArrayList<GoodsBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoodsBean _item;
            final String _tmpLang;
            // Each nullable column is checked with isNull before it is read, so a NULL becomes a
            // Java null and not whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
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
            final String _tmpUnavailableType;
            if (_cursor.isNull(_cursorIndexOfUnavailableType)) {
              _tmpUnavailableType = null;
            } else {
              _tmpUnavailableType = _cursor.getString(_cursorIndexOfUnavailableType);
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
            // A NULL mccList column hands null to the converter, so the converter decides what the
            // bean gets for a missing list.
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
            final long _tmpCreateTime;
            // createTime is read with getLong and no isNull check, matching the unconditional
            // bindLong on insert.
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
            final List<ExtendValVos> _tmpExtendValVos;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendValVos);
            }
            _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
            final String _tmpCancelFlag;
            if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
              _tmpCancelFlag = null;
            } else {
              _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final Integer _tmpActiveDeadline;
            if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
              _tmpActiveDeadline = null;
            } else {
              // activeDeadline is read with getInt into an Integer, so NULL gives null and any
              // stored value gives the int that was bound.
              _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
            }
            final Double _tmpFlowByte;
            if (_cursor.isNull(_cursorIndexOfFlowByte)) {
              _tmpFlowByte = null;
            } else {
              _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
            }
            final Double _tmpSurplusFlowbyte;
            if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
              _tmpSurplusFlowbyte = null;
            } else {
              _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
            }
            final List<AccumulatedFlow> _tmpAccumulatedFlowList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
            }
            _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpPeriodUnit;
            if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
              _tmpPeriodUnit = null;
            } else {
              _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
            }
            final String _tmpTopFlag;
            if (_cursor.isNull(_cursorIndexOfTopFlag)) {
              _tmpTopFlag = null;
            } else {
              _tmpTopFlag = _cursor.getString(_cursorIndexOfTopFlag);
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
            final Attr _tmpAttrMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpPayAgreeFlag;
            if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
              _tmpPayAgreeFlag = null;
            } else {
              _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
            }
            final Deduction _tmpDeductionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeductionInfo);
            }
            _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
            final Map<String, String> _tmpCornerMark;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCornerMark)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCornerMark);
            }
            _tmpCornerMark = __mapConverters.toMap(_tmp_6);
            final Map<String, String> _tmpActTags;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActTags);
            }
            _tmpActTags = __mapConverters.toMap(_tmp_7);
            final Boolean _tmpVip;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfVip)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfVip);
            }
            // Any non-zero integer reads as true, not only 1. A stored 2 would give true, 0 gives
            // false and NULL gives null.
            _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpPayIntegral;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPayIntegral)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfPayIntegral);
            }
            _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
            final Double _tmpAmountIntegral;
            if (_cursor.isNull(_cursorIndexOfAmountIntegral)) {
              _tmpAmountIntegral = null;
            } else {
              _tmpAmountIntegral = _cursor.getDouble(_cursorIndexOfAmountIntegral);
            }
            // The constructor arguments are positional and follow the bean's constructor order,
            // which here is the same as the INSERT column order. Two String arguments swapped
            // would still compile, but each value would land in the other field.
            _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
            _result.add(_item);
          }
          // The list holds one bean for each row, in cursor order. With no ORDER BY, SQLite
          // decides that order, so callers should not rely on it.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound, because the next
          // invalidation runs this callable again with it.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, which needs the LiveData holding it to be
      // unreachable first. Only then does the pooled statement go back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like queryAllLiveData, but keeps only rows whose status equals one of three fixed
   * strings. A row with any other status, or a NULL status, is left out even when lang and imei
   * match.
   */
  @Override
  public LiveData<List<GoodsBean>> queryAvailableLiveData(final String lang, final String imei) {
    // The three status values are joined with OR inside parentheses, so the AND conditions on lang
    // and imei apply to all three. The double space before the last comparison has no effect.
    final String _sql = "SELECT * FROM goods WHERE lang=? AND imei=? AND (goods.status='IN_USING' OR goods.status='NOT_ACTIVATED' OR  goods.status='VALID')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // Any write to goods starts a new run, even one that touches only rows this filter leaves out,
    // so the list can be recomputed with the same contents.
    return __db.getInvalidationTracker().createLiveData(new String[]{"goods"}, false, new Callable<List<GoodsBean>>() {
      @Override
      public List<GoodsBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfUnavailableType = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailableType");
          // status is looked up here like any other column. In this query, every row it reads
          // holds one of the three filtered values.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
          final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
          final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
          final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
          final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
          final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
          final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
          final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
          final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
          final int _cursorIndexOfPayIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "payIntegral");
          final int _cursorIndexOfAmountIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "amountIntegral");
          // The capacity comes from the filtered row count. When no row has one of the three
          // statuses, the result is an empty list.
          final List<GoodsBean> _result = new ArrayList<GoodsBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoodsBean _item;
            final String _tmpLang;
            // lang is read back from the row, not taken from the argument. It holds the matched
            // value, since rows with a NULL lang never pass the filter.
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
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
            final String _tmpUnavailableType;
            if (_cursor.isNull(_cursorIndexOfUnavailableType)) {
              _tmpUnavailableType = null;
            } else {
              _tmpUnavailableType = _cursor.getString(_cursorIndexOfUnavailableType);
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
            // As in the other queries, a NULL mccList column reaches the converter as null.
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
            final long _tmpCreateTime;
            // createTime is read with getLong, the same way in every query of this class.
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
            final List<ExtendValVos> _tmpExtendValVos;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendValVos);
            }
            _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
            final String _tmpCancelFlag;
            if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
              _tmpCancelFlag = null;
            } else {
              _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final Integer _tmpActiveDeadline;
            if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
              _tmpActiveDeadline = null;
            } else {
              // getInt narrows the stored integer to int. This fits every value written by the
              // insert adapter, because those started as an Integer.
              _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
            }
            final Double _tmpFlowByte;
            if (_cursor.isNull(_cursorIndexOfFlowByte)) {
              _tmpFlowByte = null;
            } else {
              _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
            }
            final Double _tmpSurplusFlowbyte;
            if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
              _tmpSurplusFlowbyte = null;
            } else {
              _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
            }
            final List<AccumulatedFlow> _tmpAccumulatedFlowList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
            }
            // The accumulated flow text is turned back into a list by the same converter instance
            // that wrote it.
            _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpPeriodUnit;
            if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
              _tmpPeriodUnit = null;
            } else {
              _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
            }
            final String _tmpTopFlag;
            if (_cursor.isNull(_cursorIndexOfTopFlag)) {
              _tmpTopFlag = null;
            } else {
              _tmpTopFlag = _cursor.getString(_cursorIndexOfTopFlag);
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
            final Attr _tmpAttrMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            // attrMap is rebuilt as a single Attr, matching what attrToString stored.
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpPayAgreeFlag;
            if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
              _tmpPayAgreeFlag = null;
            } else {
              _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
            }
            final Deduction _tmpDeductionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeductionInfo);
            }
            _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
            final Map<String, String> _tmpCornerMark;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCornerMark)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCornerMark);
            }
            _tmpCornerMark = __mapConverters.toMap(_tmp_6);
            final Map<String, String> _tmpActTags;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActTags);
            }
            // actTags uses the same map converter as cornerMark, so both come back as
            // String-to-String maps.
            _tmpActTags = __mapConverters.toMap(_tmp_7);
            final Boolean _tmpVip;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfVip)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfVip);
            }
            // payIntegral is read the same way as vip just above: NULL gives null, 0 gives false
            // and any other integer gives true.
            _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpPayIntegral;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPayIntegral)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfPayIntegral);
            }
            _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
            final Double _tmpAmountIntegral;
            if (_cursor.isNull(_cursorIndexOfAmountIntegral)) {
              _tmpAmountIntegral = null;
            } else {
              _tmpAmountIntegral = _cursor.getDouble(_cursorIndexOfAmountIntegral);
            }
            // The bean is built with the same positional argument order as in queryAllLiveData. If
            // the bean's constructor changes, every query here must change with it.
            _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement is kept for the next
          // invalidation, as in queryAllLiveData.
          _cursor.close();
        }
      }

      // Returns this query's pooled statement once the LiveData can no longer be reached.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of queryAllLiveData. It runs the query once on the calling thread and returns
   * the rows, with no observation afterwards. A null lang or imei returns an empty list.
   */
  @Override
  public List<GoodsBean> queryAll(final String lang, final String imei) {
    final String _sql = "SELECT * FROM goods WHERE lang=? AND imei=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // Room checks this before the query for the same reason as in insert, then runs the query
    // without opening a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfUnavailableType = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailableType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Column lookups by name work even if the table's column order changes, as long as every
      // name below still exists.
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
      final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfPayIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "payIntegral");
      final int _cursorIndexOfAmountIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "amountIntegral");
      // For zero rows this returns an empty, modifiable ArrayList, not null.
      final List<GoodsBean> _result = new ArrayList<GoodsBean>(_cursor.getCount());
      // The loop visits each row once, starting before the first. moveToNext returns false when
      // there is no row at all.
      while(_cursor.moveToNext()) {
        final GoodsBean _item;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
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
        final String _tmpUnavailableType;
        if (_cursor.isNull(_cursorIndexOfUnavailableType)) {
          _tmpUnavailableType = null;
        } else {
          _tmpUnavailableType = _cursor.getString(_cursorIndexOfUnavailableType);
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
        final long _tmpCreateTime;
        // createTime is the only column read without an isNull check, because the bean takes it as
        // a primitive long.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
        final List<ExtendValVos> _tmpExtendValVos;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfExtendValVos);
        }
        _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
        final String _tmpCancelFlag;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmpCancelFlag = null;
        } else {
          _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final Integer _tmpActiveDeadline;
        if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
          _tmpActiveDeadline = null;
        } else {
          // An Integer field read with getInt. A NULL column leaves activeDeadline null instead of
          // 0.
          _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
        }
        final Double _tmpFlowByte;
        if (_cursor.isNull(_cursorIndexOfFlowByte)) {
          _tmpFlowByte = null;
        } else {
          _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
        }
        final Double _tmpSurplusFlowbyte;
        if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
          _tmpSurplusFlowbyte = null;
        } else {
          _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
        }
        final List<AccumulatedFlow> _tmpAccumulatedFlowList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
        }
        // A NULL accumulatedFlowList column reaches the converter as null here too.
        _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        final String _tmpPeriodUnit;
        if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
          _tmpPeriodUnit = null;
        } else {
          _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
        }
        final String _tmpTopFlag;
        if (_cursor.isNull(_cursorIndexOfTopFlag)) {
          _tmpTopFlag = null;
        } else {
          _tmpTopFlag = _cursor.getString(_cursorIndexOfTopFlag);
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
        final Attr _tmpAttrMap;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpPayAgreeFlag;
        if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
          _tmpPayAgreeFlag = null;
        } else {
          _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
        }
        final Deduction _tmpDeductionInfo;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDeductionInfo);
        }
        // deductionInfo is rebuilt from its text by the deduction converter. A NULL column gives
        // the converter null.
        _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
        final Map<String, String> _tmpCornerMark;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        _tmpCornerMark = __mapConverters.toMap(_tmp_6);
        final Map<String, String> _tmpActTags;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfActTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfActTags);
        }
        _tmpActTags = __mapConverters.toMap(_tmp_7);
        final Boolean _tmpVip;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfVip)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfVip);
        }
        // The same rule applies here as for every vip read: 0 is false, any other integer is true
        // and NULL is null.
        _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
        final Boolean _tmpPayIntegral;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPayIntegral)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfPayIntegral);
        }
        _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
        final Double _tmpAmountIntegral;
        if (_cursor.isNull(_cursorIndexOfAmountIntegral)) {
          _tmpAmountIntegral = null;
        } else {
          _tmpAmountIntegral = _cursor.getDouble(_cursorIndexOfAmountIntegral);
        }
        // Same positional constructor call as in the LiveData queries. All four read paths must be
        // kept in step by hand.
        _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps are in
      // finally, so an exception while building a bean still closes the cursor and releases the
      // statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like queryAll, but it also keeps only rows whose relationId is in the given list. The SQL is
   * built for each call because the number of placeholders depends on the list size.
   */
  @Override
  public List<GoodsBean> queryAllItem(final String lang, final String imei,
      final List<String> relationIds) {
    // Builds the SQL piece by piece. For three ids the result is SELECT * FROM goods WHERE lang=?
    // AND imei=? AND relationId IN(?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM goods WHERE lang=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND imei=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND relationId IN(");
    // relationIds must not be null: size() is called on it here, before any statement is taken
    // from the pool.
    final int _inputSize = relationIds.size();
    // appendPlaceholders writes one question mark per id, separated by commas. With an empty list
    // it writes nothing, so the parentheses stay empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments come before the ids. For three ids that gives 5 arguments, and the ids
    // take indexes 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    // The statement is taken from the pool with room for exactly _argCount arguments, so every
    // index bound below must be between 1 and that count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    _argIndex = 3;
    // The ids are bound in list order from index 3, and the index moves up one per id. A null id
    // is bound as NULL, which never matches in IN. A repeated id adds a placeholder but does not
    // return the row twice.
    for (String _item : relationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The bound statement is complete before this check, and the query runs outside any
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      // relationId is read back from each row, so callers can tell which of the requested ids
      // actually matched.
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfUnavailableType = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailableType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
      final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfPayIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "payIntegral");
      final int _cursorIndexOfAmountIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "amountIntegral");
      final List<GoodsBean> _result = new ArrayList<GoodsBean>(_cursor.getCount());
      // An id with no stored row simply adds no bean. The list can be shorter than relationIds,
      // and its order follows the cursor, not the input list.
      while(_cursor.moveToNext()) {
        final GoodsBean _item;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          // Every row returned here has a relationId equal to one of the non-null ids passed in.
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
        final String _tmpUnavailableType;
        if (_cursor.isNull(_cursorIndexOfUnavailableType)) {
          _tmpUnavailableType = null;
        } else {
          _tmpUnavailableType = _cursor.getString(_cursorIndexOfUnavailableType);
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
        // The mccList text is turned back into a list by the shared string list converter.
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
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
        final List<ExtendValVos> _tmpExtendValVos;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfExtendValVos);
        }
        _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
        final String _tmpCancelFlag;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmpCancelFlag = null;
        } else {
          _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          // price comes back as a Double. A NULL column stays null instead of 0.0.
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final Integer _tmpActiveDeadline;
        if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
          _tmpActiveDeadline = null;
        } else {
          _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
        }
        final Double _tmpFlowByte;
        if (_cursor.isNull(_cursorIndexOfFlowByte)) {
          _tmpFlowByte = null;
        } else {
          _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
        }
        final Double _tmpSurplusFlowbyte;
        if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
          _tmpSurplusFlowbyte = null;
        } else {
          _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
        }
        final List<AccumulatedFlow> _tmpAccumulatedFlowList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
        }
        _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        final String _tmpPeriodUnit;
        if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
          _tmpPeriodUnit = null;
        } else {
          _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
        }
        final String _tmpTopFlag;
        if (_cursor.isNull(_cursorIndexOfTopFlag)) {
          _tmpTopFlag = null;
        } else {
          _tmpTopFlag = _cursor.getString(_cursorIndexOfTopFlag);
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
        final Attr _tmpAttrMap;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpPayAgreeFlag;
        if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
          _tmpPayAgreeFlag = null;
        } else {
          _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
        }
        final Deduction _tmpDeductionInfo;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDeductionInfo);
        }
        _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
        final Map<String, String> _tmpCornerMark;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        // cornerMark is turned from text back into a map, and a NULL column passes null to the
        // converter.
        _tmpCornerMark = __mapConverters.toMap(_tmp_6);
        final Map<String, String> _tmpActTags;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfActTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfActTags);
        }
        _tmpActTags = __mapConverters.toMap(_tmp_7);
        final Boolean _tmpVip;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfVip)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfVip);
        }
        _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
        final Boolean _tmpPayIntegral;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPayIntegral)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfPayIntegral);
        }
        // payIntegral is turned back into a Boolean with the same non-zero rule as vip.
        _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
        final Double _tmpAmountIntegral;
        if (_cursor.isNull(_cursorIndexOfAmountIntegral)) {
          _tmpAmountIntegral = null;
        } else {
          _tmpAmountIntegral = _cursor.getDouble(_cursorIndexOfAmountIntegral);
        }
        // The bean is built with the same argument order as the other queries.
        _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
        _result.add(_item);
      }
      // The result holds only the rows that matched. An empty relationIds list makes the IN clause
      // empty.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, and both run even if building a
      // bean throws.
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding at most one bean: the first row matching all three arguments, or
   * null when no row matches. It runs again on every write to goods, so a row inserted or deleted
   * later shows up as a new value.
   */
  @Override
  public LiveData<GoodsBean> queryGoods(final String lang, final String relationId,
      final String imei) {
    // There are three placeholders, bound as lang 1, relationId 2 and imei 3. With no ORDER BY, if
    // several rows match, SQLite decides which one comes first.
    final String _sql = "SELECT * FROM goods WHERE lang=? AND relationId = ? AND imei=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (relationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relationId);
    }
    _argIndex = 3;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // The callable here returns one bean, not a list. The invalidation tracker watches goods just
    // as in the list queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"goods"}, false, new Callable<GoodsBean>() {
      @Override
      public GoodsBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up before checking for a row, so a missing column throws
          // even when the result is empty.
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfUnavailableType = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailableType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
          final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfActiveDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDeadline");
          final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
          final int _cursorIndexOfSurplusFlowbyte = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlowbyte");
          final int _cursorIndexOfAccumulatedFlowList = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedFlowList");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
          final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
          final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
          final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
          final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
          final int _cursorIndexOfPayIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "payIntegral");
          final int _cursorIndexOfAmountIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "amountIntegral");
          // The result is set once, on either branch below, so it is always either a full bean or
          // null.
          final GoodsBean _result;
          // moveToFirst reads only the first row, and any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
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
            final String _tmpUnavailableType;
            if (_cursor.isNull(_cursorIndexOfUnavailableType)) {
              _tmpUnavailableType = null;
            } else {
              _tmpUnavailableType = _cursor.getString(_cursorIndexOfUnavailableType);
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
            final long _tmpCreateTime;
            // createTime is read without a null check here as well.
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
            final List<ExtendValVos> _tmpExtendValVos;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExtendValVos);
            }
            _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
            final String _tmpCancelFlag;
            if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
              _tmpCancelFlag = null;
            } else {
              _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final Integer _tmpActiveDeadline;
            if (_cursor.isNull(_cursorIndexOfActiveDeadline)) {
              _tmpActiveDeadline = null;
            } else {
              _tmpActiveDeadline = _cursor.getInt(_cursorIndexOfActiveDeadline);
            }
            final Double _tmpFlowByte;
            if (_cursor.isNull(_cursorIndexOfFlowByte)) {
              _tmpFlowByte = null;
            } else {
              _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
            }
            final Double _tmpSurplusFlowbyte;
            if (_cursor.isNull(_cursorIndexOfSurplusFlowbyte)) {
              _tmpSurplusFlowbyte = null;
            } else {
              _tmpSurplusFlowbyte = _cursor.getDouble(_cursorIndexOfSurplusFlowbyte);
            }
            final List<AccumulatedFlow> _tmpAccumulatedFlowList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccumulatedFlowList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccumulatedFlowList);
            }
            _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpPeriodUnit;
            if (_cursor.isNull(_cursorIndexOfPeriodUnit)) {
              _tmpPeriodUnit = null;
            } else {
              _tmpPeriodUnit = _cursor.getString(_cursorIndexOfPeriodUnit);
            }
            final String _tmpTopFlag;
            if (_cursor.isNull(_cursorIndexOfTopFlag)) {
              _tmpTopFlag = null;
            } else {
              _tmpTopFlag = _cursor.getString(_cursorIndexOfTopFlag);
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
            final Attr _tmpAttrMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            // attrMap is rebuilt from text the same way as in the list queries.
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpPayAgreeFlag;
            if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
              _tmpPayAgreeFlag = null;
            } else {
              _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
            }
            final Deduction _tmpDeductionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeductionInfo);
            }
            _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
            final Map<String, String> _tmpCornerMark;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCornerMark)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCornerMark);
            }
            _tmpCornerMark = __mapConverters.toMap(_tmp_6);
            final Map<String, String> _tmpActTags;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfActTags);
            }
            _tmpActTags = __mapConverters.toMap(_tmp_7);
            final Boolean _tmpVip;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfVip)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfVip);
            }
            // The vip integer is turned back into a Boolean the same way as in the list queries.
            _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpPayIntegral;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPayIntegral)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfPayIntegral);
            }
            _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
            final Double _tmpAmountIntegral;
            if (_cursor.isNull(_cursorIndexOfAmountIntegral)) {
              _tmpAmountIntegral = null;
            } else {
              _tmpAmountIntegral = _cursor.getDouble(_cursorIndexOfAmountIntegral);
            }
            // The same positional constructor call as in the other queries, made for only one row.
            _result = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
          } else {
            // When no row matches, for example after deleteAll, the LiveData's value becomes null,
            // so observers must handle null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The bound statement is kept, because later runs
          // reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns this single-row query's pooled statement once the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside. Every converter
   * this class uses is created as one of its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
