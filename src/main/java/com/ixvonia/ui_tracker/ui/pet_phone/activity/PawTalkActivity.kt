/*
 * Runs a full-screen pet audio call screen for one device, identified by the IMEI, type and
 * timestamp read from the launching intent. The view model is taken from the application object,
 * so it can outlive this activity. Microphone permission is checked first; only after it is
 * granted does initRtcStatus play a looping tone, start the call engine for outgoing calls, attach
 * observers and start the wait countdown. audioTalkeType moves from CALL_PRE to CALL_ING when
 * connecting and to CALL_ED once connected. Every exit goes through finishCall or remoteHangUp,
 * which stop both timers and the tone before finishing.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogReceiveAudioCallBinding
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.PawTalkViewModel
import com.ixvonia.ui_tracker.util.MediaPlayerUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

class PawTalkActivity : CommonActivity() {
    /**
     * 0 marks an outgoing call and 1 an incoming one; -1, the intent default, falls into the
     * incoming branch of initRtcStatus.
     */
    private var callType = -1
    private val binding: DialogReceiveAudioCallBinding by lazy {
        DialogReceiveAudioCallBinding.inflate(
            layoutInflater
        )
    }
    /**
     * The cast assumes the application is a BaseApplication whose shared view model is a
     * PawTalkViewModel; otherwise the first access throws ClassCastException.
     */
    private val pawTalkViewModel by lazy {
        val app = application as BaseApplication
        app.sharePawTalkViewModel as PawTalkViewModel
    }
    private val permissionHelper by lazy { PermissionHelper() }

    /**
     * Holds the single running rotation so stopLoading can cancel it; each startLoading call
     * overwrites it.
     */
    private var rotationAnimator: ObjectAnimator? = null
    private var mImei: String = ""
    /**
     * Refuse and wait-timeout logic only act while this is CALL_PRE, so it must be updated before
     * those paths can run.
     */
    private var audioTalkeType = CALL_PRE //0：发起通话  1:接听中  2:已接听
    private var timeStamp:Long ?= null
    private var person2PetFilePath = R.raw.ring_back    //人->宠物铃声源
    private var pet2PersonFilePath = R.raw.notification_sound  //宠物->人铃声源


    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return pawTalkViewModel
    }


    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        callType = intent.getIntExtra("pet_call_type", -1)
        mImei = intent.getStringExtra("deviceImei") ?: ""
        pawTalkViewModel.mDeviceType = intent.getStringExtra("deviceType")

        // getLongExtra never returns null, so after this the fallbacks to the current time at the
        // callLogAdd calls do not trigger.
        timeStamp = intent.getLongExtra("Pet_Call_timestamp",System.currentTimeMillis())

        binding.clCallAudio.setOnClickListener {
            finishCall()
        }
        hideTop()
        // Clickability is turned off first so a second tap cannot log code 1 twice or start the
        // engine again.
        binding.clCallAudioAgree.setOnClickListener {
            binding.clCallAudioAgree.isClickable = false
            ULog.i("PetPhone   接听时间：${timeStamp}")
            pawTalkViewModel.callLogAdd(mImei, 1,timeStamp?: System.currentTimeMillis())
            pawTalkViewModel.finishWaitCallTimer()
            agreeAudioCall(mImei)
        }
        binding.clCallAudioRefuse.setOnClickListener {
            // An outgoing call, or one already connecting, writes no refuse log (code 3) and only
            // hangs up.
            if (callType == 1 && audioTalkeType == CALL_PRE) {             //接听的才有拒接逻辑
                ULog.i("PetPhone   拒听时间：${timeStamp}")
                pawTalkViewModel.callLogAdd(mImei, 3,timeStamp?: System.currentTimeMillis())
            }
            finishCall()
        }

        checkPermissionsStatus()
    }

    override fun initData() {

    }


    override fun initWidows() {
        super.initWidows()
        setWindowFullScreenAndStatusBarTransparent()
        //1.设置状态栏图标文字颜色
        StatusBarUtil.setStatusIconColor(this,true)

    }


    /**
     * @description: 检查权限状态
     */
    private fun checkPermissionsStatus() {
        if (!checkPermissions()) {
            //显示权限说明，请求权限
            permissionHelper.requestAudioRecordPermission(this,
                arrayOf(
                    Pair(
                        R.string.ui_track_need_mic_permission,
                        R.string.ui_track_use_mic_to_record
                    )
                ),{
                    // Reached only after the user grants the microphone permission, so no call
                    // state or observer exists until then.
                    initRtcStatus(callType, mImei)
                }, {
                    // Uses a scope not tied to the lifecycle; the toast gets one second before the
                    // activity closes.
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast(R.string.gy_denied_permission)
                        delay(1000)
                        finish()
                    }
                })
        } else {
            //已有权限
            initRtcStatus(callType, mImei)
        }
    }


    override fun doBusiness() {
        // Loads the avatar and nickname for the IMEI; the results arrive through the observers
        // attached in initObserver.
        pawTalkViewModel.queryHeadAndNickName(mImei)
    }

    private fun initRtcStatus(callType: Int, mImei: String) {
        // Outgoing call: log code 0 without a timestamp, connect at once, and play the ring-back
        // tone in a loop. Incoming call: play only the notification tone and wait for the user.
        if (callType == 0) {   //发起通话
            binding.clCallAudioAgree.isClickable = false
            pawTalkViewModel.callLogAdd(mImei, 0)
            agreeAudioCall(mImei)
            MediaPlayerUtils.playSound(this, person2PetFilePath, true)
        } else {     //接听通话
            MediaPlayerUtils.playSound(this, pet2PersonFilePath, true)
        }
        // Observers are attached after the engine starts, so a join state already present in the
        // LiveData is delivered when this activity is started.
        initObserver()
        perCalling(callType)
    }

    private fun agreeAudioCall(mImei: String) {
        // Marks the call as connecting so refuse and wait-timeout logic no longer treat it as
        // unanswered.
        audioTalkeType = CALL_ING
        binding.ivCallAudioAgree.setBackgroundResource(R.drawable.audio_loading)
        binding.tvAcceptCall.text = getString(R.string.tracker_pawtalk_connect_ing)
        startLoading(binding.ivCallAudioAgree)
        initAudio(mImei)
    }

    /**
     * 初始化声网
     */
    private fun initAudio(imei: String) {
        // On success, called runs on the main thread. On failure, an error toast is shown and the
        // activity closes after the error delay.
        pawTalkViewModel.initCallEngine(imei, callType, {
            lifecycleScope.launch(Dispatchers.Main) {
                called()
            }
        },
            {
                ULog.e("PawTalkGlobalDialogHelper 初始化错误，发送参数错误等，请检查参数: $it")
                showErrorToast()
                finishCall(true)
            })
    }

    /**
     * 判断权限
     */
    private fun checkPermissions(): Boolean {
        for (permission in getRequiredPermissions()) {
            // If applicationContext is null, the check for that permission is skipped, so the
            // method returns true.
            applicationContext?.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }

        }
        return true
    }

    private fun getRequiredPermissions(): Array<String> {
        return arrayOf(Manifest.permission.RECORD_AUDIO)
    }


    /**************************************************** 声网操作/频道相关 ****************************************************/


    private val rtcEngineObserver = Observer<Int> { value ->
        when (value) {
            -2 -> { //接收参数错误
                ULog.i("PawTalkGlobalDialogHelper 初始化错误，发送参数错误等，请检查参数")
                showErrorToast()
                finishCall(true)
            }
            -1 -> {  //远程离开频道
                ULog.i("PawTalkGlobalDialogHelper 远程离开频道")
                remoteHangUp()
            }
            2 -> {
                ULog.i("PawTalkViewModel", "对方正在通话中")
                showToast(R.string.tracker_pawtalk_call_other_use)
                finishCall(true)
            }
            1 -> {    //远程加入频道成功
                ULog.i("PawTalkGlobalDialogHelper 远程加入频道成功")   //用户接听
                called()
            }
        }
    }

    private fun initObserver() {
        // This observer is bound to the lifecycle, yet both hang-up paths remove it explicitly so
        // no state change is handled during their delay before finish.
        pawTalkViewModel.joinState.observe(this, rtcEngineObserver)
        // 观察头像变化
        pawTalkViewModel.avatar.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.ivAudioCallHead.run {
                    Glide.with(this@PawTalkActivity)
                        .load(it)
                        .error(R.drawable.tracker_icon_pet_avatar_default)
                        .into(this)
                }
            }
        }
        // 观察昵称变化
        pawTalkViewModel.nickName.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvEquipmentName.text = it
            }
        }
    }

    private fun perCalling(callType: Int) {
        // For an outgoing call agreeAudioCall has already set CALL_ING; this resets it to CALL_PRE
        // until called runs.
        audioTalkeType = CALL_PRE
        //状态更新
        preCallView(callType)
        // The call timer is stopped before the wait countdown starts, so the two timers never run
        // together.
        finishCallTimer()//结束定时
        startWaitCall()//等待通话
    }

    private fun preCallView(callType: Int) {
        // The launched block is dispatched to the main queue and runs after the two lines below
        // it, which take effect at once.
        CoroutineScope(Dispatchers.Main).launch {
            binding.clCallAudio.visibility = View.GONE
            binding.clCallAudioAgree.visibility = View.VISIBLE
            binding.clCallAudioRefuse.visibility = View.VISIBLE
            binding.tvAcceptCall.visibility = View.VISIBLE
            binding.tvRefuseCall.visibility = View.VISIBLE
            binding.ivCallAudioBg.setBackgroundResource(R.drawable.green_circle)
            callStatus(getString(R.string.tracker_pawtalk_connect_ing))
            // The refuse button text depends on the direction: one string for an outgoing call,
            // another for an incoming one.
            if (callType == 0) {
                binding.tvRefuseCall.text =
                    getString(R.string.tracker_pawtalk_connect_refuse)
            } else {
                binding.tvRefuseCall.text =
                    getString(R.string.tracker_pawtalk_refuse_call)
            }

        }
        binding.ivCallAudio.setBackgroundResource(R.drawable.audio_loading)
        binding.clCallAudio.isClickable = false

    }

    override fun onHandleBackPressed(): Boolean {
        // 当前页面只需要关闭activity
        finishCall()
        return false
    }

    /**
     * Can be reached both from the engine success callback and from joinState value 1.
     */
    private fun called() {

        // The tone must stop before the conversation starts; otherwise the looping ringtone keeps
        // playing.
        MediaPlayerUtils.stopPlaySound()//取消等待拨号音或接听音
        audioTalkeType = CALL_ED
        calledView()
        startCallTimer()//启动通话计时
        finishWaitCall() //结束等待通话倒计时
        callStatus(getString(R.string.tracker_pawtalk_connect_refuse))
    }

    private fun calledView() {
        CoroutineScope(Dispatchers.Main).launch {
            binding.clCallAudioAgree.visibility = View.GONE
            binding.clCallAudioRefuse.visibility = View.GONE
            binding.tvAcceptCall.visibility = View.GONE
            binding.tvRefuseCall.visibility = View.GONE
            binding.clCallAudio.visibility = View.VISIBLE
            binding.ivCallAudioBg.setBackgroundResource(R.drawable.red_circle)
            callStatus(getString(R.string.tracker_pawtalk_connect_refuse))
            binding.ivCallAudio.setBackgroundResource(R.drawable.icon_pawtalk_phone)
            binding.clCallAudio.isClickable = true
            // Cancels the shared animator started on the accept icon and resets the rotation of
            // ivCallAudio.
            stopLoading()

        }
    }

    private fun callStatus(string: String) {
        binding.tvCallAudioStatus.text = string
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 启动通话接通的定时器
     */
    private fun startCallTimer() {
        // Ticks give minutes and seconds, so minutes 1 and second 5 display as "01:05". The second
        // callback ends the call when the view model's time limit expires.
        pawTalkViewModel.callingTimer({ minutes, second ->
            CoroutineScope(Dispatchers.Main).launch {
                val time = String.format(Locale.getDefault(), "%02d:%02d", minutes, second)
                binding.tvCallTime.text = time
            }
        }, {
            CoroutineScope(Dispatchers.Main).launch {
                showToast(R.string.pawtalk_time_out)
                finishCall(true)
            }
        })
    }

    private fun finishCallTimer() {
        pawTalkViewModel.finishCallingTimer()
    }

    /**
     * 等待通话计时
     */
    private fun startWaitCall() {
        // On expiry, an incoming call still in CALL_PRE logs code 2 (missed) and silences the
        // tone. An outgoing call shows a connect-error toast. Both then finish with the error
        // delay.
        pawTalkViewModel.waitCallTimer {
            if (callType == 1) {
                if (audioTalkeType == CALL_PRE) {// 未接未拒
                    binding.clCallAudioAgree.isClickable = false
                    ULog.i("PetPhone   未接时间：${timeStamp}")
                    pawTalkViewModel.callLogAdd(mImei, 2, timeStamp?: System.currentTimeMillis())
                    MediaPlayerUtils.stopPlaySound()
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                // This check runs inside a coroutine, while finishCall below is called directly,
                // so both launches are queued on the main thread.
                if (callType != 1) { //发起通话逻辑
                    ULog.i("PetPhone   等待通话超时，结束通话。。。。")
                    showToast(R.string.pawtalk_connect_error)
                }
            }
            finishCall(true)
        }
    }

    private fun finishWaitCall() {
        pawTalkViewModel.finishWaitCallTimer()
    }

    /****                             动画相关                              * */

    private fun startLoading(iv: ImageView?) {
        iv?.let {
            //创建旋转动画
            rotationAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f)
            if (rotationAnimator != null) {
                rotationAnimator?.duration = 3000 //设置动画持续时间
                rotationAnimator?.repeatCount = ObjectAnimator.INFINITE //动画重复次数
                rotationAnimator?.repeatMode = ObjectAnimator.RESTART //动画重复模式
                rotationAnimator?.start()
            }
        }
    }

    /**
     * 停止动画
     */
    private fun stopLoading() {
        rotationAnimator?.cancel()
        binding.ivCallAudio.rotation = 0f
    }


    /**
     * 挂断电话
     */
    private fun remoteHangUp() {
        // Unlike finishCall, this does not send a hang-up, because the remote side has already
        // left. It always waits 1500 ms so the toast stays visible.
        lifecycleScope.launch(Dispatchers.Main) {
            showToast(R.string.tracker_pawtalk_remote_hang_up)
            finishCallTimer()//结束定时
            finishWaitCall()
            MediaPlayerUtils.stopPlaySound()
            pawTalkViewModel.joinState.removeObserver(rtcEngineObserver)
            delay(1500)
            finish()
        }
    }

    /**
     * 挂断电话
     */
    private fun finishCall(isShowErrorToast: Boolean = false) {
        // Order matters: timers and tone stop first, then the hang-up is sent and the observer
        // removed, so a late joinState change cannot run called or another finishCall.
        lifecycleScope.launch(Dispatchers.Main) {
            finishCallTimer() //结束定时
            finishWaitCall()
            MediaPlayerUtils.stopPlaySound()
            pawTalkViewModel.sendHangUpParse()
            pawTalkViewModel.joinState.removeObserver(rtcEngineObserver)
            if (isShowErrorToast) {
                // Keeps the activity open long enough for an error toast shown just before to stay
                // visible.
                delay(CALL_ERROR_INFO_SHOWTIME)
            }
            finish()
        }
    }

    private fun showErrorToast() {
        showToast(R.string.pawtalk_connect_error)
    }

    companion object {
        /**
         * Milliseconds that finishCall(true) waits before finish.
         */
        const val CALL_ERROR_INFO_SHOWTIME = 1500L

        /**
         * Values of audioTalkeType: before answer, connecting, and connected.
         */
        const val CALL_PRE = 0
        const val CALL_ING = 1
        const val CALL_ED = 2

    }


}
