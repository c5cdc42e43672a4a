package com.ixvonia.sdk.db.data.device;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the device table. The queries here return the most recently
 * created device that matches their type and IMEI filters, or null when no row matches.
 */
@SuppressWarnings("unchecked")
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  /**
   * Finds the newest device whose type is not in typeList. An empty list produces "NOT IN ()",
   * which SQLite treats as true for every row, so the newest device overall is returned. Rows
   * whose stored type is NULL match only in that empty-list case.
   */
  @Override
  public Object queryLocalDeviceByNonTypeList(final List<String> typeList, final Continuation<? super DeviceBean> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM device WHERE type NOT IN (");
    // The placeholder count is fixed here from the list size, but the list is iterated again later
    // inside the lambda when the query actually runs. The list must hold the same elements until
    // then, or the bound values will not line up with the placeholders.
    final int _inputSize = typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DESC with LIMIT 1 picks the largest createTime. SQLite sorts NULL below every value, so a
    // row without a createTime is returned only when no matching row has one. When two rows share
    // the same createTime, either may be returned.
    _stringBuilder.append(") order by createTime DESC limit 1");
    final String _sql = _stringBuilder.toString();
    // Runs the block on a read-only connection outside a transaction and resumes the caller
    // through the continuation. The returned Object is either the coroutine suspension marker or
    // the DeviceBean.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameters are 1-based. The types take ?1 onward in list order, matching the
        // placeholders appended above.
        int _argIndex = 1;
        for (String _item : typeList) {
          // A null element binds SQL NULL. Any NULL in a NOT IN list makes the test unknown rather
          // than true for every row, so the query then returns null.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column indices are resolved by name once, before stepping. With SELECT *, every name
        // listed here must exist in the device table, or getColumnIndexOrThrow throws before any
        // row is read.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // A single step is enough because LIMIT 1 allows at most one row. When no row matches, the
        // result is null.
        if (_stmt.step()) {
          final Integer _tmpMid;
          // Each nullable column is checked with isNull before it is read. getLong on NULL returns
          // 0, and that would be indistinguishable from a stored 0.
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // mid is narrowed from long to int. Values outside the int range wrap, so for example
            // 4294967297 becomes 1.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            // Flags are stored as integers: NULL maps to null, 0 maps to false, and any other
            // value maps to true. The int narrowing happens before the test, so a stored
            // 4294967296 narrows to 0 and reads as false.
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline;
          if (_tmp == null) {
            _tmpOnline = null;
          } else {
            _tmpOnline = _tmp != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect;
          if (_tmp_1 == null) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect;
          if (_tmp_2 == null) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState;
          if (_tmp_3 == null) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = _tmp_3 != 0;
          }
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          // When the location column is NULL, the converter receives null. What it returns in that
          // case is decided by DeviceLocationConverters.
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          // curMap has no isNull check and lands in a primitive int. A NULL in this column is
          // therefore read as 0, the same as a stored 0.
          final int _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          // When sceneList is NULL, the converter receives null. The resulting list comes from
          // SceneListConverters.
          final List<String> _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          // The arguments must follow the DeviceBean constructor's parameter order. Several
          // neighbours share a type (String or Boolean), so swapping two of them would compile but
          // fill the wrong fields.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding, column lookup or a
        // converter throws.
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Finds the newest device of exactly this type whose imei differs from the given one. A
   * comparison with NULL is never true in SQL. So a null imei or a null type always yields null,
   * and rows whose stored imei or type is NULL never match.
   */
  @Override
  public Object queryLocalDeviceByTypeNonImei(final String type, final String imei,
      final Continuation<? super DeviceBean> continuation) {
    // The SQL is fixed with exactly two placeholders, so exactly two values are bound below.
    final String _sql = "SELECT * FROM device WHERE imei!=? and type=? order by createTime DESC limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // imei binds to ?1 and type to ?2 because "imei!=?" comes first in the SQL text, even
        // though type is the first method parameter. Swapping the bind order would still run, but
        // it would compare each value against the other column.
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // The same column lookup as in queryLocalDeviceByNonTypeList applies here. A column
        // missing from the table throws before the row is read.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline;
          if (_tmp == null) {
            _tmpOnline = null;
          } else {
            _tmpOnline = _tmp != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect;
          if (_tmp_1 == null) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect;
          if (_tmp_2 == null) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState;
          if (_tmp_3 == null) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = _tmp_3 != 0;
          }
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          // As in the other queries, a NULL curMap reads as 0.
          final int _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is released on every path, including a throw from a converter.
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Finds the newest device whose type is one of typeList and whose imei differs from the given
   * one. An empty list produces "IN ()", which SQLite treats as false for every row, so the result
   * is null. A null imei also always gives null.
   */
  @Override
  public Object queryLocalDeviceByTypeListNonImei(final List<String> typeList, final String imei,
      final Continuation<? super DeviceBean> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM device WHERE imei!=? and type IN (");
    // As in queryLocalDeviceByNonTypeList, the placeholder count is taken now and the list is
    // walked later. It must not change size in between.
    final int _inputSize = typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by createTime DESC limit 1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // imei takes ?1 and the types take ?2 onward, so a list of three types fills ?2, ?3 and
        // ?4. The start index must follow the single imei placeholder that precedes the IN list.
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 2;
        for (String _item : typeList) {
          // A null element binds SQL NULL, which equals no stored type. It matches nothing, but
          // the other types in the list still match.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline;
          if (_tmp == null) {
            _tmpOnline = null;
          } else {
            _tmpOnline = _tmp != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect;
          if (_tmp_1 == null) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect;
          if (_tmp_2 == null) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState;
          if (_tmp_3 == null) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = _tmp_3 != 0;
          }
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          // As in the other queries, a NULL curMap reads as 0.
          final int _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is released on every path, including a throw from a converter.
        _stmt.close();
      }
    }, continuation);
  }
}
