/*
 * Shows the app's SIM reminder prompts (not bound, not activated, package about to expire, no
 * valid package, eSIM not scanned) as TipDialog popups over whichever activity is on top. Each
 * trigger overload taking an OtaSimBean or a Boolean checks the top activity and the stored user
 * id, and consults a per-kind flag that limits repeat prompts until reset() clears it. It then
 * moves from an IO coroutine to the main thread, waiting 2000 ms first when the splash screen was
 * in front. On the main thread it reads the top activity again, requires a CommonActivity and
 * calls the matching Activity-taking overload, which builds the dialog and keeps it in a field.
 * The visibility checks read those fields so a dialog already on screen is not stacked.
 */
package com.ixvonia.ui.personal.card.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.user.UserMap
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.PayActivity
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.ui.main.goods_detail.GoodsDetailActivity
import com.ixvonia.ui.main.splash.SplashActivity
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.personal.card.pkg.OtaSimPacketListActivity
import com.ixvonia.ui.personal.card.repair.NetworkRepairActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A single shared instance holds all flag and dialog state, so every caller sees the same
 * suppression state.
 */
class ReminderDialogManager {
    private object SingletonHolder {
        val holder = ReminderDialogManager()
    }

    companion object {
        val instance = SingletonHolder.holder
    }

    //是否在前台展示提示弹框
    private var isShowReminderBindDialog = false
    /**
     * Set when an activate prompt is requested; while true, later requests are dropped unless
     * activateType is 4 or isActivate is true. Unlike the bind and expire flags, it is public and
     * writable from outside.
     */
    var isShowActivateDialog = false
    /**
     * Once true, the OtaSimBean overload of showPackageToExpireDialog returns at once, with no
     * bypass; only reset() clears it.
     */
    private var isShowPackageToExpireDialog = false
    /**
     * Bypassed when the top activity is NetworkRepairActivity or isActivate is true.
     */
    var isShowBuyPackageDialog = false

    /**
     * Each dialog field holds the last built dialog of its kind; the is... checks query it, and
     * the dismiss helpers set it back to null.
     */
    private var activateDialog: TipDialog? = null
    protected var buyPackageDialog: TipDialog? = null
    protected var packageToExpireDialog: TipDialog? = null
    protected var reminderBindDialog: TipDialog? = null

    fun showReminderBindDialog(networkRepair: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        // No prompt appears on the packet list screen or when no user id is stored.
        if (activity == null || activity is OtaSimPacketListActivity || UserMap.getUserId() == null) return
        // A repeat is allowed from the repair screen or with networkRepair set; otherwise the
        // prompt appears once per reset.
        if (isShowReminderBindDialog && activity !is NetworkRepairActivity && !networkRepair) return

        // Requests made from the repair screen leave the flag untouched, so they never block a
        // later prompt elsewhere.
        if (activity !is NetworkRepairActivity) isShowReminderBindDialog = true
        CoroutineScope(Dispatchers.IO).launch {
            // The delay runs on the IO dispatcher, so the calling thread is not held.
            if (activity is SplashActivity)
                delay(2000L) //闪屏页延迟后再弹框
            GlobalScope.launch(Dispatchers.Main) {
                // The top activity is read again because, after the splash delay, a different
                // screen may be in front; only CommonActivity subclasses get the dialog.
                ActivityUtils.getTopActivity()?.let {
                    if (it is CommonActivity) {
                        // If a bind dialog is already visible, only a log line is written, so two
                        // copies never stack.
                        if (!isReminderBindDialog()) {
                            showReminderBindDialog(it) {
                                // The go-to-binding action opens the common scan screen with
                                // scan_type set to OTA_SIM.
                                val route = BaseApplication.instance.routeManager as MyRouteManager
                                TheRouter.build(route.commonScanActivity)
                                        .withString("scan_type", "OTA_SIM").navigation()
                            }
                        } else {
                            ULog.i("TwoInOneSimClient reminderBindDialog is showing")
                        }
                    }
                }
            }
        }
    }

    fun showActivateDialog(otaSimBean: OtaSimBean, activateType: Int, isActivate: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        // Skipped on the SIM detail or packet list screens, with no user id, or on goods detail
        // and pay screens whose isDetailJump is set.
        if (activity == null || activity is OtaSimDetailActivity ||
                activity is OtaSimPacketListActivity || UserMap.getUserId() == null ||
                (activity is GoodsDetailActivity && activity.isDetailJump) ||
                (activity is PayActivity && activity.isDetailJump))
            return
        // Example: with activateType 2, isActivate false and the flag already set, the call
        // returns here; activateType 4 or isActivate true goes on.
        if (activateType != 4 && isShowActivateDialog && !isActivate) return

        // An isActivate request does not set the flag, so it never suppresses later ordinary
        // requests.
        if (!isActivate) isShowActivateDialog = true
        CoroutineScope(Dispatchers.IO).launch {
            if (activity is SplashActivity)
                delay(2000L)
            GlobalScope.launch(Dispatchers.Main) {
                ActivityUtils.getTopActivity()?.let {
                    if (it is CommonActivity) {
                        if (!isShowingActivate())
                            showActivateDialog(it, otaSimBean)
                        else
                            ULog.i("TwoInOneSimClient activateDialog is showing")
                    }
                }
            }
        }

    }

