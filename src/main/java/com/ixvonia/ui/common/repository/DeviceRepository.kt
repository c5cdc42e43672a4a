/*
 * Gives UI code one place to read and change the locally stored device list and MiFi info through
 * the UiDataBase DAOs, and to call the device, BSS and mid services through ClientManager. DAO
 * reads come back either directly or as LiveData, and a few of those LiveData are cached in fields
 * and reused on later calls. Most network methods add the client object they get back to
 * netClients and pass the outcome to the caller's success and error lambdas, usually after running
 * the raw result through payloadOf. Some handlers write to Room before calling back:
 * queryDeviceGroupList replaces the stored device table with the server list plus a synthetic
 * "all" entry, and queryDeviceBindingInfo chains into queryOnlineTerminal before it stores a
 * MifiInfoBean. Callbacks fired inside GlobalScope or Dispatchers.IO coroutines run on a
 * background thread, so callers that touch views must switch threads themselves.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.ixvonia.log.ULog
import com.ixvonia.sdk.DeviceService
import com.ixvonia.sdk.base.BaseTrackDataResponse
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.sdk.client.bss.entity.OnLineTerminalEntity
import com.ixvonia.sdk.client.device.entity.DeviceToken
import com.ixvonia.sdk.client.device.entity.RemainderTimeResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalActivationVo
import com.ixvonia.sdk.client.device.entity.TerminalGroupVO
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalPositionBean
import com.ixvonia.sdk.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.client.mid.entity.OrgCodeEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.device.DeviceLocation
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.view.device_card.bean.DeviceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * The cached LiveData fields below belong to each instance, so every new DeviceRepository() builds
 * its own DAO queries on first use.
 */
class DeviceRepository : BaseRepository() {

    /**
     * Filled lazily by deviceListLiveData() and reused afterwards. Because it is a public var,
     * setting it back to null makes the next call build a fresh query.
     */
    var devicesLiveData: LiveData<MutableList<DeviceBean>>? = null
    /**
     * Cached single-device query, valid only for the imei held in deviceLiveDataImei.
     * deviceLiveData(imei) manages both fields together.
     */
    var deviceLiveData: LiveData<DeviceBean>? = null
    /**
     * Filled lazily by mifiLiveData() and reused on later calls.
     */
    var mifiLiveData: LiveData<MifiInfoBean>? = null

    /**
     * Builds the DAO LiveData on the first call only. Later calls return the same object, so all
     * observers share one query.
     */
    fun mifiLiveData(): LiveData<MifiInfoBean>? {
        if (mifiLiveData == null) {
            mifiLiveData = UiDataBase.getInstance().mifiInfoDao().queryLiveData()
        }
        return mifiLiveData
    }

    /** Every reply and error of the device's local socket (DeviceService), as it arrives. */
    fun getRemoteMsgLiveData(): MutableLiveData<Any> = DeviceService.getRemoteMsgController()

    /**
     * Property view of the same controller. The JvmName is needed because the default getter name
     * would clash on the JVM with the getRemoteMsgLiveData() function above.
     */
    val remoteMsgLiveData: MutableLiveData<Any>
        @JvmName("remoteMsgLiveDataValue") get() = getRemoteMsgLiveData()

    /**
     * Not a suspend function: the DAO read runs on whatever thread the caller uses.
     */
    fun queryMifiInfo(): MifiInfoBean? {
        return UiDataBase.getInstance().mifiInfoDao().query()
    }

    /**
     * Lazy cache: the first call stores the DAO LiveData in devicesLiveData, and every later call
     * returns that same instance.
     */
    fun deviceListLiveData(): LiveData<MutableList<DeviceBean>>? {
        if (devicesLiveData == null) {
            devicesLiveData = UiDataBase.getInstance().deviceDao().queryDeviceListLiveData()
        }
        return devicesLiveData
    }

    /**
     * Unlike deviceListLiveData, this is not cached, so each call creates a new DAO LiveData.
     */
    fun queryAllDeviceListLiveData(): LiveData<MutableList<DeviceBean>> {
        return UiDataBase.getInstance().deviceDao().queryAllDeviceListLiveData()
    }

