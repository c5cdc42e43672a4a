/*
 * Backs the device settings screen: it loads a device's detail and name into LiveData, renames or
 * removes the device through the repositories, and zips and uploads UI log files over FTP. Each
 * public method launches a coroutine in viewModelScope and reports back through
 * showLoading/dismissLoading, toasts and the two LiveData fields. The upload path is guarded by
 * mIsUploadingLog, which must be cleared on every exit; handleUploadResult does that after either
 * FTP callback. Rename and removal both read the stored user for its userId and accessToken, and
 * refresh the device group list after success.
 */
package com.ixvonia.ui.tracker.ui.activity.dev_setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.LansatraSDKManager
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.common.util.ZipUtils
import com.ixvonia.ui.personal.tracker.activity.PerTrackerActivity
import com.lanrotor.lansatra.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevSettingViewModel : BaseViewModel() {

    /**
     * Guards uploadLog against overlapping runs; it is written from IO coroutines and FTP
     * callbacks, not only from the caller's thread.
     */
    private var mIsUploadingLog = false // 是否是上传log中

    private val mFtpManager by lazy {
        LansatraSDKManager.getFtpManager()
    }

    private val mUserRepository by lazy { UserRepository() }
    /**
     * Holds the last loaded detail; getDeviceDetail writes it only when the success result is a
     * DeviceDetail, so any other result leaves the previous value in place.
     */
    val mDevDetailLiveData = MutableLiveData<DeviceDetail?>()         // 设备详细信息
    /**
     * Set by queryDevName from local data and by modifyDevName after a successful rename; an empty
     * string means no local device was found for the mac.
     */
    val mDevNameLiveData by lazy{ MutableLiveData<String>() }            // 获取设备名称

    private val mTrackerRepository by lazy {
        TrackerRepository()
    }
    private val mDeviceRepository by lazy {
        DeviceRepository()
    }

    fun getDeviceDetail(mac: String?) {
        showLoading()
        // The token is looked up before the null check, using an empty key when mac is null and an
        // empty token when none is stored.
        val token = TrackTokenManager.instance.getToken(mac ?: "") ?: ""
        viewModelScope.launch(Dispatchers.IO) {
            // With no mac no request is made, so loading is closed here; otherwise one of the
            // callbacks below closes it.
            if (mac == null) {
                dismissLoading()
            }
            mac?.let {
                mTrackerRepository.getdeviceDetail(it, token, { obj ->
                    dismissLoading()
                    obj?.run {
                        if(obj is DeviceDetail) {
                            mDevDetailLiveData.value = obj
                        }
                    }
                }, { error ->
                    val serviceException = error?.cause
                    if (serviceException is ServiceException) {
                        serviceException.resultCode?.let { resultCode ->
                            val errorStr =
                                HttpsUtils.parseErrorCode(MyApplication.instance, resultCode.toInt())
                            // Error codes that parseErrorCode maps to an empty string give no
                            // toast, only the loading dismissal.
                            if (errorStr.isNotEmpty()) {
                                showLongToast(errorStr)
                            }
                        }
                    }
                    dismissLoading()
                })
            }
        }
    }

    fun uploadLog() {
        // The flag is set here, before the zip is made, and cleared when this call stops early or
        // in handleUploadResult, which runs after an upload succeeds or fails. Until then, further
        // calls return here.
        if (mIsUploadingLog) {
            ULog.d("waiting upload log")
            return
        }
        mIsUploadingLog = true

        viewModelScope.launch(Dispatchers.IO) {
            var zipPath = ""
            val fileDirPath = DirPath.DIR_LOG_UI
            if (!FileUtils.isFileExists(fileDirPath)) {
                ULog.d("log dir not exist")
                mIsUploadingLog = false
                return@launch
            }

            val fileDir = FileUtils.getFileByPath(fileDirPath)
            if (fileDir == null || fileDir.isFile) {
                ULog.d("file path not exist or file is not directory")
                mIsUploadingLog = false
                return@launch
            }

            val userCode = mUserRepository.user()?.userCode
            val fileList = FileUtils.getFileSort(fileDir.absolutePath, ".log")
            // Only the first three entries, in the order getFileSort returns them, go into the
            // zip.
            val logFileList = fileList.take(3)
            if (logFileList.isEmpty()) {
                mIsUploadingLog = false
                return@launch
            }

            // A null userCode is printed as "null", so a missing user gives a name like
            // null_<dateNow>.zip.
            val zipName = "${userCode}_${TimeUtil.dateNow}.zip"
            // The zip path is the directory string followed directly by zipName, with no separator
            // added here.
            zipPath = "$fileDirPath$zipName"
            var isZipSuccess = false
            try {
                isZipSuccess = ZipUtils.zipFiles(logFileList, File(zipPath))
            } catch (e: Exception) {
                ULog.e("zip log file fail $e")
                viewModelScope.launch(Dispatchers.Main) {
                    showToast(R.string.ui_track_upload_log_fail)
                }
            }
            // An exception from zipFiles leaves isZipSuccess false, so it ends here too, before
            // loading is shown.
            if (!isZipSuccess) {
                mIsUploadingLog = false
                return@launch
            }

            showLoading()
            // A val copy of the path for the callbacks, which use it to delete the zip after
            // either outcome.
            val finalPath = zipPath
            mFtpManager.upload(
                "203.0.113.10",
                21,
                "ftp_user",
                "FTP_PASSWORD",
                zipPath,
                zipName,
                "/lansatra/app/android",
                success = {
                    handleUploadResult(finalPath)
                    viewModelScope.launch(Dispatchers.Main) {
                        showToast(R.string.ui_track_upload_log_success)
                    }
                },
                error = { exception ->
                    ULog.d("upload log file fail $exception")

                    handleUploadResult(finalPath)
                    viewModelScope.launch(Dispatchers.Main) {
                        showToast(R.string.ui_track_upload_log_fail)
                    }
                })
        }
    }

    /**
     * Both FTP callbacks end here; the flag is cleared even when deletion fails, because
     * deleteZipLog catches the exception.
     */
    private fun handleUploadResult(zipPath: String) {
        deleteZipLog(zipPath)
        mIsUploadingLog = false
        dismissLoading()
    }

    private fun deleteZipLog(zipPath: String) {
        try {
            FileUtils.delete(zipPath)
        } catch (e: Exception) {
            ULog.e("delete log zip failed")
        }
    }

    fun modifyDevName(mac : String?, newName : String?){
        // Null input returns before loading is shown, so the caller sees no toast and no LiveData
        // change.
        if(mac == null || newName == null){
            return
        }
        showLoading()
        // This coroutine starts on viewModelScope's default main dispatcher, which is why the
        // success callback sets the LiveData with value rather than postValue.
        viewModelScope.launch {
            val dao = UiDataBase.instance.userDao()
            val user: UserBean? = dao.query()
            if (user != null) {
                // On success the group list refresh is started with empty callbacks and not
                // awaited, then loading ends and the new name is published; a failure only
                // dismisses loading and toasts.
                mDeviceRepository.modifyGroupName(user.userId, mac, newName
                    , user.accessToken ?: ""  /*token*/
                    , success = { obj ->
                        ULog.d("onChangeDevName onSuccess  newName=$newName")
                        mDeviceRepository.queryDeviceGroupList(user.userId,
                            true,user.accessToken ?: ""/*token*/, success = {}, error = {})
                        dismissLoading()
                        mDevNameLiveData.value = newName
                    }
                    , error = { error ->
                        ULog.d("onChangeDevName onFail  newName=$newName error=$error")
                        dismissLoading()
                        showLongToast(R.string.gy_del_rename_fail)
                    })
            } else {
                dismissLoading()
                showLongToast(R.string.gy_del_rename_fail)
            }
        }
    }

    fun removeTerminal(mac : String?){
        if(mac == null){
            return
        }
        // No loading is shown during removal; the user sees either the error toast or the two
        // screens closing.
        viewModelScope.launch {
            // On success the group list refresh, which writes to the local database, runs in its
            // own IO coroutine, while both activities are finished at once without waiting for it.
            mTrackerRepository.removeTerminal(mac, success = {obj ->
                ULog.d("GranwinAgent remove terminal response=$obj")
                viewModelScope.launch(Dispatchers.IO) {
                    val dao = UiDataBase.instance.userDao()
                    val user: UserBean? = dao.query()
                    if (user != null) {
                        DeviceRepository().queryDeviceGroupList(user.userId
                            , onlineFlag = true ,user.accessToken ?: ""
                            ,writeToRoom = true,success = {}, error = {})
                    }
                }
                ActivityUtils.finishActivity(PerTrackerActivity::class.java) // 关闭追踪器页面
                ActivityUtils.finishActivity(DevSettingActivity::class.java) // 关闭设置页面
            }, error = { responseThrowable ->
                ULog.d("GranwinAgent remove terminal fail=$responseThrowable")
                showLongToast(R.string.gy_del_dev_fail)
            })
        }
    }

    fun queryDevName(mac : String?){
        viewModelScope.launch(Dispatchers.IO) {
            val dao = UiDataBase.instance.userDao()
            val user: UserBean? = dao.query()
            // Without a stored user nothing is posted, so observers keep the previous name.
            if (user != null) {
                var device: DeviceBean? = null
                if(mac != null){
                    device = mDeviceRepository.queryLocalDeviceInfo(mac)
                }

                if (device != null) {
                    // Falls back to displayType when nickname is null, so a device without a
                    // nickname shows its display type.
                    val devName = device.nickname ?: device.displayType
                    ULog.d("onQueryDevName onSuccess name=$devName")
                    // postValue is used because this coroutine runs on the IO dispatcher.
                    mDevNameLiveData.postValue(devName)
                }else{
                    ULog.d("onQueryDevName onFail mac=$mac")
                    mDevNameLiveData.postValue("")
                }
            }
        }
    }

    /**
     * Empty override of the BaseViewModel hook; all work here starts from the public methods.
     */
    override fun start() {
    }

}
