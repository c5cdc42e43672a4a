/*
 * Runs the store home screen: a banner pager, a module list, search, message and online-service
 * buttons, and pull-to-refresh. initData calls addSource before it observes the home LiveData.
 * Each HomeBean it emits is stored under its type, and showModules then rebuilds the whole adapter
 * list from that map. The banner, the unread count and the refresh state each arrive through their
 * own LiveData. doBusiness starts the first load and each pull repeats it. Banner autoplay is
 * started and stopped by the banner observer and by onResume and onPause.
 */
package com.ixvonia.ui.main.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFragmentStoreBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.main.home.bean.HomeBean

/**
 * 玩流量商城首页：顶部 banner，下方按模块类型排列的列表（小工具、新手引导、独家优惠、全球套餐、
 * DIY 套餐、定位商品、热销商品、区域、推荐套餐、底部图），模块数据由 StoreViewModel 的 homeData 逐个发出。
 */
class LansatraStoreFragment : BaseFragment() {

    private val viewModel: StoreViewModel by viewModels()

    private val binding: MainFragmentStoreBinding by lazy {
        MainFragmentStoreBinding.inflate(layoutInflater)
    }

    /**
     * One adapter for the fragment's life; showModules swaps its whole data list.
     */
    private val storeAdapter = StoreAdapter()

    // 各模块当前的数据，按类型保存；纯 HomeBean 表示隐藏该模块
    private val modules = HashMap<Int, HomeBean>()

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setViewHeightUsedStatusBarHeight(binding.spaceStatus)
        binding.rvHome.layoutManager = LinearLayoutManager(requireContext())
        // 引导关闭时才打开动画，其余刷新不做动画
        binding.rvHome.itemAnimator = null
        binding.rvHome.adapter = storeAdapter

        ClickUtils.applySingleDebouncing(binding.imgOnlineService) {
            toOnlineService()
        }
        ClickUtils.applySingleDebouncing(binding.llSearch) {
            TheRouter.build(MyApplication.instance.routeManager.getMallSearch()).navigation()
        }
        ClickUtils.applySingleDebouncing(binding.flMessage) {
            // When guestToLogin returns true the click stops here, so the message center opens
            // only when it returns false.
            if (MyApplication.instance.backgroundManager.guestToLogin()) return@applySingleDebouncing
            TheRouter.build(MyApplication.instance.routeManager.getMessageCenterActivity())
                .navigation()
        }
        binding.srHome.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun initData() {
        lifecycle.addObserver(binding.vpBanner)
        // addSource 新建 homeData 并挂上各模块的数据源
        viewModel.addSource()
        // getHomeLiveData is nullable; if it returns null nothing is observed and the module list
        // is never built. Null beans are ignored.
        viewModel.getHomeLiveData()?.observe(viewLifecycleOwner) { bean ->
            if (bean != null) {
                // A bean replaces the earlier one of the same type, so a module sent again as a
                // plain HomeBean drops out at the next showModules.
                modules[bean.type] = bean
                showModules()
            }
        }
        viewModel.getBanner().observe(viewLifecycleOwner) { banner ->
            if (!banner.isNullOrEmpty()) {
                binding.vpBanner.visibility = View.VISIBLE
                // A new adapter is made on the first load and whenever exactly one image arrives;
                // otherwise the existing adapter gets the new images and is notified.
                if (binding.vpBanner.adapter == null || banner.size == 1) {
                    binding.vpBanner.adapter = BannerAdapter(requireContext(), banner)
                } else {
                    (binding.vpBanner.adapter as BannerAdapter).setImg(banner)
                    (binding.vpBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
                binding.vpBanner.start()
            } else {
                binding.vpBanner.visibility = View.GONE
                binding.vpBanner.stop()
            }
        }
        viewModel.homeMessageRedPoint.observe(viewLifecycleOwner) { remindMessages ->
            ULog.i("unread message amount = $remindMessages")
            // Null or 0 hides the badge; counts of 100 or more show "99+", so 100 gives "99+" and
            // 42 gives "42".
            if (remindMessages != null && remindMessages > 0) {
                binding.redPoint.visibility = View.VISIBLE
                binding.redPoint.text = if (remindMessages >= 100) "99+" else remindMessages.toString()
            } else {
                binding.redPoint.visibility = View.GONE
            }
        }
        viewModel.refreshState.observe(viewLifecycleOwner) {
            // A null state counts as false.
            binding.srHome.finishRefresh(it == true)
        }
    }

    override fun doBusiness() {
        viewModel.refresh()
    }

    /**
     * 按类型顺序组装列表：ViewModel 发出的模块（纯 HomeBean 为隐藏），加上页面自带的
     * 新手引导（未关闭时）、DIY 套餐和底部图
     */
    private fun showModules() {
        val list = ArrayList<HomeBean>()
        // Matches the exact class, so subclass instances are kept and plain HomeBean placeholders
        // are dropped.
        modules.values.filter { it.javaClass != HomeBean::class.java }.forEach { list.add(it) }
        // The preference defaults to true, so the guide row is added until that key is stored as
        // false.
        if (SPUtils.getInstance().getBoolean("sp_home_guide", true)) {
            list.add(HomeBean(StoreAdapter.TYPE_GUIDE, false))
        }
        list.add(HomeBean(StoreAdapter.TYPE_DIY_PACKAGE, false))
        list.add(HomeBean(StoreAdapter.TYPE_BOTTOM, false))
        // HashMap values come out in no fixed order; sorting by the type constant gives the same
        // row order whatever order the modules arrived in.
        list.sortBy { it.type }
        storeAdapter.data = list
        storeAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Restarts autoplay only when a banner adapter exists and the pager has children laid out.
        if (binding.vpBanner.adapter != null && binding.vpBanner.childCount != 0) {
            binding.vpBanner.start()
        }
    }

    override fun onPause() {
        binding.vpBanner.stop()
        super.onPause()
    }
}
