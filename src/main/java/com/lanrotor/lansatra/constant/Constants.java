/*
 * Holds app-wide constants plus a few mutable static values that other code reads and assigns at
 * run time. The three storage directory strings are computed during class initialisation, so the
 * first access to a non-constant field such as EXTERNAL_DIR runs Utils.getExternalStoragePath().
 */
package com.lanrotor.lansatra.constant;

import com.lanrotor.lansatra.util.Utils;

import java.io.File;

public class Constants {

    public static final String APP_SID = "APP_FOR_ANDROID";
    public static final String APP_NAME = "LansaTra";
    public static final int DEVICE_PORT = 8001;
    public final static String MAIL_TYPE = "mail";
    public final static String CALL_TYPE = "call";
    public final static String SMS_Reciver = "com.lanrotor.lansatra.sms_reciver";
    /**
     * Plain mutable, unsynchronised statics shared by every reader; their value depends on which
     * code last assigned them.
     */
    public static boolean IS_REGISTER_ONLY_ACTIVITE = false;
    public static boolean IS_HOMEPAGE_OPEN = false;

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public static String gateWay;

    /**
     * Evaluated once, when the class first loads. IMAGES_DIR and FILES_DIR are built from it at
     * that moment, so reassigning EXTERNAL_DIR later leaves them unchanged. Example:
     * "<storage>/LansaTra/cache/images".
     */
    public static String EXTERNAL_DIR = Utils.getExternalStoragePath() + File.separator + Constants.APP_NAME;
    public static String IMAGES_DIR = EXTERNAL_DIR + File.separator + "cache" + File.separator + "images";
    public static String FILES_DIR = EXTERNAL_DIR + File.separator + "cache" + File.separator + "files";

    public static final String CACHE = "cache";
    /**
     * Database file name; DB_PATH below names the folder that holds it.
     */
    public static final String DB_NAME = "MMC";
    /**
     * These paths hard-code the com.lanrotor.lansatra package name.
     */
    public static final String DB_PATH = "/data/data/com.lanrotor.lansatra/databases/";
    public static final String SYS_CACHE_PATH = "/data/data/com.lanrotor.lansatra/caches/";

    /**
     * Both rates start at 0 and read as 0 until some other code stores a value.
     */
    public static double RATE_CHINA = 0;
    public static double RATE_NOT_CHINA = 0;

    /**
     * MOBCLICKAGENT_DEVICE_NETWORK_ID is the key, and the YES and NO strings are the two values
     * paired with it.
     */
    public static final String MOBCLICKAGENT_DEVICE_NETWORK_ID = "device_network_yes_no";
    public static final String MOBCLICKAGENT_DEVICE_NETWORK_YES = "yes";
    public static final String MOBCLICKAGENT_DEVICE_NETWORK_NO = "no";

    /**
     * web function
     */
    // forget password
    public static final String WEB_FUCATION_FORGETPASSWORD = "forgetPassword";
    public static final String WEB_FUCATION_ACTIVITE = "activite";
}