    /**
     * Maps the cached list and drops the "all" placeholder only when it is the first element. The
     * list emitted by the DAO is changed in place and then returned. Example: [all, A, B] becomes
     * [A, B], while [A, all] passes through unchanged. Returns null only if deviceListLiveData()
     * does.
     */
    fun getValidDeviceData(): LiveData<MutableList<DeviceBean>>? {
         return deviceListLiveData()?.map {
            val iterator = it.iterator()
            if (iterator.hasNext()) {
                val next = iterator.next()
                if (next.imei == "all") {
                    iterator.remove()
                }
            }
            return@map it
        }
    }

    /**
     * Same first-element "all" filtering as getValidDeviceData, but over the uncached
     * queryAllDeviceListLiveData, so every call maps a new source.
     */
    fun getValidDeviceListData(): LiveData<MutableList<DeviceBean>> {
        return queryAllDeviceListLiveData().map {
            val iterator = it.iterator()
            if (iterator.hasNext()) {
                val next = iterator.next()
                if (next.imei == "all") {
                    iterator.remove()
                }
            }
            return@map it
        }
    }

    /**
     * Suspend wrappers over single DAO writes. Which rows are changed is decided by the DAO
     * queries, not here.
     */
    suspend fun updateDevice(deviceBean: DeviceBean?) {
        UiDataBase.getInstance().deviceDao().updateSelect(deviceBean)
    }

    suspend fun updateSelectByImei(imei: String?) {
        UiDataBase.getInstance().deviceDao().updateSelectByImei(imei)
    }

    suspend fun updateCurDevicePowerSaveSwitch(open: Boolean) {
        UiDataBase.getInstance().deviceDao().updateCurDevicePowerSaveSwitch(open)
    }

    suspend fun updateCurDeviceLocation(location: DeviceLocation?) {
        UiDataBase.getInstance().deviceDao().updateCurDeviceLocation(location)
    }



    suspend fun updateCurDeviceMap(curMap: Int) {
        UiDataBase.getInstance().deviceDao().updateCurDeviceMap(curMap)
    }

    /**
     * The imei that the current deviceLiveData was built for. A null value means nothing has been
     * built yet.
     */
    private var deviceLiveDataImei: String? = null

    /**
     * Observers of a previously returned LiveData keep receiving the old imei's row; only callers
     * after the switch get the new query.
     */
    fun deviceLiveData(imei: String): LiveData<DeviceBean>? {
        // The LiveData is cached for the imei it was built with. A call with another imei
        // replaces it with a new query for that imei.
        if (deviceLiveData == null || deviceLiveDataImei != imei) {
            deviceLiveData = UiDataBase.getInstance().deviceDao().queryLiveData(imei)
            deviceLiveDataImei = imei
        }
        return deviceLiveData
    }

