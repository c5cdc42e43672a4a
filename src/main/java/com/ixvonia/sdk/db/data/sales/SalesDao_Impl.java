/*
 * Persists SalesBean objects in the SQLite table Sales through Room and reads them back, turning
 * each bean into 34 column values and rebuilding it from them. Writes go through two statement
 * adapters built once in the constructor: one binds every column for an INSERT OR ABORT, the other
 * binds only goodsId, lang and iso for a keyed DELETE. Reads run SELECT statements, resolve each
 * column index by name, and rebuild beans through the seven converter fields, which the write side
 * also uses with their encoding methods. Blocking calls go through DBUtil.performBlocking, while
 * the two queryLiveData methods hand their query to the database's invalidation tracker so results
 * are recomputed when the sales table changes.
 */
package com.ixvonia.sdk.db.data.sales;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import kotlin.Unit;

/**
 * Implements SalesDao against a single RoomDatabase. All of its state is final and set during
 * construction: the database handle, the two statement adapters and one instance of each
 * converter. Every method works on connections obtained per call, so no statement or cursor
 * outlives the method or LiveData computation that opened it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
    // Source of every connection used here. performBlocking takes connections and transactions
    // from it, and its invalidation tracker drives the LiveData queries, so every read and write
    // in this class goes to this one database.
    private final RoomDatabase __db;

    // Created once in the constructor and reused by each insert call; per call it prepares the
    // INSERT statement from createQuery and runs bind once for each bean in the list.
    private final EntityInsertAdapter<SalesBean> __insertAdapterOfSalesBean;

    // Delete-side adapter built alongside the insert adapter. It binds only the three key columns,
    // and delete runs it once per bean through handleMultiple.
    private final EntityDeleteOrUpdateAdapter<SalesBean> __deleteAdapterOfSalesBean;

    // Handles both List<String> columns, mccList and iso2List, encoding with toString on insert
    // and decoding with toList on every read. Any change to its text format affects both columns
    // and every row already stored.
    private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

    // Encodes the Attr value of attrMap with attrToString on insert and decodes it with
    // stringToAttr on every read, so the two methods must agree on one text format.
    private final AttrConverters __attrConverters = new AttrConverters();

    // Encodes the single Deduction object in deductionInfo with deductionToString and decodes it
    // with stringToDeduction; one instance serves all reads and writes.
    private final DeductionConverters __deductionConverters = new DeductionConverters();

    // One instance serves three Map<String, String> columns, cornerMark, actTags and sensorsMap,
    // using mapToString on insert and toMap on reads. Changing its format changes how all three
    // columns are stored and parsed.
    private final MapConverters __mapConverters = new MapConverters();

    // Encodes the List<BillingInfos> in billingInfos as text on insert and turns that text back
    // into a list on reads.
    private final BillingInfosConverters __billingInfosConverters = new BillingInfosConverters();

    // Encodes the List<IconInfos> in iconInfos as text on insert and decodes it on reads.
    private final IconInfosConverters __iconInfosConverters = new IconInfosConverters();

    // Encodes the List<ExtendValVos> in extendValVos as text on insert and decodes it on reads.
    private final ExtendValVosConverters __extendValVosConverters = new ExtendValVosConverters();

    // Keeps the database and builds both adapters. No SQL runs here; the adapters prepare their
    // statements only when insert or delete later executes them on a connection, so constructing
    // this object does not touch the database.
    public SalesDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter. createQuery supplies the SQL text and bind fills its 34 placeholders
        // from one bean, so the column list and the bind positions must change together.
        this.__insertAdapterOfSalesBean = new EntityInsertAdapter<SalesBean>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Names all 34 columns in a fixed order with one placeholder each. OR ABORT makes
                // a row that breaks a table constraint, such as a uniqueness rule on the key,
                // throw instead of replacing the stored row; because insert runs inside a
                // transaction, that exception leaves none of the batch stored.
                return "INSERT OR ABORT INTO `Sales` (`goodsId`,`lang`,`iso`,`goodsCode`,`goodsName`,`goodsPrice`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`flowByte`,`period`,`cancelFlag`,`periodUnit`,`goodsType`,`currencyType`,`categoryCode`,`attrMap`,`promotionFlag`,`promotionActivityCode`,`discountPrice`,`consecutive`,`terminalType`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vipAct`,`billingInfos`,`iconInfos`,`extendValVos`,`streamNo`,`section_id`,`sensorsMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final SalesBean entity) {
                // goodsId, lang and iso come first and are the same three columns the delete
                // adapter matches on, so a bean inserted with any of them null cannot later be
                // removed through delete.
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
                if (entity.getIso() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getIso());
                }
                if (entity.getGoodsCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getGoodsCode());
                }
                if (entity.getGoodsName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getGoodsName());
                }
                // goodsPrice, flowByte and discountPrice are Double and bind as REAL through
                // bindDouble. The boxed value is unboxed only after the null check, so a null
                // price binds NULL instead of throwing.
                if (entity.getGoodsPrice() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getGoodsPrice());
                }
                // Converted properties are turned into text first and the null test applies to the
                // converter's result, not the property. Whatever toString returns for a null or
                // empty list therefore decides whether the column stores NULL or text.
                final String _tmp = __stringArrayConverters.toString(entity.getMccList());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp);
                }
                // iso2List uses the same converter method as mccList, so the two lists are stored
                // in one text form.
                final String _tmp_1 = __stringArrayConverters.toString(entity.getIso2List());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp_1);
                }
                if (entity.getMccFlag() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getMccFlag());
                }
                // createTime is a Long bound as INTEGER with bindLong, keeping its full 64-bit
                // range; it is not converted or rounded on the way in.
                if (entity.getCreateTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getCreateTime());
                }
                if (entity.getFlowByte() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getFlowByte());
                }
                if (entity.getPeriod() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getPeriod());
                }
                if (entity.getCancelFlag() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getCancelFlag());
                }
                if (entity.getPeriodUnit() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getPeriodUnit());
                }
                if (entity.getGoodsType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getGoodsType());
                }
                if (entity.getCurrencyType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getCurrencyType());
                }
                if (entity.getCategoryCode() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getCategoryCode());
                }
                // attrMap holds one Attr object, not a map, and is stored as whatever text
                // attrToString produces; a null result from the converter becomes SQL NULL at
                // position 18.
                final String _tmp_2 = __attrConverters.attrToString(entity.getAttrMap());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, _tmp_2);
                }
                // SQLite has no boolean column type, so the Boolean goes through an Integer: true
                // becomes 1, false becomes 0 and null stays null, which the following check binds
                // as NULL at position 19.
                final Integer _tmp_3;
                if (entity.getPromotionFlag() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getPromotionFlag() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_3);
                }
                if (entity.getPromotionActivityCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getPromotionActivityCode());
                }
                // discountPrice binds at position 21 with the same null-then-REAL pattern as
                // goodsPrice; a discount of 9.5 is stored as the REAL 9.5.
                if (entity.getDiscountPrice() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getDiscountPrice());
                }
                if (entity.getConsecutive() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getConsecutive());
                }
                if (entity.getTerminalType() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getTerminalType());
                }
                if (entity.getPayAgreeFlag() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getPayAgreeFlag());
                }
                // deductionInfo is a single object encoded by its own converter; the text it
                // returns is stored at position 25.
                final String _tmp_4 = __deductionConverters.deductionToString(entity.getDeductionInfo());
                if (_tmp_4 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, _tmp_4);
                }
                // cornerMark, actTags and sensorsMap all go through mapToString on the same
                // converter instance, at positions 26, 27 and 34.
                final String _tmp_5 = __mapConverters.mapToString(entity.getCornerMark());
                if (_tmp_5 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_5);
                }
                final String _tmp_6 = __mapConverters.mapToString(entity.getActTags());
                if (_tmp_6 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_6);
                }
                if (entity.getVipAct() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getVipAct());
                }
                // billingInfos, iconInfos and extendValVos are lists of structured objects, each
                // stored as one text value produced by its own converter at positions 29, 30 and
                // 31.
                final String _tmp_7 = __billingInfosConverters.billingInfosToString(entity.getBillingInfos());
                if (_tmp_7 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, _tmp_7);
                }
                final String _tmp_8 = __iconInfosConverters.IconInfosToString(entity.getIconInfos());
                if (_tmp_8 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindText(30, _tmp_8);
                }
                final String _tmp_9 = __extendValVosConverters.extendValVosToString(entity.getExtendValVos());
                if (_tmp_9 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindText(31, _tmp_9);
                }
                if (entity.getStreamNo() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindText(32, entity.getStreamNo());
                }
                // The column is named section_id and the getter getSection_id; the underscore is
                // part of the stored column name, so it must be kept exactly in any SQL that
                // refers to it.
                if (entity.getSection_id() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindText(33, entity.getSection_id());
                }
                // sensorsMap fills the 34th and last placeholder. Adding a column means extending
                // the INSERT list, the placeholder count, this bind method and the constructor
                // call used by every read method.
                final String _tmp_10 = __mapConverters.mapToString(entity.getSensorsMap());
                if (_tmp_10 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindText(34, _tmp_10);
                }
            }
        };
        // Delete adapter. A row is matched on goodsId, lang and iso together, and every other
        // property of the bean is ignored, so a bean needs only those three values set to remove
        // its row.
        this.__deleteAdapterOfSalesBean = new EntityDeleteOrUpdateAdapter<SalesBean>() {
            @Override
            @NonNull
            protected String createQuery() {
                // With SQL equality, a bound NULL makes that comparison unknown rather than true,
                // so a bean with a null goodsId, lang or iso removes no row instead of failing.
                return "DELETE FROM `Sales` WHERE `goodsId` = ? AND `lang` = ? AND `iso` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final SalesBean entity) {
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
                if (entity.getIso() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getIso());
                }
            }
        };
    }

    // Inserts the list on a writable connection inside one transaction: the false and true
    // arguments mean not read-only and in a transaction. The call blocks until the transaction
    // ends; an empty list inserts nothing, and any rejected row undoes the rows inserted before
    // it.
    @Override
    public void insert(@NonNull final List<SalesBean> data) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfSalesBean.insert(_connection, data);
            // The block's result is not used; returning null just satisfies the lambda's return
            // type.
            return null;
        });
    }

    // Deletes each bean's row inside one write transaction. A bean whose key matches no stored row
    // changes nothing, and a list containing the same key twice deletes the row on the first match
    // while the second matches nothing.
    @Override
    public void delete(@NonNull final List<SalesBean> data) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // handleMultiple executes the prepared delete once per bean and reports how many rows
            // changed in total; that count is dropped here, so callers cannot tell how many rows
            // were actually removed.
            __deleteAdapterOfSalesBean.handleMultiple(_connection, data);
            return null;
        });
    }

    @Override
    public void update(@NonNull final List<SalesBean> data, @Nullable final String lang, @Nullable final String iso2) {
        // Runs the interface's default update logic inside a write transaction.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // Both the new list and the lang and iso2 filters are passed through unchanged, and
            // this DAO itself is passed as the receiver, so any DAO methods the default body calls
            // act on this same instance. An exception from the body propagates out and the
            // transaction is not committed.
            SalesDao.DefaultImpls.update(this, data, lang, iso2);
            // The block's value is discarded; Unit.INSTANCE here, like null in the other write
            // methods, only fills the lambda's return value.
            return Unit.INSTANCE;
        });
    }

    // Empties the table inside a write transaction with a DELETE that has no WHERE clause. The
    // lower-case name sales reaches the same table as `Sales` in the insert because SQLite
    // compares table names without regard to case.
    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM sales";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The statement is prepared on the connection supplied by performBlocking and is
            // usable only inside this block.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A single step executes the DELETE; it yields no rows, so the boolean step
                // returns is ignored.
                _stmt.step();
                return null;
            } finally {
                // finally closes the statement whether step succeeds or throws, so a failed delete
                // does not leave an open statement on the connection.
                _stmt.close();
            }
        });
    }

    // Returns a LiveData holding the DISC and PKAG rows for one language across every iso. The
    // query does not run here: the invalidation tracker runs the lambda when the LiveData becomes
    // active and again after a write touches the sales table, such as insert, delete, update or
    // deleteAll, so observers receive a freshly built list.
    @NonNull
    public LiveData<List<SalesBean>> queryLiveData(@Nullable final String lang) {
        // goodsType must equal one of the two literal codes; a row with any other value or with
        // NULL goodsType is left out. SQLite treats == the same as =.
        final String _sql = "SELECT * FROM sales WHERE lang=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
        // The table-name array lists what the tracker watches for changes; the false argument
        // means the lambda runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"sales"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Placeholder numbering starts at 1. A null lang binds NULL, and lang=NULL is
                // never true in SQL, so the list is then empty instead of holding rows whose lang
                // is NULL.
                int _argIndex = 1;
                if (lang == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, lang);
                }
                // Indexes are resolved by name once per run, before the row loop, so each row is
                // read by position. If a column is missing from the result, getColumnIndexOrThrow
                // throws here instead of letting fields be read from the wrong place.
                final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso");
                final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                final int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
                final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                final int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                final int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                final int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                final int _columnIndexOfConsecutive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consecutive");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                final int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                final int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                final int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
                final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
                final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
                final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
                // A fresh list is created on every run and handed to the LiveData; with no
                // matching rows it stays empty, so observers receive an empty list rather than
                // null.
                final List<SalesBean> _result = new ArrayList<SalesBean>();
                // step moves to the next row and returns false once the rows run out, which ends
                // the loop; each pass builds exactly one bean.
                while (_stmt.step()) {
                    final SalesBean _item;
                    final String _tmpGoodsId;
                    // Each column is tested with isNull before it is read, because the typed
                    // getters return primitives (String aside) that cannot hold SQL NULL; this is
                    // how a stored NULL comes back as a null property.
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    final String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    final String _tmpIso;
                    if (_stmt.isNull(_columnIndexOfIso)) {
                        _tmpIso = null;
                    } else {
                        _tmpIso = _stmt.getText(_columnIndexOfIso);
                    }
                    final String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    final String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    // A REAL column comes back through getDouble and is boxed into Double; a
                    // stored 12.5 becomes the Double 12.5 and a NULL stays null.
                    final Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice);
                    }
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    // Converted columns are first read as raw text, with NULL passed on as null,
                    // and only then decoded; what toList returns for a null input is decided by
                    // the converter.
                    final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
                    final String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    // createTime is read with getLong into a boxed Long, mirroring bindLong on the
                    // write side.
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
                    }
                    final String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    final String _tmpCancelFlag;
                    if (_stmt.isNull(_columnIndexOfCancelFlag)) {
                        _tmpCancelFlag = null;
                    } else {
                        _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
                    }
                    final String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    final String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    final String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    final String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    // The Attr object is rebuilt per row. If stringToAttr throws on text it cannot
                    // parse, the whole run fails, while the finally block still closes the
                    // statement.
                    final Attr _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // The stored INTEGER is narrowed to int and then tested against zero. This
                        // class writes only 0, 1 or NULL, so a stored 1 reads as true, 0 as false,
                        // and NULL as null through the next check.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPromotionFlag));
                    }
                    final Boolean _tmpPromotionFlag;
                    if (_tmp_3 == null) {
                        _tmpPromotionFlag = null;
                    } else {
                        _tmpPromotionFlag = _tmp_3 != 0;
                    }
                    final String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    final Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = _stmt.getDouble(_columnIndexOfDiscountPrice);
                    }
                    final String _tmpConsecutive;
                    if (_stmt.isNull(_columnIndexOfConsecutive)) {
                        _tmpConsecutive = null;
                    } else {
                        _tmpConsecutive = _stmt.getText(_columnIndexOfConsecutive);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    // The Deduction object is decoded from the text read at deductionInfo, the
                    // counterpart of deductionToString on insert.
                    final Deduction _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    // cornerMark, actTags and sensorsMap are decoded with the same toMap call,
                    // each from its own column's text.
                    final Map<String, String> _tmpCornerMark = __mapConverters.toMap(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    final Map<String, String> _tmpActTags = __mapConverters.toMap(_tmp_6);
                    final String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    // The three object lists are decoded by their own converters, each receiving
                    // null when its column is NULL.
                    final List<BillingInfos> _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    final List<IconInfos> _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfExtendValVos)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfExtendValVos);
                    }
                    final List<ExtendValVos> _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
                    final String _tmpStreamNo;
                    if (_stmt.isNull(_columnIndexOfStreamNo)) {
                        _tmpStreamNo = null;
                    } else {
                        _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
                    }
                    final String _tmpSection_id;
                    if (_stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSection_id = null;
                    } else {
                        _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
                    }
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfSensorsMap)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfSensorsMap);
                    }
                    final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
                    // The constructor takes 34 positional arguments in the same order as the
                    // INSERT column list. Swapping two of the same type, such as lang and iso,
                    // would still compile but put each value into the other property.
                    _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
                    _result.add(_item);
                }
                // Rows appear in the order SQLite returns them, since the SQL has no ORDER BY
                // clause.
                return _result;
            } finally {
                // The statement is closed in finally so it is released even when a converter or a
                // column lookup throws; the next run prepares a new one.
                _stmt.close();
            }
        });
    }

    // Narrows the live DISC and PKAG list to one iso as well as one lang. The second parameter is
    // named iso2, but it is compared with the iso column, not with iso2List.
    @NonNull
    public LiveData<List<SalesBean>> queryLiveData(@Nullable final String lang, @Nullable final String iso2) {
        // The two placeholders are filled by position: lang first, then the iso value, in the
        // order they appear in the WHERE clause.
        final String _sql = "SELECT * FROM sales WHERE lang=? AND iso=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
        // Watches the same sales table as the one-argument form, so any write to that table
        // recomputes this list too, even when the changed rows have a different lang or iso.
        return __db.getInvalidationTracker().createLiveData(new String[] {"sales"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (lang == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, lang);
                }
                // _argIndex is set to 2 for the second placeholder. Binding NULL for either value
                // makes its comparison unknown, so either null gives an empty list.
                _argIndex = 2;
                if (iso2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, iso2);
                }
                // SELECT * returns the table's columns in their declared order, yet each index is
                // still resolved by name, which keeps the reads correct even if that order
                // changes.
                final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso");
                final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                final int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
                final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                final int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                final int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                final int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                final int _columnIndexOfConsecutive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consecutive");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                final int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                final int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                final int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
                final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
                final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
                final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
                // Each recomputation builds a new list, so a list already delivered to an observer
                // is not changed later.
                final List<SalesBean> _result = new ArrayList<SalesBean>();
                // The row loop and the column reads are the same as in the one-argument form; only
                // the WHERE clause and its bindings differ.
                while (_stmt.step()) {
                    final SalesBean _item;
                    final String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    final String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    final String _tmpIso;
                    if (_stmt.isNull(_columnIndexOfIso)) {
                        _tmpIso = null;
                    } else {
                        _tmpIso = _stmt.getText(_columnIndexOfIso);
                    }
                    final String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    final String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    final Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice);
                    }
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
                    final String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
                    }
                    final String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    final String _tmpCancelFlag;
                    if (_stmt.isNull(_columnIndexOfCancelFlag)) {
                        _tmpCancelFlag = null;
                    } else {
                        _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
                    }
                    final String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    final String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    final String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    final String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    // Decoding happens once per row, so a converter failure on any row discards
                    // the whole result for that run.
                    final Attr _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // As elsewhere, 1 becomes true and 0 becomes false; a NULL flag skips this
                        // branch and leaves the property null.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPromotionFlag));
                    }
                    final Boolean _tmpPromotionFlag;
                    if (_tmp_3 == null) {
                        _tmpPromotionFlag = null;
                    } else {
                        _tmpPromotionFlag = _tmp_3 != 0;
                    }
                    final String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    final Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = _stmt.getDouble(_columnIndexOfDiscountPrice);
                    }
                    final String _tmpConsecutive;
                    if (_stmt.isNull(_columnIndexOfConsecutive)) {
                        _tmpConsecutive = null;
                    } else {
                        _tmpConsecutive = _stmt.getText(_columnIndexOfConsecutive);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    // deductionInfo is decoded per row exactly as in the other readers, so two
                    // rows with identical text produce two separate Deduction objects.
                    final Deduction _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    // Both cornerMark and actTags come back as Map<String, String>; which map
                    // object a null column yields is up to toMap.
                    final Map<String, String> _tmpCornerMark = __mapConverters.toMap(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    final Map<String, String> _tmpActTags = __mapConverters.toMap(_tmp_6);
                    final String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    final List<BillingInfos> _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    final List<IconInfos> _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfExtendValVos)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfExtendValVos);
                    }
                    final List<ExtendValVos> _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
                    final String _tmpStreamNo;
                    if (_stmt.isNull(_columnIndexOfStreamNo)) {
                        _tmpStreamNo = null;
                    } else {
                        _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
                    }
                    final String _tmpSection_id;
                    if (_stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSection_id = null;
                    } else {
                        _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
                    }
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfSensorsMap)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfSensorsMap);
                    }
                    final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
                    // The bean is built from the 34 values just read, in INSERT column order.
                    _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Closing in finally releases the statement after every computation, whether it
                // succeeds or fails.
                _stmt.close();
            }
        });
    }

    // Blocking form of the one-argument queryLiveData with the same SQL: it runs once on the
    // caller's thread and returns the list directly. The true and false arguments ask for a
    // read-only connection and no transaction, so it cannot run while a write holds the
    // connection, and it does not watch for later changes.
    @Override
    public List<SalesBean> query(@Nullable final String lang) {
        // Same filter as the live version: one lang, any iso, and goodsType equal to one of the
        // two codes.
        final String _sql = "SELECT * FROM sales WHERE lang=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null lang binds NULL and matches no row, so the method returns an empty list
                // rather than throwing.
                if (lang == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, lang);
                }
                // Column positions are resolved once before the loop; with 34 columns that is 34
                // lookups per call, however many rows are returned.
                final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso");
                final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                final int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
                final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                final int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                final int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                final int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                final int _columnIndexOfConsecutive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consecutive");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                final int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                final int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                final int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
                final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
                final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
                final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
                // The caller receives a new ArrayList that it may modify without affecting stored
                // data or later calls.
                final List<SalesBean> _result = new ArrayList<SalesBean>();
                // Every matching row is read in full, including all converter-decoded columns,
                // before the method returns.
                while (_stmt.step()) {
                    final SalesBean _item;
                    final String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    final String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    final String _tmpIso;
                    if (_stmt.isNull(_columnIndexOfIso)) {
                        _tmpIso = null;
                    } else {
                        _tmpIso = _stmt.getText(_columnIndexOfIso);
                    }
                    final String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    final String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    final Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice);
                    }
                    final String _tmp;
                    // A NULL mccList is passed to toList as null, and the resulting value is
                    // stored in the bean unchanged.
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
                    final String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
                    }
                    final String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    final String _tmpCancelFlag;
                    if (_stmt.isNull(_columnIndexOfCancelFlag)) {
                        _tmpCancelFlag = null;
                    } else {
                        _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
                    }
                    final String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    final String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    final String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    final String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    // Each row gets its own Attr decoded from its own text, so rows never share an
                    // Attr object created here.
                    final Attr _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // The flag is read as a long, narrowed to int and compared with zero; for
                        // example a stored 0 gives false.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPromotionFlag));
                    }
                    final Boolean _tmpPromotionFlag;
                    if (_tmp_3 == null) {
                        _tmpPromotionFlag = null;
                    } else {
                        _tmpPromotionFlag = _tmp_3 != 0;
                    }
                    final String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    final Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = _stmt.getDouble(_columnIndexOfDiscountPrice);
                    }
                    final String _tmpConsecutive;
                    if (_stmt.isNull(_columnIndexOfConsecutive)) {
                        _tmpConsecutive = null;
                    } else {
                        _tmpConsecutive = _stmt.getText(_columnIndexOfConsecutive);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    // If the deduction text cannot be parsed and the converter throws, the
                    // exception leaves performBlocking and the caller gets no list at all.
                    final Deduction _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    final Map<String, String> _tmpCornerMark = __mapConverters.toMap(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    final Map<String, String> _tmpActTags = __mapConverters.toMap(_tmp_6);
                    final String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    final List<BillingInfos> _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    final List<IconInfos> _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfExtendValVos)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfExtendValVos);
                    }
                    final List<ExtendValVos> _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
                    final String _tmpStreamNo;
                    if (_stmt.isNull(_columnIndexOfStreamNo)) {
                        _tmpStreamNo = null;
                    } else {
                        _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
                    }
                    final String _tmpSection_id;
                    if (_stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSection_id = null;
                    } else {
                        _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
                    }
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfSensorsMap)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfSensorsMap);
                    }
                    final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
                    // Arguments follow the INSERT column order, so goodsId is first and sensorsMap
                    // is last.
                    _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
                    _result.add(_item);
                }
                // An empty list means no row had this lang together with one of the two goodsType
                // codes.
                return _result;
            } finally {
                // The finally block closes the statement before performBlocking releases the
                // connection.
                _stmt.close();
            }
        });
    }

    // Blocking form of the two-argument queryLiveData: one lang, one iso, and only the DISC and
    // PKAG goods types, read once on a read-only connection.
    @Override
    public List<SalesBean> query(@Nullable final String lang, @Nullable final String iso2) {
        // iso2 is compared with the iso column; for lang "en" and iso2 "US" only rows storing
        // exactly those two values, with a matching goodsType, are returned.
        final String _sql = "SELECT * FROM sales WHERE lang=? AND iso=? AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (lang == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, lang);
                }
                // The second placeholder is iso; a null iso2 binds NULL and yields an empty list
                // even when lang matches rows.
                _argIndex = 2;
                if (iso2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, iso2);
                }
                // Lookup by name means a column renamed in the table but not here throws at this
                // point instead of returning beans with missing fields.
                final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso");
                final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                final int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
                final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                final int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                final int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                final int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                final int _columnIndexOfConsecutive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consecutive");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                final int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                final int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                final int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
                final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
                final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
                final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
                // A new list per call, so results from separate calls are independent objects.
                final List<SalesBean> _result = new ArrayList<SalesBean>();
                // Each pass decodes one row into a full bean; the loop ends when step reports that
                // no rows remain.
                while (_stmt.step()) {
                    final SalesBean _item;
                    final String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    final String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    final String _tmpIso;
                    if (_stmt.isNull(_columnIndexOfIso)) {
                        _tmpIso = null;
                    } else {
                        _tmpIso = _stmt.getText(_columnIndexOfIso);
                    }
                    final String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    final String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    final Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice);
                    }
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
                    final String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
                    }
                    final String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    final String _tmpCancelFlag;
                    if (_stmt.isNull(_columnIndexOfCancelFlag)) {
                        _tmpCancelFlag = null;
                    } else {
                        _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
                    }
                    final String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    final String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    final String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    final String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    // The Attr column is decoded the same way as in every other reader, so all
                    // five methods return comparable beans.
                    final Attr _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // The narrowing cast and zero test match the other readers, so a stored 1
                        // reads as true here too.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPromotionFlag));
                    }
                    final Boolean _tmpPromotionFlag;
                    if (_tmp_3 == null) {
                        _tmpPromotionFlag = null;
                    } else {
                        _tmpPromotionFlag = _tmp_3 != 0;
                    }
                    final String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    final Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = _stmt.getDouble(_columnIndexOfDiscountPrice);
                    }
                    final String _tmpConsecutive;
                    if (_stmt.isNull(_columnIndexOfConsecutive)) {
                        _tmpConsecutive = null;
                    } else {
                        _tmpConsecutive = _stmt.getText(_columnIndexOfConsecutive);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    // deductionInfo text is decoded per row; the Deduction ends up in the bean at
                    // the 25th constructor position.
                    final Deduction _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    final Map<String, String> _tmpCornerMark = __mapConverters.toMap(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    final Map<String, String> _tmpActTags = __mapConverters.toMap(_tmp_6);
                    final String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    final List<BillingInfos> _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    final List<IconInfos> _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfExtendValVos)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfExtendValVos);
                    }
                    final List<ExtendValVos> _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
                    final String _tmpStreamNo;
                    if (_stmt.isNull(_columnIndexOfStreamNo)) {
                        _tmpStreamNo = null;
                    } else {
                        _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
                    }
                    final String _tmpSection_id;
                    if (_stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSection_id = null;
                    } else {
                        _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
                    }
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfSensorsMap)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfSensorsMap);
                    }
                    final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
                    // The 34 values go to the constructor in INSERT column order.
                    _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
                    _result.add(_item);
                }
                // An empty list is returned when no row matches both values and one of the
                // goodsType codes.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Returns every row for one lang and iso pair whatever its goodsType, which makes it the only
    // reader that skips the goodsType filter; it is still filtered by both arguments, and a null
    // for either gives an empty list.
    @NonNull
    public List<SalesBean> queryAll(@Nullable final String lang, @Nullable final String iso2) {
        // Without the goodsType condition, a pair whose rows all have other types returns them
        // here while query(lang, iso2) returns nothing for the same pair.
        final String _sql = "SELECT * FROM sales WHERE lang=? AND iso=?";
        // Read-only and outside a transaction, like the other blocking readers.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (lang == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, lang);
                }
                // Binding follows the same order as the WHERE clause: lang in position 1, then
                // iso2 in position 2.
                _argIndex = 2;
                if (iso2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, iso2);
                }
                // Column positions are resolved by name before any row is read, as in the filtered
                // queries.
                final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso");
                final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                final int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
                final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                final int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                final int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                final int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                final int _columnIndexOfConsecutive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consecutive");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                final int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                final int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                final int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
                final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
                final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
                final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
                // A new list is created per call, so callers may change it freely.
                final List<SalesBean> _result = new ArrayList<SalesBean>();
                // Every row for the pair is decoded fully, including all seven converted columns.
                while (_stmt.step()) {
                    final SalesBean _item;
                    final String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    final String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    final String _tmpIso;
                    if (_stmt.isNull(_columnIndexOfIso)) {
                        _tmpIso = null;
                    } else {
                        _tmpIso = _stmt.getText(_columnIndexOfIso);
                    }
                    final String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    final String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    final Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice);
                    }
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
                    final String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
                    }
                    final String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    final String _tmpCancelFlag;
                    if (_stmt.isNull(_columnIndexOfCancelFlag)) {
                        _tmpCancelFlag = null;
                    } else {
                        _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
                    }
                    final String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    final String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    final String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    final String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    final Attr _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // The flag conversion matches the other readers: non-zero is true, zero is
                        // false and NULL stays null.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPromotionFlag));
                    }
                    final Boolean _tmpPromotionFlag;
                    if (_tmp_3 == null) {
                        _tmpPromotionFlag = null;
                    } else {
                        _tmpPromotionFlag = _tmp_3 != 0;
                    }
                    final String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    final Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = _stmt.getDouble(_columnIndexOfDiscountPrice);
                    }
                    final String _tmpConsecutive;
                    if (_stmt.isNull(_columnIndexOfConsecutive)) {
                        _tmpConsecutive = null;
                    } else {
                        _tmpConsecutive = _stmt.getText(_columnIndexOfConsecutive);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    final Deduction _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    final Map<String, String> _tmpCornerMark = __mapConverters.toMap(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    final Map<String, String> _tmpActTags = __mapConverters.toMap(_tmp_6);
                    final String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    final List<BillingInfos> _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    final List<IconInfos> _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfExtendValVos)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfExtendValVos);
                    }
                    final List<ExtendValVos> _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
                    final String _tmpStreamNo;
                    if (_stmt.isNull(_columnIndexOfStreamNo)) {
                        _tmpStreamNo = null;
                    } else {
                        _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
                    }
                    final String _tmpSection_id;
                    if (_stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSection_id = null;
                    } else {
                        _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
                    }
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfSensorsMap)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfSensorsMap);
                    }
                    final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
                    // The bean is built from all 34 values in INSERT column order.
                    _item = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
                    _result.add(_item);
                }
                // Empty when the pair has no stored rows at all.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Looks up one bean by goodsId within a language and returns null when nothing matches. The
    // parameters are taken as (goodsId, lang), the reverse of the placeholder order in the SQL,
    // and iso is not part of the filter.
    @Nullable
    public SalesBean query2(@Nullable final String goodsId, @Nullable final String lang) {
        // LIMIT 1 stops after the first match. With no ORDER BY, if several rows share the goodsId
        // and lang but differ in iso, which of them comes back is left to SQLite.
        final String _sql = "SELECT * FROM sales WHERE lang=? AND goodsId=? LIMIT 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // lang fills placeholder 1 and goodsId placeholder 2, as in the WHERE clause;
                // swapping the two bind calls would look up the goods id in the lang column.
                int _argIndex = 1;
                if (lang == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, lang);
                }
                _argIndex = 2;
                // A null goodsId binds NULL and matches nothing, so the method returns null.
                if (goodsId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, goodsId);
                }
                // All 34 indexes are still resolved even though at most one row is read, because
                // the full bean is rebuilt.
                final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso");
                final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
                final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                final int _columnIndexOfGoodsPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsPrice");
                final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
                final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
                final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
                final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
                final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
                final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
                final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
                final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
                final int _columnIndexOfPromotionFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionFlag");
                final int _columnIndexOfPromotionActivityCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionActivityCode");
                final int _columnIndexOfDiscountPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discountPrice");
                final int _columnIndexOfConsecutive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consecutive");
                final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
                final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
                final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
                final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
                final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
                final int _columnIndexOfVipAct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipAct");
                final int _columnIndexOfBillingInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingInfos");
                final int _columnIndexOfIconInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconInfos");
                final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
                final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
                final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
                final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
                // _result is assigned exactly once on each branch below, which lets it be final.
                final SalesBean _result;
                // step is called once instead of in a loop: true means a row is ready to read,
                // false means there was no match.
                if (_stmt.step()) {
                    final String _tmpGoodsId;
                    if (_stmt.isNull(_columnIndexOfGoodsId)) {
                        _tmpGoodsId = null;
                    } else {
                        _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
                    }
                    final String _tmpLang;
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null;
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang);
                    }
                    final String _tmpIso;
                    if (_stmt.isNull(_columnIndexOfIso)) {
                        _tmpIso = null;
                    } else {
                        _tmpIso = _stmt.getText(_columnIndexOfIso);
                    }
                    final String _tmpGoodsCode;
                    if (_stmt.isNull(_columnIndexOfGoodsCode)) {
                        _tmpGoodsCode = null;
                    } else {
                        _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
                    }
                    final String _tmpGoodsName;
                    if (_stmt.isNull(_columnIndexOfGoodsName)) {
                        _tmpGoodsName = null;
                    } else {
                        _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
                    }
                    final Double _tmpGoodsPrice;
                    if (_stmt.isNull(_columnIndexOfGoodsPrice)) {
                        _tmpGoodsPrice = null;
                    } else {
                        _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice);
                    }
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfMccList)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfMccList);
                    }
                    final List<String> _tmpMccList = __stringArrayConverters.toList(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIso2List)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
                    }
                    final List<String> _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
                    final String _tmpMccFlag;
                    if (_stmt.isNull(_columnIndexOfMccFlag)) {
                        _tmpMccFlag = null;
                    } else {
                        _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Double _tmpFlowByte;
                    if (_stmt.isNull(_columnIndexOfFlowByte)) {
                        _tmpFlowByte = null;
                    } else {
                        _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
                    }
                    final String _tmpPeriod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpPeriod = null;
                    } else {
                        _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
                    }
                    final String _tmpCancelFlag;
                    if (_stmt.isNull(_columnIndexOfCancelFlag)) {
                        _tmpCancelFlag = null;
                    } else {
                        _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
                    }
                    final String _tmpPeriodUnit;
                    if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
                        _tmpPeriodUnit = null;
                    } else {
                        _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
                    }
                    final String _tmpGoodsType;
                    if (_stmt.isNull(_columnIndexOfGoodsType)) {
                        _tmpGoodsType = null;
                    } else {
                        _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
                    }
                    final String _tmpCurrencyType;
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _tmpCurrencyType = null;
                    } else {
                        _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
                    }
                    final String _tmpCategoryCode;
                    if (_stmt.isNull(_columnIndexOfCategoryCode)) {
                        _tmpCategoryCode = null;
                    } else {
                        _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfAttrMap)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
                    }
                    // Attr decoding for the single row works as in the list readers; a parse
                    // failure throws out of the method instead of returning null.
                    final Attr _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfPromotionFlag)) {
                        _tmp_3 = null;
                    } else {
                        // A stored 1 becomes true and 0 becomes false, the same as in every other
                        // reader.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPromotionFlag));
                    }
                    final Boolean _tmpPromotionFlag;
                    if (_tmp_3 == null) {
                        _tmpPromotionFlag = null;
                    } else {
                        _tmpPromotionFlag = _tmp_3 != 0;
                    }
                    final String _tmpPromotionActivityCode;
                    if (_stmt.isNull(_columnIndexOfPromotionActivityCode)) {
                        _tmpPromotionActivityCode = null;
                    } else {
                        _tmpPromotionActivityCode = _stmt.getText(_columnIndexOfPromotionActivityCode);
                    }
                    final Double _tmpDiscountPrice;
                    if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
                        _tmpDiscountPrice = null;
                    } else {
                        _tmpDiscountPrice = _stmt.getDouble(_columnIndexOfDiscountPrice);
                    }
                    final String _tmpConsecutive;
                    if (_stmt.isNull(_columnIndexOfConsecutive)) {
                        _tmpConsecutive = null;
                    } else {
                        _tmpConsecutive = _stmt.getText(_columnIndexOfConsecutive);
                    }
                    final String _tmpTerminalType;
                    if (_stmt.isNull(_columnIndexOfTerminalType)) {
                        _tmpTerminalType = null;
                    } else {
                        _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
                    }
                    final String _tmpPayAgreeFlag;
                    if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
                        _tmpPayAgreeFlag = null;
                    } else {
                        _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfDeductionInfo);
                    }
                    final Deduction _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCornerMark)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCornerMark);
                    }
                    final Map<String, String> _tmpCornerMark = __mapConverters.toMap(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfActTags)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfActTags);
                    }
                    final Map<String, String> _tmpActTags = __mapConverters.toMap(_tmp_6);
                    final String _tmpVipAct;
                    if (_stmt.isNull(_columnIndexOfVipAct)) {
                        _tmpVipAct = null;
                    } else {
                        _tmpVipAct = _stmt.getText(_columnIndexOfVipAct);
                    }
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfBillingInfos)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfBillingInfos);
                    }
                    final List<BillingInfos> _tmpBillingInfos = __billingInfosConverters.stringToBillingInfos(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfIconInfos)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfIconInfos);
                    }
                    final List<IconInfos> _tmpIconInfos = __iconInfosConverters.stringToIconInfos(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfExtendValVos)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfExtendValVos);
                    }
                    final List<ExtendValVos> _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_9);
                    final String _tmpStreamNo;
                    if (_stmt.isNull(_columnIndexOfStreamNo)) {
                        _tmpStreamNo = null;
                    } else {
                        _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
                    }
                    final String _tmpSection_id;
                    if (_stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSection_id = null;
                    } else {
                        _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
                    }
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfSensorsMap)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfSensorsMap);
                    }
                    final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp_10);
                    // Builds the single bean from the 34 values in INSERT column order.
                    _result = new SalesBean(_tmpGoodsId,_tmpLang,_tmpIso,_tmpGoodsCode,_tmpGoodsName,_tmpGoodsPrice,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpFlowByte,_tmpPeriod,_tmpCancelFlag,_tmpPeriodUnit,_tmpGoodsType,_tmpCurrencyType,_tmpCategoryCode,_tmpAttrMap,_tmpPromotionFlag,_tmpPromotionActivityCode,_tmpDiscountPrice,_tmpConsecutive,_tmpTerminalType,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVipAct,_tmpBillingInfos,_tmpIconInfos,_tmpExtendValVos,_tmpStreamNo,_tmpSection_id,_tmpSensorsMap);
                } else {
                    // With no matching row the result is null, as the @Nullable return type
                    // declares, so callers must check before use.
                    _result = null;
                }
                return _result;
            } finally {
                // The statement is closed in finally on both the found and the not-found path.
                _stmt.close();
            }
        });
    }

    // Reports that no converter instances have to be supplied to the database from outside; the
    // seven converters used here are created by this class itself as fields.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
