/*
 * Keeps rows of the scene_device table and reads and removes them through Room; each row ties an
 * imei and a scene to fields such as pet name, breed and user id. The constructor builds two
 * adapters: an insert that replaces clashing rows, which both insert overloads use, and a delete
 * that matches rows by imei and scene, which delete uses. Writes and blocking reads run on the
 * caller's thread through the one RoomDatabase passed in. querySceneDeviceLiveData reruns its
 * lookup whenever the table changes, so writes made here reach its observers. The three lookups
 * map a row to SceneDeviceBean the same way, turning NULL columns into null fields.
 */
package com.ixvonia.sdk.db.data.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class SceneDeviceDao_Impl implements SceneDeviceDao {
  private final RoomDatabase __db;

  /**
   * Both insert overloads share this adapter. Its bind order must stay in step with the column
   * list in its INSERT text.
   */
  private final EntityInsertAdapter<SceneDeviceBean> __insertAdapterOfSceneDeviceBean;

  /**
   * This adapter identifies a row only by imei and scene. Two beans with the same pair therefore
   * delete the same row, whatever their other fields hold.
   */
  private final EntityDeleteOrUpdateAdapter<SceneDeviceBean> __deleteAdapterOfSceneDeviceBean;

  public SceneDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSceneDeviceBean = new EntityInsertAdapter<SceneDeviceBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @Nullable final SceneDeviceBean entity) {
        // Each nullable field is checked first. A null is bound as SQL NULL; otherwise a number is
        // bound as a long and text as text, at the 1-based position of its column in the INSERT
        // list.
        if (entity.getAge() == null) {
          statement.bindNull(1);
        } else {
          // Age is a boxed Integer. bindLong widens it here, and the lookups narrow it back with
          // an int cast.
          statement.bindLong(1, entity.getAge());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAvatar());
        }
        if (entity.getBreed() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBreed());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(4);
        } else {
          // createTime, deviceId, petId, userId and birthTimestamp are bound as 64-bit integers
          // and read back into Long fields, so their full range is preserved.
          statement.bindLong(4, entity.getCreateTime());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDeviceId());
        }
        if (entity.getPetId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPetId());
        }
        if (entity.getPetName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPetName());
        }
        if (entity.getSex() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSex());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUserId());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(10);
        } else {
          // Weight is stored as text rather than as a number, and the lookups read it back with
          // getText.
          statement.bindText(10, entity.getWeight());
        }
        if (entity.getImei() == null) {
          statement.bindNull(11);
        } else {
          // Imei and scene fill positions 11 and 12. They are also the columns that the delete
          // adapter and the lookups match on.
          statement.bindText(11, entity.getImei());
        }
        if (entity.getScene() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getScene());
        }
        if (entity.getBreedType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getBreedType());
        }
        if (entity.getBirthTimestamp() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getBirthTimestamp());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a clash on the table's key into an overwrite of the old row. Inserting
        // a bean again therefore updates that row instead of failing.
        return "INSERT OR REPLACE INTO `scene_device` (`age`,`avatar`,`breed`,`createTime`,`deviceId`,`petId`,`petName`,`sex`,`userId`,`weight`,`imei`,`scene`,`breedType`,`birthTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfSceneDeviceBean = new EntityDeleteOrUpdateAdapter<SceneDeviceBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final SceneDeviceBean entity) {
        // A null imei or scene binds NULL. Because imei = NULL is never true in SQL, such a bean
        // deletes nothing.
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getImei());
        }
        if (entity.getScene() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getScene());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Both columns must match for a row to be removed; rows with the same imei under another
        // scene stay in place.
        return "DELETE FROM `scene_device` WHERE `imei` = ? AND `scene` = ?";
      }
    };
  }

  @Override
  public void insert(@NonNull final List<SceneDeviceBean> data) {
    // getClass throws NullPointerException on a null list before the database is touched.
    data.getClass();
    // Blocks the caller while all beans in the list are written in one write transaction. An
    // exception part way through rolls the transaction back, so none of them are kept.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSceneDeviceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final SceneDeviceBean data) {
    // Same replace-on-clash insert as the list overload, for a single bean, with the same null
    // check beforehand.
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSceneDeviceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<SceneDeviceBean> data) {
    // A null list fails here with NullPointerException, before any transaction opens.
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple binds and runs the delete statement once for each bean in the list, all
      // inside the same write transaction.
      __deleteAdapterOfSceneDeviceBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  @Nullable
  public SceneDeviceBean querySceneDevice(@NonNull final String sceneType,
      @NonNull final String imei) {
    // LIMIT 1 means at most one row is read, even when several rows share the scene and imei.
    final String _sql = "SELECT * FROM scene_device WHERE scene=? AND imei=? LIMIT 1";
    // The lookup is read-only and runs outside a transaction. It blocks the caller and returns the
    // bean directly rather than through LiveData.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null argument binds NULL; scene = NULL never holds in SQL, so such a call finds no row
        // and returns null.
        if (sceneType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, sceneType);
        }
        // Imei takes placeholder 2 because it follows scene in the WHERE clause; swapping the
        // arguments would search the wrong columns.
        final int _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Column indexes are found by name in the SELECT * result, so the mapping does not depend
        // on column order. If the table lacks one of these columns, the lookup throws.
        final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfBreed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breed");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
        final int _columnIndexOfPetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petId");
        final int _columnIndexOfPetName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petName");
        final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sex");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfScene = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scene");
        final int _columnIndexOfBreedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breedType");
        final int _columnIndexOfBirthTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthTimestamp");
        final SceneDeviceBean _result;
        // step returns false when no row matched. The method then returns null rather than a bean
        // with empty fields.
        if (_stmt.step()) {
          final Integer _tmpAge;
          if (_stmt.isNull(_columnIndexOfAge)) {
            _tmpAge = null;
          } else {
            // The stored long is cast to int, which keeps only its low 32 bits. Values written
            // from the Integer age field always fit.
            _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
          }
          final String _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar);
          }
          final String _tmpBreed;
          if (_stmt.isNull(_columnIndexOfBreed)) {
            _tmpBreed = null;
          } else {
            _tmpBreed = _stmt.getText(_columnIndexOfBreed);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            // getLong returns a primitive that is boxed into the Long field. The isNull check
            // above is what keeps a NULL column from becoming 0.
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final Long _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId);
          }
          final Long _tmpPetId;
          if (_stmt.isNull(_columnIndexOfPetId)) {
            _tmpPetId = null;
          } else {
            _tmpPetId = _stmt.getLong(_columnIndexOfPetId);
          }
          final String _tmpPetName;
          if (_stmt.isNull(_columnIndexOfPetName)) {
            _tmpPetName = null;
          } else {
            _tmpPetName = _stmt.getText(_columnIndexOfPetName);
          }
          final String _tmpSex;
          if (_stmt.isNull(_columnIndexOfSex)) {
            _tmpSex = null;
          } else {
            _tmpSex = _stmt.getText(_columnIndexOfSex);
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpWeight;
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null;
          } else {
            _tmpWeight = _stmt.getText(_columnIndexOfWeight);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpScene;
          if (_stmt.isNull(_columnIndexOfScene)) {
            _tmpScene = null;
          } else {
            _tmpScene = _stmt.getText(_columnIndexOfScene);
          }
          final String _tmpBreedType;
          if (_stmt.isNull(_columnIndexOfBreedType)) {
            _tmpBreedType = null;
          } else {
            _tmpBreedType = _stmt.getText(_columnIndexOfBreedType);
          }
          final Long _tmpBirthTimestamp;
          if (_stmt.isNull(_columnIndexOfBirthTimestamp)) {
            _tmpBirthTimestamp = null;
          } else {
            _tmpBirthTimestamp = _stmt.getLong(_columnIndexOfBirthTimestamp);
          }
          // The constructor arguments follow the column order of the INSERT statement, from age to
          // birthTimestamp; a new column must be added in the same place here and in the bind
          // method.
          _result = new SceneDeviceBean(_tmpAge,_tmpAvatar,_tmpBreed,_tmpCreateTime,_tmpDeviceId,_tmpPetId,_tmpPetName,_tmpSex,_tmpUserId,_tmpWeight,_tmpImei,_tmpScene,_tmpBreedType,_tmpBirthTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so a failed column lookup or read does not leave it
        // open.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<SceneDeviceBean> querySceneDeviceLiveData(
      @NonNull final String sceneType, @NonNull final String imei) {
    // Same query and row mapping as querySceneDevice, but the result is delivered through
    // LiveData.
    final String _sql = "SELECT * FROM scene_device WHERE scene=? AND imei=? LIMIT 1";
    // The block does not run when this method is called. The LiveData runs it when observed and
    // again whenever scene_device is invalidated, which includes writes made by insert, delete,
    // deleteDeviceBySceneTypeAndImei and deleteAll.
    return __db.getInvalidationTracker().createLiveData(new String[] {"scene_device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // As in the blocking lookup, a null argument binds NULL, which matches no row, so
        // observers receive null.
        if (sceneType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, sceneType);
        }
        final int _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfBreed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breed");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
        final int _columnIndexOfPetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petId");
        final int _columnIndexOfPetName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petName");
        final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sex");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfScene = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scene");
        final int _columnIndexOfBreedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breedType");
        final int _columnIndexOfBirthTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthTimestamp");
        final SceneDeviceBean _result;
        // When the matching row is removed, the next run finds no row and observers receive null
        // instead of the old bean.
        if (_stmt.step()) {
          final Integer _tmpAge;
          if (_stmt.isNull(_columnIndexOfAge)) {
            _tmpAge = null;
          } else {
            _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
          }
          final String _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar);
          }
          final String _tmpBreed;
          if (_stmt.isNull(_columnIndexOfBreed)) {
            _tmpBreed = null;
          } else {
            _tmpBreed = _stmt.getText(_columnIndexOfBreed);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final Long _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId);
          }
          final Long _tmpPetId;
          if (_stmt.isNull(_columnIndexOfPetId)) {
            _tmpPetId = null;
          } else {
            _tmpPetId = _stmt.getLong(_columnIndexOfPetId);
          }
          final String _tmpPetName;
          if (_stmt.isNull(_columnIndexOfPetName)) {
            _tmpPetName = null;
          } else {
            _tmpPetName = _stmt.getText(_columnIndexOfPetName);
          }
          final String _tmpSex;
          if (_stmt.isNull(_columnIndexOfSex)) {
            _tmpSex = null;
          } else {
            _tmpSex = _stmt.getText(_columnIndexOfSex);
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpWeight;
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null;
          } else {
            _tmpWeight = _stmt.getText(_columnIndexOfWeight);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpScene;
          if (_stmt.isNull(_columnIndexOfScene)) {
            _tmpScene = null;
          } else {
            _tmpScene = _stmt.getText(_columnIndexOfScene);
          }
          final String _tmpBreedType;
          if (_stmt.isNull(_columnIndexOfBreedType)) {
            _tmpBreedType = null;
          } else {
            _tmpBreedType = _stmt.getText(_columnIndexOfBreedType);
          }
          final Long _tmpBirthTimestamp;
          if (_stmt.isNull(_columnIndexOfBirthTimestamp)) {
            _tmpBirthTimestamp = null;
          } else {
            _tmpBirthTimestamp = _stmt.getLong(_columnIndexOfBirthTimestamp);
          }
          // Same mapping as in querySceneDevice. A column added to the bean must be added to all
          // three lookups.
          _result = new SceneDeviceBean(_tmpAge,_tmpAvatar,_tmpBreed,_tmpCreateTime,_tmpDeviceId,_tmpPetId,_tmpPetName,_tmpSex,_tmpUserId,_tmpWeight,_tmpImei,_tmpScene,_tmpBreedType,_tmpBirthTimestamp);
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
  @Nullable
  public SceneDeviceBean querySceneDeviceByImei(@NonNull final String imei) {
    // Matches on imei alone. When the same imei appears under more than one scene, LIMIT 1 without
    // ORDER BY leaves it to SQLite which of those rows is returned.
    final String _sql = "SELECT * FROM scene_device WHERE  imei=? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null imei binds NULL, which never equals any stored value, so the method returns null.
        if (imei == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, imei);
        }
        final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfBreed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breed");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
        final int _columnIndexOfPetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petId");
        final int _columnIndexOfPetName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "petName");
        final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sex");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfScene = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scene");
        final int _columnIndexOfBreedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breedType");
        final int _columnIndexOfBirthTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthTimestamp");
        final SceneDeviceBean _result;
        // Same row-to-bean mapping as the other two lookups, with NULL columns turned into null
        // fields.
        if (_stmt.step()) {
          final Integer _tmpAge;
          if (_stmt.isNull(_columnIndexOfAge)) {
            _tmpAge = null;
          } else {
            _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
          }
          final String _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar);
          }
          final String _tmpBreed;
          if (_stmt.isNull(_columnIndexOfBreed)) {
            _tmpBreed = null;
          } else {
            _tmpBreed = _stmt.getText(_columnIndexOfBreed);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final Long _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId);
          }
          final Long _tmpPetId;
          if (_stmt.isNull(_columnIndexOfPetId)) {
            _tmpPetId = null;
          } else {
            _tmpPetId = _stmt.getLong(_columnIndexOfPetId);
          }
          final String _tmpPetName;
          if (_stmt.isNull(_columnIndexOfPetName)) {
            _tmpPetName = null;
          } else {
            _tmpPetName = _stmt.getText(_columnIndexOfPetName);
          }
          final String _tmpSex;
          if (_stmt.isNull(_columnIndexOfSex)) {
            _tmpSex = null;
          } else {
            _tmpSex = _stmt.getText(_columnIndexOfSex);
          }
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpWeight;
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null;
          } else {
            _tmpWeight = _stmt.getText(_columnIndexOfWeight);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpScene;
          if (_stmt.isNull(_columnIndexOfScene)) {
            _tmpScene = null;
          } else {
            _tmpScene = _stmt.getText(_columnIndexOfScene);
          }
          final String _tmpBreedType;
          if (_stmt.isNull(_columnIndexOfBreedType)) {
            _tmpBreedType = null;
          } else {
            _tmpBreedType = _stmt.getText(_columnIndexOfBreedType);
          }
          final Long _tmpBirthTimestamp;
          if (_stmt.isNull(_columnIndexOfBirthTimestamp)) {
            _tmpBirthTimestamp = null;
          } else {
            _tmpBirthTimestamp = _stmt.getLong(_columnIndexOfBirthTimestamp);
          }
          _result = new SceneDeviceBean(_tmpAge,_tmpAvatar,_tmpBreed,_tmpCreateTime,_tmpDeviceId,_tmpPetId,_tmpPetName,_tmpSex,_tmpUserId,_tmpWeight,_tmpImei,_tmpScene,_tmpBreedType,_tmpBirthTimestamp);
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
  public void deleteDeviceBySceneTypeAndImei(@NonNull final String sceneType,
      @NonNull final String mEquipmentId) {
    // Removes every row with this scene and imei, the same rows the delete adapter targets,
    // without needing a bean; the second argument is matched against the imei column.
    final String _sql = "DELETE FROM scene_device WHERE scene =? AND imei=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (sceneType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, sceneType);
        }
        final int _argIndex = 2;
        if (mEquipmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mEquipmentId);
        }
        // A single step runs the DELETE. The count of removed rows is not returned, so a pair that
        // matches nothing completes without an error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Without a WHERE clause this empties the whole table, across every scene and imei.
    final String _sql = "DELETE FROM scene_device";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The DELETE runs in a write transaction, so querySceneDeviceLiveData observers are rerun
        // afterwards and receive null.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The list is empty because every column maps directly to an Integer, Long or String with no
   * type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
