/*
 * Backs a tracker-device details screen. It holds the current device's IMEI and scene type,
 * gathers pet, device, property, service-package and eSIM data from local repositories, the ULife
 * device SDK and server repositories, and publishes the results through MutableLiveData fields
 * that the UI observes. Most work runs in viewModelScope coroutines on Dispatchers.IO and reports
 * back with postValue, so results can arrive in any order. refreshData starts the individual
 * queries, and handleRefreshData first re-authorizes the device with ULife when no device handle
 * exists. nextDevice and previousDevice rotate mImei through the stored device list and then
 * refresh; the property parsers record the airplane window that jump2AirplaneMode reads later.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.client.device.entity.FunctionInfo
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding
import com.ixvonia.sdk.client.device.entity.PetPlanDeviceInfo
import com.ixvonia.sdk.client.device.entity.PetPlanInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.util.ZipUtils
import com.ixvonia.sdk.core.ftp.FtpManager
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.base.BasePetViewModel
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.ReportFrequency
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.ServicePackageBean
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.TrackerInfo
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.saveSceneDeviceInfo2Db as saveSceneDeviceInfoInternal

/**
 * Most methods return early, or fall back to an empty string, when mImei is null, so callers set
 * mImei (and mSceneType for pet data) before starting queries.
 */
class TrackerInfoViewModel : BasePetViewModel() {
    internal val mSceneDeviceRepository: SceneDeviceRepository = SceneDeviceRepository()
    private val mUserRepository = UserRepository()
    internal val mDeviceRepository = DeviceRepository()
    private val mSalesRepository = SalesRepository()
    /**
     * Created on first use; only the eSIM function-list parameter lookups use it.
     */
    private val mQueryParaInfoRepository by lazy {
        QueryParaInfoRepository()
    }
    /**
     * Last known reporting frequency. setReportFrequency sets it on success, and both parseProps
     * overloads set it, possibly to null when the device reports none.
     */
    var mReportFrequency: ReportFrequency? = null
    var mDeviceType: String? = null
    var mImei: String? = null
    var mSceneType: String? = null
    /**
     * Pet profile built from the local scene-device row; null when no row exists for mSceneType
     * and mImei. queryPetVarietyChoiceInfo reads its breedType and petType.
     */
    var mTrackerInfo: TrackerInfo? = null
    /**
     * Every LiveData here is written with postValue from coroutines or SDK callbacks, so if
     * several posts land before the main thread runs, observers see only the latest one.
     */
    val mTrackerDeviceInfoLiveData = MutableLiveData<TrackerInfo?>()
    val mTrackerDeviceNameLiveData = MutableLiveData<String?>()
    val mTrackerDeviceBreedTypeLiveData: MutableLiveData<String?> = MutableLiveData<String?>()
    val mReportFrequencyLiveData: MutableLiveData<ReportFrequency?> =
        MutableLiveData<ReportFrequency?>()
    val mPetPlanInfoLiveData: MutableLiveData<PetPlanDeviceInfo?> =
        MutableLiveData<PetPlanDeviceInfo?>()
    val mServicePackageLiveData: MutableLiveData<ServicePackageBean?> =
        MutableLiveData<ServicePackageBean?>()
    /**
     * Count of stored devices whose type is in WebAppConfig.supportPetPhone; 0 when that list is
     * null or empty.
     */
    val mDeviceNumLiveData = MutableLiveData<Int>()
    val mDeviceVolumeLiveData = MutableLiveData<Int>()
    /**
     * Only ever posted true, by queryFunctionInfo when the server reports showESIM "1".
     */
    val mDisplayEsimLiveData = MutableLiveData<Boolean>()
    val mEsimInstallResultLiveData = MutableLiveData<ESimInstallResult?>()
    val unbindCheckLiveData: MutableLiveData<GoodsCheckUnbinding?> =
        MutableLiveData<GoodsCheckUnbinding?>()
    val unbindPayLiveData = MutableLiveData<Boolean>()
    val mDevDetailLiveData: MutableLiveData<DeviceDetail?> =
        MutableLiveData<DeviceDetail?>()

    var mAutoJump2Airplane: Boolean = true //是否自动跳转到飞行模式
    /**
     * Online state from the previous parseProps call. It starts true and refreshData resets it to
     * true, so a first parse that finds the device offline counts as a change and re-reads the
     * device bean and eSIM result.
     */
    var lastOnlineStatus: Boolean = true

    /**
     * Returns false until queryFunctionList has stored a FunctionListEntity, and also when its
     * functionList is null.
     */
    fun hasFunction(function: String): Boolean {
        return mFunctionListEntity?.functionList?.contains(function) ?: false
    }

    /**
     * Builds the parameters for the location-service purchase page opened through
     * CommonFlutterBoostDelegateImpl. imei is added only when mImei is set, customerId only when
     * there is also a stored user with an id, and deviceType only when mDeviceType is set;
     * LinkedHashMap keeps that insertion order.
     */
    fun jump2ServiceActivity() {
        viewModelScope.launch(Dispatchers.IO) {
            val params = LinkedHashMap<String, String>()
            mImei?.let { imei ->
                params["imei"] = imei
                val user = mUserRepository.user()
                user?.userId?.let { params["customerId"] = it }
            }
            mDeviceType?.let {
                params["deviceType"] = it
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
        }
    }

    /**
     * Reads the current user's mvno code on IO, then routes to the common web activity with
     * url_type 21 and that code.
     */
    fun jump2DeviceActivity() {
        viewModelScope.launch(Dispatchers.IO) {
            val mvnoCode = mUserRepository.currentUserMvnoCode()
            TheRouter.build(BaseApplication.instance.routeManager.getCommonWebActivity())
                .withInt("url_type", 21)
                .withString("INTENT_KEY_MVNO_CODE", mvnoCode)
                .navigation()
        }
    }

    /**
     * Rebuilds mTrackerInfo from the local scene-device row for (mSceneType or empty, mImei) and
     * posts the device's display name. The stored sex string carries a "_sterilization" suffix, so
     * "male_sterilization" yields petSex "male" and isCastrate true, and plain "male" yields
     * isCastrate false; a null sex leaves both null.
     */
    fun queryDeviceInfoFromDb(refreshFromServer: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val imei = mImei
            if (imei == null) {
                return@launch
            }
            val sceneDeviceBean =
                mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", imei)
            val deviceDbBean = mDeviceRepository.queryLocalDeviceInfo(imei)
            // The nickname wins over displayType; when there is no device row, both are null and
            // null is posted. The name is posted even when no pet row exists.
            val deviceNickName = deviceDbBean?.nickname ?: deviceDbBean?.displayType
            mTrackerDeviceNameLiveData.postValue(deviceNickName)
            if (sceneDeviceBean == null) {
                // Clears both the cached profile and its observers when the scene row is gone, for
                // example after deletePetInfo deleted it.
                mTrackerInfo =null
                mTrackerDeviceInfoLiveData.postValue(null)
            } else {
                val avatar = sceneDeviceBean.avatar
                val petType = handlePetType(sceneDeviceBean.breed)
                // Missing ids become 0 rather than null.
                val deviceId = sceneDeviceBean.deviceId ?: 0
                val petId = sceneDeviceBean.petId ?: 0
                val petName = sceneDeviceBean.petName
                val petSex = sceneDeviceBean.sex?.replace("_sterilization", "")
                val isCastrate = sceneDeviceBean.sex?.contains("_sterilization")
                val petUserId = sceneDeviceBean.userId ?: 0
                val petWeight = sceneDeviceBean.weight
                val breedType = handleBreedType(sceneDeviceBean.breed,sceneDeviceBean.breedType);
                val birthTimestamp = sceneDeviceBean.birthTimestamp

                val trackerDevice = TrackerInfo(petId, deviceId, petUserId, petName, avatar,
                    null, petSex, petWeight, isCastrate,  petType, breedType, birthTimestamp)
                mTrackerInfo = trackerDevice
                mTrackerDeviceInfoLiveData.postValue(trackerDevice)

                // Within this class only deletePetInfo passes true; refreshData uses the default
                // false, so breed choices are fetched only on that path.
                if(refreshFromServer){
                    trackerDevice.petType?.let { queryPetVarietyChoiceInfo(it) }
                }
            }
        }
    }

