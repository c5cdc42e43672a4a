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

    /**
     * The flag is stored but never read here, so a client locates whether or not privacy was
     * agreed, unlike the SDK, which will not work before agreement.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * A fixed text, not the version number the SDK returns.
     */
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
        // With no platform fix this round is silent, where the SDK would still call its listeners
        // with an error location type.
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
        double[] ll = "bd09ll".equalsIgnoreCase(option.getCoorType())
                ? gcj02ToBd09(wgs84ToGcj02(best.getLatitude(), best.getLongitude()))
                : "gcj02".equalsIgnoreCase(option.getCoorType())
                ? wgs84ToGcj02(best.getLatitude(), best.getLongitude()) : new double[]{best.getLatitude(), best.getLongitude()};
        fix.setLatitude(ll[0]);
        fix.setLongitude(ll[1]);
        fix.setRadius(best.hasAccuracy() ? best.getAccuracy() : 0f);
        fix.setDirection(best.hasBearing() ? best.getBearing() : -1f);
        // Only two types are given: any provider but GPS counts as a network fix, so the SDK's
        // cached, offline and error types never occur here.
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        fix.setCoorType(ll[0] == best.getLatitude() && ll[1] == best.getLongitude() ? "wgs84" : option.getCoorType());
        fix.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(best.getTime())));
        return fix;
    }

    // The published WGS-84 / GCJ-02 / BD-09 formulas: the fix is given in the coordinate type the
    // option asks for, as the SDK gives it (GCJ-02 is WGS-84 outside China).
    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (!(lng >= 73.66 && lng <= 135.05 && lat >= 3.86 && lat <= 53.55)) return new double[]{lat, lng};
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double a = 6378245.0, ee = 0.00669342162296594323, radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat), sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double[] gcj02ToBd09(double[] gcj) {
        double xPi = Math.PI * 3000.0 / 180.0, lat = gcj[0], lng = gcj[1];
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
