/*
 * Stores and reads VIP membership records in the Room table vipInfo: it inserts a record, updates
 * one matched by userId, clears the whole table, and reads the first row either once or as
 * LiveData that refreshes itself. Writes go through adapters built once in the constructor, which
 * map each VipBean property to a numbered SQL parameter. Booleans are stored as 1/0 integers, and
 * the benefit list is stored as a string produced by VipBenefitConverters; the read paths reverse
 * that mapping column by column. The insert, update and delete methods run in their own
 * transaction on the shared RoomDatabase, and updateWithDelete wraps its delegated work in one.
 */
package com.ixvonia.ui.common.data.user;

import com.ixvonia.sdk.db.data.user.VipBean;
import com.ixvonia.sdk.db.data.user.VipDao;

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

import com.ixvonia.sdk.client.bss.entity.response.personal_info.VipInfo;
import com.ixvonia.sdk.db.data.VipBenefitConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VipDao_Impl implements VipDao {
  // Database that every adapter, statement and query here runs against; each write method opens
  // and closes its transaction on it.
  private final RoomDatabase __db;

  // Built once and reused for every insert; because of INSERT OR ABORT, a row that breaks a table
  // constraint, such as a duplicate key, raises an error instead of replacing the existing row.
  private final EntityInsertionAdapter<VipBean> __insertionAdapterOfVipBean;

  // Reused for every update; it matches the target row by userId, taken from the bean being
  // written.
  private final EntityDeletionOrUpdateAdapter<VipBean> __updateAdapterOfVipBean;

  // Shared statement that empties the table; delete() acquires it and must release it again so
  // that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One converter instance serves both the write and the read paths, so the string that
  // benefitToString produces must be one that stringToBenefit turns back into the same list.
  private final VipBenefitConverters __vipBenefitConverters = new VipBenefitConverters();

  // Builds the three write statements up front; only the query methods create their SQL per call.
  public VipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVipBean = new EntityInsertionAdapter<VipBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter indexes 1 to 10 in bind below, so adding or
        // reordering a column means changing both together.
        return "INSERT OR ABORT INTO `vipInfo` (`userId`,`vipFlag`,`reNew`,`validTime`,`goodsId`,`goodsCode`,`goodsName`,`currencyType`,`saveUpTo`,`benefitsVoList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VipBean value) {
        // A null property is bound as SQL NULL instead of being passed to bindString; the same
        // null check is repeated for every column.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // A Boolean has three states that map to three stored values: null becomes NULL, true
        // becomes 1, and false becomes 0.
        final Integer _tmp;
        if (value.getVipFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getVipFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getReNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getReNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // validTime is unboxed to a long only after the null check, so a null value never reaches
        // bindLong.
        if (value.getValidTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getValidTime());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodsId());
        }
        if (value.getGoodsCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoodsCode());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoodsName());
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrencyType());
        }
        // saveUpTo is stored as a SQLite REAL through bindDouble, so it reads back as a Double.
        if (value.getSaveUpTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getSaveUpTo());
        }
        // The benefit list is stored as one text column; when the converter returns null, the
        // column is set to NULL.
        final String _tmp_2 = __vipBenefitConverters.benefitToString(value.getBenefitsVoList());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfVipBean = new EntityDeletionOrUpdateAdapter<VipBean>(__db) {
      @Override
      public String createQuery() {
        // There are 11 parameters: the first 10 rewrite every column, and the 11th is the userId
        // in the WHERE clause that picks the row.
        return "UPDATE OR ABORT `vipInfo` SET `userId` = ?,`vipFlag` = ?,`reNew` = ?,`validTime` = ?,`goodsId` = ?,`goodsCode` = ?,`goodsName` = ?,`currencyType` = ?,`saveUpTo` = ?,`benefitsVoList` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VipBean value) {
        // Parameters 1 to 10 are bound exactly as in the insertion adapter, so a change to one
        // binding must be made in both.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final Integer _tmp;
        if (value.getVipFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getVipFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getReNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getReNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getValidTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getValidTime());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodsId());
        }
        if (value.getGoodsCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoodsCode());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoodsName());
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrencyType());
        }
        if (value.getSaveUpTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getSaveUpTo());
        }
        final String _tmp_2 = __vipBenefitConverters.benefitToString(value.getBenefitsVoList());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // The key comes from the same bean as parameter 1, so an update rewrites userId with its
        // current value and cannot change it. If userId is null, WHERE userId = NULL is never true
        // in SQL, and no row is updated.
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
      }
    };
    // The statement has no WHERE clause, so every row in vipInfo is removed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vipInfo";
        return _query;
      }
    };
  }

  // Runs the insert inside a transaction. If the insert throws, for example on an OR ABORT
  // conflict, setTransactionSuccessful is skipped, and endTransaction in the finally block rolls
  // the change back.
  @Override
  public void insert(final VipBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVipBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle ignores the count of affected rows, so a bean whose userId matches no row changes
  // nothing and raises no error.
  @Override
  public void update(final VipBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVipBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the VipDao interface's default implementation, passing this DAO, and wraps the
  // call in a single transaction. Whatever calls that implementation makes on this DAO therefore
  // commit together or roll back together.
  @Override
  public void updateWithDelete(final VipBean bean) {
    __db.beginTransaction();
    try {
      VipDao.DefaultImpls.updateWithDelete(VipDao_Impl.this, bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction begins. It is released in the finally
  // block after endTransaction, so it goes back to the pool even when the delete fails.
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

  // Returns LiveData that runs the callable again each time the vipInfo table is invalidated by a
  // write. The false argument means the query is not run inside a transaction, and the value is
  // null while the table is empty.
  @Override
  public LiveData<VipBean> queryLiveData() {
    final String _sql = "SELECT * FROM vipInfo LIMIT 1";
    // This statement object is reused on every refresh of the LiveData, and it is released only
    // from finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vipInfo"}, false, new Callable<VipBean>() {
      @Override
      public VipBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column raises an exception instead of returning -1.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag");
          final int _cursorIndexOfReNew = CursorUtil.getColumnIndexOrThrow(_cursor, "reNew");
          final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validTime");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfSaveUpTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saveUpTo");
          final int _cursorIndexOfBenefitsVoList = CursorUtil.getColumnIndexOrThrow(_cursor, "benefitsVoList");
          final VipBean _result;
          // moveToFirst returns false on an empty result, and that case produces a null VipBean
          // instead of an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Boolean _tmpVipFlag;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfVipFlag)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVipFlag);
            }
            if (_tmp == null) {
              _tmpVipFlag = null;
            } else {
              // Any nonzero integer reads back as true; for example, a stored 2 yields true, while
              // 0 yields false.
              _tmpVipFlag = _tmp != 0;
            }
            final Boolean _tmpReNew;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReNew)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReNew);
            }
            if (_tmp_1 == null) {
              _tmpReNew = null;
            } else {
              _tmpReNew = _tmp_1 != 0;
            }
            final Long _tmpValidTime;
            if (_cursor.isNull(_cursorIndexOfValidTime)) {
              _tmpValidTime = null;
            } else {
              _tmpValidTime = _cursor.getLong(_cursorIndexOfValidTime);
            }
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            final String _tmpGoodsCode;
            if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
              _tmpGoodsCode = null;
            } else {
              _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final Double _tmpSaveUpTo;
            if (_cursor.isNull(_cursorIndexOfSaveUpTo)) {
              _tmpSaveUpTo = null;
            } else {
              _tmpSaveUpTo = _cursor.getDouble(_cursorIndexOfSaveUpTo);
            }
            final List<VipInfo.Companion.BenefitVo> _tmpBenefitsVoList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBenefitsVoList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBenefitsVoList);
            }
            // The converter is called even when the column is NULL, so its handling of a null
            // string decides what list, if any, the bean receives.
            _tmpBenefitsVoList = __vipBenefitConverters.stringToBenefit(_tmp_2);
            // The constructor receives the values in the same order as the table's columns.
            _result = new VipBean(_tmpUserId,_tmpVipFlag,_tmpReNew,_tmpValidTime,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpCurrencyType,_tmpSaveUpTo,_tmpBenefitsVoList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query statement back to Room's pool once the callable is garbage
      // collected, that is, after the LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous form of queryLiveData with the same column mapping; it returns the first row or
  // null, and it blocks the calling thread while the query runs.
  @Override
  public VipBean query() {
    final String _sql = "SELECT * FROM vipInfo LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking call is not made while a coroutine-based transaction is
    // open.
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag");
          final int _cursorIndexOfReNew = CursorUtil.getColumnIndexOrThrow(_cursor, "reNew");
          final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validTime");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfSaveUpTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saveUpTo");
          final int _cursorIndexOfBenefitsVoList = CursorUtil.getColumnIndexOrThrow(_cursor, "benefitsVoList");
          final VipBean _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Boolean _tmpVipFlag;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfVipFlag)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVipFlag);
            }
            if (_tmp == null) {
              _tmpVipFlag = null;
            } else {
              _tmpVipFlag = _tmp != 0;
            }
            final Boolean _tmpReNew;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReNew)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReNew);
            }
            if (_tmp_1 == null) {
              _tmpReNew = null;
            } else {
              _tmpReNew = _tmp_1 != 0;
            }
            final Long _tmpValidTime;
            if (_cursor.isNull(_cursorIndexOfValidTime)) {
              _tmpValidTime = null;
            } else {
              _tmpValidTime = _cursor.getLong(_cursorIndexOfValidTime);
            }
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            final String _tmpGoodsCode;
            if (_cursor.isNull(_cursorIndexOfGoodsCode)) {
              _tmpGoodsCode = null;
            } else {
              _tmpGoodsCode = _cursor.getString(_cursorIndexOfGoodsCode);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            final Double _tmpSaveUpTo;
            if (_cursor.isNull(_cursorIndexOfSaveUpTo)) {
              _tmpSaveUpTo = null;
            } else {
              _tmpSaveUpTo = _cursor.getDouble(_cursorIndexOfSaveUpTo);
            }
            final List<VipInfo.Companion.BenefitVo> _tmpBenefitsVoList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBenefitsVoList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBenefitsVoList);
            }
            _tmpBenefitsVoList = __vipBenefitConverters.stringToBenefit(_tmp_2);
            _result = new VipBean(_tmpUserId,_tmpVipFlag,_tmpReNew,_tmpValidTime,_tmpGoodsId,_tmpGoodsCode,_tmpGoodsName,_tmpCurrencyType,_tmpSaveUpTo,_tmpBenefitsVoList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen whether mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
  }

  // Reports that no type converters need to be supplied from outside this DAO, because
  // VipBenefitConverters is created as a field here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