    /**
     * Shows loading first. The success callback dismisses it and posts true to unbindPayLiveData;
     * the error callback dismisses it and hands the error to commonProcessError.
     */
    fun unbindPayAgreement(payIds: Array<String>) {
        showLoading()
        this.viewModelScope.launch {
            val user = mUserRepository.user()
            if (user != null) {
                mUserRepository.unbindAgreement(
                    user.userId, payIds, null, user.accessToken!!,
                    true, success = {
                        dismissLoading()
                        unbindPayLiveData.postValue(true)
                    }, error = {
                        dismissLoading()
                        commonProcessError(it)
                    })
            }
        }

    }
    /**
     * Asks the server whether the current device can be unbound. Only a GoodsCheckUnbinding
     * payload is posted; any other successful payload just dismisses loading. With no stored user,
     * loading is dismissed and nothing is posted.
     */
    fun checkUnBind() {
        val imei = mImei ?: return
        showLoading()
        this.viewModelScope.launch {
            val user = mUserRepository.user()
            if (user != null) {
                mDeviceRepository.checkDeviceUnbinding(
                    loginCustomerId = user.userId,
                    imei = imei,
                    accessToken = user.accessToken!!,
                    success = {
                        dismissLoading()
                        if(it is GoodsCheckUnbinding) {
                            unbindCheckLiveData.postValue(it)
                        }
                    },
                    error = {
                        dismissLoading()
                        commonProcessError(it)
                    })
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * Removes the terminal through mTrackerRepository first. Only on success does it continue with
     * unbindDeviceSuspend, passing the activity along in a new IO coroutine. On failure it
     * dismisses loading and shows the delete-failed toast.
     */
    fun unbindDevice(activity: FragmentActivity) {
        val imei = mImei ?: return
        showLoading()
        this.viewModelScope.launch {
            mTrackerRepository.removeTerminal(imei, {
                ULog.d("GranwinAgent remove terminal response=${it}")
                viewModelScope.launch (Dispatchers.IO){
                    unbindDeviceSuspend(activity)
                }
            }, {
                ULog.d("GranwinAgent remove terminal fail=${it}")
                dismissLoading()
                showLongToast(R.string.gy_del_dev_fail)
            })
        }
    }

    /**
     * Reads the user from UiDataBase on the calling thread, outside any coroutine. If one exists,
     * it refreshes device groups through a new DeviceRepository; success runs only on success,
     * errors are ignored, and nothing happens without a stored user.
     */
    fun queryDeviceGroupList(success: (() -> Unit)? = null) {
        val user = UiDataBase.instance.userDao().query()
        if(user != null){
            DeviceRepository().queryDeviceGroupList(user.userId, true, user.accessToken ?: "",
                true, success = {
                        success?.invoke()
                    }, error = {

                    })
        }
    }

    /**
     * Copies mImei as plain text to the system clipboard and shows a confirmation toast.
     * BaseApplication.app is force-unwrapped, so it must already be set.
     */
    fun clipboard() {
        val app = BaseApplication.app!!
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", mImei)
        cm.setPrimaryClip(mClipData)
        showToast(R.string.tracker_copied)
    }

    /**
     * Lazily refers to the FtpManager object that uploadLog uses.
     */
    private val mFtpManager by lazy {
        FtpManager
    }
    private var petTypeQueryRecord = Vector<String>()
    @Volatile
    private var mIsUploadingLog = false
    /**
     * Zips .log files from DirPath.DIR_LOG_UI into <userCode>_<date>.zip in the same folder,
     * uploads the zip to LOG_SERVER_PATH and then deletes it. Without a stored user the name
     * starts with "guest". A missing folder, a plain file at that path, or no log files end the
     * call with at most a log line.
     */
    fun uploadLog() {
        if (mIsUploadingLog) {
            ULog.d("waiting upload log")
            return
        }
        this.viewModelScope.launch(Dispatchers.IO) {
            val logFolderPath = DirPath.DIR_LOG_UI
            if (!FileUtils.isFileExists(logFolderPath)) {
                ULog.d("log dir not exist")
                return@launch
            }
            val directory = FileUtils.getFileByPath(logFolderPath)
            if (directory == null || directory.isFile) {
                ULog.d("file path not exist or file is not directory")
                return@launch
            }

            val user = mUserRepository.user()
            val userCode = user?.userCode ?: "guest"
            val logCount = 3
            // Keeps the first three .log files in the order FileUtils.getFileSort returns them;
            // fewer are zipped if fewer exist.
            val logList = FileUtils.getFileSort(directory.absolutePath, ".log").take(logCount)
            if (logList.isEmpty()) {
                return@launch
            }
            val zipName = "${userCode}_${TimeUtil.dateNow}.zip"
            // No separator is inserted, so the zip lands inside the log folder only when
            // DIR_LOG_UI ends with one.
            val zipPath = "${logFolderPath}${zipName}"
            var isCompress = false
            // A thrown exception while zipping shows the failure toast, while a plain false from
            // zipFiles ends the call without a toast; both cases stop before the upload.
            try {
                isCompress = ZipUtils.zipFiles(logList, File(zipPath))
            } catch (e: Exception) {
                ULog.e("zip log files failed: $e")
                viewModelScope.launch(Dispatchers.Main) { showUploadLogFailToast() }
            }
            if (!isCompress) {
                return@launch
            }
            // A second check under the lock covers the gap since the early check: if another
            // upload claimed the flag meanwhile, this zip is deleted and nothing is uploaded.
            val alreadyUploading = synchronized(this@TrackerInfoViewModel) {
                if (mIsUploadingLog) true else { mIsUploadingLog = true; false }
            }
            if (alreadyUploading) {
                deleteZipLog(zipPath)
            } else {
                showLoading()
                // Both callbacks call handleUploadResult first, which deletes the zip, clears the
                // flag and dismisses loading, and then post their toast on the main dispatcher.
                val uploadSuccess: () -> Unit = {
                    handleUploadResult(zipPath)
                    viewModelScope.launch(Dispatchers.Main) { showUploadLogSuccessToast() }
                }
                val uploadFail: (Exception) -> Unit = { e: Exception ->
                    ULog.d("upload log file fail ${e}")
                    handleUploadResult(zipPath)
                    viewModelScope.launch(Dispatchers.Main) { showUploadLogFailToast() }
                }
                // The outcome arrives only through these two callbacks, and mIsUploadingLog stays
                // true until one of them runs.
                mFtpManager.upload(
                    FTP_HOST, FTP_PORT, FTP_USER_NAME, FTP_PASSWORD,
                    zipPath, zipName, LOG_SERVER_PATH,
                    uploadSuccess, uploadFail
                )
            }
        }
    }

    /**
     * Logs and swallows delete failures, so cleanup never throws into the upload callbacks.
     */
    private fun deleteZipLog(zipPath: String) {
        try {
            FileUtils.delete(zipPath)
        } catch (e: Exception) {
            ULog.e("delete log zip failed")
        }
    }

    /**
     * Shared by the success and failure paths; clearing mIsUploadingLog here is what lets the next
     * uploadLog go ahead.
     */
    private fun handleUploadResult(zipPath: String) {
        deleteZipLog(zipPath)
        mIsUploadingLog = false
        dismissLoading()
    }

    /**
     * Sends a reboot through the ULife handle for mImei. Both callbacks dismiss loading, and
     * errors are shown through ULifeAdapter.showExceptionMsg.
     */
    fun restartDevice() {
        val imei = mImei
        if (imei == null) {
            return
        }
        showLoading()
        val device = ULife.getDevice(imei)
        device?.rebootDevice({
            dismissLoading()
        }, {
            dismissLoading()
            ULifeAdapter.showExceptionMsg(it!!)
        })
    }

    /**
     * Same flow as restartDevice, but sends a shutdown command.
     */
    fun turnOffDevice() {
        val imei = mImei
        if (imei == null) {
            return
        }
        showLoading()
        val device = ULife.getDevice(imei)
        device?.shutdownDevice({
            dismissLoading()
        }, {
            dismissLoading()
            ULifeAdapter.showExceptionMsg(it!!)
        })
    }

    /**
     * Asks the device to change its location reporting interval. mReportFrequency and its LiveData
     * change only in the success callback, so a failed request keeps the previous value.
     */
    fun setReportFrequency(reportFrequency: ReportFrequency) {
        val imei = mImei
        if (imei == null) {
            return
        }
        showLoading()
        // Maps each UI enum value to the SDK constant of the same name. The when has no else
        // branch, so a new ReportFrequency value will not compile until it is mapped here.
        val frequency = when (reportFrequency) {
            ReportFrequency.FREQUENCY_15 -> com.ixvonia.sdk.tracker.tracker.ReportFrequency.FREQUENCY_15
            ReportFrequency.FREQUENCY_30 -> com.ixvonia.sdk.tracker.tracker.ReportFrequency.FREQUENCY_30
            ReportFrequency.FREQUENCY_45 -> com.ixvonia.sdk.tracker.tracker.ReportFrequency.FREQUENCY_45
        }
        val device = ULife.getDevice(imei)
        device?.setDeviceLocationReportingFrequency(frequency, {
            dismissLoading()
            mReportFrequency = reportFrequency
            mReportFrequencyLiveData.postValue(reportFrequency)
        }, {
            dismissLoading()
            ULifeAdapter.showExceptionMsg(it!!)
        })
    }

    /**
     * Formats epoch milliseconds as yyyy.MM.dd in the device's default time zone; for example, 0
     * gives 1970.01.01 in a UTC zone. API 26 and later use java.time, older versions use
     * SimpleDateFormat with the same pattern. A null timestamp or a formatting exception gives an
     * empty string.
     */
    fun timestampToString(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(timestamp),
                    ZoneId.systemDefault()
                ).format(
                    DateTimeFormatter.ofPattern(
                        "yyyy.MM.dd"
                    )
                );
            } else {
                SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    .format(Date(timestamp));
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
    /**
     * Loads breed choices for petType with false as the second argument. Afterwards, if the cached
     * profile has a breedType, it resolves that breed against mTrackerInfo's petType, or an empty
     * string when petType is null.
     */
    fun queryPetVarietyChoiceInfo(petType: String){
        queryPetVarietyChoiceInfo(petType, false) {
            mTrackerInfo?.breedType?.let {
                queryBreedType(it, mTrackerInfo?.petType ?: "")
            }
        }
    }
    /**
     * Runs postBreedType with it and petType in an IO coroutine.
     */
    fun queryBreedType(it: String, petType: String){
        this.viewModelScope.launch(Dispatchers.IO) {
            postBreedType(it, petType)
        }
    }

    /**
     * Fetches the pet bound to the device from ULife. A result that converts to TrackerDeviceInfo
     * is saved to the scene-device table and refresh gets true; a failed conversion deletes the
     * local row and refresh gets false. Error code 17806 also deletes the row and suppresses the
     * toast, other errors show the common message, and both error paths post false through
     * handleCommonError.
     */
    fun queryPetInfo(showLoading: Boolean = true) {
        if (showLoading) {
            showLoading()
        }
        // An unset mImei is looked up as an empty string.
        val device = ULife.getDevice(mImei ?: "")
        device?.getPetInfo({
            ULog.d("queryPetInfo result: " + it)
            val trackerDeviceInfo = ClassConvertUtil.convert(it!!, TrackerDeviceInfo::class.java)
            var requestSuccess = true
            if (trackerDeviceInfo != null) {
                saveSceneDeviceInfo2Db(trackerDeviceInfo)
                requestSuccess = true
            } else {
                deletePetInfo("not have pet info")
                requestSuccess = false
            }
            // Loading is dismissed here even when showLoading was false, which ends the indicators
            // shown by handleRefreshData and the device-switch methods.
            dismissLoading()
            refresh.postValue(requestSuccess)
        }, {
            var showCommonError = true
            val serviceException = ULifeAdapter.getServiceException(it!!)
            if (serviceException?.resultCode == "17806") {//未绑定宠物
                showCommonError = false
                deletePetInfo(serviceException.resultDesc)
            }
            handleCommonError(it, showCommonError)
        })
    }

    /**
     * Uses the generic network-error string when ULifeAdapter has no message for the error, and
     * always posts false to refresh.
     */
    private fun handleCommonError(error: ULifeError, showToast: Boolean = true) {
        dismissLoading()
        if (showToast) {
            val commonErrorMsg = ULifeAdapter.getCommonErrorMsg(error)
            showToast(commonErrorMsg
                ?: StringUtils.getString(R.string.gy_network_error))
        }
        refresh.postValue(false)
    }

    /**
     * Deletes the scene-device row for (mSceneType, mImei) on IO, then reloads from the database.
     * With the row gone, that reload sets mTrackerInfo to null and posts null.
     */
    private fun deletePetInfo(msg: String?) {
        ULog.d("设备：${mImei} $mSceneType 未配置宠物信息：删除之前的数据: $msg")
        this.viewModelScope.launch(Dispatchers.IO) {
            mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(mSceneType ?: "", mImei ?: "")
            queryDeviceInfoFromDb(true)
        }
    }

    /**
     * Calls the file-level saveSceneDeviceInfo2Db, imported under an alias, so this private member
     * with the same name does not call itself.
     */
    private fun saveSceneDeviceInfo2Db(info: TrackerDeviceInfo) {
        this.viewModelScope.launch(Dispatchers.IO) {
            saveSceneDeviceInfoInternal(info)
        }
    }

    /**
     * Requests the plan list for the user and device; errors are only logged.
     */
    fun queryPlanList() {
        this.viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            mTrackerRepository.queryPlanList(user?.accessToken ?: "",
                user?.userId ?: "",
                mImei ?: "",
                success = {
                    if (it is List<*> && it.isNotEmpty()) {
                        if (it[0] is PetPlanInfo) {
                            val result = it[0] as PetPlanInfo
                        }
                    }
                }, error = {
                    ULog.d("queryPlanList error: " + it)
                })
        }
    }

    /**
     * Posts the first element only when the response is a non-empty list whose first item is a
     * PetPlanDeviceInfo; other shapes and errors leave mPetPlanInfoLiveData unchanged.
     */
    private fun queryPlanDevice() {
        this.viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            mTrackerRepository.queryPlanDevice(user?.accessToken ?: "",
                user?.userId ?: "",
                mImei ?: "",
                success = {
                    if (it is List<*> && it.isNotEmpty()) {
                        if (it[0] is PetPlanDeviceInfo) {
                            val result = it[0] as PetPlanDeviceInfo
                            mPetPlanInfoLiveData.postValue(result)
                        }
                    }
                }, error = {
                    ULog.d("queryPlanList error: " + it)
                })
        }
    }

   /**
    * Refreshes device properties without a loading indicator, through
    * checkDeviceStatusBeforeDoNext with no follow-up. refreshData's no-argument call resolves to
    * this overload because it leaves fewer defaulted parameters unspecified than the deprecated
    * one.
    */
   fun queryDeviceProps(token: String? = null) {
       checkDeviceStatusBeforeDoNext(token, false)
    }

    /**
     * Takes the token from the argument, or else from TrackTokenManager for imei; an empty result
     * calls error at once without showing loading. A successful response counts only when it is a
     * MutableMap, and anything else goes to error. Loading is dismissed on both paths only if this
     * call showed it.
     */
    @Deprecated(
        message = "此接口会偶现在线状态异常的问题",
        replaceWith = ReplaceWith(
            "queryDeviceProperty(imei,token,showLoading,success,error)",
            "com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.TrackerInfoViewModel"
        )
    )
    fun queryDeviceProps(
        imei: String? = null,
        token: String? = null,
        showLoading: Boolean = false,
        success: ((Map<*, *>) -> Unit)? = null,
        error: (() -> Unit)? = null
    ) {
        val tokenValue = token ?: TrackTokenManager.instance.getToken(imei ?: "") ?: ""
        if (tokenValue.isEmpty()) {
            error?.invoke()
            return
        }
        if (showLoading) {
            showLoading()
        }
        this.viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryDeviceProps(tokenValue, imei ?: "", success = {
                ULog.d("queryDeviceProps result: " + it)
                if (it is MutableMap<*, *>) {
                    success?.invoke(it)
                } else {
                    error?.invoke()
                }
                if (showLoading) {
                    dismissLoading()
                }
            }, error = {
                ULog.d("queryDeviceProps error: " + it)
                if (showLoading) {
                    dismissLoading()
                }
                error?.invoke()
            })
        }
    }

