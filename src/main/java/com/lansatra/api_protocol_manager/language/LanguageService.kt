/*
 * ARouter provider interface for the app language. The default getAppLanguage looks up the
 * provider at "/app_language_module/get" and forwards the call, so that provider must override it
 * or the call repeats itself; test does nothing.
 */
package com.lansatra.api_protocol_manager.language

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result

interface LanguageService : IProvider {

    fun test(message: Message, result: Result?) {

    }

    fun getAppLanguage(message: Message, result: Result?) {
        val service = ARouter.getInstance().build("/app_language_module/get").navigation() as LanguageService
        service.getAppLanguage(message, result)
    }

}
