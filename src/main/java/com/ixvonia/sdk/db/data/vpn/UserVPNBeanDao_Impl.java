/*
 * Stores and reads UserVPNBean rows in the vpnBean SQLite table through Room. The constructor
 * builds two reusable adapters: an insert adapter that binds all 24 columns in a fixed order, and
 * a delete adapter keyed on imei plus relationId. insert, delete and update each run blocking
 * inside a write transaction on the shared RoomDatabase. queryAll and queryLiveData read rows back
 * column by column into new UserVPNBean objects. The two list columns and the goodAttrs column go
 * through the converter fields as text in both directions, and cancelFlag is kept as an integer
 * 0/1.
 */
package com.ixvonia.sdk.db.data.vpn;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.GoodAttrs;
import com.ixvonia.sdk.db.data.GoodsAttrsConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Silences unchecked-conversion warnings for the generic adapter and list code in this class.
 */
@SuppressWarnings({"unchecked"})
public final class UserVPNBeanDao_Impl implements UserVPNBeanDao {
  // Turns the mccList and iso2List values into text on write and back into lists on read; the same
  // instance serves both directions, so the stored format stays consistent.
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  // Turns GoodAttrs into text for the goodAttrs column and parses it back on read.
  private final GoodsAttrsConverters __goodsAttrsConverters = new GoodsAttrsConverters();

  // Database that supplies connections for every query here and the invalidation tracker that
  // drives queryLiveData.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call.
  private final EntityInsertAdapter<UserVPNBean> __insertAdapterOfUserVPNBean;

  // Built once in the constructor and reused by every delete call.
  private final EntityDeleteOrUpdateAdapter<UserVPNBean> __deleteAdapterOfUserVPNBean;

