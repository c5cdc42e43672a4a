/*
 * Reads and writes banner rows in a Room-backed SQLite table, converting between BannerBean
 * objects and the seventeen columns the insert names. The constructor builds three reusable
 * statements on the shared database: an insert, a delete keyed by mid, and a delete of every row.
 * Each write method wraps its statement in a transaction that commits only when the statement
 * finishes without throwing. Both readers select rows by lang and position_code and map each
 * cursor row back into a BannerBean in the same column order. query returns a list at once, while
 * queryLiveData re-runs the same mapping whenever the banner table is invalidated.
 */
package com.ixvonia.ui.common.data.banner;

import com.ixvonia.sdk.db.data.banner.BannerBean;
import com.ixvonia.sdk.db.data.banner.BannerDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.db.data.MapConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BannerDao_Impl implements BannerDao {
  /**
   * Single database handle shared by every adapter and query below; all transactions and the
   * invalidation tracker come from it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert call; its statement fills the 17
   * placeholders from a bean in the column order of the INSERT text.
   */
  private final EntityInsertionAdapter<BannerBean> __insertionAdapterOfBannerBean;

  /**
   * Deletes match only on mid, so two beans with the same mid remove the same row, and the other
   * 16 fields of the bean play no part.
   */
  private final EntityDeletionOrUpdateAdapter<BannerBean> __deletionAdapterOfBannerBean;

  /**
   * Statement with no parameters that empties the table; it is acquired and released around each
   * call to delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * One converter instance serves both directions, mapToString when binding and toMap when
   * reading, so both sides agree on the stored text form of sensorsMap.
   */
  private final MapConverters __mapConverters = new MapConverters();

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerBean = new EntityInsertionAdapter<BannerBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, throw and undo the
        // current statement instead of replacing the existing row. The last placeholder is wrapped
        // in nullif, so a bean with mid 0 stores NULL in mid, while a bean with mid 7 stores 7.
        return "INSERT OR ABORT INTO `Banner` (`id`,`lang`,`title`,`status`,`mvno_code`,`channel_code`,`sequence`,`position_code`,`org_code`,`region_code`,`res_uri`,`link_to`,`act_code`,`streamNo`,`section_id`,`sensorsMap`,`mid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerBean value) {
        // Indexes 1 to 17 follow the column list in createQuery, so adding or reordering a column
        // means changing both together. id and mid have no null branch; every other field is
        // checked first so that an absent value is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStatus());
        }
        if (value.getMvno_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMvno_code());
        }
        if (value.getChannel_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel_code());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSequence());
        }
        if (value.getPosition_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPosition_code());
        }
        if (value.getOrg_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrg_code());
        }
        if (value.getRegion_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegion_code());
        }
        if (value.getRes_uri() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRes_uri());
        }
        if (value.getLink_to() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLink_to());
        }
        if (value.getAct_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAct_code());
        }
        if (value.getStreamNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStreamNo());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSection_id());
        }
        // The map is turned into a string first, and the converter's result, not the map itself,
        // decides whether column 16 is NULL.
        final String _tmp = __mapConverters.mapToString(value.getSensorsMap());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // Bound as a plain number; the nullif in the SQL, not this line, turns 0 into NULL.
        stmt.bindLong(17, value.getMid());
      }
    };
    this.__deletionAdapterOfBannerBean = new EntityDeletionOrUpdateAdapter<BannerBean>(__db) {
      @Override
      public String createQuery() {
        // Only mid identifies a row for deletion; a bean whose mid matches no row deletes nothing
        // and raises no error.
        return "DELETE FROM `Banner` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerBean value) {
        stmt.bindLong(1, value.getMid());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case banner names the same table as `Banner` above, since SQLite table names
        // ignore case. There is no WHERE clause, so every row goes regardless of lang or position.
        final String _query = "DELETE FROM banner";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<BannerBean> list) {
    // Room's guard that throws when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed; without a prior
      // setTransactionSuccessful it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BannerBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBannerBean.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<BannerBean> values, final String lang, final String position) {
    __db.beginTransaction();
    try {
      BannerDao.DefaultImpls.update(this, values, lang, position);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BannerBean>> queryLiveData(final String lang, final String position) {
    final String _sql = "SELECT * FROM banner WHERE lang=? AND position_code=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // false means the query is not run inside a transaction. The table name given here is what the
    // tracker watches, so it must match the table the SELECT reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"banner"}, false, new Callable<List<BannerBean>>() {
      @Override
      public List<BannerBean> call() throws Exception {
        // Each run opens and closes its own cursor, but the statement stays bound across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is absent from the result, so a renamed
          // column fails here rather than yielding wrong data. Looking up indices by name keeps
          // the mapping correct whatever order SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvno_code");
          final int _cursorIndexOfChannelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_code");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfPositionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "position_code");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "org_code");
          final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_code");
          final int _cursorIndexOfResUri = CursorUtil.getColumnIndexOrThrow(_cursor, "res_uri");
          final int _cursorIndexOfLinkTo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_to");
          final int _cursorIndexOfActCode = CursorUtil.getColumnIndexOrThrow(_cursor, "act_code");
          final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          // Presized from the row count. A query that matches no row returns an empty list, never
          // null.
          final List<BannerBean> _result = new ArrayList<BannerBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BannerBean _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLang;
            // Each nullable column is checked with isNull first, because getString and getInt
            // cannot report a SQL NULL as a Java null.
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpMvno_code;
            if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
              _tmpMvno_code = null;
            } else {
              _tmpMvno_code = _cursor.getString(_cursorIndexOfMvnoCode);
            }
            final String _tmpChannel_code;
            if (_cursor.isNull(_cursorIndexOfChannelCode)) {
              _tmpChannel_code = null;
            } else {
              _tmpChannel_code = _cursor.getString(_cursorIndexOfChannelCode);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final String _tmpPosition_code;
            if (_cursor.isNull(_cursorIndexOfPositionCode)) {
              _tmpPosition_code = null;
            } else {
              _tmpPosition_code = _cursor.getString(_cursorIndexOfPositionCode);
            }
            final String _tmpOrg_code;
            if (_cursor.isNull(_cursorIndexOfOrgCode)) {
              _tmpOrg_code = null;
            } else {
              _tmpOrg_code = _cursor.getString(_cursorIndexOfOrgCode);
            }
            final String _tmpRegion_code;
            if (_cursor.isNull(_cursorIndexOfRegionCode)) {
              _tmpRegion_code = null;
            } else {
              _tmpRegion_code = _cursor.getString(_cursorIndexOfRegionCode);
            }
            final String _tmpRes_uri;
            if (_cursor.isNull(_cursorIndexOfResUri)) {
              _tmpRes_uri = null;
            } else {
              _tmpRes_uri = _cursor.getString(_cursorIndexOfResUri);
            }
            final String _tmpLink_to;
            if (_cursor.isNull(_cursorIndexOfLinkTo)) {
              _tmpLink_to = null;
            } else {
              _tmpLink_to = _cursor.getString(_cursorIndexOfLinkTo);
            }
            final String _tmpAct_code;
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpAct_code = null;
            } else {
              _tmpAct_code = _cursor.getString(_cursorIndexOfActCode);
            }
            final String _tmpStreamNo;
            if (_cursor.isNull(_cursorIndexOfStreamNo)) {
              _tmpStreamNo = null;
            } else {
              _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
            }
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final Map<String, String> _tmpSensorsMap;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSensorsMap);
            }
            // toMap is called even when the column is NULL, so the converter decides what an
            // absent map becomes in the bean.
            _tmpSensorsMap = __mapConverters.toMap(_tmp);
            final int _tmpMid;
            _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            // Constructor arguments follow the same column order as the insert. A new column has
            // to be added in the bean, the INSERT text, bind and both readers.
            _item = new BannerBean(_tmpId,_tmpLang,_tmpTitle,_tmpStatus,_tmpMvno_code,_tmpChannel_code,_tmpSequence,_tmpPosition_code,_tmpOrg_code,_tmpRegion_code,_tmpRes_uri,_tmpLink_to,_tmpAct_code,_tmpStreamNo,_tmpSectionId,_tmpSensorsMap,_tmpMid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, not after each run,
      // because every later invalidation reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<BannerBean> query(final String lang, final String position) {
    final String _sql = "SELECT * FROM banner WHERE lang=? AND position_code=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // Checked after binding but before any database access, so a misplaced call fails without
    // running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvno_code");
      final int _cursorIndexOfChannelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_code");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfPositionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "position_code");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "org_code");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_code");
      final int _cursorIndexOfResUri = CursorUtil.getColumnIndexOrThrow(_cursor, "res_uri");
      final int _cursorIndexOfLinkTo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_to");
      final int _cursorIndexOfActCode = CursorUtil.getColumnIndexOrThrow(_cursor, "act_code");
      final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final List<BannerBean> _result = new ArrayList<BannerBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpMvno_code;
        if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
          _tmpMvno_code = null;
        } else {
          _tmpMvno_code = _cursor.getString(_cursorIndexOfMvnoCode);
        }
        final String _tmpChannel_code;
        if (_cursor.isNull(_cursorIndexOfChannelCode)) {
          _tmpChannel_code = null;
        } else {
          _tmpChannel_code = _cursor.getString(_cursorIndexOfChannelCode);
        }
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        final String _tmpPosition_code;
        if (_cursor.isNull(_cursorIndexOfPositionCode)) {
          _tmpPosition_code = null;
        } else {
          _tmpPosition_code = _cursor.getString(_cursorIndexOfPositionCode);
        }
        final String _tmpOrg_code;
        if (_cursor.isNull(_cursorIndexOfOrgCode)) {
          _tmpOrg_code = null;
        } else {
          _tmpOrg_code = _cursor.getString(_cursorIndexOfOrgCode);
        }
        final String _tmpRegion_code;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegion_code = null;
        } else {
          _tmpRegion_code = _cursor.getString(_cursorIndexOfRegionCode);
        }
        final String _tmpRes_uri;
        if (_cursor.isNull(_cursorIndexOfResUri)) {
          _tmpRes_uri = null;
        } else {
          _tmpRes_uri = _cursor.getString(_cursorIndexOfResUri);
        }
        final String _tmpLink_to;
        if (_cursor.isNull(_cursorIndexOfLinkTo)) {
          _tmpLink_to = null;
        } else {
          _tmpLink_to = _cursor.getString(_cursorIndexOfLinkTo);
        }
        final String _tmpAct_code;
        if (_cursor.isNull(_cursorIndexOfActCode)) {
          _tmpAct_code = null;
        } else {
          _tmpAct_code = _cursor.getString(_cursorIndexOfActCode);
        }
        final String _tmpStreamNo;
        if (_cursor.isNull(_cursorIndexOfStreamNo)) {
          _tmpStreamNo = null;
        } else {
          _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final Map<String, String> _tmpSensorsMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSensorsMap);
        }
        _tmpSensorsMap = __mapConverters.toMap(_tmp);
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item = new BannerBean(_tmpId,_tmpLang,_tmpTitle,_tmpStatus,_tmpMvno_code,_tmpChannel_code,_tmpSequence,_tmpPosition_code,_tmpOrg_code,_tmpRegion_code,_tmpRes_uri,_tmpLink_to,_tmpAct_code,_tmpStreamNo,_tmpSectionId,_tmpSensorsMap,_tmpMid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement is released; both happen in finally so they
      // are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because MapConverters is created inside this class, so no converter has
   * to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
