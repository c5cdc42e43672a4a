/*
 * Shows a two-column grid of recommended plans and devices for a tourist, backed by
 * TouristDeviceViewModel. initArgs copies intent extras into the view model, initView builds the
 * grid and pull-to-refresh, initData wires the state manager and LiveData observers, and
 * doBusiness starts the first load. initRecyclerView must run before initData, because the span
 * lookup and the observers use the adapter it creates. The device list is filled at once when
 * guest data came with the intent; otherwise it waits for mGuestConfig to emit.
 */
package com.ixvonia.ui.main.main.tourist.device

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvonia.connect.databinding.CommActivityTouristDeviceBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.main.main.guest.bean.MainGuestData

/**
 *@描述 设备页面
 */
class TouristDeviceActivity : CommonActivity() {
    /**
     * Lazy, so the binding is inflated on first access, which bindingLayout triggers.
     */
    private val binding: CommActivityTouristDeviceBinding by lazy {
        CommActivityTouristDeviceBinding.inflate(layoutInflater)
    }

    private val mViewModel: TouristDeviceViewModel by viewModels()
    /**
     * Assigned in initRecyclerView; any earlier access by the span lookup or an observer would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mTouristDeviceAdapter: TouristDeviceAdapter
    private var mStateManager: ViewStateManager? = null
    private var mTitle:String? = null

    override fun initArgs(intent: Intent): Boolean {
        //设备类型
        mViewModel.mDeviceType = intent.getIntExtra("INTENT_KEY_TOURIST_DEVICE_TYPE", 4)
        //套餐类型
        mViewModel.mGuestType = intent.getIntExtra("INTENT_KEY_TOURIST_SERVICE", 2)
        //套餐类型
        mViewModel.mGuestType = intent.getIntExtra("INTENT_KEY_TOURIST_SERVICE", 2)
        //顶部标题
        mTitle = intent.getStringExtra("INTENT_KEY_TOURIST_DEVICE_TITLE")
        // API 33 added the typed getParcelableExtra overload; older versions use the untyped one.
        // A missing extra gives null, which makes initData observe mGuestConfig and refresh call
        // queryGuestData.
        mViewModel.mGuestData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("INTENT_KEY_GUEST_DATA", MainGuestData::class.java)
        } else {
            intent.getParcelableExtra("INTENT_KEY_GUEST_DATA")
        }
        return super.initArgs(intent)
    }
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mTitle?.let { setHeadline(it) }
        setTopColor(Color.TRANSPARENT)
        initRecyclerView()
        initSmartRefresh()
    }

    override fun initWidows() {
        super.initWidows()
        setStatusBarColor(Color.TRANSPARENT)
    }

    private fun initSmartRefresh() {
        binding.srTouristDevice.setOnRefreshListener {
            // Passes false to loadDataPlan, unlike the first load and the error retries, which use
            // the default true.
            refresh(false)
        }
    }

    /**
     *@describe 初始化推荐RecyclerView
     */
    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(mContext, 2)
        // With two spans per row, a type-2 item fills a whole row, while two type-1 items sit side
        // by side.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //类型为2的项占2列，其它只占1列
                return if (mTouristDeviceAdapter.getItemViewType(position) == 2) 2 else 1
            }
        }
        binding.rvTouristDevice.layoutManager = layoutManager
        //创建适配器
        //各个标题
        val titleList = mViewModel.loadTitleList()
        mTouristDeviceAdapter =
            TouristDeviceAdapter(
                mTitleList = titleList,
                onSalesItemClickListener = {
                    //点击商品
                    mViewModel.jump2GoodsDetail(it)
                },
                onDeviceItemClickListener = { data ->
                    mViewModel.jump2ProductOfficialWebsite(data.url)
                },
                onMoreItemClickListener = {
                    //点击更多
                    if (it.type == TouristDeviceTitle.TYPE_PLAN) {
                        mViewModel.jump2HomeMall()
                    } else {
                        mViewModel.jump2ProductOfficialWebsite("https://www.product-site.example/product/")
                    }
                })

        binding.rvTouristDevice.adapter = mTouristDeviceAdapter
    }

    override fun initData() {
        // Each of the three error statuses retries through refresh(), which shows loading; any
        // other status is ignored.
        mStateManager = ViewStateManager.builder(
            mContext
        )
            .overallView(binding.llTouristDevice as ViewGroup)
            .contentView(binding.srTouristDevice as View)
            .listener { status, _ ->
                when (status) {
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
        //数据监听
        //套餐列表
        mViewModel.mSaleList.observe(this) {
            mTouristDeviceAdapter.updateGoodsList(it.toMutableList())

        }
        //刷新状态监听
        mViewModel.mRefreshState.observe(this) {
            // Only SUCCESS and FAILED stop the refresh header; any other status leaves it running,
            // but every status is still passed to setStateManager.
            if (it.status == Status.SUCCESS) {
                binding.srTouristDevice.finishRefresh(true)
            } else if (it.status == Status.FAILED) {
                binding.srTouristDevice.finishRefresh(false)
            }
            setStateManager(it, mStateManager)
        }
        //套餐配置
        //数据不为空，更新页面
        if (mViewModel.mGuestData != null) {
            updateDeviceList()
            return
        }
        //数据为空，监听请求结果
        mViewModel.mGuestConfig.observe(this) {
            mViewModel.mGuestData = it
            updateDeviceList()
        }
    }

    override fun doBusiness() {
        //刷新
        refresh()
    }

    /**
     * 刷新数据
     */
    private fun refresh(showLoading: Boolean = true) {
        // Clears the error or empty state left by the previous request before loading again.
        mStateManager?.reset()
        //请求套餐列表
        mViewModel.loadDataPlan(showLoading)
        // Guest config is queried only while it is missing; once the observer stores it, later
        // refreshes reload only the plan list.
        if (mViewModel.mGuestData == null) {
            //为空再次请求
            mViewModel.queryGuestData()
        }
    }

    /**
     * 更新设备列表
     */
    private fun updateDeviceList() {
        val deviceList =mViewModel.loadDevicesList()
        // An empty list leaves the adapter's current device items untouched.
        if (deviceList.isNotEmpty()) {
            //设备列表
            mTouristDeviceAdapter.updateDeviceList(deviceList)
        }
    }
}
