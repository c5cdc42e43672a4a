package com.ixvonia.ui.main.settings.provider

import com.ixvonia.ui.main.settings.SettingsItem

/** Builds the groups of the settings list (SettingsV2Activity). */
interface ISettingProvider {
    fun getSettingsList(): ArrayList<SettingsItem>
}
