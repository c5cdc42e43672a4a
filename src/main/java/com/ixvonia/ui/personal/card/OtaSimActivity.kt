/*
 * Shows the OTA SIM card list from OtaSimViewModel and a network-error banner, and lets the user
 * open the scan screen to add a card. initView wires the click targets, and initData builds the
 * state manager and attaches the adapter. doBusiness subscribes to the view model's LiveData, the
 * event bus and SimManager's state flow. Each resume asks SimManager for the EID and reloads the
 * list. The banner appears only when an EID is known and the ping check fails; the callbacks,
 * refreshNetWorkChange and netWorkChange together decide this.
 */
package com.ixvonia.ui.personal.card

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.personal.card.list.OtaSimAdapter
import com.ixvonia.ui.personal.card.manager.Callbacks
import com.ixvonia.ui.personal.card.manager.SimManager
import com.ixvonia.ui.personal.card.manager.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtaSimActivity : CommonActivity() {

    override fun bindLayout() = R.layout.ui_personal_activity_ota_sim_card

    override fun bindViewModel() = viewModel

    /**
     * The same instance is handed to the adapter and returned from bindViewModel, so rows and
     * screen share one state.
     */
    internal val viewModel by viewModels<OtaSimViewModel>()
    /**
     * Stays null until initViewStateManager runs; refresh uses a safe call, so it skips reset
     * while this is null.
     */
    var stateManager: ViewStateManager? = null
    /**
     * Starts with an empty list; the simEntityLiveData observer replaces its contents.
     */
    private val mAdapter: OtaSimAdapter by lazy {
        OtaSimAdapter(mContext, arrayListOf(), viewModel)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val title = getString(R.string.ui_common_ota_sim_card)
        setHeadline(title)

        // The header layout and this button open the same scan route with scan_type OTA_SIM;
        // debouncing drops rapid repeat taps.
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.layout_add_ota_sim)) {
            ARouter.getInstance().build(MyApplication.instance.myRouteManager.commonScanActivity)
                .withString("scan_type", "OTA_SIM")
                .withString(
                    "view_referrer",
                    "OtaSimList"
                )
                .navigation()
        }
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.btn_add_ota_sim)) {
            ARouter.getInstance().build(MyApplication.instance.myRouteManager.commonScanActivity)
                .withString("scan_type", "OTA_SIM")
                .withString(
                    "view_referrer",
                    "OtaSimList"
                )
                .navigation()
        }

        // Tapping the network error banner opens the network repair screen.
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.view_network_error)) {
            ARouter.getInstance().build(MyApplication.instance.routeManager.networkRepair).navigation()
        }
    }

    override fun initData() {
        initViewStateManager()
        findViewById<RecyclerView>(R.id.rvOtaSim).layoutManager =
            LinearLayoutManager(mContext)

        findViewById<RecyclerView>(R.id.rvOtaSim).adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // Only the "05" response carries the EID string; other commands are ignored. A failure
        // hides the banner, because netWorkChange(true, null) yields GONE.
        SimManager.instance.getEidCallback(true, object : Callbacks {
            override fun onFailure(cmd: String, e: Throwable?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    netWorkChange(true, null)
                }
            }

            override fun onResponse(cmd: String, response: Any?) {
                if ("05" == cmd) {
                    refreshNetWorkChange(response as String?)
                }
            }
        })

        // Every resume reloads the list and asks SimManager to refresh SIM state.
        refresh()
        SimManager.instance.refreshSim()
    }

    /**
     * The ping blocks, so it runs on IO, and each UI update switches back to Main. A blank EID
     * hides the banner without pinging; a present EID with a failed ping shows it.
     */
    internal fun refreshNetWorkChange(eid: String?) {
        lifecycleScope.launch (Dispatchers.IO) {
            if (eid.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    netWorkChange(true, null)
                }
            }else {
                if (NetworkUtil.isAvailableNetworkByPing()) {
                    withContext(Dispatchers.Main) {
                        netWorkChange(true, eid)
                    }
                }else{
                    withContext(Dispatchers.Main) {
                        netWorkChange(false, eid)
                    }
                }
            }
        }
    }

    override fun doBusiness() {

        viewModel.simEntityLiveData.observe(this) { data ->
            dismissLoading()
            // The add entry is shown for more than one item, or for exactly one item whose
            // itemType is not 0; a single item of type 0 leaves it unchanged. Nothing here hides
            // it again.
            if (data?.size ?: 0 > 1 || (data?.size ?: 0 == 1 && data?.get(0)?.itemType != 0)) {
                findViewById<View>(R.id.layout_add_ota_sim).visibility = View.VISIBLE
            }
            ULog.i("simEntityLiveData Sim list size = ${data?.size}")

            // The whole list is replaced, so every row is redrawn.
            mAdapter.setNewData(data)
            mAdapter.notifyDataSetChanged()
        }

        // The status drives the error and empty views; loading is dismissed whatever the outcome.
        viewModel.refreshState.observe(this) { status ->
            dismissLoading()
            setStateManager(status, stateManager)
        }

        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java).observe(this) { event ->
            ULog.i("REFRESH_ORDER receive refreshOderEvent , event = $event")
            // An event with refresh false is ignored.
            if (event.refresh) {
                refresh()
            }
        }

        // The sticky subscription also delivers the last known state on subscribe, so the EID
        // check runs once at startup and again on every change, with the same handling as
        // onResume.
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this) { isAvailable ->
            ULog.i("network state change isAvailable= $isAvailable")
            SimManager.instance.getEidCallback(false, object : Callbacks {
                override fun onFailure(cmd: String, e: Throwable?) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        netWorkChange(true, null)
                    }
                }

                override fun onResponse(cmd: String, response: Any?) {
                    if ("05" == cmd) {
                        refreshNetWorkChange(response as String?)
                    }
                }
            })
        }

        lifecycleScope.launch {
            // Collection runs only while resumed and is cancelled on pause, then restarted on the
            // next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                SimManager.instance.getSimStateiveData().collect { value ->
                    when (value.status) {
                        Status.FAILED -> {
                            // error code 22: reload the cached OTA SIM list
                            when (value.errorCode) {
                                22 -> {
                                    // Nothing happens unless the view model already holds a list;
                                    // every other status and error code is ignored.
                                    if (viewModel.mOtaSimListBean != null) {
                                        viewModel.updateOtaSimData(viewModel.mOtaSimListBean)
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Retrying from http_error, other_error or service_error re-runs refresh; other states do
     * nothing.
     */
    private fun initViewStateManager() {
        stateManager =
            ViewStateManager.builder(mContext)
                .contentView(findViewById<FrameLayout>(R.id.content_view))
                .overallView(findViewById<LinearLayout>(R.id.ll_ota_sim_list))
                .listener { state, _ ->
                    when (state) {
                        "http_error", "other_error", "service_error" -> refresh()
                    }
                }
                .bulid()
    }

    /**
     * Loading is shown and the old state cleared before the query, so the refreshState observer
     * can dismiss loading and apply the new state.
     */
    private fun refresh() {
        showLoading()
        stateManager?.reset()
        viewModel.queryOtaSimList()
    }

    internal fun netWorkChange(isAvailable: Boolean, eid: String?) {
        // Returns early if the activity is finishing or the layout has no banner view.
        if (isFinishing) {
            return
        }
        findViewById<View>(R.id.view_network_error)?: return
        // (false, null) gives GONE and (false, an EID) gives VISIBLE; any true input gives GONE.
        findViewById<View>(R.id.view_network_error).visibility = if (!isAvailable && !eid.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
