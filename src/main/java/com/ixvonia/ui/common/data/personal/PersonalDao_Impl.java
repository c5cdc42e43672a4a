/*
 * Stores and reads personal profile records in the `personal` table of a Room database, mapping
 * each PersonalBean property to one column. The constructor prepares three reusable statements: an
 * insert, an update matched on userCode, and a delete that clears the table. Each write method
 * runs one of them inside its own transaction. Both read methods select at most one row and
 * rebuild a PersonalBean column by column, turning SQL NULL into Java null and stored integers
 * into Boolean flags. queryLiveData reruns that read whenever the `personal` table is invalidated,
 * while query reads once on the calling thread.
 */
package com.ixvonia.ui.common.data.personal;

import com.ixvonia.sdk.db.data.personal.PersonalBean;
import com.ixvonia.sdk.db.data.personal.PersonalDao;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Only silences unchecked and deprecation warnings for the library types used below; it has no
 * effect on behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalDao_Impl implements PersonalDao {
  // The database that every statement and query here runs against. Its transaction calls bracket
  // each write, and its invalidation tracker drives queryLiveData.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call. Each call only rebinds the
  // bean's values into the same INSERT text.
  private final EntityInsertionAdapter<PersonalBean> __insertionAdapterOfPersonalBean;

  // Holds the UPDATE text and its binding. update() calls its handle method once per bean.
  private final EntityDeletionOrUpdateAdapter<PersonalBean> __updateAdapterOfPersonalBean;

  // A shared, table-wide DELETE statement. Callers must acquire it before use and release it
  // afterwards, which delete() does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only wires the statement holders to the given database; nothing is read or written until one
  // of the methods below is called.
  public PersonalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalBean = new EntityInsertionAdapter<PersonalBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception rather than
        // replace or skip the row, so insert() never commits a conflicting bean. The 28
        // placeholders are filled by bind in this exact column order: placeholder 1 is userCode
        // and 28 is pkgFirstFlag. Adding or moving a column means changing this list and bind
        // together.
        return "INSERT OR ABORT INTO `personal` (`userCode`,`phone`,`email`,`nickname`,`firstname`,`lastname`,`countryCode`,`identification`,`identificationType`,`gender`,`countryName`,`province`,`city`,`area`,`street`,`address`,`zipCode`,`company`,`basePayFlag`,`orgCode`,`orgId`,`orgName`,`mvnoCode`,`mvnoId`,`mvnoName`,`enterpriseRemark`,`groupDiscFlag`,`pkgFirstFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalBean value) {
        if (value.getUserCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastname());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getIdentification() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdentification());
        }
        if (value.getIdentificationType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdentificationType());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountryName());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCity());
        }
        if (value.getArea() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getArea());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStreet());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddress());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getZipCode());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCompany());
        }
        // A Boolean is stored as an integer so the column keeps three states. For example, TRUE
        // binds 1, FALSE binds 0, and a null flag binds SQL NULL instead of defaulting to false.
        final Integer _tmp;
        if (value.getBasePayFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBasePayFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
        if (value.getOrgCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOrgCode());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOrgId());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrgName());
        }
        if (value.getMvnoCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMvnoCode());
        }
        if (value.getMvnoId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMvnoId());
        }
        if (value.getMvnoName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMvnoName());
        }
        if (value.getEnterpriseRemark() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEnterpriseRemark());
        }
        // groupDiscFlag comes back as a String, unlike the two Boolean flags, so it is bound as
        // text with no 0/1 conversion.
        if (value.getGroupDiscFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGroupDiscFlag());
        }
        // Same three-state conversion as basePayFlag: TRUE becomes 1, FALSE becomes 0, null
        // becomes NULL, bound to placeholder 28.
        final Integer _tmp_1;
        if (value.getPkgFirstFlag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPkgFirstFlag() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfPersonalBean = new EntityDeletionOrUpdateAdapter<PersonalBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 28 columns, userCode included, on the row whose userCode equals the 29th
        // placeholder. Both values come from the same getter, so this statement can never move a
        // row to a new key. A bean whose userCode matches no row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `personal` SET `userCode` = ?,`phone` = ?,`email` = ?,`nickname` = ?,`firstname` = ?,`lastname` = ?,`countryCode` = ?,`identification` = ?,`identificationType` = ?,`gender` = ?,`countryName` = ?,`province` = ?,`city` = ?,`area` = ?,`street` = ?,`address` = ?,`zipCode` = ?,`company` = ?,`basePayFlag` = ?,`orgCode` = ?,`orgId` = ?,`orgName` = ?,`mvnoCode` = ?,`mvnoId` = ?,`mvnoName` = ?,`enterpriseRemark` = ?,`groupDiscFlag` = ?,`pkgFirstFlag` = ? WHERE `userCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalBean value) {
        if (value.getUserCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastname());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getIdentification() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdentification());
        }
        if (value.getIdentificationType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdentificationType());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountryName());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCity());
        }
        if (value.getArea() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getArea());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStreet());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddress());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getZipCode());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCompany());
        }
        // Same three-state encoding as in the insert binding: TRUE becomes 1, FALSE becomes 0,
        // null becomes NULL.
        final Integer _tmp;
        if (value.getBasePayFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBasePayFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
        if (value.getOrgCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOrgCode());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOrgId());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrgName());
        }
        if (value.getMvnoCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMvnoCode());
        }
        if (value.getMvnoId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMvnoId());
        }
        if (value.getMvnoName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMvnoName());
        }
        if (value.getEnterpriseRemark() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEnterpriseRemark());
        }
        if (value.getGroupDiscFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGroupDiscFlag());
        }
        final Integer _tmp_1;
        if (value.getPkgFirstFlag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPkgFirstFlag() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_1);
        }
        // If userCode is null, placeholder 29 binds NULL. `userCode = NULL` is never true in SQL,
        // so such a bean updates no rows.
        if (value.getUserCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUserCode());
        }
      }
    };
    // Without a WHERE clause this removes every row in `personal`. After it runs, both read
    // methods find no row and yield null.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personal";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PersonalBean bean) {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // active on the database. It runs before beginTransaction so no transaction is left open when
    // it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonalBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PersonalBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPersonalBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithDelete(final PersonalBean bean) {
    // Opens the outer transaction before running the interface's default body for updateWithDelete
    // with this DAO as the receiver. Any calls that body makes back into this DAO's transactional
    // methods begin nested transactions on the same database. Those nested transactions commit
    // only if this outer one is marked successful and ends.
    __db.beginTransaction();
    try {
      // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back everything done since the outer beginTransaction.
      PersonalDao.DefaultImpls.updateWithDelete(this, bean);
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
      // Returns the number of rows removed, which is not used. On an empty table it deletes zero
      // rows and still commits normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<PersonalBean> queryLiveData() {
    final String _sql = "SELECT * FROM personal LIMIT 1";
    // Acquired once, with zero bind arguments, and reused for every recomputation of this
    // LiveData. It is therefore released in finalize rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"personal"}, false, new Callable<PersonalBean>() {
      @Override
      public PersonalBean call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory first, and the null
        // argument passes no cancellation signal. The cursor is read directly and closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order that SELECT * returns does not matter. A
          // missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
          final int _cursorIndexOfIdentificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "identificationType");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfBasePayFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "basePayFlag");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
          final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
          final int _cursorIndexOfMvnoName = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoName");
          final int _cursorIndexOfEnterpriseRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseRemark");
          final int _cursorIndexOfGroupDiscFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDiscFlag");
          final int _cursorIndexOfPkgFirstFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgFirstFlag");
          final PersonalBean _result;
          // moveToFirst fails only when the query found no row, which yields null. With LIMIT 1
          // and no ORDER BY, SQL does not fix which row comes back if the table ever holds
          // several.
          if(_cursor.moveToFirst()) {
            final String _tmpUserCode;
            // Every text column is checked with isNull first so SQL NULL maps to a Java null
            // rather than whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfUserCode)) {
              _tmpUserCode = null;
            } else {
              _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpIdentification;
            if (_cursor.isNull(_cursorIndexOfIdentification)) {
              _tmpIdentification = null;
            } else {
              _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
            }
            final String _tmpIdentificationType;
            if (_cursor.isNull(_cursorIndexOfIdentificationType)) {
              _tmpIdentificationType = null;
            } else {
              _tmpIdentificationType = _cursor.getString(_cursorIndexOfIdentificationType);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            // Decodes the stored integer back to a three-state Boolean. NULL stays null, 0 becomes
            // false, and any other value becomes true. For example, 1 and 2 both read back as
            // true.
            final Boolean _tmpBasePayFlag;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBasePayFlag)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBasePayFlag);
            }
            if (_tmp == null) {
              _tmpBasePayFlag = null;
            } else {
              _tmpBasePayFlag = _tmp != 0;
            }
            final String _tmpOrgCode;
            if (_cursor.isNull(_cursorIndexOfOrgCode)) {
              _tmpOrgCode = null;
            } else {
              _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            final String _tmpMvnoCode;
            if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
              _tmpMvnoCode = null;
            } else {
              _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
            }
            final String _tmpMvnoId;
            if (_cursor.isNull(_cursorIndexOfMvnoId)) {
              _tmpMvnoId = null;
            } else {
              _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
            }
            final String _tmpMvnoName;
            if (_cursor.isNull(_cursorIndexOfMvnoName)) {
              _tmpMvnoName = null;
            } else {
              _tmpMvnoName = _cursor.getString(_cursorIndexOfMvnoName);
            }
            final String _tmpEnterpriseRemark;
            if (_cursor.isNull(_cursorIndexOfEnterpriseRemark)) {
              _tmpEnterpriseRemark = null;
            } else {
              _tmpEnterpriseRemark = _cursor.getString(_cursorIndexOfEnterpriseRemark);
            }
            // Read back as plain text, matching how bind stores it, with no Boolean conversion.
            final String _tmpGroupDiscFlag;
            if (_cursor.isNull(_cursorIndexOfGroupDiscFlag)) {
              _tmpGroupDiscFlag = null;
            } else {
              _tmpGroupDiscFlag = _cursor.getString(_cursorIndexOfGroupDiscFlag);
            }
            // Same decoding as basePayFlag: NULL gives null, 0 gives false, anything else gives
            // true.
            final Boolean _tmpPkgFirstFlag;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPkgFirstFlag)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPkgFirstFlag);
            }
            if (_tmp_1 == null) {
              _tmpPkgFirstFlag = null;
            } else {
              _tmpPkgFirstFlag = _tmp_1 != 0;
            }
            // Arguments are positional and must follow PersonalBean's constructor order. Swapping
            // two String columns here would compile but silently exchange their values.
            _result = new PersonalBean(_tmpUserCode,_tmpPhone,_tmpEmail,_tmpNickname,_tmpFirstname,_tmpLastname,_tmpCountryCode,_tmpIdentification,_tmpIdentificationType,_tmpGender,_tmpCountryName,_tmpProvince,_tmpCity,_tmpArea,_tmpStreet,_tmpAddress,_tmpZipCode,_tmpCompany,_tmpBasePayFlag,_tmpOrgCode,_tmpOrgId,_tmpOrgName,_tmpMvnoCode,_tmpMvnoId,_tmpMvnoName,_tmpEnterpriseRemark,_tmpGroupDiscFlag,_tmpPkgFirstFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a getter throws.
          // The shared statement is not released here, because later recomputations reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query statement to its pool once the Callable itself is garbage-collected.
        // This happens after the LiveData holding it is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public PersonalBean query() {
    final String _sql = "SELECT * FROM personal LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs before the cursor is opened, so a call from inside a suspending transaction throws
    // without touching the database.
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name, so a schema that lacks any of these 28 columns throws here rather
          // than returning a half-filled bean.
          final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
          final int _cursorIndexOfIdentificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "identificationType");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfBasePayFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "basePayFlag");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
          final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
          final int _cursorIndexOfMvnoName = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoName");
          final int _cursorIndexOfEnterpriseRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseRemark");
          final int _cursorIndexOfGroupDiscFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDiscFlag");
          final int _cursorIndexOfPkgFirstFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgFirstFlag");
          final PersonalBean _result;
          // An empty `personal` table makes moveToFirst false, so callers receive null rather than
          // an exception and must check for it.
          if(_cursor.moveToFirst()) {
            final String _tmpUserCode;
            if (_cursor.isNull(_cursorIndexOfUserCode)) {
              _tmpUserCode = null;
            } else {
              _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpIdentification;
            if (_cursor.isNull(_cursorIndexOfIdentification)) {
              _tmpIdentification = null;
            } else {
              _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
            }
            final String _tmpIdentificationType;
            if (_cursor.isNull(_cursorIndexOfIdentificationType)) {
              _tmpIdentificationType = null;
            } else {
              _tmpIdentificationType = _cursor.getString(_cursorIndexOfIdentificationType);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            // Decodes the flag the same way as the LiveData path: NULL gives null, 0 gives false,
            // any other integer gives true.
            final Boolean _tmpBasePayFlag;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBasePayFlag)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBasePayFlag);
            }
            if (_tmp == null) {
              _tmpBasePayFlag = null;
            } else {
              _tmpBasePayFlag = _tmp != 0;
            }
            final String _tmpOrgCode;
            if (_cursor.isNull(_cursorIndexOfOrgCode)) {
              _tmpOrgCode = null;
            } else {
              _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            final String _tmpMvnoCode;
            if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
              _tmpMvnoCode = null;
            } else {
              _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
            }
            final String _tmpMvnoId;
            if (_cursor.isNull(_cursorIndexOfMvnoId)) {
              _tmpMvnoId = null;
            } else {
              _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
            }
            final String _tmpMvnoName;
            if (_cursor.isNull(_cursorIndexOfMvnoName)) {
              _tmpMvnoName = null;
            } else {
              _tmpMvnoName = _cursor.getString(_cursorIndexOfMvnoName);
            }
            final String _tmpEnterpriseRemark;
            if (_cursor.isNull(_cursorIndexOfEnterpriseRemark)) {
              _tmpEnterpriseRemark = null;
            } else {
              _tmpEnterpriseRemark = _cursor.getString(_cursorIndexOfEnterpriseRemark);
            }
            // Kept as text, as it was bound, unlike the two Boolean flags.
            final String _tmpGroupDiscFlag;
            if (_cursor.isNull(_cursorIndexOfGroupDiscFlag)) {
              _tmpGroupDiscFlag = null;
            } else {
              _tmpGroupDiscFlag = _cursor.getString(_cursorIndexOfGroupDiscFlag);
            }
            final Boolean _tmpPkgFirstFlag;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPkgFirstFlag)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPkgFirstFlag);
            }
            if (_tmp_1 == null) {
              _tmpPkgFirstFlag = null;
            } else {
              _tmpPkgFirstFlag = _tmp_1 != 0;
            }
            // The positional order must match PersonalBean's constructor and the reads above. Any
            // column added to the table needs a matching line here, in the LiveData path, and in
            // both bind methods.
            _result = new PersonalBean(_tmpUserCode,_tmpPhone,_tmpEmail,_tmpNickname,_tmpFirstname,_tmpLastname,_tmpCountryCode,_tmpIdentification,_tmpIdentificationType,_tmpGender,_tmpCountryName,_tmpProvince,_tmpCity,_tmpArea,_tmpStreet,_tmpAddress,_tmpZipCode,_tmpCompany,_tmpBasePayFlag,_tmpOrgCode,_tmpOrgId,_tmpOrgName,_tmpMvnoCode,_tmpMvnoId,_tmpMvnoName,_tmpEnterpriseRemark,_tmpGroupDiscFlag,_tmpPkgFirstFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both cleanup steps run even if mapping throws. Unlike queryLiveData, which keeps its
          // statement for reuse, this statement goes back to the pool at once.
          _cursor.close();
          _statement.release();
        }
  }

  // Returns an empty list because every column is handled inline as a String or as an
  // integer-encoded Boolean, so no type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
