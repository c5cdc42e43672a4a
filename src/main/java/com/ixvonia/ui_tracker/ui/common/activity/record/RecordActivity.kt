/*
 * Shows and manages a device's voice memos: a list of saved recordings, a hold-to-record control
 * that creates new ones, and dialogs to rename, play, set an alarm on, delete or send a recording.
 * Every data action goes through RecordViewModel, and initData's observers redraw the screen when
 * soundInfoLiveData or refreshComplete change. reLoadPage is the single reload path, used on first
 * load, pull-to-refresh and state-manager error taps. The isPlay flag is shared between the edit
 * dialog's play button and stopPlay, so playback state outlives any one dialog.
 */
package com.ixvonia.ui_tracker.ui.common.activity.record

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
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.pet.util.MediaPlayerHelper
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.isPureNumeric
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.UiTrackTipDialog
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.KeyboardsUtils
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.common.view.ScrollPickerView
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.UiTrackerActivityRecordBinding
import com.ixvonia.ui_tracker.ui.adapter.decoration.SpacesItemDecoration
import com.ixvonia.ui_tracker.ui.common.activity.record.adapter.ClickEvent
import com.ixvonia.ui_tracker.ui.common.activity.record.adapter.RecordAdapter
import com.ixvonia.ui_tracker.util.RTLUtil
import java.util.Calendar

/**
 * 语音备忘录
 */
class RecordActivity : CommonActivity() {
    /**
     * Device id from the intent is stored on this view model in initArgs before any query runs, so
     * later view-model calls can use it.
     */
    private val mViewModel: RecordViewModel by viewModels()
    private val binding by lazy { UiTrackerActivityRecordBinding.inflate(layoutInflater) }
    private val permissionHelper by lazy { PermissionHelper() }
    private lateinit var adapter : RecordAdapter
    /**
     * True while a recording plays from the edit dialog; set by the play tap and cleared only by
     * stopPlay.
     */
    private var isPlay = false
    /**
     * Stays null until initView builds it, which is why reLoadPage and the refreshComplete
     * observer only reach it through null-safe calls.
     */
    private var stateManager: ViewStateManager? = null

