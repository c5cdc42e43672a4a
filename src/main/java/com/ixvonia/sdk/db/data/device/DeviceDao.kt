/*
 * Keeps the device table and the two selection flags on its rows, deviceSelect and mallSelect.
 * Most queries leave out rows with imei 'all', type 'BLESIM' or, where a shareGroupMemberFlag
 * argument is taken, rows carrying that flag, "1" by default. The update helpers read rows, change
 * them in memory and write them back by deleting and reinserting the same beans, so each row keeps
 * its mid. updateAll replaces the whole table from a new list, carrying selection, location,
 * curMap and power-save state over by imei, and the two LiveData wrappers add an 'all' placeholder
 * when the query is empty.
 */
package com.ixvonia.sdk.db.data.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.socket.SocketClientWrap

@Dao
interface DeviceDao {

    @Insert
    fun insert(data: DeviceBean)

    @Insert
    fun insert(data: List<DeviceBean>)

    /**
     * Rows are matched by mid; a bean with a null mid deletes nothing.
     */
    @Delete
    fun deleteAll(data: List<DeviceBean>)

    @Delete
    fun delete(data: DeviceBean)

    /**
     * Does nothing when no row has deviceSelect set with a type other than BLESIM; a row whose
     * type is NULL fails that query's type test too.
     */
    fun updateCurDeviceLocation(location: DeviceLocation?) {
        queryCurrentDevice()?.let {
            ULog.d("updateCurDeviceLocation deviceBean = $it, location = $location")
            it.location = location
            // Delete comes before insert because the bean keeps its mid, and inserting first would
            // hit the existing key. The two writes are separate calls, not one transaction.
            delete(it)
            insert(it)
        }
    }

    fun updateCurDeviceMap(curMap: Int = 0) {
        queryCurrentDevice()?.let {
            ULog.d("updateCurDeviceMap deviceBean = $it, curMap = $curMap")
            it.curMap = curMap
            delete(it)
            insert(it)
        }
    }

    fun updateCurDevicePowerSaveSwitch(state: Boolean) {
        queryCurrentDevice()?.let {
            it.powerSaveSwitchState = state
            delete(it)
            insert(it)
        }
    }

    /**
     * Works on queryAll, so BLESIM rows and rows with a NULL type, other than an 'all' row, keep
     * their flags; every returned row is deleted and reinserted even when none changed.
     */
    fun updateSelect(data: DeviceBean?) {
        // Only flags that are true in data move to data's imei; the others stay where they were.
        queryAll().let {
            // Example: rows A with deviceSelect and B; data is B with deviceSelect true and
            // mallSelect false. A.deviceSelect becomes false, B.deviceSelect true, and the mall
            // flags stay as they were.
            it.forEach { deviceBean ->
                if (deviceBean.imei == data?.imei) {
                    if (data?.deviceSelect == true) deviceBean.deviceSelect = true
                    if (data?.mallSelect == true) deviceBean.mallSelect = true
                } else {
                    if (data?.deviceSelect == true) deviceBean.deviceSelect = false
                    if (data?.mallSelect == true) deviceBean.mallSelect = false
                }
            }
            deleteAll(it)
            insert(it)
        }
    }

    /**
     * Nothing happens unless some row, of any type, has this imei; a null imei matches no row.
     */
    fun updateSelectByImei(imei: String?) {
        queryLocalDeviceWithImei(imei)?.run {
            queryAll().let { list ->
                list.forEach {
                    // this.imei is the imei of the row found above, the run receiver. If that row
                    // is a BLESIM device, queryAll does not return it, so every listed row gets
                    // both flags false.
                    if (it.imei == this.imei) {
                        it.deviceSelect = true
                        it.mallSelect = true
                    } else {
                        it.deviceSelect = false
                        it.mallSelect = false
                    }
                }
                deleteAll(list)
                insert(list)
            }
        }
    }

