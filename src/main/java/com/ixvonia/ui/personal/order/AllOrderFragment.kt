/*
 * Shows a list of orders in a RecyclerView, fed by AllOrderViewModel. initView attaches the
 * adapter and starts the first load, initData builds a ViewStateManager whose error callbacks
 * reload the list, and doBusiness wires three observers: orders into the adapter, refresh state
 * into the host activity and state manager, and a "refreshOrder" bus event. Every reload goes
 * through refresh, which clears the state manager before asking the view model for data.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.connect.databinding.UiPersonalFragmentAllOrderBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.OrderItemAdapter
import java.util.Arrays

class AllOrderFragment : BaseFragment() {

    /**
     * Assigned in initView; the orders observer uses it, so initView must run before any list is
     * delivered or the lateinit access throws.
     */
    private lateinit var mAdapter: OrderItemAdapter
    var stateManager: ViewStateManager? = null

    private val viewModel : AllOrderViewModel by viewModels {
        PersonalViewModelFactory
    }

    /**
     * ownerProducer returns the fragment itself, so this instance is scoped to this fragment
     * rather than to its activity.
     */
    private val activityViewModel : OrderManagerViewModel by viewModels(ownerProducer = {this}) {
        PersonalViewModelFactory
    }

    private val binding : UiPersonalFragmentAllOrderBinding by lazy {
        UiPersonalFragmentAllOrderBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): AllOrderFragment {
            return AllOrderFragment()
        }
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Casting mContext requires the host to be a FragmentActivity, otherwise a
        // ClassCastException is thrown; the item callback is empty.
        mAdapter = OrderItemAdapter(fragmentManager = (mContext as FragmentActivity).supportFragmentManager) { }
        binding.recyclerView.adapter = mAdapter
        viewModel.retry()
    }

    override fun initData() {
        // States other than the three listed fall through the when and cause no action.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView as ViewGroup)
            .contentView(binding.recyclerView as View)
            .listener { state, message ->
                // Any error state triggers a reload
                when(state){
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
            }
            .bulid()
    }

    override fun doBusiness() {
        viewModel.orders.observe(this, {
            ULog.i( Arrays.toString(it.toTypedArray()))
            mAdapter.submitList(it)
        })

        viewModel.refreshState.observe(this, {
            ULog.i("AllOrderFragment refresh refreshState = $it")
            // The host's refresh indicator is finished only once loading ends and only if the host
            // is OrderManagerActivity; the state manager is updated for every state, including
            // LOADING.
            if(it.status != Status.LOADING) {
                if(activity != null && activity is OrderManagerActivity) {
                    (activity as OrderManagerActivity).finishRefresh(200)
                }
            }
            setStateManager(it, stateManager)
        })

        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java).observe(this, {
            ULog.i("AllOrderFragment receive refreshOderEvent , event = $it")
            // Events whose refresh flag is false are ignored.
            if(it.refresh) {
                refresh()
            }
        })
    }

    fun refresh() {
        ULog.i("AllOrderFragment refresh data")
        // stateManager is null until initData runs, so the call is skipped in that case.
        stateManager?.reset()
        viewModel.refresh()
    }

}
