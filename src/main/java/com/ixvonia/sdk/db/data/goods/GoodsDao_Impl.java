/*
 * Carries out every GoodsDao call through one RoomDatabase. The constructor builds an insert
 * adapter and a delete adapter once; insert and delete hand them a connection and the beans inside
 * DBUtil.performBlocking. update and updateItem run the bodies written in GoodsDao through
 * GoodsDao.DefaultImpls, so their calls to queryAll or queryAllItem, delete and insert come back
 * into this class while one write transaction is open. Each read binds its arguments, finds column
 * positions by name and rebuilds rows through the 36-argument GoodsBean constructor, passing text
 * columns through the converter fields; the three LiveData reads rerun when the invalidation
 * tracker reports a write to goods.
 */
package com.ixvonia.sdk.db.data.goods;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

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

import kotlin.Unit;

/**
 * Room data access for the Goods table (one row per relationId, lang and imei). Writes run in a
 * write transaction on the given database; reads map each column back by name into a GoodsBean.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodsDao_Impl implements GoodsDao {
  // Every method reaches the database through this instance: insert, delete, update, updateItem,
  // deleteAll, queryAll and queryAllItem pass it to DBUtil.performBlocking, and the three LiveData
  // reads take its invalidation tracker.
  private final RoomDatabase __db;

  // Holds the INSERT text and the bind step for one bean; insert gives it the whole list, and it
  // binds and runs the statement for each bean in list order.
  private final EntityInsertAdapter<GoodsBean> __insertAdapterOfGoodsBean;

  // Converters are created here rather than passed in, which is why getRequiredConverters returns
  // an empty list.
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  // Used by the insert bind for extendValVos at position 16 and by every read to rebuild that
  // field; a null result from extendValVosToString is stored as NULL.
  private final ExtendValVosConverters __extendValVosConverters = new ExtendValVosConverters();

  // Serves accumulatedFlowList at position 22: accumulatedFlowToString when writing,
  // stringToAccumulatedFlow when reading.
  private final AccumulatedFlowConverters __accumulatedFlowConverters = new AccumulatedFlowConverters();

  // Serves the attrMap column at position 28; on read, the result of stringToAttr goes to the
  // constructor's attr parameter, which sets attrMap.
  private final AttrConverters __attrConverters = new AttrConverters();

  // Serves deductionInfo at position 31, with deductionToString on write and stringToDeduction on
  // read.
  private final DeductionConverters __deductionConverters = new DeductionConverters();

  // One instance serves two columns, cornerMark at position 32 and actTags at 33, using
  // mapToString to write and toMap to read.
  private final MapConverters __mapConverters = new MapConverters();

  // Removes one row per bean by key; delete hands it the list, and a bean whose key matches no row
  // changes nothing.
  private final EntityDeleteOrUpdateAdapter<GoodsBean> __deleteAdapterOfGoodsBean;

  // Builds both adapters once per DAO; they hold only statement text and bind logic, so each write
  // binds fresh values from the beans passed in.
  public GoodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The statement uses INSERT OR ABORT: a bean whose relationId, lang and imei already exist as
    // a row is rejected with a constraint error instead of replacing it, and the error leaves
    // insert. That is why GoodsDao.update and updateItem delete the matching rows before
    // inserting.
    this.__insertAdapterOfGoodsBean = new EntityInsertAdapter<GoodsBean>() {
      @Override
      protected String createQuery() {
        // The 36 placeholders map by position to this column list, so bind must use the
        // same order.
        return "INSERT OR ABORT INTO `Goods` (`lang`,`orderId`,`relationId`,`customerId`,`customerName`,`goodsId`,`goodsName`,`unavailableType`,`status`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`effectiveTime`,`expiryTime`,`extendValVos`,`cancelFlag`,`price`,`activeDeadline`,`flowByte`,`surplusFlowbyte`,`accumulatedFlowList`,`period`,`periodUnit`,`topFlag`,`categoryCode`,`goodsType`,`attrMap`,`imei`,`payAgreeFlag`,`deductionInfo`,`cornerMark`,`actTags`,`vip`,`payIntegral`,`amountIntegral`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 36 for one bean in column order. Each nullable field takes the same
      // branch, null to bindNull and any other value to the typed bind, so absent values are
      // stored as SQL NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GoodsBean entity) {
        // Position 1 is lang, the value the constructor took as iso. lang, relationId, createTime
        // and imei are bound with no null branch because GoodsBean declares them non-null.
        statement.bindText(1, entity.getLang());
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOrderId());
        }
        // relationId at position 3, together with lang at 1 and imei at 29, forms the row key that
        // the delete adapter and queryGoods match on.
        statement.bindText(3, entity.getRelationId());
        if (entity.getCustomerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCustomerId());
        }
        // Each plain text field here repeats the null test with its own getter, called twice, once
        // to test and once to bind.
        if (entity.getCustomerName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCustomerName());
        }
        // goodsId, goodsName and unavailableType at positions 6, 7 and 8 are plain text with no
        // conversion.
        if (entity.getGoodsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGoodsId());
        }
        if (entity.getGoodsName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGoodsName());
        }
        if (entity.getUnavailableType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUnavailableType());
        }
        // status is stored as given. queryAvailableLiveData later accepts only IN_USING,
        // NOT_ACTIVATED and VALID, so any other value, another letter case, or NULL keeps the row
        // out of that list.
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStatus());
        }
        // mccList is turned into text by the string-array converter before binding. The null test
        // is on the converter's result, not on mccList, so NULL is stored whenever the converter
        // returns null.
        final String _tmp = __stringArrayConverters.toString(entity.getMccList());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp);
        }
        // iso2List goes through the same converter instance as mccList, and both columns are read
        // back through its toList.
        final String _tmp_1 = __stringArrayConverters.toString(entity.getIso2List());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_1);
        }
        // mccFlag is plain text at position 12, separate from the converted mccList at 10.
        if (entity.getMccFlag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getMccFlag());
        }
        // createTime is a non-null Long in GoodsBean, so it takes bindLong with no null branch; a
        // bean made by the no-argument constructor stores 0 here.
        statement.bindLong(13, entity.getCreateTime());
        if (entity.getEffectiveTime() == null) {
          statement.bindNull(14);
        } else {
          // effectiveTime is a nullable Long, unboxed only after the null test; expiryTime at
          // position 15 follows the same steps.
          statement.bindLong(14, entity.getEffectiveTime());
        }
        if (entity.getExpiryTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getExpiryTime());
        }
        // extendValVos is written as the text returned by extendValVosToString.
        final String _tmp_2 = __extendValVosConverters.extendValVosToString(entity.getExtendValVos());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_2);
        }
        // cancelFlag is stored as text, not as 1 or 0 like vip, since GoodsBean declares it a
        // String.
        if (entity.getCancelFlag() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCancelFlag());
        }
        // price is stored as a floating value through bindDouble; flowByte, surplusFlowbyte and
        // amountIntegral use the same pattern at positions 20, 21 and 36.
        if (entity.getPrice() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getPrice());
        }
        // activeDeadline is an Int widened to a long for binding; the reads narrow it back with an
        // int cast, which gives the same number for any value written here.
        if (entity.getActiveDeadline() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getActiveDeadline());
        }
        // flowByte and surplusFlowbyte are Doubles bound separately, so either can be NULL while
        // the other holds a value.
        if (entity.getFlowByte() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getFlowByte());
        }
        if (entity.getSurplusFlowbyte() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getSurplusFlowbyte());
        }
        // accumulatedFlowList is written as text from accumulatedFlowToString at position 22.
        final String _tmp_3 = __accumulatedFlowConverters.accumulatedFlowToString(entity.getAccumulatedFlowList());
        if (_tmp_3 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_3);
        }
        // period and periodUnit are plain text at positions 23 and 24.
        if (entity.getPeriod() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getPeriod());
        }
        if (entity.getPeriodUnit() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getPeriodUnit());
        }
        // Position 25 holds topFlag, which the constructor fills from its top parameter; reads
        // pass this column back in as top.
        if (entity.getTopFlag() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getTopFlag());
        }
        // categoryCode and goodsType are plain text at positions 26 and 27.
        if (entity.getCategoryCode() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getCategoryCode());
        }
        if (entity.getGoodsType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getGoodsType());
        }
        // The column is named attrMap, matching the property, while the constructor parameter is
        // attr.
        final String _tmp_4 = __attrConverters.attrToString(entity.getAttrMap());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_4);
        }
        // imei at position 29 is bound with no null test and is the third key column.
        statement.bindText(29, entity.getImei());
        // payAgreeFlag is stored as text at position 30, unlike the integer flags vip and
        // payIntegral.
        if (entity.getPayAgreeFlag() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getPayAgreeFlag());
        }
        // deductionInfo is written as text from deductionToString.
        final String _tmp_5 = __deductionConverters.deductionToString(entity.getDeductionInfo());
        if (_tmp_5 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_5);
        }
        // cornerMark and actTags, positions 32 and 33, both go through mapToString on the shared
        // map converter.
        final String _tmp_6 = __mapConverters.mapToString(entity.getCornerMark());
        if (_tmp_6 == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, _tmp_6);
        }
        // actTags is written from getActTags, the property the constructor set from acttags.
        final String _tmp_7 = __mapConverters.mapToString(entity.getActTags());
        if (_tmp_7 == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, _tmp_7);
        }
        // vip is stored as an integer: true binds 1, false binds 0 and null binds NULL. The reads
        // turn any nonzero value back into true.
        final Integer _tmp_8;
        if (entity.getVip() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getVip() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_8);
        }
        // payIntegral uses the same 1, 0 or NULL encoding as vip, at position 35.
        final Integer _tmp_9;
        if (entity.getPayIntegral() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.getPayIntegral() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, _tmp_9);
        }
        // amountIntegral takes position 36, the last of the 36 placeholders in createQuery.
        if (entity.getAmountIntegral() == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.getAmountIntegral());
        }
      }
    };
    // Binds only the key fields of each bean, so a bean whose other fields differ from the stored
    // row still deletes that row.
    this.__deleteAdapterOfGoodsBean = new EntityDeleteOrUpdateAdapter<GoodsBean>() {
      @Override
      protected String createQuery() {
        // Rows are matched by the whole primary key: relationId, lang and imei.
        return "DELETE FROM `Goods` WHERE `relationId` = ? AND `lang` = ? AND `imei` = ?";
      }

      // Positions 1, 2 and 3 must follow the WHERE clause order, relationId, lang, imei; all three
      // are non-null in GoodsBean and bound directly.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GoodsBean entity) {
        statement.bindText(1, entity.getRelationId());
        statement.bindText(2, entity.getLang());
        statement.bindText(3, entity.getImei());
      }
    };
  }

  // Inserts the whole list inside one write transaction and blocks the caller until it ends. A
  // constraint error on any bean throws out of the transaction, so beans inserted earlier in the
  // same call are not kept. An empty list inserts nothing.
  @Override
  public void insert(final List<GoodsBean> data) {
    // A null list throws NullPointerException before the database is touched, matching the
    // non-null parameter declared in GoodsDao.
    if (data == null) throw new NullPointerException();
    // Read-only false and transaction true: the statements for all beans commit together when the
    // block returns normally.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGoodsBean.insert(_connection, data);
      return null;
    });
  }

  // Deletes each bean's row by key inside one write transaction; the result of handleMultiple is
  // not used, so callers get no count back.
  @Override
  public void delete(final List<GoodsBean> data) {
    // Same null guard as insert.
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple binds and runs the DELETE for each bean in list order.
      __deleteAdapterOfGoodsBean.handleMultiple(_connection, data);
      return null;
    });
  }

  // The interface's default update runs inside this one write transaction, so its delete and
  // insert commit or roll back together.
  @Override
  public void update(final List<GoodsBean> data, final String lang, final String imei) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // GoodsDao.DefaultImpls.update runs the body written in GoodsDao with this object as the
      // DAO: queryAll reads the rows for lang and imei, delete removes them by key, and insert
      // adds data. Each of those calls enters DBUtil.performBlocking again on the same thread
      // while this transaction is open.
      GoodsDao.DefaultImpls.update(GoodsDao_Impl.this, data, lang, imei);
      // The block has to return a value; Unit.INSTANCE is what a Kotlin function returning nothing
      // yields.
      return Unit.INSTANCE;
    });
  }

  // updateItem runs in the same kind of write transaction as update, so removing the rows named by
  // relationIds and inserting data succeed or fail together.
  @Override
  public void updateItem(final List<GoodsBean> data, final String lang, final String imei,
      final List<String> relationIds) {
    // The write transaction is opened before any of the body's calls run.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The interface body calls queryAllItem with relationIds, then delete, then insert. With an
      // empty relationIds nothing is deleted and data is inserted as is.
      GoodsDao.DefaultImpls.updateItem(GoodsDao_Impl.this, data, lang, imei, relationIds);
      return Unit.INSTANCE;
    });
  }

  // Removes the rows of every lang and imei in one statement inside a write transaction.
  @Override
  public void deleteAll() {
    // The SQL takes no arguments, so nothing is bound before step.
    final String _sql = "DELETE FROM goods";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement is prepared on the connection handed to the block and closed in finally,
      // even when step throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; it returns no rows, so a single call is enough.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns LiveData that runs the query when it becomes active and again whenever the tracker
  // reports a write to goods; false means each run is not wrapped in a transaction.
  @Override
  public LiveData<List<GoodsBean>> queryAllLiveData(final String lang, final String imei) {
    // A null lang or imei binds NULL, and lang = NULL is never true in SQL, so such a call yields
    // an empty list rather than every row.
    final String _sql = "SELECT * FROM goods WHERE lang=? AND imei=?";
    // The table list names goods so the tracker knows which writes to react to; the lambda is what
    // each rerun executes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"goods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments are bound by 1-based position in SQL text order: lang at 1, imei at 2.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // _argIndex is set explicitly for each argument rather than counted up.
        _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Column positions are found by name once per run, before the first step, and reused for
        // every row; a column absent from the result throws here instead of reading the wrong
        // data.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfUnavailableType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unavailableType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfTopFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topFlag");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _columnIndexOfVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip");
        final int _columnIndexOfPayIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payIntegral");
        final int _columnIndexOfAmountIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountIntegral");
        // The list starts empty and stays empty when nothing matches, so observers get an empty
        // list, not null.
        final List<GoodsBean> _result = new ArrayList<GoodsBean>();
        // step moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final GoodsBean _item;
          final String _tmpLang;
          // lang is read with getText and no isNull test, matching the non-null bind on the write
          // side; relationId, createTime and imei are read the same way.
          _tmpLang = _stmt.getText(_columnIndexOfLang);
          final String _tmpOrderId;
          // Nullable columns are tested with isNull first, so a NULL becomes null in the bean
          // without going through getText.
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpRelationId;
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpUnavailableType;
          if (_stmt.isNull(_columnIndexOfUnavailableType)) {
            _tmpUnavailableType = null;
          } else {
            _tmpUnavailableType = _stmt.getText(_columnIndexOfUnavailableType);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          // List columns are read as text first, null for a NULL column, and then passed to the
          // converter, so what a NULL column becomes is up to StringArrayConverters.toList.
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // toList receives the raw text, or null for a NULL column.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final long _tmpCreateTime;
          // createTime comes back as a primitive long.
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final List<ExtendValVos> _tmpExtendValVos;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfExtendValVos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfExtendValVos);
          }
          _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
          final String _tmpCancelFlag;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmpCancelFlag = null;
          } else {
            _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            // activeDeadline is read as a long and cast to int; values written by bind came from
            // an Int, so they come back unchanged.
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_columnIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
          }
          final String _tmpTopFlag;
          if (_stmt.isNull(_columnIndexOfTopFlag)) {
            _tmpTopFlag = null;
          } else {
            _tmpTopFlag = _stmt.getText(_columnIndexOfTopFlag);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // attrMap text is rebuilt by stringToAttr and later given to the constructor as attr.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
          final String _tmpImei;
          _tmpImei = _stmt.getText(_columnIndexOfImei);
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfDeductionInfo);
          }
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCornerMark)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCornerMark);
          }
          _tmpCornerMark = __mapConverters.toMap(_tmp_6);
          final Map<String, String> _tmpActTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfActTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfActTags);
          }
          _tmpActTags = __mapConverters.toMap(_tmp_7);
          final Boolean _tmpVip;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfVip)) {
            _tmp_8 = null;
          } else {
            // The stored integer is read as a long and cast to int before the zero test.
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfVip));
          }
          // A stored 0 gives false, any other integer gives true, and NULL gives null; for example
          // 1, as written for true, reads back as true.
          _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpPayIntegral;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfPayIntegral)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfPayIntegral));
          }
          _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
          final Double _tmpAmountIntegral;
          if (_stmt.isNull(_columnIndexOfAmountIntegral)) {
            _tmpAmountIntegral = null;
          } else {
            _tmpAmountIntegral = _stmt.getDouble(_columnIndexOfAmountIntegral);
          }
          // Arguments follow the INSERT column order, so _tmpLang lands in iso, _tmpTopFlag in
          // top, _tmpAttrMap in attr and _tmpActTags in acttags.
          _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
          // Beans are added in the order step returns the rows.
          _result.add(_item);
        }
        // A new list is built on each run and becomes the LiveData's next value.
        return _result;
      } finally {
        // The statement is closed in finally, whether mapping finished or a read or converter
        // threw.
        _stmt.close();
      }
    });
  }

  // Same observation and mapping as queryAllLiveData, narrowed to rows whose status is IN_USING,
  // NOT_ACTIVATED or VALID.
  @Override
  public LiveData<List<GoodsBean>> queryAvailableLiveData(final String lang, final String imei) {
    // Status is compared with =, which is case-sensitive for text by default, so valid in lower
    // case does not match; a NULL status fails all three tests.
    final String _sql = "SELECT * FROM goods WHERE lang=? AND imei=? AND (goods.status='IN_USING' OR goods.status='NOT_ACTIVATED' OR  goods.status='VALID')";
    // The tracker watches the whole goods table, so a write to any row, even one for another lang
    // or imei, reruns this query and emits a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"goods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding mirrors queryAllLiveData: lang at 1 and imei at 2, with NULL for a null
        // argument, which then matches no row.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Columns are found by name rather than by an assumed order, so the table's column order
        // does not affect the mapping.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfUnavailableType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unavailableType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfTopFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topFlag");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _columnIndexOfVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip");
        final int _columnIndexOfPayIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payIntegral");
        final int _columnIndexOfAmountIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountIntegral");
        // Rows are gathered in the order SQLite returns them; the query has no ORDER BY, so no
        // order is promised.
        final List<GoodsBean> _result = new ArrayList<GoodsBean>();
        // Each step yields one row, which becomes one bean.
        while (_stmt.step()) {
          final GoodsBean _item;
          final String _tmpLang;
          _tmpLang = _stmt.getText(_columnIndexOfLang);
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpRelationId;
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpUnavailableType;
          if (_stmt.isNull(_columnIndexOfUnavailableType)) {
            _tmpUnavailableType = null;
          } else {
            _tmpUnavailableType = _stmt.getText(_columnIndexOfUnavailableType);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // mccList and iso2List both come back through __stringArrayConverters.toList.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          // createTime has no null test; GoodsBean declares it a non-null Long.
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final List<ExtendValVos> _tmpExtendValVos;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfExtendValVos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfExtendValVos);
          }
          // extendValVos text goes back through stringToExtendValVos; a NULL column passes null to
          // it.
          _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
          final String _tmpCancelFlag;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmpCancelFlag = null;
          } else {
            _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            // activeDeadline is read through getLong and narrowed to int.
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_columnIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          // accumulatedFlowList is rebuilt by stringToAccumulatedFlow from its text.
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
          }
          final String _tmpTopFlag;
          if (_stmt.isNull(_columnIndexOfTopFlag)) {
            _tmpTopFlag = null;
          } else {
            _tmpTopFlag = _stmt.getText(_columnIndexOfTopFlag);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // attrMap goes back through stringToAttr and into the constructor's attr.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
          final String _tmpImei;
          _tmpImei = _stmt.getText(_columnIndexOfImei);
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfDeductionInfo);
          }
          // deductionInfo is rebuilt by stringToDeduction and handed to the constructor as
          // returned.
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCornerMark)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCornerMark);
          }
          // cornerMark and actTags both pass through __mapConverters.toMap, the same instance that
          // wrote them.
          _tmpCornerMark = __mapConverters.toMap(_tmp_6);
          final Map<String, String> _tmpActTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfActTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfActTags);
          }
          // actTags is decoded separately from cornerMark even though both use the same converter.
          _tmpActTags = __mapConverters.toMap(_tmp_7);
          final Boolean _tmpVip;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfVip)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfVip));
          }
          // vip: NULL stays null, 0 is false, any other integer is true.
          _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpPayIntegral;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfPayIntegral)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfPayIntegral));
          }
          // payIntegral follows the vip rule: NULL stays null, 0 is false, other integers are
          // true.
          _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
          final Double _tmpAmountIntegral;
          if (_stmt.isNull(_columnIndexOfAmountIntegral)) {
            _tmpAmountIntegral = null;
          } else {
            _tmpAmountIntegral = _stmt.getDouble(_columnIndexOfAmountIntegral);
          }
          // Each row becomes a new GoodsBean built through the primary constructor.
          _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
          _result.add(_item);
        }
        // Each run builds new beans, so changing a bean from one emission alters neither the table
        // nor beans from other runs.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the rows for lang and imei on the calling thread; GoodsDao.update calls it to find the
  // rows it then deletes.
  @Override
  public List<GoodsBean> queryAll(final String lang, final String imei) {
    final String _sql = "SELECT * FROM goods WHERE lang=? AND imei=?";
    // Read-only true and transaction false: it blocks the caller but opens no transaction of its
    // own. Called from update, it runs while update's transaction is open on that thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null lang or imei binds NULL and gives an empty list.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Same by-name column lookup as the LiveData reads; getColumnIndexOrThrow throws if a
        // column is absent.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfUnavailableType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unavailableType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfTopFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topFlag");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _columnIndexOfVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip");
        final int _columnIndexOfPayIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payIntegral");
        final int _columnIndexOfAmountIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountIntegral");
        // The list is filled in row order and returned whole after the last row.
        final List<GoodsBean> _result = new ArrayList<GoodsBean>();
        while (_stmt.step()) {
          final GoodsBean _item;
          final String _tmpLang;
          _tmpLang = _stmt.getText(_columnIndexOfLang);
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpRelationId;
          // relationId, a key column, is read with no null test.
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpUnavailableType;
          if (_stmt.isNull(_columnIndexOfUnavailableType)) {
            _tmpUnavailableType = null;
          } else {
            _tmpUnavailableType = _stmt.getText(_columnIndexOfUnavailableType);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // The converters are instance fields, shared by every call on this DAO.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final long _tmpCreateTime;
          // createTime comes back through getLong; a bean stored from the no-argument constructor
          // reads back 0.
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final List<ExtendValVos> _tmpExtendValVos;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfExtendValVos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfExtendValVos);
          }
          _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
          final String _tmpCancelFlag;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmpCancelFlag = null;
          } else {
            _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_columnIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
          }
          final String _tmpTopFlag;
          if (_stmt.isNull(_columnIndexOfTopFlag)) {
            _tmpTopFlag = null;
          } else {
            _tmpTopFlag = _stmt.getText(_columnIndexOfTopFlag);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // attrMap decoding matches queryAllLiveData.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
          final String _tmpImei;
          _tmpImei = _stmt.getText(_columnIndexOfImei);
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfDeductionInfo);
          }
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCornerMark)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCornerMark);
          }
          _tmpCornerMark = __mapConverters.toMap(_tmp_6);
          final Map<String, String> _tmpActTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfActTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfActTags);
          }
          _tmpActTags = __mapConverters.toMap(_tmp_7);
          final Boolean _tmpVip;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfVip)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfVip));
          }
          // vip decoding matches the LiveData reads.
          _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpPayIntegral;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfPayIntegral)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfPayIntegral));
          }
          _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
          final Double _tmpAmountIntegral;
          if (_stmt.isNull(_columnIndexOfAmountIntegral)) {
            _tmpAmountIntegral = null;
          } else {
            _tmpAmountIntegral = _stmt.getDouble(_columnIndexOfAmountIntegral);
          }
          // The key fields of these beans come straight from the row, so passing the list to
          // delete, as update does, matches exactly these rows.
          _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
          _result.add(_item);
        }
        // An empty list means update has nothing to delete before inserting.
        return _result;
      } finally {
        // Closed in finally, as in the other reads.
        _stmt.close();
      }
    });
  }

  // The IN list gets one placeholder per relationId, so the statement text is built per call.
  @Override
  public List<GoodsBean> queryAllItem(final String lang, final String imei, final List<String> relationIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM goods WHERE lang=? AND imei=? AND relationId IN(");
    // With two relationIds the text ends in IN(?,?); with an empty list it ends in IN(), which
    // SQLite accepts as an empty set that matches no row.
    final int _inputSize = relationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Read-only and without its own transaction; called from updateItem it runs inside that
    // method's transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // lang and imei take positions 1 and 2 before the list values.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // relationIds start at position 3, after lang and imei, one position each in list order;
        // for a and b they bind at 3 and 4.
        _argIndex = 3;
        for (String _item : relationIds) {
          // A null element binds NULL, which never equals a relationId in the IN test.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          // _argIndex rises once per element, so the last element lands on position
          // relationIds.size + 2, the last placeholder.
          _argIndex++;
        }
        // Same column lookup as queryAll; the extra IN condition does not change the result
        // columns.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfUnavailableType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unavailableType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfTopFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topFlag");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _columnIndexOfVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip");
        final int _columnIndexOfPayIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payIntegral");
        final int _columnIndexOfAmountIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountIntegral");
        // Rows whose relationId is not in the list are filtered out by SQL, so the result may be
        // shorter than relationIds or empty.
        final List<GoodsBean> _result = new ArrayList<GoodsBean>();
        while (_stmt.step()) {
          final GoodsBean _item;
          final String _tmpLang;
          _tmpLang = _stmt.getText(_columnIndexOfLang);
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpRelationId;
          // relationId is read straight from the row, so each bean's relationId is one of the
          // requested ids.
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpUnavailableType;
          if (_stmt.isNull(_columnIndexOfUnavailableType)) {
            _tmpUnavailableType = null;
          } else {
            _tmpUnavailableType = _stmt.getText(_columnIndexOfUnavailableType);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // mccList decoding uses the same converter path as the other reads, so all four reads
          // rebuild beans the same way.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final List<ExtendValVos> _tmpExtendValVos;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfExtendValVos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfExtendValVos);
          }
          _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
          final String _tmpCancelFlag;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmpCancelFlag = null;
          } else {
            _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            // activeDeadline narrowing matches the other reads.
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_columnIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
          }
          final String _tmpTopFlag;
          if (_stmt.isNull(_columnIndexOfTopFlag)) {
            _tmpTopFlag = null;
          } else {
            _tmpTopFlag = _stmt.getText(_columnIndexOfTopFlag);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // attrMap goes through stringToAttr as in the other reads.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
          final String _tmpImei;
          _tmpImei = _stmt.getText(_columnIndexOfImei);
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfDeductionInfo);
          }
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCornerMark)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCornerMark);
          }
          _tmpCornerMark = __mapConverters.toMap(_tmp_6);
          final Map<String, String> _tmpActTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfActTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfActTags);
          }
          _tmpActTags = __mapConverters.toMap(_tmp_7);
          final Boolean _tmpVip;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfVip)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfVip));
          }
          // vip decoding matches the other reads.
          _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpPayIntegral;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfPayIntegral)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfPayIntegral));
          }
          _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
          final Double _tmpAmountIntegral;
          if (_stmt.isNull(_columnIndexOfAmountIntegral)) {
            _tmpAmountIntegral = null;
          } else {
            _tmpAmountIntegral = _stmt.getDouble(_columnIndexOfAmountIntegral);
          }
          // These beans go straight to delete in updateItem, which uses only their relationId,
          // lang and imei.
          _item = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
          _result.add(_item);
        }
        // The caller gets all matching rows at once; no LiveData is involved here.
        return _result;
      } finally {
        // Closed in finally, as in the other reads.
        _stmt.close();
      }
    });
  }

  // LiveData of the single row for this lang, relationId and imei; null while no row matches.
  @Override
  public LiveData<GoodsBean> queryGoods(final String lang, final String relationId,
      final String imei) {
    // All three key columns are compared, so at most one row can match when no argument is null; a
    // null argument binds NULL and matches none.
    final String _sql = "SELECT * FROM goods WHERE lang=? AND relationId = ? AND imei=?";
    // The LiveData reruns on any write to goods, so it can emit an equal bean again when other
    // rows change.
    return __db.getInvalidationTracker().createLiveData(new String[] {"goods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding order follows the SQL: lang at 1, relationId at 2, imei at 3.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 2;
        if (relationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relationId);
        }
        _argIndex = 3;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Column lookup is the same as in the list reads even though only one row is read.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfUnavailableType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unavailableType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfExtendValVos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extendValVos");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfFlowByte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flowByte");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfTopFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topFlag");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayAgreeFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payAgreeFlag");
        final int _columnIndexOfDeductionInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deductionInfo");
        final int _columnIndexOfCornerMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cornerMark");
        final int _columnIndexOfActTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTags");
        final int _columnIndexOfVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip");
        final int _columnIndexOfPayIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payIntegral");
        final int _columnIndexOfAmountIntegral = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountIntegral");
        // _result holds a single bean or null, not a list.
        final GoodsBean _result;
        // step is called once: only the first row is read, and false means no row matched.
        if (_stmt.step()) {
          final String _tmpLang;
          _tmpLang = _stmt.getText(_columnIndexOfLang);
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpRelationId;
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpUnavailableType;
          if (_stmt.isNull(_columnIndexOfUnavailableType)) {
            _tmpUnavailableType = null;
          } else {
            _tmpUnavailableType = _stmt.getText(_columnIndexOfUnavailableType);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // mccList is rebuilt the same way as in the list reads.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final long _tmpCreateTime;
          // createTime is read as a primitive long, as in the other reads.
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final List<ExtendValVos> _tmpExtendValVos;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfExtendValVos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfExtendValVos);
          }
          _tmpExtendValVos = __extendValVosConverters.stringToExtendValVos(_tmp_2);
          final String _tmpCancelFlag;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmpCancelFlag = null;
          } else {
            _tmpCancelFlag = _stmt.getText(_columnIndexOfCancelFlag);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            // activeDeadline gets the same int cast as in the list reads.
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final Double _tmpFlowByte;
          if (_stmt.isNull(_columnIndexOfFlowByte)) {
            _tmpFlowByte = null;
          } else {
            _tmpFlowByte = _stmt.getDouble(_columnIndexOfFlowByte);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _stmt.getText(_columnIndexOfPeriod);
          }
          final String _tmpPeriodUnit;
          if (_stmt.isNull(_columnIndexOfPeriodUnit)) {
            _tmpPeriodUnit = null;
          } else {
            _tmpPeriodUnit = _stmt.getText(_columnIndexOfPeriodUnit);
          }
          final String _tmpTopFlag;
          if (_stmt.isNull(_columnIndexOfTopFlag)) {
            _tmpTopFlag = null;
          } else {
            _tmpTopFlag = _stmt.getText(_columnIndexOfTopFlag);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // attrMap goes back through stringToAttr into the constructor's attr.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_4);
          final String _tmpImei;
          _tmpImei = _stmt.getText(_columnIndexOfImei);
          final String _tmpPayAgreeFlag;
          if (_stmt.isNull(_columnIndexOfPayAgreeFlag)) {
            _tmpPayAgreeFlag = null;
          } else {
            _tmpPayAgreeFlag = _stmt.getText(_columnIndexOfPayAgreeFlag);
          }
          final Deduction _tmpDeductionInfo;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfDeductionInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfDeductionInfo);
          }
          _tmpDeductionInfo = __deductionConverters.stringToDeduction(_tmp_5);
          final Map<String, String> _tmpCornerMark;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCornerMark)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCornerMark);
          }
          _tmpCornerMark = __mapConverters.toMap(_tmp_6);
          final Map<String, String> _tmpActTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfActTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfActTags);
          }
          _tmpActTags = __mapConverters.toMap(_tmp_7);
          final Boolean _tmpVip;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfVip)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfVip));
          }
          // vip is decoded with the same 0, nonzero and NULL rule as elsewhere.
          _tmpVip = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpPayIntegral;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfPayIntegral)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfPayIntegral));
          }
          _tmpPayIntegral = _tmp_9 == null ? null : _tmp_9 != 0;
          final Double _tmpAmountIntegral;
          if (_stmt.isNull(_columnIndexOfAmountIntegral)) {
            _tmpAmountIntegral = null;
          } else {
            _tmpAmountIntegral = _stmt.getDouble(_columnIndexOfAmountIntegral);
          }
          // The single bean is built through the same 36-argument constructor as in the list
          // reads.
          _result = new GoodsBean(_tmpLang,_tmpOrderId,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpUnavailableType,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpExtendValVos,_tmpCancelFlag,_tmpPrice,_tmpActiveDeadline,_tmpFlowByte,_tmpSurplusFlowbyte,_tmpAccumulatedFlowList,_tmpPeriod,_tmpPeriodUnit,_tmpTopFlag,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpImei,_tmpPayAgreeFlag,_tmpDeductionInfo,_tmpCornerMark,_tmpActTags,_tmpVip,_tmpPayIntegral,_tmpAmountIntegral);
        } else {
          // When the row is later deleted, for example by update, the next rerun emits null.
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally on both paths, row found or not.
        _stmt.close();
      }
    });
  }

  // Reports no converters for the database to supply; Collections.emptyList returns an immutable
  // empty list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
