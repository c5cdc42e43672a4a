/*
 * Room DAO over the deviceBean table, where rows are matched by imei, deviceSelect marks the
 * current device and mallSelect marks the device whose store packages are listed. The annotated
 * methods are generated queries. The default methods build on them: they read rows, change flags
 * or fields in memory, then delete and re-insert the rows. updateAll replaces the table with a new
 * list while keeping the selections, power-save state, location and curMap of devices that were
 * already stored. The LiveData wrappers make sure some row carries mallSelect, and add a
 * placeholder "all" row when the table is empty.
 */
package com.ixvonia.ui.common.data.device

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.device.DeviceLocation
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.socket.SocketClientWrap

@SuppressLint("RestrictedApi")
@Dao
interface DeviceDao {
    /**
     * REPLACE overwrites any row whose key conflicts, so the re-inserts in the default methods
     * write back the changed copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DeviceBean)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<DeviceBean>)
    @Delete
    fun delete(data: DeviceBean)
    @Delete
    fun deleteAll(data: List<DeviceBean>)
    @SuppressLint("RestrictedApi")
    @Query("DELETE FROM deviceBean")
    fun deleteAllTable()
    @Query("SELECT * FROM deviceBean WHERE imei = :imei")
    fun queryLiveData(imei:String): LiveData<DeviceBean>
    /**
     * Runs the same query as queryAllLiveData; this one feeds queryDeviceLiveData and the other
     * feeds queryAllDeviceLiveData.
     */
    @Query("SELECT * FROM deviceBean")
    fun queryLiveData(): LiveData<List<DeviceBean>>
    @Query("SELECT * FROM deviceBean")
    fun queryAllLiveData(): LiveData<List<DeviceBean>>
    /**
     * Returns null on an empty table; otherwise whichever row SQLite yields first, with no
     * ordering.
     */
    @Query("SELECT * FROM deviceBean LIMIT 1")
    fun query(): DeviceBean?
    @Query("SELECT * FROM deviceBean WHERE deviceSelect = 1")
    fun queryDeviceLive(): LiveData<DeviceBean>
    @Query("SELECT * FROM deviceBean")
    fun queryAll(): MutableList<DeviceBean>?
    fun deleteAll(){
        // Does nothing when queryAll returns null.
        queryAll()?.let {
            ULog.d("update deviceData = $it")
            deleteAll(it)
        }
    }

    @Query("SELECT * FROM deviceBean WHERE imei = :imei")
    fun queryLocalDeviceWithImei(imei: String): DeviceBean?
    @Query("SELECT * FROM deviceBean WHERE deviceSelect = 1")
    fun queryCurrentDevice(): DeviceBean?
    @Query("SELECT * FROM deviceBean WHERE deviceSelect = 1")
    fun queryCurrentDeviceLiveData(): LiveData<DeviceBean>

    /**
     * Room binds the Boolean as 1 or 0.
     */
    @Query("SELECT * FROM deviceBean WHERE mallSelect = :mallSelect")
    fun queryMallSelect(mallSelect: Boolean): DeviceBean?

    /**
     * 将负责商城套餐列表展示的mallSelect赋值为真
     */
    fun updateSelectByImei(imei: String) {
        // Nothing changes unless the imei is already stored; otherwise both flags move together
        // onto the matching rows and are cleared on every other row.
        queryLocalDeviceWithImei(imei)?.run {
            queryAll()?.let { list ->
                list.forEach {
                    if (it.imei == this.imei){
                        it.deviceSelect = true
                        it.mallSelect = true
                    } else {
                        it.deviceSelect = false
                        it.mallSelect = false
                    }
                }
                // The flags are written back by deleting the rows and inserting the mutated
                // copies.
                deleteAll(list)
                insert(list)
            }
        }
    }

