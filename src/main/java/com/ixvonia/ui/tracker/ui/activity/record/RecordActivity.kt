/*
 * Shows the voice clips stored for one device and lets the user record, name, rename, play, delete
 * or send them. Data comes from RecordViewModel: initData observes its LiveData and updates the
 * adapter, the count label, the empty-state views and the record control. User actions go through
 * dialogs back to view model calls. reLoadPage starts the first load from doBusiness and also runs
 * on pull-to-refresh and on error-state retries. The activity-level isPlay flag and adapter are
 * shared across these paths, and onDestroy releases the view model.
 */
package com.ixvonia.ui.tracker.ui.activity.record

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.pet.util.MediaPlayerHelper
import com.ixvonia.sdk.pet.view.VoiceView
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.UiTrackTipDialog
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.KeyboardsUtils
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui_tracker.ui.adapter.decoration.SpacesItemDecoration
import com.ixvonia.ui.tracker.ui.activity.record.adapter.ClickEvent
import com.ixvonia.ui.tracker.ui.activity.record.adapter.RecordAdapter
import com.lanrotor.lansatra.R

class RecordActivity : CommonActivity() {
    /**
     * True while a clip started from the edit dialog is playing. It is set before playMedia and
     * cleared only in stopPlay, so the play area works as a toggle.
     */
    private var isPlay = false
    /**
     * Assigned in initView. A soundInfoLiveData emission that reached setData before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecordAdapter
    /**
     * Stays null until the builder at the end of initView runs, so the safe call in reLoadPage
     * skips the reset before then.
     */
    private var stateManager: ViewStateManager? = null
    /**
     * Created on first use, which is the first recording attempt made without the microphone
     * permission.
     */
    private val permissionHelper by lazy {
        PermissionHelper()
    }

    override fun bindLayout(): Int = R.layout.ui_tracker_activity_record

