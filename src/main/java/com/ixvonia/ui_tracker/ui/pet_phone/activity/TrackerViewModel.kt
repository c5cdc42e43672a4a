/*
 * Drives a tracker screen for the device whose IMEI is in mImei: it loads the local record,
 * authorises the device and runs repository and SDK queries whose results are published through
 * LiveData. The device queries read mImei when they run, so it must be set before start,
 * loadFragments or those queries; switchDevice replaces it. Normally start loads the DeviceBean,
 * then oauth leads, on ready or on error, to handleDeviceAuthorize, which starts the property and
 * do-not-disturb queries. Service days, activity offers and eSIM/CSL support are queried
 * separately, and the Flutter page built in loadFragments calls back here for device data and back
 * navigation.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.common.mqtt.aws.receive.MqttReceiveData
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.flutter.FBFlutterFragment
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.ClassConvertUtil.convert
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui.common.util.ULifeHelper
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.community.TrackerCommunityFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.TrackerInfoFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Jobs kept in fields are cancelled in onCleared; every other coroutine here runs in
 * viewModelScope and ends with the ViewModel.
 */
class TrackerViewModel : BaseViewModel() {

    /**
     * Empty until the host assigns the device IMEI; read by the device queries and the fragments
     * from loadFragments, and overwritten by switchDevice.
     */
    var mImei: String = ""
    var mDeviceType: String? = null
    var mSceneType: String? = null
    /**
     * Set by queryPreJoinAct; its actdetailList gates checkReceiveAdvanced and its actCode is sent
     * by joinInActivity.
     */
    var mPreJoinActEntity: PreJoinActEntity? = null
    /**
     * Set only when queryFunctionList receives a FunctionListEntity; while null, hasFunction and
     * checkReceiveAdvanced both return false.
     */
    private var mFunctionListEntity: FunctionListEntity? = null
    internal val mDeviceRepository = DeviceRepository()
    private val mSimRepository by lazy {
        SimRepository()
    }
    /**
     * Posted true by handleDeviceAuthorize once authorisation is ready or has failed.
     */
    var mBindDeviceLiveData = MutableLiveData<Boolean>()
    private val mQueryParaInfoRepository by lazy {
        QueryParaInfoRepository()
    }
    val mDevicePropsLiveData by lazy {
        MutableLiveData<Map<String, Any?>>()
    }
    val mTrackDeviceAggregationInfoLiveData by lazy {
        MutableLiveData<TrackDeviceAggregationInfo>()
    }
    /**
     * Posted by queryCSLUser; the Flutter showGobackButton reply reads it.
     */
    val mSupportCSLLiveData = MutableLiveData<Boolean>()

    private var mAwsConnectStateJob: Job? = null
    private var mAwsReceiveDataJob: Job? = null
    /**
     * Pending ten-second re-query while the device is offline; each successful property result
     * cancels it before possibly scheduling a new one, and onCleared cancels it too.
     */
    var mDelayQueryDevicePropertyJob: Job? = null
    var mMqttReceiveLiveData = MutableLiveData<MqttReceiveData>()

    /**
     * A shared flow with no replay: emit suspends until current collectors take the value, and a
     * value emitted with no collector is dropped.
     */
    val mClickBackFlow = MutableSharedFlow<Boolean>()

    val mDndLiveData = MutableLiveData<Boolean>()
    var mDeviceInfo: DeviceBean? = null
    /**
     * Null until the first device group result; queryDeviceGroupList then posts whether the
     * current IMEI is missing from the list.
     */
    val mShowDeviceRemovedLiveData = MutableLiveData<Boolean?>(null)
    /**
     * Second parsed status of the do-not-disturb value, or null when there is none.
     */
    val mDndPetTypeLiveData = MutableLiveData<String>()

    private val mTrackerRepository = TrackerRepository()
    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()

    override fun start() {
        ULog.d("TrackerViewModel start")
        viewModelScope.launch(Dispatchers.IO) {
            // Only mDeviceInfo is written on Main (with the device's authorisation and queries
            // once it is known). The selection update continues on IO.
            val bean = mDeviceRepository.queryLocalDeviceInfo(mImei)
            withContext(Dispatchers.Main) {
                mDeviceInfo = bean
                bean?.let { startDeviceSetup(it) }
            }

            // When no local record exists for mImei, mDeviceInfo becomes null and neither
            // startDeviceSetup nor the selection update runs.
            bean?.let {
                updateSelectedMapDeviceWhenAllIsPetPhoneDevice(it)
            }
        }
    }

