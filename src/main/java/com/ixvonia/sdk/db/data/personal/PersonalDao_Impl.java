/*
 * Keeps one profile record in the SQLite table `personal` on top of Room, and reads it back as a
 * PersonalBean. Insert and update turn the bean's 28 properties into positional SQL parameters
 * through two adapters built once in the constructor. Both queries map the columns back through
 * the bean's 28-argument constructor, and delete empties the table. Every operation goes through
 * the shared RoomDatabase: writes run in write transactions via DBUtil.performBlocking, the plain
 * query runs read-only, and the LiveData query re-runs whenever Room's invalidation tracker
 * reports a change to `personal`. The two Boolean properties are stored as 1 or 0 and read back as
 * nonzero meaning true, with null kept as null.
 */
package com.ixvonia.sdk.db.data.personal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Room's own DAO contract ties this class to PersonalDao. All SQL text, parameter positions and
 * column names here must match the `personal` table schema, or statements fail at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalDao_Impl implements PersonalDao {
  // The database every operation runs against. It supplies connections through
  // DBUtil.performBlocking and owns the invalidation tracker that drives queryLiveData.
  private final RoomDatabase __db;

  // Built once and reused for every insert. It pairs the INSERT text with a bind step that fills
  // its 28 parameters from a bean.
  private final EntityInsertAdapter<PersonalBean> __insertAdapter;

  // Built once and reused for every update. Its statement has 29 parameters: 28 SET values plus
  // the userCode used in the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<PersonalBean> __updateAdapter;

  // Nothing touches the database here. The adapters only hold SQL text and bind logic until insert
  // or update hands them a connection.
  public PersonalDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<PersonalBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes parameter positions 1 to 28, and bind must use the same order. OR
        // ABORT means a constraint conflict (for example a second row with an existing key) stops
        // the statement and throws instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `personal` (`userCode`,`phone`,`email`,`nickname`,`firstname`,`lastname`,`countryCode`,`identification`,`identificationType`,`gender`,`countryName`,`province`,`city`,`area`,`street`,`address`,`zipCode`,`company`,`basePayFlag`,`orgCode`,`orgId`,`orgName`,`mvnoCode`,`mvnoId`,`mvnoName`,`enterpriseRemark`,`groupDiscFlag`,`pkgFirstFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity before the statement runs. Every nullable property
      // gets a null check because bindText takes a non-null String, so a null property becomes SQL
      // NULL rather than an error.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PersonalBean entity) {
        // Parameter 1 is userCode, the same column the update matches on, so a null here stores a
        // row that update can later never match.
        if (entity.getUserCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserCode());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNickname());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLastname());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCountryCode());
        }
        if (entity.getIdentification() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getIdentification());
        }
        if (entity.getIdentificationType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIdentificationType());
        }
        if (entity.getGender() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getGender());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCountryName());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getProvince());
        }
        if (entity.getCity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCity());
        }
        if (entity.getArea() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getArea());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getStreet());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAddress());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getZipCode());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getCompany());
        }
        // basePayFlag is a nullable Boolean, while SQLite stores it as an integer. It goes through
        // an Integer so that three states survive: TRUE, FALSE and null.
        final Integer _tmp;
        final Boolean _tmpBasePayFlag = entity.getBasePayFlag();
        if (_tmpBasePayFlag == null) {
          _tmp = null;
        } else {
          // For example, Boolean.TRUE becomes 1 and Boolean.FALSE becomes 0, and the value is then
          // bound with bindLong at position 19.
          _tmp = (_tmpBasePayFlag ? 1 : 0);
        }
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp);
        }
        if (entity.getOrgCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getOrgCode());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getOrgId());
        }
        if (entity.getOrgName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getOrgName());
        }
        if (entity.getMvnoCode() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getMvnoCode());
        }
        if (entity.getMvnoId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMvnoId());
        }
        if (entity.getMvnoName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getMvnoName());
        }
        if (entity.getEnterpriseRemark() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getEnterpriseRemark());
        }
        // groupDiscFlag is a String and is bound as text at position 27, unlike the two Boolean
        // flags, which are stored as integers.
        if (entity.getGroupDiscFlag() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getGroupDiscFlag());
        }
        // Same three-state conversion as basePayFlag, for pkgFirstFlag at the last SET position,
        // 28.
        final Integer _tmp_1;
        final Boolean _tmpPkgFirstFlag = entity.getPkgFirstFlag();
        if (_tmpPkgFirstFlag == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (_tmpPkgFirstFlag ? 1 : 0);
        }
        if (_tmp_1 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_1);
        }
      }
    };
    // Room's update adapter identifies a row by its primary key, and the WHERE clause here matches
    // on userCode.
    this.__updateAdapter = new EntityDeleteOrUpdateAdapter<PersonalBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 28 repeat the insert's column order, and parameter 29 is the key in the
        // WHERE clause. If no row has that userCode, nothing changes and no error is raised.
        return "UPDATE OR ABORT `personal` SET `userCode` = ?,`phone` = ?,`email` = ?,`nickname` = ?,`firstname` = ?,`lastname` = ?,`countryCode` = ?,`identification` = ?,`identificationType` = ?,`gender` = ?,`countryName` = ?,`province` = ?,`city` = ?,`area` = ?,`street` = ?,`address` = ?,`zipCode` = ?,`company` = ?,`basePayFlag` = ?,`orgCode` = ?,`orgId` = ?,`orgName` = ?,`mvnoCode` = ?,`mvnoId` = ?,`mvnoName` = ?,`enterpriseRemark` = ?,`groupDiscFlag` = ?,`pkgFirstFlag` = ? WHERE `userCode` = ?";
      }

      // Must fill all 29 parameters. Positions 1 to 28 mirror the insert adapter's bind line for
      // line, so changing one side's column order without the other writes values into the wrong
      // columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PersonalBean entity) {
        // userCode is also written into SET at position 1. Because it is the same value as the
        // WHERE key at position 29, the key column is effectively rewritten with itself.
        if (entity.getUserCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserCode());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNickname());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLastname());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCountryCode());
        }
        if (entity.getIdentification() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getIdentification());
        }
        if (entity.getIdentificationType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIdentificationType());
        }
        if (entity.getGender() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getGender());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCountryName());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getProvince());
        }
        if (entity.getCity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCity());
        }
        if (entity.getArea() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getArea());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getStreet());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAddress());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getZipCode());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getCompany());
        }
        // Same Boolean to 1, 0 or null conversion as in the insert bind, at position 19.
        final Integer _tmp;
        final Boolean _tmpBasePayFlag = entity.getBasePayFlag();
        if (_tmpBasePayFlag == null) {
          _tmp = null;
        } else {
          _tmp = (_tmpBasePayFlag ? 1 : 0);
        }
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp);
        }
        if (entity.getOrgCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getOrgCode());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getOrgId());
        }
        if (entity.getOrgName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getOrgName());
        }
        if (entity.getMvnoCode() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getMvnoCode());
        }
        if (entity.getMvnoId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMvnoId());
        }
        if (entity.getMvnoName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getMvnoName());
        }
        if (entity.getEnterpriseRemark() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getEnterpriseRemark());
        }
        if (entity.getGroupDiscFlag() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getGroupDiscFlag());
        }
        // Same conversion for pkgFirstFlag at position 28.
        final Integer _tmp_1;
        final Boolean _tmpPkgFirstFlag = entity.getPkgFirstFlag();
        if (_tmpPkgFirstFlag == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (_tmpPkgFirstFlag ? 1 : 0);
        }
        if (_tmp_1 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_1);
        }
        // Position 29 is the WHERE key. If userCode is null, `userCode = NULL` is never true in
        // SQL, so no row is updated.
        if (entity.getUserCode() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getUserCode());
        }
      }
    };
  }

  // Adds the bean as a new row. The flags passed are read-only false and in-transaction true, so
  // the insert runs in a write transaction and the call blocks until it commits or throws.
  @Override
  public void insert(@NonNull final PersonalBean bean) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Binds the bean through the insert adapter and executes the statement once. A conflict
      // under OR ABORT propagates as an exception out of insert.
      __insertAdapter.insert(_connection, bean);
      return null;
    });
  }

  // Rewrites every column of the row whose userCode equals the bean's userCode, in a blocking
  // write transaction.
  @Override
  public void update(@NonNull final PersonalBean bean) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds and runs the UPDATE. The affected-row count it returns is dropped, so callers
      // cannot tell whether any row matched.
      __updateAdapter.handle(_connection, bean);
      return null;
    });
  }

  // The bean parameter has no @NonNull here, unlike insert and update, so null reaches the default
  // implementation unchecked.
  @Override
  public void updateWithDelete(final PersonalBean bean) {
    // Runs the interface's default implementation inside a write transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Calls the static default method with this DAO as receiver, so any insert, update, delete
      // or query it uses come back into the methods of this class. If it throws, the surrounding
      // transaction rolls back its writes.
      PersonalDao.DefaultImpls.updateWithDelete(PersonalDao_Impl.this, bean);
      // The block must return a value, and Unit matches the return type of the Kotlin default
      // method.
      return Unit.INSTANCE;
    });
  }

  // Returns a LiveData whose value is the first row of `personal`, or null when the table is
  // empty. The block below runs again each time the invalidation tracker sees a write to
  // `personal`, for example after insert, update or delete.
  @Override
  public LiveData<PersonalBean> queryLiveData() {
    // LIMIT 1 stops reading after one row, and this method never returns more than that one row.
    final String _sql = "SELECT * FROM personal LIMIT 1";
    // The table array names what to observe, and false means each recomputation runs outside a
    // transaction. Only observers of the returned LiveData receive the results.
    return __db.getInvalidationTracker().createLiveData(new String[] {"personal"}, false, (_connection) -> {
      // A statement is prepared on the connection Room supplies for each recomputation, so nothing
      // is shared between runs.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column position is looked up by name, so the order of SELECT * does not matter. A
        // missing column throws here before any row is read.
        final int _columnIndexOfUserCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userCode");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstname");
        final int _columnIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastname");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfIdentification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identification");
        final int _columnIndexOfIdentificationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identificationType");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfProvince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area");
        final int _columnIndexOfStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "street");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zipCode");
        final int _columnIndexOfCompany = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company");
        final int _columnIndexOfBasePayFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basePayFlag");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfOrgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgName");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfMvnoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoName");
        final int _columnIndexOfEnterpriseRemark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enterpriseRemark");
        final int _columnIndexOfGroupDiscFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupDiscFlag");
        final int _columnIndexOfPkgFirstFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgFirstFlag");
        // Stays null when the table is empty, which is what observers of the LiveData receive in
        // that case.
        final PersonalBean _result;
        // step() moves to the first result row and returns false when there is none. It is called
        // only once, so at most one row is ever mapped.
        if (_stmt.step()) {
          final String _tmpUserCode;
          // Every text column is checked with isNull first, so SQL NULL becomes a Java null
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfUserCode)) {
            _tmpUserCode = null;
          } else {
            _tmpUserCode = _stmt.getText(_columnIndexOfUserCode);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpFirstname;
          if (_stmt.isNull(_columnIndexOfFirstname)) {
            _tmpFirstname = null;
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
          }
          final String _tmpLastname;
          if (_stmt.isNull(_columnIndexOfLastname)) {
            _tmpLastname = null;
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfLastname);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpIdentification;
          if (_stmt.isNull(_columnIndexOfIdentification)) {
            _tmpIdentification = null;
          } else {
            _tmpIdentification = _stmt.getText(_columnIndexOfIdentification);
          }
          final String _tmpIdentificationType;
          if (_stmt.isNull(_columnIndexOfIdentificationType)) {
            _tmpIdentificationType = null;
          } else {
            _tmpIdentificationType = _stmt.getText(_columnIndexOfIdentificationType);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpProvince;
          if (_stmt.isNull(_columnIndexOfProvince)) {
            _tmpProvince = null;
          } else {
            _tmpProvince = _stmt.getText(_columnIndexOfProvince);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpArea;
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null;
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea);
          }
          final String _tmpStreet;
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpZipCode;
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode);
          }
          final String _tmpCompany;
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null;
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany);
          }
          // The reverse of the bind conversion: SQL NULL gives null, and any other value is read
          // as a long, cast to int and compared with 0.
          final Boolean _tmpBasePayFlag;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBasePayFlag)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfBasePayFlag));
          }
          if (_tmp == null) {
            _tmpBasePayFlag = null;
          } else {
            // For example, a stored 1 gives true, 0 gives false, and any other nonzero value such
            // as 2 also gives true.
            _tmpBasePayFlag = _tmp != 0;
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpOrgName;
          if (_stmt.isNull(_columnIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _stmt.getText(_columnIndexOfOrgName);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpMvnoName;
          if (_stmt.isNull(_columnIndexOfMvnoName)) {
            _tmpMvnoName = null;
          } else {
            _tmpMvnoName = _stmt.getText(_columnIndexOfMvnoName);
          }
          final String _tmpEnterpriseRemark;
          if (_stmt.isNull(_columnIndexOfEnterpriseRemark)) {
            _tmpEnterpriseRemark = null;
          } else {
            _tmpEnterpriseRemark = _stmt.getText(_columnIndexOfEnterpriseRemark);
          }
          // Read as text, matching how groupDiscFlag is written.
          final String _tmpGroupDiscFlag;
          if (_stmt.isNull(_columnIndexOfGroupDiscFlag)) {
            _tmpGroupDiscFlag = null;
          } else {
            _tmpGroupDiscFlag = _stmt.getText(_columnIndexOfGroupDiscFlag);
          }
          final Boolean _tmpPkgFirstFlag;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPkgFirstFlag)) {
            _tmp_1 = null;
          } else {
            // Same integer to Boolean path as basePayFlag, for the pkgFirstFlag column.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPkgFirstFlag));
          }
          if (_tmp_1 == null) {
            _tmpPkgFirstFlag = null;
          } else {
            _tmpPkgFirstFlag = _tmp_1 != 0;
          }
          // Argument order must match the order of PersonalBean's constructor parameters. Because
          // every value has the same nullable type (String or Boolean), swapping two of them still
          // compiles but fills the wrong properties.
          _result = new PersonalBean(_tmpUserCode,_tmpPhone,_tmpEmail,_tmpNickname,_tmpFirstname,_tmpLastname,_tmpCountryCode,_tmpIdentification,_tmpIdentificationType,_tmpGender,_tmpCountryName,_tmpProvince,_tmpCity,_tmpArea,_tmpStreet,_tmpAddress,_tmpZipCode,_tmpCompany,_tmpBasePayFlag,_tmpOrgCode,_tmpOrgId,_tmpOrgName,_tmpMvnoCode,_tmpMvnoId,_tmpMvnoName,_tmpEnterpriseRemark,_tmpGroupDiscFlag,_tmpPkgFirstFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  // Same single-row read as queryLiveData, but run once and returned directly. The caller's thread
  // blocks until the read finishes.
  @Override
  public PersonalBean query() {
    // Identical SQL to queryLiveData, so both paths see the same row.
    final String _sql = "SELECT * FROM personal LIMIT 1";
    // The flags are read-only true and in-transaction false. The read takes a read connection and
    // opens no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A missing column throws before step() is called, so a schema mismatch fails even when
        // the table is empty.
        final int _columnIndexOfUserCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userCode");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstname");
        final int _columnIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastname");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfIdentification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identification");
        final int _columnIndexOfIdentificationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identificationType");
        final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfProvince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area");
        final int _columnIndexOfStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "street");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zipCode");
        final int _columnIndexOfCompany = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company");
        final int _columnIndexOfBasePayFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basePayFlag");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfOrgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgName");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfMvnoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoName");
        final int _columnIndexOfEnterpriseRemark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enterpriseRemark");
        final int _columnIndexOfGroupDiscFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupDiscFlag");
        final int _columnIndexOfPkgFirstFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgFirstFlag");
        final PersonalBean _result;
        // When step() returns false the table is empty, and the method returns null rather than
        // throwing.
        if (_stmt.step()) {
          final String _tmpUserCode;
          if (_stmt.isNull(_columnIndexOfUserCode)) {
            _tmpUserCode = null;
          } else {
            _tmpUserCode = _stmt.getText(_columnIndexOfUserCode);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpFirstname;
          if (_stmt.isNull(_columnIndexOfFirstname)) {
            _tmpFirstname = null;
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
          }
          final String _tmpLastname;
          if (_stmt.isNull(_columnIndexOfLastname)) {
            _tmpLastname = null;
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfLastname);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpIdentification;
          if (_stmt.isNull(_columnIndexOfIdentification)) {
            _tmpIdentification = null;
          } else {
            _tmpIdentification = _stmt.getText(_columnIndexOfIdentification);
          }
          final String _tmpIdentificationType;
          if (_stmt.isNull(_columnIndexOfIdentificationType)) {
            _tmpIdentificationType = null;
          } else {
            _tmpIdentificationType = _stmt.getText(_columnIndexOfIdentificationType);
          }
          final String _tmpGender;
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpProvince;
          if (_stmt.isNull(_columnIndexOfProvince)) {
            _tmpProvince = null;
          } else {
            _tmpProvince = _stmt.getText(_columnIndexOfProvince);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpArea;
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null;
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea);
          }
          final String _tmpStreet;
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpZipCode;
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode);
          }
          final String _tmpCompany;
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null;
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany);
          }
          final Boolean _tmpBasePayFlag;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBasePayFlag)) {
            _tmp = null;
          } else {
            // The long is cast to int before the zero test, exactly as in queryLiveData, so the
            // two paths give the same Boolean for the same stored value.
            _tmp = (int) (_stmt.getLong(_columnIndexOfBasePayFlag));
          }
          if (_tmp == null) {
            _tmpBasePayFlag = null;
          } else {
            _tmpBasePayFlag = _tmp != 0;
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpOrgName;
          if (_stmt.isNull(_columnIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _stmt.getText(_columnIndexOfOrgName);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpMvnoName;
          if (_stmt.isNull(_columnIndexOfMvnoName)) {
            _tmpMvnoName = null;
          } else {
            _tmpMvnoName = _stmt.getText(_columnIndexOfMvnoName);
          }
          final String _tmpEnterpriseRemark;
          if (_stmt.isNull(_columnIndexOfEnterpriseRemark)) {
            _tmpEnterpriseRemark = null;
          } else {
            _tmpEnterpriseRemark = _stmt.getText(_columnIndexOfEnterpriseRemark);
          }
          final String _tmpGroupDiscFlag;
          if (_stmt.isNull(_columnIndexOfGroupDiscFlag)) {
            _tmpGroupDiscFlag = null;
          } else {
            _tmpGroupDiscFlag = _stmt.getText(_columnIndexOfGroupDiscFlag);
          }
          final Boolean _tmpPkgFirstFlag;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPkgFirstFlag)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPkgFirstFlag));
          }
          if (_tmp_1 == null) {
            _tmpPkgFirstFlag = null;
          } else {
            _tmpPkgFirstFlag = _tmp_1 != 0;
          }
          // Builds the bean from all 28 columns in constructor order, the same mapping as
          // queryLiveData. A change to one mapping needs the same change in the other.
          _result = new PersonalBean(_tmpUserCode,_tmpPhone,_tmpEmail,_tmpNickname,_tmpFirstname,_tmpLastname,_tmpCountryCode,_tmpIdentification,_tmpIdentificationType,_tmpGender,_tmpCountryName,_tmpProvince,_tmpCity,_tmpArea,_tmpStreet,_tmpAddress,_tmpZipCode,_tmpCompany,_tmpBasePayFlag,_tmpOrgCode,_tmpOrgId,_tmpOrgName,_tmpMvnoCode,_tmpMvnoId,_tmpMvnoName,_tmpEnterpriseRemark,_tmpGroupDiscFlag,_tmpPkgFirstFlag);
        } else {
          // No row found. Callers of query() must handle null.
          _result = null;
        }
        return _result;
      } finally {
        // Releases the statement whether mapping succeeded or threw.
        _stmt.close();
      }
    });
  }

  // Removes every row in one blocking write transaction. On an empty table it affects nothing and
  // does not fail.
  @Override
  public void delete() {
    // The statement has no WHERE clause, so the whole table is cleared, not only the row that
    // query() would return.
    final String _sql = "DELETE FROM personal";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no result rows, so one step() runs it to completion, and its return
        // value carries no row.
        _stmt.step();
        return null;
      } finally {
        // Runs even if the delete throws, so the prepared statement is never left open.
        _stmt.close();
      }
    });
  }

  // Room calls this to learn which type converters the DAO needs. The list is empty because the
  // only non-text conversion, Boolean to integer and back, is done inline in the bind and read
  // code.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