  // Keeps the database and prepares both adapters up front, so no call has to rebuild query text
  // or binding logic.
  public UserVPNBeanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserVPNBean = new EntityInsertAdapter<UserVPNBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a row that breaks a unique or key constraint throw instead of being
        // replaced or skipped. The 24 placeholders map by position to bind indices 1 to 24 below
        // and to the column names read in the queries, so adding a column means changing all three
        // together.
        return "INSERT OR ABORT INTO `vpnBean` (`imei`,`relationId`,`customerId`,`customerName`,`goodsId`,`goodsName`,`goodsCode`,`status`,`createTime`,`mccFlag`,`mccList`,`iso2List`,`effectiveTime`,`expiryTime`,`period`,`periodUnit`,`goodsType`,`categoryCode`,`orderId`,`terminalType`,`cancelFlag`,`activeDeadline`,`customerType`,`goodAttrs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity's fields to the prepared insert; SQLite indices are 1-based, and each
      // null getter becomes SQL NULL rather than a default value.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final UserVPNBean entity) {
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getImei());
        }
        if (entity.getRelationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getRelationId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCustomerId());
        }
        if (entity.getCustomerName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCustomerName());
        }
        if (entity.getGoodsId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getGoodsId());
        }
        if (entity.getGoodsName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGoodsName());
        }
        if (entity.getGoodsCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGoodsCode());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStatus());
        }
        // Timestamps and other numeric fields are stored as SQLite integers through bindLong.
        if (entity.getCreateTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreateTime());
        }
        if (entity.getMccFlag() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMccFlag());
        }
        // A list is written as the converter's text form; if the converter returns null, the
        // column is stored as NULL.
        final String _tmp = __stringArrayConverters.toString(entity.getMccList());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp);
        }
        final String _tmp_1 = __stringArrayConverters.toString(entity.getIso2List());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
        if (entity.getEffectiveTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getEffectiveTime());
        }
        if (entity.getExpiryTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getExpiryTime());
        }
        if (entity.getPeriod() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getPeriod());
        }
        if (entity.getPeriodUnit() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPeriodUnit());
        }
        if (entity.getGoodsType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getGoodsType());
        }
        if (entity.getCategoryCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getCategoryCode());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getOrderId());
        }
        if (entity.getTerminalType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getTerminalType());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL.
        final Integer _tmp_2 = entity.getCancelFlag() == null ? null : (entity.getCancelFlag() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_2);
        }
        // activeDeadline is written as a long but read back as an int in the queries below.
        if (entity.getActiveDeadline() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getActiveDeadline());
        }
        if (entity.getCustomerType() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCustomerType());
        }
        // goodAttrs is saved as the converter's text form, or NULL if the converter gives null.
        final String _tmp_3 = __goodsAttrsConverters.goodsAttrsToString(entity.getGoodAttrs());
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_3);
        }
      }
    };
    // Delete adapter that removes one row for each entity passed in.
    this.__deleteAdapterOfUserVPNBean = new EntityDeleteOrUpdateAdapter<UserVPNBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Both key parts must match. Because "= NULL" is never true in SQL, an entity whose imei
        // or relationId is null deletes nothing.
        return "DELETE FROM `vpnBean` WHERE `imei` = ? AND `relationId` = ?";
      }

      // Binds only the two key fields, in the same order as the WHERE placeholders; all other
      // fields of the entity are ignored.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final UserVPNBean entity) {
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getImei());
        }
        if (entity.getRelationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getRelationId());
        }
      }
    };
  }

  // Inserts the whole list inside a single write transaction. If one row aborts on a constraint,
  // the exception leaves the block, so the transaction is not committed and rows from earlier in
  // the same call are not kept either.
  @Override
  public void insert(final List<UserVPNBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter loops over the list, rebinding and running the prepared insert for each
      // entity.
      __insertAdapterOfUserVPNBean.insert(_connection, data);
      return null;
    });
  }

  // Deletes every entity in the list within one write transaction; an entity with no matching row
  // is simply passed over, without an error.
  @Override
  public void delete(final List<UserVPNBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the prepared delete once for each entity, binding that entity's imei
      // and relationId.
      __deleteAdapterOfUserVPNBean.handleMultiple(_connection, data);
      return null;
    });
  }

  // Runs the interface's default update body with this DAO as its receiver, inside one blocking
  // write transaction opened here, so its work commits or fails as a unit.
  @Override
  public void update(final String imei, final List<UserVPNBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      UserVPNBeanDao.DefaultImpls.update(UserVPNBeanDao_Impl.this, imei, data);
      // This lambda returns Unit.INSTANCE because the default body returns Kotlin Unit; the other
      // write methods return null, as they give back no value.
      return Unit.INSTANCE;
    });
  }

  // Returns LiveData that runs the query again whenever a write touches vpnBean, giving rows for
  // one imei with the latest expiryTime first. Under SQLite ordering, rows with a NULL expiryTime
  // come last in DESC order.
  @Override
  @NonNull
  public LiveData<List<UserVPNBean>> queryLiveData(final String imei) {
    // A null imei binds NULL, and "imei = NULL" matches no row, so observers then get an empty
    // list.
    final String _sql = "SELECT * FROM vpnBean WHERE imei=? order by expiryTime DESC";
    // The table array decides which writes trigger a re-query. The false flag runs the query
    // without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vpnBean"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if a column is missing, so a schema mismatch fails at once instead of reading the
        // wrong field.
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfCustomerType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerType");
        final int _columnIndexOfGoodAttrs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodAttrs");
        // Holds the mapped rows; it is empty, not null, when nothing matches.
        final List<UserVPNBean> _result = new ArrayList<UserVPNBean>();
        // Each step moves to the next row and returns false once the rows run out.
        while (_stmt.step()) {
          final UserVPNBean _item;
          final String _tmpImei;
          // Every column is checked with isNull first, so a SQL NULL maps to a Java null instead
          // of an empty string or zero.
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpRelationId;
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          }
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
          final String _tmpGoodsCode;
          if (_stmt.isNull(_columnIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // Stored text, or null, goes back through the same converter used on write, so what a
          // NULL column becomes is up to the converter.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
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
          final Integer _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            // The integer column is read as a long and narrowed to int to fit the Integer field. A
            // stored 12 reads back as 12, and under Java narrowing only the low 32 bits of a
            // larger value are kept.
            _tmpPeriod = (int) (_stmt.getLong(_columnIndexOfPeriod));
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
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final Boolean _tmpCancelFlag;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCancelFlag));
          }
          // Any nonzero integer reads as true: 1 gives true, 0 gives false, 2 gives true, and NULL
          // gives null. This mirrors the 1/0 encoding used on insert.
          _tmpCancelFlag = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            // Written with bindLong but narrowed to int here, the same way period is.
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final String _tmpCustomerType;
          if (_stmt.isNull(_columnIndexOfCustomerType)) {
            _tmpCustomerType = null;
          } else {
            _tmpCustomerType = _stmt.getText(_columnIndexOfCustomerType);
          }
          final GoodAttrs _tmpGoodAttrs;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfGoodAttrs)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfGoodAttrs);
          }
          // The text is parsed back into GoodAttrs with the converter that produced it on insert.
          _tmpGoodAttrs = __goodsAttrsConverters.stringToGoodsAttrs(_tmp_3);
          // The arguments are positional and must follow the order of the UserVPNBean constructor
          // parameters; swapping two same-typed ones, such as two Strings, would still compile but
          // put values in the wrong fields.
          _item = new UserVPNBean(_tmpImei,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpGoodsCode,_tmpStatus,_tmpCreateTime,_tmpMccFlag,_tmpMccList,_tmpIso2List,_tmpEffectiveTime,_tmpExpiryTime,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCategoryCode,_tmpOrderId,_tmpTerminalType,_tmpCancelFlag,_tmpActiveDeadline,_tmpCustomerType,_tmpGoodAttrs);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the statement even if binding or mapping throws, so the connection does not keep
        // an open statement.
        _stmt.close();
      }
    });
  }

  // Blocking read of every row for one imei, with no ORDER BY, so the row order is whatever SQLite
  // returns. It must be called off any thread where blocking is not allowed.
  @Override
  @NonNull
  public List<UserVPNBean> queryAll(final String imei) {
    // As in queryLiveData, a null imei binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM vpnBean WHERE imei=?";
    // The true, false flags ask for a read-only connection with no transaction; the list is built
    // and returned on the calling thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // The same name-to-index lookup as in queryLiveData, which throws if the table lacks a
        // column.
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
        final int _columnIndexOfPeriodUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodUnit");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfCancelFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelFlag");
        final int _columnIndexOfActiveDeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeDeadline");
        final int _columnIndexOfCustomerType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerType");
        final int _columnIndexOfGoodAttrs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodAttrs");
        // The list is empty, never null, when no rows match.
        final List<UserVPNBean> _result = new ArrayList<UserVPNBean>();
        while (_stmt.step()) {
          final UserVPNBean _item;
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpRelationId;
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          }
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
          final String _tmpGoodsCode;
          if (_stmt.isNull(_columnIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // The stored text for mccList is turned back into a list by the converter; iso2List
          // below is handled the same way.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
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
          final Integer _tmpPeriod;
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = (int) (_stmt.getLong(_columnIndexOfPeriod));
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
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final Boolean _tmpCancelFlag;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfCancelFlag)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCancelFlag));
          }
          // The same integer-to-Boolean rule as on the LiveData path: nonzero gives true, zero
          // gives false, NULL gives null.
          _tmpCancelFlag = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmpActiveDeadline;
          if (_stmt.isNull(_columnIndexOfActiveDeadline)) {
            _tmpActiveDeadline = null;
          } else {
            // Narrowed to int, so the value read back always fits the Integer field.
            _tmpActiveDeadline = (int) (_stmt.getLong(_columnIndexOfActiveDeadline));
          }
          final String _tmpCustomerType;
          if (_stmt.isNull(_columnIndexOfCustomerType)) {
            _tmpCustomerType = null;
          } else {
            _tmpCustomerType = _stmt.getText(_columnIndexOfCustomerType);
          }
          final GoodAttrs _tmpGoodAttrs;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfGoodAttrs)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfGoodAttrs);
          }
          // The goodAttrs text is parsed back through the converter that wrote it.
          _tmpGoodAttrs = __goodsAttrsConverters.stringToGoodsAttrs(_tmp_3);
          // The row is built in the same positional order as on the LiveData path, so any change
          // to the constructor must be made in both places.
          _item = new UserVPNBean(_tmpImei,_tmpRelationId,_tmpCustomerId,_tmpCustomerName,_tmpGoodsId,_tmpGoodsName,_tmpGoodsCode,_tmpStatus,_tmpCreateTime,_tmpMccFlag,_tmpMccList,_tmpIso2List,_tmpEffectiveTime,_tmpExpiryTime,_tmpPeriod,_tmpPeriodUnit,_tmpGoodsType,_tmpCategoryCode,_tmpOrderId,_tmpTerminalType,_tmpCancelFlag,_tmpActiveDeadline,_tmpCustomerType,_tmpGoodAttrs);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs on both success and failure, freeing the prepared statement before the connection
        // is handed back.
        _stmt.close();
      }
    });
  }

  // Returns an empty list, since this class creates both converters itself and needs none passed
  // in from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
