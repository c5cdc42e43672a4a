/*
 * Stores and reads CysPayBean records in the CysPayParams table through Room. The constructor
 * builds an insert adapter and an update adapter that bind the bean's eleven text fields to
 * positional placeholders. insert, update, updateWithDelete and delete block on a writable
 * connection inside a transaction on the shared RoomDatabase. query and queryById run once,
 * read-only, and queryLiveData reruns the same select whenever the table is invalidated. Every
 * column is bound with bindText and read with getText, so a null field is stored as SQL NULL and
 * read back as null. Each read builds a bean from the first row it finds, or yields null when no
 * row matches.
 */
package com.ixvonia.sdk.db.data.pay.cyspay;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Implements the DAO against one RoomDatabase. Both adapters are created once in the constructor
 * and reused on every call, so their SQL and binding order stay fixed for the object's whole life.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CysPayDao_Impl implements CysPayDao {
  // Database that every method borrows connections from, either through DBUtil or through its
  // invalidation tracker; queryLiveData depends on that tracker to notice changes to CysPayParams.
  private final RoomDatabase __db;

  // Binds a bean into the INSERT with eleven placeholders. Placeholder n must match the n-th
  // column listed in createQuery; reordering one side without the other stores values in the wrong
  // columns without any error.
  private final EntityInsertAdapter<CysPayBean> __insertAdapterOfCysPayBean;

  // Binds a bean into the UPDATE, which needs twelve values: eleven for the SET list and userId
  // again for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<CysPayBean> __updateAdapterOfCysPayBean;

  public CysPayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCysPayBean = new EntityInsertAdapter<CysPayBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CysPayBean entity) {
        // Each field follows the same pattern: a null getter result binds SQL NULL, and anything
        // else is bound as text. Index 1 is userId, matching the first column in the INSERT list.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getAddressCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAddressCountry());
        }
        if (entity.getForename() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getForename());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSurname());
        }
        if (entity.getAddressLine() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddressLine());
        }
        if (entity.getAddressCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAddressCity());
        }
        if (entity.getAddressPostalCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getAddressPostalCode());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPhoneNum());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEmail());
        }
        if (entity.getAddressState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAddressState());
        }
        if (entity.getProvinceName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getProvinceName());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes any constraint conflict the table defines fail this statement with an
        // exception instead of replacing the row. Because insert runs it inside a transaction,
        // that failure leaves nothing written.
        return "INSERT OR ABORT INTO `CysPayParams` (`userId`,`addressCountry`,`forename`,`surname`,`addressLine`,`addressCity`,`addressPostalCode`,`phoneNum`,`email`,`addressState`,`provinceName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfCysPayBean = new EntityDeleteOrUpdateAdapter<CysPayBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CysPayBean entity) {
        // Positions 1 to 11 are bound exactly as in the insert adapter, so the SET list must keep
        // the same column order as the INSERT list.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getAddressCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAddressCountry());
        }
        if (entity.getForename() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getForename());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSurname());
        }
        if (entity.getAddressLine() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddressLine());
        }
        if (entity.getAddressCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAddressCity());
        }
        if (entity.getAddressPostalCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getAddressPostalCode());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPhoneNum());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEmail());
        }
        if (entity.getAddressState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAddressState());
        }
        if (entity.getProvinceName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getProvinceName());
        }
        // Position 12 feeds the WHERE clause. SET writes the same userId back, so the row keeps
        // its userId. With a null userId the clause reads userId = NULL, which SQL never treats as
        // true, so no row changes and no error is raised.
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getUserId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by userId alone. If no row has that userId, nothing is updated. If
        // several rows share it, all of them receive the same eleven values.
        return "UPDATE OR ABORT `CysPayParams` SET `userId` = ?,`addressCountry` = ?,`forename` = ?,`surname` = ?,`addressLine` = ?,`addressCity` = ?,`addressPostalCode` = ?,`phoneNum` = ?,`email` = ?,`addressState` = ?,`provinceName` = ? WHERE `userId` = ?";
      }
    };
  }

  @Override
  public void insert(final CysPayBean bean) {
    // The arguments mean not read-only and in a transaction. The insert runs on a writable
    // connection, and this call blocks until the transaction commits or the statement throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCysPayBean.insert(_connection, bean);
      return null;
    });
  }

  @Override
  public void update(final CysPayBean bean) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the bound UPDATE and returns the number of rows it changed; that count is
      // discarded here, so a caller cannot tell whether any row matched.
      __updateAdapterOfCysPayBean.handle(_connection, bean);
      return null;
    });
  }

  @Override
  public void updateWithDelete(final CysPayBean bean) {
    // Runs the interface's default implementation inside a write transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      CysPayDao.DefaultImpls.updateWithDelete(this, bean);
      // The lambda has to return a value, and Unit.INSTANCE is the result of the Kotlin default
      // method; updateWithDelete itself returns nothing.
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<CysPayBean> queryLiveData() {
    // Watches only CysPayParams. When a change to that table is detected, the lambda runs again
    // and the LiveData emits the new bean, or null once the table is empty. The false argument
    // means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CysPayParams"}, false, _connection -> {
      // With LIMIT 1 and no ORDER BY, the query does not fix which row comes back when the table
      // holds more than one; SQLite chooses.
      final String _sql = "SELECT * FROM CysPayParams LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name rather than assumed from position. A missing column
        // throws here, before any row is read.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAddressCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCountry");
        final int _columnIndexOfForename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forename");
        final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surname");
        final int _columnIndexOfAddressLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLine");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCity");
        final int _columnIndexOfAddressPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressPostalCode");
        final int _columnIndexOfPhoneNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNum");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfAddressState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressState");
        final int _columnIndexOfProvinceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provinceName");
        final CysPayBean _result;
        // step returns false on an empty result, so the method yields null instead of throwing.
        if (_stmt.step()) {
          final String _tmpUserId;
          // Each column repeats the same pattern: a NULL value becomes a null field, and anything
          // else is read as text.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpAddressCountry;
          if (_stmt.isNull(_columnIndexOfAddressCountry)) {
            _tmpAddressCountry = null;
          } else {
            _tmpAddressCountry = _stmt.getText(_columnIndexOfAddressCountry);
          }
          final String _tmpForename;
          if (_stmt.isNull(_columnIndexOfForename)) {
            _tmpForename = null;
          } else {
            _tmpForename = _stmt.getText(_columnIndexOfForename);
          }
          final String _tmpSurname;
          if (_stmt.isNull(_columnIndexOfSurname)) {
            _tmpSurname = null;
          } else {
            _tmpSurname = _stmt.getText(_columnIndexOfSurname);
          }
          final String _tmpAddressLine;
          if (_stmt.isNull(_columnIndexOfAddressLine)) {
            _tmpAddressLine = null;
          } else {
            _tmpAddressLine = _stmt.getText(_columnIndexOfAddressLine);
          }
          final String _tmpAddressCity;
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null;
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
          }
          final String _tmpAddressPostalCode;
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null;
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode);
          }
          final String _tmpPhoneNum;
          if (_stmt.isNull(_columnIndexOfPhoneNum)) {
            _tmpPhoneNum = null;
          } else {
            _tmpPhoneNum = _stmt.getText(_columnIndexOfPhoneNum);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpAddressState;
          if (_stmt.isNull(_columnIndexOfAddressState)) {
            _tmpAddressState = null;
          } else {
            _tmpAddressState = _stmt.getText(_columnIndexOfAddressState);
          }
          final String _tmpProvinceName;
          if (_stmt.isNull(_columnIndexOfProvinceName)) {
            _tmpProvinceName = null;
          } else {
            _tmpProvinceName = _stmt.getText(_columnIndexOfProvinceName);
          }
          // Arguments follow the table's column order. Every parameter is a String, so a swap in
          // the bean's constructor would still compile and would silently move values between
          // fields.
          _result = new CysPayBean(_tmpUserId,_tmpAddressCountry,_tmpForename,_tmpSurname,_tmpAddressLine,_tmpAddressCity,_tmpAddressPostalCode,_tmpPhoneNum,_tmpEmail,_tmpAddressState,_tmpProvinceName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing the statement in finally releases it even when a column lookup or read throws
        // partway through.
        _stmt.close();
      }
    });
  }

  @Override
  public CysPayBean query() {
    // Read-only and not in a transaction. The select runs once on a read connection, and the
    // calling thread blocks until the bean or null comes back.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM CysPayParams LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAddressCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCountry");
        final int _columnIndexOfForename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forename");
        final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surname");
        final int _columnIndexOfAddressLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLine");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCity");
        final int _columnIndexOfAddressPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressPostalCode");
        final int _columnIndexOfPhoneNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNum");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfAddressState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressState");
        final int _columnIndexOfProvinceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provinceName");
        final CysPayBean _result;
        // Same row-to-bean mapping as queryLiveData, but it runs a single time, with no observer.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpAddressCountry;
          if (_stmt.isNull(_columnIndexOfAddressCountry)) {
            _tmpAddressCountry = null;
          } else {
            _tmpAddressCountry = _stmt.getText(_columnIndexOfAddressCountry);
          }
          final String _tmpForename;
          if (_stmt.isNull(_columnIndexOfForename)) {
            _tmpForename = null;
          } else {
            _tmpForename = _stmt.getText(_columnIndexOfForename);
          }
          final String _tmpSurname;
          if (_stmt.isNull(_columnIndexOfSurname)) {
            _tmpSurname = null;
          } else {
            _tmpSurname = _stmt.getText(_columnIndexOfSurname);
          }
          final String _tmpAddressLine;
          if (_stmt.isNull(_columnIndexOfAddressLine)) {
            _tmpAddressLine = null;
          } else {
            _tmpAddressLine = _stmt.getText(_columnIndexOfAddressLine);
          }
          final String _tmpAddressCity;
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null;
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
          }
          final String _tmpAddressPostalCode;
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null;
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode);
          }
          final String _tmpPhoneNum;
          if (_stmt.isNull(_columnIndexOfPhoneNum)) {
            _tmpPhoneNum = null;
          } else {
            _tmpPhoneNum = _stmt.getText(_columnIndexOfPhoneNum);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpAddressState;
          if (_stmt.isNull(_columnIndexOfAddressState)) {
            _tmpAddressState = null;
          } else {
            _tmpAddressState = _stmt.getText(_columnIndexOfAddressState);
          }
          final String _tmpProvinceName;
          if (_stmt.isNull(_columnIndexOfProvinceName)) {
            _tmpProvinceName = null;
          } else {
            _tmpProvinceName = _stmt.getText(_columnIndexOfProvinceName);
          }
          _result = new CysPayBean(_tmpUserId,_tmpAddressCountry,_tmpForename,_tmpSurname,_tmpAddressLine,_tmpAddressCity,_tmpAddressPostalCode,_tmpPhoneNum,_tmpEmail,_tmpAddressState,_tmpProvinceName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public CysPayBean queryById(final String userId, final String addressCountry) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Both conditions must hold. For example, userId "u1" with addressCountry "GB" returns a row
      // only if that row stores exactly those two values. Passing null for either parameter binds
      // NULL, and = NULL is never true, so the result is null.
      final String _sql = "SELECT * FROM CysPayParams WHERE userId = ? And addressCountry = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL: userId first, then
        // addressCountry.
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (addressCountry == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, addressCountry);
        }
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAddressCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCountry");
        final int _columnIndexOfForename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forename");
        final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surname");
        final int _columnIndexOfAddressLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLine");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCity");
        final int _columnIndexOfAddressPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressPostalCode");
        final int _columnIndexOfPhoneNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNum");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfAddressState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressState");
        final int _columnIndexOfProvinceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provinceName");
        final CysPayBean _result;
        // Only the first matching row is read. No match gives null, and any further matches are
        // ignored.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpAddressCountry;
          if (_stmt.isNull(_columnIndexOfAddressCountry)) {
            _tmpAddressCountry = null;
          } else {
            _tmpAddressCountry = _stmt.getText(_columnIndexOfAddressCountry);
          }
          final String _tmpForename;
          if (_stmt.isNull(_columnIndexOfForename)) {
            _tmpForename = null;
          } else {
            _tmpForename = _stmt.getText(_columnIndexOfForename);
          }
          final String _tmpSurname;
          if (_stmt.isNull(_columnIndexOfSurname)) {
            _tmpSurname = null;
          } else {
            _tmpSurname = _stmt.getText(_columnIndexOfSurname);
          }
          final String _tmpAddressLine;
          if (_stmt.isNull(_columnIndexOfAddressLine)) {
            _tmpAddressLine = null;
          } else {
            _tmpAddressLine = _stmt.getText(_columnIndexOfAddressLine);
          }
          final String _tmpAddressCity;
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null;
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
          }
          final String _tmpAddressPostalCode;
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null;
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode);
          }
          final String _tmpPhoneNum;
          if (_stmt.isNull(_columnIndexOfPhoneNum)) {
            _tmpPhoneNum = null;
          } else {
            _tmpPhoneNum = _stmt.getText(_columnIndexOfPhoneNum);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpAddressState;
          if (_stmt.isNull(_columnIndexOfAddressState)) {
            _tmpAddressState = null;
          } else {
            _tmpAddressState = _stmt.getText(_columnIndexOfAddressState);
          }
          final String _tmpProvinceName;
          if (_stmt.isNull(_columnIndexOfProvinceName)) {
            _tmpProvinceName = null;
          } else {
            _tmpProvinceName = _stmt.getText(_columnIndexOfProvinceName);
          }
          _result = new CysPayBean(_tmpUserId,_tmpAddressCountry,_tmpForename,_tmpSurname,_tmpAddressLine,_tmpAddressCity,_tmpAddressPostalCode,_tmpPhoneNum,_tmpEmail,_tmpAddressState,_tmpProvinceName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement has no WHERE clause, so it removes every row in CysPayParams. On an empty
      // table it succeeds and changes nothing.
      final String _sql = "DELETE FROM CysPayParams";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion and its return value is
        // not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no converter classes, because every column maps directly to a String through bindText
  // and getText.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
