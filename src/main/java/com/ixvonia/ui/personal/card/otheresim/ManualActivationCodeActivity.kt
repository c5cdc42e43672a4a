/*
 * Collects eSIM activation details (SM-DP, activation code, confirmation code) and forwards them
 * with TheRouter to one of two routes. initArgs copies intent extras into fields and the view
 * model, and initView then sets up a Next toolbar button, which starts disabled, and picks one of
 * two form modes. A shared TextWatcher enables Next only while the field it watches holds
 * non-blank text. For device type 4 the next screen is started for a result, and an OK result is
 * passed back up; otherwise this screen finishes right after navigating.
 */
package com.ixvonia.ui.personal.card.otheresim

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimManulActivationCodeBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.main.scan.ActivationCodeBean
import com.ixvonia.ui.personal.card.otheresim.model.ManualActivationCodeViewModel
import com.lanrotor.lansatra.R

class ManualActivationCodeActivity: CommonActivity() {
    private lateinit  var mBarRightText: TextView
    /**
     * Defaults to 0 when the extra is absent. Only the value 4 selects the
     * deviceDownloadEsimAndActive route and result-based navigation; every other value goes to
     * otaSimTwoInOneActivity.
     */
    private var bindDeviceType: Int = 0
    private var mImei: String?=null
    companion object{
        /**
         * The same value starts the type-4 route and is matched again in onActivityResult.
         */
        val REQUEST_CODE = 257
    }

    override fun bindViewModel(): ManualActivationCodeViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initData() {
    }

    /**
     * Always returns true. Missing extras leave null, false or 0 defaults.
     */
    override fun initArgs(intent: Intent): Boolean {
        bindDeviceType = intent.getIntExtra("bind_device_type",0)
        mImei = intent.getStringExtra("device_imei")
        viewModel.hasConfirmationCode = intent.getBooleanExtra("has_confirmation_code",false)
        viewModel.mActivationCodeBean = intent.getParcelableExtra("activation_code_data")
        viewModel.mIccid = intent.getStringExtra("sim_iccid")
        ULog.d("ManualActivationCodeActivity miccid=${viewModel.mIccid} hasConfirmationCode=${viewModel.hasConfirmationCode} activationCodeBean=${viewModel.mActivationCodeBean}")
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mBarRightText = addToolBarTextRight(R.string.ui_common_cys_bt_next,0,18f){
            val myRouteManager = MyApplication.instance.myRouteManager
            val navigator = TheRouter.build (if (bindDeviceType == 4) myRouteManager.deviceDownloadEsimAndActive else myRouteManager.otaSimTwoInOneActivity)
                .withBoolean("has_confirmation_code",viewModel.hasConfirmationCode)
                .withString("sim_iccid",viewModel.mIccid)
            // With no bean from the intent, a new one is built from the normal-mode fields, with
            // null as its third argument. With a bean, only activationCode and confirmationCode
            // (taken from the second confirmation field) are overwritten, and smDp is kept as
            // received.
            if (viewModel.mActivationCodeBean==null){
                viewModel.mActivationCodeBean = ActivationCodeBean(binding.edSmDp.text.toString().trim(),binding.edActivationCode.text.toString().trim(),null,
                    binding.edConfirmationCode.text.toString().trim())
            }else{
                viewModel.mActivationCodeBean?.activationCode = binding.edActivationCode.text.toString().trim()
                viewModel.mActivationCodeBean?.confirmationCode = binding.edConfirmationCode2.text.toString().trim()
            }

            navigator.withParcelable("activation_code_data",viewModel.mActivationCodeBean)
            navigator.withString("device_imei",mImei)
            // Only type 4 waits for a result. Other types finish at once, so no result is set on
            // that path.
            if (bindDeviceType==4){
                navigator.navigation(this@ManualActivationCodeActivity,REQUEST_CODE)
            }else{
                navigator.navigation()
                finish()
            }

        }.also {
            // Next stays disabled and grey until the watcher sees text.
            it.setEnabled(false)
            it.setTextColor(ContextCompat.getColor(this,R.color.color_black_25))
        }
        // Confirmation mode: the SM-DP and activation code fields are locked, greyed and prefilled
        // from the bean. Only edConfirmationCode2 is watched, so Next depends on that field alone.
        if (viewModel.hasConfirmationCode) {
            binding.tvTitile.visibility = View.GONE
            binding.tvActivationInfo.visibility = View.GONE
            binding.edSmDp.isEnabled = false
            binding.edActivationCode.isEnabled = false
            binding.tlSmDp.setHintTextColor(ContextCompat.getColorStateList(this@ManualActivationCodeActivity,
                R.color.color_black_25))
            binding.edSmDp.setTextColor(ContextCompat.getColor(this@ManualActivationCodeActivity,
                R.color.color_black_25))
            binding.tlActivationCode.setHintTextColor(ContextCompat.getColorStateList(this@ManualActivationCodeActivity,
                R.color.color_black_25))
            binding.edActivationCode.setTextColor(ContextCompat.getColor(this@ManualActivationCodeActivity,
                R.color.color_black_25))

            binding.tvConfirmationCodeTitle.visibility = View.VISIBLE
            binding.tlConfirmationCode2.visibility = View.VISIBLE
            binding.edConfirmationCode2.addTextChangedListener(MyTextWatcher)

            // Fields are filled only for non-null bean values, so an absent bean leaves them
            // empty.
            viewModel.mActivationCodeBean?.apply {
                smDp?.let { binding.edSmDp.setText(it) }
                activationCode?.let { binding.edActivationCode.setText(it) }
            }

        } else {
            // Normal mode watches only edSmDp, so Next can be enabled while the activation code is
            // still empty.
            binding.tlConfirmationCode.visibility = View.VISIBLE
            binding.edSmDp.addTextChangedListener(MyTextWatcher)
        }

    }

    override fun doBusiness() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass. Cancelled or unmatched results leave this screen open.
        if (resultCode == Activity.RESULT_OK&&requestCode==REQUEST_CODE){
            setResult(Activity.RESULT_OK)
            this@ManualActivationCodeActivity.finish()
        }
    }

    /**
     * It is attached to a single field per mode. Text is trimmed before the check, so "  " counts
     * as empty and disables Next.
     */
    private val MyTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val str = s.toString().trim()
            if (str.isNotEmpty()) {
                mBarRightText.isEnabled = true
                mBarRightText.setTextColor(
                    ContextCompat.getColor(
                        this@ManualActivationCodeActivity, com.lanrotor.lansatra.R.color.colorAccent
                    )
                )
            } else {
                mBarRightText.setTextColor(
                    ContextCompat.getColor(
                        this@ManualActivationCodeActivity, com.lanrotor.lansatra.R.color.color_black_25
                    )
                )
                mBarRightText.isEnabled = false
            }
        }
    }

    /**
     * The view model is scoped to this activity. The binding is inflated lazily on its first use,
     * which happens through bindingLayout.
     */
    private val viewModel: ManualActivationCodeViewModel by viewModels()
    private val binding: UiPersonalActivityOtaSimManulActivationCodeBinding by lazy {
        UiPersonalActivityOtaSimManulActivationCodeBinding.inflate(
            layoutInflater
        )
    }
}
