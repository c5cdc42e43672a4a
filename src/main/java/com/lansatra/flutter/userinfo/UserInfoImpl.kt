/*
 * Answers user-info requests with a fixed name and age map wrapped as a success response, and init
 * lets TheRouter inject this instance.
 */
package com.lansatra.flutter.userinfo

import android.content.Context
import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.flutter.message.NativeReceiveMsgService
import com.therouter.TheRouter

class UserInfoImpl : UserInfoService {
    override fun getAppUserInfo(message: Message, result: Result?) {
        var obj: MutableMap<String, Any> = mutableMapOf()
        obj["name"] = "jack"
        obj["age"] = 20
        // With a null result the map is built but nobody is answered.
        result?.complete(ApiResponse.successRes(NativeReceiveMsgService.application, obj))
    }

    fun init(context: Context) {
        TheRouter.inject(this)
    }
}
