/*
 * Builds metadata strings for report requests: a UTC timestamp, a stream number made from that
 * timestamp plus a random suffix, language tags in dash or underscore form, and the device's
 * network or SIM country code. The language lookups read the app context's configuration through
 * Common.context, which must be set before getAppLangType or getLangType is called.
 * getPayPlatformLangType reads the system default locale list instead. The shared langList holds
 * the tags that getAppLangType may return, and setAppLangType can add to it. Failures in package
 * or telephony lookups are caught and become null.
 */
package com.lansatra.push.report.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.LocaleList
import android.telephony.TelephonyManager
import com.lansatra.push.report.manager.Common
import com.ixvonia.log.ULog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

object RequestUtil {

    /**
     * These are the tags getAppLangType returns as they are; any other locale falls back to en-US.
     * A CopyOnWriteArrayList lets setAppLangType add tags while other threads read the list.
     */
    private var langList = CopyOnWriteArrayList<String>()

    init {
        val langArr = arrayOf("zh-TW", "zh-HK", "zh-CN", "en-US", "ko-KR", "ja-JP",
            "fr-FR", "de-DE", "it-IT", "es-ES", "ar-AE")
        langList.addAll(langArr)
    }

    /**
     * Returns null when context is null or the package lookup throws; the error is printed, not
     * rethrown.
     */
    fun getVersionInfo(context: Context?) : PackageInfo? {
        if (context == null) return null
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getStreamNo(timeStamp :String? = null) :String {
        // The suffix is the random draw times one million, truncated: 0.0123 gives 12300 and 0.5
        // gives 500000. It is not zero-padded, so the length of the result varies.
        return "APP${when(timeStamp){null->getTimeStamp();else->timeStamp}}${((Math.random() * 1000000).toInt())}" // 随机数
    }

    /**
     * 格式：yyyyMMddHHmmss，UTC 0 时区
     */
    fun getTimeStamp(): String { //24小时,格式不要随便更改
        // A new SimpleDateFormat is made on each call, so callers never share an instance of that
        // non-thread-safe class.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        sdf.timeZone = TimeZone.getTimeZone("GMT+0") // 时区转成 UTC 0
        return sdf.format(Date())
    }

    /**
     * Uses the same mapping as getAppLangType, but it reads the system locale list and a local
     * copy of the tag array, so tags added by setAppLangType are ignored here.
     */
    @Deprecated("偶现获取语言是系统语言，非app选择语言")
    private fun getSystemLangType() : String {
        val locale = LocaleList.getDefault().get(0)
        val lang = locale.language
        val country = locale.country
        if (lang.isNullOrEmpty() || country.isNullOrEmpty()
            || lang == "null" || country == "NULL"){
            return "en-US"
        }
        val langArr = arrayOf("zh-TW", "zh-HK", "zh-CN", "en-US", "ko-KR", "ja-JP", "fr-FR", "de-DE", "it-IT", "es-ES","ar-AE")
        return when {
            (lang + "-" + country == "zh-HK" || lang + "-" + country == "zh-TW" || lang + "-" + country == "zh-MO") -> "zh-TW"
            langArr.contains(lang + "-" + country) -> {
                lang + "-" + country
            }
            else -> {
                "en-US"
            }
        }
    }

    /**
     * Delegates to getAppLangType, so it also needs Common.context to be set.
     */
    fun getLangType() : String {
        return getAppLangType()
    }

    fun getAppLangType() : String {
        val locale = getAppContextLanguage()
        val lang = locale.language
        val country = locale.country
        // A locale with only a language, such as plain en, has an empty country and so yields
        // en-US here.
        if (lang.isNullOrEmpty() || country.isNullOrEmpty()
            || lang == "null" || country == "NULL"){
            return "en-US"
        }
        // zh-HK, zh-TW and zh-MO all become zh-TW before the list check, so zh-MO resolves even
        // though it is not listed. ko-KR is returned as it is, and fr-CA falls to en-US because
        // only fr-FR is listed.
        return when {
            (lang + "-" + country == "zh-HK" || lang + "-" + country == "zh-TW" || lang + "-" + country == "zh-MO") -> "zh-TW"
            langList.contains(lang + "-" + country) -> {
                lang + "-" + country
            }
            else -> {
                "en-US"
            }
        }
    }

    fun getAppContextLanguage() : Locale {
        // Throws NullPointerException if Common.context has not been set.
        return getContextLanguage(Common.context!!)
    }

    fun getContextLanguage(context: Context) : Locale {
        val configuration = context.resources.configuration
        return getLocal(configuration)
    }

    private fun getLocal(configuration: Configuration): Locale {
        // Takes the first, highest-priority locale; Configuration.locales requires API level 24 or
        // later.
        return configuration.locales.get(0)!!
    }

    fun setAppLangType(lang: String) {
        // Adds a tag that getAppLangType may then return as it is; a tag already present is
        // ignored.
        if (langList.contains(lang)) return
        langList.add(lang)
    }

    fun getPayPlatformLangType() : String {
        // Uses the system default locale, not the app configuration, and joins the parts with an
        // underscore, as in zh_CN. Unlike getAppLangType, it applies no list check and no zh-TW
        // mapping.
        val locale = LocaleList.getDefault().get(0)
        val lang = locale.language
        val country = locale.country
        if (lang.isNullOrEmpty() || country.isNullOrEmpty()
            || lang == "null" || country == "NULL"){
            return "en_US"
        }
        return lang + "_" + country
    }

    fun getCountryIso(): String? {
        // Returns null when Common.context is null, the service is missing, the lookup throws or
        // the code is empty. Otherwise the code is upper-cased, so us becomes US.
        val systemService = Common.context?.getSystemService(Context.TELEPHONY_SERVICE)
        return if (systemService != null) {
            try {
                val telephonyManager = systemService as TelephonyManager
                val countryCode: String? = telephonyManager.networkCountryIso
                ULog.i( "getCountryIso:$countryCode")
                if (countryCode.isNullOrEmpty()) {
                    null
                } else {
                    countryCode.uppercase(Locale.ENGLISH)
                }
            } catch (e: Exception) {
                ULog.e("getCountryIso error:", e)
                null
            }
        } else {
            null
        }
    }


    fun getSimCountryIso() : String? {
        var countryIso: String?
        try {
            // Reads the SIM card's country rather than the network's. Any exception is swallowed
            // and null is returned, as it is for an empty code.
            val telephonyManager = Common.context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            countryIso = telephonyManager?.simCountryIso;
            if (!countryIso.isNullOrEmpty()) {
                countryIso = countryIso.uppercase(Locale.ENGLISH);
                return countryIso;
            }
        } catch (e: Exception) {
        }
        return null;
    }

}
