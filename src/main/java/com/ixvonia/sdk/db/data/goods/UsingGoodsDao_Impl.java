/*
 * Keeps goods records in the SQLite table UsingGoods and maps each row to a UsingGoodsBean with 23
 * fields. A write goes from a bean through the insert adapter's bind, where three converters turn
 * lists and the attribute object into text and a Boolean becomes 1 or 0. A read runs SELECT * and
 * turns each column back the other way, so the same converter instances handle both directions.
 * Every method runs its SQL through the RoomDatabase held in __db: writes in a write transaction,
 * the one-shot query read-only, and the LiveData query again each time the table changes.
 */
package com.ixvonia.sdk.db.data.goods;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow;
import com.ixvonia.sdk.client.bss.entity.response.Attr;
import com.ixvonia.sdk.db.data.AccumulatedFlowConverters;
import com.ixvonia.sdk.db.data.AttrConverters;
import com.ixvonia.sdk.db.data.StringArrayConverters;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Only the warnings named here are silenced; an unchecked or deprecated call elsewhere in this
 * class produces no compiler warning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsingGoodsDao_Impl implements UsingGoodsDao {
  // Every statement in this class runs on a connection taken from this database, and queryLiveData
  // also uses its invalidation tracker.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the SQL text and the bind order
  // stay fixed for the life of this object.
  private final EntityInsertAdapter<UsingGoodsBean> __insertAdapterOfUsingGoodsBean;

  // These converters are shared by the insert binding and by both read paths. Whatever text they
  // write must be accepted by toList, stringToAttr and stringToAccumulatedFlow on the way back, or
  // a stored row will not round-trip.
  private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

  private final AttrConverters __attrConverters = new AttrConverters();

  private final AccumulatedFlowConverters __accumulatedFlowConverters = new AccumulatedFlowConverters();

  // Bound only with goodsCode and lang, so a delete looks at just those two fields of the bean and
  // ignores the rest.
  private final EntityDeleteOrUpdateAdapter<UsingGoodsBean> __deleteAdapterOfUsingGoodsBean;

  // Both adapters are created here, before any method can run. Each one captures the converter
  // fields, which Java has already set because field initializers run before the constructor body.
  public UsingGoodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery with bind: every ? in the SQL gets a value from
    // bind, in the same left-to-right order.
    this.__insertAdapterOfUsingGoodsBean = new EntityInsertAdapter<UsingGoodsBean>() {
      @Override
      protected String createQuery() {
        // OR ABORT means that if a table constraint rejects the row, SQLite undoes only this
        // statement and the insert call throws. The 23 column names must stay in the same order as
        // the bind indexes 1 to 23 below.
        return "INSERT OR ABORT INTO `UsingGoods` (`lang`,`useCode`,`goodsCode`,`surplusFlowbyte`,`goodsName`,`status`,`mccList`,`iso2List`,`mccFlag`,`createTime`,`effectiveTime`,`expiryTime`,`categoryCode`,`goodsType`,`attrMap`,`balance`,`price`,`currencyType`,`accumulatedFlowList`,`terminalType`,`accumulatedUseTime`,`remainder`,`emergencyFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each field has its own null check because a boxed getter that returns null would throw
      // when unboxed by bindDouble or bindLong. A null field is stored as SQL NULL instead.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UsingGoodsBean entity) {
        // Index 1 is the first column named in the INSERT, lang. Moving any column in that list
        // means renumbering every bind call after it.
        if (entity.getLang() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLang());
        }
        if (entity.getUseCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUseCode());
        }
        if (entity.getGoodsCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGoodsCode());
        }
        // surplusFlowbyte is a Double and is bound as a REAL. The read paths bring it back with
        // getDouble, so the value keeps its fractional part.
        if (entity.getSurplusFlowbyte() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getSurplusFlowbyte());
        }
        if (entity.getGoodsName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getGoodsName());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getStatus());
        }
        // mccList is not stored as a list but as the single string from the converter. The null
        // check tests that string and not the list, so the converter alone decides whether column
        // 7 is NULL.
        final String _tmp = __stringArrayConverters.toString(entity.getMccList());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        final String _tmp_1 = __stringArrayConverters.toString(entity.getIso2List());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        if (entity.getMccFlag() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getMccFlag());
        }
        // The three time fields are Longs bound as INTEGER. The read paths use getLong, so any
        // long value round-trips without loss.
        if (entity.getCreateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreateTime());
        }
        if (entity.getEffectiveTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getEffectiveTime());
        }
        if (entity.getExpiryTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getExpiryTime());
        }
        if (entity.getCategoryCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCategoryCode());
        }
        if (entity.getGoodsType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getGoodsType());
        }
        // The attribute object is flattened to text by attrToString. The read paths rebuild it
        // with stringToAttr, so the two methods must agree on the format.
        final String _tmp_2 = __attrConverters.attrToString(entity.getAttrMap());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_2);
        }
        if (entity.getBalance() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getBalance());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getPrice());
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getCurrencyType());
        }
        // The flow list goes through its own converter. A null result stores NULL in column 19,
        // and on read that NULL is passed to stringToAccumulatedFlow unchanged.
        final String _tmp_3 = __accumulatedFlowConverters.accumulatedFlowToString(entity.getAccumulatedFlowList());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_3);
        }
        if (entity.getTerminalType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getTerminalType());
        }
        if (entity.getAccumulatedUseTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getAccumulatedUseTime());
        }
        if (entity.getRemainder() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getRemainder());
        }
        // The flag is stored as a number. For example, true becomes 1 and false becomes 0, while
        // null stays null so the column can hold NULL. The extra Integer step keeps those three
        // cases apart.
        final Integer _tmp_4;
        if (entity.getEmergencyFlag() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getEmergencyFlag() ? 1 : 0;
        }
        // bindLong takes the Integer widened to a long, so column 23 holds 0 or 1 whenever the
        // flag is set.
        if (_tmp_4 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_4);
        }
      }
    };
    // This adapter's handle, called from delete, binds the bean and runs the statement. It deletes
    // by key values rather than by the identity of the object.
    this.__deleteAdapterOfUsingGoodsBean = new EntityDeleteOrUpdateAdapter<UsingGoodsBean>() {
      @Override
      protected String createQuery() {
        // Every row whose goodsCode and lang both equal the bean's values is deleted. If no row
        // matches, the statement does nothing and raises no error.
        return "DELETE FROM `UsingGoods` WHERE `goodsCode` = ? AND `lang` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UsingGoodsBean entity) {
        // If either key field is null, SQL NULL is bound. Since NULL = NULL is never true in SQL,
        // a bean with a null goodsCode or lang deletes no rows.
        if (entity.getGoodsCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getGoodsCode());
        }
        if (entity.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLang());
        }
      }
    };
  }

  // Inserts a single bean. The arguments to performBlocking mean write access (not read-only)
  // inside a transaction, and the call blocks the calling thread until the insert commits or
  // fails.
  @Override
  public void insert(final UsingGoodsBean bean) {
    // A null bean is refused before a connection is taken, so no transaction is opened for it.
    if (bean == null) throw new NullPointerException();
    // The adapter binds the bean and runs the statement on the transaction's connection. Returning
    // null satisfies the lambda's return type, and its value is discarded.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfUsingGoodsBean.insert(_connection, bean);
      return null;
    });
  }

  @Override
  public void delete(final UsingGoodsBean bean) {
    if (bean == null) throw new NullPointerException();
    // The delete runs on a connection inside a write transaction, just like insert, so it commits
    // or rolls back as one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfUsingGoodsBean.handle(_connection, bean);
      return null;
    });
  }

  // Unlike insert and delete, this method does no null check of its own; bean and lang are handed
  // on as given.
  @Override
  public void update(final UsingGoodsBean bean, final String lang) {
    // The whole update runs inside one write transaction. Any reads and writes the default method
    // makes through this DAO share that transaction and commit together.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passes this DAO in as the receiver of the interface's default update. Its calls back into
      // insert, delete or query therefore reach the methods of this class.
      UsingGoodsDao.DefaultImpls.update(UsingGoodsDao_Impl.this,bean,lang);
      return Unit.INSTANCE;
    });
  }

  // Builds the row-to-bean mapping once for observers. Its result is the same as query, but the
  // work runs again each time the UsingGoods table is invalidated instead of once.
  @Override
  public LiveData<UsingGoodsBean> queryLiveData(final String lang) {
    // With LIMIT 1 and no ORDER BY, if several rows share the same lang, SQLite decides which one
    // comes back.
    final String _sql = "SELECT * FROM UsingGoods WHERE lang=? LIMIT 1";
    // The table array tells the invalidation tracker which table to watch: a committed write to
    // UsingGoods makes the lambda run again. The false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UsingGoods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder indexes start at 1. This query has only the lang placeholder.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // All column positions are resolved by name before step. getColumnIndexOrThrow throws if
        // the result lacks a name, so a table without one of these 23 columns fails here rather
        // than later with a wrong index.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfUseCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useCode");
        final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balance");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfAccumulatedUseTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedUseTime");
        final int _columnIndexOfRemainder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainder");
        final int _columnIndexOfEmergencyFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emergencyFlag");
        // _result is either a fully built bean or null. The empty case is never an exception.
        final UsingGoodsBean _result;
        // step moves to the first row. If there is none, for example when lang was null and lang=?
        // matched nothing, the else branch makes the result null.
        if (_stmt.step()) {
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpUseCode;
          if (_stmt.isNull(_columnIndexOfUseCode)) {
            _tmpUseCode = null;
          } else {
            _tmpUseCode = _stmt.getText(_columnIndexOfUseCode);
          }
          final String _tmpGoodsCode;
          if (_stmt.isNull(_columnIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // The converter gets the raw text, or null for a NULL column. Whatever it returns for
          // null is what the bean holds.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // The attribute text goes back through the same AttrConverters instance used by the
          // insert binding, so reading reverses the format written there.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
          final Double _tmpBalance;
          if (_stmt.isNull(_columnIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _stmt.getDouble(_columnIndexOfBalance);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          // The flow list is rebuilt from column 19's text, or from null when the column is NULL.
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final Long _tmpAccumulatedUseTime;
          if (_stmt.isNull(_columnIndexOfAccumulatedUseTime)) {
            _tmpAccumulatedUseTime = null;
          } else {
            _tmpAccumulatedUseTime = _stmt.getLong(_columnIndexOfAccumulatedUseTime);
          }
          final Long _tmpRemainder;
          if (_stmt.isNull(_columnIndexOfRemainder)) {
            _tmpRemainder = null;
          } else {
            _tmpRemainder = _stmt.getLong(_columnIndexOfRemainder);
          }
          // This reverses the insert's flag encoding, keeping NULL as null.
          final Boolean _tmpEmergencyFlag;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfEmergencyFlag)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfEmergencyFlag));
          }
          // Any value other than zero reads as true. For example, 1 gives true, 0 gives false, 2
          // also gives true, and a NULL column gives null.
          _tmpEmergencyFlag = _tmp_4 == null ? null : _tmp_4 != 0;
          // The 23 arguments are passed by position, in the same order as the INSERT column list.
          // Swapping two fields of the same type would compile but store values in the wrong
          // places.
          _result = new UsingGoodsBean(_tmpLang,_tmpUseCode,_tmpGoodsCode,_tmpSurplusFlowbyte,_tmpGoodsName,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpBalance,_tmpPrice,_tmpCurrencyType,_tmpAccumulatedFlowList,_tmpTerminalType,_tmpAccumulatedUseTime,_tmpRemainder,_tmpEmergencyFlag);
        } else {
          // No row found gives null, and the LiveData passes that null to its observers.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a converter or the bean
        // constructor throws, so a failed mapping does not leave it open.
        _stmt.close();
      }
    });
  }

  // This is the blocking, one-shot form of queryLiveData and maps rows the same way. It returns
  // null when no row has the given lang, and also whenever lang is null.
  @Override
  public UsingGoodsBean query(final String lang) {
    final String _sql = "SELECT * FROM UsingGoods WHERE lang=? LIMIT 1";
    // The arguments mean read-only and no transaction. When called from the update lambda, it runs
    // on the connection the transaction already holds.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding NULL here means lang=? can never be true, so a null lang always gives a null
        // result and never every row.
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // Positions are looked up by name rather than assumed from SELECT *. A different column
        // order in the table therefore does not change which value goes to which field.
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfUseCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useCode");
        final int _columnIndexOfGoodsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsCode");
        final int _columnIndexOfSurplusFlowbyte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surplusFlowbyte");
        final int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfMccList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccList");
        final int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
        final int _columnIndexOfMccFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mccFlag");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
        final int _columnIndexOfCategoryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryCode");
        final int _columnIndexOfGoodsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsType");
        final int _columnIndexOfAttrMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attrMap");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balance");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfAccumulatedFlowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedFlowList");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfAccumulatedUseTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accumulatedUseTime");
        final int _columnIndexOfRemainder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainder");
        final int _columnIndexOfEmergencyFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emergencyFlag");
        final UsingGoodsBean _result;
        // At most one row is read, because of LIMIT 1 and the single call to step.
        if (_stmt.step()) {
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpUseCode;
          if (_stmt.isNull(_columnIndexOfUseCode)) {
            _tmpUseCode = null;
          } else {
            _tmpUseCode = _stmt.getText(_columnIndexOfUseCode);
          }
          final String _tmpGoodsCode;
          if (_stmt.isNull(_columnIndexOfGoodsCode)) {
            _tmpGoodsCode = null;
          } else {
            _tmpGoodsCode = _stmt.getText(_columnIndexOfGoodsCode);
          }
          final Double _tmpSurplusFlowbyte;
          if (_stmt.isNull(_columnIndexOfSurplusFlowbyte)) {
            _tmpSurplusFlowbyte = null;
          } else {
            _tmpSurplusFlowbyte = _stmt.getDouble(_columnIndexOfSurplusFlowbyte);
          }
          final String _tmpGoodsName;
          if (_stmt.isNull(_columnIndexOfGoodsName)) {
            _tmpGoodsName = null;
          } else {
            _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final List<String> _tmpMccList;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfMccList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfMccList);
          }
          // Both list columns use the same StringArrayConverters instance, so mccList and iso2List
          // share one text format.
          _tmpMccList = __stringArrayConverters.toList(_tmp);
          final List<String> _tmpIso2List;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfIso2List)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfIso2List);
          }
          _tmpIso2List = __stringArrayConverters.toList(_tmp_1);
          final String _tmpMccFlag;
          if (_stmt.isNull(_columnIndexOfMccFlag)) {
            _tmpMccFlag = null;
          } else {
            _tmpMccFlag = _stmt.getText(_columnIndexOfMccFlag);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final Long _tmpEffectiveTime;
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _tmpEffectiveTime = null;
          } else {
            _tmpEffectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime);
          }
          final Long _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getLong(_columnIndexOfExpiryTime);
          }
          final String _tmpCategoryCode;
          if (_stmt.isNull(_columnIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _stmt.getText(_columnIndexOfCategoryCode);
          }
          final String _tmpGoodsType;
          if (_stmt.isNull(_columnIndexOfGoodsType)) {
            _tmpGoodsType = null;
          } else {
            _tmpGoodsType = _stmt.getText(_columnIndexOfGoodsType);
          }
          final Attr _tmpAttrMap;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAttrMap)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttrMap);
          }
          // If stringToAttr throws on text it cannot parse, the error escapes performBlocking, and
          // the finally block still closes the statement.
          _tmpAttrMap = __attrConverters.stringToAttr(_tmp_2);
          final Double _tmpBalance;
          if (_stmt.isNull(_columnIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _stmt.getDouble(_columnIndexOfBalance);
          }
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final List<AccumulatedFlow> _tmpAccumulatedFlowList;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAccumulatedFlowList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAccumulatedFlowList);
          }
          _tmpAccumulatedFlowList = __accumulatedFlowConverters.stringToAccumulatedFlow(_tmp_3);
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final Long _tmpAccumulatedUseTime;
          if (_stmt.isNull(_columnIndexOfAccumulatedUseTime)) {
            _tmpAccumulatedUseTime = null;
          } else {
            _tmpAccumulatedUseTime = _stmt.getLong(_columnIndexOfAccumulatedUseTime);
          }
          final Long _tmpRemainder;
          if (_stmt.isNull(_columnIndexOfRemainder)) {
            _tmpRemainder = null;
          } else {
            _tmpRemainder = _stmt.getLong(_columnIndexOfRemainder);
          }
          final Boolean _tmpEmergencyFlag;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfEmergencyFlag)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfEmergencyFlag));
          }
          // The same rule as in queryLiveData: 0 means false, any other number true, and NULL
          // null.
          _tmpEmergencyFlag = _tmp_4 == null ? null : _tmp_4 != 0;
          // The constructor's argument order is the only link between columns and fields. Keep it
          // the same as in queryLiveData and as the bind order in the insert adapter.
          _result = new UsingGoodsBean(_tmpLang,_tmpUseCode,_tmpGoodsCode,_tmpSurplusFlowbyte,_tmpGoodsName,_tmpStatus,_tmpMccList,_tmpIso2List,_tmpMccFlag,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpCategoryCode,_tmpGoodsType,_tmpAttrMap,_tmpBalance,_tmpPrice,_tmpCurrencyType,_tmpAccumulatedFlowList,_tmpTerminalType,_tmpAccumulatedUseTime,_tmpRemainder,_tmpEmergencyFlag);
        } else {
          // An empty table or an unmatched lang both give null here, and callers must check for
          // it.
          _result = null;
        }
        return _result;
      } finally {
        // Closing here returns the prepared statement before performBlocking gives the connection
        // back.
        _stmt.close();
      }
    });
  }

  // Removes every row without looking at lang, in a write transaction. After the commit, the
  // invalidation tracker reruns any query made by queryLiveData, which then yields null.
  @Override
  public void deleteAll() {
    // The statement has no WHERE clause and no placeholders, so there is nothing to bind before it
    // runs.
    final String _sql = "DELETE FROM UsingGoods";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so one call to step runs the whole statement; its
        // return value can be ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The list is empty because each of the three converters this class uses is created in its own
  // field initializer, so none has to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