    @Transaction
    fun updateAll(dataList: List<DeviceBean>) {
        ULog.d("update deviceData = $dataList")
        // Includes BLESIM rows, so the old table is read and deleted in full, and their saved
        // state can still be copied onto new beans with the same imei.
        val oldDeviceList = queryAllIncludeBle()
        var deviceSelectImei: String? = null
        var storeSelectImei: String? = null
        // Old rows are read and removed first so their selection flags, power-save state, location
        // and curMap can be carried over by imei.
        oldDeviceList.forEach {
            // If several rows carry a flag, the last one in query order wins.
            if (it.deviceSelect == true) deviceSelectImei = it.imei
            if (it.mallSelect == true) storeSelectImei = it.imei
        }
        deleteAll(oldDeviceList)
        // Newest createTime first; a null createTime sorts last, since compareValues ranks null
        // below any value. Example: 100, null, 300 becomes 300, 100, null.
        val finalList = dataList.sortedWith { o1, o2 -> compareValues(o2.createTime, o1.createTime) }
        if (finalList.none { it.imei == deviceSelectImei }) {
            // Only one device left and it is the one on the local BLE channel: drop that link.
            if (finalList.size == 1 && deviceSelectImei != null && SocketClientWrap.getDeviceId("BLE_CHANNEL_LOCAL") == deviceSelectImei
                && SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")) {
                // This call runs inside the transaction and before insert; a later rollback does
                // not undo the disconnect.
                SocketClientWrap.disconnectSocket("BLE_CHANNEL_LOCAL")
            }
            // The old device selection is dropped whenever its imei is absent from the new list,
            // whether or not the socket was touched.
            deviceSelectImei = null
        }
        // The old mall selection is kept only if its imei is still in the new list.
        if (finalList.none { it.imei == storeSelectImei }) storeSelectImei = null
        // These are true when no selection survived, so the first non-'all' bean in sorted order,
        // the newest, takes that selection.
        var mallOnce = storeSelectImei == null
        var deviceOnce = deviceSelectImei == null
        // Example: old A holds deviceSelect, B mallSelect; new data is B (createTime 200) and C
        // (300). Sorted C, B; A is gone, so C gets deviceSelect, B keeps mallSelect and gets B's
        // old location, curMap and power-save state.
        finalList.forEach { deviceBean ->
            if (deviceBean.imei != "all") {
                // Reached only for beans whose imei is not 'all', so an 'all' bean never takes the
                // fallback selection.
                if (mallOnce) {
                    deviceBean.mallSelect = true
                    mallOnce = false
                }
                if (deviceOnce) {
                    deviceBean.deviceSelect = true
                    deviceOnce = false
                }
            }
            // Flags are only set to true here; a flag already true on an incoming bean is left as
            // it came.
            if (deviceBean.imei == deviceSelectImei) deviceBean.deviceSelect = true
            if (deviceBean.imei == storeSelectImei) deviceBean.mallSelect = true
            // State comes from the first old row with the same imei, BLESIM rows included; a new
            // bean with no match keeps whatever the input carried.
            oldDeviceList.firstOrNull { it.imei == deviceBean.imei }?.let { old ->
                deviceBean.powerSaveSwitchState = old.powerSaveSwitchState
                deviceBean.location = old.location
                deviceBean.curMap = old.curMap
            }
        }
        ULog.d("update insert data = $finalList")
        insert(finalList)
    }

    /**
     * Deletes every row, BLESIM ones included, by reading them first and deleting by mid.
     */
    fun deleteAll() {
        deleteAll(queryAllIncludeBle())
    }

    @Query("SELECT * FROM device WHERE imei=:imei limit 1")
    fun queryLiveData(imei: String): LiveData<DeviceBean>