    /**
     * Reads aggregated properties from the ULife handle for imei and converts them to
     * TrackDeviceAggregationInfo. Each SDK callback calls exactly one of success or error, with
     * null data or a failed conversion counted as error. Loading is shown and dismissed only when
     * showLoading is true.
     */
    private fun queryDeviceProperty(
        imei: String? = null,
        token: String? = null,
        showLoading: Boolean = false,
        success: ((TrackDeviceAggregationInfo) -> Unit)? = null,
        error: (() -> Unit)? = null
    ) {
        if (showLoading) {
            showLoading()
        }
        val device = ULife.getDevice(imei ?: "")
        device?.getDeviceProps({
            var requestSuccess = false
            if (it != null) {
                val info = ClassConvertUtil.convert(it, TrackDeviceAggregationInfo::class.java)
                if (info != null) {
                    success?.invoke(info)
                    requestSuccess = true
                }
            }
            if (!requestSuccess) {
                error?.invoke()
            }
            if (showLoading) {
                dismissLoading()
            }
            ULog.d("queryDeviceProperty requestSuccess = $requestSuccess, imei = $imei, scene = ${mSceneType ?: "PET"}")
        }, {
            if (showLoading) {
                dismissLoading()
            }
            ULog.d("queryDeviceProperty error: " + it)
            error?.invoke()
        })
    }
    /**
     * Runs doNext after the property query whether it succeeded or failed. Only a successful query
     * runs parseProps first, so doNext sees updated frequency, airplane and online fields only in
     * that case.
     */
    fun checkDeviceStatusBeforeDoNext(
        token: String? = null,
        showLoading: Boolean = true,
        doNext: (() -> Unit)? = null
    ){
        queryDeviceProperty(mImei, token, showLoading, success = {
            parseProps(it)
            doNext?.invoke()
        }, error = {
            doNext?.invoke()
        })
    }
    /**
     * True while an airplane window is active. setAirplaneStatus sets it, and both parseProps
     * overloads overwrite it.
     */
    var airplaneMode = false
    /**
     * Start of the airplane window in epoch seconds; together with the length in minutes below,
     * jump2AirplaneMode uses it to choose which page to open.
     */
    private var mAirplaneStartTime: Long? = null
    private var mAirplaneTotalTime: Int? = null
    /**
     * Set to false before a device switch; the next property parse sets it again.
     */
    var mDeviceIsOnline = false
    @Volatile
    var originMode = -1
    /**
     * Records a window that starts now, in seconds, and lasts time minutes. For example, time 30
     * keeps jump2AirplaneMode on the status page for the next 1800 seconds.
     */
    fun setAirplaneStatus(time: Int){
        airplaneMode = true;
        mAirplaneTotalTime = time;
        mAirplaneStartTime = System.currentTimeMillis()/1000;
    }
    /**
     * Derives frequency, airplane state and online state from the property map keyed by string
     * codes; nothing changes when the map is null. For key "6", "2", "3" and "4" map to
     * FREQUENCY_15, FREQUENCY_30 and FREQUENCY_45, and any other non-empty value maps to
     * FREQUENCY_30. A missing or empty key clears the frequency.
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        val propsInfo = info?.propertyResponse?.info
        if (propsInfo != null) {
            if (propsInfo.containsKey("6") && !TextUtils.isEmpty(propsInfo["6"].toString())) {
                val frequency = when (propsInfo["6"].toString()) {
                    "2" -> ReportFrequency.FREQUENCY_15
                    "3" -> ReportFrequency.FREQUENCY_30
                    "4" -> ReportFrequency.FREQUENCY_45
                    else -> ReportFrequency.FREQUENCY_30
                }
                mReportFrequency = frequency
                mReportFrequencyLiveData.postValue(frequency)
            } else {
                mReportFrequency = null
                mReportFrequencyLiveData.postValue(null)
            }

            // Key "17" carries the airplane status string; when it is absent or empty, airplane
            // mode is off.
            var hasAirplaneMode = propsInfo["17"]?.toString()
            airplaneMode = false
            if (hasAirplaneMode?.length ?: 0 > 0) {
                airplaneMode = handleAirplaneMode(hasAirplaneMode!!)
            }

            // When key "11" is non-empty, the device flag is true only if it equals "1"; otherwise
            // the previous mDeviceIsOnline is reused.
            var hasStarup = propsInfo["11"]?.toString()
            val onLineStatus =
                if (hasStarup?.length ?: 0 > 0) hasStarup == "1" else mDeviceIsOnline

            if(!airplaneMode) {
                mAirplaneStartTime = null
            }

            // Online needs all three conditions: no active airplane window, the device flag, and
            // the server's onlineStatus true. For example, a running airplane window gives false
            // even when key "11" is "1".
            mDeviceIsOnline = !airplaneMode && onLineStatus && info?.onlineStatus == true

            // Only a change in online state re-reads the local device bean and the eSIM install
            // result, so unchanged parses trigger no extra requests.
            if(lastOnlineStatus != mDeviceIsOnline){
                lastOnlineStatus = mDeviceIsOnline
                mImei?.let { queryDeviceBeanFromDb(it) }
                queryESimInstallResult()
            }

            ULog.d("parseProp mDeviceIsOnline = ${mDeviceIsOnline}, airplaneMode = ${airplaneMode} , onlineStatus = ${info?.onlineStatus}")
        }
    }

    /**
     * Same state update from the typed properties object. Frequency codes map as in the other
     * overload, but a null frequency clears it, a null airplaneMode counts as off, and online
     * comes from info.online alone with no airplane check.
     */
    fun parseProps(info: TrackerDeviceProps?) {
        if (info != null) {
            val frequency = if(info.frequency != null){
                 when (info.frequency.toString()) {
                    "2" -> ReportFrequency.FREQUENCY_15
                    "3" -> ReportFrequency.FREQUENCY_30
                    "4" -> ReportFrequency.FREQUENCY_45
                    else -> ReportFrequency.FREQUENCY_30
                }
            }else {
                 null;
            }
            mReportFrequency = frequency;
            mReportFrequencyLiveData.postValue(frequency)

            airplaneMode = info.airplaneMode ?: false
            if(!airplaneMode) {
                mAirplaneStartTime = null;
            }

            mDeviceIsOnline = info.online == true

            if(lastOnlineStatus != mDeviceIsOnline){
                lastOnlineStatus = mDeviceIsOnline
                mImei?.let { queryDeviceBeanFromDb(it) }
                queryESimInstallResult()
            }

            ULog.d("parseProp TrackerDeviceProps  mDeviceIsOnline = ${mDeviceIsOnline}, airplaneMode = ${airplaneMode}" )
        }
    }

