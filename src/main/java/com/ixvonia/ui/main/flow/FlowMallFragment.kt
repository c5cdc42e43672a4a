/*
 * Hosts the data-plan mall tab: a toolbar for choosing the device, search, online service and
 * messages, and a pull-to-refresh two-column list fed by FlowMallViewModel. The device list
 * LiveData drives the package queries: the device flagged mallSelect becomes the selected one and
 * its packages are requested, and picking a device in the popup sets that flag and hands the
 * device back to the view model. Hot countries, hot regions and the banner each trigger
 * refreshData, whose result arrives in mData and is pushed into the adapter. Refresh state ends
 * the pull-to-refresh and drives the error/content ViewStateManager, whose retry calls refresh
 * again.
 */
package com.ixvonia.ui.main.flow

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFgFlowMallBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.dialog.device_select.NewDeviceSelectPopupWindow
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * Flow mall tab (data plans): hot regions and countries, local / region / global packages for the
 * device chosen in the toolbar, and the bottom banner, all built by FlowMallViewModel.
 */
class FlowMallFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment.
     */
    private val mViewModel: FlowMallViewModel by viewModels()

    /**
     * Inflated on first access; bindingLayout hands its root to the base class as the content
     * view.
     */
    private val binding: MainFgFlowMallBinding by lazy {
        MainFgFlowMallBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initRecycler; the span lookup reads it, so it must exist before the list is laid
     * out.
     */
    private lateinit var mFlowMallAdapter: FlowMallAdapter

    /** 切换设备Pop */
    private var mSelectDevicePopupWindow: NewDeviceSelectPopupWindow? = null

    /**
     * Built in initData; null before that, so refresh only resets it once it exists.
     */
    private var mStateManager: ViewStateManager? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The status-bar space must be sized before content is placed under it.
        setViewHeightUsedStatusBarHeight(binding.spaceStatus)
        // The 1.2 px stroke makes the device name look bold.
        binding.tvDeviceName.paint.style = Paint.Style.FILL_AND_STROKE
        binding.tvDeviceName.paint.strokeWidth = 1.2F
        initListener()
        initRecycler()
    }

    private fun initRecycler() {
        mFlowMallAdapter = FlowMallAdapter(
            onSaleClickListener = { bean, belongTo ->
                mViewModel.click2GoodDetail(bean, belongTo)
            },
            onCountryClickListener = {
                mViewModel.clickCountry(it)
                mViewModel.chooseACountryStatistics(
                    it.location,
                    false, false, false,
                    it.sensorsMap,
                    it.section_id,
                    it.streamNo
                )
            },
            onRegionClickListener = {
                mViewModel.clickRegion(it)
            },
            onClickMoreListener = {
                mViewModel.clickMore(it)
            }
        )
        // Two spans per row: a package takes one (half width), every other row type both.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Packages sit two to a row; every other row type fills the width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mFlowMallAdapter.getItemViewType(position) != FlowMallBean.TYPE_TRAFFIC_PACKAGE) 2 else 1
            }
        }
        binding.rvContent.layoutManager = gridLayoutManager
        binding.rvContent.adapter = mFlowMallAdapter
    }

    private fun initListener() {
        // 设备切换
        ClickUtils.applySingleDebouncing(binding.llDevice) {
            showSelectDevicePop()
        }
        ClickUtils.applySingleDebouncing(binding.ivSearch) {
            mViewModel.jump2Search()
        }
        ClickUtils.applySingleDebouncing(binding.ivOnlineService) {
            toOnlineService()
        }
        ClickUtils.applySingleDebouncing(binding.flMessage) {
            // When guestToLogin() returns true the message centre is not opened.
            if (MyApplication.instance.backgroundManager.guestToLogin()) return@applySingleDebouncing
            TheRouter.build(MyApplication.instance.routeManager.getMessageCenterActivity())
                .navigation()
        }
        // 刷新
        binding.srGood.setOnRefreshListener {
            // Passes false because the pull-to-refresh header already shows progress.
            refresh(false)
        }
    }

    /**
     * The packages are queried local, then region, then global (each step starts the next).
     */
    private fun refresh(showLoading: Boolean = true) {
        // Cleared first so a previous error view does not stay over the new results.
        mStateManager?.reset()
        mViewModel.queryLocalTrafficPackage(showLoading)
        mViewModel.refreshBanner()
        mViewModel.refreshHot()
    }

    override fun initData() {
        // Only these three error types retry, and with loading shown since refresh defaults to
        // true.
        mStateManager = ViewStateManager.builder(mContext).overallView(binding.root)
            .contentView(binding.llContent).listener { errorType, _ ->
                when (errorType) {
                    "service_error", "other_error", "http_error" -> refresh()
                }
            }.bulid()

        // Only SUCCESS and FAILED end the pull-to-refresh; other statuses leave it running, while
        // every status reaches the state manager.
        mViewModel.mRefreshState.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                binding.srGood.finishRefresh(true)
            } else if (it.status == Status.FAILED) {
                binding.srGood.finishRefresh(false)
            }
            setStateManager(it, mStateManager)
        }
        // The device flagged mallSelect is the one the packages are shown for.
        mViewModel.mDeviceLiveData.observe(viewLifecycleOwner) {
            // Only the first flagged device counts; if its imei equals the selected device's imei
            // nothing is requeried, and the loop returns either way.
            for (bean in it) {
                if (bean.mallSelect == true) {
                    if (bean.imei != mViewModel.mSelectedDevice?.imei) {
                        updateSelectedDevice(bean)
                    }
                    return@observe
                }
            }
            // No device chosen yet: the packages are queried without a device type.
            if (mViewModel.mLocalTrafficPackageList == null) {
                // The query without a device runs only while mLocalTrafficPackageList is null.
                mViewModel.queryLocalTrafficPackage(false)
            }
        }
        mViewModel.mData.observe(viewLifecycleOwner) {
            // Each new list replaces the adapter's content wholesale.
            mFlowMallAdapter.updateData(it)
        }
        // A change to hot countries, hot regions or the banner rebuilds the list.
        mViewModel.mHotCountry?.observe(viewLifecycleOwner) {
            mViewModel.refreshData()
        }
        mViewModel.mHotRegion?.observe(viewLifecycleOwner) {
            mViewModel.refreshData()
        }
        mViewModel.mTrafficMallBanner?.observe(viewLifecycleOwner) {
            mViewModel.refreshData()
        }
        mViewModel.mHomeMessageRedPoint.observe(viewLifecycleOwner) { remindMessages ->
            ULog.i("unread message amount = $remindMessages")
            if (remindMessages != null && remindMessages > 0) {
                binding.tvRedPoint.visibility = View.VISIBLE
                // Counts of 100 and above show "99+", so 120 gives "99+" and 42 gives "42"; null
                // or 0 hides the badge.
                binding.tvRedPoint.text = if (remindMessages >= 100) "99+" else remindMessages.toString()
            } else {
                binding.tvRedPoint.visibility = View.GONE
            }
        }
    }

    override fun doBusiness() {
        // Packages are not requested here; they follow from the device list observer.
        mViewModel.refreshBanner()
        mViewModel.refreshHot()
    }

    /**
     * Called by the home screen when this tab is selected: shows the loading toast until the first
     * page has been built.
     */
    fun showRequestLoading() {
        // A null mData means no page has been built yet, so later tab switches show no loading.
        if (mViewModel.mData.value == null) {
            showLoading()
        }
    }

    private fun updateSelectedDevice(deviceBean: DeviceBean) {
        // The color is set again from SkinManager so the name follows the current skin.
        binding.tvDeviceName.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_black_85)
        )
        // Falls back to displayType when the device has no nickname.
        binding.tvDeviceName.text = deviceBean.nickname ?: deviceBean.displayType
        // 重新查询套餐数据
        mViewModel.requestWhenSelectedDevice(deviceBean, false)
    }

    private fun showSelectDevicePop() {
        // Guards against a second popup while one is already open.
        if (mSelectDevicePopupWindow?.isShowing == true) {
            return
        }
        binding.ivUpDown.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_icon_triangle_top))
        // Disabled while the popup is open and re-enabled only on dismiss, so debounced taps
        // cannot stack popups.
        binding.llDevice.isEnabled = false
        mSelectDevicePopupWindow = NewDeviceSelectPopupWindow(
            requireActivity(),
            mViewModel.mDeviceDisplayBeans, true
        ) {
            if (it is DeviceBean) {
                // Picking the device that is already selected does nothing.
                if (mViewModel.mSelectedDevice != it) {
                    // The flag is set before updateDevice so the resulting device list names this
                    // device as selected.
                    it.mallSelect = true
                    mViewModel.updateDevice(it)
                }
            }
        }.apply {
            // Focusable so the popup takes touches outside it and can be dismissed.
            this.isFocusable = true
        }
        mSelectDevicePopupWindow?.showAsDropDown(binding.llToolbar, 0, 0)
        mSelectDevicePopupWindow?.setOnDismissListener {
            binding.ivUpDown.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_icon_triangle))
            // Cleared so the next tap builds a fresh popup from the current device list.
            mSelectDevicePopupWindow = null
            binding.llDevice.isEnabled = true
        }
    }
}
