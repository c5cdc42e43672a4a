/*
 * Lets the user pick a permanent area during registration and then submits the registration
 * through the view model. The intent's register_type picks one of three paths (phone, email,
 * social) and decides which credentials are kept. A country picker result fills countryName and
 * iso2 and enables Next. Next opens a confirmation sheet whose Done button calls the matching
 * view-model method with iso2. The observers in doBusiness continue from there: a successful phone
 * or email registration starts a login, a successful login shows SuccessfulDialog and moves to the
 * device guide one second later, and a successful email send opens AlreadySendEmailActivity.
 */
package com.ixvonia.ui.login.register

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvonia.connect.databinding.LoginActivitySelectPermanentAreaBinding
import com.ixvonia.connect.databinding.LoginDialogContrySelectTipsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.login.country_code.CountryCodeActivity
import com.ixvonia.ui.login.data.RegisterState
import com.ixvonia.ui.login.data.SocialUserData
import com.lanrotor.lansatra.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPermanentAreaActivity : CommonActivity() {

  /**
   * Shared by the doBusiness observers and by the inner confirmation dialog, which starts the
   * registration calls.
   */
  private val viewModel: SelectPermanentAreaViewModel by viewModels()
  private val binding by lazy { LoginActivitySelectPermanentAreaBinding.inflate(layoutInflater) }
  /**
   * countryCode and vercode are filled only for register_bt_phone, account and password for phone
   * and email, and socialUserState only for the social type. The rest stay null.
   */
  private var countryCode: String? = null
  private var account: String? = null
  private var password: String? = null
  private var vercode: String? = null
  private var registerType: String? = null
  private var socialUserState: SocialUserData? = null
  /**
   * countryName and iso2 are set only from the picker result. While iso2 is null or blank, Next
   * stays disabled.
   */
  private var countryName: String? = null
  private var iso2: String? = null
  /**
   * Created on the first successful login and reused after that. onDestroy cancels it.
   */
  private var loginTimer: Timer? = null


  override fun bindingLayout(): View? {
    return binding.root
  }

  override fun initArgs(intent: Intent): Boolean {
    // A missing or unknown register_type leaves every field null but still returns true, so Done
    // later reaches the else branch and only logs.
    registerType = intent.getStringExtra("register_type")
    when(registerType){
      "register_bt_phone" -> {
        countryCode = intent.getStringExtra("countryCode")
        account = intent.getStringExtra("account") //phoneNumber
        password = intent.getStringExtra("password")
        vercode = intent.getStringExtra("verificationCode")
      }
      "register_bt_email" -> {
        account = intent.getStringExtra("account") //email
        password = intent.getStringExtra("password")
      }
      "register_bt_social_type" -> {
        socialUserState = intent.getParcelableExtra("social_data")
      }
    }

    return true
  }

  override fun bindViewModel(): SelectPermanentAreaViewModel? {
    return viewModel
  }

  override fun initView(savedInstanceState: Bundle?, contentView: View) {
    // On first display iso2 is still null, so Next starts disabled.
    binding.btnNext.isEnabled = !(iso2 == null || iso2!!.isBlank())
    setHeadline(R.string.ui_login_new_account_register)
    // AndroidX requires this registration before the activity is STARTED. The click listener
    // captures the returned launcher.
    val startForResult =
      registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
      ) { result ->
        if (result.resultCode == RESULT_OK) {
          // A result without countryName shows empty text.
          binding.tvPleaseChecked.text = result.data?.getStringExtra("countryName") ?: ""
          countryName = binding.tvPleaseChecked.text.toString()
          val toString: String = binding.tvPleaseChecked.text.toString() ?: ""
          // The tip shows only if the name has non-whitespace characters. A name of " " hides it.
          if (toString.trim().isNotEmpty()) {
            binding.tvPleaseCheckedTip.visibility = View.VISIBLE
          } else {
            binding.tvPleaseCheckedTip.visibility = View.INVISIBLE
          }
          // A missing country_iso2 becomes "", which is blank, so Next stays disabled even when a
          // name came back.
          iso2 = result.data?.getStringExtra("country_iso2") ?: ""
          binding.btnNext.isEnabled = !(iso2 == null || iso2!!.isBlank())
        } else {
          // A cancelled pick keeps the earlier selection and the button state.
          ULog.i("SelectPermanentArea resultCode is error , resultCode = ${result.resultCode}")
        }
      }
    ClickUtils.applySingleDebouncing(binding.llSelectPermanentArea) {
      val intent = Intent(this, CountryCodeActivity::class.java)
      intent.putExtra("selectCountryBusinessType", 1)
        .putExtra("isShowDialog", true)
      startForResult.launch(intent)
    }
    ClickUtils.applySingleDebouncing(binding.btnNext) {
      // Next does not register directly. Each click builds a new sheet, so the sheet shows the
      // latest countryName.
      MessageCollectsDialog(mContext).show()
    }
  }

  /** A phone registration is followed by a login with the same credentials. */
  private fun doBusinessPhoneRegistration(context: Context, registerState: RegisterState) {
    val registerInfo = registerState.registerInfo
    ULog.i("SelectPermanentArea phone register success, login in ${context.javaClass.simpleName}")
    // Uses the credentials carried in the register state, not the activity's fields.
    viewModel.loginWhenRegisterSuccess(registerInfo.countryCode, registerInfo.account, registerInfo.password)
  }

  override fun doBusiness() {
    // Null or failed states are ignored, and the social type has no branch here.
    viewModel.registerState.observe(this) {
      if (it != null && it.result) {
        when(it.registerType){
          "register_bt_phone" -> {
            // Launched on Dispatchers.IO, so the login call starts off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
              doBusinessPhoneRegistration(this@SelectPermanentAreaActivity,it)
            }

          }
          "register_bt_email" -> {
            viewModel.loginWhenEmailRegSuccess(it.registerInfo.account, it.registerInfo.password)
          }
        }
      }
    }
    // The log line runs for every emission, including failed ones.
    viewModel.loginResult.observe(this) {
      ULog.i("ConfirmRegisterActivity register and login success")
      if (it.result) {
        var registerSuccessfulDialog = SuccessfulDialog.builder(this)
          .title(getString(R.string.ui_login_dialog_title))
          .build()
        registerSuccessfulDialog.show()
        (loginTimer ?: Timer().also { loginTimer = it }).schedule(object : TimerTask() {
          override fun run() {
            registerSuccessfulDialog.dismiss()
            MyApplication.instance.backgroundManager.toDeviceGuide()
          }
        }, 1000)
      }
    }

    viewModel.sendEmailResult.observe(this) {
      if (it.result) {
        var bundle = Bundle()
        bundle.putString("email_Activation_Type", "email_new_register")
        bundle.putString("customerId", it.customerId)
        bundle.putString("account", it.email)
        // The password comes from this activity's field, while account uses the email returned in
        // the result.
        bundle.putString("password", password)

        ActivityUtils.startActivity(bundle, AlreadySendEmailActivity::class.java)
      }
    }

  }

  override fun initData() {

  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancelling stops a pending task from moving to the device guide after the activity is
    // destroyed.
    loginTimer?.cancel()
    loginTimer = null
  }

  /**
   * An inner class, so it reads the activity's registerType, credentials and iso2 when Done is
   * pressed.
   */
  inner class MessageCollectsDialog(context: Context) :
    BottomSheetDialog(context) {
    private val binding by lazy { LoginDialogContrySelectTipsBinding.inflate(layoutInflater) }

    init {
      val inflate = binding.root
      setContentView(inflate)
      val tvContent = inflate.findViewById<TextView>(R.id.tvContent)
      val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)

      tvTitle!!.text = StringUtils.getString(R.string.ui_login_select_guest_area_title, countryName)
      tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
      tvContent!!.text =  StringUtils.getString(R.string.ui_login_select_country_tips)
      // The Material bottom-sheet container gets a transparent background, so only the inflated
      // layout's own background shows.
      val bottomSheet = delegate
        .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
      bottomSheet?.setBackgroundColor(
        Utils.getApp().getResources().getColor(R.color.color_transparent)
      )
      binding.mTvCancel.setOnClickListener {
        dismiss()
      }
      binding.mTvDone.setOnClickListener {
        // The sheet closes before the register call. The result comes back through the
        // registerState, loginResult or sendEmailResult observers.
        dismiss()
        when(registerType){
          "register_bt_phone" -> {
            viewModel.registerWithPhone(
              countryCode,
              account,
              password,
              vercode,
              iso2
            )
          }
          "register_bt_email" -> {
            viewModel.registerWithEmail(account, password, iso2)
          }
          "register_bt_social_type" -> {
            viewModel.socialLogin(socialUserState, iso2)
          }
          else -> ULog.i("SelectPermanentAreaActivity  btnNext register type error")
        }
      }

    }

  }

}
