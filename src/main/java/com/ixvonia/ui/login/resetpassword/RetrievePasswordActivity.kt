/*
 * Hosts the password-retrieval screen and chooses which fragment fills flContent, based on an
 * integer intent extra. initView reads retrieveType, so initArgs must run before it. The value
 * 1000 shows the phone fragment and 1001 shows the email fragment. Any other value is logged and
 * the screen closes.
 */
package com.ixvonia.ui.login.resetpassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.connect.databinding.LoginActivityRetrievePasswordBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

class RetrievePasswordActivity : CommonActivity() {

    private var retrieveType: Int? = null

    private val viewModel by viewModels<RetrievePasswordViewModel>()
    private val binding by lazy { LoginActivityRetrievePasswordBinding.inflate(layoutInflater) }
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): RetrievePasswordViewModel = viewModel

    override fun initArgs(intent: Intent): Boolean {
        // When the extra is missing this yields 0, which matches neither constant, so initView
        // takes the else branch.
        retrieveType = intent.getIntExtra("retrieveType", 0)
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_login_retrieve_password)

        // replace swaps out whatever fragment already sits in flContent, so running this again
        // does not stack a second fragment.
        when (retrieveType) {
            RETRIEVE_TYPE_PHONE ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.flContent, RetrievePasswordWithPhoneFragment.newInstance())
                    .commitAllowingStateLoss()
            RETRIEVE_TYPE_EMAIL ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.flContent, RetrievePasswordWithEmailFragment.newInstance())
                    .commitAllowingStateLoss()
            else -> {
                ULog.i("RetrievePasswordActivity initView  retrieveType error, retrieveType = $retrieveType")
                // finish is passed as the trailing lambda to toast instead of being called here
                // directly.
                toast("retrieveType error") { finish() }
            }
        }
    }

    override fun initData() {

    }

    override fun doBusiness() {

    }

    /**
     * Hides the soft keyboard if the screen closes while a fragment's input field still has it
     * open.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.hideSoftInput(this)
    }

    companion object {
        /**
         * Callers put these values under the "retrieveType" extra.
         */
        const val RETRIEVE_TYPE_EMAIL = 1001
        const val RETRIEVE_TYPE_PHONE = 1000
    }
}
