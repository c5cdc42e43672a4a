/*
 * Runs the voice-command pet training screen and turns the device's training switch on or off.
 * initArgs copies the intent extras into the activity-scoped view model, which holds all of the
 * screen's state and does the device requests. initData loads the video cover and asks the device
 * for its current switch state. A SharedPreferences flag, keyed by the video's videoTag, records
 * whether the user has finished the guide. Until that flag is set, tapping the switch opens the
 * training video instead of sending a command.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.call

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.setGrayed
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.training.TrainingVideoBean
import com.ixvonia.ui_tracker.databinding.ActivityCallTrainingBinding
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语音指令
 */
class CallTrainingActivity : CommonActivity() {
    /**
     * Inflated once on first access; bindingLayout hands its root to the base activity.
     */
    private val mBinding by lazy {
        ActivityCallTrainingBinding.inflate(layoutInflater)
    }

    /**
     * Fields set here in initArgs are read later by initView, initData and the click handlers.
     */
    internal val mViewModel: CallTrainingViewModel by viewModels()
    override fun bindingLayout(): View = mBinding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    /**
     * Returns true only when a non-empty IMEI and a training video were both passed. Other missing
     * extras fall back to defaults: training type 1, scene "PET" and pet type "dog".
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.mTrainingType = intent.getIntExtra("training_type",1)
        // On API 33 and above the typed overload is used, and the older untyped call is used below
        // that.
        mViewModel.mTrainingVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("training_video",TrainingVideoBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("training_video")
        }
        mViewModel.mSceneType = intent.getStringExtra("SceneType") ?: "PET"
        mViewModel.mTrainingPetType = intent.getStringExtra("intent_key_tracker_training_pet_type") ?: "dog"
        val videoTag = mViewModel.mTrainingVideo?.videoTag
        // A missing tag gets a default for the pet type. The tag is later used as the
        // SharedPreferences key for the "guide finished" flag, so cat and dog keep separate flags.
        // If no video was passed, the safe calls do nothing.
        if (videoTag.isNullOrEmpty()) {
            if (mViewModel.mTrainingPetType == "cat") {
                mViewModel.mTrainingVideo?.videoTag = "pet_human_phone_training_cat"
            } else {
                mViewModel.mTrainingVideo?.videoTag = "pet_human_phone_training"
            }
        }
        mViewModel.mImei = intent.getStringExtra("deviceImei") ?: ""
        return (mViewModel.mImei.isNotEmpty() && mViewModel.mTrainingVideo != null)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        initListener()
        setHeadline(R.string.tracker_pet_human_phone_training)
        // For dogs the titles stay as they are in the layout; only cats get replacement text.
        if (mViewModel.mTrainingPetType == "cat") {
            mBinding.tvTrainingTitle.setText(R.string.tracker_training_guide_offline_cat)
            mBinding.tvTrainingContent.setText(R.string.tracker_training_pet_phone_content_cat)
        }
    }

    /**
     * Called whenever the device's pet data arrives. An unsupported screen gets a grayed cover and
     * no switch. The graying is never undone here.
     */
    private fun updateUiBySupport() {
        if (!mViewModel.mSupportTraining) {
            mBinding.ivVideoCover.setGrayed(true)
        }
        mBinding.petTrainingSwitch.visibility =
            if (mViewModel.mSupportTraining) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        // Clicks within 1000 ms of the last one are ignored. The flag is read on every click, so
        // it takes effect as soon as initData or another screen sets it.
        ClickUtils.applySingleDebouncing(mBinding.petTrainingSwitch, 1000L) {
            val video = mViewModel.mTrainingVideo
            video?.videoTag?.let { videoTag ->
                val isFinish = SPUtils.getInstance().getBoolean(videoTag, false)
                if (!isFinish) {
                    showLoading()
                    // The click has already flipped the switch, so it is put back to off. It is
                    // then disabled for 2 s so it cannot be toggled while the video opens.
                    mBinding.petTrainingSwitch.isChecked = false
                    mBinding.petTrainingSwitch.isEnabled = false
                    mBinding.petTrainingSwitch.postDelayed({
                        mBinding.petTrainingSwitch.isEnabled = true
                    }, 2000)

                    showToast(R.string.tracker_training_guide_tip)
                    // Waits the same 2 s before opening the video. lifecycleScope cancels this if
                    // the activity is destroyed first, which leaves the loading state as it is.
                    lifecycleScope.launch {
                        delay(2000)
                        mViewModel.jump2PlayVideo(this@CallTrainingActivity)
                        dismissLoading()
                    }
                } else {
                    mViewModel.sendCallTrainingSwitch(mBinding.petTrainingSwitch.isChecked)
                }
            }
        }
        // Play and Next share one debounce.
        ClickUtils.applySingleDebouncing(arrayOf<View>(mBinding.ivPlay, mBinding.tvNext)) {
            if (it == mBinding.ivPlay) {
                mViewModel.jump2PlayVideo(this)
            } else if (it == mBinding.tvNext) {
                // Next goes to the voice collection explanation screen, passing along the IMEI,
                // training type and video URL.
                TheRouter.build(BaseApplication.getInstance().routeManager.trackerVoiceCollectionExplainActivity)
                    .withString("deviceImei", mViewModel.mImei)
                    .withInt("training_type", mViewModel.mTrainingType)
                    .withString("video_url", mViewModel.mTrainingVideo?.videoUrl).navigation()
            }
        }
    }

