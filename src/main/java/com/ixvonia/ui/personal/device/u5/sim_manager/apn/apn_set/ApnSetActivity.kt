/*
 * Shows a form for adding or editing one APN entry for a SIM, checks the input, and sends it
 * through ApnViewModel. The launch intent sets the mode, index, IMSI and whether the form can be
 * edited. Edit mode loads the entry from the observed apnInfoRspByHttp data. Saving in add mode
 * first fetches the current list to reject a duplicate, then adds. Modify and delete set a flag
 * before calling the view model, so that the next successful reply on the same LiveData is read as
 * their result rather than as a load.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager.apn.apn_set

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcU5ApnSetBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.ApnViewModel
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.apn_type.ApnTypeActivity
import com.lanrotor.lansatra.R

/**
 * The screen's state lives in the fields below. initView sets the mode fields before initData and
 * doBusiness use them.
 */
class ApnSetActivity : CommonActivity() {

    private val binding: PersonalAcU5ApnSetBinding by lazy {
        PersonalAcU5ApnSetBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel by viewModels<ApnViewModel>()
    /**
     * Stays -1 when the launching intent has no "type" extra. Then neither mode branch runs: no
     * headline or delete button is set, initData loads nothing, and Save does nothing.
     */
    private var curActionType = -1
    private var curIndex = -1
    /**
     * Passed as "" into every ApnInfo built here when the intent has no "imsi" extra.
     */
    private var curImsi: String? = ""
    private var name = ""
    private var apn = ""
    private var username: String? = null
    private var pwd: String? = null
    private var authType = 0
    private var type = ""
    /**
     * Declared nullable, but getBooleanExtra with default true always returns a value. A missing
     * extra therefore leaves the form editable.
     */
    private var isEdit : Boolean? = true
    /**
     * These two flags tell the shared observer in doBusiness why the next reply arrived. Each is
     * cleared once it has been handled.
     */
    private var isHandleApnModify = false
    private var isHandleApnDelete = false

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * mutableMapOf keeps insertion order, so verify runs the checks as APN, username, password,
     * auth type, then APN type.
     */
    private val CHECKER = mutableMapOf<TextView, (String) -> Boolean>()

    /**
     * The extras must be read first, because the checkers, the headline and the Save action all
     * depend on curActionType and isEdit.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        curActionType = intent.getIntExtra("type", -1)
        curIndex = intent.getIntExtra("index", -1)
        curImsi = intent.getStringExtra("imsi")
        isEdit = intent.getBooleanExtra("isEdit",true)
        // Lengths 1 to 63 pass. For example, 64 characters fails with the too-long toast, and an
        // empty field fails with the not-empty toast.
        CHECKER[binding.etApn] = { text ->
            if (text.isEmpty()) {
                showToast(getString(R.string.ui_personal_apn_not_empty))
                false
            } else if (text.length >= 64) {
                showToast(getString(R.string.ui_personal_apn_too_long))
                false
            } else {
                true
            }
        }
        // Usernames of 64 or more characters are rejected. An empty username passes.
        CHECKER[binding.etUsername] = { text ->
            if (text.length >= 64) {
                showToast(getString(R.string.ui_personal_username_too_long))
                false
            } else {
                true
            }
        }
        CHECKER[binding.etPwd] = { text ->
            if (text.length >= 64) {
                showToast(getString(R.string.ui_personal_pwd_too_long))
                false
            } else {
                true
            }
        }
        // Always passes, because the auth type can only be set from the fixed choices in
        // showAuthDialog.
        CHECKER[binding.tvAuthType] = { _->
            //DO NOTHING
            true
        }
        CHECKER[binding.tvApnType] = { text ->
            if (text.isEmpty()) {
                showToast(getString(R.string.ui_personal_apn_type_least_one))
                false
            } else {
                true
            }
        }
        // Only edit mode offers delete. Add mode hides the button.
        when (curActionType) {
            TYPE_ADD -> {
                setHeadline(R.string.ui_personal_apn_add)
                binding.tvDeleteApn.visibility = View.GONE
            }
            TYPE_EDIT -> {
                setHeadline(R.string.ui_personal_apn_edit)
                binding.tvDeleteApn.visibility = View.VISIBLE
                binding.tvDeleteApn.setOnClickListener {
                    showDeleteDialog()
                }
            }
        }
        // A read-only form disables the inputs, greys their text and hides delete. It also adds no
        // Save action, so nothing can be submitted.
        if(isEdit == false){
            binding.etApn.isEnabled = false
            binding.etUsername.isEnabled = false
            binding.etPwd.isEnabled = false
            binding.flAuthType.isEnabled = false
            binding.flType.isEnabled = false
            binding.etApn.setTextColor(resources.getColor(R.color.color_text_black_3))
            binding.etUsername.setTextColor(resources.getColor(R.color.color_text_black_3))
            binding.etPwd.setTextColor(resources.getColor(R.color.color_text_black_3))
            binding.tvAuthType.setTextColor(resources.getColor(R.color.color_text_black_3))
            binding.tvApnType.setTextColor(resources.getColor(R.color.color_text_black_3))
            binding.tvDeleteApn.visibility = View.GONE
        }else {
            addToolBarTextRightGreen(R.string.ui_personal_save) {
                val apnStr = binding.etApn.text.toString()
                val usernameStr = binding.etUsername.text.toString()
                val passwordStr = binding.etPwd.text.toString()
                val authTypeStr = binding.tvAuthType.text.toString()
                // Maps the shown label back to the number that setInitData decodes. For example,
                // "CHAP" gives 2, and the localized "none" label falls to 0.
                val authCode = when(authTypeStr){
                    "PAP" -> 1
                    "CHAP" -> 2
                    "PAP/CHAP" -> 3
                    else -> 0
                }
                val typeStr = binding.tvApnType.text.toString()
                when (curActionType) {
                    // Add mode fetches the current list before adding, so a duplicate can be
                    // refused. Every branch and failure callback dismisses the loading indicator.
                    TYPE_ADD -> {
                        if (verify()) {
                            val curApn = GetApnInfoRsp.ApnData.ApnInfo(
                                0,
                                curImsi ?: "",
                                apnStr,
                                usernameStr,
                                passwordStr,
                                authCode,
                                typeStr,0
                            )
                            showLoading()
                            viewModel.getApnInfoAndCallback({
                                if(it?.resultCode == "00000000") {
                                    // The new entry is built with index 0. It counts as a
                                    // duplicate only if ApnInfo's equals matches an existing
                                    // entry.
                                    if (!checkIsRepeat(curApn, it?.data?.apnLists)) {
                                        viewModel.addApn(curApn,{
                                            dismissLoading()
                                            if(it?.resultCode == "00000000") {
                                                showToast(getString(R.string.ui_personal_add_apn_success))
                                                finish()
                                            }else{
                                                showToast(ErrorProcessor.getWifiHttpErrorMsg(it?.resultCode))
                                            }
                                        },{
                                            dismissLoading()
                                        })
                                    } else {
                                        dismissLoading()
                                        showToast(getString(R.string.ui_personal_apn_has_exist))
                                    }
                                }else{
                                    dismissLoading()
                                    showToast(ErrorProcessor.getWifiHttpErrorMsg(it?.resultCode))
                                }
                            },{
                                dismissLoading()
                            })
                        }
                    }
                    // Edit reuses the index from the intent, so the same entry is replaced.
                    TYPE_EDIT -> {
                        if (verify()) {
                            val curApn = GetApnInfoRsp.ApnData.ApnInfo(
                                curIndex,
                                curImsi ?: "",
                                apnStr,
                                usernameStr,
                                passwordStr,
                                authCode,
                                typeStr,0
                            )
                            // Set before the call, so that the reply reaching the observer
                            // finishes the screen instead of refilling the form.
                            isHandleApnModify = true
                            viewModel.editApn(curApn)
                        }
                    }
                }
            }
        }


        binding.flAuthType.setOnClickListener {
            showAuthDialog()
        }
        // Request code 1 is the code that onActivityResult checks. The current APN type text is
        // passed so the picker can start from it.
        binding.flType.setOnClickListener {
            val intent = Intent(this, ApnTypeActivity::class.java)
            intent.putExtra("curType",binding.tvApnType.text)
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Scans the list with ==, which uses ApnInfo's equals, and stops at the first match. A null or
     * empty list gives false.
     */
    private fun checkIsRepeat(
        curApn: GetApnInfoRsp.ApnData.ApnInfo,
        dataList: List<GetApnInfoRsp.ApnData.ApnInfo>?
    ): Boolean {
        dataList.let {
            if (dataList != null) {
                for (it in dataList) {
                    if (curApn == it) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Runs after initView, so curActionType is already known. Add mode clears the form. Edit mode
     * calls viewModel.start, and the form is filled later by the observer in doBusiness.
     */
    override fun initData() {
        when(curActionType){
            TYPE_ADD -> {
                name = ""
                apn = ""
                username = ""
                pwd = ""
                authType = 0
                type = ""
                setInitData()
            }
            TYPE_EDIT -> {
                viewModel.start()
            }
        }
    }

    private fun setInitData() {
        binding.etName.setText(name)
        binding.etApn.setText(apn)
        binding.etUsername.setText(username)
        binding.etPwd.setText(pwd)
        // Any value other than 1 to 3 shows the localized "none" label, which the Save action then
        // maps back to 0.
        binding.tvAuthType.text = when(authType){
            1 -> "PAP"
            2 -> "CHAP"
            3 -> "PAP/CHAP"
            else ->    getString(R.string.ui_personal_none)
        }
        binding.tvApnType.setText(type)
    }

    /**
     * This one observer handles initial loads as well as replies to modify and delete, so the
     * flags decide what a reply means. A reply whose result code does not match goes to
     * ErrorProcessor for its toast.
     */
    override fun doBusiness() {
        viewModel.apnInfoRspByHttp.observe(this) {
            ULog.d("observe apn info:$it")
            if(it?.resultCode == "00000000") {
                if(isHandleApnModify){
                    isHandleApnModify = false
                    showToast(getString(R.string.ui_personal_modify_apn_success))
                    finish()
                }else if(isHandleApnDelete){
                    isHandleApnDelete = false
                    showToast(getString(R.string.ui_personal_delete_apn_success))
                    finish()
                }else{
                    // Only the entry whose index equals curIndex fills the form. If no index
                    // matches, the fields stay as they were.
                    it?.data?.apnLists?.forEach { curIt ->
                        if (curIndex == curIt.index) {
                            name = curIt.name
                            apn = curIt.name
                            username = curIt.apnUserName
                            pwd = curIt.apnPassword
                            authType = curIt.apnAuth
                            type = curIt.type
                            setInitData()
                        }
                    }
                }
            }else{
                showToast(ErrorProcessor.getWifiHttpErrorMsg(it?.resultCode))
            }
        }
    }

    /**
     * Returns false at the first failing checker. Only that checker's toast appears, and the later
     * checks do not run.
     */
    private fun verify(): Boolean {
        CHECKER.forEach { (key, value) ->
            if (!value.invoke(key.text.toString())) {
                return false
            }
        }
        return true
    }

    private fun showDeleteDialog() {
        TipDialog.builder(this).title(getString(R.string.ui_personal_confirm_delete_apn))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            ).click { dialog, i ->
                if (i == R.string.ui_common_confirm) {
                    // Set before deleteApn, so the next reply is reported as a successful delete.
                    // The entry is rebuilt from the values the observer stored.
                    isHandleApnDelete = true
                    viewModel.deleteApn(GetApnInfoRsp.ApnData.ApnInfo(curIndex,curImsi ?: "",apn,username ?: "",pwd ?: "",authType,type))
                }
                dialog.dismiss()
            }.build().show()
    }

    /**
     * The listeners are attached after show. Each choice writes its label to tvAuthType and closes
     * the dialog, and Cancel only closes it.
     */
    private fun showAuthDialog() {
        val view = View.inflate(this, R.layout.personal_dialog_apn_auth_type, null)
        val tvNone = view.findViewById<TextView>(R.id.tv_none)
        val tvPap = view.findViewById<TextView>(R.id.tv_pap)
        val tvChap = view.findViewById<TextView>(R.id.tv_chap)
        val tvPapChap = view.findViewById<TextView>(R.id.tv_pap_chap)
        val dialog = TipDialog.builder(this).customView(view).selects(
            BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1)
        ).click { dialog, _ ->
            dialog.dismiss()
        }.build()
        dialog.show()
        tvNone.setOnClickListener {
            binding.tvAuthType.text = getString(R.string.ui_personal_none)
            dialog.dismiss()
        }
        tvPap.setOnClickListener {
            binding.tvAuthType.text = "PAP"
            dialog.dismiss()
        }
        tvChap.setOnClickListener {
            binding.tvAuthType.text = "CHAP"
            dialog.dismiss()
        }
        tvPapChap.setOnClickListener {
            binding.tvAuthType.text = "PAP/CHAP"
            dialog.dismiss()
        }
    }

    /**
     * Only an OK result for request code 1 that carries a "type" extra replaces the APN type text.
     * Otherwise the old text is kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            if(requestCode == 1){
                data?.getStringExtra("type")?.let {
                    binding.tvApnType.text = it
                }
            }
        }
    }

    /**
     * These values are matched against the intent's "type" extra to pick add or edit mode.
     */
    companion object {
        const val TYPE_ADD = 0
        const val TYPE_EDIT = 1
    }
}
