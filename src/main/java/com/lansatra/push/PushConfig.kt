package com.lansatra.push

import android.app.Application
import com.amazonaws.services.pinpoint.model.ChannelType

/**
 * Push setup: the AWS config raw resource, the Baidu API key and the push channel in use
 * (starts as defaultChannelType, changed when the channel is switched). The proxy is used by
 * Pinpoint only when proxyHost is non-empty and proxyPort non-zero.
 */
class PushConfig(
    val awsRawId: Int,
    val app: Application,
    val baiduApiKey: String? = null,
    defaultChannelType: ChannelType = ChannelType.GCM
) {
    var channelType: ChannelType = defaultChannelType
        private set
    var proxyHost: String? = null
    var proxyPort: Int = 0
    var consoleLogSwitch: Boolean = false
        private set
    var fileLogSwitch: Boolean = false
        private set

    fun setChannelType(type: ChannelType): PushConfig {
        channelType = type
        return this
    }

    fun setConsoleLogSwitch(open: Boolean): PushConfig {
        consoleLogSwitch = open
        return this
    }

    fun setFileLogSwitch(open: Boolean): PushConfig {
        fileLogSwitch = open
        return this
    }

    override fun toString(): String {
        return "PushConfig(awsRawId=$awsRawId, channelType=$channelType, proxyHost=$proxyHost, " +
                "proxyPort=$proxyPort, consoleLogSwitch=$consoleLogSwitch, fileLogSwitch=$fileLogSwitch)"
    }
}
