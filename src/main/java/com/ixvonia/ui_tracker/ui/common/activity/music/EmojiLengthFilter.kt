package com.ixvonia.ui_tracker.ui.common.activity.music

import android.text.InputFilter
import android.text.Spanned

/**
 * 自定义表情字符长度过滤器
 * 用于准确限制可输入的表情符号数量
 */
class EmojiLengthFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Calculate new length if insert source
        // 计算修改后的实际字符数量
        val newContent = StringBuilder(dest)
        // Remove the range being replaced first, so replacing a selection is not blocked by the
        // text it overwrites.
        newContent.delete(dstart, dend)
        val currentString = newContent.toString()  // 这里使用可变的，然后.toString转换成String
        // Counts code points, not chars, so an emoji stored as a surrogate pair counts as one.
        val currentLength = currentString.codePointCount(0, currentString.length)
        
        // If already at max length, don't allow more input
        // 如果已经达到最大长度，不允许添加更多字符
        if (currentLength >= maxLength) {
            // An empty result rejects the whole insertion and keeps the existing text.
            return ""
        }
        
        // Calculate how many characters we can insert
        // 计算可以插入的字符数量
        val remainingSpace = maxLength - currentLength
        
        // Get the source content that we're trying to insert
        // 获取我们尝试插入的内容
        val sourceString = source.subSequence(start, end).toString()
        val sourceLength = sourceString.codePointCount(0, sourceString.length)
        
        // If source length is within remaining space, allow full insertion
        // 如果源字符串长度在剩余空间内，允许完全插入
        if (sourceLength <= remainingSpace) {
            return null  // null means accept the full source
        }
        
        // Otherwise, truncate to fit exactly
        // 否则，截断以精确适应
        return truncateToLength(sourceString, remainingSpace)
    }

    /**
     * Truncate the string to a specific number of code points (characters)
     * 将字符串截断到指定数量的码点（字符）
     */
    private fun truncateToLength(text: String, maxLength: Int): String {
        if (maxLength <= 0) return ""
        
        var count = 0
        var index = 0
        
        // Handle surrogate pairs properly
        // 正确处理代理对
        while (index < text.length && count < maxLength) {
            // At a high surrogate this reads the full pair, so the index never lands between its
            // halves.
            val codePoint = text.codePointAt(index)
            count++
            
            // Move the index by 1 if it's a BMP character, or 2 if it's a supplementary character
            // 如果是BMP字符，索引加1；如果是补充字符，索引加2
            if (count <= maxLength) {
                index += Character.charCount(codePoint)
            } else {
                break
            }
        }
        
        // Example: "a😀b" with room for 2 gives "a😀", which is 3 chars long.
        return text.substring(0, index)
    }
}