    /**
     * type!='BLESIM' and imei!='all' are not true for a NULL type or imei, so such rows are left
     * out too. A null flag argument makes the != test unknown, leaving only rows whose flag is
     * NULL.
     */
    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) order by createTime DESC")
    fun queryDeviceListLiveData(shareGroupMemberFlag: String? = "1"): LiveData<MutableList<DeviceBean>>

    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC")
    fun queryAllDeviceListLiveData(): LiveData<MutableList<DeviceBean>>

    @Query("SELECT * FROM device WHERE (type!='BLESIM' or imei=='all') AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) order by createTime DESC")
    fun queryAllLiveData(shareGroupMemberFlag: String? = "1"): LiveData<List<DeviceBean>>

    /**
     * LIMIT 1 without ORDER BY: which matching row comes back is up to SQLite.
     */
    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) limit 1")
    fun query(shareGroupMemberFlag: String? = "1"): DeviceBean?

    @Query("SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1")
    suspend fun queryCurrentDeviceAsync(): DeviceBean?

    @Query("SELECT * FROM device WHERE deviceSelect== 1 limit 1")
    fun queryCurrentDeviceLiveData(): LiveData<DeviceBean>

    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) limit 1")
    fun queryDeviceLive(shareGroupMemberFlag: String? = "1"): LiveData<DeviceBean>

    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) order by createTime DESC")
    fun queryLocalList(shareGroupMemberFlag: String? = "1"): MutableList<DeviceBean>

    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC")
    fun queryAllLocalListWithSharedGroup(): MutableList<DeviceBean>

    /**
     * Rows with a NULL type are dropped unless their imei is 'all'.
     */
    @Query("SELECT * FROM device WHERE type!='BLESIM' or imei=='all'")
    fun queryAll(): List<DeviceBean>

    @Query("SELECT * FROM device")
    fun queryAllIncludeBle(): List<DeviceBean>

    /**
     * The newest non-'all', non-BLESIM row by createTime; rows with a NULL createTime sort last
     * under DESC.
     */
    @Query("SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC limit 1")
    fun queryLocalDevice(): DeviceBean?

    @Query("SELECT * FROM device WHERE type!=:type AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) order by createTime DESC limit 1")
    suspend fun queryLocalDeviceByNonType(type: String?, shareGroupMemberFlag: String? = "1"): DeviceBean?

    @Query("SELECT * FROM device WHERE type NOT IN (:typeList) order by createTime DESC limit 1")
    suspend fun queryLocalDeviceByNonTypeList(typeList: List<String>): DeviceBean?

    @Query("SELECT * FROM device WHERE imei!=:imei and type=:type order by createTime DESC limit 1")
    suspend fun queryLocalDeviceByTypeNonImei(type: String?, imei: String?): DeviceBean?

    @Query("SELECT * FROM device WHERE imei!=:imei and type IN (:typeList) order by createTime DESC limit 1")
    suspend fun queryLocalDeviceByTypeListNonImei(typeList: List<String>?, imei: String?): DeviceBean?

    @Query("SELECT * FROM device WHERE imei=:imei limit 1")
    fun queryLocalDeviceWithImei(imei: String?): DeviceBean?

    @Query("SELECT count(imei) FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL)")
    fun queryDeviceCount(shareGroupMemberFlag: String? = "1"): Int

    /**
     * Room binds the Boolean as 1 or 0, so false finds a row with mallSelect 0, not one where it
     * is NULL.
     */
    @Query("SELECT * FROM device WHERE mallSelect=:mallSelect limit 1")
    fun queryMallSelect(mallSelect: Boolean): DeviceBean?

    @Query("SELECT * FROM device WHERE type=:type AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) order by createTime DESC")
    fun queryDeviceByType(type: String?, shareGroupMemberFlag: String? = "1"): MutableList<DeviceBean>

    @Query("SELECT * FROM device WHERE type IN (:deviceTypeList) order by createTime DESC")
    fun queryDeviceByTypeList(deviceTypeList: List<String>): MutableList<DeviceBean>

    @Query("SELECT * FROM device WHERE type=:deviceType AND (shareGroupMemberFlag != :shareGroupMemberFlag or shareGroupMemberFlag is NULL) order by createTime DESC")
    fun queryDeviceLiveByType(deviceType: String?, shareGroupMemberFlag: String? = "1"): LiveData<MutableList<DeviceBean>>

    @Query("SELECT * FROM device WHERE type IN (:deviceTypeList) order by createTime DESC")
    fun queryDeviceLiveByTypeList(deviceTypeList: List<String>): LiveData<MutableList<DeviceBean>>

    /**
     * A null imei deletes nothing, since imei = NULL is never true.
     */
    @Query("DELETE FROM device WHERE imei = :imei")
    fun deleteByImei(imei: String?)

    @Query("DELETE FROM device")
    fun deleteAllTable()

    fun queryAllDeviceLiveData(): LiveData<List<DeviceBean>> {
        // An empty table emits one "all" placeholder with mallSelect set. Otherwise, if no row has
        // mallSelect, one row gets it in the emitted list only, not in the database.
        return queryAllLiveData().map { rows ->
            val it = ArrayList(rows ?: emptyList())
            // The map runs on every emission; a null rows value counts as empty.
            if (it.isEmpty()) {
                it.add(allDevicePlaceholder())
            } else if (it.none { item -> item.mallSelect == true }) {
                // Example: two rows, newest first X then Y, neither with mallSelect: Y is marked.
                // With three rows, the first is marked instead.
                if (it.size == 2) it[1].mallSelect = true else it[0].mallSelect = true
            }
            it
        }
    }

    /**
     * Works like queryAllDeviceLiveData over queryDeviceListLiveData, which leaves out 'all',
     * BLESIM and flag-"1" rows; here the first row, the newest by createTime, is the one marked.
     */
    fun queryDeviceLiveData(): LiveData<List<DeviceBean>> {
        return queryDeviceListLiveData().map { rows ->
            val it = ArrayList(rows ?: emptyList())
            if (it.isEmpty()) {
                it.add(allDevicePlaceholder())
            } else if (it.none { item -> item.mallSelect == true }) {
                it[0].mallSelect = true
            }
            it
        }
    }

    /**
     * createTime is Long.MAX_VALUE, the highest value, so no row sorts above it under the
     * createTime DESC order used here; the label comes from application resources each time it is
     * built.
     */
    private fun allDevicePlaceholder() = DeviceBean(
        imei = "all",
        displayType = BaseApplication.getInstance().getString(R.string.ui_common_all_devices),
        createTime = Long.MAX_VALUE,
        mallSelect = true
    )

    /**
     * Unlike queryCurrentDeviceLiveData, this leaves out BLESIM rows, and rows with a NULL type
     * fail that test too.
     */
    @Query("SELECT * FROM device WHERE deviceSelect== 1 and type!='BLESIM' limit 1")
    fun queryCurrentDevice(): DeviceBean?

    @Query("SELECT * FROM device WHERE mallSelect== 1 and type!='BLESIM' limit 1")
    fun queryCurrentMallDevice(): DeviceBean?

    @Query("SELECT * FROM device WHERE mallSelect== 1 limit 1")
    suspend fun queryCurrentMallDeviceAsync(): DeviceBean?
}

