/*
 * Maps UserBean objects to and from rows of the SQLite table user through Room. The constructor
 * builds three reusable statements against one database handle: an insert adapter and an update
 * adapter that bind the 21 bean properties in one fixed column order, and a shared statement that
 * deletes every row. Each write method wraps its statement in a transaction that commits only when
 * the statement returns without throwing. Reads select at most one row with LIMIT 1, either once
 * through query() or repeatedly through a LiveData that reruns the same row-to-bean conversion
 * whenever the table changes, so readers only ever see the first row returned.
 */
package com.ixvonia.ui.common.data.user;

import com.ixvonia.sdk.db.data.user.UserBean;
import com.ixvonia.sdk.db.data.user.UserDao;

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

import com.ixvonia.sdk.db.data.ListConverters;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Holds no user data itself; all state lives in the database. The adapters and the statement below
 * are final and built once per instance, then reused by every call made on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database whose transactions, statement pool and invalidation tracking every method goes
  // through; all adapters below are bound to this same instance.
  private final RoomDatabase __db;

  // Holds the compiled INSERT and binds one bean into it per call; only insert() uses it.
  private final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  // Converts custAttrValueList between its List of Map form and the single text column that stores
  // it; both write adapters and both readers share this one instance, so writing and reading use
  // the same conversion.
  private final ListConverters __listConverters = new ListConverters();

  // Holds the compiled UPDATE and binds one bean into it per call; only update() uses it.
  private final EntityDeletionOrUpdateAdapter<UserBean> __updateAdapterOfUserBean;

  // Pooled statement for clearing the table; each acquire() must be paired with release() so the
  // compiled statement can be reused by the next delete().
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only creates the statement objects; the SQL texts are handed to Room through createQuery()
  // when a statement is first compiled, so no database work happens here.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate value in a key column, fail
        // the statement and throw, leaving the table unchanged; insert() then rolls back rather
        // than overwriting the stored user. The 21 placeholders map one to one, in this order, to
        // the indices bound below.
        return "INSERT OR ABORT INTO `user` (`userId`,`accessToken`,`refreshToken`,`firstname`,`lastname`,`userCode`,`changImeiFlag`,`registerCountry`,`enterpriseRemark`,`orgCode`,`orgName`,`orgId`,`mvnoCode`,`mvnoName`,`mvnoId`,`imei`,`payType`,`isBindPhone`,`currencyType`,`accountType`,`custAttrValueList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices are 1-based and must follow the column list in createQuery exactly; a property
      // bound to the wrong index would silently land in another column. Each absent String becomes
      // SQL NULL, not an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefreshToken());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastname());
        }
        if (value.getUserCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserCode());
        }
        // A nullable Boolean is stored with three states: true as 1, false as 0 and null as SQL
        // NULL, so an unset flag stays distinct from false.
        final Integer _tmp;
        if (value.getChangImeiFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getChangImeiFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getRegisterCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegisterCountry());
        }
        if (value.getEnterpriseRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnterpriseRemark());
        }
        if (value.getOrgCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrgCode());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrgName());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrgId());
        }
        if (value.getMvnoCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMvnoCode());
        }
        if (value.getMvnoName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMvnoName());
        }
        if (value.getMvnoId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMvnoId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImei());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPayType());
        }
        final Integer _tmp_1;
        if (value.isBindPhone() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isBindPhone() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCurrencyType());
        }
        // accountType is bound with no null check, so a number is written for it on every insert.
        stmt.bindLong(20, value.getAccountType());
        // The list is flattened to text before binding; whether a null or empty list yields NULL
        // or some text is decided by listToString, and the branch below handles either outcome.
        final String _tmp_2 = __listConverters.listToString(value.getCustAttrValueList());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
      }
    };
    // Update adapter: the same 21 bindings as the insert, plus userId once more for the WHERE
    // clause.
    this.__updateAdapterOfUserBean = new EntityDeletionOrUpdateAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // The row is found by userId and every column is overwritten, userId included with the
        // same value, so a row's userId cannot be changed this way. A bean whose userId matches no
        // row updates nothing and raises no error; with a null userId, WHERE userId = NULL is
        // never true in SQL, so nothing is updated either.
        return "UPDATE OR ABORT `user` SET `userId` = ?,`accessToken` = ?,`refreshToken` = ?,`firstname` = ?,`lastname` = ?,`userCode` = ?,`changImeiFlag` = ?,`registerCountry` = ?,`enterpriseRemark` = ?,`orgCode` = ?,`orgName` = ?,`orgId` = ?,`mvnoCode` = ?,`mvnoName` = ?,`mvnoId` = ?,`imei` = ?,`payType` = ?,`isBindPhone` = ?,`currencyType` = ?,`accountType` = ?,`custAttrValueList` = ? WHERE `userId` = ?";
      }

      // Positions 1 to 21 repeat the insert binding so both statements store identical encodings;
      // a change to one must be mirrored in the other and in both readers.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefreshToken());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastname());
        }
        if (value.getUserCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserCode());
        }
        final Integer _tmp;
        if (value.getChangImeiFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getChangImeiFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getRegisterCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegisterCountry());
        }
        if (value.getEnterpriseRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnterpriseRemark());
        }
        if (value.getOrgCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrgCode());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrgName());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrgId());
        }
        if (value.getMvnoCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMvnoCode());
        }
        if (value.getMvnoName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMvnoName());
        }
        if (value.getMvnoId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMvnoId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImei());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPayType());
        }
        final Integer _tmp_1;
        if (value.isBindPhone() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isBindPhone() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCurrencyType());
        }
        // Written unconditionally here as in the insert, matching the reader that takes it with
        // getInt and no null check.
        stmt.bindLong(20, value.getAccountType());
        final String _tmp_2 = __listConverters.listToString(value.getCustAttrValueList());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        // Index 22 is the WHERE placeholder; it takes the bean's own userId, so the bean itself
        // names its target row.
        if (value.getUserId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserId());
        }
      }
    };
    // Shared statement reused by delete(); it has no placeholders, so nothing is bound between
    // acquire and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of user is removed, not only the one the queries return.
        String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Fails fast when called inside a suspending Room transaction instead of running this blocking
  // write within it. A constraint failure throws out of the adapter before
  // setTransactionSuccessful, so the finally ends the transaction without committing and the
  // exception reaches the caller.
  @Override
  public void insert(final UserBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without the success mark rolls back; ending after it commits.
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insert(). handle() runs the UPDATE and its count of affected rows
  // is ignored, so an update that matches no row still commits normally and the caller cannot
  // tell.
  @Override
  public void update(final UserBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside one transaction, so all statements it
  // issues commit together or, if any throws, are all rolled back. Transactions opened by DAO
  // methods it calls on this instance nest inside this one and only take effect when this outer
  // transaction commits.
  @Override
  public void updateWithDelete(final UserBean bean) {
    __db.beginTransaction();
    try {
      UserDao.DefaultImpls.updateWithDelete(this, bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the whole table. On an empty table executeUpdateDelete affects zero rows and the
  // transaction still commits.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Borrows the compiled DELETE from the shared pool; the outer finally returns it even when the
    // transaction throws, so a failed delete does not leave it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      // The transaction opens inside the try that releases the statement, so release happens even
      // if beginTransaction itself throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns a LiveData that runs the Callable below when it becomes active and again each time
  // Room marks the user table changed, for example after insert, update or delete here, delivering
  // the first row or null. The false flag means the query is not wrapped in a transaction.
  @Override
  public LiveData<UserBean> queryLiveData() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    // Zero bind arguments. The statement is acquired once and reused by every rerun of the
    // Callable, which is why it is released in finalize rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing only the table name user means writes to other tables never rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserBean>() {
      // Each run opens a fresh cursor and converts at most one row; the finally closes the cursor
      // whether conversion succeeds or throws, while the statement stays held for the next run.
      @Override
      public UserBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the read does not depend on the table's
          // column order; a column missing from the table throws here before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
          final int _cursorIndexOfChangImeiFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "changImeiFlag");
          final int _cursorIndexOfRegisterCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "registerCountry");
          final int _cursorIndexOfEnterpriseRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseRemark");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
          final int _cursorIndexOfMvnoName = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoName");
          final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
          final int _cursorIndexOfIsBindPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "isBindPhone");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfCustAttrValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "custAttrValueList");
          final UserBean _result;
          // moveToFirst is false on an empty table, giving a null result; otherwise only the first
          // row is converted, and LIMIT 1 keeps any others out of the cursor.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            final String _tmpUserCode;
            if (_cursor.isNull(_cursorIndexOfUserCode)) {
              _tmpUserCode = null;
            } else {
              _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
            }
            final Integer _tmpChangImeiFlag;
            if (_cursor.isNull(_cursorIndexOfChangImeiFlag)) {
              _tmpChangImeiFlag = null;
            } else {
              _tmpChangImeiFlag = _cursor.getInt(_cursorIndexOfChangImeiFlag);
            }
            final Boolean _tmpChangImeiFlag_1;
            if (_tmpChangImeiFlag == null) {
              _tmpChangImeiFlag_1 = null;
            } else {
              // Any nonzero stored value reads as true, not just 1: a stored 2 becomes true, 0
              // becomes false, and NULL stays null.
              _tmpChangImeiFlag_1 = _tmpChangImeiFlag != 0;
            }
            final String _tmpRegisterCountry;
            if (_cursor.isNull(_cursorIndexOfRegisterCountry)) {
              _tmpRegisterCountry = null;
            } else {
              _tmpRegisterCountry = _cursor.getString(_cursorIndexOfRegisterCountry);
            }
            final String _tmpEnterpriseRemark;
            if (_cursor.isNull(_cursorIndexOfEnterpriseRemark)) {
              _tmpEnterpriseRemark = null;
            } else {
              _tmpEnterpriseRemark = _cursor.getString(_cursorIndexOfEnterpriseRemark);
            }
            final String _tmpOrgCode;
            if (_cursor.isNull(_cursorIndexOfOrgCode)) {
              _tmpOrgCode = null;
            } else {
              _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            }
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpMvnoCode;
            if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
              _tmpMvnoCode = null;
            } else {
              _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
            }
            final String _tmpMvnoName;
            if (_cursor.isNull(_cursorIndexOfMvnoName)) {
              _tmpMvnoName = null;
            } else {
              _tmpMvnoName = _cursor.getString(_cursorIndexOfMvnoName);
            }
            final String _tmpMvnoId;
            if (_cursor.isNull(_cursorIndexOfMvnoId)) {
              _tmpMvnoId = null;
            } else {
              _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpPayType;
            if (_cursor.isNull(_cursorIndexOfPayType)) {
              _tmpPayType = null;
            } else {
              _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            }
            final Integer _tmpIsBindPhone;
            if (_cursor.isNull(_cursorIndexOfIsBindPhone)) {
              _tmpIsBindPhone = null;
            } else {
              _tmpIsBindPhone = _cursor.getInt(_cursorIndexOfIsBindPhone);
            }
            final Boolean _tmpIsBindPhone_1;
            if (_tmpIsBindPhone == null) {
              _tmpIsBindPhone_1 = null;
            } else {
              _tmpIsBindPhone_1 = _tmpIsBindPhone != 0;
            }
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final int _tmpAccountType;
            // Read without a null check, matching the write side that always binds a number.
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            final List<Map<String, String>> _tmpCustAttrValueList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustAttrValueList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustAttrValueList);
            }
            // The raw text, or null for a NULL column, goes through the same converter instance
            // used on write, so toList alone decides what a NULL column becomes.
            _tmpCustAttrValueList = __listConverters.toList(_tmp);
            // Arguments follow UserBean's constructor order, not column order; swapping two String
            // arguments would still compile but store values in the wrong properties.
            _result = new UserBean(_tmpUserId,_tmpAccessToken,_tmpRefreshToken,_tmpFirstname,_tmpLastname,_tmpUserCode,_tmpChangImeiFlag_1,_tmpRegisterCountry,_tmpEnterpriseRemark,_tmpOrgCode,_tmpOrgName,_tmpOrgId,_tmpMvnoCode,_tmpMvnoName,_tmpMvnoId,_tmpImei,_tmpPayType,_tmpIsBindPhone_1,_tmpCurrencyType,_tmpAccountType,_tmpCustAttrValueList);
          } else {
            // Empty table: observers receive null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage collected, which cannot
      // happen while the LiveData holding it is still referenced, so release timing follows
      // garbage collection, not observers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot read of the first row, or null when the table is empty. The conversion below
  // repeats the one in queryLiveData step for step, so any column or type change must be made in
  // both.
  @Override
  public UserBean query() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the writes: this blocking read is refused inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookups as in queryLiveData; a table lacking any of these 21 columns makes
          // every call throw before reading.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
          final int _cursorIndexOfChangImeiFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "changImeiFlag");
          final int _cursorIndexOfRegisterCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "registerCountry");
          final int _cursorIndexOfEnterpriseRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseRemark");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
          final int _cursorIndexOfMvnoName = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoName");
          final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
          final int _cursorIndexOfIsBindPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "isBindPhone");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfCustAttrValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "custAttrValueList");
          final UserBean _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            final String _tmpUserCode;
            if (_cursor.isNull(_cursorIndexOfUserCode)) {
              _tmpUserCode = null;
            } else {
              _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
            }
            final Integer _tmpChangImeiFlag;
            if (_cursor.isNull(_cursorIndexOfChangImeiFlag)) {
              _tmpChangImeiFlag = null;
            } else {
              _tmpChangImeiFlag = _cursor.getInt(_cursorIndexOfChangImeiFlag);
            }
            final Boolean _tmpChangImeiFlag_1;
            if (_tmpChangImeiFlag == null) {
              _tmpChangImeiFlag_1 = null;
            } else {
              // Same decoding as the LiveData path: nonzero is true, 0 is false, NULL stays null.
              _tmpChangImeiFlag_1 = _tmpChangImeiFlag != 0;
            }
            final String _tmpRegisterCountry;
            if (_cursor.isNull(_cursorIndexOfRegisterCountry)) {
              _tmpRegisterCountry = null;
            } else {
              _tmpRegisterCountry = _cursor.getString(_cursorIndexOfRegisterCountry);
            }
            final String _tmpEnterpriseRemark;
            if (_cursor.isNull(_cursorIndexOfEnterpriseRemark)) {
              _tmpEnterpriseRemark = null;
            } else {
              _tmpEnterpriseRemark = _cursor.getString(_cursorIndexOfEnterpriseRemark);
            }
            final String _tmpOrgCode;
            if (_cursor.isNull(_cursorIndexOfOrgCode)) {
              _tmpOrgCode = null;
            } else {
              _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            }
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpMvnoCode;
            if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
              _tmpMvnoCode = null;
            } else {
              _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
            }
            final String _tmpMvnoName;
            if (_cursor.isNull(_cursorIndexOfMvnoName)) {
              _tmpMvnoName = null;
            } else {
              _tmpMvnoName = _cursor.getString(_cursorIndexOfMvnoName);
            }
            final String _tmpMvnoId;
            if (_cursor.isNull(_cursorIndexOfMvnoId)) {
              _tmpMvnoId = null;
            } else {
              _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpPayType;
            if (_cursor.isNull(_cursorIndexOfPayType)) {
              _tmpPayType = null;
            } else {
              _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            }
            final Integer _tmpIsBindPhone;
            if (_cursor.isNull(_cursorIndexOfIsBindPhone)) {
              _tmpIsBindPhone = null;
            } else {
              _tmpIsBindPhone = _cursor.getInt(_cursorIndexOfIsBindPhone);
            }
            final Boolean _tmpIsBindPhone_1;
            if (_tmpIsBindPhone == null) {
              _tmpIsBindPhone_1 = null;
            } else {
              _tmpIsBindPhone_1 = _tmpIsBindPhone != 0;
            }
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            final List<Map<String, String>> _tmpCustAttrValueList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustAttrValueList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustAttrValueList);
            }
            // The shared converter turns the stored text back into the list, keeping reads
            // symmetric with what listToString wrote.
            _tmpCustAttrValueList = __listConverters.toList(_tmp);
            _result = new UserBean(_tmpUserId,_tmpAccessToken,_tmpRefreshToken,_tmpFirstname,_tmpLastname,_tmpUserCode,_tmpChangImeiFlag_1,_tmpRegisterCountry,_tmpEnterpriseRemark,_tmpOrgCode,_tmpOrgName,_tmpOrgId,_tmpMvnoCode,_tmpMvnoName,_tmpMvnoId,_tmpImei,_tmpPayType,_tmpIsBindPhone_1,_tmpCurrencyType,_tmpAccountType,_tmpCustAttrValueList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Here the statement serves a single read, so it goes back to the pool right after the
          // cursor closes, on success and on failure alike.
          _cursor.close();
          _statement.release();
        }
  }

  // Reports no converters that the database must supply; ListConverters is created directly in
  // this class's own field instead of being obtained from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
