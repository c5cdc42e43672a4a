/*
 * Picks a language's text from a map, falling back to en-US; a null map gives an empty string.
 */
package com.ixvonia.sdk.service.util

object Language2BUtils {

    /**
     * 转换语言
     * @param langType 语言code
     * @param data 语言code到文本的映射
     */
    fun convertLanguage(langType: String, data: Map<String, String>?): String? {
        data ?: return ""
        return if(data.containsKey(langType)){
            data[langType]
        }else{
            data["en-US"]
        }
    }
}
