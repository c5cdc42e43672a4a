/*
 * Stores and reads RecommendGoodsBean rows in the RecommendGoods SQLite table through a Room
 * database, with each of the 27 bean properties mapped to its own column. Writes go through two
 * adapters built once in the constructor: the insert adapter binds every property to a numbered
 * placeholder, turning lists, maps and nested objects into text with the converter fields, and the
 * delete adapter binds only goodsId and lang. Reads run SELECT * for one lang, find each column by
 * name and rebuild beans by passing the stored text back through the same converters, either once
 * on a blocking call or as LiveData. Write methods run on a writable connection inside a
 * transaction, while query runs read-only without one. The converter instances are shared by all
 * methods and rows, so what each converter writes must be what it can read back.
 */
package com.ixvonia.sdk.db.data.goods;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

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
import java.util.Map;

import kotlin.Unit;

/**
 * Implements RecommendGoodsDao over one RoomDatabase; every SQL statement is prepared per call and
 * closed before the call returns, so the object holds no open statements between calls.
 */
@SuppressWarnings("unchecked")
public final class RecommendGoodsDao_Impl implements RecommendGoodsDao {
  /**
   * Database whose connections every method borrows through DBUtil.performBlocking or the
   * invalidation tracker; it is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; it owns the INSERT text and the binding of all 27 columns for
   * one bean.
   */
  private final EntityInsertAdapter<RecommendGoodsBean> __insertAdapterOfRecommendGoodsBean;

  /**
   * Built once and reused by delete; it matches rows on goodsId and lang together, so two beans
   * with the same goodsId but different lang values are removed separately.
   */
  private final EntityDeleteOrUpdateAdapter<RecommendGoodsBean> __deleteAdapterOfRecommendGoodsBean;

  /**
   * Turns mccList and iso2List into text on insert and back into List<String> on read; the same
   * instance serves both columns.
   */
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  /**
   * Turns attrMap (an Attr object) into text for storage and back again when rows are read.
   */
  private final AttrConverters __attrConverters = new AttrConverters();

  /**
   * Turns deductionInfo (a Deduction object) into text for storage and back again when rows are
   * read.
   */
  private final DeductionConverters __deductionConverters = new DeductionConverters();

  /**
   * Shared by cornerMark and actTags, both Map<String, String>, so a change to its text format
   * affects both columns at once.
   */
  private final MapConverters __mapConverters = new MapConverters();

  /**
   * Turns the List<BillingInfos> in billingInfos into one text value and back again when rows are
   * read.
   */
  private final BillingInfosConverters __billingInfosConverters = new BillingInfosConverters();

  /**
   * Turns the List<IconInfos> in iconInfos into one text value and back again when rows are read.
   */
  private final IconInfosConverters __iconInfosConverters = new IconInfosConverters();

