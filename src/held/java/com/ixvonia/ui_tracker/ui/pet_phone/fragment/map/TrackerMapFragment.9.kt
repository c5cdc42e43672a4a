package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceInfoAdapter
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import kotlinx.coroutines.launch

class TrackerMapFragment : TrackerBaseFragment() {
    companion object {
        /**
         * 创建Fragment
         * @param imei 当前选中设备的imei号
         */
        fun newInstance(deviceType: String, sceneType: String, imei: String): TrackerMapFragment {
            val fragment = TrackerMapFragment()
            val bundle = Bundle()
            bundle.putString("deviceType", deviceType)
            // The key is "SceneType" with a capital S, the same key passed on in jump2AddPetInfo.
            bundle.putString("SceneType", sceneType)
            bundle.putString("deviceImei", imei)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 多设备列表Adapter
     */
    internal var mDeviceInfoAdapter: TrackerDeviceInfoAdapter? = null
    internal var mDeviceFunctionAdapter: TrackerDeviceFunctionAdapter? = null
    private var mShowServiceTips: Boolean? = null

    /**
     * 更新当前选取设备的套餐状态
     */
    private fun updateNoValidServiceTips() {
        mActivityViewModel.mHaveInvalidServiceOffer.observe(this,Observer<Boolean?> {
            var tipsStr: String? = null
            var tempData: String? = null
            when(it){
                true->{
                    //没有可用的套餐
                    tempData = getString(R.string.tracker_renew_service_package)
                    tipsStr = getString(R.string.tracker_service_package_invaild_tip,getString(R.string.tracker_service_package))
                }
                false -> {
                    tempData = getString(R.string.tracker_to_buy)
                    tipsStr = getString(R.string.tracker_buy_service_package_tip,getString(R.string.tracker_service_package))
                }
            }
            // A null flag counts as "show". A null observed value leaves tipsStr null, so nothing
            // is shown.
            if (tipsStr != null && mShowServiceTips != false){
                mBinding.includeDevDetailServiceTips.tvServiceTips.setText(tipsStr)
                mBinding.includeDevDetailServiceTips.tvBuyNow.setText(tempData)
                mBinding.includeDevDetailServiceTips.llServiceTips.visibility  = View.VISIBLE
                mShowServiceTips = true
            }
        })
    }

    /**
     * 更新当前选取设备的充值状态
     */
    private fun updateDeadlineTips(day: Int) {
        mBinding.includeDevDetailServiceTips.tvServiceTips.setTextColor(ColorUtils.getColor(R.color.black))
        mBinding.includeDevDetailServiceTips.tvBuyNow.setText(R.string.tracker_renew_service_package)
        val deadLineTips = getString(R.string.tracker_renew_service_package_tip,getString(R.string.tracker_service_package),day)
        // Relies on the day number appearing in the formatted tip; only its first occurrence is
        // colored red. For day = 3 and a tip ending "…in 3 days", the text before "3", then "3" in
        // red, then the remainder are appended.
        val startIndex = deadLineTips.indexOf(day.toString())
        SpanUtils.with(mBinding.includeDevDetailServiceTips.tvServiceTips)
            .append(deadLineTips.substring(0, startIndex))
            .append(day.toString()).setForegroundColor(ColorUtils.getColor(R.color.color_red_cf0000))
            .append(deadLineTips.substring(startIndex + day.toString().length))
            .create()
        mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        mShowServiceTips = true
    }

    /**
     * 设备解绑后，更新多选列表或切换当前设备
     */
    private fun updateUiWhenUnbindDevice(imei:Any?) {
        // Payloads that are not a String are ignored.
        if (imei is String) {

            //更新多选列表
            if(mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
                // 单选删除当前设备
                if (imei == mViewModel.mImei) {
                    switchDeviceWhenUnbind(imei)
                }
                return
            }

            notifySelectedDeviceListWhenUnbind(imei)

        }
    }

    /**
     * 多选删除已解绑设备，如果更新后多设备选中列表剩余1个，就切换到单设备
     */
    private fun notifySelectedDeviceListWhenUnbind(imei: String) {
        // 叉掉多选设备列表中解绑的设备
        val removeIndex = mViewModel.removeUnBindDeviceFromSelected(imei)
        // A negative index means the device was not in the selected list, so the adapter is left
        // untouched.
        if (removeIndex >= 0) {
            mDeviceInfoAdapter?.removeUnbindDevice(removeIndex)
            mDeviceInfoAdapter?.getDeviceInfoList()?.let {
                // With one device left, the view switches to single-device mode and the removal
                // log is skipped.
                if (it.size == 1){
                    // 切换到单设备
                    val deviceInfo = it[0]
                    ULog.d("解绑后，多设备列表仅存在一个设备：$deviceInfo,立即切换")
                    switch2SingleDevice(deviceInfo)
                    return
                }
            }
            ULog.d("移除已解绑设备:$imei")
        }
    }

    /**
     * 单设备解绑，切换其他设备
     */
    private fun switchDeviceWhenUnbind(imei: String) {
        lifecycleScope.launch {
            val deviceBean = mViewModel.queryDeviceNonImeiFromDb(imei)
            if (deviceBean != null) {
                // Without a stored imei there is nothing to switch to, so the current view stays.
                if (deviceBean.imei == null) {
                    return@launch
                }

                ULog.d("当前设备已解绑,切换其它设备imei:${deviceBean.imei}")
                val deviceInfo = TrackerInfo(imei = deviceBean.imei!!)
                switch2SingleDevice(deviceInfo)
                return@launch
            }
        }
    }

    /**
     * 切换在域免打扰模式的UI
     */
    internal fun updateDoNotDisturbModeUi(isOpenDoNotDisturbMode:Boolean) {
        // Acts only on a change. Because the flag starts false, a first call with false changes
        // nothing.
        if (mIsOpenDoNotDisturbMode != isOpenDoNotDisturbMode){
            mIsOpenDoNotDisturbMode = isOpenDoNotDisturbMode
            if (isOpenDoNotDisturbMode) {
                mBinding.ivDnd.setBackgroundResource(R.drawable.select_tracker_dnd_on)
            } else {
                mBinding.ivDnd.setBackgroundResource(R.drawable.select_tracker_dnd_off)
            }
            mDeviceFunctionAdapter?.updateDnd(isOpenDoNotDisturbMode)
        }
    }

    /**
     * 发送 免打扰模式，猫、狗 训练开启、关闭指令
     */
    private var mIsOpenDoNotDisturbMode = false
    private fun sendDoNotDisturbMode(petType: String) {
        showLoading()
        // The command is the opposite of the current state: "0" while DND is on, "1" while off.
        // The state flag is not changed here; it changes only through updateDoNotDisturbModeUi.
        val sendCmd = if (mIsOpenDoNotDisturbMode) "0" else "1"
        // Any pet type other than "cat" uses the dog array.
        val attrArray = if (petType == "cat") ParseSwitchCmd.mCatTrainingAttrArray else ParseSwitchCmd.mDogTrainingAttrArray
        // Writes into the shared ParseSwitchCmd array, so slot 0 keeps this value for later
        // senders, and the other slots keep whatever they already held.
        attrArray[0] = sendCmd
        //发送
        ParseSwitchCmd.setDeviceDNDState((mViewModel.mTrackerDeviceInfo.value)?.breed, mViewModel.mImei, attrArray,
            DoNotDisturbControlCallback(sendCmd, this@TrackerMapFragment))
    }

    private var mOnAttachListener: (() -> Unit)? = null

    fun setOnAttachListener(listener: () -> Unit) {
        this.mOnAttachListener = listener
        ULog.d("setOnAttachListener")
    }

    override fun onDetach() {
        super.onDetach()
        ULog.d("TrackerMapFragment onDetach")
        // Cleared on detach, so the listener must be set again after a re-attach.
        mOnAttachListener = null
    }

    private fun jump2AddPetInfo(){
        TheRouter.build(BaseApplication.getInstance().routeManager.getActivityTrackerEditInfo())
            .withString("SceneType", mViewModel.mSceneType)
            .withString("deviceType", mViewModel.mDeviceType)
            .withString("deviceImei", mViewModel.mImei)
            .navigation(this@TrackerMapFragment, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 must match the request code used in jump2AddPetInfo.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            // A null intent or a missing extra means no refresh.
            val data = data?.getBooleanExtra("info_refresh", false)
            if(data == true){
                mViewModel.queryPetInfo()
            }
        }
    }
}
