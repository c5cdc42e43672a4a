/*
 * Supplies user info through ARouter under its route path. getAppUserInfo returns a fixed name and
 * age inside the success envelope from ApiResponse.successRes, and init injects the provider.
 */
package com.example.app_userinfo_module

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lansatra.api_protocol_manager.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.api_protocol_manager.userinfo.UserInfoService

@Route(path = "/app_userinfo_module/get")
class UserInfoImpl: UserInfoService {

    override fun getAppUserInfo(message: Message, result: Result?) {
        val res = mutableMapOf<String, Any>()
        res["name"] = "jack"
        res["age"] = 20
        // With a null result the map is built but never delivered.
        result?.complete(ApiResponse.successRes(res))
    }

    override fun init(context: Context?) {
        ARouter.getInstance().inject(this);
    }
}
