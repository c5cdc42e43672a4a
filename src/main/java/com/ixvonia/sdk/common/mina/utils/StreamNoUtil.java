/*
 * Builds a stream number from the current UTC time as yyyyMMddHHmmss, followed by a six-digit
 * random number.
 */
package com.ixvonia.sdk.common.mina.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class StreamNoUtil {

    public static String getStreamNo() {
        // Math.random() in [0,1) scales to [1,10) and then to 100000..999999 after truncation, so
        // the suffix always has six digits.
        int r = (int) ((Math.random()*9+1) * 100000);
        return (getDate() + r);
    }

    private static String getDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));

        int y = calendar.get(Calendar.YEAR);
        String year = y + "";
        // Calendar months start at 0, hence the +1; each field below is zero-padded to two digits.
        int m = calendar.get(Calendar.MONTH) + 1;
        String month = m < 10 ? "0" + m : m + "";
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        String day = d < 10 ? "0" + d : d + "";
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        String hour = h < 10 ? "0" + h : h + "";
        int mm = calendar.get(Calendar.MINUTE);
        String minute = mm < 10 ? "0" + mm : mm + "";
        int s = calendar.get(Calendar.SECOND);
        String second = s < 10 ? "0" + s : s + "";
        String date = year + month + day + hour + minute + second;

        return date;
    }
}
