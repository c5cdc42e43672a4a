/*
 * Sends feedback in two stages. uploadFile re-encodes each picked picture into a temp file,
 * uploads it and collects the returned URLs in picUrlList. submit then posts the text, those URLs
 * and a device summary. submit runs once the URL count equals the picture count, or straight away
 * when there are no pictures. Every ending path dismisses the loading indicator and clears
 * picUrlList.
 */
package com.ixvonia.ui.personal.feedback

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.FeedbackRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

open class FeedbackViewModel : BaseViewModel() {
    /**
     * Set to true only in submit's success callback, and the activity observes it to close the
     * screen.
     */
    var success: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Gathers object URLs across the asynchronous upload callbacks. It is cleared on success and
     * on every failure, so the next attempt starts from an empty list.
     */
    val picUrlList = ArrayList<String>()

    fun submit(user: UserBean?, title: String?, content: String?, pics: ArrayList<String>?) {
        // HashMap.toString gives text such as {os=..., model=..., version=...}, with no fixed key
        // order.
        val feedbackInfo = getFeedbackInfo().toString()
        // A null title, as when no category was tapped, falls back to ui_personal_another.
        val feedbackTitle = title ?: getApp().getString(R.string.ui_personal_another)
        FeedbackRepository().addFeedback(
            user,
            feedbackTitle,
            content,
            pics,
            feedbackInfo,
            {
                ULog.i("feedback success")
                dismissLoading()
                picUrlList.clear()
                // postValue can be called from any thread.
                success.postValue(true)
            }, {
                dismissLoading()
                picUrlList.clear()
                commonProcessError(it)
            }
        )
    }

    fun uploadFile(title: String?, content: String, pics: List<Intent>?) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val sysUser = UserRepository().user()
            if (pics != null && pics.isNotEmpty()) {
                // create temp file here
                val tempDir = File(DirPath.DIR_PIC_TEMP)
                if (!tempDir.exists()){
                    tempDir.mkdirs()
                }

                for (i in pics.indices) {
                    var tempFile: File? = null
                    try {
                        val realPath = pics[i].data?.path
                        ULog.d("upload pic path:$realPath")
                        // Keeps the dot: ".../a.png" gives ".png", so the file is "tempPic1.png".
                        // A path without a dot throws here; the catch below reports it and stops the batch.
                        var extension = realPath?.substring(realPath.lastIndexOf("."),realPath.length)
                        val picTemp = File(DirPath.DIR_PIC_TEMP, "tempPic${i+1}$extension")
                        tempFile = picTemp
                        val fos = BufferedOutputStream(FileOutputStream(picTemp))
                        // The picture is decoded from its content Uri and re-compressed as JPEG at
                        // quality 80 into the temp file, whatever its original format or name
                        // extension.
                        fos.use { out ->
                            val bitmap = MyApplication.instance.contentResolver.openInputStream(pics[i].data!!)
                                .use { BitmapFactory.decodeStream(it) }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                            out.flush()
                        }

                    } catch (e: Exception) {
                        ULog.e("create temp pic error", e)
                        tempFile?.delete()
                        tempFile = null
                        dismissLoading()
                        // The feedback cannot be sent without this picture: tell the user and stop.
                        picUrlList.clear()
                        commonProcessError(ResponseThrowable.handleThrowable(e))
                        // return@launch ends the whole coroutine, so later pictures in the loop
                        // are neither written nor uploaded.
                        return@launch
                    }
                    tempFile?.let { file ->
                        FeedbackRepository().upLoadFile(
                            BannerRepository.CHANNEL_CODE,
                            sysUser?.userId ?: "",
                            sysUser?.accessToken ?: "",
                            file,
                            { resp ->
                                viewModelScope.launch {
                                    // The temp file is removed once its upload answers, whether or
                                    // not a URL came back.
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                                resp?.objectURL?.let {
                                    picUrlList.add(it)
                                }
                                // Example: with three pictures, submit runs on the callback that
                                // adds the third URL, which brings the size to 3.
                                if (picUrlList.isNotEmpty() && picUrlList.size == pics.size) {
                                    submit(sysUser, title, content, picUrlList)
                                }
                            },
                            {
                                ULog.d("uploadFile error = $it")
                                // Clearing the list here means a later success in the same batch
                                // cannot reach the count. For example, with three pictures, one
                                // success, one failure and one success leave a size of 1, not 3.
                                if (file.exists()) {
                                    file.delete()
                                }
                                picUrlList.clear()
                                commonProcessError(it)
                                dismissLoading()
                            })
                    }
                }
            } else {
                submit(sysUser, title, content, null)
            }
        }
    }

    /**
     * Missing version info is written as the literal text "null".
     */
    private fun getFeedbackInfo(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("model", DeviceUtil.getDeviceModel())
            put("os", Build.VERSION.RELEASE)
            put(
                "version",
                PackageUtil.getVersionInfo(MyApplication.instance)?.versionName ?: "null"
            )
        }
    }

    override fun start() {
    }
}
