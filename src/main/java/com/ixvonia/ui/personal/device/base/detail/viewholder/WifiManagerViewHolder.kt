/*
 * Drives the Wi-Fi management block of the device detail screen: a connected-devices entry, a
 * Wi-Fi info entry, and a line showing how many devices are online. init wires the entry clicks,
 * and initData supplies the device whose IMEI those clicks use. The two show methods hide or show
 * each entry by checking the device type against a '|'-separated list. showWifiHotspotView should
 * run before showConnectedDevice, because the latter reads the flag the former stores to decide
 * the connected-devices margin.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.LayoutDetailWifiManagerBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoActivity
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R

class WifiManagerViewHolder(detailBinding: LayoutDetailWifiManagerBinding) :
    DeviceViewHolder<LayoutDetailWifiManagerBinding>(detailBinding) {


    private val mDetailBinding: LayoutDetailWifiManagerBinding = detailBinding
    private var mContext: Context = detailBinding.root.context
    /**
     * Starts true, so if showConnectedDevice runs before showWifiHotspotView the margin is left
     * untouched; showWifiHotspotView overwrites it.
     */
    private var showWifiHotspotView = true
    /**
     * Null until initData runs; until then the click handlers pass a null IMEI on to
     * UiUtil.checkConnect and to the route.
     */
    private var deviceBean: DeviceBean? = null


    /**
     * Both entries first call UiUtil.checkConnect with the current IMEI and do nothing when it
     * returns false; deviceBean is read at click time, so initData may run after init.
     */
    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mDetailBinding.rlConnectedDevices) {
            ULog.d("cur connect mode:"+ WifiConnectMonitor.isU5LocalMode())
            val check = UiUtil.checkConnect(deviceBean?.imei)
            if (!check) {
                return@applySingleDebouncing
            }
            TheRouter.build(MyApplication.instance.myRouteManager.connectedListActivity)
                .withString("device_imei", deviceBean?.imei).navigation()
        }
        ClickUtils.applySingleDebouncing(mDetailBinding.rlConnectedWifi) {
            ULog.d("cur connect mode:"+ WifiConnectMonitor.isU5LocalMode())
            val check = UiUtil.checkConnect(deviceBean?.imei)
            if (!check) {
                return@applySingleDebouncing
            }
            // The intent is built with the item view's context but launched from the activity
            // passed to init, and unlike the connected-devices route it carries no IMEI extra.
            val intent = Intent(mContext, WifiInfoActivity::class.java)
            activity.startActivity(intent)
        }
    }


    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
    }

    fun updateConnectedCount(count: Int) {
        if (count == 0) {
            mDetailBinding.tvConnectedCount.text =
                mContext.getString(R.string.ui_personal_no_online_devices)
        } else {
            mDetailBinding.tvConnectedCount.text =
                mContext.getString(R.string.ui_personal_online_devices, count)
        }
    }

    fun updateConnectedCount(connectedDeviceInfo: G2ConnectedDeviceInfoRsp?) {
        // A null response or a null MAC list counts as zero; for example, three MACs produce the
        // online-devices text formatted with 3.
        val count = connectedDeviceInfo?.deviceMac?.size ?: 0
        if (count == 0) {
            mDetailBinding.tvConnectedCount.text =
                mContext.getString(R.string.ui_personal_no_online_devices)
        } else {
            mDetailBinding.tvConnectedCount.text =
                mContext.getString(R.string.ui_personal_online_devices, count)
        }
    }


    fun showWifiHotspotView(bean:ParameterInfoBean?,deviceType:String?){
        val deviceList = bean?.paramValue?.split("|")
        // The entry is visible only when the type matches a whole item: paramValue "A|B|C" with
        // type "B" shows it, while type "C2", an empty type or a null bean hides it.
        showWifiHotspotView = !(deviceType.isNullOrEmpty() || deviceList == null || !deviceList.contains(deviceType))
        ULog.d("deviceList:$deviceList deviceType:$deviceType showWifiHotspotView:$showWifiHotspotView")
        mDetailBinding.rlConnectedWifi.visibility=if(!showWifiHotspotView) View.GONE else View.VISIBLE
    }


    fun showConnectedDevice(bean:ParameterInfoBean?,deviceType:String?){
        val deviceList = bean?.paramValue?.split("|")
        val showConnectedDevice =
            !(deviceType.isNullOrEmpty() || deviceList == null || !deviceList.contains(deviceType))
        ULog.d("deviceList:$deviceList deviceType:$deviceType showConnectedDevice:$showConnectedDevice")
        mDetailBinding.rlConnectedDevices.visibility=if(showConnectedDevice) View.VISIBLE else View.GONE

        // Without the hotspot entry beside it, the connected-devices entry loses its start margin
        if (!showWifiHotspotView) {
            val lp = mDetailBinding.rlConnectedDevices.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.marginStart = 0
            mDetailBinding.rlConnectedDevices.layoutParams = lp
        }
    }


    /**
     * Sets the same text as a zero count, for when the device is not connected rather than
     * reporting a count.
     */
    fun deviceUnconnected(){
        mDetailBinding.tvConnectedCount.text =
            mContext.getString(R.string.ui_personal_no_online_devices)
    }

}
