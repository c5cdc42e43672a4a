/*
 * Backs a pet info screen's add, edit and avatar-upload actions by passing form values to
 * TrackerRepository and DeviceRepository and reporting results through LiveData and toasts. Each
 * network call first looks up a per-device dynamic token from TrackTokenManager by MAC, using an
 * empty string when none is stored. It also sends mLoginCustomerId and mAccessToken, which callers
 * set beforehand. The avatar flow has two steps: getUploadUrl publishes an address in
 * mUploadImageAddressResponse, and upload later compresses a bitmap and sends it to a given url on
 * the IO dispatcher. Failures caused by a ServiceException become localized error toasts via its
 * numeric result code.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.UploadImageAddressResponse
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.lanrotor.lansatra.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PetInfoViewModel : BaseViewModel() {
    /**
     * Set to true when addPet succeeds and to false when it fails. It is created lazily on first
     * access.
     */
    val mAddTrackerInfoSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Updated only when getUploadUrl's success result is an UploadImageAddressResponse. Results of
     * any other type are ignored.
     */
    val mUploadImageAddressResponse: MutableLiveData<UploadImageAddressResponse> = MutableLiveData()

    private val mTrackerRepository: TrackerRepository = TrackerRepository()

    /**
     * Both values are nullable and forwarded as they are, so they stay null in requests if never
     * set.
     */
    var mLoginCustomerId: String? = null
    var mAccessToken: String? = null
    /**
     * Only addPet sends the scene type; updatePet does not pass it.
     */
    private var mSceneType: String? = null

    fun setSceneType(sceneType: String?) {
        mSceneType = sceneType
    }

    /**
     * isShowLoading only decides whether the loader is shown, while dismissLoading runs in both
     * callbacks either way. Failures without a ServiceException cause show no message here.
     */
    fun updatePet(mac:String,updatePetRequest: UpdatePetRequest, isShowLoading: Boolean){
        if (isShowLoading){
            showLoading()
        }
        // Replaces any loginCustomerId already in the request with this view model's value.
        updatePetRequest.loginCustomerId = mLoginCustomerId
        var mDynamicToken = TrackTokenManager.instance.getToken(mac)?:""
        // A null petId is sent as an empty string.
        mTrackerRepository.updateTrackerInfo(updatePetRequest.petId ?: "",
            updatePetRequest.petName,
            updatePetRequest.breed,
            updatePetRequest.age,
            updatePetRequest.weight,
            updatePetRequest.sex,
            updatePetRequest.avatar,
            null, null,
            mLoginCustomerId,
            mAccessToken,
            mDynamicToken,
            {
                dismissLoading()
            },
            { throwable ->
                dismissLoading()
                if (throwable?.cause is ServiceException) {
                    dealResponseThrowable(throwable.cause as ServiceException)
                }
            })
    }

     /**
      * Parses the result code as an Int. For example, "1002" leads to showErrorTips(1002), "0"
      * shows nothing, and a null code does nothing. A non-numeric code throws
      * NumberFormatException, which is caught and only printed.
      */
     private fun dealResponseThrowable(throwable: ServiceException) {
        try {
            val resultCode = throwable.resultCode
            val errorCode = resultCode?.toInt()
            if (errorCode != null) {
                // 0 means success, anything else is shown as an error tip
                if (errorCode != 0) {
                    showErrorTips(errorCode)
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    fun addPet(
        mac:String,
        url: String,
        name: String,
        type: String?,
        weight: String,
        age: String,
        sex: String,
        isSterilization: Boolean
    ) {
        showLoading()
        var mDynamicToken = TrackTokenManager.instance.getToken(mac)?:""
        mTrackerRepository.addTrackerInfo(
            name,
            type,
            url,
            sex,
            weight,
            age,
            null, null,
            mac,
            mSceneType,
            mLoginCustomerId,
            mAccessToken,
            mDynamicToken, {
                dismissLoading()
                // Assigning value directly requires this callback to arrive on the main thread.
                mAddTrackerInfoSuccess.value = true
            },
            { throwable ->
                dismissLoading()
                if (throwable?.cause is ServiceException) {
                    dealResponseThrowable(throwable.cause as ServiceException)
                } else {
                    // Any failure without a ServiceException cause is reported as a network error.
                    showLongToast(R.string.gy_network_error)
                }
                mAddTrackerInfoSuccess.value = false
            })
    }



    fun getUploadUrl(mac:String) {
        var mDynamicToken = TrackTokenManager.instance.getToken(mac)?:""
        // The requested file name is the fixed "avatar.png".
        mTrackerRepository.getTrackerUploadImageAddress("avatar.png",mDynamicToken,{
            if (it is UploadImageAddressResponse) {
                mUploadImageAddressResponse.value = it
            }
        },{
            throwable ->
            if (throwable?.cause is ServiceException) {
                dealResponseThrowable(throwable.cause as ServiceException)
            } else {
                showLongToast(R.string.gy_network_error)
            }
            // The loader is dismissed only on this failure path.
            dismissLoading()
        },
        )
    }




    override fun start() {

    }

    fun upload(mac:String,url: String, bitmap: Bitmap) {
        // Compression and request building run off the main thread on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            var mDynamicToken = TrackTokenManager.instance.getToken(mac) ?: ""
            val baos = ByteArrayOutputStream()
            try {
                // JPEG quality used for the uploaded avatar
                val options = 20
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)

                val picturedata = baos.toByteArray()
                // The body covers the whole array, from offset 0 to its full length.
                val requestBody: RequestBody = picturedata.toRequestBody(
                    "image/jpeg".toMediaTypeOrNull(),
                    0,
                    picturedata.size
                )
                DeviceRepository().uploadHeaderImage(url, requestBody,mDynamicToken,{
                    ULog.d("上传图片成功:$it")
                },{
                    ULog.d("上传图片失败:$it")
                },)
            } catch (e: IOException) {
                ULog.d("上传图片数据流出错：$e")
            } finally {
                // Runs whether or not compression or the upload call threw.
                try {
                    baos.close()
                } catch (e: IOException) {
                    ULog.e("关闭上传图片数据流报错：$e")
                }
            }
        }
    }

    companion object {



        /**
         * No toast is shown when parseErrorCode returns an empty or null string for the code.
         */
        private fun showErrorTips(errorType: Int) {
            var tips = HttpsUtils.parseErrorCode(MyApplication.instance, errorType)
            if (!TextUtils.isEmpty(tips)) {
                showToast(tips)
            }
        }

        /**
         * Matching ignores case by lowercasing with Locale.ROOT, so "CAT" maps to the cat string.
         * A null type, or any value other than cat or dog, maps to the "other" string.
         */
        fun getPetTypeStringRes(type: String?) : Int{
            var lowCase = type?.lowercase(Locale.ROOT)
            return when(lowCase){
                "cat"->R.string.ui_track_cat
                "dog"->R.string.ui_track_dog
                else ->R.string.ui_track_other
            }
        }
    }


}
