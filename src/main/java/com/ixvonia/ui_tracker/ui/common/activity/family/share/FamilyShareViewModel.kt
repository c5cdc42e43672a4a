/*
 * Loads a terminal QR code for the device in mImei and shares a screenshot of a view as an image.
 * getTerminalQrCode reads the stored user and requests the code with that user's token and id,
 * then publishes the result to mTerminalQrCode and the outcome to mRefreshState. share renders the
 * view to a JPEG in the family-share cache folder on the IO dispatcher, then switches to the main
 * thread to open a share chooser.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.GetTerminalQrCodeVO
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.sdk.utils.IntentUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FamilyShareViewModel : BaseViewModel() {

    val mRefreshState = MutableLiveData<NetworkState>()
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    private val mTrackerRepository: TrackerRepository by lazy { TrackerRepository() }
    /**
     * Must be set before getTerminalQrCode is called; the empty default is sent to the request
     * unchanged.
     */
    var mImei:String = ""
    val mTerminalQrCode = MutableLiveData<GetTerminalQrCodeVO>()

    override fun start() {}

    fun getTerminalQrCode(){
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            // With no stored user the request is skipped, so neither LiveData is updated after
            // showLoading.
            if(user != null ){
                mTrackerRepository.getTerminalQrCode(
                    user.accessToken,
                    user.userId,
                    mImei,
                    {
                        mTerminalQrCode.value = it
                        mRefreshState.value = NetworkState.success()
                    },
                    {
                        // The error state carries the message when the error object has one,
                        // together with the error itself.
                        mRefreshState.value = NetworkState.error(it?.msg,it)
                    })
            }
        }
    }

    /**
     * 分享
     */
    fun share(view: View, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            //先删除多余的缓存图片
            FileUtils.deleteFilesInDir(DirPath.DIR_CACHE_PIC_FAMILY_SHARE)
            val bitmap: Bitmap = ImageUtils.view2Bitmap(view)
            // The millisecond timestamp gives each saved image a distinct name, and the folder was
            // just emptied, so only the latest image remains in the cache.
            val filePath = DirPath.DIR_CACHE_PIC_FAMILY_SHARE + "shareFamilyGroup" + "-" +
                    System.currentTimeMillis() + ".jpg"
            val isSave: Boolean = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG, true)
            if (isSave) {//保存成功
                withContext(Dispatchers.Main) {
                    val intent: Intent = IntentUtils.getShareImageIntent(filePath)
                    // Checks whether the vendor-specific chooser action resolves to the expected
                    // system package; only then is the share intent switched to that action.
                    val resolve: ResolveInfo? = context.packageManager.resolveActivity(Intent("com.huawei.intent.action.hwCHOOSER"), PackageManager.MATCH_DEFAULT_ONLY)
                    val flag = resolve?.activityInfo?.packageName == "com.huawei.android.internal.app"
                    if (flag) {//是华为的机型
                        intent.action = "com.huawei.intent.action.hwCHOOSER"
                    }
                    context.startActivity(Intent.createChooser(intent, null))
                }
            }
            // Logs on both paths, so a failed save is recorded but shows no chooser.
            ULog.d("分享 保存图片成功=" + isSave + " filePath:" + filePath)
        }
    }

}