    /**
     * @param data 飞行模式状态，如"1,30,1569569841"：1代表飞行模式，30为飞行模式时长（分钟），1569569841为开始时间戳（秒）
     */
    private fun handleAirplaneMode(data: String): Boolean {
        // Returns true only for a value with at least three fields whose first field is "1" and
        // whose window has not ended; as a side effect it stores the parsed length and start.
        // Example: "1,30,1000" read at 2500 seconds gives 2500 - 1000 = 1500, which is not above
        // 30 * 60 = 1800, so it returns true; at 3000 seconds, 2000 > 1800 and it returns false.
        ULog.d("当前飞行模式状态:$data")
        if (!data.contains(",")) {
            return false
        }
        // Trailing empty fields are dropped, so "1,30," leaves only two values and is rejected.
        val values = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (values.size < 3) {
            return false
        }
        if ("1" != values[0]) {
            return false
        }

        ULog.d("当前为飞行模式，跳转到飞行模式页面")
        // A non-numeric length falls back to 60 minutes. An unparsable start falls back to now,
        // which makes any non-negative window count as active.
        mAirplaneTotalTime = try {
            values[1].toInt()
        } catch (e: NumberFormatException) {
            60
        }

        var currentTime = System.currentTimeMillis()
        mAirplaneStartTime = try {
            values[2].toLong()
        } catch (e: Exception) {
            ULog.d("当前为飞行模式，解析时间异常：$e")
            currentTime / 1000
        }

        val currentSeconds = currentTime / 1000
        ULog.d("当前时间：$currentSeconds, 飞行模式开始时间：${mAirplaneStartTime}, 飞行模式时间: ${mAirplaneTotalTime} 分")

        if (currentSeconds - mAirplaneStartTime!!.toLong() > mAirplaneTotalTime!! * 60) {
            ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
            return false
        }
        return true
    }

