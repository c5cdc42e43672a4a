/*
 * Backs a device detail screen: it merges device status from a websocket flow, an older local
 * socket flow and, in U5 local mode, HTTP calls into LiveData the view observes, and it loads
 * goods, package, VPN and capability data from repositories. Device state moves one way:
 * startCollect and startCollectOldLocalSocket parse incoming messages and post them, while
 * startPeriodQuery keeps issuing requests through OldLocalSocketSender and the repositories.
 * deviceBean is shared state read by many checks, so it should be set before the collectors,
 * capability mediators or VPN check run. isSocketConnected, supportSuc, wifiInfoSuc and the
 * home-info caches describe one local socket session and are reset together by deviceUnconnected.
 * Package data comes through suspend functions built on suspendCancellableCoroutine, and
 * updateInfo publishes four results and dismisses loading once all have been delivered.
 */
package com.ixvonia.ui.personal.device.base.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.response.ServiceCategory
import com.ixvonia.sdk.client.bss.entity.response.ServicePackage
import com.ixvonia.sdk.client.bss.entity.response.SmsInstVo
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.NetworkStatusRsp
import com.ixvonia.sdk.common.socket.bean.response.SimInfoRsp
import com.ixvonia.sdk.data.req.DeviceNetworkStatusRsp
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2WifiSetRsp
import com.ixvonia.sdk.common.mina.msg.VPNStatusRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetInfoRsp
import com.ixvonia.sdk.data.req.ntn.NTNReportInfoRsp
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.db.data.vpn.UserVPNBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SMSPackageRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.ServicePackageRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.main.mall.goods.RoamingCountryBean
import com.ixvonia.ui.personal.data.MyPacketData
import com.ixvonia.ui.personal.device.base.detail.transform.DeviceTransform
import com.ixvonia.ui.personal.device.u5.settings.language.LanguageRepository
import com.ixvonia.ui.personal.device.u5.sim_manager.SimManagerRepository
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.ixvonia.ui.personal.device.vpn.user_sales.UserSalesVPNRepository
import com.ixvonia.ui.personal.utils.PacketSelectionComparator
import java.net.ConnectException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Open so device-specific screens can extend it; start is overridden empty here, and onCleared
 * closes DeviceDetailRepository and SimManagerRepository, which the home and SIM queries use.
 */
open class BaseDeviceDetailViewModel : BaseViewModel() {

    //用户vpn订购流量信息
    private val userSalesVPNRepository: UserSalesVPNRepository = UserSalesVPNRepository()

    //当前设备正在使用的套餐信息
    internal val usingGoodsRepository: UsingGoodsRepository = UsingGoodsRepository()

    //设备DB
    private val deviceRepository: DeviceRepository = DeviceRepository()

    /**
     * Reads terminal-type parameter lists from the local database; the lazy properties below and
     * the init mediators each ask it for one parameter name, and queryParameterInfo requests all
     * of them in one call.
     */
    private val queryParaInfoRepository = QueryParaInfoRepository()

    private val bannerRepository: BannerRepository = BannerRepository()

    internal val userRepository: UserRepository = UserRepository()

    private val servicePackageRepository: ServicePackageRepository = ServicePackageRepository()

    private val smsPackageRepository: SMSPackageRepository = SMSPackageRepository()

    internal val countryRepository: CountryRepository = CountryRepository()

    private val salesRepository: SalesRepository = SalesRepository()

    /**
     * Carries numeric codes only: queryUsingGoods posts 5 before a query when asked and 6 when no
     * named goods or an error comes back, and checkGoodsInfo posts 1 to 4 from the goods type.
     */
    val goodsState = MutableLiveData<Int>()

    val goodsLiveData = MutableLiveData<UsingGoodsBean?>()

    /**
     * Posted true after each using-goods query, on success and on failure alike.
     */
    val refreshLiveData = MutableLiveData<Boolean>()

    /**
     * Posted true only after unbindPayAgreement succeeds.
     */
    val unbindPayLiveData = MutableLiveData<Boolean>()

    /**
     * Posted true by deviceUnconnected, which runs when the local socket emits an error or reports
     * a device other than deviceBean.
     */
    val mDeviceUnconnected = MutableLiveData<Boolean>()

    val goodsRepository = GoodsRepository()

