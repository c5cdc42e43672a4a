/*
 * Maps ProfileBean objects to and from rows of the `profile` SQLite table through a RoomDatabase.
 * Every write goes through DBUtil.performBlocking on a writable connection inside a transaction:
 * inserts bind eleven columns in a fixed order, and entity deletes match on `mid` alone. Reads
 * prepare a SELECT, look up column positions by name, and build one ProfileBean per row, turning
 * SQL NULL into null fields. queryLiveData registers with the invalidation tracker for `profile`,
 * so observers get a fresh list after writes to that table. updateAllByIccid runs the interface's
 * default logic inside one write transaction.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Database that owns the connections. Every method here runs its SQL through it, and
  // queryLiveData also uses its invalidation tracker.
  private final RoomDatabase __db;

  // Adapter whose bound INSERT OR ABORT means a row breaking a table constraint makes the insert
  // fail with an exception rather than replace the stored row.
  private final EntityInsertAdapter<ProfileBean> __insertAdapterOfProfileBean;

  // Adapter that deletes by `mid` only, so the other fields of the bean passed in play no part in
  // which row is removed.
  private final EntityDeleteOrUpdateAdapter<ProfileBean> __deleteAdapterOfProfileBean;

  public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The parameter indices 1 to 11 in bind must match the column order in createQuery's INSERT.
    // Swapping either side would store fields in the wrong columns without any error for the text
    // columns.
    this.__insertAdapterOfProfileBean = new EntityInsertAdapter<ProfileBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProfileBean entity) {
        // Each nullable field binds SQL NULL instead of calling a typed bind with null. The
        // Integer `mid` is widened to long for bindLong.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getEid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getEid());
        }
        if (entity.getIccid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIccid());
        }
        if (entity.getEsimIccid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getEsimIccid());
        }
        if (entity.getProfileNickName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getProfileNickName());
        }
        if (entity.getProfileState() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getProfileState());
        }
        if (entity.getServiceproviderName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getServiceproviderName());
        }
        if (entity.getProfileClass() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getProfileClass());
        }
        if (entity.getProfileOwner() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getProfileOwner());
        }
        if (entity.getDpProprietaryData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDpProprietaryData());
        }
        if (entity.getIsdPAid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getIsdPAid());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The statement lists all eleven columns with one placeholder each, so every bind index
        // from 1 to 11 must be filled for each entity.
        return "INSERT OR ABORT INTO `profile` (`mid`,`eid`,`iccid`,`esimIccid`,`profileNickName`,`profileState`,`serviceproviderName`,`profileClass`,`profileOwner`,`dpProprietaryData`,`isdPAid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfProfileBean = new EntityDeleteOrUpdateAdapter<ProfileBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProfileBean entity) {
        // A bean with a null `mid` binds NULL, and `mid = NULL` is never true in SQL, so deleting
        // such a bean removes no row.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Only the key column is bound. The affected-row count that handle reports is dropped by
        // the delete methods below.
        return "DELETE FROM `profile` WHERE `mid` = ?";
      }
    };
  }

  @Override
  public void insert(@NonNull final ProfileBean data) {
    // The arguments false and true ask for a writable connection and a transaction, so a failed
    // insert leaves the table unchanged.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      this.__insertAdapterOfProfileBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<ProfileBean> data) {
    // All beans in the list are inserted inside the same transaction. If one row aborts, the
    // exception leaves the block, and the rows inserted before it are rolled back too.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      this.__insertAdapterOfProfileBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final ProfileBean data) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // A bean whose `mid` matches no row is not an error; the delete simply affects zero rows.
      this.__deleteAdapterOfProfileBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<ProfileBean> data) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handleMultiple runs the single-row delete once per bean on the same connection, so all
      // deletions commit or roll back together.
      this.__deleteAdapterOfProfileBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void updateAllByIccid(final String iccid, final List<ProfileBean> dataList) {
    // Runs the interface's default implementation inside a write transaction
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // The default implementation receives this DAO, so any DAO methods it calls on it run while
      // this transaction is open and succeed or fail as one unit. Unit.INSTANCE is returned only
      // to satisfy the block's return type.
      ProfileDao.DefaultImpls.updateAllByIccid(this, iccid, dataList);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<ProfileBean>> queryLiveData() {
    final String _sql = "SELECT * FROM profile";
    // The table array tells the invalidation tracker which table to watch. When `profile` changes,
    // the lambda runs again and the LiveData gets a new list. The false argument means this read
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profile"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found by name, so the column order of SELECT * does not matter.
        // getColumnIndexOrThrow throws if the table lacks one of these eleven columns.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfProfileNickName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileNickName");
        final int _columnIndexOfProfileState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileState");
        final int _columnIndexOfServiceproviderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceproviderName");
        final int _columnIndexOfProfileClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileClass");
        final int _columnIndexOfProfileOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileOwner");
        final int _columnIndexOfDpProprietaryData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpProprietaryData");
        final int _columnIndexOfIsdPAid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isdPAid");
        // A new list is built on every run, so an empty table yields an empty list, never null.
        final List<ProfileBean> _result = new ArrayList<ProfileBean>();
        // step advances one row per call and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          final ProfileBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The stored value is read as a long and narrowed to int. A value outside the int
            // range keeps only its low 32 bits, so 4294967301 would come back as 5.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final String _tmpProfileNickName;
          if (_stmt.isNull(_columnIndexOfProfileNickName)) {
            _tmpProfileNickName = null;
          } else {
            _tmpProfileNickName = _stmt.getText(_columnIndexOfProfileNickName);
          }
          final String _tmpProfileState;
          if (_stmt.isNull(_columnIndexOfProfileState)) {
            _tmpProfileState = null;
          } else {
            _tmpProfileState = _stmt.getText(_columnIndexOfProfileState);
          }
          final String _tmpServiceproviderName;
          if (_stmt.isNull(_columnIndexOfServiceproviderName)) {
            _tmpServiceproviderName = null;
          } else {
            _tmpServiceproviderName = _stmt.getText(_columnIndexOfServiceproviderName);
          }
          final String _tmpProfileClass;
          if (_stmt.isNull(_columnIndexOfProfileClass)) {
            _tmpProfileClass = null;
          } else {
            _tmpProfileClass = _stmt.getText(_columnIndexOfProfileClass);
          }
          final String _tmpProfileOwner;
          if (_stmt.isNull(_columnIndexOfProfileOwner)) {
            _tmpProfileOwner = null;
          } else {
            _tmpProfileOwner = _stmt.getText(_columnIndexOfProfileOwner);
          }
          final String _tmpDpProprietaryData;
          if (_stmt.isNull(_columnIndexOfDpProprietaryData)) {
            _tmpDpProprietaryData = null;
          } else {
            _tmpDpProprietaryData = _stmt.getText(_columnIndexOfDpProprietaryData);
          }
          final String _tmpIsdPAid;
          if (_stmt.isNull(_columnIndexOfIsdPAid)) {
            _tmpIsdPAid = null;
          } else {
            _tmpIsdPAid = _stmt.getText(_columnIndexOfIsdPAid);
          }
          // The arguments follow the order of ProfileBean's constructor. Reordering them would put
          // values into the wrong fields.
          _item = new ProfileBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpProfileNickName,_tmpProfileState,_tmpServiceproviderName,_tmpProfileClass,_tmpProfileOwner,_tmpDpProprietaryData,_tmpIsdPAid);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a column lookup or a row read throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<ProfileBean> queryAll() {
    final String _sql = "SELECT * FROM profile";
    // The arguments true and false ask for a read-only connection without a transaction. Because
    // the call blocks until the rows are read, Room refuses it on the main thread unless the
    // database allows main-thread queries.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column lookup and row mapping repeat the same logic as queryLiveData, so any column
        // added to the table has to be added in all three read methods.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfProfileNickName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileNickName");
        final int _columnIndexOfProfileState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileState");
        final int _columnIndexOfServiceproviderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceproviderName");
        final int _columnIndexOfProfileClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileClass");
        final int _columnIndexOfProfileOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileOwner");
        final int _columnIndexOfDpProprietaryData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpProprietaryData");
        final int _columnIndexOfIsdPAid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isdPAid");
        final List<ProfileBean> _result = new ArrayList<ProfileBean>();
        while (_stmt.step()) {
          final ProfileBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The same int narrowing as in queryLiveData applies here.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final String _tmpProfileNickName;
          if (_stmt.isNull(_columnIndexOfProfileNickName)) {
            _tmpProfileNickName = null;
          } else {
            _tmpProfileNickName = _stmt.getText(_columnIndexOfProfileNickName);
          }
          final String _tmpProfileState;
          if (_stmt.isNull(_columnIndexOfProfileState)) {
            _tmpProfileState = null;
          } else {
            _tmpProfileState = _stmt.getText(_columnIndexOfProfileState);
          }
          final String _tmpServiceproviderName;
          if (_stmt.isNull(_columnIndexOfServiceproviderName)) {
            _tmpServiceproviderName = null;
          } else {
            _tmpServiceproviderName = _stmt.getText(_columnIndexOfServiceproviderName);
          }
          final String _tmpProfileClass;
          if (_stmt.isNull(_columnIndexOfProfileClass)) {
            _tmpProfileClass = null;
          } else {
            _tmpProfileClass = _stmt.getText(_columnIndexOfProfileClass);
          }
          final String _tmpProfileOwner;
          if (_stmt.isNull(_columnIndexOfProfileOwner)) {
            _tmpProfileOwner = null;
          } else {
            _tmpProfileOwner = _stmt.getText(_columnIndexOfProfileOwner);
          }
          final String _tmpDpProprietaryData;
          if (_stmt.isNull(_columnIndexOfDpProprietaryData)) {
            _tmpDpProprietaryData = null;
          } else {
            _tmpDpProprietaryData = _stmt.getText(_columnIndexOfDpProprietaryData);
          }
          final String _tmpIsdPAid;
          if (_stmt.isNull(_columnIndexOfIsdPAid)) {
            _tmpIsdPAid = null;
          } else {
            _tmpIsdPAid = _stmt.getText(_columnIndexOfIsdPAid);
          }
          // Each row becomes a new ProfileBean object, so changing a returned bean does not change
          // the database until it is written back.
          _item = new ProfileBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpProfileNickName,_tmpProfileState,_tmpServiceproviderName,_tmpProfileClass,_tmpProfileOwner,_tmpDpProprietaryData,_tmpIsdPAid);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement on success and on failure.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<ProfileBean> queryByIccid(final String iccid) {
    // Because `=` is used, passing a null iccid binds NULL, and that comparison matches no row.
    // The result is an empty list, not the rows whose iccid is NULL.
    final String _sql = "SELECT * FROM profile WHERE iccid = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The query has a single placeholder, so only index 1 is bound.
        int _argIndex = 1;
        if (iccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iccid);
        }
        // Column positions are looked up after binding. The order does not matter to SQLite,
        // because no row is read until step is called.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfProfileNickName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileNickName");
        final int _columnIndexOfProfileState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileState");
        final int _columnIndexOfServiceproviderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceproviderName");
        final int _columnIndexOfProfileClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileClass");
        final int _columnIndexOfProfileOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileOwner");
        final int _columnIndexOfDpProprietaryData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpProprietaryData");
        final int _columnIndexOfIsdPAid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isdPAid");
        final List<ProfileBean> _result = new ArrayList<ProfileBean>();
        // Several rows can share one iccid, and each match adds its own bean to the list.
        while (_stmt.step()) {
          final ProfileBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final String _tmpProfileNickName;
          if (_stmt.isNull(_columnIndexOfProfileNickName)) {
            _tmpProfileNickName = null;
          } else {
            _tmpProfileNickName = _stmt.getText(_columnIndexOfProfileNickName);
          }
          final String _tmpProfileState;
          if (_stmt.isNull(_columnIndexOfProfileState)) {
            _tmpProfileState = null;
          } else {
            _tmpProfileState = _stmt.getText(_columnIndexOfProfileState);
          }
          final String _tmpServiceproviderName;
          if (_stmt.isNull(_columnIndexOfServiceproviderName)) {
            _tmpServiceproviderName = null;
          } else {
            _tmpServiceproviderName = _stmt.getText(_columnIndexOfServiceproviderName);
          }
          final String _tmpProfileClass;
          if (_stmt.isNull(_columnIndexOfProfileClass)) {
            _tmpProfileClass = null;
          } else {
            _tmpProfileClass = _stmt.getText(_columnIndexOfProfileClass);
          }
          final String _tmpProfileOwner;
          if (_stmt.isNull(_columnIndexOfProfileOwner)) {
            _tmpProfileOwner = null;
          } else {
            _tmpProfileOwner = _stmt.getText(_columnIndexOfProfileOwner);
          }
          final String _tmpDpProprietaryData;
          if (_stmt.isNull(_columnIndexOfDpProprietaryData)) {
            _tmpDpProprietaryData = null;
          } else {
            _tmpDpProprietaryData = _stmt.getText(_columnIndexOfDpProprietaryData);
          }
          final String _tmpIsdPAid;
          if (_stmt.isNull(_columnIndexOfIsdPAid)) {
            _tmpIsdPAid = null;
          } else {
            _tmpIsdPAid = _stmt.getText(_columnIndexOfIsdPAid);
          }
          // The bean is built in the same argument order as in the other read methods.
          _item = new ProfileBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpProfileNickName,_tmpProfileState,_tmpServiceproviderName,_tmpProfileClass,_tmpProfileOwner,_tmpDpProprietaryData,_tmpIsdPAid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByIccid(final String iccid) {
    // The same NULL rule holds here: a null iccid deletes nothing, and a non-null value removes
    // every row with that iccid.
    final String _sql = "DELETE FROM profile WHERE iccid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement is prepared inside the write transaction opened by performBlocking, so the
      // deletion commits as a unit.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (iccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iccid);
        }
        // A single step runs the DELETE. The statement returns no rows, and the number of rows it
        // removed is not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllTable() {
    // Without a WHERE clause every row is removed, but the table and its schema stay in place.
    final String _sql = "DELETE FROM profile";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The delete runs inside a write transaction on the `profile` table, which lets the
        // invalidation tracker trigger a new run of queryLiveData for its observers.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // The list is empty because each column maps straight to an int or text SQLite value, so no type
  // converters are needed.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
