/*
 * Stores and reads offer tags in the `offerTag` table, one row per tag with its language, key,
 * name and a value list kept as text. The constructor builds an insert adapter and a delete
 * adapter that bind OfferTagBean fields to SQL parameters in column order, and both turn the value
 * list through the shared OfferTagValueConverters instance. Writes run through
 * DBUtil.performBlocking as blocking write transactions. Reads select by language, either once or
 * as LiveData that runs the query again when the table changes, and rebuild each bean from its
 * five columns.
 */
package com.ixvonia.sdk.db.data.offer_tag;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.response.OfferTag;
import com.ixvonia.sdk.db.data.OfferTagValueConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferTagDao_Impl implements OfferTagDao {
  // Database that every statement in this class runs against; the adapters are built over it and
  // the queries open their connections through it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<OfferTagBean> __insertAdapterOfOfferTagBean;

  private final EntityDeleteOrUpdateAdapter<OfferTagBean> __deleteAdapterOfOfferTagBean;

  // One converter instance shared by the insert adapter and both queries, so value lists are
  // written to text and read back by the same object.
  private final OfferTagValueConverters __offerTagValueConverters = new OfferTagValueConverters();

  public OfferTagDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfferTagBean = new EntityInsertAdapter<OfferTagBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Parameter order is mid, lang, tagKey, tagName, tagValueList, and bind() must fill
        // positions 1 to 5 in that same order. Under OR ABORT a row that breaks a constraint fails
        // the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `offerTag` (`mid`,`lang`,`tagKey`,`tagName`,`tagValueList`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfferTagBean entity) {
        // Each nullable field is checked first, because a null Integer cannot be unboxed for
        // bindLong; a null is written as SQL NULL.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLang());
        }
        if (entity.getTagKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTagKey());
        }
        if (entity.getTagName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTagName());
        }
        // The value list is stored as one text column; if the converter returns null, the column
        // is set to NULL rather than to an empty string.
        final String _tmp = __offerTagValueConverters.offerTagValueToString(entity.getTagValueList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
      }
    };
    this.__deleteAdapterOfOfferTagBean = new EntityDeleteOrUpdateAdapter<OfferTagBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows are matched by mid alone, so the other fields of the given beans do not affect
        // which rows are removed.
        return "DELETE FROM `offerTag` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfferTagBean entity) {
        // A null mid binds NULL, and `mid = NULL` is never true in SQL, so a bean without a mid
        // deletes nothing.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<OfferTagBean> data) {
    // The flags ask for a connection that is not read-only and for a transaction, so the whole
    // list is inserted as one unit and a failing row undoes the rows before it.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOfferTagBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<OfferTagBean> data) {
    // handleMultiple runs the delete once per bean inside the same transaction; an empty list
    // leaves the table as it is.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfOfferTagBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(final String lang, final List<OfferTagBean> data) {
    // Runs the interface's default update logic inside a write transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The default body gets this instance, so any DAO calls it makes reach these same methods.
      // Unit.INSTANCE is returned because the lambda must yield a value for a Kotlin function with
      // no result.
      OfferTagDao.DefaultImpls.update(this, lang, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<List<OfferTagBean>> queryAllLiveData(@NonNull final String lang) {
    final String _sql = "SELECT * FROM OfferTag WHERE lang=?";
    // The LiveData watches the OfferTag table and runs the lambda again after each change, so
    // observers receive a fresh list; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OfferTag"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // If lang were null, the query would compare against NULL and return an empty list.
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // Column positions are looked up once per query rather than once per row; a missing column
        // throws instead of reading the wrong data.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfTagKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagKey");
        final int _columnIndexOfTagName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagName");
        final int _columnIndexOfTagValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagValueList");
        final List<OfferTagBean> _result = new ArrayList<OfferTagBean>();
        while (_stmt.step()) {
          final OfferTagBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // mid is read as a long and narrowed to int, which keeps only the low 32 bits of a
            // larger stored value.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpTagKey;
          if (_stmt.isNull(_columnIndexOfTagKey)) {
            _tmpTagKey = null;
          } else {
            _tmpTagKey = _stmt.getText(_columnIndexOfTagKey);
          }
          final String _tmpTagName;
          if (_stmt.isNull(_columnIndexOfTagName)) {
            _tmpTagName = null;
          } else {
            _tmpTagName = _stmt.getText(_columnIndexOfTagName);
          }
          final List<OfferTag.TagValue> _tmpTagValueList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTagValueList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTagValueList);
          }
          // The converter also receives null when the column is NULL, so what an empty value list
          // looks like after reading depends on the converter.
          _tmpTagValueList = __offerTagValueConverters.stringToOfferTagValue(_tmp);
          _item = new OfferTagBean(_tmpMid,_tmpLang,_tmpTagKey,_tmpTagName,_tmpTagValueList);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<OfferTagBean> queryAll(@NonNull final String lang) {
    final String _sql = "SELECT * FROM OfferTag WHERE lang=?";
    // Unlike queryAllLiveData, this reads once on the calling thread through a read-only
    // connection without a transaction, and the result does not follow later changes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfTagKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagKey");
        final int _columnIndexOfTagName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagName");
        final int _columnIndexOfTagValueList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagValueList");
        final List<OfferTagBean> _result = new ArrayList<OfferTagBean>();
        while (_stmt.step()) {
          final OfferTagBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpTagKey;
          if (_stmt.isNull(_columnIndexOfTagKey)) {
            _tmpTagKey = null;
          } else {
            _tmpTagKey = _stmt.getText(_columnIndexOfTagKey);
          }
          final String _tmpTagName;
          if (_stmt.isNull(_columnIndexOfTagName)) {
            _tmpTagName = null;
          } else {
            _tmpTagName = _stmt.getText(_columnIndexOfTagName);
          }
          final List<OfferTag.TagValue> _tmpTagValueList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTagValueList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTagValueList);
          }
          _tmpTagValueList = __offerTagValueConverters.stringToOfferTagValue(_tmp);
          _item = new OfferTagBean(_tmpMid,_tmpLang,_tmpTagKey,_tmpTagName,_tmpTagValueList);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because the converter is created here as a field rather than supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