    /**
     * curMap defaults to 0; nothing happens when no row has deviceSelect = 1.
     */
    fun updateCurDeviceMap(curMap:Int=0){
        queryCurrentDevice()?.let {
            ULog.d("updateCurDeviceMap deviceBean = $it, curMap = $curMap")
            it.curMap = curMap
            delete(it)
            insert(it)
        }
    }

    /**
     * The delete of old rows and the insert of new ones run in one database transaction.
     */
    @Transaction
    fun updateAll(dataList: List<DeviceBean>){
        ULog.d("update deviceData = $dataList")
        // Old state is captured before deleteAll, because everything is rebuilt from dataList
        // afterwards.
        val oldDeviceList = mutableListOf<DeviceBean>()
        var deviceSelectImei: String? = null
        var storeSelectImei: String? = null
        val powerSaveSwitchStateList = mutableListOf<Pair<String, Boolean>>()
        queryAll()?.let {
            oldDeviceList.addAll(it)
            it.forEach{
                // If several old rows are flagged, the last one in query order wins.
                if(it.deviceSelect == true){
                    deviceSelectImei = it.imei
                }
                if(it.mallSelect == true){
                    storeSelectImei = it.imei
                }
                it.imei?.let { imei ->
                    powerSaveSwitchStateList.add(Pair(imei, it.powerSaveSwitchState?: false))
                }
            }
            // Stored rows missing from dataList are dropped for good.
            deleteAll(it)
        }

        // Newest createTime first; the reversed compareValues puts null createTime last.
        val finalList = dataList.sortedWith { o1, o2 -> compareValues(o2.createTime, o1.createTime) }

        //是否走已选择账号
        val isHaveAddedAccount = finalList.any { it.imei == deviceSelectImei }
        //列表中没有已选择设备时，清除已选择的imei
        if (!isHaveAddedAccount){
            //仅剩一个设备且为当前本地蓝牙连接的设备时，断开本地蓝牙
            if (finalList.size == 1 && deviceSelectImei != null && SocketClientWrap.getDeviceId("BLE_CHANNEL_LOCAL") == deviceSelectImei
                && SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")) {
                // Disconnects only when one device remains, the old selection is gone, and the
                // local BLE channel is connected to that old imei.
                SocketClientWrap.disconnectSocket("BLE_CHANNEL_LOCAL")
            }
            deviceSelectImei = null
        }
        // Example: the old selection "A" is absent and the new list is [B (newer), C]. Both imeis
        // become null, so mystore and onceSwitch start true and B, the first non-"all" entry, gets
        // both flags.
        if (finalList.none { it.imei == storeSelectImei }) storeSelectImei = null
        var mystore = storeSelectImei == null
        var onceSwitch = deviceSelectImei == null
        finalList.forEachIndexed { _, deviceBean ->
            if (deviceBean.imei != "all") {
                if (storeSelectImei == null && mystore) {
                    deviceBean.mallSelect = true
                    mystore = false
                }
                if (onceSwitch) {
                    deviceBean.deviceSelect = true
                    onceSwitch = false
                }
            }

            if (deviceBean.imei == deviceSelectImei){
                deviceBean.deviceSelect = true
            }
            // With a single device, a kept store selection is not applied again here, so its
            // mallSelect stays as dataList supplied it.
            if (finalList.size != 1 && deviceBean.imei == storeSelectImei) {
                deviceBean.mallSelect = true
            }
            // The locally stored power-save state overrides the incoming value, but only for imeis
            // stored before.
            powerSaveSwitchStateList.forEach {
                if (it.first == deviceBean.imei){
                    deviceBean.powerSaveSwitchState = it.second
                }
            }

            oldDeviceList.forEach {
                oldDeviceItem ->
                if (oldDeviceItem.imei == deviceBean.imei) {
                    ULog.d("update insert originDevice location = ${oldDeviceItem.location}, device location = ${deviceBean.location}")
                    // location and curMap come only from the old local row and replace whatever
                    // dataList carried.
                    deviceBean.location = oldDeviceItem.location
                    deviceBean.curMap = oldDeviceItem.curMap
                }
            }
        }

        ULog.d("update insert data = $finalList")
        // The loop only ever sets flags to true, so true flags already in dataList also survive.
        insert(finalList)
    }

