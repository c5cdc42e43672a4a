package com.ixvonia.ui.main.settings.provider

import com.ixvonia.ui.main.settings.SettingsItem

/** The settings list of SettingsV2Activity, built anew by the provider on each read. */
object SettingsProvider {
    var provider: ISettingProvider = BaseSettingsProvider()

    val settingsList: ArrayList<SettingsItem>
        get() = provider.getSettingsList()
}
