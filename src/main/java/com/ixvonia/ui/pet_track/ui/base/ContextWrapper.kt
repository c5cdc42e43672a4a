/*
 * Builds a context whose resources use a given Locale. wrap sets the locale on the current
 * configuration, creates a new configuration context from it and returns that context inside this
 * wrapper.
 */
package com.ixvonia.ui.pet_track.ui.base

import android.content.Context
import android.os.Build
import android.os.LocaleList
import java.util.Locale

open class ContextWrapper(base: Context) : android.content.ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var context = context
            val res = context.resources
            val configuration = res.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                // This replaces the process-wide default list, so LanguageUtil.getSystemLanguage
                // afterwards returns newLocale rather than the device setting.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)
            }
            return ContextWrapper(context)
        }
    }
}