    fun showPackageToExpireDialog(otaSimBean: OtaSimBean) {
        val activity = ActivityUtils.getTopActivity()
        // Unlike the activate and buy triggers, the SIM detail screen is not excluded here; the
        // button's action deals with it instead.
        if (activity == null || activity is OtaSimPacketListActivity ||
                UserMap.getUserId() == null ||
                (activity is GoodsDetailActivity && activity.isDetailJump) ||
                (activity is PayActivity && activity.isDetailJump))
            return

        if (isShowPackageToExpireDialog) return

        isShowPackageToExpireDialog = true
        CoroutineScope(Dispatchers.IO).launch {
            if (activity is SplashActivity)
                delay(2000L)
            GlobalScope.launch(Dispatchers.Main) {
                ActivityUtils.getTopActivity()?.let {
                    if (it is CommonActivity) {
                        if (!isShowingPackageToExpire())
                            showPackageToExpireDialog(it) {
                                // Here it is the activity the dialog was built on, taken from the
                                // let. On the detail screen the go-buy button only closes the
                                // dialog.
                                if (it is OtaSimDetailActivity)
                                    return@showPackageToExpireDialog
                                val route = BaseApplication.instance.routeManager as MyRouteManager
                                // From any other screen, the button opens SIM detail with the
                                // iccid, the whole bean and sim_not_detail_page set to true.
                                TheRouter.build(route.otaSimDetailActivity)
                                        .withString("sim_iccid", otaSimBean.iccid)
                                        .withParcelable("sim_info", otaSimBean)
                                        .withBoolean("sim_not_detail_page", true)
                                        .navigation()
                            }
                        else
                            ULog.i("TwoInOneSimClient packageToExpireDialog is showing")
                    }
                }
            }
        }


    }

    fun showBuyPackageDialog(otaSimBean: OtaSimBean, isActivate: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity is OtaSimPacketListActivity ||
                activity is OtaSimDetailActivity
                || UserMap.getUserId() == null ||
                (activity is GoodsDetailActivity && activity.isDetailJump) ||
                (activity is PayActivity && activity.isDetailJump))
            return
        // Same bypass rules as the bind trigger: from the repair screen or with isActivate true, a
        // repeat is allowed.
        if ((isShowBuyPackageDialog) && activity !is NetworkRepairActivity && !isActivate) return

