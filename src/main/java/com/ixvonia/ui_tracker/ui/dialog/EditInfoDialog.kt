/*
 * Builds and shows the pet-tracker editing and confirmation dialogs (name or weight, gender,
 * neutering, pet type, avatar, report frequency, plus save, unbind, restart, shutdown and
 * pet-added prompts) from a singleton object. Each public method inflates its own layout, fills in
 * the title and current value, wires the cancel and confirm buttons, and passes the view to
 * showDialog. The single tipDialog field is shared by all of them, so opening a new dialog
 * dismisses any that is already showing. On confirm, the listener is called before dissmissDialog
 * clears the shared reference, so the caller's callback runs while the dialog is still up.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.View
import android.view.View.inflate
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.view.XEditText
import com.ixvonia.ui.main.common.widget.SketchLengthFilter
import com.ixvonia.ui.main.common.widget.SketchTextWatcher
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.AvatarType
import com.ixvonia.ui_tracker.bean.EditType
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.ReportFrequency

/**
 * <p><b>Package</b> com.ixvonia.ui_tracker.ui.dialog </p>
 * <p><b>Project</b> APP </p>
 * <p><b>Classname</b> EditInfoDialog </p>
 * <p><b>Description</b> 编辑个人信息弹窗 </p>
 */
object EditInfoDialog {

    /**
     * The one dialog currently shown by any method here; showDialog replaces it and dissmissDialog
     * sets it back to null.
     */
    private var tipDialog: CustomDialog? = null
    /**
     * Default limit for showEditDialog, used both by the input filter and by the "n/limit"
     * counter.
     */
    const val MAX_NICK_NAME_LEN = 20
    const val MAX_WEIGHT_LEN = 3
    /**
     * Shared between showEditDialog, which writes it, and setNameNum, which reads it. The counter
     * therefore shows the limit from the most recent showEditDialog call.
     */
    private var nickNameLen = MAX_NICK_NAME_LEN