    /**
     * Refreshes directly when ULife already has a handle for mImei. Otherwise it authorizes the
     * device first: the second callback refreshes and the third sends the failure to
     * handleCommonError, while the first callback does nothing.
     */
    fun handleRefreshData(showLoading: Boolean = true){
        mImei?:return
        if(showLoading) {
            showLoading()
        }
        val device = ULife.getDevice(mImei!!)
        if(device != null){
            ULog.d("handleRefreshData getDevice is not null")
            refreshData()
        }else {
            ULog.d("handleRefreshData getDevice is null, reAuthorize")
            ULife.deviceAuthorize(mImei!!, {
            }, {
                ULog.d("handleRefreshData getDevice is null, reAuthorize succeed")
                refreshData()
            }, {
                ULog.d("handleRefreshData getDevice is null, reAuthorize failed")
                handleCommonError(it!!)
            })
        }
    }

    //首次刷新或者设备切换时
    fun refreshData(isFirst: Boolean = false) {
        // Resetting lastOnlineStatus to true makes the first parse that finds the device offline
        // trigger the device-bean and eSIM re-queries. The queries below start independently and
        // finish in any order; isFirst only decides whether queryPetInfo shows loading.
        lastOnlineStatus = true
        queryDeviceInfoFromDb()
        queryPetInfo(isFirst)
        queryPlanDevice()
        queryDeviceProps()
        queryUserServiceList()
        getDeviceNum()
        queryPreJoinAct()
        queryFunctionList()
        queryDeviceVolume(mImei)
        mImei?.let { queryDeviceBeanFromDb(it) }
        queryESimInstallResult()
    }

