/*
 * Stores code/value pairs in the parameterInfo table through Room; deletes and lookups all match
 * on paramCode. The constructor builds one adapter that inserts both columns and one that deletes
 * by paramCode. insert, delete and update each run in their own transaction. A lookup by a single
 * code comes back either as LiveData that re-queries when the table changes or as a blocking read,
 * and both give null when no row matches. queryParamList builds an IN query sized to the list of
 * codes and runs it through Room's coroutine support, so a Kotlin caller suspends until the list
 * arrives.
 */
package com.ixvonia.ui.common.data.parameter_info;

import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean;
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoDao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParameterInfoDao_Impl implements ParameterInfoDao {
  private final RoomDatabase db;

  // Reused compiled insert; placeholder 1 takes paramCode and placeholder 2 takes paramValue.
  private final EntityInsertionAdapter<ParameterInfoBean> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ParameterInfoBean> deletionAdapter;

  public ParameterInfoDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ParameterInfoBean>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflict throw, so insert then skips setTransactionSuccessful and the
        // row is not kept.
        return "INSERT OR ABORT INTO `parameterInfo` (`paramCode`,`paramValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterInfoBean value) {
        // A null code or value binds SQL NULL instead of a string.
        if (value.getParamCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParamCode());
        }
        if (value.getParamValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParamValue());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ParameterInfoBean>(db) {
      @Override
      public String createQuery() {
        // Matching is on paramCode only; a null code binds NULL, and `= NULL` matches no row, so
        // nothing is deleted.
        return "DELETE FROM `parameterInfo` WHERE `paramCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterInfoBean value) {
        if (value.getParamCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParamCode());
        }
      }
    };
  }

  @Override
  public void insert(final ParameterInfoBean data) {
    // Fails fast inside a suspending Room transaction; otherwise the single insert commits, or
    // rolls back on an exception.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final ParameterInfoBean data) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle deletes the rows for one bean; the affected count is not passed back to the caller.
      deletionAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final ParameterInfoBean data) {
    // Whatever the interface's default update body does runs here in one transaction, so its
    // statements commit or roll back together.
    db.beginTransaction();
    try {
      ParameterInfoDao.DefaultImpls.update(ParameterInfoDao_Impl.this, data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<ParameterInfoBean> queryLiveData(final String paramCode) {
    final String _sql = "SELECT * FROM parameterInfo WHERE `paramCode` = ?";
    // One placeholder, for paramCode; bind indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paramCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paramCode);
    }
    // The code is bound once above, so this LiveData always watches that same code; every write to
    // parameterInfo reruns the callable, even when other codes change.
    return db.getInvalidationTracker().createLiveData(new String[]{"parameterInfo"}, false, new Callable<ParameterInfoBean>() {
      @Override
      public ParameterInfoBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
          final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
          final ParameterInfoBean _result;
          // Only the first row is read, so further rows with the same code are ignored; when
          // nothing matches, null is returned and the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpParamCode;
            if (_cursor.isNull(_cursorIndexOfParamCode)) {
              _tmpParamCode = null;
            } else {
              _tmpParamCode = _cursor.getString(_cursorIndexOfParamCode);
            }
            final String _tmpParamValue;
            if (_cursor.isNull(_cursorIndexOfParamValue)) {
              _tmpParamValue = null;
            } else {
              _tmpParamValue = _cursor.getString(_cursorIndexOfParamValue);
            }
            _result = new ParameterInfoBean(_tmpParamCode,_tmpParamValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused on every rerun, so it is released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ParameterInfoBean query(final String paramCode) {
    final String _sql = "SELECT * FROM parameterInfo WHERE `paramCode` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paramCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paramCode);
    }
    // The check runs after binding but before the blocking read on the caller's thread.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
      final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
      final ParameterInfoBean _result;
      // For example, query("x") returns the bean for the first row whose code is "x", or null when
      // there is none.
      if(_cursor.moveToFirst()) {
        final String _tmpParamCode;
        if (_cursor.isNull(_cursorIndexOfParamCode)) {
          _tmpParamCode = null;
        } else {
          _tmpParamCode = _cursor.getString(_cursorIndexOfParamCode);
        }
        final String _tmpParamValue;
        if (_cursor.isNull(_cursorIndexOfParamValue)) {
          _tmpParamValue = null;
        } else {
          _tmpParamValue = _cursor.getString(_cursorIndexOfParamValue);
        }
        _result = new ParameterInfoBean(_tmpParamCode,_tmpParamValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves one read only, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public Object queryParamList(final List<String> paramCodeList,
      Continuation<? super List<ParameterInfoBean>> continuation) {
    // The SQL must be built per call, because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM parameterInfo WHERE `paramCode` IN (");
    final int _inputSize = paramCodeList.size();
    // For three codes this appends "?,?,?", giving IN (?,?,?) with _argCount 3; a null list throws
    // at size() before any SQL is built.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled in list order from index 1. A code listed twice takes two
    // placeholders but still matches its row once, because IN only tests membership.
    for (String _item : paramCodeList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The same signal goes to execute and to the query, so cancelling the calling coroutine can
    // stop the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction. The Object returned is the
    // suspend-call result the Kotlin caller receives, not the list itself.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ParameterInfoBean>>() {
      @Override
      public List<ParameterInfoBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
          final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
          // Rows come back in SQLite's order, which the query does not tie to the order of
          // paramCodeList; codes with no row are simply absent from the result.
          final List<ParameterInfoBean> _result = new ArrayList<ParameterInfoBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParameterInfoBean _item_1;
            final String _tmpParamCode;
            if (_cursor.isNull(_cursorIndexOfParamCode)) {
              _tmpParamCode = null;
            } else {
              _tmpParamCode = _cursor.getString(_cursorIndexOfParamCode);
            }
            final String _tmpParamValue;
            if (_cursor.isNull(_cursorIndexOfParamValue)) {
              _tmpParamValue = null;
            } else {
              _tmpParamValue = _cursor.getString(_cursorIndexOfParamValue);
            }
            _item_1 = new ParameterInfoBean(_tmpParamCode,_tmpParamValue);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is built for a single run, so it is released here with the cursor
          // rather than in a finalizer.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because both columns map to plain strings and need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
