/*
 * Shows the agreement settings screen, with entries for the privacy policy, the service agreement
 * and withdrawing authorization. Both document entries open the same routed page and differ only
 * in the "pageType" extra. Withdrawing runs through two dialogs in a fixed order: the first asks
 * for confirmation, then the second opens on top of it, and any choice in the second closes both.
 * Declining in the second dialog clears the stored agreement flag, logs out and exits the app. The
 * screen also observes the withdrawal state from the ViewModel and, when that state is "0", pushes
 * "0" for both notification settings.
 */
package com.ixvonia.ui.main.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainActivityProvisionBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.background.BackgroundManager
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.withraw.AgreeAuthDialogBuilder
import com.ixvonia.ui.common.dialog.withraw.WithrawAuthDialog
import com.ixvonia.ui.common.dialog.withraw.WithrawAuthDialogBuilder
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ProvisionActivity : CommonActivity(){

    private var viewModel: ProvisionViewModel? = null

    private val binding by lazy { MainActivityProvisionBinding.inflate(layoutInflater) }

    override fun bindingLayout() = binding.root

    /**
     * The ViewModel handed to the base class is also kept in a field so that doBusiness and the
     * dialog callbacks can reach it; until this runs the field is null and the safe calls below do
     * nothing.
     */
    override fun bindViewModel() = ViewModelProviders.of(this).get(ProvisionViewModel::class.java).also { viewModel = it }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_agreement)

        // 设置协议和隐私政策
        binding.tvPolicy.text = getString(R.string.ui_main_setting_privacy)
        binding.tvAgreement.text = getString(R.string.ui_main_setting_agreement)
        binding.tvRevoke.text = getString(R.string.ui_common_withdraw_auth)
        // 隐私政策
        ClickUtils.applySingleDebouncing(binding.llPolicy) {
            // The route target comes from the application's route manager; pageType 1 opens that
            // page for the privacy policy.
            TheRouter.build(MyApplication.instance.routeManager.getPrivacyAgreementActivity())
                    .withInt("pageType", 1)
                    .navigation()
        }
        // 服务协议
        ClickUtils.applySingleDebouncing(binding.llAgreement) {
            // Same page as above, with pageType 0 selecting the service agreement.
            TheRouter.build(MyApplication.instance.routeManager.getPrivacyAgreementActivity())
                    .withInt("pageType", 0)
                    .navigation()
        }
        // 撤回授权
        ClickUtils.applySingleDebouncing(binding.llRevoke) { showRevokeFirstDialog() }
        
    }

    /**
     * 展示第一次撤回授权确认弹框
     */
    private fun showRevokeFirstDialog() {
        // The click callback's index is the string resource id of the tapped button, which is why
        // the when branches below match on resource ids rather than positions.
        WithrawAuthDialogBuilder(this)
                .title(getString(R.string.ui_common_reminder_title))
                .content(getString(R.string.ui_common_withdraw_auth_dialog_content))
                .selects(BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_common_withdraw_auth_dialog_confirm, R.color.dialog_confirm_red))
                .click { withrawAuthDialog, textView, index ->
                    when(index){
                        R.string.ui_common_cancel->  withrawAuthDialog.dismiss()
                        R.string.ui_common_withdraw_auth_dialog_confirm ->{
                            // The first dialog is not dismissed here; it is passed on so that the
                            // second dialog can close it once the user decides.
                            showRevokeSecondDialog(withrawAuthDialog)
                        }
                    }
                }
                .build()
                .show()
    }

    /**
     * 展示第二次撤回授权确认弹框
     * @param withrawAuthDialog 第一次弹框对象，在第二次弹框点击之后消失
     */
    private fun showRevokeSecondDialog(withrawAuthDialog: WithrawAuthDialog) {
        AgreeAuthDialogBuilder(this)
                .title(getString(R.string.ui_common_reminder_title))
                .content("")
                .selects(BtnBean(R.string.ui_common_logout_not_agree, R.color.color_text_black_2),
                        BtnBean(R.string.ui_common_agree, R.color.colorAccent))
                .click { agreeAuthDialog, textView, index ->
                    if(withrawAuthDialog.isShowing){
                        withrawAuthDialog.dismiss()
                    }
                    agreeAuthDialog.dismiss()
                    // Only the not-agree button leads to logout; the agree button just closes the
                    // dialogs and changes no stored state.
                    if (index == R.string.ui_common_logout_not_agree) {
                        // 不同意则退出登陆
                        val spUtil = getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE)
                        // The agreement flag in sp_lansatra is cleared before logout starts, so it
                        // is written before the app exits below.
                        spUtil.edit().putBoolean("privacyAgreeState",false).apply()
                        // GlobalScope keeps this coroutine alive after the activity is gone;
                        // logout runs first, then a one-second delay, and only then does the app
                        // exit.
                        GlobalScope.launch {
                            (MyApplication.instance.myBackgroundManager as BackgroundManager).logout()
                            delay(1000)
                            AppUtils.exitApp()
                        }
                    }
                }
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build()
                .show()
    }

    override fun initData() {
    }


    override fun doBusiness() {
        // This observer only logs the current account and changes no state.
        viewModel?.loginLiveData?.observe(this, Observer { loginBean->
            ULog.d("doBusiness getAccount = ${viewModel?.getAccount()}")
        })

        // 设置撤回授权状态返回值
        viewModel?.getWithdrawalAuthorizationState()?.observe(this, Observer {
            ULog.d("Withdrawal of authorization state: $it")
            // Only the state "0" triggers an update, and the same value goes in as both the notify
            // and email arguments, e.g. saveAndUpdate("0", "0"); a failure is passed to the
            // ViewModel's error, which dismisses the loading indicator.
            if(it == "0"){
                viewModel?.saveAndUpdate(it, it){
                    error ->
                    viewModel?.error(error)
                }
            }
        })
    }
}