    /**
     * The same delete-and-insert write-back as updateCurDeviceMap; no-op without a current device.
     */
    fun updateCurDeviceLocation(location: DeviceLocation){
        queryCurrentDevice()?.let {
            ULog.d("updateCurDeviceLocation deviceBean = $it, location = $location")
            it.location = location
            delete(it)
            insert(it)
        }
    }

    fun updateCurDevicePowerSaveSwitch(open: Boolean){
        queryCurrentDevice()?.let {
            it.powerSaveSwitchState = open
            delete(it)
            insert(it)
        }
    }

    @Query("SELECT * FROM deviceBean WHERE mallSelect = 1")
    fun queryCurrentMallDevice(): DeviceBean?

    //异步获取
    @Query("SELECT * FROM deviceBean WHERE mallSelect = 1")
    suspend fun queryCurrentMallDeviceAsync(): DeviceBean?

    @Query("SELECT * FROM deviceBean ORDER BY deviceSelect DESC LIMIT 1")
    fun queryLocalDevice(): DeviceBean?

    @Query("SELECT * FROM deviceBean")
    fun queryLocalList(): List<DeviceBean>?

    fun updateSelect(data: DeviceBean){
        queryAll()?.let {
            it.forEach {
                    deviceBean ->
                if (deviceBean.imei == data.imei) {
                    if (data.deviceSelect == true) deviceBean.deviceSelect = true
                    if (data.mallSelect == true) deviceBean.mallSelect = true
                } else {
                    if(data.deviceSelect == true) deviceBean.deviceSelect = false
                    if(data.mallSelect == true) deviceBean.mallSelect = false
                }
            }
            deleteAll(it)
            insert(it)
        }
    }

    @Deprecated("需求 #126826: 商城套餐显示优化:绑定设备后，去除全部选项，仅可选择已有设备；请使用queryDeviceLiveData")
    fun queryAllDeviceLiveData(): LiveData<List<DeviceBean>> {
        return queryAllLiveData().map {
            // An empty result is replaced in place by a placeholder "all" entry that has
            // mallSelect set.
            if (it.isNullOrEmpty()){
                (it as ArrayList<DeviceBean>).add(
                    DeviceBean(
                        imei = "all",
                        displayType = BaseApplication.getInstance().getString(R.string.ui_common_all_devices),
                        mallSelect = true
                    )
                )
            }else{
                var mallSelect = false
                it.forEach { item ->
                    if (item.mallSelect == true) {
                        mallSelect = true
                    }
                }
                if (!mallSelect) {
                    // With no row flagged, exactly two rows puts the flag on the second; any other
                    // count puts it on the first.
                    if (it.size == 2) {
                        it[1].mallSelect = true;
                    } else {
                        it[0].mallSelect = true; //兜底措施
                    }
                }
            }
            it
        }
    }

    fun queryDeviceLiveData(): LiveData<List<DeviceBean>> {
        return queryLiveData().map {
            // Same placeholder rule as queryAllDeviceLiveData, but an unflagged list always flags
            // its first row; the flag is set only on the emitted objects, not in the table.
            if (it.isNullOrEmpty()){
                (it as ArrayList<DeviceBean>).add(
                    DeviceBean(
                        imei = "all",
                        displayType = BaseApplication.getInstance().getString(R.string.ui_common_all_devices),
                        mallSelect = true
                    )
                )
            }else{
                var deviceSelect = false
                it.forEach { item ->
                    if (item.mallSelect == true) {
                        deviceSelect = true
                    }
                }
                if (!deviceSelect) {
                    it[0].mallSelect = true;
                }
            }
            it
        }
    }

    /**
     * Counts every row, including any stored with imei "all".
     */
    @Query("SELECT count(*) FROM deviceBean")
    fun queryDeviceCount(): Int
}
