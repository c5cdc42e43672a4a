/*
 * Builds the language, country and serial-number strings that requests carry. Language tags come
 * from the app context's locale and are narrowed to the langList whitelist, which setAppLangType
 * can widen at runtime; anything unmatched becomes en-US. Country lookups read an ISO code from
 * TelephonyManager and match it against the CountryCodes string array, whose entries are
 * comma-separated fields with the ISO in field 1. Timestamps and stream numbers are built in UTC.
 */
package com.ixvonia.sdk.tracker.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.LocaleList
import android.telephony.TelephonyManager
import com.ixvonia.sdk.tracker.R
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("MissingPermission")
object RequestUtil {

    /**
     * CopyOnWriteArrayList, so setAppLangType can add tags while other threads call contains
     * without locking.
     */
    private val langList = CopyOnWriteArrayList<String>().apply {
        addAll(
            listOf(
                "zh-TW",
                "zh-HK",
                "zh-CN",
                "en-US",
                "ko-KR",
                "ja-JP",
                "fr-FR",
                "ar-AE",
                "de-DE",
                "es-ES",
                "in-ID",
                "it-IT",
                "pt-PT",
                "ru-RU",
                "th-TH",
                "tr-TR",
                "vi-VN",
                "pl-PL",
                "ms-MY",
                "uz-UZ",
                "nl-NL",
                "bg-BG",
                "cs-CZ",
                "da-DK",
                "el-GR",
                "et-EE",
                "fi-FI",
                "hr-HR",
                "hu-HU",
                "is-IS",
                "km-KH", //柬埔寨
                "lo-LA", //老挝
                "lt-LT", //立陶宛
                "lv-LV", //拉脱维亚
                "nb-NO", //挪威
                "ro-RO", //罗马尼亚
                "sk-SK", //斯洛伐克
                "sl-SI", //斯洛文尼亚
                "sq-AL", //阿尔巴尼亚
                "sv-SE"  //瑞典
            )
        )
    }

    /**
     * 获取app设置的系统语言
     */
    private fun getAppContextLanguage(): Locale {
        // Reads the context's resource configuration rather than the process-wide
        // LocaleList.getDefault() that getSystemLangType uses.
        return Utils.context.resources.configuration.locales.get(0)!!;
    }

    /**
     * 返回固定格式语言类型
     */
    @JvmStatic
    fun getAppLangType(): String{
        val locale = getAppContextLanguage()
        val language: String? = locale.language
        val country = locale.country
        // Both parts must be non-empty and not the literal text "null" or "NULL"; otherwise, or
        // when the tag is not whitelisted, the result falls through to en-US.
        if (language!=null&&language.isNotEmpty() && country!= null && country.isNotEmpty() && language != "null" && country != "NULL") {
            // Locale zh_MO gives "zh-MO" and returns "zh-TW". fr_CA gives "fr-CA", which is absent
            // from langList, so it returns en-US.
            if(language + "-" + country == "zh-HK" || language + "-" + country == "zh-MO"){
                return "zh-TW"
            }else if (langList.contains(language + "-" + country)){
                return language + "-" + country
            }
        }
        return "en-US"
    }

    @JvmStatic
    fun getCountryCodeByCountryIso(countryIso: String?) : String? {
        // Splits each entry on commas, dropping trailing empty fields. Returns field 0 of the
        // first entry whose trimmed field 1 equals the trimmed countryIso; the match is
        // case-sensitive and a null countryIso matches nothing.
        Utils.context.resources?.getStringArray(R.array.CountryCodes)?.forEach {
            val countryData = it.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (countryData[1].trim() == countryIso?.trim()) {
                return countryData[0]
            }
        }
        return null
    }

    @JvmStatic
    fun getCountryIso() :String?{
        var countryIso:String? = null
        // Returns null when the telephony service is absent, the network ISO is empty, or the read
        // throws. Upper-casing with Locale.ENGLISH keeps device rules such as the Turkish dotless
        // i from altering the code.
        val systemService = Utils.context.getSystemService(Context.TELEPHONY_SERVICE)
        if (systemService != null) {
            try {
                var networkCountryIso: String? = (systemService as TelephonyManager).networkCountryIso
                log(LogLevel.INFO, "RequestUtil", "getCountryIso:${networkCountryIso}")
                if(!networkCountryIso.isNullOrEmpty()){
                    networkCountryIso = networkCountryIso.uppercase(Locale.ENGLISH)
                    countryIso = networkCountryIso
                }
            }catch (e: Exception){
                log(LogLevel.ERROR, "RequestUtil", "getCountryIso error:", e)
            }
        }
        return countryIso
    }

