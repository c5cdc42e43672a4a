package com.ixvonia.ui.common.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Pinyin of Chinese text (lower case, no tones; the first reading of a polyphonic character).
 * Characters without pinyin are kept as they are.
 */
object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /** Pinyin of every character, joined without separator; "" for null or empty text. */
    @JvmStatic
    fun ccs2Pinyin(ccs: CharSequence?): String {
        if (ccs.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (ch in ccs) {
            sb.append(pinyinOf(ch) ?: ch.toString())
        }
        return sb.toString()
    }

    /**
     * First letter of the first character's pinyin, or the first character itself when it has
     * no pinyin; "" for null or empty text.
     */
    @JvmStatic
    fun getPinyinFirstLetter(ccs: CharSequence?): String {
        if (ccs.isNullOrEmpty()) return ""
        val first = ccs[0]
        return pinyinOf(first)?.substring(0, 1) ?: first.toString()
    }

    private fun pinyinOf(ch: Char): String? {
        return try {
            PinyinHelper.toHanyuPinyinStringArray(ch, format)?.firstOrNull()?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
