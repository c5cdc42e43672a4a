/*
 * Manages the app's push channels. It starts Firebase messaging and Baidu push, builds an AWS
 * Pinpoint manager from a raw AWS configuration, registers the current device token with Pinpoint,
 * and reports login, online, receipt and logout events through a ReportEventEngine. start() drives
 * setup in a fixed order: initPush (config, Pinpoint manager, lifecycle helper), then initListener
 * (FCM token fetch and listener registration), then handleNetWork. Each incoming push message is
 * checked against the local message database by id, stored for the signed-in user, saved as the
 * last message id in KVUtils, and shown as a notification. Tokens, userBean, pinpointManager and
 * the channel type held in config are read and written both from main-thread observers and from
 * GlobalScope coroutines.
 */
package com.ixvonia.ui.growing

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.amazonaws.ClientConfiguration
import com.amazonaws.DefaultRequest
import com.amazonaws.Request
import com.amazonaws.Response
import com.amazonaws.handlers.RequestHandler2
import com.amazonaws.mobile.auth.core.IdentityManager
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.services.pinpoint.AmazonPinpointClient
import com.amazonaws.services.pinpoint.model.ChannelType
import com.amazonaws.services.pinpoint.model.UpdateEndpointRequest
import com.lansatra.push.AbstractApplicationLifeCycleHelper
import com.lansatra.push.OnPushChannelStateChangeListener
import com.lansatra.push.PushConfig
import com.lansatra.push.PushMessageListener
import com.lansatra.push.UpdateEndpointListener
import com.lansatra.push.baidu.BaiduMessageListener
import com.lansatra.push.gcm.GoogleMessageListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.data.message.MessageBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.manager.notification.NotificationManager
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.growing.work.GrowingWorker
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectPushManager private constructor() {

    companion object {

        /**
         * The lazy block runs under a lock, so concurrent first accesses share one manager. The
         * private constructor makes this the only way to get one.
         */
        val instance: ConnectPushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ConnectPushManager() }
    }

    /**
     * Used only on the Baidu side, to start Baidu work with an API key and to ask whether Baidu
     * push is enabled.
     */
    private var mPushProxy = PushProxyImpl()
    /**
     * Passed into PushConfig by initConfig as the default channel type.
     */
    val defaultChannelType: ChannelType = ChannelType.GCM

    private val reportEngine = ReportEventEngine()

    /**
     * Stays null until setChannelConfig succeeds, and is replaced by a new instance on every later
     * successful call. That is why every use goes through a safe call.
     */
    var pinpointManager: PinpointManager? = null
    /**
     * Set from the FCM task result in initListener. setChannelConfig also fills it from Pinpoint's
     * stored device token while it is still null. switchChannelToGSM refuses to switch while it is
     * null or empty.
     */
    var googleToken: String? = null
    /**
     * Read by refreshToken and startBaiduWork, and compared with Pinpoint's device token by the
     * channel-state listener in initListener, whenever Baidu is the configured channel.
     */
    var baiduToken: String? = null
    /**
     * Public registries kept by the add and remove methods below. initListener puts its own Baidu,
     * Google and push-message handlers into them.
     */
    val baiduMessageListeners: ArrayList<BaiduMessageListener> = ArrayList<BaiduMessageListener>()
    val googleMessageListeners: ArrayList<GoogleMessageListener> = ArrayList<GoogleMessageListener>()
    val messageListeners: ArrayList<PushMessageListener> = ArrayList<PushMessageListener>()

    /**
     * Kept private and exposed read-only through onPushChannelStateChangeListeners.
     * refreshPushChannelState notifies each entry after a channel switch.
     */
    private val pushChannelStateChangeListeners: ArrayList<OnPushChannelStateChangeListener> = ArrayList<OnPushChannelStateChangeListener>()
    private var applicationLifeCycleHelper: AbstractApplicationLifeCycleHelper? = null
    private var updateEndpointListener : UpdateEndpointListener? = null

    /**
     * Counts onHeartBeat calls. Every tenth call triggers an online report.
     */
    private var heartBeatCount = 0
    /**
     * Set at the end of initPush. switchChannel only registers the token and switches to GCM when
     * this is true.
     */
    private var hasGoogleService = false
    /**
     * Records the channel type returned by deviceChannelType each time a non-null push message
     * arrives.
     */
    private var mLastMsgType: ChannelType? = null
    val onPushChannelStateChangeListeners: List<OnPushChannelStateChangeListener>
        get() = pushChannelStateChangeListeners

    /**
     * Built on first read, using whatever app holds at that moment. start assigns app before
     * initPush first reads config.
     */
    val config: PushConfig by lazy { initConfig() }

    /**
     * Observed forever from initPush. Each emission replaces userBean and reports a login event.
     */
    private val userLiveData: LiveData<UserBean> = UserRepository().userLiveData()

    /**
     * Null until the user LiveData emits. While it is null, the report methods only log, and
     * incoming messages are looked up under an empty user id and are not inserted.
     */
    internal var userBean: UserBean? = null

    /**
     * Time of the last network check, in milliseconds. It is 0 before any check, and it is set to
     * the current time on both the online and offline branches of handleNetWork.
     */
    var lastNetworkTurnoffTimeMillis = 0L

    private var app: Application = MyApplication.getInstance()

    /**
     * Returns null when there is no Pinpoint manager, no targeting client or no current endpoint,
     * or when the lookup throws.
     */
    fun getCurrentEndPointId(): String? {
        var id: String? = null
        try {
            id = pinpointManager?.targetingClient?.currentEndpoint()?.endpointId
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.i(e)
        }
        return id
    }

    /**
     * app must be assigned before initPush, because the lazy config captures it on first access.
     * initListener runs after initPush so that hasGoogleService is set before any switchChannel
     * call.
     */
    fun start(app: Application) {
        this.app = app
        initPush()
        initListener()
        handleNetWork()
    }

    private fun initListener() {
        // The token arrives asynchronously. On success it is stored in googleToken and
        // switchChannel runs. On failure the failure is only logged and googleToken keeps its
        // previous value.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    ULog.i("Fetching FCM registration token failed " + task.exception)
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                googleToken = token
                switchChannel()
                ULog.d("google FCM token googleToken = $googleToken")
            }
        )

        // Clears all push message listeners, including any registered elsewhere, so that this
        // handler ends up as the only entry.
        removeAllPushMessageListener()
        addMessageListener(listener = {message->
            ULog.i("收到消息： ${message?.messageBody}")
            GlobalScope.launch {
                if(message != null) {
                    mLastMsgType = deviceChannelType()
                    val newMessageId = message.messageId
                    ULog.i("服务器推送的消息id: $newMessageId")
                    // An empty or null id counts as not contained, but the following check still
                    // drops the message, so only messages with an id are ever stored or notified.
                    var isContains = if(newMessageId.isNullOrEmpty()) {
                        ULog.e("receive newMessage ,but messageId is null or empty")
                        false
                    } else {
                        // Looks the message up by both message id and user id, so the same id
                        // received under another user is treated as new.
                        val dbList = UiDataBase.getInstance().messageDao().queryMessageList(newMessageId, userBean?.userId?:"")
                        val contains = !dbList.isNullOrEmpty()
                        if(contains)ULog.i("本地数据库中已包含该消息")
                        contains
                    }
                    ULog.i("isContains: ${isContains}")
                    if(!isContains && !newMessageId.isNullOrEmpty()) {
                        val messageBody = message.messageBody
                        ULog.i("消息getCustomerId： ${messageBody?.customerId}")
                        val timeStamp = System.currentTimeMillis()
                        val msg = messageBody?.message
                        // Both the body and its inner message must be present. Otherwise the
                        // message is dropped silently after the duplicate check.
                        if (msg != null && messageBody != null) {
                            // A null title, content or type becomes an empty string. The timestamp
                            // is the local time of receipt.
                            var newMessage = MessageBean(msg.title?:"",
                                msg.content?:"",
                                timeStamp,
                                newMessageId,
                                messageBody.messagetype,
                                msg.type?:"",
                                userId = userBean?.userId?:"",
                                url = msg.url
                            )
                            // Inserts only while a user is signed in. A result of 0 or more is
                            // logged as success. The last-id update and the notification below run
                            // either way.
                            userBean?.run {
                                val result = UiDataBase.getInstance().messageDao().insertMessage(newMessage)
                                if (result >= 0) {
                                    ULog.i("new Message insert Message success , result = $result")
                                } else {
                                    ULog.i("new Message insert Message fail , result = $result")
                                }
                            }
                            // This key must match the key the report methods read, because they
                            // send it as the last message id.
                            KVUtils.getInstance().put("Last_lessage_id", newMessageId)
                            NotificationManager.sendNewMessageNotification(newMessageId, newMessage)
                        }
                    }
                } else {
                    ULog.i("baseMessage is null")
                }
            }
        })


        // On a Google token refresh this sends an online report. Google messages are only logged
        // here.
        addGcmListener(listener = object : GoogleMessageListener {
            override fun onTokenRefresh(token: String) {
                ULog.i("Google token: $token")
                reportOnLineEvent()
            }

            override fun onMessageReceived(remoteMessage: RemoteMessage?) {
                ULog.i("GoogleMessageListener onMessageReceived")
            }
        })


        // On a Baidu bind this builds a userId:channelId string into a local value, logs it and
        // sends an online report. Baidu unbind and message callbacks are only logged.
        addBaiduListener(object : BaiduMessageListener {
            override fun onUnbind(context: Context, errorCode: Int, requestId: String?) {
                ULog.i("BaiduMessageListener onUnbind")
            }

            override fun onMessage(context: Context, message: String?, customContentString: String?) {
                ULog.i("BaiduMessageListener onMessageReceived")
            }

            override fun onBind(context: Context, errorCode: Int, appid: String?, userId: String?, channelId: String?, requestId: String?) {
                val baiduToken = "$userId:$channelId"
                ULog.i("百度token: $baiduToken")
                reportOnLineEvent()
            }
        })

        // After each channel switch, this re-registers the token when Pinpoint holds none, or when
        // the channel is Baidu and Pinpoint's token differs from baiduToken. It then reports a
        // login.
        addPushChannelStateListener(object : OnPushChannelStateChangeListener {
            override fun onChange() {
                val devicetoken: String? = pinpointManager?.notificationClient?.deviceToken
                ULog.i("devicetoken: $devicetoken")
                if (TextUtils.isEmpty(devicetoken) || (devicetoken != baiduToken && isBaiduChannel())) {
                    refreshToken()
                }
                reportLoginEvent()
            }
        })
    }

    /**
     * Builds the config from the release AWS raw resource, the Baidu key, the current app and the
     * default channel type, with console and file logging enabled.
     */
    private fun initConfig(): PushConfig {
        val config = PushConfig(awsRawId = R.raw.awsconfiguration_release,
            baiduApiKey = "YOUR_BAIDU_API_KEY",
            app = app,
            defaultChannelType = defaultChannelType)
            .setConsoleLogSwitch(true)
            .setFileLogSwitch(true)
        ULog.i("initConfig finish, config = $config")
        return config
    }

    private fun initPush() {
        // Runs on Main because LiveData.observeForever must be called on the main thread. The
        // network observer is sticky, so the last posted state is delivered at once, and only a
        // true value triggers handleNetWork.
        GlobalScope.launch(Dispatchers.Main) {
            userLiveData.observeForever { user ->
                userBean = user
                reportLoginEvent()
            }
            LiveEventBus.get<Boolean>("networkState", Boolean::class.java).observeSticky(MyApplication.getInstance().backgroundManager) {
                if (it) {
                    handleNetWork()
                }
            }
        }
        // The order matters. Firebase and Baidu are started, then the AWS configuration is loaded,
        // and only then is the Pinpoint manager built for config.channelType.
        registerToService()
        initPushChannel(config)
        val awsConfiguration: AWSConfiguration? = initAws(config)
        setChannelConfig(config.app, awsConfiguration, config.channelType)
        // Starts a Pinpoint session on foreground. On background it stops the session and submits
        // the queued analytics events.
        applicationLifeCycleHelper = object : AbstractApplicationLifeCycleHelper(config.app) {
            override fun applicationEnteredForeground() {
                ULog.i("Detected application has entered the Foreground.")
                pinpointManager?.sessionClient?.startSession()
            }

            override fun applicationEnteredBackground() {
                ULog.i("Detected application has entered the background.")
                pinpointManager?.sessionClient?.stopSession()
                pinpointManager?.analyticsClient?.submitEvents()
            }


        }
        // switchChannel, which runs later from initListener and handleNetWork, depends on this
        // flag.
        hasGoogleService = GrowingUtil.hasGooglePlayServices(app)
    }

    /**
     * Creates a default IdentityManager only if none exists, and builds a proxy configuration only
     * when config has a non-empty proxy host and a non-zero port. If no IdentityManager is
     * available it returns early and keeps the previous pinpointManager. Otherwise it builds a new
     * PinpointManager with the given channel type and proxy, then attaches a request handler that
     * logs every request.
     */
    private fun setChannelConfig(app: Application, awsConfiguration: AWSConfiguration?, channelType: ChannelType?) {

        awsConfiguration?.run { ULog.i("setChannelConfig awsConfiguration=$this, channelType=${channelType}") }
                ?: ULog.i("setChannelConfig awsConfiguration=null")

        try {
            if (IdentityManager.getDefaultIdentityManager() == null) {
                IdentityManager.setDefaultIdentityManager(IdentityManager(app.applicationContext, awsConfiguration))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val clientConfiguration: ClientConfiguration? = if (TextUtils.isEmpty(config.proxyHost) || config.proxyPort == 0) {
            null
        } else {
            ClientConfiguration().apply {
                proxyHost = config.proxyHost
                proxyPort = config.proxyPort
            }
        }

        if (IdentityManager.getDefaultIdentityManager() == null) {
            ULog.e("exception IdentityManager is null")
            return
        }

        var pinpointConfiguration = PinpointConfiguration(app, IdentityManager.getDefaultIdentityManager().credentialsProvider, awsConfiguration)
        channelType?.run {
            pinpointConfiguration = pinpointConfiguration.withChannelType(this)
        }
        clientConfiguration?.run {
            pinpointConfiguration = pinpointConfiguration.withClientConfiguration(this)
        }

        ULog.i("setChannelConfig pinpointConfiguration=${pinpointConfiguration}")

        // Back-fills googleToken from the token Pinpoint has stored, but only if the FCM fetch has
        // not set it yet.
        pinpointManager = PinpointManager(pinpointConfiguration).apply {
            if (googleToken == null) {
                googleToken = notificationClient?.deviceToken
            }
        }
        // A failed cast or a failure to attach the handler is only logged. The new manager is kept
        // either way.
        try {
            (pinpointManager?.pinpointContext?.pinpointServiceClient as? AmazonPinpointClient)?.run {
                (this as AmazonPinpointClient).addRequestHandler(object : RequestHandler2() {
                    override fun beforeRequest(request: Request<*>?) {
                        ULog.i("beforeRequest() request: ${getRequestInformation(request)}")
                    }

                    // Fires for every request made through this client, not only endpoint updates,
                    // so the update listener can be told of success or failure by any Pinpoint
                    // call.
                    override fun afterResponse(request: Request<*>?, response: Response<*>?) {
                        ULog.i("afterResponse() request: ${getRequestInformation(request)}")
                        updateEndpointListener?.onUpdateEndpointSuccess()
                    }

                    override fun afterError(request: Request<*>?, response: Response<*>?, e: Exception) {
                        ULog.i("afterError() request: ${getRequestInformation(request)} \n Exception:  ${e} \n  hasnet 是否有网=  ${NetworkUtil.isAvailableNetwork()}")
                        updateEndpointListener?.onUpdateEndpointFail()
                    }
                })
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
            ULog.e("setChannelConfig error ,message = ${e.message}")
        }
        catch (e: Exception) {
            e.printStackTrace()
            ULog.e("setChannelConfig error ,message = ${e.message}")
        }
    }

    /**
     * Does nothing until initPush has created the lifecycle helper. Exceptions are logged and not
     * rethrown.
     */
    fun initOnApplicationOnTrimMemory(level: Int) {
        try {
            applicationLifeCycleHelper?.handleOnTrimMemory(level)
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("initOnApplicationOnTrimMemory error , message = ${e.message}")
        }
    }

    /**
     * Builds a log line from the service name, method and endpoint. For UpdateEndpointRequest it
     * also appends PrivacyUtils' rendering of the request. A null or non-DefaultRequest request
     * gives an empty string, and any exception also returns an empty string, so logging never
     * throws.
     */
    private fun getRequestInformation(request: Request<*>?): String {
        val requestString = StringBuilder()
        try {
            if (request is DefaultRequest<*>) {
                val defaultRequest = request as DefaultRequest<*>
                requestString.append("serviceName:" + defaultRequest.serviceName + ", ")
                requestString.append("httpMethod:" + defaultRequest.httpMethod + ", ")
                requestString.append("endpoint:" + defaultRequest.endpoint + ", ")
                val original = defaultRequest.originalRequest
                if (original is UpdateEndpointRequest) {
                    val updateEndpointRequest = original as UpdateEndpointRequest
                    requestString.append("updateEndpointRequest \n")
                    requestString.append(PrivacyUtils.getPrivacyUpdateEndpointRequest(updateEndpointRequest))
                }
            }
            return requestString.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ""
        }

    }

    /**
     * Example: if the network was recorded down at 1,000,000 ms and is back at 1,120,000 ms, the
     * 120,000 ms gap is compared with TimeUtil.ONE_MINITER to decide whether to report online. On
     * the first call the stored time is 0, so no online report is sent. Every online check calls
     * switchChannel and resets the time, so two online checks in a row measure the gap between
     * them.
     */
    private fun handleNetWork() {
        if (NetworkUtil.isAvailableNetwork()) {
            val newTime = System.currentTimeMillis()
            ULog.i("AvailableNetWork newTime$newTime")
            if (lastNetworkTurnoffTimeMillis != 0L) {
                if (newTime - lastNetworkTurnoffTimeMillis >= TimeUtil.ONE_MINITER) {
                    ULog.i("AvailableNetWork  间隔时间毫秒=${newTime - lastNetworkTurnoffTimeMillis}")
                    reportOnLineEvent()
                }
            }
            switchChannel()
            lastNetworkTurnoffTimeMillis = newTime
        } else {
            lastNetworkTurnoffTimeMillis = System.currentTimeMillis()
            ULog.i("NoNetWork time $lastNetworkTurnoffTimeMillis")
        }
    }


    /**
     * Starts Baidu work only when there is no Baidu token or Baidu push is reported as disabled.
     */
    private fun startBaiduWork() {
        ULog.i("startBaiduWork: baiduToken: $baiduToken")
        var isPushEnabled = mPushProxy.isBaiduPushEnabled(app)
        ULog.i("startBaiduWork isPushEnabled: $isPushEnabled")
        if(baiduToken.isNullOrEmpty() || !isPushEnabled) {
            ULog.i("startBaiduWork...")
            mPushProxy.startWorkBaiduApiKey(app, "YOUR_BAIDU_API_KEY")
        }
    }

    /**
     * Runs on IO. With Google services present, it registers the current token, reports a login,
     * then tries to switch to GCM. Without them it only logs. In both cases it ends by logging
     * Pinpoint's current device token.
     */
    private fun switchChannel() {
        GlobalScope.launch(Dispatchers.IO) {
            ULog.i("switchChannel only GCM")
            if (hasGoogleService) {
                refreshToken()
                reportLoginEvent()

                val switchChannel: Boolean = switchPushChannelWithCfg(ChannelType.GCM, R.raw.awsconfiguration_release)
                ULog.i("switchChannel google result=$switchChannel")
            } else {
                ULog.e("switchChannel only GCM but don`t have GoogleService")
            }


            val dntoken: String? = pinpointManager?.notificationClient?.deviceToken
            ULog.i("pinpointManager?.notificationClient?.deviceToken = $dntoken")
        }
    }

    /**
     * Returns false when offline or when the type is null. It returns true without doing anything
     * when the type already equals config.channelType. Any type other than GCM or BAIDU returns
     * false.
     */
    private fun switchPushChannelWithCfg(type: ChannelType?, cfgResId: Int): Boolean {
        val hasnet = NetworkUtil.isAvailableNetwork()
        ULog.i("switchPushChannelWithCfg hasnet = $hasnet, type= $type")
        if (!hasnet) {
            return false
        }

        if (type == null) {
            return false
        }
        if (type == config.channelType) {
            return true
        }

        return when (type) {
            ChannelType.GCM -> switchChannelToGSM(cfgResId)
            ChannelType.BAIDU -> switchChannelToBaiDu(cfgResId)
            else -> false
        }
    }

    /**
     * Starts Baidu work, rebuilds Pinpoint from the given raw configuration for BAIDU, records the
     * channel in config, then notifies the state listeners. If any step throws it returns false,
     * and a throw before setChannelType leaves the stored channel unchanged.
     */
    fun switchChannelToBaiDu(cfgResId: Int): Boolean {
        try {
            mPushProxy.startWorkBaiduApiKey(app, config.baiduApiKey)
            val awsConfiguration = AWSConfiguration(app, cfgResId)
            setChannelConfig(app,awsConfiguration, ChannelType.BAIDU)
            config.setChannelType(ChannelType.BAIDU)
            refreshPushChannelState()
            ULog.e("switchPushChannel switchToBaiDu true")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("switchPushChannel switchToBaiDu Exception=$e")
        }
        return false
    }

    /**
     * Returns false at once, changing nothing, when googleToken is null or empty. Otherwise it
     * registers the token on the newly built manager before recording GCM in config and notifying
     * the state listeners.
     */
    fun switchChannelToGSM(cfgResId: Int): Boolean {
        try {
            var refreshedToken = googleToken
            if (refreshedToken.isNullOrEmpty()){
                ULog.i("switchPushChannel switchToGSM refreshedToken is null")
                return false
            }
            ULog.i("switchChannelToGSM googleToken refreshedToken = $googleToken")
            val awsConfiguration = AWSConfiguration(app, cfgResId)
            setChannelConfig(app,awsConfiguration, ChannelType.GCM)
            pinpointManager?.run {
                notificationClient?.registerDeviceToken(refreshedToken)
            }
            config.setChannelType(ChannelType.GCM)
            refreshPushChannelState()
            ULog.e("switchPushChannel switchToGSM true")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("switchPushChannel switchToGSM Exception=$e")
        }
        return false
    }

    /**
     * The try wraps the whole loop, so an exception from one listener is logged and the listeners
     * after it are not called.
     */
    private fun refreshPushChannelState() {
        try {
            pushChannelStateChangeListeners.forEach {
                it.onChange()
            }
            ULog.i("refreshPushChannelState")
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.i(e)
        }
    }

    /**
     * Sends a GET with a 10 second connect timeout and redirects disabled. It returns true only
     * for HTTP 200, and false for any other code or exception. The blocking call runs on whatever
     * dispatcher calls it.
     */
    internal suspend fun canConnectGoogle(): Boolean {
        var con = false
        try {
            var url: URL = URL("http://www.google.com")
            var urlConnection: HttpURLConnection? = url.openConnection() as? HttpURLConnection
            urlConnection?.requestMethod = "GET"
            urlConnection?.connectTimeout = 10000
            urlConnection?.instanceFollowRedirects = false
            val responseCode: Int? = urlConnection?.responseCode
            ULog.i("canConnectGoogle: ${responseCode}")
            con = ((responseCode == HttpURLConnection.HTTP_OK))
        } catch (e: Exception) {
            ULog.i("ping google service need err: $e")
        }
        ULog.i("canConnectGoogle: ${con}")
        return con
    }

    /**
     * Uses baiduToken on the Baidu channel and googleToken otherwise. It skips registration when
     * the token is empty or contains "null", for example "null:null", which is what interpolating
     * two null parts gives.
     */
    private fun refreshToken() {
        val token: String? = if (isBaiduChannel()) baiduToken else googleToken
        ULog.i("refreshToken->isBaiduChannel= ${isBaiduChannel()} token= $token isHasNet ${NetworkUtil.isAvailableNetwork()}")
        if (TextUtils.isEmpty(token) || token?.contains("null") == true) {
            return
        }
        pinpointManager?.notificationClient?.registerDeviceToken(token)
    }

    /**
     * Maps Pinpoint's channel-type name to the enum. A null or unknown name falls back to GCM.
     */
    internal fun deviceChannelType(): ChannelType {
        val channelType: String? = pinpointManager?.notificationClient?.channelType
        ULog.i("deviceChannelType= $channelType")
        if(channelType == ChannelType.GCM.name) {
            return ChannelType.GCM
        } else if (channelType == ChannelType.BAIDU.name) {
            return ChannelType.BAIDU
        } else {
            return ChannelType.GCM
        }
    }

    private fun isBaiduChannel(): Boolean {
        return ChannelType.BAIDU == config.channelType
    }

    /**
     * This only sends a login report, which does nothing while userBean is still null.
     */
    private fun registerToService() {
        reportLoginEvent()
        ULog.i("registerToService")
    }

    private fun initPushChannel(config: PushConfig) {
        ULog.i("initPushChannel")
        initGsm()
        initBaidu(config.app, config.baiduApiKey)
    }

    /**
     * Uses the raw resource when its id is positive and the library default otherwise. On failure
     * it returns null, and setChannelConfig then receives null.
     */
    private fun initAws(config: PushConfig): AWSConfiguration? {
        ULog.i("initAws")
        var awsConfiguration: AWSConfiguration? = null
        try {
            awsConfiguration = if (config.awsRawId > 0) {
                AWSConfiguration(config.app, config.awsRawId)
            } else {
                AWSConfiguration(config.app)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e(e)
        }
        return awsConfiguration
    }
    private fun initBaidu(app: Application, baiduApiKey: String?) {
        mPushProxy.startWorkBaiduApiKey(app, baiduApiKey)
        ULog.i("initBaiduChannel")
    }

    /**
     * googleToken is usually still null here, because the FCM token fetch starts later, in
     * initListener.
     */
    private fun initGsm() {
        // 通过init初始化 fb 推送
        FirebaseApp.initializeApp(app)
        ULog.i("firebase google FCM token = $googleToken")
    }

    /**
     * Sends the user code, IMEI, user id, last stored message id (defaulting to an empty string),
     * mvnoCode and country ISO on IO. It does nothing but log when no user is set.
     */
    private fun reportLoginEvent() {
        userBean?.run {
            ULog.i("reportLoginEvent userCode: ${userCode} ,imei: ${ImeiUtil.getImei()} , userId: ${userId}")
            GlobalScope.launch(Dispatchers.IO) {
                ULog.i("start reportLoginEvent")
                reportEngine.reportLoginEvent(userCode,
                        ImeiUtil.getImei(),
                        userId,
                        KVUtils.getInstance().getString("Last_lessage_id", ""),
                        mvnoCode,
                        RequestUtil.getCountryIso(),
                        pinpointManager)
            }
        } ?: ULog.e("reportLoginEvent but userBean is null")
    }

    /**
     * The same as the login report, but without mvnoCode. It is triggered by token refreshes,
     * Baidu binds, every tenth heartbeat and a long enough network gap.
     */
    fun reportOnLineEvent() {
        userBean?.run {
            ULog.i("reportOnLineEvent userCode: ${userCode} ,imei: ${ImeiUtil.getImei()} , userId: ${userId}")
            GlobalScope.launch(Dispatchers.IO) {
                reportEngine.reportOnlineEvent(userCode,
                        ImeiUtil.getImei(),
                        userId,
                        KVUtils.getInstance().getString("Last_lessage_id", "")!!,
                        RequestUtil.getCountryIso(),
                        pinpointManager)
            }
        } ?: ULog.e("reportOnLineEvent but userBean is null")
    }

    /**
     * Sends a receipt event with user code, IMEI, user id and last message id on IO, only when a
     * user is set.
     */
    private fun reportReceiptEvent() {
        userBean?.run {
            ULog.i("reportReceiptEvent userCode: ${userCode} , userId: ${userId}")
            GlobalScope.launch(Dispatchers.IO) {
                reportEngine.reportReceiptEvent(userCode,
                        ImeiUtil.getImei(),
                        userId,
                        KVUtils.getInstance().getString("Last_lessage_id", ""),
                        pinpointManager)
            }
        } ?: ULog.e("reportReceiptEvent but userBean is null")
    }

    /**
     * userBean is checked inside the coroutine, so the value present when the coroutine runs is
     * the one used.
     */
    private fun reportLogoutEvent() {
        GlobalScope.launch(Dispatchers.IO) {
            if (userBean != null) {
                val bean = userBean
                bean?.run {
                    ULog.i("reportLogoutEvent userId: ${userBean?.userId}")
                    reportEngine.reportLogoutEvent(userId, pinpointManager)
                    reportEngine.reportLogoutEvent(userId, pinpointManager)
                }
            } else {
                ULog.e("reportLogoutEvent but userBean is null")
            }
        }
    }

    /**
     * Example: the 10th, 20th and 30th calls send an online report, and the others only log.
     */
    fun onHeartBeat() {
        ULog.i("onHeartBeat()")
        heartBeatCount++
        if (heartBeatCount > 0 && heartBeatCount % 10 == 0) {
            ULog.i("onHeartBeat()  reportOnLineEvent")
            reportOnLineEvent()
        }
    }

    /**
     * The periodic GrowingWorker runs every 15 minutes, and only while the device is charging.
     * enqueue is not unique, so each call adds another periodic request.
     */
    private fun initWorker(context: Context) {
        val constraints = Constraints.Builder().setRequiresCharging(true).build()
        val periodicWorkRequest = PeriodicWorkRequest.Builder(GrowingWorker::class.java, 15, TimeUnit.MINUTES).setConstraints(constraints).build()
        WorkManager.getInstance(context).enqueue(periodicWorkRequest)
    }

    /**
     * The listener is called from the Pinpoint request handler on every response or error. Passing
     * null stops those calls.
     */
    fun setUpdateEndpointListener(listener: UpdateEndpointListener?) {
        updateEndpointListener = listener
    }

    /**
     * Removes the first matching entry. An exception is logged and swallowed.
     */
    fun removeBaiduMessageListener(listener: BaiduMessageListener) {
        try {
            if (baiduMessageListeners.contains(listener)) {
                baiduMessageListeners.remove(listener)
            }
        } catch (e: Exception) {
            ULog.i(e)
        }

    }

    /**
     * Duplicates are allowed, and an exception is logged and swallowed. The same holds for the
     * other add methods below.
     */
    fun addBaiduListener(listener: BaiduMessageListener) {
        try {
            baiduMessageListeners.add(listener)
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

    /**
     * Removes the first matching entry, or does nothing when it is absent.
     */
    fun removeGoogleMessageListener(listener: GoogleMessageListener) {
        try {
            if (googleMessageListeners.contains(listener)) {
                googleMessageListeners.remove(listener)
            }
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

    /**
     * Removes the first matching entry, or does nothing when it is absent.
     */
    fun removePushMessageListener(listener: PushMessageListener) {
        try {
            if (messageListeners.contains(listener)) {
                messageListeners.remove(listener)
            }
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

    fun addPushChannelStateListener(listener: OnPushChannelStateChangeListener) {
        try {
            pushChannelStateChangeListeners.add(listener)
        } catch (e: Exception) {
            ULog.i(e)
        }

    }

    /**
     * Removes the first matching entry, or does nothing when it is absent.
     */
    fun removePushChannelStateListener(listener: OnPushChannelStateChangeListener) {
        try {
            if (pushChannelStateChangeListeners.contains(listener)) {
                pushChannelStateChangeListeners.remove(listener)
            }
        } catch (e: Exception) {
            ULog.i(e)
        }

    }

    /**
     * After this, channel switches notify no listeners, including the one initListener registered.
     */
    fun removeAllPushChannelStateListener() {
        try {
            pushChannelStateChangeListeners.clear()
        } catch (e: Exception) {
            ULog.i(e)
        }

    }
}
