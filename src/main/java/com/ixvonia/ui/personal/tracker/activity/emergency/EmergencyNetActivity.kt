/*
 * Shows and controls an emergency internet session for the device whose IMEI arrives in the
 * launching intent. initData wires a state manager, one shared click listener, pull-to-refresh and
 * observers on the view model's LiveData, then starts the view model and asks for the first
 * refresh. Every result comes back through those observers, which switch between a limit layout
 * and a usage layout and start or cancel the view model's polling of the remaining time. Polling
 * is restarted in onResume when the session is on and cancelled in onPause. Error states hide the
 * content, and a retry from the state manager shows it again through refresh.
 */
package com.ixvonia.ui.personal.tracker.activity.emergency

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.emergency.EmergencyNetEntity
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ClipboardUtils
import com.ixvonia.ui.personal.tracker.activity.PerTrackerActivity
import com.ixvonia.ui.personal.tracker.viewmodel.EmergencyNetViewModel
import com.lanrotor.lansatra.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 应急上网
 */
class EmergencyNetActivity : CommonActivity() {

    /**
     * Returned from bindViewModel, so the base activity works with this same instance.
     */
    private val mViewModel: EmergencyNetViewModel by viewModels()

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Nullable because it is only built in initData, so refresh reaches it through a safe call.
     */
    private var stateManager: ViewStateManager? = null

    override fun bindLayout(): Int {
        return R.layout.comm_activity_emergency_net
    }

