/*
 * Initializes Firebase for the given application and asks FirebaseMessaging for the current
 * registration token asynchronously. When the task succeeds with a non-empty token, the token goes
 * to every message listener held by ConnectPushManager, tagged as GCM. A failed task is only
 * logged.
 */
package com.lansatra.push.gcm

import android.app.Application
import com.lansatra.push.ConnectPushManager
import com.lansatra.push.IPushProxy
import com.lansatra.push.PushPlatform
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.ixvonia.log.ULog

class GCMPush : IPushProxy {

    constructor()

    /**
     * Property initializers run before this body, so the name passed in replaces the
     * PushPlatform.GCM default.
     */
    constructor(name: String): super() {
        this.name = name
    }

    override var name: String = PushPlatform.GCM.value

    override fun initPush(app: Application) {
        ULog.i("Push # init GCM")
        // Firebase has to be initialized before FirebaseMessaging.getInstance() on the next line
        // can return an instance.
        FirebaseApp.initializeApp(app)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                ULog.i("Push # Fetching FCM registration token failed " + task.exception)
                return@OnCompleteListener
            }
            val token = task.result
            ULog.i("Push # init GCM token = $token")

            if(!token.isNullOrEmpty()) {
                ConnectPushManager.getInstance().messageListeners.forEach {
                    it.onTokenRefresh(PushPlatform.GCM, token)
                }
            }
        })
    }
}
