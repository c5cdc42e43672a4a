/*
 * Shows a tracker device's current service, trial service and purchasable packages, and sends the
 * user on to goods detail or payment. The launching intent supplies the device IMEI and scene to
 * the ServiceViewModel, and the activity then reacts to its LiveData. The current service list
 * fills the paid and trial sections, the sales list fills the package RecyclerView, and the
 * upgrade list opens a ServicePackageDialog. A chosen upgrade good leads to the payment route.
 * Startup and the state manager's error retry both go through refresh, and an
 * "update_service_time" bus event re-queries only the service list.
 */
package com.ixvonia.ui.pet_track.ui.main.activity.service

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.pet_track.ui.dialog.ServicePackageDialog
import com.ixvonia.ui_tracker.ui.adapter.service.ServiceAdapter
import com.ixvonia.ui_tracker.ui.common.activity.service.ServiceViewModel

class ServiceActivity : CommonActivity() {

    /**
     * Replaced by a new dialog each time mUpgradeSalesList emits a non-null list, so the field
     * only holds the latest one.
     */
    private var mServicePackageDialog: ServicePackageDialog? = null

    private val viewModel: ServiceViewModel by viewModels()

    /**
     * Assigned in initRecyclerView; it must be set before the mSalesList observer calls setData,
     * or the lateinit access throws.
     */
    private lateinit var mServiceAdapter: ServiceAdapter

    private var mStateManager: ViewStateManager? = null

