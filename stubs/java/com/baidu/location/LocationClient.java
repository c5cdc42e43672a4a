// Stand-in for the Baidu Location SDK (not on Maven Central, native + location service): only the members the app calls.
// There is no Baidu location service here: a started client hands its listeners the platform's
// last known position (android.location.LocationManager, when a location permission is granted),
// once, or every scanSpan ms while started. Without a platform fix the listeners hear nothing.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static volatile boolean agreePrivacy;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable fixTask = this::deliverFix;

    public LocationClient(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public String getVersion() {
        return "stand-in";
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fixTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fixTask);
    }

    public void restart() {
        stop();
        start();
    }

    private void deliverFix() {
        if (!started) return;
        BDLocation fix = platformFix();
        if (fix != null) {
            List<BDLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (BDLocationListener l : copy) {
                l.onReceiveLocation(fix);
            }
        }
        int span = option.getScanSpan();
        if (started && span >= 1000) {
            handler.postDelayed(fixTask, span);
        }
    }

    private BDLocation platformFix() {
        if (context == null) return null;
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) return null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) return null;
        BDLocation fix = new BDLocation();
        fix.setLatitude(best.getLatitude());
        fix.setLongitude(best.getLongitude());
        fix.setRadius(best.hasAccuracy() ? best.getAccuracy() : 0f);
        fix.setDirection(best.hasBearing() ? best.getBearing() : -1f);
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        fix.setCoorType("wgs84");
        fix.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(best.getTime())));
        return fix;
    }
}