    /**
     * 若除PetPhone外没有其他设备且没有SIM数据，将当前设备设为选中
     */
    private suspend fun updateSelectedMapDeviceWhenAllIsPetPhoneDevice(
        deviceInfo: DeviceBean
    ) {
        // A device that is already selected needs no write.
        if (deviceInfo.deviceSelect == true) {
            ULog.i("设备已选中无需更新:$deviceInfo")
            return
        }
        val supportPetPhone = WebAppConfig.getSupportPetPhone()
        // A null result from querying devices not of the PetPhone types means no other device is
        // stored; only then is SIM data checked, and the device is selected only if that data is
        // null or empty as well.
        val localByNonTypeList = mDeviceRepository.queryLocalDeviceByNonTypeList(supportPetPhone)
        var isNeedUpdateDeviceSelected = localByNonTypeList == null
        if (isNeedUpdateDeviceSelected) {
            val simData = mSimRepository.getSimData()
            isNeedUpdateDeviceSelected = simData.isNullOrEmpty()
        }
        if (!isNeedUpdateDeviceSelected) {
            return
        }
        // Write back the flag; e.g. with no other devices and an empty SIM list, deviceSelect goes
        // from false to true and is persisted.
        deviceInfo.deviceSelect = true
        mDeviceRepository.updateDevice(deviceInfo)
        ULog.i("仅存在PetPhone设备时，更新设备选中状态:$deviceInfo")
    }

