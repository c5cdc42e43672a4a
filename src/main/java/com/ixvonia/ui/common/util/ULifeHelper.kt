/*
 * Builds and starts the tracker SDK with the app context, partner config, a log bridge, a language
 * source, a device-update listener and a token source, then marks init as done on the main thread
 * and tells the registered listener. A listener set after that point is called at once from
 * setOnInitCompleteListener. Device updates the SDK pushes are republished on LiveEventBus keys.
 * Token requests are answered from the stored user, and a refresh is handed to TokenManager.
 */
package com.ixvonia.ui.common.util

import android.os.Handler
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.bean.DeviceFeatureStatus
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.tracker.DevicePropsListener
import com.ixvonia.sdk.tracker.tracker.IExternalTokenInterface
import com.ixvonia.sdk.tracker.tracker.IFuncInterface
import com.ixvonia.sdk.tracker.tracker.LogPrint
import com.ixvonia.sdk.tracker.tracker.RefreshCallback
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager
import kotlinx.coroutines.runBlocking

/**
 * Starts the u-life (tracker) SDK with the app's token, language, log and device-update hooks, and
 * tells a listener once that is done.
 */
object ULifeHelper {

    /**
     * Called once the SDK build has returned and the posted completion step runs.
     */
    interface OnInitCompleteListener {
        fun onInitComplete()
    }

    /**
     * Volatile so a read in setOnInitCompleteListener sees the write made by the main-thread post.
     * Nothing here sets it back to false.
     */
    @Volatile
    private var initComplete = false
    /**
     * Holds one listener at a time; a new one replaces the old.
     */
    private var onInitCompleteListener: OnInitCompleteListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The listener is called on the main thread once init is done, at once when it already is.
     * Null removes it.
     */
    fun setOnInitCompleteListener(listener: OnInitCompleteListener?) {
        onInitCompleteListener = listener
        if (listener != null && initComplete) {
            listener.onInitComplete()
        }
    }

    /**
     * Builds the SDK synchronously, then posts the completion step to the main looper. The
     * listener therefore runs on a later main-thread message, even when this is called on the main
     * thread.
     */
    fun initULifeSDK() {
        // Empty values fall back to the SDK's own asset config.
        val config = mapOf(
            "enterprise_code" to (ServiceEnvironment.ENTERPRISE_CODE ?: ""),
            "partner_code" to (ServiceEnvironment.PARTNER_CODE ?: ""),
        )
        // The instance returned by build() is not kept here.
        ULife.Builder()
            .setContext(getApp())
            .setConfig(config)
            .setLog(logPrint)
            .setDevicePropsListener(devicePropsListener)
            .setFuncInterface(funcInterface)
            .setExternalToken(tokenInterface)
            .build()
        ULog.d("ULifeHelper initULifeSDK done")
        // initComplete is set before the listener runs, so a listener registered from inside the
        // callback is also called at once.
        mainHandler.post {
            initComplete = true
            onInitCompleteListener?.onInitComplete()
        }
    }

    /**
     * Keeps ERROR, WARN and INFO at their level; any other level is logged as debug.
     */
    private val logPrint = LogPrint { level, tag, text ->
        when (level) {
            LogLevel.ERROR -> ULog.e(tag, text)
            LogLevel.WARN -> ULog.w(tag, text)
            LogLevel.INFO -> ULog.i(tag, text)
            else -> ULog.d(tag, text)
        }
    }

    /**
     * Answers the SDK's language query with the app's request language type.
     */
    private val funcInterface = IFuncInterface { RequestUtil.getLangType() }

    /**
     * The app's signed-in user supplies the token and customer id; a refresh goes through the
     * app's TokenManager.
     */
    private val tokenInterface = object : IExternalTokenInterface {
        // runBlocking holds the SDK's calling thread until the stored user is read. No user gives
        // a null token, and the same applies to the customer id below.
        override fun getAccessToken(type: String?): String? = runBlocking { UserRepository().user() }?.accessToken

        override fun getLoginCustomerId(type: String?): String? = runBlocking { UserRepository().user() }?.userId

        // Passes the current access token to TokenManager and reports true from its first callback
        // and false from its second. A null refreshCallback drops the result.
        override fun refreshToken(type: String?, refreshCallback: RefreshCallback?) {
            TokenManager.instance.handleToken(getAccessToken(type), null, {
                refreshCallback?.isRefreshSuccess(true)
            }, {
                refreshCallback?.isRefreshSuccess(false)
            })
        }
    }

    /**
     * Device updates go out on the bus keys the tracker pages listen to.
     */
    private val devicePropsListener = object : DevicePropsListener {
        override fun onPropsChanged(newProps: TrackerAwsBean?) {
            // Null props are dropped rather than posted.
            newProps ?: return
            LiveEventBus.get("AWS_DEVICE_PROPS_CHANGE", TrackerAwsBean::class.java).post(newProps)
        }

        override fun onLatestPosition(productId: String?, devicePosition: DevicePosition?) {
            // Posts even when either value is null. Receivers get a Pair of product id and
            // position and must cast its parts.
            LiveEventBus.get("AWS_DEVICE_POSITION", Pair::class.java).post(Pair(productId, devicePosition))
        }

        override fun onLatestAllProps(awsBean: TrackerAwsBean?, deviceProps: TrackerDeviceProps?) {
            // Only deviceProps is posted; awsBean is not used, and a null deviceProps posts
            // nothing.
            deviceProps ?: return
            LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java).post(deviceProps)
        }

        override fun onDeviceFeatureStatusChanged(newFeatureStatus: DeviceFeatureStatus?) {
            newFeatureStatus ?: return
            // A feature status change goes out under the AWS_DEVICE_DND key.
            LiveEventBus.get("AWS_DEVICE_DND", DeviceFeatureStatus::class.java).post(newFeatureStatus)
        }
    }
}
