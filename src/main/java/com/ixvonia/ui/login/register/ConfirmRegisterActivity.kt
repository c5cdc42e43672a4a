/*
 * This is a deprecated confirm-registration screen that only binds its layout and a
 * ConfirmRegisterViewModel. Its data, view and business hooks are empty.
 */
package com.ixvonia.ui.login.register

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

@Deprecated("版本升级，注册流程修改，该步被精简掉")
//确认注册
class ConfirmRegisterActivity : CommonActivity() {
    override fun bindLayout(): Int = R.layout.login_activity_confirm_register
    /**
     * viewModels() creates the model lazily on first access, scoped to this activity.
     */
    private val viewModel: ConfirmRegisterViewModel by viewModels()
    override fun bindViewModel(): ConfirmRegisterViewModel = viewModel
    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun doBusiness() {

    }

    private var countryCode: String? = null
    private var account: String? = null
    private var vercode: String? = null
    private var password: String? = null
    private var registerType: String? = null
    private var iso2: String? = null

    /**
     * Returns false for every intent without reading it, so the private fields above stay null.
     */
    override fun initArgs(intent: Intent): Boolean {
        return false
    }

}
