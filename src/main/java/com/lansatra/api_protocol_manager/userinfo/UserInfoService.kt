/*
 * ARouter provider interface for user info. The default getAppUserInfo fetches the provider
 * registered at "/app_userinfo_module/get" and forwards to it, and UserInfoImpl answers with its
 * override.
 */
package com.lansatra.api_protocol_manager.userinfo

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result

interface UserInfoService : IProvider {


    fun getAppUserInfo(message: Message, result: Result?) {
        val serviceModule = ARouter.getInstance().build("/app_userinfo_module/get").navigation() as UserInfoService
        serviceModule.getAppUserInfo(message, result)
    }
}
