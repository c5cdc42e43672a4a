/*
 * Shows the device's hotspot Wi-Fi entries, its Wi-Fi 6 switch and its hotspot auto-sleep setting,
 * and lets the user change the last two. initData starts loading, and the LiveData observers set
 * up in doBusiness fill the views as results arrive from WifiInfoViewModel. Each observer calls
 * dismissLoading. Auto-sleep changes go through a separate screen opened for a result, and
 * onActivityResult writes the returned choice back. The Wi-Fi 6 toggle is sent to the view model
 * only after the user confirms a dialog.
 */
package com.ixvonia.ui.personal.device.u5.wifi.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityWifiInfoBinding
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class WifiInfoActivity : CommonActivity() {

    /**
     * The auto-sleep values are minute counts held as strings. They are compared with the server's
     * currentHotspotAutoSleepSelect and passed to the sleep screen under CURR_HOTSPOT_SLEEP_TYPE;
     * 999 is the request code matched in onActivityResult.
     */
    companion object {
        /**
         * 未知
         */
        const val STATUS_UNKNOWN = -1

        /**
         * 0：关
         */
        const val STATUS_CLOSE = 0

        /**
         * 1：开
         */
        const val STATUS_OPEN = 1

        /**
         * 关闭
         */
        const val HotSpot_Auto_Sleep0 = "0"

        /**
         * 十分钟 （以分钟为单位）
         */
        const val HotSpot_Auto_Sleep10 = "10"

        /**
         * 三十分钟 （以分钟为单位）
         */
        const val HotSpot_Auto_Sleep30 = "30"

        /**
         * 一小时 （以分钟为单位）
         */
        const val HotSpot_Auto_Sleep60 = "60"

        /**
         * 热点自动休眠
         */
        const val CURR_HOTSPOT_SLEEP_TYPE = "curHotspotSleepType"
        
        /**
         * 设置热点休眠回调
         */
        const val RESULT_FOR_HOTPOST_AUO_SLEEP_TYPE = 999
    }

    /**
     * Inflated on first access, which happens when the base class calls bindingLayout.
     */
    private val binding by lazy { UiPersonalActivityWifiInfoBinding.inflate(layoutInflater) }
    /**
     * Assigned in initView, so initView must run before any observer passes data to
     * initViewsByData.
     */
    private lateinit var mAdapter: WifiInfoAdapter
    private val viewModel by viewModels<WifiInfoViewModel>()

    /**
     * 热点自动休眠 当前选择
     * 0：关；10：十分钟（以分钟为单位）；30：三十分钟（以分钟为单位）；60：一小时（以分钟为单位）
     */
    private var curHotspotSleepType: String = HotSpot_Auto_Sleep0

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_personal_wifi_hotspots))
        val color = ContextCompat.getColor(this, R.color.color_bg_main_1)
        setStatusBarColor(color)
        setTopColor(color)
        binding.rvWifiInfo.layoutManager = LinearLayoutManager(this)
        mAdapter = WifiInfoAdapter(this)
        binding.rvWifiInfo.adapter = mAdapter
        // Pull-to-refresh reloads only the Wi-Fi list, not the Wi-Fi 6 or auto-sleep settings.
        binding.refresh.setOnRefreshListener {
            getWiFiInfo()
        }

        binding.ivDoubtWifi6.setOnClickListener {
            showIntroduceDialog()
        }

        // Both rows share one debounced handler, and the connect-mode check runs first; if it
        // returns false, nothing else happens.
        ClickUtils.applySingleDebouncing(arrayOf(binding.llHotspotAutoSleep, binding.flWifi6)) {
            // 判断远程连接
            val result = UiUtil.checkAndPromptOnConnectMode()
            if(!result) {
                return@applySingleDebouncing
            }

            when(it) {
                //进入热点自动休眠
                binding.llHotspotAutoSleep -> {
                    // 判断支持本地
                    if (WifiConnectMonitor.isLocalConnectMode.value != false) {
                        // Sends the current selection so the sleep screen can mark it; the result
                        // comes back with the same request code.
                        TheRouter.build(MyApplication.getInstance().myRouteManager.hotspotAutoSleep)
                            .withString(CURR_HOTSPOT_SLEEP_TYPE, curHotspotSleepType)
                            .navigation(this, RESULT_FOR_HOTPOST_AUO_SLEEP_TYPE)
                    } else {
                        getString(R.string.ui_personal_can_not_obtain_device_info).showToast()
                    }
                }
                // wifi6切换
                binding.flWifi6 -> {
                    // 判断支持本地
                    if (WifiConnectMonitor.isLocalConnectMode.value != false) {
                        showConfirmDialog()
                    } else {
                        getString(R.string.ui_personal_can_not_obtain_device_info).showToast()
                    }
                }
            }
        }
    }

    private fun showIntroduceDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_wifi_6_policy))
            .content(getString(R.string.ui_personal_wifi_6_policy_introduce))
            .selects(
                BtnBean(R.string.ui_common_got_it, R.color.colorAccent)
            )
            .click { dialog, i  ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showConfirmDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_reminder_title))
            .content(getString(R.string.ui_personal_set_hotspot_auto_sleep_tips))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_continue)
            )
            .click { dialog, i  ->
                when (i) {
                    R.string.ui_common_cancel -> {
                        dialog.dismiss()
                    }
                    R.string.ui_common_continue -> {
                        setWifi6ProtocolSwitch()
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun setWifi6ProtocolSwitch() {
        // Requests the opposite of the switch's current state: checked sends 0, unchecked sends 1.
        // The switch itself changes only when the response reaches updateSwitchStatus.
        val switch = if(binding.stWifi6.isChecked()) 0 else 1
        showLoading()
        viewModel.setWifi6ProtocolSwitchByHttp(switch)
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        registerExceptionListener()
        getWiFiRelatedInfo()
    }

    private fun getWiFiRelatedInfo() {
        // One loading indicator covers the two requests, and whichever response is observed first
        // dismisses it.
        showLoading()
        getWiFiInfo()
        viewModel.getSettingInfoByHttp()
    }

    private fun getWiFiInfo() {
        // Refresh is disabled only when local connect mode is explicitly true; false or null
        // leaves it enabled.
        if (WifiConnectMonitor.isLocalConnectMode.value == true) {
            binding.refresh.setEnableRefresh(false)
        } else {
            binding.refresh.setEnableRefresh(true)
        }

        // In U5 local mode the list comes over HTTP and reaches the getWiFiInfoRspByHttp observer;
        // otherwise it reaches the getWiFiInfoRsp observer.
        if(WifiConnectMonitor.isU5LocalMode()) {
            viewModel.getWiFiInfoByHttp()
        } else {
            viewModel.getWifiInfo()
        }
    }

    override fun doBusiness() {

        // The HTTP result is passed on unchanged, and a null response becomes a null list.
        viewModel.getWiFiInfoRspByHttp.observe(this) {
            dismissLoading()
            initViewsByData(it?.wiFiInfo)
        }

        viewModel.getWiFiInfoRsp.observe(this) {
            dismissLoading()
            binding.refresh.finishRefresh()
            val wiFiInfoList = it?.wiFiInfo
            // A null or empty list shows the offline view, makes the no-data view INVISIBLE (it
            // keeps its space) and removes the data layout.
            if (wiFiInfoList.isNullOrEmpty()) {
                binding.llDeviceOffline.root.visibility = View.VISIBLE
                binding.hasNoData.root.visibility = View.INVISIBLE
                binding.llHasData.visibility = View.GONE
                return@observe
            }
            val results: ArrayList<GetConnectedWiFiInfoRsp.WiFiInfo> = ArrayList()
            // Each entry is rebuilt as the shared WiFiInfo type, with band turned into its string
            // form and ssid and passphrase copied.
            wiFiInfoList.forEach { result ->
                val wIFiInfo = GetConnectedWiFiInfoRsp.WiFiInfo(
                    band = result.band.toString(),
                    ssid = result.ssid,
                    passphrase = result.passphrase
                )
                results.add(wIFiInfo)
            }
            initViewsByData(results)
        }

        viewModel.setWiFi6SwitchStatusRspByHttp.observe(this) {
            dismissLoading()
            // A null response still gets an error toast, built from an empty result code.
            if (it == null) {
                ErrorProcessor.getWifiHttpErrorMsg("").showToast()
                return@observe
            }

            // "00000000" marks success. The switch then shows the server's currentWiFi6Switch, not
            // the value that was requested.
            if (it.resultCode == "00000000") {
                val data = it.data
                updateSwitchStatus(data?.currentWiFi6Switch)
            } else {
                // 修改失败,Toast提示错误信息
                ErrorProcessor.getWifiHttpErrorMsg(it.resultCode).showToast()
            }
        }

        // Setting info drives both the Wi-Fi 6 switch and the auto-sleep label, and a null result
        // changes neither.
        viewModel.getSettingInfoByHttp.observe(this) {
            dismissLoading()
            if (it == null) {
                return@observe
            }
            updateSwitchStatus(it.currentWiFi6Switch)
            updateHotSpotSleep(it.currentHotspotAutoSleepSelect)
        }
    }

    private fun updateSwitchStatus(status: String?) {
        // Only "1" checks the switch; null or any other value unchecks it.
        if (status == "1") {
            binding.stWifi6.isChecked = true
        } else {
            binding.stWifi6.isChecked = false
        }
    }

    private fun updateHotSpotSleep(hotspotAutoSleepSelect: String?) {
        // Null or empty is stored as "0". Any other value is stored as it is, even one outside the
        // four constants: "45" is kept as "45", but its label falls to the not-dormant text.
        curHotspotSleepType = if (hotspotAutoSleepSelect.isNullOrEmpty()) {
            HotSpot_Auto_Sleep0
        } else {
            hotspotAutoSleepSelect
        }
        val sleepTime =
            when (hotspotAutoSleepSelect) {
                HotSpot_Auto_Sleep60 -> {
                    // For "60" the sleep-after string is formatted with the number 60.
                    getString(R.string.ui_personal_sleep_after_some_minutes, "60")
                }
                HotSpot_Auto_Sleep30 -> {
                    getString(R.string.ui_personal_sleep_after_some_minutes, "30")
                }
                HotSpot_Auto_Sleep10 -> {
                    getString(R.string.ui_personal_sleep_after_some_minutes, "10")
                }
                else -> {
                    getString(R.string.ui_personal_not_dormant)
                }
            }
        binding.tvHotspotAutoSleep.text = sleepTime
    }

    private fun initViewsByData(wiFiInfoList: List<GetConnectedWiFiInfoRsp.WiFiInfo>?) {
        // The offline view is always hidden. For a null or empty list, the no-data and data
        // layouts keep whatever visibility they had.
        binding.llDeviceOffline.root.visibility = View.GONE
        if (!wiFiInfoList.isNullOrEmpty()) {
            binding.hasNoData.root.visibility = View.GONE
            binding.llHasData.visibility = View.VISIBLE
            // asReversed gives a reversed view of the list, so [a, b] is shown as b then a.
            mAdapter.setData(wiFiInfoList.asReversed())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 设置热点自动休眠时长，需要进行数据更新
        if(requestCode == RESULT_FOR_HOTPOST_AUO_SLEEP_TYPE && resultCode == RESULT_OK) {
            // let is called without a safe call, so a missing extra passes null and resets the
            // selection to "0" with the not-dormant label.
            data?.getStringExtra(CURR_HOTSPOT_SLEEP_TYPE).let {
                updateHotSpotSleep(it)
            }
        }
    }
}
