/*
 * Backs a device-settings screen by loading a device's details and name, renaming or removing the
 * device, and zipping recent UI log files for upload over FTP. Each call lands its result in one
 * of two LiveData fields, or closes the screens. Renaming and removal both read the signed-in user
 * row from the local database, act on it, and then refresh the device group list. Log upload is
 * guarded by a shared flag. Every exit path clears that flag, so one upload can run at a time.
 */
package com.ixvonia.ui_tracker.ui.common.activity.dev_setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.core.ftp.FtpManager
import com.ixvonia.ui.common.util.ZipUtils
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevSettingViewModel : BaseViewModel() {

    private val mFtpManager by lazy { FtpManager }
    private val mUserRepository by lazy { UserRepository() }

    /**
     * Set only by getDeviceDetail on success. Failures leave the previous value in place.
     */
    val mDevDetailLiveData = MutableLiveData<DeviceDetail?>()
    /**
     * Written by both modifyDevName and queryDevName, so observers see whichever of the two
     * finished last.
     */
    val mDevNameLiveData by lazy { MutableLiveData<String?>() }

    private val mTrackerRepository by lazy {
        TrackerRepository()
    }

    private val mDeviceRepository by lazy {
        DeviceRepository()
    }

    /**
     * 获取设备详情
     */
    fun getDeviceDetail(mac: String?) {
        // A null MAC or an unknown device returns quietly, without a loading indicator or an error
        // tip.
        mac ?: return
        val device = ULife.getDevice(mac) ?: return
        showLoading()
        device.getDeviceInfo(
            { deviceDetail ->

                dismissLoading()
                mDevDetailLiveData.value = deviceDetail
            },
            { errorResponse ->

                ULifeAdapter.showTipsByServiceErrorCode(errorResponse!!)
                dismissLoading()
            }
        )

    }

    /**
     * Guards against starting a second upload. It is set inside the synchronized block and cleared
     * on each early return below or in handleUploadResult.
     */
    @Volatile
    private var mIsUploadingLog = false

    fun uploadLog() {
        // Checking and setting the flag under one lock stops two quick calls from both getting
        // past the check.
        synchronized(this) {
            if (mIsUploadingLog) {
                ULog.d("waiting upload log")
                return
            }
            mIsUploadingLog = true
        }

        viewModelScope.launch(Dispatchers.IO) {
            val dirPath = DirPath.DIR_LOG_UI
            if (!FileUtils.isFileExists(dirPath)) {
                ULog.d("log dir not exist")
                mIsUploadingLog = false
                return@launch
            }
            val dirFile = FileUtils.getFileByPath(dirPath)
            if (dirFile == null || dirFile.isFile) {
                ULog.d("file path not exist or file is not directory")
                mIsUploadingLog = false
                return@launch
            }
            val user = mUserRepository.user()
            //上传文件名格式：username + "_" + date + ".zip
            val userName = user?.userCode ?: "guest"
            // Only the first three entries from FileUtils.getFileSort are zipped. If there are
            // none, the flag is cleared and nothing is uploaded.
            val logFileList = FileUtils.getFileSort(dirFile.absolutePath, ".log")
            val uploadList = logFileList.take(3)
            if (uploadList.isEmpty()) {
                mIsUploadingLog = false
                return@launch
            }
            val date = TimeUtil.dateNow
            val uploadName = "${userName}_$date.zip"
            // The path is built by plain string joining, so the zip only lands inside the log
            // directory if DIR_LOG_UI ends with a separator. For example, user code u1 gives
            // u1_<dateNow>.zip.
            val zipFilePath = "$dirPath$uploadName"
            // An exception shows the failure toast on the main thread and counts as false. A plain
            // false return from zipFiles ends the upload with no toast.
            val createSuccess = try {
                ZipUtils.zipFiles(uploadList, File(zipFilePath))
            } catch (e: Exception) {
                ULog.e("zip log file fail $e")
                viewModelScope.launch(Dispatchers.Main) {
                    showToast(R.string.ui_track_upload_log_fail)
                }
                false
            }
            if (!createSuccess) {
                mIsUploadingLog = false
                return@launch
            }

            //log压缩包创建完毕 开始上传
            showLoading()
            val host = "203.0.113.10"
            val port = 21
            val username = "YOUR_FTP_USER"
            val password = "YOUR_FTP_PASSWORD"
            val ftpPath = "/vendor/app/android"
            // Both callbacks go through handleUploadResult, so the zip is deleted and the flag is
            // cleared whether the upload succeeds or fails. Toasts are posted to the main thread.
            mFtpManager.upload(host, port, username, password, zipFilePath, uploadName, ftpPath, {
                handleUploadResult(zipFilePath)
                viewModelScope.launch(Dispatchers.Main) {
                    showToast(R.string.ui_track_upload_log_success)
                }
            }, {
                ULog.d("upload log file fail $it")
                handleUploadResult(zipFilePath)
                viewModelScope.launch(Dispatchers.Main) {
                    showToast(R.string.ui_track_upload_log_fail)
                }
            })
        }
    }

    /**
     * Deletes the zip before clearing the flag, so the next upload can begin only after the
     * temporary archive is gone.
     */
    private fun handleUploadResult(zipPath: String) {
        deleteZipLog(zipPath)
        mIsUploadingLog = false
        dismissLoading()
    }

    /**
     * Delete errors are logged and swallowed, so handleUploadResult still clears the flag and
     * dismisses loading.
     */
    private fun deleteZipLog(zipPath: String) {
        try {
            FileUtils.delete(zipPath)
        } catch (e: Exception) {
            ULog.e("delete log zip failed")
        }
    }

    /**
     * 修改设备名称
     */
    fun modifyDevName(mac: String?, newName: String?) {
        mac ?: return
        newName ?: return
        showLoading()
        viewModelScope.launch {
            // The stored user row supplies the user ID and access token. A null token is sent as
            // an empty string. With no row, the rename fails with a toast.
            val appData = UiDataBase.getInstance().userDao().query()
            if (appData != null) {

                // 设备改名
                mDeviceRepository.modifyGroupName(appData.userId, mac, newName, appData.accessToken ?: "",
                    {
                        ULog.d("onChangeDevName onSuccess  newName=$newName")
                        // Refreshes the group list after a successful rename. Its result callbacks
                        // are empty, so any failure there does not affect the new name posted
                        // below.
                        mDeviceRepository.queryDeviceGroupList(appData.userId,
                            true,
                            appData.accessToken ?: "",
                            false,{},{})

                        dismissLoading()
                        mDevNameLiveData.value = newName
                    },
                    {
                        ULog.d("onChangeDevName onFail  newName=$newName error=$it")
                        dismissLoading()
                        showLongToast(R.string.gy_del_rename_fail)
                    })
            } else {
                dismissLoading()
                showLongToast(R.string.gy_del_rename_fail)
            }

        }
    }

    fun removeTerminal(mac: String?) {
        mac ?: return
        // No loading indicator is shown here. A failure only shows a toast and leaves the screens
        // open.
        viewModelScope.launch {
            mTrackerRepository.removeTerminal(mac,
                {
                    ULog.d("GranwinAgent remove terminal response=$it")
                    // The group list refresh runs on IO with a fresh DeviceRepository. It does not
                    // wait before the activities below are closed.
                    viewModelScope.launch(Dispatchers.IO) {
                        val appData = UiDataBase.getInstance().userDao().query()
                        if (appData != null) {
                            DeviceRepository().queryDeviceGroupList(appData.userId,
                                true, appData.accessToken ?: "", true,{},{})
                        }
                    }

                    // Closes the tracker screen and this settings screen once the device has been
                    // removed.
                    ActivityUtils.finishActivity(PerTrackerActivity::class.java)
                    ActivityUtils.finishActivity(DevSettingActivity::class.java)
                },
                {
                    ULog.d("GranwinAgent remove terminal fail=$it")
                    showLongToast(R.string.gy_del_dev_fail)
                })
        }

    }

    /**
     * 查询设备名
     */
    fun queryDevName(mac: String?) {
        // With no stored user row, nothing is posted. A null MAC or a device missing locally posts
        // an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            val appData = UiDataBase.getInstance().userDao().query()
            if (appData != null) {
                val deviceInfo = mac?.run { mDeviceRepository.queryLocalDeviceInfo(this) }
                if (deviceInfo != null) {
                    // Falls back to displayType when there is no nickname. If both are null, null
                    // is posted.
                    val name = deviceInfo.nickname ?: deviceInfo.displayType
                    ULog.d("onQueryDevName onSuccess name=$name")
                    mDevNameLiveData.postValue(name)
                } else {
                    ULog.d("onQueryDevName onFail mac=$mac")
                    mDevNameLiveData.postValue("")
                }
            }

        }
    }

    override fun start() {}

}
