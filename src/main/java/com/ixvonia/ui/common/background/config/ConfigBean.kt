/*
 * Holds one service key and its list of UrlIp entries.
 */
package com.ixvonia.ui.common.background.config

data class ConfigBean(
    val key:String,
    val urlIpList: List<UrlIp>
)
