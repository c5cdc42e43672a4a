/*
 * Runs the email branch of password retrieval. The divider under the account field is tinted
 * through the skin system and follows the field's focus. The Next button is enabled only while the
 * field has text. On a debounced click the trimmed address is checked with RegexUtils: a valid
 * address goes to the view model's sendResetPasswordEmail, an invalid one shows an inline tip.
 * doBusiness observes the view model's sendResetPasswordState, and a successful result opens
 * AlreadySendEmailActivity with the address and the forgot-password activation type.
 */
package com.ixvonia.ui.login.resetpassword

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ixvonia.connect.databinding.LoginRetrievePasswordWithEmailFragmentBinding
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.skin.entity.AttrFactory
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.login.register.AlreadySendEmailActivity
import com.lanrotor.lansatra.R

class RetrievePasswordWithEmailFragment : BaseFragment() {
    private val viewModel by viewModels<RetrievePasswordWithEmailViewModel>()
    private val bindingEmail by lazy {
        LoginRetrievePasswordWithEmailFragmentBinding.inflate(
            layoutInflater
        )
    }

    override fun bindingLayout(): View {
        return bindingEmail.root;
    }

    override fun bindViewModel(): RetrievePasswordWithEmailViewModel {
        return viewModel;
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        // 账号边框自动切换颜色
        val skinLine = SkinItem()
        // The SkinItem holds one background attribute. It is applied and registered with
        // skinFactory only when AttrFactory returns one.
        skinLine.setView(bindingEmail.lineTwo)
        val attrsLine: ArrayList<SkinAttr> = ArrayList()
        AttrFactory.get("background", R.color.color_line, requireContext())?.let {
            attrsLine.add(it); skinLine.setAttrs(
            attrsLine
        ); skinLine.apply(); skinFactory?.addSkinView(skinLine)
        }

        bindingEmail.etAccount?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Index 0 is the single background attribute added above. Focus switches its
                    // colour to colorAccent, losing focus restores color_line, and apply redraws
                    // the line.
                    skinLine.attrs?.get(0)?.setAttrValueRefId(
                        R.color.colorAccent
                    )
                } else {
                    skinLine.attrs?.get(0)?.setAttrValueRefId(R.color.color_line)
                }
                skinLine.apply()
            }

        //下一步按钮灰色状态
        bindingEmail.btnNext.isEnabled = bindingEmail.etAccount.text.toString().isNotEmpty()
        bindingEmail.etAccount.afterTextChanged {
            bindingEmail.tvTipsInfo.visibility = View.GONE
            // This check does not trim. Input of "   " enables Next, but the click handler trims
            // it to "" and the regex check fails, so the tip appears.
            bindingEmail.btnNext.isEnabled = it.isNotEmpty()
        }

        ClickUtils.applySingleDebouncing(bindingEmail.btnNext) {
            val email = bindingEmail.etAccount.text.toString().trim()
            if (RegexUtils.isEmail(email)) {
                (mContext as? Activity)?.also {
                    KeyboardUtils.hideSoftInput(it)
                }
                viewModel.sendResetPasswordEmail(email)
            } else {
                bindingEmail.tvTipsInfo.visibility = View.VISIBLE
                bindingEmail.tvTipsInfo.text = getString(R.string.ui_main_please_input_correct_email)
            }
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // Every emission dismisses the loading indicator. This also covers the cooldown path,
        // where the view model posts success without dismissing loading itself.
        viewModel.sendResetPasswordState.observe(this) {
            viewModel.dismissLoading()
            // A null state or a result of false does nothing, so the user stays on this screen.
            it?.takeIf { it.result }?.let { state ->
                val bundle = Bundle()
                bundle.putString("account", state.email)
                bundle.putString(
                    "email_Activation_Type",
                    "email_forgot_password"
                )
                ActivityUtils.startActivity(bundle, AlreadySendEmailActivity::class.java)
            }
        }
    }

    companion object {
        fun newInstance() = RetrievePasswordWithEmailFragment()
    }
}
