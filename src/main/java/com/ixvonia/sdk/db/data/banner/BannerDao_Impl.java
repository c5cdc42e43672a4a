/*
 * Stores, reads and removes BannerBean rows in a SQLite table through a Room database. The
 * constructor builds two statement adapters once. The insert adapter binds all seventeen columns
 * of a bean. The delete adapter binds only mid, so a bean is deleted by its mid alone. Each write
 * runs inside a transaction through DBUtil.performBlocking. Reads filter on lang and position_code
 * and rebuild beans column by column, either once on the calling thread or as LiveData that
 * re-runs when the table changes. The sensorsMap field is the only non-scalar value, and a shared
 * MapConverters turns it into text on write and back into a map on read.
 */
package com.ixvonia.sdk.db.data.banner;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.MapConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Implements BannerDao over one RoomDatabase. Its only state is the database and the converter and
 * adapters built at construction, so one instance can serve all calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDao_Impl implements BannerDao {
  // Every method reaches SQLite through this database, either with DBUtil.performBlocking or with
  // its invalidation tracker.
  private final RoomDatabase __db;

  // Built once and reused for every insert call; it prepares its statement and runs bind once for
  // each bean in the list.
  private final EntityInsertAdapter<BannerBean> __insertAdapterOfBannerBean;

  // Matches rows only by mid, so any other fields of the bean passed for deletion are ignored.
  private final EntityDeleteOrUpdateAdapter<BannerBean> __deleteAdapterOfBannerBean;

  // Shared by the insert binding and both read paths, so text written to sensorsMap is always
  // produced and parsed by the same converter.
  private final MapConverters __mapConverters = new MapConverters();

  public BannerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column list in the query below and the bind indexes must stay in step: index n binds the
    // n-th named column, and nullif applies only to the seventeenth placeholder.
    this.__insertAdapterOfBannerBean = new EntityInsertAdapter<BannerBean>() {
      @Override
      protected @NonNull String createQuery() {
        // INSERT OR ABORT makes a conflicting row throw instead of replacing it. nullif(?, 0)
        // stores a mid of 0 as SQL NULL, while any other mid is stored as given; for example, mid
        // 7 inserts 7 and mid 0 inserts NULL.
        return "INSERT OR ABORT INTO `Banner` (`id`,`lang`,`title`,`status`,`mvno_code`,`channel_code`,`sequence`,`position_code`,`org_code`,`region_code`,`res_uri`,`link_to`,`act_code`,`streamNo`,`section_id`,`sensorsMap`,`mid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BannerBean entity) {
        // id is bound without a null branch, unlike the nullable text and Integer fields that
        // follow.
        statement.bindLong(1, entity.getId());
        // Each nullable field follows the same rule: a null value binds SQL NULL, otherwise its
        // typed value. status and sequence are bound as integers, and the rest as text.
        if (entity.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLang());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getStatus());
        }
        if (entity.getMvno_code() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMvno_code());
        }
        if (entity.getChannel_code() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getChannel_code());
        }
        if (entity.getSequence() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSequence());
        }
        if (entity.getPosition_code() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPosition_code());
        }
        if (entity.getOrg_code() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getOrg_code());
        }
        if (entity.getRegion_code() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRegion_code());
        }
        if (entity.getRes_uri() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRes_uri());
        }
        if (entity.getLink_to() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getLink_to());
        }
        if (entity.getAct_code() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getAct_code());
        }
        if (entity.getStreamNo() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getStreamNo());
        }
        if (entity.getSection_id() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getSection_id());
        }
        // The map is turned into text before binding. A null result from the converter is stored
        // as SQL NULL in column 16.
        final String _tmp = __mapConverters.mapToString(entity.getSensorsMap());
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp);
        }
        // mid goes to the nullif placeholder, so 0 here becomes NULL in the row.
        statement.bindLong(17, entity.getMid());
      }
    };
    // Deletes by mid only. A bean whose mid matches no row deletes nothing and raises no error.
    this.__deleteAdapterOfBannerBean = new EntityDeleteOrUpdateAdapter<BannerBean>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Banner` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BannerBean entity) {
        statement.bindLong(1, entity.getMid());
      }
    };
  }

  @Override
  public void insert(@NonNull final List<BannerBean> banners) {
    // Calling getClass on the list throws NullPointerException for a null list before any
    // connection or transaction is opened.
    banners.getClass();
    // The arguments are false for read-only and true for in-transaction. An exception thrown by OR
    // ABORT on one bean leaves the transaction, so beans inserted earlier in the same list are
    // rolled back with it.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBannerBean.insert(_connection, banners);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<BannerBean> banners) {
    banners.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete statement once for each bean, all inside the one
      // transaction opened here.
      __deleteAdapterOfBannerBean.handleMultiple(_connection, banners);
      return null;
    });
  }

  @Override
  public void update(@NonNull final List<BannerBean> banners, @NonNull final String lang,
      @NonNull final String positionCode) {
    // The update logic is the interface's own default body. Running it inside this write
    // transaction makes all the DAO calls it makes commit or roll back together.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      BannerDao.DefaultImpls.update(BannerDao_Impl.this, banners, lang, positionCode);
      // The block must return a value, so Unit.INSTANCE stands in for the interface method's empty
      // result.
      return Unit.INSTANCE;
    });
  }

  @Override
  public @NonNull LiveData<List<BannerBean>> queryLiveData(@NonNull final String lang,
      @NonNull final String positionCode) {
    // SQLite table names are not case sensitive, so "banner" here and `Banner` in the insert name
    // the same table.
    final String _sql = "SELECT * FROM banner WHERE lang=? AND position_code=? ";
    // Observes the "banner" table with in-transaction set to false. Any write that invalidates
    // that table makes the LiveData run the block again and emit a fresh list, while it has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"banner"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameters are annotated NonNull, but a null is still bound as SQL NULL. lang=NULL
        // is never true in SQL, so such a call returns an empty list rather than failing.
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 2;
        if (positionCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, positionCode);
        }
        // Column positions are looked up by name once per run, so the order of columns in SELECT *
        // does not matter. A missing column throws here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvno_code");
        final int _columnIndexOfChannelCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel_code");
        final int _columnIndexOfSequence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence");
        final int _columnIndexOfPositionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_code");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "org_code");
        final int _columnIndexOfRegionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region_code");
        final int _columnIndexOfResUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "res_uri");
        final int _columnIndexOfLinkTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_to");
        final int _columnIndexOfActCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "act_code");
        final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final List<BannerBean> _result = new ArrayList<BannerBean>();
        // Each step moves to the next matching row. With no match, the loop never runs and an
        // empty list is returned, never null.
        while (_stmt.step()) {
          final long _tmpId;
          // id is read without a null check. SQLite reads a NULL integer as 0.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            // The 64-bit column value is narrowed to int before boxing. A NULL column stays null
            // rather than becoming 0.
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final String _tmpMvno_code;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvno_code = null;
          } else {
            _tmpMvno_code = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpChannel_code;
          if (_stmt.isNull(_columnIndexOfChannelCode)) {
            _tmpChannel_code = null;
          } else {
            _tmpChannel_code = _stmt.getText(_columnIndexOfChannelCode);
          }
          final Integer _tmpSequence;
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null;
          } else {
            _tmpSequence = (int) (_stmt.getLong(_columnIndexOfSequence));
          }
          final String _tmpPosition_code;
          if (_stmt.isNull(_columnIndexOfPositionCode)) {
            _tmpPosition_code = null;
          } else {
            _tmpPosition_code = _stmt.getText(_columnIndexOfPositionCode);
          }
          final String _tmpOrg_code;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrg_code = null;
          } else {
            _tmpOrg_code = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpRegion_code;
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegion_code = null;
          } else {
            _tmpRegion_code = _stmt.getText(_columnIndexOfRegionCode);
          }
          final String _tmpRes_uri;
          if (_stmt.isNull(_columnIndexOfResUri)) {
            _tmpRes_uri = null;
          } else {
            _tmpRes_uri = _stmt.getText(_columnIndexOfResUri);
          }
          final String _tmpLink_to;
          if (_stmt.isNull(_columnIndexOfLinkTo)) {
            _tmpLink_to = null;
          } else {
            _tmpLink_to = _stmt.getText(_columnIndexOfLinkTo);
          }
          final String _tmpAct_code;
          if (_stmt.isNull(_columnIndexOfActCode)) {
            _tmpAct_code = null;
          } else {
            _tmpAct_code = _stmt.getText(_columnIndexOfActCode);
          }
          final String _tmpStreamNo;
          if (_stmt.isNull(_columnIndexOfStreamNo)) {
            _tmpStreamNo = null;
          } else {
            _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
          }
          final String _tmpSection_id;
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSection_id = null;
          } else {
            _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSensorsMap)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSensorsMap);
          }
          // The map is rebuilt from the stored text, which may be null when the column was NULL.
          final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp);
          final int _tmpMid;
          // mid is read without a null check, so a row whose mid was stored as NULL by the
          // insert's nullif reads back as 0. This matches the 0 that produced the NULL.
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          _result.add(new BannerBean(_tmpId, _tmpLang, _tmpTitle, _tmpStatus, _tmpMvno_code, _tmpChannel_code, _tmpSequence, _tmpPosition_code, _tmpOrg_code, _tmpRegion_code, _tmpRes_uri, _tmpLink_to, _tmpAct_code, _tmpStreamNo, _tmpSection_id, _tmpSensorsMap, _tmpMid));
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or
        // conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public @NonNull List<BannerBean> query(@NonNull final String lang,
      @NonNull final String positionCode) {
    final String _sql = "SELECT * FROM banner WHERE lang=? AND position_code=? ";
    // Read-only with no transaction. It runs on the calling thread, blocks until the list is
    // built, and returns one snapshot that later writes do not change.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 2;
        if (positionCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, positionCode);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvno_code");
        final int _columnIndexOfChannelCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel_code");
        final int _columnIndexOfSequence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence");
        final int _columnIndexOfPositionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_code");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "org_code");
        final int _columnIndexOfRegionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region_code");
        final int _columnIndexOfResUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "res_uri");
        final int _columnIndexOfLinkTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_to");
        final int _columnIndexOfActCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "act_code");
        final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final List<BannerBean> _result = new ArrayList<BannerBean>();
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final String _tmpMvno_code;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvno_code = null;
          } else {
            _tmpMvno_code = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpChannel_code;
          if (_stmt.isNull(_columnIndexOfChannelCode)) {
            _tmpChannel_code = null;
          } else {
            _tmpChannel_code = _stmt.getText(_columnIndexOfChannelCode);
          }
          final Integer _tmpSequence;
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null;
          } else {
            _tmpSequence = (int) (_stmt.getLong(_columnIndexOfSequence));
          }
          final String _tmpPosition_code;
          if (_stmt.isNull(_columnIndexOfPositionCode)) {
            _tmpPosition_code = null;
          } else {
            _tmpPosition_code = _stmt.getText(_columnIndexOfPositionCode);
          }
          final String _tmpOrg_code;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrg_code = null;
          } else {
            _tmpOrg_code = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpRegion_code;
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegion_code = null;
          } else {
            _tmpRegion_code = _stmt.getText(_columnIndexOfRegionCode);
          }
          final String _tmpRes_uri;
          if (_stmt.isNull(_columnIndexOfResUri)) {
            _tmpRes_uri = null;
          } else {
            _tmpRes_uri = _stmt.getText(_columnIndexOfResUri);
          }
          final String _tmpLink_to;
          if (_stmt.isNull(_columnIndexOfLinkTo)) {
            _tmpLink_to = null;
          } else {
            _tmpLink_to = _stmt.getText(_columnIndexOfLinkTo);
          }
          final String _tmpAct_code;
          if (_stmt.isNull(_columnIndexOfActCode)) {
            _tmpAct_code = null;
          } else {
            _tmpAct_code = _stmt.getText(_columnIndexOfActCode);
          }
          final String _tmpStreamNo;
          if (_stmt.isNull(_columnIndexOfStreamNo)) {
            _tmpStreamNo = null;
          } else {
            _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
          }
          final String _tmpSection_id;
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSection_id = null;
          } else {
            _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSensorsMap)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSensorsMap);
          }
          final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp);
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          _result.add(new BannerBean(_tmpId, _tmpLang, _tmpTitle, _tmpStatus, _tmpMvno_code, _tmpChannel_code, _tmpSequence, _tmpPosition_code, _tmpOrg_code, _tmpRegion_code, _tmpRes_uri, _tmpLink_to, _tmpAct_code, _tmpStreamNo, _tmpSection_id, _tmpSensorsMap, _tmpMid));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete() {
    // Without a WHERE clause, every row is removed, whatever its lang or position_code.
    final String _sql = "DELETE FROM banner";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE. It returns no rows, so the step result is ignored.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list, so this DAO declares no converter types to be supplied from outside.
  // The map converter comes from the field initializer instead.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
