/*
 * Coordinates push delivery as one lifecycle-owning singleton: it picks Google or a device-vendor
 * channel, starts it, and turns its callbacks into stored messages, notifications, badge counts
 * and server reports. start stores the Application and runs initPush, which observes the current
 * user and the network flag, registers an internal PushMessageListener and two local broadcast
 * receivers, then starts channel registration and PushSdk. State such as userBean, platformToken,
 * pushPlatform and sdkConfig is shared by many GlobalScope coroutines, and reportEvent copies it
 * into sdkConfig before each PushSdk report. Receipts are checked against the last reported id and
 * queued in PushService while no access token exists.
 */
package com.lansatra.push

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.manager.notification.NotificationManager
import com.ixvonia.ui.common.manager.notification.NotificationReceiver
import com.ixvonia.ui.common.push.PushService
import com.ixvonia.ui.common.push.bean.BaseMessage
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.CookieUtils
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.common.util.NetworkUtils
import com.ixvonia.ui.common.util.SchemeParse
import com.ixvonia.ui.growing.message.PushLaunchActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lansatra.push.baidu.BaiduMessageListener
import com.lansatra.push.gcm.GCMPush
import com.lansatra.push.gcm.GoogleMessageListener
import com.lansatra.push.honor.HonorPush
import com.lansatra.push.huawei.HuaweiPush
import com.lansatra.push.mi.MiPush
import com.lansatra.push.oppo.OPPOPush
import com.lansatra.push.platform.IPlatform
import com.lansatra.push.platform.PlatformFactory
import com.lansatra.push.receiver.ClickPushReceiver
import com.lansatra.push.receiver.ReceivePushReceiver
import com.lansatra.push.report.PushListener
import com.lansatra.push.report.PushSdk
import com.lansatra.push.report.SdkConfig
import com.lansatra.push.vivo.VivoPush
import com.lansatra.push.work.GrowingWorker
import com.therouter.TheRouter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Version written into sdkConfig by reportEvent when the selected channel is known and is not GCM.
 */
private const val VENDOR_PUSH_VERSION = "v2"

/**
 * Version written into sdkConfig when pushPlatform is null or equals the GCM value.
 */
private const val GCM_PUSH_VERSION = "v1"

/**
 * 推送统一管理类
 */
class ConnectPushManager private constructor(): LifecycleOwner, LifecycleObserver {

    companion object {
        /**
         * The synchronized lazy makes concurrent first calls share one object, and the private
         * constructor leaves this as the only way to create it.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ConnectPushManager() }

        /** The same instance, for the callers that ask for it in the getter form. */
        @JvmName("obtainInstance")
        fun getInstance(): ConnectPushManager = instance
    }

    /**
     * Built on first access from whatever app holds then; initPush reads it only after start has
     * replaced app.
     */
    val config by lazy { initConfig() }
    /**
     * Device helper from PlatformFactory, set in initPush; badge calls do nothing while it is
     * null, and getPushPlatform then falls back to GCM.
     */
    internal var platform:IPlatform? = null
    /**
     * Set only by handleTokenRefresh; once non-null, registerPush returns immediately.
     */
    private var platformToken:String? = null
    /**
     * Value of the selected PushPlatform, copied into sdkConfig by reportEvent.
     */
    private var pushPlatform:String? = null
    /**
     * Channel implementation, created once in registerPush; handleTokenRefresh drops tokens whose
     * platform value differs from its name.
     */
    private var mPushProxy: IPushProxy? = null
    val baiduMessageListeners: ArrayList<BaiduMessageListener> =
        ArrayList<BaiduMessageListener>()
    val googleMessageListeners: ArrayList<GoogleMessageListener> =
        ArrayList<GoogleMessageListener>()
    /**
     * initPush adds one listener here that routes messages, tokens and clicks into this class.
     */
    val messageListeners: ArrayList<PushMessageListener> = ArrayList<PushMessageListener>()
    private val pushChannelStateChangeListeners = ArrayList<OnPushChannelStateChangeListener>()
    /**
     * Latest user emitted by userLiveData; null means signed out and leads to logout reporting and
     * badge clearing.
     */
    private var userBean: UserBean? = null
    /**
     * Last non-null user, kept so reportLogoutEvent can still use that user's token after userBean
     * has become null.
     */
    private var lastUser: UserBean? = null
    /**
     * Observed forever from initPush, so every user change, including sign-out, reaches
     * handleReportEvent.
     */
    private var userLiveData: LiveData<UserBean?> = UserRepository().userLiveData()
    /**
     * Play Services check taken in initPush; GCM is chosen only when this is true and the ping
     * also succeeds.
     */
    private var hasGoogleService = false
    /**
     * Unread-message query, created at most once, on the first badge update with a user and a
     * badge-capable platform.
     */
    private var pushLiveData: LiveData<List<MessageBean>>? = null
    /**
     * Backs this object's Lifecycle so observers registered with this owner are active once the
     * state reaches STARTED.
     */
    private val registry = LifecycleRegistry(this)
    /**
     * Holds the BaseApplication instance until start replaces it.
     */
    private var app: Application = BaseApplication.getInstance()
    /**
     * Shared report configuration; baseUrl, user fields, token, platform and version are filled in
     * later by initPush and reportEvent before each update.
     */
    private var sdkConfig = SdkConfig.Builder()
            .phoneId("")
            .applicationId(currentApplicationId)
            .appName("Lansatra")
            .build()
    /**
     * Created at the end of initPush; until then initOnApplicationOnTrimMemory has nothing to
     * forward to.
     */
    private var applicationLifeCycleHelper:AbstractApplicationLifeCycleHelper? = null
    override val lifecycle: Lifecycle
        get() = registry

