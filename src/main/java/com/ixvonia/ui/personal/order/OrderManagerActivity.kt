/*
 * Shows the orders in a ViewPager2 with three tabs: all, unpaid and completed. initArgs stores the
 * starting tab from the launch intent. initView then builds the fragment list, the pager adapter,
 * the tab mediator and the pull-to-refresh hook, and the list must be filled before the pager asks
 * for items. Both a pull gesture and an OK result from deleting an order go through initItem,
 * which refreshes only the fragment at the current pager position. When the remote config turns
 * invoices on, a toolbar button passes that action to the view model.
 */
package com.ixvonia.ui.personal.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvonia.connect.databinding.UiPersonalActivityOrderManagerBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.lanrotor.lansatra.R

class OrderManagerActivity: CommonActivity() {
    /**
     * TabIndex values are also indexes into fragments, so they must match the order in which
     * initView adds the pairs.
     */
    companion object Info {
        object TabIndex {
            const val ALL = 0
            const val UNPAID = 1
            const val DOWN = 2
        }
        object RequstCode{
            const val REQUEST_CODE_DELETE_ORDER = 888
        }
    }
    private var supportSkinEnabled = true
    private val bindingOrderManager: UiPersonalActivityOrderManagerBinding by lazy {
        UiPersonalActivityOrderManagerBinding.inflate(layoutInflater)
    }

    override fun isSupportSkin(): Boolean = supportSkinEnabled
    override fun setSupportSkin(isSupportSkin: Boolean) {
        supportSkinEnabled = isSupportSkin
    }

    override fun bindingLayout(): View = bindingOrderManager.root

    override fun bindViewModel(): BaseViewModel = viewModel
    private val viewModel by viewModels<OrderManagerViewModel>{ PersonalViewModelFactory }

    /**
     * Each pair holds a tab title and the fragment the adapter returns for that position; the
     * instances are created once and reused, not built on each createFragment call.
     */
    val fragments = mutableListOf<Pair<String,Fragment>>()
    private var tabIndex = TabIndex.ALL

    override fun initArgs(intent: Intent): Boolean {
        // If the extra is missing, ALL is kept; the value is only used later, in initView.
        tabIndex = intent.getIntExtra("order_manager_tab_index", tabIndex)
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_order_management)
        // Stays false when configBean, viewState or showInvoice is null, so the button appears
        // only when showInvoice is exactly true.
        var needShowIssueInvoiceBtn = false
        MConfigManager.getInstance().configBean?.run {
            this.viewState?.run {
                needShowIssueInvoiceBtn = this.showInvoice == true
            }
        }

        if(needShowIssueInvoiceBtn){
            addToolBarTextRight(R.string.ui_personal_issue_invoice){
                viewModel.toInvoiceWebView()
            }
        }

        fragments += Pair(getString(R.string.ui_personal_all_order), AllOrderFragment.newInstance())
        fragments += Pair(getString(R.string.ui_personal_to_be_paid), UnpaidFragment.newInstance())
        fragments += Pair(getString(R.string.ui_personal_completed), CompletedOrderFragment.newInstance())

        bindingOrderManager.viewPager.adapter = object : FragmentStateAdapter(this@OrderManagerActivity) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position].second

            // Ids are fragment hash codes, not positions, so containsItem must recognise them;
            // each id handed out is recorded in mContainsIds for that check.
            override fun getItemId(position: Int): Long =
                fragments[position].second.hashCode().toLong().also {
                    mContainsIds.add(it)
                }

            override fun containsItem(itemId: Long): Boolean = mContainsIds.contains(itemId)

            private val mContainsIds = HashSet<Long>()
        }

        val tabLayoutMediator = TabLayoutMediator(bindingOrderManager.tab, bindingOrderManager.viewPager) { tab, position ->
            tab.text = fragments[position].first
        }

        try {
            tabLayoutMediator.attach()
        } catch (_: Exception) {
        }

        // Position 0 is already selected after attach; getTabAt returns null for an index past the
        // last tab, so an out-of-range extra is ignored.
        if (tabIndex != TabIndex.ALL) {
            bindingOrderManager.tab.getTabAt(tabIndex)?.select()
        }

        bindingOrderManager.srHome.setOnRefreshListener {
            val currentItem = bindingOrderManager.viewPager.currentItem
            ULog.i("currentItem = $currentItem , " )
            initItem(currentItem)
        }
    }

    /**
     * 结束刷新
     * @param delayTime 控制刷新框消失时间
     */
    fun finishRefresh(delayTime: Int){
        bindingOrderManager.srHome.finishRefresh(delayTime)
    }

    /**
     * The safe casts make this do nothing if a slot holds another fragment type, and a position
     * outside 0..2 matches no branch.
     */
    private fun initItem(currentItem:Int){
        when(currentItem){
            TabIndex.ALL->{
                (fragments[TabIndex.ALL].second as? AllOrderFragment)?.let {
                    it.refresh()
                }
            }
            TabIndex.UNPAID->{
                (fragments[TabIndex.UNPAID].second as? UnpaidFragment)?.refresh()
            }
            TabIndex.DOWN->{
                (fragments[TabIndex.DOWN].second as? CompletedOrderFragment)?.let {
                    it.refresh()
                }
            }
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful delete-order result refreshes the current tab; RESULT_CANCELED or any
        // other request code is ignored.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                RequstCode.REQUEST_CODE_DELETE_ORDER -> {
                    initItem(bindingOrderManager.viewPager.currentItem)
                }
            }
        }
    }
}
