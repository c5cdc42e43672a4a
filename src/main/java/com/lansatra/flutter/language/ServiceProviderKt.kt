/*
 * Registers with TheRouter a factory that returns a LanguageImpl for LanguageService requests.
 */
package com.lansatra.flutter.language

import com.therouter.inject.ServiceProvider

@ServiceProvider(returnType = LanguageService::class)
fun provider() = LanguageImpl()