    /**
     * Set before the registration coroutine starts and cleared when it finishes or finds no
     * network, so overlapping registerPush calls return early.
     */
    @Volatile
    var isGetToken = false

    /**
     * True once a login report has been started for the current sign-in; reset when the user
     * becomes null so the next sign-in reports again.
     */
    private var hasReport = false
    /**
     * Time of the last login report attempt, used to throttle network-triggered reports to one per
     * 1000 ms.
     */
    private var lastReportTime = 0L
    init {
        // LifecycleRegistry expects state changes on the main thread, so STARTED is set from a
        // main-dispatcher coroutine; observers added earlier stay inactive until it runs.
        GlobalScope.launch(Dispatchers.Main) {
            registry.markState(Lifecycle.State.STARTED)
        }
    }

    /**
     * Null until handleTokenRefresh accepts a token from the active channel.
     */
    val currentEndPointId:String?
        get() = platformToken

    /**
     * Re-reads the raw JSON each time it is accessed, following PinpointAnalytics, then Default,
     * then AppId.
     */
    val currentApplicationId: String
        get() = try {
            // A missing level anywhere in the path yields an empty string through the null-safe
            // chain and orEmpty.
            app.resources.openRawResource(resolveAwsConfigRawId())
                .bufferedReader()
                .use { it.readText() }
                .let { content ->
                    JSONObject(content)
                        .optJSONObject("PinpointAnalytics")
                        ?.optJSONObject("Default")
                        ?.optString("AppId")
                        .orEmpty()
                }
        } catch (ex: Exception) {
            // Read or parse failures are logged and also yield an empty string, so the getter
            // never throws.
            ULog.e("getCurrentApplicationId error: ${ex.message}")
            ""
        }

    private fun resolveAwsConfigRawId(): Int {
        // Always returns the release configuration resource, whatever the build type.
        return com.ixvonia.ui.growing.R.raw.awsconfiguration_release
    }

    /**
     * Must be called with the real Application before push works; each call re-runs initPush,
     * which adds another internal listener and registers the receivers again.
     */
    fun start(app: Application) {
        this.app = app
        initPush()
    }

    /**
     * Turns console and file logging on and logs the finished config once.
     */
    private fun initConfig(): PushConfig = PushConfig(resolveAwsConfigRawId(), app)
            .setConsoleLogSwitch(true)
            .setFileLogSwitch(true)
            .apply {
                ULog.i("initConfig finish, config = $this")
            }



    /**
     * google是否有效
     */
    fun hasGooglePlayServices(context: Context): Boolean {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // An installed but outdated Play Services still counts as available; every other status
        // code returns false.
        return code == ConnectionResult.SUCCESS || ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED == code
    }

