/*
 * Builds request metadata: GMT timestamps, random stream numbers, language tags from the app
 * locale checked against a list of supported tags, a locale string for the payment platform, and
 * country data looked up from the telephony country ISO in a comma-separated resource array.
 * getLangType and langType both go through getAppLangType, which reads langList; setAppLangType
 * can add to that list at runtime. The country lookups return null whenever Common.getContext() is
 * null.
 */
package com.ixvonia.sdk.utils

import android.content.Context
import android.os.LocaleList
import android.telephony.TelephonyManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.R
import com.ixvonia.sdk.common.Common
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

object RequestUtil {
    /**
     * A copy-on-write list lets getAppLangType read the list while setAppLangType appends to it.
     */
    private val langList = CopyOnWriteArrayList<String>()

    init {
        langList.addAll(arrayOf(
        "zh-TW","zh-HK","zh-CN","en-US",
        "ko-KR","ja-JP","fr-FR","de-DE",
        "it-IT","es-ES","ar-AE"))
    }

    fun getTimeStamp():String{
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // result is always 14 digits in GMT.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val tz= TimeZone.getTimeZone("GMT+0")
        sdf.timeZone = tz
        return sdf.format(Date())
    }

    /**
     * The random suffix runs from 0 to 999999 and is not zero-padded, so 0.0421 gives 42100 and
     * the length varies. Two calls with the same timestamp can give the same number.
     */
    fun getStreamNo(timeStamp: String? = null) = "APP${(timeStamp ?: getTimeStamp())}${(Math.random() * 1E06).toInt()}"

    @Deprecated("偶现获取语言是系统语言，非app选择语言")
    private fun getSystemLangType(): String {
        val locale = LocaleList.getDefault()[0]
        val language = locale.language
        val country = locale.country
        if (language.isNullOrEmpty() || country.isNullOrEmpty()
            || language == "null" || country == "NULL") return "en-US"
        val langType = arrayOf("zh-TW","zh-HK","zh-CN","en-US","ko-KR","ja-JP","fr-FR","de-DE","it-IT","es-ES","ar-AE")
        val langIso = "$language-$country"
        if (langIso == "zh-HK" || langIso == "zh-TW" || langIso == "zh-MO") return "zh-TW"
        if (langType.contains(langIso)) return langIso
        return "en-US"
    }

    fun getLangType():String{
        return getAppLangType()
    }

    /** Property form used by part of the callers; the same value as getLangType(). */
    val langType: String
        @JvmName("langTypeValue") get() = getLangType()

    fun getAppLangType(): String {
        val locale = LanguageUtils.getAppContextLanguage()
        val language = locale.language
        val country = locale.country
        // A locale with only a language, such as "fr" with an empty country, falls back to en-US.
        if (language.isNullOrEmpty() || country.isNullOrEmpty()
            || language == "null" || country == "NULL") return "en-US"
        val langIso = "$language-$country"
        // Hong Kong and Macau collapse to zh-TW before the list check, so this path never returns
        // zh-HK.
        if (langIso == "zh-HK" || langIso == "zh-TW" || langIso == "zh-MO") return "zh-TW"
        // For example, "ja-JP" is returned as is, while "pt-BR" gives en-US unless setAppLangType
        // has added it.
        if (langList.contains(langIso)) return langIso
        return "en-US"
    }
    /**
     * Adds a tag that getAppLangType may then return; a tag already in the list is left unchanged.
     */
    fun setAppLangType(lang :String){
        if (langList.contains(lang))
            return
        langList.add(lang)
    }
    fun getPayPlatformLangType(): String {
        val locale = LocaleList.getDefault()[0]
        val language = locale.language
        val country = locale.country
        if (language.isNullOrEmpty() || country.isNullOrEmpty()
            || language == "null" || country == "NULL") return "en_US"
        // Reads the system default locale, not the app locale, and joins with an underscore,
        // giving for example en_US.
        return "${language}_$country"
    }

    fun getCountryZipCode(index: Int): String? {
        val countryIso = getCountryIso() ?: return null
        val entries = Common.getContext()?.resources?.getStringArray(R.array.CountryCodes)
        if (entries != null) {
            for (i in entries.indices) {
                // Field 1 of each entry holds the ISO code, and index picks the field to return.
                // Trailing empty fields are dropped, so index must point at a field that remains.
                val fields = entries[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val entryIso = fields[1].trim { it <= ' ' }
                if (entryIso == countryIso.trim { it <= ' ' }) {
                    return fields[index]
                }
            }
        }
        return null
    }

    fun getCountryCodeByCountryIso(countryIso: String?): String? {
        val entries = Common.getContext()?.resources?.getStringArray(R.array.CountryCodes) ?: return null
        for (item in entries) {
            val fields = item.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val entryIso = fields[1].trim { it <= ' ' }
            // A null countryIso never matches. The comparison is case-sensitive, so the caller
            // must pass the same case as the resource.
            if (entryIso == countryIso?.trim { it <= ' ' }) return fields[0]
        }
        return null
    }

    fun getCountryIso(): String? {
        val tm = Common.getContext()?.getSystemService(Context.TELEPHONY_SERVICE)
        if (tm != null) {
            try {
                val telTm = tm as TelephonyManager
                // The platform usually reports this code in lowercase; "us" becomes "US" below. A
                // failed cast is caught and yields null.
                val networkCountryIso = telTm.networkCountryIso
                ULog.i("getCountryIso:$networkCountryIso")
                if (networkCountryIso != null && networkCountryIso.isNotEmpty()) {
                    return networkCountryIso.uppercase(Locale.ENGLISH)
                }
            } catch (e: Exception) {
                ULog.e("getCountryIso error:",e)
            }
        }
        return null
    }

    fun getSimCountryIso(): String? {
        val tm = Common.getContext()?.getSystemService(Context.TELEPHONY_SERVICE)
        if (tm != null) {
            try {
                val manager = tm as TelephonyManager
                // Uses the SIM's country rather than the network's country, and it swallows any
                // exception without logging.
                val simCountryIso = manager.simCountryIso
                if (simCountryIso != null && simCountryIso.isNotEmpty()) {
                    return simCountryIso.uppercase(Locale.ENGLISH)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }
}
