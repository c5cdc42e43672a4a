/*
 * Picks the app's locale: a language and country saved by setLanguage under the locale_language
 * and locale_country keys win, otherwise the system's first locale is mapped onto a supported set
 * with en-US as fallback. changeAppLang applies that choice to the JVM default locale and to the
 * given context's resources, so it must run after setLanguage for a new choice to show.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import java.util.Locale

object LanguageUtil {
    fun getSystemLanguage(): Locale {
        return LocaleList.getDefault().get(0)
    }

    /**
     * Maps the system locale onto one supported country per language; an empty language or
     * country, or an unlisted language, gives en-US.
     */
    fun getSystemLocalToSupport(): Locale {
        val systemLanguage = getSystemLanguage().language
        val systemCountry = getSystemLanguage().country
        if (systemLanguage.isNullOrEmpty() || systemCountry.isNullOrEmpty()) {
            return Locale("en", "US")
        }
        // Repeated "zh" keys keep only the last pair, so zh maps to CN; for example zh-SG becomes
        // zh-CN.
        val supportCountry = hashMapOf(
            "zh" to "TW",
            "zh" to "HK",
            "zh" to "CN",
            "en" to "US",
            "ja" to "JP",
            "fr" to "FR",
            "de" to "DE",
            "it" to "IT",
            "es" to "ES",
            "ar" to "AE",
            "ko" to "KR"
        )
        val lang = "$systemLanguage-$systemCountry"
        // Checked before the map lookup so that Hong Kong, Taiwan and Macau all get zh-TW.
        if (lang == "zh-HK" || lang == "zh-TW" || lang == "zh-MO") {
            return Locale("zh", "TW")
        }
        if (supportCountry.containsKey(systemLanguage)) {
            // The country comes from the map, not from the system, so en-GB gives en-US.
            return Locale(systemLanguage, supportCountry[systemLanguage] ?: systemCountry)
        }
        return Locale("en", "US")
    }

    fun getUserLocale(): Locale {
        try {
            val userLanguage = KVUtils.instance.getString("locale_language", null)
            val userCountry = KVUtils.instance.getString("locale_country", null)
            if (!userLanguage.isNullOrEmpty() && !userCountry.isNullOrEmpty()) {
                return Locale(userLanguage, userCountry)
            }
        }catch (e:UninitializedPropertyAccessException){
            e.message?.let { ULog.e(it) }
        }
        return getSystemLocalToSupport()
    }

    fun setLanguage(language: String, country: String?) {
        KVUtils.instance.put("locale_language", language)
        KVUtils.instance.put("locale_country", country)
    }


    fun changeAppLang(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = getUserLocale()
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun languageRevertForMap(): String {
        val languageTag = RequestUtil.getLangType()
        return when (languageTag) {
            "en-US" -> "en"
            "zh-CN" -> "zh-CN"
            "zh-HK" -> "zh-HK"
            "zh-TW" -> "zh-TW"
            "de-DE" -> "de"
            "fr-FR" -> "fr"
            "ja-JP" -> "ja"
            else -> languageTag
        }
    }
}
