/*
 * Lets the user enter, or confirm, an SM-DP+ address, an activation code and a confirmation code,
 * then passes them on to the two-in-one route. initArgs copies the incoming extras into the view
 * model. initView sets up the form and a toolbar Next button that stays disabled until a watched
 * field holds non-blank text. Pressing Next builds or updates an ActivationCodeBean from the
 * fields. It then sends that bean with the flag and ICCID through ARouter and closes this screen.
 */
package com.ixvonia.ui.personal.card.two_in_one

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.view.XEditText
import com.ixvonia.ui.personal.card.two_in_one.bean.ActivationCodeBean

class ManualActivationCodeActivity : CommonActivity() {
    private val viewModel: ManualActivationCodeViewModel by viewModels()

    private lateinit var mBarRightText: TextView

    /**
     * If an extra is missing, the flag stays false and the bean and ICCID stay null. The method
     * returns true in every case.
     */
    override fun initArgs(intent: Intent): Boolean {
        viewModel.hasConfirmationCode = intent.getBooleanExtra(
            "has_confirmation_code",
            false
        )
        viewModel.mActivationCodeBean =
            intent.getParcelableExtra("activation_code_data")
        viewModel.mIccid = intent.getStringExtra("sim_iccid")
        ULog.d(
            "ManualActivationCodeActivity miccid="
                    + viewModel.mIccid
                    + " hasConfirmationCode="
                    + viewModel.hasConfirmationCode
                    + " activationCodeBean="
                    + viewModel.mActivationCodeBean
        )
        return true
    }

    override fun bindViewModel(): ManualActivationCodeViewModel? {
        return viewModel
    }

    override fun bindLayout(): Int {
        return R.layout.ui_personal_activity_ota_sim_manul_activation_code
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The handler reads the fields when Next is tapped, not at setup, so it picks up whatever
        // the user typed last.
        mBarRightText = addToolBarTextRight(R.string.ui_common_cys_bt_next, textSize = 18f)
            {
                val postcard =
                    ARouter.getInstance().build(
                        MyApplication.getInstance().myRouteManager.otaSimTwoInOneActivity
                    )
                        .withBoolean("has_confirmation_code", viewModel.hasConfirmationCode)
                        .withString("sim_iccid", viewModel.mIccid)
                // With no incoming bean, a new one is built from the three visible inputs, with
                // the third constructor argument passed as null. The confirmation code comes from
                // ed_confirmation_code, the field shown when there is no confirmation code.
                if (viewModel.mActivationCodeBean == null) {
                    viewModel.mActivationCodeBean = ActivationCodeBean(
                        findViewById<XEditText>(R.id.ed_sm_dp).text.toString().trim(),
                        findViewById<XEditText>(R.id.ed_activation_code).text.toString()
                            .trim(),
                        null,
                        findViewById<XEditText>(R.id.ed_confirmation_code).text
                            .toString().trim())
                } else {
                    // With an incoming bean, only the activation code and confirmation code are
                    // overwritten, so smDp keeps its passed-in value. The confirmation code is
                    // read from ed_confirmation_code2, the field shown in confirmation mode.
                    viewModel.mActivationCodeBean?.activationCode =
                        findViewById<XEditText>(R.id.ed_activation_code).text
                            .toString().trim()
                    viewModel.mActivationCodeBean?.confirmationCode =
                        findViewById<TextInputEditText>(R.id.ed_confirmation_code2).text
                            .toString().trim()
                }
                postcard.withParcelable("activation_code_data", viewModel.mActivationCodeBean)
                postcard.navigation()
                // Finishing after navigation keeps Back from returning to this form.
                finish()
            }
        // Next starts disabled and greyed, and only myTextWatcher turns it on.
        mBarRightText.isEnabled = false
        mBarRightText.setTextColor(ContextCompat.getColor(this, R.color.color_black_25))
        // In confirmation mode the SM-DP+ and activation code fields are greyed out and locked.
        // Only the second confirmation-code field is shown for editing, and it alone gates Next.
        if (viewModel.hasConfirmationCode) {
            // 折叠开机激活码
            findViewById<TextView>(R.id.tv_titile).visibility = View.GONE
            findViewById<TextView>(R.id.tv_activation_info).visibility = View.GONE
            // SM-DP+值、激活码只读
            val tlSmDp: TextInputLayout = findViewById<TextInputLayout>(R.id.tl_sm_dp)
            findViewById<XEditText>(R.id.ed_sm_dp).isEnabled = false
            findViewById<XEditText>(R.id.ed_activation_code).isEnabled = false
            tlSmDp.hintTextColor =
                ContextCompat.getColorStateList(this, R.color.color_black_25)
            findViewById<XEditText>(R.id.ed_sm_dp).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_black_25
                )
            )
            val tlActivationCode: TextInputLayout = findViewById<TextInputLayout>(R.id.tl_activation_code)
            tlActivationCode.hintTextColor =
                ContextCompat.getColorStateList(this, R.color.color_black_25)
            findViewById<XEditText>(R.id.ed_activation_code).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_black_25
                )
            )
            // 确认码可操作
            findViewById<TextView>(R.id.tv_confirmation_code_title).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.tl_confirmation_code2).visibility = View.VISIBLE
            findViewById<TextInputEditText>(R.id.ed_confirmation_code2).addTextChangedListener(
                myTextWatcher
            )
            // Prefills only the non-null values, so a null smDp or activation code leaves that
            // field with its layout content.
            if (viewModel.mActivationCodeBean != null) {
                val smDp = viewModel.mActivationCodeBean?.smDp
                if (smDp != null) {
                    findViewById<XEditText>(R.id.ed_sm_dp).setText(smDp)
                }
                val activationCode = viewModel.mActivationCodeBean?.activationCode
                if (activationCode != null) {
                    findViewById<XEditText>(R.id.ed_activation_code).setText(activationCode)
                }
            }
        } else {
            // 启用开机激活码
            findViewById<TextInputLayout>(R.id.tl_confirmation_code).visibility = View.VISIBLE
            // Without a confirmation code, only the SM-DP+ field gates Next, so an empty
            // activation code still lets the user continue.
            findViewById<XEditText>(R.id.ed_sm_dp).addTextChangedListener(myTextWatcher)
        }
    }

    override fun initData() {}

    override fun doBusiness() {}

    /**
     * Shared gate for Next, attached to exactly one field in each mode. Text of only spaces trims
     * to empty and keeps Next disabled, while "a" enables it. Clearing the field greys the button
     * and disables it again.
     */
    private val myTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            if (editable.toString().trim().isNotEmpty()) {
                mBarRightText.isEnabled = true
                mBarRightText.setTextColor(
                    ContextCompat.getColor(
                        this@ManualActivationCodeActivity,
                        R.color.colorAccent
                    )
                )
            } else {
                mBarRightText.setTextColor(
                    ContextCompat.getColor(
                        this@ManualActivationCodeActivity,
                        R.color.color_black_25
                    )
                )
                mBarRightText.isEnabled = false
            }
        }
    }
}
