/*
 * Lets the user choose a trusted Wi-Fi for the tracker whose id arrives as the "mac" extra, either
 * from the networks the device reports or the network the phone is on now, and returns the choice
 * as a Parcelable "data" extra with RESULT_OK before finishing. initArgs stores the id in both the
 * activity and the view model, and initData then observes device-prop events, online status and
 * the Wi-Fi list before querying that list. The shared flag mDeviceIsOnline decides whether the
 * list or the offline message shows. A Wi-Fi network callback registered in initView and removed
 * in onDestroy keeps the phone's SSID row current.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.petphone.bean.WifiInfo
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentWifiListBinding
import com.ixvonia.ui_tracker.ui.adapter.trust_wifi.WifiListAdapter

class TrustWifiSwitchListActivity : CommonActivity(), View.OnClickListener {

    /**
     * Set together with networkCallback when registering and cleared together when unregistering;
     * a non-null callback means one is registered.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: NetworkCallback? = null
    /**
     * True when rebuilt from saved state; every list query then skips the loading dialog.
     */
    var isRestart = false
    /**
     * Starts true so the first online emission does not repeat the query initData already sends;
     * only a false-to-true change queries again.
     */
    var mDeviceIsOnline = true

    private val viewModel by viewModels<TrustWifiSwitchListViewModel>()

    val binding: FragmentWifiListBinding by lazy {
        FragmentWifiListBinding.inflate(layoutInflater)
    }

    private val mWifiListAdapter: WifiListAdapter by lazy {
        WifiListAdapter(this)
    }

    override fun doBusiness() {

    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        isRestart = savedInstanceState != null
        setHeadline(getString(R.string.tracker_wifi_list))
        setTopColor("#FFF1F1F1".toColorInt())
        setStatusBarColor("#FFF1F1F1".toColorInt())
        initRecyclerView()
        binding.ivWifiRefresh.isEnabled = true
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.ivWifiRefresh,
                binding.rlPhoneConnectedWifiInfo
            ),
            this
        )
        mWifiListAdapter.setOnItemClickListener(object : WifiListAdapter.OnItemClickListener {
            override fun onItemClick(wifi: WifiInfo) {
                ULog.d("选择信任wifi: ssid:${wifi.ssid} mac:${wifi.mac} sig:${wifi.sig}")
                val intent = Intent()
                intent.putExtra("data", wifi as Parcelable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })
        //显示手机当前连接的wifi
        updateConnectedWifi(viewModel.checkLocationEnable(this))
        registerWifiBroadcastReceiver()
    }

    var mImei: String? = null

    override fun initArgs(intent: Intent): Boolean {
        mImei = intent.getStringExtra("mac");
        viewModel.mImei = mImei
        // Returns true only for a non-null, non-empty "mac" extra.
        return mImei?.isNotEmpty() ?: false
    }

    override fun onResume() {
        super.onResume()
        // Online status is asked again on every resume, so returning to the screen can re-show or
        // hide the list.
        viewModel.queryDeviceOnline()
    }

    override fun initData() {
        // The list stays hidden behind the empty text until the first list result arrives.
        binding.tvWifiListEmpty.visibility = View.VISIBLE
        binding.rlWifiList.visibility = View.GONE
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java)
            .observe(this) {
                //只处理当前设备的消息
                if (it.imei == mImei) {
                    val props = viewModel.convert2TrackerDeviceProps(it)
                    viewModel.updateOnlineStatus(props)
                }
            }

        viewModel.mDeviceOnlineLiveData.observe(this) {
            // Offline: the loading dialog is closed and refresh is disabled, so no query can start
            // until the device is back.
            if (!it) {
                dismissLoading()
                binding.rlWifiList.visibility = View.GONE
                binding.tvWifiListEmpty.visibility = View.VISIBLE
                binding.ivWifiRefresh.isEnabled = false
                binding.tvWifiListEmpty.text =
                    getString(R.string.tracker_dev_wifi_list_offline)

            } else {
                binding.ivWifiRefresh.isEnabled = true
                // Example: previous value false, new value true, mImei set, so the list is queried
                // again; true followed by true sends nothing.
                if (!mDeviceIsOnline && mImei != null) {
                    if (!isRestart) {
                        showLoading(false, false)
                    }
                    viewModel.queryWifiList()
                }
            }
            // Written after the branch so the check above compares against the previous state.
            mDeviceIsOnline = it
        }

        viewModel.devTrustWifiList.observe(this) { trustWifiList ->
            ULog.d("devTrustWifiList:$trustWifiList")
            setWifiList(trustWifiList)
        }

        // Without a device id no query is sent and the empty text stays.
        if (mImei != null) {
            if (!isRestart) {
                showLoading(false, false)
            }
            //获取wifi列表
            viewModel.queryWifiList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops callbacks from reaching a destroyed activity's views.
        unregisterWifiBroadcastReceiver()
    }

    private fun registerWifiBroadcastReceiver() {
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // onAvailable re-reads the SSID only if location access is on, and onLost always shows the
        // not-connected state.
        networkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateConnectedWifi(viewModel.checkLocationEnable(this@TrustWifiSwitchListActivity))
            }

            override fun onLost(network: Network) {
                updateConnectedWifi(false)
            }
        }
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // Network callbacks arrive off the main thread, which is why updateWifiUI posts its work
        // with runOnUiThread.
        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    private fun unregisterWifiBroadcastReceiver() {
        if (networkCallback != null) {
            connectivityManager?.unregisterNetworkCallback(networkCallback!!)
        }
        connectivityManager = null
        networkCallback = null
    }

    fun setWifiList(wifiList: List<WifiInfo>) {
        ULog.d("wifi列表：$wifiList")
        // The adapter is filled even while offline, so the rows are ready once the list is shown.
        mWifiListAdapter.updateWifiData(wifiList)
        // Example: offline with 3 entries still shows the offline text; online with 0 entries
        // shows the no-nearby-Wi-Fi text.
        if (!mDeviceIsOnline) {
            ULog.d("设备不在线，隐藏wifi列表")
            binding.tvWifiListEmpty.visibility = View.VISIBLE
            binding.tvWifiListEmpty.text =
                getString(R.string.tracker_dev_wifi_list_offline)
            binding.rlWifiList.visibility = View.GONE
        } else {
            if (wifiList.isEmpty()) {
                binding.tvWifiListEmpty.visibility = View.VISIBLE
                binding.tvWifiListEmpty.text =
                    getString(R.string.tracker_dev_around_not_wifi)
                binding.rlWifiList.visibility = View.GONE
            } else {
                binding.tvWifiListEmpty.visibility = View.GONE
                binding.rlWifiList.visibility = View.VISIBLE
            }
        }
    }

    fun updateConnectedWifi(isCanGetConnectedWifi: Boolean) {
        ULog.d("更新已连接wifi状态: isCanGetConnectedWifi:${isCanGetConnectedWifi}")

        if (!isCanGetConnectedWifi) {
            updateWifiUI()
            return;
        }

        // The SSID is read 1000 ms later on the main looper, and each call posts its own read.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed(Runnable {
            val wifiName = WifiUtil.getCurWifiSSID(this)
            updateWifiUI(wifiName)
        }, 1000)


    }

    fun updateWifiUI(ssid: String? = null) {

        runOnUiThread {
            // Null, empty or the platform's "<unknown ssid>" value all count as not connected.
            val isConnected  =        ssid.isNullOrEmpty() == false && ssid != "<unknown ssid>"
                binding.ivWifiIcon.visibility =
                    if (isConnected) View.VISIBLE else View.GONE
                // A disabled row gets no clicks, so onClick cannot return the not-connected
                // placeholder as an SSID.
                binding.rlPhoneConnectedWifiInfo.isEnabled = isConnected
                binding.tvWifiSsid.setTextColor(
                    if (isConnected  ) {
                        Color.BLACK
                    } else ContextCompat.getColor(this, R.color.color_text_black_6)
                )
                binding.tvWifiSsid.text =
                    if (isConnected) {
                        // Android wraps SSIDs in quotes; for example "\"Home\"" is shown as Home.
                        ssid?.replace("\"", "")
                    } else getString(R.string.tracker_phone_not_conneted_trust_wifi)

        }

    }

    override fun onClick(view: View) {
        if (view.id == R.id.iv_wifi_refresh) {
            // Refresh re-reads the phone's SSID and, when a device id exists, queries the device
            // list again.
            updateConnectedWifi(viewModel.checkLocationEnable(this))
            if (mImei != null) {
                if (!isRestart) {
                    showLoading(false, false)
                }
                //获取wifi列表
                viewModel.queryWifiList()
            }
        } else if (view.id == R.id.rl_phone_connected_wifi_info) {
            // Only the displayed SSID is known for the phone's network, so the other fields get an
            // empty string and zero.
            val wifi = WifiInfo(
                "",
                0,
                binding.tvWifiSsid.text.toString()
            );
            ULog.d("选择信任wifi: ssid:${wifi.ssid} mac:${wifi.mac} sig:${wifi.sig}")
            val intent = Intent()
            intent.putExtra("data", wifi as Parcelable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Reports every click, including ones matching neither view, to the Sensors Data analytics
        // tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * 初始化 RecycleView
     */
    private fun initRecyclerView() {
        // Vertical list of the device's networks; the adapter is shared with setWifiList and the
        // click handler set in initView.
        val layoutManager = LinearLayoutManager(this)
        binding.rlWifiList.layoutManager = layoutManager
        //设置Adapter
        binding.rlWifiList.adapter = mWifiListAdapter
    }
}
