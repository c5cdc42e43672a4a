/*
 * Builds the guest home screen: a vertical list filled from the view model, two headers (a top bar
 * and a suspended copy) that cross-fade as the list scrolls, login and customer-service buttons on
 * both headers, and pull-to-refresh. initView sizes the headers, creates the adapter and sets up
 * the listeners and the refresh-complete observer. doBusiness then observes the UI data and starts
 * the first load. The adapter is created only in initView but used by the data observer, so it
 * must exist before any data arrives.
 */
package com.ixvonia.ui.main.main.guest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFgGuestMainBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils

class MainGuestFragment : BaseFragment() {

    private val mViewModel: MainGuestViewModel by viewModels()
    /**
     * Scroll distance in pixels, from 100 dp, over which the headers cross-fade; at or past it
     * only the suspended header is shown.
     */
    private val SCROLL_THRESHOLD = ConvertUtils.dp2px(100f)
    /**
     * Inflated once on first use, so bindingLayout and initView work with the same view tree.
     */
    private val bindingGuestMain: MainFgGuestMainBinding by lazy {
        MainFgGuestMainBinding.inflate(layoutInflater)
    }
    private lateinit var mMainGuestAdapter:MainGuestAdapter
    override fun initData() {
    }

    override fun bindingLayout(): View {
        return bindingGuestMain.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Finds the platform status bar height resource by name, so both headers begin below the
        // status bar.
        val statusBarHeightId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight: Int = resources.getDimensionPixelSize(statusBarHeightId)
        //添加顶部padding以适配不同分辨率屏幕的状态栏位置
        bindingGuestMain.mainFgGuestTop.root.setPadding(0, statusBarHeight, 0, 0)
        bindingGuestMain.mainFgGuestTopSuspension.root.setPadding(0, statusBarHeight, 0, 0)
        activity?.let{it1 ->
            bindingGuestMain.rvContent.layoutManager = LinearLayoutManager(it1, LinearLayoutManager.VERTICAL, false)
            // The adapter gets the status bar height, and its click callback may pass null, which
            // is ignored.
            mMainGuestAdapter = MainGuestAdapter(it1, statusBarHeight){
                //点击无感接入项
                it?.let { info -> mViewModel.clickSeamless(info) }
            }
            bindingGuestMain.rvContent.adapter = mMainGuestAdapter
        }
        // The login buttons on both headers share one debounced handler, so whichever header is
        // visible behaves the same.
        ClickUtils.applySingleDebouncing(arrayOf<View>(bindingGuestMain.mainFgGuestTop.tvLogin,
            bindingGuestMain.mainFgGuestTopSuspension.tvLogin2)) {
                TheRouter.build(MyApplication.instance.routeManager.loginActivity).navigation()
        }
        ClickUtils.applySingleDebouncing(arrayOf<View>(bindingGuestMain.mainFgGuestTop.ivCustomerService,
            bindingGuestMain.mainFgGuestTopSuspension.ivCustomerService2)) {
                toOnlineService()
            }
        bindingGuestMain.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses the total scroll offset from the top rather than dy, so the fade depends on
                // position, not on scroll speed.
                val offset = recyclerView.computeVerticalScrollOffset()
                if (offset >= SCROLL_THRESHOLD) {
                    // 完全显示 bindingGuestMain.mainFgGuestTopSuspension
                    bindingGuestMain.mainFgGuestTop.root.alpha = 0f
                    bindingGuestMain.mainFgGuestTop.root.visibility = View.GONE
                    bindingGuestMain.mainFgGuestTopSuspension.root.alpha = 1f
                } else {
                    bindingGuestMain.mainFgGuestTop.root.visibility = View.VISIBLE
                    // 计算透明度，并设置
                    val percentage = offset.toFloat() / SCROLL_THRESHOLD
                    bindingGuestMain.mainFgGuestTop.root.alpha = 1 - percentage
                    bindingGuestMain.mainFgGuestTopSuspension.root.alpha = percentage
                }
            }
        })
        // 数据加载结束后结束下拉刷新
        mViewModel.mLoadFleshDealsLiveData.observe(this) { result ->
            // 关闭
            result?.let {
                bindingGuestMain.srMain.finishRefresh(result)
            }
        }
        // A refresh reloads through getUIData, and the result comes back through
        // mLoadFleshDealsLiveData to stop the spinner.
        bindingGuestMain.srMain.setOnRefreshListener { // 重新加载页面数据
            mViewModel.getUIData()
        }
    }

    override fun doBusiness() {
        // Each emission replaces the whole adapter list with a mutable copy.
        mViewModel.getUIDataLiveData().observe(viewLifecycleOwner){
            mMainGuestAdapter.updateData(it.toMutableList())
        }
        // The first load starts after the observer is registered, so its result reaches the
        // adapter.
        mViewModel.getUIData()
    }


}
