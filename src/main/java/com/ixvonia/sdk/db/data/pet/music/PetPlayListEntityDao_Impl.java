/*
 * Room-style data access for the pet_play_list table, mapping rows to PetPlayListEntity objects
 * through one insert adapter and one update adapter, both built in the constructor. The attrList
 * column holds text produced by AttrListConverter, which turns the entity's List<Attr> into a
 * string on write and back on read. That one converter instance is shared by both adapters and
 * every query. Reads run through DBUtil.performBlocking read-only without a transaction, writes
 * run on a writable connection inside one, and each prepared statement is closed in a finally
 * block. The three reads differ only in their WHERE clause and in whether they return a list or a
 * single nullable entity.
 */
package com.ixvonia.sdk.db.data.pet.music;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 宠物音乐播放列表 Dao 实现
 **/
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PetPlayListEntityDao_Impl implements PetPlayListEntityDao {
  // Database that every method borrows its connections from.
  private final RoomDatabase db;

  // Reused INSERT adapter; its id binding lets an id of 0 mean that SQLite should assign a new id.
  private final EntityInsertAdapter<PetPlayListEntity> __insertAdapterOfPetPlayListEntity;

  // Created here and shared by both adapters and all readers. It is the only path between
  // List<Attr> and the stored text, so its two directions must agree with each other.
  private final AttrListConverter attrListConverter = new AttrListConverter();

  // Reused UPDATE adapter that finds its row by id.
  private final EntityDeleteOrUpdateAdapter<PetPlayListEntity> __updateAdapterOfPetPlayListEntity;

  public PetPlayListEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfPetPlayListEntity = new EntityInsertAdapter<PetPlayListEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks a fresh row id. For example, an
        // entity with id 0 is stored under a new id, while one with id 7 is stored as 7. OR ABORT
        // throws if that id already exists.
        return "INSERT OR ABORT INTO `pet_play_list` (`id`,`attrList`,`createTimestamp`,`sortNum`,`updateTimestamp`,`status`,`functionType`,`functionName`,`collectionCover`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PetPlayListEntity entity) {
        // id, the timestamps, status and functionType are primitives and always bind as numbers.
        // Only attrList, functionName and collectionCover can bind NULL, and attrList is first
        // converted to text, binding NULL when the converter returns null.
        statement.bindLong(1, entity.getId());
        final String _tmp = attrListConverter.fromAttrList(entity.getAttrList());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        statement.bindLong(3, entity.getCreateTimestamp());
        // sortNum is a float widened to double for storage; reading casts it back to float, so the
        // float value round-trips.
        statement.bindDouble(4, entity.getSortNum());
        statement.bindLong(5, entity.getUpdateTimestamp());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getFunctionType());
        if (entity.getFunctionName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFunctionName());
        }
        if (entity.getCollectionCover() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCollectionCover());
        }
      }
    };
    this.__updateAdapterOfPetPlayListEntity = new EntityDeleteOrUpdateAdapter<PetPlayListEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Every column, id included, is overwritten on the row whose id matches the tenth
        // parameter. An entity whose id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `pet_play_list` SET `id` = ?,`attrList` = ?,`createTimestamp` = ?,`sortNum` = ?,`updateTimestamp` = ?,`status` = ?,`functionType` = ?,`functionName` = ?,`collectionCover` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PetPlayListEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = attrListConverter.fromAttrList(entity.getAttrList());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        statement.bindLong(3, entity.getCreateTimestamp());
        statement.bindDouble(4, entity.getSortNum());
        statement.bindLong(5, entity.getUpdateTimestamp());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getFunctionType());
        if (entity.getFunctionName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFunctionName());
        }
        if (entity.getCollectionCover() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCollectionCover());
        }
        // The WHERE id binds the same id again. Because position 1 also sets id to that value, the
        // key itself never changes through this adapter.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  @Override
  public void insert(@NonNull final PetPlayListEntity entity) {
    // getClass throws a NullPointerException for a null entity before a transaction opens.
    entity.getClass();
    // Writable connection inside a transaction; the row id that SQLite assigns is not returned
    // from this method.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __insertAdapterOfPetPlayListEntity.insert(_connection, entity);
      return null;
    });
  }

  @Override
  public void update(@NonNull final PetPlayListEntity entity) {
    entity.getClass();
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // handle runs the UPDATE for this one entity, and the count of changed rows it reports is
      // not used.
      __updateAdapterOfPetPlayListEntity.handle(_connection, entity);
      return null;
    });
  }

  // Returns every playlist row of one functionType in SQLite's row order. No match gives an empty
  // list.
  @Override
  public List<PetPlayListEntity> queryByFunctionType(final int functionType) {
    final String _sql = "SELECT * FROM pet_play_list WHERE functionType = ?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // functionType binds as a whole number, matching the int field the entity stores.
        _stmt.bindLong(_argIndex, functionType);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttrList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrList");
        final int _columnIndexOfCreateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTimestamp");
        final int _columnIndexOfSortNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortNum");
        final int _columnIndexOfUpdateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimestamp");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfFunctionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "functionType");
        final int _columnIndexOfFunctionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "functionName");
        final int _columnIndexOfCollectionCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collectionCover");
        final List<PetPlayListEntity> _result = new ArrayList<PetPlayListEntity>();
        while (_stmt.step()) {
          final PetPlayListEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final List<Attr> _tmpAttrList;
          final String _tmp;
          // A NULL attrList still goes through the converter, so the entity receives whatever
          // toAttrList returns for null.
          if (_stmt.isNull(_columnIndexOfAttrList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAttrList);
          }
          _tmpAttrList = attrListConverter.toAttrList(_tmp);
          final long _tmpCreateTimestamp;
          _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp);
          final float _tmpSortNum;
          // Stored as a double and narrowed back to float.
          _tmpSortNum = (float) (_stmt.getDouble(_columnIndexOfSortNum));
          final long _tmpUpdateTimestamp;
          _tmpUpdateTimestamp = _stmt.getLong(_columnIndexOfUpdateTimestamp);
          final int _tmpStatus;
          // status and functionType come back as longs and are narrowed to int, so a stored value
          // outside the int range wraps.
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final int _tmpFunctionType;
          _tmpFunctionType = (int) (_stmt.getLong(_columnIndexOfFunctionType));
          final String _tmpFunctionName;
          if (_stmt.isNull(_columnIndexOfFunctionName)) {
            _tmpFunctionName = null;
          } else {
            _tmpFunctionName = _stmt.getText(_columnIndexOfFunctionName);
          }
          final String _tmpCollectionCover;
          if (_stmt.isNull(_columnIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _stmt.getText(_columnIndexOfCollectionCover);
          }
          // Arguments must follow the entity constructor's order: id, attrList, createTimestamp,
          // sortNum, updateTimestamp, status, functionType, functionName, collectionCover.
          _item = new PetPlayListEntity(_tmpId,_tmpAttrList,_tmpCreateTimestamp,_tmpSortNum,_tmpUpdateTimestamp,_tmpStatus,_tmpFunctionType,_tmpFunctionName,_tmpCollectionCover);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<PetPlayListEntity> queryAll() {
    final String _sql = "SELECT * FROM pet_play_list";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttrList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrList");
        final int _columnIndexOfCreateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTimestamp");
        final int _columnIndexOfSortNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortNum");
        final int _columnIndexOfUpdateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimestamp");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfFunctionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "functionType");
        final int _columnIndexOfFunctionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "functionName");
        final int _columnIndexOfCollectionCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collectionCover");
        final List<PetPlayListEntity> _result = new ArrayList<PetPlayListEntity>();
        while (_stmt.step()) {
          final PetPlayListEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final List<Attr> _tmpAttrList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAttrList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAttrList);
          }
          _tmpAttrList = attrListConverter.toAttrList(_tmp);
          final long _tmpCreateTimestamp;
          _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp);
          final float _tmpSortNum;
          _tmpSortNum = (float) (_stmt.getDouble(_columnIndexOfSortNum));
          final long _tmpUpdateTimestamp;
          _tmpUpdateTimestamp = _stmt.getLong(_columnIndexOfUpdateTimestamp);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final int _tmpFunctionType;
          _tmpFunctionType = (int) (_stmt.getLong(_columnIndexOfFunctionType));
          final String _tmpFunctionName;
          if (_stmt.isNull(_columnIndexOfFunctionName)) {
            _tmpFunctionName = null;
          } else {
            _tmpFunctionName = _stmt.getText(_columnIndexOfFunctionName);
          }
          final String _tmpCollectionCover;
          if (_stmt.isNull(_columnIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _stmt.getText(_columnIndexOfCollectionCover);
          }
          _item = new PetPlayListEntity(_tmpId,_tmpAttrList,_tmpCreateTimestamp,_tmpSortNum,_tmpUpdateTimestamp,_tmpStatus,_tmpFunctionType,_tmpFunctionName,_tmpCollectionCover);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the row with this id, or returns null when none exists. Only the first row stepped is
  // mapped.
  @Override
  public PetPlayListEntity queryById(final long id) {
    final String _sql = "SELECT * FROM pet_play_list WHERE id=?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttrList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrList");
        final int _columnIndexOfCreateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTimestamp");
        final int _columnIndexOfSortNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortNum");
        final int _columnIndexOfUpdateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimestamp");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfFunctionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "functionType");
        final int _columnIndexOfFunctionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "functionName");
        final int _columnIndexOfCollectionCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collectionCover");
        final PetPlayListEntity _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final List<Attr> _tmpAttrList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAttrList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAttrList);
          }
          _tmpAttrList = attrListConverter.toAttrList(_tmp);
          final long _tmpCreateTimestamp;
          _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp);
          final float _tmpSortNum;
          _tmpSortNum = (float) (_stmt.getDouble(_columnIndexOfSortNum));
          final long _tmpUpdateTimestamp;
          _tmpUpdateTimestamp = _stmt.getLong(_columnIndexOfUpdateTimestamp);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final int _tmpFunctionType;
          _tmpFunctionType = (int) (_stmt.getLong(_columnIndexOfFunctionType));
          final String _tmpFunctionName;
          if (_stmt.isNull(_columnIndexOfFunctionName)) {
            _tmpFunctionName = null;
          } else {
            _tmpFunctionName = _stmt.getText(_columnIndexOfFunctionName);
          }
          final String _tmpCollectionCover;
          if (_stmt.isNull(_columnIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _stmt.getText(_columnIndexOfCollectionCover);
          }
          _result = new PetPlayListEntity(_tmpId,_tmpAttrList,_tmpCreateTimestamp,_tmpSortNum,_tmpUpdateTimestamp,_tmpStatus,_tmpFunctionType,_tmpFunctionName,_tmpCollectionCover);
        } else {
          // An id with no row gives null instead of an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes by functionType inside a write transaction, binding the argument as text where
  // queryByFunctionType binds a number. A null would bind SQL NULL, and functionType = NULL
  // matches no row.
  @Override
  public void deleteByFunctionType(@NonNull final String functionType) {
    final String _sql = "DELETE FROM pet_play_list WHERE functionType = ?";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (functionType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, functionType);
        }
        // One step runs the DELETE, and deleting zero rows is not an error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Removes every playlist row while the table itself remains.
    final String _sql = "DELETE FROM pet_play_list";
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

  // Reports no converters that the database must supply, since AttrListConverter is instantiated
  // by this class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
