/*
 * Builds login, logout and receipt event records from the current SdkConfig, queues them in memory
 * and uploads them one at a time through PushRepository. Each report call appends an event under
 * queueLock. It starts a drain only if no upload is running and a non-empty access token is given.
 * A successful upload removes the head event and moves on to the next one. A failed upload raises
 * the event's retry count and stops the drain, leaving the event at the head until another report
 * or resendFailedEvents restarts it. Until updateConfig has been called, report calls only log.
 */
package com.lansatra.push.report.manager

import android.os.Build
import com.lansatra.push.report.SdkConfig
import com.lansatra.push.report.repository.PushRepository
import com.ixvonia.log.ULog

class ReportEventEngine {

    companion object {
        const val MESSAGE_ID = "messageId"
        const val TIME_STAMP = "timeStamp"
        const val NAME = "name"
        const val VERSION_13 = "version"
        const val PLATFORM = "platform"
        const val ANDROID = "ANDROID"
    }

    private val pushRepository = PushRepository()
    private var sdkConfig: SdkConfig? = null
    private val queueLock = Any()
    /**
     * An event is dropped on the failure that pushes retryCount past this value, which is its
     * fourth failed upload.
     */
    private val maxRetryCount = 3

    /**
     * Every check-and-set of this flag happens under queueLock. It stays true from the moment a
     * drain is claimed until the current upload's callback clears it.
     */
    @Volatile
    private var isSubmitting = false

    private data class PendingEvent(
        val eventType: String,
        val device: Map<String, Any>,
        val attributes: Map<String, Any?>,
        var retryCount: Int = 0
    )

    /**
     * A FIFO queue of events the server has not yet acknowledged; submitEvents always uploads or
     * retries the head.
     */
    private val pendingEvents = ArrayList<PendingEvent>()

    fun updateConfig(sdkConfig: SdkConfig) {
        this.sdkConfig = sdkConfig
    }

