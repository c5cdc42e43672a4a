/*
 * Lets the user pick a country or area, with the intent's business type deciding the headline and
 * what a pick does. A CountryFragment list sits underneath, and focusing the search field stacks a
 * SearchFragment over it, with typed text posted to viewModel.keyLiveData. A pick arrives through
 * setResult(iso2, countryName, telprex, currencyType), which stores the selection in fields and
 * then returns a phone code, returns an area, asks a guest to confirm, or starts the old-user
 * flow. In the old-user flow, the observers set up in doBusiness read those stored fields once the
 * view model publishes a currency rate or an update status.
 */
package com.ixvonia.ui.login.country_code

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.idlefish.flutterboost.FlutterBoost
import com.ixvonia.connect.databinding.LoginActivityCountryCodeBinding
import com.ixvonia.connect.databinding.LoginDialogContrySelectTipsBinding
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.login.country_code.country.CountryFragment
import com.ixvonia.ui.login.country_code.search.SearchFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountryCodeActivity : CommonActivity() {


    private val viewModel: CountryCodeViewModel by viewModels()

    private val bindingCountryCode by lazy {
        LoginActivityCountryCodeBinding.inflate(layoutInflater)}

    /**
     * Defaults to -1 when the extra is missing, which initArgs reports as invalid because only the
     * four companion constants pass.
     */
    var businessType: Int? = null
    private var sourceFrom: Int? = null
    private var countryName: String? = null
    private var iso2:String? = null
    /**
     * Set only in the old-user flow, from the repository user, and compared with
     * selectCurrencyType once the register-country update succeeds.
     */
    var userCurrencyType: String? = null
    var selectCurrencyType: String? = null

    override fun initArgs(intent: Intent): Boolean {
        businessType = intent.getIntExtra("selectCountryBusinessType", -1)
        sourceFrom = intent.getIntExtra("source_from", -1)
        return (businessType == TYPE_SELECT_COUNTRY_CODE || businessType == TYPE_SELECT_REGISTER_AREA || businessType == TYPE_SELECT_REGISTER_AREA_OLD_USER
                || businessType == TYPE_SELECT_REGISTER_AREA_GUEST)
    }

    override fun bindingLayout(): View {
        return bindingCountryCode.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        when (businessType) {
            TYPE_SELECT_COUNTRY_CODE -> {
                setHeadline(R.string.ui_login_select_international_code)
            }
            TYPE_SELECT_REGISTER_AREA, TYPE_SELECT_REGISTER_AREA_OLD_USER, TYPE_SELECT_REGISTER_AREA_GUEST -> {
                setHeadline(R.string.ui_login_select_permanent_area)
            }
        }
        // Each focus gain requests a SearchFragment, but addFragment skips it when one with the
        // same tag is already present, so repeated focusing does not stack copies.
        bindingCountryCode.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                addFragment(SearchFragment.newInstance(businessType!!), true)
            }
        }
        bindingCountryCode.etSearch.afterTextChanged {
            viewModel.keyLiveData.postValue(it)
        }
    }

    fun clearFocus() {
        bindingCountryCode.etSearch.clearFocus()
    }

    override fun initData() {
        // Resets the search key to null before the list fragment is attached.
        viewModel.keyLiveData.postValue(null)
        // Added without back stack, so a back press pops only the search layer and this list
        // stays.
        addFragment(CountryFragment.newInstance(businessType!!), false)
    }

    override fun doBusiness() {
        viewModel.updateUserStatus.observe(this) {
            if (it) {
                // Two nulls also compare equal. For example, "EUR" and "EUR" finishes at once with
                // RESULT_OK, while "USD" and "EUR" first shows a confirmation naming the country.
                if (userCurrencyType == selectCurrencyType) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    TipDialog.builder(this)
                        .title(getString(R.string.ui_common_reminder_title))
                        .content(getString(R.string.ui_common_old_user_select_country_succeed, countryName))
                        .selects(ThemeBtnBean(R.string.ui_common_confirm))
                        .click { dialog, _ ->
                            setResult(Activity.RESULT_OK)
                            finish()
                            dialog.dismiss()
                        }.build().show()
                }
            }
        }
        viewModel.currencyRate.observe(this) {
            // With USD as the user currency, EUR as the selected one and a rate of 0.9, the middle
            // argument becomes "USD 1=EUR 0.9".
            val string = getString(R.string.ui_common_old_select_country_tip, countryName, "$userCurrencyType 1=$selectCurrencyType ${it.currencyRate}", selectCurrencyType)
            TipDialog.builder(this)
                .title(getString(R.string.ui_common_reminder_title))
                .content(string)
                .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_confirm))
                .click { dialog, which ->
                    if (which == R.string.ui_common_confirm) {
                        // If no country has been stored yet, confirm does nothing except close the
                        // dialog.
                        iso2?.let { iso2 -> viewModel.updateUserRegisterCountry(iso2) }
                    }
                    dialog.dismiss()
                }.build().show()
        }
    }

    /**
     * Bottom sheet confirming a register-area choice, where Done either returns the area or asks
     * the view model to update it, depending on businessType.
     */
    inner class MessageCollectsDialog(context: Context, iso2:String, country: String): BottomSheetDialog(context) {
        init {
            val binding = LoginDialogContrySelectTipsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val tvContent = binding.root.findViewById<TextView>(R.id.tvContent)
            tvContent.text = context.resources.getString(R.string.ui_login_select_register_place_tips_content, country)
            // Throws if the dialog has no delegate; if the sheet container is not found, its
            // background is left unchanged.
            val bottomSheet = delegate!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { view ->
                view.setBackgroundColor(Utils.getApp().resources.getColor(R.color.color_transparent))
            }
            binding.mTvCancel.setOnClickListener {
                dismiss()
            }
            binding.mTvDone.setOnClickListener {
                // Type 1 returns the area to the caller directly. Other types send the update,
                // whose outcome is handled by the updateUserStatus observer.
                when (businessType) {
                    TYPE_SELECT_REGISTER_AREA -> {
                        Intent().apply {
                            putExtra("countryName", country)
                            putExtra("country_iso2", iso2)
                        }.let { intent ->
                            setResult(Activity.RESULT_OK, intent)
                            dismiss()
                            finish()
                        }
                    }
                    else -> {
                        dismiss()
                        viewModel.updateUserRegisterCountry(iso2)
                    }
                }
            }
        }
    }

    /**
     * Back-stacked fragments are tagged with their simple class name so a duplicate is never
     * added. Non-back-stacked ones get no tag.
     */
    private fun addFragment(fragment: BaseFragment, addBackStack: Boolean) {
        if (addBackStack) {
            if (supportFragmentManager.findFragmentByTag(fragment::class.java.simpleName) == null) {
                // commitAllowingStateLoss does not throw after state is saved, but the transaction
                // may be lost if the activity is restored.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, fragment, fragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Stores the pick first, because the later dialogs and observers read iso2, countryName and
     * selectCurrencyType from these fields.
     */
    fun setResult(iso2: String, countryName: String, telprex: String?, currencyType: String?) {
        this.iso2 = iso2
        this.countryName = countryName
        this.selectCurrencyType = currencyType
        when (businessType) {
            TYPE_SELECT_COUNTRY_CODE -> {
                // Only a source of 0 reports to Flutter without an activity result. Any other
                // value, including the default -1, returns the code through the result intent.
                if (sourceFrom == 0) {
                    FlutterBoost.instance().sendEventToFlutter(FlutterEvent.EVENT_UPDATE_COUNTRY_CODE, mapOf("countryName" to countryName, "countryCode" to telprex))
                    finish()
                } else {
                    setResult(Activity.RESULT_OK, Intent().putExtra("countryCode", telprex))
                    finish()
                }
            }
            TYPE_SELECT_REGISTER_AREA -> {
                Intent().apply {
                    putExtra("countryName", countryName)
                    putExtra("country_iso2", iso2)
                }.let { intent ->
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            // The activity stays open after this dialog, whichever button is pressed.
            TYPE_SELECT_REGISTER_AREA_GUEST -> {
                TipDialog.builder(this)
                    .title(getString(R.string.ui_login_select_guest_area_title, countryName))
                    .content(getString(R.string.ui_login_select_guest_area_content))
                    .selects(BlackBtnBean(R.string.ui_common_cancel),
                        ThemeBtnBean(R.string.ui_login_action_sign_in))
                    .click { dialog, which ->
                        if (which == R.string.ui_login_action_sign_in) {
                            // The area is stored only when the sign-in button is chosen; cancel
                            // just dismisses.
                            MyApplication.instance.backgroundManager.storeRegisterCountry(iso2)
                        }
                        dialog.dismiss()
                    }.build().show()
            }
            TYPE_SELECT_REGISTER_AREA_OLD_USER -> {
                // The repository is read off the main thread, and the code returns to Main to show
                // the dialog; lifecycleScope cancels this if the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Default) {
                    val userRepository = UserRepository()
                    val user = userRepository.user()
                    // A null user leaves userCurrencyType null, which then matches a null selected
                    // currency.
                    userCurrencyType = user?.currencyType
                    withContext(Dispatchers.Main) {
                        MessageCollectsDialog(this@CountryCodeActivity, iso2, countryName).show()
                    }
                }
            }
        }
    }

    /**
     * Handle the back key down
     */
    override fun handleFragmentBack() {
        super.handleFragmentBack()
        // Hides the keyboard and clears the search text and focus, so a later focus gain adds a
        // fresh SearchFragment.
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(bindingCountryCode.etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        bindingCountryCode.etSearch.setText("")
        bindingCountryCode.etSearch.clearFocus()
        // Only the search layer is ever on the back stack, so this pop leaves the country list in
        // place.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Values of the "selectCountryBusinessType" intent extra.
         */
        const val TYPE_SELECT_COUNTRY_CODE: Int = 0
        const val TYPE_SELECT_REGISTER_AREA: Int = 1
        const val TYPE_SELECT_REGISTER_AREA_OLD_USER: Int = 2
        const val TYPE_SELECT_REGISTER_AREA_GUEST = 3
    }
}
