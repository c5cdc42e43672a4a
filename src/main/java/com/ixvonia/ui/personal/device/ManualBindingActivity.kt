/*
 * Lets the user bind a device by entering an IMEI and a password, which can be prefilled from a
 * scan result bundle, plus an optional promo code, and sends them to the view model through
 * checkOrgCode. Results come back as LiveData observed in doBusiness: a bind status, a map that
 * asks for a force-bind dialog, and a finish flag. On success, bindDeviceType decides the path:
 * types 1 and 3 refresh the device list, and any other type goes through handleBindResult, which
 * may show a scene notice before opening the bind-success screen. The bind button is enabled only
 * while both the IMEI and the password fields hold text, and this is rechecked on every edit.
 */
package com.ixvonia.ui.personal.device

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityManualBindingBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BindSuccessManager
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.contants.SceneType
import com.lanrotor.lansatra.R

class ManualBindingActivity : CommonActivity() {
    private val viewModel: ManualBindingViewModel by viewModels { DeviceViewModelFactory }
    private val SCANRESULT = "scanResult"
    private val SCANR_ESULT_IMEI = "SCANR_ESULT_IMEI"
    private val SCAN_RESULT_PWD = "SCANR_ESULT_PWD"

    private val binding by lazy { UiPersonalActivityManualBindingBinding.inflate(layoutInflater) }
    private val editDevicePwd get() = binding.clDevicePwdWrapper.editText
    /**
     * Read from the intent with a default of 0. It picks the success path in doBusiness and is
     * forwarded to the SIM binding screen and the bind-success screen.
     */
    private var bindDeviceType: Int = 0
    private var sceneType: String? = null
    /**
     * Set when a scan prefills both fields, and overwritten with the field text on each bind tap.
     * The type-3 success path records this value.
     */
    private var mImei: String? = null

    private var referer :String? = null

