/*
 * Checks whether particular map apps are installed by package name, converts coordinates between
 * BD-09 and GCJ-02, and starts those apps on a route, navigation or marker URI. Each open method
 * builds the URI as a string, wraps it in an intent with the given Context and starts it. Three
 * open methods pin the target package; openBaiDuNavi sets only the data. The install checks do not
 * guard the open methods, and only openBaiDuNavi catches a failed start.
 */
package com.ixvonia.sdk.pet.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MapUtil {

    public final static String PN_GAODE_MAP = "com.autonavi.minimap";
    public final static String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public final static String PN_GOOGLE_MAP = "com.google.android.apps.maps";
    public final static String PN_TENCENT_MAP = "com.tencent.map";

    // 坐标转换用的 x_pi
    private static final double X_PI = 52.35987755982988;

    public static boolean isGdMapInstalled(Context context) {
        return isInstallApk(context, PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstallApk(context, PN_BAIDU_MAP);
    }

    public static boolean isGoogleMapInstalled(Context context) {
        return isInstallApk(context, PN_GOOGLE_MAP);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstallApk(context, PN_TENCENT_MAP);
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param appPkg 应用包名
     */
    public static boolean isInstallApk(Context context, String appPkg) {
        // getPackageInfo throws NameNotFoundException for an absent package. The catch prints it
        // and leaves packageInfo null, so the result is false. Flags 0 request no extra package
        // details.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(appPkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    // 百度坐标纠偏高德（腾讯）

    /**
     * 百度 （bd-09 ） 转高德（腾讯）（GCJ-02)
     *
     * @param bd_lat
     * @param bd_lon
     * @return [经度, 纬度]
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // The latitude is the first argument, but the result puts longitude first. gaoDeToBaidu
        // takes longitude first, so the two are not drop-in inverses by argument order. The
        // offsets 0.0065 and 0.006 are removed before the polar correction here and added back
        // after it in gaoDeToBaidu.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lng, gg_lat};
    }

    /**
     * 高德（腾讯）（GCJ-02) 转换 百度 （bd-09 ）
     *
     * @param tx_lon
     * @param tx_lat
     * @return [经度, 纬度]
     */
    private static double[] gaoDeToBaidu(double tx_lon, double tx_lat) {

        double x = tx_lon, y = tx_lat;
        // The correction terms use the opposite signs of bdToGaoDe, undoing that conversion.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lon, bd_lat};
    }

    /**
     * 调起高德地图导航功能，如果没安装高德地图，会进入异常，可以在异常中处理，调起高德地图app的下载页面
     */
    public static void openGaoDeNavi(Context context, double sourceLatitude, double sourceLongitude, String sourceName, double distationLatitude, double distationLongitude, String distationName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("amapuri://route/plan?");
        //从哪里开始,可以传入名称和经纬度
        if (sourceLatitude != 0) {
            stringBuilder.append("sname=").append(Uri.encode(sourceName)).append("&slat=").append(sourceLatitude).append("&slon=").append(sourceLongitude);
        }

        // Place names are URI-encoded. Coordinates are appended in Java's default double text
        // form.
        stringBuilder.append("&dlat=").append(distationLatitude).append("&dlon=").append(distationLongitude).append("&dname=").append(Uri.encode(distationName)).append("&dev=0&t=0");

        String rUrl = stringBuilder.toString();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(rUrl));
        // No exception is caught here, so startActivity throws ActivityNotFoundException if no
        // activity in that package handles the URI.
        context.startActivity(intent);
    }

    /**
     * 调起腾讯地图驾车路线规划
     * qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=39.98871,116.43234&policy=0&referer=appName
     */
    public static void openTencentMap(Context context, double sourceLatitude, double sourceLongitude, String sourceName, double distationLatitude, double distationLongitude, String distationName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("qqmap://map/routeplan?");

        stringBuilder.append("type=drive").append("&policy=0").append("&referer=YOUR_REFERER");
        // The same 0-latitude rule as openGaoDeNavi applies. Here coordinates are written as
        // latitude,longitude in one parameter.
        if (sourceLatitude != 0) {
            stringBuilder.append("&from=").append(Uri.encode(sourceName)).append("&fromcoord=").append(sourceLatitude).append(",").append(sourceLongitude);
        }
        stringBuilder.append("&to=").append(Uri.encode(distationName)).append("&tocoord=").append(distationLatitude).append(",").append(distationLongitude);

        String rUrl = stringBuilder.toString();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(rUrl));

        // As in openGaoDeNavi, a missing handler makes startActivity throw to the caller.
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param latitude
     * @param longitude
     *
     * 使用google地图来进行导航，其中只能传入一个地点的 经纬度 如果导航的话 会以当前地点为起点 所传入的经纬度位终点
     */
    public static void openGoogleNavi(Context context, double latitude, double longitude) {
        // The destination is written as latitude,longitude with no name.
        Uri mapUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.setPackage(PN_GOOGLE_MAP);
        context.startActivity(mapIntent);

    }

    /**
     * @param latitude 纬度
     * @param longitude 经度
     * @param title 地址名称
     */
    public static void openBaiDuNavi(Context context, double latitude, double longitude, String title) {
        Intent intent = new Intent();
        try {
            // The intent sets data but no action or package. The title is URI-encoded, and content
            // is left empty.
            intent.setData(Uri.parse("baidumap://map/marker?location="+latitude+","+longitude+"&title="+Uri.encode(title)+"&content=&traffic=on"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
