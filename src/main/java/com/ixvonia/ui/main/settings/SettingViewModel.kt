package com.ixvonia.ui.main.settings

import androidx.lifecycle.viewModelScope
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.main.setting_page.SettingGroupsViewModel
import com.ixvonia.ui.main.settings.data.SettingItem
import com.ixvonia.ui.main.settings.provider.SettingProvider
import kotlinx.coroutines.launch

/**
 * The groups of the settings page of this package (SettingActivity), built by its SettingProvider
 * from the current login state; the page's two own actions are [SettingGroupsViewModel]'s, as for
 * the built setting_page one.
 */
class SettingViewModel : SettingGroupsViewModel<SettingItem>() {

    /** Rebuilds every group; a login of type 2 (a social account) has no password to change. */
    fun initAdapterData(isNewVersion: Boolean) {
        viewModelScope.launch {
            val isShowChangePwd = LoginRepository().login()?.loginType != 2
            adapterData.postValue(
                listOf(
                    SettingProvider.initNetSettingGroup(),
                    SettingProvider.initAccountSettingGroup(isShowChangePwd),
                    SettingProvider.initMessageSettingGroup(),
                    SettingProvider.initPermissionManageGroup(),
                    SettingProvider.initHelpSettingGroup(),
                    SettingProvider.initAboutSettingGroup(isNewVersion),
                    SettingProvider.initDarkModeSettingGroup(),
                    SettingProvider.initLoginActionGroup()
                )
            )
        }
    }
}
