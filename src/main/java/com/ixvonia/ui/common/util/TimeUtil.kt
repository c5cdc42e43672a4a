/*
 * Formats the current clock and given epoch-millisecond values as strings using the
 * SimpleDateFormat patterns declared below. It also splits durations into day, hour, minute and
 * second parts with unit labels supplied by the caller. Other helpers convert hours and timestamp
 * strings between a GMT zone and the device default zone, and shift timestamps by the default
 * zone's raw offset. Every formatting call builds its own SimpleDateFormat, so no formatter
 * instance is shared between threads. Some duration helpers read the ONE_* values, while others
 * use literal millisecond arithmetic.
 */
package com.ixvonia.ui.common.util

import com.ixvonia.log.ULog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeUtil {
    val Dataformat = "yyyy-MM-dd HH:mm:ss"
    val DataformatSec = "yyyyMMddHHmmss"
    val DataformatThird = "yyyy/MM/dd HH:mm:ss"

    val DATA_SHORT1 = "yyyy/MM/dd"
    val DATA_SHORT2 = "yyyy-MM-dd"
    val DATA_SHORT3 = "yyyy-M-d"
    val DATA_SHORT4 = "yyyy.MM.dd"
    val DATA_SHORT5 = "yyyy MM dd"
    val DATA_SHORT6 = "yyyy年MM月dd日"
    val DATA_SHORT7 = "HH:mm:ss"
    val DATA_SHORT8 = "HH时mm分ss秒"
    val DATA_LONG1 = "yyyy年MM月dd日 HH时mm分ss秒"
    val DATA_LONG2 = "yyyy-MM-dd HH:mm:ss"
    val DATA_LONG3 = "yyyy/MM/dd HH:mm:ss"
    val DATA_SHORT9 = "HH:mm"

	/**
	 * Each of these getters reads the clock on every access and formats it in the default time
	 * zone, so two reads can differ. yyyymmddhhmmss and dateNow produce the same pattern.
	 */
	val yyyymmddhhmmss: String
		get() {
			val dateFormat = SimpleDateFormat(DataformatSec)
			return dateFormat.format(Date())
		}

	val yyyy_mmd_dd_hh_mm_ss:String
		get() {
			val dateFormat = SimpleDateFormat(Dataformat)
			return dateFormat.format(Date())
		}

	val yyyy_mm_dd: String
		get() {
			val dateFormat = SimpleDateFormat(DATA_SHORT2)
			return dateFormat.format(Date())
		}

	val hh_mm_ss: String
		get() {
			val dateFormat = SimpleDateFormat(DATA_SHORT7)
			return dateFormat.format(Date())
		}
	val dateNow: String
		get() {
            return SimpleDateFormat(DataformatSec).format(Date(System.currentTimeMillis()))
        }
	val dateTimeNow: String
		get() {
			return SimpleDateFormat(DataformatThird).format(Date(System.currentTimeMillis()))
		}

	/**
	 * These are mutable and are derived once at initialisation, so reassigning ONE_SECOND later
	 * does not update the others. For example, ONE_DAY is 86 400 000.
	 */
	var ONE_SECOND: Long = 1000
	var ONE_MINITER = ONE_SECOND * 60
	var ONE_HOUR = ONE_MINITER * 60
	var FIVE_HOURS = ONE_HOUR * 5
	var ONE_DAY = ONE_HOUR * 24
	var TWELVE_HOURS = ONE_HOUR * 12

	/**
	 * Peels off whole days, then hours, minutes and seconds from what remains, and skips any zero
	 * part. For example, 90 061 000 ms gives 1 day, 1 hour, 1 minute and 1 second. Zero or
	 * negative input returns an empty string.
	 */
	fun convertMS2DayHourMinSecond(millisecond: Long, strday: String, strhour: String,
								   strmin: String, strsec: String): String {
		val days = millisecond / (60 * 60 * 1000 * 24)
		val hours = millisecond / (60 * 60 * 1000) - days * 24
		val min = millisecond / (60 * 1000) - days * 24 * 60 - hours * 60
		val s = millisecond / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - min * 60

		var strTime = ""
		if (days > 0){
			strTime += days.toString() + strday
		}
		if (hours > 0){
			strTime += hours.toString() + strhour
		}
		if (min > 0){
			strTime += min.toString() + strmin
		}
		if (s > 0){
			strTime += s.toString() + strsec
		}

		return strTime
	}

	/**
	 * Shows only the two largest units and floors each one. For example, 90 061 000 ms gives "1" +
	 * strday + " 1" + strhour, and the minutes are dropped. Anything under a minute gives "0" +
	 * strmin.
	 */
	fun convertMS2YearMonthDayHourMin(millisecond: Long, strday: String, strhour: String,
									  strmin: String): String {
		var days: Long = 0
		var hours: Long = 0
		var min: Long = 0
		if (millisecond >= ONE_DAY) {
			days = millisecond / ONE_DAY
			hours = (millisecond - days * ONE_DAY) / ONE_HOUR
			min = (millisecond - days * ONE_DAY - hours * ONE_HOUR) / ONE_MINITER
		} else if (millisecond >= ONE_HOUR) {
			days = 0
			hours = millisecond / ONE_HOUR
			min = (millisecond - hours * ONE_HOUR) / ONE_MINITER
		} else {
			days = 0
			hours = 0
			min = millisecond / ONE_MINITER
		}
		var strTime : String
		if(days>=1){
			strTime = days.toString() + strday + " " + hours + strhour
		}else if(hours>=1){
			strTime = hours.toString() + strhour + " " + min + strmin
		}else {
			strTime = min.toString() + strmin
		}
		return strTime
	}

	/**
	 * Uses the same split as convertMS2YearMonthDayHourMin but returns only the number of the
	 * largest non-zero unit, without saying which unit it is. For example, 90 061 000 ms returns 1
	 * (day).
	 */
	fun convertlong2Int(millisecond: Long): Int {
		var days: Long = 0
		var hours: Long = 0
		var min: Long = 0
		if (millisecond >= ONE_DAY) {
			days = millisecond / ONE_DAY
			hours = (millisecond - days * ONE_DAY) / ONE_HOUR
			min = (millisecond - days * ONE_DAY - hours * ONE_HOUR) / ONE_MINITER
		} else if (millisecond >= ONE_HOUR) {
			days = 0
			hours = millisecond / ONE_HOUR
			min = (millisecond - hours * ONE_HOUR) / ONE_MINITER
		} else {
			days = 0
			hours = 0
			min = millisecond / ONE_MINITER
		}

		return when {
			days >= 1 -> days.toInt()
			hours >= 1 -> hours.toInt()
			else -> min.toInt()
		}
	}

	/**
	 * Adds one to the day or hour count, so 90 061 000 ms shows "2" + strday and 3 661 000 ms
	 * shows "2" + strhour. Minutes are shown unadjusted.
	 */
	fun convertMS2DayHourMin(millisecond: Long, strday: String, strhour: String, strmin: String): String {
		val days = millisecond / (60 * 60 * 1000 * 24)
		val hours = millisecond / (60 * 60 * 1000) - days * 24
		val min = millisecond / (60 * 1000) - days * 24 * 60 - hours * 60

		var strTime = ""
		if (days >= 1){
			strTime = (days + 1).toString() + strday
		}else if (hours >= 1){
			strTime = (hours + 1).toString() + strhour
		}else{
			strTime = min.toString() + strmin
		}

		return strTime
	}

	/**
	 * The test days+1 > 1 holds whenever at least one full day remains, and then the count shown
	 * is days + 1. Under a day, the hours are shown floored. Under an hour, the result is an empty
	 * string.
	 */
	fun convertMS2DayHour(millisecond: Long, strday: String, strhour: String): String {
		val days = millisecond / (60 * 60 * 1000 * 24)
		val hours = millisecond / (60 * 60 * 1000) - days * 24
		var strTime = ""
		if(days+1 > 1){
			strTime = "${days+1}$strday"
		}else if(hours>0){
			strTime = "$hours$strhour"
		}

		return strTime
	}

	/**
	 * The labels are inserted into the pattern unquoted, so any letters in them are read by
	 * SimpleDateFormat as pattern letters or rejected.
	 */
	fun convertMS2YearMonthDay(millisecond: Long, stryear: String, strmonth: String, strday: String): String {
		val format = "yyyy$stryear" + "MM$strmonth" + "dd$strday"
		return SimpleDateFormat(format).format(getDate(millisecond))
	}

    fun convertMS2MonthDay(millisecond: Long, strmonth: String, strday: String): String {
		val format = "MM$strmonth" + "dd$strday"
		return SimpleDateFormat(format).format(getDate(millisecond))
	}

	fun convertMS2HourMin(millisecond: Long, ): String {
		return SimpleDateFormat("HH:mm").format(getDate(millisecond))
	}

	fun convertMS2Start2End(startmillisecond: Long, endmillisecond: Long): String {
		val dataFormat = "HH:mm"
		val sdf = SimpleDateFormat(dataFormat)
		return sdf.format(getDate(startmillisecond)) + "~" + sdf.format(getDate(endmillisecond))
	}

	/*
	 * 将格林时间转换成本地最近24小时时间
	 */
	fun convertGMTToLocalTime(utcHour: Int): Int {
		val utcSec = TimeZone.getTimeZone("GMT00:00")
		val currentTimezone = TimeZone.getDefault()
		var calUTC: Calendar? = Calendar.getInstance(utcSec)
		calUTC?.set(Calendar.HOUR_OF_DAY, utcHour)
		var utcTime = calUTC?.timeInMillis
		val diffUtcLocal = utcSec.getOffset(utcTime!!) - currentTimezone.getOffset(utcTime)
		utcTime -= diffUtcLocal
		calUTC?.timeInMillis = utcTime
		return calUTC?.get(Calendar.HOUR_OF_DAY)!!
	}

	/*
	 * 将本地时间数转换成格林尼治时间数
	 */
	fun convertToGMTTime(hour: Int): Int {
		val currentTimezone = TimeZone.getDefault()
		var calCurrent: Calendar? = Calendar.getInstance(currentTimezone)
		calCurrent?.set(Calendar.HOUR_OF_DAY, hour)
		var currentTime = calCurrent?.timeInMillis
		val utcSec = TimeZone.getTimeZone("GMT00:00")
		val diffLocalUtc = currentTimezone.getOffset(currentTime!!) - utcSec.getOffset(currentTime)
		currentTime -= diffLocalUtc
		calCurrent?.setTimeInMillis(currentTime)
		return calCurrent?.get(Calendar.HOUR_OF_DAY)!!
	}

	/*
	 * 将格林时间转换为本地时间Date
	 */
	fun converGMTStr2LocalDate(time: String): Date? {
		// Parses the local-zone string with a default-zone formatter, so the Date returned is the
		// same instant as the GMT input. The result is null when the input does not match
		// Dataformat.
		val localTimeStr = converTime2LocalZone(time)
		localTimeStr?.let {
			return converString2Time(localTimeStr, Dataformat)
		}
		return null
	}

	/**
	 * Parses srcTime as GMT wall time and formats the same instant in the default zone. In a UTC+8
	 * zone, a time of 10:00:00 becomes 18:00:00. Any failure is swallowed and yields null.
	 */
	fun converTime2LocalZone(srcTime: String?): String? {
		val srcFormat = SimpleDateFormat(Dataformat)
		val locFormat = SimpleDateFormat(Dataformat)
		var ret: String? = null
		if (srcTime == null) return null
		try {
			srcFormat.timeZone = TimeZone.getTimeZone("GMT00:00")
			val gmtDate = srcFormat.parse(srcTime)
			//获得时间戳
			val timestamp = gmtDate.getTime()
			locFormat.timeZone = TimeZone.getDefault()
			ret = locFormat.format(timestamp)
		} catch (e: Exception) {
		}

		return ret
	}

	/**
	 * 将字符串转化成日期
	 *
	 * @param dateStr    待转日期字符串
	 * @param dateFormat 日期格式化规则
	 * @return 返回日期
	 */
	fun converString2Time(dateStr: String, dateFormat: String): Date? {
		// Only ParseException is caught. An invalid pattern makes the constructor throw
		// IllegalArgumentException to the caller.
		val sdf = SimpleDateFormat(dateFormat)
		var date: Date? = null
		try {
			date = sdf.parse(dateStr)
		} catch (e: ParseException) {
			return null
		}

		return date
	}

	/**
	 * 获取日期的字符串格式
	 */
	fun getStrFromDate(time: Date, dateFormat: String): String {
		val sdf = SimpleDateFormat(dateFormat)
		return sdf.format(time)
	}

	fun getDate(unixTime: Long): Date {
		return Date(unixTime)
	}

	fun getGMTDate(gmtUnixTime: Long): Date {
		// rawOffset excludes daylight saving. In a UTC+8 zone it adds 28 800 000 ms, and
		// getGMTUnixTime subtracts the same amount, so the two are inverses.
		return Date(gmtUnixTime + TimeZone.getDefault().rawOffset)
	}

	fun getGMTUnixTime(unixTime: Long): Long {
		return unixTime - TimeZone.getDefault().rawOffset
	}

	fun getCurrentTimeZoneUnixTime(gmtUnixTime: Long): Long {
		return gmtUnixTime + TimeZone.getDefault().rawOffset
	}

	val unixTimeByCalendar: Long
		get() {
			val calendar = Calendar.getInstance()
			return calendar.timeInMillis
		}

	/**
	 * Shifts the current epoch time by the negated raw offset, for example 28 800 000 ms less in a
	 * UTC+8 zone.
	 */
	val gmtUnixTimeByCalendar: Long
		get() {
			val calendar = Calendar.getInstance()
			return calendar.timeInMillis - TimeZone.getDefault().rawOffset
		}

	//时间戳转日期
	fun stampToDate(s: Long): String {
		return SimpleDateFormat("yyyy-MM-dd").format(Date(s))
	}

	fun long2String(time: Long, toType: String): String {
		var result = ""
		// Zero is treated as "no time" and gives an empty string rather than the epoch.
		if (0L != time) {
			val format = SimpleDateFormat(toType)
			try {
				result = format.format(time)
			} catch (e: NumberFormatException) {
				ULog.e("long2String NumberFormatException: " + e.message)
			}
		}
		return result
	}

	/**
	 * Below two days it returns days + 1. From two days up, an hour remainder of 0 or 1 returns
	 * hours + 1, and any larger remainder returns -1. For example, 3 days 5 hours returns -1.
	 */
	fun convertLong2Int(millisecond: Long): Int {
		val days = millisecond / (60 * 60 * 1000 * 24)
		val hours = millisecond / (60 * 60 * 1000) - days * 24
		val min = millisecond / (60 * 1000) - days * 24 * 60 - hours * 60
		return when {
			days <= 1 -> (days + 1).toInt()
			hours <= 1 -> (hours + 1).toInt()
			else -> -1
		}
	}

	fun getNextDaysTimeInMillis(millisecond: Long, nextDays: Int): Long {
		val instance = Calendar.getInstance()
		instance.timeInMillis = millisecond
		// Adding calendar days in the default zone keeps the wall-clock time across
		// daylight-saving changes. A negative nextDays moves backwards.
		instance.add(Calendar.DAY_OF_MONTH, nextDays)
		return instance.timeInMillis
	}


	fun isInIntervalTime(preTime: Long, nextTime: Long, intervalTime: Long): Boolean {
		// A negative gap, where nextTime is before preTime, also counts as within the interval.
		val actualGapTime = nextTime - preTime
		return actualGapTime <= intervalTime
	}
}