    /**
     * Gets true when pet info loads and is saved. Gets false when pet info is missing or fails,
     * and when re-authorization fails.
     */
    val refresh = MutableLiveData<Boolean>()
    val mDeviceBeanLiveData = MutableLiveData<DeviceBean?>()
    /**
     * Reads the device row on IO and hands it to postDeviceBean on the main dispatcher; a missing
     * row passes null.
     */
    private fun queryDeviceBeanFromDb(imei: String){
        viewModelScope.launch(Dispatchers.IO) {
            val deviceBean = mDeviceRepository.queryLocalDeviceInfo(imei)
            withContext(Dispatchers.Main){
                postDeviceBean(
                    deviceBean
                )
            }
        }
    }

    /**
     * Checks the parameter values cached in the local database, converted to the server bean type
     * so getDeviceFunctionList treats both sources alike; a null list skips the check.
     */
    private fun queryDeviceFunctionListFromDb(paramCodeList:List<String>) {
        viewModelScope.launch {
            val list: List<ParameterInfoBean>? = mQueryParaInfoRepository.queryParameterInfoListDb(paramCodeList)

            if(list != null){
                val serverList = list
                    .map { QueryParameterInfoBean(it.paramCode, it.paramValue) }
                getDeviceFunctionList(serverList)
            }
        }
    }

    /**
     * Checks ADD_ESIM_PACKAGE_TERMINALTYPE_LIST from both the local database and the server. Each
     * source that matches the device type triggers queryFunctionInfo, so that can run twice.
     */
    fun queryDeviceFunctionList() {
        val paramCodeList = listOf("ADD_ESIM_PACKAGE_TERMINALTYPE_LIST")
        queryDeviceFunctionListFromDb(paramCodeList)

        mQueryParaInfoRepository.queryParameterInfoList(paramCodeList, success = {
            if (it != null) {
                getDeviceFunctionList(it)
            }
        }, error = {
        })
    }
    /**
     * Each parameter value is a list of device types separated by "|". For example, "A|B" enables
     * the eSIM check for local type "B" but not for "C". A null value matches every type, an
     * unknown or empty local type never matches, and unknown parameter codes are only logged.
     */
    private fun getDeviceFunctionList(list: List<QueryParameterInfoBean>){
        viewModelScope.launch(Dispatchers.IO) {
            val deviceSubtype: String? =  mDeviceRepository.queryLocalDeviceInfo(mImei ?: "")?.type

            var showEsim = false;
            list.forEach(){
                val supportedDevices: List<String>? = it.paramValue?.split("|")
                if (!deviceSubtype.isNullOrEmpty() && (supportedDevices == null || supportedDevices.contains(deviceSubtype))) {
                    when (it.paramCode) {
                        "ADD_ESIM_PACKAGE_TERMINALTYPE_LIST" -> {
                            showEsim = true;
                        }
                        else -> {
                            ULog.d("当前版本暂不支持此功能")
                        }
                    }
                }else {
                    ULog.d("当前设备" + deviceSubtype + "不支持该功能" + it);
                }
            }

            if(showEsim){
                queryFunctionInfo()
            }
        }
    }
    /**
     * Posts true only when the server returns a FunctionInfo with showESIM "1"; any other value,
     * or an error, leaves mDisplayEsimLiveData unchanged.
     */
    private fun queryFunctionInfo() {
        viewModelScope.launch() {
            val user = mUserRepository.user()
            mDeviceRepository.queryFunctionInfo(
                user?.accessToken ?: "",
                user?.userId ?: "",
                mImei ?: "",
                success = {
                    ULog.d("queryFunctionInfo success: " + it)
                    val functionInfo = it
                    if(functionInfo is FunctionInfo && "1" == functionInfo.showESIM){
                        mDisplayEsimLiveData.postValue(true)
                    }
                }, error = {
                    ULog.d("queryFunctionInfo error: " + it)
                })
        }
    }
    /**
     * Parses property key "30" from a fresh property query as an integer. Missing, empty or
     * non-numeric values and request errors post 0; a missing device handle posts nothing.
     */
    private fun queryDeviceVolume(imei: String?) {
        val device = ULife.getDevice(imei ?: "")
        device?.getDeviceProps({
            var volume = 0;
            if(it?.propertyResponse?.info?.containsKey("30") == true){
                val temp = it?.propertyResponse?.info?.get("30")?.toString()
                if(!temp.isNullOrEmpty()){
                    try {
                        volume = temp.toInt()
                    }catch (e: Exception){
                    }
                }
            }
            mDeviceVolumeLiveData.postValue(volume)
            ULog.d("queryDeviceVolume result: " + it)
        }, {
            ULog.d("queryDeviceVolume error: " + it)
            mDeviceVolumeLiveData.postValue(0)
        })
    }

