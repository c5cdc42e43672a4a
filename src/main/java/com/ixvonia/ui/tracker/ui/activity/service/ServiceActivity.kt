/*
 * Shows a tracker device's current paid service, its free trial service and the service packages
 * on sale, and sends the user to goods detail or payment. initArgs puts the IMEI and scene from
 * the intent into ServiceViewModel. initView wires the package list and the upgrade button, and
 * initData subscribes to the view model's LiveData and the "update_service_time" bus event.
 * doBusiness then calls refresh to trigger the first load. Each LiveData emission shows or hides
 * its own section, and any non-null network state hides both content sections behind the state
 * manager's error view.
 */
package com.ixvonia.ui.tracker.ui.activity.service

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
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui_tracker.ui.adapter.service.ServiceAdapter
import com.ixvonia.ui_tracker.ui.dialog.ServicePackageDialog
import com.lanrotor.lansatra.R
import androidx.recyclerview.widget.RecyclerView

/**
 * Intent extra keys; initArgs reads the device IMEI and scene strings under the first two.
 */
const val DEVICE_IMEI_KEY = "DEVICE_IMEI_KEY"
const val DEVICE_SCENE_KEY = "DEVICE_SCENE_KEY"
const val SERVICE_REMAIN_DAYS_KEY = "SERVICE_REMAIN_DAYS_KEY"

class ServiceActivity : CommonActivity() {

    /**
     * Built in initData; until then refresh's null-safe reset does nothing.
     */
    private var mStateManager: ViewStateManager? = null
    private lateinit var mServiceAdapter: ServiceAdapter
    /**
     * Replaced by a new dialog each time mUpgradeSalesList emits a non-null list.
     */
    private var mServicePackageDialog: ServicePackageDialog? = null
    private val viewModel : ServiceViewModel by viewModels()
    /**
     * Each view is looked up on first access and the result is cached, so the first read must come
     * after the layout is in place.
     */
    private val rl_service_container by lazy { findViewById<View>(R.id.rl_service_container) }
    private val cl_service by lazy { findViewById<View>(R.id.cl_service) }
    private val cl_trial_service by lazy { findViewById<View>(R.id.cl_trial_service) }
    private val ly_current_service by lazy { findViewById<View>(R.id.ly_current_service) }
    private val ly_package_list by lazy { findViewById<View>(R.id.ly_package_list) }
    private val rv_service_package by lazy { findViewById<RecyclerView>(R.id.rv_service_package) }
    private val tv_period_validity by lazy { findViewById<TextView>(R.id.tv_period_validity) }
    private val tv_remain_time by lazy { findViewById<TextView>(R.id.tv_remain_time) }
    private val tv_service_title by lazy { findViewById<TextView>(R.id.tv_service_title) }
    private val tv_trial_period_validity by lazy { findViewById<TextView>(R.id.tv_trial_period_validity) }
    private val tv_trial_remain_time by lazy { findViewById<TextView>(R.id.tv_trial_remain_time) }
    private val tv_trial_service_remain_time_title by lazy { findViewById<TextView>(R.id.tv_trial_service_remain_time_title) }
    private val tv_upgrade by lazy { findViewById<TextView>(R.id.tv_upgrade) }

    override fun bindViewModel(): BaseViewModel = viewModel

