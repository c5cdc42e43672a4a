/*
 * Keeps LanguageBean rows in the language table of a RoomDatabase and reads them back,
 * implementing LanguageDao. Insert, delete and update each run in one transaction per call, so a
 * failing row rolls back the whole batch. Deletion matches rows by languageKey alone. Reads return
 * either a one-off list or LiveData that requeries whenever the language table is invalidated,
 * with both columns kept as nullable strings.
 */
package com.ixvonia.ui.common.data.global.language;

import com.ixvonia.sdk.db.data.global.language.LanguageDao;
import com.ixvonia.sdk.db.data.global.language.LanguageBean;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase __db;

  // Binds languageKey then languageName, the same order in which rows are read back into the
  // constructor.
  private final EntityInsertionAdapter<LanguageBean> __insertionAdapterOfLanguageBean;

  // Matches rows by languageKey only; the languageName of a bean passed to delete plays no part.
  private final EntityDeletionOrUpdateAdapter<LanguageBean> __deletionAdapterOfLanguageBean;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageBean = new EntityInsertionAdapter<LanguageBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row throw, so the transaction in insert is never marked
        // successful and every row of the batch is rolled back.
        return "INSERT OR ABORT INTO `language` (`languageKey`,`languageName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageBean value) {
        if (value.getLanguageKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguageKey());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguageName());
        }
      }
    };
    this.__deletionAdapterOfLanguageBean = new EntityDeletionOrUpdateAdapter<LanguageBean>(__db) {
      @Override
      public String createQuery() {
        // A bean with a null languageKey binds NULL, and = NULL matches no row, so nothing is
        // deleted for that bean.
        return "DELETE FROM `language` WHERE `languageKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageBean value) {
        if (value.getLanguageKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguageKey());
        }
      }
    };
  }

  @Override
  public void insert(final List<LanguageBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanguageBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<LanguageBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per bean; a key with no matching row removes nothing and raises no
      // error.
      __deletionAdapterOfLanguageBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<LanguageBean> data) {
    // No suspending-transaction check is made here, unlike insert and delete. The interface's
    // default update runs inside this transaction, so its statements commit or roll back together.
    __db.beginTransaction();
    try {
      LanguageDao.DefaultImpls.update(LanguageDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LanguageBean>> queryToData() {
    final String _sql = "SELECT * FROM language";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The bound statement is kept for the lifetime of the LiveData; the callable reruns on every
    // invalidation of the language table, without wrapping the read in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"language"}, false, new Callable<List<LanguageBean>>() {
      @Override
      public List<LanguageBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run; a missing column throws.
          final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "languageKey");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
          // An empty table yields an empty list, never null.
          final List<LanguageBean> _result = new ArrayList<LanguageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LanguageBean _item;
            final String _tmpLanguageKey;
            if (_cursor.isNull(_cursorIndexOfLanguageKey)) {
              _tmpLanguageKey = null;
            } else {
              _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
            }
            final String _tmpLanguageName;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguageName = null;
            } else {
              _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
            }
            _item = new LanguageBean(_tmpLanguageKey,_tmpLanguageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this callable is finalized, since every rerun needs the same
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<LanguageBean> query() {
    final String _sql = "SELECT * FROM language";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and throws if called from a suspending transaction's context; the
    // list is a snapshot that later writes do not change.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "languageKey");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final List<LanguageBean> _result = new ArrayList<LanguageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguageBean _item;
        final String _tmpLanguageKey;
        if (_cursor.isNull(_cursorIndexOfLanguageKey)) {
          _tmpLanguageKey = null;
        } else {
          _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        _item = new LanguageBean(_tmpLanguageKey,_tmpLanguageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this one-off read never reruns.
      _statement.release();
    }
  }

  // Empty because no type converter is needed: both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
