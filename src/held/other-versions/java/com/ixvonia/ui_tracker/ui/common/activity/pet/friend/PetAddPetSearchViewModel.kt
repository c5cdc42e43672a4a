/*
 * Drives a pet search screen by collecting nearby Bluetooth devices and uploading them on a
 * repeating main-thread cycle. startScanBle arms the cycle: uploadRunnable sends the pending
 * device map to the repository and schedules clearDeviceInfoRunnable, which schedules
 * uploadRunnable again, each after ULConstants.FAMILY_DIFF_TIME. Meanwhile a collector on
 * BleHelper.petSearchList and the FamilyDeviceHelper listeners fill two maps: friendBleDeviceMap
 * with everything reported, and friendBleDeviceMap2ServerMap with what the next upload sends. The
 * collector also publishes the first MAX_DISPLAY_NUM results to petInfoListLiveData. release must
 * be called to end the handler cycle.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.friend

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Cap on how many search results reach the screen; with 15 devices found, only the first 10 are
 * posted.
 */
private const val MAX_DISPLAY_NUM = 10
private const val SPLASH_LIGHT_DURATION = 10  //设备闪光灯持续时间
private const val RING_DURATION = 6L //设备响铃持续时间
class PetAddPetSearchViewModel: BaseViewModel() {

    private val mRepository by lazy { TrackerRepository() }

    private val _updateCheckStatus= MutableLiveData<Boolean>()
    val updateCheckStatus:MutableLiveData<Boolean> = _updateCheckStatus

    private val _petInfoListLiveData = MutableLiveData<List<PetSearchPetInfo>>()
    val petInfoListLiveData: MutableLiveData<List<PetSearchPetInfo>> = _petInfoListLiveData

    private val _petHeadLiveData = MutableLiveData<String>()
    val petHeadLiveData: MutableLiveData<String> = _petHeadLiveData

    var petDeviceImei : String = ""
    var deviceType : String = ""

    /**
     * Read from the KV store once, on first access, with false as the default; later saves made by
     * updateKeepDeviceOpenTime do not change this cached value.
     */
    private val mTimeSwitchState by lazy {
        InstanceManager.instance().getKVValue(KV_KEY_FIND_PET_SWITCH, false)
    }

    fun initTimeSwitchState(): Boolean {
        return mTimeSwitchState?: false
    }

    /**
     * Entries are replaced whole by each listener callback, never merged, so a map only ever holds
     * the latest list per key.
     */
    private val friendBleDeviceMap = HashMap<String, MutableList<FriendBleDevice>>()    //保存的是所有的陌生设备信息
    private val friendBleDeviceMap2ServerMap = HashMap<String, MutableList<FriendBleDevice>>()    //保存的是需要上传给服务器的陌生设备信息

    /**
     * Runs on the main looper. The map handed to the repository is a new HashMap built from the
     * pending map, so clearing the pending map right after does not empty what was passed on.
     */
    private var uploadRunnable: Runnable = Runnable { //定时上报所有蓝牙设备
        ULog.d("Upload friend ble device!")
        if (!friendBleDeviceMap2ServerMap.isEmpty()) {
            ULog.d("开启上报任务")
            mRepository.uploadNewFriendBleDevice(
                HashMap(friendBleDeviceMap2ServerMap)
            )
            friendBleDeviceMap2ServerMap.clear()
        }else{
            ULog.d("数据为空")
        }
        friendBleDeviceMap2ServerMap.clear()
        // Cycle after the first run: upload, wait FAMILY_DIFF_TIME, clear, wait FAMILY_DIFF_TIME,
        // upload again, so uploads are spaced two FAMILY_DIFF_TIME periods apart.
        mHandler.postDelayed(clearDeviceInfoRunnable, ULConstants.FAMILY_DIFF_TIME)

        // Listener registration is repeated on every upload, so each cycle replaces the previously
        // registered callbacks.
        setAddDeviceListener()//重新注册蓝牙相关的监听
    }

    /**
     * Discards whatever arrived during the wait after an upload, so the next upload carries only
     * devices reported in the window just before it.
     */
    private val clearDeviceInfoRunnable = Runnable {
        ULog.d("Start clear tracker info!")
        friendBleDeviceMap2ServerMap.clear()
        mHandler.postDelayed(uploadRunnable, ULConstants.FAMILY_DIFF_TIME)
    }