    /**
     * Always accepts the intent; a missing extra leaves the matching view-model field null.
     */
    override fun initArgs(intent: Intent): Boolean {
        viewModel.mImei = intent.getStringExtra(DEVICE_IMEI_KEY)
        viewModel.mScene = intent.getStringExtra(DEVICE_SCENE_KEY)
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.gy_poi_dev_service)
        initRecyclerView()
        // Taps are debounced before asking for upgrade packages; the answer comes back through
        // mUpgradeSalesList, which opens the package dialog.
        ClickUtils.applySingleDebouncing(tv_upgrade) {
            viewModel.queryUpgradeServicePackage()
        }
    }

    /**
     * 设置剩余时间
     */
    private fun setRemainDay(textView: TextView?, remainDay: Int) {
        textView?.text = getString(R.string.ui_common_unit_day,remainDay.toString())
        // The ranges overlap at 7, and when takes the first match, so 0..7 gets gy_color_d91c1c
        // and 8..15 gets gy_color_ffb330. Negative values and values above 15 fall to
        // gy_color_1fc10a, so -1 is shown in the same color as 30.
        when(remainDay){
            in 0..7-> textView?.setTextColor(ContextCompat.getColor(this,R.color.gy_color_d91c1c))
            in 7..15-> textView?.setTextColor(ContextCompat.getColor(this,R.color.gy_color_ffb330))
            else->textView?.setTextColor(ContextCompat.getColor(this,R.color.gy_color_1fc10a))
        }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        rv_service_package?.layoutManager = linearLayoutManager
        mServiceAdapter = ServiceAdapter(this)
        rv_service_package?.adapter = mServiceAdapter
        // A package tap opens goods detail for that goods code, paying for the IMEI this screen
        // was opened with.
        mServiceAdapter.mClickItemListener = { goodCode ->
            TheRouter.build("/main/activity_goods_detail")
                .withString("goods_code", goodCode)
                .withString("pay_imei", viewModel.mImei)
                .withString("view_referrer", "tracker_packages")
                .navigation()
        }

    }

    override fun initData() {
        // The container is both the overall and the content view, and all three error keys retry
        // through refresh.
        mStateManager = ViewStateManager.builder(mContext).overallView(rl_service_container).contentView(rl_service_container).listener { key: String, _: View? ->
            when (key) {
                "http_error" -> {
                    refresh()
                }
                "other_error" -> {
                    refresh()
                }
                "service_error" -> {
                    refresh()
                }
            }
        }.bulid()

        viewModel.mSalesList.observe(this){
            // A null or empty list hides the package section instead of clearing the adapter.
            if (!it.isNullOrEmpty()) {
                ly_package_list?.visibility = View.VISIBLE
                mServiceAdapter.setData(it.toMutableList())
            } else {
                ly_package_list?.visibility = View.GONE
            }
        }

        viewModel.mUpgradeSalesList.observe(this){
            if(it == null){
                return@observe
            }
            mServicePackageDialog = ServicePackageDialog(this,it){ pos ->
                if(pos >=0 && it.size > pos){
                    viewModel.checkAndCancelUpgradeOrder(it[pos])
                }
            }
            mServicePackageDialog?.show()
        }
        viewModel.mCurrentUserServiceList.observe(this){
            if(it==null){
                return@observe
            }
            ly_current_service?.visibility = View.VISIBLE
            // Advanced services take precedence over basic. For example, an empty advancedList
            // with two basic items shows the card with the basic title.
            val sevicetypeList = if(!it.advancedList.isNullOrEmpty()){
                it.advancedList
            }else if (!it.basicList.isNullOrEmpty()){
                it.basicList
            }else{
                null
            }
            if(!sevicetypeList.isNullOrEmpty()){
                cl_service?.visibility = View.VISIBLE
                if(!it.advancedList.isNullOrEmpty()){
                    tv_service_title.setText(R.string.ui_track_advance_service_remain_time)
                }else{
                    tv_service_title.setText(R.string.ui_track_baisc_service_remain_time)
                }
                // The upgrade button shows only when upgradeFlag is exactly 1.
                if(it.upgradeFlag==1){
                    tv_upgrade?.visibility = View.VISIBLE
                }else{
                    tv_upgrade?.visibility = View.GONE
                }

                // Days left and expiry date follow the same advanced-over-basic preference, but
                // through the numeric fields rather than the lists.
                setRemainDay(tv_remain_time,getRemainTime(it))
                tv_period_validity?.text = TimeUtils.millis2String(getMaxExpiryTime(it), TimeUtils.getDateFormat())
            }else{
                cl_service?.visibility = View.GONE
            }

            //限免续订
            updateExperienceInfo(it)
        }
        viewModel.mNetworkState.observe(this){
            // Both sections stay hidden until the next user-service or sales emission shows them
            // again.
            if(it != null){
                setStateManager(it, mStateManager)
                ly_current_service?.visibility = View.GONE
                ly_package_list?.visibility = View.GONE
            }
        }
        viewModel.mUpgradeGoods.observe(this){
            if(it!=null){
                // A chosen upgrade goods item goes straight to payment.
                jumpToPay(it)
            }
        }
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this){
            // Only the user service list is reloaded; the package list is not refreshed.
            if(it){
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                viewModel.queryUserServiceList()
            }
        }
    }

    private fun updateExperienceInfo(it: UserServiceListEntity) {
        // A missing expiry time formats as 0, and a missing remaining time becomes 0 days, which
        // takes the first color range. The title uses the first trial item's goodsName.
        if(!it.experienceList.isNullOrEmpty()){
            cl_trial_service?.visibility = View.VISIBLE

            tv_trial_period_validity?.text = TimeUtils.millis2String(
                it.experienceMaxExpiryTime ?: 0L, TimeUtils.getDateFormat()
            )

            setRemainDay(tv_trial_remain_time,it.experienceRemainderTime ?:0)

            val goodsName = it.experienceList?.get(0)?.goodsName
            tv_trial_service_remain_time_title?.text =
                getString(
                    R.string.gy_layout_service_trial_service_remain_time, goodsName
                )
        }else{
            cl_trial_service?.visibility = View.GONE
        }
    }

    /**
     * 获取最长服务周期时间
     */
    private fun getMaxExpiryTime(it: UserServiceListEntity):Long{
        // Advanced expiry wins only when positive; otherwise the basic expiry is used, or 0 when
        // that is null. For example, advanced 0 and basic null gives 0.
        if(it.advancedMaxExpiryTime >0 ){
            return it.advancedMaxExpiryTime
        }else{
            return it.basicMaxExpiryTime ?:0
        }
    }

    /**
     * 获取剩余服务时间
     */
    private fun getRemainTime(it: UserServiceListEntity):Int{
        // Same rule for days. For example, advanced null and basic 12 gives 12.
        if((it.advancedRemainderTime ?:0) >0 ){
            return it.advancedRemainderTime ?:0
        }else{
            return it.basicRemainderTime ?: 0
        }
    }

    private fun jumpToPay(salesBean: SalesBean) {
        // CZME category goods are paid as a top-up; anything else is bought as a package.
        val payType = if(salesBean.categoryCode == GoodsUtil.CategoryCode.CZME){
            "TOPUP"
        }else{
            "BUYPKG"
        }

        var goodsType = ""
        // goods_type is set only for a package purchase whose payAgreeFlag is "1"; otherwise it
        // stays empty.
        if(payType == "BUYPKG" && TextUtils.equals(salesBean.payAgreeFlag,"1")){
            goodsType = "GOODS_LXCX"
        }

        // The pay route comes from the application's route manager, and UPGRADE_FLAG is always "1"
        // from this screen.
        TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
            .withParcelable("sales", salesBean)
            .withString("type", payType)
            .withString("goods_code",salesBean.goodsCode)
            .withString("pay_imei", viewModel.mImei)
            .withString("goods_type",goodsType)
            .withString("view_referrer", "tracker_packages")
            .withString("UPGRADE_FLAG","1")
            .navigation()
    }

    override fun doBusiness() {
        // The first load goes through the same path as the error retries.
        refresh()
    }

    private fun refresh() {
        // The state manager is reset before the view model reloads, so the previous state is
        // cleared first.
        mStateManager?.reset()
        viewModel.refresh()
    }

    override fun bindLayout(): Int {
        return R.layout.gy_layout_service
    }

}