        if (!isActivate && activity !is NetworkRepairActivity)
            isShowBuyPackageDialog = true
        CoroutineScope(Dispatchers.IO).launch {
            if (activity is SplashActivity)
                delay(2000L)
            GlobalScope.launch(Dispatchers.Main) {
                ActivityUtils.getTopActivity()?.let {
                    if (it is CommonActivity) {
                        if (!isShowBuyPackage()) {
                            // The label needs more than four characters: for an iccid of 12345678
                            // (length 8), substring(4, 8) gives 5678. A null iccid or one of four
                            // or fewer characters shows nothing, while the flag set above stays
                            // true.
                            otaSimBean.iccid?.let iccid@ { iccid ->
                                if (iccid.length > 4) {
                                    val simIccid = iccid.substring(iccid.length - 4, iccid.length)
                                    showBuyPackageDialog(it, simIccid) {
                                        if (it is OtaSimDetailActivity)
                                            return@showBuyPackageDialog
                                        val route = BaseApplication.instance.routeManager as MyRouteManager
                                        // Unlike the expire prompt, this navigation passes no
                                        // sim_not_detail_page extra.
                                        TheRouter.build(route.otaSimDetailActivity)
                                                .withString("sim_iccid", otaSimBean.iccid)
                                                .withParcelable("sim_info", otaSimBean)
                                                .navigation()
                                    }
                                }
                            }
                        } else {
                            ULog.i("TwoInOneSimClient buyPackageDialog is showing")
                        }
                    }
                }
            }
        }

    }

    /**
     * Not kept in any field, so no is... check or dismiss helper sees it. Back press and outside
     * taps do not close it; only the got-it button does.
     */
    fun showNotScannedESimDialog(activity: AppCompatActivity) {
        TipDialog.builder(activity)
                .content(activity.getString(R.string.ui_common_ota_sim_not_scanned_esim))
                .cancelable(false).canceledOnTouchOutside(false)
                .selects(
                        BtnBean(R.string.ui_common_got_it, R.color.colorAccent)
                ).click { dialog, buttonText ->
                    dialog.dismiss()
                }.build().show()
    }

    /**
     * Clears only the suppression flags, so each trigger may prompt once more. Dialogs on screen
     * and the dialog fields are left as they are.
     */
    fun reset() {
        isShowReminderBindDialog = false
        isShowActivateDialog = false
        isShowPackageToExpireDialog = false
        isShowBuyPackageDialog = false
    }

    /**
     * Any visible activate dialog is dismissed and replaced. takeLast(4) copes with short values
     * (12 stays 12), and a null iccid gives an empty label.
     */
    fun showActivateDialog(activity: Activity, otaSimBean: OtaSimBean) {
        if (activateDialog != null && activateDialog!!.isShowing) {
            dismissActivateDialog()
        }
        val simIccid = otaSimBean.iccid?.let {
            it.takeLast(4)
        } ?: ""
        activateDialog = TipDialog.builder(activity)
                .content(activity.getString(R.string.ui_common_ota_sim_unactivated_packages
                        , simIccid))
                .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_common_ota_sim_go_to_activate, R.color.colorAccent)
                ).click { dialog, buttonText ->
                    if (buttonText == R.string.ui_common_ota_sim_go_to_activate) {
                        // Uses the route manager without the MyRouteManager cast, passing the
                        // iccid and the bean.
                        TheRouter.build(BaseApplication.instance.routeManager.otaSimDetailActivity)
                                .withString("sim_iccid", otaSimBean.iccid)
                                .withParcelable("sim_info", otaSimBean)
                                .navigation()
                    }
                    // Runs for either button, so cancel just closes the dialog.
                    dialog.dismiss()
                }.build()
        activateDialog?.show()
    }

    fun isShowingActivate(): Boolean {
        return activateDialog != null && activateDialog!!.isShowing
    }

    /**
     * Public, unlike the other dismiss helpers. The field is nulled even when the dialog was
     * already hidden, and isShowingActivate then returns false.
     */
    fun dismissActivateDialog() {
        if (activateDialog != null && activateDialog!!.isShowing) {
            activateDialog?.dismiss()
        }
        activateDialog = null
    }

    /**
     * The simIccid string is placed in the message. click runs only for the go-buy button and runs
     * before the dialog closes.
     */
    fun showBuyPackageDialog(activity: Activity, simIccid: String, click: () -> Unit) {
        if (buyPackageDialog != null && buyPackageDialog!!.isShowing) {
            dismissBuyPackageDialog()
        }
        buyPackageDialog = TipDialog.builder(activity)
                .content(activity.getString(R.string.ui_common_ota_sim_no_valid_package, simIccid))
                .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_pettracker_go_buy, R.color.colorAccent)
                ).click { dialog, buttonText ->
                    if (buttonText == R.string.ui_pettracker_go_buy) {
                        click.invoke()
                    }
                    dialog.dismiss()
                }.build()
        buyPackageDialog?.show()
    }

    /**
     * Used only to replace a visible dialog before a new one is built.
     */
    private fun dismissBuyPackageDialog() {
        if (buyPackageDialog != null && buyPackageDialog!!.isShowing) {
            buyPackageDialog?.dismiss()
        }
        buyPackageDialog = null
    }

    fun isShowBuyPackage(): Boolean {
        return buyPackageDialog != null && buyPackageDialog!!.isShowing
    }

    /**
     * Has the same go-buy button as the no-valid-package dialog, but its message takes no SIM
     * label.
     */
    fun showPackageToExpireDialog(activity: Activity, click: () -> Unit) {
        if (packageToExpireDialog != null && packageToExpireDialog!!.isShowing) {
            dismissPackageToExpireDialog()
        }
        packageToExpireDialog = TipDialog.builder(activity)
                .content(activity.getString(R.string.ui_common_ota_sim_package_to_expire))
                .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_pettracker_go_buy, R.color.colorAccent)
                ).click { dialog, buttonText ->
                    if (buttonText == R.string.ui_pettracker_go_buy) {
                        click.invoke()
                    }
                    dialog.dismiss()
                }.build()
        packageToExpireDialog?.show()
    }

    /**
     * click runs only for the go-to-binding button; cancel only closes the dialog.
     */
    fun showReminderBindDialog(activity: Activity, click: () -> Unit) {
        if (reminderBindDialog != null && reminderBindDialog!!.isShowing) {
            dismissReminderBindDialog()
        }
        reminderBindDialog = TipDialog.builder(activity)
                .content(activity.getString(R.string.ui_common_ota_sim_not_bound))
                .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_common_ota_sim_go_to_binding, R.color.colorAccent)
                ).click { dialog, buttonText ->
                    if (buttonText == R.string.ui_common_ota_sim_go_to_binding) {
                        click.invoke()
                    }
                    dialog.dismiss()
                }.build()
        reminderBindDialog?.show()
    }

    fun isShowingPackageToExpire(): Boolean {
        return packageToExpireDialog != null && packageToExpireDialog!!.isShowing
    }

    /**
     * Reports visibility, not the flag: a dialog closed through its buttons stays in the field,
     * but isShowing makes this return false.
     */
    fun isReminderBindDialog(): Boolean {
        return reminderBindDialog != null && reminderBindDialog!!.isShowing
    }

    private fun dismissPackageToExpireDialog() {
        if (packageToExpireDialog != null && packageToExpireDialog!!.isShowing) {
            packageToExpireDialog?.dismiss()
        }
        packageToExpireDialog = null
    }

    private fun dismissReminderBindDialog() {
        if (reminderBindDialog != null && reminderBindDialog!!.isShowing) {
            reminderBindDialog?.dismiss()
        }
        reminderBindDialog = null
    }


}
