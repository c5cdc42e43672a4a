/*
 * Maps RecommendGoodsBean objects to and from rows of the RecommendGoods SQLite table through the
 * Room runtime. Writes use two adapters and one shared statement built in the constructor: bulk
 * insert, delete by goodsId and lang, and delete of every row. Each write runs in its own
 * transaction, so a failure partway through rolls back the whole call. Reads select rows by lang
 * and rebuild each bean column by column, using the same converter instances that turn list, map
 * and object fields into text on the way in. queryLiveData reruns that read whenever the table
 * changes, while query reads once on the calling thread. The bind indexes in the insert adapter
 * and the constructor argument order in both read paths must stay aligned with the 27-column list.
 */
package com.ixvonia.ui.common.data.goods;

import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean;
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao;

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
import com.ixvonia.sdk.client.bss.entity.response.IconInfos;
import com.ixvonia.sdk.db.data.AttrConverters;
import com.ixvonia.sdk.db.data.BillingInfosConverters;
import com.ixvonia.sdk.db.data.DeductionConverters;
import com.ixvonia.sdk.db.data.IconInfosConverters;
import com.ixvonia.sdk.db.data.MapConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings are silenced for every member of the class, so code added
 * here will not surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendGoodsDao_Impl implements RecommendGoodsDao {
  // Every adapter, shared statement and query in this class runs against this database, and each
  // write method opens its transactions on it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert call; the one INSERT statement is
  // rebound for each bean in the list.
  private final EntityInsertionAdapter<RecommendGoodsBean> __insertionAdapterOfRecommendGoodsBean;

  // Only a DELETE query is defined for this adapter, so it removes rows matched by goodsId and
  // lang and never updates them.
  private final EntityDeletionOrUpdateAdapter<RecommendGoodsBean> __deletionAdapterOfRecommendGoodsBean;

  // One parameterless statement shared across deleteAll calls; a caller must acquire it before use
  // and release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converter instances are created once per DAO and shared by the insert binder and both read
  // paths, so a field written through one method is read back through its partner on the same
  // instance. mccList and iso2List both pass through this one.
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  private final AttrConverters __attrConverters = new AttrConverters();

  private final DeductionConverters __deductionConverters = new DeductionConverters();

  // Serves both cornerMark and actTags, so those two map columns share one text format.
  private final MapConverters __mapConverters = new MapConverters();

  private final BillingInfosConverters __billingInfosConverters = new BillingInfosConverters();

  private final IconInfosConverters __iconInfosConverters = new IconInfosConverters();

  // Only builds the two adapters and the shared statement around the given database; no SQL runs
  // until one of the DAO methods is called.
  public RecommendGoodsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendGoodsBean = new EntityInsertionAdapter<RecommendGoodsBean>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a row that breaks a table constraint aborts the statement and
        // Android throws, which leaves insert before the transaction is marked successful. The 27
        // placeholders are numbered in column-list order, so index 5 is goodsPrice and index 27 is
        // iconInfos.
        return "INSERT OR ABORT INTO `RecommendGoods` (`lang`,`goodsId`,`goodsCode`,`goodsName`,`goodsPrice`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`flowByte`,`period`,`periodUnit`,`goodsType`,`currencyType`,`categoryCode`,`terminalType`,`attrMap`,`promotionFlag`,`promotionActivityCode`,`discountPrice`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vipAct`,`billingInfos`,`iconInfos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one bean. Each nullable getter is checked first because a null
      // has to go through bindNull; Android's typed binds such as bindString do not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendGoodsBean value) {
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGoodsId());
        }
        if (value.getGoodsCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoodsCode());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodsName());
        }
        // goodsPrice, flowByte and discountPrice are bound as doubles, so a price of 9.9 is stored
        // as a REAL value rather than as text.
        if (value.getGoodsPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getGoodsPrice());
        }
        // Composite fields are first turned into text by their converter. Whenever the converter
        // returns null, whatever the input was, the column is stored as SQL NULL.
        final String _tmp;
        _tmp = __stringArrayConverters.toString(value.getMccList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringArrayConverters.toString(value.getIso2List());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getMccFlag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMccFlag());
        }
        // createTime is bound as a 64-bit integer and read back with getLong, so the full long
        // range is kept.
        if (value.getCreateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreateTime());
        }
        if (value.getFlowByte() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getFlowByte());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPeriod());
        }
        if (value.getPeriodUnit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPeriodUnit());
        }
        if (value.getGoodsType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGoodsType());
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCurrencyType());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategoryCode());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTerminalType());
        }
        // The Attr object is stored as the text produced by attrToString, and it is read back only
        // through stringToAttr on the same converter.
        final String _tmp_2;
        _tmp_2 = __attrConverters.attrToString(value.getAttrMap());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        // SQLite has no boolean type, so promotionFlag keeps three states: 1 for true, 0 for
        // false, and NULL when unset.
        final Integer _tmp_3;
        if (value.getPromotionFlag() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getPromotionFlag() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getPromotionActivityCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPromotionActivityCode());
        }
        if (value.getDiscountPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDiscountPrice());
        }
        if (value.getPayAgreeFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPayAgreeFlag());
        }
        // deductionInfo, billingInfos and iconInfos each have their own converter, and each is
        // paired with a matching string-to-object method in the read paths.
        final String _tmp_4;
        _tmp_4 = __deductionConverters.deductionToString(value.getDeductionInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        // cornerMark and actTags are both maps of strings and go through the same mapToString
        // call, as columns 23 and 24.
        final String _tmp_5;
        _tmp_5 = __mapConverters.mapToString(value.getCornerMark());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __mapConverters.mapToString(value.getActTags());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        if (value.getVipAct() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVipAct());
        }
        final String _tmp_7;
        _tmp_7 = __billingInfosConverters.billingInfosToString(value.getBillingInfos());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __iconInfosConverters.IconInfosToString(value.getIconInfos());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
      }
    };
    // Only goodsId and lang are read from the passed bean, so its other fields do not affect which
    // row is removed.
    this.__deletionAdapterOfRecommendGoodsBean = new EntityDeletionOrUpdateAdapter<RecommendGoodsBean>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both columns match. Because = never matches NULL in SQL, a
        // bean whose goodsId or lang is null deletes nothing.
        return "DELETE FROM `RecommendGoods` WHERE `goodsId` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendGoodsBean value) {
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
      }
    };
    // Room hands out this cached compiled statement when it is free; a fresh one is built for a
    // caller that requests it while it is already in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecommendGoods";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction: either every row is committed or, if any insert
  // throws, endTransaction in the finally rolls back the rows this call already wrote.
  @Override
  public void insert(final List<RecommendGoodsBean> data) {
    // Throws when this blocking call is made from inside a suspending Room transaction context,
    // before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendGoodsBean.insert(data);
      // Must stay the last step in the try block: once the transaction is marked successful, it
      // commits at endTransaction even if a later statement throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed bean by its goodsId and lang in one transaction. Beans with no matching
  // row are skipped without error, and a thrown failure undoes the deletes already made in this
  // call.
  @Override
  public void delete(final List<RecommendGoodsBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed, but the count is discarded here.
      __deletionAdapterOfRecommendGoodsBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default update body inside a transaction opened here. On Android,
  // transactions begun inside it join this one, and if any of them ends without being marked
  // successful the whole update is rolled back.
  @Override
  public void update(final List<RecommendGoodsBean> data, final String lang) {
    __db.beginTransaction();
    try {
      // The default body receives this instance as its DAO, so any DAO methods it calls run
      // through this implementation and inside the open transaction.
      RecommendGoodsDao.DefaultImpls.update(RecommendGoodsDao_Impl.this, data, lang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the whole table with one unconditional DELETE inside a transaction; an already empty
  // table simply affects zero rows.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only in the finally block after
    // endTransaction, so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is not used, so callers cannot tell how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns a LiveData that runs the lang query when it becomes active and runs it again whenever
  // a write invalidates the RecommendGoods table, delivering a fresh list each time.
  @Override
  public LiveData<List<RecommendGoodsBean>> queryLiveData(final String lang) {
    final String _sql = "SELECT * FROM RecommendGoods WHERE lang=?";
    // A pooled query object with room for one argument. In this path it is released only from
    // finalize below, because the callable may rerun it many times with the same binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL, and lang=NULL is never true in SQL, so a null argument yields an
    // empty list rather than the rows that have no language.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The table-name array tells the invalidation tracker which table's changes trigger a rerun.
    // false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecommendGoods"}, false, new Callable<List<RecommendGoodsBean>>() {
      @Override
      public List<RecommendGoodsBean> call() throws Exception {
        // Runs on Room's background query executor, not on the observer's thread. false asks for
        // the cursor not to be copied into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run before iterating. A column missing from the
          // result makes getColumnIndexOrThrow throw, so a schema mismatch fails the whole read
          // instead of filling wrong fields.
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
          final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
          final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
          final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
          final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
          final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
          final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
          final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
          final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
          final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
          final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
          // Capacity is preset to the cursor's row count, so with 10 matching rows the list never
          // has to grow.
          final List<RecommendGoodsBean> _result = new ArrayList<RecommendGoodsBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecommendGoodsBean _item;
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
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
            // Converter-backed columns are read as raw text first. A NULL column reaches the
            // converter as null, and the converter decides what the bean receives.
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
            final String _tmpTerminalType;
            if (_cursor.isNull(_cursorIndexOfTerminalType)) {
              _tmpTerminalType = null;
            } else {
              _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
            }
            final Attr _tmpAttrMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttrMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
            }
            _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
            // Reverses the bind mapping: NULL stays null, 0 becomes false and any other integer
            // becomes true, so a stored 2 reads as true.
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
            final java.util.Map<String, String> _tmpCornerMark;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCornerMark)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
            }
            _tmpCornerMark = __mapConverters.toMap(_tmp_5);
            final java.util.Map<String, String> _tmpActTags;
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
            // The 27 arguments must follow the bean constructor's parameter order. Swapping two
            // same-typed values, such as goodsId and goodsCode, would still compile but put data
            // in the wrong fields.
            _item = new RecommendGoodsBean(_tmpLang,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpTerminalType,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a lookup or converter throws
          // mid-loop. The bound statement stays alive for the next rerun.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage-collected, because the
      // LiveData may invoke call repeatedly with the same bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot, blocking counterpart of queryLiveData: it uses the same SQL and row mapping but runs
  // on the caller's thread and returns once.
  @Override
  public List<RecommendGoodsBean> query(final String lang) {
    final String _sql = "SELECT * FROM RecommendGoods WHERE lang=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The suspending-transaction check happens only here, because this read runs directly on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // Not wrapped in a transaction: each call is a single SELECT that sees whatever is committed
    // at that moment.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsPrice");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfMccFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mccFlag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFlowByte = CursorUtil.getColumnIndexOrThrow(_cursor, "flowByte");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "periodUnit");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsType");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfAttrMap = CursorUtil.getColumnIndexOrThrow(_cursor, "attrMap");
      final int _cursorIndexOfPromotionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFlag");
      final int _cursorIndexOfPromotionActivityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityCode");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfPayAgreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "payAgreeFlag");
      final int _cursorIndexOfDeductionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deductionInfo");
      final int _cursorIndexOfCornerMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMark");
      final int _cursorIndexOfActTags = CursorUtil.getColumnIndexOrThrow(_cursor, "actTags");
      final int _cursorIndexOfVipAct = CursorUtil.getColumnIndexOrThrow(_cursor, "vipAct");
      final int _cursorIndexOfBillingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "billingInfos");
      final int _cursorIndexOfIconInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "iconInfos");
      // When the table is empty or no row has the given lang, the loop never runs and an empty
      // list is returned, never null.
      final List<RecommendGoodsBean> _result = new ArrayList<RecommendGoodsBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecommendGoodsBean _item;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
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
        // Same mapping as in queryLiveData: the raw text, or null, goes through the shared
        // string-list converter.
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
        final String _tmpTerminalType;
        if (_cursor.isNull(_cursorIndexOfTerminalType)) {
          _tmpTerminalType = null;
        } else {
          _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        }
        final Attr _tmpAttrMap;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttrMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttrMap);
        }
        _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
        // Same three-state decoding as the LiveData path: NULL gives null, 0 gives false and
        // anything else gives true.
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
        final java.util.Map<String, String> _tmpCornerMark;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCornerMark)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCornerMark);
        }
        _tmpCornerMark = __mapConverters.toMap(_tmp_5);
        final java.util.Map<String, String> _tmpActTags;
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
        // Adding a column means changing the insert column list, the bind indexes, both
        // index-lookup blocks and both constructor calls together.
        _item = new RecommendGoodsBean(_tmpLang,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpTerminalType,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so no open result still refers to
      // the statement when it goes back to the pool.
      _cursor.close();
      // After release the query object belongs to Room's pool again and must not be touched by
      // this method.
      _statement.release();
    }
  }

  // Returns an empty list, so no converter has to be supplied to the database builder; every
  // converter this DAO uses is created directly as a field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
