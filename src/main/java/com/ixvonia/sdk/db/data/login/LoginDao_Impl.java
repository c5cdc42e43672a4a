/*
 * Stores LoginBean rows in the Login table through a RoomDatabase. One adapter binds a bean's five
 * fields into an insert, and another binds them into an update matched by id. Each write runs
 * through DBUtil.performBlocking inside a write transaction. Reads map the first returned row back
 * into a LoginBean, either once on the calling thread or as LiveData that the invalidation tracker
 * re-runs whenever the login table changes. delete empties the whole table.
 */
package com.ixvonia.sdk.db.data.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LoginDao_Impl implements LoginDao {
  // Database whose connections, transactions and invalidation tracker every method here goes
  // through; both adapters below are built once in the constructor and reused on every call.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<LoginBean> __insertAdapterOfLoginBean;

  private final EntityDeleteOrUpdateAdapter<LoginBean> __updateAdapterOfLoginBean;

  public LoginDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds parameters 1 to 5 in the column order of the INSERT text, turning each absent nullable
    // field into SQL NULL. OR ABORT means a constraint conflict, such as an existing row with the
    // same key, aborts this statement and surfaces as an exception instead of replacing the row.
    this.__insertAdapterOfLoginBean = new EntityInsertAdapter<LoginBean>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Login` (`id`,`countryCode`,`account`,`pwd`,`loginType`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LoginBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCountryCode());
        }
        if (entity.getAccount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAccount());
        }
        if (entity.getPwd() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPwd());
        }
        // loginType is a primitive int, so it is never null and is widened to a long for binding.
        statement.bindLong(5, entity.getLoginType());
      }
    };
    // The update writes all five columns, including id, and finds the target row by the id bound
    // at position 6. Both positions come from the same getter, so a row's id is never changed by
    // this statement. If id is null, WHERE `id` = NULL is never true in SQL, so no row is updated.
    this.__updateAdapterOfLoginBean = new EntityDeleteOrUpdateAdapter<LoginBean>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `Login` SET `id` = ?,`countryCode` = ?,`account` = ?,`pwd` = ?,`loginType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LoginBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCountryCode());
        }
        if (entity.getAccount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAccount());
        }
        if (entity.getPwd() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPwd());
        }
        statement.bindLong(5, entity.getLoginType());
        // Parameter 6 feeds the WHERE clause; it must carry the same value as parameter 1 or the
        // statement would match a different row.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final LoginBean bean) {
    // A null bean from a caller that ignores the annotation fails here, before any database work
    // starts.
    if (bean == null) throw new NullPointerException();
    // Arguments are (database, read-only = false, in-transaction = true): the insert runs on a
    // writable connection inside a transaction, and the calling thread waits until it finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__insertAdapterOfLoginBean.insert(_connection, bean);
      return null;
    });
  }

  @Override
  public void update(@NonNull final LoginBean bean) {
    if (bean == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the UPDATE for this bean; a bean whose id matches no row changes nothing and
      // raises no error.
      this.__updateAdapterOfLoginBean.handle(_connection, bean);
      return null;
    });
  }

  @Override
  @NonNull
  public LiveData<LoginBean> queryLiveData() {
    // The LiveData re-runs this block whenever the tracker reports a write to the login table, for
    // example after insert, update or delete here. The false flag means the read is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"login"}, false, (_connection) -> {
      // LIMIT 1 with no ORDER BY: when several rows exist, the query does not fix which one comes
      // back.
      final String _sql = "SELECT * FROM login LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are located by name rather than position, so a result that lacks any of them
        // throws instead of misreading data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account");
        final int _columnIndexOfPwd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pwd");
        final int _columnIndexOfLoginType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginType");
        final LoginBean _result;
        // step() returning false means the table is empty, and the result is then null rather than
        // an exception.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpAccount;
          if (_stmt.isNull(_columnIndexOfAccount)) {
            _tmpAccount = null;
          } else {
            _tmpAccount = _stmt.getText(_columnIndexOfAccount);
          }
          final String _tmpPwd;
          if (_stmt.isNull(_columnIndexOfPwd)) {
            _tmpPwd = null;
          } else {
            _tmpPwd = _stmt.getText(_columnIndexOfPwd);
          }
          final int _tmpLoginType;
          // The value is read as a 64-bit integer and narrowed back to the int that LoginBean
          // holds.
          _tmpLoginType = (int) (_stmt.getLong(_columnIndexOfLoginType));
          _result = new LoginBean(_tmpId,_tmpCountryCode,_tmpAccount,_tmpPwd,_tmpLoginType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public LoginBean query() {
    // Same row mapping as queryLiveData, but run once and synchronously with read-only = true and
    // no transaction; returns null for an empty table.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM login LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account");
        final int _columnIndexOfPwd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pwd");
        final int _columnIndexOfLoginType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginType");
        final LoginBean _result;
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpAccount;
          if (_stmt.isNull(_columnIndexOfAccount)) {
            _tmpAccount = null;
          } else {
            _tmpAccount = _stmt.getText(_columnIndexOfAccount);
          }
          final String _tmpPwd;
          if (_stmt.isNull(_columnIndexOfPwd)) {
            _tmpPwd = null;
          } else {
            _tmpPwd = _stmt.getText(_columnIndexOfPwd);
          }
          final int _tmpLoginType;
          _tmpLoginType = (int) (_stmt.getLong(_columnIndexOfLoginType));
          _result = new LoginBean(_tmpId,_tmpCountryCode,_tmpAccount,_tmpPwd,_tmpLoginType);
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
    // No WHERE clause, so every row is removed; on an already empty table it succeeds and changes
    // nothing, and observers of queryLiveData then receive null.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM login";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() executes the DELETE, which yields no rows to iterate.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Every column here binds directly as text or an integer, so the list of required type
  // converters is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
