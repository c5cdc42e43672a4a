/*
 * Turns a tapped push notification into either a local broadcast or a deep-link URI, holds entry
 * behind a privacy-consent dialog, and then routes to the tracker page, the home page or a guest
 * flow before finishing itself. getIntentData runs from onCreate and onNewIntent and may rewrite
 * the activity's own intent data, which switchEnv, getDlIntent and the routing in obsLogin read
 * later. The isShowPrivacyDialog flag is shared by checkPrivacy, the dialog's agree button and the
 * doBusiness observer, so routing waits until consent is given. Routing starts only once
 * initStateLiveData reports true, and its coroutine is kept in intentJob and cancelled in
 * onDestroy.
 */
package com.ixvonia.ui.main.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.ixvonia.connect.databinding.MainActivitySplashBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.push.PushService
import com.ixvonia.ui.common.push.util.MessageUtil
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.SchemeParse
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.main.privacy_agreement.PrivacyAndAgreementActivity
import com.lanrotor.lansatra.R
import com.xiaomi.mipush.sdk.MiPushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SplashActivity : TranStatusActivity() {
    private var dialogJob: Job?=null
    private var intentJob: Job?=null
    override fun bindingLayout(): View {
       return binding.root
    }
    /**
     * True while the consent dialog is pending; the doBusiness observer skips obsLogin while it is
     * set, and the agree button clears it and starts routing itself.
     */
    private var isShowPrivacyDialog=false
    private val viewModel: SplashViewModel by viewModels()
    private val trackerRepository= TrackerRepository()
    /**
     * Inflated on first access, which happens when bindingLayout returns its root.
     */
    val binding: MainActivitySplashBinding by lazy {
        MainActivitySplashBinding.inflate(layoutInflater)
    }
    override fun bindViewModel(): BaseViewModel? {
       return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.start()
        getIntentData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before getIntentData, because that method reads and rewrites getIntent();
        // otherwise the previous intent's extras would be parsed again.
        setIntent(intent)
        getIntentData()
    }

    private fun getIntentData() {
        var msgId: String?=null
        // Fallback deep link for a push that carries no URL; getDlIntent does not save this exact
        // value to SPUtils but still forwards it as push_key.
        var jumpUrl =  "TO_NEWS_CENTER"
        ULog.d(
            "intent = $intent, extras = ${intent?.extras}," +
                    "  action = ${intent?.action}, data = ${intent?.data}, " +
                    "intentUri = ${intent.toUri(Intent.URI_INTENT_SCHEME)}"
        )
        intent?.extras?.run {
            val messageId=this.getString("messageId")
            if(!messageId.isNullOrEmpty()){
                //收点击的推送
                msgId=messageId
                // A missing PushService counts as "main UI not open", so the push goes down the
                // deep-link branch.
                val isMainOpened = TheRouter.get(PushService::class.java)?.isMainUIOpened() == true
                var isNotifyHandled=false
                // Any exception while reading the flag leaves isNotifyHandled false, so the
                // MiPushMessage is then ignored.
                kotlin.runCatching {
                    isNotifyHandled = this.getBoolean("mipush_notified")
                }

                var jsonObject : JSONObject? = null
                // Only when mipush_notified is true is key_message read as a MiPushMessage; its
                // "message" extra, if it parses as JSON, supplies the fields used below in place
                // of the bundle's own.
                if (isNotifyHandled) {
                    val miPushMessage = kotlin.runCatching {
                        // From API 33 the typed getSerializable is used; older versions use a safe
                        // cast, so an object of the wrong type yields null rather than throwing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            this.getSerializable(
                                "key_message",
                                MiPushMessage::class.java
                            )
                        } else {
                            this.getSerializable("key_message") as? MiPushMessage
                        }
                    }.getOrNull()
                    val msgExtra = miPushMessage?.getExtra()?.get("message")
                    if (msgExtra != null) {
                        jsonObject = kotlin.runCatching { JSONObject(msgExtra) }.getOrNull()
                    }
                }
                if(jsonObject!=null){
                    // A non-empty messageId in the JSON replaces the one from the extras; an empty
                    // one keeps the extras value.
                    val msgId2=jsonObject?.optString("messageId")
                    if(!msgId2.isNullOrEmpty()){
                        msgId=msgId2
                    }
                }
                if(isMainOpened){
                    //把接收推送图意转成本地广播，去除首页处理点击推送意图
                    val localIntent=Intent("com.lanrotor.lansatra.push.action")
                    // With parsed JSON, the broadcast carries only messageId, pushtype and
                    // messageBody, and optString puts an empty string for any missing key; without
                    // JSON, all original extras are copied.
                    jsonObject?.run {
                        val bundle = Bundle()
                        bundle.putString("messageId", msgId)
                        bundle.putString("pushtype", this.optString("pushtype"))
                        bundle.putString("messageBody", this.optString("messageBody"))
                        localIntent.putExtras(bundle)
                    }?:run{
                        localIntent.putExtras(this)
                    }
                    LocalBroadcastManager.getInstance(this@SplashActivity).sendBroadcast(localIntent)
                    ULog.d("发送本地广播 = $localIntent, extras = ${localIntent.extras}")
                }else{
                    // The main UI is not running, so the push is turned into a deep link that the
                    // routing in obsLogin will act on.
                    PushService.enqueuePendingReceiptMessage(msgId)
                    //把接收推送意图转成dl意图，交给启动页处理
                   val bodyStr= jsonObject?.optString("messageBody")?:this.getString("messageBody")
                    val messageBody: String? =bodyStr?.let { MessageUtil.getMessageBody(it) }?.message?.url
                    if (!messageBody.isNullOrEmpty()){
                        jumpUrl=messageBody
                    }
                    ULog.d("初始化页面，接收点击推送意图 = $jumpUrl")
                    // Writes the chosen URL into this activity's own intent, where switchEnv,
                    // getDlIntent and SchemeParse later read it.
                    this@SplashActivity.getIntent().data=Uri.parse(jumpUrl)
                    // Uses a different action from the main-UI-open case, but the extras are built
                    // the same way.
                    val localIntent=Intent("com.lanrotor.lansatra.receive.push")
                    jsonObject?.run {
                        val bundle = Bundle()
                        bundle.putString("messageId", msgId)
                        bundle.putString("pushtype", this.optString("pushtype"))
                        bundle.putString("messageBody", this.optString("messageBody"))
                        localIntent.putExtras(bundle)
                    }?:run{
                        localIntent.putExtras(this)
                    }
                    LocalBroadcastManager.getInstance(this@SplashActivity).sendBroadcast(localIntent)
                }

            }else{
             // A second push format keyed by msg_id and push_key; when msg_id is empty, the intent
             // data is left untouched.
             val callId= this.getString("msg_id")
             if(!callId.isNullOrEmpty()){
                 val messageBody: String? =this.getString("push_key")
                 if (!messageBody.isNullOrEmpty()){
                     jumpUrl=messageBody
                 }
                 ULog.d("初始化页面，接收点击推送意图2 = $jumpUrl")
                 this@SplashActivity.getIntent().data=Uri.parse(jumpUrl)
             }
            }
        }

        // Runs for every intent, with or without extras, and receives either the original data,
        // the rewritten push URL or null.
        viewModel.switchEnv(intent?.data)
    }


    private fun checkPrivacy() {
        // The dialog appears if the user never agreed (stored in SharedPreferences) or if the
        // update flag is set in KVUtils. For example, agreed=true with update=true still shows the
        // update wording.
        val sp = getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE)
        val isAgreePrivacy = sp.getBoolean("privacyAgreeState", false)
        val showUpdate = KVUtils.getInstance().getBoolean("privacyAgreeStateUpdate", false)
        if (!isAgreePrivacy || showUpdate) {
            isShowPrivacyDialog=true
            privacyDialog(showUpdate)
            return
        }
    }

    override fun initData() {
        checkPrivacy()
    }

    override fun doBusiness() {
        // Fires on each initStateLiveData value; routing starts only for true while no consent is
        // pending.
        MyApplication.getInstance().myBackgroundManager.initStateLiveData.observe(this@SplashActivity) {
            if (it == true&&!isShowPrivacyDialog){
                obsLogin()
            }
        }
    }

    /**
     * 隐私协议确认
     */
    private fun privacyDialog(isUpdate: Boolean) {
         // isUpdate picks both the title and the body text.
         val titleRes = if (isUpdate) R.string.ui_main_splash_notice_update else R.string.ui_main_splash_notice
        val title = getString(titleRes)
        val content =  if (isUpdate) R.string.ui_main_privacy_content_lansatra_update else R.string.ui_main_privacy_content_lansatra
        val message =  getString(content)
        val customView = View.inflate(this, R.layout.main_dialog_privacy, null)
        val tv_privacy = customView.findViewById<TextView>(R.id.privacy_policy_read)
        //隐私政策跳转指定文件
        val ucxe_user_agreement = getString(R.string.ui_common_user_agreement)
        val ucxe_privacy_protocol = getString(R.string.ui_common_privacy_protocol)
        // Builds the message, a blank line, the user-agreement link, a blank line and the privacy
        // link; the links open PrivacyAndAgreementActivity with pageType 0 and 1 respectively.
        SpanUtils.with(tv_privacy)
            .append(message)
            .append("\n\n")
            .append(ucxe_user_agreement)
            .setClickSpan(object : ClickableSpan() {
                // 这里边写点击之后的操作
                override fun onClick(widget: View) {
                    val intent =
                        Intent(widget.context, PrivacyAndAgreementActivity::class.java)
                    intent.putExtra("pageType", 0)
                    widget.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) { // 字体颜色
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance()
                        .getColor(R.color.colorAccent)
                    // 去掉下划线
                    ds.isUnderlineText = false
                }
            })
            .append("\n\n")
            .append(ucxe_privacy_protocol)
            .setClickSpan(object : ClickableSpan() {
                // 这里边写点击之后的操作
                override fun onClick(widget: View) {
                    val intent =
                        Intent(widget.context, PrivacyAndAgreementActivity::class.java)
                    intent.putExtra("pageType", 1)
                    widget.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) { // 字体颜色
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance()
                        .getColor(R.color.colorAccent)
                    // 去掉下划线
                    ds.isUnderlineText = false
                }
            }).create()
        // Without LinkMovementMethod, the TextView does not deliver clicks to the ClickableSpans.
        tv_privacy.movementMethod = LinkMovementMethod.getInstance()

        TipDialog.builder(this)
            .title(title)
            .customView(customView)
            .selects(
                BlackBtnBean(R.string.ui_main_privacy_disagree),
                ThemeBtnBean(R.string.ui_main_privacy_agree)
            )
            .cancelable(false)
            .click { dialog, which ->
                when (which) {
                    R.string.ui_main_privacy_disagree -> {
                        dialog.dismiss()
                        // Declining ends the whole process, so the app cannot be used without
                        // consent.
                        System.exit(0)
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                    R.string.ui_main_privacy_agree -> {
                        // Clears the update flag and stores the agreement, so checkPrivacy stays
                        // silent on the next launch.
                        KVUtils.getInstance().put("privacyAgreeStateUpdate", false)
                        getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean(
                            "privacyAgreeState",
                            true
                        ).apply()
                        isShowPrivacyDialog=false
                        dialog.dismiss()
                       // If the app is not yet initialized, routing is left to the doBusiness
                       // observer, which now passes the flag check once initStateLiveData turns
                       // true. If it is already true, that value was seen and skipped while the
                       // dialog was open, so obsLogin is called here directly.
                       if(!MyApplication.getInstance().mIsInit){
                           MyApplication.getInstance().initAll()
                       }else if(MyApplication.getInstance().myBackgroundManager.initStateLiveData.value == true){
                           obsLogin()
                       }

                    }
                }
            }
            .build().show()
    }

    private fun obsLogin() {
        // accountType 0 takes the signed-in path; a null user or any other type goes to
        // guestVisit, whose callback finishes this activity.
        viewModel.user?.observe(this@SplashActivity) {
            if (it != null && it.accountType == 0) {
                viewModel.updateUserMap(it.userId, it.custAttrValueList)
                // Runs on IO for the database lookups, then switches to Main for navigation and
                // finish.
                intentJob = lifecycleScope.launch(Dispatchers.IO) {
                    val deviceBean = viewModel.checkAutoJump2TrackerPage()
                    val dataString = this@SplashActivity.intent.dataString
                    var trackerDevice: DeviceBean? =  null
                    // The result's parts are used below as the IMEI, the audio-call flag and the
                    // push timestamp.
                    val petPhoneImei = SchemeParse.getPetPhoneImei(dataString)
                    if(petPhoneImei!=null){
                        val imei:String= petPhoneImei.first?:""
                        trackerDevice=viewModel.queryTrackerByImei(imei)
                    }
                    // During an active call, no navigation happens; a missed-call log is written
                    // when both the IMEI and the timestamp are present, and the splash screen just
                    // closes.
                    if(MyApplication.getInstance().isPawTalkCalling()){
                        ULog.i("点击推送通知栏，正在通话中,跳转到通话页面")
                        if(petPhoneImei?.third!=null&&petPhoneImei.first!=null){
                            insertMissedCallLog(petPhoneImei.third,petPhoneImei.first)
                        }
                        lifecycleScope.launch(Dispatchers.Main){
                            this@SplashActivity.finish()
                        }
                        return@launch
                    }

                    // Precedence: first the device named by the push URL, then the auto-jump
                    // device from the view model, and otherwise the home page.
                    if(trackerDevice!=null){
                        val type=SchemeParse.petPhoneType(dataString)
                        withContext(Dispatchers.Main) {
                            ULog.i("点击推送通知栏，跳转到T20页面  $trackerDevice")
                            jump2TrackerPage(trackerDevice, type,petPhoneImei?.second?:false,petPhoneImei?.third?:0)
                            this@SplashActivity.finish()
                        }
                    }else{
                      if(deviceBean==null){
                          ULog.i("不一定都是T20设备，跳转到首页")
                          // The flag ends up true only when there are no local SIMs, exactly one
                          // device and the flow-scene check passes. For example, 0 SIMs and one
                          // flow-scene device gives true; 2 devices or a null list gives false.
                          val sim=viewModel.queryLocalSimList()
                          var flag:Boolean=true
                          if(!sim.isNullOrEmpty()){
                              flag=false
                              ULog.d("sim卡数量："+sim.size)
                          }else{
                              val devices=viewModel.queryLocalDeviceList()
                              flag=viewModel.isHasFlowSceneDevice(devices)
                              ULog.d("设备数量："+(devices?.size?:0)+",存在MI-FI设备："+flag)
                              flag = flag&& devices?.size==1
                          }

                          withContext(Dispatchers.Main) {
                              jump2HomePage(flag)
                              this@SplashActivity.finish()
                          }
                      }else{
                          ULog.i("都是T20设备，跳转到T20页面")
                          withContext(Dispatchers.Main) {
                              jump2TrackerPage( deviceBean)
                              this@SplashActivity.finish()
                          }
                      }

                    }

                }
            } else {
                viewModel.guestVisit {
                    this@SplashActivity.finish()
                }
            }
        }
    }

     /**
      * Uses its own CoroutineScope, so the insert is not cancelled when the activity finishes. It
      * writes id 0, the given IMEI, a timestamp (0 if null), the current user's id and type 2.
      */
     fun insertMissedCallLog(timestamp:Long?,imei:String?){

        CoroutineScope(Dispatchers.IO).launch{
            val repository=UserRepository()
            val user=repository.user()
            val userId=user?.userId
            val callLog= TrackerCallLog(
                0,
                imei,
                timestamp?:0,
                userId,
                2 // 未接 (missed-call type of this table)
            )
            trackerRepository.insertCallLog(callLog)
        }
    }
    /**
     * 不是T20设备
     */
     fun jump2HomePage(hasOnlyOneFlowSceneDevice: Boolean){
         // getDlIntent adds push_key; when the flag is set, the home page is opened at item
         // position 2.
         val navigator=TheRouter.build(MyApplication.getInstance().routeManager.homeActivity)
         getDlIntent(navigator)
         if (hasOnlyOneFlowSceneDevice){
             navigator.withInt("home_page_item_position",2)
         }
         navigator.navigation()
    }

    /**
     * T20设备
     */
     fun jump2TrackerPage(trackerT20Device: DeviceBean?, notifyType:String?=null, isAudioCall:Boolean=false,timestamp:Long=System.currentTimeMillis()){
             // A null device does nothing here, but callers still finish the splash screen, so no
             // page opens.
             if(trackerT20Device!=null){
                 val sceneList=trackerT20Device.sceneList
                 // Uses the first scene from the device's list, or "PET" when the list is null or
                 // empty.
                 val scene= (if(!sceneList.isNullOrEmpty()) sceneList[0] else "PET")
                 val navigator=TheRouter.build(MyApplication.getInstance().routeManager.tracker)
                 getDlIntent(navigator)
                 navigator.withBoolean("audio_call",isAudioCall)
                 ULog.i("点击推送通知栏，跳转参数：type=${scene},devicetype=${trackerT20Device.type
                 },imei=${trackerT20Device.imei}")
                 navigator .withString("SceneType", scene)
                     .withString("deviceType", trackerT20Device.type)
                     .withString("deviceImei", trackerT20Device.imei)
                     .withLong("push_timestamp", timestamp)
                     .withBoolean("is_from_splash", true)
                     .withString("pet_push_type",notifyType)
                     .navigation()
             }


     }

    /**
     * 获取dl 意图
     */
    private fun getDlIntent(router: Navigator) {
        // Stores the URL under key_deep_link_url unless it is the TO_NEWS_CENTER fallback, and
        // passes it as push_key unless it contains "PetPhone:". For example, "TO_NEWS_CENTER" is
        // not stored but is still passed.
        val mIntent = intent
        val intentUrl = mIntent.data
        if (intentUrl != null) {
            val intentUrlStr = intentUrl.toString()
            if (intentUrlStr.isNotEmpty()) {
                if(intentUrlStr != "TO_NEWS_CENTER") {
                    SPUtils.getInstance().put("key_deep_link_url", intentUrlStr)
                }
            }
            if (!intentUrlStr.contains("PetPhone:")){
                router.withString("push_key", intentUrlStr)
            }
            ULog.i("dl params ---" + " intent_url:" + intentUrl)
        }

    }
    /**
     * Tells the background manager that the splash screen is done and asks it to check the
     * version; cancelling intentJob abandons any routing still in progress, while a pending
     * missed-call insert continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getInstance().getBackgroundManager().splashFinish()
        MyApplication.getInstance().getBackgroundManager().checkVersion()
        dialogJob?.cancel()
        intentJob?.cancel()
    }

    companion object{
        const val TAG="SplashActivity"
    }
}
