/*
 * Shows completed orders in a list by feeding a paged list from its view model into an adapter,
 * with a state manager handling the surrounding views. Refresh-state updates drive both the state
 * manager and the hosting activity's finishRefresh. A bus event or an error status from the state
 * manager leads to refresh, which resets the state manager before asking the view model to reload.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.connect.databinding.UiPersonalActivityOrderManagerBinding
import com.ixvonia.connect.databinding.UiPersonalFragmentCompletedOrderBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.OrderItemAdapter
import java.util.Arrays

class CompletedOrderFragment : BaseFragment() {

    companion object {
        fun newInstance() = CompletedOrderFragment()
    }

    private val viewModel: CompletedOrderViewModel by viewModels { PersonalViewModelFactory }

    private val activityViewModel: OrderManagerViewModel by viewModels { PersonalViewModelFactory }

    private val bindingOrderManager by lazy {
        UiPersonalActivityOrderManagerBinding.inflate(layoutInflater)
    }

    private val bindingCompletedOrder by lazy {
        UiPersonalFragmentCompletedOrderBinding.inflate(layoutInflater)
    }

    private var stateManager: ViewStateManager? = null
    private lateinit var mAdapter: OrderItemAdapter

    override fun bindingLayout(): View {
        return bindingCompletedOrder.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        bindingCompletedOrder.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The trailing lambda passed to the adapter is empty. The adapter is also stored in
        // mAdapter so that doBusiness can submit lists to it.
        bindingCompletedOrder.recyclerView.adapter =
            OrderItemAdapter(
                (mContext as FragmentActivity).supportFragmentManager
            ) {}.also { mAdapter = it }

        // This only invokes the current listing's retry if the view model's listing already has a
        // value; otherwise the call has no effect.
        viewModel.retry()
    }

    override fun initData() {
        // stateManager stays null until this runs, but refresh uses a safe call, so calling it
        // earlier only skips the reset.
        stateManager = ViewStateManager.builder(mContext)
            .overallView((bindingCompletedOrder.parent as ViewGroup))
            .contentView(bindingCompletedOrder.recyclerView as View)
            .listener { status, view ->
                // Any error state lets the user reload the list
                when (status) {
                    "http_error" -> refresh()
                    "other_error" -> refresh()
                    "service_error" -> refresh()
                }
            }
            .bulid()
    }

    override fun doBusiness() {

        viewModel.orders.observe(this) {
            // Every loaded order is logged before the paged list is handed to the adapter.
            ULog.i(Arrays.toString(it.toTypedArray()))
            mAdapter.submitList(it)
        }

        viewModel.refreshState.observe(this) {
            ULog.i("CompletedOrderFragment refresh refreshState = $it")
            // Any status other than LOADING tells the hosting OrderManagerActivity to
            // finishRefresh(200), and the type check skips this under any other host. The state
            // manager is updated for every status, including LOADING.
            if (it.status != Status.LOADING) {
                if (activity is OrderManagerActivity) {
                    (activity as OrderManagerActivity?)?.finishRefresh(200)
                }
            }
            setStateManager(it, stateManager)

        }

        // Other screens can post a RefreshOrderEvent under the refreshOrder key, and only events
        // whose refresh flag is true reload the list.
        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java)
            .observe(this) {
                ULog.i("CompletedOrderFragment receive refreshOderEvent , event = $it")
                if (it.refresh) {
                    refresh()
                }
            }
    }

    fun refresh() {
        ULog.i("CompletedOrderFragment refresh data")
        // The state manager is reset before the reload is requested.
        stateManager?.reset()
        viewModel.refresh()
    }
}
