/*
 * Reads and writes rows of the ExclusiveGoods table for the ExclusiveGoodsDao interface, on top of
 * a RoomDatabase. Writes go through two statement adapters built once in the constructor. The
 * insert adapter binds 27 fields of an ExclusiveGoodsBean in column order, and the delete adapter
 * matches rows on goodsId and lang. List, map and object fields are turned into text by converter
 * instances held in fields, and both read paths pass that text back through the same converters to
 * rebuild each bean. Every write runs through DBUtil.performBlocking inside a transaction, query
 * reads once without one, and queryLiveData recomputes its list whenever the ExclusiveGoods table
 * is invalidated.
 */
package com.ixvonia.sdk.db.data.goods;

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
 * Implements each DAO operation with fixed SQL against the one ExclusiveGoods table. Every method
 * except queryLiveData blocks the calling thread until its database work finishes, and each one
 * borrows a connection only for the length of its block.
 */
public final class ExclusiveGoodsDao_Impl
implements ExclusiveGoodsDao {
    /**
     * Source of every connection used below. Writes and the one-shot query borrow it through
     * DBUtil.performBlocking, and queryLiveData uses its invalidation tracker. It is set once in
     * the constructor and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused by every insert call. Its SQL column list and the bind positions in
     * its bind method must stay in step, or values land in the wrong columns.
     */
    private final EntityInsertAdapter<ExclusiveGoodsBean> __insertAdapterOfExclusiveGoodsBean;
    /**
     * Deletes by the pair goodsId and lang only. The other 25 fields of a bean passed to delete
     * play no part in which row is removed.
     */
    private final EntityDeleteOrUpdateAdapter<ExclusiveGoodsBean> __deleteAdapterOfExclusiveGoodsBean;
    /**
     * One instance serves both mccList and iso2List, in both directions: toString when binding and
     * toList when reading. A change to its text format therefore affects both columns and rows
     * already stored.
     */
    private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();
    /**
     * Turns the Attr value into the attrMap text column (attrToString) and back (stringToAttr).
     * Both directions must agree on the text format or stored rows will not read back.
     */
    private final AttrConverters __attrConverters = new AttrConverters();
    /**
     * Converts the Deduction value to and from the deductionInfo text column. Writing uses
     * deductionToString and reading uses stringToDeduction.
     */
    private final DeductionConverters __deductionConverters = new DeductionConverters();
    /**
     * Shared by cornerMark and actTags. Each map is stored as text through mapToString and rebuilt
     * through toMap.
     */
    private final MapConverters __mapConverters = new MapConverters();
    /**
     * Converts the BillingInfos list to and from the billingInfos text column.
     */
    private final BillingInfosConverters __billingInfosConverters = new BillingInfosConverters();
    /**
     * Converts the IconInfos list to and from the iconInfos text column. Note the capitalised
     * method name IconInfosToString on the write side.
     */
    private final IconInfosConverters __iconInfosConverters = new IconInfosConverters();

    /**
     * Only stores the database and builds the two adapters. No SQL runs here; statements are
     * prepared later, when a method borrows a connection and hands it to an adapter.
     */
    public ExclusiveGoodsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExclusiveGoodsBean = new EntityInsertAdapter<ExclusiveGoodsBean>(){

            // The order of the column list fixes the parameter positions used by bind below:
            // position 1 is lang, position 5 is goodsPrice and position 27 is iconInfos. With
            // INSERT OR ABORT, a row that breaks a table constraint fails with an exception
            // instead of replacing or skipping the existing row.
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `ExclusiveGoods` (`lang`,`goodsId`,`goodsCode`,`goodsName`,`goodsPrice`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`flowByte`,`period`,`periodUnit`,`goodsType`,`currencyType`,`categoryCode`,`terminalType`,`attrMap`,`promotionFlag`,`promotionActivityCode`,`discountPrice`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vipAct`,`billingInfos`,`iconInfos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills positions 1 to 27 for a single bean and is called once per bean in the list.
            // Each field is checked for null first, so an absent value becomes SQL NULL rather
            // than a default such as 0 or an empty string.
            @Override
            protected void bind(SQLiteStatement statement, ExclusiveGoodsBean entity) {
                // This null check comes before bindText because a null String cannot be bound as
                // text. The same pattern repeats for every plain field that follows.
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
                // Prices are stored as REAL. The boxed value is unboxed only after the null check;
                // for example, a price of 9.9 binds as the double 9.9 and a missing price binds
                // NULL.
                if (entity.getGoodsPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, ((Number)entity.getGoodsPrice()).doubleValue());
                }
                // The converter alone decides the stored text for the list. Whatever string it
                // returns is bound as is, and only a null result from it becomes NULL in the
                // column.
                String _tmp = ExclusiveGoodsDao_Impl.this.__stringArrayConverters.toString(entity.getMccList());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmp);
                }
                String _tmp_1 = ExclusiveGoodsDao_Impl.this.__stringArrayConverters.toString(entity.getIso2List());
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
                // createTime is stored as INTEGER through bindLong. Its boxed Long is unboxed only
                // on the non-null branch, which keeps a missing time from throwing a
                // NullPointerException.
                if (entity.getCreateTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getCreateTime());
                }
                // flowByte is written as REAL in the same way as the prices, so a value read back
                // later comes from getDouble.
                if (entity.getFlowByte() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, ((Number)entity.getFlowByte()).doubleValue());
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
                // The Attr object is held in a column named attrMap. The converter's output for it
                // is bound like any other text, and a null result binds NULL.
                String _tmp_2 = ExclusiveGoodsDao_Impl.this.__attrConverters.attrToString(entity.getAttrMap());
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, _tmp_2);
                }
                // Maps the three-state Boolean onto an INTEGER column: null stays null, true
                // becomes 1 and false becomes 0. The read paths undo this with a nonzero test.
                Integer _tmp_3 = entity.getPromotionFlag() == null ? null : (Integer)(entity.getPromotionFlag() != false ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_3.intValue());
                }
                if (entity.getPromotionActivityCode() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.getPromotionActivityCode());
                }
                if (entity.getDiscountPrice() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, ((Number)entity.getDiscountPrice()).doubleValue());
                }
                if (entity.getPayAgreeFlag() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getPayAgreeFlag());
                }
                // The Deduction object is flattened to text here. A null result from the converter
                // leaves deductionInfo NULL.
                String _tmp_4 = ExclusiveGoodsDao_Impl.this.__deductionConverters.deductionToString(entity.getDeductionInfo());
                if (_tmp_4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, _tmp_4);
                }
                // cornerMark and actTags go through the same mapToString. Their stored text
                // therefore shares one format, and toMap must be able to read it back.
                String _tmp_5 = ExclusiveGoodsDao_Impl.this.__mapConverters.mapToString(entity.getCornerMark());
                if (_tmp_5 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, _tmp_5);
                }
                String _tmp_6 = ExclusiveGoodsDao_Impl.this.__mapConverters.mapToString(entity.getActTags());
                if (_tmp_6 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, _tmp_6);
                }
                if (entity.getVipAct() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getVipAct());
                }
                // The BillingInfos list is stored as one text value in position 26.
                String _tmp_7 = ExclusiveGoodsDao_Impl.this.__billingInfosConverters.billingInfosToString(entity.getBillingInfos());
                if (_tmp_7 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_7);
                }
                // The IconInfos list fills the last position, 27, to match the final column in the
                // insert statement.
                String _tmp_8 = ExclusiveGoodsDao_Impl.this.__iconInfosConverters.IconInfosToString(entity.getIconInfos());
                if (_tmp_8 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_8);
                }
            }
        };
        // The WHERE clause compares with =, so a bean whose goodsId or lang is null binds NULL and
        // matches no row, because NULL = NULL is not true in SQL. Such a delete silently changes
        // nothing.
        this.__deleteAdapterOfExclusiveGoodsBean = new EntityDeleteOrUpdateAdapter<ExclusiveGoodsBean>(){

            @Override
            protected String createQuery() {
                return "DELETE FROM `ExclusiveGoods` WHERE `goodsId` = ? AND `lang` = ?";
            }

            // Position 1 is goodsId and position 2 is lang. This is the reverse of their order in
            // the insert statement, and it must follow the WHERE clause above.
            @Override
            protected void bind(SQLiteStatement statement, ExclusiveGoodsBean entity) {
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
     * Runs as a write (isReadOnly false) inside one transaction (inTransaction true), with a
     * single prepared insert statement bound and stepped per bean. If any row aborts, the
     * exception leaves performBlocking and the transaction is not committed, so rows inserted
     * earlier from the same list are not kept. An empty list inserts nothing.
     */
    @Override
    public void insert(final List<ExclusiveGoodsBean> data) {
        DBUtil.performBlocking(this.__db, false, true, (connection -> {
            this.__insertAdapterOfExclusiveGoodsBean.insert(connection, data);
            return null;
        }));
    }

    /**
     * Removes each bean's row by goodsId and lang within one transaction. The changed-row count
     * that handleMultiple returns is discarded, so a caller cannot tell whether any row matched.
     */
    @Override
    public void delete(final List<ExclusiveGoodsBean> data) {
        DBUtil.performBlocking(this.__db, false, true, (connection -> {
            this.__deleteAdapterOfExclusiveGoodsBean.handleMultiple(connection, data);
            return null;
        }));
    }

    /**
     * Returns only after the interface's default logic has finished. The list and lang are passed
     * through unchanged.
     */
    @Override
    public void update(final List<ExclusiveGoodsBean> data, final String lang) {
        // Runs the interface's default update logic inside a write transaction
        DBUtil.performBlocking(this.__db, false, true, (connection -> {
            // Passes this DAO itself to the default logic. Any call it makes back into these write
            // methods therefore runs nested inside the transaction opened here. Unit.INSTANCE is
            // returned only because the block must produce a value.
            ExclusiveGoodsDao.DefaultImpls.update(this, data, lang);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Returns a LiveData without running the query yet. Its value is computed when the LiveData is
     * observed, and computed again whenever the invalidation tracker reports a write to
     * ExclusiveGoods, such as insert, delete or deleteAll. The false flag means each computation
     * runs outside a transaction.
     */
    @Override
    public LiveData<List<ExclusiveGoodsBean>> queryLiveData(final String lang) {
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"ExclusiveGoods"}, false, (connection -> {
            // Selects every column, so the mapping below depends on column names being present,
            // not on their position in the table.
            String _sql = "SELECT * FROM ExclusiveGoods WHERE lang=?";
            SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                // A null lang binds NULL, and lang=NULL is never true. A null argument therefore
                // yields an empty list, not the rows whose lang is NULL.
                if (lang == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, lang);
                }
                // Each column index is looked up by name once per computation, before any row is
                // stepped. If a column is missing, getColumnIndexOrThrow throws before reading
                // begins, so no partial list is produced.
                int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                // Starts empty, so when no row matches, an empty list is returned rather than
                // null.
                ArrayList<ExclusiveGoodsBean> _result = new ArrayList<ExclusiveGoodsBean>();
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    ExclusiveGoodsBean _item;
                    String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = Double.valueOf(_stmt.getDouble(_columnIndexOfGoodsPrice));
                    }
                    String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    // The raw text is passed to the converter even when the column is NULL, so
                    // StringArrayConverters.toList alone decides what a missing list reads back
                    // as.
                    List<String> _tmpMccList = this.__stringArrayConverters.toList(_tmp);
                    String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    List<String> _tmpIso2List = this.__stringArrayConverters.toList(_tmp_1);
                    String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    }
                    Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = Double.valueOf(_stmt.getDouble(_columnIndexOfFlowByte));
                    }
                    String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    // Rebuilds the Attr object from its stored text. A NULL column reaches the
                    // converter as null.
                    Attr _tmpAttrMap = this.__attrConverters.stringToAttr(_tmp_2);
                    Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // The INTEGER is read with getLong and narrowed to int before the zero
                        // test below.
                        _tmp_3 = (int)_stmt.getLong(_columnIndexOfPromotionFlag);
                    }
                    // Any nonzero value reads back as true. For example, a stored 1 gives true, 0
                    // gives false and NULL gives null, which reverses the 1/0/NULL mapping used
                    // when binding.
                    Boolean _tmpPromotionFlag = _tmp_3 == null ? null : _tmp_3 != 0;
                    String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = Double.valueOf(_stmt.getDouble(_columnIndexOfDiscountPrice));
                    }
                    String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    Deduction _tmpDeductionInfo = this.__deductionConverters.stringToDeduction(_tmp_4);
                    String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    // cornerMark and actTags are both rebuilt by toMap, the counterpart of the
                    // mapToString used when inserting.
                    Map<String, String> _tmpCornerMark = this.__mapConverters.toMap(_tmp_5);
                    String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    Map<String, String> _tmpActTags = this.__mapConverters.toMap(_tmp_6);
                    String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    List<BillingInfos> _tmpBillingInfos = this.__billingInfosConverters.stringToBillingInfos(_tmp_7);
                    String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    List<IconInfos> _tmpIconInfos = this.__iconInfosConverters.stringToIconInfos(_tmp_8);
                    // A positional constructor call whose 27 arguments follow the bean's
                    // constructor order. Adding or reordering a bean field means updating this
                    // call, the insert column list and the bind positions together.
                    _item = new ExclusiveGoodsBean(_tmpLang, _tmpGoodsId, _tmpGoodsCode, _tmpGoodsName, _tmpGoodsPrice, _tmpMccList, _tmpIso2List, _tmpMccFlag, _tmpCreateTime, _tmpFlowByte, _tmpPeriod, _tmpPeriodUnit, _tmpGoodsType, _tmpCurrencyType, _tmpCategoryCode, _tmpTerminalType, _tmpAttrMap, _tmpPromotionFlag, _tmpPromotionActivityCode, _tmpDiscountPrice, _tmpPayAgreeFlag, _tmpDeductionInfo, _tmpCornerMark, _tmpActTags, _tmpVipAct, _tmpBillingInfos, _tmpIconInfos);
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                // Closing in finally releases the prepared statement even if a converter or a
                // column lookup throws partway through the rows.
                _stmt.close();
            }
        }));
    }

    /**
     * Uses the same SELECT and row mapping as queryLiveData but runs once, blocks the caller and
     * returns a plain list. Later writes do not update the returned list.
     */
    @Override
    public List<ExclusiveGoodsBean> query(final String lang) {
        // isReadOnly true marks this as a read, and inTransaction false means the rows are read
        // without a surrounding transaction.
        return DBUtil.performBlocking(this.__db, true, false, (connection -> {
            String _sql = "SELECT * FROM ExclusiveGoods WHERE lang=?";
            SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                // Binding null here makes lang=? false for every row. A null argument therefore
                // returns an empty list.
                if (lang == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, lang);
                }
                // All column indexes are resolved by name before stepping, and an absent column
                // throws here before any bean is built.
                int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                // Filled one bean per matching row. It stays empty, never null, when nothing
                // matches.
                ArrayList<ExclusiveGoodsBean> _result = new ArrayList<ExclusiveGoodsBean>();
                while (_stmt.step()) {
                    ExclusiveGoodsBean _item;
                    String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = Double.valueOf(_stmt.getDouble(_columnIndexOfGoodsPrice));
                    }
                    String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    // Like the other converted columns, a NULL mccList is handed to toList as
                    // null, and the converter's result becomes the bean's list.
                    List<String> _tmpMccList = this.__stringArrayConverters.toList(_tmp);
                    String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    List<String> _tmpIso2List = this.__stringArrayConverters.toList(_tmp_1);
                    String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    }
                    Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = Double.valueOf(_stmt.getDouble(_columnIndexOfFlowByte));
                    }
                    String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    Attr _tmpAttrMap = this.__attrConverters.stringToAttr(_tmp_2);
                    Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // Narrowed from long to int before the comparison below, the same as in
                        // queryLiveData.
                        _tmp_3 = (int)_stmt.getLong(_columnIndexOfPromotionFlag);
                    }
                    // A nonzero stored flag becomes true and 0 becomes false. NULL stays null, so
                    // a bean inserted with a null promotionFlag reads back the same way.
                    Boolean _tmpPromotionFlag = _tmp_3 == null ? null : _tmp_3 != 0;
                    String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = Double.valueOf(_stmt.getDouble(_columnIndexOfDiscountPrice));
                    }
                    String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    Deduction _tmpDeductionInfo = this.__deductionConverters.stringToDeduction(_tmp_4);
                    String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    Map<String, String> _tmpCornerMark = this.__mapConverters.toMap(_tmp_5);
                    String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    Map<String, String> _tmpActTags = this.__mapConverters.toMap(_tmp_6);
                    String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    List<BillingInfos> _tmpBillingInfos = this.__billingInfosConverters.stringToBillingInfos(_tmp_7);
                    String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    List<IconInfos> _tmpIconInfos = this.__iconInfosConverters.stringToIconInfos(_tmp_8);
                    // Must list the same 27 values, in the same order, as the constructor call in
                    // queryLiveData, so that the two read paths build identical beans.
                    _item = new ExclusiveGoodsBean(_tmpLang, _tmpGoodsId, _tmpGoodsCode, _tmpGoodsName, _tmpGoodsPrice, _tmpMccList, _tmpIso2List, _tmpMccFlag, _tmpCreateTime, _tmpFlowByte, _tmpPeriod, _tmpPeriodUnit, _tmpGoodsType, _tmpCurrencyType, _tmpCategoryCode, _tmpTerminalType, _tmpAttrMap, _tmpPromotionFlag, _tmpPromotionActivityCode, _tmpDiscountPrice, _tmpPayAgreeFlag, _tmpDeductionInfo, _tmpCornerMark, _tmpActTags, _tmpVipAct, _tmpBillingInfos, _tmpIconInfos);
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                // Releases the statement whether the loop completed or a conversion threw, before
                // performBlocking returns the connection.
                _stmt.close();
            }
        }));
    }

    /**
     * Empties the table in one write transaction with no WHERE clause, so rows for every lang are
     * removed. Observed queryLiveData results are recomputed afterwards and become empty lists.
     */
    @Override
    public void deleteAll() {
        DBUtil.performBlocking(this.__db, false, true, (connection -> {
            String _sql = "DELETE FROM ExclusiveGoods";
            SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                // A single step() runs the whole DELETE. The statement returns no rows, so its
                // boolean result is ignored and the block returns null.
                _stmt.step();
                return null;
            }
            finally {
                // Closing in finally releases the statement even if the DELETE fails.
                _stmt.close();
            }
        }));
    }

    /**
     * Reports that no converters need to be supplied from outside this class. Every converter used
     * above is created by its own field initialiser.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
