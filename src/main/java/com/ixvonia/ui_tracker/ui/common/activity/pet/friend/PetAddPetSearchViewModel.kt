/*
 * Searches for nearby pet friends over Bluetooth and controls how long the pet's own device keeps
 * its Bluetooth open. scanBle runs a 30-second filtered scan, restarting 3 seconds after each
 * timeout until stopScanBle; each advertisement whose name matches a supported prefix is parsed
 * for an identifier, which is checked once against the server by petFriendSearch. Accepted
 * results, up to ten distinct identifiers, are passed to delayToUpdate, which staggers their
 * posting to petInfoListLiveData, and the tenth stops the scan. The keep-open switch stores a
 * timestamp through TrackerMapHelper: while on, a 10-minute timer turns it off; while off, a job
 * resends a Bluetooth-enable command every 110 seconds. release stops the scan, the repeating job
 * and the timer.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.friend

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.sdk.usim.core.util.ConvertUtils
import com.ixvonia.log.ULog
import com.ixvonia.sdk.BleDeviceType
import com.ixvonia.sdk.LansatraSDKManager
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanCallback
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice
import com.ixvonia.sdk.tracker.task.tools.ble.scan.BleScanRuleConfig
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PetAddPetSearchViewModel : BaseViewModel() {
    private val mSceneDeviceRepository = SceneDeviceRepository()

    /**
     * Timer that posts false to updateCheckStatus; it is cancelled before a new one is started, so
     * at most one is pending from this class.
     */
    private var delayJob: Job? = null
    private val mTrackerRepository :TrackerRepository by lazy {
        TrackerRepository()
    }
    val TAG = "PetAddPet"

    var deviceType = ""
    var petDeviceImei: String = ""
    /**
     * Identifiers already sent to petFriendSearch; reads and writes happen inside a synchronized
     * block because scan callbacks are handled in parallel coroutines.
     */
    var searchedImeiList = mutableListOf<String>()
    /**
     * Identifiers the server accepted, capped at 10; guarded by its own lock in the success
     * callback.
     */
    var validImeiSet = mutableSetOf<String>()
    var petInfoListLiveData = MutableLiveData<List<PetSearchPetInfo>>()
    var petHeadLiveData = MutableLiveData<String>()
    var updateCheckStatus = MutableLiveData<Boolean>()

    /**
     * Guards against starting a second scan; set after scan is called and on each scan result,
     * cleared when a scan finishes or stopBle runs.
     */
    private var hasStartScanBle = false
    /**
     * Volatile because it is written by the caller's thread and read by scan callbacks and IO
     * coroutines.
     */
    @Volatile
    private var scanStopped = false
    private var scanRestartJob: Job? = null
    private var hasRing = false
    private var hasSplashLight = false


    /**
     * 蓝牙scan
     */
    fun startScanBle(delayTime: Long = 0L) {
        // Cleared before launching so a scan that finishes later is allowed to schedule its
        // restart; the screen calls this with the default delay of 0.
        scanStopped = false
        viewModelScope.launch(Dispatchers.IO){
            try {
                //延时一定时间后再开始扫描
                if (delayTime > 0L) {
                    delay(delayTime)
                }
                scanBle()
            } catch (e: Exception) {
                ULog.e(TAG, "蓝牙开始扫描异常:${e.message}")
            }
        }
    }

    fun stopScanBle() {
        // Set before the restart job is cancelled, so a finish callback arriving in between sees
        // the flag and schedules nothing, and a restart job already past its delay also exits.
        scanStopped = true
        scanRestartJob?.cancel()
        try {
            stopBle()
        } catch (e: Exception) {
            ULog.e(TAG, "蓝牙停止扫描异常:${e.message}")
        }
    }

    var setDeviceCmdJob: Job? = null
    /**
     * 开始保持设备蓝牙开启
     */
    private fun startKeepDeviceToBeOpenTask() {
        // Each run sends the command, waits 110 s and then calls this method again, which cancels
        // the finished job and launches the next; the loop ends only through
        // stopKeepDeviceToBeOpenTask or when the scope is cleared.
        stopKeepDeviceToBeOpenTask()
        setDeviceCmdJob = viewModelScope.launch {
            // Each command asks for the default 120 seconds, so the next one goes out 10 seconds
            // before that span ends.
            keepDeviceBluetoothOpen()
            delay(1000 * 110)
            if (isActive) {
                startKeepDeviceToBeOpenTask()
            }
        }
    }

    /**
     * 停止保持设备蓝牙开启
     */
    private fun stopKeepDeviceToBeOpenTask() {
        setDeviceCmdJob?.cancel()
    }


    fun disconnectBle() {
        ULifeAdapter.disconnectBle(imei = petDeviceImei)
    }

    /**
     * Built on first access from the current petDeviceImei, so that field must already hold the
     * right value by then.
     */
    val mBleClient: ISocketClient by lazy {
        LansatraSDKManager.bluetoothManager.getBleClient(
            petDeviceImei, BleDeviceType.BLE_ONLY_CONNECT
        )
    }

    /**
     * 扫描蓝牙
     */
    private fun scanBle() {
        ULog.d(TAG, "scanBle begin")
        // If the adapter is still off at the second check, the method returns without scanning and
        // no restart is scheduled, so scanning resumes only on a later startScanBle call.
        if (!BleManager.instance.isBlueEnable) {
            BleManager.instance.enableBluetooth()
        }

        if (hasStartScanBle) {
            ULog.d(TAG, "蓝牙已开启扫描，不重复开启")
            return
        }
        if (BleManager.instance.isBlueEnable) {
            // Only advertisements carrying this service UUID are reported, and each scan ends
            // after 30000 ms, which triggers onScanFinished and the restart.
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(30000L)
                .setServiceUuid("000000A0-0000-1000-8000-00805f9b34fb").build()

            // 初始化扫描规则
            BleManager.instance.initScanRule(scanRuleConfig)
            // 先停止之前的扫描，再开始扫描
            stopBle()
            BleManager.instance.scan(false, object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    if (success) {
                        ULog.d(TAG, "开启扫描成功")
                    } else {
                        ULog.d(TAG, "开启扫描失败")
                    }
                }

                override fun onLeScan(bleDevice: BleDevice) {
                    super.onLeScan(bleDevice)
                    // Advertisements without a name are dropped before any coroutine is launched.
                    if (bleDevice.name == null) {
                        return
                    }
                    viewModelScope.launch(Dispatchers.Default) {
                        var containPrefixName = false
                        // A null prefix list matches nothing, so every device is then ignored.
                        WebAppConfig.getSupportPetPhone()?.forEach {
                            if (bleDevice.name?.startsWith(it) == true) {
                                containPrefixName = true
                            }
                        }
                        if (containPrefixName) {
                            val dataImei = parseRawScanRecord(bleDevice.scanRecord)
                            try {
                                // The check and the add happen under one lock so two callbacks for
                                // the same identifier cannot both query the server; empty results
                                // and the pet's own IMEI are skipped.
                                synchronized(searchedImeiList) {
                                    if (dataImei.isNotEmpty() && dataImei != petDeviceImei && !searchedImeiList.contains(
                                            dataImei
                                        )
                                    ) {
                                        searchedImeiList.add(dataImei)
                                        ULog.d(
                                            TAG,
                                            "target ble imei=${dataImei}, deviceName=${bleDevice.name}, searchedImeiList.size=${searchedImeiList.size}"
                                        )
                                        petFriendSearch(dataImei)
                                    }
                                }
                            } catch (e: Exception) {
                                ULog.w(
                                    TAG,
                                    "target ble imei=$dataImei, deviceName=${bleDevice.name}, exception: $e"
                                )
                            }

                        }
                    }
                }

                override fun onScanning(result: BleDevice) {
                    hasStartScanBle = true
                }

                // A finished scan is restarted after 3000 ms; the flag is checked both before
                // scheduling and after the wait, so stopScanBle during the wait prevents the
                // restart.
                override fun onScanFinished(scanResultList: List<BleDevice?>) {
                    ULog.d(TAG, "ble scan finish")
                    hasStartScanBle = false
                    if (!scanStopped) {
                        scanRestartJob = viewModelScope.launch(Dispatchers.IO) {
                            delay(3000)
                            if (!scanStopped) {
                                try {
                                    scanBle()
                                } catch (e: Exception) {
                                    ULog.e(TAG, "蓝牙开始扫描异常:${e.message}")
                                }
                            }
                        }
                    }
                }
            })
            hasStartScanBle = true
        }
    }


    /**
     * Walks the advertisement's length-type-data structures. For service data, the two bytes after
     * the type are the UUID and the rest is read as a string. Example: bytes 0x0B, 0x16, two UUID
     * bytes, then 8 data bytes give length 11, dataLength 10, and a copy from i+4 up to i+12,
     * which is 8 bytes. Later matching structures overwrite earlier ones; with no match the result
     * is empty.
     */
    private fun parseRawScanRecord(scanRecord: ByteArray): String {
        // 广播数据记录中格式：
        // [长度][AD Type][UUID低字节][UUID高字节][自定义数据...]

        // 0x16 是 AD Type 的值，表示 "Service Data - 16-bit UUID"
        var dataImei = ""
        var i = 0
        // The bound keeps i+1 a valid index so the type byte can always be read.
        while (i < scanRecord.size - 2) {
            val length = scanRecord[i].toInt() and 0xFF
            if (length == 0) break // 数据结束

            // 检查 AD Type 是否为 0x16
            val adType = scanRecord[i + 1].toInt() and 0xFF
            if (adType == 0x16) {
                val dataLength = length - 1 // 自定义数据长度 = 总长度 - AD Type 1 字节
                val dataStartIndex = i + 2 // 自定义数据起始位置
                // A structure whose stated length runs past the end of the array is skipped
                // without setting a result.
                if (dataStartIndex + dataLength <= scanRecord.size) {
                    val b = bytesToUuid16(scanRecord, i + 2)
                    val bArr = scanRecord.copyOfRange(i + 4, dataStartIndex + dataLength)
                    dataImei = String(bArr)
                    Log.d(
                        TAG,
                        "Service UUID: $b, Data: " + ConvertUtils.bytes2HexString(bArr) + " dataImei:${dataImei}"
                    )
                }
            }
            // Jumps over the length byte plus the length it states; a length of 11 moves the index
            // 12 bytes forward.
            i += length + 1 // 移动到下一个数据块
        }
        return dataImei
    }

    // 将 2 字节数据转换为 16 位 UUID
    private fun bytesToUuid16(bytes: ByteArray, offset: Int): Int {
        return (bytes[offset + 1].toInt() and 0xFF shl 8) or (bytes[offset].toInt() and 0xFF)
    }

    fun stopBle() {
        // Calling this when no scan is running does nothing, so it is safe to call before every
        // new scan.
        if (!hasStartScanBle) {
            ULog.d(TAG, "蓝牙未开始扫描，不处理")
            return
        }
        ULog.d(TAG, "停止蓝牙扫描")
        BleManager.instance.cancelScan(false)
        hasStartScanBle = false
    }


    /**
     * Queries the server with the user's token and id, or empty strings when no user is stored,
     * for the single found identifier. A non-empty reply is accepted only for a new identifier
     * while fewer than 10 are held, and the tenth acceptance stops the scan; empty replies and
     * errors are only logged. Since the identifier is already in searchedImeiList, it is not
     * queried again.
     */
    fun petFriendSearch(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            mTrackerRepository.petFriendSearch(
                accessToken = user?.accessToken ?: "",
                loginCustomerId = user?.userId ?: "",
                mac = petDeviceImei,
                macList = listOf(imei),
                success = { configurationList ->
                    ULog.d(TAG, "petFriendSearch success=$configurationList")
                    if (!configurationList.isNullOrEmpty()) {
                        synchronized(validImeiSet) {
                            if (!validImeiSet.contains(imei) && validImeiSet.size < 10) {
                                validImeiSet.add(imei)
                                ULog.d("扫描到的好友个数：${validImeiSet.size}")
                                setRandomPoint(configurationList)
                                if (validImeiSet.size == 10) {
                                    ULog.d("扫描到的好友个数超过最大个数：10, 停止扫描")
                                    stopScanBle()
                                }
                            }
                        }
                    }
                },
                error = {
                    ULog.e(TAG, "petFriendSearch error=$it")
                }
            )
        }
    }

    fun setRandomPoint(infos: List<PetSearchPetInfo>) {
        delayToUpdate(infos)
    }

    /**
     * Adds ten sample entries one at a time, with empty avatars at even indices, and schedules the
     * growing list after each addition, which exercises the staggering in delayToUpdate.
     */
    fun generate() {
        viewModelScope.launch {
            val list = ArrayList<PetSearchPetInfo>()
            for (i in 0 until 10) {
                list.add(
                    PetSearchPetInfo(
                        avatar = if(i % 2 == 0) "" else "https://pet-files.example/application/avatar_sample_1742869376.272119",
                        mac = i.toString(),
                        nickName = i.toString(),
                        petName = i.toString()
                    )
                )
                delayToUpdate(list)
            }
        }
    }

    /**
     * Start of the current burst of updates; -1 until the first call.
     */
    var lastUpdateTime = -1L
    var updateTimeCount = 0

    /**
     * Staggers posts: the nth call in a burst waits n × 500 ms. Example: first call waits 500 ms;
     * a call 200 ms later has count 2, and 200 ≤ 1000, so it waits 1000 ms. A third call at 5000
     * ms has count 3, and 5000 > 1500, so the burst resets and it waits 500 ms.
     */
    private fun delayToUpdate(list: List<PetSearchPetInfo>) {
        val now = System.currentTimeMillis()
        if (lastUpdateTime < 0){
            lastUpdateTime = now
        }
        val delay = now - lastUpdateTime
        updateTimeCount++
        var countDelay = updateTimeCount * 500L
        if (delay > countDelay) {
            updateTimeCount = 0
            lastUpdateTime = now
            countDelay = 500
        }
        viewModelScope.launch {
            delay(countDelay)
            petInfoListLiveData.postValue(list)
        }
    }


    fun jump2PetAddPetActivity(petInfo: PetSearchPetInfo) {
        // Passes the pet's own IMEI plus the chosen friend's identifier, names, avatar URL and
        // friend type to the add screen.
        TheRouter.build(BaseApplication.instance.routeManager.trackerPetAddPetActivity)
            .withString("deviceImei", petDeviceImei)
            .withString("pet_friend_imei", petInfo.mac)
            .withString("pet_name", petInfo.petName)
            .withString("pet_nick_name", petInfo.nickName)
            .withString("pet_icon_url", petInfo.avatar)
            .withInt("pet_friend_type", petInfo.friendType)
            .navigation()
    }


    /**
     * 设置设备手机响铃
     */
    fun setDeviceRing(time: Long = 6L) {
        // The flag is set before the command and cleared only on failure, so after one success
        // later calls are ignored for this view model's life; without a device nothing happens and
        // the flag stays unchanged.
        if (hasRing) {
            ULog.d("已开启设备响铃")
            return
        }
        val device = ULife.getDevice(petDeviceImei)
        device?.let {
            hasRing = true
            device.setDeviceStartRing(time, {
                ULog.d("开启设备响铃成功")
            }, {
                hasRing = false
                ULog.d("开启设备响铃失败")
            })
        }
    }

    /**
     * 设置设备手机闪灯
     */
    fun setDeviceFlashLight(time: Int = 10) {
        // Same one-shot rule as setDeviceRing: cleared only when the command fails.
        if (hasSplashLight) {
            ULog.d("已开启设备闪灯")
            return
        }
        val device = ULife.getDevice(petDeviceImei)
        device?.let {
            hasSplashLight = true
            device.startDeviceFlashLight(time, {
                ULog.d("开启设备闪灯成功")
            }, {
                hasSplashLight = false
                ULog.d("开启设备闪灯失败")
            })
        }
    }

    /**
     * 开启设备蓝牙一段时间（秒）
     */
    private fun keepDeviceBluetoothOpen(time: Long = 60 * 2L) {
        enableDeviceBluetooth(time)
    }

    fun updateKeepDeviceOpenTime(isChecked: Boolean) {
        delayJob?.cancel()
        // Switching on stops the 110-second loop, stores the current time, asks the device for 600
        // seconds of Bluetooth and arms the 10-minute timer. Switching off clears the stored time
        // and restarts the loop.
        if (isChecked) {
            ULog.d("打开开启设备蓝牙开关")
            //开始定时保持设备蓝牙
            stopKeepDeviceToBeOpenTask()
            TrackerMapHelper.setKeepDeviceBluetoothOpen(
                petDeviceImei,
                System.currentTimeMillis()
            )

            keepDeviceBluetoothOpen(60 * 10L)
            startTask(10 * 60 * 1000L)
        } else {
            ULog.d("关闭开启设备蓝牙开关")
            resetTimeAndStartTask()
        }
    }

    fun initTimeSwitchState(): Boolean {
        delayJob?.cancel()
        val now = System.currentTimeMillis()
        // Elapsed time since the stored switch-on; a stored 0, as written by
        // resetKeepDeviceOpenTime, gives an elapsed time far above the limit.
        val time = now - TrackerMapHelper.getKeepDeviceBluetoothOpen(petDeviceImei)
        //设置的延时时间,显示开关状态
        if (time <= 10 * 60 * 1000L && time >= 0L) {
            startTask(10 * 60 * 1000L - time)
            return true
        } else {
            resetTimeAndStartTask()
            return false
        }
    }

    /**
     * After the wait the live data is set to false; cancelling delayJob beforehand prevents that.
     */
    private fun startTask(time: Long) {
        delayJob = viewModelScope.launch {
            delay(time)
            if (isActive) {
                resetStatus()
            }
        }
    }

    /**
     * Only the live data changes; the stored timestamp stays as it was.
     */
    private fun resetStatus() {
        updateCheckStatus.postValue(false)
    }

    private fun resetTimeAndStartTask() {
        //重置时间及相关状态
        resetKeepDeviceOpenTime()
        //开始定时保持设备蓝牙
        startKeepDeviceToBeOpenTask()
    }

    private fun resetKeepDeviceOpenTime() {
        TrackerMapHelper.setKeepDeviceBluetoothOpen(petDeviceImei, 0)
    }

    /**
     * 设置设备开启蓝牙
     */
    fun enableDeviceBluetooth(
        time: Long,
        succeed: (() -> Unit)? = null,
        failed: (() -> Unit)? = null
    ) {
        // Without a device for petDeviceImei neither callback runs.
        val device = ULife.getDevice(petDeviceImei)
        device?.enableDeviceBluetooth(time, {
            succeed?.invoke()
            ULog.d("开启设备蓝牙成功")
        }, {

            failed?.invoke()
            ULog.d("开启设备蓝牙失败：$it")
        })
    }

    override fun start() {

    }

    /**
     * Stops the scan and its restart, the 110-second loop, and the switch timer.
     */
    fun release() {
        stopScanBle()
        stopKeepDeviceToBeOpenTask()
        delayJob?.cancel()
    }

    fun loadHead() {
        // The IMEI is captured before launching, so a later change to the field does not alter
        // this query.
        val imei = petDeviceImei
        viewModelScope.launch(Dispatchers.IO) {
            val petBean = mSceneDeviceRepository.querySceneDeviceByImei(imei)
            // When no device is found nothing is posted; a device without an avatar gets the
            // default head URL for deviceType.
            if (petBean != null) {
                petHeadLiveData.postValue(
                    if (petBean.avatar == null) {
                        UrlConstants.getPetPhoneDefaultHeadUrl(deviceType)
                    } else {
                        petBean.avatar
                    }
                )
            }
        }
    }
}
