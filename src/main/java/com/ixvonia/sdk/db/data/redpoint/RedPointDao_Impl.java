/*
 * Stores and watches records in the redPoint table, looked up by user id and point type, through
 * Room. The constructor builds one insert adapter that updateRedPoint reuses for every write.
 * queryRedPoint returns a LiveData whose query runs again whenever the redPoint table is
 * invalidated, so writes made through updateRedPoint reach its observers. Both paths share the
 * single RoomDatabase passed to the constructor.
 */
package com.ixvonia.sdk.db.data.redpoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class RedPointDao_Impl implements RedPointDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RedPointBean> __insertAdapterOfRedPointBean;

  public RedPointDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRedPointBean = new EntityInsertAdapter<RedPointBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @Nullable final RedPointBean entity) {
        // A null user id is bound as SQL NULL. Positions 1 to 4 follow the column order in the
        // INSERT text, so the two must change together.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        statement.bindLong(2, entity.getPointType());
        // The boolean is stored as 1 for true and 0 for false, the form that queryRedPoint reads
        // back.
        final int _tmp = entity.getShow() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getNumber());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing key overwrite that row, so the
        // same call serves as both create and update.
        return "INSERT OR REPLACE INTO `redPoint` (`userId`,`pointType`,`show`,`number`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void updateRedPoint(@NonNull final RedPointBean redPointBean) {
    // Calling getClass on a null argument throws NullPointerException before any database work
    // starts.
    redPointBean.getClass();
    // Blocks the calling thread until the insert has run inside a write transaction on the
    // database.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRedPointBean.insert(_connection, redPointBean);
      return null;
    });
  }

  @Override
  @NonNull
  public LiveData<RedPointBean> queryRedPoint(@Nullable final String userId,
      final int pointType) {
    final String _sql = "SELECT * FROM redPoint WHERE userId = ? AND pointType = ?";
    // The LiveData runs this block when observed and again whenever the redPoint table is reported
    // changed, so observers see each later write.
    return __db.getInvalidationTracker().createLiveData(new String[] {"redPoint"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null userId binds NULL, and userId = NULL is never true in SQL, so no row matches and
        // observers receive null.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, userId);
        }
        final int _argIndex = 2;
        _stmt.bindLong(_argIndex, pointType);
        // Column positions are found by name in the SELECT * result, so the mapping does not
        // depend on the table's column order; a missing column throws.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfPointType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pointType");
        final int _columnIndexOfShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final RedPointBean _result;
        // Only the first row is read; if several rows share the user id and point type, the rest
        // are ignored, and no row gives null.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final int _tmpPointType;
          _tmpPointType = (int) (_stmt.getLong(_columnIndexOfPointType));
          final boolean _tmpShow;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfShow));
          // Any non-zero stored value counts as true; for example, 1 and 2 both give true and only
          // 0 gives false.
          _tmpShow = _tmp_1 != 0;
          final int _tmpNumber;
          _tmpNumber = (int) (_stmt.getLong(_columnIndexOfNumber));
          _result = new RedPointBean(_tmpUserId,_tmpPointType,_tmpShow,_tmpNumber);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The list is empty because every column maps directly to a String, int or boolean with no type
   * converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
