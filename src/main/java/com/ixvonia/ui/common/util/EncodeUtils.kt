package com.ixvonia.ui.common.util

import android.util.Base64
import androidx.core.text.HtmlCompat

/** Base64 and HTML text helpers. */
object EncodeUtils {

    private val HTML_TAG = Regex("<([a-zA-Z][a-zA-Z0-9]*)\\b[^>]*>.*?</\\1>|<[a-zA-Z][a-zA-Z0-9]*\\b[^>]*/?>", RegexOption.DOT_MATCHES_ALL)

    /** Base64 (NO_WRAP alphabet, line breaks tolerated) to bytes; empty for null or empty input. */
    @JvmStatic
    fun base64Decode(input: String?): ByteArray {
        if (input.isNullOrEmpty()) return ByteArray(0)
        return Base64.decode(input, Base64.NO_WRAP)
    }

    @JvmStatic
    fun base64Encode2String(input: ByteArray?): String {
        if (input == null || input.isEmpty()) return ""
        return Base64.encodeToString(input, Base64.NO_WRAP)
    }

    /**
     * Decodes HTML: entities become their characters (so escaped markup such as "&lt;p&gt;"
     * becomes "<p>") and real tags are dropped. "" for null.
     */
    @JvmStatic
    fun htmlDecode2String(input: String?): String {
        if (input.isNullOrEmpty()) return ""
        return HtmlCompat.fromHtml(input, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    /** True when the text contains an HTML element (a paired or self-closing tag). */
    @JvmStatic
    fun checkHtml(text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        return HTML_TAG.containsMatchIn(text)
    }
}
