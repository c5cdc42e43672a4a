package com.ixvonia.ui.login.resetpassword

import androidx.fragment.app.Fragment
import com.ixvonia.ui.common.repository.CountryRepository

/**
 * Phone prefix lookups from the device's own settings.
 */
object LocaleUtil {

    /**
     * The phone prefix (telprex, without "+") of the country of the fragment's current locale, or null
     * when the locale names no country or the country is not in the local country table.
     */
    suspend fun loadCountryCode(fragment: Fragment): String? {
        val config = fragment.context?.resources?.configuration ?: return null
        val iso2 = if (config.locales.isEmpty) null else config.locales.get(0)?.country
        if (iso2.isNullOrEmpty()) return null
        return CountryRepository().countryByIso(iso2.uppercase())?.telprex
    }
}
