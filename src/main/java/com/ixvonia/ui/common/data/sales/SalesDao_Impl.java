/*
 * Reads and writes SalesBean objects as rows of the SQLite table Sales through Room, implementing
 * the SalesDao interface. Writes use three statements prepared in the constructor: an insert of 34
 * columns, a delete matched on goodsId, lang and iso, and a delete with no condition. Each write
 * runs inside a transaction on the shared RoomDatabase. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, walk the cursor and rebuild each bean column by column. They turn stored
 * strings back into lists, maps and nested objects through the same converter fields the insert
 * binding uses. Two reads return LiveData that reruns its query whenever the sales table changes.
 */
package com.ixvonia.ui.common.data.sales;

import com.ixvonia.sdk.db.data.sales.SalesBean;
import com.ixvonia.sdk.db.data.sales.SalesDao;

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

import com.ixvonia.sdk.client.bss.entity.response.Attr;
import com.ixvonia.sdk.client.bss.entity.response.BillingInfos;
import com.ixvonia.sdk.client.bss.entity.response.Deduction;
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos;
import com.ixvonia.sdk.client.bss.entity.response.IconInfos;
import com.ixvonia.sdk.db.data.AttrConverters;
import com.ixvonia.sdk.db.data.BillingInfosConverters;
import com.ixvonia.sdk.db.data.DeductionConverters;
import com.ixvonia.sdk.db.data.ExtendValVosConverters;
import com.ixvonia.sdk.db.data.IconInfosConverters;
import com.ixvonia.sdk.db.data.MapConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings across the whole class; the annotation has no
 * effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  // The database that the statements, queries and transactions of this class run against. It is
  // also handed to the three write helpers built in the constructor, which compile their SQL on
  // it.
  private final RoomDatabase __db;

  // Binds one SalesBean into the 34-placeholder INSERT and executes it; insert(List) drives it for
  // a whole list on one reused statement.
  private final EntityInsertionAdapter<SalesBean> __insertionAdapterOfSalesBean;

  // Binds only the goodsId, lang and iso of a SalesBean into the DELETE statement; delete(List)
  // runs it once per bean in the list.
  private final EntityDeletionOrUpdateAdapter<SalesBean> __deletionAdapterOfSalesBean;

  // Holds the compiled delete-everything statement so repeated deleteAll calls can reuse it
  // instead of recompiling. Every acquire on it must be paired with a release, as deleteAll does
  // in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns mccList and iso2List into one stored string each on insert, and back into List<String>
  // on read. The same instance serves both columns in both directions, so a change to its format
  // affects both columns and the rows already stored in them.
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  // Converts attrMap, an Attr object, to its stored string in bind and back again in the read
  // methods.
  private final AttrConverters __attrConverters = new AttrConverters();

  // Converts deductionInfo, a Deduction object, to and from the text held in its column.
  private final DeductionConverters __deductionConverters = new DeductionConverters();

  // Shared by three Map<String, String> columns: cornerMark, actTags and sensorsMap. A change to
  // its string format changes how all three are written and read, including rows already in the
  // table.
  private final MapConverters __mapConverters = new MapConverters();

  // Converts the List<BillingInfos> of billingInfos to and from a single string column.
  private final BillingInfosConverters __billingInfosConverters = new BillingInfosConverters();

  // Converts the List<IconInfos> of iconInfos to and from a single string column; its write method
  // is named IconInfosToString, with a capital first letter, unlike the other converters.
  private final IconInfosConverters __iconInfosConverters = new IconInfosConverters();

  // Converts the List<ExtendValVos> of extendValVos to and from a single string column.
  private final ExtendValVosConverters __extendValVosConverters = new ExtendValVosConverters();

  // Stores the database and builds the three write helpers. The helpers only hold their SQL text
  // at this point, because Room compiles a shared statement the first time it is acquired.
  // Building this DAO therefore issues no SQL.
  public SalesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert helper: createQuery gives the SQL text and bind fills the placeholders for one bean.
    // The adapter's insert methods call bind once per bean on a reused statement.
    this.__insertionAdapterOfSalesBean = new EntityInsertionAdapter<SalesBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a duplicate of a unique key, fail
        // this statement with an exception rather than replacing or skipping the row. The order of
        // the column list fixes the placeholder numbers used in bind, from goodsId as 1 to
        // sensorsMap as 34. Adding or moving a column means renumbering every bind call after it.
        return "INSERT OR ABORT INTO `Sales` (`goodsId`,`lang`,`iso`,`goodsCode`,`goodsName`,`goodsPrice`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`flowByte`,`period`,`cancelFlag`,`periodUnit`,`goodsType`,`currencyType`,`categoryCode`,`attrMap`,`promotionFlag`,`promotionActivityCode`,`discountPrice`,`consecutive`,`terminalType`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vipAct`,`billingInfos`,`iconInfos`,`extendValVos`,`streamNo`,`section_id`,`sensorsMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the bean's fields into placeholders 1 to 34 in column order. Each nullable getter
      // is tested first because SupportSQLiteStatement needs an explicit bindNull, so a null field
      // becomes SQL NULL rather than an empty string or zero.
      @Override
      public void bind(SupportSQLiteStatement stmt, SalesBean value) {
        // Placeholder 1 is goodsId. Together with lang (2) and iso (3) it forms the triple the
        // delete helper matches on, and a row stored with NULL in any of these three can never be
        // matched there, because = is never true against NULL.
        if (value.getGoodsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoodsId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getIso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIso());
        }
        if (value.getGoodsCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodsCode());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodsName());
        }
        // goodsPrice is bound as REAL through bindDouble. The Double is unboxed only after the
        // null check, so a missing price stores NULL instead of throwing a NullPointerException.
        if (value.getGoodsPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getGoodsPrice());
        }
        // List columns are stored as text: the converter flattens mccList into one string, and if
        // the converter returns null the column gets NULL.
        final String _tmp;
        _tmp = __stringArrayConverters.toString(value.getMccList());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        // iso2List uses the same converter as mccList and goes to placeholder 8.
        _tmp_1 = __stringArrayConverters.toString(value.getIso2List());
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
        // createTime is bound as INTEGER via bindLong, again only after its null check so a null
        // Long is never unboxed.
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreateTime());
        }
        // flowByte is stored as REAL like goodsPrice, so a value such as 1.5 keeps its fraction.
        if (value.getFlowByte() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getFlowByte());
        }
        // period, cancelFlag and periodUnit that follow are plain text columns at 12, 13 and 14.
        if (value.getPeriod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPeriod());
        }
        if (value.getCancelFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCancelFlag());
        }
        if (value.getPeriodUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPeriodUnit());
        }
        if (value.getGoodsType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGoodsType());
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrencyType());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCategoryCode());
        }
        // attrMap goes through AttrConverters.attrToString; whatever string it returns is stored
        // unchanged, and a null return stores NULL at placeholder 18.
        final String _tmp_2;
        _tmp_2 = __attrConverters.attrToString(value.getAttrMap());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        // promotionFlag is a three-state Boolean: true is stored as 1, false as 0 and null stays
        // NULL, so readers can tell an unset flag from false. For example, Boolean.FALSE binds 0
        // at placeholder 19, while a null flag binds NULL.
        final Integer _tmp_3;
        if (value.getPromotionFlag() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getPromotionFlag() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.getPromotionActivityCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPromotionActivityCode());
        }
        // discountPrice is stored as REAL at 21, separately from goodsPrice at 6.
        if (value.getDiscountPrice() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getDiscountPrice());
        }
        if (value.getConsecutive() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getConsecutive());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTerminalType());
        }
        if (value.getPayAgreeFlag() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPayAgreeFlag());
        }
        // deductionInfo, a Deduction object, is flattened to text by its converter and bound at
        // placeholder 25.
        final String _tmp_4;
        _tmp_4 = __deductionConverters.deductionToString(value.getDeductionInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // cornerMark and the next column, actTags, both go through MapConverters.mapToString and
        // land at placeholders 26 and 27.
        final String _tmp_5;
        _tmp_5 = __mapConverters.mapToString(value.getCornerMark());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __mapConverters.mapToString(value.getActTags());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
        // vipAct is a plain string at 28, between the two map columns and the three converted list
        // columns.
        if (value.getVipAct() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getVipAct());
        }
        // billingInfos, iconInfos and extendValVos each go through their own converter and land at
        // 29, 30 and 31 in that order.
        final String _tmp_7;
        _tmp_7 = __billingInfosConverters.billingInfosToString(value.getBillingInfos());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __iconInfosConverters.IconInfosToString(value.getIconInfos());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __extendValVosConverters.extendValVosToString(value.getExtendValVos());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        // streamNo and section_id are plain strings at 32 and 33; section_id keeps its underscore
        // in the SQL column name as well as in the getter.
        if (value.getStreamNo() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getStreamNo());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSection_id());
        }
        // sensorsMap is the last column, placeholder 34, and reuses the map converter; this number
        // must stay equal to the position of sensorsMap in the INSERT column list.
        final String _tmp_10;
        _tmp_10 = __mapConverters.mapToString(value.getSensorsMap());
        if (_tmp_10 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_10);
        }
      }
    };
    // Delete helper: finds the stored row by goodsId, lang and iso and ignores every other field
    // of the bean passed in, so a bean whose price or name differs from the stored row still
    // deletes it.
    this.__deletionAdapterOfSalesBean = new EntityDeletionOrUpdateAdapter<SalesBean>(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold at once. Because = is never true against NULL, a bean
        // with a null goodsId, lang or iso deletes nothing, and no error is raised.
        return "DELETE FROM `Sales` WHERE `goodsId` = ? AND `lang` = ? AND `iso` = ?";
      }

      // Fills placeholders in WHERE-clause order: goodsId 1, lang 2, iso 3. A null value binds
      // NULL and so matches no row.
      @Override
      public void bind(SupportSQLiteStatement stmt, SalesBean value) {
        if (value.getGoodsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoodsId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getIso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIso());
        }
      }
    };
    // Statement for deleteAll; it takes no arguments, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name refers to the same table as `Sales` in the insert, since SQLite
        // compares table names without regard to case.
        final String _query = "DELETE FROM sales";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every row lands or none do. If one bean
  // breaks a constraint, the ABORT throws, setTransactionSuccessful is skipped and endTransaction
  // rolls back rows already inserted from the same list. An empty list runs no INSERT and commits
  // an empty transaction.
  @Override
  public void insert(final List<SalesBean> data) {
    // Throws if called from inside a suspending Room transaction, whose coroutine context this
    // blocking call would not share.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits before the try so that the endTransaction in finally is reached only
    // for a transaction that was actually opened.
    __db.beginTransaction();
    try {
      // Binds and executes one INSERT per bean on a single reused statement; a throw here leaves
      // the transaction unmarked.
      __insertionAdapterOfSalesBean.insert(data);
      // Marks the transaction for commit; if anything above throws, this line is skipped and the
      // transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path: it commits when the transaction was marked
      // successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Deletes each bean's row by goodsId, lang and iso inside one transaction. Beans that match no
  // row are passed over without error, and a failure part way rolls back the deletions already
  // made in the same call.
  @Override
  public void delete(final List<SalesBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per bean and adds up the affected-row counts; the
      // total is dropped because this method returns nothing.
      __deletionAdapterOfSalesBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs SalesDao.DefaultImpls.update, the interface's own update body, with this DAO as its
  // receiver and lang and iso2 passed through unchanged, all inside one outer transaction.
  @Override
  public void update(final List<SalesBean> data, final String lang, final String iso2) {
    // With Android's nested transactions, any transaction opened by calls made back into this DAO
    // joins this one, and an inner transaction that ends without success makes the whole update
    // roll back.
    __db.beginTransaction();
    try {
      // Passing SalesDao_Impl.this makes the default body's calls dispatch to this class's
      // methods. If it throws, setTransactionSuccessful is skipped and nothing from the update is
      // kept.
      SalesDao.DefaultImpls.update(SalesDao_Impl.this, data, lang, iso2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row from sales in one transaction. The shared statement is acquired before the
  // transaction opens and released in finally after it ends, so it returns to the helper even when
  // the delete fails.
  @Override
  public void deleteAll() {
    // Same suspending-transaction guard as insert and delete; it throws before the statement is
    // acquired.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when no other caller holds it, and otherwise
    // compiles a fresh one; it must be matched by the release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, zero on an empty table; the count
      // is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits the delete if it was marked successful, otherwise rolls it back so the table keeps
      // its rows.
      __db.endTransaction();
      // Returns the statement to the helper; if it were never released, every later deleteAll
      // would compile a new statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns a LiveData of the 'DISC' and 'PKAG' rows for one language, across every iso value. The
  // query does not run here; Room runs it on a background thread when the LiveData gains an active
  // observer, and again after committed writes to sales while it is observed.
  @Override
  public LiveData<List<SalesBean>> queryLiveData(final String lang) {
    // == is SQLite's equality operator, the same as =. The parentheses keep the OR inside the lang
    // filter: without them AND binds tighter, and every 'PKAG' row of any language would match.
    final String _sql = "SELECT * FROM sales WHERE lang=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
    // Takes a pooled query object sized for one argument. It is bound once here and then reused,
    // with the same argument, for every rerun of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL, and lang=NULL is never true in SQL, so the LiveData then delivers an
    // empty list rather than failing.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Tracks the table named sales; the false argument means call() does not run inside a
    // transaction. Room reruns call() on its query executor and posts each new list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sales"}, false, new Callable<List<SalesBean>>() {
      @Override
      public List<SalesBean> call() throws Exception {
        // DBUtil.query runs the bound statement; false asks for no in-memory copy of the cursor
        // and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run rather than assumed from SELECT *,
          // so the mapping holds even if the table's column order differs from the INSERT list. A
          // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
          final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfConsecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
          final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
          final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
          final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
          final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
          final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
          final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
          final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
          final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
          // The list is sized from the row count up front, so no regrowth is needed, and an empty
          // result gives an empty list, never null.
          final List<SalesBean> _result = new ArrayList<SalesBean>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs on an empty cursor.
          while(_cursor.moveToNext()) {
            final SalesBean _item;
            final String _tmpGoodsId;
            // Each nullable column is tested with isNull before reading, so a NULL stays null in
            // the bean instead of becoming whatever value the cursor's getter reports for it.
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpIso;
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpGoodsCode;
            if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
              _tmpGoodsCode = null;
            } else {
              _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final Double _tmpGoodsPrice;
            if (_cursor.isNull(_cursorIndexOfGoodsPrice)) {
              _tmpGoodsPrice = null;
            } else {
              _tmpGoodsPrice = _cursor.getDouble(_cursorIndexOfGoodsPrice);
            }
            // List columns are read as raw text first, with NULL kept as null, and then handed to
            // the converter, which decides what a null or empty string becomes in the bean.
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
            // createTime comes back as a Long via getLong, mirroring the bindLong used on insert.
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Double _tmpFlowByte;
            if (_cursor.isNull(_cursorIndexOfFlowByte)) {
              _tmpFlowByte = null;
            } else {
              _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
            }
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpCancelFlag;
            if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
              _tmpCancelFlag = null;
            } else {
              _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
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
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final Attr _tmpAttrMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
            // promotionFlag is decoded in two steps: first the stored integer or null, then a
            // Boolean. Any nonzero value counts as true, so a stored 2 gives true, 0 gives false
            // and NULL gives null.
            final Boolean _tmpPromotionFlag;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPromotionFlag)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionFlag);
            }
            if (_tmp_3 == null) {
              _tmpPromotionFlag = null;
            } else {
              _tmpPromotionFlag = _tmp_3 != 0;
            }
            final String _tmpPromotionActivityCode;
            if (_cursor.isNull(_cursorIndexOfPromotionActivityCode)) {
              _tmpPromotionActivityCode = null;
            } else {
              _tmpPromotionActivityCode = _cursor.getString(_cursorIndexOfPromotionActivityCode);
            }
            final Double _tmpDiscountPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
              _tmpDiscountPrice = null;
            } else {
              _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
            }
            final String _tmpConsecutive;
            if (_cursor.isNull(_cursorIndexOfConsecutive)) {
              _tmpConsecutive = null;
            } else {
              _tmpConsecutive = _cursor.getString(_cursorIndexOfConsecutive);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpPayAgreeFlag;
            if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
              _tmpPayAgreeFlag = null;
            } else {
              _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
            }
            final Deduction _tmpDeductionInfo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeductionInfo);
            }
            _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
            final Map<String, String> _tmpCornerMark;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCornerMark)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
            }
            _tmpCornerMark = __mapConverters.toMap(_tmp_5);
            final Map<String, String> _tmpActTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfActTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfActTags);
            }
            _tmpActTags = __mapConverters.toMap(_tmp_6);
            final String _tmpVipAct;
            if (_cursor.isNull(_cursorIndexOfVipAct)) {
              _tmpVipAct = null;
            } else {
              _tmpVipAct = _cursor.getString(_cursorIndexOfVipAct);
            }
            final List<BillingInfos> _tmpBillingInfos;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfBillingInfos)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfBillingInfos);
            }
            _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
            final List<IconInfos> _tmpIconInfos;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIconInfos)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfIconInfos);
            }
            _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
            final List<ExtendValVos> _tmpExtendValVos;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfExtendValVos);
            }
            _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
            final String _tmpStreamNo;
            if (_cursor.isNull(_cursorIndexOfStreamNo)) {
              _tmpStreamNo = null;
            } else {
              _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
            }
            final String _tmpSection_id;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
            }
            final Map<String, String> _tmpSensorsMap;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSensorsMap);
            }
            _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
            // The constructor arguments follow the table's column order, 34 in all. Two same-typed
            // arguments swapped, such as goodsId and lang, would still compile but fill the wrong
            // fields.
            _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, also when a converter throws, but the statement
          // stays bound for the next rerun.
          _cursor.close();
        }
      }

      // The pooled statement lives as long as the callable: it goes back to the pool only when the
      // garbage collector finalizes this callable, after nothing references the LiveData any more.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like the one-argument LiveData but narrowed to one iso as well. The second parameter is named
  // iso2 yet is compared with the iso column, not with iso2List.
  @Override
  public LiveData<List<SalesBean>> queryLiveData(final String lang, final String iso2) {
    // Three conditions combine: lang, iso, and a goodsType of either 'DISC' or 'PKAG'. A null for
    // either argument yields an empty list, since = never matches NULL.
    final String _sql = "SELECT * FROM sales WHERE lang=? AND iso=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // _argIndex is set to 2 so the iso2 value lands on the second ?, following the order lang then
    // iso in the SQL text.
    _argIndex = 2;
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    // Only writes to sales trigger a rerun, and both arguments stay fixed at the values bound
    // above for the life of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sales"}, false, new Callable<List<SalesBean>>() {
      @Override
      public List<SalesBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
          final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfConsecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
          final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
          final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
          final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
          final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
          final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
          final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
          final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
          final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
          // Row count sizes the list, as in the one-argument variant; no matching rows yield an
          // empty list delivered to observers.
          final List<SalesBean> _result = new ArrayList<SalesBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesBean _item;
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpIso;
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpGoodsCode;
            if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
              _tmpGoodsCode = null;
            } else {
              _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final Double _tmpGoodsPrice;
            if (_cursor.isNull(_cursorIndexOfGoodsPrice)) {
              _tmpGoodsPrice = null;
            } else {
              _tmpGoodsPrice = _cursor.getDouble(_cursorIndexOfGoodsPrice);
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
            final Double _tmpFlowByte;
            if (_cursor.isNull(_cursorIndexOfFlowByte)) {
              _tmpFlowByte = null;
            } else {
              _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
            }
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpCancelFlag;
            if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
              _tmpCancelFlag = null;
            } else {
              _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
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
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final Attr _tmpAttrMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
            final Boolean _tmpPromotionFlag;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPromotionFlag)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionFlag);
            }
            if (_tmp_3 == null) {
              _tmpPromotionFlag = null;
            } else {
              _tmpPromotionFlag = _tmp_3 != 0;
            }
            final String _tmpPromotionActivityCode;
            if (_cursor.isNull(_cursorIndexOfPromotionActivityCode)) {
              _tmpPromotionActivityCode = null;
            } else {
              _tmpPromotionActivityCode = _cursor.getString(_cursorIndexOfPromotionActivityCode);
            }
            final Double _tmpDiscountPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
              _tmpDiscountPrice = null;
            } else {
              _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
            }
            final String _tmpConsecutive;
            if (_cursor.isNull(_cursorIndexOfConsecutive)) {
              _tmpConsecutive = null;
            } else {
              _tmpConsecutive = _cursor.getString(_cursorIndexOfConsecutive);
            }
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final String _tmpPayAgreeFlag;
            if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
              _tmpPayAgreeFlag = null;
            } else {
              _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
            }
            final Deduction _tmpDeductionInfo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeductionInfo);
            }
            _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
            final Map<String, String> _tmpCornerMark;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCornerMark)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
            }
            _tmpCornerMark = __mapConverters.toMap(_tmp_5);
            final Map<String, String> _tmpActTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfActTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfActTags);
            }
            _tmpActTags = __mapConverters.toMap(_tmp_6);
            final String _tmpVipAct;
            if (_cursor.isNull(_cursorIndexOfVipAct)) {
              _tmpVipAct = null;
            } else {
              _tmpVipAct = _cursor.getString(_cursorIndexOfVipAct);
            }
            final List<BillingInfos> _tmpBillingInfos;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfBillingInfos)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfBillingInfos);
            }
            _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
            final List<IconInfos> _tmpIconInfos;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIconInfos)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfIconInfos);
            }
            _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
            final List<ExtendValVos> _tmpExtendValVos;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfExtendValVos);
            }
            _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
            final String _tmpStreamNo;
            if (_cursor.isNull(_cursorIndexOfStreamNo)) {
              _tmpStreamNo = null;
            } else {
              _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
            }
            final String _tmpSection_id;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
            }
            final Map<String, String> _tmpSensorsMap;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSensorsMap);
            }
            _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
            // Each row becomes a fresh SalesBean, so observers receive new objects and a new list
            // on every rerun rather than updated old ones.
            _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the one-argument LiveData, the statement bound with lang and iso is released only
      // when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of the one-language LiveData query: it runs at once on the calling thread and
  // returns a list, empty when nothing matches. Room rejects such queries on the main thread
  // unless the database allows main-thread queries.
  @Override
  public List<SalesBean> query(final String lang) {
    final String _sql = "SELECT * FROM sales WHERE lang=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Checked after binding and before the query runs, so a call from a suspending transaction
    // throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The cursor reads straight from the database, with no copy and no cancellation support.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
      final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfConsecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
      final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
      final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
      final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
      final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
      // Rows are collected in cursor order; the SQL has no ORDER BY, so that order is whatever
      // SQLite returns.
      final List<SalesBean> _result = new ArrayList<SalesBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesBean _item;
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpIso;
        if (_cursor.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor.getString(_cursorIndexOfIso);
        }
        final String _tmpGoodsCode;
        if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
          _tmpGoodsCode = null;
        } else {
          _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final Double _tmpGoodsPrice;
        if (_cursor.isNull(_cursorIndexOfGoodsPrice)) {
          _tmpGoodsPrice = null;
        } else {
          _tmpGoodsPrice = _cursor.getDouble(_cursorIndexOfGoodsPrice);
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
        final Double _tmpFlowByte;
        if (_cursor.isNull(_cursorIndexOfFlowByte)) {
          _tmpFlowByte = null;
        } else {
          _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
        }
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        final String _tmpCancelFlag;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmpCancelFlag = null;
        } else {
          _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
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
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final Attr _tmpAttrMap;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        // stringToAttr receives null for a NULL attrMap column; the value the bean gets then comes
        // from AttrConverters.
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
        final Boolean _tmpPromotionFlag;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPromotionFlag)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionFlag);
        }
        if (_tmp_3 == null) {
          _tmpPromotionFlag = null;
        } else {
          _tmpPromotionFlag = _tmp_3 != 0;
        }
        final String _tmpPromotionActivityCode;
        if (_cursor.isNull(_cursorIndexOfPromotionActivityCode)) {
          _tmpPromotionActivityCode = null;
        } else {
          _tmpPromotionActivityCode = _cursor.getString(_cursorIndexOfPromotionActivityCode);
        }
        final Double _tmpDiscountPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
          _tmpDiscountPrice = null;
        } else {
          _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
        }
        final String _tmpConsecutive;
        if (_cursor.isNull(_cursorIndexOfConsecutive)) {
          _tmpConsecutive = null;
        } else {
          _tmpConsecutive = _cursor.getString(_cursorIndexOfConsecutive);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpPayAgreeFlag;
        if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
          _tmpPayAgreeFlag = null;
        } else {
          _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
        }
        final Deduction _tmpDeductionInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeductionInfo);
        }
        // stringToDeduction is given null for a NULL column, the same way the list and map
        // converters are.
        _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
        final Map<String, String> _tmpCornerMark;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        _tmpCornerMark = __mapConverters.toMap(_tmp_5);
        final Map<String, String> _tmpActTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfActTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfActTags);
        }
        _tmpActTags = __mapConverters.toMap(_tmp_6);
        final String _tmpVipAct;
        if (_cursor.isNull(_cursorIndexOfVipAct)) {
          _tmpVipAct = null;
        } else {
          _tmpVipAct = _cursor.getString(_cursorIndexOfVipAct);
        }
        final List<BillingInfos> _tmpBillingInfos;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBillingInfos)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBillingInfos);
        }
        _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
        final List<IconInfos> _tmpIconInfos;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIconInfos)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfIconInfos);
        }
        _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
        final List<ExtendValVos> _tmpExtendValVos;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfExtendValVos);
        }
        _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
        final String _tmpStreamNo;
        if (_cursor.isNull(_cursorIndexOfStreamNo)) {
          _tmpStreamNo = null;
        } else {
          _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
        }
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        final Map<String, String> _tmpSensorsMap;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSensorsMap);
        }
        _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
        _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
        _result.add(_item);
      }
      // The list is returned before finally runs; the close and release below still happen
      // afterwards.
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns the pooled query for later
      // calls; unlike the LiveData versions, nothing bound here outlives the call.
      _cursor.close();
      // Runs even when a converter throws mid-loop, so a failed read still gives the query object
      // back to the pool.
      _statement.release();
    }
  }

  // Blocking lookup of 'DISC' and 'PKAG' rows for one lang and one iso; the iso2 argument is
  // matched against the iso column.
  @Override
  public List<SalesBean> query(final String lang, final String iso2) {
    final String _sql = "SELECT * FROM sales WHERE lang=? AND iso=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The second placeholder belongs to iso; lang must stay on the first, or the language value
    // would be compared with iso and return nothing.
    _argIndex = 2;
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    // Same guard as the other blocking reads: it throws inside a suspending transaction before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
      final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfConsecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
      final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
      final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
      final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
      final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
      // As with the other list reads, a query that matches nothing returns an empty ArrayList, not
      // null.
      final List<SalesBean> _result = new ArrayList<SalesBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesBean _item;
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpIso;
        if (_cursor.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor.getString(_cursorIndexOfIso);
        }
        final String _tmpGoodsCode;
        if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
          _tmpGoodsCode = null;
        } else {
          _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final Double _tmpGoodsPrice;
        if (_cursor.isNull(_cursorIndexOfGoodsPrice)) {
          _tmpGoodsPrice = null;
        } else {
          _tmpGoodsPrice = _cursor.getDouble(_cursorIndexOfGoodsPrice);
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
        final Double _tmpFlowByte;
        if (_cursor.isNull(_cursorIndexOfFlowByte)) {
          _tmpFlowByte = null;
        } else {
          _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
        }
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        final String _tmpCancelFlag;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmpCancelFlag = null;
        } else {
          _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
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
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final Attr _tmpAttrMap;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        // attrMap is rebuilt through the same AttrConverters instance that wrote it, so reading
        // and writing share one format.
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
        final Boolean _tmpPromotionFlag;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPromotionFlag)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionFlag);
        }
        if (_tmp_3 == null) {
          _tmpPromotionFlag = null;
        } else {
          _tmpPromotionFlag = _tmp_3 != 0;
        }
        final String _tmpPromotionActivityCode;
        if (_cursor.isNull(_cursorIndexOfPromotionActivityCode)) {
          _tmpPromotionActivityCode = null;
        } else {
          _tmpPromotionActivityCode = _cursor.getString(_cursorIndexOfPromotionActivityCode);
        }
        final Double _tmpDiscountPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
          _tmpDiscountPrice = null;
        } else {
          _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
        }
        final String _tmpConsecutive;
        if (_cursor.isNull(_cursorIndexOfConsecutive)) {
          _tmpConsecutive = null;
        } else {
          _tmpConsecutive = _cursor.getString(_cursorIndexOfConsecutive);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpPayAgreeFlag;
        if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
          _tmpPayAgreeFlag = null;
        } else {
          _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
        }
        final Deduction _tmpDeductionInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
          _tmp_4= null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeductionInfo);
        }
        // A NULL deductionInfo column reaches stringToDeduction as null; the converter decides
        // what the bean holds.
        _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
        final Map<String, String> _tmpCornerMark;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        _tmpCornerMark = __mapConverters.toMap(_tmp_5);
        final Map<String, String> _tmpActTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfActTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfActTags);
        }
        _tmpActTags = __mapConverters.toMap(_tmp_6);
        final String _tmpVipAct;
        if (_cursor.isNull(_cursorIndexOfVipAct)) {
          _tmpVipAct = null;
        } else {
          _tmpVipAct = _cursor.getString(_cursorIndexOfVipAct);
        }
        final List<BillingInfos> _tmpBillingInfos;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBillingInfos)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBillingInfos);
        }
        _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
        final List<IconInfos> _tmpIconInfos;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIconInfos)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfIconInfos);
        }
        _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
        final List<ExtendValVos> _tmpExtendValVos;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfExtendValVos);
        }
        _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
        final String _tmpStreamNo;
        if (_cursor.isNull(_cursorIndexOfStreamNo)) {
          _tmpStreamNo = null;
        } else {
          _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
        }
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        final Map<String, String> _tmpSensorsMap;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSensorsMap);
        }
        _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
        _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
        _result.add(_item);
      }
      // Returns the filled list; the finally block then closes the cursor and releases the
      // statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for one lang and iso with no goodsType filter, so it also includes rows
  // whose goodsType is something else or NULL. For example, rows typed 'DISC', 'X' and NULL under
  // the same lang and iso give three beans here but one from query(lang, iso2).
  @Override
  public List<SalesBean> queryAll(final String lang, final String iso2) {
    // No parentheses or OR are needed here, since the two conditions are joined by AND alone.
    final String _sql = "SELECT * FROM sales WHERE lang=? AND iso=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    // Same suspending-transaction guard as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
      final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfConsecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
      final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
      final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
      final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
      final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
      // Sized from the row count; with no matching rows the caller gets an empty list.
      final List<SalesBean> _result = new ArrayList<SalesBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesBean _item;
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpIso;
        if (_cursor.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor.getString(_cursorIndexOfIso);
        }
        final String _tmpGoodsCode;
        if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
          _tmpGoodsCode = null;
        } else {
          _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final Double _tmpGoodsPrice;
        if (_cursor.isNull(_cursorIndexOfGoodsPrice)) {
          _tmpGoodsPrice = null;
        } else {
          _tmpGoodsPrice = _cursor.getDouble(_cursorIndexOfGoodsPrice);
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
        final Double _tmpFlowByte;
        if (_cursor.isNull(_cursorIndexOfFlowByte)) {
          _tmpFlowByte = null;
        } else {
          _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
        }
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        final String _tmpCancelFlag;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmpCancelFlag = null;
        } else {
          _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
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
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final Attr _tmpAttrMap;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        // The same AttrConverters instance decodes attrMap here as in the filtered queries.
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
        final Boolean _tmpPromotionFlag;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPromotionFlag)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionFlag);
        }
        if (_tmp_3 == null) {
          _tmpPromotionFlag = null;
        } else {
          _tmpPromotionFlag = _tmp_3 != 0;
        }
        final String _tmpPromotionActivityCode;
        if (_cursor.isNull(_cursorIndexOfPromotionActivityCode)) {
          _tmpPromotionActivityCode = null;
        } else {
          _tmpPromotionActivityCode = _cursor.getString(_cursorIndexOfPromotionActivityCode);
        }
        final Double _tmpDiscountPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
          _tmpDiscountPrice = null;
        } else {
          _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
        }
        final String _tmpConsecutive;
        if (_cursor.isNull(_cursorIndexOfConsecutive)) {
          _tmpConsecutive = null;
        } else {
          _tmpConsecutive = _cursor.getString(_cursorIndexOfConsecutive);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpPayAgreeFlag;
        if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
          _tmpPayAgreeFlag = null;
        } else {
          _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
        }
        final Deduction _tmpDeductionInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeductionInfo);
        }
        _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
        final Map<String, String> _tmpCornerMark;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        _tmpCornerMark = __mapConverters.toMap(_tmp_5);
        final Map<String, String> _tmpActTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfActTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfActTags);
        }
        _tmpActTags = __mapConverters.toMap(_tmp_6);
        final String _tmpVipAct;
        if (_cursor.isNull(_cursorIndexOfVipAct)) {
          _tmpVipAct = null;
        } else {
          _tmpVipAct = _cursor.getString(_cursorIndexOfVipAct);
        }
        final List<BillingInfos> _tmpBillingInfos;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBillingInfos)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBillingInfos);
        }
        _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
        final List<IconInfos> _tmpIconInfos;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIconInfos)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfIconInfos);
        }
        _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
        final List<ExtendValVos> _tmpExtendValVos;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfExtendValVos);
        }
        _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
        final String _tmpStreamNo;
        if (_cursor.isNull(_cursorIndexOfStreamNo)) {
          _tmpStreamNo = null;
        } else {
          _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
        }
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        final Map<String, String> _tmpSensorsMap;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSensorsMap);
        }
        _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
        // Built with the same 34 arguments in the same order as in the other reads, so all reads
        // return beans of identical shape.
        _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement mirrors the other blocking reads; both
      // run even if a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up at most one bean by goodsId within one language, across all iso values and without
  // the goodsType filter. The parameters arrive as (goodsId, lang), the reverse of their order in
  // the SQL.
  @Override
  public SalesBean query2(final String goodsId, final String lang) {
    // LIMIT 1 caps the result at one row. When several iso values share the goodsId and lang, no
    // ORDER BY chooses among them, so SQLite decides which one comes back.
    final String _sql = "SELECT * FROM sales WHERE lang=? AND goodsId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The first ? is lang even though lang is the second parameter; binding follows the SQL text,
    // not the method signature.
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // goodsId goes to the second placeholder; swapping the two bindings would look up a language
    // named after the goods id and find nothing.
    _argIndex = 2;
    if (goodsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, goodsId);
    }
    // Same guard against use inside a suspending transaction as the list reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfCancelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelFlag");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
      final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfConsecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
      final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
      final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
      final int _cursorIndexOfExtendValVos = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValVos");
      final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
      // A single bean rather than a list: filled from the first row if there is one, otherwise
      // null.
      final SalesBean _result;
      // moveToFirst returns false on an empty cursor, which is how an unknown goodsId, or a null
      // argument, becomes a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpIso;
        if (_cursor.isNull(_cursorIndexOfIso)) {
          _tmpIso = null;
        } else {
          _tmpIso = _cursor.getString(_cursorIndexOfIso);
        }
        final String _tmpGoodsCode;
        if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
          _tmpGoodsCode = null;
        } else {
          _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final Double _tmpGoodsPrice;
        if (_cursor.isNull(_cursorIndexOfGoodsPrice)) {
          _tmpGoodsPrice = null;
        } else {
          _tmpGoodsPrice = _cursor.getDouble(_cursorIndexOfGoodsPrice);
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
        final Double _tmpFlowByte;
        if (_cursor.isNull(_cursorIndexOfFlowByte)) {
          _tmpFlowByte = null;
        } else {
          _tmpFlowByte = _cursor.getDouble(_cursorIndexOfFlowByte);
        }
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        final String _tmpCancelFlag;
        if (_cursor.isNull(_cursorIndexOfCancelFlag)) {
          _tmpCancelFlag = null;
        } else {
          _tmpCancelFlag = _cursor.getString(_cursorIndexOfCancelFlag);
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
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        final String _tmpCategoryCode;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategoryCode = null;
        } else {
          _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        final Attr _tmpAttrMap;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        // The attrMap, deductionInfo and map columns below decode exactly as in the list reads,
        // just for a single row.
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
        final Boolean _tmpPromotionFlag;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPromotionFlag)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionFlag);
        }
        if (_tmp_3 == null) {
          _tmpPromotionFlag = null;
        } else {
          _tmpPromotionFlag = _tmp_3 != 0;
        }
        final String _tmpPromotionActivityCode;
        if (_cursor.isNull(_cursorIndexOfPromotionActivityCode)) {
          _tmpPromotionActivityCode = null;
        } else {
          _tmpPromotionActivityCode = _cursor.getString(_cursorIndexOfPromotionActivityCode);
        }
        final Double _tmpDiscountPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
          _tmpDiscountPrice = null;
        } else {
          _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
        }
        final String _tmpConsecutive;
        if (_cursor.isNull(_cursorIndexOfConsecutive)) {
          _tmpConsecutive = null;
        } else {
          _tmpConsecutive = _cursor.getString(_cursorIndexOfConsecutive);
        }
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final String _tmpPayAgreeFlag;
        if (_cursor.isNull(_cursorIndexOfPayAgreeFlag)) {
          _tmpPayAgreeFlag = null;
        } else {
          _tmpPayAgreeFlag = _cursor.getString(_cursorIndexOfPayAgreeFlag);
        }
        final Deduction _tmpDeductionInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeductionInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeductionInfo);
        }
        _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
        final Map<String, String> _tmpCornerMark;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        _tmpCornerMark = __mapConverters.toMap(_tmp_5);
        final Map<String, String> _tmpActTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfActTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfActTags);
        }
        _tmpActTags = __mapConverters.toMap(_tmp_6);
        final String _tmpVipAct;
        if (_cursor.isNull(_cursorIndexOfVipAct)) {
          _tmpVipAct = null;
        } else {
          _tmpVipAct = _cursor.getString(_cursorIndexOfVipAct);
        }
        final List<BillingInfos> _tmpBillingInfos;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBillingInfos)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBillingInfos);
        }
        _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
        final List<IconInfos> _tmpIconInfos;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIconInfos)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfIconInfos);
        }
        _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
        final List<ExtendValVos> _tmpExtendValVos;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfExtendValVos)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfExtendValVos);
        }
        _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
        final String _tmpStreamNo;
        if (_cursor.isNull(_cursorIndexOfStreamNo)) {
          _tmpStreamNo = null;
        } else {
          _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
        }
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        final Map<String, String> _tmpSensorsMap;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSensorsMap);
        }
        _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
        // The bean is built from the first row only; LIMIT 1 means the cursor holds no other row.
        _result = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
      } else {
        // No matching row was found, so callers of query2 must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed whether a bean was built or null is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports which type converters Room must supply to this DAO. The list is empty because this
  // class builds its converter objects itself in its field initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
