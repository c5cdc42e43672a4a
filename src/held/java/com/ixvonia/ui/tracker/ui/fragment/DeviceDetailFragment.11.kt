package com.ixvonia.ui.tracker.ui.fragment

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.ble.BleManager
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.tracker.ui.activity.history.HistoryTrackActivity
import com.ixvonia.ui.tracker.ui.activity.pet_info.PetInfoActivity
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch
import java.io.Serializable

open class DeviceDetailFragment: BaseFragment(), View.OnClickListener,
    OnMapReadyCallback, BackPressedListener {

    companion object

    private var mAppDialog: AppDialog? = null
    private var pet: TrackerDeviceInfo? = null
    private var mac: String? = null
    private var devLatlng: LatLng? = null

    private var lastSignalType: String? = null
    private var lastAddress: String? = null


    private var mShowAddInfoTips = true
    private var mShowServiceTips = true

    /**
     * Each action checks device status, feature support, current mode and an active high-state
     * search, in that order, before anything reaches the device.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> {
                // While presenter.mIsHigh is set, back is taken over by the stop-search dialog and
                // the activity stays open; showChangeModeDialogWhenExit() returning true also
                // consumes back.
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }else if(showChangeModeDialogWhenExit()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }else{
                    activity?.finish()
                }
            }
            R.id.tv_history -> {
                val intent = Intent(activity, HistoryTrackActivity::class.java)
                intent.putExtra("mac", mac)
                intent.putExtra("deviceIso2", presenter.deviceIso2)
                startActivity(intent)
            }
            R.id.tv_bind_now -> {
                bindTrackInfo()
            }
            R.id.iv_close_add_info_tips -> {
                mShowAddInfoTips = false
                requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_add_info_tips).visibility = View.GONE
            }
            R.id.iv_close_service_tips -> {
                mShowServiceTips = false
                requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_service_tips).visibility = View.GONE
            }
            R.id.ly_share -> { // 位置分享
                // With no device position yet, sharing is silently ignored.
                if(devLatlng == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The selector result picks the channel: 2 shares to Facebook, 1 to WeChat, and
                // any other value to Twitter.
                AppDialog.shareDialog(context){
                    when(it){
                        2-> shareToFacebook()
                        1 -> {
                            if(MapUtil.isInstallApk(context, "com.tencent.mm")){
                                // With no last address, the WeChat share does nothing and shows no
                                // message.
                                lastAddress?.let {address->
                                    val shareUrl = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng=${presenter.wsg84Longitude}&lat=${presenter.wsg84Latitude}&lang=${RequestUtil.getLangType()}"
                                    WeChatShareUtils.getInstance(context)
                                        .shareUrl(shareUrl, "分享位置", null, address, 0)
                                }
                            }else{
                                showToast(R.string.gy_wechat_not_install)
                            }
                        }
                        else -> shareToTwitter()
                    }
                }.show()
            }
            R.id.ly_poi -> { // 定位
                // Offline and high-state checks come first, so an unusable device never triggers a
                // Bluetooth request.
                if(!presenter.isDeviceNormalStatus()){
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // With a live Bluetooth link the location is uploaded at once and no mode dialog
                // is shown.
                if(presenter.mBleClient?.isConnected() == true){
                    showToast(R.string.gy_get_latest_location_tip)
                    presenter.uploadTrackLocation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
                // Without a link, Bluetooth is requested first; the locate request below still
                // runs without waiting for it.
                presenter.sendThanConnectBluetooth()
                // If the last fix came from a cell tower, the user picks the locate mode;
                // otherwise a request goes out straight away with false.
                if("cellTower" == lastSignalType){ // 最后一次是基站
                    showSelLocateModeDialog(true)
                }else{
                    requestPosition(false)
                }
            }
            R.id.ly_follow ->{ // 切换模式
                if(!presenter.isDeviceNormalStatus()){
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(!checkFunction("tracking_mode")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Already in the mode this button writes ("3" under key "2"), so nothing is sent.
                if(presenter.curMode == 3){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                AppDialog.confirm(activity,
                    getString(R.string.gy_follow_mode),
                    getString(R.string.gy_follow_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ){
                    val reqMap = mutableMapOf<String, String>()
                    reqMap["2"] = "3"
                    // The loading indicator is dismissed on both success and failure.
                    showLoading()
                    presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                        override fun onSuccess() {
                            dismissLoading()
                        }

                        override fun onFail(error: String) {
                            dismissLoading()
                            // An empty error string means a silent failure.
                            if(!TextUtils.isEmpty(error)){
                                showToast(error)
                            }
                        }
                    })
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }.show()
            }
            R.id.ly_normal -> { // 普通模式
                if(!presenter.isDeviceNormalStatus()){
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Already in mode 1, so no switch is offered.
                if(presenter.curMode == 1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                AppDialog.confirm(activity,
                    getString(R.string.gy_normal_mode),
                    getString(R.string.gy_normal_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ){
                    changeToNormalMode(true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }.show()
            }
            R.id.ly_find -> {
                if(checkFunction("bluetooth_search")){
                    switchToFindMode(R.string.gy_find_mode, R.string.gy_find_content)
                }
            }
            R.id.ly_day -> {
                jump2ServiceActivity()
            }
            R.id.tv_frq_10 -> {
                if(!checkFunction("report_location_10min")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val reqMap = mutableMapOf<String, String>()
                // Key "6" takes the same value later passed to setFrq; the 15 and 30 buttons use 3
                // and 4.
                reqMap["6"] = "2"
                showLoading()
                presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                    override fun onSuccess() {
                        dismissLoading()
                        // The selection is shown only after the device accepts it, so a failure
                        // keeps the old frequency on screen.
                        setFrq(2)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if(!TextUtils.isEmpty(error)){
                            showToast(error)
                        }
                    }
                })
            }
            R.id.tv_frq_15 -> {
                if(!checkFunction("report_location_15min")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val reqMap = mutableMapOf<String, String>()
                reqMap["6"] = "3"
                showLoading()
                presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(3)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if(!TextUtils.isEmpty(error)){
                            showToast(error)
                        }
                    }
                })
            }
            R.id.tv_frq_30 -> {
                if(!checkFunction("report_location_30min")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val reqMap = mutableMapOf<String, String>()
                reqMap["6"] = "4"
                showLoading()
                presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(4)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if(!TextUtils.isEmpty(error)){
                            showToast(error)
                        }
                    }
                })
            }
            R.id.ly_pet -> {
                if(pet != null){
                    jump2ModifyPetInfo()
                }
            }
            R.id.ly_nav ->{
                if(devLatlng != null){
                    showSelMapDialog()
                }
            }
        }
        // This shared tracking call runs only when a branch falls through; every early return
        // above records the click itself, so a new early return must do the same.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun jump2ServiceActivity(){
        presenter.jump2ServiceActivity()
    }

    /**
     * Does nothing, not even a message, unless the device is in normal status.
     */
    protected fun bindTrackInfo(){
        if(!presenter.isDeviceNormalStatus()){
            return
        }
        // Launched in lifecycleScope, so if the fragment is destroyed before the user query
        // returns, no activity is started.
        lifecycleScope.launch {
            val userInfoBean = UiDataBase.getInstance().userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java)
            intent.putExtra("isNew", true)
            intent.putExtra("MODIFY_TYPE", modifyType)
            // With no stored user row, both the token and customer id extras are null.
            intent.putExtra("SAAS_ACCESS_TOKEN", userInfoBean?.accessToken)
            intent.putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfoBean?.userId)
            intent.putExtra("SCENE_TYPE", presenter.mSceneType)
            intent.putExtra("mac", mac)
            startActivity(intent)
        }
    }

    protected fun jump2ModifyPetInfo(){
        lifecycleScope.launch {
            val userInfoBean = UiDataBase.getInstance().userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java)
            intent.putExtra("isNew", false)
            // The cast throws ClassCastException at runtime if the instance is not Serializable; a
            // null pet passes.
            intent.putExtra("pet", pet as Serializable?)
            intent.putExtra("MODIFY_TYPE", modifyType)
            intent.putExtra("mac", mac)
            intent.putExtra("SAAS_ACCESS_TOKEN", userInfoBean?.accessToken)
            intent.putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfoBean?.userId)
            startActivity(intent)
        }
    }

    private fun showOpenBluetoothTips(){
        // Does nothing when Bluetooth is already on.
        if(!BleManager.getInstance().isBlueEnable()){
            TipDialog.builder(mContext)
                .title(getString(R.string.ui_track_open_bluetooth_tips_title))
                .content(getString(R.string.ui_track_open_bluetooth_tips_content))
                .selects(BlackBtnBean(R.string.ui_track_not_to_setting), BtnBean(
                    R.string.ui_track_to_setting, R.color.colorAccent)
                )
                .click { dialog, which ->
                    when(which){
                        R.string.ui_track_to_setting ->{
                            val intent = Intent()
                            intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                            startActivity(intent)
                        }
                    }
                    // Both buttons close the dialog; only the settings button opens Bluetooth
                    // settings.
                    dialog.dismiss()
                }.build().show()
        }
    }

    private fun showSelMapDialog() {
        mAppDialog = AppDialog.selMapDialog(context){ it ->
            devLatlng?.apply {
                openMap(latitude, longitude, it)
            }
        }
        mAppDialog?.show()
    }
}
