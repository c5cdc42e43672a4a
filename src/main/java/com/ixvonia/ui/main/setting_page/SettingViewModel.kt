package com.ixvonia.ui.main.setting_page

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.recycleview.data.Group
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.core.ftp.FtpManager
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.common.util.ZipUtils
import com.ixvonia.ui.main.setting_page.data.SettingItem
import com.ixvonia.ui.main.setting_page.provider.SettingProvider
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The settings page's groups, built by SettingProvider from the current login state; the page's two
 * own actions are [SettingGroupsViewModel]'s.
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
                ).onEach { group -> group.items = group.items.filter { it.visible } } // the rows the provider marks visible
            )
        }
    }
}

/**
 * A settings page's groups of [T] rows, and the page's two own actions: opening the app's store page
 * and uploading the app's logs (this page's and the settings package's older SettingActivity).
 */
open class SettingGroupsViewModel<T> : BaseViewModel() {

    val adapterData = MutableLiveData<List<Group<T>>>()

    private var isUploadingLog = false

    /** Opens the app's page in a store, when one is installed. */
    fun toMarket(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        if (activity.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /** Zips the three newest UI logs and sends them to the log server; one upload at a time. */
    fun uploadLog() {
        if (isUploadingLog) return
        isUploadingLog = true
        viewModelScope.launch(Dispatchers.IO) {
            val dir = FileUtils.getFileByPath(DirPath.DIR_LOG_UI)
            if (dir == null || !dir.isDirectory) {
                ULog.d("log dir not exist")
                isUploadingLog = false
                return@launch
            }
            val logs = FileUtils.getFileSort(dir.absolutePath, ".log").take(3)
            if (logs.isEmpty()) {
                isUploadingLog = false
                return@launch
            }
            val zipName = "${UserRepository().user()?.userCode ?: "guest"}_${TimeUtil.dateNow}.zip"
            val zipPath = DirPath.DIR_LOG_UI + zipName
            if (!ZipUtils.zipFiles(logs, File(zipPath))) {
                isUploadingLog = false
                return@launch
            }
            showLoading()
            val done = { ok: Boolean ->
                FileUtils.delete(zipPath)
                isUploadingLog = false
                dismissLoading()
                viewModelScope.launch(Dispatchers.Main) {
                    UToast.makeText(if (ok) R.string.ui_track_upload_log_success else R.string.ui_track_upload_log_fail).show()
                }
            }
            with(AppConstants.FtpConstant) {
                FtpManager.upload(FTP_HOST, FTP_PORT, FTP_USER_NAME, FTP_PASSWORD, zipPath, zipName, LOG_SERVER_PATH,
                    { done(true) }, { done(false) })
            }
        }
    }
}
