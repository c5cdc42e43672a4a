/*
 * Maps the simCard table to SimCardBean objects on a RoomDatabase and runs the table's inserts,
 * deletes and reads. The constructor builds three adapters, each pairing one SQL statement with
 * code that binds a bean's fields to numbered placeholders. Every write method passes one of these
 * adapters, or a raw statement, to DBUtil.performBlocking as a write transaction. queryAll and
 * queryByIccid use a read-only connection without a transaction, and queryLiveData reruns the same
 * SELECT through the invalidation tracker. updateAll, deleteAllAndInsert and the no-argument
 * deleteAll delegate to the interface's default bodies so that their steps share one transaction.
 */
package com.ixvonia.core.database.sim;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class SimCardDao_Impl implements SimCardDao {
  /**
   * Every method borrows its connections from this database, either through DBUtil.performBlocking
   * or through its invalidation tracker. The class keeps no other state besides the three
   * adapters.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert adapter. A constraint conflict aborts the statement and the call throws, so the
   * stored row is never overwritten.
   */
  private final EntityInsertAdapter<SimCardBean> __insertAdapterOfSimCardBean;

  /**
   * Binds the same ten columns as the plain adapter but uses OR REPLACE. Because every column is
   * bound, a null field in the bean stores NULL instead of keeping the old value.
   */
  private final EntityInsertAdapter<SimCardBean> __insertAdapterOfSimCardBean_1;

  /**
   * Deletes by the mid column only. The bean's other fields are ignored, so a bean with a matching
   * mid removes the row even if its ICCID differs.
   */
  private final EntityDeleteOrUpdateAdapter<SimCardBean> __deleteAdapterOfSimCardBean;

  /**
   * Each adapter is built once per DAO instance and prepares its statement on whatever connection
   * is passed to it at call time.
   */
  public SimCardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSimCardBean = new EntityInsertAdapter<SimCardBean>() {
      @Override
      protected @NonNull String createQuery() {
        // This column order fixes the placeholder numbers used in bind, from mid at 1 to rootKey
        // at 10. Adding or reordering a column means renumbering every bind call below.
        return "INSERT OR ABORT INTO `simCard` (`mid`,`iccid`,`expireTime`,`expired`,`stkSimType`,`eid`,`stkInUseStatus`,`btName`,`pin`,`rootKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SimCardBean entity) {
        // Each nullable field is checked first because the bind methods take primitives. A null
        // field is written as SQL NULL instead of being unboxed, which would throw.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getIccid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIccid());
        }
        if (entity.getExpireTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getExpireTime());
        }
        // The Boolean is stored as an integer: true becomes 1 and false becomes 0. A null stays
        // null, so the column can hold three states.
        final Integer _tmp = entity.getExpired() == null ? null : (entity.getExpired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getStkSimType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getStkSimType());
        }
        if (entity.getEid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getEid());
        }
        if (entity.getStkInUseStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStkInUseStatus());
        }
        if (entity.getBtName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getBtName());
        }
        if (entity.getPin() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPin());
        }
        if (entity.getRootKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRootKey());
        }
      }
    };
    this.__insertAdapterOfSimCardBean_1 = new EntityInsertAdapter<SimCardBean>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE removes any stored row that the new row would clash with on a unique column,
        // then inserts. Saving an already stored bean therefore replaces its row rather than
        // throwing.
        return "INSERT OR REPLACE INTO `simCard` (`mid`,`iccid`,`expireTime`,`expired`,`stkSimType`,`eid`,`stkInUseStatus`,`btName`,`pin`,`rootKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SimCardBean entity) {
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getIccid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIccid());
        }
        if (entity.getExpireTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getExpireTime());
        }
        final Integer _tmp = entity.getExpired() == null ? null : (entity.getExpired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getStkSimType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getStkSimType());
        }
        if (entity.getEid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getEid());
        }
        if (entity.getStkInUseStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStkInUseStatus());
        }
        if (entity.getBtName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getBtName());
        }
        if (entity.getPin() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPin());
        }
        if (entity.getRootKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRootKey());
        }
      }
    };
    this.__deleteAdapterOfSimCardBean = new EntityDeleteOrUpdateAdapter<SimCardBean>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `simCard` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SimCardBean entity) {
        // A null mid binds NULL. Since `mid` = NULL is never true in SQL, the delete then removes
        // nothing.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final SimCardBean data) {
    // The arguments mean not read-only and in a transaction. The insert runs on a writer
    // connection and blocks the calling thread until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSimCardBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<SimCardBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items in the list are inserted inside the same transaction. If any item conflicts, the
      // exception escapes and none of the list is committed.
      __insertAdapterOfSimCardBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(@NonNull final List<SimCardBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Unlike insert, a clash replaces the stored row, so this call succeeds on a list of beans
      // that are already saved.
      __insertAdapterOfSimCardBean_1.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<SimCardBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the mid-keyed delete once for each bean within one transaction. Beans
      // with no matching row are passed over without error.
      __deleteAdapterOfSimCardBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final SimCardBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes at most the row whose mid equals the bean's mid. A bean whose mid is not stored
      // leaves the table unchanged.
      __deleteAdapterOfSimCardBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAllSimCard(@NonNull final List<SimCardBean> users) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the same statement inside the same kind of transaction as deleteAll(List); only the
      // parameter name differs.
      __deleteAdapterOfSimCardBean.handleMultiple(_connection, users);
      return null;
    });
  }

  @Override
  public void updateAll(final List<SimCardBean> dataList) {
    // Runs the interface's default implementation inside a write transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passing this lets the default body call the DAO's own methods. The Unit result matches the
      // Kotlin signature and is discarded. If the body throws, the transaction is not committed.
      SimCardDao.DefaultImpls.updateAll(SimCardDao_Impl.this, dataList);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAllAndInsert(final List<SimCardBean> values) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Whatever steps the default body performs are committed together or not at all.
      SimCardDao.DefaultImpls.deleteAllAndInsert(SimCardDao_Impl.this, values);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Like updateAll, this delegates to the default body within one write transaction rather
      // than running a statement of its own.
      SimCardDao.DefaultImpls.deleteAll(SimCardDao_Impl.this);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<List<SimCardBean>> queryLiveData() {
    final String _sql = "SELECT * FROM simCard";
    // The LiveData watches only the simCard table. Its query runs when the LiveData becomes active
    // and again each time a write to that table invalidates it. The false argument means the query
    // runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"simCard"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name rather than position, so SELECT * works with any column order.
        // A missing column throws instead of returning -1.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireTime");
        final int _columnIndexOfExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expired");
        final int _columnIndexOfStkSimType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stkSimType");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfStkInUseStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stkInUseStatus");
        final int _columnIndexOfBtName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "btName");
        final int _columnIndexOfPin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin");
        final int _columnIndexOfRootKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rootKey");
        // An empty table yields an empty list, never null.
        final List<SimCardBean> _result = new ArrayList<SimCardBean>();
        while (_stmt.step()) {
          final SimCardBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The column is read as a long and cast to int, which keeps the low 32 bits. For
            // example, a stored 4294967297 comes back as 1.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final Long _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime);
          }
          final Boolean _tmpExpired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfExpired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfExpired));
          }
          // Any nonzero integer decodes as true, so a stored 2 reads as true. NULL decodes as
          // null, not false.
          _tmpExpired = _tmp == null ? null : _tmp != 0;
          final Integer _tmpStkSimType;
          if (_stmt.isNull(_columnIndexOfStkSimType)) {
            _tmpStkSimType = null;
          } else {
            _tmpStkSimType = (int) (_stmt.getLong(_columnIndexOfStkSimType));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final Integer _tmpStkInUseStatus;
          if (_stmt.isNull(_columnIndexOfStkInUseStatus)) {
            _tmpStkInUseStatus = null;
          } else {
            _tmpStkInUseStatus = (int) (_stmt.getLong(_columnIndexOfStkInUseStatus));
          }
          final String _tmpBtName;
          if (_stmt.isNull(_columnIndexOfBtName)) {
            _tmpBtName = null;
          } else {
            _tmpBtName = _stmt.getText(_columnIndexOfBtName);
          }
          final String _tmpPin;
          if (_stmt.isNull(_columnIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _stmt.getText(_columnIndexOfPin);
          }
          final String _tmpRootKey;
          if (_stmt.isNull(_columnIndexOfRootKey)) {
            _tmpRootKey = null;
          } else {
            _tmpRootKey = _stmt.getText(_columnIndexOfRootKey);
          }
          // The arguments follow the table's column order, which is the order the SimCardBean
          // constructor takes them in.
          _item = new SimCardBean(_tmpMid,_tmpIccid,_tmpExpireTime,_tmpExpired,_tmpStkSimType,_tmpEid,_tmpStkInUseStatus,_tmpBtName,_tmpPin,_tmpRootKey);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<SimCardBean> queryAll() {
    final String _sql = "SELECT * FROM simCard";
    // The arguments mean read-only and no transaction. The SELECT runs on a reader connection and
    // blocks the caller until the whole list is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireTime");
        final int _columnIndexOfExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expired");
        final int _columnIndexOfStkSimType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stkSimType");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfStkInUseStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stkInUseStatus");
        final int _columnIndexOfBtName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "btName");
        final int _columnIndexOfPin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin");
        final int _columnIndexOfRootKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rootKey");
        final List<SimCardBean> _result = new ArrayList<SimCardBean>();
        while (_stmt.step()) {
          final SimCardBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final Long _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime);
          }
          final Boolean _tmpExpired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfExpired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfExpired));
          }
          _tmpExpired = _tmp == null ? null : _tmp != 0;
          final Integer _tmpStkSimType;
          if (_stmt.isNull(_columnIndexOfStkSimType)) {
            _tmpStkSimType = null;
          } else {
            _tmpStkSimType = (int) (_stmt.getLong(_columnIndexOfStkSimType));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final Integer _tmpStkInUseStatus;
          if (_stmt.isNull(_columnIndexOfStkInUseStatus)) {
            _tmpStkInUseStatus = null;
          } else {
            _tmpStkInUseStatus = (int) (_stmt.getLong(_columnIndexOfStkInUseStatus));
          }
          final String _tmpBtName;
          if (_stmt.isNull(_columnIndexOfBtName)) {
            _tmpBtName = null;
          } else {
            _tmpBtName = _stmt.getText(_columnIndexOfBtName);
          }
          final String _tmpPin;
          if (_stmt.isNull(_columnIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _stmt.getText(_columnIndexOfPin);
          }
          final String _tmpRootKey;
          if (_stmt.isNull(_columnIndexOfRootKey)) {
            _tmpRootKey = null;
          } else {
            _tmpRootKey = _stmt.getText(_columnIndexOfRootKey);
          }
          _item = new SimCardBean(_tmpMid,_tmpIccid,_tmpExpireTime,_tmpExpired,_tmpStkSimType,_tmpEid,_tmpStkInUseStatus,_tmpBtName,_tmpPin,_tmpRootKey);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SimCardBean queryByIccid(final String iccid) {
    // limit 1 stops at the first match. With no ORDER BY, if several rows share an ICCID, the one
    // returned is whichever SQLite yields first.
    final String _sql = "SELECT * FROM simCard WHERE iccid==? limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding NULL makes the condition iccid == NULL, which is never true in SQL. A null
        // argument therefore always returns null.
        if (iccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iccid);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireTime");
        final int _columnIndexOfExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expired");
        final int _columnIndexOfStkSimType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stkSimType");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfStkInUseStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stkInUseStatus");
        final int _columnIndexOfBtName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "btName");
        final int _columnIndexOfPin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin");
        final int _columnIndexOfRootKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rootKey");
        final SimCardBean _result;
        // Only one step is taken. When no row matches, the result is null rather than an
        // exception.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final Long _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime);
          }
          final Boolean _tmpExpired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfExpired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfExpired));
          }
          _tmpExpired = _tmp == null ? null : _tmp != 0;
          final Integer _tmpStkSimType;
          if (_stmt.isNull(_columnIndexOfStkSimType)) {
            _tmpStkSimType = null;
          } else {
            _tmpStkSimType = (int) (_stmt.getLong(_columnIndexOfStkSimType));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final Integer _tmpStkInUseStatus;
          if (_stmt.isNull(_columnIndexOfStkInUseStatus)) {
            _tmpStkInUseStatus = null;
          } else {
            _tmpStkInUseStatus = (int) (_stmt.getLong(_columnIndexOfStkInUseStatus));
          }
          final String _tmpBtName;
          if (_stmt.isNull(_columnIndexOfBtName)) {
            _tmpBtName = null;
          } else {
            _tmpBtName = _stmt.getText(_columnIndexOfBtName);
          }
          final String _tmpPin;
          if (_stmt.isNull(_columnIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _stmt.getText(_columnIndexOfPin);
          }
          final String _tmpRootKey;
          if (_stmt.isNull(_columnIndexOfRootKey)) {
            _tmpRootKey = null;
          } else {
            _tmpRootKey = _stmt.getText(_columnIndexOfRootKey);
          }
          _result = new SimCardBean(_tmpMid,_tmpIccid,_tmpExpireTime,_tmpExpired,_tmpStkSimType,_tmpEid,_tmpStkInUseStatus,_tmpBtName,_tmpPin,_tmpRootKey);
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
  public void deleteByIccid(final String iccid) {
    // Deletes every row with that ICCID, not only the first. As in queryByIccid, a null argument
    // matches nothing.
    final String _sql = "DELETE FROM simCard WHERE iccid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (iccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iccid);
        }
        // step executes the DELETE. No row count is read, so the caller cannot tell whether
        // anything was removed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllTable() {
    // With no WHERE clause, this statement removes every row but keeps the table itself.
    final String _sql = "DELETE FROM simCard";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Because this runs in a write transaction on simCard, a LiveData from queryLiveData is
        // invalidated afterwards and reruns its query.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No type converters are needed because every field maps to an integer or text column, and the
   * Boolean is converted inline.
   */
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