    /**
     * Posts the install result, or null when the payload is not an ESimInstallResult or the
     * request fails.
     */
    fun queryESimInstallResult() {
        viewModelScope.launch() {
            val user = mUserRepository.user()
            mDeviceRepository.queryESimInstallResult(
                user?.accessToken ?: "",
                user?.userId ?: "",
                mImei ?: "",
                success = {
                    ULog.d("queryESimDetail success: " + it)
                    if(it is ESimInstallResult)
                        mEsimInstallResultLiveData.postValue(it)
                    else
                        mEsimInstallResultLiveData.postValue(null)
                }, error = {
                    mEsimInstallResultLiveData.postValue(null)
                    ULog.d("queryESimDetail error: " + it)
                })
        }
    }

    /**
     * Moves mImei to the next stored pet-phone device, wrapping from the last to the first; for
     * example, with [A, B, C] and current C it picks A. It then refreshes without a new indicator,
     * and queryPetInfo's callbacks dismiss the switching indicator. If the list is empty or no
     * longer contains the current IMEI, loading is dismissed and mImei stays the same.
     */
    fun nextDevice() {

        showLoading(content = StringUtils.getString(R.string.tracker_device_switching))
        mDeviceIsOnline = false
        this.viewModelScope.launch(Dispatchers.IO) {
            val deviceList = mDeviceRepository.queryDeviceByTypeList(WebAppConfig.supportPetPhone)
            if (deviceList == null || deviceList.isNullOrEmpty() || deviceList.none { it.imei == mImei }) {
                dismissLoading()
            } else {
                for (i in deviceList.indices) {
                    if (deviceList[i].imei == mImei) {
                        if (i == deviceList.size - 1) {//当前是最后一个时，切换到第一个
                            mImei = deviceList[0].imei
                        } else {
                            mImei = deviceList[i + 1].imei
                        }
                        handleRefreshData(false)
                        break
                    }
                }
            }
        }
    }

    /**
     * Mirror of nextDevice that moves backwards and wraps from the first to the last; for example,
     * [A, B, C] with current A picks C.
     */
    fun previousDevice() {
        showLoading(content = StringUtils.getString(R.string.tracker_device_switching))
        mDeviceIsOnline = false
        this.viewModelScope.launch(Dispatchers.IO) {
            val deviceList = mDeviceRepository.queryDeviceByTypeList(WebAppConfig.supportPetPhone)
            if (deviceList == null || deviceList.isNullOrEmpty() || deviceList.none { it.imei == mImei }) {
                dismissLoading()
            } else {
                for (i in deviceList.indices) {
                    if (deviceList[i].imei == mImei ) {
                        if (i == 0) {
                            mImei = deviceList[deviceList.size - 1].imei
                        } else {
                            mImei = deviceList[i - 1].imei
                        }
                        handleRefreshData(false)
                        break
                    }
                }
            }
        }
    }

