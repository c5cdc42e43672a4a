/*
 * Builds on the base home screen with a device tab whose icon comes from the server, and with a
 * chain of startup queries for user info, base URL, VIP info, device groups and supported
 * countries. It also adds a blocking prompt that makes the user choose a registration country. The
 * prompt is built once, on the first non-null user info, and each later emission shows or
 * dismisses it depending on whether enterpriseRemark is empty. Choosing a country opens the
 * country picker for a result, and a successful return refreshes the user info and the
 * registration country. Touches are dropped while the window is partly transparent.
 */
package com.ixvonia.ui.main.home2

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.therouter.TheRouter
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R

class LansatraNewHomeActivity : NewHomeActivity() {

    companion object {
        /**
         * The extra key and value tell the country picker which selection flow to run, and
         * REQUEST_CODE_COUNTRY_HOME matches its result back in onActivityResult.
         */
        const val INTENT_KEY_COUNTRY_BUSINESS_TYPE = "selectCountryBusinessType"
        const val TYPE_SELECT_REGISTER_AREA_OLD_USER = 0x02
        const val REQUEST_CODE_COUNTRY_HOME = 100
    }

    override val viewModel: LansatraNewHomeViewModel by viewModels()

    /**
     * Created on the first non-null user info and reused after that, so repeated emissions toggle
     * one dialog instead of stacking new ones.
     */
    var selectCountryDialog: TipDialog? = null


    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        super.initView(savedInstanceState, contentView)

        binding.tvOne.setText(R.string.ui_main_device)

        viewModel.queryUserInfo()
        viewModel.updateBaseUrlByUserIso2()
        UserRepository().queryUserVipInfo()
        viewModel.queryDeviceGroupList()

        viewModel.querySupportNtnCountries()
    }

    override fun onHandleBackPressed(): Boolean {
        // Back sends the whole task to the background instead of finishing the home screen, and
        // returning true marks the press as handled.
        moveTaskToBack(true)
        return true
    }


    override fun doBusiness() {
        super.doBusiness()

        UserRepository().userInfoLiveData().observe(this) { it ->
            if (it == null)
                return@observe
            /**
             * 注册国家不得为空
             */

            if (selectCountryDialog == null) {
                // The dialog cannot be cancelled, so the user can leave it only through one of its
                // two buttons.
                selectCountryDialog = TipDialog.builder(this)
                    .title(getString(R.string.ui_common_reminder_title))
                    .content(getString(R.string.ui_common_home_select_country_tips))
                    .cancelable(false)
                    .selects(
                        BlackBtnBean(R.string.ui_common_quit),
                        ThemeBtnBean(R.string.ui_common_go_to_select)

                    )
                    .click { _, button ->
                        when (button as Int) {
                            R.string.ui_common_go_to_select -> {
                                TheRouter.build(MyApplication.instance.routeManager.countryCodeActivity)
                                    .withInt(
                                        INTENT_KEY_COUNTRY_BUSINESS_TYPE,
                                        TYPE_SELECT_REGISTER_AREA_OLD_USER
                                    )
                                    .navigation(
                                        this,
                                        REQUEST_CODE_COUNTRY_HOME
                                    )
                            }
                            R.string.ui_common_quit -> {
                                System.exit(0)
                                android.os.Process.killProcess(android.os.Process.myPid())
                            }

                            else -> Unit
                        }
                    }
                    .build()
            }
            val enterpriseRemark = it.enterpriseRemark
            // A null or empty enterpriseRemark is treated as having no registration country yet.
            // Once a later emission carries a value, the open dialog is dismissed.
            if (enterpriseRemark.isNullOrEmpty()) {
                selectCountryDialog?.show()
            } else {
                selectCountryDialog?.dismiss()
            }

        }


    }


    override fun setOneImage(isShow: Boolean) {

        val imgUrl1 = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/icon/device.png"
        val imgUrl2 = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/icon/device_off.png"

        if (isShow) {
            // The ObjectKey signature ties Glide's cached copy to the stored ETag, so when that
            // stored value changes, Glide loads the same URL again instead of using the cache.
            Glide.with(mActivity).load(imgUrl1)
                .signature(
                    ObjectKey(
                        SPUtils.getInstance().getString("DEVICE_ON_ETAG") ?: ""
                    )
                )
                .placeholder(R.drawable.main_icon_device_green)
                .error(R.drawable.main_icon_device_green)
                .placeholder(R.drawable.main_icon_device_green)
                .into(binding.ivOne)

        } else {
            Glide.with(mActivity)
                .load(imgUrl2)
                .signature(
                    ObjectKey(
                        SPUtils.getInstance().getString("DEVICE_OFF_ETAG") ?: ""
                    )
                )
                .placeholder(R.drawable.main_icon_device_gray)
                .error(R.drawable.main_icon_device_gray)
                .placeholder(R.drawable.main_icon_device_gray)
                .into(binding.ivOne)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a RESULT_OK return from the country picker triggers the refresh, and any other
            // result leaves the prompt as it is.
            resultCode == RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CODE_COUNTRY_HOME -> {
                        // 注册区域选择返回，刷新用户信息与注册国家
                        viewModel.queryUserInfo()
                        viewModel.refreshRegisterCountry()
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The window alpha is compared exactly to 1f, so any lower value, such as during a fade,
        // swallows every touch for the whole activity.
        return if (window.attributes.alpha == 1f) {
            //当不透明时，直接分发事件
            super.dispatchTouchEvent(ev)
        } else {
            //当透明度不是1时，不分发事件给子View
            false
        }
    }

}
