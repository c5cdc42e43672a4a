package com.ixvonia.sdk.db.data.device;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the device table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
    // All three queries run on connections obtained from this database.
    private final RoomDatabase __db;

    // Created once per DAO instance and reused for every query and every row mapped here.
    private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

    private final SceneListConverters __sceneListConverters = new SceneListConverters();

    // Returns the first row flagged by deviceSelect, skipping BLESIM rows and rows whose type is
    // NULL, or null when no row matches.
    @Override
    public DeviceBean queryCurrentDevice() {
        // Runs on a read-only connection outside a transaction, and blocks the calling thread
        // until the lambda returns.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // The filter matches only a stored 1, but the mapping below reads any non-zero value
            // as true. A row holding 2 would read back as selected, yet this query never returns
            // it. type!='BLESIM' evaluates to NULL, not true, when type is NULL, so such rows are
            // excluded as well. There is no ORDER BY, so the query does not fix which of several
            // matching rows limit 1 returns.
            final String _sql = "SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Every index is resolved once, before stepping. A column missing from the table
                // throws here before any row is read. With SELECT *, the positions follow the
                // table's column order, so only the names are fixed by this code.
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
                // A false step() means no row matched. The method then returns null rather than
                // throwing.
                if (_stmt.step()) {
                    final Integer _tmpMid;
                    // Each nullable column is checked with isNull first. Without the check,
                    // getLong would read a NULL mid as 0, indistinguishable from a stored 0.
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpMid = null;
                    } else {
                        final long _tmp = _stmt.getLong(_columnIndexOfMid);
                        // The narrowing cast keeps only the low 32 bits, so a stored 4294967297
                        // becomes 1.
                        _tmpMid = (int) (_tmp);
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
                    // Flags are stored as integers and pass through a nullable Integer, so a NULL
                    // column stays null instead of turning into false.
                    final Boolean _tmpOnline;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfOnline)) {
                        _tmp_1 = null;
                    } else {
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfOnline);
                        _tmp_1 = (int) (_tmp_2);
                    }
                    if (_tmp_1 == null) {
                        _tmpOnline = null;
                    } else {
                        // Any non-zero value counts as true. Because the value is first cut to
                        // int, a stored 4294967296 becomes 0 and reads as false.
                        _tmpOnline = _tmp_1 != 0;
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
                    // createTime keeps the full 64-bit value with no narrowing, unlike the integer
                    // and flag columns.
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
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
                        _tmp_3 = null;
                    } else {
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDeviceSelect);
                        _tmp_3 = (int) (_tmp_4);
                    }
                    if (_tmp_3 == null) {
                        _tmpDeviceSelect = null;
                    } else {
                        // This reads true for any non-zero value, which is a wider set than the
                        // deviceSelect== 1 filter above selects.
                        _tmpDeviceSelect = _tmp_3 != 0;
                    }
                    final Boolean _tmpMallSelect;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOfMallSelect)) {
                        _tmp_5 = null;
                    } else {
                        final long _tmp_6 = _stmt.getLong(_columnIndexOfMallSelect);
                        _tmp_5 = (int) (_tmp_6);
                    }
                    if (_tmp_5 == null) {
                        _tmpMallSelect = null;
                    } else {
                        _tmpMallSelect = _tmp_5 != 0;
                    }
                    final Boolean _tmpPowerSaveSwitchState;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
                        _tmp_7 = null;
                    } else {
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfPowerSaveSwitchState);
                        _tmp_7 = (int) (_tmp_8);
                    }
                    if (_tmp_7 == null) {
                        _tmpPowerSaveSwitchState = null;
                    } else {
                        _tmpPowerSaveSwitchState = _tmp_7 != 0;
                    }
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final DeviceLocation _tmpLocation_1;
                    // The converter is called with null whenever the location column is NULL.
                    // Whatever it returns for null goes straight into the bean.
                    _tmpLocation_1 = __deviceLocationConverters.stringToDeviceLocation(_tmpLocation);
                    final int _tmpCurMap;
                    // There is no isNull check because the target is a primitive int. A NULL
                    // curMap reads as 0, and values outside the int range are cut to their low 32
                    // bits, as with mid.
                    _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
                    final String _tmpSceneList;
                    if (_stmt.isNull(_columnIndexOfSceneList)) {
                        _tmpSceneList = null;
                    } else {
                        _tmpSceneList = _stmt.getText(_columnIndexOfSceneList);
                    }
                    final List<String> _tmpSceneList_1;
                    // The scene list converter is also called with null when the column is NULL,
                    // and its result is stored unchanged.
                    _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
                    final String _tmpShareGroupMemberFlag;
                    if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
                        _tmpShareGroupMemberFlag = null;
                    } else {
                        _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
                    }
                    // The arguments are positional and must follow DeviceBean's constructor order.
                    // Swapping two String columns, such as id and imei, would still compile and
                    // silently exchange the fields.
                    _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation_1,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Same row mapping as queryCurrentDevice, but it selects by mallSelect. Only a stored 1
    // matches, and rows with a BLESIM or NULL type are skipped. Returns null when nothing matches.
    @Override
    public DeviceBean queryCurrentMallDevice() {
        // Read-only and outside a transaction, blocking the caller as in queryCurrentDevice.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // There is no ORDER BY, so the query does not fix which row is returned when several
            // rows have mallSelect 1. A row with mallSelect 2 maps to true but is never returned.
            final String _sql = "SELECT * FROM device WHERE mallSelect== 1 and type!='BLESIM' limit 1";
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
                // No matching row gives a null result, not an exception.
                if (_stmt.step()) {
                    final Integer _tmpMid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpMid = null;
                    } else {
                        final long _tmp = _stmt.getLong(_columnIndexOfMid);
                        // This keeps only the low 32 bits, the same as in queryCurrentDevice.
                        _tmpMid = (int) (_tmp);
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
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfOnline)) {
                        _tmp_1 = null;
                    } else {
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfOnline);
                        _tmp_1 = (int) (_tmp_2);
                    }
                    if (_tmp_1 == null) {
                        _tmpOnline = null;
                    } else {
                        _tmpOnline = _tmp_1 != 0;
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
                    final Boolean _tmpDeviceSelect;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
                        _tmp_3 = null;
                    } else {
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDeviceSelect);
                        _tmp_3 = (int) (_tmp_4);
                    }
                    if (_tmp_3 == null) {
                        _tmpDeviceSelect = null;
                    } else {
                        _tmpDeviceSelect = _tmp_3 != 0;
                    }
                    final Boolean _tmpMallSelect;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOfMallSelect)) {
                        _tmp_5 = null;
                    } else {
                        final long _tmp_6 = _stmt.getLong(_columnIndexOfMallSelect);
                        _tmp_5 = (int) (_tmp_6);
                    }
                    if (_tmp_5 == null) {
                        _tmpMallSelect = null;
                    } else {
                        // Any non-zero value reads as true, a wider set than the mallSelect== 1
                        // filter selects.
                        _tmpMallSelect = _tmp_5 != 0;
                    }
                    final Boolean _tmpPowerSaveSwitchState;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
                        _tmp_7 = null;
                    } else {
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfPowerSaveSwitchState);
                        _tmp_7 = (int) (_tmp_8);
                    }
                    if (_tmp_7 == null) {
                        _tmpPowerSaveSwitchState = null;
                    } else {
                        _tmpPowerSaveSwitchState = _tmp_7 != 0;
                    }
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final DeviceLocation _tmpLocation_1;
                    _tmpLocation_1 = __deviceLocationConverters.stringToDeviceLocation(_tmpLocation);
                    final int _tmpCurMap;
                    // A NULL curMap reads as 0 here as well.
                    _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
                    final String _tmpSceneList;
                    if (_stmt.isNull(_columnIndexOfSceneList)) {
                        _tmpSceneList = null;
                    } else {
                        _tmpSceneList = _stmt.getText(_columnIndexOfSceneList);
                    }
                    final List<String> _tmpSceneList_1;
                    _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
                    final String _tmpShareGroupMemberFlag;
                    if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
                        _tmpShareGroupMemberFlag = null;
                    } else {
                        _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
                    }
                    // This must follow DeviceBean's constructor order, the same as in
                    // queryCurrentDevice.
                    _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation_1,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Closed on every path, including when mapping throws.
                _stmt.close();
            }
        });
    }

    // Suspending variant of the mall lookup. Its query has no type filter, so unlike
    // queryCurrentMallDevice it can return a BLESIM row or a row whose type is NULL. The two
    // methods can therefore return different rows for the same data. The return type is Object
    // because a Kotlin suspend function seen from Java returns either its result or the suspension
    // marker. The DeviceBean, or null when no row matches, is delivered through $completion.
    @Override
    public Object queryCurrentMallDeviceAsync(final Continuation<? super DeviceBean> $completion) {
        // Read-only and outside a transaction like the blocking versions, but it suspends the
        // coroutine instead of blocking the calling thread.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            // Only a stored 1 in mallSelect matches. With no ORDER BY and no type filter, any
            // mall-selected row, of any type, may be the one returned.
            final String _sql = "SELECT * FROM device WHERE mallSelect== 1 limit 1";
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
                // An empty result completes the call with null.
                if (_stmt.step()) {
                    final Integer _tmpMid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpMid = null;
                    } else {
                        final long _tmp = _stmt.getLong(_columnIndexOfMid);
                        // A stored 4294967297 becomes 1 here, exactly as in the blocking versions.
                        _tmpMid = (int) (_tmp);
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
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfOnline)) {
                        _tmp_1 = null;
                    } else {
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfOnline);
                        _tmp_1 = (int) (_tmp_2);
                    }
                    if (_tmp_1 == null) {
                        _tmpOnline = null;
                    } else {
                        _tmpOnline = _tmp_1 != 0;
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
                    final Boolean _tmpDeviceSelect;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
                        _tmp_3 = null;
                    } else {
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDeviceSelect);
                        _tmp_3 = (int) (_tmp_4);
                    }
                    if (_tmp_3 == null) {
                        _tmpDeviceSelect = null;
                    } else {
                        _tmpDeviceSelect = _tmp_3 != 0;
                    }
                    final Boolean _tmpMallSelect;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOfMallSelect)) {
                        _tmp_5 = null;
                    } else {
                        final long _tmp_6 = _stmt.getLong(_columnIndexOfMallSelect);
                        _tmp_5 = (int) (_tmp_6);
                    }
                    if (_tmp_5 == null) {
                        _tmpMallSelect = null;
                    } else {
                        // Non-zero reads as true, so a stored 2 maps to true even though the query
                        // only matches 1.
                        _tmpMallSelect = _tmp_5 != 0;
                    }
                    final Boolean _tmpPowerSaveSwitchState;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
                        _tmp_7 = null;
                    } else {
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfPowerSaveSwitchState);
                        _tmp_7 = (int) (_tmp_8);
                    }
                    if (_tmp_7 == null) {
                        _tmpPowerSaveSwitchState = null;
                    } else {
                        _tmpPowerSaveSwitchState = _tmp_7 != 0;
                    }
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final DeviceLocation _tmpLocation_1;
                    // Called with null when the location column is NULL, the same as in the other
                    // two methods.
                    _tmpLocation_1 = __deviceLocationConverters.stringToDeviceLocation(_tmpLocation);
                    final int _tmpCurMap;
                    // A NULL curMap becomes 0, because the primitive target has no null.
                    _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
                    final String _tmpSceneList;
                    if (_stmt.isNull(_columnIndexOfSceneList)) {
                        _tmpSceneList = null;
                    } else {
                        _tmpSceneList = _stmt.getText(_columnIndexOfSceneList);
                    }
                    final List<String> _tmpSceneList_1;
                    _tmpSceneList_1 = __sceneListConverters.stringToSceneList(_tmpSceneList);
                    final String _tmpShareGroupMemberFlag;
                    if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
                        _tmpShareGroupMemberFlag = null;
                    } else {
                        _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
                    }
                    // The arguments must follow DeviceBean's constructor order, the same as in the
                    // other two methods.
                    _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation_1,_tmpCurMap,_tmpSceneList_1,_tmpShareGroupMemberFlag);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // This runs before the result or any exception is handed back to the coroutine, so
                // the statement never outlives the call.
                _stmt.close();
            }
        }, $completion);
    }
}
