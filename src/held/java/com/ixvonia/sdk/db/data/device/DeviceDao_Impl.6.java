package com.ixvonia.sdk.db.data.device;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * DAO implementation for the device table. The query methods read device rows,
 * convert their stored columns back into DeviceBean objects, and return them
 * to the caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  // One converter instance is shared across all rows and all queries of this DAO.
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  // Returns every row of the device table, BLESIM rows included, in whatever order SQLite yields
  // since there is no ORDER BY.
  @Override
  public List<DeviceBean> queryAllIncludeBle() {
    final String _sql = "SELECT * FROM device";
    // The query runs as a read-only, blocking call outside a transaction, so it must not be called
    // from a thread that may not block.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once, before stepping, and reused for every row. A renamed
        // or missing column throws here rather than yielding a default.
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
        // An empty table yields an empty list, never null.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // Narrowing long to int keeps only the low 32 bits. A stored 4294967297 would come
            // back as 1, so values must stay within the int range.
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
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          // Booleans are stored as integers: NULL stays null, 0 gives false, and any other value,
          // such as 2 or -1, gives true. The same rule applies to deviceSelect, mallSelect and
          // powerSaveSwitchState.
          _tmpOnline = _tmp == null ? null : _tmp != 0;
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
            // createTime stays a Long, so the full 64-bit value is kept, unlike the int-typed
            // columns.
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
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          // The converter receives null whenever the column is NULL, so it decides what an absent
          // location becomes. The same holds for sceneList below.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          // curMap is read without a NULL check. SQLite reports NULL as 0 through getLong, so a
          // NULL column becomes 0 instead of failing.
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          // The arguments are positional and must match the DeviceBean constructor order. Swapping
          // two String columns, such as id and imei, would still compile but would mix up the
          // fields.
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        // The statement is closed even when a column lookup, a conversion or the DeviceBean
        // constructor throws.
        _stmt.close();
      }
    });
  }

  // Returns the newest device row that is neither the 'all' entry nor a BLESIM device, or null
  // when none qualifies.
  @Override
  public DeviceBean queryLocalDevice() {
    // Rows whose imei or type is NULL are also dropped, since != against NULL is not true. With
    // DESC, NULL createTime values sort last, so such a row is picked only when no dated row
    // qualifies.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        // Because of "limit 1", at most one row exists, so a single step replaces the loop.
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
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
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
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // No matching row gives null instead of an exception, so callers must handle a missing
          // device.
          _result = null;
        }
        return _result;
      } finally {
        // Closed on every path, including binding and conversion failures.
        _stmt.close();
      }
    });
  }

  // Suspending variant of the newest-row lookup. The Object return follows the Kotlin coroutine
  // convention: it is either the DeviceBean (or null) or a suspension marker, with the real result
  // delivered through $completion.
  @Override
  public Object queryLocalDeviceByNonType(final String type,
      final String shareGroupMemberFlag, final Continuation<? super DeviceBean> $completion) {
    // A comparison against NULL is never true in SQL. So rows whose type is NULL never match, and
    // the explicit "is NULL" branch is what lets rows without a shareGroupMemberFlag through.
    final String _sql = "SELECT * FROM device WHERE type!=? AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC limit 1";
    // Same read-only, non-transactional flags as the blocking queries, but the work suspends
    // instead of blocking the calling thread.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter indexes start at 1. They must follow the order of the ? marks in _sql:
        // type first, then the flag.
        int _argIndex = 1;
        // If type is null the filter becomes "type != NULL", which matches nothing, so this method
        // then always returns null.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 2;
        // If shareGroupMemberFlag is null, the != branch matches nothing, so only rows whose flag
        // column is NULL can be returned.
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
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
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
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
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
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
        _stmt.close();
      }
    }, $completion);
  }

}