    /**
     * The handler is bound to the main looper and the coroutines that write the maps run on the
     * main dispatcher, so the runnables and the map writes run on one thread.
     */
    private val mHandler  by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Pending runnables are removed first so that a second call restarts the cycle instead of
     * running two interleaved ones; the first upload comes delayTime after this call.
     */
    fun startScanBle(delayTime: Long = ULConstants.FAMILY_DIFF_TIME){
        mHandler.removeCallbacks(uploadRunnable)
        mHandler.removeCallbacks(clearDeviceInfoRunnable)
        mHandler.postDelayed(uploadRunnable, delayTime)

        viewModelScope.launch {
            mRepository.setAddFindPetDeviceListener {
                ULog.d("FINDPET setAddFindPetDeviceListener callback: ${it.size}")
                delay(1000) //延迟处理，以便后续 消息到来，一并处理
                // The callback list is copied into a new ArrayList before it is passed to the
                // repository.
                mRepository.remoteBtScanFriendDeviceList(ArrayList(it))
            }
        }

        BleHelper.setAddConnectDeviceListener(object : AddConnectDeviceListener {
            override fun addConnectDeviceResult(devices: List<FriendBleDevice>) {
                ULog.d("Search devices size => ${devices.size}")
                // The callback may arrive off the main thread; the repository call is moved onto
                // the main dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    ULog.d("BleHelper setAddConnectDeviceListener callback: ${devices.size}")
                    mRepository.remoteBtScanFriendDeviceList(devices)
                }
            }
        })
        viewModelScope.launch {
            ULog.d("search petSearchList collect")
            BleHelper.petSearchList.collect { bleDeviceList ->
                ULog.d("search petSearchList collect, size: ${bleDeviceList.size}")
                // take returns the whole list when it holds fewer than MAX_DISPLAY_NUM items, so
                // no padding or error occurs.
                _petInfoListLiveData.value = bleDeviceList.take(MAX_DISPLAY_NUM)
                // Only the MAC address and identifier are carried over into the upload entries;
                // the full list, not the trimmed display list, goes into both maps.
                val tempUploadList = bleDeviceList.map {
                    FriendBleDevice().apply {
                        macAddr = it.macAddr
                        devIdentifier = it.devIdentifier
                    }
                }.toMutableList()
                ULog.d("TrackerMapHelper find device map: ${bleDeviceList.joinToString ("\n")}" )
                friendBleDeviceMap[FAMILY_KEY_PET] = tempUploadList//所有搜索到的宠物信息
                friendBleDeviceMap2ServerMap[FAMILY_KEY_PET] = tempUploadList//上传的宠物信息
            }
        }

