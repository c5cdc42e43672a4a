/*
 * Holds three process-wide static settings: a LogPrint, a package-match string and a channel
 * string. Each is null until it is set, and the public fields can also be written directly,
 * bypassing the setters.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.tracker.LogPrint;

public final class LogSettings {

    public static LogPrint logPrint;
    public static String pkgMatch;
    public static String channel;

    public static LogPrint getLogPrint() {
        return logPrint;
    }

    public static void setLogPrint(LogPrint logPrint2) {
        logPrint = logPrint2;
    }

    public static void setChannel(String str) {
        channel = str;
    }

    public static String getPkgMatch() {
        return pkgMatch;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setPkgMatch(String str) {
        pkgMatch = str;
    }

}
