/*
 * Its default getAppUserInfo does no work itself: it resolves the service behind the route and
 * forwards the message and result unchanged.
 */
package com.lansatra.flutter.userinfo

import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.therouter.TheRouter

interface UserInfoService {

    fun getAppUserInfo(message: Message, result: Result?) {
        // 跳转到用户信息路由，并将调用转交给其结果
        (TheRouter.build("/app_userinfo_module/get").navigation() as UserInfoService).getAppUserInfo(message, result)
    }
}
