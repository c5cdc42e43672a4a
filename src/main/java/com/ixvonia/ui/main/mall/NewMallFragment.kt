/*
 * Builds the store tab and wires it to NewMallViewModel. initView sets up the banner pager, the
 * two-column content grid and the toolbar buttons. initData observes the view model's LiveData,
 * and doBusiness starts the first eSIM and hot-package loads. The content list, banners, device
 * choice, VIP zone, unread count and refresh result all arrive as LiveData and are only drawn
 * here. The selected device lives in the view model's mSelectedDeviceBean, and a pick in the popup
 * is passed on through updateDevice.
 */
package com.ixvonia.ui.main.mall

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFgMallNewBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.dialog.device_select.NewDeviceSelectPopupWindow
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.main.mall.adapter.NewMallAdapter
import com.ixvonia.ui.main.mall.adapter.NewMallBean
import com.lanrotor.lansatra.R

/**
 * Store tab (商城新首页): top banner, shortcut cards, product malls, hot recommended packages for
 * the device chosen in the toolbar, hot eSIMs and the bottom banner, all built by NewMallViewModel.
 */
class NewMallFragment : BaseFragment() {

    private val mViewModel: NewMallViewModel by viewModels()

    /**
     * Inflated lazily once; bindingLayout returns this root, so every later binding access works
     * on the same view tree.
     */
    private val binding: MainFgMallNewBinding by lazy {
        MainFgMallNewBinding.inflate(layoutInflater)
    }

    /**
     * Set in initView, which must run before the span lookup and the list observer in initData use
     * it.
     */
    private lateinit var mNewMallAdapter: NewMallAdapter

    /** 切换设备Pop */
    private var mSelectDevicePopupWindow: NewDeviceSelectPopupWindow? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setViewHeightUsedStatusBarHeight(binding.spaceStatus)
        // The 1.2 px stroke makes the device name look bold.
        binding.tvDeviceName.paint.style = Paint.Style.FILL_AND_STROKE
        binding.tvDeviceName.paint.strokeWidth = 1.2F
        binding.vpBanner.setPageTransformer(true, BannerTransformer())
        binding.vpBanner.offscreenPageLimit = 2

