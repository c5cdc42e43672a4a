package com.lansatra.push.gcm

import com.google.firebase.messaging.RemoteMessage

/**
 * Receives Firebase Cloud Messaging token refreshes and messages.
 */
interface GoogleMessageListener {
    fun onTokenRefresh(token: String)

    fun onMessageReceived(remoteMessage: RemoteMessage?)
}
