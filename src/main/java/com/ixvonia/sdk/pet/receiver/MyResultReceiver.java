/*
 * Broadcast receiver that first hands each broadcast to the analytics auto-track helper and then
 * branches on the action. The upload-success action reads a long id extra, and any other action
 * reads a parcelable retry-intent extra.
 */
package com.ixvonia.sdk.pet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class MyResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
        final String action = intent.getAction();
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(action)) {
            final Long tweetId = intent.getExtras()
                    .getLong("EXTRA_TWEET_ID");
        } else {
            // TODO: handle failure
            final Intent retryIntent = intent.getExtras()
                    .getParcelable("EXTRA_RETRY_INTENT");
        }
    }
}
