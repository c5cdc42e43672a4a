/*
 * Shows traffic packages for one selected device in a two-column grid, with pull-to-refresh and a
 * popup for switching devices. The view model publishes list data, refresh status, the device list
 * and hot/banner data through LiveData observed in initData. Adapter callbacks and the device
 * popup are forwarded to view model methods. When the device list reports a newly mall-selected
 * device, updateSelectedDevice stores it, shows its name and re-queries the local, region and
 * global packages.
 */
package com.ixvonia.ui.main.mall.traffic

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.MainActivityTrafficMallBinding
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.dialog.device_select.NewDeviceSelectPopupWindow
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class TrafficMallActivity : CommonActivity() {

    private val mViewModel: TrafficMallViewModel by viewModels()

    /**
     * 切换设备Pop
     */
    private var mSelectDevicePopupWindow: NewDeviceSelectPopupWindow? = null

    private val binding: MainActivityTrafficMallBinding by lazy {
        MainActivityTrafficMallBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initRecycler, which initView calls, so it must exist before the mData observer
     * delivers a list.
     */
    private lateinit var mTrafficMallAdapter: TrafficMallAdapter

    private var mStateManager: ViewStateManager? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_main_new_mall_traffic_mall))
        // 颜色
        setTopColor(Color.TRANSPARENT)
        addToolBarImgRight(R.drawable.comm_icon_search) {
            mViewModel.jump2Search()
        }
        // Drawing the glyphs with a 1.2px stroke as well as fill makes the device name look
        // bolder.
        binding.tvDeviceName.paint.style = Paint.Style.FILL_AND_STROKE
        binding.tvDeviceName.paint.strokeWidth = 1.2F
        initListener()
        initRecycler()
    }

    override fun initWidows() {
        super.initWidows()
        //设置状态栏颜色
        setStatusBarColor(Color.TRANSPARENT)
    }

    private fun initRecycler() {
        mTrafficMallAdapter = TrafficMallAdapter(
            mutableListOf(),
            { bean, title ->
                mViewModel.click2GoodDetail(bean, title)
            },
            {
                // Besides opening the country, the tap is recorded with its location, sensorsMap,
                // section_id and streamNo; the three false flags are passed unchanged.
                mViewModel.clickCountry(it)
                mViewModel.chooseACountryStatistics(
                    it.location,
                    false, false, false,
                    it.sensorsMap,
                    it.section_id,
                    it.streamNo
                )
            }, {
                mViewModel.clickRegion(it)
            }, {
                mViewModel.clickMore(it)
            }
        )
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Type 3 items return 1 of 2 spans, so two of them sit side by side; every other type
            // returns 2 and fills the row.
            override fun getSpanSize(position: Int): Int {
                // 类型 3 的条目占一列，其余占满两列
                return if (mTrafficMallAdapter.getItemViewType(position) != 3) 2 else 1
            }
        }
        binding.rvContent.layoutManager = gridLayoutManager
        binding.rvContent.adapter = mTrafficMallAdapter
    }

    private fun initListener() {
        // 设备切换
        ClickUtils.applySingleDebouncing(binding.tvDeviceName) {
            showSelectDevicePop()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 刷新
        binding.srGood.setOnRefreshListener {
            // Pull-to-refresh passes false so the view model is not asked to show its loading
            // state while the refresh header is already visible.
            refresh(false)
        }
    }

    private fun refresh(showLoading: Boolean = true) {
        // Clears any error or empty state before the five reloads begin.
        mStateManager?.reset()
        mViewModel.queryLocalTrafficPackage(showLoading)
        mViewModel.queryRegionTrafficPackage()
        mViewModel.queryGlobalTrafficPackage()
        mViewModel.refreshBanner()
        mViewModel.refreshHot()
    }

    override fun initData() {
        // Each of the three listed error types retries through refresh() with loading shown; any
        // other type is ignored.
        mStateManager = ViewStateManager.builder(mContext).overallView(binding.llTrafficMall)
            .contentView(binding.llContent).listener { errorType, _ ->
                when (errorType) {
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
            }.bulid()

        // The refresh header is closed only on SUCCESS or FAILED. Every emission, whatever its
        // status, is still passed to setStateManager.
        mViewModel.mRefreshState.observe(this) {
            if (it.status == Status.SUCCESS) {
                binding.srGood.finishRefresh(true)
            } else if (it.status == Status.FAILED) {
                binding.srGood.finishRefresh(false)
            }
            setStateManager(it, mStateManager)
        }
        // 设备发生改变的时候
        mViewModel.mDeviceLiveData.observe(this) {
            // Takes the first mall-selected device whose imei differs from the current one and
            // then stops. For [A selected, same imei; B selected, new imei], A is skipped and B
            // becomes current.
            for (bean in it) {
                if (bean.mallSelect == true) {
                    if (bean.imei != mViewModel.mSelectedDevice?.imei) {
                        updateSelectedDevice(bean)
                        break
                    }
                }
            }
        }

        mViewModel.mData.observe(this) {
            mTrafficMallAdapter.updateData(it)
        }

        // These three sources are nullable and are observed only when present; any emission
        // rebuilds the combined list through refreshData.
        mViewModel.mHotCountry?.observe(this) {
            mViewModel.refreshData()
        }
        mViewModel.mHotRegion?.observe(this) {
            mViewModel.refreshData()
        }
        mViewModel.mTrafficMallBanner?.observe(this) {
            mViewModel.refreshData()
        }
    }

    /**
     * Only banner and hot data load here; package queries start once a selected device arrives
     * through mDeviceLiveData.
     */
    override fun doBusiness() {
        mViewModel.refreshBanner()
        mViewModel.refreshHot()
    }

    private fun updateSelectedDevice(deviceBean: DeviceBean) {
        mViewModel.mSelectedDevice = deviceBean
        // 设置 设备名称
        binding.tvDeviceName.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_black_85)
        )
        // Falls back to displayType when the device has no nickname.
        binding.tvDeviceName.text = deviceBean.nickname ?: deviceBean.displayType
        // 重新查询套餐数据
        mViewModel.queryLocalTrafficPackage(true)
        mViewModel.queryRegionTrafficPackage()
        mViewModel.queryGlobalTrafficPackage()
    }


    private fun showSelectDevicePop() {
        // Prevents a second popup while one is already open.
        if (mSelectDevicePopupWindow?.isShowing == true) {
            return
        }
        // 更换箭头
        initImage(R.drawable.common_icon_triangle_top)
        // The name view stays disabled while the popup is open and is re-enabled in the dismiss
        // listener.
        binding.tvDeviceName?.isEnabled = false
        // Pop设备列表
        mSelectDevicePopupWindow = NewDeviceSelectPopupWindow(this,
            mViewModel.mDeviceDisplayBeans, true
        ) {
            if (it is DeviceBean) {
                // Picking the device that is already selected does nothing; a different one is
                // flagged mallSelect and handed to updateDevice.
                if (mViewModel.mSelectedDevice != it) {
                    it.mallSelect = true
                    mViewModel.updateDevice(it)
                }
            }
        }.apply {
            this.isFocusable = true
        }
        mSelectDevicePopupWindow?.showAsDropDown(
            binding.tvDeviceName, 0, 0
        )
        mSelectDevicePopupWindow?.setOnDismissListener {
            initImage(R.drawable.common_icon_triangle)
            // Dropping the reference lets the next tap pass the isShowing guard and build a new
            // popup.
            mSelectDevicePopupWindow = null
            binding.tvDeviceName.isEnabled = true
        }
    }

    /**
     * 更新图标
     * @param imageId Int
     */
    private fun initImage(imageId: Int) {
        val drawable = SkinManager.getInstance().getDrawable(imageId)
        // setCompoundDrawables uses the drawable's own bounds, so without setting them here the
        // arrow would have no drawing size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.tvDeviceName.setCompoundDrawables(
            null, null, drawable, null
        )
    }

}
