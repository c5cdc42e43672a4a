/*
 * Hosts the device detail screen. initArgs reads the device and its IMEI from the Intent and
 * returns false when no DeviceBean can be read. initView picks one detail fragment from the
 * device's kind and passes the device to it through arguments. initData and doBusiness keep
 * curDevice and the banner IMEI in step with the view model, and close the screen once the device
 * is unbound. onDestroy drops the device list observer and clears the banner IMEI.
 */
package com.ixvonia.ui.personal.device.page.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.connect.databinding.UiPersonalActivityDeviceDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.personal.device.OldDeviceDetailFragment
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailFragment
import com.ixvonia.ui.personal.device.page.vm.DeviceDetailViewModel
import com.ixvonia.ui.personal.device.t10.TagDeviceDetailFragment
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailFragment
import com.lanrotor.lansatra.R

class DeviceDetailActivity : TranStatusActivity() {

    private var curDevice: DeviceBean? = null
    private val binding: UiPersonalActivityDeviceDetailBinding by lazy {
        UiPersonalActivityDeviceDetailBinding.inflate(layoutInflater)
    }
    private val viewModel: DeviceDetailViewModel by viewModels()
    private var imei: String? = null
    private var supportSkin = true

    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) {
        this.supportSkin = isSupportSkin
    }

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun bindingLayout(): View = binding.root

    override fun initArgs(intent: Intent): Boolean {
        imei = intent.getStringExtra("device_imei")
        try {
            // API 33 added the typed getParcelableExtra, and older versions use the untyped form;
            // any exception is only logged, so curDevice stays null.
            curDevice = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("device_item", DeviceBean::class.java)
            } else {
                intent.getParcelableExtra("device_item")
            }
        } catch (e: Exception) {
            ULog.d("获取curDevice报错：$e")
        }
        // The parcelled device's IMEI is preferred, and the plain "device_imei" extra is the
        // fallback.
        val bannerImei = curDevice?.imei ?: imei
        BannerUtil.updateDevicePageImei(bannerImei)
        // The result is true only when a DeviceBean was actually read; the IMEI extra alone does
        // not count.
        return curDevice != null
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        // The branches are tested in order and the first match wins: a "U5" device whose type is
        // also in supportBleTerminalTypes gets TagDeviceDetailFragment. A null type list makes
        // that branch false.
        when {
            viewModel.isMifiPageFromDb(curDevice) -> {
                setStatsBarMode()
                showFragment(BaseDeviceDetailFragment())
            }
            WebAppConfig.supportBleTerminalTypes?.any { it == curDevice?.type } == true -> {
                showFragment(TagDeviceDetailFragment())
            }
            curDevice?.type == "U5" -> {
                setStatsBarMode()
                showFragment(DeviceDetailFragment())
            }
            else -> showFragment(OldDeviceDetailFragment())
        }
    }

    override fun setStatusBarColor() {
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * replace swaps out any fragment already in the container, and commitAllowingStateLoss commits
     * even after state is saved, so this transaction may be lost on restore.
     */
    private fun showFragment(fragment: BaseFragment) {
        val bundle = Bundle().apply {
            putBoolean("showBack", true)
            putString("imei",curDevice?.imei)
            putString("deviceType",curDevice?.type)
            putParcelable("device_item", curDevice)
        }
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_device_page_container, fragment)
            .commitAllowingStateLoss()
    }

    override fun initData() {
        viewModel.queryParameterInfo()
        // A null device means the device was unbound, so the screen finishes instead of updating
        // curDevice.
        viewModel.currentDevice.observe(this) { device ->
            if (device == null) {
                //设备解绑时，关闭页面
                finish()
                ULog.d("设备已解绑")
                return@observe
            }
            curDevice = device
            BannerUtil.updateDevicePageImei(device.imei)
        }
        // When the device list changes and no entry matches the IMEI, the current device is
        // requested again with 500L. A null list also leads to that request. return@observe ends
        // the lambda at the first match.
        viewModel.getDeviceLiveData()?.observe(this) {
            imei?.apply {
                var hasSelected = false
                it?.forEach { device ->
                    if (device.imei == this) {
                        hasSelected = true
                        return@observe
                    }
                }

                if (!hasSelected)
                    viewModel.getCurrentDevice(this, 500L)
            }
        }
    }

    override fun onDestroy() {
        // Observers for this owner are removed before the banner IMEI is cleared and the base
        // teardown runs.
        viewModel.getDeviceLiveData()?.removeObservers(this)

        BannerUtil.clearDevicePageImei()

        super.onDestroy()
    }


    /**
     * The lookup runs only when the "device_imei" extra was present.
     */
    override fun doBusiness() {
        imei?.apply {
            viewModel.getCurrentDevice(this)
        }
    }
}
