/*
 * Shows an OTA SIM's benefits in a list and lets the user claim one by tapping it. initArgs hands
 * the "sim_info" extra to the view model, and initData builds the state manager before the first
 * fetch. doBusiness observes three streams: the benefit list refills the adapter, refreshState
 * drives the state manager, and each claim result shows a toast and, on success, posts
 * "benefit_received" on LiveEventBus.
 */
package com.ixvonia.ui.personal.card.benefit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivitySimBenefitBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.card.benefit.adapter.SimBenefitAdapter
import com.ixvonia.ui.personal.card.benefit.bean.ReceiveResult
import com.ixvonia.ui.personal.card.benefit.model.SimBenefitViewModel
import com.lanrotor.lansatra.R

class SimBenefitActivity : CommonActivity() {
    private val viewModel by viewModels<SimBenefitViewModel>()

    /**
     * Stays null until initViewStateManager runs in initData; refresh reaches it only through a
     * safe call.
     */
    var stateManager:ViewStateManager?=null

    private val binding: UiPersonalActivitySimBenefitBinding by lazy { UiPersonalActivitySimBenefitBinding.inflate(layoutInflater) }

    private val mBenefitAdapter by lazy {
        // The click callback ignores its first argument and passes the tapped bean to the view
        // model to claim.
        SimBenefitAdapter(mContext) { _, simBenefitBean -> viewModel.receiveSimBenefit(simBenefitBean) }
    }

    override fun bindViewModel(): SimBenefitViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initArgs(intent: Intent): Boolean {
        // Is null when the intent carries no "sim_info" extra; the view model gets the value
        // either way.
        viewModel.otaSimInfo = intent.getParcelableExtra<OtaSimBean>("sim_info")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        val title = getString(R.string.ui_common_ota_sim_card_benefits)
        setHeadline(title)
        binding.rvBenefitList.layoutManager = LinearLayoutManager(mContext)
        binding.rvBenefitList.adapter = mBenefitAdapter
    }

    private fun initViewStateManager(){
        stateManager=ViewStateManager.builder(mContext)
            .overallView(binding.clRoot)
            .contentView(binding.rvBenefitList)
            .listener {
                    // Each of the three error states retries through refresh; any other state does
                    // nothing.
                    state, view->
                when(state) {
                    "service_error" -> {
                        refresh()
                    }
                    "other_error" -> {
                        refresh()
                    }
                    "http_error" -> {
                        refresh()
                    }

                }
            }.bulid()
    }

    /**
     * Resets the state manager, then requests the benefit list again.
     */
    fun refresh() {
        stateManager?.reset()
        viewModel.getSimBenefit()
    }

    override fun initData() {
        // The manager is built first, so the fetch started on the next line never sees it missing.
        initViewStateManager()
        viewModel.getSimBenefit()
    }

    override fun doBusiness() {
        viewModel.simBenefitLiveData.observe(this) {
            ULog.i("SimBenefitLiveData size = ${it.size}")
            // Each emission replaces the whole list and redraws every row, then hides the loading
            // indicator.
            mBenefitAdapter.data.clear()
            mBenefitAdapter.data.addAll(it)
            mBenefitAdapter.notifyDataSetChanged()
            dismissLoading()
        }
        viewModel.refreshState.observe(this) {
            ULog.i("simBenefitLiveData refeshState = ${it}")
            setStateManager(it,stateManager)
        }
        viewModel.receiveSimState.observe(this) {
            ULog.i("simBenefitLiveData receiveSimState = ${it}")
            dismissLoading()
            when(it) {
                is ReceiveResult.Success -> {
                    showToast(getString(R.string.ui_common_ota_sim_received_successfully))
                    // Screens listening on "benefit_received" learn of the claim; a failure posts
                    // nothing and only shows its reason.
                    LiveEventBus.get("benefit_received", Boolean::class.java).post(true)
                }
                is ReceiveResult.Failure -> {
                    showToast(it.reason)
                }
            }
        }
    }
}
