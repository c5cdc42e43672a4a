// Stand-in for the Honor push SDK (not on Maven Central, push service): only the members the app calls; there is no Honor push service here.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Receives new tokens and messages from the Honor push service (never, here). */
public class HonorMessageService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
