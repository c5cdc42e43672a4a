/*
 * Shows a relay device's Wi-Fi networks in one of two modes picked by the "type" intent extra:
 * mode 0 lists connected networks plus fresh scan results, and mode 1 lists saved networks. On
 * every onResume and pull-to-refresh, refresh() asks the view model for the added list and, in
 * mode 0, for a scan as well. The two LiveData observers in doBusiness fill one shared adapter
 * list. Each removes only the row types it owns, so rows from the other response survive. The
 * responses can arrive in either order, so the last added list is kept and applied again to later
 * scans, and both observers finish with sortWifiList.
 */
package com.ixvonia.ui.personal.device.u5.connect_wifi

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.PersonalAcConnectWifiBinding
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayAdded
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectWifiActivity: CommonActivity() {

    private val viewModel by viewModels<ConnectWifiViewModel>()
    /**
     * Its list holds WifiBean rows whose type picks the row kind: 0 is a connected entry, 1 the
     * count row, 2 the searching row, 3 a scan result and 5 a saved entry. Type 4 is added once in
     * mode 0.
     */
    val adapter = ConnectWifiAdapter()
    /**
     * Stays -1 only until initView reads the extra; a missing extra gives 0.
     */
    var type = -1 // 0 -> Connect WiFi; 1 -> Saved WiFi
    /**
     * Last added list received in mode 0. It stays null until one arrives, so scans that come
     * first are matched when the added response runs checkScanAdded.
     */
    var tempAddedList : ArrayList<GetWiFiRelayAdded.WifiRelayAdded>? = null

    private val binding: PersonalAcConnectWifiBinding by lazy {
        PersonalAcConnectWifiBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val mainBgColor = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
        type = intent.getIntExtra("type",0)
        setStatusBarColor(mainBgColor)
        setTopColor(mainBgColor)
        when (type) {
            0 -> {
                //Add connect
                setHeadline(R.string.ui_personal_connect_wifi)
                //searching... && click refresh
                adapter.list.add(WifiBean(2))
                // Neither observer ever removes these two rows, so they last for the whole screen.
                // The data of row 2 serves as its searching flag.
                adapter.list.add(WifiBean(4))
            }
            1 -> {
                //Saved WiFi
                setHeadline(R.string.ui_personal_saved_wifi)
            }
        }
        binding.rvWifi.layoutManager = LinearLayoutManager(this)
        binding.rvWifi.animation = null
        binding.rvWifi.adapter = adapter
        // Pulling runs the same refresh that onResume runs.
        binding.sflRoot.setOnRefreshListener {
            refresh()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and starts again when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiState(this@ConnectWifiActivity)
            }
        }
        registerExceptionListener()
    }

    fun refresh() {
        if(type == 0){
            //Add connect
            for (bean in adapter.list) {
                // Sets the searching flag to 1 before the request. Failure, an empty list and real
                // results all set it back to 0.
                if (bean.type == 2) bean.data = 1
            }
            adapter.notifyDataSetChanged()
            viewModel.queryWiFiRelayScanList()
        }
        // Runs in both modes, so saved mode only ever sends this request.
        viewModel.queryWifiRelayAddedList()
    }

    /**
     * Runs after initView on first display and again on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun doBusiness() {
        viewModel.relayWifiScanRsp.observe(this) {
            // Runs first for every scan response, failed or not, so in mode 0 the refresh
            // indicator always finishes here. Mode 1 finishes it in the added observer instead.
            binding.sflRoot.finishRefresh(1000)
            //获取失败
            if (it == null) {
                // A failed scan only clears the searching flag and leaves the previous scan rows
                // in place.
                for (bean in adapter.list) {
                    if (bean.type == 2) bean.data = 0
                }
                adapter.notifyDataSetChanged()
                return@observe
            }
            // lifecycleScope runs on the main thread. Only the dedup block moves to
            // Dispatchers.Default, and control comes back to main before the adapter is touched.
            lifecycleScope.launch {
                val data = it.getData()
                val wifiList = data?.getWifi_relay_scan_lists()
                // An empty result also keeps the old scan rows and only clears the flag.
                if (wifiList.isNullOrEmpty()) {
                    for (bean in adapter.list) {
                        if (bean.type == 2) bean.data = 0
                    }
                    adapter.notifyDataSetChanged()
                    return@launch
                }
                if (type != 0) {
                    //Saved WiFi
                    adapter.notifyDataSetChanged()
                } else {
                    //Add connect
                    //Remove the previous scan results
                    val iterator = adapter.list.iterator()
                    // One pass drops the old results and clears the searching flag.
                    while (iterator.hasNext()) {
                        val bean = iterator.next()
                        if (bean.type == 3) iterator.remove()
                        if (bean.type == 2) bean.data = 0
                    }
                    val scanBeans = withContext(Dispatchers.Default) {
                        //Same MAC with another SSID: keep the entry with the larger TSF
                        var tsfFind: GetWiFiRelayScan.WifiRelayScan? = null
                        var rssiFind: GetWiFiRelayScan.WifiRelayScan? = null
                        // Every pair is seen twice, in both orders, so the last pair matched wins
                        // and only that one pair is resolved. Example: A(mac M, ssid X, tsf 5)
                        // then B(mac M, ssid Y, tsf 9) ends with wifi=B and otherWifi=A, so 9 > 5 and
                        // A is removed. With equal TSF both entries stay.
                        for (wifi in wifiList) {
                            for (otherWifi in wifiList) {
                                if (otherWifi.getMac() == wifi.getMac() && otherWifi.getSsid() != wifi.getSsid()) {
                                    tsfFind = wifi
                                    rssiFind = otherWifi
                                }
                            }
                        }
                        // If no two entries share a MAC, both finds stay null and both TSFs become
                        // 0. The equal case then removes nothing.
                        val tsf1 = tsfFind?.getTsf() ?: 0L
                        val tsf2 = rssiFind?.getTsf() ?: 0L
                        if (tsf1 > tsf2) {
                            if (rssiFind != null) wifiList.remove(rssiFind)
                        } else if (tsf1 < tsf2) {
                            if (tsfFind != null) wifiList.remove(tsfFind)
                        }
                        //构造展示对象
                        val list = ArrayList<WifiBean>()
                        for (wifi in wifiList) {
                            // Each remaining scan entry becomes a type 3 row holding the scan
                            // object. checkScanAdded and the comparator cast on this.
                            val bean = WifiBean(3)
                            bean.data = wifi
                            list.add(bean)
                        }
                        list
                    }
                    adapter.list.addAll(scanBeans)
                    // Applies an added list that came in before this scan to the new scan rows.
                    tempAddedList?.let { list->
                        checkScanAdded(list)
                    }
                    sortWifiList()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.relayWifiAddedRsp.observe(this) {
            // In mode 0 the scan observer ends the refresh instead.
            if (type != 0) binding.sflRoot.finishRefresh(1000)
            it?.let {
                it.getData()?.let {
                    // A null list exits before sorting and leaves the rows untouched, while an
                    // empty list continues.
                    val addedList = it.getWifi_relay_added_lists() ?: return@observe
                    if (type == 0) {
                        //Add connect
                        //移除全部的已添加的
                        val iterator = adapter.list.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            // Clears the old connected and count rows so repeated responses don't
                            // duplicate them.
                            if (bean.type == 1 || bean.type == 0) iterator.remove()
                        }
                        //Connected
                        for (added in addedList) {
                            // Only status 1 becomes a connected row. Entries with other statuses
                            // are marked on their scan rows by checkScanAdded.
                            if (added.getStatus() == 1) {
                                val bean = WifiBean(0)
                                bean.data = added
                                adapter.list.add(bean)
                            }
                        }
                        //已经配置为连接的
                        checkScanAdded(addedList)
                        tempAddedList = addedList
                        //Connected list
                        if (addedList.isNotEmpty()) {
                            val bean = WifiBean(1)
                            // Counts every added entry, not only the status 1 ones. For example, 3
                            // added with 1 connected gives a count of 3 and one connected row.
                            bean.data = addedList.size
                            adapter.list.add(bean)
                        }
                    }else{
                        //Saved List
                        val iterator = adapter.list.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (bean.type == 5) iterator.remove()
                        }
                        // In saved mode an empty list shows the no-saved text and adds no rows.
                        if(addedList.size == 0){
                            binding.tvNoSavedWifi.visibility = View.VISIBLE
                        }else{
                            binding.tvNoSavedWifi.visibility = View.GONE
                            val list = ArrayList<WifiBean>()
                            for (added in addedList) {
                                val bean = WifiBean(5)
                                bean.data = added
                                list.add(bean)
                            }
                            adapter.list.addAll(list)
                        }
                    }
                    sortWifiList()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Matches added entries to scan rows by SSID only. Status 1 removes the scan row, since that
     * network already shows as a connected row. Any other status keeps the row and sets its added
     * flag to 1, which sorts it first among scans. Every type 3 row must hold a WifiRelayScan. The
     * cost is the number of added entries times the number of rows.
     */
    fun checkScanAdded(list : ArrayList<GetWiFiRelayAdded.WifiRelayAdded>){
        //已经配置为连接的
        for (added in list) {
            val iterator = adapter.list.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                if (data.type == 3) {
                    if (added.getSsid() == (data.data as GetWiFiRelayScan.WifiRelayScan).getSsid()) {
                        if(added.getStatus() != 1){
                            (data.data as GetWiFiRelayScan.WifiRelayScan).setAdded(1)
                        }else{
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    fun sortWifiList(){
        //SortList
        val sortList = adapter.list
        // Rows sort by type ascending: connected, count, searching, scans, the fixed row, then
        // saved. Among scans, added 1 comes before added 0, then the larger signal comes first.
        // For example, o1 = -70 and o2 = -40 give 30, which puts -40 first. Other equal types
        // compare as 0 and keep their insertion order, because list sorting is stable.
        sortList.sortWith(Comparator { o1, o2 ->
            if (o2.type != o1.type) return@Comparator o1.type - o2.type
            when (o1.type) {
                3 -> {
                    if ((o2.data as GetWiFiRelayScan.WifiRelayScan).getAdded() != (o1.data as GetWiFiRelayScan.WifiRelayScan).getAdded()) {
                        return@Comparator ((o2.data as GetWiFiRelayScan.WifiRelayScan).getAdded() ?: 0) -
                                ((o1.data as GetWiFiRelayScan.WifiRelayScan).getAdded() ?: 0)
                    }
                    return@Comparator ((o2.data as GetWiFiRelayScan.WifiRelayScan).getSignal() ?: 0) -
                            ((o1.data as GetWiFiRelayScan.WifiRelayScan).getSignal() ?: 0)
                }

                else -> return@Comparator 0
            }
        })
    }

    /**
     * These values match those read into type: 0 for connect mode and 1 for saved mode.
     */
    companion object {
        const val TYPE_CONNECT = 0
        const val TYPE_SAVED = 1
    }
}
