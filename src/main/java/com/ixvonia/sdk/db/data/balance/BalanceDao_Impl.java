/*
 * Persists and reads rows of the balance table, which has thirteen columns: a numeric _id, text
 * name, type, account, currency and status fields, three Double amounts, three Long times and a
 * Double pre-grant amount. The constructor builds one insert adapter that every insert reuses.
 * insert, update and delete run through DBUtil.performBlocking in a write transaction, and query
 * reads without one. Both reads fetch a single row with LIMIT 1 and return null when the table is
 * empty; queryLiveData does so again each time the invalidation tracker sees the balance table
 * change. Nullable columns map to boxed Double and Long, so a missing value stays null rather than
 * becoming zero.
 */
package com.ixvonia.sdk.db.data.balance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BalanceDao_Impl implements BalanceDao {
  private final RoomDatabase __db;

  // Reused for every insert; it holds the SQL and binds a BalanceBean to its thirteen
  // placeholders.
  private final EntityInsertAdapter<BalanceBean> __insertAdapterOfBalanceBean;

  public BalanceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBalanceBean = new EntityInsertAdapter<BalanceBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Placeholder positions 1 to 13 follow this column list, and bind must use the same order.
        // OR ABORT makes a key clash raise an exception instead of overwriting the stored row.
        return "INSERT OR ABORT INTO `balance` (`_id`,`balanceName`,`balanceType`,`accountId`,`balance`,`secondBalance`,`thirdBalance`,`currencyType`,`status`,`createTime`,`effectTime`,`expireTime`,`preGrantAmout`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BalanceBean entity) {
        // _id is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(1, entity.get_id());
        if (entity.getBalanceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBalanceName());
        }
        // Text columns bind NULL or the string itself; an empty string is stored as text, not as
        // NULL.
        if (entity.getBalanceType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBalanceType());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAccountId());
        }
        // Amounts are unboxed and bound as REAL. The null check comes first because unboxing a
        // null Double would throw.
        if (entity.getBalance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getBalance());
        }
        if (entity.getSecondBalance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getSecondBalance());
        }
        if (entity.getThirdBalance() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getThirdBalance());
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCurrencyType());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStatus());
        }
        // The three time fields are bound as INTEGER through bindLong, with the same null check
        // first.
        if (entity.getCreateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreateTime());
        }
        if (entity.getEffectTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getEffectTime());
        }
        if (entity.getExpireTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getExpireTime());
        }
        // The last placeholder, 13, must match the last column of the insert text.
        if (entity.getPreGrantAmout() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getPreGrantAmout());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final BalanceBean data) {
    // Rejects a null bean from Java callers before any database work starts.
    if (data == null) throw new NullPointerException("data");
    // Runs in a write transaction, so a failing insert leaves the table unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBalanceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void update(final BalanceBean bean) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the default update body declared on the BalanceDao interface against this instance,
      // inside one transaction, so any DAO calls it makes commit or roll back together.
      BalanceDao.DefaultImpls.update(BalanceDao_Impl.this, bean);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<BalanceBean> queryLiveData() {
    // There is no ORDER BY, so LIMIT 1 returns whichever row SQLite yields first. The result picks
    // a definite row only when the table holds a single balance.
    final String _sql = "SELECT * FROM balance LIMIT 1";
    // The tracker runs the lambda again whenever the balance table changes while the LiveData is
    // observed, posting either a new bean or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each index is found by name, so the column order of SELECT * does not matter. A renamed
        // or missing column throws here, before any row is read.
        final int _columnIndexOf_id = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfBalanceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balanceName");
        final int _columnIndexOfBalanceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balanceType");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balance");
        final int _columnIndexOfSecondBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secondBalance");
        final int _columnIndexOfThirdBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thirdBalance");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectTime");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireTime");
        final int _columnIndexOfPreGrantAmout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preGrantAmout");
        final BalanceBean _result;
        // step() is called once: true means a row exists and is mapped, and false means the table
        // is empty and the result is null.
        if (_stmt.step()) {
          final long _tmp_id;
          // Read without a null check because _id is a primitive; a NULL cell would read as 0.
          _tmp_id = _stmt.getLong(_columnIndexOf_id);
          final String _tmpBalanceName;
          if (_stmt.isNull(_columnIndexOfBalanceName)) {
            _tmpBalanceName = null;
          } else {
            _tmpBalanceName = _stmt.getText(_columnIndexOfBalanceName);
          }
          final String _tmpBalanceType;
          if (_stmt.isNull(_columnIndexOfBalanceType)) {
            _tmpBalanceType = null;
          } else {
            _tmpBalanceType = _stmt.getText(_columnIndexOfBalanceType);
          }
          final String _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId);
          }
          final Double _tmpBalance;
          // isNull is checked before getDouble because getDouble returns 0.0 for NULL. Without the
          // check, a missing balance could not be told apart from a real zero.
          if (_stmt.isNull(_columnIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _stmt.getDouble(_columnIndexOfBalance);
          }
          final Double _tmpSecondBalance;
          if (_stmt.isNull(_columnIndexOfSecondBalance)) {
            _tmpSecondBalance = null;
          } else {
            _tmpSecondBalance = _stmt.getDouble(_columnIndexOfSecondBalance);
          }
          final Double _tmpThirdBalance;
          if (_stmt.isNull(_columnIndexOfThirdBalance)) {
            _tmpThirdBalance = null;
          } else {
            _tmpThirdBalance = _stmt.getDouble(_columnIndexOfThirdBalance);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final Long _tmpCreateTime;
          // The times follow the same pattern: a NULL createTime stays null instead of becoming
          // 0L.
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final Long _tmpEffectTime;
          if (_stmt.isNull(_columnIndexOfEffectTime)) {
            _tmpEffectTime = null;
          } else {
            _tmpEffectTime = _stmt.getLong(_columnIndexOfEffectTime);
          }
          final Long _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime);
          }
          final Double _tmpPreGrantAmout;
          if (_stmt.isNull(_columnIndexOfPreGrantAmout)) {
            _tmpPreGrantAmout = null;
          } else {
            _tmpPreGrantAmout = _stmt.getDouble(_columnIndexOfPreGrantAmout);
          }
          // Arguments are positional and follow the insert's column order. Swapping two Double or
          // two Long arguments would still compile but would silently exchange their values.
          _result=new BalanceBean(_tmp_id,_tmpBalanceName,_tmpBalanceType,_tmpAccountId,_tmpBalance,_tmpSecondBalance,_tmpThirdBalance,_tmpCurrencyType,_tmpStatus,_tmpCreateTime,_tmpEffectTime,_tmpExpireTime,_tmpPreGrantAmout);
        } else {
          // When the table is empty, observers receive null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        // Released in finally so that an exception during mapping does not leave the statement
        // open.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public BalanceBean query() {
    final String _sql = "SELECT * FROM balance LIMIT 1";
    // Read-only and without a transaction; it blocks the calling thread for the single-row read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOf_id = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfBalanceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balanceName");
        final int _columnIndexOfBalanceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balanceType");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balance");
        final int _columnIndexOfSecondBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secondBalance");
        final int _columnIndexOfThirdBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thirdBalance");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectTime");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireTime");
        final int _columnIndexOfPreGrantAmout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preGrantAmout");
        final BalanceBean _result;
        // This mapping mirrors queryLiveData field for field, so a column change must be made in
        // both places.
        if (_stmt.step()) {
          final long _tmp_id;
          _tmp_id = _stmt.getLong(_columnIndexOf_id);
          final String _tmpBalanceName;
          if (_stmt.isNull(_columnIndexOfBalanceName)) {
            _tmpBalanceName = null;
          } else {
            _tmpBalanceName = _stmt.getText(_columnIndexOfBalanceName);
          }
          final String _tmpBalanceType;
          if (_stmt.isNull(_columnIndexOfBalanceType)) {
            _tmpBalanceType = null;
          } else {
            _tmpBalanceType = _stmt.getText(_columnIndexOfBalanceType);
          }
          final String _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId);
          }
          final Double _tmpBalance;
          if (_stmt.isNull(_columnIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _stmt.getDouble(_columnIndexOfBalance);
          }
          final Double _tmpSecondBalance;
          if (_stmt.isNull(_columnIndexOfSecondBalance)) {
            _tmpSecondBalance = null;
          } else {
            _tmpSecondBalance = _stmt.getDouble(_columnIndexOfSecondBalance);
          }
          final Double _tmpThirdBalance;
          if (_stmt.isNull(_columnIndexOfThirdBalance)) {
            _tmpThirdBalance = null;
          } else {
            _tmpThirdBalance = _stmt.getDouble(_columnIndexOfThirdBalance);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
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
          final Long _tmpEffectTime;
          if (_stmt.isNull(_columnIndexOfEffectTime)) {
            _tmpEffectTime = null;
          } else {
            _tmpEffectTime = _stmt.getLong(_columnIndexOfEffectTime);
          }
          final Long _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime);
          }
          final Double _tmpPreGrantAmout;
          if (_stmt.isNull(_columnIndexOfPreGrantAmout)) {
            _tmpPreGrantAmout = null;
          } else {
            _tmpPreGrantAmout = _stmt.getDouble(_columnIndexOfPreGrantAmout);
          }
          _result=new BalanceBean(_tmp_id,_tmpBalanceName,_tmpBalanceType,_tmpAccountId,_tmpBalance,_tmpSecondBalance,_tmpThirdBalance,_tmpCurrencyType,_tmpStatus,_tmpCreateTime,_tmpEffectTime,_tmpExpireTime,_tmpPreGrantAmout);
        } else {
          // Returns null when no balance row exists, in line with the @Nullable on this method.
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
    // There is no WHERE clause, so every balance row is removed.
    final String _sql = "DELETE FROM balance";
    // Runs in a write transaction, so the table is cleared in one committed step.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the DELETE; its boolean result is not used because DELETE returns no
        // rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, so the database builder does not have to supply any converter instance for this
    // class.
    return Collections.emptyList();
  }
}
