/*
 * Shows the SIM package list for one SIM card passed in through the intent. initArgs hands the
 * card and its iccid to SimExpiryPacketListViewModel. initData sets up a ViewStateManager and the
 * adapter, then asks the view model to refresh. doBusiness observes the view model's list LiveData
 * and its refresh-state LiveData: list values fill the adapter, and state values drive the state
 * manager's views, whose error retries loop back into refresh.
 */
package com.ixvonia.ui.personal.card.pkg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimExpiryPacketListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.card.pkg.adapter.SimExpiryPacketListAdapter
import com.ixvonia.ui.personal.card.pkg.model.SimExpiryPacketListViewModel
import com.lanrotor.lansatra.R

/**
 * Sim到期套餐列表
 */
class SimExpiryPacketActivity : CommonActivity() {

    private val viewModel: SimExpiryPacketListViewModel by viewModels()
    private val binding by lazy { UiPersonalActivityOtaSimExpiryPacketListBinding.inflate(layoutInflater) }
    /**
     * Built on first access, so it takes viewModel.iccid as it stands at that moment.
     */
    private val mAdapter by lazy { SimExpiryPacketListAdapter(mContext, arrayListOf(), viewModel,viewModel.iccid) }
    var stateManager: ViewStateManager? = null
    var mDeviceInfo: DeviceBean? = null

    override fun initArgs(intent: Intent): Boolean {
        viewModel.otaSimInfo = intent.getParcelableExtra("sim_info")
        // The view model's iccid is overwritten only when the parcel and its iccid are both
        // non-null; otherwise it keeps its existing value.
        viewModel.otaSimInfo?.iccid?.let {
            viewModel.iccid = it
        }
        return true
    }

    override fun bindViewModel() = viewModel

    override fun bindingLayout(): View = binding.root

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        val title = app.getString(R.string.ui_common_vpn_invalid_packages)
        setHeadline(title)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)

    }

    override fun initData() {
        //初始化状态管理器
        initViewStateManager()
        binding.recyclerView.adapter = mAdapter
        // stateManager was assigned just above; if refresh ran before that, the safe call would
        // skip the reset.
        refresh()

    }

    override fun doBusiness() {
        viewModel.myPacketDataLiveData.observe(this) {
            dismissLoading()
            mAdapter.setDeviceOnline(mDeviceInfo?.online)
            // A null list keeps the rows already shown, but the adapter is still redrawn so the
            // online flag takes effect.
            if (it != null) {
                mAdapter.setNewData(it)
            }
            mAdapter.notifyDataSetChanged()
        }
        viewModel.refreshState.observe(this) {
            ULog.i("myPacketDataLiveData refeshState = ${it}")
            setStateManager(it, stateManager)
        }
    }



    private fun initViewStateManager() {
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.recyclerView)
            .listener { state: String, view: View? ->
                when (state) {
                    "service_error" -> refresh()
                    "other_error" -> refresh()
                    "http_error" -> refresh()
                }  }
            .bulid()
    }

    fun refresh() {
        // Resetting first clears any error or empty view left over from the previous load.
        stateManager?.reset()
        viewModel.refresh()
    }

}
