package com.ixvonia.ui.pet_track.ui.main.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.activity.HistoryTrackActivity
import com.ixvonia.ui.pet_track.ui.main.activity.PetInfoActivity
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter
import com.ixvonia.ui.pet_track.utils.MapUtil
import com.ixvonia.ui.pet_track.utils.WeChatShareUtils
import kotlinx.coroutines.launch

open class DeviceDetailFragment : BaseFragment(),
    View.OnClickListener, OnMapReadyCallback, BackPressedListener, OrientationListener,
    DeviceDetailFragmentContract.View {

    companion object

    private var mac: String? = null
    private var lastSignalType: String? = null
    private var pet: TrackerDeviceInfo? = null
    private var lastAddress: String? = null
    private var devLatlng: LatLng? = null
    private var mShowAddInfoTips: Boolean? = null
    private var mShowServiceTips: Boolean? = null

    private fun updateAddTrackInfoVisibility() {
        // The tips show only when the flag is exactly true, no pet is bound and the device is in
        // normal status. A null flag counts as false, and any failed condition hides the view.
        if (mShowAddInfoTips == true && pet == null && presenter.isDeviceNormalStatus()) {
            updateAddTrackInfoTips()
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
        }
    }

    /**
     * Open so a subclass can show a different disabled find icon.
     */
    protected open fun setIvFindUnable() {
        requireView().findViewById<ImageView>(R.id.iv_found)?.setImageResource(R.mipmap.found_unbale_ic)
    }

    override fun onClick(view: View) {
        when (view.id) {
            //返回
            R.id.iv_back -> {
                // While mIsHigh is set, leaving is blocked. The user is asked to stop the search
                // first, and the mode-change check below is skipped.
                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                // A true result means a dialog took over the exit, so the activity must stay open
                // until the user answers it.
                if (showChangeModeDialogWhenExit()) {
                    return
                }

                activity?.finish()
            }
            //获取最新定位
            R.id.ly_poi -> {
                // The offline check comes first, so an offline device never reaches the search or
                // Bluetooth branches.
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    return
                }

                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                // With a live Bluetooth link the location upload is requested directly. Otherwise
                // a request to turn on Bluetooth and connect goes out, and a position is still
                // requested.
                if (presenter.mBleClient.isConnected()) {
                    showToast(R.string.gy_get_latest_location_tip)
                    presenter.uploadTrackLocation()
                } else {
                    ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
                    presenter.sendThanConnectBluetooth()
                    // When the last fix came from "cellTower", the user picks a locate mode
                    // instead of getting a plain position request.
                    if ("cellTower" == lastSignalType) {
                        showSelLocateModeDialog(true)
                    } else {
                        requestPosition(false)
                    }
                }
            }
            //切换到查找模式
            R.id.ly_find -> {
                if (checkFunction("bluetooth_search")) {
                    switchToFindMode(R.string.gy_find_mode, R.string.gy_find_content)
                }
            }
            //切换到正常模式
            R.id.ly_normal -> {
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    return
                }

                // Nothing is sent when curMode is already 1.
                if (presenter.curMode == 1) {
                    return
                }

                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                AppDialog.confirm(
                    activity,
                    getString(R.string.gy_normal_mode),
                    getString(R.string.gy_normal_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) {
                    changeToNormalMode(true)
                }.show()
            }
            //切换到跟随模式
            R.id.ly_follow -> {
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    return
                }

                if (!checkFunction("tracking_mode")) {
                    return
                }

                // Nothing is sent when curMode is already 3.
                if (presenter.curMode == 3) {
                    return
                }

                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                AppDialog.confirm(
                    activity,
                    getString(R.string.gy_follow_mode),
                    getString(R.string.gy_follow_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) {
                    val prop = hashMapOf<String, String>()
                    // The property map goes to the device as is. After a successful change,
                    // setFrq(1) updates the frequency selection.
                    prop.put("2", "3")
                    showLoading()
                    presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                        override fun onSuccess() {
                            dismissLoading()
                            setFrq(1)
                        }

                        override fun onFail(error: String?) {
                            dismissLoading()
                            // TextUtils.isEmpty is true for null, so the `!!` below only runs on a
                            // non-empty message. A failure with no message closes the loading view
                            // without a toast.
                            if (!TextUtils.isEmpty(error)) {
                                showToast(error!!)
                            }
                        }
                    })
                }.show()
            }
            //修改上报频率为 10 分钟
            R.id.tv_frq_10 -> {

                if (!checkFunction("report_location_10min")) {
                    return
                }

                val prop = hashMapOf<String, String>()
                // Each frequency button sends key "6" and passes the same number to setFrq on
                // success. Here "2" pairs with setFrq(2). The UI changes only after the device
                // accepts.
                prop.put("6", "2")
                showLoading()
                presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(2)
                    }

                    override fun onFail(error: String?) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error!!)
                        }
                    }
                })

            }
            //修改上报频率为 15 分钟
            R.id.tv_frq_15 -> {
                if (!checkFunction("report_location_15min")) {
                    return
                }
                val prop = hashMapOf<String, String>()
                prop.put("6", "3")
                showLoading()
                presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(3)
                    }

                    override fun onFail(error: String?) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error!!)
                        }
                    }
                })


            }
            //修改上报频率为 30 分钟
            R.id.tv_frq_30 -> {
                if (!checkFunction("report_location_30min")) {
                    return
                }
                val prop = hashMapOf<String, String>()
                prop.put("6", "4")
                showLoading()
                presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(4)
                    }

                    override fun onFail(error: String?) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error!!)
                        }
                    }
                })

            }
            //宠物信息
            R.id.ly_pet -> {
                // Does nothing when no pet is bound. bindTrackInfo covers that case.
                pet?.let {
                    lifecycleScope.launch {
                        // The user row is read inside lifecycleScope, so the launch is cancelled
                        // if the fragment is destroyed. With no stored user, the token and
                        // customer id extras are null.
                        val user = UiDataBase.getInstance().userDao().query()
                        val intent = Intent(activity, PetInfoActivity::class.java)
                        // isNew is false here so PetInfoActivity edits the existing pet.
                        // bindTrackInfo passes true.
                        intent.putExtra("isNew", false)
                        intent.putExtra("pet", pet)
                        intent.putExtra("MODIFY_TYPE", modifyType)
                        intent.putExtra("mac", mac)
                        intent.putExtra(
                            "SAAS_ACCESS_TOKEN",
                            user?.accessToken
                        )
                        intent.putExtra(
                            "SAAS_LOGIN_CUSTOMER_ID",
                            user?.userId
                        )
                        startActivity(intent)
                    }
                }
            }
            //立即绑定设备
            R.id.tv_bind_now -> {
                bindTrackInfo()

            }
            //历史轨迹
            R.id.tv_history -> {
                val intent = Intent(activity, HistoryTrackActivity::class.java)
                intent.putExtra("mac", mac)
                intent.putExtra("deviceIso2",presenter.deviceIso2)
                startActivity(intent)
            }
            R.id.ly_nav -> {
                // Navigation needs a known device position. Without one the tap is ignored.
                if (devLatlng != null) {
                    showSelMapDialog()
                }
            }
            R.id.ly_day -> {
                //服务页面
                jump2ServiceActivity()
            }
            R.id.ly_share -> {
                // Sharing is ignored until a device position is known.
                if (devLatlng == null) {
                } else {
                    AppDialog.shareDialog(context) { type ->
                        when (type) {
                            // Type 1 shares through WeChat, type 2 through Facebook, and any other
                            // type through Twitter.
                            1 -> {
                                if (MapUtil.isInstallApk(context, "com.tencent.mm")) {
                                    // The WeChat share needs a resolved address for its
                                    // description. Without one nothing is shared.
                                    if (lastAddress != null) {
                                        // The placeholders are filled with the WGS84 coordinates.
                                        // For example, latitude 22.5 and longitude 114.1 give
                                        // "lng=114.1&lat=22.5" in the query.
                                        var url = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng={lng}&lat={lat}&lang=${presenter.language}"
                                        url = url.replace("{lat}", "${presenter.wsg84Latitude}")
                                        url = url.replace("{lng}", "${presenter.wsg84Longitude}")
                                        WeChatShareUtils.getInstance(context)
                                            .shareUrl(url, "分享位置", null, lastAddress, 0)
                                    }
                                } else {
                                    showToast(R.string.gy_wechat_not_install)
                                }
                            }
                            2 -> {
                                shareToFacebook()
                            }
                            else -> {
                                shareToTwitter()
                            }
                        }
                    }.show()
                }
            }
            R.id.iv_close_add_info_tips -> {
                // The flag is cleared so later visibility updates keep the tips hidden.
                mShowAddInfoTips = false
                requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips).visibility = View.GONE
            }
            R.id.iv_close_service_tips -> {
                // The flag is cleared so the service tips stay closed after the user dismisses
                // them.
                mShowServiceTips = false
                requireView().findViewById<LinearLayout>(R.id.ll_service_tips).visibility = View.GONE
            }
        }
    }

    private fun bindTrackInfo() {
        // Binding is ignored silently unless the device is in normal status.
        if (!presenter.isDeviceNormalStatus()) {

            return
        }
        lifecycleScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java)
            intent.putExtra("isNew", true)
            intent.putExtra("MODIFY_TYPE", modifyType)
            intent.putExtra(
                "SAAS_ACCESS_TOKEN",
                user?.accessToken
            )
            intent.putExtra(
                "SAAS_LOGIN_CUSTOMER_ID",
                user?.userId
            )
            // Unlike the edit path, a new binding also carries the scene type and no pet.
            intent.putExtra("SCENE_TYPE", presenter.mSceneType)
            intent.putExtra("mac", mac)
            startActivity(intent)
        }
    }

}
