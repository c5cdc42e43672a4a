/*
 * Broadcast receiver that hands each broadcast to the analytics auto-track helper and then reacts
 * only to location-provider changes. For those it reports the current GPS-enabled state to at most
 * one listener.
 */
package com.ixvonia.sdk.pet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixvonia.sdk.utils.LocationUtils;

public class GpsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
        if(intent != null) {
            String action = intent.getAction();
            if ("android.location.PROVIDERS_CHANGED".equals(action)) { // 位置提供者状态改变
                // With no listener set, the change is dropped. The state passed on is read fresh
                // from LocationUtils rather than taken from the intent.
                if(mOnGpsChangedListener!=null){
                    mOnGpsChangedListener.onGpsChangedListener(LocationUtils.isGpsEnabled());
                }
            }
        }
    }

    private OnGpsChangedListener mOnGpsChangedListener;

    public void setOnGpsChangedListener(OnGpsChangedListener onGpsChangedListener) {
        mOnGpsChangedListener = onGpsChangedListener;
    }

    public interface OnGpsChangedListener {
        void onGpsChangedListener(boolean enabled);
    }
}