    private fun initPush() {
        // LiveData observers must be registered on the main thread, so both subscriptions run
        // inside a main-dispatcher coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            // Each emission, null included, refreshes the badge, passes the current base URL to
            // PushSdk, reports login or logout, then retries queued receipts now that an access
            // token may exist.
            userLiveData.observeForever { user ->
                userBean = user
                updateNotificationBadgeStatus()
                sdkConfig.baseUrl = ServiceEnvironment.BASE_URL
                PushSdk.updateConfig(sdkConfig)

                handleReportEvent()

                flushPendingReceiptMessages()
            }

            // Sticky, so the latest network state arrives at once; only true values trigger
            // handleNetWork.
            LiveEventBus.get("networkState", Boolean::class.java)
                    .observeSticky(BaseApplication.getInstance().backgroundManager) {
                        if (it) {
                            handleNetWork()
                        }
                    }
        }

        // Both values are read later by updateNotificationBadgeStatus and getPushPlatform.
        hasGoogleService = hasGooglePlayServices(app)
        platform = PlatformFactory.getPlatform(app)
        // The receiveMessage callback only reports a receipt, tagged with the source
        // local-receiver.
        addMessageListener(object : PushMessageListener {
            override fun onMessage(pushPlatform: PushPlatform, message: BaseMessage?) {
                handleReceiveMessage(pushPlatform, message)
            }

            override fun onTokenRefresh(pushPlatform: PushPlatform, token: String) {
                handleTokenRefresh(pushPlatform, token)
            }

            override fun onClickAction(ignoreUserInfo:Boolean, message: BaseMessage?) {
                handleClickAction(ignoreUserInfo, message)
            }

            override fun receiveMessage(message: BaseMessage?) {
                reportReceiptIfNeeded(message?.messageId, "local-receiver")
            }
        })
        registerReceiver()
        // If no user is known yet, each drained id is put back in the queue by
        // reportReceiptIfNeeded.
        flushPendingReceiptMessages()
        registerPush(app)