    /**
     * Returns map, Flutter activity monitoring page, community and pet info fragments in that
     * order; a missing type or scene is passed as an empty string.
     */
    fun loadFragments(): List<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(
            TrackerMapFragment.newInstance(
                deviceType = mDeviceType ?: "",
                sceneType = mSceneType ?: "",
                imei = mImei,
            )
        )
        // Handles method calls from the Flutter page; calls with other names get no reply, and
        // goBackEvent is answered only by emitting to mClickBackFlow, never through result.
        list.add(
            FBFlutterFragment.newInstance(
                pageName = "activity_monitoring_page",
                arguments = null,
            ) call@{ call, result ->
                if (call.method == "getDeviceList") {
                    // Database reads run on IO and the reply, the device list as a JSON string, is
                    // sent on Main, where Flutter channel results are delivered.
                    viewModelScope.launch(Dispatchers.IO) {
                        val deviceList = mDeviceRepository.queryAllLocalListWithSharedGroup()
                        withContext(Dispatchers.Main) {
                            result.success(GsonUtils.toJson(deviceList))
                        }
                    }
                } else if (call.method == "getSelectedDevice") {
                    // Reply carries imei and deviceType of the local record for mImei; both are
                    // null when no record is found.
                    val arguments = mutableMapOf<String, Any?>()
                    viewModelScope.launch(Dispatchers.IO) {
                        val selectDevice = mDeviceRepository.queryLocalDeviceInfo(mImei)
                        arguments["imei"] = selectDevice?.imei
                        arguments["deviceType"] = selectDevice?.type
                        withContext(Dispatchers.Main) {
                            result.success(arguments)
                        }
                    }
                } else if (call.method == "goBackEvent") {
                    viewModelScope.launch {
                        mClickBackFlow.emit(true)
                    }
                } else if (call.method == "showGobackButton") {
                    val hashMap: MutableMap<String, String> = LinkedHashMap()
                    // isShow is "0" when CSL support is true, otherwise "1", including before
                    // queryCSLUser has posted anything.
                    hashMap["isShow"] = if (mSupportCSLLiveData.value == true) "0" else "1"
                    result.success(hashMap)
                }
            }
        )
        list.add(TrackerCommunityFragment.newInstance())
        list.add(TrackerInfoFragment.newInstance(mImei, mSceneType, mDeviceType))
        return list
    }

    /**
     * False both when the function list has not loaded and when it lacks the named function.
     */
    fun hasFunction(function: String): Boolean {
        return mFunctionListEntity?.functionList?.contains(function) ?: false
    }

    /**
     * True only for serviceType "0" with at least one activity detail from queryPreJoinAct; false
     * while either response is missing.
     */
    fun checkReceiveAdvanced(): Boolean {
        return mFunctionListEntity?.serviceType == "0"
                && mPreJoinActEntity?.actdetailList?.isNotEmpty() == true
    }

    /**
     * Maps the response to refreshState: null data posts an empty state, a FunctionListEntity is
     * stored and clears the state to null, any other type posts an error, and a failure posts its
     * message; postValue is used because the request is started from IO.
     */
    fun queryFunctionList(device: DeviceBean?) {
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryFunctionList(
                imei = mImei,
                groupFlag = device?.shareGroupMemberFlag,
                success = {
                    ULog.i("queryFunctionList success $it")
                    if (it == null) {
                        refreshState.postValue(NetworkState.empty())
                    } else {
                        if (it is FunctionListEntity) {
                            mFunctionListEntity = it
                            refreshState.postValue(null)
                        } else {
                            refreshState.postValue(NetworkState.error("queryFunctionList error", null))
                        }
                    }
                },
                error = {
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                    ULog.i("queryFunctionList error $it")
                }
            )
        }
    }

    /**
     * Stores the activity offered for GET_GOODS_EVENT; failures are only logged and leave the
     * previous entity in place.
     */
    fun queryPreJoinAct() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            mTrackerRepository.queryPreJoinAct(
                user = user,
                imei = mImei,
                eventCode = GET_GOODS_EVENT,
                success = {
                    mPreJoinActEntity = it
                },
                error = { ULog.e("queryPreJoinAct error: $it") }
            )
        }
    }

    /**
     * Shows loading, which both callbacks dismiss; on success it opens the purchase page and
     * re-runs the service and function queries with the current mDeviceInfo so the screen picks up
     * the joined activity.
     */
    fun joinInActivity(){
        showLoading()
        viewModelScope.launch {
            val user = mUserRepository.user()
            mTrackerRepository.joinInActivity(
                imei = mImei,
                actCode = mPreJoinActEntity?.actCode,
                loginCustomerId = user?.userId,
                eventCode = GET_GOODS_EVENT,
                accessToken = user?.accessToken,
                success = {
                    dismissLoading()
                    showToast(R.string.ui_track_receive_success)
                    jump2ServiceActivity() // 进入购买定位服务页面

                    // 重新查询数据
                    queryUserServiceList(mDeviceInfo)
                    queryFunctionList(mDeviceInfo)
                },
                error = {
                    dismissLoading()
                    showToast(R.string.ui_track_receive_fail)
                    ULog.d("joinInActivity error: $it")
                },
            )
        }
    }

    // 进入购买定位服务页面
    fun jump2ServiceActivity() {
        // imei is always sent, customerId only when a user id exists and deviceType only when it
        // is non-empty, so the page receives just the keys that have values.
        viewModelScope.launch {
            val param = mutableMapOf<String, String?>()
            param["imei"] = mImei
            val user = mUserRepository.user()
            user?.userId?.let {
                param["customerId"] = it
            }
            mDeviceType?.let {
                if (it.isNotEmpty()){
                    param["deviceType"] = it
                }
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(param as Map<String, Any>)
        }
    }

    fun queryUserServiceList(device: DeviceBean?) {
        // Shared-group devices skip the request and clear mLeftDay to null, so null, -1 and values
        // of zero or less mean shared, failed and expired.
        if(device?.shareGroupMemberFlag == "1"){
            ULog.d("共享设备不需要查询服务包信息")
            mLeftDay.value = null
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            // Remaining days are the first positive of experience, advanced and basic time; e.g.
            // experience 0, advanced 30, basic 90 gives 30, while all zero gives 0.
            mSalesRepository.queryUserServiceList(
                loginCustomerId = user?.userId ?: "",
                imei = mImei,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                accessToken = user?.accessToken ?: "",
                groupFlag = device?.shareGroupMemberFlag,
                success = {
                    val leftDay = when {
                        (it?.experienceRemainderTime ?: 0) > 0 -> {
                            it?.experienceRemainderTime ?: 0
                        }

                        (it?.advancedRemainderTime ?: 0) > 0 -> {
                            it?.advancedRemainderTime ?: 0
                        }

                        else -> {
                            it?.basicRemainderTime ?: 0
                        }
                    }
                    mLeftDay.value = leftDay
                    if (leftDay <= 0) {
                        // Only an expired or empty service leads to the invalid offer query.
                        queryUserInvalidServiceOffer(device)
                    }
                },
                error = {
                    mLeftDay.value = -1
                }
            )
        }
    }

    /**
     * Extended attribute codes sent with the offer query in queryUserInvalidServiceOffer.
     */
    internal val mSceneGoodsExtendArray by lazy {
        arrayOf(
            "petService",
            "locationService",
            "humanService"
        )
    }
    val mHaveInvalidServiceOffer by lazy {
        MutableLiveData<Boolean?>(null)
    }

    val refreshState = MutableLiveData<NetworkState>()
    val refreshEsimTips = MutableLiveData<Boolean>()
    /**
     * Remaining service days from queryUserServiceList: null for shared devices, -1 after a failed
     * request, otherwise the chosen remaining time.
     */
    val mLeftDay = MutableLiveData<Int>()

    /**
     * Requests offers with flag "1" and hands the result to checkInvalidServiceOffer on IO;
     * failures are ignored.
     */
    private fun queryUserInvalidServiceOffer(device: DeviceBean?) {
        viewModelScope.launch {
            val bean = mUserRepository.user()
            GoodsRepository().queryUserOfferList(
                flag = "1",
                registerCountry = bean?.registerCountry,
                loginCustomerId = bean?.userId ?: "",
                accessToken = bean?.accessToken ?: "",
                imei = mImei,
                goodsExtendAttrs = mSceneGoodsExtendArray,
                groupFlag = device?.shareGroupMemberFlag,
                success = {
                    viewModelScope.launch(Dispatchers.IO) {
                        // 是否存在无效的服务包
                        checkInvalidServiceOffer(it)
                    }
                },
                error = {

                }
            )
        }
    }

    /**
     * Shows loading that the property query started by handleDeviceAuthorize later dismisses; both
     * onReady and onError run handleDeviceAuthorize, so properties and do-not-disturb state are
     * queried even when authorisation fails, and onError also shows a tip for the service error
     * code.
     */
    fun oauth() {
        showLoading()
        ULog.d("start oauth")
        ULife.deviceAuthorize(
            imei = mImei,
            onReady = function@{
                ULog.d("deviceAuthorize onReady")
                handleDeviceAuthorize()
            },
            onComplete = {
                ULog.d("deviceAuthorize onComplete")
            },
            onError = {
                ULog.d("deviceAuthorize onError")
                handleDeviceAuthorize()
                ULifeAdapter.showTipsByServiceErrorCode(error = it!!, defaultMsg = R.string.gy_network_error)
            }
        )
    }

    private fun handleDeviceAuthorize() {
        // The SDK device is switched to the first scene of the local record; with no mDeviceInfo
        // or no scenes no scene is set.
        val sceneList = mDeviceInfo?.sceneList
        if (!sceneList.isNullOrEmpty()) {
            ULife.getDevice(mImei)?.setScene(sceneList.first())
        }
        mBindDeviceLiveData.postValue(true)
        // dismissLoading = true closes the indicator opened by oauth when the property query ends.
        queryDeviceProperty(dismissLoading = true)
        queryDeviceDnd()
    }

    @Deprecated(
        message = "此接口会偶现在线状态异常的问题",
        replaceWith = ReplaceWith(
            "queryDeviceInfo(dismissLoading)",
            "com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerViewModel"
        )
    )
    /**
     * Needs a stored token for mImei; without one it returns before any request and does not
     * dismiss loading, and the response itself is not read, as both callbacks only dismiss loading
     * when asked.
     */
    fun queryDeviceProps(dismissLoading: Boolean) {
        val token = TrackTokenManager.instance.getToken(mImei) ?: ""
        if (token.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryDeviceProps(
                token,
                mImei,
                success = {
                    if (dismissLoading) {
                        dismissLoading()
                    }
                },
                error = {
                    if (dismissLoading) {
                        dismissLoading()
                    }
                }
            )
        }
    }

    /**
     * Requests the aggregated record through the SDK device object; when ULife has no device for
     * mImei nothing is requested, the callbacks never run and loading is not dismissed.
     */
    fun queryDeviceProperty(dismissLoading: Boolean) {
        ULife.getDevice(mImei)?.getDeviceList(listOf(mImei), null, null, "1", null, {
            // Cancel the pending retry first, so each result schedules at most one new delay.
            mDelayQueryDevicePropertyJob?.cancel()
            if (!it.isNullOrEmpty()) {
                val deviceInfo = it[0]
                val trackDeviceAggregationInfo = deviceInfo!!.convert<TrackDeviceAggregationInfo>()
                mTrackDeviceAggregationInfoLiveData.value = trackDeviceAggregationInfo
                // An offline device is queried again after ten seconds; the chain stops once a
                // result reports it online or returns an empty list.
                if (!deviceInfo.onlineStatus) {
                    delayQueryDeviceProperty(mImei)
                }
            }
            if (dismissLoading) {
                dismissLoading()
            }
        }, {
            if (dismissLoading) {
                dismissLoading()
            }
        })
    }

    /**
     * The re-query passes false so it leaves the loading indicator alone.
     */
    private fun delayQueryDeviceProperty(imei: String) {
        ULog.d("delayQueryDeviceProperty start delay 10s. imei:$imei")
        mDelayQueryDevicePropertyJob = viewModelScope.launch {
            delay(10_000L)
            queryDeviceProperty(false)
        }
    }

    /**
     * Shows nothing when the code is null or parses to an empty message.
     */
    private fun showErrorToast(errorCode: Int?) {
        val showString = if (errorCode != null) {
            TrackerHttpsUtils.parseErrorCode(BaseApplication.instance, errorCode)
        } else {
            null
        }
        if (!showString.isNullOrEmpty()) {
            showLongToast(showString)
        }
    }

    fun onPause() {
    }

    /**
     * Cancels the jobs held in fields and clears the listener registered on ULifeHelper.
     */
    override fun onCleared() {
        super.onCleared()
        mAwsConnectStateJob?.cancel()
        mAwsReceiveDataJob?.cancel()
        mDelayQueryDevicePropertyJob?.cancel()
        ULifeHelper.setOnInitCompleteListener(null)
    }

    companion object {
        /**
         * Event code shared by queryPreJoinAct and joinInActivity.
         */
        private const val GET_GOODS_EVENT = "GET_GOODS_EVENT"
    }

    /**
     * Starts both user queries without waiting for or reading their results.
     */
    fun queryUserInfo() {
        mUserRepository.queryUserInfo(null, null)
        mUserRepository.queryUserVipInfo()
    }

    /**
     * Needs a stored user with an access token; otherwise nothing is requested.
     */
    fun queryDeviceGroupList() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            val token = user?.accessToken
            if(user == null || token  == null){
                return@launch
            }
            mDeviceRepository.queryDeviceGroupList(
                user.userId,
                true,
                token,
                true,
                {
                    // Each group result refreshes goods, but the removed flag is posted only while
                    // it is still null, so later lists do not change it; postValue delivers later,
                    // so results arriving before delivery still see null.
                    BaseApplication.instance.backgroundManager.getGoods()
                    if (mShowDeviceRemovedLiveData.value == null) {
                        ULog.d("监听设备列表变化,deviceList:$it，mImei:$mImei")
                        mShowDeviceRemovedLiveData.postValue(!isContainCurrentDevice(it))
                    }
                },
                {})
        }
    }

    /**
     * Opens the home screen only when some local device has the FLOW scene; the activity is
     * finished in either case, after the IO lookup completes.
     */
    fun jump2MainActivity(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            val allLocalList = mDeviceRepository.queryAllLocalListWithSharedGroup()
            val isHadFlowSceneDevice = isHasFlowSceneDevice(allLocalList)
            withContext(Dispatchers.Main) {
                if (isHadFlowSceneDevice) {
                    TheRouter.build(BaseApplication.instance.routeManager.homeActivity)
                        .navigation(activity)
                }
                activity.finish()
            }
        }
    }

    /**
     * A null list or devices without scene lists give false; the first device listing "FLOW"
     * returns true.
     */
    private fun isHasFlowSceneDevice(deviceList: List<DeviceBean>?): Boolean {
        deviceList?.let {
            it.forEach { deviceBean ->
                val sceneList = deviceBean.sceneList
                if (sceneList != null) {
                    if (sceneList.contains("FLOW")) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Starts the OTA SIM list request; its results are not used here.
     */
    fun queryOtaSimInfo() {
        SimRepository().queryOtaSimList(success = {}, error = {})
    }

    /**
     * Only the IMEI and the tracker repository are reset; mDeviceInfo, the function list and the
     * LiveData values keep their values until the matching queries run again.
     */
    fun switchDevice(info: TrackerInfo) {
        this.mImei = info.imei
        mTrackerRepository.close()
    }

    fun queryDeviceDnd() {
        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let {
                // Requests both do-not-disturb attributes; the breed value is used when non-empty,
                // otherwise the plain value.
                mTrackerRepository.getDeviceAttrList(
                    loginCustomerId = it.userId,
                    mac = mImei,
                    codeList = listOf("MODE_DND", "MODE_DND_BREED"),
                    accessToken = it.accessToken ?: "",
                    success = { data ->
                        ULog.d("queryDeviceDnd attrs=$data")
                        var isOpenDnd = false
                        var dndValue : String? = null
                        var dndBreedValue : String? = null
                        data?.forEach {
                            // If an attribute code appears more than once, the last value wins.
                            if(it.code == "MODE_DND_BREED"){
                                dndBreedValue = it.value
                            }else if(it.code == "MODE_DND"){
                                dndValue = it.value
                            }
                        }
                        val openSleepException = (if(dndBreedValue.isNullOrEmpty()) dndValue else dndBreedValue)
                        val dndStatusValue =  ParseSwitchCmd.parseSwitchStatus(openSleepException)
                        val count = openSleepException?.split(",")?.size ?: 0
                        if (count > 1){
                            // A comma list with two or more parts is parsed and is on only when
                            // its first parsed status is "1".
                            if(dndStatusValue  != null){
                                isOpenDnd = (dndStatusValue[0] == "1")
                            }
                        }else{
                            // A single value must equal "1"; a null value has a count of 0, lands
                            // here and gives false.
                            isOpenDnd = (openSleepException == "1")
                        }
                        updateDndPetType(dndBreedValue ?: dndValue)
                        mDndLiveData.value = isOpenDnd
                    },
                    error = {
                        mDndLiveData.value = false
                    }
                )
            }
        }
    }

    /**
     * Posts the second parsed status from Default, or null when there are fewer than two; the
     * caller passes the breed value whenever it is non-null, so an empty breed value gives null
     * even when the plain value is set.
     */
    private fun updateDndPetType(dndValue: String?) {
        if(!dndValue.isNullOrEmpty()){
            viewModelScope.launch(Dispatchers.Default) {
                val statusArray = ParseSwitchCmd.parseSwitchStatus(dndValue)
                mDndPetTypeLiveData.postValue(statusArray?.getOrNull(1))
            }
        }else{
            mDndPetTypeLiveData.value = null
        }
    }
    /**
     * Null or empty lists give false; otherwise true when any entry's imei equals mImei.
     */
    fun isContainCurrentDevice(deviceList: List<DeviceBean>?): Boolean {
        if (!deviceList.isNullOrEmpty()) {
            deviceList.forEach {
                if (it.imei == mImei) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Opens home on its first tab, position 0, then finishes the current activity.
     */
    fun back2Home(activity: Activity) {
        TheRouter.build(BaseApplication.instance.routeManager.homeActivity)
            .withInt("home_page_item_position", 0)
            .navigation()
        activity.finish()
    }

    fun queryCSLUser() {
        viewModelScope.launch {
            val deviceList =
                mDeviceRepository.queryDeviceByTypeList(WebAppConfig.getSupportPetPhone())
            // Without any local device of the PetPhone types no check runs and mSupportCSLLiveData
            // keeps its value.
            if (deviceList.isNullOrEmpty()) {
                ULog.d("当前不支持CSL")
                return@launch
            }
            val user = mUserRepository.user()

            val paramCodeList = listOf(
                //支持CSL宠物定位终端类型
                "ADD_ESIM_PACKAGE_TERMINALTYPE_LIST"
            )
            // First pass uses cached parameters and posts true as soon as one non-shared device
            // type is listed; it never posts false and skips the function info check.
            queryParameterInfoListFromDb(paramCodeList) { params ->
                if (!params.isNullOrEmpty()) {
                    deviceList.forEach {
                        val imei = it.imei ?: ""
                        if (it.shareGroupMemberFlag == "1") {
                            ULog.d("当前设备[${it.imei}]为共享设备，不查询功能列表")
                            return@forEach
                        }
                        if (checkIsSupportESIM(imei, params)) {
                            mSupportCSLLiveData.postValue(true)
                            // Leaves the whole callback, not just this device, after the first
                            // match.
                            return@queryParameterInfoListFromDb
                        }
                    }
                }
            }
            //从服务端查询最新的参数
            queryParameterInfoListFromServer(paramCodeList) {
                // Second pass with server parameters also requires queryFunctionInfo to succeed
                // and posts the final answer, which can turn a cached true into false; a null or
                // empty server list posts nothing.
                if (!it.isNullOrEmpty()) {
                    viewModelScope.launch {
                        var isSupportCsl = false
                        for (device in deviceList) {
                            if (device.shareGroupMemberFlag == "1") {
                                continue
                            }
                            val imei = device.imei ?: ""
                            // Devices are checked one at a time, each queryFunctionInfo call
                            // suspending until its callback, and the loop stops at the first
                            // supported device.
                            if (checkIsSupportESIM(imei, it) && queryFunctionInfo(user, imei)) {
                                isSupportCsl = true
                                break
                            }
                        }
                        mSupportCSLLiveData.postValue(isSupportCsl)
                    }
                }
            }
        }
    }

    /**
     * Looks up the local device type and returns true if any ADD_ESIM_PACKAGE_TERMINALTYPE_LIST
     * entry allows it; paramValue is a "|" separated type list and a null value allows every type,
     * e.g. "A|B" gives true for type "B" and false for "C", while a device with no local record or
     * an empty type always gives false.
     */
    internal fun checkIsSupportESIM(
        imei: String?,
        it: List<QueryParameterInfoBean>
    ): Boolean {
        var imeiCslSupport = false
        // 当前设备是否支持ESIM
        val deviceBean =
            mDeviceRepository.queryLocalDeviceInfo(imei ?: "")
        val deviceType = deviceBean?.type
        it.forEach next@{ queryParameterInfoBean ->
            val paramValueList =
                queryParameterInfoBean.paramValue?.split("|")//ESIM套餐端上控制设备型号
            if (!deviceType.isNullOrEmpty() && (paramValueList == null || paramValueList.contains(
                    deviceType
                ))
            ) {
                when (queryParameterInfoBean.paramCode) {
                    //CSL宠物定位，终端类型支持ESIM
                    "ADD_ESIM_PACKAGE_TERMINALTYPE_LIST" -> imeiCslSupport =
                        true

                    else -> ULog.d("当前版本暂不支持此功能")
                }
            } else {
                ULog.d("当前设备${deviceType}不支持该功能${queryParameterInfoBean}")
            }
        }
        return imeiCslSupport
    }

    /**
     * Converts cached rows to QueryParameterInfoBean and passes them to success, or passes null
     * when the database returns nothing.
     */
    private suspend fun queryParameterInfoListFromDb(
        paramCodeList: List<String>,
        success: ((List<QueryParameterInfoBean>?) -> Unit)?
    ) {
        mQueryParaInfoRepository.queryParameterInfoListDb(paramCodeList)?.let { list ->
            val beans = list.map { QueryParameterInfoBean(it.paramCode, it.paramValue) }
            success?.invoke(beans)
        } ?: kotlin.run {
            success?.invoke(null)
        }
    }

    /**
     * Forwards the server list on success and null on failure, so callers treat a failure like no
     * data.
     */
    private fun  queryParameterInfoListFromServer(
        paramCodeList: List<String>,
        success: ((List<QueryParameterInfoBean>?) -> Unit)?
    ) {
        mQueryParaInfoRepository.queryParameterInfoList(paramCodeList, {
            success?.invoke(it)
        }, {
            success?.invoke(null)
        })
    }

    /**
     * Turns the callback request into a suspend call: success resumes true and error resumes
     * false, and the isActive checks skip resuming once the coroutine is cancelled or already
     * resumed.
     */
    internal suspend fun queryFunctionInfo(
        user: UserBean?,
        imei: String?
    ): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        mDeviceRepository.queryFunctionInfo(
            user?.accessToken ?: "",
            user?.userId ?: "",
            imei ?: "",
            success = {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            },
            error = {

                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        )

    }
}
