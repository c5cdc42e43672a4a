/*
 * Builds values sent with requests: a UTC timestamp, a serial number built on it, language codes
 * for the API and the pay platform, and country data from the telephony service and a CountryCodes
 * resource array. getLangType reads the app-selected locale, while getPayPlatformLangType reads
 * the system one. The country lookups read Common.context, so they return null until it is set.
 */
package com.ixvonia.sdk.service.util

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.Common
import com.ixvonia.sdk.service.R
import com.ixvonia.sdk.utils.LanguageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object RequestUtil {
    /**
     * 获取请求时间戳
     */
    fun getTimeStamp(): String {
        val sf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        // The digits are formed in UTC, so the timestamp does not depend on the device's time
        // zone.
        sf.timeZone = TimeZone.getTimeZone("GMT+0")
        return sf.format(Date())
    }

    /**
     * 获取请求流水号
     */
    fun getStreamNo(timeStamp: String? = null): String {
        // The random suffix runs from 0 to 999999 and is not zero-padded, so the serial is 3 + 14
        // + 1 to 6 characters long.
        return "APP" + (timeStamp?: getTimeStamp()) + (Math.random() * 1000000).toInt()
    }

    /*获取当前系统语言
    * 支持的语言见 availableLanguageList，其余默认英语*/
    @Deprecated(message = "偶现获取语言是系统语言，非app选择语言")
    private fun getSystemLangType(): String {
        //偶现有时候getLanguage为null的情况，这里做一层防护
        val local: Locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()
        } else {
            LocaleList.getDefault()[0]
        }
        val language = local.language
        val country = local.country
        var langType = "en-US" //默认
        if (!language.isNullOrEmpty() && !country.isNullOrEmpty() && language!="null" && country != "NULL") {
            val availableLanguageList = arrayOf("zh-TW", "zh-HK", "zh-CN", "en-US", "ja-JP", "fr-FR", "de-DE")
            if (language + "-" + country == "zh-HK" || language + "-" + country == "zh-MO") {
                langType = "zh-TW"
            } else if (availableLanguageList.contains(language + "-" + country)) {
                langType = language + "-" + country
            }
        }

        return langType
    }
    fun getLangType() : String{
        return getAppLangType()
    }

    /**
     * 获取app选择语言
     */
    fun getAppLangType(): String {
        val local = LanguageUtils.getAppContextLanguage()
        val language = local.language
        val country = local.country
        var langType = "en-US" //默认
        // Both parts must be non-empty and not the literal text checked here, otherwise en-US
        // stays. For example, zh-MO becomes zh-TW, ja-JP passes through, and fr-CA falls back to
        // en-US.
        if (!language.isNullOrEmpty() && !country.isNullOrEmpty() && language!="null" && country != "NULL") {
            val availableLanguageList = arrayOf("zh-TW", "zh-HK", "zh-CN", "en-US", "ja-JP", "fr-FR", "de-DE")
            if (language + "-" + country == "zh-HK" || language + "-" + country == "zh-MO") {
                langType = "zh-TW"
            } else if (availableLanguageList.contains(language + "-" + country)) {
                langType = language + "-" + country
            }
        }

        return langType
    }

    fun getPayPlatformLangType(): String {
        //偶现有时候getLanguage为null的情况，这里做一层防护
        var langType = "en_US" //默认
        val local: Locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()
        } else {
            LocaleList.getDefault()[0]
        }
        val language = local.language
        val country = local.country
        // Unlike getAppLangType, any locale passes through with an underscore, such as fr_CA, with
        // no whitelist.
        if (!language.isNullOrEmpty() && !country.isNullOrEmpty() && language!="null" && country != "NULL") {
            langType = language + "_" + country
        }

        return langType
    }

    //获取国家分机号
    fun getCountryZipCode(index: Int): String?{
        var countryIso:String? = getCountryIso()
        countryIso ?: return null
        var countryCodeArry = Common.context?.resources?.getStringArray(R.array.CountryCodes)
        countryCodeArry?.forEach {
            // Each entry is split on commas with trailing empty fields dropped. Field 1 is
            // compared with the ISO code after trimming spaces and control characters, and the
            // field at index is returned from the first match. index must exist in that entry or
            // the access throws.
            var currArry:Array<String> = it.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if(currArry[1].trim { it <= ' ' } == countryIso.trim { it <= ' ' }){
                return currArry[index]
            }
        }
        return null
    }
    fun getCountryCodeByCountryIso(countryIso: String?):String?{
        var countryCodeArry = Common.context?.resources?.getStringArray(R.array.CountryCodes)
        countryCodeArry?.forEach {
            var currArry:Array<String> = it.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if(currArry[1].trim { it <= ' ' } == countryIso?.trim { it <= ' ' }){
                // Field 0 of the first matching entry is returned; a null countryIso matches
                // nothing and gives null.
                return currArry[0]
            }
        }
        return null
    }
    //国家ISO
    fun getCountryIso(): String?{
        val cmd = Common.context?.getSystemService(Context.TELEPHONY_SERVICE) ?: return null
        try {
            return with(cmd as TelephonyManager) {
                val country = networkCountryIso
                ULog.i("getCountryIso:$country")
                // Uppercasing with Locale.ENGLISH keeps the code clear of locale-specific case
                // rules such as Turkish dotted i.
                if (country.isNullOrEmpty()) null else country.uppercase(Locale.ENGLISH)
            }
        } catch (e: Exception) {
            // A failed cast or telephony call is logged and ends as null.
            ULog.e("getCountryIso error:", e)
        }
        return null
    }
    //国家ISO
    fun getSimCountryIso(): String?{
        val cmd = Common.context?.getSystemService(Context.TELEPHONY_SERVICE) ?: return null
        try {
            return with(cmd as TelephonyManager) {
                // Reads the SIM's country instead of the network's; errors are swallowed without
                // logging and give null.
                val country = simCountryIso
                if (country.isNullOrEmpty()) null else country.uppercase(Locale.ENGLISH)
            }
        } catch (e: Exception) {
        }
        return null
    }
}
