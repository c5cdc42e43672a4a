package com.ixvonia.sdk.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date/time formatting. Each getXxxFormat call returns a new SimpleDateFormat, since instances
 * are not thread-safe; callers may change its time zone or calendar freely.
 */
object TimeUtils {

    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    private fun format(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    /** yyyy-MM-dd HH:mm:ss */
    @JvmStatic
    fun getDefaultFormat(): SimpleDateFormat = format(DEFAULT_PATTERN)

    /** Date and time, as for order and message times: yyyy/MM/dd HH:mm:ss */
    @JvmStatic
    fun getDateTimeFormat(): SimpleDateFormat = format("yyyy/MM/dd HH:mm:ss")

    /** Date only: yyyy/MM/dd */
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = format("yyyy/MM/dd")

    /** Day key: yyyy-MM-dd */
    @JvmStatic
    fun getDayKeyFormat(): SimpleDateFormat = format("yyyy-MM-dd")

    /** Month: yyyy/MM */
    @JvmStatic
    fun getMonthFormat(): SimpleDateFormat = format("yyyy/MM")

    /** Date and time to the minute: yyyy/MM/dd HH:mm */
    @JvmStatic
    fun getMinuteDateTimeFormat(): SimpleDateFormat = format("yyyy/MM/dd HH:mm")

    /** Compact timestamp for device payloads, ASCII digits: yyyyMMddHHmmss */
    @JvmStatic
    fun getCompactTimestampFormat(): SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

    @JvmStatic
    fun millis2String(millis: Long): String = millis2String(millis, getDefaultFormat())

    @JvmStatic
    fun millis2String(millis: Long, format: DateFormat): String = format.format(Date(millis))

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String = millis2String(millis, format(pattern))

    /** Parses with the default format; -1 when the text is null or does not parse. */
    @JvmStatic
    fun string2Millis(time: String?): Long = string2Millis(time, getDefaultFormat())

    @JvmStatic
    fun string2Millis(time: String?, format: DateFormat): Long {
        if (time == null) return -1L
        return try {
            format.parse(time)?.time ?: -1L
        } catch (e: ParseException) {
            -1L
        }
    }

    /** The current time in the default format. */
    @JvmStatic
    fun getNowString(): String = millis2String(System.currentTimeMillis())

    /** |millis - now| divided by unit (in ms, e.g. 3600000 for hours). */
    @JvmStatic
    fun getTimeSpanByNow(millis: Long, unit: Int): Long =
        Math.abs(millis - System.currentTimeMillis()) / unit
}
