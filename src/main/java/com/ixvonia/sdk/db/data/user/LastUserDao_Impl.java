/*
 * Stores and reads the lastUser table through a RoomDatabase. The constructor builds one insert
 * adapter whose bind step maps the eight LastUserBean fields onto numbered placeholders. query and
 * queryLiveData run the same SELECT and rebuild a bean from the first row, or return null when the
 * table has no rows. delete empties the table, and update hands the bean to the interface's
 * default body inside a write transaction. Every method works through the shared __db and blocks
 * the calling thread, except queryLiveData, which defers the read until the LiveData needs it.
 */
package com.ixvonia.sdk.db.data.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Maps between LastUserBean objects and rows of lastUser, keeping the column list identical across
 * insert, both reads and the bean constructor.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LastUserDao_Impl implements LastUserDao {
  // The database that every method runs against; queryLiveData also takes its invalidation tracker
  // from here.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so the SQL text and bind logic
  // are set up a single time.
  private final EntityInsertAdapter<LastUserBean> __insertAdapterOfLastUserBean;

  // Only stores the database and builds the adapter; no SQL runs until a DAO method is called.
  public LastUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLastUserBean = new EntityInsertAdapter<LastUserBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing the row; placeholder n receives column n of this list, which bind must follow.
        return "INSERT OR ABORT INTO `lastUser` (`id`,`registerCountry`,`orgCode`,`orgName`,`orgId`,`mvnoCode`,`mvnoName`,`mvnoId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based; id is bound as a long and the other seven fields as text, each
      // as SQL NULL when the getter returns null, e.g. id 5 with a null orgName binds 1→5 and
      // 4→NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final LastUserBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getRegisterCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getRegisterCountry());
        }
        if (entity.getOrgCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOrgCode());
        }
        if (entity.getOrgName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getOrgName());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getOrgId());
        }
        if (entity.getMvnoCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMvnoCode());
        }
        if (entity.getMvnoName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMvnoName());
        }
        if (entity.getMvnoId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMvnoId());
        }
      }
    };
  }

  @Override
  public void insert(final LastUserBean bean) {
    // Arguments are read-only false and in-transaction true, so the insert commits as a unit; the
    // lambda returns null only because the block must yield a value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLastUserBean.insert(_connection, bean);
      return null;
    });
  }

  @Override
  public LiveData<LastUserBean> queryLiveData() {
    // LIMIT 1 means at most one row is mapped even if several exist.
    final String _sql = "SELECT * FROM lastUser limit 1";
    // The LiveData reruns this block whenever lastUser is invalidated by a write through this
    // database, so observers see inserts, deletes and updates; the false argument means the read
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"lastUser"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name keeps the mapping independent of SELECT * column order; a
        // renamed or missing column throws here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRegisterCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registerCountry");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfOrgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgName");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfMvnoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoName");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final LastUserBean _result;
        // step returns false on an empty table, and that case yields null rather than a bean with
        // empty fields.
        if (_stmt.step()) {
          final Long _tmpId;
          // Checking isNull first keeps SQL NULL as Java null; reading the column directly would
          // give 0 for a NULL id.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpRegisterCountry;
          if (_stmt.isNull(_columnIndexOfRegisterCountry)) {
            _tmpRegisterCountry = null;
          } else {
            _tmpRegisterCountry = _stmt.getText(_columnIndexOfRegisterCountry);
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
          // Argument order must match LastUserBean's constructor; changing the entity means
          // updating this call, the one in query and bind together.
          _result = new LastUserBean(_tmpId,_tmpRegisterCountry,_tmpOrgCode,_tmpOrgName,_tmpOrgId,_tmpMvnoCode,_tmpMvnoName,_tmpMvnoId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LastUserBean query() {
    final String _sql = "SELECT * FROM lastUser limit 1";
    // Read-only true with no transaction; the result is returned synchronously to the caller, so
    // this must not run on a thread that cannot block.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRegisterCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registerCountry");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfOrgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgName");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfMvnoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoName");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final LastUserBean _result;
        // Same row mapping as queryLiveData, so a column change has to be applied in both places.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpRegisterCountry;
          if (_stmt.isNull(_columnIndexOfRegisterCountry)) {
            _tmpRegisterCountry = null;
          } else {
            _tmpRegisterCountry = _stmt.getText(_columnIndexOfRegisterCountry);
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
          _result = new LastUserBean(_tmpId,_tmpRegisterCountry,_tmpOrgCode,_tmpOrgName,_tmpOrgId,_tmpMvnoCode,_tmpMvnoName,_tmpMvnoId);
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
    // Without a WHERE clause every row is removed; an empty table is not an error.
    final String _sql = "DELETE FROM lastUser";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE, and the statement produces no rows to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void update(final LastUserBean bean) {
    // Delegates to the interface's default body inside one transaction, so its delete and insert
    // commit or roll back together.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passing this lets the default body call back into this instance's methods; Unit.INSTANCE
      // is returned because the Kotlin default method yields Unit.
      LastUserDao.DefaultImpls.update(LastUserDao_Impl.this, bean);
      return Unit.INSTANCE;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to Long or String, so no type converters are
    // needed.
    return Collections.emptyList();
  }
}
