/*
 * Display helpers for time and region. They turn a millisecond span into a one-unit label or a
 * rounded-up day count, move a timestamp by calendar days, and map continent keys to localized
 * names. No state is kept between calls. Results that are strings are read from the application
 * context.
 */
package com.ixvonia.ui.personal.utils

import com.ixvonia.sdk.utils.Utils
import com.lanrotor.lansatra.R
import java.util.Calendar

object TrafficUtils {

    //将日期和上当前日期相减的结果格式化为日、时、分、秒
    fun calculationTimeSpanByNow(span: Long): String {
        // Stays empty when no branch matches, which happens for spans of zero or less.
        var timeSpanString = ""
        // The first unit reaching one whole wins, and the count is truncated. For example,
        // 90,061,000 ms gives "1" plus the day label, and 7,200,000 ms gives "2" plus the hour
        // label.
        when {
            span >= 1000 * 60 * 60 * 24 -> {     //如果大于一天
                timeSpanString = "${span / (1000 * 60 * 60 * 24)}" + Utils.getApp().getString(R.string.ui_personal_day)
            }
            span >= 1000 * 60 * 60 -> {          //如果大于一小时
                timeSpanString = "${span / (1000 * 60 * 60)}" + Utils.getApp().getString(R.string.ui_personal_hour)
            }
            span >= 1000 * 60 -> {               //如果大于1分
                timeSpanString = "${span / (1000 * 60)}" + Utils.getApp().getString(R.string.ui_personal_minute)
            }
            span >= 1000 -> {
                timeSpanString = "${span / 1000}" + Utils.getApp().getString(R.string.ui_personal_second)
            }
            // Spans under a second are rounded up to "1 second" so that a small positive span
            // never shows zero.
            span in 1..999 -> {
                timeSpanString = "1" + Utils.getApp().getString(R.string.ui_personal_second)
            }
        }
        return timeSpanString
    }

    /**
     * Rounds up to whole days with a minimum of 1. For example, 86,400,000 gives 1, 86,400,001
     * gives 2, and anything under a day, including 0 or negative values, gives 1.
     */
    fun calculationTime(span: Long): Long {
        return if (span >= 1000 * 60 * 60 * 24) {
            if (span % (1000 * 60 * 60 * 24) > 0) {
                (span / (1000 * 60 * 60 * 24)) + 1
            } else {
                (span / (1000 * 60 * 60 * 24))
            }
        } else {
            1
        }
    }

    /**
     * Adding to Calendar.DATE moves by calendar days in the default time zone and keeps the
     * wall-clock time. A negative nextDays moves backwards.
     */
    fun getNextDaysTimeInMillis(millisecond: Long, nextDays: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millisecond
        calendar.add(Calendar.DATE, nextDays)
        return calendar.timeInMillis
    }

    /**
     * Keys match exactly and case-sensitively. Any unknown key, including differently cased names,
     * gets the ui_personal_another text.
     */
    fun getContinentResString(continent: String): String {
        return when (continent) {
            "European" -> {
                Utils.getApp().getString(R.string.ui_common_continent_europe)
            }
            "Asia" -> {
                Utils.getApp().getString(R.string.ui_common_continent_asia)
            }
            "NorthAmerica" -> {
                Utils.getApp().getString(R.string.ui_common_continent_north_america)
            }
            "SouthAmerica" -> {
                Utils.getApp().getString(R.string.ui_common_continent_south_america)
            }
            "Oceania" -> {
                Utils.getApp().getString(R.string.ui_common_continent_oceania)
            }
            "Antarctica" -> {
                Utils.getApp().getString(R.string.ui_common_continent_australia)
            }
            "Africa" -> {
                Utils.getApp().getString(R.string.ui_common_continent_africa)
            }
            "ALL" -> {
                Utils.getApp().getString(R.string.ui_common_continent_all)
            }
            else -> {
                Utils.getApp().getString(R.string.ui_personal_another)
            }
        }
    }

}
