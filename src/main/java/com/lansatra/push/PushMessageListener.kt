/*
 * Callback contract through which push channels deliver messages, token refreshes, local receipts
 * and notification clicks.
 */
package com.lansatra.push

import com.ixvonia.ui.common.push.bean.BaseMessage

interface PushMessageListener {
    fun onMessage(pushPlatform: PushPlatform, message: BaseMessage?)
    fun onTokenRefresh(pushPlatform: PushPlatform, token: String)
    fun receiveMessage(message: BaseMessage?)
    //点击回调
    fun onClickAction(ignoreUserInfo:Boolean, message: BaseMessage?)
}
