/*
 * Maps PayTypeBean objects to and from the payType table through Room. The constructor builds two
 * reusable statement adapters: one inserts all four columns, and one deletes by the payType
 * column. The list methods run these adapters inside a transaction. Both reads run SELECT * FROM
 * payType and turn each row into a bean, looking up the four column indexes by name once per query
 * and copying each nullable string. queryToData wraps that read in LiveData that reruns whenever
 * the table changes, while query runs it once on the calling thread.
 */
package com.ixvonia.ui.common.data.param_info.pay;

import com.ixvonia.sdk.db.data.param_info.pay.PayTypeBean;
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeDao;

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
public final class PayTypeDao_Impl implements PayTypeDao {
  private final RoomDatabase db;

  // Holds one compiled insert statement that is reused for every bean in a batch; each bean's
  // getters fill placeholders 1 to 4 in column order.
  private final EntityInsertionAdapter<PayTypeBean> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PayTypeBean> deletionAdapter;

  public PayTypeDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<PayTypeBean>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict on any row throw, so insert never reaches
        // setTransactionSuccessful and the whole list is rolled back.
        return "INSERT OR ABORT INTO `payType` (`payType`,`iconUrl`,`title`,`subTitle`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayTypeBean value) {
        // A null getter binds SQL NULL and any other value binds as a string; the same check
        // repeats for placeholders 2 to 4.
        if (value.getPayType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPayType());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIconUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubTitle());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PayTypeBean>(db) {
      @Override
      public String createQuery() {
        // Rows match on payType alone, so any bean carrying the same payType deletes the same
        // rows; a null payType binds NULL, and `= NULL` matches no row.
        return "DELETE FROM `payType` WHERE `payType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayTypeBean value) {
        if (value.getPayType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPayType());
        }
      }
    };
  }

  @Override
  public void insert(final List<PayTypeBean> data) {
    // Fails fast when called from inside a suspending Room transaction, where this blocking call
    // could not join it; begin, mark successful and end then make the batch all-or-nothing.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each bean is inserted with the same statement; an empty list inserts nothing and still
      // commits.
      insertionAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<PayTypeBean> data) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean, and the affected row count it returns is
      // discarded.
      deletionAdapter.handleMultiple(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final List<PayTypeBean> data) {
    // Runs the interface's default update body against this DAO inside one transaction, so every
    // statement it issues commits together, or rolls back together if it throws.
    db.beginTransaction();
    try {
      PayTypeDao.DefaultImpls.update(PayTypeDao_Impl.this, data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PayTypeBean>> queryToData() {
    final String _sql = "SELECT * FROM payType";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable whenever the payType table is written; false means the read is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"payType"}, false, new Callable<List<PayTypeBean>>() {
      @Override
      public List<PayTypeBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Positions are found by name, so the mapping does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<PayTypeBean> _result = new ArrayList<PayTypeBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PayTypeBean _item;
            final String _tmpPayType;
            if (_cursor.isNull(_cursorIndexOfPayType)) {
              _tmpPayType = null;
            } else {
              _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            // Argument order is payType, iconUrl, title, subTitle, matching the constructor.
            _item = new PayTypeBean(_tmpPayType,_tmpIconUrl,_tmpTitle,_tmpSubTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The one statement is reused on every rerun, so it is released only when the callable is
      // finalized rather than after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PayTypeBean> query() {
    final String _sql = "SELECT * FROM payType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Blocking read on the caller's thread; the statement is used once, so finally releases it
    // together with the cursor.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final List<PayTypeBean> _result = new ArrayList<PayTypeBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PayTypeBean _item;
        final String _tmpPayType;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPayType = null;
        } else {
          _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item = new PayTypeBean(_tmpPayType,_tmpIconUrl,_tmpTitle,_tmpSubTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a plain string and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
