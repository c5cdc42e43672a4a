/*
 * Shows a two-tab screen of devices: one tab for online devices and one for blacklisted devices,
 * with each tab title showing a count. The data comes from AccessDeviceViewModel, which has two
 * pairs of LiveData: HTTP responses, used when WifiConnectMonitor reports U5 local mode, and
 * socket responses otherwise. doBusiness watches the local-mode flag to switch between periodic
 * local queries and manual pull-to-refresh. refreshViewByHttp and refreshView each merge their
 * pair of lists and rewrite the counts. The tab references they write to are captured only when
 * TabLayoutMediator configures the tabs, so attach must succeed before any count can change.
 */
package com.ixvonia.ui.personal.device.u5.access_device

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.UiPersonalActivityAccessDeviceBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetBlacklistDeviceRsp
import com.ixvonia.sdk.client.wif.entity.GetConnectedDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.BlacklistDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.ConnectedDeviceRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.ixvonia.ui.personal.device.u5.access_device.blacklist.BlacklistDeviceFragment
import com.ixvonia.ui.personal.device.u5.access_device.online.OnlineDeviceFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class AccessDeviceActivity : TranStatusActivity() {
    private val bindingAccessDevice by lazy {
        UiPersonalActivityAccessDeviceBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<AccessDeviceViewModel> { DeviceViewModelFactory }

    override fun bindingLayout(): View {
        return bindingAccessDevice.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        bindingAccessDevice.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The list is built once, and createFragment returns these same instances by position, so
        // the pager has exactly two pages in this order.
        val fragments = ArrayList<Fragment>()
        fragments.add(OnlineDeviceFragment.newInstance())
        fragments.add(BlacklistDeviceFragment.newInstance())
        bindingAccessDevice.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // This callback runs for each tab when the mediator attaches. It stores the Tab objects in
        // tab1 and tab2 and seeds each title from the current response of the active mode, or 0 if
        // no response has arrived yet.
        val tabLayoutMediator = TabLayoutMediator(
            bindingAccessDevice.tabLayout, bindingAccessDevice.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            var blacklistDeviceCount=0
            when (position) {
                0 -> {
                    this.tab1=tab
                    // The first title counts every connected client, while both refresh methods
                    // later subtract blacklisted MACs. The count can therefore drop on the first
                    // update, for example from 5 to 3.
                    blacklistDeviceCount=if(WifiConnectMonitor.isU5LocalMode()){
                        viewModel.connectedDevicesRspByHttp.value?.wiFiClientLists?.size?:0
                    }else{
                         viewModel.connectedDevicesRsp.value?.wiFiClientLists?.size?:0
                    }
                    tab.text = getString(
                        R.string.access_device_online_device,
                        blacklistDeviceCount
                    )
                }
                1 -> {
                    this.tab2=tab
                    blacklistDeviceCount=if(WifiConnectMonitor.isU5LocalMode()){
                        viewModel.blacklistDevicesRspByHttp.value?.wiFiBlackLists?.size?:0
                    }else{
                        viewModel.blacklistDevicesRsp.value?.wiFiBlackLists?.size?:0
                    }
                    tab.text=getString(
                        R.string.access_device_blacklist_device,
                        blacklistDeviceCount
                    )
                }
            }
        }
        // If attach throws, the exception is only logged. tab1 and tab2 then stay null, and every
        // later title update is skipped through the safe calls.
        try {
            tabLayoutMediator.attach()
        } catch (e: Exception) {
            ULog.e("tabLayoutMediator attach Exception:" + e.localizedMessage)
        }
        // Pull-to-refresh starts a query. It is reachable only in remote mode, because doBusiness
        // disables refresh while in local mode.
        bindingAccessDevice.sflRoot.setOnRefreshListener {
                viewModel.query()
        }
    }
    /**
     * These are null until the mediator callback runs, which is why the refresh observers write
     * titles with safe calls.
     */
    private var tab1: TabLayout.Tab?=null
    private var tab2: TabLayout.Tab?=null

    override fun initData() {
        viewModel.start()
        // repeatOnLifecycle restarts collection each time the activity reaches STARTED and cancels
        // it when the activity falls below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAccessDeviceState(this@AccessDeviceActivity)
            }
        }
        registerExceptionListener(24)
    }

    override fun doBusiness() {
        // A null mode value matches neither branch, so the refresh setting and the periodic query
        // stay as they were.
        WifiConnectMonitor.isLocalConnectMode
            .observe(this) { localConnectMode: Boolean? ->
                if (localConnectMode==true) {
                    bindingAccessDevice.sflRoot.setEnableRefresh(false)
                        viewModel.startLocalPeriodQuery()
                } else if (localConnectMode==false) {
                    bindingAccessDevice.sflRoot.setEnableRefresh(true)
                        viewModel.stopLocalPeriodQuery()
                }
            }
        refreshViewByHttp()
        refreshView()
    }

    private fun refreshViewByHttp() {
        // The emitted 0 or 1 only marks which source changed. The observer ignores it and reads
        // both current values, so an update to either list refreshes both titles and tvCount.
        val mediatorLiveData = MediatorLiveData<Int>()
        mediatorLiveData.addSource(viewModel.connectedDevicesRspByHttp) {
            mediatorLiveData.value = 0
            // Loading is dismissed only when the connected list arrives, not when the blacklist
            // arrives.
            dismissLoading()
        }
        mediatorLiveData.addSource(viewModel.blacklistDevicesRspByHttp) {
            mediatorLiveData.value = 1
        }
        mediatorLiveData.observe(this) { i ->
            val onlineDevices = ArrayList<GetConnectedDeviceRsp.OnlineDevice>()
            val connectedDevices =viewModel.connectedDevicesRspByHttp.value?.wiFiClientLists
            val blackListDevices: List<GetBlacklistDeviceRsp.BlacklistDevice>? =viewModel.blacklistDevicesRspByHttp.value?.wiFiBlackLists
            // Online devices are connected clients whose MAC matches no blacklist entry. For
            // example, with 5 connected clients, 2 of them among 3 blacklisted MACs, the online
            // count is 3 and the blacklist title shows 3. A null connected list gives 0, and a
            // null blacklist filters out nothing.
            connectedDevices?.forEach {
                val mac=it.mac
                var isMatch=false
                blackListDevices?.forEach {
                    if(mac==it.mac){
                        isMatch=true
                    }
                }
                if(!isMatch){
                    onlineDevices.add(it)
                }
            }

            tab1?.text=
                getString(R.string.access_device_online_device, onlineDevices.size)

            // tvCount always shows the same filtered number as the online tab title.
            bindingAccessDevice.tvCount.text=onlineDevices.size.toString()
            tab2?.text=getString(
                R.string.access_device_blacklist_device, blackListDevices?.size?:0
            )

        }
    }
    private fun refreshView() {
        // Any emission from operateRsp closes the loading indicator that addAndRemoveBlacklist
        // opens.
        val operateRspLiveData = viewModel.operateRsp
        operateRspLiveData.observe(this) {
            dismissLoading()
        }
        val mediatorLiveData = MediatorLiveData<Int>()
        mediatorLiveData.addSource(viewModel.connectedDevicesRsp) {
            mediatorLiveData.value = 0
            dismissLoading()
            // Only the socket path ends the pull-to-refresh, and refresh is enabled only in
            // remote mode.
            bindingAccessDevice.sflRoot.finishRefresh(1000)

        }
        mediatorLiveData.addSource(viewModel.blacklistDevicesRsp) {
            mediatorLiveData.value = 1
        }
        // This applies the same MAC filtering as the HTTP path, using the socket response types.
        mediatorLiveData.observe(this) { i ->
            val onlineDevices = ArrayList<ConnectedDeviceRsp.ConnectedDevice>()
            val connectedDevices =viewModel.connectedDevicesRsp.value?.wiFiClientLists
            val blackListDevices: List<BlacklistDeviceRsp.BlacklistDevice>? =viewModel.blacklistDevicesRsp.value?.wiFiBlackLists
            connectedDevices?.forEach {
                val mac=it.mac
                var isMatch=false
                blackListDevices?.forEach {
                    if(mac==it.mac){
                        isMatch=true
                    }
                }
                if(!isMatch){
                    onlineDevices.add(it)
                }
            }

            tab1?.text=
                getString(R.string.access_device_online_device, onlineDevices.size)

            bindingAccessDevice.tvCount.text=onlineDevices.size.toString()
            tab2?.text=getString(
                R.string.access_device_blacklist_device, blackListDevices?.size?:0
            )

        }

    }

    /**
     * Shows loading before handing the request to the view model. The operateRsp observer in
     * refreshView dismisses it when a result is published.
     */
    fun addAndRemoveBlacklist(accessWay: String, actionType: String, mac: String) {
        showLoading(false, false)
        viewModel.addAndRemoveBlacklist(accessWay, actionType, mac)
    }
    /**
     * Returns the unfiltered blacklist size from the source that matches the current mode, or 0
     * before any response arrives.
     */
    fun getCurBlacklistCount():Int{
        return if(WifiConnectMonitor.isU5LocalMode()){
            viewModel.blacklistDevicesRspByHttp.value?.wiFiBlackLists?.size?:0
        }else{
            viewModel.blacklistDevicesRsp.value?.wiFiBlackLists?.size?:0
        }
    }

}