    @JvmStatic
    fun getCountryZipCode(index: Int):String?{
        // Uses the same scan as getCountryCodeByCountryIso, keyed on the upper-cased network ISO,
        // and returns the field at index.
        getCountryIso()?.let { countryIso ->
            Utils.context.resources?.getStringArray(R.array.CountryCodes)?.forEach {
                val countryData = it.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if(countryData[1].trim() == countryIso.trim()){
                    return countryData[index]
                }
            }
        }
        return null
    }

    @Deprecated(
        message = "偶现获取语言是系统语言，非app选择语言"
    )
    /**
     * Checks the default locale against its own fixed array, so tags added through setAppLangType
     * are not recognised here.
     */
    private fun getSystemLangType(): String {
        val langList = arrayOf<String>(
            "zh-TW", "zh-HK", "zh-CN", "en-US", "ko-KR", "ja-JP", "fr-FR", "ar-AE", "de-DE", "es-ES", "in-ID",
            "it-IT", "pt-PT", "ru-RU", "th-TH", "tr-TR", "vi-VN", "pl-PL", "ms-MY", "uz-UZ",
            "nl-NL", "bg-BG", "cs-CZ", "da-DK", "el-GR", "et-EE", "fi-FI", "hr-HR", "hu-HU", "is-IS",
            "km-KH", //柬埔寨
            "lo-LA", //老挝
            "lt-LT", //立陶宛
            "lv-LV", //拉脱维亚
            "nb-NO", //挪威
            "ro-RO", //罗马尼亚
            "sk-SK", //斯洛伐克
            "sl-SI", //斯洛文尼亚
            "sq-AL", //阿尔巴尼亚
            "sv-SE"  //瑞典
        )
        val locale = LocaleList.getDefault().get(0)
        val language: String? = locale?.language
        val country = locale?.country
        if (language!=null&&language.isNotEmpty() && country!= null && country.isNotEmpty() && language != "null" && country != "NULL") {
            if(language + "-" + country == "zh-HK" || language + "-" + country == "zh-MO"){
                return "zh-TW"
            }else if (langList.contains(language + "-" + country)){
                return language + "-" + country
            }
        }
        return "en-US"
    }

    @JvmStatic
    fun getLangType(): String {
        return getAppLangType()
    }

    /**
     * Adds a tag to the whitelist used by getAppLangType; a tag that is already present is not
     * added again.
     */
    @JvmStatic
    fun setAppLangType(lang : String){
        if(langList.contains(lang)){
            return
        }
        langList.add(lang)
    }

    @JvmStatic
    fun getPayPlatformLangType(): String {
        // Uses the system default locale, joins with an underscore and applies no whitelist, so
        // fr_CA stays fr_CA. Falls back to en_US when a part is missing.
        val locale = LocaleList.getDefault().get(0)
        val language: String? = locale?.language
        val country = locale?.country
        if (language!=null&&language.isNotEmpty() && country!= null && country.isNotEmpty() && language != "null" && country != "NULL") {
            return "${language}_${country}"
        } else {
            return "en_US"
        }
    }

    @JvmStatic
    fun getSimCountryIso() :String?{
        var countryIso:String? = null
        val systemService = Utils.context.getSystemService(Context.TELEPHONY_SERVICE)
        if (systemService != null) {
            try {
                // Works like getCountryIso but reads the SIM's country and logs nothing; any
                // exception yields null.
                var simCountryIso: String? = (systemService as TelephonyManager).simCountryIso
                if(!simCountryIso.isNullOrEmpty()){
                    simCountryIso = simCountryIso.uppercase(Locale.ENGLISH)
                    countryIso = simCountryIso
                }
            }catch (e: Exception){
                countryIso = null
            }
        }
        return countryIso
    }
    /**
     * 生成消息流水号
     */
    @JvmStatic
    fun getStreamNo(timeStamp : String? = null): String {
        // Joins "APP", the given or current 14-digit UTC timestamp, and a random number from 0 to
        // 999999 with no zero padding, so a random 42 adds just "42" and the length varies.
        return "APP${timeStamp?: getTimeStamp()}${(Math.random() * 1000000).toInt()}"
    }

    /**
     * 获取当前时间戳
     */
    @JvmStatic
    fun getTimeStamp(): String{
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe. The
        // fixed locale keeps ASCII digits, and GMT+0 makes the result UTC.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        return dateFormat.format(Date())
    }

}
