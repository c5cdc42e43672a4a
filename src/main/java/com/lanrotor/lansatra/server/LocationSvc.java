package com.lanrotor.lansatra.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrotor.lansatra.model.LocationItem;

import de.greenrobot.event.EventBus;

/**
 * Finds the country the phone is in (the network's country, else the SIM's) and posts it as a
 * LocationItem on the default EventBus, then stops.
 */
public class LocationSvc extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String iso2 = null;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            iso2 = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(iso2)) {
                iso2 = tm.getSimCountryIso();
            }
        }
        EventBus.getDefault().post(new LocationItem(TextUtils.isEmpty(iso2) ? null : iso2));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
