/*
 * Chooses the Locale the app should run in. getUserLocale prefers a language and country stored
 * through KVUtils under the Keys entries. When either is missing it calls getSystemLocalToSupport,
 * which reads the system's first locale through getSystemLanguage and maps it onto a short
 * supported list, with en-US as the default.
 */
package com.ixvonia.ui.pet_track.http.utils

import android.os.Build
import android.os.LocaleList
import com.ixvonia.sdk.common.utils.KVUtils
import java.util.Locale

object LanguageUtil {
    object Keys {
        const val LOCALE_LANGUAGE_KEY = "locale_language"
        const val LOCALE_COUNTRY_KEY = "locale_country"
    }

    /**
     * 获取系统语言
     */
    fun getSystemLanguage(): Locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Locale.getDefault()
    } else {
        // From N on, the first entry of the default list is the top preferred locale.
        LocaleList.getDefault().get(0)
    }

    /**
     * 获取APP支持的系统语言
     */
    fun getSystemLocalToSupport(): Locale {
        val language = getSystemLanguage()?.language
        val country = getSystemLanguage()?.country
        // A locale with no country, such as plain "en", goes straight to en-US.
        if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
            return Locale("en", "US")
        }
        val locales = arrayOf<String>(
                "zh-TW",
                "zh-HK",
                "zh-CN",
                "en-US",
                "ja-JP",
                "fr-FR",
                "de-DE",
        )
        // Example: zh-MO becomes zh-TW, fr-FR is in the list and is kept, and fr-CA is not in the
        // list and becomes en-US. zh-HK is never returned as itself.
        return if ("$language-$country" == "zh-HK" || "$language-$country" == "zh-MO") {//台湾区域
            Locale("zh", "TW")
        } else {
            if (locales.contains("$language-$country")) {
                Locale(language, country)
            } else {
                Locale("en", "US")
            }
        }
    }

    fun getUserLocale(): Locale {
        val language: String? = KVUtils.getInstance().getString(Keys.LOCALE_LANGUAGE_KEY, null)
        val country: String? = KVUtils.getInstance().getString(Keys.LOCALE_COUNTRY_KEY, null)
        // Both stored parts must be non-empty, otherwise the system mapping is used.
        return if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
            getSystemLocalToSupport()
        } else {
            return Locale(language, country)
        }
    }
}
