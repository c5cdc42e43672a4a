/*
 * Screen showing a device's current paid service, its trial service and a list of packages to buy,
 * with routes to goods detail or payment. initArgs puts the IMEI and scene into the view model,
 * initView builds the list and the upgrade button, and initData builds the state manager and
 * observes the view model's LiveData. doBusiness and the retry states both call refresh, which
 * resets the state view and reloads through the view model. A network state hides the content, and
 * later list emissions show it again. An "update_service_time" bus event reloads only the user
 * service list.
 */
package com.ixvonia.ui_tracker.ui.common.activity.service

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutServiceBinding
import com.ixvonia.ui_tracker.ui.adapter.service.ServiceAdapter
import com.ixvonia.ui_tracker.ui.dialog.ServicePackageDialog

/**
 * @Description: 服务套餐
 */
class ServiceActivity: CommonActivity() {

    private val viewModel by viewModels<ServiceViewModel>()
    /**
     * Assigned in initRecyclerView from initView; the mSalesList observer calls it, so it must be
     * set before that list emits.
     */
    private lateinit var mServiceAdapter: ServiceAdapter
    /**
     * Inflated lazily on first access, normally through bindingLayout.
     */
    private val binding by lazy { GyLayoutServiceBinding.inflate(layoutInflater) }
    private var mServicePackageDialog: ServicePackageDialog? = null
    /**
     * Stays null until initData runs; refresh uses a safe call, so before that it skips the reset.
     */
    private var mStateManager: ViewStateManager? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Missing extras leave the view model fields null; the screen opens either way, since this
     * always returns true.
     */
    override fun initArgs(intent: Intent): Boolean {
        viewModel.mImei = intent.getStringExtra("DEVICE_IMEI_KEY")
        viewModel.mScene = intent.getStringExtra("DEVICE_SCENE_KEY")
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.gy_poi_dev_service)
        initRecyclerView()
        // Debounced so quick repeat taps send one query; its result arrives through
        // mUpgradeSalesList.
        ClickUtils.applySingleDebouncing(binding.tvUpgrade) {
            viewModel.queryUpgradeServicePackage()
        }
    }

    /**
     * Example: 7 gives red, 8 gives orange, 15 gives orange, 16 gives green.
     */
    private fun setRemainDay(textView: TextView?, remainDay: Int) {
        textView?.text = getString(R.string.ui_common_unit_day, remainDay.toString())
        // 购买的服务包剩余使用时间，0~7 天：红色字体，8~15 天：橙色字体，16 天及以上：绿色字体
        when (remainDay) {
            in 0..7 -> { // 红色字体
                textView?.setTextColor(ContextCompat.getColor(this@ServiceActivity, R.color.gy_color_d91c1c))
            }
            in 8..15 -> { // 橙色字体
                textView?.setTextColor(ContextCompat.getColor(this@ServiceActivity, R.color.gy_color_ffb330))
            }
            else -> { // 绿色字体
                textView?.setTextColor(ContextCompat.getColor(this@ServiceActivity, R.color.gy_color_0b7e2f))
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.rvServicePackage.layoutManager = layoutManager
        mServiceAdapter = ServiceAdapter(this)
        binding.rvServicePackage.adapter = mServiceAdapter
        // The adapter passes the clicked item's goods code, which opens goods detail with this
        // device's IMEI as pay_imei.
        mServiceAdapter.mClickItemListener = {
            TheRouter.build("/main/activity_goods_detail")
                .withString("goods_code", it)
                .withString("pay_imei", viewModel.mImei)
                .withString("view_referrer", "tracker_packages")
                .navigation()
        }
    }

    override fun initData() {
        // The same container serves as overall and content view; the listener retries only on the
        // three error states and ignores the rest.
        mStateManager = ViewStateManager.builder(mContext).overallView(binding.rlServiceContainer)
            .contentView(binding.rlServiceContainer)
            .listener { state: String, _ ->
                when (state) {
                    //网络错误、服务错误、其他错误，重试
                    "other_error", "service_error", "http_error" -> {
                        refresh()
                    }
                    else -> {}
                }
            }
            .bulid()
        // A non-empty list shows and fills the package section, while null or empty hides it; the
        // adapter gets a mutable copy.
        viewModel.mSalesList.observe(this@ServiceActivity) {
            if (!it.isNullOrEmpty()) {
                binding.apply {
                    lyPackageList.visibility = View.VISIBLE
                }
                mServiceAdapter.setData(it.toMutableList())
            } else {
                binding.apply {
                    lyPackageList.visibility = View.GONE
                }
            }
        }
        viewModel.mUpgradeSalesList.observe(this) {
            it?.let {
                // A new dialog is built on each emission; the callback ignores a negative or
                // out-of-range index, so with 2 items index 2 does nothing.
                mServicePackageDialog = ServicePackageDialog(this, it) { index ->
                    if (index >= 0 && it.size > index) {
                        viewModel.checkAndCancelUpgradeOrder(it[index])
                    }
                }
                mServicePackageDialog?.apply {
                    show()
                }
            }
        }
        viewModel.mCurrentUserServiceList.observe(this@ServiceActivity) { userServiceListEntity ->
            userServiceListEntity?.let {
                binding.lyCurrentService.visibility = View.VISIBLE
                // The advanced list comes first; the basic list is used only when the advanced
                // list is null or empty, and takeIf turns an empty basic list into null.
                var serviceList = if (!it.advancedList.isNullOrEmpty()) {
                    it.advancedList
                } else {
                    it.basicList.takeIf { !it.isNullOrEmpty() }
                }
                if (!serviceList.isNullOrEmpty()) {
                    binding.clService.visibility = View.VISIBLE
                    // The title follows the same advanced-first rule as the list choice above.
                    if (!it.advancedList.isNullOrEmpty()) {
                        binding.tvServiceTitle.setText(R.string.ui_track_advance_service_remain_time)
                    } else {
                        binding.tvServiceTitle.setText(R.string.ui_track_baisc_service_remain_time)
                    }
                    //升级标识为 1 时可升级,显示升级按钮
                    if (userServiceListEntity.upgradeFlag == 1) {
                        binding.tvUpgrade.visibility = View.VISIBLE
                    } else {
                        binding.tvUpgrade.visibility = View.GONE
                    }
                    // The remaining days and the expiry date both take advanced values when they
                    // are positive, otherwise basic ones.
                    setRemainDay(binding.tvRemainTime, getRemainTime(userServiceListEntity))
                    binding.tvPeriodValidity.text =
                        TimeUtils.millis2String(getMaxExpiryTime(userServiceListEntity), TimeUtil.DATA_SHORT1)
                } else {
                    binding.clService.visibility = View.GONE
                }
                // Trial info is updated even when the paid service block is hidden.
                updateExperienceInfo(userServiceListEntity)
            }
        }
        // Any non-null state hides both sections; they reappear only when mCurrentUserServiceList
        // or mSalesList emit again.
        viewModel.mNetworkState.observe(this@ServiceActivity) {
            it?.let {
                setStateManager(it, mStateManager)
                //隐藏页面内容
                binding.lyCurrentService.visibility = View.GONE
                binding.lyPackageList.visibility = View.GONE
            }
        }

        viewModel.mUpgradeGoods.observe(this@ServiceActivity) {
            it?.let {
                // Upgrade goods chosen by the view model go straight to payment.
                jumpToPay(it)
            }
        }
        // Only a true event triggers the reload; false is logged nowhere and ignored.
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this@ServiceActivity) { it ->
            if (it) {
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                viewModel.queryUserServiceList()
            }
        }

    }

    private fun updateExperienceInfo(userServiceListEntity: UserServiceListEntity) {
        // 如果有试用服务
        val serviceList = userServiceListEntity.experienceList
        if (!serviceList.isNullOrEmpty()) {
            binding.clTrialService.visibility = View.VISIBLE
            binding.tvTrialPeriodValidity.text =
                TimeUtils.millis2String(userServiceListEntity.experienceMaxExpiryTime ?: 0L, TimeUtil.DATA_SHORT1)
            setRemainDay(binding.tvTrialRemainTime, userServiceListEntity.experienceRemainderTime ?: 0)
            // The list is known to be non-empty, so index 0 exists, but the element or its name
            // may be null and is passed to the format string as is.
            val goodName = userServiceListEntity.experienceList?.let {
                it[0]?.goodsName
            }
            binding.tvTrialServiceRemainTimeTitle.text =
                getString(R.string.gy_layout_service_trial_service_remain_time, goodName)
        } else {
            binding.clTrialService.visibility = View.GONE
        }
    }

    private fun getMaxExpiryTime(userServiceListEntity: UserServiceListEntity): Long {
        // Example: advanced 0 and basic null gives 0; advanced 0 and basic 5000 gives 5000.
        return if (userServiceListEntity.advancedMaxExpiryTime > 0) {
            userServiceListEntity.advancedMaxExpiryTime
        } else {
            userServiceListEntity.basicMaxExpiryTime ?: 0L
        }
    }

    private fun getRemainTime(userServiceListEntity: UserServiceListEntity): Int {
        // Example: advanced null and basic 12 gives 12, which shows in orange; advanced 3 gives 3
        // whatever the basic value is.
        return if ((userServiceListEntity.advancedRemainderTime ?: 0) > 0) {
            userServiceListEntity.advancedRemainderTime ?: 0
        } else {
            userServiceListEntity.basicRemainderTime ?: 0
        }
    }

    private fun jumpToPay(it: SalesBean) {
        // Goods in the CZME category are top-ups, and every other category is a package purchase.
        var type = if (it.categoryCode == GoodsUtil.CategoryCode.CZME) "TOPUP" else "BUYPKG"
        // GOODS_LXCX is set only for package purchases whose payAgreeFlag is "1"; TextUtils.equals
        // also accepts a null flag.
        val goods_type =
            if (type == "BUYPKG" && TextUtils.equals(it.payAgreeFlag, "1")) "GOODS_LXCX" else ""
        // The payment route comes from the application's route manager, and UPGRADE_FLAG "1" marks
        // the purchase as an upgrade.
        TheRouter.build(BaseApplication.instance.routeManager.payActivity)
            .withParcelable("sales", it)
            .withString("type", type)
            .withString("goods_code", it.goodsCode)
            .withString("goods_type", goods_type)
            .withString("pay_imei", viewModel.mImei)
            .withString("view_referrer", "tracker_packages")
            .withString("UPGRADE_FLAG","1")
            .navigation()
    }

    override fun doBusiness() {
        // First load, done the same way as a retry.
        refresh()
    }

    private fun refresh() {
        // Reset first so the error view from a previous failure is cleared before the new request.
        mStateManager?.reset()
        viewModel.refresh()
    }
}

/**
 * These strings match the literals read by initArgs.
 */
const val DEVICE_IMEI_KEY = "DEVICE_IMEI_KEY"

const val DEVICE_SCENE_KEY = "DEVICE_SCENE_KEY"

const val SERVICE_REMAIN_DAYS_KEY = "SERVICE_REMAIN_DAYS_KEY"
