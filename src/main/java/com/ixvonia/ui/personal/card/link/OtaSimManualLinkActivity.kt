/*
 * Lets the user type an ICCID, or shows one passed in from a scan, and asks the view model to link
 * that SIM when the add button is tapped. The field groups input in blocks of four, and the button
 * is enabled only while the field has text. A tap first checks the network, then strips spaces
 * from the field and hands the ICCID to the view model. The view model's finishLiveData then
 * drives the screen. On success it shows a toast, navigates according to the referrer, and closes
 * this screen and ManualBindingActivity. On failure it shows the server's reason if one was given.
 */
package com.ixvonia.ui.personal.card.link

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import cc.taylorzhang.formatedit.setFormatRules
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.personal.card.OtaSimActivity
import com.ixvonia.ui.personal.device.ManualBindingActivity
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.lanrotor.lansatra.utils.ToastUtils
import com.ixvonia.sdk.tracker.util.Utils

/**
 * Links an OTA SIM by entering its ICCID manually.
 */
class OtaSimManualLinkActivity : CommonActivity() {
    private val viewModel : OtaSimManualLinkViewModel by viewModels()
    /**
     * Read from the "view_referrer" extra. "OtaSimList" and "home" each pick a route after a
     * successful link; any other value, including null, only closes the screens.
     */
    private var referer : String? = null
    override fun bindLayout(): Int {
        return R.layout.ui_personal_activity_ota_sim_manual_binding
    }

    override fun bindViewModel(): OtaSimManualLinkViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_common_add_ota_sim_card)
        // A scanned ICCID arrives nested in the "scan_result" bundle. When present it fills the
        // field; otherwise the keyboard is raised so the user can type one.
        intent.extras?.getBundle("scan_result")?.let {
            viewModel.iccid = it.getString("scan_result_iccid")
        }
        referer = intent.getStringExtra("view_referrer")
        if(viewModel.iccid.isNullOrEmpty()) {
            KeyboardUtils.showSoftInput(findViewById<AppCompatEditText>(R.id.edit_iccid))
        } else {
            findViewById<AppCompatEditText>(R.id.edit_iccid).setText(viewModel.iccid)
        }

        // Called once before the listener is attached so the button state already matches a
        // prefilled or empty field.
        afterTextChange()
        findViewById<AppCompatEditText>(R.id.edit_iccid).afterTextChanged{
            afterTextChange(it)
        }
        findViewById<AppCompatEditText>(R.id.edit_iccid).setFormatRules(intArrayOf(4, 4, 4, 4, 4))
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.btn_add_now)) {
            // The offline check comes first, so no loading indicator or request starts without a
            // network.
            if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                ToastUtils.showShort(getString(R.string.ui_personal_network_error))
                return@applySingleDebouncing
            }
            // The blank separators shown in the field must not reach the request, so "1234 5678"
            // is sent as "12345678".
            viewModel.iccid = findViewById<AppCompatEditText>(R.id.edit_iccid).text?.toString()?.replace(" ", "")
            viewModel.linkSim()
        }
    }

    override fun initData() {
    }

    override fun back() {
        super.back()
    }

    override fun doBusiness() {
        // first is the link outcome; second is a message to show on failure, empty when there is
        // none.
        viewModel.finishLiveData.observe(this){
            ULog.d("add Sim Success refreshOtaSimList=$it referer=$referer")
            // Closes the loading indicator that the view model's showLoading opened before the
            // request.
            dismissLoading()
            if(it.first) {
                showToast(R.string.ui_common_added_success)
                // Coming from the SIM list, this opens home at tab 0 and then finishes activities
                // back to OtaSimActivity.
                if(referer == "OtaSimList") {
                    ARouter.getInstance().build(MyApplication.instance.getRouteManager().homeActivity)
                        .withInt("home_page_item_position", 0)
                        .navigation()
                    ActivityUtils.finishToActivity(OtaSimActivity::class.java, true)
                } else if(referer == "home"){
                    // Coming from home, the stored REGISTER_BIND_DEVICE flag chooses between
                    // clearing the stack to home and opening home at tab 0.
                    if(KVUtils.instance.getBoolean("REGISTER_BIND_DEVICE")) {
                        MyApplication.instance.backgroundManager.clearStackAndGotoHome()
                    }else{
                        ARouter.getInstance().build(MyApplication.instance.getRouteManager().homeActivity)
                            .withInt("home_page_item_position", 0)
                            .navigation()
                    }
                }
                // Runs for every referrer, so both screens close even when the referrer matched
                // neither branch.
                ActivityUtils.finishActivity(ManualBindingActivity::class.java)
                finish()
            } else {
                // An empty message shows nothing, so a failure without a server reason gives no
                // toast here.
                if(it.second?.isNotEmpty() == true)
                    showToast(it.second)
            }
        }
    }

    /**
     * The parameter is not read. The state comes from the field itself, so the call with no
     * argument and the listener call behave the same.
     */
    private fun afterTextChange(s: String? = null) {
        val isEnable = !TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edit_iccid).text)
        val btnAddNow = findViewById<Button>(R.id.btn_add_now)
        btnAddNow.isEnabled = isEnable
        btnAddNow.background = if (isEnable) ContextCompat.getDrawable(
            this,
            R.drawable.common_scan_btn
        ) else ContextCompat.getDrawable(this, R.drawable.common_btn_pressed)
        btnAddNow.setTextColor(
            if (isEnable) ContextCompat.getColor(
                this,
                R.color.color_text_white_1
            ) else ContextCompat.getColor(this, R.color.color_text_button_un_pressed)
        )
    }
}