    /**
     * 编辑昵称、体重弹窗
     *
     * @param context
     * @param editType 编辑类型
     * @param name 默认值
     * @param nickNameLen 最大长度
     * @param listener 回调
     */
    @SuppressLint("InflateParams")
    fun showEditDialog(context: Activity, editType: EditType, name: String, nickNameLen: Int = MAX_NICK_NAME_LEN, listener: (String) -> Unit) {

        // The name and weight editors share this layout; the when block below only changes the
        // title and the keyboard type.
        val view = inflate(context, R.layout.dialog_tracker_edit_name, null)
        val etName = view.findViewById<XEditText>(R.id.et_name)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvNameNum = view.findViewById<TextView>(R.id.tv_name_num)

        when (editType) {
            EditType.TYPE_NAME -> {
                tvTitle.setText(R.string.ui_track_modify_record_name)
            }

            EditType.TYPE_WEIGHT -> {
                tvTitle.setText(R.string.tracker_weight)
                // Weight entry is limited to digits. The length limit still comes from
                // nickNameLen, so a caller editing weight would pass MAX_WEIGHT_LEN to get a
                // 3-character cap.
                etName.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }


        // Must be set before setNameNum runs just below, or the first counter text would show the
        // previous dialog's limit.
        this.nickNameLen = nickNameLen
        etName.setText(name)
        // Puts the cursor after the prefilled text, e.g. position 3 for "Max", so typing appends
        // to it.
        etName.setSelection(name.length)
        // Fills in the counter before any typing happens. For example, "Max" with a limit of 20
        // shows "3/20".
        setNameNum(name,tvNameNum)
        // The watcher and the filter on the next lines both receive nickNameLen. The override
        // keeps the counter in step with every edit and resets the text color to black.
        etName.addTextChangedListener(
            object: SketchTextWatcher(etName, nickNameLen, true) {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    setNameNum(s.toString(), tvNameNum)
                    etName.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            })
        // Assigning filters replaces any filters set by the layout with just this length filter.
        etName.filters = arrayOf(SketchLengthFilter(nickNameLen, true))
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Empty input shows a toast and returns before the listener or dismissal run, so the
            // dialog stays open for another try.
            if (etName.text.toString().isEmpty()){
                showLongToast(context.getString(R.string.ui_track_improve_pet_info))
                return@setOnClickListener
            }
            listener(etName.text.toString())
            dissmissDialog()
        }
        // Focus gain also resets the text color to black, the same as an edit does.
        etName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                etName.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        // On the keyboard's Done action the field loses focus, but the dialog stays open; only the
        // confirm button submits the value.
        etName.setOnEditorActionListener { v, actionId, event ->
            val result = false
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    etName.clearFocus()
                }
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling for
            // the action still runs.
            result
        }
        showDialog(context, view)
    }

    /**
     * 填入昵称和限制字符
     *
     * @param name 昵称
     * @param tvNameNum 限制字符组件
     */
    private fun setNameNum(
        name: String,
        tvNameNum: TextView
    ) {
        // Empty text shows "0", which equals name.length for an empty string, so the count always
        // matches the current length. The limit is read from the shared field, not from a
        // parameter.
        tvNameNum.text =
            "${if (name.isEmpty()) "0" else name.length}/${nickNameLen}"
    }

    /**
     * Gender picker built from two selectable containers, each with an icon. The confirm callback
     * receives true when the male option is selected and false otherwise.
     */
    @SuppressLint("InflateParams")
    fun showEditGenderDialog(context: Activity, gender: String, listener: (Boolean) -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_edit_gender, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val clButtonMale = view.findViewById<ConstraintLayout>(R.id.radio_gender_male)
        val ivMale = view.findViewById<ImageView>(R.id.iv_male)
        val clButtonFemale = view.findViewById<ConstraintLayout>(R.id.radio_gender_female)
        val ivFemale = view.findViewById<ImageView>(R.id.iv_female)

        tvTitle.setText(R.string.comm_sex)

        // Only "GG" and "GG_sterilization" preselect male. Any other string, including an empty
        // one, preselects female.
        when (gender){
            "GG","GG_sterilization" -> {
                clButtonMale.isSelected = true
                clButtonFemale.isSelected = false
                ivMale.isSelected = true
                ivFemale.isSelected = false
            }
            else -> {
                clButtonMale.isSelected = false
                clButtonFemale.isSelected = true
                ivMale.isSelected = false
                ivFemale.isSelected = true
            }
        }

        // Each click sets both the container and its icon and clears the other pair, so exactly
        // one option is selected at any time.
        clButtonMale.setOnClickListener {
            clButtonMale.isSelected = true
            clButtonFemale.isSelected = false
            ivMale.isSelected = true
            ivFemale.isSelected = false
        }

        clButtonFemale.setOnClickListener {
            clButtonMale.isSelected = false
            clButtonFemale.isSelected = true
            ivMale.isSelected = false
            ivFemale.isSelected = true
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // The male container's selected state alone decides the result.
            listener(clButtonMale.isSelected)
            dissmissDialog()
        }
        showDialog(context, view)
    }

    /**
     * Two-option neutering picker; the confirm callback gets the checked state of the "already
     * sterilized" button.
     */
    @SuppressLint("InflateParams")
    fun showEditNeuterDialog(context: Activity, isNeuter: Boolean, listener: (Boolean) -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_edit_neuter, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val radioSterilized = view.findViewById<RadioButton>(R.id.radio_already_sterilized)
        val radioWithoutSterilized = view.findViewById<RadioButton>(R.id.radio_without_sterilized)

        tvTitle.setText(R.string.tracker_pet_sterilized)

        // Exactly one of the two buttons starts checked, matching the isNeuter argument.
        radioSterilized.isChecked = isNeuter
        radioWithoutSterilized.isChecked = !isNeuter

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener(radioSterilized.isChecked)
            dissmissDialog()
        }
        showDialog(context, view)
    }

    /**
     * Cat or dog picker; the confirm callback receives "cat", "dog" or "other".
     */
    @SuppressLint("InflateParams")
    fun showEditPetTypeDialog(context: Activity, petType: String, listener: (String) -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_edit_pet_type, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val radioCat = view.findViewById<RadioButton>(R.id.radio_cat)
        val radioDog = view.findViewById<RadioButton>(R.id.radio_dog)

        tvTitle.setText(R.string.tracker_pet_type)

        // Adds a 56dp icon to each radio button before the checked state is set.
        setView(context, R.drawable.tracker_button_cat_seleter, radioCat)
        setView(context, R.drawable.tracker_button_dog_seleter, radioDog)

        // The match ignores case, so "Cat" and "DOG" are recognized. Any unrecognized value, such
        // as an empty string, starts with cat checked.
        if (petType.equals("cat", true)){
            radioCat.isChecked = true
            radioDog.isChecked = false
        }else if (petType.equals("dog", true)){
            radioCat.isChecked = false
            radioDog.isChecked = true
        }else{
            radioCat.isChecked = true
            radioDog.isChecked = false
        }

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // "other" is sent only when neither button is checked at confirm time; cat wins
            // whenever it is checked.
            if (!radioCat.isChecked && !radioDog.isChecked){
                listener("other")
            }else{
                listener(if (radioCat.isChecked) "cat" else "dog")
            }
            dissmissDialog()
        }
        showDialog(context, view)
    }

    /**
     * Puts the drawable at the start of the radio button's compound drawables and clears the other
     * three sides.
     */
    private fun setView(context: Context, resId: Int, view: RadioButton) {
        val drawable = context.resources.getDrawable(resId)
        // setCompoundDrawables draws a drawable using the bounds it already has, so they are set
        // here to a square 56dp in density pixels.
        drawable.setBounds(0, 0, SizeUtils.dp2px(56f), SizeUtils.dp2px(56f))
        view.setCompoundDrawables(drawable, null, null, null)

    }


    /**
     * Avatar picker offering cat, dog, camera and album. A null avatarType leaves both radio
     * buttons unchecked.
     */
    @SuppressLint("InflateParams")
    fun showEditAvatarDialog(context: Activity, avatarType: AvatarType?=null, listener: (AvatarType) -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_edit_avatar, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val radioCat = view.findViewById<RadioButton>(R.id.radio_cat)
        val radioDog = view.findViewById<RadioButton>(R.id.radio_dog)
        val clCamera = view.findViewById<ConstraintLayout>(R.id.cl_take_photo)
        val clAlbum = view.findViewById<ConstraintLayout>(R.id.cl_album)

        setView(context, R.drawable.tracker_button_cat_seleter, radioCat)
        setView(context, R.drawable.tracker_button_dog_seleter, radioDog)

        tvTitle.setText(R.string.tracker_pet_avatar)

        // TYPE_CAT and TYPE_DOG check their matching button. Null or any other type, such as
        // TYPE_ALBUM, leaves both unchecked.
        if (avatarType == AvatarType.TYPE_CAT){
            radioCat.isChecked = true
            radioDog.isChecked = false
        }else if (avatarType == AvatarType.TYPE_DOG){
            radioCat.isChecked = false
            radioDog.isChecked = true
        }else{
            radioCat.isChecked = false
            radioDog.isChecked = false
        }
        // The camera and album rows report their choice and close at once, without waiting for the
        // confirm button.
        clCamera.setOnClickListener {
            listener(AvatarType.TYPE_TAKE_PHOTO)
            dissmissDialog()
        }
        clAlbum.setOnClickListener {
            listener(AvatarType.TYPE_ALBUM)
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // With nothing checked, TYPE_OTHER is delivered and this branch does not call
            // dissmissDialog, so the dialog remains showing. Only the cat/dog branch closes it.
            if (!radioCat.isChecked && !radioDog.isChecked){
                listener(AvatarType.TYPE_OTHER)
            }else{
                listener(if (radioCat.isChecked) AvatarType.TYPE_CAT else AvatarType.TYPE_DOG)
                dissmissDialog()
            }
        }
        showDialog(context, view)
    }

    /**
     * Confirmation prompt for leaving with unsaved edits; the listener runs only on confirm, and
     * cancel simply closes the dialog.
     */
    @SuppressLint("InflateParams")
    fun showExitSaveDialog(context: Activity, listener: () -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_edit_save, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)

        tvTitle.setText(R.string.gy_tips)
        tvContent.setText(R.string.tracker_not_saved_yet)

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener()
            dissmissDialog()
        }
        showDialog(context, view)
    }

    /**
     * Same confirm-or-cancel pattern as showExitSaveDialog, using its own layout and the unbind
     * message.
     */
    @SuppressLint("InflateParams")
    fun showUnbindDialog(context: Activity, listener: () -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_unbind, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)

        tvTitle.setText(R.string.gy_tips)
        tvContent.setText(R.string.ui_personal_un_bind_dialog_content)

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener()
            dissmissDialog()
        }
        showDialog(context, view)
    }

    /**
     * Picker for 15, 30 or 45 report frequencies; the current value preselects its button.
     */
    @SuppressLint("InflateParams")
    fun showReportFrequencyDialog(
        context: Activity,
        reportFrequency: ReportFrequency?,
        listener: (ReportFrequency) -> Unit
    ) {
        val view = inflate(context, R.layout.dialog_tracker_report_frequency, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val rb15 = view.findViewById<RadioButton>(R.id.radio_frequency_15)
        val rb30 = view.findViewById<RadioButton>(R.id.radio_frequency_30)
        val rb45 = view.findViewById<RadioButton>(R.id.radio_frequency_45)

        tvTitle.setText(R.string.tracker_select_report_frequency)

        // When the value is null, no button is changed here, so whatever the layout checks by
        // default is kept.
        if (reportFrequency != null){
            rb15.isChecked = reportFrequency == ReportFrequency.FREQUENCY_15
            rb30.isChecked = reportFrequency == ReportFrequency.FREQUENCY_30
            rb45.isChecked = reportFrequency == ReportFrequency.FREQUENCY_45
        }

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        // The first checked button wins, in the order 15, 30, 45. If none is checked, no listener
        // runs, but the dialog still closes.
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            when{
                rb15.isChecked -> listener(ReportFrequency.FREQUENCY_15)
                rb30.isChecked -> listener(ReportFrequency.FREQUENCY_30)
                rb45.isChecked -> listener(ReportFrequency.FREQUENCY_45)
            }
            dissmissDialog()
        }
        showDialog(context, view)
    }

    /**
     * Prompt shown when no pet information has been added; only confirm invokes the listener.
     */
    @SuppressLint("InflateParams")
    fun showPetAddedDialog(context: Activity, listener: () -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_pet_added, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)


        tvTitle.setText(R.string.tracker_no_pet_info_added)

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener()
            dissmissDialog()
        }
        showDialog(context, view)
    }


    @SuppressLint("InflateParams")
    fun showRestartDeviceDialog(context: Activity, listener: () -> Unit) {

        // Reuses the save-prompt layout; only the title and message text differ from
        // showExitSaveDialog.
        val view = inflate(context, R.layout.dialog_tracker_edit_save, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)


        tvTitle.setText(R.string.tracker_device_restart)
        tvContent.setText(R.string.gy_restart_content)

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener()
            dissmissDialog()
        }
        showDialog(context, view)
    }


    /**
     * Same layout and flow as showRestartDeviceDialog, with shutdown texts.
     */
    @SuppressLint("InflateParams")
    fun showShutDownDeviceDialog(context: Activity, listener: () -> Unit) {

        val view = inflate(context, R.layout.dialog_tracker_edit_save, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)


        tvTitle.setText(R.string.ui_common_Turn_off_device)
        tvContent.setText(R.string.gy_off_content)

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dissmissDialog()
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener()
            dissmissDialog()
        }
        showDialog(context, view)
    }


    /**
     * Every public method ends here, so at most one dialog built by this object is tracked at a
     * time.
     */
    private fun showDialog(
        activity: Activity,
        customView: View
    ) {
        // Closes and forgets any dialog from an earlier call before replacing the reference, so an
        // old one is not left on screen.
        if (tipDialog != null) {
            dissmissDialog()
        }
        // Back press and outside taps close the dialog without calling any listener. In that case
        // tipDialog keeps its reference until the next showDialog or dissmissDialog call.
        tipDialog = CustomDialogBuilder(activity)
            .customView(customView)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .build()
        // A newly built dialog is normally not yet showing, so this check lets show() run once.
        if (tipDialog != null && (tipDialog?.isShowing == false)) {
            tipDialog?.show()
        }
    }

    /**
     * Called by every cancel and confirm handler, and by showDialog before it replaces a dialog.
     */
    private fun dissmissDialog() {
        tipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Cleared even when the dialog was not showing, so the next showDialog always starts
        // fresh.
        tipDialog = null
    }

}