    fun reportCommonEvent(accessToken: String?, eventType: String = "login_event") {
        sdkConfig?.let { config ->
            val attributes = HashMap<String, Any?>().apply { putAll(config.toCommonEventMap()) }
            // The timestamp is taken once per call, so a resent event keeps the time it was first
            // reported.
            attributes[TIME_STAMP] = System.currentTimeMillis().toString()
            recordAndSubmitEvent(accessToken, eventType, attributes)
            ULog.i(
                "reportCommonEvent eventType = $eventType, attributes = ${
                    createAttributes(
                        attributes
                    )
                }"
            )

        } ?: ULog.i("reportCommonEvent eventType = $eventType, config is null")
    }

    fun reportLogoutEvent(accessToken: String?) {
        sdkConfig?.let { config ->
            val attributes = HashMap<String, Any?>().apply { putAll(config.toLogoutEventMap()) }
            attributes[TIME_STAMP] = System.currentTimeMillis().toString()
            recordAndSubmitEvent(accessToken, "logout_event", attributes)
            ULog.i("reportLogoutEvent logoutEvent = ${createAttributes(attributes)}")

        } ?: ULog.i("reportLogoutEvent logoutEvent config is null")
    }

    fun reportReceiptEvent(messageId: String?, accessToken: String?) {
        sdkConfig?.let { config ->
            val receiptEvent = HashMap<String, Any?>().apply { putAll(config.toReceiptEventMap()) }
            receiptEvent[MESSAGE_ID] = messageId
            receiptEvent[TIME_STAMP] = System.currentTimeMillis().toString()
            recordAndSubmitEvent(accessToken, "receipt_event", receiptEvent)
            ULog.i("reportReceiptEvent ReceiptEvent = ${createAttributes(receiptEvent)}")

        } ?: ULog.i("reportReceiptEvent ReceiptEvent config is null")
    }

    /**
     * Restarts a stalled drain, for example after a failed upload or after events were recorded
     * without a token. It does nothing for a null or empty token, an empty queue or a drain that
     * is already running.
     */
    fun resendFailedEvents(accessToken: String?) {
        if (accessToken.isNullOrEmpty()) {
            return
        }

        val shouldStart = synchronized(queueLock) {
            if (pendingEvents.isEmpty() || isSubmitting) {
                false
            } else {
                isSubmitting = true
                true
            }
        }
        if (shouldStart) {
            submitEvents(accessToken)
        }
    }

    private fun recordAndSubmitEvent(
        accessToken: String?,
        eventType: String,
        attributes: Map<String, Any?>
    ) {
        // The event is queued even when the token is missing, so resendFailedEvents can still send
        // it later.
        val shouldStart = synchronized(queueLock) {
            pendingEvents.add(
                PendingEvent(
                    eventType = eventType,
                    device = createDevice(),
                    attributes = HashMap(attributes)
                )
            )
            if (isSubmitting || accessToken.isNullOrEmpty()) {
                if (accessToken.isNullOrEmpty()) {
                    ULog.e("recordAndSubmitEvent recorded but accessToken is empty, eventType=$eventType")
                } else {
                    ULog.i("recordAndSubmitEvent recorded but isSubmitting, eventType=$eventType")
                }
                false
            } else {
                isSubmitting = true
                true
            }
        }

        // The null check only narrows the type; shouldStart is true only when the token is
        // non-empty.
        if (shouldStart && accessToken != null) {
            submitEvents(accessToken)
        }
    }

    private fun submitEvents(accessToken: String) {
        // Reads the head without removing it; the event stays queued until an upload succeeds or
        // it runs out of retries.
        val event = synchronized(queueLock) {
            pendingEvents.firstOrNull()
        }
        if (event == null) {
            synchronized(queueLock) {
                isSubmitting = false
            }
            return
        }

        pushRepository.uploadEvent(
            accessToken = accessToken,
            eventType = event.eventType,
            device = event.device,
            attributes = event.attributes,
            success = {
                synchronized(queueLock) {
                    pendingEvents.remove(event)
                    isSubmitting = false
                }
                scheduleNextSubmit(accessToken)
            },
            error = { throwable ->
                var shouldDrop = false
                synchronized(queueLock) {
                    // Example: with maxRetryCount 3, failures one to three leave the event at the
                    // head, and the fourth makes retryCount 4 and removes it.
                    event.retryCount++
                    if (event.retryCount > maxRetryCount) {
                        pendingEvents.remove(event)
                        shouldDrop = true
                    }
                    isSubmitting = false
                }
                if (shouldDrop) {
                    ULog.e(
                        "submitEvents drop event after retry limit, " +
                            "eventType=${event.eventType}, retry=${event.retryCount}, error=${throwable?.message}"
                    )
                    // After a drop, the drain goes on to the next event; after an ordinary
                    // failure, it stops and waits for a restart.
                    scheduleNextSubmit(accessToken)
                } else {
                    ULog.e(
                        "submitEvents failed, eventType=${event.eventType}, " +
                            "retry=${event.retryCount}, error=${throwable?.message}"
                    )
                }
            }
        )
    }

    /**
     * Claims the drain under the lock before calling submitEvents, so two callbacks cannot start
     * parallel uploads.
     */
    private fun scheduleNextSubmit(accessToken: String) {
        val shouldStart = synchronized(queueLock) {
            if (pendingEvents.isEmpty() || isSubmitting) {
                false
            } else {
                isSubmitting = true
                true
            }
        }
        if (shouldStart) {
            submitEvents(accessToken)
        }
    }

    private fun createDevice(): MutableMap<String, Any> {
        val platform: MutableMap<String, Any> = HashMap()
        platform[NAME] = ANDROID
        // An empty string replaces a null release, so the map holds only non-null values.
        platform[VERSION_13] = Build.VERSION.RELEASE ?: ""
        val device: MutableMap<String, Any> = HashMap()
        device[PLATFORM] = platform
        return device
    }

    /**
     * Description 判空+格式化
     */
    private fun createAttributes(attrMaps: Map<String, Any?>?): String {
        // 判空
        if (attrMaps == null || attrMaps.isEmpty()) {
            // Used only to build log text. For example, a map with a=1 and b=null yields "{a=1,
            // b=null}", in the map's own iteration order.
            return "{}"
        }

        // 格式化
        val formatString = attrMaps.entries.joinToString(
            separator = ", ",
            prefix = "{",
            postfix = "}"
        ) { entry ->
                "${entry.key}=${entry.value}"
            }
        return formatString
    }
}
