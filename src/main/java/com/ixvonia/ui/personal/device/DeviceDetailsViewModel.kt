/*
 * Backs a device details screen: it takes a DeviceBean, works out which goods (plan) state to
 * show, passes selected device responses from the repository's remote message stream into
 * remoteRsp, and polls device info every 3 seconds while the screen is resumed. initData stores
 * the bean and its imei, queries goods if the device is online or posts SHOW_EMPTY if not, then
 * calls start to attach the message stream. modifyGroupName, checkUnBind and unBind do nothing
 * until initData has set mImei, and they also need a logged-in user. Lifecycle events drive the
 * timer: a pause schedules a delayed stop, and a resume within 3 seconds cancels that stop.
 */
package com.ixvonia.ui.personal.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.DeviceManager
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesRsp
import com.ixvonia.sdk.common.mina.msg.G2WifiSetRsp
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceDetailsViewModel: BaseViewModel() {

    /**
     * Everything, including start(), runs only for a non-null bean, so initData(null) leaves the
     * stream unobserved and posts no goods state.
     */
    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
        ULog.i("initData deviceBean=$deviceBean");
        deviceBean?.let {
            this.mImei = it.imei;
            if (deviceBean.online == true) {
                // A non-null result is mapped by checkGoodsInfo, and a null result falls back to
                // the local personal record; the error callback is empty, so a failed query posts
                // nothing.
                usingGoodsRepository.queryUsingGoodsInfoWithoutDb(deviceBean.imei, {
                    if (it != null) {
                        checkGoodsInfo(it);
                    } else {
                        /**
                         * 查询本地是否有基础包
                         */
                        viewModelScope.launch(Dispatchers.IO) {
                            // Runs on the IO dispatcher and posts SHOW_PRICE to state, not
                            // goodsState, only when basePayFlag is true; otherwise nothing is
                            // posted.
                            val personalBean = UiDataBase.instance.PersonalDao().query();
                            if (personalBean?.basePayFlag == true) {
                                state.postValue(SHOW_PRICE)
                                ULog.i("usingGoods is Empty,pay go");
                            }
                        }
                    }
                }, {
                });
            } else {
                // Offline devices skip the remote query and show the empty state.
                goodsState.postValue(SHOW_EMPTY)
            }
            start();
        }
    }

    /**
     * addSource must be called on the main thread, hence the switch to Dispatchers.Main. A
     * RuntimeException message resets remoteRsp to null; only the four G2 response types below
     * replace its value, and any other message is only logged.
     */
    override fun start() {
        val msgLiveData = deviceRepository.remoteMsgLiveData
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                remoteRsp.addSource(msgLiveData) { msg ->
                    if (msg is RuntimeException) {
                        ULog.d("remoteMsgLiveData RuntimeException msg = " + msg.message)
                        remoteRsp.value = null
                    } else {
                        if (msg is G2DeviceInfoRsp) {
                            remoteRsp.value = msg
                        } else if (msg is G2SupportFerturesRsp) {
                            remoteRsp.value = msg
                        } else if (msg is G2DeviceWifiInfoRsp) {
                            remoteRsp.value = msg
                        }else if (msg is G2WifiSetRsp) {
                            remoteRsp.value = msg
                        }
                        // Logs every message that is not a RuntimeException, including types that
                        // left remoteRsp unchanged.
                        ULog.d("remoteMsgLiveData msg = " + GsonUtils.toJson(msg))
                    }
                }
            }
        }
    }


    /**
     * 1: 基础包，2: 恢复计划超量，3: 恢复计划叠加，
     * 4: 充值计划超量，
     * 5: 解绑
     * 6:设备离线
     * */
    private fun checkGoodsInfo(bean: UsingGoodsBean?) {
        // Mapping: BASE→1, DISC→2 if any accumulated flow has limitFlag true and otherwise 3,
        // DDTC→4, any other type→3; a null bean posts nothing. Example: DISC with limitFlags
        // [false, null, true] skips false and null, reaches true, posts 2 and returns from
        // checkGoodsInfo, because return inside the inline run/let lambdas is non-local.
        bean?.run {
            when (bean.goodsType) {
                "BASE" -> {
                    goodsState.postValue(1)
                }
                "DISC" -> {
                    bean.accumulatedFlowList?.let {
                        for (i in it) {
                            i.limitFlag?.let {
                                if (it) {
                                    goodsState.postValue(2)
                                    return
                                }
                            }
                        }
                    }
                    // Reached when the flow list is null or empty or has no true limitFlag.
                    goodsState.postValue(3)
                }
                "DDTC" -> { // 短期流量包
                    goodsState.postValue(4)
                }
                else -> goodsState.postValue(3) // 叠加包计费情况，空 当做叠加包处理
            }
        }
    }

    /**
     * 获取MiFi设备运营商以及网络信息
     */
    fun getMifiDeviceInfo() {
        // These request methods only send commands; responses come back through remoteMsgLiveData
        // into remoteRsp once start() has run.
        DeviceManager.deviceInfo(MyApplication.instance);
    }

    /**
     * 获取MiFi设备能力信息
     */
    fun getDeviceSupportInfo() {
        DeviceManager.getSupportInfo(MyApplication.instance);
    }

    /**
     * 获取MiFi设备WIfi信息
     */
    fun getDeviceWifiInfo() {
        DeviceManager.deviceWifiInfo(MyApplication.instance);
    }

    /**
     * 设置新的wifi信息
     */
    fun resetDeviceWifi(ssid: String, password: String) {
        DeviceManager.resetDeviceWifi(MyApplication.instance, ssid, password);
    }

    /**
     * 重启设备
     */
    fun restartDevice() {
        DeviceManager.restartDevice(MyApplication.instance);
    }
    /**
     * 关机设备
     */
    fun shutDownDevice() {
        DeviceManager.shutDownDevice(MyApplication.instance);
    }

    /**
     * 恢复出厂设置
     */
    fun resetFactor() {
        DeviceManager.resetFactor(MyApplication.instance);
    }

    fun getLocalDeviceBean(): DeviceBean? {
        ULog.i("getLocalDeviceBean deviceBean=$deviceBean");
        return deviceBean
    }

    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    private val usingGoodsRepository = UsingGoodsRepository()

    /**
     * Holds the latest device info, support, WiFi info or WiFi set response, or null after an
     * exception message.
     */
    val remoteRsp = MediatorLiveData<G2Rsp?>()
    /**
     * Carries 1–6 as in the companion constants; 5 is posted after a successful unBind.
     */
    val goodsState = MediatorLiveData<Int>()
    val deviceName = MediatorLiveData<String?>()
    /**
     * Set when the unbinding check finds pay agreements; unbindingResult gets false when there are
     * none and true after unbindPayAgreement succeeds.
     */
    val unbinding = MediatorLiveData<GoodsCheckUnbinding?>()
    val unbindingResult = MediatorLiveData<Boolean?>()
    /**
     * Set only by the local base-pay fallback in initData.
     */
    val state = MediatorLiveData<Int?>()


    var deviceBean: DeviceBean? = null
    /**
     * Assigned only in initData when the bean is non-null.
     */
    var mImei: String? = null

    /**
     * 修改群组名
     */
    fun modifyGroupName(name: String) {
        // Does nothing without an imei or user; on success it posts the new name and refreshes the
        // group list; errors are ignored because error is null.
        mImei?.let { imei ->
            GlobalScope.launch {
                userRepository.user()?.let {
                    deviceRepository.modifyGroupName(
                            it.userId,
                            imei,
                            name,
                            it.accessToken!!,
                            success = {
                                deviceName.postValue(name)
                                refreshDeviceList()
                            },
                            error = null
                    )
                }
            }
        }
    }

    /**
     * 解绑设备
     */
    fun checkUnBind() {
        // Loading is dismissed on every path out: no imei, no user, success or error. If the
        // success value is not a GoodsCheckUnbinding, loading is dismissed and nothing is posted.
        showLoading()
        // also runs the dismiss before ?.let skips the block for a null imei.
        mImei.also { if (it == null) dismissLoading() }?.let { imei ->
            GlobalScope.launch {
                userRepository.user().also { if (it == null) dismissLoading() }?.let {
                    deviceRepository.checkDeviceUnbinding(
                            it.userId,
                            imei,
                            it.accessToken!!,
                            responseWithParams = false,
                            success = { any ->
                                dismissLoading()
                                (any as? GoodsCheckUnbinding)?.let {
                                    // With no agreements the device can be unbound directly, so
                                    // false is posted; otherwise the agreements are passed on
                                    // through unbinding.
                                    if (it.payAgreements.isNullOrEmpty()) {
                                        unbindingResult.postValue(false)
                                    } else {
                                        unbinding.postValue(it)
                                    }
                                }
                            },
                            error = {
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )
                };
            }
        }
    }

    fun unbindPayAgreement(payIds: Array<String>) {
        showLoading()
        GlobalScope.launch {
            userRepository.user()?.let {
                // Posts true only on success; on error loading is dismissed, the error is shown and
                // nothing is posted.
                userRepository.unbindAgreement(it.userId, payIds, null, it.accessToken!!, true, success = { res ->
                    dismissLoading()
                    unbindingResult.postValue(true)
                }, {
                    dismissLoading()
                    commonProcessError(it)
                })
            }
        }
    }

    /**
     * Deletes the device's group; on success it posts UNBIND to goodsState and refreshes the list,
     * and errors are ignored.
     */
    fun unBind() {
        mImei?.let { imei ->
            GlobalScope.launch {
                userRepository.user()?.let {
                    deviceRepository.deleteGroup(
                            it.userId,
                            imei,
                            it.accessToken!!,
                            success = {
                                goodsState.postValue(5);
                                refreshDeviceList()
                            },
                            error = null
                    )
                }
            }
        }
    }

    /**
     * Opens the common web activity with url_type 6 and the current imei, which is null if
     * initData has not set it.
     */
    fun toPayAsYouGoWebView() {
        ARouter.getInstance().build(MyApplication.instance.routeManager.commonWebActivity)
                    .withInt("url_type", 6)
                    .withString("device_imei", mImei)
                    .navigation()
    }

    /**
     * 刷新群组列表
     */
    private fun refreshDeviceList() {
        // Both callbacks are empty, so any effect of this refresh comes from the repository call
        // itself.
        GlobalScope.launch {
            userRepository.user()?.let {
                deviceRepository.queryDeviceGroupList(it.userId, true, it.accessToken!!, success = {}, error = {})
            }
        }
    }

    /**
     * Non-null while polling is active; startDeviceTimer and the delayed stop use it to avoid a
     * second timer.
     */
    private var timerDevice: Timer? = null
    /**
     * The pending delayed stop, kept so a resume can cancel it.
     */
    private var stopJob: Job? = null

    /**
     * Cancelling stopJob first keeps polling across a short pause: a pause at t=0 and a resume at
     * t=1s cancels the stop before its 3 s delay ends, and since timerDevice is still set, no new
     * timer is made. The task calls getMifiDeviceInfo at once and then every 3000 ms on the
     * timer's thread.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startDeviceTimer(){
        stopJob?.cancel();
        if (timerDevice == null) {
            timerDevice = Timer();
            val task = object : TimerTask() {
                override fun run() {
                    getMifiDeviceInfo();
                }
            }
            timerDevice?.schedule(task, 0, 3000);
            ULog.i("startDeviceTimer")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopDeviceTimer() {
        stopDeviceTimerDelay();
    }

    private fun stopDeviceTimerDelay() {
        // With no running timer, no stop is scheduled.
        timerDevice ?: return;
        stopJob = GlobalScope.launch {
            delay(3000);
            // Cancels and clears the timer on the main thread, the same thread lifecycle callbacks
            // use to check and create it.
            withContext(Dispatchers.Main) {
                timerDevice?.cancel();
                timerDevice = null;
                ULog.i("stopDeviceTimerDelay");
            }
        }
    }

    /**
     * Values used in goodsState; SHOW_PRICE is also the only value posted to state.
     */
    companion object {
        const val SHOW_PRICE = 1 //基础包
        const val SHOW_LIMIT = 2 // 限流包
        const val SHOW_PACKAGE = 3 // DISC 叠加加油包
        const val SHOW_BASIC = 4 // DDTC 流量包
        const val UNBIND = 5
        const val SHOW_EMPTY = 6
    }
}