    //支持紧急功能的设备
    val mSupportEmergencyDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        // Each property in this group is lazy: the database LiveData for its parameter name is
        // created on first access, so a screen that never reads the property issues no query for
        // it.
        queryParaInfoRepository.queryParameterInfoLiveDataDb("EMERGENCY_TERMINALTYPE_LIST")
    }

    //支持定位的设备
    val mSupportPositionLocationDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("POSITION_LOCATION_TERMINAL_TYPE_LIST")
    }

    //支持wifi热点View
    val mSupportWifIHotspotViewDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST")
    }

    //支持设备信号View
    val mSupportSignalDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_SIGNAL_TERMINAL_TYPE_LIST")
    }

    //支持设备电池Battery View
    val mSupportBatteryDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_BATTERY_TERMINAL_TYPE_LIST")
    }

    //支持AI超链功能View
    val mSupportAIHyperlinkViewDevicesLiveData = MediatorLiveData<ParameterInfoBean?>()

    //支持AI超链功能的设备
    val mSupportAIHyperlinkDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_AI_HYPERLINK_TERMINAL_TYPE_LIST")
    }

    //支持卫星的设备
    val mSupportMifiNtnTerminalTypeListLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_NTN_TERMINAL_TYPE_LIST")
    }

    //会议纪要的设备列表
    val mAiMeetingSummaryLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_MEETING_NOTES_TERMINAL_TYPE_LIST")
    }

    //支持设备切换网络功能的设备
    val mSupportSwitchNetworkDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST")
    }

    //支持设备管理功能的设备
    val mSupportDeviceManagerDevicesLiveData: LiveData<ParameterInfoBean?> by lazy {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_DEVICE_MANAGER_TERMINAL_TYPE_LIST")
    }

    //支持已连接设备列表的设备
    val mSupportConnectedDevicesLiveData = MediatorLiveData<ParameterInfoBean?>()

    /**
     * Receives a value only when the check callback returns a GoodsCheckUnbinding; the local BLE
     * channel is disconnected just before it is posted.
     */
    val unbindCheckLiveData: MutableLiveData<GoodsCheckUnbinding?> =
        MutableLiveData<GoodsCheckUnbinding?>()

    /**
     * Posted true after queryDeviceGroupList finishes, whether the request succeeded or failed.
     */
    val refresh: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>()

    /**
     * Home info has four writers: the websocket collector, syncAndPostHomeInfo for the old local
     * socket, queryHomeInfo over HTTP in U5 local mode, and clearData, which posts null.
     */
    internal val homeInfoRsp = MutableLiveData<GetHomeInfoRsp?>()

    internal val mG2ConnectedDeviceInfoRsp = MutableLiveData<G2ConnectedDeviceInfoRsp?>()

    /**
     * Filled by the websocket collector and by querySimInfo in U5 local mode; null means a failed
     * or cleared query.
     */
    internal val simInfoRsp = MutableLiveData<SimInfoRsp?>()

    /**
     * Holds the string form of the FAQ query result from queryDeviceImei; null results are never
     * posted.
     */
    internal val queryDeviceImei = MediatorLiveData<String?>()

    internal val mVPNStatusUpdate = MutableLiveData<VPNStatusRsp?>()

    /**
     * Posted only when a G2DeviceInfoRsp carries the same IMEI as deviceBean.
     */
    internal val mG2DeviceInfo = MutableLiveData<G2DeviceInfoRsp?>()

    /**
     * A var so setVpnUserSalesLiveData can swap the instance; observers attached to the previous
     * instance stop receiving posts. checkSupportVpn posts null here when the user or device is
     * not eligible for VPN.
     */
    internal var vpnUserSalesLiveData = MediatorLiveData<List<UserVPNBean>?>()

    //当前设备信息
    internal var deviceBean: DeviceBean? = null

    fun getDeviceBean(): DeviceBean? {
        return deviceBean
    }

    /**
     * deviceBean's imei and type drive the socket IMEI check, the capability mediators, the VPN
     * check and the FromDb lookups, so set it before those run; with a null bean each of them
     * treats the device as unsupported or mismatched.
     */
    fun setDeviceBean(value: DeviceBean?) {
        deviceBean = value
    }

    /**
     * Starts null, becomes true when a G2DeviceWifiInfoRsp arrives and false again in
     * deviceUnconnected. While it is not true, each G2DeviceInfoRsp for the bound device sends
     * another Wi-Fi info request.
     */
    var wifiInfoSuc: Boolean? = null

    /**
     * Each G2DeviceInfoRsp for the bound device sends getSupportInfo while this is not true;
     * deviceUnconnected resets it to false.
     */
    var supportSuc: Boolean? = null

    /**
     * Set true after unbind's delete request succeeds; nothing in this class resets it.
     */
    var isUnbind = false

    /**
     * Gates the old local socket session: network status, connected-device and NTN replies are
     * dropped while false, and the polling loop only sends getNetworkStatus over the socket when
     * true. A matching G2DeviceInfoRsp sets it and deviceUnconnected clears it.
     */
    var isSocketConnected = false

    /**
     * Last result of queryUsingGoods, stored even when it has no goodsName;
     * getEmergencyNetLimitTime reads its remainder.
     */
    var mUsingGoodsBean: UsingGoodsBean? = null

    /**
     * 当前MIFI设备是否支持NTN卫星
     */
    var isSupportNTNSatellite = false

    /**
     * These four LiveData are the targets of updateInfo, which counts their deliveries to know
     * when loading can be dismissed.
     */
    val categoriesLiveData = MutableLiveData<List<ServiceCategory>?>()

    val servicePackagesLiveData = MutableLiveData<List<ServicePackage>?>()

    val smsInfoPackagesLiveData = MutableLiveData<List<SmsInstVo>?>()

    val myPacketDataLiveData = MutableLiveData<MyPacketData?>()

    val globalInfoLiveData = MutableLiveData<RoamingCountryBean?>()

    /**
     * Suspends for as long as the websocket flow emits, so it needs its own coroutine. Null
     * emissions and request codes other than the two below are ignored; a non-success result code
     * posts null instead of parsing the payload.
     */
    suspend fun startCollect() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect { socketDataBaseRsp ->
            socketDataBaseRsp?.let {
                ULog.d("collect websocket message:$socketDataBaseRsp")
                when (socketDataBaseRsp.reqCode) {
                    SocketProtocolCode.CMD_QUERY_DEVICE_NETWORK_STATUS_REQ -> {
                        if (socketDataBaseRsp.resultCode != SocketResultCode.RESULT_SUCCESS) {
                            getHomeInfoRsp().postValue(null)
                        } else {
                            // transformHomeInfo maps the socket NetworkStatusRsp into the
                            // GetHomeInfoRsp shape shared with the HTTP and old-socket paths.
                            getHomeInfoRsp().postValue(
                                DeviceTransform.transformHomeInfo(
                                    socketDataBaseRsp.parseData(NetworkStatusRsp::class.java)
                                )
                            )
                        }
                    }

                    SocketProtocolCode.CMD_QUERY_SIM_INFO_REQ -> {
                        if (socketDataBaseRsp.resultCode != SocketResultCode.RESULT_SUCCESS) {
                            getSimInfoRsp().postValue(null)
                        } else {
                            getSimInfoRsp().postValue(
                                socketDataBaseRsp.parseData(SimInfoRsp::class.java)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Latest network-status part of the merged home info; syncAndPostHomeInfo copies it before
     * overlaying the NTN status.
     */
    private var latestDeviceNetworkHomeInfo: GetHomeInfoRsp? = null

    /**
     * Latest NTN connected status, kept separately because it arrives in its own NTN messages.
     */
    private var latestNtnConnectedStatus: Int? = null

    /**
     * Deliveries counted since the last updateInfo call; checkAllUpdated compares it with 4.
     */
    private var updateCount = 0

    /**
     * The observer registered by the latest updateInfo, kept so checkAllUpdated can remove it from
     * all four LiveData.
     */
    private var updateObserver: Observer<Any?>? = null

    /**
     * Suspends while the old local socket flow emits. A G2DeviceInfoRsp acts as the session
     * handshake: it decides isSocketConnected and triggers follow-up requests, and the status
     * message types further down are ignored until it has succeeded.
     */
    suspend fun startCollectOldLocalSocket() {
        SocketClientWrap.getMsgTransmitterFromOldLocalSocket().collect { any ->

            ULog.d("collect socket message:$any isSocketConnected=$isSocketConnected")

            when (any) {
                is RuntimeException -> {
                    deviceUnconnected()
                }

                is G2DeviceInfoRsp -> {
                    // A reply carrying a different IMEI than the bound device ends the session:
                    // polling, the VPN status timer and the connection flags are all stopped. When
                    // deviceBean has no imei this check is skipped and the branch below decides.
                    if (deviceBean?.imei != null && any.deviceIMEI != deviceBean?.imei) {
                        isSocketConnected = false
                        stopPeriodQuery()
                        deviceUnconnected()
                        VpnConnectStatusManager.instance.stopVpnStatusTimer()
                        return@collect
                    }
                    // Network status is requested only on the transition from disconnected to
                    // connected, not on every device info reply.
                    if (!isSocketConnected) {
                        getNetworkStatus()
                    }
                    isSocketConnected = true
                    SocketClientWrap.setDeviceId(
                        any.deviceIMEI,
                        "SOCKET_CHANNEL_LOCAL"
                    )
                    // With no deviceBean imei this is false for a non-null deviceIMEI, so the
                    // isSocketConnected just set true is cleared again by deviceUnconnected.
                    if (deviceBean?.imei == any.deviceIMEI) {
                        getMG2DeviceInfo().postValue(any)
                        if (VpnConnectStatusManager.instance.isSupportVpn == true) {
                            OldLocalSocketSender.getVPNStatus()
                        }
                        if (supportSuc != true) {
                            OldLocalSocketSender.getSupportInfo()
                        }
                        if (wifiInfoSuc != true) {
                            OldLocalSocketSender.getWifiInfo()
                        }
                        // Connected devices are requested on every matching device info reply,
                        // while support and Wi-Fi info are only requested while their flags are
                        // not true.
                        OldLocalSocketSender.getConnectedDeviceInfo()
                    } else {
                        deviceUnconnected()
                    }
                }

                is G2WifiSetRsp -> {
                    // After a Wi-Fi setting reply, the Wi-Fi info is fetched again so the shown
                    // values follow the change.
                    OldLocalSocketSender.getWifiInfo()
                }

                is G2DeviceWifiInfoRsp -> {
                    wifiInfoSuc = true
                }

                is VPNStatusRsp -> {
                    getMVPNStatusUpdate().postValue(any)
                }

                is DeviceNetworkStatusRsp -> {
                    if (!isSocketConnected)
                        return@collect
                    // Only the cache is updated here; syncAndPostHomeInfo merges it with the
                    // latest NTN status before posting.
                    latestDeviceNetworkHomeInfo = DeviceTransform.transformHomeInfo(any)
                    syncAndPostHomeInfo()
                }

                is G2ConnectedDeviceInfoRsp -> {
                    if (!isSocketConnected)
                        return@collect
                    getMG2ConnectedDeviceInfoRsp().postValue(any)
                }

                is NTNReportInfoRsp, is NTNGetInfoRsp -> {
                    if (!isSocketConnected) {
                        return@collect
                    }
                    // Both NTN message types contribute only their ntnConnectedStatus; the rest of
                    // the transformed result is discarded.
                    latestNtnConnectedStatus = DeviceTransform.transformHomeInfo(any).ntnConnectedStatus
                    syncAndPostHomeInfo()
                }
            }
        }
    }

    /*
     * G2 两个 SOCKET 通道，返回给 UI 时，因为同个页面，所以需要做一次数据同步。
     */
    private fun syncAndPostHomeInfo() {
        // copy gives a new object, so setting ntnConnectedStatus leaves the cached network info
        // unchanged. Example: network status is cached, then an NTN report arrives; the posted
        // copy keeps the network fields and takes the NTN status. If NTN arrives first, a default
        // GetHomeInfoRsp carrying only the NTN status is posted.
        val rsp: GetHomeInfoRsp? = latestDeviceNetworkHomeInfo?.copy() ?: GetHomeInfoRsp()
        latestNtnConnectedStatus?.let { rsp?.ntnConnectedStatus = it }
        rsp?.let { homeInfoRsp.postValue(it) }
    }

    /**
     * Runs on disconnection and in clearData so a later session does not merge with values from an
     * earlier one.
     */
    private fun resetSocketHomeInfoCache() {
        latestDeviceNetworkHomeInfo = null
        latestNtnConnectedStatus = null
    }

    /**
     * Resets every socket-session flag and both caches together, tells VpnConnectStatusManager the
     * device Wi-Fi is not connected and posts true to mDeviceUnconnected; it does not stop the
     * polling loop.
     */
    private fun deviceUnconnected() {
        supportSuc = false
        wifiInfoSuc = false
        isSocketConnected = false
        resetSocketHomeInfoCache()
        VpnConnectStatusManager.instance.putConnectDeviceWifi(false)
        mDeviceUnconnected.postValue(true)
    }

    /**
     * 周期查询网络、信号、电量等信息
     */
    private var periodQueryJob: Job? = null
    /**
     * stopPeriodQuery runs first, so only one polling loop exists at a time. The period is 5 s
     * when getLocalConnectModeValue returns true or null, and 120 s only when it returns false.
     */
    fun startPeriodQuery() {
        stopPeriodQuery()
        val local = WifiConnectMonitor.getLocalConnectModeValue()
        val period = if (local == false) 120000L else 5000L
        // The socket channel is preferred before the loop starts; this priority is shared state on
        // SocketClientWrap, not per ViewModel.
        SocketClientWrap.channelSocket = SocketClientWrap.ChannelPriority.SOCKET_FIRST
        periodQueryJob = viewModelScope.launch {
            // The gateway is read once at launch; later network changes are not seen by this loop.
            val gateWay = WifiUtil.getGateWay(getApp())
            var keepQuery = true
            while (isActive && keepQuery) {
                ULog.d(
                    "query home info isSupportAIHyperlink=$isSupportAIHyperlink " +
                            "isSupportConnectedDevices=$isSupportConnectedDevices " +
                            "isSocketConnected=$isSocketConnected"
                )
                // Device info is requested on every pass; its reply drives the handshake in
                // startCollectOldLocalSocket.
                getMifiDeviceInfo()
                // isSupportAIHyperlink and isSupportConnectedDevices come from the init mediators,
                // which only update while something observes them, so both stay false otherwise.
                if (isSupportAIHyperlink) {
                    if (WifiConnectMonitor.isU5LocalMode()) {
                        //直连wifi使用http接口获取wifi状态
                        queryHomeInfo()
                    } else {
                        if (isSocketConnected) {
                            //通过socket获取网络状态
                            getNetworkStatus()
                        }
                    }
                }
                if (isSupportConnectedDevices) {
                    connectedDeviceInfo()
                }
                if (isSupportNTNSatellite) {
                    // 未支持 ntn，就不获取 ntn 的状态。
                    getNTNStatus()
                }
                querySimInfo()
                // The loop continues only while the phone's gateway equals the hard-coded gateway
                // string or U5 local mode holds; otherwise it makes a single pass and the job
                // ends.
                keepQuery = "192.168.43.1" == gateWay || WifiConnectMonitor.isU5LocalMode()
                if (keepQuery) {
                    delay(period)
                }
            }
        }
    }

    /**
     * Cancels the job only while it is active; a job that already finished stays referenced in
     * periodQueryJob.
     */
    fun stopPeriodQuery() {
        periodQueryJob?.let {
            if (it.isActive) {
                it.cancel()
                periodQueryJob = null
            }
        }
    }

    /**
     * Clears both merge caches and posts null to home and SIM info so observers fall back to an
     * empty state.
     */
    fun clearData() {
        resetSocketHomeInfoCache()
        homeInfoRsp.postValue(null)
        simInfoRsp.postValue(null)
    }

    /**
     * 同步语言到设备
     */
    fun syncLang() {
        // In U5 local mode the language is sent over HTTP and the outcome is only logged;
        // otherwise LanguageRepository.setCurLanguage is used.
        val lang = RequestUtil.getLangType()
        if (WifiConnectMonitor.isU5LocalMode()) {
            LanguageRepository.setCurLanguageByHttp(lang, {
                ULog.d("sync lang success")
            }, {
                ULog.d("sync lang fail")
            })
        } else {
            LanguageRepository.setCurLanguage(lang)
        }
    }

    /**
     * Outside U5 local mode no callbacks are attached; DeviceDetailRepository.queryHomeInfo is
     * fired and nothing is posted from here.
     */
    fun queryHomeInfo() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            DeviceDetailRepository.queryHomeInfoByHttp({ rsp ->
                if (WifiConnectMonitor.isU5LocalMode()) {
                    // A reported count of 0 becomes 1 and any other count is kept; the signal
                    // level is replaced by the phone's current Wi-Fi signal level.
                    if (rsp?.connectedDevicesCount == 0)
                        rsp?.connectedDevicesCount = 1
                    rsp?.wifiApSignalLevel =
                        WifiUtil.getCurWifiSignalLevel(MyApplication.getInstance())
                    homeInfoRsp.postValue(rsp)
                }
            }, {
                if (WifiConnectMonitor.isU5LocalMode()) {
                    homeInfoRsp.postValue(null)
                }
            })
        } else {
            DeviceDetailRepository.queryHomeInfo()
        }
    }

    fun getNetworkStatus() {
        OldLocalSocketSender.getNetworkStatus()
    }

    fun getNTNStatus() {
        OldLocalSocketSender.getNTNInfo()
    }

    /**
     * Returns the repository's LiveData for the device with this IMEI, cast to the nullable
     * DeviceBean type.
     */
    fun getDeviceName(imei: String): LiveData<DeviceBean?> {
        return deviceRepository.deviceLiveData(imei) as LiveData<DeviceBean?>
    }

    fun getDevices(): List<DeviceBean?> = deviceRepository.queryLocalDeviceList()

    /**
     * showInitView posts 5 before the request. On success the bean is stored and refreshLiveData
     * fires; goods with a goodsName go through checkGoodsInfo and goodsLiveData, goods without one
     * post 6, as does any failure.
     */
    fun queryUsingGoods(imei: String, showInitView: Boolean = false) {
        if (showInitView) {
            goodsState.postValue(5)
        }
        usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
            imei,
            {
                mUsingGoodsBean = it
                refreshLiveData.postValue(true)
                if (it?.goodsName != null) {
                    checkGoodsInfo(it)
                    goodsLiveData.postValue(it)
                } else {
                    goodsState.postValue(6)
                }
            },
            {
                refreshLiveData.postValue(true)
                goodsState.postValue(6)
            }
        )
    }

    /**
     * Maps goodsType to a goodsState code: BASE gives 1, DDTC 4, DISC 2 when any accumulated flow
     * has limitFlag true and 3 otherwise, every other type 3. Example: DISC with flags false then
     * true posts 2. A null bean posts nothing.
     */
    private fun checkGoodsInfo(bean: UsingGoodsBean?) {
        bean?.let {
            when (it.goodsType) {
                "BASE" -> {
                    goodsState.postValue(1)
                }
                "DISC" -> {
                    var limitFlag = false
                    it.accumulatedFlowList?.forEach { accumulatedFlow ->
                        if (accumulatedFlow.limitFlag == true) {
                            limitFlag = true
                            return@forEach
                        }
                    }
                    if (limitFlag) {
                        goodsState.postValue(2)
                    } else {
                        goodsState.postValue(3)
                    }
                }
                "DDTC" -> {
                    goodsState.postValue(4)
                }
                else -> {
                    goodsState.postValue(3)
                }
            }
        }

    }

    /**
     * In U5 local mode SIM info is read over HTTP and the transformed result, or null on failure,
     * is posted; otherwise SimManagerRepository.getSimInfo is fired without a callback here.
     */
    private fun querySimInfo() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            SimManagerRepository.getSimInfoByHttp({
                simInfoRsp.postValue(DeviceTransform.transformSimInfo(it))
            }, {
                simInfoRsp.postValue(null)
            })
        } else {
            SimManagerRepository.getSimInfo()
        }
    }

    /**
     * Closes the two object repositories used for home and SIM queries when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        DeviceDetailRepository.close()
        SimManagerRepository.close()
    }

    /**
     * Runs on the IO dispatcher. Marks the current device as the mall selection when no mall
     * device exists or the mall device has a different IMEI; when the IMEIs already match nothing
     * is written.
     */
    fun updateMallDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            val curDevice = deviceRepository.queryCurrentDevice()
            curDevice?.let {
                val mallDevice = deviceRepository.queryCurrentMallDevice()
                ULog.d("updateMallDevice curDevice = $curDevice, mallDevice =$mallDevice")
                if (mallDevice == null || curDevice.imei != mallDevice.imei) {
                    it.mallSelect = true
                    deviceRepository.updateDevice(curDevice)
                }
            }
        }
    }

    fun openVpn(zoneCode: String) {
        OldLocalSocketSender.openVPN(zoneCode)
    }

    fun closeVpn() {
        OldLocalSocketSender.closeVPN()
    }

    /**
     * The default is the same gateway string the polling loop compares with; the FAQ result is
     * posted as a string, a null result is skipped and no error callback is passed.
     */
    fun queryDeviceImei(gateway: String = "192.168.43.1") {
        ClientManager.getDeviceClient().queryDeviceFAQ(gateway, {
            ULog.d("queryDeviceImei gateway = $gateway")
            it?.let {
                queryDeviceImei.postValue(it.toString())
            }
        }, null)
    }

    fun getMifiDeviceInfo() {
        OldLocalSocketSender.getDeviceInfo()
    }

    /*
     * 查询设备组列表
     */
    fun queryDeviceGroupList() {

        /**
         * 当前身份如果是游客 则不调用该接口
         *
         */

        if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
            return
        }
        // Fresh UserRepository and DeviceRepository instances are used here instead of the fields;
        // a missing user sends an empty user id and token. Both outcomes post refresh true, and
        // errors also go through commonProcessError.
        viewModelScope.launch {
            val user = UserRepository().user()
            DeviceRepository().queryDeviceGroupList(
                user?.userId ?: "",
                true,
                user?.accessToken ?: "",
                true,
                {
                    refresh.postValue(true)
                },
                {
                    refresh.postValue(true)
                    commonProcessError(it)
                })
        }
    }

    /**
     * 查询offerConfList
     */
    fun queryUserOfferList(imei: String) {

        /**
         * 当前身份如果是游客 则不调用该接口
         */
        if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
            return
        }

        viewModelScope.launch {
            // Fully qualified because the plain name would resolve to this member function and
            // call it again; this reaches the package-level queryUserOfferList instead.
            com.ixvonia.ui.personal.device.base.detail.queryUserOfferList(imei)
        }
    }

    /**
     * Nothing is returned here; getBanner exposes the repository's device banner LiveData that
     * this query feeds.
     */
    fun refreshBanner() {
        bannerRepository.queryBanner(
            "banner_device_detail", null, false,
            "banner_device_detail", null, null
        )
    }

    /**
     * Loading is shown at once; the elvis branch dismisses it when no user is stored, and
     * otherwise one of the callbacks does. accessToken must be non-null, since !! throws
     * otherwise.
     */
    fun checkUnBind(imei: String) {
        showLoading()
        viewModelScope.launch {
            val user = userRepository.user()
            user?.let {
                deviceRepository.checkDeviceUnbinding(
                    user.userId,
                    imei,
                    user.accessToken!!,
                    false,
                    {
                        dismissLoading()
                        if (it is GoodsCheckUnbinding) {
                            ULog.d("checkUnBind disconnectSocket")
                            // The local BLE channel is disconnected before the unbinding check
                            // result is handed to the view.
                            SocketClientWrap.disconnectSocket("BLE_CHANNEL_LOCAL")
                            unbindCheckLiveData.postValue(it)
                        }
                    },
                    {
                        dismissLoading()
                        commonProcessError(it)
                    })
            } ?: dismissLoading()
        }
    }

    fun getBanner(): LiveData<List<BannerBean>?> {
        return bannerRepository.createDeviceBannerLiveData() as LiveData<List<BannerBean>?>
    }

    /*
     * 解绑签约自动续费
     */
    fun unbindPayAgreement(payIds: Array<String>) {
        // accessToken must be non-null, since !! throws otherwise; on success unbindPayLiveData
        // receives true.
        showLoading()
        viewModelScope.launch {
            val user = userRepository.user()
            user?.let {
                userRepository.unbindAgreement(
                    it.userId,
                    payIds,
                    null,
                    it.accessToken!!,
                    true,
                    {
                        dismissLoading()
                        unbindPayLiveData.postValue(true)
                    },
                    {
                        dismissLoading()
                        commonProcessError(it)
                    })
            }
        }
    }

    /**
     * After the group is deleted, isUnbind is set and the group list reloaded; that reload posts
     * refresh, which is how the view learns the outcome.
     */
    fun unbind(imei: String) {
        showLoading()
        viewModelScope.launch {
            val user = userRepository.user()
            user?.let {
                deviceRepository.deleteGroup(
                    user.userId,
                    imei,
                    user.accessToken!!,
                    {
                        dismissLoading()
                        isUnbind = true
                        queryDeviceGroupList()
                    },
                    {
                        dismissLoading()
                        commonProcessError(it)
                    })
            }
        }
    }

    /*
     * 获取急救网络剩余使用时长
     */
    fun getEmergencyNetLimitTime(): String {
        // Uses the remainder of the goods stored by the latest queryUsingGoods; before any query
        // it passes null to the converter.
        return GoodsUtil.convertEmergencyNetLimitTime(mUsingGoodsBean?.remainder)
    }

    fun connectedDeviceInfo() {
        OldLocalSocketSender.getConnectedDeviceInfo()
    }

    /**
     * Requests every terminal-type parameter this class reads in one call. The VPN check runs
     * after success and failure alike, so on failure it works from whatever the database already
     * holds.
     */
    fun queryParameterInfo() {
        val paramNames = listOf(
            "VPN_TERMINAL_TYPE",
            "VPN_ORG",
            "EMERGENCY_TERMINALTYPE_LIST",
            "POSITION_LOCATION_TERMINAL_TYPE_LIST",
            "MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST",
            "MIFI_BATTERY_TERMINAL_TYPE_LIST",
            "MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST",
            "MIFI_AI_HYPERLINK_TERMINAL_TYPE_LIST",
            "MIFI_NTN_TERMINAL_TYPE_LIST",
            "MIFI_MEETING_NOTES_TERMINAL_TYPE_LIST",
            "MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST",
            "MIFI_DEVICE_MANAGER_TERMINAL_TYPE_LIST",
            "MIFI_POWER_OFF_TERMINAL_TYPE_LIST",
            "MIFI_RESTART_TERMINAL_TYPE_LIST",
            "MIFI_AI_HYPERLINK_VIEW_TERMINAL_TYPE_LIST",
            "MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST",
            "MIFI_PAGE_TERMINAL_TYPE_LIST",
            "MIFI_RESTORE_DEVICE_TERMINAL_TYPE_LIST",
            "MIFI_SIGNAL_TERMINAL_TYPE_LIST"
        )
        queryParaInfoRepository.queryParameterInfoList(paramNames,
            {
                checkSupportVpn()
            },
            {
                checkSupportVpn()
            })
    }

    /**
     * VPN needs both conditions: the user's org code listed in VPN_ORG and the device type listed
     * in VPN_TERMINAL_TYPE, both split on commas, unlike the pipe-separated lists elsewhere.
     * Example: VPN_ORG "A,B" with org "B" and a listed type queries sales; org "C" posts null.
     */
    private fun checkSupportVpn() {
        viewModelScope.launch(Dispatchers.IO) {
            //VPN支持机型
            val supportVpnTerminalList =
                queryParaInfoRepository.queryVPNDeviceTypeLiveData("VPN_TERMINAL_TYPE")?.paramValue?.split(
                    ","
                )
            //VPN支持的Org列表
            val supportVpnOrgList =
                queryParaInfoRepository.queryVPNORGLiveData("VPN_ORG")?.paramValue?.split(",")
            //当前用户的Org信息
            val userOrgCode = userRepository.user()?.orgCode
            //当前用户的Org是否支持VPN
            val isSupportVpnUser = supportVpnOrgList?.contains(userOrgCode)
            val isSupportVpnType = supportVpnTerminalList?.contains(deviceBean?.type) ?: false
            ULog.d("supportVpnTerminalTypeList：$supportVpnTerminalList supportVpnOrgList：$supportVpnOrgList userOrgCode:$userOrgCode deviceType:${deviceBean?.type}")
            if (isSupportVpnUser == true && isSupportVpnType) {
                queryUserSales(deviceBean?.imei)
            } else {
                vpnUserSalesLiveData?.postValue(null)
            }
        }
    }

    //查询当前设备是否有订购VPN流量
    private fun queryUserSales(imei: String?) {
        // Both callbacks start observing the local VPN sales data, so stored records are still
        // observed when the refresh fails.
        userSalesVPNRepository.queryUserSales(
            "COMM",
            "ZZCP",
            imei ?: "",
            arrayOf("VALID"),
            {
                observerVpnSales()
            },
            {
                observerVpnSales()
            }
        )
    }

    //监听Vpn订购流量的变化
    private fun observerVpnSales() {
        // Does nothing without a deviceBean imei or a repository LiveData; otherwise
        // observeVpnSales runs on the IO dispatcher.
        deviceBean?.imei?.let { imei ->
            userSalesVPNRepository.userVpnLiveData(imei)?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    observeVpnSales(it)
                }
            }
        }
    }

    /**
     * Reads only the first stored bean for the parameter and splits its value on pipes. Example:
     * value "T1|T2" with type "T2" returns true; an empty type, no stored row or a null value
     * returns false.
     */
    suspend fun isRestartFromDb(): Boolean {
        val appVersionList = listOf("MIFI_RESTART_TERMINAL_TYPE_LIST")
        val parameterInfoBeans = queryParaInfoRepository.queryParameterInfoListDb(appVersionList)
        if (!parameterInfoBeans.isNullOrEmpty()) {
            val paramValue = parameterInfoBeans[0]?.paramValue?.split("|")
            return if (!deviceBean?.type.isNullOrEmpty() && paramValue != null) {
                paramValue.contains(deviceBean?.type ?: "")
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Same lookup as isRestartFromDb, against the power-off terminal list.
     */
    suspend fun isPowerOffFromDb(): Boolean {
        val list = listOf("MIFI_POWER_OFF_TERMINAL_TYPE_LIST")
        val parameterInfoBeans = queryParaInfoRepository.queryParameterInfoListDb(list)
        if (!parameterInfoBeans.isNullOrEmpty()) {
            val paramValue = parameterInfoBeans[0]?.paramValue?.split("|")
            return if (!deviceBean?.type.isNullOrEmpty() && paramValue != null) {
                paramValue.contains(deviceBean?.type ?: "")
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Same lookup as isRestartFromDb, against the traffic-protection terminal list.
     */
    suspend fun isTrafficProtectionFromDb(): Boolean {
        val list = listOf("MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST")
        val parameterInfoBeans = queryParaInfoRepository.queryParameterInfoListDb(list)
        if (!parameterInfoBeans.isNullOrEmpty()) {
            val paramValue = parameterInfoBeans[0]?.paramValue?.split("|")
            return if (!deviceBean?.type.isNullOrEmpty() && paramValue != null) {
                paramValue.contains(deviceBean?.type ?: "")
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Same lookup as isRestartFromDb, against the restore-device terminal list.
     */
    suspend fun isRestoreDeviceFromDb(): Boolean {
        val list = listOf("MIFI_RESTORE_DEVICE_TERMINAL_TYPE_LIST")
        val parameterInfoBeans = queryParaInfoRepository.queryParameterInfoListDb(list)
        if (!parameterInfoBeans.isNullOrEmpty()) {
            val paramValue = parameterInfoBeans[0]?.paramValue?.split("|")
            return if (!deviceBean?.type.isNullOrEmpty() && paramValue != null) {
                paramValue.contains(deviceBean?.type ?: "")
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Public accessors for the internal LiveData; the socket collectors post through these
     * getters.
     */
    fun getHomeInfoRsp(): MutableLiveData<GetHomeInfoRsp?> {
        return homeInfoRsp
    }

    fun getMG2ConnectedDeviceInfoRsp(): MutableLiveData<G2ConnectedDeviceInfoRsp?> {
        return mG2ConnectedDeviceInfoRsp
    }

    fun getSimInfoRsp(): MutableLiveData<SimInfoRsp?> {
        return simInfoRsp
    }

    fun getQueryDeviceImei(): MediatorLiveData<String?> {
        return queryDeviceImei
    }

    fun getMVPNStatusUpdate(): MutableLiveData<VPNStatusRsp?> {
        return mVPNStatusUpdate
    }

    fun getMG2DeviceInfo(): MutableLiveData<G2DeviceInfoRsp?> {
        return mG2DeviceInfo
    }

    fun getVpnUserSalesLiveData(): MediatorLiveData<List<UserVPNBean>?> {
        return vpnUserSalesLiveData
    }

    /**
     * Replaces the mediator; observers have to be attached to the new instance to see later posts.
     */
    fun setVpnUserSalesLiveData(vpnUserSalesLiveData: MediatorLiveData<List<UserVPNBean>?>) {
        this.vpnUserSalesLiveData = vpnUserSalesLiveData
    }

    /**
     * Must run on the main thread, since LiveData's observeForever throws elsewhere. The counter
     * is reset and one shared observer is attached to all four LiveData before the posts, so each
     * delivery increments the same count; postValue delivers on the main thread later.
     */
    fun updateInfo(
        servicePkgs: List<ServicePackage>?,
        smsPkgs: List<SmsInstVo>?,
        dataPkgs: MyPacketData?,
        globalInfo: RoamingCountryBean?
    ) {

        updateCount = 0

        val observer = Observer<Any?> {
            updateCount++
            checkAllUpdated()
        }
        updateObserver = observer

        /**
         * 监听每个数据的的发送
         */
        servicePackagesLiveData.observeForever(observer)
        smsInfoPackagesLiveData.observeForever(observer)
        myPacketDataLiveData.observeForever(observer)
        globalInfoLiveData.observeForever(observer)
        smsInfoPackagesLiveData.postValue(smsPkgs)
        servicePackagesLiveData.postValue(servicePkgs)
        myPacketDataLiveData.postValue(dataPkgs)
        globalInfoLiveData.postValue(globalInfo)
    }

    /**
     * At 4 counted deliveries loading is dismissed and the observer is detached from all four
     * LiveData, so later posts are no longer counted.
     */
    private fun checkAllUpdated() {
        if (updateCount >= 4) {
            // 移除观察者
            dismissLoading()
            updateObserver?.let { observer ->
                smsInfoPackagesLiveData.removeObserver(observer)
                servicePackagesLiveData.removeObserver(observer)
                myPacketDataLiveData.removeObserver(observer)
                globalInfoLiveData.removeObserver(observer)
            }
            updateObserver = null
        }
    }

    /**
     * Without a deviceBean, posts null categories and publishes error data through updateInfo, so
     * checkAllUpdated still ends the loading state. Otherwise fetches category tags for the device
     * type; success passes them to the overload taking the list, failure posts the same error
     * state and runs commonProcessError.
     */
    fun updateServicePackage() {

        if (getDeviceBean() == null) {
            categoriesLiveData.postValue(null)
            updateInfo(null, null, postErrorData(null), null)
            return
        }

        showLoading()
        viewModelScope.launch {
            val user = userRepository.user()
            user?.let {
                servicePackageRepository.queryOfferTagByType(
                    user.accessToken ?: "",
                    user.userId,
                    getDeviceBean()?.type ?: "",
                    {
                        categoriesLiveData.postValue(it)
                        viewModelScope.launch {
                            updateServicePackage(it)
                        }
                    }, {
                        dismissLoading()
                        categoriesLiveData.postValue(null)
                        updateInfo(null, null, postErrorData(null), null)
                        commonProcessError(it)
                    })
            }
        }
    }

    /**
     * Suspends until a callback object resumes it. Null or empty categories dismiss loading and
     * return null; the SMS tag map here is only checked for emptiness. Example: categories whose
     * tagTypes are all SERVICE return null without a network call.
     */
    suspend fun queryUserSmsList(categories: List<ServiceCategory>?): List<SmsInstVo>? {
        return suspendCancellableCoroutine { continuation ->
            if (categories.isNullOrEmpty()) {
                dismissLoading()
                if (continuation.isActive) continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val tagCodes = LinkedHashMap<String, String>().apply {
                categories.forEach {
                    if (it.tagType.contains("SMS")) {
                        this[it.tagKey] = ""
                    }
                }
            }

            if (tagCodes.isEmpty()) {
                if (continuation.isActive) continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            viewModelScope.launch {
                val user = userRepository.user()
                user?.let {
                    // Filters on the satellite-services attribute codes from ServerConstants;
                    // SmsListSuccessCallback and SmsListErrorCallback resume the continuation.
                    smsPackageRepository.queryUserSmsList(
                        user.accessToken ?: "",
                        user.userId,
                        getDeviceBean()?.imei ?: "",
                        "SMSTC",
                        "VALID",
                        null,
                        ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_SATELLITE_SERVICES.toList(),
                        null,
                        SmsListSuccessCallback(continuation),
                        SmsListErrorCallback(continuation, this@BaseDeviceDetailViewModel)
                    )
                }
            }
        }
    }

    /**
     * Same gate as queryUserSmsList with SERVICE tags, but here the map is sent: a category whose
     * tagType contains SERVICE and tagKey is k becomes the entry k to an empty string. Duplicate
     * tagKeys collapse into one entry, kept in first-seen order.
     */
    suspend fun queryUserServiceExtendList(categories: List<ServiceCategory>?): List<ServicePackage>? {
        return suspendCancellableCoroutine<List<ServicePackage>?> { continuation ->
            if (categories.isNullOrEmpty()) {
                dismissLoading()
                if (continuation.isActive) continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val tagCodes = LinkedHashMap<String, String?>().apply {
                categories?.forEach {
                    if (it.tagType.contains("SERVICE")) {
                        this[it.tagKey] = ""
                    }
                }
            }

            if (tagCodes.isEmpty()) {
                if (continuation.isActive) continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            viewModelScope.launch {
                val user = userRepository.user()
                user?.let {
                    servicePackageRepository.queryUserServiceExtendList(
                        user.accessToken ?: "",
                        user.userId,
                        getDeviceBean()?.imei ?: "",
                        null, null, null, null, null,
                        getDeviceBean()?.type,
                        tagCodes,
                        ServiceExtendListSuccessCallback(continuation),
                        ServiceExtendListErrorCallback(
                            continuation,
                            this@BaseDeviceDetailViewModel
                        )
                    )
                }
            }
        }
    }

    /**
     * Captures the device IMEI before launching; resuming the continuation is left to
     * queryGoodsDetailInternal.
     */
    suspend fun queryGoodsDetail(categories: List<ServiceCategory>?): MyPacketData? {
        return suspendCancellableCoroutine<MyPacketData?> { continuation ->
            var imei = getDeviceBean()?.imei
            viewModelScope.launch {
                queryGoodsDetailInternal(imei, categories, continuation)
            }
        }
    }

    /**
     * Looks up offers for one goods code mapped to "1" and passes the first result's goodsCode to
     * code, or an empty string on an empty result or an error. code runs before loading is
     * dismissed.
     */
    fun queryOfferList(
        good: String,
        code: (code: String) -> Unit
    ) {
        showLoading()
        val goodsCodes = mutableMapOf(good to "1")
        salesRepository.queryOfferList(
            null,
            null,
            null,
            null,
            null,
            null,
            500,
            null,
            1,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            goodsCodes,
            null,
            null,
            null,
            null,
            null,
            null,
            {
                if (!it.isNullOrEmpty()) {
                    code(it[0].goodsCode ?: "")
                } else {
                    code("")
                }
                dismissLoading()
            },
            {
                code("")
                commonProcessError(it)
                dismissLoading()
            }
        )
    }

    /**
     * Builds a two-item list: one item typed by the cause, then one with itemType 256. Example: a
     * ConnectException cause gives types 253 then 256, a ServiceException 254 then 256, a null
     * throwable or any other cause 255 then 256. usingGoods is left null.
     */
    fun postErrorData(it: ResponseThrowable?): MyPacketData {
        val dataList = mutableListOf<GoodsData>()
        when (it?.cause) {
            is ServiceException -> {
                //服务器报错
                GoodsData(
                    itemType = 254,
                    createTime = System.currentTimeMillis()
                )
            }
            is ConnectException -> {
                //网络错误
                GoodsData(
                    itemType = 253,
                    createTime = System.currentTimeMillis()
                )
            }
            else -> {
                //未知错误
                GoodsData(
                    itemType = 255,
                    createTime = System.currentTimeMillis()
                )
            }
        }.let {
            dataList.add(it)
        }
        if (dataList.isNotEmpty()) {
            dataList.add(
                GoodsData(
                    itemType = 256,
                    createTime = System.currentTimeMillis()
                )
            )
        }
        return MyPacketData().apply {
            usingGoods = null
            userGoodsList = dataList
        }
    }

    /**
     * Splits paramValue on pipes and checks for the exact device type. Example: "A|B" with "B" is
     * true, with "b" or a null type false.
     */
    fun isDeviceSupport(
        parameterInfoBean: ParameterInfoBean?,
        deviceType: String?
    ): Boolean {
        return parameterInfoBean?.paramValue?.split("|")
            .let { supportTerminalTypeList ->
                !deviceType.isNullOrEmpty() && supportTerminalTypeList?.contains(deviceType) == true
            }
    }

    /**
     * Works synchronously inside suspendCancellableCoroutine and resumes with the same data
     * object, changed in place.
     */
    suspend fun processMyPacketData(data: MyPacketData): MyPacketData? {
        return suspendCancellableCoroutine { continuation ->
            ULog.d("processMyPacketData userGoodsList = ${data.userGoodsList?.size} ")
            var firstType: String? = null
            data.userGoodsList?.let { list ->
                list.forEach {
                    //当前正在使用的套餐
                    if (it.status == "VALID" || it.status == "IN_USING" || it.status == "NOT_ACTIVATED") {
                        if (it.goodsCode == data.usingGoods?.goodsCode && it.createTime == data.usingGoods?.createTime) {
                            firstType = data.usingGoods?.goodsType
                            it.realUsing = true
                        }
                    }
                    // itemType rule: any status outside the three active ones gets 259, active
                    // DISC items 257, every other active item 258.
                    if (it.status != "VALID" && it.status != "IN_USING" && it.status != "NOT_ACTIVATED") {
                        //过滤掉无效状态的
                        it.itemType = 259
                    } else if (it.goodsType == "DISC") {
                        it.itemType = 257
                    } else {
                        it.itemType = 258
                    }
                }
            }
            ULog.i("firstType = $firstType")
            data.userGoodsList?.let {
                // Sorting with the comparator keyed by firstType happens before items typed 259
                // are removed. The cast needs the list to be mutable at runtime.
                Collections.sort(it, PacketSelectionComparator(firstType))
                removeOut24HoursGoods(it as MutableList<GoodsData>)
            }
            if (continuation.isActive) continuation.resume(data)
        }
    }

    /**
     * Returns false for a BLACK mccFlag, a DSDS terminal type in any letter case, or one of the
     * five listed statuses; true for everything else.
     */
    fun filter(goods: GoodsData): Boolean = when {
        goods.mccFlag == "BLACK" -> {
            false
        }
        //DSDS模式 去掉
        goods.terminalType.equals("DSDS", true) -> {
            false
        }
        goods.status == "USE_END"
                || goods.status == "EXPIRE"
                || goods.status == "TRANSFER"
                || goods.status == "UNSUBSCRIBE"
                || goods.status == "INVALID" -> {
            false
        }
        else -> true
    }

    /**
     * Removes every item whose itemType is 259, using the iterator's remove so entries can be
     * deleted mid-pass without ConcurrentModificationException.
     */
    private fun removeOut24HoursGoods(dataList: MutableList<GoodsData>) {
        val calendar = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.HOUR, -24)
        }

        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.itemType == 259) {
                iterator.remove()
            }
        }
    }

    /**
     * Resuming the continuation is delegated to resumeRoamingCountry, launched in viewModelScope.
     */
    suspend fun getCountry(): RoamingCountryBean? {
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                resumeRoamingCountry(continuation)
            }
        }
    }

    override fun start() {
    }

    /**
     * Two mediators wrap database LiveData for terminal lists that also set the polling flags.
     * MediatorLiveData only listens to its sources while it has an active observer, so the flags
     * and values update only while these mediators are observed.
     */
    init {
        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_AI_HYPERLINK_VIEW_TERMINAL_TYPE_LIST")
            .apply {
                mSupportAIHyperlinkViewDevicesLiveData.addSource(this) {
                    val supportDevice =
                        it?.paramValue?.split("|")
                            .let { list ->
                                !deviceBean?.type.isNullOrEmpty() && list?.contains(deviceBean?.type) == true
                            }
                    isSupportAIHyperlink = supportDevice
                    mSupportAIHyperlinkViewDevicesLiveData.postValue(it)
                }
            }

        queryParaInfoRepository.queryParameterInfoLiveDataDb("MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST")
            .apply {
                mSupportConnectedDevicesLiveData.addSource(this) {
                    val supportDevice =
                        it?.paramValue?.split("|")
                            .let { list ->
                                !deviceBean?.type.isNullOrEmpty() && list?.contains(deviceBean?.type) == true
                            }
                    // Same pattern for the connected-device list; this flag gates
                    // connectedDeviceInfo calls in startPeriodQuery.
                    isSupportConnectedDevices = supportDevice
                    mSupportConnectedDevicesLiveData.postValue(it)
                }
            }
    }

    /**
     * Declared after init; Kotlin runs initializers in declaration order, so this false is
     * assigned after the sources are added and before any source value can arrive.
     */
    private var isSupportAIHyperlink = false

    private var isSupportConnectedDevices = false

}
