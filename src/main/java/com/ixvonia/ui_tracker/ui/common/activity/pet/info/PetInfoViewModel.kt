/*
 * Adds and updates a pet profile on a device looked up by MAC through ULife, and uploads a pet
 * avatar. addPet reports its outcome through mAddTrackerInfoSuccess and also reports false when no
 * device matches the MAC. updatePet only hides loading on success and sends errors to
 * dealResponseThrowable without the default network toast. upload publishes the returned avatar
 * URL in mUploadImageUrl. Errors are reduced to a service code: null gives a generic network
 * toast, 0 is silent, and any other code shows the text that showErrorTips parses.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.info

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能描述:宠物信息
 */
class PetInfoViewModel : BaseViewModel() {

    /**
     * mLoginCustomerId is copied into every update request, so it must be set before updatePet is
     * called.
     */
    var mAccessToken: String? = null
    var mLoginCustomerId: String? = null

    val mAddTrackerInfoSuccess : MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private var mSceneType: String? = null

    /**
     * 上传头像后返回的url
     */
    val mUploadImageUrl = MutableLiveData<String>()
    override fun start() {}

    fun setSceneType(sceneType: String?) {
        mSceneType = sceneType
    }

    /**
     *
     * 更新宠物列表信息
     */
    fun updatePet(mac: String, updatePetRequest: UpdatePetRequest, isShowLoading: Boolean) {
        if (isShowLoading) showLoading()
        // This overwrites any loginCustomerId the caller already put in the request.
        updatePetRequest.loginCustomerId = mLoginCustomerId
        // If no device matches the MAC, the ?. below skips the update and neither callback runs.
        val device = ULife.getDevice(mac)
        device?.updatePetInfo(updatePetRequest.petId.orEmpty(), updatePetRequest.petName, updatePetRequest.breed,
            updatePetRequest.age,
            updatePetRequest.weight,
            updatePetRequest.sex,
            updatePetRequest.avatar,
            null,
            null, {
                dismissLoading()
            }, {
                dismissLoading()
                // Passing false means a null code shows no toast here, unlike in addPet.
                dealResponseThrowable(it!!, false)
            })


    }

    /**
     * 处理异常
     */
    private fun dealResponseThrowable(error: ULifeError, showDefaultError: Boolean = true) {
        // For example, code 0 shows nothing, a null code toasts only when showDefaultError is
        // true, and code 5 goes to showErrorTips.
        when (val code = ULifeAdapter.getServiceExceptionCode(error)) {
            null -> {
                if (showDefaultError) {
                    showLongToast(R.string.gy_network_error)
                }
            }
            // 错误码0不提示
            0 -> {
            }
            else -> showErrorTips(code)
        }
    }

    /**
     * 新增宠物
     */
    fun addPet(mac: String, url: String, name: String, type: String?, weight: String, age: String, sex: String, isSterilization: Boolean) {
        showLoading()
        val device = ULife.getDevice(mac)
        if (device == null) {
            dismissLoading()
            // A missing device is reported as failure at once, with no toast.
            mAddTrackerInfoSuccess.value = false
            return
        }
        device?.addPetInfo(name, type, age, weight, sex, url, null, null, {
            dismissLoading()
            mAddTrackerInfoSuccess.value = true

        }, {
            dismissLoading()
            dealResponseThrowable(it!!)
            // The failure flag is set after any error toast from dealResponseThrowable.
            mAddTrackerInfoSuccess.value = false
        })
    }

    /**
     * 上传头像
     */
    fun upload(mac: String, url: String, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            val stream = ByteArrayOutputStream()
            try {
                //压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream)
                val device = ULife.getDevice(mac)
                // On success, the callback's string is the avatar URL, and it is published to
                // observers.
                device?.uploadPetAvatar(bitmap, {
                    ULog.d("上传图片成功:${it}")
                    mUploadImageUrl.value = it

                }, {
                    dismissLoading()
                    ULog.d("上传图片失败:${it}")
                })

            } catch (e: IOException) {
                // An IOException is only logged, so observers of mUploadImageUrl get no value.
                ULog.d("上传图片数据流出错：$e")
            } finally {
                try {
                    stream.close()
                } catch (e2: IOException) {
                    ULog.e("关闭上传图片数据流报错：$e2")
                }
            }
        }
    }


    companion object {

        /**
         * If the parsed message is empty, nothing is shown.
         */
        private fun showErrorTips(code: Int) {
            val errorCodeMsg = TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), code)
            if (!TextUtils.isEmpty(errorCodeMsg)) {
                showToast(errorCodeMsg)
            }
        }

        /**
         * 获取宠物类型字符资源id
         */
        fun getPetTypeStringRes(type: String?): Int {
            // Matching ignores case, so "Cat" gives ui_track_cat, while null or "bird" gives
            // ui_track_other.
            return type?.lowercase()?.let {
                when (it) {
                    "cat" -> {
                        R.string.ui_track_cat
                    }

                    "dog" -> {
                        R.string.ui_track_dog
                    }
                    else -> {
                        R.string.ui_track_other
                    }
                }
            } ?: R.string.ui_track_other
        }

    }


}
