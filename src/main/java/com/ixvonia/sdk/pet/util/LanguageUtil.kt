/*
 * Chooses the app locale. A language and country saved through KVUtils take priority. Otherwise
 * the system's first preferred locale is mapped onto a fixed set of supported languages, falling
 * back to en-US. getUserLocale calls getSystemLocalToSupport, which reads getSystemLanguage.
 */
package com.ixvonia.sdk.pet.util

import android.os.LocaleList
import com.ixvonia.sdk.common.utils.KVUtils
import java.util.Locale

/**
 * 国际化语言切换
 */
object LanguageUtil {
    /**
     * Both stored values must be non-empty for the saved locale to be used.
     */
    object Keys {
        const val LOCALE_LANGUAGE_KEY = "locale_language"
        const val LOCALE_COUNTRY_KEY = "locale_country"
    }

    /**
     * 获取系统语言
     */
    fun getSystemLanguage(): Locale {
        val locales = LocaleList.getDefault()
        // Index 0 is the highest-priority locale in the system preference list.
        return locales[0]
    }

    /**
     * 系统语言转换到支持的语言列表
     */
    fun getSystemLocalToSupport(): Locale {
        val language = getSystemLanguage().language
        val country = getSystemLanguage().country
        // A locale that has a language but no country, such as plain "fr", returns en-US rather
        // than fr-FR.
        if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
            return Locale("en", "US")
        }

        // A hash map keeps one value per key, so the three "zh" pairs leave only "zh" to "CN". For
        // example, zh-SG resolves to zh-CN.
        val supportLocale = hashMapOf<String, String>(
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
            "ko" to "KR",
        )

        // Hong Kong, Taiwan and Macau all become zh-TW. This check runs before the map lookup,
        // which would otherwise give zh-CN.
        if (language + "-" + country == "zh-HK"
            || language + "-" + country == "zh-TW"
            || language + "-" + country == "zh-MO"
        ) {
            return Locale("zh", "TW")
        } else {
            // Only the language is checked. For example, fr-CA maps to the supported region and
            // returns fr-FR.
            if (supportLocale.containsKey(language)) {
                return Locale(language, supportLocale[language] ?: country)
            } else {
                return Locale("en", "US")
            }
        }
    }

    /**
     * 获取用户语言
     */
    fun getUserLocale(): Locale {
        val language = KVUtils.getInstance().getString(Keys.LOCALE_LANGUAGE_KEY, null)
        val country = KVUtils.getInstance().getString(Keys.LOCALE_COUNTRY_KEY, null)
        // A missing or empty value for either key falls back to the system mapping.
        if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
            return getSystemLocalToSupport()
        }
        return Locale(language, country)
    }
}
