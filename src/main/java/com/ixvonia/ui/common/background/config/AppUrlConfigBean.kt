/*
 * Holds five separate lists of ConfigBean entries in one read-only value.
 */
package com.ixvonia.ui.common.background.config

/**
 * Generated equals compares all five lists, element by element.
 */
data class AppUrlConfigBean(
    val mph5: List<ConfigBean>,
    val pay: List<ConfigBean>,
    val realName: List<ConfigBean>,
    val upgrade: List<ConfigBean>,
    val weiSanYun: List<ConfigBean>
)