        // PushSdk asks for cookies through this listener on demand rather than receiving a fixed
        // value.
        PushSdk.init(app, sdkConfig, object : PushListener {
            override fun getCookie(): String {
                return CookieUtils.getCookie()
            }
        })
        applicationLifeCycleHelper = object :AbstractApplicationLifeCycleHelper(config.app){
            override fun applicationEnteredBackground() {
                ULog.i("Detected application has entered the background.");

            }

            override fun applicationEnteredForeground() {
                // Returning to the foreground resets the launcher badge to zero; going to the
                // background only logs.
                platform?.showBadge(0)
                ULog.i("Detected application has entered the Foreground.");
            }
        }
    }

    /**
     * Example: user A emits, so login is reported and hasReport becomes true; A emits again and is
     * skipped; null reports logout with A's token and clears hasReport; user B then gets a fresh
     * login report.
     */
    private fun handleReportEvent() {

        if (userBean != null) {
            lastUser = userBean
            reportLoginEvent()
        } else {
            ULog.d("Push # user is null, reset hasReport and report logout event")
            reportLogoutEvent()
            hasReport = false
        }
    }

    /**
     * Blank ids are dropped, an id equal to the last reported one is skipped, a report needs the
     * current user's access token, and otherwise the id waits in the PushService queue.
     */
    internal fun reportReceiptIfNeeded(messageId: String?, source: String) {
        if (messageId.isNullOrBlank()) {
            ULog.w("Push # reportReceiptIfNeeded ignored because messageId is empty, source=$source")
            return
        }
        // Only the single last reported id is compared, so the same push seen by both the message
        // path and the local receiver is reported once when the two arrive back to back.
        if (lastReceiptMsgId == messageId) {
            ULog.i("Push # reportReceiptIfNeeded skipped duplicate messageId=$messageId, source=$source")
            return
        }

        val accessToken = userBean?.accessToken
        if (!accessToken.isNullOrBlank()) {
            PushSdk.reportReceiptEvent(messageId, accessToken)
            // Recorded only after a report call, so queued ids never block a later report of the
            // same id.
            lastReceiptMsgId = messageId
            ULog.i("Push # reportReceiptEvent success messageId=$messageId, source=$source")
            return
        }

        // Drained by flushPendingReceiptMessages at init and on every user emission.
        PushService.enqueuePendingReceiptMessage(messageId)
        ULog.i("Push # reportReceiptIfNeeded queued messageId=$messageId because accessToken is empty, source=$source")
    }

    private fun flushPendingReceiptMessages() {
        // Takes every pending id at once; ids that still lack a token are re-queued rather than
        // lost.
        val pendingMessageIds = PushService.dequeueAllPendingReceiptMessages()
        if (pendingMessageIds.isNotEmpty()) {
            pendingMessageIds.forEach { pendingMessageId ->
                reportReceiptIfNeeded(pendingMessageId, "pending-queue")
            }
        }
    }

    /**
     * Volatile because receipts are reported from several coroutines.
     */
    @Volatile
    private var lastReceiptMsgId: String? = null

    /**
     * 注册点击推送的广播
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotor.lansatra.push.action")
        //动态注册 Receiver
        try {
            // Registered through LocalBroadcastManager, so only broadcasts sent inside this
            // process reach it; a failure is logged and the second receiver is still tried.
            LocalBroadcastManager.getInstance(getApp()).registerReceiver(ClickPushReceiver(), filter)

            ULog.w("注册点击推送广播")
        } catch (ex: Exception) {
            ULog.w("注册点击推送广播异常:$ex")
        }
        val receivePushFilter = IntentFilter()
        receivePushFilter.addAction("com.lanrotor.lansatra.receive.push")
        //动态注册 Receiver
        try {
            // Same pattern for the receive action; each registration fails or succeeds on its own.
            LocalBroadcastManager.getInstance(getApp())
                .registerReceiver(ReceivePushReceiver(), receivePushFilter)

            ULog.w("注册接收推送广播")
        } catch (ex: Exception) {
            ULog.w("注册接收推送广播异常:$ex")
        }
    }

    /**
     * Uses the query's current cached value once, on a background coroutine; nothing happens if
     * the query has not produced a value yet.
     */
    private fun showUnreadMessages() {
        if (userBean != null && platform != null) {
            GlobalScope.launch {
                pushLiveData?.value?.run {
                    // Counts only messages whose customerId matches the signed-in user, e.g. 5
                    // stored with 3 for this user shows 3.
                    val unreadMessages = this.filter { it.customerId == userBean?.userId }
                    ULog.d(
                        "Push # read unread messages,total messages = ${this.size}, [${userBean?.userId}] unread messages = ${unreadMessages.size}"
                    )
                    showBadge(unreadMessages.size)
                }
            }
        }
    }

    /**
     * 修改状态栏应用未读消息数
     */
    private fun updateNotificationBadgeStatus() {
        val enableBadge = platform?.isSupportBadge()
        ULog.d("Push # user id = ${userBean?.userId}, platform = ${platform?.getPushPlatform()?.value}, isSupportBadge = $enableBadge")
        // A null platform or no badge support ends here, so no badge is set or cleared.
        if (enableBadge != true) return

        if (userBean != null && platform != null) {
            // The query and its observer are created only once; later user changes reuse them, and
            // the filter reads userBean on each emission so the count follows the current user.
            if (pushLiveData == null) {
                pushLiveData = MessageRepository().queryAllUnreadMessages()
                ULog.d("Push # register unread message observer")
                GlobalScope.launch(Dispatchers.Main) {
                    // Observed with this object as owner, whose state is only ever set to STARTED
                    // in init, so the observer stays active.
                    pushLiveData?.observe(this@ConnectPushManager) {
                        val unreadMessages = it.filter { it.customerId == userBean?.userId }
                        ULog.d(
                            "Push # message changed, total messages = ${it.size}, [${userBean?.userId}] unread messages = ${unreadMessages.size}"
                        )
                        showBadge(unreadMessages.size)
                    }
                }
            }
        } else {
            // 清楚角标
            showBadge(0)
            ULog.d("Push # user is null, clear badge")
        }
        // The observer fires only when the data changes, so the count is also pushed right away
        // for a user switch that leaves the data unchanged.
        showUnreadMessages()
    }

    private fun showBadge(messageSize:Int){
        ULog.d("Push # unread message = $messageSize")
        // Does nothing when platform is null.
        platform?.showBadge(messageSize)
    }

    /**
     * Synchronized so two token callbacks cannot interleave the check and the assignment.
     */
    @Synchronized
    private fun handleTokenRefresh(pushPlatform: PushPlatform, token: String) {
        if (platformToken != null && platformToken == token) {
            ULog.d("Push # onTokenRefresh # already exist token")
            return
        }

        // While mPushProxy is null its name is null, so no token is accepted before registerPush
        // has chosen a channel; e.g. with GCM selected, a HUAWEI token is dropped.
        if (pushPlatform.value != mPushProxy?.name){
            ULog.d("Push # pushPlatform[${pushPlatform.value}] not equal target platform ${mPushProxy?.name}")
            return
        }

        platformToken = token
        this.pushPlatform = pushPlatform.value
        ULog.d("Push # onTokenRefresh # pushPlatform = $pushPlatform, token = $token")
        // Reported only when a user is signed in; see reportRefreshTokenEvent.
        reportRefreshTokenEvent()
    }

    private fun handleReceiveMessage(pushPlatform: PushPlatform, baseMessage: BaseMessage?) {
        ULog.i("Push # 收到消息：${baseMessage?.messageBody}")
        // handlePush filters and stores the message first; this action then decides whether a
        // status bar notification is shown.
        handlePush(baseMessage,doAction = {messageId,platform,messageBean->
            val messageUrl = baseMessage?.messageBody?.message?.url
            if(messageUrl != null){
                // The timer starts before the Xiaomi and interception checks, so it runs even when
                // no notification follows.
                SchemeParse.notificationWaitAcceptTimer(messageUrl)
            }
            // 小米不在这里弹出通知栏
            if ((pushPlatform == PushPlatform.XIAOMI)) {
                return@handlePush
            }
            if(messageUrl != null && SchemeParse.isInterceptNotification(messageUrl)){
                ULog.i("直接返回，状态栏不显示了")
                return@handlePush
            }
            GlobalScope.launch(Dispatchers.Main) {
                // 新消息推送
                val canScheme = (pushPlatform == PushPlatform.GCM || pushPlatform == PushPlatform.HUAWEI)
                val launchActivityClass = if(canScheme){
                    PushLaunchActivity::class.java
                }else{
                    NotificationReceiver::class.java
                }
                NotificationManager.sendNewMessageNotification(messageId,messageBean,launchActivityClass,canScheme,SchemeParse.isPetPhoneUrl(messageUrl))
            }
        })
    }

    /**
     * Runs on a background coroutine; a null message ends it, and messages without a body or inner
     * message are dropped without calling doAction.
     */
    private fun handlePush(
        baseMessage:BaseMessage?,
        ignoreUserInfo:Boolean = false,
        doAction: (messageId:String,platform: String?, message: MessageBean) -> Unit
    ) {
        GlobalScope.launch {
            if (baseMessage == null) {
                ULog.i("Push # baseMessage is null")
                return@launch
            }
            val messageId = baseMessage.messageId
            // The receipt is reported before the id check, so reportReceiptIfNeeded handles blank
            // ids itself.
            reportReceiptIfNeeded(messageId, "push-message")
            ULog.i("Push # 推送的消息id: $messageId")
            if (!messageId.isNullOrEmpty()){

                val messageBody = baseMessage.messageBody
                ULog.i("Push # 消息customerId： ${messageBody?.customerId}")
                // Arrival time on this device, stored as the message timestamp.
                val time = System.currentTimeMillis()
                val mBaseMessage = messageBody?.message

                if (mBaseMessage != null && messageBody != null) {

                    val messageBean = MessageBean(
                        mBaseMessage.title.orEmpty(),
                        mBaseMessage.content.orEmpty(),
                        time,
                        messageId = messageId,
                        messageType = messageBody.messagetype,
                        mBaseMessage.type.orEmpty(),
                        userId = messageBody.customerId.orEmpty(),
                        url = mBaseMessage.url
                    )

                    // In the normal path the message is stored and then acted on only for the
                    // matching user; with ignoreUserInfo nothing is stored and only the platform
                    // field may be cleared.
                    if(!ignoreUserInfo){
                        // 用户不为空才插入数据库
                        if (userBean != null) {
                            val messageList = UiDataBase.getInstance().messageDao()
                                .queryMessageList(messageId,messageBody.customerId.orEmpty())
                            ULog.i("Push # 本地数据库中未包含该消息[$messageId] ? ${messageList.isNullOrEmpty()}")
                            // The lookup by messageId and customerId stores a repeated push once;
                            // an insert result of zero or more counts as success.
                            if (messageList.isNullOrEmpty()) {
                                val reuslt = UiDataBase.getInstance().messageDao().insertMessage(messageBean)
                                if (reuslt >= 0) {
                                    if (AppUtils.isAppForeground(AppUtils.getAppPackageName())){
                                        // The in-app event is posted only while the app is in the
                                        // foreground.
                                        LiveEventBus.get("push_new_message", BaseMessage::class.java).post(baseMessage)
                                    }
                                    ULog.i("Push # 成功插入新消息：$reuslt")
                                } else {
                                    ULog.i("Push # 插入新消息失败：$reuslt")
                                }
                            }
                        }
                        // Saved before the user checks, so it is written even when the message is
                        // then ignored.
                        KVUtils.getInstance().put("Last_lessage_id",messageId)
                        if(userBean?.userId.isNullOrEmpty()){
                            ULog.i("Push # 用户id为空，不处理消息")
                            return@launch
                        }

                        // A message for another customer may already be stored above, but no
                        // notification or action follows.
                        if(userBean?.userId != baseMessage.messageBody?.customerId){
                            ULog.i("Push # 用户id不匹配，不处理消息: ${baseMessage.messageBody?.customerId}")
                            return@launch
                        }
                    }else{
                        if(userBean?.userId.isNullOrEmpty()){
                            ULog.i("Push # 用户id为空，不处理platform")
                        }else{
                            // A missing PushService counts as the main UI not being open, so
                            // platform is kept.
                            if(TheRouter.get(PushService::class.java)?.isMainUIOpened() == true){
                                ULog.i("Push # 用户id不为空，忽略platform = ${platform?.getPushPlatform()?.value}")
                                baseMessage.platform = null
                            }else{
                                ULog.i("Push # 用户id不为空，但主页面未打开不处理platform")
                            }
                        }
                    }
                    // platform may now be null, and that null is passed to the action.
                    doAction(messageId,baseMessage.platform, messageBean)
                }

            }
        }
    }

    private fun handleClickAction(ignoreUserInfo:Boolean,baseMessage:BaseMessage?) {
        ULog.i("Push # 收到点击消息：${baseMessage?.messageBody} ignoreUserInfo = $ignoreUserInfo")
        // The caller's ignoreUserInfo flag decides the filtering in handlePush; the possibly
        // cleared platform goes to sendClickAction.
        handlePush(baseMessage,ignoreUserInfo, doAction = { messageId,platform, messageBean->
            NotificationManager.sendClickAction(messageId, platform, messageBean)
        })
    }

    /**
     * GCM is chosen only when the ping succeeds and Play Services are present; otherwise the
     * vendor platform is used, or GCM when platform is null.
     */
    private suspend fun getPushPlatform():PushPlatform = withContext(Dispatchers.IO){
        val canConnectGoogle = async {
            canConnectGoogle()
        }
        val b = canConnectGoogle.await()
        ULog.d("Push # canConnectGoogle=$b, hasGoogleService=$hasGoogleService")
        if (b && hasGoogleService) {
            PushPlatform.GCM
        } else {
            platform?.getPushPlatform() ?: PushPlatform.GCM
        }
    }
    /**
     * Returns at once when a token exists or a registration is running, so repeated network events
     * start at most one attempt.
     */
    private fun registerPush(app: Application){
        if (platformToken != null){
            ULog.i("Push # 已经存在token")
            return
        }
        if (isGetToken) return
        isGetToken = true
        GlobalScope.launch {
            if (!NetworkUtil.isAvailableNetwork()) {
                ULog.i("Push # registerPush Network not available")
                // The flag is cleared on no network so a later handleNetWork call can retry.
                isGetToken = false
                return@launch
            }
            // May wait for the Google ping before choosing.
            val pushPlatform = getPushPlatform()
            // The proxy is created on the first run that gets this far; later runs call initPush
            // on that same proxy.
            if (mPushProxy == null) {
                mPushProxy = when(pushPlatform) {
                    PushPlatform.HUAWEI -> HuaweiPush()
                    PushPlatform.XIAOMI -> MiPush()
                    PushPlatform.OPPO -> OPPOPush()
                    PushPlatform.VIVO -> VivoPush()
                    PushPlatform.HONOR -> HonorPush()
                    else -> GCMPush()
                }
                ULog.i("Push # push platform has init")
            }
            this@ConnectPushManager.pushPlatform = pushPlatform.value
            ULog.i("Push # init push pushPlatform = ${this@ConnectPushManager.pushPlatform}")
            // The token is expected later through onTokenRefresh and handleTokenRefresh.
            mPushProxy?.initPush(app)
            isGetToken = false
        }
    }

    fun initOnApplicationOnTrimMemory(level: Int) {
        try {
            // Does nothing before initPush has created the helper; exceptions are logged and
            // swallowed.
            applicationLifeCycleHelper?.handleOnTrimMemory(level)
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("initOnApplicationOnTrimMemory error , message = ${e.message}");
        }
    }

    private fun handleNetWork() {
        if (NetworkUtil.isAvailableNetwork()) {
            ULog.d("Push # NetWork available")
            // Passes false so this login report is skipped within 1000 ms of the previous attempt.
            reportLoginEvent(false)
            userBean?.accessToken?.run {
                // Passes the current access token to PushSdk.reportEvents; skipped when no user or
                // token exists.
                PushSdk.reportEvents(this)
            }
            // Retries channel registration, which returns early once a token exists.
            registerPush(app)
        } else {
            ULog.d("Push # NoNetWork")
        }
    }

    internal suspend fun canConnectGoogle(): Boolean {
        return try {
            // Reachability by ping; any exception counts as unreachable.
            NetworkUtils.isAvailableByPing("www.google.com")
        } catch (e: Exception) {
            ULog.d("canConnectGoogle 异常：$e")
            false
        }
    }

    private fun reportRefreshTokenEvent(){
        userBean?.let {
            // sdkConfig.deviceToken holds the token copied by the last reportEvent, so a token
            // already sent is not reported again.
            if (platformToken == null || platformToken == sdkConfig.deviceToken) {
                ULog.i("reportRefreshTokenEvent platformToken not changed, return")
                return
            }
            ULog.i("reportRefreshTokenEvent userCode: ${userBean?.userCode} ," +
                "imei: ${ImeiUtil.getImei()} , userId: ${userBean?.userId}")
            reportEvent(it){
                PushSdk.reportRefreshTokenEvent(it.accessToken)
            }
            return
        }
    
        ULog.e("reportLoginEvent but userBean is null")
    }

    private var heartBeatCount = 0
    /**
     * Reports at most once per sign-in via hasReport; rightNow false adds the 1000 ms throttle,
     * e.g. an attempt at 10,500 ms after one at 10,000 ms is skipped.
     */
    private fun reportLoginEvent(rightNow: Boolean = true) {
        if (hasReport) {
            ULog.i("reportLoginEvent hasReport, return")
            return
        }
        val reportTime = System.currentTimeMillis()
        if (!rightNow && reportTime - lastReportTime < 1000) {
            ULog.i("reportLoginEvent less than 1000ms, return")
            return
        }
        // Updated even when no user exists, so a later network-triggered attempt within 1000 ms is
        // still skipped.
        lastReportTime = reportTime
        userBean?.let {
            hasReport = true
            ULog.i("reportLoginEvent userCode: ${userBean?.userCode} ," +
                "imei: ${ImeiUtil.getImei()} , userId: ${userBean?.userId}, reportTime = $reportTime")
            reportEvent(it){
                PushSdk.reportLoginEvent(it.accessToken)
            }
            return
        }
        
        ULog.e("reportLoginEvent but userBean is null")
    }

    /**
     * Copies user and channel fields into the shared sdkConfig on the IO dispatcher, then runs
     * doNext, so each report uses the token and platform current at that moment.
     */
    private fun reportEvent(userBean: UserBean, doNext:()->Unit = {}): Job =
        GlobalScope.launch(Dispatchers.IO) {
            sdkConfig.customerId = userBean.userId
            sdkConfig.country = userBean.registerCountry
            sdkConfig.deviceToken = platformToken
            sdkConfig.pushPlatform = pushPlatform
            sdkConfig.mvno = userBean.mvnoName
            sdkConfig.usercode = userBean.userCode
            // Example: pushPlatform equal to the XIAOMI value gives v2, while the GCM value or
            // null gives v1.
            if (pushPlatform != null && pushPlatform != PushPlatform.GCM.value) {
                sdkConfig.version = VENDOR_PUSH_VERSION
            } else {
                sdkConfig.version = GCM_PUSH_VERSION
            }
            PushSdk.updateConfig(sdkConfig)
            doNext()
        }

    private fun reportLogoutEvent() {
        val previousUser = lastUser
        lastUser = null
        GlobalScope.launch(Dispatchers.IO) {
            ULog.i("reportLogoutEvent userId: ${previousUser?.userId}")
            // lastUser holds the previous user, so logout is reported with that user's token even
            // though userBean is already null. It is cleared before the report runs, so repeated
            // null emissions report logout only once.
            previousUser?.let {
                // Nothing runs when no previous user exists; otherwise the proxy's notifications
                // are cleared before logout is reported.
                mPushProxy?.clearNotification(app)

                PushSdk.reportLogoutEvent(it.accessToken)
            }
        }
    }

    fun reportOnLineEvent(){
    }

    fun onHeartBeat(){
        ULog.i("onHeartBeat()")
        heartBeatCount += 1
        // reportOnLineEvent runs on every tenth call, e.g. calls 10, 20 and 30.
        if(heartBeatCount > 0 && (heartBeatCount % 10 == 0)){
            ULog.i("onHeartBeat()  reportOnLineEvent")
            reportOnLineEvent()
        }
    }

    private fun initWorker(context: Context) {
        // 充电时每15分钟执行一次 GrowingWorker
        val constraints = Constraints.Builder().setRequiresCharging(true).build()
        val periodicWorkRequestBuilder = PeriodicWorkRequest.Builder(
            GrowingWorker::class.java, 15,
            TimeUnit.MINUTES
        ).setConstraints(constraints)
        val periodicWorkRequest = periodicWorkRequestBuilder.build()

        WorkManager.getInstance(context).enqueue(periodicWorkRequest)
    }


    @Deprecated("Pinpoint has been removed, this callback is no longer used")
    fun setUpdateEndpointListener(listener: UpdateEndpointListener) {
        // The listener is discarded and only a warning is logged.
        ULog.w("setUpdateEndpointListener is deprecated and ignored")
    }

    fun addBaiduListener(listener: BaiduMessageListener) {
        try {
            // Duplicates are not checked, so adding the same listener twice keeps two entries.
            baiduMessageListeners.add(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removeBaiduMessageListener(listener: BaiduMessageListener) {
        try {
            // The contains check makes removing an absent listener a no-op; one call removes one
            // entry.
            if (baiduMessageListeners.contains(listener))
                baiduMessageListeners.remove(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removeAllBaiduMessageListener() {
        try {
            baiduMessageListeners.clear()
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun addGcmListener(listener: GoogleMessageListener) {
        try {
            googleMessageListeners.add(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removeGoogleMessageListener(listener: GoogleMessageListener) {
        try {
            if (googleMessageListeners.contains(listener))
                googleMessageListeners.remove(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removeAllGoogleMessageListener() {
        try {
            googleMessageListeners.clear()
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun addMessageListener(listener: PushMessageListener) {
        try {
            messageListeners.add(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removePushMessageListener(listener: PushMessageListener) {
        try {
            if (messageListeners.contains(listener))
                messageListeners.remove(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removeAllPushMessageListener() {
        try {
            messageListeners.clear()
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    /**
     * Returns the backing list itself, so callers see later additions and removals.
     */
    fun getOnPushChannelStateChangeListeners(): List<OnPushChannelStateChangeListener> = pushChannelStateChangeListeners

    fun addPushChannelStateListener(listener: OnPushChannelStateChangeListener) {
        try {
            pushChannelStateChangeListeners.add(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removePushChannelStateListener(listener: OnPushChannelStateChangeListener) {
        try {
            if (pushChannelStateChangeListeners.contains(listener))
                pushChannelStateChangeListeners.remove(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }
    }

    fun removeAllPushChannelStateListener() {
        try {
            pushChannelStateChangeListeners.clear()
        } catch (e: Exception) {
            ULog.i(e)
        }
    }
}
