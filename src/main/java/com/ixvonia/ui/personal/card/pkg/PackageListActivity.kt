/*
 * Lists the packages of one goods type in a two-column grid and opens the goods detail route when
 * an item is tapped. The intent extras read in initArgs fill the view model's keyType and imei and
 * the activity's title. initData builds the state manager before the first refresh, so that
 * refresh can reset it. doBusiness routes list emissions to the adapter and refresh states to the
 * state manager; error states call refresh again.
 */
package com.ixvonia.ui.personal.card.pkg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityPackageListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.card.pkg.adapter.PackageListAdapter
import com.ixvonia.ui.personal.card.pkg.model.PackageListViewModel

/**
 * Shows the packages of a goods type in a grid; tapping one opens the goods detail page.
 */
class PackageListActivity : CommonActivity() {
    /**
     * Filled from the "title" extra in initArgs and shown by setHeadline in initView.
     */
    var title: String = ""
    private val viewModel: PackageListViewModel by viewModels()
    private val binding by lazy {
        UiPersonalActivityPackageListBinding.inflate(layoutInflater)
    }
    private val mAdapter: PackageListAdapter by lazy {
        // The click lambda reads viewModel.imei when the click happens, so it gets the value that
        // initArgs stored.
        PackageListAdapter(onItemClick = { sale -> gotoBuy(viewModel.imei, sale) })
    }
    private var stateManager: ViewStateManager? = null

    private fun gotoBuy(imei: String, sales: SalesBean?) {
        // A null sale is logged and nothing is opened.
        if (sales == null) {
            ULog.d("gotoBuy: sales is null")
            return
        }
        // The application's route manager supplies the target; the sale, the imei and the referrer
        // "packet_detail" go along as extras.
        TheRouter.build(MyApplication.instance.routeManager.getGoodsDetailActivity())
            .withParcelable("sales", sales)
            .withString("pay_imei", imei)
            .withString("view_referrer", "packet_detail")
            .navigation()
    }

    override fun initArgs(intent: Intent): Boolean {
        // Missing extras become empty strings, so keyType and imei are never null.
        viewModel.keyType = intent.getStringExtra("goods_type") ?: ""
        viewModel.imei = intent.getStringExtra("pay_imei") ?: ""
        title = intent.getStringExtra("title") ?: ""
        ULog.d("initArgs: keyType=${viewModel.keyType}, imei=${viewModel.imei}")
        return true
    }

    override fun bindViewModel(): PackageListViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(title)
        // Two items per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = mAdapter
    }

    override fun initData() {
        initViewStateManager()
        refresh()
    }

    override fun doBusiness() {
        viewModel.listLiveData.observe(this) {
            // Every list emission hides the loading indicator before the adapter gets the data.
            dismissLoading()
            mAdapter.setData(it)
        }
        viewModel.refreshState.observe(this) {
            setStateManager(it, stateManager)
        }
    }

    private fun initViewStateManager() {
        stateManager = ViewStateManager
            .builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.recyclerView)
            .listener { stateCode, stateText ->
                when (stateCode) {
                    "service_error" -> {
                        // Service, other and http errors all retry through refresh; empty_state
                        // and unknown codes do nothing.
                        refresh()
                    }

                    "other_error" -> {
                        refresh()
                    }

                    "http_error" -> {
                        refresh()
                    }

                    "empty_state" -> {
                    }

                    else -> {

                    }
                }
            }
            .bulid()
    }

    private fun refresh() {
        // The null-safe call skips the reset while the state manager is not yet built.
        stateManager?.reset()
        viewModel.refresh()
    }
}
