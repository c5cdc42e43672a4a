/*
 * Shows a user's coupons from InvalidCouponViewModel in a RecyclerView, with pull-to-refresh and a
 * ViewStateManager for status views. New lists from the view model go straight to CouponAdapter,
 * and each refresh state both stops the pull indicator and is handed to setStateManager. Pulling
 * down or tapping through an error state both go through refreshData. stateManager stays null
 * until initData builds it, so every use of it tolerates null.
 */
package com.ixvonia.ui.personal.coupon

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityInvalidCouponBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.CouponAdapter
import com.lanrotor.lansatra.R

class InvalidCouponActivity: CommonActivity() {
    private val binding by lazy { UiPersonalActivityInvalidCouponBinding.inflate(layoutInflater) }
    private val viewModel: InvalidCouponViewModel by viewModels { PersonalViewModelFactory }
    private val mAdapter = CouponAdapter()
    private var stateManager: ViewStateManager? = null

    override fun bindingLayout() = binding.root

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_coupon)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
    }

    override fun initData() {
        // The manager covers the whole parent view while the list is its content area.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.recyclerView)
            .listener{state, view ->
                when(state){
                    "service_error",
                    "other_error",
                    "http_error" ->{
                        refreshData()
                    }
                }
            }.bulid()
    }

    override fun doBusiness() {
        viewModel.couponDataList.observe(this){
            mAdapter.submitList(it)
        }

        binding.refreshLayout?.setOnRefreshListener{
            refreshData()
        }

        viewModel.refreshState.observe(this){
            // Both success and error stop the pull indicator; only LOADING keeps it spinning.
            if(it.status != Status.LOADING)
                binding.refreshLayout?.finishRefresh(200)

            setStateManager(it, stateManager)
        }
    }

    private fun refreshData(){
        viewModel.refresh()
        // The state manager is reset after the reload is requested.
        stateManager?.reset()
    }
}
