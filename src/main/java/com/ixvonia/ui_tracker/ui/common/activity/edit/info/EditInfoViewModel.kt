/*
 * Backs the pet-profile edit screen for one tracker, found by mImei. It loads the stored
 * scene-device record into a TrackerInfo, looks up pet types and breeds, uploads a cropped avatar,
 * and saves the profile to the server. The loaded profile is kept twice: one instance is posted to
 * mTrackerDeviceInfoLiveData, and a copy in mTrackerInfo is changed by changePetType and the
 * avatar upload. mImei, and usually mSceneType, must be set before loading, uploading or saving.
 * Sex is stored with a "_sterilization" suffix when neutered: loading splits it into sex and
 * isNeuter, and every save joins it back.
 */
package com.ixvonia.ui_tracker.ui.common.activity.edit.info

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.base.BasePetViewModel
import com.ixvonia.ui_tracker.bean.AvatarType
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.TrackerInfo
import com.ixvonia.ui_tracker.util.photo.PhotoHelper

import java.io.IOException
import java.io.InputStream
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditInfoViewModel : BasePetViewModel() {
    private val mSceneDeviceRepository: SceneDeviceRepository = SceneDeviceRepository()
    /**
     * Record last read by queryDeviceInfoFromDb; null before that or when no row exists. updatePet
     * compares names against it, and saveDeviceInfo2Db copies createTime, deviceId, petId, userId
     * and scene from it.
     */
    var mSceneDevice: SceneDeviceBean? = null
    private val mUserRepository: UserRepository = UserRepository()
    val mTrackerDeviceInfoLiveData: MutableLiveData<TrackerInfo> = MutableLiveData()
    //查设备品种
    val mTrackerDeviceBreedTypeLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to true after an add or update and its follow-up work finish, and to false when the
     * server call fails.
     */
    val mSaveTrackerInfoSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var mImei: String? = null
    var mSceneType: String? = null
    var mDeviceType: String? = null
    var mAutoShowEditPetTypeDialog: Boolean = false

    companion object {
        private const val TAG = "EditInfoViewModel"

        const val MM = "MM"
        const val GG = "GG"

        private const val DATE_FORMAT = "yyyy.MM.dd"

        /**
         * Maps a server error code to localized text; codes that yield empty text produce no
         * toast.
         */
        private fun showErrorTips(code: Int) {
            val errMsg =
                TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), code)
            if (!TextUtils.isEmpty(errMsg)) {
                showToast(errMsg)
            }
        }
    }

    override fun start() {
    }

    //从数据库查询场景设备信息
    fun queryDeviceInfoFromDb() {
        viewModelScope.launch(Dispatchers.IO) {
            // Without an IMEI the coroutine ends before posting, so observers never receive a
            // TrackerInfo.
            val imei = mImei ?: return@launch
            // A null scene type is queried as an empty string.
            mSceneDevice = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", imei)
            mSceneDevice?.apply {
                // For example, a stored sex of "male_sterilization" becomes sex "male" with
                // isNeuter true. The stored breed goes through handlePetType for petType and with
                // breedType through handleBreedType.
                val trackerInfo = TrackerInfo(
                    petId = petId,
                    deviceId = deviceId ?: 0,
                    userId = userId ?: 0L,
                    petName = petName,
                    avatar = avatar,
                    avatarType = AvatarType.TYPE_NETWORK,
                    sex = sex?.replace("_sterilization", ""),
                    weight = weight,
                    isNeuter = sex?.contains("_sterilization"),
                    petType = handlePetType(breed),
                    breedType = handleBreedType(breed, breedType),
                    birthday = birthTimestamp)
                // mTrackerInfo gets copy() rather than the posted instance, so it is a separate
                // object for later edits.
                mTrackerInfo = trackerInfo.copy()
                mTrackerDeviceInfoLiveData.postValue(trackerInfo)
            } ?: run {//本地数据库没有 去默认值
                val trackerInfo = TrackerInfo()
                mTrackerInfo = trackerInfo.copy()
                mTrackerDeviceInfoLiveData.postValue(trackerInfo)

            }
        }
    }
    /**
     * Working profile edited by changePetType and by a successful avatar upload.
     */
    var mTrackerInfo: TrackerInfo? = null

    /**
     * Returns true only when the type differs, and then also clears breedType because the old
     * breed belongs to the old type. When mTrackerInfo is still null, null is compared with
     * petType, so it reports a change although nothing is stored.
     */
    fun changePetType(petType: String): Boolean {
        var isChange = false
        if (mTrackerInfo?.petType != petType) {
            isChange = true
            mTrackerInfo?.petType = petType
            //petType 变化了 breedType清空
            mTrackerInfo?.breedType = null
        }
        return isChange
    }

    fun queryBreedType(it: String, petType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Looks up breed key `it` within petType in the current request language; petValue, or
            // null when no row matches, is posted.
            val breedTypeBean = UiDataBase.getInstance().petTypeDao().query(it, petType, RequestUtil.getLangType())
            ULog.d("edit $it, petType : $petType, breedTypeBean = $breedTypeBean")
            mTrackerDeviceBreedTypeLiveData.postValue(breedTypeBean?.petValue)
        }
    }

    fun queryHasPetType(petType: String, result: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = UiDataBase.getInstance().petTypeDao().queryPetType(petType, RequestUtil.getLangType())
            // The callback runs on the IO dispatcher, so UI work inside it must switch threads
            // itself.
            result?.invoke(list.isNotEmpty())
        }
    }

    /**
     * 根据uri文件地址上传头像
     */
    fun uploadImageByUri(activity: Activity, uri: Uri) {
        var inputStream: InputStream? = null
        try {
            inputStream = activity.contentResolver.openInputStream(uri)
            //根据压缩请求取bitmap
            val croppedBitmap =
                PhotoHelper.decodeSampledBitmapFromUri(uri, SizeUtils.dp2px(120f), SizeUtils.dp2px(120f))
            // Upload starts asynchronously; uploadPhoto itself skips a null or zero-sized bitmap.
            uploadPhoto(croppedBitmap)
            //删除压缩文件
            val deletedCroppedResult = FileUtils.delete(PhotoHelper.mCropFileTempFile)

            // The media scanner is only notified for a decoded, non-empty bitmap.
            if (croppedBitmap != null) {
                if (croppedBitmap.width > 0 && croppedBitmap.height > 0) {
                    refreshMediaFile(activity, uri)
                    ULog.d(TAG, "uploadImageByUri croppedBitmap: ${croppedBitmap.width} ${croppedBitmap.height}")
                }
            }
            ULog.d(TAG, "uploadImageByUri delete cropped files：$deletedCroppedResult ${PhotoHelper.mCropFileTempFile?.absolutePath}")
        } catch (e: Exception) {
            ULog.e(TAG, "uploadImageByUri FileNotFoundException:$e")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                ULog.e(TAG, "uploadImageByUri close inputStream error:$e")
            }
        }
    }

    /**
     * Broadcasts a media-scanner request so the file at this uri is indexed.
     */
    private fun refreshMediaFile(act: Activity,filePath: Uri) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = filePath
        act.sendBroadcast(intent)
    }

    /**
     * 图片上传服务器
     */
    private fun uploadPhoto(mBitmap: Bitmap?) {
        if (mBitmap != null && mBitmap.width > 0 && mBitmap.height > 0) {
            // Loading shown here is dismissed by either callback in getUploadUrl.
            showLoading()
            // mImei must be non-null here; the `!!` throws otherwise.
            getUploadUrl(mImei!!,mBitmap)
        } else {
            ULog.d(TAG, "Image cropping error,Unable to upload")
        }
    }

    private fun getUploadUrl(mac:String,mBitmap: Bitmap) {
        val iDevice = ULife.getDevice(mac)
        // On success only mTrackerInfo.avatar changes; nothing is posted to observers until the
        // profile is saved.
        iDevice?.uploadPetAvatar(mBitmap, {
            dismissLoading()
            mTrackerInfo?.avatar = it
        }, {
            ULog.d(TAG, "getUploadUrl failed:$it")
            dealResponseThrowable(it)
            dismissLoading()
        })
    }

    /**
     * A non-null, non-zero service code shows its mapped message, and code 0 shows nothing. A null
     * code means no service code was extracted, and then a network-error toast appears unless
     * showNetWorkErrorTips is false.
     */
    private fun dealResponseThrowable(it: ULifeError,showNetWorkErrorTips: Boolean = true) {
        val code = ULifeAdapter.getServiceExceptionCode(it)
        if (code != null) {
            if (code != 0) {
                showErrorTips(code)
            }
        } else {
            if (showNetWorkErrorTips) {
                showLongToast(R.string.gy_network_error)
            }
        }
    }

    fun saveTrackerInfo(it: TrackerInfo) {
        val mSavingStr = BaseApplication.getInstance().getString(R.string.tracker_saving)
        showLoading(false, content = mSavingStr)
        // A profile without petId has never been saved, so it is added; otherwise it is updated.
        if (it.petId == null) {
            addPet(it)
        } else {
            updatePet(it)
        }
    }

    private fun addPet(trackerInfo: TrackerInfo) {
        // For example, sex "female" with isNeuter true is sent as "female_sterilization"; with
        // false or null, sex passes unchanged.
        val sex = if (trackerInfo.isNeuter == true) {
            "${trackerInfo.sex}_sterilization"
         } else {
            trackerInfo.sex
        }
        // If ULife has no device for the IMEI, no request is made and neither callback runs. Age
        // is sent as a whole-year string, or empty without a birthday.
        ULife.getDevice(mImei?:"")?.addPetInfo(
            trackerInfo.petName ?: "",
            trackerInfo.petType,
            calculateAge(trackerInfo.birthday).toString(),
            trackerInfo.weight,
            sex,
            trackerInfo.avatar,
            trackerInfo.birthday,
            trackerInfo.breedType ?: "",
            {
                dismissLoading()
                //添加成功 重新查询设备列表后通知flutter
                queryDeviceGroupList {
                    ULog.d("添加宠物信息："+mImei)
                    // FlutterBoost events and the LiveEventBus post are made on the main thread.
                    viewModelScope.launch (Dispatchers.Main){
                        //通知flutter 绑定宠物信息成功
                        FlutterBoost.instance().sendEventToFlutter(FlutterEvent.EVENT_BIND_PET_INFO,
                            mapOf(Pair("imei", mImei)))
                        LiveEventBus.get(FlutterEvent.EVENT_BIND_PET_INFO, Any::class.java)
                            .post(FlutterEvent.EVENT_BIND_PET_INFO)
                    }
                    mSaveTrackerInfoSuccess.postValue(true)
                }
            },
            {
                dismissLoading()
                dealResponseThrowable(it)
                mSaveTrackerInfoSuccess.postValue(false)
            })
    }

    /**
     * 去洗表
     */
    internal fun queryDeviceGroupList(doNext: (() -> Unit)? = null) {
        val userid = UiDataBase.getInstance().userDao().query()
        if (userid != null) {
            DeviceRepository().queryDeviceGroupList(userid.userId,true,userid.accessToken?:"",true,{
                doNext?.invoke()
            } , {
                doNext?.invoke()
            })
        }
    }

    private fun updatePet(updatePetRequest: TrackerInfo) {
        val sex = if (updatePetRequest.isNeuter == true) {
            "${updatePetRequest.sex}_sterilization"
        } else {
            updatePetRequest.sex
        }
        ULife.getDevice(mImei?:"")?.updatePetInfo(
            updatePetRequest.petId.toString(),
            updatePetRequest.petName?:"",
            updatePetRequest.petType,
            calculateAge(updatePetRequest.birthday).toString(),
            updatePetRequest.weight,
            sex,
            updatePetRequest.avatar,
            updatePetRequest.birthday,
            updatePetRequest.breedType,
            {
                dismissLoading()
                // The database write is a suspend call, so the success handling moves to the IO
                // dispatcher.
                viewModelScope.launch (Dispatchers.IO) {
                    saveDeviceInfo2Db(updatePetRequest)
                    // Compares mTrackerInfo's name, not updatePetRequest's, with the name loaded
                    // at open. Only a difference triggers the list refresh and the Flutter update
                    // event; otherwise success is posted at once.
                    if (mTrackerInfo?.petName != mSceneDevice?.petName) {
                        queryDeviceGroupList {
                            ULog.d("更新宠物信息："+mImei+"(名称改变)")
                            viewModelScope.launch (Dispatchers.Main){
                                FlutterBoost.instance().sendEventToFlutter(FlutterEvent.EVENT_UPDATE_PET_INFO,
                                    mapOf(Pair("imei", mImei)))
                            }
                            mSaveTrackerInfoSuccess.postValue(true)
                        }
                    } else {
                        mSaveTrackerInfoSuccess.postValue(true)
                    }
                }
            },
            {
                dismissLoading()
                // Update failures show only mapped service messages, never the network-error
                // toast.
                dealResponseThrowable(it,false)
                mSaveTrackerInfoSuccess.postValue(false)
            }
        )
    }

    /**
     * Rebuilds the whole row: edited fields come from `it`, while identity fields and createTime
     * come from mSceneDevice, so they are null if nothing was loaded.
     */
    internal suspend fun saveDeviceInfo2Db(it: TrackerInfo) {
        mSceneDeviceRepository
            .updateSceneDevice(
                SceneDeviceBean(age = it.birthday?.let { calculateAge(it).toInt() },
                    avatar = it.avatar,
                    breed = it.petType,
                    createTime = mSceneDevice?.createTime,
                    deviceId = mSceneDevice?.deviceId,
                    petId = mSceneDevice?.petId,
                    petName = it.petName,
                    sex = if (it.isNeuter == true) "${it.sex}_sterilization" else it.sex,
                    userId = mSceneDevice?.userId,
                    weight = it.weight,
                    imei = mImei ?: "",
                    scene = mSceneDevice?.scene ?: "",
                    breedType = handleBreedType(it.petType, it.breedType) ?: "",
                    birthTimestamp = it.birthday)
            )
    }

    /**
     * Returns whole years as a string, or "" for a null birth date.
     */
    private fun calculateAge(birthDate: Long?): String {
        if (birthDate == null) return ""
        // On API 26 and newer, age is elapsed days divided by 365, ignoring leap days: 1000 days
        // gives 2.
        val years: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val birthDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(birthDate), ZoneId.systemDefault())
            val currentDateTime = LocalDateTime.now()
            (Duration.between(birthDateTime, currentDateTime).toDays() / 365).toInt()
        } else {
            val birthCalendar = Calendar.getInstance()
            birthCalendar.timeInMillis = birthDate
            val currentCalendar = Calendar.getInstance()
            // Older APIs use the calendar-year difference, minus one if today's day-of-year is
            // before the birth day-of-year. For example, a year difference of 3 with birth day 200
            // and today day 150 gives 2.
            var age = currentCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)
            if (currentCalendar.get(Calendar.DAY_OF_YEAR) < birthCalendar.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            age
        }
        return years.toString()
    }

    /**
     * Formats epoch milliseconds as yyyy.MM.dd in the system time zone; null or any formatting
     * exception gives "".
     */
    fun timestampToString(timestamp: Long?): String {
        if (timestamp == null) return ""
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val localDateTime = LocalDateTime.ofInstant(
                    java.time.Instant.ofEpochMilli(timestamp),
                    java.time.ZoneId.systemDefault()
                )
                val formatter = java.time.format.DateTimeFormatter.ofPattern(DATE_FORMAT)
                localDateTime.format(formatter)
            } else {
                val sdf = java.text.SimpleDateFormat(DATE_FORMAT, java.util.Locale.getDefault())
                sdf.format(java.util.Date(timestamp))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
