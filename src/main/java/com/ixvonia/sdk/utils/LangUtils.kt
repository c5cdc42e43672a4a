/*
 * Builds a language-country tag such as "zh-CN" from the context's first configured locale, and
 * returns "en-US" when either part is missing.
 */
package com.ixvonia.sdk.utils

import com.ixvonia.sdk.common.Common

object LangUtils {

    fun getLangType(): String {
        val locales = Common.getContext()?.resources?.configuration?.locales
        val mLocale = locales?.get(0)
        val language = mLocale?.language
        val country = mLocale?.country

        if (language.isNullOrEmpty() || country.isNullOrEmpty()
            || language == "null" || country == "NULL"){
            return "en-US"
        }
        return "$language-$country"
    }
}
