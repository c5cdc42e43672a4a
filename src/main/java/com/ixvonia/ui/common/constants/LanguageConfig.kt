/*
 * Holds locale codes, keys for the stored user locale and agreement page file names, and rebuilds
 * the saved locale as one string.
 */
package com.ixvonia.ui.common.constants

import com.ixvonia.sdk.common.utils.KVUtils

/**
 * 语种相关配置
 */
object LanguageConfig {

    /**
     * Language and country are stored under separate keys and joined by getUserLocaleString.
     */
    object Keys {
        const val LOCALE_LANGUAGE_KEY = "locale_language"
        const val LOCALE_COUNTRY_KEY = "locale_country"
    }

    /**
     * These codes use a hyphen, while getUserLocaleString joins its parts with an underscore, so
     * the two forms do not compare equal.
     */
    object LocaleType{
        /**
         * 简体中文：zh-CN
         * 繁体中文：zh-TW
         * 英文：en-US
         * 日文：ja-JP
         */
        const val ZH_CN = "zh-CN"
        const val ZH_TW = "zh-TW"
        const val EN_US = "en-US"
        const val JA_JP = "ja-JP"
    }

    object Html {
        /**
        简体中文：cn_
        繁体中文：tw_
        英文：us_
         */
        const val AGREEMENT_URL_NAME_CN = "cn_AGREEMENT.html"
        const val AGREEMENT_URL_NAME_TW = "tw_AGREEMENT.html"
        const val AGREEMENT_URL_NAME_US = "us_AGREEMENT.html"
        const val POLICY_URL_NAME_CN = "cn_POLICY.html"
        const val POLICY_URL_NAME_TW = "tw_POLICY.html"
        const val POLICY_URL_NAME_US = "us_POLICY.html"
        const val CANCELLATION_URL_NAME_CN = "cn_CANCELLATION.html"
        const val CANCELLATION_URL_NAME_TW = "tw_CANCELLATION.html"
        const val CANCELLATION_URL_NAME_US = "us_CANCELLATION.html"
    }

    /**
     * Joins the stored language and country with an underscore; for example "zh" and "CN" give
     * "zh_CN".
     */
    fun getUserLocaleString():String{
        return "${KVUtils.getInstance().getString(Keys.LOCALE_LANGUAGE_KEY)}" +
                "_${KVUtils.getInstance().getString(Keys.LOCALE_COUNTRY_KEY)}"
    }
}
