package com.ixvonia.sdk.common.mina.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtils {

    /**
     * One shared instance that always prints two decimals, so 3 becomes "3.00".
     */
    private static DecimalFormat mNumFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * A count and its unit, the unit in the plural ("s" added) when the count is above one and the
     * unit is a word in Latin letters: "3" and "month" give "3months", "1" and "month" "1month".
     * A count that is not a number keeps the unit as it is.
     */
    public static String appendSNumGreaterThenZero(String num, String unit) {
        String result = num + unit;
        try {
            if (Double.parseDouble(num.trim()) > 1 && unit != null && unit.matches(".*[A-Za-z]$")) {
                result = result + "s";
            }
        } catch (NumberFormatException | NullPointerException e) {
            // not a number: no plural
        }
        return result;
    }

    public static String processAmountFormat(double num) {
        return mNumFormat.format(num);
    }
    /**
     * 获取日期时间字符串中的日期部分（第一个空格之前的内容）
     *
     * @param datetime 日期时间
     * @return 日期部分
     */
    public static String getGMT8DateString(String datetime) {
        try {
            if (datetime != null) {
                datetime = convertToGMT8DateTime(datetime);
                // convertToGMT8DateTime returns its input unchanged, so this keeps the text before
                // the first space. Input without a space is returned whole.
                String[] split = datetime.split(" ");
                datetime = split[0];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return datetime;
    }

    /**
     * The date part of a date-time string: the text before the first space. Null stays null.
     */
    public static String getDateString(String datetime) {
        if (datetime != null) {
            datetime = datetime.split(" ")[0];
        }
        return datetime;
    }

    /**
     * @param num    submit data
     * @param digits submit decimal point digit number
     */
    public static String processAmountFormat(double num, int digits) {
        String result = null;
        try {
            // String.valueOf keeps the short decimal text of the double. ROUND_DOWN truncates
            // toward zero, so 2.789 with 2 digits gives "2.78" and -2.789 gives "-2.78". NaN or
            // Infinity throw and fall back to plain text.
            result = new BigDecimal(String.valueOf(num)).setScale(digits,
                    BigDecimal.ROUND_DOWN).toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result = String.valueOf(num);
        }
        return result;
    }

    public static String formatVolume(String strVolume) {
        try {
            // Null or non-numeric input is returned unchanged.
            return processAmountFormat(Double.valueOf(strVolume));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVolume;
    }

    public static String trim(String src) {
        if (src != null) {
            return src.trim();
        }
        return src;
    }

    public static boolean isContextEq(CharSequence first, CharSequence second) {
        // null and "" count as equal. Otherwise it compares the content.
        return (first == null && second == null) || (("".equals(first) && second == null)
                || ("".equals(second) && first == null) || TextUtils.equals(first, second));
    }

    public static Map<String, String> parseParams(String originString) {
        return parseParams(originString, ";");
    }

    public static Map<String, String> parseParams(String originString, String gapString) {
        try {
            if (originString != null) {
                Map<String, String> params = new HashMap<>();
                // gapString is a regular expression. An entry is kept only if it splits into
                // exactly two parts on "=", so "a=b=c" and "a=" are dropped and "=b" is kept with
                // an empty key. A later duplicate key overwrites an earlier one. Null input
                // returns null.
                String[] paramsStr = originString.split(gapString);
                for (String param : paramsStr) {
                    String[] paramStr = param.split("=");
                    if (paramStr != null && paramStr.length == 2) {
                        params.put(paramStr[0], paramStr[1]);
                    }
                }
                return params;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 原样返回传入的日期时间
     */
    public static String convertToGMT8DateTime(String strDatetime) {
        String strDate = strDatetime;
        return strDate;
    }
}