    override fun initArgs(intent: Intent): Boolean {
        // Read before super.initArgs and left null if the extra is missing; jump2PayActivity later
        // passes it on as pay_imei.
        mViewModel.mImei = intent.getStringExtra("deviceImei")

        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_emergency_net_title)
    }

    /**
     * Observers are registered before start and refresh are called, so the first results reach
     * them.
     */
    override fun initData() {
        //状态管理器
        stateManager = ViewStateManager.builder(mContext)
            .overallView(findViewById(R.id.cl_root))
            .contentView(findViewById(R.id.cl_content))
            .listener { s, _ ->
                when(s) {
                    "http_error","other_error","service_error" -> {
                        // Only these three error states trigger a retry; any other state passed to
                        // the listener is ignored.
                        refresh()
                    }
                }
            }
            .bulid()

        val listenner: (View)->Unit = { view ->
            when(view.id) {
                R.id.btn_use -> {
                    // If the state or its remainder is still null, a tap does nothing; the state
                    // observer keeps this button disabled in that case.
                    mViewModel.mEmergencyNetState.value?.remainder?.let { remainder ->
                        if (remainder > 0) {
                            mViewModel.controlEmergencyNet()
                        }else{
                            val switchFlowSceneFlag = mViewModel.mSwitchFlowSceneLiveData.value
                            if (switchFlowSceneFlag == true) {
                                showSwitchFlowSceneTipsDialog()
                            }else if (switchFlowSceneFlag == false) {
                                showToast(R.string.emergency_net_device_not_support_mode)
                            }else{
                                //重新请求一次
                                mViewModel.queryFunctionList()
                            }

                        }
                    }
                }
                R.id.btn_buy_again -> mViewModel.checkBuyAgain()
                R.id.tv_wifi_password_copy -> {
                    // The password is copied from the text shown on screen, not from the view
                    // model, and an empty field is skipped.
                    val pwd = findViewById<TextView>(R.id.tv_wifi_pwd)?.text?.toString()
                    if (pwd != null && pwd.isNotEmpty()) {
                        ClipboardUtils.copyText(pwd)
                        showToast(R.string.ui_main_copy_success)
                    }

                }
            }
        }

        // The three views share one listener, which dispatches on the view id.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                findViewById<AppCompatButton>(R.id.btn_use),
                findViewById<AppCompatButton>(R.id.btn_buy_again),
                findViewById<TextView>(R.id.tv_wifi_password_copy),
            ),
            listenner
        )
        findViewById<SmartRefreshLayout>(R.id.sr_use)?.apply {
            setOnRefreshListener { mViewModel.refresh() }
        }
        mViewModel.mEmergencyNetState.observe(this, Observer {
            it?.apply {
                // Each state update ends any pull-to-refresh that is running.
                findViewById<SmartRefreshLayout>(R.id.sr_use)!!.finishRefresh()
                // The use button can only be pressed once a remainder value is known.
                findViewById<AppCompatButton>(R.id.btn_use)!!.isEnabled = remainder != null
                findViewById<AppCompatButton>(R.id.btn_buy_again)?.apply {
                    isEnabled = true
                }
                updateTime(this)
                // A remainder of zero wins over emergencyFlag. If the remainder is non-zero and
                // the flag is null, no branch runs and the button text and animation keep their
                // previous state.
                if (remainder == 0) {
                    findViewById<AppCompatButton>(R.id.btn_use)?.apply {
                        setText(R.string.ui_personal_emergency_limit_switch)
                    }
                    showLimitNet()
                    findViewById<TextView>(R.id.tv_use_hint)?.apply {
                        visibility = View.GONE
                    }
                }else if (emergencyFlag == true) {
                    findViewById<AppCompatButton>(R.id.btn_use)?.apply {
                        setText(R.string.ui_personal_emergency_net_stop)
                    }

                    // While the session is on, the animated background replaces the static image
                    // and polling keeps the remaining time current.
                    startPlayRemainDurationBgAnim()

                    showUseNet()
                    findViewById<TextView>(R.id.tv_use_hint)?.apply {
                        visibility = View.VISIBLE
                    }
                    //开启一个轮询
                    mViewModel.startLoopEmergencyNetTime()
                }else if (emergencyFlag == false) {
                    findViewById<AppCompatButton>(R.id.btn_use)?.apply {
                        setText(R.string.ui_personal_emergency_net_start)
                    }
                    stopPlayRemainDurationBgAnim()

                    showUseNet()
                    findViewById<TextView>(R.id.tv_use_hint)?.apply {
                        visibility = View.GONE
                    }
                    // An inactive session needs no time updates, so polling stops here.
                    mViewModel.cancelLoopEmergencyNetTime()
                }

            }
        })
        // Network errors go to the state manager, which shows its own state view. The refresh
        // indicator and loading dialog are closed and the content is hidden until refresh() shows
        // it again.
        mViewModel.mNetworkState.observe(this, Observer {
            it?.apply {
                setStateManager(this,stateManager)
                findViewById<SmartRefreshLayout>(R.id.sr_use)?.finishRefresh()
                dismissLoading()

                findViewById<ConstraintLayout>(R.id.cl_content)?.apply {
                    visibility = View.GONE
                }
            }
        })
        // Only an explicit false closes the screen; a null value is ignored.
        mViewModel.mDeviceIsConnect.observe(this, Observer {
            if (it == false) {
                showToast(R.string.gy_error_code_13002)
                back()
            }
        })
        // After a failed operation both durations show placeholders and the usage layout is shown
        // instead of the limit layout.
        mViewModel.mOperateFail.observe(this, Observer {
            if (it == true) {
                findViewById<TextView>(R.id.tv_remaining_duration)?.apply {
                    setText("--")
                }
                findViewById<TextView>(R.id.tv_usage_duration)?.apply {
                    text = StringUtils.getString(R.string.ui_personal_emergency_net_usage_duration,
                        "--")
                }
                showUseNet()
            }
        })
        // Same three-valued check as the use button, but here a null value does nothing.
        mViewModel.mSwitchFlowSceneLiveData.observe(this, Observer {
            if (it == true) {
                showSwitchFlowSceneTipsDialog()
            }else if (it == false) {
                showToast(getString(R.string.emergency_net_device_not_support_mode))
            }
        })

        // A successful scene switch opens the home route with two int extras; a failure only shows
        // a toast.
        mViewModel.mSceneSwitchResultLiveData.observe(this, Observer {
            if (it) {
                TheRouter.build(MyApplication.instance.routeManager.getHomeActivity())
                    .withInt("home_page_item_position",1)//跳转到首页
                    .withInt("switch_scene_result",1)
                    .navigation()
            }else{
                showToast(getString(R.string.ui_personal_scene_switch_failed_tips))
            }
        })

        // The Wi-Fi group becomes visible once data arrives and is not hidden again by this
        // screen.
        mViewModel.mWifiLiveData.observe(this, Observer {
            it?.apply {
                findViewById<Group>(R.id.group_wifi)!!.apply {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_wifi_name)!!.apply {
                    text = ssid
                }
                findViewById<TextView>(R.id.tv_wifi_pwd)!!.apply {
                    text = pwd
                }
                findViewById<TextView>(R.id.tv_device_use_desc)?.apply {
                    setText(R.string.ui_personal_emergency_device_use_with_wifi_desc)
                }
            }
        })

        // Both fields are checked on their own, so one entity can open the pay screen and also
        // show the wait toast.
        mViewModel.mCheckBuyEmergencyEntity.observe(this, Observer {
             it?.goodsCode?.let {
                 jump2PayActivity(it)
             }
            it?.nextBuyTime?.let {
                // nextBuyTime is divided by 1000 and then 60, then split into hours and minutes
                // with integer division. Example: 5,400,000 gives 90 minutes, shown as 1 and 30.
                val minute = it / 1000 / 60
                showToast(getString(R.string.emergency_net_buy_again_tips, minute / 60, minute % 60))
            }

        })

        //收到更新事件后，刷新应急上网数据
        LiveEventBus.get("update_emergency_time", Boolean::class.java).observe(this, Observer {
            //查询应急上网数据
            mViewModel.queryEmergencyNetState()
        })

        //显示loading
        showLoading()
        // The view model is started before the first refresh is requested.
        mViewModel.start()
        //刷新数据
        mViewModel.refresh()
    }

    /**
     * Opens the pay route for buying a package, passing the goods code, the device IMEI and this
     * screen as the referrer.
     */
    private fun jump2PayActivity(goodcode: String) {
        TheRouter.build(MyApplication.instance.routeManager.getPayActivity())
            .withString("type", "BUYPKG")
            .withString("goods_code", goodcode)
            .withString("pay_imei", mViewModel.mImei)
            .withString("goods_type","")
            .withString("view_referrer", "EmergencyNet")
            .navigation()
    }

    /**
     * The remainder is divided by 60 with integer division: 150 shows 2. A positive value under
     * 60, such as 30, would show 0, so it is forced up to 1 and isToInteger is set. The
     * accumulated time then uses floor in that case and ceiling otherwise: 90 gives 1.5, shown as
     * 1 when the remainder was forced up and as 2 otherwise. A remainder of 0 or less shows the
     * truncated quotient and keeps ceiling.
     */
    private fun updateTime(it: EmergencyNetEntity) {
        var isToInteger:Boolean = false;//true 舍弃小数值，false 不舍弃，直接进一
        it?.apply {
            if (null != remainder) {
                var use = remainder!! / 60
                if (remainder!! > 0 && use == 0) {
                    isToInteger = true
                    use = 1
                }
                findViewById<TextView>(R.id.tv_remaining_duration)?.apply {
                    setText(use.toString())
                }
            }
            accumulatedUseTime?.let {
                var uses = (it / 60.0f).toString()
                if (isToInteger){
                    uses = BigDecimal(uses).setScale(0, RoundingMode.FLOOR).toString()
                }else{
                    uses = BigDecimal(uses).setScale(0, RoundingMode.CEILING).toString()
                }
                findViewById<TextView>(R.id.tv_usage_duration)?.apply {
                    text = StringUtils.getString(R.string.ui_personal_emergency_net_usage_duration, uses)
                }
            }
        }
    }

    /**
     * 停止播放剩余时长背景动画
     */
    private fun stopPlayRemainDurationBgAnim() {
        // The animation is cancelled before the views swap, so it does not keep running while
        // hidden behind the static image.
        findViewById<LottieAnimationView>(R.id.lottie_loading).cancelAnimation()
        findViewById<AppCompatImageView>(R.id.iv_duration_bg)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<LottieAnimationView>(R.id.lottie_loading)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * 开始播放剩余时长背景动画
     */
    private fun startPlayRemainDurationBgAnim() {
        // The static image becomes INVISIBLE rather than GONE, so it keeps its space in the layout
        // while the animation shows.
        findViewById<LottieAnimationView>(R.id.lottie_loading)?.apply {
            playAnimation()
        }
        findViewById<AppCompatImageView>(R.id.iv_duration_bg)?.apply {
            visibility = View.INVISIBLE
        }
        findViewById<LottieAnimationView>(R.id.lottie_loading)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * The limit layout shows the limit texts, hides the usage duration and always returns to the
     * static background.
     */
    private fun showLimitNet() {
        findViewById<TextView>(R.id.tv_limit_desc)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_limit_title)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_usage_duration)?.apply {
            visibility = View.GONE
        }
        //停止剩余时长背景动画
        stopPlayRemainDurationBgAnim()
    }

    /**
     * Unlike showLimitNet, this does not change the background animation; the callers set that
     * themselves.
     */
    private fun showUseNet() {
        findViewById<TextView>(R.id.tv_limit_desc)?.apply {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_limit_title)?.apply {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_usage_duration)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Undoes what the network-error observer hid, clears the state manager and reloads with the
     * loading dialog.
     */
    private fun refresh() {
        findViewById<ConstraintLayout>(R.id.cl_content)?.apply {
            visibility = View.VISIBLE
        }
        stateManager?.reset()
        showLoading()
        mViewModel.refresh()
    }

    override fun doBusiness() {
    }

    /**
     * Restarts polling that onPause cancelled, but only if the last known state has the session
     * on.
     */
    override fun onResume() {
        super.onResume()
        ULog.d("应急上网页面：onResume")
        val emergencyNetState = mViewModel.mEmergencyNetState.value
        if (emergencyNetState?.emergencyFlag == true) {
            mViewModel.startLoopEmergencyNetTime()
        }
    }

    /**
     * Confirm calls updateScene, whose result arrives through mSceneSwitchResultLiveData; either
     * button dismisses the dialog.
     */
    private fun showSwitchFlowSceneTipsDialog() {
        TipDialog.builder(this).also { builder ->
            builder.content(getString(R.string.emergency_net_switch_flow_tips))
            builder.selects(BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_confirm))
            builder.click { tipDialog, select ->
                if (select == R.string.ui_common_confirm) {
                    mViewModel.updateScene()
                }
                tipDialog.dismiss()
            }
        }.build().show()
    }

    /**
     * Polling stops whenever the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        ULog.d("应急上网页面：onPause")
        mViewModel.cancelLoopEmergencyNetTime()
    }

    /**
     * When the session is on and the device is connected, PerTrackerActivity is finished too, then
     * the normal back handling runs.
     */
    override fun onBackPressed() {
        //应急上网已开启且设备已连接时，关闭追踪设备页面
        val emergencyNetState = mViewModel.mEmergencyNetState.value
        if (emergencyNetState?.emergencyFlag == true && mViewModel.mDeviceIsConnect.value == true) {
            ActivityUtils.finishActivity(PerTrackerActivity::class.java)
        }
        super.onBackPressed()
    }
}
