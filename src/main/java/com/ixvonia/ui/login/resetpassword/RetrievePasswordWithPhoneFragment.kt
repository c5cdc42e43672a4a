/*
 * Phone-number password recovery screen: the user picks a country code and enters a phone number,
 * and the view model is asked to send a verification code. When the view model's state reports
 * success, VerificationCodeActivity is opened. The country code field can be filled from three
 * places: LocaleUtil on an IO coroutine, the SIM country looked up in CountryRepository, and the
 * result of CountryCodeActivity. Each of these writes also shows the plus sign and the tip view.
 * The Next button is enabled only while the phone field has text, and validation errors appear in
 * tvTipsInfo until the next edit.
 */
package com.ixvonia.ui.login.resetpassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvonia.connect.databinding.LoginRetrievePasswordWithPhoneFragmentBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.skin.entity.AttrFactory
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.login.country_code.CountryCodeActivity
import com.ixvonia.ui.login.register.VerificationCodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通过手机号进行找回密码的页面
 *
 */
class RetrievePasswordWithPhoneFragment : BaseFragment() {

    /**
     * UI Contract
     */
    private val viewModel by viewModels<RetrievePasswordWithPhoneViewModel>()
    /**
     * Inflated lazily on first use and shared by every method, including applyTelprex, which
     * reaches it through its fragment argument.
     */
    private val binding by lazy { LoginRetrievePasswordWithPhoneFragmentBinding.inflate(layoutInflater) }
    override fun bindingLayout(): View = binding.root
    override fun bindViewModel(): RetrievePasswordWithPhoneViewModel = viewModel
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        //region 手机号码输入框，边框动态变化
        val viewItem = SkinItem()
        viewItem.view = binding.lineTwoRight
        val attrs = arrayListOf<SkinAttr>()
        val attr = AttrFactory.get("background", com.lanrotor.lansatra.R.color.color_line, requireContext())
        // When AttrFactory returns null, attrs is never set, so the focus listener's safe calls
        // change nothing and only apply() runs.
        if (null != attr) {
            attrs.add(attr)
            viewItem.attrs = attrs
            viewItem.apply()
            skinFactory?.addSkinView(viewItem)
        }
        binding.etAccount?.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                // Focused gives colorAccent and unfocused gives color_line; apply() below repaints
                // the divider with the new reference.
                viewItem.attrs?.get(0)?.attrValueRefId = com.lanrotor.lansatra.R.color.colorAccent
            else viewItem.attrs?.get(0)?.attrValueRefId = com.lanrotor.lansatra.R.color.color_line
            viewItem.apply()
        })
        //endregion
        binding.btnNext.isEnabled = binding.etAccount.text.toString().isNotEmpty()
        //region 以文本框内容是否为空来确定按钮是否可用
        binding.etAccount.afterTextChanged {
            // Any edit hides the previous error message.
            binding.tvTipsInfo.visibility = View.INVISIBLE
            binding.btnNext.isEnabled = it.isNotEmpty()
        }
        //endregion
        ClickUtils.applySingleDebouncing(binding.btnNext) {
            // Removes the plus sign and spaces, for example "+44 " becomes "44", so a blank result
            // means no code has been chosen.
            val countryCode = binding.tvCountryCode.text.toString().replace("+", "").trim()
            val phoneNum = binding.etAccount.text.toString().trim()
            // The country code is checked first, then the number against RegexUtils.isPhone. The
            // keyboard is hidden and the request sent only when both checks pass.
            when {
                countryCode.isBlank() -> {
                    binding.tvTipsInfo.visibility = View.VISIBLE
                    binding.tvTipsInfo.text = getString(com.lanrotor.lansatra.R.string.ui_login_select_country_code)
                }
                RegexUtils.isPhone(phoneNum).not() -> {
                    binding.tvTipsInfo.visibility = View.VISIBLE
                    binding.tvTipsInfo.text = getString(com.lanrotor.lansatra.R.string.ui_login_please_enter_the_correct_phone_number)
                }
                else -> {
                    KeyboardUtils.hideSoftInput(mContext as Activity)
                    // The third argument, 2, is passed as it stands. The outcome comes back
                    // through getVerCodeState in doBusiness.
                    viewModel.sendVerCode(countryCode, phoneNum, 2)
                }
            }
        }
        ClickUtils.applySingleDebouncing(binding.llCountryCode) {
            val intent = Intent(mContext, CountryCodeActivity::class.java)
            intent.putExtra("selectCountryBusinessType", 0)
                .putExtra("isShowDialog", true)
            // The chosen code comes back in onActivityResult under this request code.
            startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTRY_CODE)
        }
        // 加载国家码，有效时显示
        lifecycleScope.launch(Dispatchers.Main) {
            // The lookup runs on IO, and the views are updated back on Main.
            val iso2 = withContext(Dispatchers.IO) { LocaleUtil.loadCountryCode(this@RetrievePasswordWithPhoneFragment) }
            iso2?.let {
                // The value "000" leaves the field and the plus sign unchanged.
                if (it == "000") return@let
                binding.tvPlusSymbol.isVisible = true
                binding.tvCountryCode.text = it
                binding.countryCodeTip.isVisible = true
            }
        }
    }

    //region 由 SIM 卡信息更新手机号国家码
    override fun initData() {
        // SIM ISO goes to a country lookup and then to its telprex; a null at any step yields
        // null, which applyTelprex ignores. This coroutine and the one in initView both write
        // tvCountryCode, so whichever finishes last sets the shown value.
        lifecycleScope.launch(Dispatchers.IO) {
            val countryTelprex =
                RequestUtil.getSimCountryIso()?.let { CountryRepository().countryByIso(it)?.telprex }
            withContext(Dispatchers.Main) {
                countryTelprex.applyTelprex(this@RetrievePasswordWithPhoneFragment)
            }
        }
    }
    //endregion

    override fun doBusiness() {
        viewModel.getVerCodeState.observe(this) {
            // A null state is skipped, and a false result leads to no navigation here.
            it ?: return@observe
            if (it.result) {
                val bundle = Bundle()
                bundle.putString("countryCode", it.countryCode)
                bundle.putString("account", it.phone)
                bundle.putInt("selectCountryBusinessType", it.businessType)
                // The bundle carries the number, the code without its plus sign, and the business
                // type taken from the state.
                ActivityUtils.startActivity(bundle, VerificationCodeActivity::class.java)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is logged as an error, whatever the request code.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // 选择国家码页面返回
                REQUEST_CODE_SELECT_COUNTRY_CODE -> {
                    val selectCountryCode = data?.getStringExtra("countryCode")
                    ULog.i("RetrievePasswordWithPhoneFragment onActivityResult selectCountryCode is $selectCountryCode")
                    // A missing extra returns early and keeps the current code.
                    selectCountryCode ?: return
                    // Every plus sign is removed, so "+1" is stored as "1"; the plus is shown by
                    // tvPlusSymbol instead.
                    binding.tvCountryCode.text =
                        if (selectCountryCode.startsWith("+")) selectCountryCode.replace(
                            "+",
                            ""
                        ) else selectCountryCode
                    binding.tvPlusSymbol.isVisible = true
                    binding.countryCodeTip.isVisible = true
                }
                // 其他 RESULT_OK
                else -> return
            }
            else -> ULog.e(
                "RetrievePasswordWithPhoneFragment onActivityResult error, requestCode = $requestCode" +
                        ", resultCode = $resultCode"
            )
        }
    }

    /** Shows a SIM-derived phone prefix in the country code field; null leaves the field as it is. */
    private fun String?.applyTelprex(fragment: RetrievePasswordWithPhoneFragment) {
        // A null receiver returns before any view is touched.
        val telprex = this ?: return
        fragment.binding.tvCountryCode.text = telprex
        fragment.binding.tvPlusSymbol.isVisible = true
        fragment.binding.countryCodeTip.isVisible = true
    }

    companion object {
        fun newInstance(): RetrievePasswordWithPhoneFragment = RetrievePasswordWithPhoneFragment()

        /**
         * Must match the code passed to startActivityForResult, or the result falls into the
         * ignored else branch.
         */
        const val REQUEST_CODE_SELECT_COUNTRY_CODE = 1000
    }
}
