/*
 * Shows a paged list of unpaid orders in a RecyclerView and keeps its loading and error views in
 * step with UnpaidViewModel. initView builds the adapter, initData builds the ViewStateManager
 * around the list, and doBusiness subscribes to the paged orders, the refresh state and the
 * app-wide refreshOrder bus event. Error-view retries, the bus event and outside callers all
 * reload through refresh(), which resets the state manager and then asks the view model to reload.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.connect.databinding.UiPersonalActivityOrderManagerBinding
import com.ixvonia.connect.databinding.UiPersonalFragmentUnpaidBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.OrderItemAdapter
import java.util.Arrays

class UnpaidFragment : BaseFragment() {

    companion object {
        fun newInstance() = UnpaidFragment()
    }

    /**
     * Both view models are created through PersonalViewModelFactory and scoped to this fragment by
     * viewModels.
     */
    private val viewModel: UnpaidViewModel by viewModels { PersonalViewModelFactory }
    private val activityViewModel: OrderManagerViewModel by viewModels { PersonalViewModelFactory }
    private val bindingOrderManager: UiPersonalActivityOrderManagerBinding by lazy {
        UiPersonalActivityOrderManagerBinding.inflate(layoutInflater)
    }

    private val bindingUnpaid: UiPersonalFragmentUnpaidBinding by lazy { UiPersonalFragmentUnpaidBinding.inflate(layoutInflater) }


    /**
     * Assigned in initView, and the orders observer in doBusiness submits pages to it, so initView
     * has to run before the first page arrives.
     */
    private lateinit var mAdapter: OrderItemAdapter

    override fun bindingLayout(): View = bindingUnpaid.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        bindingUnpaid.recyclerView.layoutManager = LinearLayoutManager(mContext)
        bindingUnpaid.recyclerView.adapter =
            OrderItemAdapter((mContext as FragmentActivity).supportFragmentManager) { Unit }.also { mAdapter = it }
    }

    var stateManager: ViewStateManager? = null
    override fun initData() {
        // Uses parentView as the overall container and recyclerView as the content view.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(bindingUnpaid.parentView as ViewGroup?)
            .contentView(bindingUnpaid.recyclerView)
            .listener { w, s ->
                when (w) {
                    "other_error" -> refresh()
                    "http_error" -> refresh()
                    "service_error" -> refresh()
                }

            }
            .bulid()
    }

    override fun doBusiness() {
        viewModel.orders.observe(
            this,
            { pagedList: PagedList<OrderData> ->
                ULog.i(Arrays.toString(pagedList.toTypedArray()))
                mAdapter.submitList(pagedList)
            }
        )
        viewModel.refreshState.observe(this) { state ->
            ULog.i("UnpaidFragment refresh refreshState = $state")
            // Once a refresh stops loading, whether it succeeded or failed, the host's refresh is
            // finished; hosts other than OrderManagerActivity are skipped.
            if (state.status != Status.LOADING) {
                val activity = activity
                if (null != activity && activity is OrderManagerActivity) {
                    val orderManagerActivity = activity as OrderManagerActivity
                    orderManagerActivity.finishRefresh(200)
                }
            }
            // Runs for every state, LOADING included, so the state manager sees each transition.
            setStateManager(state, stateManager)
        }

        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java).observe(this) {
            ULog.i("UnpaidFragment receive refreshOderEvent , event = $it")
            // Events whose refresh flag is false are only logged.
            if (it.refresh) {
                refresh()
            }
        }

    }

    fun refresh() {
        ULog.i("UnpaidFragment refresh data")
        // The safe call skips the reset if initData has not yet built the manager.
        stateManager?.reset()
        viewModel.refresh()
    }
}
