/*
 * Implements LanguageService and is what TheRouter hands out when that interface is looked up. It
 * answers language queries with a fixed value wrapped by ApiResponse. The version field comes from
 * the Application held by NativeReceiveMsgService.
 */
package com.lansatra.flutter.language

import android.content.Context
import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.flutter.message.NativeReceiveMsgService
import com.therouter.TheRouter

class LanguageImpl : LanguageService {

    override fun getAppLanguage(message: Message, result: Result?) {
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["language"] = "zh-cn"
        result?.complete(ApiResponse.successRes(NativeReceiveMsgService.application, langauge))
    }

    override fun test(message: Message, result: Result?) {
        super.test(message, result)
    }

    fun init(context: Context){
        TheRouter.inject(this);
    }
}
