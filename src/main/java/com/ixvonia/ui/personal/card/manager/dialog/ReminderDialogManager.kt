/*
 * Decides whether to show one of four SIM reminder dialogs over the current top activity: bind
 * card, activate, package about to expire, or buy package. The dialog itself is drawn by the
 * helper imported as SimDialogs. Each show method reads the top activity, returns early on screens
 * where the prompt is unwanted, and checks and sets its flag on this shared singleton. It then
 * starts an IO coroutine that waits 2000 ms if the splash screen was on top, and switches to the
 * main thread. There it reads the top activity again, requires a CommonActivity, and skips display
 * while SimDialogs reports the same dialog open.
 */
package com.ixvonia.ui.personal.card.manager.dialog

import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.pay.PayActivity
import com.ixvonia.ui.main.goods_detail.GoodsDetailActivity
import com.ixvonia.ui.main.splash.SplashActivity
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.personal.card.dialog.ReminderDialogManager as SimDialogs
import com.ixvonia.ui.personal.card.manager.activity.NetworkRepairActivity
import com.ixvonia.ui.personal.card.pkg.OtaSimPacketListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReminderDialogManager {

    /**
     * The nested object creates the single manager the first time the companion reads holder, so
     * every caller shares one set of flags.
     */
    private object SingletonHolder {
        val holder = ReminderDialogManager()
    }

    companion object {
        val instance = SingletonHolder.holder
        /**
         * The Java name is changed so this method does not clash with the getInstance getter
         * Kotlin already generates for the instance property.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private var isShowReminderBindDialog = false //是否展示过绑卡提示框
    /**
     * Public and mutable, unlike the bind and expiry flags, so code outside this class can read or
     * reset it.
     */
    var isShowActivateDialog = false //是否展示过激活开卡提示框
    private var isShowPackageToExpireDialog = false //是否展示过流量即将过期弹框
    var isShowBuyPackageDialog = false  //是否展示过购买流量包提示框


    /**
     * When networkRepair is true, the once-only flag is ignored for this call. The prompt's
     * confirm action opens the scan route with scan_type OTA_SIM.
     */
    fun showReminderBindDialog(networkRepair: Boolean) {
        val topActivity = ActivityUtils.getTopActivity()
        if (null != topActivity) {
            if ( topActivity is OtaSimPacketListActivity) return
            // A second call with networkRepair false does nothing once the flag is set. The
            // network repair screen always passes this check.
            if (!networkRepair && isShowReminderBindDialog && topActivity !is NetworkRepairActivity) return
            // The flag is set before the coroutine runs. It stays true even if no CommonActivity
            // is on top later and nothing is shown.
            if (topActivity !is NetworkRepairActivity) isShowReminderBindDialog = true
            CoroutineScope(Dispatchers.IO).launch {
                if (topActivity is SplashActivity) {
                    // This waits 2000 ms only when the splash screen was on top at call time,
                    // giving the next screen time to appear first.
                    delay(2000)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    // The top activity is read again after the delay because the screen captured
                    // earlier may no longer be in front.
                    val top = ActivityUtils.getTopActivity()
                    if (top is CommonActivity) {
                        val commonActivity = top
                        if (!SimDialogs.instance.isReminderBindDialog()) {
                            SimDialogs.instance.showReminderBindDialog(commonActivity) {
                                ARouter.getInstance().build(MyApplication.instance.getMyRouteManager().commonScanActivity).withString("scan_type", "OTA_SIM").navigation()
                            }
                        } else {
                            ULog.i("TwoInOneSimClient reminderBindDialog is showing")
                        }
                    }
                }
            }
        }
    }

    /**
     * When isActivate is true, this bypasses the once-only flag and leaves it unchanged. Otherwise
     * it behaves like the bind prompt.
     */
    fun showActivateDialog(otaSimBean: OtaSimBean, isActivate: Boolean) {
        val topActivity = ActivityUtils.getTopActivity()
        if (null != topActivity) {
            //app通知跳转商品详情或支付成功的商品详情或支付中不弹窗
            if (topActivity is OtaSimDetailActivity || topActivity is OtaSimPacketListActivity) return
            // Comparing with true means only an exact true value of isDetailJump suppresses the
            // dialog.
            if (topActivity is GoodsDetailActivity && topActivity.isDetailJump == true ||
                topActivity is PayActivity && topActivity.isDetailJump == true) return

            if (!isActivate && isShowActivateDialog && topActivity !is NetworkRepairActivity) return
            // The flag is set only for non-forced calls from screens other than network repair. A
            // forced call can therefore show the dialog again later.
            if (!isActivate && topActivity !is NetworkRepairActivity) isShowActivateDialog = true

            CoroutineScope(Dispatchers.IO).launch {
                if (topActivity is SplashActivity) {
                    delay(2000)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    val top = ActivityUtils.getTopActivity()
                    if (top is CommonActivity) {
                        val commonActivity = top
                        if (!SimDialogs.instance.isShowingActivate()) {
                            SimDialogs.instance.showActivateDialog(commonActivity, otaSimBean)
                        } else {
                            ULog.i("TwoInOneSimClient activateDialog is showing")
                        }
                    }
                }
            }
        }
    }


    fun showPackageToExpireDialog(otaSimBean: OtaSimBean) {
        val topActivity = ActivityUtils.getTopActivity()
        if (null != topActivity) {
            //app通知跳转商品详情或支付成功的商品详情或支付中不弹窗
            if (topActivity is OtaSimPacketListActivity) return
            if (topActivity is GoodsDetailActivity && topActivity.isDetailJump == true ||
                    topActivity is PayActivity && topActivity.isDetailJump == true) return

            // This dialog has no override parameter. After the first accepted call, every later
            // call returns here.
            if (isShowPackageToExpireDialog) return
            isShowPackageToExpireDialog = true

            CoroutineScope(Dispatchers.IO).launch {
                if (topActivity is SplashActivity) {
                    delay(2000)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    val top = ActivityUtils.getTopActivity()
                    if (top is CommonActivity) {
                        val commonActivity = top
                        if (!SimDialogs.instance.isShowingPackageToExpire()) {
                            SimDialogs.instance.showPackageToExpireDialog(commonActivity) {
                                // This check uses the activity captured when the method was
                                // called, not the one read again on the main thread.
                                if (topActivity !is OtaSimDetailActivity) {
                                    // The detail route receives the iccid, the whole bean, and
                                    // sim_not_detail_page set to true. The buy-package path below
                                    // does not send that flag.
                                    ARouter.getInstance().build(MyApplication.instance.getMyRouteManager().otaSimDetailActivity)
                                            .withString("sim_iccid", otaSimBean.iccid)
                                            .withParcelable("sim_info", otaSimBean)
                                            .withBoolean("sim_not_detail_page", true)
                                            .navigation()
                                }
                            }
                        } else {
                            ULog.i("TwoInOneSimClient packageToExpireDialog is showing")
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog shows the last four characters of the SIM's iccid. Confirming it opens the SIM
     * detail route unless the caller started on that screen.
     */
    fun showBuyPackageDialog(otaSimBean: OtaSimBean, isActivate: Boolean) {
        val topActivity = ActivityUtils.getTopActivity()
        if (null != topActivity) {
            if ( topActivity is OtaSimPacketListActivity || topActivity is OtaSimDetailActivity) return

            //app通知跳转商品详情或支付成功的商品详情或支付中不弹窗
            if (topActivity is GoodsDetailActivity && topActivity.isDetailJump == true ||
                    topActivity is PayActivity && topActivity.isDetailJump == true) return

            if (!isActivate && isShowBuyPackageDialog && topActivity !is NetworkRepairActivity) return
            if (!isActivate && topActivity !is NetworkRepairActivity) isShowBuyPackageDialog = true

            CoroutineScope(Dispatchers.IO).launch {
                if (topActivity is SplashActivity) {
                    delay(2000)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    val top = ActivityUtils.getTopActivity()
                    if (top is CommonActivity) {
                        val commonActivity = top
                        if (!SimDialogs.instance.isShowBuyPackage()) {
                            val iccidLast = otaSimBean.iccid
                            // If the iccid is null, empty or at most four characters long, nothing
                            // is shown or logged. The once-only flag may still have been set
                            // above.
                            if (!iccidLast.isNullOrEmpty() && iccidLast.length > 4) {
                                // For a 20-character iccid, substring(16, 20) keeps characters 16
                                // to 19, which are the last four.
                                val iccidLast4 = iccidLast.substring(iccidLast.length - 4, iccidLast.length)
                                SimDialogs.instance.showBuyPackageDialog(commonActivity, iccidLast4) {
                                    if (topActivity !is OtaSimDetailActivity) {
                                        ARouter.getInstance().build(MyApplication.instance.getMyRouteManager().otaSimDetailActivity)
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

}