    fun queryLocalDevice(): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryLocalDevice()
    }

    suspend fun queryLocalDeviceByNonType(type: String?): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryLocalDeviceByNonType(type)
    }

    /**
     * A null or empty list falls back to the unfiltered queryLocalDevice(), so no type is excluded
     * in that case.
     */
    suspend fun queryLocalDeviceByNonTypeList(typeList: List<String>?): DeviceBean? {
        return if (typeList.isNullOrEmpty()) {
            UiDataBase.getInstance().deviceDao().queryLocalDevice()
        } else {
            UiDataBase.getInstance().deviceDao().queryLocalDeviceByNonTypeList(typeList)
        }
    }

    suspend fun queryLocalDeviceByTypeNonImei(type: String?, imei: String?): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryLocalDeviceByTypeNonImei(type, imei)
    }

    /**
     * Unlike queryLocalDeviceByNonTypeList, there is no empty-list fallback here. The list, even a
     * null one, is handed to the DAO as given.
     */
    suspend fun queryLocalDeviceByTypeListNonImei(type: List<String>?, imei: String?): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryLocalDeviceByTypeListNonImei(type, imei)
    }

    fun queryDeviceCount(): Int {
        return UiDataBase.getInstance().deviceDao().queryDeviceCount()
    }

    fun queryFirstDevice(): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().query()
    }

    fun queryCurrentDevice(): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryCurrentDevice()
    }

    fun queryCurrentMallDevice(): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryCurrentMallDevice()
    }

    suspend fun queryCurrentMallDeviceAsync(): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryCurrentMallDeviceAsync()
    }

    suspend fun queryCurrentDeviceAsync(): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryCurrentDeviceAsync()
    }

    fun queryCurrentDeviceLiveData(): LiveData<DeviceBean> {
        return UiDataBase.getInstance().deviceDao().queryCurrentDeviceLiveData()
    }

    fun queryFirstDeviceLive(): LiveData<DeviceBean> {
        return UiDataBase.getInstance().deviceDao().queryDeviceLive()
    }

    fun queryDeviceLiveByType(type: String): LiveData<MutableList<DeviceBean>> {
        return UiDataBase.getInstance().deviceDao().queryDeviceLiveByType(type)
    }

    /**
     * For a null or empty list this returns null instead of a query, so callers must null-check
     * before observing.
     */
    fun queryDeviceLiveByTypeList(typeList: List<String>?): LiveData<MutableList<DeviceBean>>? {
        return if (typeList.isNullOrEmpty()) null else {
            UiDataBase.getInstance().deviceDao().queryDeviceLiveByTypeList(typeList)
        }
    }

    fun queryLocalDeviceList(): MutableList<DeviceBean> {
        return UiDataBase.getInstance().deviceDao().queryLocalList()
    }

    /**
     *   获取所有终端，包括共享空间和分组
     * */
    fun queryAllLocalListWithSharedGroup(): MutableList<DeviceBean> {
        return UiDataBase.getInstance().deviceDao().queryAllLocalListWithSharedGroup()
    }

    fun queryLocalDeviceInfo(imei: String): DeviceBean? {
        return UiDataBase.getInstance().deviceDao().queryLocalDeviceWithImei(imei)
    }

    fun queryDeviceByType(type: String): MutableList<DeviceBean> {
        return UiDataBase.getInstance().deviceDao().queryDeviceByType(type)
    }

    /**
     * Same null result for a null or empty list as queryDeviceLiveByTypeList, instead of an empty
     * list.
     */
    fun queryDeviceByTypeList(typeList: List<String>?): MutableList<DeviceBean>? {
        return if (typeList.isNullOrEmpty()) null else {
            UiDataBase.getInstance().deviceDao().queryDeviceByTypeList(typeList)
        }
    }

    fun deleteByImei(imei: String) {
        UiDataBase.getInstance().deviceDao().deleteByImei(imei)
    }

    /**
     * 查询设备绑定信息
     */
    fun queryDeviceBindingInfo(
        loginCustomerId: String,
        customerName: String,
        accessToken: String,
        writeToRoom: Boolean,
        success: ((MifiInfoBean?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Flow: query the binding, then, if the payload is a TerminalActivationVo, query online
        // status with the same customer id and token. A MifiInfoBean built from both is written to
        // mifiInfoDao, and only then is success called. Every outcome reaches the caller from a
        // GlobalScope coroutine, except the error(it) branch.
        netClients.add(
            ClientManager.getDeviceClient().queryDeviceBindingInfo(
                loginCustomerId, customerName, accessToken,
                responseWithParams = false,
                {
                    // Shadows the raw response with what payloadOf returns, so the type checks
                    // below test that value.
                    val it = payloadOf(it)
                    GlobalScope.launch {
                        if (it is TerminalActivationVo) {
                            val bean = it
                            // The binding bean is captured here so that both the online-status
                            // success handler and its failure handler can build a MifiInfoBean
                            // from it.
                            queryOnlineTerminal(loginCustomerId, accessToken, { onLineTerminalEntity ->
                                GlobalScope.launch {
                                    // Combines the activation fields with iso2, mcc, mnc and
                                    // online from the online entity. Each of those four is null
                                    // when the entity itself is null.
                                    val infoBean = MifiInfoBean(
                                        bean.customerId!!,
                                        bean.customerName,
                                        bean.imei,
                                        bean.status,
                                        bean.createTime,
                                        bean.isIsLocked,
                                        bean.terminalType,
                                        onLineTerminalEntity?.iso2,
                                        onLineTerminalEntity?.mcc,
                                        onLineTerminalEntity?.mnc,
                                        onLineTerminalEntity?.online
                                    )
                                    // The row is stored before success is invoked, so observers of
                                    // mifiLiveData may see the new data before the callback runs.
                                    UiDataBase.getInstance().mifiInfoDao()
                                        .update(infoBean)
                                    success?.invoke(infoBean)
                                }
                            }, {
                                // If the online-status request fails, the binding is still stored
                                // and reported as success, with the four online fields set to
                                // null. The online-status error is not passed on.
                                GlobalScope.launch {
                                    val infoBean = MifiInfoBean(
                                        bean.customerId!!,
                                        bean.customerName,
                                        bean.imei,
                                        bean.status,
                                        bean.createTime,
                                        bean.isIsLocked,
                                        bean.terminalType,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                    UiDataBase.getInstance().mifiInfoDao()
                                        .update(infoBean)
                                    success?.invoke(infoBean)
                                }
                            })
                        } else {
                            // Any payload that is not a TerminalActivationVo counts as "no
                            // binding": the stored MiFi row is removed and error is called with
                            // null.
                            UiDataBase.getInstance().mifiInfoDao().delete()
                            error?.invoke(null)
                        }
                    }
                },
                {
                    // Error mapping: a ServiceException with result code "01080014" gives
                    // error(null) from a coroutine. Any other ServiceException passes the
                    // throwable through. Any other cause, or a null throwable, gives error(null).
                    if (it?.cause is ServiceException) {
                        val cause = it.cause as ServiceException
                        if (cause.resultCode == "01080014") {
                            GlobalScope.launch {
                                error?.invoke(null)
                            }
                        } else {
                            error?.invoke(it)
                        }

                    } else {
                        error?.invoke(null)
                    }

                }
            )
        )
    }

    /**
     * 绑定设备
     */
    fun bindDevice(
        loginCustomerId: String,
        operateType: String,
        imei: String,
        password: String,
        forceFlag: Boolean,
        accessToken: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Forwards the bind request. On success the caller gets the payloadOf value, and errors
        // pass through unchanged.
        netClients.add(
            ClientManager.getDeviceClient().bindDevice(
                loginCustomerId,
                operateType,
                imei,
                password,
                forceFlag,
                accessToken,
                responseWithParams = false,
                {
                    success?.invoke(payloadOf(it))
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 查询单个终端ISO2、MNC、MCC、是否在线
     */
    private fun queryOnlineTerminal(
        loginCustomerId: String?,
        accessToken: String?,
        success: ((OnLineTerminalEntity?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Null ids are sent as empty strings. A payload that is not an OnLineTerminalEntity is
        // reported as success(null), not as an error.
        netClients.add(
            ClientManager.getDeviceClient().queryOnlineTerminal(
                responseWithParams = false,
                loginCustomerId ?: "",
                accessToken ?: "",
                {
                    val it = payloadOf(it)
                    if (it is OnLineTerminalEntity) {
                        success?.invoke(it)
                    } else {
                        success?.invoke(null)
                    }
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 查询单个终端ISO2、MNC、MCC、是否在线
     */
    fun queryOnlineTerminal(
        success: ((OnLineTerminalEntity?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Looks up the stored user in a coroutine first. If there is no user, the request is never
        // sent and neither callback is invoked.
        GlobalScope.launch {
            val user = UserRepository().user()
            user?.let {
                queryOnlineTerminal(it.userId, it.accessToken ?: "", success, error)
            }
        }
    }

    /**
     * 查询终端列表
     */
    fun queryDeviceGroupList(
        loginCustomerId: String,
        onlineFlag: Boolean,
        accessToken: String,
        writeToRoom: Boolean = true,
        success: ((MutableList<DeviceBean>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Sends fixed values for the "1" argument and queryShareGroup, and null for the expiry and
        // goods flags. Compare queryDeviceGroupListAndGoodsInfo, which lets the caller pass those
        // flags.
        netClients.add(
            ClientManager.getDeviceClient().queryDeviceGroupList(
                responseWithParams = false,
                loginCustomerId,
                onlineFlag,
                "1",
                accessToken,
                null,
                null,
                queryShareGroup = "1",
                {
                    val it = payloadOf(it)
                    GlobalScope.launch {
                        // One DeviceBean is built per TerminalGroupVO element, with a null first
                        // argument; list elements of any other type are skipped.
                        val deviceList: MutableList<DeviceBean> = mutableListOf()
                        if (it is List<*>) {
                            it.forEach { item ->
                                if (item is TerminalGroupVO) {
                                    deviceList.add(
                                        DeviceBean(
                                            null,
                                            item.id,
                                            item.imei,
                                            item.nickName,
                                            item.online,
                                            item.iso2,
                                            item.mcc,
                                            item.createTime,
                                            item.type,
                                            item.realNameFlag,
                                            item.targetMarket,
                                            item.terminalType,
                                            item.displayType,
                                            sceneList = item.sceneList,
                                            shareGroupMemberFlag = item.shareGroupMemberFlag,
                                        )
                                    )
                                }
                            }
                            // A synthetic "all" entry is always appended, with createTime
                            // Long.MAX_VALUE and the localized all-devices label. This is the
                            // entry that getValidDeviceData strips. Example: a server list of two
                            // devices gives a three-element list.
                            deviceList.add(
                                DeviceBean(
                                    null,
                                    null,
                                    "all",
                                    null,
                                    null,
                                    null,
                                    null,
                                    Long.MAX_VALUE,
                                    null,
                                    null,
                                    null,
                                    null,
                                    BaseApplication.getInstance()
                                        .getString(R.string.ui_common_all_devices),
                                )
                            )
                            // With writeToRoom false the database is untouched, but the callback
                            // still receives the list including the "all" entry.
                            if(writeToRoom){
                                UiDataBase.getInstance().deviceDao()
                                    .updateAll(deviceList) // 终端列表全量刷新
                            }
                            success?.invoke(deviceList)
                        } else {
                            // An empty list is still a List, so it goes through the branch above
                            // and stores only the "all" entry. Only a payload that is not a list
                            // reaches here: the table is cleared when writeToRoom is true, and
                            // success(null) is reported instead of an error.
                            if (writeToRoom) {
                                UiDataBase.getInstance().deviceDao().deleteAll()
                            }
                            success?.invoke(null)
                        }
                    }
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * Same request as queryDeviceGroupList, but the expiry, goods and share-group flags come from
     * the caller. Devices of type "BLESIM" are dropped. The callback gets DeviceData items sorted
     * newest first, without the "all" entry, which goes to Room only.
     */
    fun queryDeviceGroupListAndGoodsInfo(
        loginCustomerId: String,
        onlineFlag: Boolean,
        accessToken: String,
        writeToRoom: Boolean = true,
        queryServiceExpiryFlag: String? = null,
        queryUsingGoodFlag: String? = null,
        queryShareGroup: String? = null,
        success: ((List<DeviceData>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().queryDeviceGroupList(
                responseWithParams = false,
                loginCustomerId,
                onlineFlag,
                "1",
                accessToken,
                queryServiceExpiryFlag,
                queryUsingGoodFlag,
                queryShareGroup,
                {
                    val it = payloadOf(it)
                    GlobalScope.launch {
                        val deviceDataList = ArrayList<DeviceData>()
                        val deviceList: MutableList<DeviceBean> = mutableListOf()
                        if (it is List<*>) {
                            it.forEach { item ->
                                if (item is TerminalGroupVO) {
                                    // A BLESIM device is left out of both the Room write and the
                                    // callback list.
                                    if (item.type != "BLESIM") {
                                        val deviceBean = DeviceBean(
                                            null,
                                            item.id,
                                            item.imei,
                                            item.nickName,
                                            item.online,
                                            item.iso2,
                                            item.mcc,
                                            item.createTime,
                                            item.type,
                                            item.realNameFlag,
                                            item.targetMarket,
                                            item.terminalType,
                                            item.displayType,
                                            sceneList = item.sceneList,
                                            shareGroupMemberFlag = item.shareGroupMemberFlag,
                                        )
                                        deviceList.add(
                                           deviceBean
                                        )
                                        // Pairs each stored bean with the expiry and goods-info
                                        // objects the server returned for that terminal.
                                        val deviceData = DeviceData(
                                            deviceBean,
                                            item.queryServiceExpiryVO,
                                            item.queryUsingGoodsInfoVO,
                                        )
                                        deviceDataList.add(deviceData)
                                    }

                                }
                            }
                            deviceList.add(
                                DeviceBean(
                                    null,
                                    null,
                                    "all",
                                    null,
                                    null,
                                    null,
                                    null,
                                    Long.MAX_VALUE,
                                    null,
                                    null,
                                    null,
                                    null,
                                    BaseApplication.getInstance()
                                        .getString(R.string.ui_common_all_devices),
                                )
                            )
                            // The write happens before sorting. Room receives the server order
                            // plus "all", while the callback gets the sorted list.
                            if(writeToRoom){
                                UiDataBase.getInstance().deviceDao()
                                    .updateAll(deviceList) // 终端列表全量刷新
                            }
                            // Sorts by createTime, largest first. Example: devices with createTime
                            // 300, 100 and 200 are delivered as 300, 200, 100.
                            val sortedList = deviceDataList.sortedByDescending { it.deviceBean.createTime }
                            success?.invoke(sortedList)
                        } else {
                            if (writeToRoom) {
                                UiDataBase.getInstance().deviceDao().deleteAll()
                            }
                            success?.invoke(null)
                        }
                    }
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }


    fun QueryVerify(
        customerId: String,
        imei: String,
        mvnoCode: String,
        accessToken: String,
        writeToRoom: Boolean = true,
        success: ((TerminalGroupVO?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The payloadOf value is handed to success as a TerminalGroupVO, and a null payload is
        // passed on as null.
        netClients.add(
            ClientManager.getDeviceClient().QueryVerify(
                customerId,
                imei,
                mvnoCode,
                accessToken,
                null,
                {
                    val it = payloadOf(it)
                    success?.invoke(it as TerminalGroupVO?)
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 查询设备位置
     */
    fun queryTerminalPosition(
        customerId: String,
        imei: String,
        accessToken: String,
        writeToRoom: Boolean = true,
        success: ((TerminalPositionBean?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Success is invoked inside a new Dispatchers.IO coroutine, so the caller's lambda runs on
        // an IO thread. Error is invoked directly on the client's callback thread.
        netClients.add(
            ClientManager.getDeviceClient().queryTerminalPosition(
                customerId,
                imei,
                accessToken,
                null,
                {
                    val it = payloadOf(it) as TerminalPositionBean?
                    CoroutineScope(Dispatchers.IO).launch {
                        success?.invoke(it)
                    }
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 新增设备
     */
    fun addGroup(
        loginCustomerId: String,
        imei: String,
        password: String,
        forceFlag: Boolean,
        accessToken: String,
        scene: String? = null,
        profitOrgCode: String? = null,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // After the group is added, a goods query for the same imei is started with no callbacks,
        // and its outcome is not reported. Success is called without waiting for that query.
        netClients.add(
            ClientManager.getDeviceClient().addGroup(
                loginCustomerId,
                imei,
                password,
                forceFlag,
                accessToken,
                responseWithParams = false,
                scene,
                profitOrgCode,
                {
                    queryGoods(imei)
                    success?.invoke(payloadOf(it))
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 查询商品信息
     */
    fun queryGoods(
        imei: String,
        success: ((GoodsEntity?) -> Unit)? = null,
        error: ((ResponseThrowable?) -> Unit)? = null
    ) {
        // Needs a stored user: registerCountry, userId and the token come from it, and the six
        // optional goods filters are sent as null. With no user, nothing is sent and no callback
        // fires.
        GlobalScope.launch {
            val user = UserRepository().user()
            user?.let {
                GoodsRepository().queryGoods(
                    it.registerCountry, it.userId, it.accessToken ?: "", imei,
                    null, null, null,
                    null, null, null, success, error
                )
            }
        }
    }

    /**
     * Returns false when no supported BLE terminal type list is configured. Otherwise it returns
     * true only when the current device's type equals one of the list entries. With no current
     * device, the type compared is null.
     */
    suspend fun isTagDevice(): Boolean {
        WebAppConfig.getSupportBleTerminalTypes() ?: return false
        val device = queryCurrentDevice()
        return WebAppConfig.getSupportBleTerminalTypes()!!.any {
            it == device?.type
        }
    }

    /**
     * 删除设备
     */
    fun deleteGroup(
        loginCustomerId: String,
        imei: String,
        accessToken: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Forwards the delete request and reports the payloadOf value on success.
        netClients.add(
            ClientManager.getDeviceClient().deleteGroup(
                loginCustomerId,
                imei,
                accessToken,
                responseWithParams = false,
                {
                    success?.invoke(payloadOf(it))
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    fun checkDeviceUnbinding(
        loginCustomerId: String,
        imei: String,
        accessToken: String,
        responseWithParams: Boolean? = false,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Goes to the BSS client, and the raw result is passed to success without payloadOf.
        // responseWithParams comes from the caller and defaults to false.
        netClients.add(
            ClientManager.getBssClient().checkDeviceUnbinding(
                responseWithParams,
                loginCustomerId,
                accessToken,
                imei,
                {
                    success?.invoke(it)
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 修改设备昵称
     */
    fun modifyGroupName(
        loginCustomerId: String,
        imei: String,
        nickName: String,
        accessToken: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Forwards the rename. Success gets the payloadOf value, and errors pass through
        // unchanged.
        netClients.add(
            ClientManager.getDeviceClient().modifyGroupName(
                loginCustomerId, imei, nickName,
                accessToken, responseWithParams = false, {
                    success?.invoke(payloadOf(it))
                }, {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 查询OrgCode
     */
    fun queryOrgCode(
        imei: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Checks the raw callback value itself, not a payloadOf value. Anything that is not an
        // OrgCodeEntity is reported as success(null).
        netClients.add(
            ClientManager.getMidClient().queryOrgCode(
                responseWithParams = false,
                imei,
                {
                    if (it is OrgCodeEntity) {
                        success?.invoke(it)
                    } else {
                        success?.invoke(null)
                    }
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 注册虚拟终端
     */
    fun creatVirtualDevice(
        mac: String,
        customerId: String,
        productKey: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Mid-client call whose raw result is passed straight to success.
        netClients.add(
            ClientManager.getMidClient().creatVirtualDevice(
                responseWithParams = false,
                mac, customerId, productKey, {
                    success?.invoke(it)
                }, {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 获取token信息
     */
    fun getToken(
        channel: String,
        clientId: String,
        responesType: String,
        success: ((DeviceToken?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getMidClient().getToken(
                responseWithParams = false,
                channel, clientId, responesType, {
                    // The token is unwrapped from BaseTrackDataResponse.data. A response of another
                    // shape, or data of another type, yields success(null) rather than an error.
                    if (it is BaseTrackDataResponse<*>) {
                        val response: BaseTrackDataResponse<*> = it
                        if (response.data is DeviceToken) {
                            success?.invoke(response.data as DeviceToken)
                        }else{
                            success?.invoke(null)
                        }
                    }else{
                        success?.invoke(null)
                    }
                }, {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 更新设备场景
     */
    fun updateScene(
        customerId: String,
        imei: String,
        sceneList: List<String>,
        accessToken: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Forwards the new scene list for the imei. Success gets the payloadOf value, and both
        // callbacks are optional.
        netClients.add(
            ClientManager.getDeviceClient().updateScene(
                customerId,
                imei,
                sceneList,
                accessToken,
                {
                    success?.invoke(payloadOf(it))
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    fun queryTerminalGroup(
    ) {
        // Fetches the TERMINAL_GROUP_DISPLAY dictionary and caches it in SPUtils under the same
        // key as JSON. A non-empty list is serialized. An empty list or any other payload
        // overwrites the key with an empty string. On error the failure is only logged and the
        // stored value stays as it was. No caller callback exists.
        netClients.add(
            ClientManager.getBssClient().queryDictionaryValueListInfo(
                null,
                "TERMINAL_GROUP_DISPLAY",
                null,
                null,
                null,
                null,
                { t ->
                    val t = payloadOf(t)
                    if (t is List<*> && t.isNotEmpty()) {
                        ULog.d("queryTerminalGroup size=${t.size}")
                        SPUtils.getInstance().put(
                            "TERMINAL_GROUP_DISPLAY",
                            GsonUtils.toJson(t)
                        )
                    } else {
                        SPUtils.getInstance().put(
                            "TERMINAL_GROUP_DISPLAY",
                            ""
                        )
                    }
                }
            ) {
                ULog.d("queryTerminalGroup error=${it}")
            }
        )
    }

    /**
     * An empty list, or a payload that is not a list, is reported as success(emptyList()), never
     * as an error. A non-empty list is cast to List<RemainderTimeResponse> without checking its
     * elements.
     */
    fun queryRemainderTime(
        loginCustomerId: String?,
        imei: String?,
        accessToken: String?,
        success: ((List<RemainderTimeResponse>) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().queryRemainderTime(
                loginCustomerId,
                imei,
                accessToken,
                {
                    val it = payloadOf(it)
                    if (it is List<*> && it.isNotEmpty()) {
                        success?.invoke(it as List<RemainderTimeResponse>)
                    } else {
                        success?.invoke(emptyList())
                    }

                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * Both callbacks go straight to the client, so success receives whatever the client delivers,
     * with no payloadOf step.
     */
    fun uploadHeaderImage(
        url: String,
        requestBody: RequestBody,
        token: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().uploadHeaderImage(
                url,
                requestBody,
                token,
                success,
                error
            )
        )
    }


    /**
     * Pass-through: the caller's callbacks are handed to the client unchanged, and the client
     * object is added to netClients.
     */
    fun queryFunctionInfo(
        accessToken: String?,
        loginCustomerId: String?,
        imei: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient()
                .queryFunctionInfo(accessToken, loginCustomerId, imei, success, error)
        )
    }

    /**
     * Pass-through of the command request. subCmd and content are forwarded as given, along with
     * the caller's callbacks.
     */
    fun sendCmdToDevice(
        accessToken: String?,
        loginCustomerId: String?,
        subCmd: Int,
        content: String,
        imei: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient()
                .sendCmdToDevice(
                    accessToken,
                    loginCustomerId,
                    subCmd,
                    content,
                    imei,
                    success,
                    error
                )
        )
    }


    /**
     * Pass-through: the client receives the caller's success and error lambdas directly.
     */
    fun queryESimInstallResult(
        accessToken: String?,
        loginCustomerId: String?,
        imei: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().queryESimInstallResult(accessToken, loginCustomerId, imei, success, error)
        )
    }


    /**
     * Forwards all trusted-WiFi fields as given. macAddress may be null, and the callbacks go to
     * the client unchanged.
     */
    fun addTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        ssid: String,
        macAddress: String?,
        address: String,
        latitude: String,
        longitude: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().addTrustWifi(
                accessToken,
                loginCustomerId,
                imei,
                ssid,
                macAddress,
                address,
                latitude,
                longitude,
                success,
                error
            )
        )
    }

    /**
     * Forwards the delete of the trusted-WiFi entry id for the imei, with the caller's callbacks
     * unchanged.
     */
    fun deleteTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        id: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().deleteTrustWifi(
                accessToken,
                loginCustomerId,
                imei,
                id,
                success,
                error
            )
        )
    }

    /**
     * Same fields as addTrustWifi plus the entry id, all forwarded unchanged along with the
     * callbacks.
     */
    fun updateTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        id: String,
        ssid: String,
        macAddress: String?,
        address: String,
        latitude: String,
        longitude: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().updateTrustWifi(
                accessToken,
                loginCustomerId,
                imei,
                id,
                ssid,
                macAddress,
                address,
                latitude,
                longitude,
                success,
                error
            )
        )
    }

    fun getTrustAllWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        success: ((List<TrustWifiInfo>) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Like queryRemainderTime, an empty list or a payload that is not a list becomes
        // success(emptyList()). The error lambda is handed to the client as it is.
        netClients.add(
            ClientManager.getDeviceClient().getTrustAllWifi(
                accessToken, loginCustomerId, imei,{
                    val it = payloadOf(it)
                    if (it is List<*> && it.isNotEmpty()) {
                        success?.invoke(it as List<TrustWifiInfo>)
                    } else {
                        success?.invoke(emptyList())
                    }

                }, error
            )
        )
    }


}
