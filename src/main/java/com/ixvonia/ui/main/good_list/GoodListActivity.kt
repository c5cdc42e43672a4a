/*
 * Shows a two-column goods list with a horizontal tag bar, a filter dialog, a device picker and a
 * local or global service switch, all driving queries on GoodListViewModel. initArgs copies the
 * search extras into the view model. The goodsTypeInfoLiveData observer lets refreshGoodsDisplay
 * pick which header parts to reveal from the display type. Tag choices and filter results are
 * merged into the view model's mFilterParams before goods are requested again, except sorting,
 * which reorders the adapter locally. Returning from the search screen with a new region sets
 * switchCountry, so the next goods-type update reloads the list.
 */
package com.ixvonia.ui.main.good_list

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainActivityGoodListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.common.Common
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.dialog.device_select.NewDeviceSelectPopupWindow
import com.ixvonia.ui.common.dialog.list.ListPopupWindow
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.main.good_list.dialog.GoodsFilterDialog
import com.lanrotor.lansatra.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter

/**
 * Request code for the search screen. Both the launch and onActivityResult use the same value, 18,
 * written literally.
 */
private const val REQUEST_CODE_SEARCH = 18

class GoodListActivity : CommonActivity() {

    override fun bindingLayout(): View {
        return binding.root
    }

    private val binding by lazy { MainActivityGoodListBinding.inflate(layoutInflater) }
    private val viewModel: GoodListViewModel by viewModels()

    private var mTagPopupWindow: ListPopupWindow? = null

    private lateinit var mTagAdapter: GoodTagAdapter
    private lateinit var mGoodsListAdapter: GoodsListAdapter

    private var stateManager: ViewStateManager? = null

    /**
     * Server tags after the first, shown only in the filter dialog and rebuilt on every tag list
     * update.
     */
    private val filterGagList: MutableList<SearchGoodTagEntity> = mutableListOf()
    /**
     * Set when search returns a new region, so the next goods-type update reloads the list once.
     */
    private var switchCountry: Boolean = false

