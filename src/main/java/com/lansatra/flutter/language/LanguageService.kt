/*
 * Language calls whose default getAppLanguage looks up the implementation registered with
 * TheRouter and delegates to it. The default test does nothing.
 */
package com.lansatra.flutter.language

import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.therouter.TheRouter

interface LanguageService {
    fun getAppLanguage(message: Message, result: Result?){
        TheRouter.get(LanguageService::class.java)?.getAppLanguage(message, result);
    }

    fun test(message: Message, result: Result?) {
    }
}
