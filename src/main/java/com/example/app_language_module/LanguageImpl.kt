/*
 * Supplies the app language through ARouter. Registered under its route path, it answers
 * getAppLanguage with a fixed "zh-cn" value wrapped by ApiResponse.successRes, and it injects
 * itself when ARouter initializes the provider.
 */
package com.example.app_language_module

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lansatra.api_protocol_manager.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.api_protocol_manager.language.LanguageService

@Route(path = "/app_language_module/get")
class LanguageImpl: LanguageService {

    override fun getAppLanguage(message: Message, result: Result?) {
        val res = mutableMapOf<String, Any>()
        res["language"] = "zh-cn"
        // When result is null, nothing is delivered.
        result?.complete(ApiResponse.successRes(res))
    }

    override fun init(context: Context?) {
        ARouter.getInstance().inject(this);
    }
}
