package com.ixvonia.sdk.db.data.device;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;
import java.util.List;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // One converter instance per DAO, shared by all three queries.
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  private final RoomDatabase __db;

  // Returns the first selected device whose type is not BLESIM, or null when there is none.
  @Override
  public Object queryCurrentDeviceAsync(final Continuation<? super DeviceBean> $completion) {
    // type!='BLESIM' also drops rows whose type is NULL, because a comparison with NULL is never
    // true. With no ORDER BY, SQLite decides which row comes back when several are selected.
    final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1";
    // The block runs read-only and outside a transaction. Every column is copied out inside it, so
    // the statement can be closed before the suspend call resumes with the bean.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are looked up by name because the query selects *. If a column is missing from
        // the table, this throws before any row is read.
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The long-to-int cast keeps only the low 32 bits, so a stored 4294967297 becomes 1.
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          // NULL stays null, 0 maps to false and any other value maps to true, so 2 reads as true.
          // The int cast runs first, so a stored 4294967296 truncates to 0 and reads as false.
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            // createTime keeps the full 64-bit value, unlike the int columns, so no truncation
            // occurs here.
            _tmpCreateTime = (long) (_stmt.getLong(_cursorIndexOfCreateTime));
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          // deviceSelect is decoded like online. A row returned here has deviceSelect exactly 1,
          // so this is always true for it.
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          // The converter is called even when the column is NULL, receiving null, and its result
          // goes into DeviceBean as is.
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          // curMap is read without a NULL check into a primitive int. SQLite yields 0 when a NULL
          // is fetched as an integer, so a NULL here becomes 0 rather than failing.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneList;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneList = null;
          } else {
            _tmpSceneList = _stmt.getText(_cursorIndexOfSceneList);
          }
          // As with location, a NULL sceneList column reaches the converter as null.
          final List<String> _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Arguments are positional and must follow DeviceBean's constructor order. Swapping two
          // of the same type, such as iso2 and mcc, still compiles but stores each value in the
          // wrong field.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
        } else {
          // No matching row yields null, which is handed to the caller unchanged.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a converter
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Observes the first selected device of any type. Each emission is a freshly built DeviceBean,
  // or null when no row matches.
  @Override
  public LiveData<DeviceBean> queryCurrentDeviceLiveData() {
    // Unlike queryCurrentDeviceAsync, this query keeps BLESIM rows. When the selected device is a
    // BLESIM, the two methods return different results.
    final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 limit 1";
    // The LiveData re-runs this whole block each time the device table is invalidated. Writes to
    // other tables never trigger a reload, because only "device" is listed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = (long) (_stmt.getLong(_cursorIndexOfCreateTime));
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          // This query also requires deviceSelect == 1, so this is always true for a returned row.
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneList;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneList = null;
          } else {
            _tmpSceneList = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Same positional order as in queryCurrentDeviceAsync. A change to DeviceBean's
          // parameters must be mirrored in all three methods.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
        } else {
          // With no selected row the LiveData emits null, and it emits again once a later write to
          // device makes a row match.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes the first device whose imei is not 'all', whose type is not BLESIM and whose flag
  // differs from shareGroupMemberFlag or is NULL. Device selection is not checked here.
  @Override
  public LiveData<DeviceBean> queryDeviceLive(final String shareGroupMemberFlag) {
    // When the argument is null this reads "shareGroupMemberFlag != NULL", which is never true in
    // SQL, so only rows whose flag is NULL pass. Rows with a NULL imei or NULL type also fail the
    // imei and type tests and are left out.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) limit 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind indices start at 1, and the query has a single placeholder.
        int _argIndex = 1;
        // A null argument is bound as SQL NULL rather than as text, which gives the NULL-only
        // match described above.
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = (long) (_stmt.getLong(_cursorIndexOfCreateTime));
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          // This query does not filter on deviceSelect, so a NULL column gives null and 0 gives
          // false.
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneList;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneList = null;
          } else {
            _tmpSceneList = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

}
