/*
 * Holds language tags as string constants in hyphenated language-region form, plus a bare en tag
 * that has no region.
 */
package com.ixvonia.ui.common.constants

/**
 * ** 描 述：语言
 */
object LanguageType {
    const val zh_CN = "zh-CN"
    const val zh_TW = "zh-TW"
    const val zh_HK = "zh-HK"
    const val en_US = "en-US"
    const val en = "en"
    const val ja_JP = "ja-JP"
    const val fr_FR = "fr-FR"
    const val es_ES = "es-ES"
    const val de_DE = "de-DE"
    const val ar_AE = "ar-AE"
    const val it_IT = "it-IT"
    const val ko_KR = "ko-KR"
}
