/*
 * Offers two ways to start password recovery, by phone or by email. Each debounced tap opens
 * RetrievePasswordActivity with an int under "retrieveType" that tells the two apart, then records
 * the click for analytics. When the base class provides a bottom no-network view, tapping it
 * routes to the connection activity supplied by the app's route manager. The lazily built binding
 * supplies the layout root, and the view model is looked up for this activity.
 */
package com.ixvonia.ui.login.resetpassword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.LoginActivityForgotPasswordBinding
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * 在忘记密码界面选择找回密码的方式。
 */
open class ForgotPasswordActivity : CommonActivity() {

    /**
     * Inflated once on first access, so bindingLayout and the click wiring in initView share one
     * binding instance.
     */
    private val binding by lazy {
        LoginActivityForgotPasswordBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_login_forget_password)

        // 使用手机号找回密码
        ClickUtils.applySingleDebouncing(binding.llFindByPhone) { view ->
            val bundle = Bundle()
            // 1000 marks phone recovery, while the email branch below sends 1001 under the same
            // key for RetrievePasswordActivity to read.
            bundle.putInt("retrieveType", 1000)
            ActivityUtils.startActivity(bundle, RetrievePasswordActivity::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // 使用邮箱找回密码
        ClickUtils.applySingleDebouncing(binding.llFindByEmail) { view ->
            val bundle = Bundle()
            bundle.putInt("retrieveType", 1001)
            ActivityUtils.startActivity(bundle, RetrievePasswordActivity::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The null check skips wiring entirely when the base class supplies no bottom view.
        getBottomNoNetworkView()?.setOnClickListener { view ->
            TheRouter
                    .build(MyApplication.instance.routeManager.getConnectActivity())
                    .withInt("connect_type", 1024)
                    .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun doBusiness() {
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        // Looked up through ViewModelProviders for this activity, so the same instance is returned
        // for as long as the activity's view model store lives.
        return ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
    }
}
