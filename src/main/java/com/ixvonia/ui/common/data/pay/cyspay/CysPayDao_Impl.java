/*
 * Stores and reads records of eleven text fields (user id, name, address, phone and email) in the
 * `CysPayParams` table through Room's RoomDatabase. The constructor prepares an insert adapter, an
 * update adapter keyed on userId and a delete-all statement, and the write methods run them inside
 * begin/setSuccessful/end transactions, so a throw rolls the write back. queryLiveData, query and
 * queryById read at most one row and map its columns, by name, into the CysPayBean constructor, or
 * yield null when nothing matches. updateWithDelete hands this DAO to the interface's default body
 * inside a single transaction.
 */
package com.ixvonia.ui.common.data.pay.cyspay;

import com.ixvonia.sdk.db.data.pay.cyspay.CysPayBean;
import com.ixvonia.sdk.db.data.pay.cyspay.CysPayDao;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CysPayDao_Impl implements CysPayDao {
  // Database that owns every statement, cursor and transaction below; the adapters and the delete
  // statement are bound to it in the constructor.
  private final RoomDatabase __db;

  // Holds the compiled INSERT for one bean; its query text and bind order must stay in step with
  // each other.
  private final EntityInsertionAdapter<CysPayBean> __insertionAdapterOfCysPayBean;

  // Holds the compiled UPDATE that rewrites every column of the row whose userId equals the bean's
  // userId.
  private final EntityDeletionOrUpdateAdapter<CysPayBean> __updateAdapterOfCysPayBean;

  // Cached DELETE statement, acquired and released around each delete call so the compiled form is
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the adapter objects; each one compiles its SQL later, when first acquired.
  public CysPayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCysPayBean = new EntityInsertionAdapter<CysPayBean>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes placeholder positions 1 to 11, so adding or reordering a column
        // means changing this text and every index in bind together. OR ABORT makes a key clash,
        // such as a second row with the same userId, fail the statement and throw instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `CysPayParams` (`userId`,`addressCountry`,`forename`,`surname`,`addressLine`,`addressCity`,`addressPostalCode`,`phoneNum`,`email`,`addressState`,`provinceName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CysPayBean value) {
        // Each field is checked for null first because bindString does not accept null; a null
        // getter stores SQL NULL in that column.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAddressCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressCountry());
        }
        if (value.getForename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getForename());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurname());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressLine());
        }
        if (value.getAddressCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddressCity());
        }
        if (value.getAddressPostalCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressPostalCode());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNum());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getAddressState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddressState());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProvinceName());
        }
      }
    };
    this.__updateAdapterOfCysPayBean = new EntityDeletionOrUpdateAdapter<CysPayBean>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: 1 to 11 are the new values in insert order and 12 is the row to
        // match. Because both userId values come from the same bean, this can rewrite every other
        // column but never move a row to a new userId.
        return "UPDATE OR ABORT `CysPayParams` SET `userId` = ?,`addressCountry` = ?,`forename` = ?,`surname` = ?,`addressLine` = ?,`addressCity` = ?,`addressPostalCode` = ?,`phoneNum` = ?,`email` = ?,`addressState` = ?,`provinceName` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CysPayBean value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAddressCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressCountry());
        }
        if (value.getForename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getForename());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurname());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressLine());
        }
        if (value.getAddressCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddressCity());
        }
        if (value.getAddressPostalCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressPostalCode());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNum());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getAddressState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddressState());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProvinceName());
        }
        // The WHERE value is the bean's own userId. If it is null, `userId = NULL` is never true
        // in SQL, so no row changes and no error is raised.
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    // Shared statement so repeated deletes reuse one compiled program.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table is removed, not only the current user's.
        final String _query = "DELETE FROM CysPayParams";
        return _query;
      }
    };
  }

  // Writes one row inside a transaction; if the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back.
  @Override
  public void insert(final CysPayBean bean) {
    // Throws if called from inside one of Room's coroutine-based transactions, where blocking work
    // on this path is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCysPayBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row matching bean.userId in one transaction.
  @Override
  public void update(final CysPayBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so a bean with no
      // matching userId silently changes nothing.
      __updateAdapterOfCysPayBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body in one transaction, passing this DAO. Any calls that body
  // makes on the DAO nest their own begin/end inside this one, so an exception at any step rolls
  // back every step together. Unlike the other writers, it makes no assertNotSuspendingTransaction
  // check.
  @Override
  public void updateWithDelete(final CysPayBean bean) {
    __db.beginTransaction();
    try {
      CysPayDao.DefaultImpls.updateWithDelete(this, bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in a transaction; the count of deleted rows is not returned.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and given back only after
    // endTransaction, in finally, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns an observable that re-runs the single-row read in the background each time
  // `CysPayParams` is invalidated while the LiveData is observed. It emits null when the table is
  // empty, so observers must handle null.
  @Override
  public LiveData<CysPayBean> queryLiveData() {
    final String _sql = "SELECT * FROM CysPayParams LIMIT 1";
    // One statement is shared by every re-run of the callable below, so it must not be released
    // after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a re-query; the
    // false flag means the read does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CysPayParams"}, false, new Callable<CysPayBean>() {
      @Override
      public CysPayBean call() throws Exception {
        // Runs the query with no cursor copy and no cancellation signal; the cursor is closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, not position, so a change to the table's column order
          // does not break the mapping; a missing column throws IllegalArgumentException here,
          // before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCountry");
          final int _cursorIndexOfForename = CursorUtil.getColumnIndexOrThrow(_cursor, "forename");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCity");
          final int _cursorIndexOfAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPostalCode");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "addressState");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final CysPayBean _result;
          // moveToFirst is false when no row exists, which is the only path that produces null.
          // With LIMIT 1 and no ORDER BY, which row is returned when several exist is up to
          // SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAddressCountry;
            if (_cursor.isNull(_cursorIndexOfAddressCountry)) {
              _tmpAddressCountry = null;
            } else {
              _tmpAddressCountry = _cursor.getString(_cursorIndexOfAddressCountry);
            }
            final String _tmpForename;
            if (_cursor.isNull(_cursorIndexOfForename)) {
              _tmpForename = null;
            } else {
              _tmpForename = _cursor.getString(_cursorIndexOfForename);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final String _tmpAddressCity;
            if (_cursor.isNull(_cursorIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _cursor.getString(_cursorIndexOfAddressCity);
            }
            final String _tmpAddressPostalCode;
            if (_cursor.isNull(_cursorIndexOfAddressPostalCode)) {
              _tmpAddressPostalCode = null;
            } else {
              _tmpAddressPostalCode = _cursor.getString(_cursorIndexOfAddressPostalCode);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAddressState;
            if (_cursor.isNull(_cursorIndexOfAddressState)) {
              _tmpAddressState = null;
            } else {
              _tmpAddressState = _cursor.getString(_cursorIndexOfAddressState);
            }
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            // Arguments go in the CysPayBean constructor's positional order, which matches the
            // insert column order; swapping two of them would silently store values in the wrong
            // fields, since all are strings.
            _result = new CysPayBean(_tmpUserId,_tmpAddressCountry,_tmpForename,_tmpSurname,_tmpAddressLine,_tmpAddressCity,_tmpAddressPostalCode,_tmpPhoneNum,_tmpEmail,_tmpAddressState,_tmpProvinceName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays alive for the next re-run.
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected, which is
      // once the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of the same single-row read, run on the calling thread; returns null when the
  // table is empty.
  @Override
  public CysPayBean query() {
    final String _sql = "SELECT * FROM CysPayParams LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        // Cursor columns come from SELECT *, so the lookups below depend on the table holding all
        // eleven named columns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCountry");
          final int _cursorIndexOfForename = CursorUtil.getColumnIndexOrThrow(_cursor, "forename");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCity");
          final int _cursorIndexOfAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPostalCode");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "addressState");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final CysPayBean _result;
          // Same first-row rule as the LiveData read: an empty table gives null, and several rows
          // give whichever SQLite returns first.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAddressCountry;
            if (_cursor.isNull(_cursorIndexOfAddressCountry)) {
              _tmpAddressCountry = null;
            } else {
              _tmpAddressCountry = _cursor.getString(_cursorIndexOfAddressCountry);
            }
            final String _tmpForename;
            if (_cursor.isNull(_cursorIndexOfForename)) {
              _tmpForename = null;
            } else {
              _tmpForename = _cursor.getString(_cursorIndexOfForename);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final String _tmpAddressCity;
            if (_cursor.isNull(_cursorIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _cursor.getString(_cursorIndexOfAddressCity);
            }
            final String _tmpAddressPostalCode;
            if (_cursor.isNull(_cursorIndexOfAddressPostalCode)) {
              _tmpAddressPostalCode = null;
            } else {
              _tmpAddressPostalCode = _cursor.getString(_cursorIndexOfAddressPostalCode);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAddressState;
            if (_cursor.isNull(_cursorIndexOfAddressState)) {
              _tmpAddressState = null;
            } else {
              _tmpAddressState = _cursor.getString(_cursorIndexOfAddressState);
            }
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            // Field order must match the bean constructor, as in the LiveData mapping.
            _result = new CysPayBean(_tmpUserId,_tmpAddressCountry,_tmpForename,_tmpSurname,_tmpAddressLine,_tmpAddressCity,_tmpAddressPostalCode,_tmpPhoneNum,_tmpEmail,_tmpAddressState,_tmpProvinceName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData read, the statement is released right after one use, returning it
          // to Room's statement pool.
          _statement.release();
        }
  }

  // Finds the row matching both userId and addressCountry, or returns null. For example, with a
  // stored row ('u1', 'US', ...), queryById("u1", "US") returns it, while queryById("u1", "GB")
  // returns null even though userId matches.
  @Override
  public CysPayBean queryById(final String userId, final String addressCountry) {
    final String _sql = "SELECT * FROM CysPayParams WHERE userId = ? And addressCountry = ? LIMIT 1";
    // The 2 is the number of bind arguments; it must equal the count of '?' in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and `= NULL` is never true, so a null userId or
    // addressCountry always yields null even if a row holds NULL in that column.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (addressCountry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addressCountry);
    }
    // Checked only after binding, and before the cursor is opened.
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCountry");
          final int _cursorIndexOfForename = CursorUtil.getColumnIndexOrThrow(_cursor, "forename");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCity");
          final int _cursorIndexOfAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPostalCode");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "addressState");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final CysPayBean _result;
          // moveToFirst is false when no row matches both values, giving null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAddressCountry;
            if (_cursor.isNull(_cursorIndexOfAddressCountry)) {
              _tmpAddressCountry = null;
            } else {
              _tmpAddressCountry = _cursor.getString(_cursorIndexOfAddressCountry);
            }
            final String _tmpForename;
            if (_cursor.isNull(_cursorIndexOfForename)) {
              _tmpForename = null;
            } else {
              _tmpForename = _cursor.getString(_cursorIndexOfForename);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final String _tmpAddressCity;
            if (_cursor.isNull(_cursorIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _cursor.getString(_cursorIndexOfAddressCity);
            }
            final String _tmpAddressPostalCode;
            if (_cursor.isNull(_cursorIndexOfAddressPostalCode)) {
              _tmpAddressPostalCode = null;
            } else {
              _tmpAddressPostalCode = _cursor.getString(_cursorIndexOfAddressPostalCode);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAddressState;
            if (_cursor.isNull(_cursorIndexOfAddressState)) {
              _tmpAddressState = null;
            } else {
              _tmpAddressState = _cursor.getString(_cursorIndexOfAddressState);
            }
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            // Built only from the matched row; both key fields come from the cursor, not from the
            // method arguments.
            _result = new CysPayBean(_tmpUserId,_tmpAddressCountry,_tmpForename,_tmpSurname,_tmpAddressLine,_tmpAddressCity,_tmpAddressPostalCode,_tmpPhoneNum,_tmpEmail,_tmpAddressState,_tmpProvinceName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally after the cursor closes, so the pooled statement is returned
          // whether the read succeeds or throws.
          _statement.release();
        }
  }

  // Returns an empty list because every column maps directly to a String field, so Room needs no
  // type converters for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
