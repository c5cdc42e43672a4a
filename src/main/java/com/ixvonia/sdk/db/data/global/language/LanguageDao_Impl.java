/*
 * Keeps a table of languages, each a key and a display name, using Room. Inserts and deletes run
 * through prepared adapters inside blocking write transactions, and deletes match rows by key
 * alone. Update hands off to the interface's default body inside a write transaction. Reads come
 * either as a one-off read-only list or as LiveData recomputed when the language table changes.
 */
package com.ixvonia.sdk.db.data.global.language;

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

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase __db;

  // Binds key then name for each bean and executes the insert once per list element.
  private final EntityInsertAdapter<LanguageBean> __insertAdapterOfLanguageBean;

  // Shared by delete. It binds only the key, so a bean's name has no effect on which row is
  // removed.
  private final EntityDeleteOrUpdateAdapter<LanguageBean> __deleteAdapterOfLanguageBean;

  public LanguageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLanguageBean = new EntityInsertAdapter<LanguageBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LanguageBean entity) {
        // Placeholder 1 is languageKey and 2 is languageName, matching the column list in
        // createQuery. Nulls take bindNull because bindText needs a non-null string.
        if (entity.getLanguageKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLanguageKey());
        }
        if (entity.getLanguageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLanguageName());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A constraint conflict on any bean throws, which rolls back the whole list because insert
        // runs it in one transaction.
        return "INSERT OR ABORT INTO `language` (`languageKey`,`languageName`) VALUES (?,?)";
      }
    };
    this.__deleteAdapterOfLanguageBean = new EntityDeleteOrUpdateAdapter<LanguageBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LanguageBean entity) {
        if (entity.getLanguageKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLanguageKey());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // If the key is bound as NULL, `languageKey` = NULL is never true, so such a bean deletes
        // nothing.
        return "DELETE FROM `language` WHERE `languageKey` = ?";
      }
    };
  }

  @Override
  public void insert(final List<LanguageBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLanguageBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(final List<LanguageBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per bean. The whole list shares one transaction, so a
      // failure undoes earlier deletions from the same call.
      __deleteAdapterOfLanguageBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(final List<LanguageBean> data) {
    // Runs the interface's default update inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // DefaultImpls holds the interface's default body as a static method, so this DAO is passed
      // to it explicitly as the receiver.
      LanguageDao.DefaultImpls.update(LanguageDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<List<LanguageBean>> queryToData() {
    final String _sql = "SELECT * FROM language";
    // The tracker re-runs this block and emits a fresh list whenever the language table is
    // reported changed, for example after insert or delete here.
    return __db.getInvalidationTracker().createLiveData(new String[] {"language"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name keeps the reads correct whatever order SELECT * returns. A
        // missing column throws here, before any row is read.
        final int _columnIndexOfLanguageKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageKey");
        final int _columnIndexOfLanguageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageName");
        final List<LanguageBean> _result = new ArrayList<LanguageBean>();
        while (_stmt.step()) {
          final LanguageBean _item;
          final String _tmpLanguageKey;
          if (_stmt.isNull(_columnIndexOfLanguageKey)) {
            _tmpLanguageKey = null;
          } else {
            _tmpLanguageKey = _stmt.getText(_columnIndexOfLanguageKey);
          }
          final String _tmpLanguageName;
          if (_stmt.isNull(_columnIndexOfLanguageName)) {
            _tmpLanguageName = null;
          } else {
            _tmpLanguageName = _stmt.getText(_columnIndexOfLanguageName);
          }
          // Key first, then name, matching LanguageBean's constructor order. An empty table yields
          // an empty list.
          _item = new LanguageBean(_tmpLanguageKey,_tmpLanguageName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<LanguageBean> query() {
    final String _sql = "SELECT * FROM language";
    // Read-only and outside a transaction. The caller blocks, and the result is a snapshot that
    // does not update.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfLanguageKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageKey");
        final int _columnIndexOfLanguageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageName");
        final List<LanguageBean> _result = new ArrayList<LanguageBean>();
        while (_stmt.step()) {
          final LanguageBean _item;
          final String _tmpLanguageKey;
          if (_stmt.isNull(_columnIndexOfLanguageKey)) {
            _tmpLanguageKey = null;
          } else {
            _tmpLanguageKey = _stmt.getText(_columnIndexOfLanguageKey);
          }
          final String _tmpLanguageName;
          if (_stmt.isNull(_columnIndexOfLanguageName)) {
            _tmpLanguageName = null;
          } else {
            _tmpLanguageName = _stmt.getText(_columnIndexOfLanguageName);
          }
          _item = new LanguageBean(_tmpLanguageKey,_tmpLanguageName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this DAO converts no columns and reads and writes plain text only.
    return Collections.emptyList();
  }
}
