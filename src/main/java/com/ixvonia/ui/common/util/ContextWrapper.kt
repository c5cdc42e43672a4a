/*
 * Builds a context whose resources resolve against one chosen locale, wrapped in this class. wrap
 * changes the base resources' configuration object in place and sets the process-wide default
 * locale list before it creates the configuration context.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.os.LocaleList
import java.util.Locale

open class ContextWrapper(base: Context) : android.content.ContextWrapper(base) {
   companion object {

       fun wrap(context: Context, newLocale: Locale): ContextWrapper {
           var context = context
           val res = context.resources
           val configuration = res.configuration

           configuration.setLocale(newLocale)

           val localeList = LocaleList(newLocale)
           LocaleList.setDefault(localeList)
           configuration.setLocales(localeList)

           context = (context.createConfigurationContext(configuration))

           return ContextWrapper(context)
       }

   }
}
