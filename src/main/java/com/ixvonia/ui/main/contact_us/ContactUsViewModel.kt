/*
 * Backs the contact-us screen: it fetches contact entries from a dictionary service on a
 * background thread and publishes them through dictionaryLive, and it offers helpers that launch
 * WeChat, an email client or a given intent, and copy text to the clipboard. Launches go through
 * the application context, so each intent gets FLAG_ACTIVITY_NEW_TASK, and a missing target app is
 * caught rather than crashing.
 */
package com.ixvonia.ui.main.contact_us

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryEntity
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DictionaryRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactUsViewModel : BaseViewModel() {

    var mInstagramIconUrl:String?= null
    var mTwitterIconUrl:String?= null
    var mFaceBookIconUrl:String?= null
    var mWeChatIconUrl:String?= null
    var mDouYinIconUrl:String?= null
    var mXiaoHoneShuIconUrl:String?= null
    var mYouZanIconUrl:String?= null
    var mTiktokIconUrl:String?=null
    private var userRepository:UserRepository = UserRepository()
    var dictionaryRepository = DictionaryRepository()
    val dictionaryLive : MutableLiveData<List<DictionaryEntity>> = MutableLiveData()

    fun queryNetDictionaryData(){
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            // A missing user uses the guest token; a user without an access token sends an empty
            // string.
            val token = if(user == null) "lansatra_guest_mode" else (user.accessToken ?: "")
            // If the MVNO code is "ABC", the category is "ABC_CONTACTUS".
            val category = "${userRepository.currentUserMvnoCode()}_CONTACTUS"
            dictionaryRepository.queryNetDictionary(category,token,{
                ULog.d("queryNetDictionaryData success , dataSize = ${it?.size}")
                // postValue, unlike setValue, may be called off the main thread; the list can be
                // null, as the size log allows.
                dictionaryLive.postValue(it)
            },{
                commonProcessError(it)
            })
        }
    }

    fun gotoWeChat() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // Targets WeChat's launcher activity directly; if no such activity exists, the catch
            // below shows the uninstall toast.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            ActivityUtils.startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            showToast(R.string.ui_common_uninstall_wechat)
        }
    }

    override fun start() {
    }

    fun clipboard(str:String) {
        // MyApplication.app must be set, or the !! throws.
        val clipboard = MyApplication.app!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", str)
        clipboard.setPrimaryClip(clip)
    }

    fun gotoActivity(intent:Intent){
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A missing target is ignored silently here, unlike gotoWeChat, which shows a toast.
            MyApplication.app!!.startActivity(intent)
        }catch (e: ActivityNotFoundException) {
        }
    }

    fun openEmail(email: String) {
        val uri: Uri = Uri.parse("mailto:$email")
        val pm = Utils.getApp().packageManager
        val list = pm.queryIntentActivities(
            Intent(Intent.ACTION_SENDTO, uri), 0
        );

        // Both branches start the same SENDTO intent; the query result only decides whether the
        // log line is written.
        if(list.isNotEmpty()){
            gotoActivity(Intent(Intent.ACTION_SENDTO, uri))
        }else {
            ULog.i("openEmail no email client chooserIntent is null ")
            gotoActivity(Intent(Intent.ACTION_SENDTO, uri))
        }
    }

}
