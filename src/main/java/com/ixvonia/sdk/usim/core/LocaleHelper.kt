/*
 * Maps the app context's language and country to one tag from a fixed list, falling back to
 * "en-US". zh-HK and zh-MO both become zh-TW, so zh-HK is never returned even though it is listed.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.tracker.util.Utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * locale helper tools
 */
object LocaleHelper {
    val SUPPORTED_LOCALES = CopyOnWriteArrayList<String>()
    init {
        SUPPORTED_LOCALES.addAll(listOf(
            "zh-TW",
            "zh-HK",
            "zh-CN",
            "en-US",
            "ko-KR",
            "ja-JP",
            "fr-FR",
            "de-DE"
        ))
    }

    fun getSupportedLocale(): String {
        return Utils.getAppContextLanguage().let {
            val language = it.language
            val country = it.country
            // Empty parts, a country of "NULL" and a language of "null" all fall back to "en-US".
            // For example, language "fr" with an empty country gives "en-US", while "ja" with "JP"
            // gives "ja-JP".
            if (!country.isNullOrEmpty() && !language.isNullOrEmpty() && country != "NULL" && language != "null") {
                return@let if (language + "-" + country == "zh-HK" || language + "-" + country == "zh-MO") {
                    "zh-TW"
                } else if (SUPPORTED_LOCALES.contains("$language-$country")) {
                    language + "-" + country
                } else {
                    "en-US"
                }
            } else {
                return@let "en-US"
            }
        }
    }

}
