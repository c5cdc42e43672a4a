/*
 * Holds the application Context for static access and provides helpers for the app's locale,
 * package info and timestamp strings. init must run before getContext or getAppContextLanguage, or
 * they throw.
 */
package com.ixvonia.sdk.tracker.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Utils {

    public static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so the static field never
        // holds a shorter-lived context such as an Activity.
        Utils.context = context.getApplicationContext();
    }


    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("should be initialized in application");
    }

    /**
     * Language of the app context's configuration (follows a language chosen inside the app).
     */
    public static Locale getAppContextLanguage() {
        // Reads the first locale of the resource configuration; Configuration.getLocales requires
        // API 24.
        return getContext().getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Compact timestamp for device payloads, ASCII digits: yyyyMMddHHmmss
     */
    public static SimpleDateFormat getCompactTimestampFormat() {
        // Formats in the device's default time zone, unlike getTimeStamp, which uses UTC. Each
        // call returns a new instance because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    }

    /**
     * Package info of the app itself, null when the lookup fails.
     */
    public static PackageInfo getVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成流水号
     */
    public static String getStreamNo() {
        String value = "";
        String strTime = getTimeStamp();// 获取YYYYMMDDHHMMSS时间戳
        // The random part is 0 to 999999 without padding, so the result's length varies. For
        // example, 42 gives "APP" followed by the 14 timestamp digits and then "42".
        int randomNum = (int)(Math.random()*1000000);// 生成随机码
        value = "APP"+strTime + randomNum;
        return value;
    }

    /**
     * 获取时间戳
     * @return YYYYMMDDHHMMSS
     */
    public static String getTimeStamp() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.CHINA);
        // Always formats in UTC, regardless of the device's time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String value = dateFormat.format(new Date());
        return value;
    }
}
