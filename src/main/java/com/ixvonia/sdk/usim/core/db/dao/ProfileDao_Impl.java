/*
 * Keeps eSIM profile records in the SQLite table `profile` through Room, mapping each row to a
 * ProfileBean with eleven nullable columns. The constructor builds one insert adapter, one
 * delete-by-mid adapter and two reusable delete statements; the write methods run them inside a
 * database transaction so a failure rolls back all rows of that call. The three read methods build
 * ProfileBean lists column by column with the same cursor code. queryLiveData re-runs its query
 * each time the table changes, and updateAllByIccid runs the interface's default logic inside one
 * transaction.
 */
package com.ixvonia.sdk.usim.core.db.dao;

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

import com.ixvonia.sdk.usim.core.db.table.ProfileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings from the Room helper types used below are suppressed for the
 * whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The database shared by every method; all transactions, statements and cursors in this class
  // come from it.
  private final RoomDatabase __db;

  // Turns a ProfileBean into one INSERT, binding all eleven columns in the order listed in its
  // query.
  private final EntityInsertionAdapter<ProfileBean> __insertionAdapterOfProfileBean;

  // Deletes one row per bean, matching only on mid; the other ten fields of the bean are ignored.
  private final EntityDeletionOrUpdateAdapter<ProfileBean> __deletionAdapterOfProfileBean;

  // A compiled DELETE kept for reuse; acquire and release must be paired around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIccid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  // Builds the adapters and statements once; their SQL text is only supplied through createQuery
  // when each is first used.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileBean = new EntityInsertionAdapter<ProfileBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict on insert throw, and the transaction around the
        // insert then rolls the whole call back.
        return "INSERT OR ABORT INTO `profile` (`mid`,`eid`,`iccid`,`esimIccid`,`profileNickName`,`profileState`,`serviceproviderName`,`profileClass`,`profileOwner`,`dpProprietaryData`,`isdPAid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileBean value) {
        // Every column is nullable, so each getter is checked and a null becomes SQL NULL rather
        // than a failed bind. Placeholder numbers start at 1 and must follow the column list in
        // createQuery.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer mid is widened to long for binding; queries read it back with getInt.
          stmt.bindLong(1, value.getMid());
        }
        if (value.getEid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEid());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIccid());
        }
        if (value.getEsimIccid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEsimIccid());
        }
        if (value.getProfileNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileNickName());
        }
        if (value.getProfileState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileState());
        }
        if (value.getServiceproviderName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceproviderName());
        }
        if (value.getProfileClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfileClass());
        }
        if (value.getProfileOwner() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfileOwner());
        }
        if (value.getDpProprietaryData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDpProprietaryData());
        }
        if (value.getIsdPAid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsdPAid());
        }
      }
    };
    this.__deletionAdapterOfProfileBean = new EntityDeletionOrUpdateAdapter<ProfileBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose mid is null binds NULL here, and since `mid = NULL` is never true in SQL,
        // that delete removes no rows.
        return "DELETE FROM `profile` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    // With a null iccid this statement deletes nothing, because `iccid = NULL` never matches in
    // SQL.
    this.__preparedStmtOfDeleteByIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile WHERE iccid = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row in the table.
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps straight to String or Integer, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(ProfileBean ProfileBeans) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Only setTransactionSuccessful marks the work for commit; if the insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileBean.insert(ProfileBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ProfileBean> ProfileBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the elements one by one in list order. They share one transaction, so a conflict
      // on any element, for example the third of five, also undoes the first two.
      __insertionAdapterOfProfileBean.insert(ProfileBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProfileBean ProfileBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so the caller cannot
      // tell whether the mid matched a row.
      __deletionAdapterOfProfileBean.handle(ProfileBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ProfileBean> ProfileBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per element, all in one transaction, so the list is either removed in full
      // or not at all. An empty list commits an empty transaction.
      __deletionAdapterOfProfileBean.handleMultiple(ProfileBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIccid(String iccid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, which stays in use until release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIccid.acquire();
    int _argIndex = 1;
    // Binding null is allowed, but as noted on the statement it then deletes nothing.
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    // The nested try blocks make sure the transaction ends before the statement is released, even
    // when the delete throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for reuse; without this, the next acquire would have to compile a
      // new one.
      __preparedStmtOfDeleteByIccid.release(_stmt);
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteByIccid, with no argument to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The row count is dropped; an empty table simply commits with zero deletions.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  @Override
  public void updateAllByIccid(String iccid, List<ProfileBean> list) {
    // The outer transaction makes every read and write done by the delegated default method,
    // through this same DAO, commit together or roll back together.
    __db.beginTransaction();
    try {
      // Hands this instance to the interface's default implementation, so its DAO calls reach the
      // methods of this class.
      ProfileDao.DefaultImpls.updateAllByIccid(ProfileDao_Impl.this, iccid, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProfileBean> queryAll() {
    // Reads every row with no ORDER BY, so the list follows whatever order SQLite returns.
    final String _sql = "SELECT * FROM profile";
    // Gets a pooled query object with zero arguments; it must be released in finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; a missing column throws here before
      // any row is read.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final int _cursorIndexOfProfileNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileNickName");
      final int _cursorIndexOfProfileState = CursorUtil.getColumnIndexOrThrow(_cursor, "profileState");
      final int _cursorIndexOfServiceproviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceproviderName");
      final int _cursorIndexOfProfileClass = CursorUtil.getColumnIndexOrThrow(_cursor, "profileClass");
      final int _cursorIndexOfProfileOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "profileOwner");
      final int _cursorIndexOfDpProprietaryData = CursorUtil.getColumnIndexOrThrow(_cursor, "dpProprietaryData");
      final int _cursorIndexOfIsdPAid = CursorUtil.getColumnIndexOrThrow(_cursor, "isdPAid");
      // The list is sized to the row count, so an empty table returns an empty list, never null.
      final List<ProfileBean> _result = new ArrayList<ProfileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileBean _item;
        final Integer _tmpMid;
        // Each column is tested for NULL first, since getInt on a NULL would give 0 rather than
        // null.
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpEid;
        if (_cursor.isNull(_cursorIndexOfEid)) {
          _tmpEid = null;
        } else {
          _tmpEid = _cursor.getString(_cursorIndexOfEid);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        final String _tmpProfileNickName;
        if (_cursor.isNull(_cursorIndexOfProfileNickName)) {
          _tmpProfileNickName = null;
        } else {
          _tmpProfileNickName = _cursor.getString(_cursorIndexOfProfileNickName);
        }
        final String _tmpProfileState;
        if (_cursor.isNull(_cursorIndexOfProfileState)) {
          _tmpProfileState = null;
        } else {
          _tmpProfileState = _cursor.getString(_cursorIndexOfProfileState);
        }
        final String _tmpServiceproviderName;
        if (_cursor.isNull(_cursorIndexOfServiceproviderName)) {
          _tmpServiceproviderName = null;
        } else {
          _tmpServiceproviderName = _cursor.getString(_cursorIndexOfServiceproviderName);
        }
        final String _tmpProfileClass;
        if (_cursor.isNull(_cursorIndexOfProfileClass)) {
          _tmpProfileClass = null;
        } else {
          _tmpProfileClass = _cursor.getString(_cursorIndexOfProfileClass);
        }
        final String _tmpProfileOwner;
        if (_cursor.isNull(_cursorIndexOfProfileOwner)) {
          _tmpProfileOwner = null;
        } else {
          _tmpProfileOwner = _cursor.getString(_cursorIndexOfProfileOwner);
        }
        final String _tmpDpProprietaryData;
        if (_cursor.isNull(_cursorIndexOfDpProprietaryData)) {
          _tmpDpProprietaryData = null;
        } else {
          _tmpDpProprietaryData = _cursor.getString(_cursorIndexOfDpProprietaryData);
        }
        final String _tmpIsdPAid;
        if (_cursor.isNull(_cursorIndexOfIsdPAid)) {
          _tmpIsdPAid = null;
        } else {
          _tmpIsdPAid = _cursor.getString(_cursorIndexOfIsdPAid);
        }
        // Constructor arguments follow the table's column order, from mid through isdPAid.
        _item = new ProfileBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpProfileNickName,_tmpProfileState,_tmpServiceproviderName,_tmpProfileClass,_tmpProfileOwner,_tmpDpProprietaryData,_tmpIsdPAid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query object to its pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileBean> queryByIccid(String iccid) {
    final String _sql = "SELECT * FROM profile WHERE iccid = ?";
    // The second argument, 1, is the placeholder count and must match the single `?` in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null iccid binds NULL, so the query matches no rows and returns an empty list.
    if (iccid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iccid);
    }
    // Arguments are bound before this check, so the pooled statement is already filled when the
    // guard runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final int _cursorIndexOfProfileNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileNickName");
      final int _cursorIndexOfProfileState = CursorUtil.getColumnIndexOrThrow(_cursor, "profileState");
      final int _cursorIndexOfServiceproviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceproviderName");
      final int _cursorIndexOfProfileClass = CursorUtil.getColumnIndexOrThrow(_cursor, "profileClass");
      final int _cursorIndexOfProfileOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "profileOwner");
      final int _cursorIndexOfDpProprietaryData = CursorUtil.getColumnIndexOrThrow(_cursor, "dpProprietaryData");
      final int _cursorIndexOfIsdPAid = CursorUtil.getColumnIndexOrThrow(_cursor, "isdPAid");
      // Every matching row is returned; nothing in this method limits the result to one profile
      // per iccid.
      final List<ProfileBean> _result = new ArrayList<ProfileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpEid;
        if (_cursor.isNull(_cursorIndexOfEid)) {
          _tmpEid = null;
        } else {
          _tmpEid = _cursor.getString(_cursorIndexOfEid);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        final String _tmpProfileNickName;
        if (_cursor.isNull(_cursorIndexOfProfileNickName)) {
          _tmpProfileNickName = null;
        } else {
          _tmpProfileNickName = _cursor.getString(_cursorIndexOfProfileNickName);
        }
        final String _tmpProfileState;
        if (_cursor.isNull(_cursorIndexOfProfileState)) {
          _tmpProfileState = null;
        } else {
          _tmpProfileState = _cursor.getString(_cursorIndexOfProfileState);
        }
        final String _tmpServiceproviderName;
        if (_cursor.isNull(_cursorIndexOfServiceproviderName)) {
          _tmpServiceproviderName = null;
        } else {
          _tmpServiceproviderName = _cursor.getString(_cursorIndexOfServiceproviderName);
        }
        final String _tmpProfileClass;
        if (_cursor.isNull(_cursorIndexOfProfileClass)) {
          _tmpProfileClass = null;
        } else {
          _tmpProfileClass = _cursor.getString(_cursorIndexOfProfileClass);
        }
        final String _tmpProfileOwner;
        if (_cursor.isNull(_cursorIndexOfProfileOwner)) {
          _tmpProfileOwner = null;
        } else {
          _tmpProfileOwner = _cursor.getString(_cursorIndexOfProfileOwner);
        }
        final String _tmpDpProprietaryData;
        if (_cursor.isNull(_cursorIndexOfDpProprietaryData)) {
          _tmpDpProprietaryData = null;
        } else {
          _tmpDpProprietaryData = _cursor.getString(_cursorIndexOfDpProprietaryData);
        }
        final String _tmpIsdPAid;
        if (_cursor.isNull(_cursorIndexOfIsdPAid)) {
          _tmpIsdPAid = null;
        } else {
          _tmpIsdPAid = _cursor.getString(_cursorIndexOfIsdPAid);
        }
        // Maps the row the same way as queryAll, so a change to the columns has to be made in all
        // three readers.
        _item = new ProfileBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpProfileNickName,_tmpProfileState,_tmpServiceproviderName,_tmpProfileClass,_tmpProfileOwner,_tmpDpProprietaryData,_tmpIsdPAid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, for the same reason as in queryAll.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ProfileBean>> queryLiveData() {
    final String _sql = "SELECT * FROM profile";
    // This query object is kept for the life of the LiveData and reused on every re-run, so it is
    // not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches the `profile` table and calls the Callable again after each
    // change while the LiveData has observers; false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile"}, false, new Callable<List<ProfileBean>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProfileBean> call() throws Exception {
        // Opens a new cursor on the shared statement for each run; the statement's bindings, of
        // which there are none here, are not changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
          final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
          final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
          final int _cursorIndexOfProfileNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileNickName");
          final int _cursorIndexOfProfileState = CursorUtil.getColumnIndexOrThrow(_cursor, "profileState");
          final int _cursorIndexOfServiceproviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceproviderName");
          final int _cursorIndexOfProfileClass = CursorUtil.getColumnIndexOrThrow(_cursor, "profileClass");
          final int _cursorIndexOfProfileOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "profileOwner");
          final int _cursorIndexOfDpProprietaryData = CursorUtil.getColumnIndexOrThrow(_cursor, "dpProprietaryData");
          final int _cursorIndexOfIsdPAid = CursorUtil.getColumnIndexOrThrow(_cursor, "isdPAid");
          // Builds a new list on each run, so observers get a separate list every time the table
          // changes.
          final List<ProfileBean> _result = new ArrayList<ProfileBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileBean _item;
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpEid;
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null;
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid);
            }
            final String _tmpIccid;
            if (_cursor.isNull(_cursorIndexOfIccid)) {
              _tmpIccid = null;
            } else {
              _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
            }
            final String _tmpEsimIccid;
            if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
              _tmpEsimIccid = null;
            } else {
              _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
            }
            final String _tmpProfileNickName;
            if (_cursor.isNull(_cursorIndexOfProfileNickName)) {
              _tmpProfileNickName = null;
            } else {
              _tmpProfileNickName = _cursor.getString(_cursorIndexOfProfileNickName);
            }
            final String _tmpProfileState;
            if (_cursor.isNull(_cursorIndexOfProfileState)) {
              _tmpProfileState = null;
            } else {
              _tmpProfileState = _cursor.getString(_cursorIndexOfProfileState);
            }
            final String _tmpServiceproviderName;
            if (_cursor.isNull(_cursorIndexOfServiceproviderName)) {
              _tmpServiceproviderName = null;
            } else {
              _tmpServiceproviderName = _cursor.getString(_cursorIndexOfServiceproviderName);
            }
            final String _tmpProfileClass;
            if (_cursor.isNull(_cursorIndexOfProfileClass)) {
              _tmpProfileClass = null;
            } else {
              _tmpProfileClass = _cursor.getString(_cursorIndexOfProfileClass);
            }
            final String _tmpProfileOwner;
            if (_cursor.isNull(_cursorIndexOfProfileOwner)) {
              _tmpProfileOwner = null;
            } else {
              _tmpProfileOwner = _cursor.getString(_cursorIndexOfProfileOwner);
            }
            final String _tmpDpProprietaryData;
            if (_cursor.isNull(_cursorIndexOfDpProprietaryData)) {
              _tmpDpProprietaryData = null;
            } else {
              _tmpDpProprietaryData = _cursor.getString(_cursorIndexOfDpProprietaryData);
            }
            final String _tmpIsdPAid;
            if (_cursor.isNull(_cursorIndexOfIsdPAid)) {
              _tmpIsdPAid = null;
            } else {
              _tmpIsdPAid = _cursor.getString(_cursorIndexOfIsdPAid);
            }
            // Row mapping matches queryAll and queryByIccid field for field.
            _item = new ProfileBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpProfileNickName,_tmpProfileState,_tmpServiceproviderName,_tmpProfileClass,_tmpProfileOwner,_tmpDpProprietaryData,_tmpIsdPAid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open for the next run and is
          // released in finalize.
          _cursor.close();
        }
      }
    });
  }
}
