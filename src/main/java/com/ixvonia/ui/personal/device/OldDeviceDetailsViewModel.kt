/*
 * Backs a device detail screen. initData keeps the device and its imei and fetches the package in
 * use, then maps the result to a display code on goodsState. If no package comes back, it posts to
 * state or goodsState depending on the stored personal record. queryParameterInfo loads four
 * parameter entries and then runs checkSupportVpn, which matches the device type and the user's
 * org against comma-separated lists before querying VPN sales; the repository's LiveData is then
 * relayed through vpnUserSalesLiveData. Device commands go out through OldLocalSocketSender, and a
 * rename refreshes the group list before the new name is posted.
 */
package com.ixvonia.ui.personal.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.db.data.vpn.UserVPNBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.personal.device.vpn.user_sales.UserSalesVPNRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OldDeviceDetailsViewModel : DeviceListViewModel() {
    /**
     * Set by initData; checkSupportVpn reads its type and imei, and getLocalDeviceBean returns it
     * unchanged.
     */
    var deviceBean: DeviceBean? = null
    /**
     * Imei of deviceBean; modifyGroupName and observerVpnSales do nothing while it is null.
     */
    var mImei: String? = null
    /**
     * Last package result from initData, possibly null; getEmergencyNetLimitTime reads its
     * remainder.
     */
    private var mUsingGoodsBean: UsingGoodsBean? = null
    private val deviceRepository: DeviceRepository = DeviceRepository()
    private val userRepository: UserRepository = UserRepository()
    private val usingGoodsRepository: UsingGoodsRepository = UsingGoodsRepository()
    private val userSalesVPNRepository = UserSalesVPNRepository()
    private val queryParaInfoRepository = QueryParaInfoRepository()

    /**
     * Holds a companion code chosen by checkGoodsInfo, or 6 from initData when no package exists
     * and basePayFlag is not true.
     */
    val goodsState = MediatorLiveData<Int>()
    /**
     * Receives the new nickname once the group list refresh after modifyGroupName ends, whether
     * that refresh succeeds or fails.
     */
    val deviceName = MediatorLiveData<String>()

    /**
     * Receives the string form of each non-null FAQ response; null responses post nothing.
     */
    val queryDeviceFAQ = MediatorLiveData<String>()

    /**
     * Set to 1 by initData when no package exists and the personal record has basePayFlag true.
     */
    val state = MediatorLiveData<Int>()

    /**
     * Posted by showBleService with the stored power save flag, or false when there is no current
     * device or flag.
     */
    val refreshPowerSaveSwitchState = MediatorLiveData<Boolean>()

    /**
     * Posted null when VPN is not supported; otherwise it mirrors the repository's user VPN
     * LiveData for mImei.
     */
    var vpnUserSalesLiveData = MediatorLiveData<List<UserVPNBean>>()

    /**
     * Lazy, so the repository LiveData for this key is created on first access and reused
     * afterwards; queryParameterInfo also fetches this key.
     */
    val mSupportEmergencyDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("EMERGENCY_TERMINALTYPE_LIST")
    }
    val mSupportPositionLocationDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("POSITION_LOCATION_TERMINAL_TYPE_LIST")
    }

    /**
     * checkGoodsInfo posts all of these codes except UNBIND; initData posts the literal 6, which
     * equals SHOW_EMPTY.
     */
    companion object {
        const val SHOW_PRICE = 1
        const val SHOW_LIMIT = 2
        const val SHOW_PACKAGE = 3
        const val SHOW_BASIC = 4
        const val UNBIND = 5
        const val SHOW_EMPTY = 6
    }

    fun initData(bean: DeviceBean?, refresh: Boolean = false) {
        deviceBean = bean
        ULog.i("initData deviceBean=${deviceBean}")
        deviceBean?.let {
            mImei = it.imei
            // The bus event goes out before the package query starts, so listeners learn of the
            // refresh even if the query fails.
            if (refresh) LiveEventBus.get("refresh_device_detail", Boolean::class.java)
                .post(true)
            // A non-null package goes through checkGoodsInfo; a null one falls to the database
            // check. The failure callback is empty, so goodsState keeps its previous value.
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
                it.imei, { usingGoodsBean ->
                    mUsingGoodsBean = usingGoodsBean
                    usingGoodsBean?.let {
                        checkGoodsInfo(usingGoodsBean)
                    } ?: viewModelScope.launch(Dispatchers.IO) {
                        val personalBean = UiDataBase.getInstance().PersonalDao().query()
                        if (personalBean?.basePayFlag == true) {
                            state.postValue(1)
                            ULog.i("usingGoods is Empty,pay go")
                        } else {
                            goodsState.postValue(6)
                        }
                    }
                },
                {
                    // failures are ignored
                }
            )
        }
    }

    /**
     * Both callbacks call observerVpnSales, so the repository's LiveData is relayed even when the
     * network query fails; a null imei is sent as an empty string.
     */
    private fun queryUserSales(imei: String?) {
        userSalesVPNRepository.queryUserSales(
            "COMM", "ZZCP", imei ?: "", arrayOf("VALID"),
            {
                observerVpnSales()
            },
            {
                observerVpnSales()
            }
        )
    }


    /**
     * Both callbacks run checkSupportVpn, so the support check still runs on whatever entries
     * exist if the fetch fails.
     */
    fun queryParameterInfo(){
        val queryParaList = listOf(
            "VPN_TERMINAL_TYPE",
            "VPN_ORG",
            "EMERGENCY_TERMINALTYPE_LIST",
            "POSITION_LOCATION_TERMINAL_TYPE_LIST"
        )
        queryParaInfoRepository.queryParameterInfoList(queryParaList, {
            checkSupportVpn()
        }, {
            checkSupportVpn()
        })
    }


    /**
     * Entries are compared exactly after splitting on commas. With VPN_TERMINAL_TYPE "A,B" and
     * device type "B" the type matches, but the org must match too. A missing entry, a missing
     * user or a null device type counts as no match, and the result is then null.
     */
    private fun checkSupportVpn(){
        viewModelScope.launch(Dispatchers.IO) {
            val supportVpnDeviceType =queryParaInfoRepository.queryVPNDeviceTypeLiveData("VPN_TERMINAL_TYPE")
            val supportVpnTerminalTypeList = supportVpnDeviceType?.paramValue?.split(",")
            val supportVpnOrgDevice =queryParaInfoRepository.queryVPNORGLiveData("VPN_ORG")
            val supportVpnOrgList = supportVpnOrgDevice?.paramValue?.split(",")
            val user: UserBean? = userRepository.user()
            val userOrgCode = user?.orgCode
            val supportVpnTerminalTypeSuccess = supportVpnTerminalTypeList?.contains(deviceBean?.type) ?: false
            val supportVpnOrgListSuccess = supportVpnOrgList?.contains(userOrgCode) ?: false
            ULog.d("supportVpnTerminalTypeList：$supportVpnTerminalTypeList supportVpnOrgList：$supportVpnOrgList userOrgCode:$userOrgCode deviceType:${deviceBean?.type}")
            if (supportVpnOrgListSuccess && supportVpnTerminalTypeSuccess){
                queryUserSales(deviceBean?.imei)
            }else{
                vpnUserSalesLiveData.postValue(null)
            }
        }
    }

    private fun queryParameterInfoOrgId() {
    }


    /**
     * 查询VPN type
     */
    private fun observerDeviceType() {
        // A missing entry posts nothing. An empty value or a type mismatch posts null, and a match
        // calls queryParameterInfoOrgId.
        viewModelScope.launch (Dispatchers.IO) {
            val queryVPNDeviceTypeLiveData =
                queryParaInfoRepository.queryVPNDeviceTypeLiveData("VPN_TERMINAL_TYPE")
            queryVPNDeviceTypeLiveData?.let {
                ULog.d("DeviceDetailsFragment----queryVPNDeviceTypeLiveData observer:$it")
                val vpnTermantList = it.paramValue
                ULog.d("DeviceDetailsFragment----queryVPNDeviceTypeLiveData observer1:${it.paramValue}")
                if (!vpnTermantList.isNullOrEmpty()) {
                    val match = vpnTermantList.split(",").contains(
                        deviceBean?.type
                    )
                    if (match) {
                        queryParameterInfoOrgId()
                    } else {
                        vpnUserSalesLiveData.postValue(null)
                    }
                } else {
                    vpnUserSalesLiveData.postValue(null)
                }
            }
        }
    }

    private fun observerVpnSales() {
        // Does nothing without an imei or when the repository returns no LiveData for it.
        mImei?.let {
            userSalesVPNRepository.userVpnLiveData(it)?.let { userVPNList->
                viewModelScope.launch(Dispatchers.IO) {
                    // MediatorLiveData.addSource must run on the main thread. Removing the source
                    // first is needed because re-adding the same LiveData with a new observer
                    // lambda throws.
                    withContext(Dispatchers.Main){
                        ULog.d("DeviceDetailsFragment----userVpnLiveData observer:${userVPNList.value}")
                        vpnUserSalesLiveData.removeSource(userVPNList)
                        vpnUserSalesLiveData.addSource(userVPNList) {
                            vpnUserSalesLiveData.postValue(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as checkSupportVpn for the org list alone: it reads the user straight from userDao
     * and only queries sales on an org match.
     */
    private fun observerOrg() {
        viewModelScope.launch(Dispatchers.IO) {
            val queryVPNORGLiveData =
                queryParaInfoRepository.queryVPNORGLiveData("VPN_ORG")
            queryVPNORGLiveData?.let {
                ULog.d("DeviceDetailsFragment----queryVPNORGLiveData observer:$it")
                val vpnOrgList = it.paramValue
                ULog.d("DeviceDetailsFragment----queryVPNORGLiveData observer1:${it.paramValue}")
                if (!vpnOrgList.isNullOrEmpty()) {
                    val user = UiDataBase.getInstance().userDao().query()
                    val match =
                        vpnOrgList.split(",")
                            .contains(user?.orgCode)
                    ULog.d("DeviceDetailsFragment----queryVPNORGLiveData ---user?.orgCode:${user?.orgCode}")
                    if (match) {
                        queryUserSales(deviceBean?.imei)
                    } else {
                        vpnUserSalesLiveData.postValue(null)
                    }
                } else {
                    vpnUserSalesLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * A null bean posts nothing. DISC becomes SHOW_LIMIT when any accumulated flow has limitFlag
     * true, and SHOW_PACKAGE when none does or the list is null. Unknown types also fall to
     * SHOW_PACKAGE.
     */
    private fun checkGoodsInfo(bean: UsingGoodsBean?) {
        bean?.let {
            when (it.goodsType) {
                null ->
                    goodsState.postValue(SHOW_EMPTY)
                "BASE" ->
                    goodsState.postValue(SHOW_PRICE)
                "DISC" -> {
                    val limit = it.accumulatedFlowList?.any { it.limitFlag == true } ?: false
                    if (limit) {
                        goodsState.postValue(SHOW_LIMIT)
                    } else {
                        goodsState.postValue(SHOW_PACKAGE)
                    }
                }
                "DDTC" -> {
                    goodsState.postValue(SHOW_BASIC)
                }
                else -> {
                    goodsState.postValue(SHOW_PACKAGE)
                }
            }
        }
    }


    /**
     * Each command method only forwards to OldLocalSocketSender; replies are not handled in this
     * class.
     */
    fun getDeviceSupportInfo() {
        OldLocalSocketSender.getSupportInfo()
    }

    fun getStaticDeviceInfo() {
        OldLocalSocketSender.getStaticDeviceInfo()
    }

    fun getDeviceWifiInfo() {
        OldLocalSocketSender.getWifiInfo()
    }

    fun resetDeviceWifi(ssid: String, password: String) {
        OldLocalSocketSender.setWifi(ssid, password)
    }

    fun restartDevice() {
        OldLocalSocketSender.rebootDevice()
    }

    fun shutDownDevice() {
        OldLocalSocketSender.shutdownDevice()
    }

    fun resetFactor() {
        OldLocalSocketSender.recoveryFactory()
    }

    fun getVPNStatus() {
        OldLocalSocketSender.getVPNStatus()
    }

    fun openVpn(zoneCode: String) {
        OldLocalSocketSender.openVPN(zoneCode)
    }

    fun closeVpn() {
        OldLocalSocketSender.closeVPN()
    }

    fun connectedDeviceInfo() {
        OldLocalSocketSender.getConnectedDeviceInfo()
    }


    fun getLocalDeviceBean(): DeviceBean? {
        ULog.i("getLocalDeviceBean deviceBean=${deviceBean}")
        return deviceBean
    }

    /**
     * Loading shows only when an imei exists. A successful rename dismisses it through
     * refreshDeviceList, and a failure dismisses it directly.
     */
    fun modifyGroupName(name: String) {
        mImei?.let { imei ->
            showLoading()
            viewModelScope.launch {
                val user = userRepository.user()
                user?.let {
                    deviceRepository.modifyGroupName(user.userId, imei, name, user.accessToken!!, {
                        refreshDeviceList(name)
                    }) {
                        dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * Both callbacks do the same thing, so the new name is posted even when the list refresh
     * fails; a null nickName posts nothing.
     */
    private fun refreshDeviceList(nickName: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            user?.let {
                deviceRepository.queryDeviceGroupList(
                    user.userId,
                    true,
                    user.accessToken!!,
                    false,
                    {
                        dismissLoading()
                        nickName?.let {
                            deviceName.postValue(it)
                        }
                    },
                    {
                        dismissLoading()
                        nickName?.let {
                            deviceName.postValue(it)
                        }
                    }
                )
            }
        }
    }

    /**
     * Opens the common web activity with url_type 6 and the current imei, which may be null.
     */
    fun toPayAsYouGoWebView() {
        TheRouter.build(MyApplication.getInstance().routeManager.getCommonWebActivity())
            .withInt("url_type", 6)
            .withString("device_imei", mImei)
            .navigation()
    }

    fun queryDeviceFAQ(gateway: String = "192.168.43.1") {
        // No error callback is passed, so failures post nothing.
        ClientManager.getDeviceClient().queryDeviceFAQ(gateway, { faqResp ->
            ULog.d("queryDeviceFAQ gateway = $gateway")
            faqResp?.let {
                queryDeviceFAQ.postValue(it.toString())
            }
        },null)
    }

    fun showBleService() {
        // When Bluetooth, location service or BLE permissions are missing, nothing is sent or
        // posted.
        if (BleHelper.isBluetoothEnabled() && BleHelper.isLocServiceEnable()
            && BleHelper.hasAllBlePermissions()
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                // 获取wifi省电模式状态
                OldLocalSocketSender.queryPowerSaveState()
                // 获取数据库本地省电模式, 默认false
                val bean = deviceRepository.queryCurrentDevice()
                ULog.d("showBleService BleForegroundService.powerSaveSwitchState = ${bean?.powerSaveSwitchState}")
                refreshPowerSaveSwitchState.postValue(bean?.powerSaveSwitchState ?: false)
            }
        }
    }
    fun isBleConnected(): Boolean {
        // Reports only the BLE local channel, not the socket channel that setLocalSocketDeviceId
        // uses.
        return SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")
    }

    fun setLocalSocketDeviceId(deviceId: String?) {
        // A null deviceId leaves the channel's current id unchanged.
        deviceId?.let {
            SocketClientWrap.setDeviceId(deviceId, "SOCKET_CHANNEL_LOCAL")
        }
    }
    suspend fun isTagDevice(): Boolean {
        return deviceRepository.isTagDevice()
    }

    fun querySupportEmergencyNetDevices(){
    }

    fun getEmergencyNetLimitTime(): String{
        // Passes null when initData has not yet received a package.
        return GoodsUtil.convertEmergencyNetLimitTime(mUsingGoodsBean?.remainder)
    }

}