    override fun bindLayout(): Int {
        return R.layout.gy_layout_service
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        // Either extra may be null; mImei is later passed as "pay_imei" to both the goods detail
        // and payment routes.
        viewModel.mImei = intent.getStringExtra("DEVICE_IMEI_KEY")
        viewModel.mScene = intent.getStringExtra("DEVICE_SCENE_KEY")
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.gy_poi_dev_service)
        initRecyclerView()
        // The debounced click only starts the query; the packages come back through
        // mUpgradeSalesList, which opens the dialog.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_upgrade)) {
            viewModel.queryUpgradeServicePackage()
        }
    }

    /**
     * Picks the text colour by days left: 5 falls in 0..7 and uses gy_color_d91c1c, 12 uses
     * gy_color_ffb330, and 30 or any negative value reaches else and uses gy_color_1fc10a.
     */
    private fun setRemainDay(tvRemain: TextView?, remainTime: Int) {
        tvRemain?.text =
            getString(R.string.ui_common_unit_day, remainTime.toString())

        when (remainTime) {
            in 0..7 -> {
                tvRemain?.setTextColor(ContextCompat.getColor(this, R.color.gy_color_d91c1c))
            }
            in 8..15 -> {
                tvRemain?.setTextColor(ContextCompat.getColor(this, R.color.gy_color_ffb330))
            }
            else -> {
                tvRemain?.setTextColor(ContextCompat.getColor(this, R.color.gy_color_1fc10a))
            }
        }
    }

    private fun initRecyclerView() {

        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_service_package)?.layoutManager = linearLayoutManager

        mServiceAdapter = ServiceAdapter(this)

        findViewById<RecyclerView>(R.id.rv_service_package)?.adapter = mServiceAdapter

        // Tapping a package opens goods detail with its goods code, the device IMEI and the
        // "tracker_packages" referrer.
        mServiceAdapter.mClickItemListener = { goodsCode ->
            ARouter.getInstance().build("/main/activity_goods_detail")
                .withString("goods_code", goodsCode)
                .withString("pay_imei", viewModel.mImei)
                .withString("view_referrer", "tracker_packages")
                .navigation()
        }
    }

    override fun initData() {

        // The same container serves as both overall and content view; only the three error codes
        // retry through refresh, and other codes do nothing.
        mStateManager = ViewStateManager.builder(mContext)
            .overallView(findViewById<RelativeLayout>(R.id.rl_service_container))
            .contentView(findViewById<RelativeLayout>(R.id.rl_service_container))
            .listener { viewStateCode, view ->
                when (viewStateCode) {
                    "service_error", "other_error", "http_error" -> {
                        refresh()
                    }
                }
            }
            .bulid()

        // A null or empty list hides the whole package section; otherwise the adapter gets a
        // mutable copy.
        viewModel.mSalesList.observe(this){salseList ->
            if (salseList != null && salseList.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.ly_package_list)?.visibility = View.VISIBLE
                mServiceAdapter.setData(salseList.toMutableList())
            } else {
                findViewById<LinearLayout>(R.id.ly_package_list)?.visibility = View.GONE
            }
        }

        viewModel.mUpgradeSalesList.observe(this) { salesBeanList ->
            if (salesBeanList != null) {
                // The index check drops any position outside the list before the chosen bean goes
                // to checkAndCancelUpgradeOrder.
                mServicePackageDialog = ServicePackageDialog(this, salesBeanList.toMutableList()) { position ->
                    if (position >= 0 && salesBeanList.size > position) {
                        val salesBean = salesBeanList[position]
                        viewModel.checkAndCancelUpgradeOrder(salesBean)
                    }
                }
                mServicePackageDialog?.show()
            }
        }


        //当前服务套餐
        viewModel.mCurrentUserServiceList.observe(this){userServiceList ->
            if (userServiceList != null) {
                //显示布局
                findViewById<LinearLayout>(R.id.ly_current_service)?.visibility = View.VISIBLE
                //处理正式版布局
                val goodsList = when {
                    // The advanced list wins over the basic one; the section is hidden when both
                    // are null or empty.
                    !userServiceList.advancedList.isNullOrEmpty() -> {
                        userServiceList.advancedList
                    }
                    !userServiceList.basicList.isNullOrEmpty() -> {
                        userServiceList.basicList
                    }
                    else -> {
                        null
                    }
                }
                if (goodsList.isNullOrEmpty()) {
                    findViewById<ConstraintLayout>(R.id.cl_service)?.visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_service)?.visibility = View.VISIBLE

                    if (!userServiceList.advancedList.isNullOrEmpty()) {
                        // The title follows the same advanced-before-basic order as the list
                        // chosen above.
                        findViewById<TextView>(R.id.tv_service_title).setText(R.string.ui_track_advance_service_remain_time)
                    } else {
                        findViewById<TextView>(R.id.tv_service_title).setText(R.string.ui_track_baisc_service_remain_time)
                    }
                    //判断是否可升级
                    if (userServiceList.upgradeFlag == 1) {
                        // The upgrade button is shown only when upgradeFlag equals 1; any other
                        // value hides it.
                        findViewById<TextView>(R.id.tv_upgrade)?.visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_upgrade)?.visibility = View.GONE
                    }
                    //服务剩余天数
                    val remainTime = getRemainTime(userServiceList)
                    // The remaining days come from getRemainTime, so the colour thresholds in
                    // setRemainDay apply to that value.
                    setRemainDay(findViewById(R.id.tv_remain_time), remainTime)
                    //有效期至
                    val expiryTime =  getMaxExpiryTime(userServiceList)
                    // The expiry comes from getMaxExpiryTime, formatted with the
                    // TimeUtil.DATA_SHORT1 pattern.
                    findViewById<TextView>(R.id.tv_period_validity)?.text =
                        TimeUtils.millis2String(expiryTime, TimeUtil.DATA_SHORT1)
                }

                // The trial section is refreshed even when the paid section was hidden above.
                updateExperienceInfo(userServiceList)

            }
        }

        // Any non-null network state hides both sections; they reappear only when their observers
        // receive data again.
        viewModel.mNetworkState.observe(this) {
            if (it != null) {
                setStateManager(it, mStateManager)
                findViewById<LinearLayout>(R.id.ly_current_service)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ly_package_list)?.visibility = View.GONE
            }
        }

        viewModel.mUpgradeGoods.observe(this) {salesBean ->
            if (salesBean != null) {
                // Sends the payment screen the good the view model chose for the upgrade.
                jumpToPay(salesBean)
            }
        }

        // Only a true value re-queries, and only the service list is reloaded, not the package
        // list.
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this) {
            if (it) {
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                viewModel.queryUserServiceList()
            }
        }
    }

    //更新服务体验展示
    private fun updateExperienceInfo(userServiceList: UserServiceListEntity) {
        // The trial card shows when experienceList has items. A missing expiry formats from 0
        // millis, and a missing remainder becomes 0 days, which lands in the 0..7 colour band.
        if (!userServiceList.experienceList.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_trial_service)?.visibility = View.VISIBLE
            //有效期至
            findViewById<TextView>(R.id.tv_trial_period_validity)?.text =
                TimeUtils.millis2String(userServiceList.experienceMaxExpiryTime ?: 0L, TimeUtil.DATA_SHORT1)
            //服务剩余天数
            val remainTime = userServiceList.experienceRemainderTime ?: 0
            setRemainDay(findViewById(R.id.tv_trial_remain_time), remainTime)

            //设置TextView的值
            val productName = userServiceList.experienceList?.get(0)?.goodsName
            // The title uses the goods name of the first experience item, which may be null.
            findViewById<TextView>(R.id.tv_trial_service_remain_time_title)?.text =
                getString(R.string.gy_layout_service_trial_service_remain_time, productName)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_trial_service)?.visibility = View.GONE
        }
    }

    /**
     * Uses the advanced expiry when it is positive, otherwise the basic one. For example, advanced
     * 0 with basic null gives 0.
     */
    private fun getMaxExpiryTime(userServiceList: UserServiceListEntity): Long {
        return when {
            userServiceList.advancedMaxExpiryTime > 0 -> {
                userServiceList.advancedMaxExpiryTime
            }
            else -> {
                userServiceList.basicMaxExpiryTime ?: 0L
            }
        }
    }

    /**
     * Same precedence for days left: advanced 3 with basic 20 gives 3, and advanced null or 0 with
     * basic 20 gives 20.
     */
    private fun getRemainTime(userServiceList: UserServiceListEntity): Int {
        return when {
            (userServiceList.advancedRemainderTime ?: 0) > 0 -> {
                userServiceList.advancedRemainderTime ?: 0
            }
            else -> {
                userServiceList.basicRemainderTime ?: 0
            }
        }
    }

    /**
     * 跳转到支付
     */
    private fun jumpToPay(salesBean: SalesBean) {
        // A good whose category is GoodsUtil.CategoryCode.CZME is paid as "TOPUP"; every other
        // good is "BUYPKG".
        var orderType = "BUYPKG"
        if (salesBean.categoryCode == GoodsUtil.CategoryCode.CZME) {
            orderType = "TOPUP"
        }
        // goodsType stays empty unless the order is "BUYPKG" and payAgreeFlag equals "1", which
        // gives "GOODS_LXCX".
        var goodsType = ""
        if (orderType == "BUYPKG") {
            if (TextUtils.equals(salesBean.payAgreeFlag, "1")) {
                goodsType = "GOODS_LXCX"
            }
        }
        // The payment route comes from the application's route manager, and every call marks the
        // order with UPGRADE_FLAG "1".
        ARouter.getInstance()
            .build(MyApplication.getInstance().routeManager.payActivity)
            .withParcelable("sales", salesBean)
            .withString("type", orderType)
            .withString("goods_code", salesBean.goodsCode)
            .withString("pay_imei", viewModel.mImei)
            .withString("goods_type", goodsType)
            .withString("view_referrer", "tracker_packages")
            .withString("UPGRADE_FLAG", "1")
            .navigation()
    }

    override fun doBusiness() {
        refresh()
    }

    private fun refresh() {
        // Resetting first clears any error or empty state left on screen before the view model
        // reloads.
        mStateManager?.reset()
        viewModel.refresh()
    }

}