    /**
     * Chooses the package to show by priority. An experience package with remaining time wins,
     * then an advanced one, then the basic package, whose remaining time is used even when it is
     * zero. The name is the first goods name of the chosen list, or null if that list is empty,
     * and errors post null.
     */
    fun queryUserServiceList() {
        this.viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            val deviceDb: DeviceBean? = mImei?.let { mDeviceRepository.queryLocalDeviceInfo(it) }

            mSalesRepository.queryUserServiceList(user?.userId ?: "", mImei ?: "", null,
                null, null,
                ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                user?.accessToken ?: "",
                deviceDb?.shareGroupMemberFlag, success = {
                    var servicePkgName: String? = null
                    var remainingTime  = 0

                    val experienceRemainderTime = it?.experienceRemainderTime ?: 0
                    if(experienceRemainderTime  > 0){
                        if (!it?.experienceList.isNullOrEmpty()) {
                            servicePkgName = it?.experienceList?.get(0)?.goodsName
                        }
                        remainingTime = it?.experienceRemainderTime ?: 0
                    }else{
                        // Example: experience time 0 and advanced time 12 give the first advanced
                        // goods name with 12 remaining.
                        val advancedRemainderTime  = it?.advancedRemainderTime ?: 0
                        if(advancedRemainderTime > 0){
                            if (!it?.advancedList.isNullOrEmpty()) {
                                servicePkgName = it?.advancedList?.get(0)?.goodsName
                            }
                            remainingTime = it?.advancedRemainderTime ?: 0
                        }else{
                            if (!it?.basicList.isNullOrEmpty()) {
                                servicePkgName = it?.basicList?.get(0)?.goodsName
                            }
                            remainingTime = it?.basicRemainderTime ?: 0
                        }
                    }

                    mServicePackageLiveData.postValue(ServicePackageBean(servicePkgName, remainingTime))

                }, error = {
                    mServicePackageLiveData.postValue(null)
                })
        }
    }

    /**
     * Opens the airplane-mode status page, with the window's length and start, while the stored
     * window is still running. Once it has expired, or when no window was recorded, it opens the
     * airplane-mode settings page instead. Exactly total*60 seconds after the start still counts
     * as running, the same as in handleAirplaneMode.
     */
    fun jump2AirplaneMode(){
        val currentMillis = System.currentTimeMillis()
        val startTime = mAirplaneStartTime
        val totalAirplaneTime = mAirplaneTotalTime
        if (startTime != null && totalAirplaneTime != null) {
            val currentSeconds = currentMillis / 1000;
            if ((currentSeconds - startTime) <= totalAirplaneTime * 60) {
                ULog.d("处于飞行模式时间内:mAirplaneStartTime=$mAirplaneStartTime,mAirplaneTotalTime=${mAirplaneTotalTime}分,currentTime=$currentSeconds")
                TheRouter.build(BaseApplication.instance.routeManager.airplaneMode)
                    .withString("device_imei", mImei)
                    .withInt("airplane_time", totalAirplaneTime)
                    .withLong("airplane_start_time", startTime)
                    .navigation()
                return
            }
        }
        ULog.d("当前飞行模式时间已过:mAirplaneStartTime=$mAirplaneStartTime,mAirplaneTotalTime=${mAirplaneTotalTime}分,currentTime=${currentMillis/1000}")
        TheRouter.build(BaseApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mImei)
            .navigation()
    }

    fun getDeviceNum() {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceList = mDeviceRepository.queryDeviceByTypeList(WebAppConfig.supportPetPhone)
            if (deviceList != null && !deviceList.isNullOrEmpty()) {
                mDeviceNumLiveData.postValue(deviceList.size)
            } else {
                mDeviceNumLiveData.postValue(0)
            }
        }
    }

    /**
     * Checks on IO whether any account device, shared-group ones included, lists the FLOW scene,
     * then calls jumpToMainActivity on the main dispatcher with that flag.
     */
    fun jump2MainActivity(activity: FragmentActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            val accountDevList = mDeviceRepository.queryAllLocalListWithSharedGroup()
            val hasFlow =isHasFlowSceneDevice(accountDevList)
            withContext(Dispatchers.Main){
                jumpToMainActivity(hasFlow, activity);
            }
        }
    }
    /**
     * Returns true at the first device whose sceneList contains "FLOW"; a null list or null scene
     * lists give false.
     */
    private fun isHasFlowSceneDevice(list: List<DeviceBean>?): Boolean{
        list?.forEach(){
            if(it.sceneList?.contains("FLOW") == true){
                return true
            }
        }
        return false
    }

    /**
     * Set by queryPreJoinAct. joinInActivity sends its actCode, and checkReceiveAdvanced needs its
     * actdetailList to be non-empty.
     */
    var mPreJoinActEntity: PreJoinActEntity? = null
    /**
     * Null until queryFunctionList succeeds, so hasFunction and checkReceiveAdvanced return false
     * until then.
     */
    private var mFunctionListEntity: FunctionListEntity? = null

    /**
     * True only when the function list reports serviceType "0" and the pre-join activity has at
     * least one detail entry.
     */
    fun checkReceiveAdvanced(): Boolean {
        val functionListEntity = mFunctionListEntity
        return if (functionListEntity?.serviceType == "0"
            && mPreJoinActEntity?.actdetailList?.isNullOrEmpty() == false
        ) true else false
    }

    /**
     * Sends the IMEI with the local device's shareGroupMemberFlag. A success payload that is not a
     * FunctionListEntity, or an error, keeps the previous entity.
     */
    private fun queryFunctionList() {
        this.viewModelScope.launch(Dispatchers.IO) {
            val imei = mImei ?: return@launch
            val deviceBean = mDeviceRepository.queryLocalDeviceInfo(imei)
            mTrackerRepository.queryFunctionList(imei, deviceBean?.shareGroupMemberFlag,
                success = {
                    ULog.i("queryFunctionList success $it")
                    if (it is FunctionListEntity) {
                        mFunctionListEntity = it
                    }
                },
                error = {
                    ULog.i("queryFunctionList error $it")
                }
            )
        }
    }

    /**
     * Looks up the ULife handle by the given mac rather than by mImei. Both callbacks dismiss
     * loading, though this method does not show it. The result is set with value, not postValue,
     * which LiveData allows only on the main thread.
     */
    fun getDeviceDetail(mac: String?) {
        mac ?: return
        val device = ULife.getDevice(mac)
        device?.getDeviceInfo({

            dismissLoading()
            val devDetail = ClassConvertUtil.convert(it!!, DeviceDetail::class.java)
            if(devDetail != null)
                mDevDetailLiveData.value = devDetail!!
        }, {

            dismissLoading()
            ULifeAdapter.showTipsByServiceErrorCode(it!!)
        })
    }

    /**
     * Fetches the GET_GOODS_EVENT activity for the user and device with asynchronous false.
     * Success overwrites mPreJoinActEntity; errors are only logged and keep the old value.
     */
    private fun queryPreJoinAct() {
        this.viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            mTrackerRepository.queryPreJoinAct(user, mImei, "GET_GOODS_EVENT", asynchronous = false,
                success = {
                    mPreJoinActEntity = it
                }, error = {
                    ULog.e("queryPreJoinAct error: $it")
                }
            )
        }

    }

    /**
     * Joins the activity cached by queryPreJoinAct; the actCode is null if nothing has been cached
     * yet. On success it opens the service page, then re-queries the service package and the
     * function list used by checkReceiveAdvanced.
     */
    fun joinInActivity() {

        showLoading()
        this.viewModelScope.launch {
            val user = mUserRepository.user()
            mTrackerRepository.joinInActivity(mImei,
                mPreJoinActEntity?.actCode,
                user?.userId,
                "GET_GOODS_EVENT",
                user?.accessToken, false,
                success = {

                    dismissLoading()
                    showToast(R.string.ui_track_receive_success)
                    // 领取成功后跳转服务页面
                        jump2ServiceActivity()
                    queryUserServiceList()
                    queryFunctionList()
                }, error = {

                    dismissLoading()
                    showToast(R.string.ui_track_receive_fail)
                    ULog.d("joinInActivity error: $it")
                }
            )
        }
    }

    /**
     * Does nothing here; loading is driven by refreshData and handleRefreshData.
     */
    override fun start() {
    }

    /**
     * Copies the SDK props into the UI TrackerDeviceProps by position, so the argument order must
     * match that constructor; the thirteenth argument is always null.
     */
    fun convert2TrackerDeviceProps(it: com.ixvonia.sdk.tracker.bean.TrackerDeviceProps): TrackerDeviceProps {
       return TrackerDeviceProps(it.battery, it.frequency, it.originMode, it.displayMode,
           it.error, it.emergencyNet, it.signalStrength, it.online, it.airplaneMode,
           it.light, it.airplaneStartTime, it.airplaneTotalTime, null, it.ssid)
    }

    /**
     * Holds the connection settings and remote folder that uploadLog uses for the log upload.
     */
    companion object{
        const val GG = "GG"
        private val FTP_HOST = "203.0.113.10"
        private val FTP_PORT = 21
        private val FTP_USER_NAME = "FTP_USER_NAME_PLACEHOLDER"
        private val FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER"
        private val LOG_SERVER_PATH = "/sample/app/android"
        private const val DATE_FORMAT = "yyyy.MM.dd"
        private const val GET_GOODS_EVENT = "GET_GOODS_EVENT"
        private const val FREQUENCY_15 = "2"
        private const val FREQUENCY_30 = "3"
        private const val FREQUENCY_45 = "4"
        private const val DEVICE_IS_ONLINE = "1"
    }
}
