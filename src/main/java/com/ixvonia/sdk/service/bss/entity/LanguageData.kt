/*
 * Holds one text in four locales, with value-based equality and a toString that prints locale tags
 * instead of property names.
 */
package com.ixvonia.sdk.service.bss.entity

data class LanguageData(
        var en_US: String?,
        var zh_CN: String?,
        var zh_TW: String?,
        var in_ID: String
) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is LanguageData
                && en_US == other.en_US
                && zh_CN == other.zh_CN
                && zh_TW == other.zh_TW
                && in_ID == other.in_ID
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String gives 0 for null, so null fields hash without
        // throwing.
        var result = en_US.hashCode()
        result = 31 * result + zh_CN.hashCode()
        result = 31 * result + zh_TW.hashCode()
        result = 31 * result + in_ID.hashCode()
        return result
    }

    /**
     * Prints hyphenated tags, so en_US appears as "en-US".
     */
    override fun toString(): String = "LanguageData(en-US=$en_US, zh-CN=$zh_CN, zh-TW=$zh_TW, in-ID=$in_ID)"
}
