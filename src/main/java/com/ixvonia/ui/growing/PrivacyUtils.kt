/*
 * Masks identifiers and version names with a fixed run of seven asterisks before event attributes
 * are printed. Both public entries go through one substring helper whose flag picks the end and
 * whose mode picks keep or drop. getPrivacyEventPayload masks chosen keys in a copy of the
 * attributes and renders it as text.
 */
package com.ixvonia.ui.growing

import android.text.TextUtils

object PrivacyUtils {


    fun getPrivacyString(privacy: String): String {
        if (TextUtils.isEmpty(privacy)) {
            return ""
        }
        // Mode 0 with flag 1 keeps only the tail: "ABCDEFGH" gives "*******EFGH", "ABC" gives
        // "*******BC", while a single character gives "".
        return if (privacy.length >= 8) {
            getPrivacyString(privacy, 4, 1, 0)
        } else {
            getPrivacyString(privacy, 2, 1, 0)
        }
    }


    /**
     * 隐藏版本号的前 12 个字符
     */
    private fun getPrivacyVersion(version: String): String {
        return getPrivacyString(version, 12, 0, 1)
    }


    /**
     * @param operateBit 操作的字符个数
     * @param flag 0 表示从字符串的头部开始，其他表示从字符串的尾部开始
     *
     * @param mode 标记使用哪个方法进行字符截取
     * 0 表示保留 operateBit 个字符，其余用 * 代替
     * 其他表示去掉 operateBit 个字符，并用 * 代替
     *
     */
    private fun getPrivacyString(
        privacy: String,
        operateBit: Int,
        flag: Int,
        mode: Int
    ): String {
        // A string shorter than operateBit yields empty text, not the original.
        if (TextUtils.isEmpty(privacy) || privacy.length < operateBit) {
            return ""
        }
        return if (mode == 0) {
            if (flag == 0) {
                val head = privacy.substring(0, operateBit)
                head + "*******"
            } else {
                val tail = privacy.substring(privacy.length - operateBit, privacy.length)
                "*******$tail"
            }
        } else {
            /**
             * 根据bit位进行隐私处理
             */
            if (flag == 0) {
                // Drops the head: a 15-character version keeps its last 3 characters after the
                // asterisks.
                val head = privacy.substring(operateBit, privacy.length)
                "*******$head"

            } else {
                val tail = privacy.substring(0, privacy.length - operateBit)
                tail + "*******"
            }
        }
    }


    fun getPrivacyEventPayload(eventType: String, attributes: Map<String, Any?>): String {
        val privacyAttributes = HashMap(attributes)
        listOf("imei", "usercode", "country", "token").forEach {
            // Non-string or missing values fail the cast and stay unmasked.
            var value = privacyAttributes[it] as? String
            if (value.isNullOrEmpty()) return@forEach
            privacyAttributes[it] = getPrivacyString(value)


        }
        var value = (privacyAttributes["app_version_name"] as? String)
        if (!value.isNullOrEmpty()) {
            privacyAttributes["app_version_name"] = getPrivacyVersion(value)

        }
        return "eventType=${eventType}, attributes=${privacyAttributes}"
    }
}
