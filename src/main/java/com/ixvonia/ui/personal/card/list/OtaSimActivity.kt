/*
 * Shows the user's OTA SIM list and lets them add cards through a scan screen. Each onResume reads
 * the EID from SimManager, pings off the main thread when one comes back and toggles a
 * network-error banner. It then calls refresh, which shows loading, resets the state views and
 * asks the view model for the list. Results return through simEntityLiveData and refreshState,
 * observed in doBusiness, which dismiss loading and fill the adapter or the state views. A
 * refreshOrder event with refresh set reruns the query, and every networkState event reruns the
 * EID check.
 */
package com.ixvonia.ui.personal.card.list

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimCardBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.personal.card.OtaSimViewModel
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtaSimActivity : CommonActivity() {

    private val viewModel: OtaSimViewModel by viewModels()

    override fun bindViewModel(): OtaSimViewModel {
        return viewModel
    }

    private val bindingOtaSimCart by lazy { UiPersonalActivityOtaSimCardBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return bindingOtaSimCart.root
    }

    private var stateManager: ViewStateManager? = null

    /**
     * Starts with an empty list; rows arrive only through setNewData in the simEntityLiveData
     * observer.
     */
    private val mAdapter by lazy { OtaSimAdapter(mContext, ArrayList(), viewModel) }

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_common_ota_sim_card))
        //添加OTASIM卡
        ClickUtils.applySingleDebouncing(bindingOtaSimCart.layoutAddOtaSim.root) {
            // Both add entries open the same scan screen with the same scan_type and view_referrer
            // extras.
            TheRouter.build(MyApplication.getInstance().myRouteManager.commonScanActivity)
                    .withString("scan_type", "OTA_SIM")
                    .withString("view_referrer", "OtaSimList")
                    .navigation()
        }
        //添加OTASIM卡
        ClickUtils.applySingleDebouncing(bindingOtaSimCart.layoutOtaSimEmpty.btnAddOtaSim) {
            TheRouter.build(MyApplication.getInstance().myRouteManager.commonScanActivity)
                    .withString("scan_type", "OTA_SIM")
                    .withString("view_referrer", "OtaSimList")
                    .navigation()
        }
        // Tapping the network-error banner opens the network repair route.
        ClickUtils.applySingleDebouncing(bindingOtaSimCart.viewNetworkError.root) {
            TheRouter.build(MyApplication.getInstance().routeManager.networkRepair).navigation()
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        initViewStateManager()
        bindingOtaSimCart.rvOtaSim.layoutManager = LinearLayoutManager(mContext)
        bindingOtaSimCart.rvOtaSim.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        SimManager.getInstance().getEidCallback(null, object : SimCallback<String?> {
            override fun onResult(code: String, msg: String?, data: String?) {
                // Only code 13010000 passes the EID on for a ping check; any other code hides the
                // banner through netWorkChange(true, null).
                if ("13010000" == code) {
                    refreshNetWorkChange(data)
                } else {
                    // Launching in lifecycleScope drops this update if the activity is destroyed
                    // first.
                    lifecycleScope.launch(Dispatchers.Main) {
                        netWorkChange(true, null)
                    }
                }
            }
        })
        //获取OTA SIM列表数据
        refresh()
    }

    private fun refreshNetWorkChange(eid: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null or blank EID skips the ping and hides the banner.
            if (eid.isNullOrBlank()) {
                withContext(Dispatchers.Main){
                    netWorkChange(true, null)
                }
            } else {
                // The ping runs on Dispatchers.IO, and each view update switches back to Main.
                val isAvailable = NetworkUtil.isAvailableNetworkByPing()
                if (!isAvailable) {
                    withContext(Dispatchers.Main) {
                        netWorkChange(false, eid)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        netWorkChange(true, eid)
                    }
                }
            }
        }
    }

    override fun doBusiness() {
        viewModel.simEntityLiveData.observe(this) {
            dismissLoading()
            //OTA SIM 卡大于1张，或只有1张且类型不为0时，展示添加OTA SIM 按钮
            if (it?.size ?: 0 > 1 || (it?.size ?: 0 == 1 && it?.get(0)?.itemType != 0)) {
                bindingOtaSimCart.layoutAddOtaSim.root.visibility = View.VISIBLE
            } else {
                bindingOtaSimCart.layoutAddOtaSim.root.visibility = View.GONE
            }
            ULog.i("simEntityLiveData Sim list size = ${it?.size}")
            mAdapter.setNewData(it)
            // The whole list is redrawn on every emission.
            mAdapter.notifyDataSetChanged()
        }
        viewModel.refreshState.observe(this) {
            dismissLoading()
            // This two-argument call is not the one-argument setter declared below; it receives
            // the current stateManager.
            setStateManager(it, getStateManager())
        }
        LiveEventBus
            .get("refreshOrder", RefreshOrderEvent::class.java)
            .observe(this) { refreshOderEvent ->
                ULog.i("REFRESH_ORDER receive refreshOderEvent , event = $refreshOderEvent")
                if (refreshOderEvent.refresh) {
                    refresh()
                }
            }
        // observeSticky also delivers the last posted value on registration. The posted flag is
        // only logged; availability is worked out again from the EID and a ping.
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this) { isAvailable ->
            ULog.i("network state change isAvailable= $isAvailable")
            SimManager.getInstance().getEidCallback(null, object : SimCallback<String?> {
                override fun onResult(code: String, msg: String?, data: String?) {
                    if ("13010000" == code) {
                        refreshNetWorkChange(data)
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            netWorkChange(true, null)
                        }
                    }
                }
            })
        }
    }

    //初始化ViewStateManager
    private fun initViewStateManager() {
        // Only the three listed error codes retry through refresh; any other code does nothing.
        stateManager = ViewStateManager.builder(mContext)
            .contentView(bindingOtaSimCart.contentView)
            .overallView(bindingOtaSimCart.llOtaSimList)
            .listener { code, _ ->
                when (code) {
                    "service_error" -> refresh()
                    "other_error" -> refresh()
                    "http_error" -> refresh()
                }
            }
            .bulid()
    }

    /**
     * 刷新数据
     */
    private fun refresh() {
        // This loading indicator is cleared only when one of the two LiveData observers fires.
        showLoading()
        //清除下stateView
        stateManager?.reset()
        viewModel.queryOtaSimList()
    }

    fun getStateManager(): ViewStateManager? {
        return stateManager
    }

    fun setStateManager(stateManager: ViewStateManager?) {
        this.stateManager = stateManager
    }

    private fun netWorkChange(available: Boolean, eid: String?) {
        // Callbacks arrive asynchronously, so views are left untouched once the activity is
        // finishing.
        if (isFinishing) return
        // The banner shows only when the ping failed and an EID is present; for example (false,
        // "") or (true, eid) both hide it.
        bindingOtaSimCart.viewNetworkError.root.visibility = if (available || eid.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

}
