/*
 * Turns millisecond timestamps and spans into short localized countdown labels, with unit words
 * read from the app's string resources through MyApplication. convertRemainingTime splits the time
 * left before an expiry into days, hours and minutes. timeDifference subtracts begin from end and
 * passes the span to convertDifference, which rounds it up into a single unit.
 */
package com.ixvonia.ui.personal.device.goods

import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

object DateUtil {

    private const val SECOND = 1000
    private const val MINUTE = 60 * SECOND
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR
    fun convertRemainingTime(expiryTime:Long): String?
    {
        val remain = expiryTime-System.currentTimeMillis()
        val days = (remain/DAY).toInt()
        var convertStr:String? =null
        if (days>0){
            convertStr = days.toString()+MyApplication.getInstance().resources.getString(R.string.ui_common_days)
        }
        // days is widened to Long before multiplying, so large day counts cannot overflow Int; the
        // remainder is in milliseconds despite its name.
        val daysRemainSec = remain-days.toLong()*DAY
        var hours=(daysRemainSec/HOUR).toInt()
        // Once days are present, hours are appended even when zero, so 1 day and 30 minutes reads
        // as 1 day 0 hours; without days, hours appear only when positive.
        convertStr?.let {
            if (it.isNotEmpty())
                convertStr += hours.toString() + MyApplication.getInstance().resources.getString(R.string.ui_common_hours)
        }?: run {
            if (hours>0)
            convertStr = hours.toString()+MyApplication.getInstance().resources.getString(R.string.ui_common_hours)
        }
        val hoursRemainSec = daysRemainSec-hours*HOUR
        val minutes=(hoursRemainSec/MINUTE).toInt()
        // Minutes are only shown when there are no days or hours
        convertStr?.let {
            if (it.isNotEmpty())
                return it
        }
        // A past expiry also ends here, because negative days and hours are never shown.
        return minutes.toString()+ MyApplication.getInstance().resources.getString(R.string.ui_common_minutes)
    }


    fun timeDifference(
        endTime: Long,
        beginTime: Long = System.currentTimeMillis(),
    ): String {
        val diffTime = endTime - beginTime
        return convertDifference(diffTime.toDouble())
    }

    fun convertDifference(diffTime:Double):String {
        // Each unit rounds up by truncating and adding one: 1.5 days gives 2 days, 2.5 hours gives
        // 3 hours and 10.2 minutes gives 11 minutes.
        val differenceDays = diffTime / (24*60*60*1000f)
        // Exactly one day fails this strict test and falls to the hour branch, where 24 hours
        // reads as 1 single day.
        if (differenceDays>1){
            return (differenceDays.toInt()+1).toString()+ MyApplication.getInstance().resources.getString(R.string.ui_common_days)
        }else{
            val differenceHours = diffTime /  (60*60*1000f)
            if (differenceHours>1){
                return if (differenceHours<23){
                    (differenceHours.toInt()+1).toString()+ MyApplication.getInstance().resources.getString(
                        R.string.ui_common_hours)
                }else{
                    "1"+ MyApplication.getInstance().resources.getString(R.string.ui_common_single_day)
                }
            }else{
                val differenceMinutes = diffTime / (60*1000f)
                if (differenceMinutes==0.0){
                    return "0"+ MyApplication.getInstance().resources.getString(R.string.ui_common_single_minute)
                }else if (differenceMinutes<=1){
                    return "1"+ MyApplication.getInstance().resources.getString(R.string.ui_common_single_minute)
                }else if (differenceMinutes<59){
                    return (differenceMinutes.toInt()+1).toString()+ MyApplication.getInstance().resources.getString(
                        R.string.ui_common_minutes)
                }else{
                    // Spans from 59 up to 60 minutes are promoted to one hour.
                    return "1"+ MyApplication.getInstance().resources.getString(R.string.ui_common_single_hour)
                }
            }
        }
    }
}
