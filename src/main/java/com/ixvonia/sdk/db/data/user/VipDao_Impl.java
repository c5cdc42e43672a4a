/*
 * Stores and reads VIP records in the SQLite table vipInfo through Room. The constructor builds
 * two adapters that bind a VipBean's ten fields to statement parameters. They turn Booleans into
 * 0/1 integers and the benefits list into text through one shared VipBenefitConverters instance,
 * and the two reads reverse that mapping. Every operation runs on connections from the same
 * RoomDatabase: writes run as blocking transactions, the plain query runs read-only, and the
 * LiveData query re-runs when vipInfo is invalidated. Both reads use LIMIT 1 with no ORDER BY, so
 * which row they return depends on SQLite's scan order.
 */
package com.ixvonia.sdk.db.data.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.response.personal_info.VipInfo;
import com.ixvonia.sdk.db.data.VipBenefitConverters;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VipDao_Impl implements VipDao {
  // Every method here gets its connection from this database, so all of them see the same vipInfo
  // table.
  private final RoomDatabase __db;

  // Binds parameters 1 to 10 in the same order as the column list in its INSERT text. Changing a
  // column means changing both places together.
  private final EntityInsertAdapter<VipBean> __insertAdapterOfVipBean;

  // One instance serves both directions: benefitToString when binding a row and stringToBenefit
  // when reading one. A list survives a round trip only if these two stay inverse.
  private final VipBenefitConverters __vipBenefitConverters = new VipBenefitConverters();

  // Binds 11 parameters: the same ten as the insert adapter, plus the userId again for the WHERE
  // clause.
  private final EntityDeleteOrUpdateAdapter<VipBean> __updateAdapterOfVipBean;

  public VipDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVipBean = new EntityInsertAdapter<VipBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final VipBean entity) {
        // Each nullable getter is checked first, so a null property is stored as SQL NULL and is
        // never unboxed.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        // A Boolean becomes an integer column value: true gives 1, false gives 0, and null stays
        // null, so parameter 2 gets NULL rather than 0.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.getVipFlag();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Integer _tmp_2;
        // Same three-way mapping for reNew on parameter 3. On reading, NULL gives back null, not
        // false.
        final Boolean _tmp_3 = entity.getReNew();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        if (entity.getValidTime() == null) {
          statement.bindNull(4);
        } else {
          // The Long is unboxed only in this branch, after the null check above.
          statement.bindLong(4, entity.getValidTime());
        }
        if (entity.getGoodsId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getGoodsId());
        }
        if (entity.getGoodsCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGoodsCode());
        }
        if (entity.getGoodsName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGoodsName());
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCurrencyType());
        }
        if (entity.getSaveUpTo() == null) {
          statement.bindNull(9);
        } else {
          // saveUpTo is bound as a double, so it is stored as a floating-point value.
          statement.bindDouble(9, entity.getSaveUpTo());
        }
        // The converter's result decides the column value. When it returns null, parameter 10
        // becomes NULL.
        final String _tmp_4 = __vipBenefitConverters.benefitToString(entity.getBenefitsVoList());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_4);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes the statement fail with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `vipInfo` (`userId`,`vipFlag`,`reNew`,`validTime`,`goodsId`,`goodsCode`,`goodsName`,`currencyType`,`saveUpTo`,`benefitsVoList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfVipBean = new EntityDeleteOrUpdateAdapter<VipBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final VipBean entity) {
        // Parameters 1 to 10 are bound exactly as in the insert adapter, so the SET list receives
        // the same value mapping.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        final Integer _tmp;
        final Boolean _tmp_1 = entity.getVipFlag();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = entity.getReNew();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        if (entity.getValidTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getValidTime());
        }
        if (entity.getGoodsId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getGoodsId());
        }
        if (entity.getGoodsCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGoodsCode());
        }
        if (entity.getGoodsName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGoodsName());
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCurrencyType());
        }
        if (entity.getSaveUpTo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getSaveUpTo());
        }
        final String _tmp_4 = __vipBenefitConverters.benefitToString(entity.getBenefitsVoList());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_4);
        }
        // Parameter 11 picks the row to change by the bean's own userId. A null userId binds NULL,
        // and since `userId` = NULL is never true in SQL, no row is updated.
        if (entity.getUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getUserId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The SET list writes userId back with the same value used in WHERE, so this statement
        // cannot move a row to a different userId.
        return "UPDATE OR ABORT `vipInfo` SET `userId` = ?,`vipFlag` = ?,`reNew` = ?,`validTime` = ?,`goodsId` = ?,`goodsCode` = ?,`goodsName` = ?,`currencyType` = ?,`saveUpTo` = ?,`benefitsVoList` = ? WHERE `userId` = ?";
      }
    };
  }

  @Override
  public void insert(final VipBean bean) {
    // Calling getClass() throws NullPointerException for a null bean before any database work
    // starts.
    bean.getClass();
    // The arguments mean read-only false and in-transaction true. The insert runs in a write
    // transaction and blocks the calling thread until it commits or fails.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVipBean.insert(_connection, bean);
      return null;
    });
  }

  @Override
  public void update(final VipBean bean) {
    bean.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle returns the number of rows changed. Dropping that count means an update that
      // matches no row fails silently.
      __updateAdapterOfVipBean.handle(_connection, bean);
      return null;
    });
  }

  @Override
  public void updateWithDelete(final VipBean bean) {
    // The interface's default updateWithDelete is run against this instance inside one blocking
    // write transaction opened here. Unit.INSTANCE is returned because the block needs a value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      VipDao.DefaultImpls.updateWithDelete(VipDao_Impl.this, bean);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<VipBean> queryLiveData() {
    // Without ORDER BY, LIMIT 1 returns whichever row SQLite reaches first if the table holds more
    // than one.
    final String _sql = "SELECT * FROM vipInfo LIMIT 1";
    // The block re-runs whenever vipInfo is invalidated while the LiveData is observed. The false
    // argument means it runs outside a transaction. An empty table emits null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vipInfo"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because SELECT * does not fix their positions. A missing
        // column throws instead of reading the wrong field.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfVipFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipFlag");
        final int _columnIndexOfReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reNew");
        final int _columnIndexOfValidTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validTime");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfSaveUpTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saveUpTo");
        final int _columnIndexOfBenefitsVoList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "benefitsVoList");
        final VipBean _result;
        // step() returns false when the table has no rows, which makes the result null.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final Boolean _tmpVipFlag;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfVipFlag)) {
            _tmp = null;
          } else {
            // Any nonzero stored integer reads as true. For example 1 or 2 gives true, 0 gives
            // false, and NULL gives null.
            _tmp = (int) (_stmt.getLong(_columnIndexOfVipFlag));
          }
          _tmpVipFlag = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpReNew;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfReNew)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReNew));
          }
          _tmpReNew = _tmp_1 == null ? null : _tmp_1 != 0;
          final Long _tmpValidTime;
          if (_stmt.isNull(_columnIndexOfValidTime)) {
            _tmpValidTime = null;
          } else {
            _tmpValidTime = _stmt.getLong(_columnIndexOfValidTime);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsCode;
          if (_stmt.isNull(_columnIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final Double _tmpSaveUpTo;
          if (_stmt.isNull(_columnIndexOfSaveUpTo)) {
            _tmpSaveUpTo = null;
          } else {
            _tmpSaveUpTo = _stmt.getDouble(_columnIndexOfSaveUpTo);
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfBenefitsVoList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfBenefitsVoList);
          }
          // The converter is also called when the column is NULL, with null as its argument, so it
          // decides what a missing benefits list becomes.
          final List<VipInfo.Companion.BenefitVo> _tmpBenefitsVoList = __vipBenefitConverters.stringToBenefit(_tmp_2);
          // The arguments follow the VipBean constructor order. Swapping two fields of the same
          // type would compile but mix up their values.
          _result = new VipBean(_tmpUserId,_tmpVipFlag,_tmpReNew,_tmpValidTime,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpCurrencyType,_tmpSaveUpTo,_tmpBenefitsVoList);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when reading a column throws.
        _stmt.close();
      }
    });
  }

  @Override
  public VipBean query() {
    final String _sql = "SELECT * FROM vipInfo LIMIT 1";
    // The arguments mean read-only true and in-transaction false, so this read takes a reader
    // connection and blocks the caller until the row is mapped.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfVipFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vipFlag");
        final int _columnIndexOfReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reNew");
        final int _columnIndexOfValidTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validTime");
        final int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
        final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfSaveUpTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saveUpTo");
        final int _columnIndexOfBenefitsVoList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "benefitsVoList");
        final VipBean _result;
        // The row-to-bean mapping below matches queryLiveData step for step. A schema change has
        // to update both copies.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final Boolean _tmpVipFlag;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfVipFlag)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfVipFlag));
          }
          _tmpVipFlag = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpReNew;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfReNew)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReNew));
          }
          _tmpReNew = _tmp_1 == null ? null : _tmp_1 != 0;
          final Long _tmpValidTime;
          if (_stmt.isNull(_columnIndexOfValidTime)) {
            _tmpValidTime = null;
          } else {
            _tmpValidTime = _stmt.getLong(_columnIndexOfValidTime);
          }
          final String _tmpGoodsId;
          if (_stmt.isNull(_columnIndexOfGoodsId)) {
            _tmpGoodsId = null;
          } else {
            _tmpGoodsId = _stmt.getText(_columnIndexOfGoodsId);
          }
          final String _tmpGoodsCode;
          if (_stmt.isNull(_columnIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final Double _tmpSaveUpTo;
          if (_stmt.isNull(_columnIndexOfSaveUpTo)) {
            _tmpSaveUpTo = null;
          } else {
            _tmpSaveUpTo = _stmt.getDouble(_columnIndexOfSaveUpTo);
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfBenefitsVoList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfBenefitsVoList);
          }
          final List<VipInfo.Companion.BenefitVo> _tmpBenefitsVoList = __vipBenefitConverters.stringToBenefit(_tmp_2);
          _result = new VipBean(_tmpUserId,_tmpVipFlag,_tmpReNew,_tmpValidTime,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpCurrencyType,_tmpSaveUpTo,_tmpBenefitsVoList);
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
  public void delete() {
    // Having no WHERE clause removes every row, not just the current user's.
    final String _sql = "DELETE FROM vipInfo";
    // The delete runs as its own blocking write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step() runs the DELETE. No rows come back, so the result is ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no converter has to be supplied from outside. The one in use is constructed in
    // the field above.
    return Collections.emptyList();
  }
}
