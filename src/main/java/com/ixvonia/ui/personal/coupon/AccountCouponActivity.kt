/*
 * Shows the account's coupon list, filtered by the "status" read from the launching intent. The
 * coupon data flows from CouponViewModel into CouponAdapter. Both refreshState and couponStatus
 * feed the same ViewStateManager, which swaps the content view for error or empty views.
 * Pull-to-refresh and a tap on one of the error views both go through refreshData.
 */
package com.ixvonia.ui.personal.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityCouponBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.CouponAdapter
import com.lanrotor.lansatra.R

/**
 * The account's coupons (route /personal/activity_account_coupon): the usable ones, the others
 * behind one entry row; with the extra "status" 1 (that row's) the coupons no longer usable.
 */
class AccountCouponActivity : CommonActivity() {
    private val binding by lazy { UiPersonalActivityCouponBinding.inflate(layoutInflater) }
    private val viewModel: CouponViewModel by viewModels { PersonalViewModelFactory }
    private val mAdapter = CouponAdapter()
    private var stateManager: ViewStateManager? = null

    override fun bindingLayout() = binding.root

    override fun bindViewModel(): BaseViewModel? = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_coupon)
        // With no "status" extra, the screen falls back to CouponViewModel.IN_AVAILABLE.
        viewModel.statusType = intent.getIntExtra("status", CouponViewModel.IN_AVAILABLE)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        binding.tvInvalidCouponEnter.setOnClickListener {
            startActivity(Intent(this, InvalidCouponActivity::class.java))
        }
    }

    override fun initData() {
        // Only the three error states trigger a reload; any other state the manager reports is
        // ignored.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.recyclerView)
            .listener { state, _ ->
                if (state == "service_error" || state == "other_error" || state == "http_error") refreshData()
            }.bulid()
    }

    override fun doBusiness() {
        viewModel.couponDataList.observe(this) { mAdapter.submitList(it) }
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        viewModel.refreshState.observe(this) {
            // The pull header stays open while loading. Any settled status, success or failure,
            // closes it after a 200 ms delay.
            if (it.status != Status.LOADING) binding.refreshLayout.finishRefresh(200)
            setStateManager(it, stateManager)
        }
        // no usable coupon (or none at all)
        viewModel.couponStatus.observe(this) { setStateManager(it, stateManager) }
    }

    private fun refreshData() {
        viewModel.refresh()
        // stateManager is null until initData builds it, so a call before then only reloads the
        // data.
        stateManager?.reset()
    }
}
