/*
 * Stores one user record in the `user` SQLite table through Room and reads it back. The
 * constructor builds an insert statement and an update statement. Each has a bind routine that
 * writes a UserBean's 21 fields into positional parameters in the table's column order, and insert
 * and update run them inside blocking write transactions. The two readers, query and
 * queryLiveData, map a row to a bean the same way: they look up each column index by name, step
 * once, and rebuild a UserBean, or return null when the table is empty. Nullable Booleans are
 * stored as 0/1 integers, and the attribute list is stored as text through the shared
 * ListConverters instance.
 */
package com.ixvonia.sdk.db.data.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.ListConverters;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every method runs against; all connections and transactions come from it, either
  // through DBUtil or through its invalidation tracker.
  private final RoomDatabase __db;

  // INSERT adapter built once in the constructor and reused by every insert call.
  private final EntityInsertAdapter<UserBean> __insertAdapterOfUserBean;

  // UPDATE adapter keyed on userId, built once in the constructor and reused by every update call.
  private final EntityDeleteOrUpdateAdapter<UserBean> __updateAdapterOfUserBean;

  // One converter instance shared by both bind routines and both readers, so the text written for
  // custAttrValueList is parsed back by the same object that produced it.
  private final ListConverters __listConverters = new ListConverters();

  // Only stores the database and builds the two adapters; no SQL runs until a DAO method is
  // called.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each insert call binds the bean with the bind method below and executes this statement once
    // on the connection it is given.
    this.__insertAdapterOfUserBean = new EntityInsertAdapter<UserBean>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key, abort the statement and
        // raise an error instead of replacing the existing row. The 21 placeholders match the
        // column list one for one, so adding a column means editing the list, the placeholders and
        // bind together.
        return "INSERT OR ABORT INTO `user` (`userId`,`accessToken`,`refreshToken`,`firstname`,`lastname`,`userCode`,`changImeiFlag`,`registerCountry`,`enterpriseRemark`,`orgCode`,`orgName`,`orgId`,`mvnoCode`,`mvnoName`,`mvnoId`,`imei`,`payType`,`isBindPhone`,`currencyType`,`accountType`,`custAttrValueList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and follow the column list exactly: index 1 is userId, 20 is
      // accountType and 21 is custAttrValueList. A reordered bind would store values in the wrong
      // columns without any error.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final UserBean entity) {
        // Each nullable String is written as SQL NULL when absent, because bindText takes a
        // non-null value.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAccessToken());
        }
        if (entity.getRefreshToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRefreshToken());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastname());
        }
        if (entity.getUserCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUserCode());
        }
        // Nullable Boolean to integer: null stays NULL, true becomes 1 and false becomes 0, so the
        // three states survive a round trip.
        final Integer _tmp = entity.getChangImeiFlag() == null ? null : (entity.getChangImeiFlag() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getRegisterCountry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getRegisterCountry());
        }
        if (entity.getEnterpriseRemark() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEnterpriseRemark());
        }
        if (entity.getOrgCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getOrgCode());
        }
        if (entity.getOrgName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getOrgName());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getOrgId());
        }
        if (entity.getMvnoCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMvnoCode());
        }
        if (entity.getMvnoName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getMvnoName());
        }
        if (entity.getMvnoId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getMvnoId());
        }
        if (entity.getImei() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getImei());
        }
        if (entity.getPayType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getPayType());
        }
        // Same three-state mapping as changImeiFlag, applied to the isBindPhone column.
        final Integer _tmp_1 = entity.isBindPhone() == null ? null : (entity.isBindPhone() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_1);
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getCurrencyType());
        }
        // accountType is a primitive int, so it is always bound as a number and never as NULL; for
        // example 3 is stored as 3.
        statement.bindLong(20, entity.getAccountType());
        // The list is turned into text by ListConverters; if the converter returns null, the
        // column is stored as NULL.
        final String _tmp_2 = __listConverters.listToString(entity.getCustAttrValueList());
        if (_tmp_2 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_2);
        }
      }
    };
    // Each update call binds parameters 1 to 22 with the bind method below and runs this
    // statement. How many rows changed is not reported to the caller of update.
    this.__updateAdapterOfUserBean = new EntityDeleteOrUpdateAdapter<UserBean>() {
      @Override
      protected String createQuery() {
        // SET writes all 21 columns, including userId itself, and WHERE selects the row whose
        // userId equals parameter 22. A bean whose userId is not in the table changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `user` SET `userId` = ?,`accessToken` = ?,`refreshToken` = ?,`firstname` = ?,`lastname` = ?,`userCode` = ?,`changImeiFlag` = ?,`registerCountry` = ?,`enterpriseRemark` = ?,`orgCode` = ?,`orgName` = ?,`orgId` = ?,`mvnoCode` = ?,`mvnoName` = ?,`mvnoId` = ?,`imei` = ?,`payType` = ?,`isBindPhone` = ?,`currencyType` = ?,`accountType` = ?,`custAttrValueList` = ? WHERE `userId` = ?";
      }

      // Parameters 1 to 21 repeat the insert binding in the same order; only the extra WHERE
      // parameter at index 22 differs.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final UserBean entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAccessToken());
        }
        if (entity.getRefreshToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRefreshToken());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastname());
        }
        if (entity.getUserCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUserCode());
        }
        // Same three-state flag encoding as in the insert binding.
        final Integer _tmp = entity.getChangImeiFlag() == null ? null : (entity.getChangImeiFlag() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getRegisterCountry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getRegisterCountry());
        }
        if (entity.getEnterpriseRemark() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEnterpriseRemark());
        }
        if (entity.getOrgCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getOrgCode());
        }
        if (entity.getOrgName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getOrgName());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getOrgId());
        }
        if (entity.getMvnoCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMvnoCode());
        }
        if (entity.getMvnoName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getMvnoName());
        }
        if (entity.getMvnoId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getMvnoId());
        }
        if (entity.getImei() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getImei());
        }
        if (entity.getPayType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getPayType());
        }
        final Integer _tmp_1 = entity.isBindPhone() == null ? null : (entity.isBindPhone() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_1);
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getCurrencyType());
        }
        statement.bindLong(20, entity.getAccountType());
        final String _tmp_2 = __listConverters.listToString(entity.getCustAttrValueList());
        if (_tmp_2 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_2);
        }
        // The WHERE key comes from the same getUserId value as parameter 1, so this statement
        // cannot change a row's userId to a new value. A null userId binds NULL, and because
        // `userId = NULL` is never true in SQL, no row is updated in that case.
        if (entity.getUserId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getUserId());
        }
      }
    };
  }

  // Writes the bean as a new row. The flags false, true request a writable connection inside a
  // transaction, and the call blocks the calling thread until the transaction ends.
  @Override
  public void insert(final UserBean bean) {
    // A constraint failure raised by OR ABORT leaves this block as an exception, so the
    // transaction is rolled back and the error reaches the caller.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfUserBean.insert(_connection, bean);
      return null;
    });
  }

  // Overwrites the stored row that matches the bean's userId with every field of the bean, nulls
  // included, so a partly filled bean clears the columns it leaves null.
  @Override
  public void update(final UserBean bean) {
    // Runs as a writable transaction, like insert.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfUserBean.handle(_connection, bean);
      return null;
    });
  }

  // Runs the interface's default updateWithDelete logic inside one write transaction opened here,
  // blocking the calling thread until it finishes.
  @Override
  public void updateWithDelete(final UserBean bean) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passes this instance as the receiver, so any DAO calls made by the default logic reach the
      // methods of this class.
      UserDao.DefaultImpls.updateWithDelete(UserDao_Impl.this, bean);
      // The block's return value is discarded; Unit.INSTANCE only fills it.
      return Unit.INSTANCE;
    });
  }

  // Observable form of query. While the LiveData is active, Room's invalidation tracker reruns the
  // block below whenever the user table changes, and the LiveData emits the new bean, or null when
  // the table is empty.
  @Override
  public LiveData<UserBean> queryLiveData() {
    // LIMIT 1 reads at most one row. There is no ORDER BY, so if the table ever holds several
    // rows, the one returned is whichever SQLite yields first.
    final String _sql = "SELECT * FROM user LIMIT 1";
    // The table-name array lists what to watch; false means the recompute runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, (_connection) -> {
      // A new statement is prepared for every recompute and closed in the finally block.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name from the SELECT * result, so the table's physical
        // column order does not matter. A column missing from the table throws here, before any
        // row is read.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessToken");
        final int _columnIndexOfRefreshToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refreshToken");
        final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstname");
        final int _columnIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastname");
        final int _columnIndexOfUserCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userCode");
        final int _columnIndexOfChangImeiFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changImeiFlag");
        final int _columnIndexOfRegisterCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registerCountry");
        final int _columnIndexOfEnterpriseRemark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enterpriseRemark");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfOrgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgName");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfMvnoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoName");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfIsBindPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBindPhone");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfAccountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountType");
        final int _columnIndexOfCustAttrValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custAttrValueList");
        final UserBean _result;
        // step returns false on an empty table, which makes the result null rather than an error.
        if (_stmt.step()) {
          final String _tmpUserId;
          // Each nullable text column is checked with isNull first, so a NULL becomes a Java null
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpRefreshToken;
          if (_stmt.isNull(_columnIndexOfRefreshToken)) {
            _tmpRefreshToken = null;
          } else {
            _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken);
          }
          final String _tmpFirstname;
          if (_stmt.isNull(_columnIndexOfFirstname)) {
            _tmpFirstname = null;
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
          }
          final String _tmpLastname;
          if (_stmt.isNull(_columnIndexOfLastname)) {
            _tmpLastname = null;
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfLastname);
          }
          final String _tmpUserCode;
          if (_stmt.isNull(_columnIndexOfUserCode)) {
            _tmpUserCode = null;
          } else {
            _tmpUserCode = _stmt.getText(_columnIndexOfUserCode);
          }
          final Boolean _tmpChangImeiFlag;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfChangImeiFlag)) {
            _tmp = null;
          } else {
            // The stored long is narrowed to int before the zero test.
            _tmp = (int) (_stmt.getLong(_columnIndexOfChangImeiFlag));
          }
          // Any nonzero value reads as true: 2 gives true, 0 gives false and NULL gives null.
          _tmpChangImeiFlag = _tmp == null ? null : _tmp != 0;
          final String _tmpRegisterCountry;
          if (_stmt.isNull(_columnIndexOfRegisterCountry)) {
            _tmpRegisterCountry = null;
          } else {
            _tmpRegisterCountry = _stmt.getText(_columnIndexOfRegisterCountry);
          }
          final String _tmpEnterpriseRemark;
          if (_stmt.isNull(_columnIndexOfEnterpriseRemark)) {
            _tmpEnterpriseRemark = null;
          } else {
            _tmpEnterpriseRemark = _stmt.getText(_columnIndexOfEnterpriseRemark);
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpOrgName;
          if (_stmt.isNull(_columnIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _stmt.getText(_columnIndexOfOrgName);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpMvnoName;
          if (_stmt.isNull(_columnIndexOfMvnoName)) {
            _tmpMvnoName = null;
          } else {
            _tmpMvnoName = _stmt.getText(_columnIndexOfMvnoName);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType);
          }
          final Boolean _tmpIsBindPhone;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsBindPhone)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBindPhone));
          }
          _tmpIsBindPhone = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final int _tmpAccountType;
          // accountType is read without a NULL check and narrowed from long to int, which keeps
          // only the low 32 bits; a stored 4294967299 comes back as 3.
          _tmpAccountType = (int) (_stmt.getLong(_columnIndexOfAccountType));
          final String _tmpCustAttrValueList;
          if (_stmt.isNull(_columnIndexOfCustAttrValueList)) {
            _tmpCustAttrValueList = null;
          } else {
            _tmpCustAttrValueList = _stmt.getText(_columnIndexOfCustAttrValueList);
          }
          // The raw text, which may be null, goes through the same converter that wrote it,
          // rebuilding the list of string maps.
          final List<Map<String, String>> _tmpCustAttrValueList_1 = __listConverters.toList(_tmpCustAttrValueList);
          // Arguments follow the UserBean constructor order, which matches the column order used
          // by the insert.
          _result = new UserBean(_tmpUserId,_tmpAccessToken,_tmpRefreshToken,_tmpFirstname,_tmpLastname,_tmpUserCode,_tmpChangImeiFlag,_tmpRegisterCountry,_tmpEnterpriseRemark,_tmpOrgCode,_tmpOrgName,_tmpOrgId,_tmpMvnoCode,_tmpMvnoName,_tmpMvnoId,_tmpImei,_tmpPayType,_tmpIsBindPhone,_tmpCurrencyType,_tmpAccountType,_tmpCustAttrValueList_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a getter throws.
        _stmt.close();
      }
    });
  }

  // Synchronous form of queryLiveData with the same row mapping; it blocks the calling thread
  // until the read completes.
  @Override
  public UserBean query() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    // true, false requests a read-only connection without a transaction, which is enough for a
    // single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up again on every call; nothing is cached between queries.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessToken");
        final int _columnIndexOfRefreshToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refreshToken");
        final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstname");
        final int _columnIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastname");
        final int _columnIndexOfUserCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userCode");
        final int _columnIndexOfChangImeiFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changImeiFlag");
        final int _columnIndexOfRegisterCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registerCountry");
        final int _columnIndexOfEnterpriseRemark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enterpriseRemark");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfOrgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgName");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfMvnoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoName");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfIsBindPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBindPhone");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfAccountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountType");
        final int _columnIndexOfCustAttrValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custAttrValueList");
        final UserBean _result;
        // Same single-step read as queryLiveData: the result is null when no row exists.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpRefreshToken;
          if (_stmt.isNull(_columnIndexOfRefreshToken)) {
            _tmpRefreshToken = null;
          } else {
            _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken);
          }
          final String _tmpFirstname;
          if (_stmt.isNull(_columnIndexOfFirstname)) {
            _tmpFirstname = null;
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
          }
          final String _tmpLastname;
          if (_stmt.isNull(_columnIndexOfLastname)) {
            _tmpLastname = null;
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfLastname);
          }
          final String _tmpUserCode;
          if (_stmt.isNull(_columnIndexOfUserCode)) {
            _tmpUserCode = null;
          } else {
            _tmpUserCode = _stmt.getText(_columnIndexOfUserCode);
          }
          final Boolean _tmpChangImeiFlag;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfChangImeiFlag)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfChangImeiFlag));
          }
          _tmpChangImeiFlag = _tmp == null ? null : _tmp != 0;
          final String _tmpRegisterCountry;
          if (_stmt.isNull(_columnIndexOfRegisterCountry)) {
            _tmpRegisterCountry = null;
          } else {
            _tmpRegisterCountry = _stmt.getText(_columnIndexOfRegisterCountry);
          }
          final String _tmpEnterpriseRemark;
          if (_stmt.isNull(_columnIndexOfEnterpriseRemark)) {
            _tmpEnterpriseRemark = null;
          } else {
            _tmpEnterpriseRemark = _stmt.getText(_columnIndexOfEnterpriseRemark);
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpOrgName;
          if (_stmt.isNull(_columnIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _stmt.getText(_columnIndexOfOrgName);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpMvnoName;
          if (_stmt.isNull(_columnIndexOfMvnoName)) {
            _tmpMvnoName = null;
          } else {
            _tmpMvnoName = _stmt.getText(_columnIndexOfMvnoName);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType);
          }
          final Boolean _tmpIsBindPhone;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsBindPhone)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBindPhone));
          }
          _tmpIsBindPhone = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final int _tmpAccountType;
          // Same 32-bit narrowing as in queryLiveData.
          _tmpAccountType = (int) (_stmt.getLong(_columnIndexOfAccountType));
          final String _tmpCustAttrValueList;
          if (_stmt.isNull(_columnIndexOfCustAttrValueList)) {
            _tmpCustAttrValueList = null;
          } else {
            _tmpCustAttrValueList = _stmt.getText(_columnIndexOfCustAttrValueList);
          }
          // The column text is passed to the converter as it is; a NULL column reaches toList as
          // null.
          final List<Map<String, String>> _tmpCustAttrValueList_1 = __listConverters.toList(_tmpCustAttrValueList);
          _result = new UserBean(_tmpUserId,_tmpAccessToken,_tmpRefreshToken,_tmpFirstname,_tmpLastname,_tmpUserCode,_tmpChangImeiFlag,_tmpRegisterCountry,_tmpEnterpriseRemark,_tmpOrgCode,_tmpOrgName,_tmpOrgId,_tmpMvnoCode,_tmpMvnoName,_tmpMvnoId,_tmpImei,_tmpPayType,_tmpIsBindPhone,_tmpCurrencyType,_tmpAccountType,_tmpCustAttrValueList_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Released in finally, as in queryLiveData.
        _stmt.close();
      }
    });
  }

  // Removes the stored user. Afterwards query returns null, and an active LiveData from
  // queryLiveData emits null once the tracker reports the change.
  @Override
  public void delete() {
    // With no WHERE clause, every row in the table is deleted, not just the one the readers
    // return.
    final String _sql = "DELETE FROM user";
    // Runs in a write transaction, like insert and update.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so one step executes it fully and its return value is
        // not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no converters supplied by the database; ListConverters is instead
  // created directly in the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