        mNewMallAdapter = NewMallAdapter(
            onSaleClickListener = { saleGood, sourceFrom ->
                mViewModel.click2GoodDetail(saleGood, sourceFrom)
            },
            onCardClickListener = { type ->
                mViewModel.clickCardCallback(type)
            }
        )
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Hot recommended packages sit two to a row; every other row type fills the width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With an odd number of package rows, the last one sits alone in the left half of
                // its line, because the full-width row after it cannot share that line.
                return if (mNewMallAdapter.getItemViewType(position) != NewMallBean.TYPE_TRAFFIC_PACKAGE) 2 else 1
            }
        }
        binding.rvMallContent.layoutManager = gridLayoutManager
        binding.rvMallContent.adapter = mNewMallAdapter

        ClickUtils.applySingleDebouncing(binding.llToolbar) {
            showSelectDevicePop()
        }
        ClickUtils.applySingleDebouncing(binding.ivOnlineService) {
            toOnlineService()
        }
        ClickUtils.applySingleDebouncing(binding.ivSearch) {
            TheRouter.build(MyApplication.instance.routeManager.getMallSearch()).navigation()
        }
        ClickUtils.applySingleDebouncing(binding.flMessage) {
            // The message center opens only when guestToLogin returns false; a true result ends
            // the tap here.
            if (MyApplication.instance.backgroundManager.guestToLogin()) return@applySingleDebouncing
            TheRouter.build(MyApplication.instance.routeManager.getMessageCenterActivity())
                .navigation()
        }
        // A pull refresh reloads the page through refresh, the eSIM data and the hot packages.
        // Unlike doBusiness, it calls loadESIMData without the true flag. The spinner stops when
        // mRefreshLiveData posts.
        binding.srMall.setOnRefreshListener {
            mViewModel.refresh()
            mViewModel.loadESIMData()
            mViewModel.loadHotRecommendTrafficData()
        }
    }

    override fun initData() {
        // The banner pager observes the fragment's own lifecycle, not viewLifecycleOwner.
        lifecycle.addObserver(binding.vpBanner)
        mViewModel.mListLiveData.observe(viewLifecycleOwner) {
            mNewMallAdapter.updateData(it)
        }
        // mTopBanner and mBottomBanner may be null; then nothing is observed and the pager keeps
        // its layout state.
        mViewModel.mTopBanner?.observe(viewLifecycleOwner) { banner ->
            if (!banner.isNullOrEmpty()) {
                binding.vpBanner.visibility = View.VISIBLE
                // A fresh adapter for the first list or a single image; otherwise the images are
                // swapped in place.
                if (binding.vpBanner.adapter == null || banner.size == 1) {
                    binding.vpBanner.adapter = BannerAdapter(requireContext(), banner)
                } else {
                    (binding.vpBanner.adapter as BannerAdapter).setImg(banner)
                    (binding.vpBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
                // Autoplay starts and stops with the banner list here, and also in onResume and
                // onPause.
                binding.vpBanner.start()
            } else {
                binding.vpBanner.visibility = View.GONE
                binding.vpBanner.stop()
            }
        }
        // The bottom banner's value is not read here; each emission only asks the view model to
        // rebuild the list through addData.
        mViewModel.mBottomBanner?.observe(viewLifecycleOwner) {
            mViewModel.addData()
        }
        // The device flagged mallSelect is the one the hot packages are shown for.
        mViewModel.mDeviceListLiveData.observe(viewLifecycleOwner) { list ->
            mViewModel.checkHasDevice(list)
            // If several devices are flagged, the last one wins. A null list or one with no
            // flagged device keeps the current selection. Comparing imei means a re-emitted list
            // with the same selected device does not reload the packages.
            val selected = list?.lastOrNull { it.mallSelect == true }
            if (selected != null && selected.imei != mViewModel.mSelectedDeviceBean?.imei) {
                showDevice(selected)
                mViewModel.mSelectedDeviceBean = selected
                mViewModel.loadHotRecommendTrafficData()
            }
        }
        // Each of these two observers reads the other LiveData's current value, so the VIP zone
        // always reflects both; a null value counts as false.
        mViewModel.mUserVip.observe(viewLifecycleOwner) {
            mViewModel.showVipZone(it?.vipFlag == true, mViewModel.mHasDevice.value == true)
        }
        mViewModel.mHasDevice.observe(viewLifecycleOwner) {
            mViewModel.showVipZone(mViewModel.mUserVip.value?.vipFlag == true, it == true)
        }
        mViewModel.homeMessageRedPoint.observe(viewLifecycleOwner) { remindMessages ->
            ULog.i("unread message amount = $remindMessages")
            if (remindMessages != null && remindMessages > 0) {
                binding.tvRedPoint.visibility = View.VISIBLE
                // For example, 7 shows 7, 99 shows 99, and 100 or more shows 99+; null or a value
                // of 0 or less hides the dot.
                binding.tvRedPoint.text = if (remindMessages >= 100) "99+" else remindMessages.toString()
            } else {
                binding.tvRedPoint.visibility = View.GONE
            }
        }
        // 刷新结果
        mViewModel.mRefreshLiveData.observe(viewLifecycleOwner) {
            // Only a true value is passed as true; null or false ends the refresh as false.
            binding.srMall.finishRefresh(it == true)
        }
    }

    override fun doBusiness() {
        mViewModel.loadESIMData(true)
        mViewModel.loadHotRecommendTrafficData()
    }

    override fun onResume() {
        super.onResume()
        // Autoplay resumes only when an adapter is set and its pages exist, so a pager that never
        // received banners stays stopped.
        if (binding.vpBanner.adapter != null && binding.vpBanner.childCount != 0) {
            binding.vpBanner.start()
        }
    }

    override fun onPause() {
        binding.vpBanner.stop()
        super.onPause()
    }

    private fun showDevice(deviceBean: DeviceBean) {
        binding.tvDeviceName.setTextColor(SkinManager.getInstance().getColor(R.color.color_black_85))
        // Falls back to displayType when the device has no nickname.
        binding.tvDeviceName.text = deviceBean.nickname ?: deviceBean.displayType
    }

    private fun showSelectDevicePop() {
        // A second tap while the popup is open is ignored. The toolbar is also disabled until the
        // dismiss listener re-enables it and clears the field.
        if (mSelectDevicePopupWindow?.isShowing == true) {
            return
        }
        binding.ivUpDown.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_icon_triangle_top))
        binding.llToolbar.isEnabled = false
        mSelectDevicePopupWindow = NewDeviceSelectPopupWindow(
            requireActivity(),
            mViewModel.mDeviceDisplayBeans, true
        ) {
            if (it is DeviceBean) {
                // Picking the device that is already selected does nothing.
                if (mViewModel.mSelectedDeviceBean != it) {
                    // The flag is set on the picked bean before updateDevice receives it. The
                    // toolbar name changes later, when the device list observer sees a different
                    // flagged imei.
                    it.mallSelect = true
                    mViewModel.updateDevice(it)
                }
            }
        }.apply {
            this.isFocusable = true
        }
        mSelectDevicePopupWindow?.showAsDropDown(binding.llToolbar, 0, 0)
        // The dismiss listener restores the down arrow that was swapped for the up arrow when the
        // popup opened.
        mSelectDevicePopupWindow?.setOnDismissListener {
            binding.ivUpDown.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_icon_triangle))
            mSelectDevicePopupWindow = null
            binding.llToolbar.isEnabled = true
        }
    }
}