    override fun bindViewModel(): RecordViewModel {
        return mViewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        // Reads the "deviceImei" extra into mac; a missing extra leaves mac null rather than
        // failing here.
        mViewModel.mac = intent.getStringExtra("deviceImei")
        return super.initArgs(intent)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, true)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        window.statusBarColor = Color.TRANSPARENT
        // The window is made full screen with a transparent status bar, so this spacer is sized to
        // the bar height to keep content below it.
        binding.spaceStatus.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        ClickUtils.applySingleDebouncing(binding.title.uiTrackIvBack){ v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.title.uiTrackTvTitle.text =  getString(R.string.ui_track_voice)
        binding.rvRecordList.layoutManager = LinearLayoutManager(this)
        // The adapter reports one of two events per item; edit opens the multi-action dialog and
        // send opens the confirm-send dialog.
        adapter = RecordAdapter(this){ event: ClickEvent, soundInfo: SoundInfo ->
            when(event){
                ClickEvent.CLICK_EDIT-> {
                    showEditRecordDialog(soundInfo)
                }
                ClickEvent.CLICK_SEND->{
                    showSendRecordDialog(soundInfo)
                }
            }
        }

        binding.rvRecordList.adapter = adapter
        binding.rvRecordList.addItemDecoration(SpacesItemDecoration(SizeUtils.dp2px(10f), true))
        binding.srfRefresh.setOnRefreshListener {
            reLoadPage()
        }
        // The value 6 matches MAX_RECORD_SECONDS below.
        binding.voiceView.setRecordTime(6)
        // Keeps the divider's bottom margin equal to the voice view's reported height so the line
        // stays just above it whenever that height changes.
        binding.voiceView.defaultViewHeightChanged = {
                height ->
            val layoutParams: ViewGroup.MarginLayoutParams = binding.vLine.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = height.toInt()
            binding.vLine.layoutParams = layoutParams
        }
        // state: 1 = start, 2 = cancel, 3 = completed
        binding.voiceView.callback = setCallback@{
            // The Boolean returned goes back to voiceView; for state 1 false means no recording
            // was started on this press.
            state, path->
            when(state){
                1->{
                    // Start checks run in order: recording must be enabled, fewer than 10 memos
                    // may exist, then microphone permission. For example, a list of 10 shows a
                    // toast and returns false before permission is checked.
                    if (!mViewModel.enabledRecord ){
                        return@setCallback false
                    }
                    // A list not yet loaded counts as zero memos, so recording can start before
                    // the first query returns.
                    val size = mViewModel.soundInfoLiveData.value?.size ?: 0
                    if (size >= 10 ){
                        showToast(R.string.ui_track_exceed_max_record_num)
                        ULog.d("录音达到上限")
                        return@setCallback false
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                        mViewModel.startRecord()
                        return@setCallback true
                    }
                    // Without permission the request is shown and false is returned, so the user
                    // must press again after granting.
                    permissionHelper.requestAudioRecordPermission(
                        this@RecordActivity,
                        arrayOf(Pair(R.string.ui_track_need_mic_permission, R.string.ui_track_use_mic_to_record))
                    )
                    return@setCallback false
                }
                2->{
                    ULog.d("录音取消")
                    // On cancel the recording is stopped with delFile set, and path is passed on
                    // as interval.
                    mViewModel.stopRecord(delFile = true, interval = path)
                    return@setCallback true
                }
                3->{
                    ULog.d("录音完成")
                    mViewModel.stopRecord(interval = path)
                    // After stopping, a name prompt opens with no existing memo; cancelling
                    // deletes the recorded file, and confirming hands the name to completedRecord.
                    showModifyRecordName(null, {
                        ULog.d("录音取消设置名字")
                        mViewModel.delRecordFile()
                    }) { recordName : String->
                        ULog.d("录音设置名字: $recordName")
                        mViewModel.completedRecord(recordName)
                    }
                    return@setCallback true
                }
            }
            // States other than 1, 2 or 3 fall through and return true.
            true
        }
        // Any service, other or HTTP error state from the state manager triggers a full reload.
        stateManager = ViewStateManager.builder(this)
            .contentView(binding.clContent)
            .overallView(binding.llContainer)
            .listener { state: String, view: View? ->
                when (state) {
                    "service_error", "other_error", "http_error" -> reLoadPage()
                }
            }
            .bulid()
    }

