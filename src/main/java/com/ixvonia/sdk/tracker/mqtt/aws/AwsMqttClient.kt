/*
 * Wraps the AWS IoT MQTT manager as a CloudConnection for one numbered channel, signing in through
 * a Cognito caching credentials provider built from the AwsConfig. connect creates the manager and
 * realConnect starts the session; status changes then arrive on the SDK callback, which updates
 * connectState. Status changes, subscription results and incoming messages are all emitted into
 * the flow given to bindFlow, each paired with the channel number. Until bindFlow runs,
 * messageFlow is null, so those emissions are dropped. disconnect clears the manager, credentials
 * and config and returns the state to Standby.
 */
package com.ixvonia.sdk.tracker.mqtt.aws

import android.content.Context

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.amazonaws.regions.Regions
import com.ixvonia.sdk.tracker.AwsConfig
import com.ixvonia.sdk.tracker.AuthenticationProvider as AwsIdentityProvider
import com.ixvonia.sdk.tracker.CloudConnection
import com.ixvonia.sdk.tracker.TrackerMqttReceiveData
import com.ixvonia.sdk.tracker.MqttTopic
import com.ixvonia.sdk.tracker.logDebug
import com.ixvonia.sdk.tracker.logError
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.logupload.AgoraErrorInfo
import com.ixvonia.sdk.tracker.logupload.UploadLogUtils
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import com.ixvonia.sdk.tracker.util.CookieUtils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import org.eclipse.paho.client.mqttv3.MqttException

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * channel is never read except as the second element of every emitted pair, so one shared flow can
 * carry several clients.
 */
class AwsMqttClient(private val channel: Int) : CloudConnection {

    private var mqttManager: AWSIotMqttManager? = null
    private var credentialsProvider: CognitoCachingCredentialsProvider? = null
    private var messageFlow: MutableSharedFlow<Pair<Any, Int>>? = null
    /**
     * Kept so connect can compare clientId with a new request; disconnect sets it to null.
     */
    private var initData: AwsConfig? = null

    private var connectState: AwsConnectState =
        AwsConnectState.Standby

    override fun getConnectState(): AwsConnectState = connectState

    /**
     * Starting at 0 means the first rebuild is allowed at once, since the current time minus 0 is
     * far above 60000 ms.
     */
    private var lastReconnectTime: Long = 0

    /**
     * Synchronized so overlapping calls cannot both build a manager. A call with the same clientId
     * while Connected or Connecting returns at once and calls onSuccess, even if the pending
     * attempt later fails. Any state other than Standby, such as Reconnecting or a different
     * clientId, first tears the old session down.
     */
    @Synchronized
    override fun connect(
        context: Context,
        initData: AwsConfig,
        onSuccess: () -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        if ((connectState == AwsConnectState.Connected || connectState == AwsConnectState.Connecting)
            && this.initData?.clientId == initData.clientId
        ) {
            onSuccess()
            logDebug("AwsMqttClient connect Connected or Connecting, no need to connect again",TAG)
            return
        }
        if (connectState != AwsConnectState.Standby) {
            disconnect()
        }
        this.connectState =
            AwsConnectState.Connecting
        this.initData = initData

        mqttManager = AWSIotMqttManager(initData.prefix + (initData.clientId), initData.endpoint)
            .apply {
                setKeepAlive(initData.maxRetries)
            }

        // With a clean session the broker keeps no subscriptions across connects, so subscribe
        // must be called again after each new connect.
        mqttManager?.setCleanSession(true)

        realConnect(context, initData, onSuccess, onError)
    }

