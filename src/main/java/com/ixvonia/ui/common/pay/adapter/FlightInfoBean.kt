/*
 * Holds one flight record whose text form is its name in the current request language, falling
 * back to the en-US name and then to an empty string.
 */
package com.ixvonia.ui.common.pay.adapter

import com.ixvonia.sdk.utils.RequestUtil

/**
 * Desc    : 航班的信息
 *
 */
data class FlightInfoBean(
    /**
     * 航班id
     */
    val id: String? = null,
    /**
     * 航班创建时间
     */
    val createTime: Long? = null,
    /**
     * key
     */
    val key: String? = null,
    /**
     * 类型
     */
    val type: String? = null,
    /**
     * 航班描述
     */
    val description: String? = null,
    /**
     * 不同语言的航班名称
     */
    val names: Map<String, String>? = null,
    /**
     * 航班号
     */
    val fightNumber: String? = null) {

    /**
     * Joins type and key with an underscore, and a null part prints as "null", so type "A" with no
     * key gives "A_null".
     */
    val fullType: String get() = "${type}_${key}"

    /**
     * 返回航班的名字
     */
    override fun toString(): String {
        val lang = RequestUtil.getLangType()
        //如果有当前选中系统语言的航班名字，直接返回
        if (names != null && names.containsKey(lang)) {
            return names[lang] ?: ""
        } else {
            //如果没有，那么将航班的英文名字返回
            if (names?.containsKey("en-US") == true)
                return names["en-US"] ?: ""
        }
        // Reached when names is null or has neither language.
        return ""
    }
}