    /**
     * Builds a dialog with one cancel button plus four action views; rename and alarm close it
     * only after their own dialog confirms, while delete closes it at once.
     */
    private fun showEditRecordDialog(soundInfo: SoundInfo){
        val contentView = LayoutInflater.from(this).inflate(R.layout.ui_track_dialog_edit_record, null)
        val tvModifyRecordName = contentView.findViewById<TextView>(R.id.jp_dialog_tv_modify_record_name)
        val llPlay = contentView.findViewById<LinearLayout>(R.id.ll_play)
        val ivPlayRecord = contentView.findViewById<ImageView>(R.id.jp_dialog_iv_play_record)
        val tvDelRecord = contentView.findViewById<TextView>(R.id.jp_dialog_tv_del_record)
        val tvAlarm = contentView.findViewById<TextView>(R.id.jp_dialog_tv_alarm)
        val dialog = UiTrackTipDialog.builder(this@RecordActivity)
            .customView(contentView)
            .selects(BtnBean(com.ixvonia.ui.common.R.string.ui_common_cancel, com.ixvonia.ui.common.R.color.color_black_50, R.drawable.ui_track_grey_border_bg))
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .click {dialog, action ->
                dialog.dismiss()
            }
            .build()

        // One debounced handler serves all four views and picks the action by comparing the
        // clicked view with each reference.
        ClickUtils.applySingleDebouncing(arrayOf<View>(tvModifyRecordName, llPlay, tvDelRecord, tvAlarm)){
                v->
            if (v == tvModifyRecordName){
                showModifyRecordName(soundInfo) {
                    recordName ->
                    mViewModel.modifyName(soundInfo, recordName, true,{ soundInfoName ->
                        showToast(R.string.ui_track_rename_succeed)
                    }){
                        errorMessage ->
                        showToast(R.string.ui_track_rename_failed)
                    }
                    dialog.dismiss()
                }
            }else if (v == llPlay){
                // The same row toggles: if playing, it stops; otherwise it sets isPlay, shows the
                // animated GIF and asks the view model to play.
                if (isPlay) {
                    stopPlay(ivPlayRecord)
                }else{
                    isPlay = true
                    Glide.with(ivPlayRecord).asGif().load(R.drawable.ui_track_playing).into(ivPlayRecord)
                    // The status callback is switched to the UI thread; any status other than
                    // START resets the icon, passing false so mViewModel.stopPlay is not called a
                    // second time.
                    mViewModel.playMedia(soundInfo){
                        status ->
                        if (status != MediaPlayerHelper.PlayerStatus.START){
                            runOnUiThread {
                                stopPlay(ivPlayRecord, false)
                            }
                        }
                    }
                }
                // Set only after the play row is tapped, so closing the dialog while a memo plays
                // also stops it.
                dialog.setOnDismissListener {
                    stopPlay(ivPlayRecord)
                }
            }
            else if (v==tvAlarm){
                showAlarmDialog(soundInfo) { hour, minute, autoPlay ->
                    mViewModel.settingAlarm(soundInfo, hour, minute, autoPlay)
                    dialog.dismiss()
                }
            }
            else if(v == tvDelRecord){
                // The dialog is closed first, then deletion is requested; the list refresh comes
                // through soundInfoLiveData.
                dialog.dismiss()
                mViewModel.delSound(soundInfo)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        dialog.show()
    }

    /**
     * Clears isPlay, stops the player only for manual stops, and skips the Glide load once the
     * activity is finishing or destroyed so it never loads into a dead view.
     */
    private fun stopPlay(ivPlay: ImageView, isManualCompleted: Boolean = true){
        isPlay = false
        if (isManualCompleted)
            mViewModel.stopPlay()
        if (!isFinishing && !isDestroyed) {
            Glide.with(ivPlay).load(R.drawable.ui_track_play).into(ivPlay)
        }
    }


    /**
     * Length counter against 10; with 3 characters this gives "3/10", or "10/3" in right-to-left
     * layouts.
     */
    private fun updateInputNum(num: Int) = if (RTLUtil.isRTL()) {
        "10/$num"
    } else {
        "$num/10"
    }

    /**
     * A null soundInfo means naming a new recording: the field starts empty and the title reads
     * save instead of rename. cancel runs only for the cancel button.
     */
    private fun showModifyRecordName(soundInfo: SoundInfo?, cancel: (() -> Unit)? = null, confirmCallback: (recordName: String) -> Unit) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.ui_track_dialog_item_edit_text1, null)
        val etRecordName = contentView.findViewById<EditText>(R.id.jp_et_record_name)
        val tvInputLenHint = contentView.findViewById<TextView>(R.id.jp_tv_input_len_hint)
        val recordName = soundInfo?.name ?: ""
        etRecordName.setText(recordName)
        val recordLen = recordName.length
        // The cursor is moved to the end only when the name has at most 10 characters.
        if (recordLen <= 10) {
            etRecordName.setSelection(recordLen)
        }
        tvInputLenHint.text = updateInputNum(recordLen)

        // The keyboard is opened 100 ms later via postDelayed rather than immediately.
        etRecordName.postDelayed({
            KeyboardsUtils.showKeyboard(etRecordName)
        }, 100)
        ClickUtils.applySingleDebouncing(contentView.findViewById<ImageView>(R.id.jp_iv_del_edit)) {v->
            etRecordName.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Null until the dialog is built, so the watcher's null-safe call ignores text changes
        // that arrive before that.
        var dialog: UiTrackTipDialog? = null
        etRecordName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                tvInputLenHint.text = updateInputNum(length)
                // Index 1 is the confirm button (second BtnBean); it is enabled only while the
                // field is non-empty.
                dialog?.updateBtnStatus(1, length)

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        val uiTrackTipDialog =
            UiTrackTipDialog.builder(this@RecordActivity)
                .title(if (soundInfo == null) getString(R.string.ui_track_save_record) else getString(R.string.ui_track_modify_record_name))
                .customView(contentView)
                .selects(BtnBean(com.ixvonia.ui.common.R.string.ui_common_cancel, com.ixvonia.ui.common.R.color.color_black_50, R.drawable.ui_track_grey_border_bg),
                    BtnBean(com.ixvonia.ui.common.R.string.ui_common_confirm, com.ixvonia.ui.common.R.color.color_white, R.drawable.ui_track_green_bg, true))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .click {dialog, action ->
                    if (action == com.ixvonia.ui.common.R.string.ui_common_confirm){
                        val newName:String = etRecordName.text.toString()
                        // An empty or unchanged name returns before dismiss, so the dialog stays
                        // open; for a new recording the old name is empty, so only emptiness
                        // blocks it.
                        if (newName.isEmpty() || recordName == newName) return@click
                        confirmCallback.invoke(newName)
                    }else if (action == com.ixvonia.ui.common.R.string.ui_common_cancel ){
                        cancel?.invoke()
                    }
                    dialog.dismiss()
                }
                .build()
        dialog = uiTrackTipDialog
        // Sets the initial confirm state when shown; for a new recording the length is 0, so
        // confirm starts disabled.
        uiTrackTipDialog.setOnShowListener {
                _->
            uiTrackTipDialog.updateBtnStatus(1, recordLen)
        }

        uiTrackTipDialog.show()
    }


    /**
     * Enables the button at index when length is positive; if getSelectText returns null nothing
     * changes.
     */
    fun UiTrackTipDialog.updateBtnStatus(index: Int, length: Int){
        getSelectText(index)?.isEnabled = (length > 0)
    }

    /**
     * Only the send button calls setDeviceProps; both buttons close the dialog.
     */
    private fun showSendRecordDialog(soundInfo: SoundInfo){
        val uiTrackTipDialog =  UiTrackTipDialog.builder(this)
            .title(getString(R.string.ui_track_device_send_record_title))
            .justTitle(true)
            .selects(
                BtnBean(
                    com.ixvonia.ui.common.R.string.ui_common_cancel,
                    com.ixvonia.ui.common.R.color.color_black_50,
                    R.drawable.ui_track_grey_border_bg
                ),
                BtnBean(
                    com.ixvonia.ui.common.R.string.comm_send,
                    com.ixvonia.ui.common.R.color.color_white,
                    R.drawable.ui_track_green_bg, true)
            )
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .click { dialog, action ->
                if (action == com.ixvonia.ui.common.R.string.comm_send){
                    mViewModel.setDeviceProps(soundInfo)
                }
                dialog.dismiss()
            }
            .build()
        uiTrackTipDialog.show()
    }

    /**
     * Rebuilt on each access as "0" to "23"; showAlarmDialog copies it into a local before use.
     */
    val hourList: List<String>
        get() = (0..23).map { it.toString() }.toList()

    val minuteList: List<String>
        get() = (0..59).map { it.toString() }.toList()

    /**
     * Pickers default to the current local time unless the memo has a 4-digit numeric playTime,
     * read as HHMM. For "0730" hour becomes 7 and minute 30, then hour goes through
     * convertGMTToLocalTime, and the !! throws if that returns null.
     */
    private fun showAlarmDialog(soundInfo: SoundInfo, doNext: ((hour: Int, minute:Int, autoPlay: Boolean) -> Unit)? = null){
        var hour = 0
        var minute = 0
        val currentTimes = Calendar.getInstance()
        //当前时间
        val currentHour = currentTimes[Calendar.HOUR_OF_DAY]
        val currentMinute = currentTimes[Calendar.MINUTE]
        hour = currentHour
        minute = currentMinute

        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_tracker_setting_alarm, null)
        val alarmNumberPickerHour = contentView.findViewById<ScrollPickerView>(R.id.alarm_number_picker_hour)
        val alarmNumberPickerMinute = contentView.findViewById<ScrollPickerView>(R.id.alarm_number_picker_minute)
        val alarmSwitch = contentView.findViewById<Switch>(R.id.alarm_switch)
        // A null playFlag or a value of 1 turns the auto-play switch on; any other value turns it
        // off.
        alarmSwitch.isChecked = soundInfo.playFlag?.let { it==1 } ?: true
        var autoPlay = alarmSwitch.isChecked
        alarmSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            autoPlay = isChecked
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        soundInfo.playTime?.takeIf { it.length==4 && it.isPureNumeric() }?.let {
            playTime->
            hour = playTime.substring(0, 2).toInt()
            minute = playTime.substring(2, 4).toInt()
            hour = TimeUtil.convertGMTToLocalTime(hour)!!
            ULog.d("当前闹钟设置:playTime = $playTime, 当前时区: hour = $hour")
        }

        ULog.d("设置闹钟:currentTimes  hour = $hour, minute = $minute")
        val hourList = hourList
        val minuteList = minuteList

        alarmNumberPickerHour.setDataList(hourList)
        alarmNumberPickerHour.setDefault(hour.toString())
        alarmNumberPickerHour.setTip(getString(R.string.ui_personal_hour_unit))

        alarmNumberPickerMinute.setDataList(minuteList)
        alarmNumberPickerMinute.setDefault(minute.toString())
        alarmNumberPickerMinute.setTip(getString(R.string.ui_personal_minute_unit))

        UiTrackTipDialog.builder(this)
            .title(getString(R.string.ui_track_alarm))
            .customView(contentView)
            .selects(BtnBean(com.ixvonia.ui.common.R.string.ui_common_cancel,
                com.ixvonia.ui.common.R.color.color_black_50,
                R.drawable.ui_track_grey_border_bg), BtnBean(
                com.ixvonia.ui.common.R.string.uservice_error_dialog_ok,
                com.ixvonia.ui.common.R.color.color_white,
                R.drawable.ui_track_green_bg, true)
            )
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .click { dialog, action ->
                if (action == com.ixvonia.ui.common.R.string.uservice_error_dialog_ok) {
                    // If a picker returns null, the current clock time is used, not the stored
                    // playTime.
                    var selectHour = currentHour
                    var selectMinute = currentMinute
                    alarmNumberPickerHour.getCurrentData()?.let {
                        selectHour = it.toInt()
                    }
                    alarmNumberPickerMinute.getCurrentData()?.let {
                        selectMinute = it.toInt()
                    }
                    ULog.d("hour = $selectHour, minute = ${selectMinute}, auto play = $autoPlay, soundSecond = ${soundInfo.soundSecond}")
                    // The chosen hour and minute are passed as read from the pickers; the caller
                    // then forwards them to settingAlarm and closes the edit dialog.
                    doNext?.invoke(selectHour, selectMinute, autoPlay)
                }

                dialog.dismiss()
            }
            .build()
            .show()
    }

