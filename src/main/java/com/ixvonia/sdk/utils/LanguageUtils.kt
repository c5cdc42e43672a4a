package com.ixvonia.sdk.utils

import java.util.Locale

/**
 * Language of the app.
 */
object LanguageUtils {

    /**
     * Language of the app context's configuration, so a language chosen inside the app counts.
     */
    @JvmStatic
    fun getAppContextLanguage(): Locale {
        return Utils.getApp().resources.configuration.locales.get(0)
    }
}