    /**
     * False only while refreshGoodsDisplay checks a radio button itself, so that check does not
     * start a second goods query.
     */
    private var manualSwitch:Boolean = true
    private val goodsDialog by lazy { GoodsFilterDialog (this){
        //重置筛选条件
        viewModel.mFilterParams.clear()
        //保存 排序 信息
        viewModel.mFilterParams.putAll(mTagAdapter.mFilterParams)
        viewModel.mFilterParams.putAll(it)
        binding.tvFilter.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
        var drawable =
            SkinManager.getInstance().getDrawable(R.drawable.main_icon_filter_selected)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // intrinsic size first.
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        binding.tvFilter.setCompoundDrawables(
            drawable,
            null,
            null,
            null
        ) // 左侧图标
        refreshGoodsList()
    } }
    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        initGoodsItem()
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.ivBack,
                binding.tvSearch,
                binding.ivClear,
                binding.ivSearch,
                binding.tvDeviceName,
                binding.tvFilter,
                binding.tvSwitchRegion
            )
        ) { view ->
            when (view) {
                binding.ivBack, binding.tvSearch -> back()
                binding.ivClear -> {
                    // Clear reports RESULT_OK to this screen's caller and closes it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // Both open the search screen for a result. switch_country follows whether the
                // area bar is visible, and is_need_closed is true only for the search icon.
                binding.ivSearch, binding.tvSwitchRegion -> {
                    TheRouter.build(MyApplication.instance.routeManager.getMallSearch())
                        .withBoolean(
                            "switch_country",
                            binding.llAreaContainer.isVisible
                        )
                        .withBoolean(
                            "is_need_closed",
                            view == binding.ivSearch
                        )
                        .navigation(
                            this,
                            18
                        )
                }

                binding.tvDeviceName -> {
                    showSelectDevicePop()
                }

                binding.tvFilter -> {
                    goodsDialog.showGoodsDialog(filterGagList)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Pull to refresh always queries goods again, but it queries tags only if none have loaded
        // yet.
        binding.srGood.setOnRefreshListener {
            refreshGoodsList()
            refreshTagList()
        }

        initGoodListRv()
        initTagRv()
    }

    override fun enableTarget35EdgeToEdge() {
        setTopPaddingStatusBar(binding.parentView)
        setBottomPaddingNavigationBar(commActivityBaseBinding.content)
    }

    private fun refreshTagList() {
        // Tags are fetched once; after a successful load, only goods are refreshed.
        if (viewModel.mTagList.value == null) {
            viewModel.queryTagList()
        }
    }

    override fun initArgs(intent: Intent): Boolean {
        viewModel.mSearchKeyword =
            intent.getStringExtra("INTENT_KEY_SEARCH_KEYWORD")
        viewModel.mSearchIso2 = intent.getStringExtra("INTENT_KEY_SEARCH_ISO2")
        // The search type defaults to 0 when the extra is missing. updateGoodsInfo runs after all
        // three fields are set.
        viewModel.mSearchType = intent.getIntExtra("INTENT_KEY_SEARCH_TYPE", 0)
        viewModel.updateGoodsInfo()
        return super.initArgs(intent)
    }

    private fun initGoodsItem() {
        // Every optional header part starts hidden; refreshGoodsDisplay reveals the ones for the
        // display type.
        binding.llAreaContainer.isVisible = false
        binding.rlSearchContainer.isVisible = false
        binding.tvTitle.isVisible = false
        binding.tvDeviceName.isVisible = false
        binding.ivSearch.isVisible = false
        binding.tvDeviceName.paint?.style = Paint.Style.FILL_AND_STROKE
        binding.tvDeviceName.paint?.strokeWidth = 1.2f

        binding.rgServiceContainer.setOnCheckedChangeListener { group, checkedId ->
            ULog.d("rg_service_container # setOnCheckedChangeListener manualSwitch = $manualSwitch")
            // Switches the area label between the local and global country names and toggles the
            // region switch. It stores the choice in the view model and queries goods only when
            // the change did not come from refreshGoodsDisplay.
            val isLocalService = checkedId == R.id.rb_local_service
            binding.tvSwitchRegion.isVisible = !isLocalService
            val goodsTypeInfo = viewModel.goodsTypeInfoLiveData.value
            binding.tvArea.text =
                if (isLocalService) goodsTypeInfo?.localCountryName else goodsTypeInfo?.globalCountryName
            viewModel.isLocal = isLocalService
            if(manualSwitch) {
                viewModel.queryCountryGoodList()
            }
            // Reset here so any later tap queries again, even if the programmatic check left it
            // false.
            manualSwitch=true
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    private var devicePopupWindow: NewDeviceSelectPopupWindow? = null
    private fun showSelectDevicePop() {
        // Only one device popup is shown at a time. The name view stays disabled until dismissal
        // restores the arrow and enables it.
        if (devicePopupWindow?.isShowing == true) {
            return
        }
        initImage(R.drawable.common_icon_triangle_top)
        binding.tvDeviceName.isEnabled = false

        devicePopupWindow = NewDeviceSelectPopupWindow(
            this,
            viewModel.mDeviceDisplayBeans,
            true
        ) {
            if (it is DeviceBean) {
                // Picking the device already in use does nothing; a different one is marked
                // mallSelect and passed to the view model.
                if (viewModel.mCurrentDevice?.imei != it.imei) {
                    it.mallSelect = true
                    viewModel.updateDevice(it)
                }
            }
        }.apply {
            isFocusable = true
        }
        devicePopupWindow?.showAsDropDown(binding.rlToolBar, 0, 0)
        devicePopupWindow?.setOnDismissListener {
            initImage(R.drawable.common_icon_triangle)
            devicePopupWindow = null
            binding.tvDeviceName.isEnabled = true
        }
    }

    private fun initImage(resId: Int) {
        var finish: Drawable = SkinManager.getInstance().getDrawable(resId)
        // The same bounds rule as for the filter icon applies here, using the minimum size.
        finish.setBounds(
            0,
            0,
            finish.minimumWidth,
            finish.minimumHeight
        )
        binding.tvDeviceName.setCompoundDrawables(null, null, finish, null) // 右侧图标
    }

    private fun refreshGoodsDisplay(goodsTypeInfo: GoodsTypeInfo?) {
        // A null goods type info falls into the else branch and shows the keyword search bar.
        val displayType = goodsTypeInfo?.displayType
        when (displayType) {
            5, 4, 3 -> {
                binding.ivSearch.isVisible = true
                binding.tvTitle.isVisible = true

                binding.tvTitle.text = getString(
                    when (displayType) {
                        4 -> R.string.ui_main_mall_traffic_region
                        3 -> R.string.ui_main_mall_traffic_global
                        5 -> R.string.ui_main_goods_vip_service
                        else -> R.string.ui_main_mall_traffic_region
                    }
                )
                // Only type 5 marks the adapter as VIP and rebinds every row.
                if (displayType == 5) {
                    mGoodsListAdapter.isVip = true
                    mGoodsListAdapter.notifyDataSetChanged()
                }
            }
            1, 2 -> {
                binding.llAreaContainer.isVisible = true
                binding.tvDeviceName.isVisible = true
                binding.ivSearch.isVisible = true
                // The check below fires the radio listener when the selection changes, and with
                // manualSwitch false it updates the labels without a query. RadioGroup does not
                // fire for an already-checked button, so manualSwitch is set true again
                // afterwards.
                manualSwitch=false
                if (displayType == 1) {
                    binding.rbLocalService.isChecked = true
                    binding.tvArea.text = goodsTypeInfo?.localCountryName
                    binding.tvSwitchRegion.isVisible = false
                } else {
                    binding.rbGlobalService.isChecked = true
                    binding.tvArea.text = goodsTypeInfo?.globalCountryName
                    binding.tvSwitchRegion.isVisible = true
                }
                manualSwitch=true
            }
            else -> {
                binding.rlSearchContainer.isVisible = true
                binding.tvDeviceName.isVisible = true
                binding.tvSearch.text = viewModel.mSearchKeyword
            }
        }
    }

    private fun initGoodListRv() {
        val layoutManager = GridLayoutManager(Common.context, 2)
        mGoodsListAdapter = GoodsListAdapter {
            viewModel.click2GoodDetail(it)
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // An empty adapter spans both columns so its empty-state row fills the width;
            // otherwise each item takes one of the two columns.
            override fun getSpanSize(position: Int): Int {
                return if (mGoodsListAdapter.mData.isEmpty()) 2 else 1
            }
        }
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = mGoodsListAdapter
    }

    private fun initTagRv() {
        val layoutManager = LinearLayoutManager(Common.context, LinearLayoutManager.HORIZONTAL, false)
        mTagAdapter = GoodTagAdapter {
            showTagPopupWindow(it)
        }
        // The default tag stays at index 0; the tag observer keeps it and replaces everything
        // after it.
        mTagAdapter.tagList.add(viewModel.getDefaultSearchGoodTagEntity(this))
        binding.rvTag.layoutManager = layoutManager
        binding.rvTag.adapter = mTagAdapter
    }

    override fun initData() {
        stateManager = ViewStateManager.builder(this)
            .contentView(binding.flContainer)
            .overallView(binding.parentView)
            .listener { state, _ ->
                when (state) {
                    "http_error",
                    "other_error" -> {
                        reLoadPage()
                    }
                }
            }
            .bulid()

        viewModel.goodsTypeInfoLiveData.observe(this) {
            refreshGoodsDisplay(it)
            // Reloads goods once after a region change from search, then clears the flag.
            if (switchCountry) {
                switchCountry = false
                refreshGoodsList()
            }
        }

        viewModel.mGoodList.observe(this) {
            val goodsListAdapter = binding.rvContent.adapter
            if (goodsListAdapter is GoodsListAdapter) {
                // A null or empty list shows the adapter's empty state instead; new data scrolls
                // back to the top.
                if (!it.isNullOrEmpty()) {
                    goodsListAdapter.updateData(it)
                    binding.rvContent?.scrollToPosition(0)
                } else {
                    goodsListAdapter.showEmptyData()
                }
            }
        }

        viewModel.refreshComplete.observe(this) {
            if (it != null) {
                // Reported as a successful refresh only when the state equals
                // NetworkState.success().
                binding.srGood.finishRefresh(it == NetworkState.success())
                setStateManager(
                    it,
                    stateManager
                )
            }
        }

        viewModel.mTagList.observe(this) {
            mTagAdapter.tagList.apply {
                // Keeps the default tag, adds the first server tag to the bar and sends the rest
                // to the filter dialog. For example, four server tags give a bar of two and a
                // dialog of three.
                val defaultTag = get(0)
                clear()
                add(defaultTag)
                filterGagList.clear()
                if (!it.isNullOrEmpty()) {
                    add(it[0])
                    if (it.size > 1) {
                        filterGagList.addAll(it.subList(1, it.size))
                    }
                }
            }
            // The filter button and its divider show only when the dialog has tags.
            if (filterGagList.isEmpty()) {
                binding.tvFilter.isVisible = false
                binding.tvFilterLine.isVisible = false
            } else {
                binding.tvFilter.isVisible = true
                binding.tvFilterLine.isVisible = true
            }
            // The bar's own selections are dropped whenever tags reload.
            if (mTagAdapter.mFilterParams.isNotEmpty()) {
                mTagAdapter.mFilterParams.clear()
            }
            mTagAdapter.notifyDataSetChanged()
        }

        viewModel.mDeviceLiveData.observe(this) {
            // Each device marked mallSelect that differs from the current one becomes current and
            // triggers a query. With several marked, the last one stays current.
            it?.forEach { device ->
                if (device.mallSelect == true) {
                    if (viewModel.mCurrentDevice?.imei != device.imei) {
                        viewModel.mCurrentDevice = device
                        refreshGoodsList()
                        showDevice(device)
                    }
                }
            }
        }
    }

    private fun reLoadPage() {
        stateManager?.reset()
        refreshTagList()
        refreshGoodsList()
    }

    private fun showDevice(deviceBean: DeviceBean) {
        binding.tvDeviceName.setTextColor(
            SkinManager.getInstance().getColor(
                R.color.color_text_title_normal
            )
        )
        // Falls back to displayType when there is no nickname.
        binding.tvDeviceName.text = deviceBean.nickname ?: deviceBean.displayType
    }

    override fun doBusiness() {
        // Only tags are requested here. Goods queries come from the device observer, the service
        // switch, search results and the refresh paths.
        refreshTagList()
    }

    private fun showTagPopupWindow(goodTagEntity: SearchGoodTagEntity) {
        if (mTagPopupWindow?.isShowing == true) {
            return
        }
        val key = goodTagEntity.tagKey
        // The popup opens with the tag's current choice preselected, if there is one.
        val defaultTagValue = mTagAdapter.mFilterParams[key]?.tagValueKey
        mTagPopupWindow = ListPopupWindow(mActivity, goodTagEntity, defaultTagValue) {
            // A choice is stored only when both key and value are present. All tag choices are
            // then copied into the view model's params.
            if (key != null && it != null) mTagAdapter.mFilterParams[key] = it
            //保存筛选的信息
            viewModel.mFilterParams.putAll(mTagAdapter.mFilterParams)
            // Sorting reorders the loaded list in place without a new query, using
            // sort_comprehensive when no value came back. Any other tag fetches goods again.
            if (key == "SORT") {
                mGoodsListAdapter.sorted(it?.tagValueKey ?: "sort_comprehensive")
                binding.rvContent.scrollToPosition(0)
            } else {
                refreshGoodsList()
            }
        }
        mTagPopupWindow?.showAsDropDown(binding.rvTag, 0, 0)
        mTagPopupWindow?.setOnDismissListener {
            // Dismissal sets the adapter's popup position to -1 and clears the popup reference, so
            // the next tap can open a new one.
            mTagAdapter.mShowPopupWindowPosition = -1
            mTagPopupWindow = null
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (18 == requestCode && resultCode == Activity.RESULT_OK) {
            var iso2 = data?.getStringExtra("INTENT_KEY_SEARCH_ISO2")

            ULog.d("goods list result, mSearchIso2 = ${viewModel.mSearchIso2} iso2 = $iso2")
            // The same region returned again changes nothing. A new one is stored and flagged for
            // reload, and the goods type info is recomputed.
            if (viewModel.mSearchIso2 != iso2) {
                viewModel.mSearchIso2 = iso2
                switchCountry = true
                viewModel.updateGoodsInfo()
            }
        }
    }

    private fun refreshGoodsList() {
        viewModel.queryGoodList()
    }
}