    /**
     * viewModels() is a lazy delegate, so returning mViewModel works even though the property is
     * declared further down.
     */
    override fun bindViewModel(): RecordViewModel = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // getStringExtra returns null when the "deviceImei" extra is absent, so mac can be null.
        mViewModel.mac = intent.getStringExtra("deviceImei")
        return super.initArgs(intent)
    }

    private val mViewModel: RecordViewModel by viewModels()

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this,true)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        window.statusBarColor = Color.TRANSPARENT
        val statusBar = findViewById<Space>(R.id.space_status)
        val statusBarParams: ViewGroup.LayoutParams = statusBar.layoutParams
        // Gives the spacer the real status bar height so content starts below the transparent
        // status bar set up in initWidows.
        statusBarParams.height = StatusBarUtil.getStatusBarHeight(this)
        ClickUtils.applySingleDebouncing(findViewById(R.id.ui_track_iv_back)) {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val title = findViewById<TextView>(R.id.ui_track_tv_title)
        title.text = getString(R.string.ui_track_voice)
        val rvRecordList = findViewById<RecyclerView>(R.id.rv_record_list)
        val layoutManager = LinearLayoutManager(this)
        rvRecordList.layoutManager = layoutManager
        // The adapter reports which action was tapped on which clip. Edit and send open their
        // dialogs, and any other event is ignored.
        adapter = RecordAdapter(this) { clickEvent: ClickEvent, soundInfo: SoundInfo ->
            when (clickEvent) {
                ClickEvent.CLICK_EDIT -> showEditRecordDialog(soundInfo)
                ClickEvent.CLICK_SEND -> showSendRecordDialog(soundInfo)
                else -> {
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_record_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_record_list).addItemDecoration(
            SpacesItemDecoration(SizeUtils.dp2px(10f), true)
        )
        //初始化 smartRefresh
        findViewById<SmartRefreshLayout>(R.id.srf_refresh).setOnRefreshListener { reLoadPage() }
        findViewById<VoiceView>(R.id.voiceView).setRecordTime(6)
        // Whenever the record control reports a new default height, the divider's bottom margin
        // takes that value. Reassigning layoutParams makes the new margin take effect.
        findViewById<VoiceView>(R.id.voiceView).defaultViewHeightChanged = {
            val layoutParams = findViewById<View>(R.id.v_line).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = it
            findViewById<View>(R.id.v_line).layoutParams = layoutParams
        }
        //录音回调
        //录音开始与结束
        //1 开始录音，2 取消录音，3 录音完成
        findViewById<VoiceView>(R.id.voiceView).callback = { touchEvent: Int, _: Long ->
            when (touchEvent) {
                // Start request: this branch returns true only when startRecord is actually
                // called, and false in every other case.
                1 -> {
                    if (mViewModel.enabledRecord) {
                        // A null list counts as zero. With 5 clips, 5 >= 5 shows the limit toast.
                        // With 4 clips, the permission check runs.
                        val size = mViewModel.soundInfoLiveData.value?.size ?: 0
                        if (size >= 5) {
                            showToast(R.string.ui_track_exceed_max_record_num)
                            ULog.d("录音达到上限")
                            false
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.RECORD_AUDIO
                                )
                                != PackageManager.PERMISSION_GRANTED
                            ) {
                                // Without RECORD_AUDIO the permission is requested and the branch
                                // returns false without recording, so the user has to press again
                                // after granting it.
                                permissionHelper.requestAudioRecordPermission(this,
                                    arrayOf(Pair(R.string.ui_track_need_mic_permission, R.string.ui_track_use_mic_to_record)))
                                false
                            } else {
                                mViewModel.startRecord()
                                true
                            }
                        }
                    } else {
                        false
                    }
                }

                2 -> {
                    ULog.d("录音取消")
                    // Cancel passes true to stopRecord. The completed case below calls it with no
                    // argument.
                    mViewModel.stopRecord(true)
                    true
                }

                3 -> {
                    ULog.d("录音完成")
                    // The recording is stopped first and then named. Confirming hands the name to
                    // completedRecord, and cancelling calls delRecordFile.
                    mViewModel.stopRecord()
                    showModifyRecordName(confirmCallback = {
                        ULog.d("录音设置名字: $it")
                        mViewModel.completedRecord(it)
                    }, cancel = {
                        ULog.d("录音取消设置名字")
                        mViewModel.delRecordFile()
                    })
                    true
                }

                else -> {
                    true
                }
            }
        }

        // Any of the three error states triggers reLoadPage, so the error view retries the whole
        // load.
        stateManager = ViewStateManager.builder(this)
            .contentView(findViewById(R.id.cl_content))
            .overallView(findViewById(R.id.ll_container))
            .listener { state: String, _: View? ->
                when (state) {
                    "service_error", "other_error", "http_error" -> {
                        reLoadPage()
                    }
                }
            }
            .bulid()
    }

    /**
     * Opens a dialog with a single cancel button and a custom view offering rename, play and
     * delete for one clip.
     */
    private fun showEditRecordDialog(soundInfo: SoundInfo) {
        val customView: View =
            LayoutInflater.from(this).inflate(R.layout.ui_track_dialog_edit_record, null)
        val tvModifyRecordName =
            customView.findViewById<TextView>(R.id.jp_dialog_tv_modify_record_name)
        val llPlay = customView.findViewById<LinearLayout>(R.id.ll_play)
        val ivPlay = customView.findViewById<ImageView>(R.id.jp_dialog_iv_play_record)
        val tvDel = customView.findViewById<TextView>(R.id.jp_dialog_tv_del_record)
        //dialog
        val dialog = UiTrackTipDialog.builder(this)
            .customView(customView)
            .selects(
                BtnBean(
                    R.string.ui_common_cancel,
                    R.color.color_black_50,
                    R.drawable.ui_track_grey_border_bg
                )
            )
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build()
        // One debounced handler covers all three views, and identity comparison picks the action.
        ClickUtils.applySingleDebouncing(arrayOf(tvModifyRecordName, llPlay, tvDel)) {
            when {
                it === tvModifyRecordName -> {
                    // Passing the clip makes the naming dialog prefill its name and use the modify
                    // title. On confirm, the edit dialog is also dismissed.
                    showModifyRecordName(oldSoundInfo = soundInfo,
                        confirmCallback = { name: String ->
                            //修改名字
                            mViewModel.modifySound(name, soundInfo)
                            dialog.dismiss()
                        })
                }

                it === llPlay -> {
                    if (isPlay) {
                        stopPlay(ivPlay)
                    } else {
                        isPlay = true
                        // An animated GIF replaces the play icon while playback runs. stopPlay
                        // restores the static icon.
                        Glide.with(ivPlay).asGif().load(R.drawable.ui_track_playing).into(ivPlay)
                        mViewModel.playMedia(soundInfo) {
                            // Any status other than START ends playback. The reset is posted with
                            // runOnUiThread so the view and Glide work happen on the main thread,
                            // whatever thread the callback arrives on.
                            if (it != MediaPlayerHelper.PlayerStatus.START) {
                                runOnUiThread {
                                    stopPlay(ivPlay)
                                }
                            }
                        }
                    }
                    // Set on each tap of the play area, replacing any earlier listener. Closing
                    // the dialog then stops playback and restores the icon.
                    dialog.setOnDismissListener { stopPlay(ivPlay) }
                }

                it === tvDel -> {
                    // The dialog closes before the deletion request is sent.
                    dialog.dismiss()
                    mViewModel.delSound(soundInfo)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.show()
    }

    /**
     * Clears the flag, stops the player in the view model and swaps the GIF back to the static
     * play icon.
     */
    private fun stopPlay(ivPlay: ImageView) {
        isPlay = false
        mViewModel.stopPlay()
        Glide.with(ivPlay).load(R.drawable.ui_track_play).into(ivPlay)
    }

    /**
     * Builds the character counter text, for example 3 gives "3/10".
     */
    private fun updateInputNum(num: Int) = "$num/10"

    /**
     * 展示 修改 录音名字
     */
    private fun showModifyRecordName(
        oldSoundInfo: SoundInfo? = null,
        cancel: (() -> Unit)? = null,
        confirmCallback: (String) -> Unit
    ) {
        //customView
        val customView: View =
            LayoutInflater.from(this).inflate(R.layout.ui_track_dialog_item_edit_text1, null)
        val jpEtRecordName = customView.findViewById<EditText>(R.id.jp_et_record_name)
        val jpTvInputLenHint = customView.findViewById<TextView>(R.id.jp_tv_input_len_hint)
        // A new recording has no old clip, so the field starts empty and len is 0.
        val oldName = oldSoundInfo?.name ?: ""
        jpEtRecordName.setText(oldName)
        val len = oldName.length
        // The cursor goes to the end only when the name fits the 10-character counter. An
        // 8-character name puts it at index 8.
        if (len <= 10) {
            jpEtRecordName.setSelection(len)
        }
        jpTvInputLenHint.text = updateInputNum(len)
        // The soft keyboard is requested 100 ms after setup rather than immediately.
        jpEtRecordName.postDelayed({
            KeyboardsUtils.showKeyboard(jpEtRecordName)
        }, 100)
        ClickUtils.applySingleDebouncing(customView.findViewById<ImageView>(R.id.jp_iv_del_edit)) {
            jpEtRecordName.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //dialog
        var dialog: UiTrackTipDialog? = null
        jpEtRecordName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each edit refreshes the counter and enables or disables the confirm button. Index 1
            // is confirm because it is the second entry in selects.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.length ?: 0
                jpTvInputLenHint.text = updateInputNum(len)
                dialog?.let {
                    updateBtnStatus(it, 1, len)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        val uiTrackTipDialog = UiTrackTipDialog.builder(this).apply {
            // A new recording gets the save title, and an existing clip gets the modify-name
            // title.
            title(getString(if (oldSoundInfo == null) R.string.ui_track_save_record else R.string.ui_track_modify_record_name))
        }.customView(customView).selects(
            //cancel
            BtnBean(
                R.string.ui_common_cancel,
                R.color.color_black_50,
                R.drawable.ui_track_grey_border_bg
            ),
            //confirm
            BtnBean(
                R.string.ui_common_confirm,
                R.color.color_white,
                R.drawable.ui_track_green_bg,
                true
            )
        )
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .click { dialog, int ->
                when (int) {
                    // The click value is the string resource of the pressed button.
                    R.string.ui_common_cancel -> {
                        cancel?.invoke()
                    }

                    R.string.ui_common_confirm -> {
                        val recordName = jpEtRecordName.text.toString()
                        // An empty or unchanged name returns before dismiss, so the dialog stays
                        // open. Renaming "Dog" to "Dog" does nothing. For a new recording oldName
                        // is empty, so only the empty check applies.
                        if (oldName == recordName || recordName.isEmpty()) {
                            return@click
                        }
                        confirmCallback(recordName)
                    }
                }
                // Reached after cancel and after an accepted confirm, but not after the early
                // return above.
                dialog.dismiss()
            }
            .build()
        dialog = uiTrackTipDialog
        // Sets the initial button state once the dialog is visible. For a new recording len is 0,
        // so confirm starts disabled.
        uiTrackTipDialog.setOnShowListener {
            updateBtnStatus(uiTrackTipDialog, 1, len)
        }
        uiTrackTipDialog.show()
    }

    /**
     * 根据输入框的内容是否是空  来更新  确定button的状态
     * @param dialog UiTrackTipDialog
     * @param confirmIndex Int
     * @param len Int
     */
    private fun updateBtnStatus(dialog: UiTrackTipDialog, confirmIndex: Int, len: Int) {
        //confirm
        val selectText = dialog.getSelectText(confirmIndex)
        // Confirm is enabled exactly when the field holds at least one character.
        if (len > 0) {
            selectText.isEnabled = true
        } else {
            selectText.isEnabled = false
        }
    }

    /**
     * 发送录音到设备
     */
    private fun showSendRecordDialog(soundInfo: SoundInfo) {
        //dialog
        val dialog = UiTrackTipDialog.builder(this).apply {
            // This dialog shows only a title, with no custom view.
            title(getString(R.string.ui_track_device_send_record_title))
            justTitle(true)
        }.selects(
            //cancel
            BtnBean(
                R.string.ui_common_cancel,
                R.color.color_black_50,
                R.drawable.ui_track_grey_border_bg
            ),
            //confirm
            BtnBean(
                R.string.comm_send,
                R.color.color_white,
                R.drawable.ui_track_green_bg,
                true
            )
        )
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .click { dialog, int ->
                if (int == R.string.comm_send) {
                    // Only the send button pushes the clip to the device, and either button closes
                    // the dialog.
                    mViewModel.setDeviceProps(soundInfo)
                }
                dialog.dismiss()
            }
            .build()
        dialog.show()
    }

    override fun initData() {
        mViewModel.addSoundFailedLiveData.observe(this) {
            // A false value means adding failed: a toast is shown and the loading indicator is
            // dismissed.
            if (!it) {
                showToast(R.string.gy_opr_fail)
                dismissLoading()
            }
        }
        mViewModel.soundInfoLiveData.observe(this) {
            // Refresh is finished before the null check, so the pull-to-refresh spinner stops even
            // when the value is null.
            findViewById<SmartRefreshLayout>(R.id.srf_refresh)?.finishRefresh(true)
            if (it == null) return@observe
            // The label uses the raw list size, nulls included. Three clips show "3/5".
            findViewById<TextView>(R.id.tv_record_count).text = "${it.size}/5"
            if (it.isEmpty()) {
                findViewById<RecyclerView>(R.id.rv_record_list).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_record_list).visibility = View.VISIBLE
                // At 5 or more clips the record control ignores touches. The size check in the
                // start branch also blocks a sixth recording.
                if (it.size >= 5) {
                    findViewById<VoiceView>(R.id.voiceView).enableTouch = false
                } else {
                    findViewById<VoiceView>(R.id.voiceView).enableTouch = true
                }
                // Nulls are dropped before the list reaches the adapter. An empty list skips
                // setData and only hides the list.
                adapter.setData(it.filterNotNull().toMutableList())
            }
        }
        mViewModel.refreshComplete.observe(this) {
            if (it != null) {
                // SUCCESS shows the record control, LOADING leaves it as it is, and any other
                // status hides it.
                when (it.status) {
                    Status.SUCCESS -> {
                        findViewById<VoiceView>(R.id.voiceView).visibility = View.VISIBLE
                    }

                    Status.LOADING -> {
                    }

                    else -> {
                        findViewById<VoiceView>(R.id.voiceView).visibility = View.GONE
                    }
                }
            }
            // Called for every emission, including null, so the state manager follows each refresh
            // result.
            setStateManager(it, stateManager)
        }
    }

    override fun doBusiness() {
        // Triggers the first data load.
        reLoadPage()
    }

    /*
     * 刷新页面
     * */
    private fun reLoadPage() {
        // Clears any error view and shows the record control again before asking the view model
        // for the list.
        stateManager?.reset()
        findViewById<VoiceView>(R.id.voiceView).visibility = View.VISIBLE
        //拉取数据
        mViewModel.querySoundList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's resources when the activity is destroyed.
        mViewModel.release()
    }
}

const val MAX_RECORD_NUM = 5
const val MAX_RECORD_SECONDS = 6
const val MAX_INPUT_LEN = 10