        setAddDeviceListener()
    }
    /**
     * Pet and infant listeners are registered in separate try blocks, so an exception while
     * registering one does not stop the other from being registered.
     */
    private fun setAddDeviceListener(){
        try{
            FamilyDeviceHelper.setAddFindPetDeviceListener{
                ULog.d("FamilyDeviceHelper setAddFindPetDeviceListener callback: ${it.size}")
                viewModelScope.launch(Dispatchers.Main) {

                    // 定义一个临时集合，用于存储过滤后的新设置信息
                    val tempUploadList = mutableListOf<FriendBleDevice>()
                    val tempAllList = mutableListOf<FriendBleDevice>()

                    // 循环遍历传过来的数据，并添加到上传列表中
                    for (item in it) {
                        val tempItem = FriendBleDevice().apply {
                            macAddr = item.mac // 设置 MAC 地址
                            devIdentifier = item.idens // 设置设备识别符
                        }
                        tempUploadList.add(tempItem)
                    }

                    // 复制一份到所有列表
                    tempAllList.addAll(tempUploadList)

                    // 获取kv里面就记录的陌生设备信息
                    val needKeepFriendsToDevice = FamilyDeviceHelper.getNeedKeepFriendsToDevice(ArrayList(it))
                    needKeepFriendsToDevice?.let {
                        tempUploadList.addAll(it)
                    }

                    // 将新的数据添加到原有的 Map 中
                    friendBleDeviceMap[FAMILY_KEY_TOTAL] = tempAllList//所有搜索到的宠物信息
                    friendBleDeviceMap2ServerMap[FAMILY_KEY_PET] = tempUploadList//上传的宠物信息

                    ULog.d("FamilyDeviceHelper find device map: $friendBleDeviceMap" )
                }

            }

        }catch (e: Exception){
            e.printStackTrace()
        }
        try{
            // Builds the same two lists as the pet listener and writes them under the same map
            // keys, so whichever listener reports last sets the content for that cycle.
            FamilyDeviceHelper.setAddFindInfantDeviceListener {
                ULog.d("FamilyDeviceHelper setAddFindInfantDeviceListener callback: ${it.size}")
                viewModelScope.launch(Dispatchers.Main) {
                    // 定义一个临时集合，用于存储过滤后的新设置信息
                    val tempUploadList = mutableListOf<FriendBleDevice>()
                    val tempAllList = mutableListOf<FriendBleDevice>()

                    // 循环遍历传过来的数据，并添加到上传列表中
                    for (item in it) {
                        val tempItem = FriendBleDevice().apply {
                            macAddr = item.mac // 设置 MAC 地址
                            devIdentifier = item.idens // 设置设备识别符
                        }
                        tempUploadList.add(tempItem)
                    }

                    // 复制一份到所有列表
                    tempAllList.addAll(tempUploadList)

                    // 获取kv里面就记录的陌生设备信息
                    val needKeepFriendsToDevice = FamilyDeviceHelper.getNeedKeepFriendsToDevice(ArrayList(it))
                    needKeepFriendsToDevice?.let {
                        tempUploadList.addAll(it)
                    }
                    // 将新的数据添加到原有的 Map 中
                    friendBleDeviceMap[FAMILY_KEY_TOTAL] = tempAllList//所有搜索到的宠物信息
                    friendBleDeviceMap2ServerMap[FAMILY_KEY_PET] = tempUploadList//上传的宠物信息

                    ULog.d("FamilyDeviceHelper find device map: $friendBleDeviceMap" )
                }
            }

        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    fun disconnectBle(){
        BleHelper.disconnectBle()
    }

    /**
     * Because avatar defaults to an empty string, the check only tests emptiness; when empty, the
     * drawable resource id is posted as a decimal string, so observers receive either a number
     * string or a URL.
     */
    fun loadHead(){
        viewModelScope.launch {
            val queryUserInfo = mRepository.queryUserInfo(FamilyConstants.User.userid)
            val avatar = queryUserInfo?.data?.avatar?:""
            if(avatar.isNullOrEmpty()){
                _petHeadLiveData.value = R.drawable.tracker_icon_pet_avatar_default.toString()
            }else{
                _petHeadLiveData.value = FILE_PRE_URL + avatar
            }
        }
    }


    /**
     * The live data is set first so the switch reflects the change at once; the save, the settings
     * upload and the two flag resets then run on the IO dispatcher.
     */
    fun updateKeepDeviceOpenTime(state : Boolean){
        _updateCheckStatus.value = state
        viewModelScope.launch(Dispatchers.IO){
            InstanceManager.instance().saveKVValue(KV_KEY_FIND_PET_SWITCH, state)//保存总开关状态
            updateOpenTimeSettingInfo(state)//总开关状态发生变化，都需要更新所有设备的设置
            SharedPreferenceUtil.instance().saveBooleanPriKey(FamilyConstants.KV.KV_KEY_PET_OPEN_TIME_CHANGE, false)
            SharedPreferenceUtil.instance().saveBooleanPriKey(FamilyConstants.KV.KV_KEY_INFANT_OPEN_TIME_CHANGE, false)
        }
    }

    /**
     * When on, the setting carries one period from 00:00 to 23:59; when off, one zero-length
     * period from 00:00 to 00:00. Afterwards the record matching deviceType is fetched again,
     * saved and posted on EventBus; any other deviceType skips that refresh.
     */
    fun updateOpenTimeSettingInfo(state: Boolean){
        viewModelScope.launch(Dispatchers.IO){
            val keepDeviceOpenGroup = mutableListOf<KeepDeviceOpenGroup>()
            if(state){
                keepDeviceOpenGroup.add(
                    KeepDeviceOpenGroup(
                        periodCount = 1,
                        childSettings = mutableListOf(
                            KeepDeviceOpenChild(
                                startTime = "00:00",
                                endTime = "23:59",
                            )
                        )
                    )
                )
            }else{
                keepDeviceOpenGroup.add(
                    KeepDeviceOpenGroup(
                        periodCount = 1,
                        childSettings = mutableListOf(
                            KeepDeviceOpenChild(
                                startTime = "00:00",
                                endTime = "00:00",
                            )
                        )
                    )
                )
            }
            mRepository.uploadSetting(databean = DataBean("keepTime", "1563423698047918083",
                keepDeviceOpenGroup))

            if(deviceType == FamilyConstants.PrivateValues.FRIEND){
                val queryFriendSettingInfo = mRepository.queryFriendSettingInfo(petDeviceImei)
                if (queryFriendSettingInfo?.data != null) {
                    val updateInfo = queryFriendSettingInfo?.data?: FriendSettingInfo()
                    mRepository.saveUpdateFriendDeviceInfo(updateInfo)
                    EventBus.getDefault().post(updateInfo)//通知更新宠物和婴儿最新信息
                }
            }else if(deviceType == FamilyConstants.PrivateValues.PERT) {
                val queryPetDeviceInfoById = mRepository.queryPetDeviceInfoById(DOMAIN_URL, petDeviceImei)
                if (queryPetDeviceInfoById?.data != null) {
                    val updatePetInfo = queryPetDeviceInfoById?.data?: PetInfo()
                    mRepository.saveUpdatePetDeviceInfo(updatePetInfo)
                    EventBus.getDefault().post(updatePetInfo)//通知更新宠物和婴儿最新信息
                }
            }
            val keepTimeV2 = mRepository.getKeepTimeV2()
            ULog.d("查询keepTimeV2 ： $keepTimeV2")
        }
    }

    /**
     * Removing both runnables ends the upload and clear cycle; a runnable already executing still
     * runs to the end.
     */
    override fun release() { //解绑操作
        super.release()
        uploadRunnable?.let {
            mHandler?.removeCallbacks(it)
        }

        clearDeviceInfoRunnable?.let {
            mHandler?.removeCallbacks(it)
        }
    }


    /**
     * petDeviceImei is a non-null String, so the let block always runs, including when the IMEI is
     * empty.
     */
    fun setDeviceFlashLight(duratuin: Int = SPLASH_LIGHT_DURATION){
        viewModelScope.launch{
            petDeviceImei?.let { mRepository.setLightOn(it, duratuin) }
        }
    }

    /**
     * 设置闹钟铃声
     */
    fun setDeviceRing(duratuin: Long = RING_DURATION){
        viewModelScope.launch{
            petDeviceImei?.let { mRepository.setAlarmRing(it, duratuin) }
        }
    }

    /**
     * An item carrying friendInfo needs a successful user lookup before navigating; without user
     * data a ValidFriendShow event is posted and no navigation happens. Items without friendInfo
     * navigate at once, passing the MAC address under the key deviceImei.
     */
    fun jump2PetAddPetActivity(item: PetSearchPetInfo){
        viewModelScope.launch {
            val friendInfo = item.friendInfo
            var validFriend = false
            if (friendInfo!=null){
                val queryUserInfo = mRepository.queryUserInfo(FamilyConstants.User.userid)
                if (queryUserInfo?.data != null) {
                    validFriend = true
                }else{
                    val showLoginView = MEventBusMgr.ValidFriendShow()
                    showLoginView.validFriend = true
                    showLoginView.friendInfo = friendInfo
                    EventBus.getDefault().post(showLoginView)
                }
            }else{
                validFriend = true
            }
            if(validFriend){
                val bundle = Bundle()
                bundle.putString("deviceImei", item.macAddress)
                ActivityJumpUtil.startTrackerActivity(
                    TRACKER_PATH_URL_PATH_PET_ADD_PET_ACTIVITY, bundle
                )
            }
        }
    }
}