    override fun initData() {
        mViewModel.mTrainingVideo?.let {
            Glide.with(mBinding.ivVideoCover).load(it.videoCoverUrl)
                .error(R.drawable.bg_tracker_default_video_cover)
                .placeholder(R.drawable.bg_tracker_default_video_cover).into(mBinding.ivVideoCover)
        }
        mViewModel.getFriendList()
        mViewModel.getDeviceAttrList()

        // Null values are ignored, so the switch keeps its last state.
        mViewModel.mSwitchStatusLiveData.observe(this) { isOpen ->
            isOpen?.let {
                mBinding.petTrainingSwitch.isChecked = it
            }
        }

        // The loading state lasts until the device query calls back.
        showLoading()
        ParseSwitchCmd.queryDeviceDnd(mViewModel.mImei) { petType, openStateList ->
            dismissLoading()
            ULog.d("petType:$petType,mTrainingPetType:${mViewModel.mTrainingPetType},videoTag:${mViewModel.mTrainingVideo?.videoTag}")
            // The switch state is used only when the device's pet type matches this screen's. The
            // index picks this training's entry. For example, list ["1","0"] with index 1 gives
            // "0", so the switch turns on and the flag is saved. An index past the end gives null,
            // so the switch stays off.
            if (petType == mViewModel.mTrainingPetType) {
                val trainingIndex = mViewModel.getTrainingIndex()
                if (!openStateList.isNullOrEmpty()) {
                    //"0" 表示已开启
                    val openState = openStateList.getOrNull(trainingIndex) == "0"

                    //已开启时，保存标记，不再提示
                    if (openState) {
                        SPUtils.getInstance().put(mViewModel.mTrainingVideo?.videoTag ?: "", true)
                    }
                    mViewModel.mSwitchStatusLiveData.value = openState
                } else {
                    mViewModel.mSwitchStatusLiveData.value = false
                }
            }
            // Runs for every result, whether or not the pet types matched.
            mViewModel.refreshPetInfoWhenPetTypeMismatch(petType)
        }

        // Training is supported only when the device breed matches the pet type. Any breed other
        // than "cat", including null, counts as a dog. For example, breed "cat" with pet type
        // "dog" gives false.
        mViewModel.mSceneDevice.observe(this) { data ->
            mViewModel.mSupportTraining = if (data?.breed == "cat") {
                mViewModel.mTrainingPetType == "cat"
            } else {
                mViewModel.mTrainingPetType == "dog"
            }
            updateUiBySupport()
        }
    }

    override fun doBusiness() {
        mViewModel.callFriendLiveData.observe(this) {
            // The no-friends dialog appears only for training type 2.
            if (!it && mViewModel.mTrainingType == 2) {
                showNoFriendDialog()
            }
        }

        // Once a recording has been collected, the Next button reads "recapture".
        mViewModel.isCollectLiveData.observe(this) {
            if (it) {
                mBinding.tvNext.text = getString(R.string.tracker_training_recapture)
            } else {
                mBinding.tvNext.text = getString(R.string.ui_common_cys_bt_next)
            }
        }


        // Listens for an app-wide event posted under this key. A true value refreshes the device
        // attributes and shows a confirmation dialog whose button closes the screen.
        LiveEventBus.get("training_sound_complete", Boolean::class.java)
            .observe(this) {
                if (it) {
                    ULog.d("CallTrainingActivity 已接收到TRAINING_SOUND")
                    mViewModel.getDeviceAttrList()
                    TrackerDialog.singleConfirm(
                        this, getString(R.string.tracker_training_send_successful),
                        getString(R.string.tracker_training_voice_send_tip),
                        getString(R.string.ui_common_got_it), true
                    ) {
                        finish()
                    }.show()
                }
            }
    }

    /**
     * Kept so the no-friends dialog can be shown again without being rebuilt.
     */
    private var mTrackerDialog: TrackerDialog? = null
    private fun showNoFriendDialog() {
        // A dialog that exists and is hidden is shown again. Any other case builds a new one.
        if (mTrackerDialog != null && mTrackerDialog?.isShowing == false) {
            mTrackerDialog?.show()
        } else {
            mTrackerDialog = TrackerDialog.confirm(
                this,
                getString(R.string.gy_tips),
                getString(R.string.tracker_training_no_friends_added),
                getString(R.string.ui_common_cancel),
                getString(R.string.ui_main_goto_add), true, null
            ) {
                // The Flutter contacts page gets the device IMEI so friends can be added for it.
                val arguments: Map<String, Any?> = mapOf("imei" to mViewModel.mImei)
                CommonFlutterBoostDelegateImpl.openPetSocialContactPage(arguments)
            }
            mTrackerDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing happens here when the device's pet type does not support this training.
        if (!mViewModel.mSupportTraining) {
            ULog.d("CallTrainingActivity onActivityResult: not support training")
            return
        }
        // Request code 1 with RESULT_OK while the switch is off turns the training on directly.
        if (1 == requestCode && Activity.RESULT_OK == resultCode && !mBinding.petTrainingSwitch.isChecked) {
            mViewModel.sendCallTrainingSwitch(true)
            return
        }
        val videoTag = mViewModel.mTrainingVideo?.videoTag ?: ""
        val isFinish = SPUtils.getInstance().getBoolean(videoTag, false)
        // If the guide is still unfinished, the guide tip is shown again after 1 s.
        if (!isFinish) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                showToast(R.string.tracker_training_guide_tip)
            }
        }
    }
}