    override fun initData() {
        // Only a false value reacts: a failure toast plus closing the loading indicator.
        mViewModel.addSoundFailedLiveData.observe(this){
            if (!it){
                showToast(R.string.gy_opr_fail)
                dismissLoading()
            }
        }

        mViewModel.soundInfoLiveData.observe(this){
            // The pull-to-refresh indicator is finished before the null check, so it stops even
            // when no list arrives.
            binding.srfRefresh?.finishRefresh(true)
            if (it == null) return@observe

            // Shows the count against 10, for example "4/10".
            binding.tvRecordCount.text = "${it.size}/10"
            if (it.isEmpty()) {
                binding.rvRecordList.visibility = View.GONE
                binding.clNoData.visibility = View.VISIBLE
            } else{
                binding.clNoData.visibility = View.GONE
                binding.rvRecordList.visibility = View.VISIBLE
                // At 10 or more memos the record control stops taking touches; below 10 it is
                // re-enabled.
                if (it.size >= 10)
                    binding.voiceView.enableTouch = false
                else binding.voiceView.enableTouch = true
                adapter.setData(it)
            }
        }

        // SUCCESS shows the record control, LOADING leaves it as is, and any other status hides
        // it; the state manager gets every value, null included.
        mViewModel.refreshComplete.observe(this){
            if (it != null) {
                when(it.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> binding.voiceView.visibility = View.VISIBLE
                    else-> binding.voiceView.visibility = View.GONE
                }
            }
            setStateManager(it, stateManager)
        }
    }

    override fun doBusiness() {
        reLoadPage()
    }

    /**
     * Clears any error view and shows the record control before querying, so a reload always
     * starts from the normal content.
     */
    private fun reLoadPage(){
        stateManager?.reset()
        binding.voiceView.visibility = View.VISIBLE
        mViewModel.querySoundList()
    }

    /**
     * The view model's release runs after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
    }
}

/**
 * Same values as the literals 10, 10 and 6 used above for the memo limit, name counter and record
 * time.
 */
const val MAX_RECORD_NUM = 10
const val MAX_INPUT_LEN = 10
const val MAX_RECORD_SECONDS = 6
