/*
 * Reads and writes rows of the `offerTag` table as OfferTagBean values through a Room database.
 * The constructor builds two reusable statement binders once: one binds all five columns for
 * inserts, the other binds only `mid` for deletes. The list-valued tagValueList column is stored
 * as a single string, and one shared OfferTagValueConverters instance converts it in both
 * directions. Each write method wraps its work in a transaction that commits only if every row
 * succeeds. Reads filter by lang and map each cursor row back into an OfferTagBean, either once or
 * as LiveData that re-runs when the table changes.
 */
package com.ixvonia.ui.common.data.offer_tag;

import com.ixvonia.sdk.db.data.offer_tag.OfferTagBean;
import com.ixvonia.sdk.db.data.offer_tag.OfferTagDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.response.OfferTag;
import com.ixvonia.sdk.db.data.OfferTagValueConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferTagDao_Impl implements OfferTagDao {
  // The database behind every transaction, cursor and invalidation-tracker call in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfferTagBean> __insertionAdapterOfOfferTagBean;

  private final EntityDeletionOrUpdateAdapter<OfferTagBean> __deletionAdapterOfOfferTagBean;

  // One converter instance serves the insert binder and both read paths, so stored strings are
  // written and decoded by the same object.
  private final OfferTagValueConverters __offerTagValueConverters = new OfferTagValueConverters();

  public OfferTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR ABORT, a row that breaks a table constraint throws instead of being replaced
    // or skipped. Because insert then never marks its transaction successful, the rows already
    // written in that batch are rolled back as well.
    this.__insertionAdapterOfOfferTagBean = new EntityInsertionAdapter<OfferTagBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `offerTag` (`mid`,`lang`,`tagKey`,`tagName`,`tagValueList`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferTagBean value) {
        // Each nullable field is bound as SQL NULL rather than unboxed. Positions 1 to 5 must stay
        // in the same order as the column list in the INSERT text.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        if (value.getTagName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagName());
        }
        final String _tmp;
        // The whole tag-value list is flattened into one string by the converter. A null result is
        // stored as NULL.
        _tmp = __offerTagValueConverters.offerTagValueToString(value.getTagValueList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    // The delete matches on mid alone, so the other fields of the passed bean play no part. A bean
    // with a null mid binds NULL, and `mid = NULL` matches no row in SQL, so nothing is deleted
    // for it.
    this.__deletionAdapterOfOfferTagBean = new EntityDeletionOrUpdateAdapter<OfferTagBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `offerTag` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferTagBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
  }

  @Override
  public void insert(final List<OfferTagBean> data) {
    // Room's check that this blocking call is not made while a suspending transaction is active on
    // this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean in the list is written inside one transaction. An empty list opens and commits
      // a transaction that writes nothing.
      __insertionAdapterOfOfferTagBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<OfferTagBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once for each bean in the list.
      __deletionAdapterOfOfferTagBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String lang, final List<OfferTagBean> data) {
    // The interface's default update body receives this DAO. Any DAO calls it makes through that
    // instance join this outer transaction, because Room nests begin/end calls, so the whole
    // update either commits or rolls back as a unit.
    __db.beginTransaction();
    try {
      OfferTagDao.DefaultImpls.update(OfferTagDao_Impl.this, lang, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<OfferTagBean>> queryAllLiveData(final String lang) {
    final String _sql = "SELECT * FROM OfferTag WHERE lang=?";
    // Takes a pooled query with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL. Since `lang = NULL` never matches, that call yields an empty list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The callable re-runs each time the OfferTag table is invalidated, and its result is posted
    // to observers. The false flag means the query does not run inside a transaction. The same
    // statement is reused on every run, so it is released only in finalize, once the callable is
    // no longer referenced.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OfferTag"}, false, new Callable<List<OfferTagBean>>() {
      @Override
      public List<OfferTagBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfTagKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tagKey");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValueList");
          final List<OfferTagBean> _result = new ArrayList<OfferTagBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfferTagBean _item;
            final Integer _tmpMid;
            // A NULL mid is kept as null instead of letting getInt report a number for it.
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpTagKey;
            if (_cursor.isNull(_cursorIndexOfTagKey)) {
              _tmpTagKey = null;
            } else {
              _tmpTagKey = _cursor.getString(_cursorIndexOfTagKey);
            }
            final String _tmpTagName;
            if (_cursor.isNull(_cursorIndexOfTagName)) {
              _tmpTagName = null;
            } else {
              _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTagValueList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTagValueList);
            }
            final List<OfferTag.TagValue> _tmpTagValueList;
            // The stored string is turned back into a list by the converter. What a NULL column
            // becomes is up to the converter.
            _tmpTagValueList = __offerTagValueConverters.stringToOfferTagValue(_tmp);
            // Arguments are passed positionally in column order: mid, lang, tagKey, tagName,
            // tagValueList.
            _item = new OfferTagBean(_tmpMid,_tmpLang,_tmpTagKey,_tmpTagName,_tmpTagValueList);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<OfferTagBean> queryAll(final String lang) {
    final String _sql = "SELECT * FROM OfferTag WHERE lang=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The guard runs after binding and before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTagKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tagKey");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfTagValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValueList");
      final List<OfferTagBean> _result = new ArrayList<OfferTagBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfferTagBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpTagKey;
        if (_cursor.isNull(_cursorIndexOfTagKey)) {
          _tmpTagKey = null;
        } else {
          _tmpTagKey = _cursor.getString(_cursorIndexOfTagKey);
        }
        final String _tmpTagName;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTagName = null;
        } else {
          _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTagValueList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTagValueList);
        }
        final List<OfferTag.TagValue> _tmpTagValueList;
        _tmpTagValueList = __offerTagValueConverters.stringToOfferTagValue(_tmp);
        _item = new OfferTagBean(_tmpMid,_tmpLang,_tmpTagKey,_tmpTagName,_tmpTagValueList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot read releases the statement in finally, right after its single run, so the
      // pool gets it back even if mapping throws.
      _statement.release();
    }
  }

  // Reports that no converter classes must be supplied to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
