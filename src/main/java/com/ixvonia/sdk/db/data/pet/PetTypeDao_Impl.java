/*
 * Room-style data access for the PetType table: rows of mid, petKey, petValue, petType and lang
 * are written through one reusable insert adapter and read back into PetTypeBean objects. Every
 * call goes through DBUtil.performBlocking on the shared RoomDatabase. Reads run on a read-only
 * connection outside a transaction, while insert, updateData and both deletes run on a writable
 * connection inside one. Each read prepares its SQL, binds arguments by position starting at 1,
 * resolves column indexes by name, steps the cursor and closes the statement in a finally block.
 * updateData hands control to the interface's default body, so that work happens within the
 * transaction opened here.
 */
package com.ixvonia.sdk.db.data.pet;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * 宠物类型 Dao 实现
 **/
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PetTypeDao_Impl implements PetTypeDao {
  // Database whose connections every method borrows; all access to it goes through
  // DBUtil.performBlocking.
  private final RoomDatabase db;

  // Built once in the constructor and reused for every insert; it holds the INSERT SQL and the
  // mapping from entity fields to statement parameters.
  private final EntityInsertAdapter<PetTypeBean> __insertAdapterOfPetTypeBean;

  public PetTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfPetTypeBean = new EntityInsertAdapter<PetTypeBean>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement with
        // an exception instead of replacing or skipping the row. The five placeholders are filled
        // by bind below in this column order.
        return "INSERT OR ABORT INTO `PetType` (`mid`,`petKey`,`petValue`,`petType`,`lang`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PetTypeBean entity) {
        // Every field is nullable, so each one binds SQL NULL when absent. mid goes in as a long
        // and the other four as text, and positions 1 to 5 must match the column list in
        // createQuery.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getPetKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPetKey());
        }
        if (entity.getPetValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPetValue());
        }
        if (entity.getPetType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPetType());
        }
        if (entity.getLang() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLang());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<PetTypeBean> data) {
    // Calling getClass throws a NullPointerException for a null list before any database work
    // starts.
    data.getClass();
    // The flags false, true mean a writable connection inside a transaction. If one row aborts,
    // the exception leaves the block and the earlier rows of the list are not committed. An empty
    // list inserts nothing.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __insertAdapterOfPetTypeBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void updateData(@NonNull final List<PetTypeBean> data,
      @NonNull final String petType) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Runs the default updateData body declared on PetTypeDao, passing this instance so any DAO
      // calls it makes come back to this class. That work runs inside the write transaction opened
      // by this block.
      PetTypeDao.DefaultImpls.updateData(PetTypeDao_Impl.this, data, petType);
      // The block's result is discarded by the caller.
      return Unit.INSTANCE;
    });
  }

  // Looks up one row by the full petKey, petType and lang triple, and returns null when none
  // matches.
  @Override
  public PetTypeBean query(@NonNull final String petKey, @NonNull final String petType,
      @NonNull final String lang) {
    final String _sql = "SELECT * FROM PetType WHERE petKey=? AND petType=? AND lang=?";
    // The flags true, false run the query on a read-only connection without a transaction.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameters are declared non-null, but a null would bind SQL NULL. Because petKey =
        // NULL is never true, such a call would return null.
        if (petKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petKey);
        }
        _argIndex = 2;
        if (petType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petType);
        }
        _argIndex = 3;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // Indexes are resolved by name against the SELECT * result, so a missing column throws
        // instead of being read from the wrong position.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfPetKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petKey");
        final int _columnIndexOfPetValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petValue");
        final int _columnIndexOfPetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petType");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final PetTypeBean _result;
        // step is called once, so only the first matching row is mapped and any further matches
        // are ignored. With no ORDER BY, SQLite decides which row comes first.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The stored integer is read as a long and narrowed to int. A value outside the int
            // range wraps; for example, 2147483648 becomes -2147483648.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpPetKey;
          if (_stmt.isNull(_columnIndexOfPetKey)) {
            _tmpPetKey = null;
          } else {
            _tmpPetKey = _stmt.getText(_columnIndexOfPetKey);
          }
          final String _tmpPetValue;
          if (_stmt.isNull(_columnIndexOfPetValue)) {
            _tmpPetValue = null;
          } else {
            _tmpPetValue = _stmt.getText(_columnIndexOfPetValue);
          }
          final String _tmpPetType;
          if (_stmt.isNull(_columnIndexOfPetType)) {
            _tmpPetType = null;
          } else {
            _tmpPetType = _stmt.getText(_columnIndexOfPetType);
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          _result = new PetTypeBean(_tmpMid,_tmpPetKey,_tmpPetValue,_tmpPetType,_tmpLang);
        } else {
          // When no row matches, the method returns null rather than throwing.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  // Same lookup without the lang filter, so rows in every language match and the first one stepped
  // is returned. For example, a key stored under both an en and a zh lang yields whichever row
  // SQLite returns first.
  @Override
  public PetTypeBean query(@NonNull final String petKey, @NonNull final String petType) {
    final String _sql = "SELECT * FROM PetType WHERE petKey=? AND petType=?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (petKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petKey);
        }
        _argIndex = 2;
        if (petType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petType);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfPetKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petKey");
        final int _columnIndexOfPetValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petValue");
        final int _columnIndexOfPetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petType");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final PetTypeBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpPetKey;
          if (_stmt.isNull(_columnIndexOfPetKey)) {
            _tmpPetKey = null;
          } else {
            _tmpPetKey = _stmt.getText(_columnIndexOfPetKey);
          }
          final String _tmpPetValue;
          if (_stmt.isNull(_columnIndexOfPetValue)) {
            _tmpPetValue = null;
          } else {
            _tmpPetValue = _stmt.getText(_columnIndexOfPetValue);
          }
          final String _tmpPetType;
          if (_stmt.isNull(_columnIndexOfPetType)) {
            _tmpPetType = null;
          } else {
            _tmpPetType = _stmt.getText(_columnIndexOfPetType);
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          _result = new PetTypeBean(_tmpMid,_tmpPetKey,_tmpPetValue,_tmpPetType,_tmpLang);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Collects every row of one petType in one lang into a new list. No match gives an empty list,
  // never null.
  @Override
  public List<PetTypeBean> queryPetType(@NonNull final String petType, @NonNull final String lang) {
    final String _sql = "SELECT * FROM PetType WHERE petType =? AND lang=?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (petType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petType);
        }
        _argIndex = 2;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfPetKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petKey");
        final int _columnIndexOfPetValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petValue");
        final int _columnIndexOfPetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petType");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<PetTypeBean> _result = new ArrayList<PetTypeBean>();
        // Each step maps one row with the same null handling as query, so the list keeps SQLite's
        // row order.
        while (_stmt.step()) {
          final PetTypeBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpPetKey;
          if (_stmt.isNull(_columnIndexOfPetKey)) {
            _tmpPetKey = null;
          } else {
            _tmpPetKey = _stmt.getText(_columnIndexOfPetKey);
          }
          final String _tmpPetValue;
          if (_stmt.isNull(_columnIndexOfPetValue)) {
            _tmpPetValue = null;
          } else {
            _tmpPetValue = _stmt.getText(_columnIndexOfPetValue);
          }
          final String _tmpPetType;
          if (_stmt.isNull(_columnIndexOfPetType)) {
            _tmpPetType = null;
          } else {
            _tmpPetType = _stmt.getText(_columnIndexOfPetType);
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          _item = new PetTypeBean(_tmpMid,_tmpPetKey,_tmpPetValue,_tmpPetType,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<PetTypeBean> queryPetType(@NonNull final String petType) {
    // Like the two-argument queryPetType but across all langs. For example, one key stored in
    // three languages contributes three beans.
    final String _sql = "SELECT * FROM PetType WHERE petType =?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (petType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petType);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfPetKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petKey");
        final int _columnIndexOfPetValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petValue");
        final int _columnIndexOfPetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petType");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<PetTypeBean> _result = new ArrayList<PetTypeBean>();
        while (_stmt.step()) {
          final PetTypeBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpPetKey;
          if (_stmt.isNull(_columnIndexOfPetKey)) {
            _tmpPetKey = null;
          } else {
            _tmpPetKey = _stmt.getText(_columnIndexOfPetKey);
          }
          final String _tmpPetValue;
          if (_stmt.isNull(_columnIndexOfPetValue)) {
            _tmpPetValue = null;
          } else {
            _tmpPetValue = _stmt.getText(_columnIndexOfPetValue);
          }
          final String _tmpPetType;
          if (_stmt.isNull(_columnIndexOfPetType)) {
            _tmpPetType = null;
          } else {
            _tmpPetType = _stmt.getText(_columnIndexOfPetType);
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          _item = new PetTypeBean(_tmpMid,_tmpPetKey,_tmpPetValue,_tmpPetType,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of the given petType, in all languages, inside a write transaction.
  @Override
  public void delete(@NonNull final String petType) {
    final String _sql = "DELETE FROM PetType WHERE petType=?";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (petType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, petType);
        }
        // A single step runs the DELETE, and matching no rows is not an error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Empties the table in one statement while the table and its schema remain.
    final String _sql = "DELETE FROM PetType";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no type converters, because every column maps directly to an
  // Integer or String field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
