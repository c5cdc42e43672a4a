/*
 * Stores and reads key/value rows of the section table through a Room database held for the
 * object's lifetime. Writes use two adapters built once in the constructor: one binds key and
 * value for inserts, the other binds only the key for deletes. Each write runs as a blocking call
 * inside a write transaction. Reads bind the key, step once and map the first row to a Section, or
 * return null when nothing matches. The LiveData variant reruns the same query whenever the
 * section table changes.
 */
package com.ixvonia.sdk.db.data.section;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDao_Impl implements SectionDao {
  // Database that every call runs against; it also supplies the invalidation tracker used by
  // queryLiveData.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Section> __insertAdapterOfSection;

  private final EntityDeleteOrUpdateAdapter<Section> __deleteAdapterOfSection;

  public SectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds key to slot 1 and value to slot 2, and a null field becomes SQL NULL. With OR ABORT, a
    // constraint conflict makes the insert throw instead of replacing the row.
    this.__insertAdapterOfSection = new EntityInsertAdapter<Section>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Section entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getValue());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `section` (`key`,`value`) VALUES (?,?)";
      }
    };
    // Binds only the key, so a Section deletes the row with its key whatever its value holds; a
    // key with no row deletes nothing.
    this.__deleteAdapterOfSection = new EntityDeleteOrUpdateAdapter<Section>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Section entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getKey());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `section` WHERE `key` = ?";
      }
    };
  }

  @Override
  public void insert(@NonNull final List<Section> sectionList) {
    // A null list is rejected before the database is touched; an empty list runs the transaction
    // with no rows.
    if (sectionList == null) throw new NullPointerException();
    // Runs as a writable transaction, so when one insert in the list aborts, the exception leaves
    // the whole batch uncommitted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__insertAdapterOfSection.insert(_connection, sectionList);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<Section> sectionList) {
    if (sectionList == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__deleteAdapterOfSection.handleMultiple(_connection, sectionList);
      return null;
    });
  }

  @Override
  public void update(final List<Section> sectionList) {
    // Delegates to the interface's default implementation inside a write transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      SectionDao.DefaultImpls.update(SectionDao_Impl.this, sectionList);
      // Unit is returned only to satisfy the block's return type; the result is discarded.
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<Section> queryLiveData(@NonNull final String key) {
    // The invalidation tracker reruns this block after each write to section and pushes the fresh
    // Section to observers, or null if the key is gone.
    return __db.getInvalidationTracker().createLiveData(new String[] {"section"}, false, _connection -> {
      final String _sql = "SELECT * FROM section WHERE `key`=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, key);
        }
        // Column positions are looked up by name, so the mapping holds whatever order SELECT *
        // yields; a missing column throws here.
        final int _cursorIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _cursorIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final Section _result;
        // Only the first row is read. For example, key "a" with no stored row yields null rather
        // than an exception.
        if (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfKey);
          }
          final String _tmpValue;
          if (_stmt.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_cursorIndexOfValue);
          }
          _result = new Section(_tmpKey,_tmpValue);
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
  public Section querySectionIdByKey(@NonNull final String key) {
    // This read is read-only and runs outside a transaction. It blocks the calling thread and
    // returns the whole row as a Section, or null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM section WHERE `key`=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, key);
        }
        final int _cursorIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _cursorIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final Section _result;
        if (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfKey);
          }
          final String _tmpValue;
          if (_stmt.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_cursorIndexOfValue);
          }
          _result = new Section(_tmpKey,_tmpValue);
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
    // One statement empties the table; step() runs it once and the deleted-row count is not read.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM section";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
