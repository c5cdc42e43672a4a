/*
 * Home screen that builds on NewHomeActivity. It relabels the second tab, starts the user, VIP and
 * device-group queries, and sets the second tab icon from a remote image. A user-info observer
 * shows a blocking country-selection dialog while enterpriseRemark is missing, and hides it once a
 * value is present. Tapping "go to select" opens the country screen for a result. A successful
 * return re-queries the user info and the registration country.
 */
package com.ixvonia.ui.main.home2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.config.CommConfigBean
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.R

@Route(path = "/main/lansatra_activity_home")
class GolcalmeNewHomeActivity : NewHomeActivity() {

    companion object {
        //选择注册国家Activity返回码
        const val REQUEST_CODE_COUNTRY_HOME = 100
        //选择注册国家Activity的参数
        const val INTENT_KEY_COUNTRY_BUSINESS_TYPE = "selectCountryBusinessType"
        /**
         * Sent as the business-type extra so the country screen knows the request comes from this
         * home flow.
         */
        const val TYPE_SELECT_REGISTER_AREA_OLD_USER = 2
    }

    /**
     * Built once, on the first non-null user info, and then reused. Later emissions only show or
     * dismiss this one instance, so dialogs never stack.
     */
    var selectCountryDialog: TipDialog? = null

    override val viewModel: LansatraNewHomeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        super.initView(savedInstanceState, contentView)
        findViewById<TextView>(R.id.tv_two).setText(R.string.ui_main_device)
        // Each query is fired once, when the view is set up; the user-info result is handled in
        // doBusiness.
        viewModel.queryUserInfo()
        UserRepository().queryUserVipInfo()
        viewModel.queryDeviceGroupList()
    }

    override fun doBusiness() {
        super.doBusiness()
        UserRepository().userInfoLiveData().observe(this, Observer {
            // Null emissions are skipped, so no dialog is built or toggled until real user info
            // arrives.
            it ?: return@Observer
            if (selectCountryDialog == null) {
                // Because the dialog is not cancelable, back and outside taps cannot close it; its
                // two buttons are the only way out.
                selectCountryDialog = TipDialog.builder(this)
                    .title(  getString( R.string.ui_common_reminder_title))
                    .content( getString( R.string.ui_common_home_select_country_tips))
                    .cancelable(false)
                    .selects(
                        BlackBtnBean(R.string.ui_common_quit),
                        ThemeBtnBean(R.string.ui_common_go_to_select)
                    )
                    .click { _, textRes ->
                        if (textRes == R.string.ui_common_quit) {
                            // Quit ends the whole app process instead of only closing this screen,
                            // because the dialog cannot be bypassed.
                            System.exit(0)
                            android.os.Process.killProcess(android.os.Process.myPid())
                        } else if (textRes == R.string.ui_common_go_to_select) {
                            // The country screen route comes from the application's route manager.
                            // It is started for a result with REQUEST_CODE_COUNTRY_HOME, which
                            // onActivityResult handles.
                            ARouter.getInstance().build(MyApplication.getInstance().routeManager.countryCodeActivity)
                                .withInt(
                                    INTENT_KEY_COUNTRY_BUSINESS_TYPE,
                                    TYPE_SELECT_REGISTER_AREA_OLD_USER
                                ).navigation(this, REQUEST_CODE_COUNTRY_HOME)
                        }
                    }
                    .build()
            }
            // A null or empty enterpriseRemark shows the dialog, and any non-empty value dismisses
            // it.
            if (it?.enterpriseRemark.isNullOrEmpty()) {
                selectCountryDialog?.show()
            } else {
                selectCountryDialog?.dismiss()
            }

        })
    }

    override fun setOneImage(isShow: Boolean) {
        val path = ServiceEnvironment.MP_BASE_URL +
                    "appweb/lansatra/app/icon/device.png"
        val pathOff = ServiceEnvironment.MP_BASE_URL +
                "appweb/lansatra/app/icon/device_off.png"
        // Each state loads its own URL and uses its own ETag from SPUtils as the Glide cache
        // signature. A changed ETag gives a new cache key, so the updated icon is fetched again.
        // The local green or gray drawable is shown while loading and on error.
        if (isShow) {
            Glide.with(mActivity)
                .load(path)
                .signature(ObjectKey(SPUtils.getInstance().getString("DEVICE_ON_ETAG") ?: ""))
                .placeholder(com.ixvonia.ui.main.R.drawable.main_icon_device_green)
                .error(com.ixvonia.ui.main.R.drawable.main_icon_device_green)
                .placeholder(com.ixvonia.ui.main.R.drawable.main_icon_device_green)
                .into(findViewById<ImageView>(R.id.iv_two))
        } else {
            Glide.with(mActivity)
                .load(pathOff)
                .signature(ObjectKey(SPUtils.getInstance().getString("DEVICE_OFF_ETAG") ?: ""))
                .placeholder(com.ixvonia.ui.main.R.drawable.main_icon_device_gray)
                .error(com.ixvonia.ui.main.R.drawable.main_icon_device_gray)
                .placeholder(com.ixvonia.ui.main.R.drawable.main_icon_device_gray)
                .into(findViewById<ImageView>(R.id.iv_two))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //区域选择
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COUNTRY_HOME) {
            // This runs only for RESULT_OK with the country request code; cancelled or unrelated
            // results change nothing.
            viewModel.queryUserInfo()
            viewModel.refreshRegisterCountry()
        }
    }
}
