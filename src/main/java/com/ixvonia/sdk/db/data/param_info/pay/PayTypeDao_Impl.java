/*
 * Stores and reads payment-type rows in the SQLite table payType through a Room database, mapping
 * each row to a PayTypeBean with four text columns. The constructor builds one insert adapter and
 * one delete adapter, and the list-based insert and delete reuse their SQL and binding for every
 * bean. Update runs the interface's default update inside a write transaction. Reads come two
 * ways: query blocks and returns a snapshot list, while queryToData returns LiveData that re-runs
 * the same SELECT whenever Room's invalidation tracker reports a write to payType.
 */
package com.ixvonia.sdk.db.data.param_info.pay;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayTypeDao_Impl implements PayTypeDao {
  // Database shared by every operation; all reads and writes go through its connections, and its
  // invalidation tracker drives the LiveData query.
  private final RoomDatabase __db;

  // Holds the INSERT SQL and the rule for binding a bean's four fields to its placeholders; insert
  // reuses it for every bean in a list.
  private final EntityInsertAdapter<PayTypeBean> __insertAdapterOfPayTypeBean;

  // Matches rows by the payType column alone, so two beans with equal payType delete the same row
  // whatever their other fields hold.
  private final EntityDeleteOrUpdateAdapter<PayTypeBean> __deleteAdapterOfPayTypeBean;

  public PayTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPayTypeBean = new EntityInsertAdapter<PayTypeBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a row that breaks a table constraint fail the statement with an exception
        // instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `payType` (`payType`,`iconUrl`,`title`,`subTitle`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PayTypeBean entity) {
        // Placeholders are 1-based and follow the column list above: payType 1, iconUrl 2, title
        // 3, subTitle 4. A null field becomes SQL NULL rather than the text null.
        if (entity.getPayType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPayType());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIconUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubTitle());
        }
      }
    };
    this.__deleteAdapterOfPayTypeBean = new EntityDeleteOrUpdateAdapter<PayTypeBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `payType` WHERE `payType` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PayTypeBean entity) {
        // A null payType binds NULL, and payType = NULL is never true in SQL, so such a bean
        // deletes nothing.
        if (entity.getPayType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPayType());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<PayTypeBean> data) {
    // The flags ask for a writable connection inside a transaction, so if any bean in the list
    // fails to insert, the exception rolls the transaction back and none of the list's rows stay.
    // An empty list writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPayTypeBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<PayTypeBean> data) {
    // All beans are deleted inside one transaction; a bean whose payType matches no row deletes
    // nothing and raises no error.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPayTypeBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(@NonNull final List<PayTypeBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The update logic lives on the interface; here it only gets a write transaction around it,
      // with this DAO passed as the object to work on.
      PayTypeDao.DefaultImpls.update(PayTypeDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<PayTypeBean>> queryToData() {
    final String _sql = "SELECT * FROM payType";
    // The table list tells the invalidation tracker which writes should re-run the query, and
    // false means the read is not wrapped in a transaction. The block runs when the LiveData
    // becomes active and again whenever payType changes while it is observed, producing a new list
    // each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"payType"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SELECT * returns columns in table order, so each index is looked up by name; a column
        // missing from the result throws instead of reading the wrong field.
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconUrl");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        // Stays empty, not null, when the table has no rows.
        final List<PayTypeBean> _result = new ArrayList<PayTypeBean>();
        while (_stmt.step()) {
          final PayTypeBean _item;
          final String _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle);
          }
          _item = new PayTypeBean(_tmpPayType,_tmpIconUrl,_tmpTitle,_tmpSubTitle);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even if a lookup or read throws
        // midway.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<PayTypeBean> query() {
    final String _sql = "SELECT * FROM payType";
    // Read-only connection and no transaction; the call blocks the calling thread until every row
    // has been read, unlike the LiveData variant above.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconUrl");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        final List<PayTypeBean> _result = new ArrayList<PayTypeBean>();
        while (_stmt.step()) {
          final PayTypeBean _item;
          final String _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle);
          }
          _item = new PayTypeBean(_tmpPayType,_tmpIconUrl,_tmpTitle,_tmpSubTitle);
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
    // Every column is plain text, so no type converters are needed.
    return Collections.emptyList();
  }
}