  /**
   * Only stores the database and builds the two adapters; no statement is prepared and no
   * connection is opened here, so constructing the DAO does no I/O.
   */
  public RecommendGoodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecommendGoodsBean = new EntityInsertAdapter<RecommendGoodsBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 27 placeholders must stay in the same order as the bind calls
        // below: placeholder n takes the nth column, so adding a column means adding it here,
        // adding one more question mark and adding a bind at the matching index. OR ABORT makes a
        // row that breaks a uniqueness rule of the table fail the statement with an exception
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `RecommendGoods` (`lang`,`goodsId`,`goodsCode`,`goodsName`,`goodsPrice`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`flowByte`,`period`,`periodUnit`,`goodsType`,`currencyType`,`categoryCode`,`terminalType`,`attrMap`,`promotionFlag`,`promotionActivityCode`,`discountPrice`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vipAct`,`billingInfos`,`iconInfos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one bean per execution, using 1-based indices that follow the column order of the
      // INSERT text; each nullable property becomes SQL NULL when absent rather than a default
      // value.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecommendGoodsBean entity) {
        // Text columns are bound with bindText only when present; a null lang is stored as NULL,
        // which a later query with WHERE lang=? can never match, because NULL never compares
        // equal.
        if (entity.getLang() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLang());
        }
        if (entity.getGoodsId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getGoodsId());
        }
        if (entity.getGoodsCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGoodsCode());
        }
        if (entity.getGoodsName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGoodsName());
        }
        // Prices and flowByte are bound as doubles, so a value such as 9.99 is stored as a REAL
        // and read back with getDouble, with the usual binary floating-point rounding.
        if (entity.getGoodsPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getGoodsPrice());
        }
        // The converter's result decides NULL or text, so an absent list is stored as NULL only if
        // the converter returns null for it; either way the read path hands the stored text
        // straight back to toList.
        final String _tmp = __stringArrayConverters.toString(entity.getMccList());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        final String _tmp_1 = __stringArrayConverters.toString(entity.getIso2List());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        if (entity.getMccFlag() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMccFlag());
        }
        // createTime is bound as a 64-bit integer, so the full Long range is kept without
        // rounding.
        if (entity.getCreateTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreateTime());
        }
        if (entity.getFlowByte() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getFlowByte());
        }
        if (entity.getPeriod() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getPeriod());
        }
        if (entity.getPeriodUnit() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPeriodUnit());
        }
        if (entity.getGoodsType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getGoodsType());
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCurrencyType());
        }
        if (entity.getCategoryCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCategoryCode());
        }
        if (entity.getTerminalType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTerminalType());
        }
        // attrMap is stored as whatever text attrToString produces and is rebuilt on read with
        // stringToAttr on the same instance.
        final String _tmp_2 = __attrConverters.attrToString(entity.getAttrMap());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_2);
        }
        // SQLite has no boolean type, so promotionFlag is stored as an integer through an Integer
        // holder that keeps the three states apart.
        final Integer _tmp_3;
        final Boolean _tmp_4 = entity.getPromotionFlag();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          // Example: true is bound as 1, false as 0, and a null flag stays null and is bound as
          // NULL by the branch below.
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (entity.getPromotionActivityCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPromotionActivityCode());
        }
        if (entity.getDiscountPrice() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getDiscountPrice());
        }
        if (entity.getPayAgreeFlag() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPayAgreeFlag());
        }
        // deductionInfo is flattened to text by the deduction converter, and a null from it
        // becomes SQL NULL at index 22.
        final String _tmp_5 = __deductionConverters.deductionToString(entity.getDeductionInfo());
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_5);
        }
        // cornerMark and actTags go through the same mapToString, at indices 23 and 24, so both
        // columns share one text format.
        final String _tmp_6 = __mapConverters.mapToString(entity.getCornerMark());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_6);
        }
        final String _tmp_7 = __mapConverters.mapToString(entity.getActTags());
        if (_tmp_7 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_7);
        }
        if (entity.getVipAct() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getVipAct());
        }
        // billingInfos, a list of objects, is stored as a single text value at index 26 rather
        // than in a separate table.
        final String _tmp_8 = __billingInfosConverters.billingInfosToString(entity.getBillingInfos());
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_8);
        }
        // iconInfos is the last of the 27 parameters; its index must equal the placeholder count
        // in the INSERT text, or binding fails.
        final String _tmp_9 = __iconInfosConverters.IconInfosToString(entity.getIconInfos());
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_9);
        }
      }
    };
    // The delete adapter binds only the two key columns, so the other properties of a bean passed
    // to delete have no effect on which rows go.
    this.__deleteAdapterOfRecommendGoodsBean = new EntityDeleteOrUpdateAdapter<RecommendGoodsBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on both goodsId and lang; a bean whose goodsId or lang is null binds NULL, and
        // since NULL = ? is never true such a bean deletes nothing.
        return "DELETE FROM `RecommendGoods` WHERE `goodsId` = ? AND `lang` = ?";
      }

      // Binding order is goodsId first, then lang, matching the order of the two placeholders in
      // the WHERE clause, which is the reverse of their order in the INSERT.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecommendGoodsBean entity) {
        if (entity.getGoodsId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getGoodsId());
        }
        if (entity.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLang());
        }
      }
    };
  }

  /**
   * Inserts all beans in the list inside one writable transaction, so a failure on any row (for
   * example an OR ABORT conflict) throws and none of the list is kept.
   */
  @Override
  public void insert(@NonNull final List<RecommendGoodsBean> data) {
    // Calling getClass on the list throws NullPointerException at once for a null argument, before
    // any connection or transaction is opened.
    data.getClass();
    // The arguments read as writable (not read-only) and in a transaction; the call blocks the
    // current thread until the work commits or throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter runs its prepared INSERT once per bean; an empty list writes nothing and
      // commits an empty transaction.
      __insertAdapterOfRecommendGoodsBean.insert(_connection, data);
      return null;
    });
  }

  /**
   * Removes each listed bean's row by goodsId and lang inside one writable transaction; beans that
   * match no row are skipped without error.
   */
  @Override
  public void delete(@NonNull final List<RecommendGoodsBean> data) {
    // Same early null check as in insert: a null list fails here, before the database is touched.
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per bean on the same connection; the number of removed
      // rows is not passed back to the caller.
      __deleteAdapterOfRecommendGoodsBean.handleMultiple(_connection, data);
      return null;
    });
  }

  /**
   * Runs the interface's default update body for this DAO and lang inside one writable
   * transaction, so whatever that body changes through this object commits together or is rolled
   * back together on an exception.
   */
  @Override
  public void update(@NonNull final List<RecommendGoodsBean> data, @NonNull final String lang) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passing this instance means the default body calls back into this class's own insert,
      // delete and query methods while the outer transaction is open.
      RecommendGoodsDao.DefaultImpls.update(RecommendGoodsDao_Impl.this, data, lang);
      // The block returns Unit because it wraps a Unit-returning body; the value is discarded,
      // since update is void.
      return Unit.INSTANCE;
    });
  }

  /**
   * Returns LiveData whose value is recomputed by the block below when the RecommendGoods table is
   * invalidated while the LiveData is observed, so writes made through this DAO reach observers
   * without a new call.
   */
  @Override
  public LiveData<List<RecommendGoodsBean>> queryLiveData(@NonNull final String lang) {
    // Every column is read by name below, so the column order that SELECT * yields does not
    // matter.
    final String _sql = "SELECT * FROM RecommendGoods WHERE lang=?";
    // RecommendGoods is the only table watched, and false runs each recomputation without a
    // transaction; the block runs again on each refresh, so it prepares and closes its own
    // statement each time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RecommendGoods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null lang the bound value is NULL, and lang=NULL matches no row, so the result is
        // an empty list rather than all rows.
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // Each index is looked up once before the row loop and reused for every row; a missing
        // column throws here, before any bean is built.
        final int _cursorIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _cursorIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _cursorIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _cursorIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _cursorIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
        final int _cursorIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _cursorIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _cursorIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _cursorIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _cursorIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _cursorIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _cursorIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _cursorIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _cursorIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
        final int _cursorIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
        final int _cursorIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
        final int _cursorIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _cursorIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _cursorIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _cursorIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _cursorIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
        final int _cursorIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
        final int _cursorIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
        // Starts empty, so a lang with no rows yields an empty list, not null.
        final List<RecommendGoodsBean> _result = new ArrayList<RecommendGoodsBean>();
        // step moves to the next row and returns false after the last one, so each pass of the
        // loop builds exactly one bean.
        while (_stmt.step()) {
          final RecommendGoodsBean _item;
          final String _tmpLang;
          if (_stmt.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_cursorIndexOfLang);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_cursorIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_cursorIndexOfGoodsId);
          }
          final String _tmpGoodsCode;
          if (_stmt.isNull(_cursorIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_cursorIndexOfGoodsCode);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_cursorIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_cursorIndexOfGoodsName);
          }
          final Double _tmpGoodsPrice;
          if (_stmt.isNull(_cursorIndexOfGoodsPrice)) {
            _tmpGoodsPrice = null;
          } else {
            // The NULL check comes first because getDouble would turn a NULL column into 0.0,
            // which would read back as a real price of zero.
            _tmpGoodsPrice = (double) (_stmt.getDouble(_cursorIndexOfGoodsPrice));
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfMccList);
          }
          // The list is built from the raw text, which may be null; what toList returns for null
          // is left to the converter.
          final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfIso2List);
          }
          final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_cursorIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_cursorIndexOfMccFlag);
          }
          // Like the price columns, createTime is checked for NULL before getLong, which would
          // otherwise give 0 for a missing time.
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_cursorIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = (double) (_stmt.getDouble(_cursorIndexOfFlowByte));
          }
          final String _tmpPeriod;
          if (_stmt.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_cursorIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_cursorIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_cursorIndexOfPeriodUnit);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_cursorIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_cursorIndexOfGoodsType);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_cursorIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_cursorIndexOfCurrencyType);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_cursorIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_cursorIndexOfCategoryCode);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfAttrMap)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfAttrMap);
          }
          // stringToAttr receives null when the column is NULL, so the converter alone decides how
          // a missing attrMap reads back.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
          final Boolean _tmpPromotionFlag;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPromotionFlag)) {
            _tmp_3 = null;
          } else {
            // The stored integer is narrowed to int before the truth test; the insert path only
            // writes 0 or 1, which fit in an int.
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPromotionFlag));
          }
          if (_tmp_3 == null) {
            _tmpPromotionFlag = null;
          } else {
            // Any non-zero value reads as true: a stored 1 gives true, 0 gives false, and NULL
            // stays null instead of false.
            _tmpPromotionFlag = _tmp_3 != 0;
          }
          final String _tmpPromotionActivityCode;
          if (_stmt.isNull(_cursorIndexOfPromotionActivityCode)) {
            _tmpPromotionActivityCode = null;
          } else {
            _tmpPromotionActivityCode = _stmt.getText(_cursorIndexOfPromotionActivityCode);
          }
          final Double _tmpDiscountPrice;
          if (_stmt.isNull(_cursorIndexOfDiscountPrice)) {
            _tmpDiscountPrice = null;
          } else {
            _tmpDiscountPrice = (double) (_stmt.getDouble(_cursorIndexOfDiscountPrice));
          }
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_cursorIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_cursorIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfDeductionInfo)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfDeductionInfo);
          }
          // Deduction is rebuilt from text by the same converter instance that wrote it, so a
          // change to its format must keep old stored rows readable.
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfCornerMark)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfCornerMark);
          }
          // cornerMark and actTags both read back through toMap, mirroring the shared mapToString
          // used when inserting.
          _tmpCornerMark = __mapConverters.toMap(_tmp_5);
          final Map<String, String> _tmpActTags;
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfActTags)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfActTags);
          }
          _tmpActTags = __mapConverters.toMap(_tmp_6);
          final String _tmpVipAct;
          if (_stmt.isNull(_cursorIndexOfVipAct)) {
            _tmpVipAct = null;
          } else {
            _tmpVipAct = _stmt.getText(_cursorIndexOfVipAct);
          }
          final List<BillingInfos> _tmpBillingInfos;
          final String _tmp_7;
          if (_stmt.isNull(_cursorIndexOfBillingInfos)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_cursorIndexOfBillingInfos);
          }
          // billingInfos text is turned back into a list of objects in one converter call; how it
          // handles malformed text is up to the converter.
          _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
          final List<IconInfos> _tmpIconInfos;
          final String _tmp_8;
          if (_stmt.isNull(_cursorIndexOfIconInfos)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_cursorIndexOfIconInfos);
          }
          _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
          // Constructor arguments follow the bean's 27-property order, the same order as the
          // INSERT columns; swapping two same-typed arguments would compile yet store values in
          // the wrong properties.
          _item = new RecommendGoodsBean(_tmpLang,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpTerminalType,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos);
          _result.add(_item);
        }
        // Returning from inside the try still runs the finally below, so the statement is closed
        // before the value reaches the LiveData.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a converter or a column lookup
        // throws partway through the rows.
        _stmt.close();
      }
    });
  }

  /**
   * Blocking form of queryLiveData: returns every bean stored for one lang as a new list at the
   * moment of the call, with no later updates.
   */
  @Override
  @NonNull
  public List<RecommendGoodsBean> query(@NonNull final String lang) {
    final String _sql = "SELECT * FROM RecommendGoods WHERE lang=?";
    // The arguments read as read-only and outside a transaction; the call blocks the current
    // thread until all rows are read, so it belongs off the main thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null lang binds NULL, which matches no row, giving an empty list rather than every
        // language's rows.
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // Column positions come from names in the statement's result, the same way as in
        // queryLiveData, so the two methods read rows identically.
        final int _cursorIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _cursorIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _cursorIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _cursorIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _cursorIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
        final int _cursorIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _cursorIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _cursorIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _cursorIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _cursorIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _cursorIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _cursorIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _cursorIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _cursorIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
        final int _cursorIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
        final int _cursorIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
        final int _cursorIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _cursorIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _cursorIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _cursorIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _cursorIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
        final int _cursorIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
        final int _cursorIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
        final List<RecommendGoodsBean> _result = new ArrayList<RecommendGoodsBean>();
        // Each step reads one row; with no matching rows the loop body never runs and the empty
        // list below is returned.
        while (_stmt.step()) {
          final RecommendGoodsBean _item;
          final String _tmpLang;
          if (_stmt.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_cursorIndexOfLang);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_cursorIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_cursorIndexOfGoodsId);
          }
          final String _tmpGoodsCode;
          if (_stmt.isNull(_cursorIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_cursorIndexOfGoodsCode);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_cursorIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_cursorIndexOfGoodsName);
          }
          final Double _tmpGoodsPrice;
          if (_stmt.isNull(_cursorIndexOfGoodsPrice)) {
            _tmpGoodsPrice = null;
          } else {
            _tmpGoodsPrice = (double) (_stmt.getDouble(_cursorIndexOfGoodsPrice));
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfMccList);
          }
          // Same string-list converter as on insert; its output is passed straight into the bean
          // without copying here.
          final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfIso2List);
          }
          final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_cursorIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_cursorIndexOfMccFlag);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_cursorIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = (double) (_stmt.getDouble(_cursorIndexOfFlowByte));
          }
          final String _tmpPeriod;
          if (_stmt.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_cursorIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_cursorIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_cursorIndexOfPeriodUnit);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_cursorIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_cursorIndexOfGoodsType);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_cursorIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_cursorIndexOfCurrencyType);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_cursorIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_cursorIndexOfCategoryCode);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfAttrMap)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfAttrMap);
          }
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
          final Boolean _tmpPromotionFlag;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPromotionFlag)) {
            _tmp_3 = null;
          } else {
            // Reading the flag through getLong and then narrowing mirrors the integer 0 or 1
            // written on insert.
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPromotionFlag));
          }
          if (_tmp_3 == null) {
            _tmpPromotionFlag = null;
          } else {
            // Example: a stored 0 gives false, a stored 1 gives true, and a NULL column leaves the
            // flag null rather than false.
            _tmpPromotionFlag = _tmp_3 != 0;
          }
          final String _tmpPromotionActivityCode;
          if (_stmt.isNull(_cursorIndexOfPromotionActivityCode)) {
            _tmpPromotionActivityCode = null;
          } else {
            _tmpPromotionActivityCode = _stmt.getText(_cursorIndexOfPromotionActivityCode);
          }
          final Double _tmpDiscountPrice;
          if (_stmt.isNull(_cursorIndexOfDiscountPrice)) {
            _tmpDiscountPrice = null;
          } else {
            _tmpDiscountPrice = (double) (_stmt.getDouble(_cursorIndexOfDiscountPrice));
          }
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_cursorIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_cursorIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfDeductionInfo)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfDeductionInfo);
          }
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfCornerMark)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfCornerMark);
          }
          _tmpCornerMark = __mapConverters.toMap(_tmp_5);
          final Map<String, String> _tmpActTags;
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfActTags)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfActTags);
          }
          _tmpActTags = __mapConverters.toMap(_tmp_6);
          final String _tmpVipAct;
          if (_stmt.isNull(_cursorIndexOfVipAct)) {
            _tmpVipAct = null;
          } else {
            _tmpVipAct = _stmt.getText(_cursorIndexOfVipAct);
          }
          final List<BillingInfos> _tmpBillingInfos;
          final String _tmp_7;
          if (_stmt.isNull(_cursorIndexOfBillingInfos)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_cursorIndexOfBillingInfos);
          }
          _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
          final List<IconInfos> _tmpIconInfos;
          final String _tmp_8;
          if (_stmt.isNull(_cursorIndexOfIconInfos)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_cursorIndexOfIconInfos);
          }
          _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
          // Same 27-argument order as in queryLiveData; both read paths have to change together
          // when a column is added or reordered.
          _item = new RecommendGoodsBean(_tmpLang,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpTerminalType,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos);
          _result.add(_item);
        }
        // The list holds one bean per matched row, in the order SQLite returns them, since the
        // query has no ORDER BY.
        return _result;
      } finally {
        // Closed in finally so that an exception during row conversion does not leave the prepared
        // statement open on the borrowed connection.
        _stmt.close();
      }
    });
  }

  /**
   * Removes every row of RecommendGoods, for all lang values, in one writable transaction.
   */
  @Override
  public void deleteAll() {
    // Runs as a write in a transaction like insert and delete, so observers of queryLiveData
    // recompute after the rows are gone.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM RecommendGoods";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; it returns no rows, so its result is ignored, and an
        // already-empty table is left as it is without error.
        _stmt.step();
        return null;
      } finally {
        // The statement is closed even if the DELETE throws, before the transaction is ended.
        _stmt.close();
      }
    });
  }

  /**
   * Reports the type converters this DAO needs supplied from outside, as classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty, unmodifiable list because all six converters this class uses are created
    // directly as its own fields.
    return Collections.emptyList();
  }
}
