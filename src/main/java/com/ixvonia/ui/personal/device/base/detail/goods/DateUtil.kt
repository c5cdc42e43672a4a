/*
 * Turns millisecond timestamps into short localized duration labels, each a number followed by a
 * unit string from the application's resources. convertRemainingTime counts down from the current
 * clock to an expiry and shows whole days and hours, or only minutes. timeDifference measures the
 * gap between two instants and passes it to convertDifference, which picks a single unit and
 * rounds it up.
 */
package com.ixvonia.ui.personal.device.base.detail.goods

import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

object DateUtil {
    private const val SECOND: Int = 1000
    private const val MINUTE: Int = 60 * SECOND
    private const val HOUR: Int = 60 * MINUTE
    private const val DAY: Int = 24 * HOUR


    fun convertRemainingTime(expiryTime: Long): String {
        var date: String? = null

        val temp: Long = expiryTime - System.currentTimeMillis()

        // Integer division truncates, so with 1 day 3 h 20 min left the result is
        // "1<days>3<hours>", and the minutes are dropped.
        val days: Int = (temp / DAY).toInt()
        if(days > 0) {
            date = "${days}${MyApplication.instance.resources.getString(R.string.ui_common_days)}"
        }

        val hours: Int = ((temp - DAY.toLong()*days) / HOUR).toInt()
        // Once days are shown, hours are appended even when zero, so exactly 2 days reads as 2
        // days 0 hours.
        if(!date.isNullOrEmpty()) {
            date += "${hours}${MyApplication.instance.resources.getString(R.string.ui_common_hours)}"
        } else if(hours > 0) {
            date = "${hours}${MyApplication.instance.resources.getString(R.string.ui_common_hours)}"
        }

        val minutes: Int = ((temp - DAY.toLong()*days - HOUR*hours)/MINUTE).toInt()

        // Minutes are returned only when no day or hour part was built, e.g. 45 minutes left gives
        // "45<minutes>".
        return if(!date.isNullOrEmpty()) {
            date
        } else {
            "${minutes}${MyApplication.instance.resources.getString(R.string.ui_common_minutes)}"
        }
    }

    fun timeDifference(endTime: Long, beginTime: Long = System.currentTimeMillis()): String {
        var diff: Double = (endTime - beginTime).toDouble()

        return convertDifference(diff)
    }

    /**
     * only use for timeDifference
     */
    fun convertDifference(diffTime: Double): String {

        var diff: Double = diffTime
        val day = diff / (1000 * 60 * 60 * 24)
        // One is added to the truncated count, so 1.5 days gives 2 days. Exactly 1.0 day fails the
        // strict test and reaches the hour branch, where 24 hours gives 1 single day.
        if(day > 1.0) {
            return "${day.toInt()+1}${MyApplication.instance.resources.getString(R.string.ui_common_days)}"
        }
        val hour = diff / (1000 * 60 * 60)
        if(hour > 1.0) {
            // 2.5 hours gives 3 hours, but anything from 23 to 24 hours reads as 1 day.
            return if(hour<23.0) {
                "${hour.toInt()+1}${MyApplication.instance.resources.getString(R.string.ui_common_hours)}"
            } else {
                "1${MyApplication.instance.resources.getString(R.string.ui_common_single_day)}"
            }
        }
        val minute = diff / (1000 * 60)
        // A negative gap lands in the next branch and shows 1 minute. 30.0 minutes shows 31, and
        // 59 to 60 minutes shows 1 hour.
        if(minute == 0.0) {
            return "0${MyApplication.instance.resources.getString(R.string.ui_common_single_minute)}"
        } else if(minute <= 1.0) {
            return "1${MyApplication.instance.resources.getString(R.string.ui_common_single_minute)}"
        } else if(minute < 59.0) {
            return "${minute.toInt()+1}${MyApplication.instance.resources.getString(R.string.ui_common_minutes)}"
        } else {
            return "1${MyApplication.instance.resources.getString(R.string.ui_common_single_hour)}"
        }
    }
}
