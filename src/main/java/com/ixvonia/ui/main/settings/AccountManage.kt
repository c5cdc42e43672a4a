/*
 * Builds the account management screen. It routes to account deletion, personalized service and
 * the subscriptions page, and runs a two-step flow to withdraw authorisation. The subscriptions
 * and revoke rows use single-click debouncing; the delete and personalized rows don't. Confirming
 * in the first dialog opens the second and passes the first along, so the second can close both.
 * Choosing not to agree in the second dialog clears the stored privacy agreement flag, logs out,
 * and exits the app about a second later.
 */
package com.ixvonia.ui.main.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainSettingsAccountManageBinding
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.withraw.AgreeAuthDialogBuilder
import com.ixvonia.ui.common.dialog.withraw.WithrawAuthDialog
import com.ixvonia.ui.common.dialog.withraw.WithrawAuthDialogBuilder
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountManage : CommonActivity() {
    private val bindingManage: MainSettingsAccountManageBinding by lazy {
        MainSettingsAccountManageBinding.inflate(
            layoutInflater
        )
    }

    override fun bindingLayout(): View {
        return bindingManage.root
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_account_manage)

        //账号删除
        bindingManage.accountMessage.message.text = getString(R.string.ui_main_delete_account)
        bindingManage.accountMessage.root.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.accountDeleteActivity).navigation()
        }
        //个性化服务
        bindingManage.personalizedService.message.text =
            getString(R.string.ui_main_personalized_service)
        bindingManage.personalizedService.root.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.personalizedServiceActivity)
                .navigation()
        }

        // 我的订阅
        ClickUtils.applySingleDebouncing(bindingManage.rlMySubscriptions) {
            // Opens the subscriptions page through the Flutter boost delegate, passing no
            // arguments.
            CommonFlutterBoostDelegateImpl.openMySubscriptionsPage(emptyMap())
        }

        // 撤回授权
        bindingManage.tvRevoke.text = getString(R.string.ui_common_withdraw_auth)
        ClickUtils.applySingleDebouncing(bindingManage.llRevoke) {
            showRevokeFirstDialog()
        }
    }

    /**
     * 撤回授权第一次弹窗
     */
    private fun showRevokeFirstDialog() {
        // Cancel only dismisses this dialog. Confirm leaves it open and shows the second dialog on
        // top of it.
        WithrawAuthDialogBuilder(this@AccountManage)
            .title(getString(R.string.ui_common_reminder_title))
            .content(getString(R.string.ui_common_withdraw_auth_dialog_content))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(
                    R.string.ui_common_withdraw_auth_dialog_confirm,
                    R.color.dialog_confirm_red
                )
            )
            .click { dialog, tvPosition, texId ->
                when (texId) {
                    R.string.ui_common_cancel -> dialog.dismiss()
                    // The first dialog is handed over so that the second step can dismiss it once
                    // a choice is made.
                    R.string.ui_common_withdraw_auth_dialog_confirm -> showRevokeSecondDialog(dialog)
                }
            }
            .build()
            .show()
    }

    /**
     * 撤回授权第二次弹窗
     */
    private fun showRevokeSecondDialog(withrawAuthDialog: WithrawAuthDialog) {
        // This dialog can't be cancelled by back or an outside touch, so the user has to pick one
        // of the two buttons.
        AgreeAuthDialogBuilder(this@AccountManage)
            .title(getString(R.string.ui_common_reminder_title))
            .content("")
            .selects(
                BtnBean(R.string.ui_common_logout_not_agree, R.color.color_text_black_2),
                BtnBean(R.string.ui_common_agree, R.color.colorAccent)
            )
            .click { dialog, tvPosition, texId ->
                if (withrawAuthDialog.isShowing) {
                    // Both dialogs close whichever button is pressed. The isShowing check skips
                    // dismissing the first dialog if it is already gone.
                    withrawAuthDialog.dismiss()
                }
                dialog.dismiss()
                when (texId) {
                    // Only the not-agree button acts. Agreeing just closes the dialogs and leaves
                    // authorisation in place.
                    R.string.ui_common_logout_not_agree -> {
                        // Sets privacyAgreeState to false in the sp_lansatra preferences. apply()
                        // writes the change asynchronously.
                        getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit()
                            .putBoolean("privacyAgreeState", false).apply()
                        // Runs in the activity's lifecycleScope. If the activity is destroyed
                        // before the one-second delay ends, the coroutine is cancelled and exitApp
                        // is never reached.
                        lifecycleScope.launch {
                            MyApplication.instance.myBackgroundManager.logout()
                            delay(1000)
                            AppUtils.exitApp()
                        }
                    }
                }

            }
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
            .show()

    }

    override fun doBusiness() {

    }

    /**
     * Returns null because this screen has no view model.
     */
    override fun bindViewModel(): BaseViewModel? {
        return null
    }
}