    override fun initArgs(intent: Intent): Boolean {
        bindDeviceType = intent.getIntExtra("bind_device_type", 0)
        sceneType = intent.getStringExtra("bind_scene_type")
        referer = intent.getStringExtra("view_referrer")
        return super.initArgs(intent)
    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): ManualBindingViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_input_device_title)
        addToolBarImgRight(R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }
        //扫码去进行绑定
        var bundle: Bundle? = intent.extras?.getBundle(SCANRESULT)
        // Empty defaults make a missing bundle or missing keys behave the same as an unscanned
        // entry.
        var imei = ""
        var pwd = ""
        if (bundle != null) {
            imei = bundle.getString(SCANR_ESULT_IMEI) ?: ""
            pwd = bundle.getString(SCAN_RESULT_PWD) ?: ""
        }
        // Prefill happens only when both values are present. For example, imei="123" with pwd=""
        // prefills nothing, and because the IMEI is not empty the keyboard is not shown either.
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(pwd)) {
            mImei = imei
            binding.editImei.setText(imei)
            editDevicePwd.setText(pwd)
        } else {
            if (TextUtils.isEmpty(imei)) {
                KeyboardUtils.showSoftInput(binding.editImei)
            }
        }
        // Called once here so the button state matches any prefilled text before the user edits
        // anything.
        afterTextChange()
        binding.editImei.afterTextChanged {
            afterTextChange()
        }
        editDevicePwd.afterTextChanged {
            afterTextChange()
        }
        ClickUtils.applySingleDebouncing(binding.btnBindNow) {
            val newImei = binding.editImei.text.toString()
            val pwd = editDevicePwd.text.toString()
            // A blank or whitespace-only promo code is sent as null.
            val promoCode = binding.editPromoCode.text.toString().trim().let { str -> str.takeIf { it.isNotEmpty() } }
            // Updated before the request so the success handler uses the IMEI that was actually
            // submitted.
            mImei = newImei
            viewModel.checkOrgCode(newImei, pwd, sceneType, promoCode)
        }
        binding.tvTip.setOnClickListener {
            TheRouter.build(MyApplication.instance.getRouteManager().getDeviceGuideWebActivity())
                .withInt("INTENT_KEY_TYPE", 1)
                .navigation()
        }
        // Carries the current bindDeviceType and referrer over to the SIM binding screen.
        ClickUtils.applySingleDebouncing(binding.tvBindSim) {
            TheRouter.build(MyApplication.instance.getMyRouteManager().getOtaSimManualBindingActivity())
                .withInt("bind_device_type", this.bindDeviceType)
                .withString("view_referrer", referer)
                .navigation()
        }
    }

    override fun initData() {

    }

    override fun doBusiness() {
        // Only a true bindResult is handled; a false result does nothing in this observer.
        viewModel.getBindStatus().observe(this, Observer {bindResult->
            if(bindResult.bindResult){
                if (bindDeviceType == 1) {
                    viewModel.refreshDeviceList()
                } else if (bindDeviceType == 3) {
                    viewModel.refreshDeviceList()
                    // For type 3, the submitted IMEI is also stored in BindSuccessManager after
                    // the list refresh.
                    BindSuccessManager.getInstance().putBindSuccessImei(mImei)
                } else {
                    handleBindResult(bindResult)
                }
            }
        })
        viewModel.showForceBindDialog().observe(this, Observer { bean ->
            if (bean != null) {
                // The keys msg, imei, password and forceBind are required, and the !! operator
                // throws if any is missing; title is optional and falls back to empty.
                val msg = bean["msg"]!!
                val imei = bean["imei"]!!
                val password = bean["password"]!!
                // Only the exact string "true" enables force binding; any other value makes "still
                // bind" just close the dialog.
                val forceBind = bean["forceBind"]!! == "true"
                val title = bean["title"] ?: ""
                val tipDialogBuilder = TipDialog.builder(this)
                        .content(msg)
                        .selects( //底部按钮
                                BlackBtnBean(R.string.ui_common_cancel),
                                ThemeBtnBean(R.string.ui_personal_still_bind)
                        ).cancelable(false).click { dialog, which ->
                            which as Int
                            // The click handler receives the resource ID of the chosen button, so
                            // it is compared with the string IDs passed to selects.
                            if (which == R.string.ui_common_cancel) {
                                dialog.dismiss()
                            }
                            if (which == R.string.ui_personal_still_bind) {
                                if (forceBind) {
                                    // The promo code is read again at click time, so an edit made
                                    // after the first attempt is used for the forced bind.
                                    val promoCode = binding.editPromoCode.text.toString().trim().let { it.takeIf { it.isNotEmpty() } }
                                    viewModel.forceBindDevice(imei, password, sceneType, promoCode)
                                }
                                dialog.dismiss()
                            }
                        }
                if (title.isNotEmpty()) {
                    tipDialogBuilder.title(title)
                }
                tipDialogBuilder.build().show()
            }
        })
        // A true value shows a toast and closes this screen and the list held by ActivityUtils;
        // null or false is only logged.
        viewModel.finishLiveData.observe(this, Observer {
            ULog.d("bindDeviceSuccess", "refreshDeviceList=$it")
            if (it == true) {
                showToast(R.string.ui_personal_device_bind_success)
                finish()
                ActivityUtils.finishActivityList()
            }
        })
    }

    /**
     * 处理绑定卡逻辑
     * if 支持刷新卡，则继续弹框，点击“知道了”后跳转相应页面
     * else 直接跳转相应页面
     */
    private fun handleBindResult(result: Result, gotoPage: () -> Unit = {gotoBindSuccessActivity()}){
        // The notice dialog appears only when both result.supportScene and the current sceneType
        // are non-empty, and navigation then waits for the "got it" click. In every other case
        // gotoPage runs at once.
        if (!result.supportScene.isNullOrEmpty()) {
            if(!sceneType.isNullOrEmpty()){
                // Both scene codes are turned into display text so the message names the scene the
                // user came from and the scene the result supports.
                val titleFrom = SceneType.translateSceneType(sceneType, this)
                val titleTo  = SceneType.translateSceneType(result.supportScene,this)
                val tipDialogBuilder = TipDialog.builder(this).title(getString(R.string.ui_common_reminder_title)).titleTypeface(Typeface.BOLD)
                tipDialogBuilder.content(getString(R.string.ui_personal_bind_tips_content, titleFrom, titleTo))
                        .selects( //底部按钮
                            ThemeBtnBean(R.string.ui_common_got_it)
                        ).click { dialog, which ->
                            gotoPage()
                            dialog.dismiss()
                        }.cancelable(false).build().show()
                // Returning here stops the immediate gotoPage call below, so navigation happens
                // only once, from the dialog.
                return@handleBindResult
            }
        }
        gotoPage()
    }

    override fun back() {
        super.back()
    }

    private fun gotoBindSuccessActivity() {
        // A non-null supported scene from the view model replaces the scene type passed in, and
        // that value is forwarded to the success screen.
        if(viewModel.result.supportScene != null){
            sceneType = viewModel.result.supportScene
        }
        //去绑定成功界面
        TheRouter.build(MyApplication.instance.getMyRouteManager().getDeviceBindSuccessActivity())
                .withString(DeviceBindSuccessActivity.IMEI, binding.editImei.text.toString())
                .withInt("bind_device_type", bindDeviceType).withString("bind_scene_type", sceneType).navigation()
        // Finishing after navigation removes this screen from the back stack.
        finish()
    }

    private fun afterTextChange() {
        // TextUtils.isEmpty checks only length, so a field holding just spaces still counts as
        // filled.
        val enabled = !TextUtils.isEmpty(binding.editImei.text) && !TextUtils.isEmpty(editDevicePwd.text)
        binding.btnBindNow.isEnabled = enabled
        // The drawable and the text colour change together with the enabled state, so a disabled
        // button also looks inactive.
        binding.btnBindNow.background = if (enabled) {
            ContextCompat.getDrawable(this, R.drawable.common_scan_btn)
        } else {
            ContextCompat.getDrawable(this, R.drawable.common_btn_pressed)
        }
        binding.btnBindNow.setTextColor(if (enabled) ContextCompat.getColor(this, R.color.color_text_white_1) else ContextCompat.getColor(this, R.color.color_text_button_un_pressed))
    }
}