    /**
     * Starts the session asynchronously: success, retries and loss arrive through the status
     * callback. Only exceptions thrown here are reported through onError.
     */
    private fun realConnect(
        context: Context,
        initData: AwsConfig,
        onSuccess: () -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {

        logDebug("AwsMqttClient realConnect clientId=${initData.clientId}", TAG)

        try {
            val awsCredentials = AwsIdentityProvider(initData.identityId, initData.token, initData.accountId, initData.identityPoolId, initData.region)

            credentialsProvider = CognitoCachingCredentialsProvider(
                context,
                awsCredentials, Regions.fromName(initData.region)
            )

            // Runs for every status change the SDK reports. UNDISPATCHED starts each emit on the
            // callback thread straight away, up to its first suspension, rather than queueing it
            // first.
            val clientStatusCallback = AWSIotMqttClientStatusCallback { status, throwable ->

                logDebug("AwsMqttClient connect onStatusChanged status=$status throwable=$throwable", TAG)

                when (status) {

                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting -> {
                        connectState =
                            AwsConnectState.Connecting
                        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                            messageFlow?.emit(Pair(AwsConnectState.Connecting, channel))
                        }
                    }
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> {
                        connectState =
                            AwsConnectState.Connected
                        // Runs on every Connected status, including after the SDK reconnects by
                        // itself, so onSuccess may be called more than once.
                        onSuccess()
                        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                            messageFlow?.emit(Pair(AwsConnectState.Connected, channel))
                        }
                    }

                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting -> {
                        connectState =
                            AwsConnectState.Reconnecting
                        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                            messageFlow?.emit(Pair(AwsConnectState.Reconnecting, channel))
                        }
                        // Rebuild the whole connection, at most once a minute, when reconnecting fails with reason code 0
                        if (throwable is MqttException) {
                            // Example: a failure at t=100000 with the last rebuild at t=30000
                            // gives 70000 > 60000 and rebuilds; at t=80000 it gives 50000 and is
                            // skipped. The timestamp is stored before connect, and because the
                            // state is Reconnecting, connect disconnects the old manager first.
                            if (throwable.reasonCode.toInt() == 0
                                && System.currentTimeMillis() - lastReconnectTime > (60 * 1000)
                            ) {
                                lastReconnectTime = System.currentTimeMillis()
                                connect(context, initData, onSuccess, onError)
                            }
                        }
                    }

                    // Standby lets the next connect build a fresh manager without the same-client
                    // early return.
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> {
                        connectState =
                            AwsConnectState.Standby
                        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                            messageFlow?.emit(Pair(AwsConnectState.Standby, channel))
                        }
                    }


                }
            }

            // Returns before the outcome is known; the result arrives as Connected, Reconnecting
            // or ConnectionLost in the callback.
            mqttManager?.connect(credentialsProvider, clientStatusCallback)

        } catch (e: Exception) {
            "AwsMqttClient Connection error= $e".logError(TAG, e)
            connectState = AwsConnectState.Standby
            // Reports the failure twice: once as an uploaded log record keyed by clientId, then to
            // the caller through Process.processError and onError.
            val error = Error.AWS_MQTT_CONNECT_ERROR
            UploadLogUtils.upload(
                CookieUtils.getCookie(),
                AgoraErrorInfo(
                    imei = initData.clientId,
                    time = System.currentTimeMillis(),
                    msg = "AWS ConnectionError/AWS ProtocolError",
                    code = error.code
                )
            )
            Process.processError(
                ULifeException(
                    message = e.message,
                    code = error.code
                ),
                error.value, null, onError
            )
        }
    }

    override fun disconnect() {

        // If a call in this block throws, the assignments after it are skipped, so fields and
        // connectState keep their earlier values.
        try {
            mqttManager?.disconnect()
            credentialsProvider?.clear()
            mqttManager = null
            credentialsProvider = null
            initData = null
            connectState =
                AwsConnectState.Standby
        } catch (e: Exception) {
            "AwsMqttClient disConnect,exception=${e.message}".logError(TAG, e)
        }
    }

    /**
     * Uses QoS 0. If no manager exists, nothing is subscribed and nothing is emitted. Incoming
     * payloads on the topic are handled by the trailing lambda.
     */
    override fun subscribe(topic: String) {

        logDebug("AwsMqttClient subscribe topic=$topic", TAG)

        try {
            mqttManager?.subscribeToTopic(
                topic,
                AWSIotMqttQos.QOS0,
                object : AWSIotMqttSubscriptionStatusCallback {
                    override fun onSuccess() {
                        logDebug("AwsMqttClient Subscribe Message Success,topic:$topic", TAG)
                        GlobalScope.launch {
                            // Success is reported as MqttTopic with 0 as its second value; the
                            // failure paths build MqttTopic from the topic alone.
                            messageFlow?.emit(Pair(MqttTopic(topic, 0), channel))
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        "AwsMqttClient Subscribe Message Error=$exception".logError(TAG, exception)
                        GlobalScope.launch {
                            messageFlow?.emit(Pair(MqttTopic(topic), channel))
                        }
                    }

                }
            ) { topic, data ->
                try {
                    // Payload bytes are decoded as UTF-8 and emitted with their topic. Each
                    // message gets its own launch on the default dispatcher, so the order in which
                    // messages reach the flow is not guaranteed.
                    val msg = String(data, Charset.forName("UTF-8"))
                    logDebug("AwsMqttClient onMessageArrived Message topic=$topic  data=$msg", TAG)
                    GlobalScope.launch {
                        messageFlow?.emit(Pair(TrackerMqttReceiveData(topic, msg), channel))
                    }
                } catch (e: UnsupportedEncodingException) {
                    "AwsMqttClient payload to string error=$e".logError(TAG, e)
                }
            }

        } catch (e: Exception) {
            "AwsMqttClient Subscription error=$e".logError(TAG, e)
            // An exception thrown while subscribing is reported the same way as an asynchronous
            // onFailure.
            GlobalScope.launch {
                messageFlow?.emit(Pair(MqttTopic(topic), channel))
            }
        }
    }


    /**
     * Replaces any earlier flow. Only emissions made after this call reach the new flow.
     */
    override fun bindFlow(msgTransmitter: MutableSharedFlow<Pair<Any, Int>>) {
        messageFlow = msgTransmitter
    }

    companion object {
        private const val TAG = "AwsMqttClient"
    }

}
