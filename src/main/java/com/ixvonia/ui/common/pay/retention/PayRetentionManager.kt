/*
 * Offers a retention coupon after a user leaves a goods detail or pay page without paying. Each
 * page owns an instance. markEnterTime marks the page open, markPaymentAction notes a payment on
 * the pay page, and recordStayInfo on leaving turns a long enough stay into one shared pending
 * request. The companion holds the state shared across instances and activities: the open-page
 * set, the pending request, the cached config and the single dialog. When any other activity
 * resumes, onActivityResumed checks all of these, queries activity details and shows a dialog
 * whose claim button joins the activity and then reopens the pay page.
 */
package com.ixvonia.ui.common.pay.retention

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.GetActDetailBean
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.pay.PayActivity
import com.ixvonia.ui.common.pay.dialog.PayRetentionDialog
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.goods_detail.GoodsDetailActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stay-time based retention coupon manager.
 */
class PayRetentionManager(
    private val pageType: PageType,
    private val imeiProvider: () -> String?,
    private val goodsCodeProvider: () -> String?,
    private val goodsIdProvider: () -> String?,
    private val requestSnapshotProvider: () -> RetentionRequestSnapshot,
    private val userId: String?
) {

    companion object {
        /**
         * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val DAY_UNIT = 24 * 60 * 60 * 1000L
        private const val DEFAULT_STAY_SECONDS = 3
        private const val DEFAULT_INTERVAL_DAYS = 7

        /**
         * The one retention dialog shared by all activities. It is set when shown and cleared by
         * its dismiss listener, or on resume once its owner activity is finishing or destroyed.
         */
        private var globalDialog: PayRetentionDialog? = null
        /**
         * Holds at most one request. A later recordStayInfo overwrites it, and it is cleared after
         * a dialog shows or a query fails.
         */
        @Volatile
        private var pendingRequest: RetentionRequest? = null
        @Volatile
        private var retentionConfig: RetentionConfig? = null
        /**
         * Stays true while an activity query is in flight, so overlapping resumes don't start a
         * second query. Both callbacks reset it on the UI thread.
         */
        @Volatile
        private var isGlobalRequestingRetention = false
        /**
         * Carries a payment from the pay instance to the goods detail instance.
         * consumePayActivityPaymentAction reads and clears it in one call.
         */
        @Volatile
        private var hasPayActivityPaymentAction = false
        private val globalSimRepository = SimRepository()
        private val globalTrackerRepository = TrackerRepository()
        private val globalUserRepository = UserRepository()
        private val queryParaInfoRepository = QueryParaInfoRepository()
        /**
         * Holds the pages that are between markEnterTime and recordStayInfo. While the set is
         * non-empty no dialog is offered. Access is synchronized on the set itself.
         */
        private val enteredRetentionPages = mutableSetOf<PageType>()

        /**
         * Defaults apply when no parameter is stored or parsing fails: enabled, a 3-second stay
         * and 7 days between shows.
         */
        private data class RetentionConfig(
            val enable: Boolean = true,
            val triggerTime: Int = DEFAULT_STAY_SECONDS,
            val intervalTime: Int = DEFAULT_INTERVAL_DAYS
        )

        /**
         * Loads once and caches the result. A stored, non-empty DropOffActivity parameter is
         * parsed as JSON. An absent or empty one gives defaults, and so does any exception, so
         * later calls return early.
         */
        private fun loadRetentionConfig() {
            if (retentionConfig != null) return
            try {
                val paramInfo = queryParaInfoRepository.queryParameterInfoDb("DropOffActivity")
                retentionConfig = if (!paramInfo?.paramValue.isNullOrEmpty()) {
                    val config = Gson().fromJson(paramInfo!!.paramValue, RetentionConfig::class.java)
                    ULog.d("PayRetentionManager config loaded: enable=${config.enable}, triggerTime=${config.triggerTime}s, intervalTime=${config.intervalTime}d")
                    config
                } else {
                    ULog.d("PayRetentionManager no config in database, using defaults")
                    RetentionConfig()
                }
            } catch (e: Exception) {
                ULog.e("PayRetentionManager load config error: ${e.message}")
                retentionConfig = RetentionConfig()
            }
        }

        /**
         * Each getter loads the config lazily and still falls back to defaults if the cache is
         * null.
         */
        private fun isRetentionEnabled(): Boolean {
            if (retentionConfig == null) loadRetentionConfig()
            return retentionConfig?.enable ?: true
        }

        private fun getConfiguredTriggerTime(): Int {
            if (retentionConfig == null) loadRetentionConfig()
            return retentionConfig?.triggerTime ?: DEFAULT_STAY_SECONDS
        }

        private fun getIntervalDays(): Int {
            if (retentionConfig == null) loadRetentionConfig()
            return retentionConfig?.intervalTime ?: DEFAULT_INTERVAL_DAYS
        }

        /**
         * The last show time is stored per user, so each user has their own interval.
         */
        private fun getLastShowKey(requestUserId: String): String {
            return "DROP_OFF_ACTIVITY_LAST_SHOW_TIME_$requestUserId"
        }

        /**
         * True means the interval has passed since the last show. With no stored time the default
         * 0 makes the gap huge, so the first show passes. Example: 7 days is 604,800,000 ms; if
         * the dialog was shown 3 days ago, 259,200,000 < 604,800,000, so the result is false.
         * Without a pending request the result is false.
         */
        private fun isWithinShowInterval(): Boolean {
            val requestUserId = pendingRequest?.userId ?: return false
            val lastShowTime = KVUtils.getInstance().getLong(getLastShowKey(requestUserId), 0L)
            val intervalMillis = getIntervalDays() * DAY_UNIT
            return (System.currentTimeMillis() - lastShowTime) >= intervalMillis
        }

        /**
         * Stamps the show time and drops the pending request, so the same request cannot show
         * twice.
         */
        private fun updateLastShowTime() {
            val requestUserId = pendingRequest?.userId ?: return
            KVUtils.getInstance().put(getLastShowKey(requestUserId), System.currentTimeMillis())
            ULog.d("PayRetentionManager updateLastShowTime")
            pendingRequest = null
        }

        /**
         * Read-and-clear: the first call after a payment returns true, and later calls return
         * false until the flag is set again.
         */
        private fun consumePayActivityPaymentAction(): Boolean {
            if (!hasPayActivityPaymentAction) {
                return false
            }
            hasPayActivityPaymentAction = false
            return true
        }

        private fun addEnteredPage(pageType: PageType) {
            synchronized(enteredRetentionPages) {
                enteredRetentionPages.add(pageType)
            }
        }

        private fun removeEnteredPage(pageType: PageType) {
            synchronized(enteredRetentionPages) {
                enteredRetentionPages.remove(pageType)
            }
        }

        /**
         * True while any goods detail or pay page is open.
         */
        private fun hasEnteredPage(): Boolean {
            synchronized(enteredRetentionPages) {
                return enteredRetentionPages.isNotEmpty()
            }
        }

        private fun hasEnteredPage(pageType: PageType): Boolean {
            synchronized(enteredRetentionPages) {
                return enteredRetentionPages.contains(pageType)
            }
        }

        /**
         * Called on each activity resume.
         */
        fun onActivityResumed(activity: Activity) {
            // A dialog whose activity is gone is no longer showing, so its reference is released.
            if (globalDialog?.ownerActivity?.let { it.isFinishing || it.isDestroyed } == true) {
                globalDialog = null
            }
            // Retention is only offered on pages other than goods detail and pay
            if (activity is GoodsDetailActivity || activity is PayActivity) return
            val requestSnapshot = pendingRequest
            // All of these must hold: a pending request exists, no goods detail or pay page is
            // open, retention is enabled, the interval has passed, and no query is in flight.
            if (requestSnapshot != null && !hasEnteredPage() && isRetentionEnabled() && isWithinShowInterval() &&
                !isGlobalRequestingRetention
            ) {
                isGlobalRequestingRetention = true
                globalSimRepository.queryGetActDetailList(
                    requestSnapshot.imei,
                    null,
                    CLAIM_SCENARIO,
                    mapOf(GOODS_CODE to requestSnapshot.goodsCode, GOODS_ID to requestSnapshot.goodsId),
                    { list ->
                        activity.runOnUiThread {
                            isGlobalRequestingRetention = false
                            // The request is compared by data-class equality. If it was replaced
                            // or cleared during the query, or the activity is gone, nothing shows
                            // and any newer request stays for a later resume.
                            if (pendingRequest == requestSnapshot &&
                                !activity.isFinishing &&
                                !activity.isDestroyed
                            ) {
                                // If no item matches or the description cannot be formatted, the
                                // request is kept, so the next qualifying resume queries again.
                                val couponItem = filterRetentionItem(list)
                                couponItem?.let { item ->
                                    val data = RetentionCouponDisplayFormatter.fromDescription(item.description)
                                    data?.let {
                                        // An already showing dialog is left in place, and the
                                        // request is not stamped.
                                        if (globalDialog?.isShowing == true) return@let
                                        globalDialog = PayRetentionDialog(
                                            mContext = activity,
                                            couponDisplayData = it,
                                            claimNow = {
                                                clearDialog()
                                                joinInActivityStatic(item.code, requestSnapshot.imei) {
                                                    // Navigation runs only after joining the activity
                                                    // succeeds; on failure a toast is shown instead.
                                                    requestSnapshot.navigateToPay()
                                                }
                                            },
                                            noThanks = {
                                                clearDialog()
                                            }
                                        )
                                        // The owner activity lets onActivityResumed release the
                                        // dialog once that activity finishes.
                                        globalDialog?.setOwnerActivity(activity)
                                        globalDialog?.setOnDismissListener {
                                            globalDialog = null
                                        }
                                        globalDialog?.show()
                                        // The time is stamped right after showing, before the user
                                        // picks anything, so the interval counts from display.
                                        updateLastShowTime()
                                    }
                                }
                            }
                        }
                    },
                    { errorMsg ->
                        activity.runOnUiThread {
                            isGlobalRequestingRetention = false
                            // A failed query drops its request with no retry, unless a newer
                            // request has already replaced it.
                            if (pendingRequest == requestSnapshot) {
                                pendingRequest = null
                            }
                        }
                    }
                )
            }
        }

        /**
         * Keeps only GetActDetailBean items and returns the first unclaimed one whose description
         * mentions rate or amount. Returns null for a null, empty or unmatched list.
         */
        private fun filterRetentionItem(list: List<Any?>?): GetActDetailBean? {
            if (list.isNullOrEmpty()) return null
            return list.filter { it is GetActDetailBean }
            .firstOrNull { item ->
                val actItem = item as GetActDetailBean
                val description = actItem.description
                actItem.claimStatus == NOT_RECEIVED &&
                        (!description.isNullOrEmpty() && (description.contains("rate") || description.contains("amount")))
            } as? GetActDetailBean
        }

        /**
         * Runs on an IO coroutine: fetches the stored user, then joins the activity with that
         * user's id and token. The coroutine scope is not tied to any page.
         */
        private fun joinInActivityStatic(actCode: String?, imei: String?, success: () -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                val userBean = globalUserRepository.user()
                globalTrackerRepository.joinInActivity(
                    imei,
                    actCode,
                    userBean?.userId,
                    EVENT_CODE,
                    userBean?.accessToken,
                    false,
                    { success() },
                    { errorMsg ->
                        ULog.e("pay retention joinInActivity error: $errorMsg")
                        showToast(MyApplication.getInstance().getString(R.string.ui_track_receive_fail))
                    }
                )
            }
        }

        /**
         * Dismissing triggers the dismiss listener, which clears globalDialog.
         */
        fun clearDialog() {
            if (globalDialog?.isShowing == true) {
                globalDialog?.dismiss()
            }
        }

        /**
         * Category CZME maps to TOPUP; every other category, including null, maps to BUYPKG.
         */
        fun getOrderType(salesBean: SalesBean): String {
            return if (salesBean.categoryCode == "CZME") "TOPUP" else "BUYPKG"
        }

        fun isLxcxPkg(salesBean: SalesBean): Boolean {
            return TextUtils.equals(salesBean.payAgreeFlag, "1")
        }

        /**
         * Example: a category other than CZME with payAgreeFlag "1" gives GOODS_LXCX whatever
         * goodsType holds. A CZME item keeps its goodsType, or GOODS_NORMAL if that is null.
         */
        fun getGoodsType(salesBean: SalesBean): String {
            var type: String = salesBean.goodsType ?: "GOODS_NORMAL"
            val orderType = getOrderType(salesBean)
            val isLxcxPkg = isLxcxPkg(salesBean)
            if (orderType == "BUYPKG" && isLxcxPkg) {
                type = "GOODS_LXCX"
            }
            return type
        }

        /**
         * The claim status an item must have to be offered.
         */
        private const val NOT_RECEIVED = "Not_Received"
        private const val EVENT_CODE = "GET_GOODS_EVENT"
        private const val CLAIM_SCENARIO = "0"
        /**
         * Keys of the extra map sent with the activity query.
         */
        private const val GOODS_CODE = "goodsCode"
        private const val GOODS_ID = "goodsId"
    }

    enum class PageType {
        GOODS_DETAIL,
        PAY
    }

    /**
     * Page state captured when the request is scheduled, used later to rebuild the pay route.
     */
    data class RetentionRequestSnapshot(
        val salesBean: SalesBean?,
        val subSalesBean: SalesBean?,
        val otaSimBean: OtaSimBean?,
        val orderType: String?,
        val goodsType: String?,
        val salesPromotionListString: String?,
        val preCalActCode: String?,
        val deviceImei: String?,
        val referrer: String?,
        val isDetailJump: Boolean,
        val mainGoodsCode: String?,
        val mUpgradeFlag: String?
    )

    /**
     * recordStayInfo only builds this with a userId and with non-blank goodsCode and goodsId; imei
     * may be null.
     */
    private data class RetentionRequest(
        val userId: String,
        val imei: String?,
        val goodsCode: String,
        val goodsId: String,
        val snapshot: RetentionRequestSnapshot
    ) {
        fun navigateToPay() {
            // Without a sales bean nothing is opened.
            val salesBean = snapshot.salesBean ?: return
            // Snapshot values take priority; missing order and goods types are computed from the
            // sales bean.
            val parcelRequest = TheRouter.build(MyApplication.getInstance().routeManager.getPayActivity())
                .withParcelable("sales", salesBean)
                .withBoolean("retention", true)
                .withParcelable("sim_info", snapshot.otaSimBean)
                .withString("type", snapshot.orderType ?: getOrderType(salesBean))
                .withString("goods_type", snapshot.goodsType ?: getGoodsType(salesBean))
                .withString("precal_actcode", snapshot.preCalActCode)
                .withString("view_referrer", snapshot.referrer)
                .withBoolean("sim_not_detail_page", snapshot.isDetailJump)
                .withString("pay_imei", snapshot.deviceImei)
                .withString("goods_active", snapshot.salesPromotionListString)
                .withString("goods_code", snapshot.mainGoodsCode)

            // Sub sales and the upgrade flag are added only when present and non-empty.
            snapshot.subSalesBean?.let {
                parcelRequest.withParcelable("sub_sales", it)
            }

            if ((snapshot.mUpgradeFlag?.length ?: 0) > 0) {
                parcelRequest.withString("UPGRADE_FLAG", snapshot.mUpgradeFlag)
            }
            parcelRequest.navigation()
        }
    }

    /**
     * Starts at construction and is reset by markEnterTime.
     */
    private var pageEnterTimeMs: Long = System.currentTimeMillis()
    /**
     * Limits each instance to scheduling one request.
     */
    private var hasScheduledRetention: Boolean = false
    /**
     * Once true, this instance never schedules a request.
     */
    private var hasPaymentAction: Boolean = false

    fun markEnterTime() {
        pageEnterTimeMs = System.currentTimeMillis()
        addEnteredPage(pageType)
    }

    fun markPaymentAction() {
        // Only the pay page records payment. The companion flag lets the goods detail instance see
        // it in recordStayInfo, so it is set only while a goods detail page is open beneath.
        if (pageType == PageType.PAY) {
            hasPaymentAction = true
            if (hasEnteredPage(PageType.GOODS_DETAIL)) hasPayActivityPaymentAction = true
        }
    }

    /**
     * Call when leaving the page.
     */
    fun recordStayInfo() {
        // The page is removed first, even on an early return, so onActivityResumed sees it as
        // closed.
        removeEnteredPage(pageType)
        // On goods detail, a payment made on the pay page above it suppresses retention.
        if (pageType == PageType.GOODS_DETAIL && consumePayActivityPaymentAction()) {
            hasPaymentAction = true
            return
        }
        if (!hasPaymentAction && !hasScheduledRetention) {
            // Example: with a 3 s trigger, leaving after 2,500 ms gives 2,500 < 3,000, so nothing
            // is scheduled; leaving after 3,000 ms schedules a request.
            if ((System.currentTimeMillis() - pageEnterTimeMs) >= (getStaySeconds() * 1000L)) {
                // A missing user or a blank goods code or id returns without setting
                // hasScheduledRetention, so a later leave can still schedule.
                val requestUserId = userId ?: return
                val requestGoodsCode = goodsCodeProvider()?.takeIf { it.isNotBlank() } ?: return
                val requestGoodsId = goodsIdProvider()?.takeIf { it.isNotBlank() } ?: return
                val requestImei = imeiProvider()?.takeIf { it.isNotBlank() }
                val requestSnapshot = requestSnapshotProvider()
                // Replaces any request already pending from another page.
                pendingRequest = RetentionRequest(
                    userId = requestUserId,
                    imei = requestImei,
                    goodsCode = requestGoodsCode,
                    goodsId = requestGoodsId,
                    snapshot = requestSnapshot
                )
                hasScheduledRetention = true
            }
        }
    }

    private fun getStaySeconds(): Int {
        return getConfiguredTriggerTime()
    }
}
