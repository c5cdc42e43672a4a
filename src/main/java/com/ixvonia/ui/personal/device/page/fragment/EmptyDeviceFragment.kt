/*
 * Shows the screen for a user with no bound device: a banner pager fed by the view model,
 * bind-by-model and bind-by-scan entries, a mall link and a guide bar that can be closed. initView
 * wires one debounced click handler to these views, initData attaches the pager to the fragment
 * lifecycle, and doBusiness observes the banner list. onResume, onPause and onDestroyView start
 * and stop the pager around that data.
 */
package com.ixvonia.ui.personal.device.page.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFgMainBinding
import com.ixvonia.connect.databinding.UiPersonalFragmentDeviceEmptyBinding
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.personal.device.page.vm.DeviceEmptyViewModel
import com.lanrotor.lansatra.R

class EmptyDeviceFragment : BaseBindVMFragment<DeviceEmptyViewModel>() {

    private val bindingFgMain by lazy {
        MainFgMainBinding.inflate(layoutInflater)
    }
    private val bindingDeviceEmpty by lazy {
        UiPersonalFragmentDeviceEmptyBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): DeviceEmptyViewModel = DeviceEmptyViewModel()

    override fun getViewModelClass(): Class<DeviceEmptyViewModel> =
        DeviceEmptyViewModel::class.java

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setViewHeightUsedStatusBarHeight(bindingFgMain.spaceStatus)
        bindingDeviceEmpty.vpBanner.setPageTransformer(true, BannerTransformer())
        bindingDeviceEmpty.vpBanner.setOffscreenPageLimit(2)
        bindingDeviceEmpty.llGuide.tvGuide.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_black_85)
        )
        // Every view listed here shares the single debounced handler below, which tells them apart
        // by identity in the when.
        val mClickViews: Array<View> = arrayOf(
            bindingDeviceEmpty.layoutBindByModel,
            bindingDeviceEmpty.layoutBindByScan,
            bindingDeviceEmpty.tvBugNow,
            bindingDeviceEmpty.llGuide.root,
            bindingDeviceEmpty.llGuide.ivGuideClose
        )
        // The underline flag is added to the existing paint flags.
        bindingDeviceEmpty.tvBugNow.paint.flags =
            bindingDeviceEmpty.tvBugNow.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        ClickUtils.applySingleDebouncing(mClickViews) { v: View ->
            when (v) {
                bindingDeviceEmpty.layoutBindByModel -> {
                    // When guestToLogin() returns true, the click is tracked here and the handler
                    // returns early. The shared tracking call at the end is then skipped, so each
                    // click is still tracked exactly once.
                    if (guestToLogin()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@applySingleDebouncing
                    }
                    TheRouter.build(MyApplication.instance.routeManager.deviceGuideWebActivity)
                        .withInt("INTENT_KEY_TYPE", 1).navigation()
                }

                bindingDeviceEmpty.layoutBindByScan -> {
                    if (guestToLogin()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@applySingleDebouncing
                    }
                    toBingDevice()
                }

                bindingDeviceEmpty.tvBugNow -> {
                    viewModel.toDeviceMall()
                }

                bindingDeviceEmpty.llGuide.root -> {
                    TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 14).navigation()
                }

                bindingDeviceEmpty.llGuide.ivGuideClose -> {
                    // Saves false under sp_home_guide before hiding the bar, and hiding affects
                    // only this view.
                    SPUtils.getInstance().put("sp_home_guide", false)
                    bindingDeviceEmpty.llGuide.root.visibility = View.GONE
                }

            }
            // Every branch reaches this call except the two guest early returns above.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun initData() {
        lifecycle.addObserver(bindingDeviceEmpty.vpBanner)// 同步生命周期
    }

    override fun doBusiness() {
        // The safe call means nothing is observed when getBanner() returns null. The observer is
        // bound to the fragment's lifecycle, not the view's.
        viewModel.getBanner()?.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                bindingDeviceEmpty.vpBanner.visibility = View.GONE
                bindingDeviceEmpty.vpBanner.stop()
            } else {
                bindingDeviceEmpty.vpBanner.visibility = View.VISIBLE
                // A new adapter is built when none exists or when the list has exactly one item.
                // For example, a list of 3 arriving after an adapter exists reuses it through
                // setImg and notifyDataSetChanged, while a list of 1 always replaces it.
                if (bindingDeviceEmpty.vpBanner.adapter == null || list.size == 1) {
                    bindingDeviceEmpty.vpBanner.setAdapter(
                        BannerAdapter(
                            requireContext(), list
                        )
                    )
                } else {
                    (bindingDeviceEmpty.vpBanner.adapter as BannerAdapter).setImg(list)
                    (bindingDeviceEmpty.vpBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
                // Runs for every non-empty list, after the adapter has been set or refreshed.
                bindingDeviceEmpty.vpBanner.start()
            }
        }
    }

    override fun onResume() {
        // Until an adapter is set and the pager has child views, resuming starts nothing here; the
        // observer in doBusiness starts the pager once data arrives.
        if (bindingDeviceEmpty.vpBanner.adapter != null && bindingDeviceEmpty.vpBanner.childCount != 0) {
            bindingDeviceEmpty.vpBanner.start()
        }
        super.onResume()
    }


    override fun onPause() {
        // Stops the pager whenever the fragment pauses, and onDestroyView stops it again when the
        // view is torn down.
        bindingDeviceEmpty.vpBanner.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        bindingDeviceEmpty.vpBanner.stop()
        super.onDestroyView()
    }

    /**
     * The empty-device layout's root is the fragment content; bindingFgMain is referenced only to
     * size its status space.
     */
    override fun bindingLayout(): View {
        return bindingDeviceEmpty.root
    }

    /**
     * Opens the scan screen with NEED_MANUAL_BIND set to true. It is reached only from the
     * bind-by-scan click, after the guest check.
     */
    private fun toBingDevice() {
        TheRouter.build(MyApplication.instance.myRouteManager.universalScanActivity)
            .withBoolean("NEED_MANUAL_BIND", true).navigation()
    }
}
