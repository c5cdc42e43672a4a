package com.ixvonia.ui.personal.device.u5.sim_manager.pin_puk

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.sim_manager.SimManagerRepository
import com.lanrotor.lansatra.R

/**
 * Unlocks the router's SIM (over its HTTP API, on its Wi-Fi): its PIN when the SIM asks for it
 * (simPinPukState 1), or its PUK and a new PIN once the PIN is blocked (2). The tries left are
 * shown; the screen closes with RESULT_OK once the SIM is unlocked.
 */
class PinPukActivity : CommonActivity() {

    private var pinPukState = 0

    override fun bindLayout(): Int = R.layout.personal_ac_pin_puk

    override fun bindViewModel(): BaseViewModel? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_pin_puk_title)
        findViewById<View>(R.id.btn_pin_puk_confirm).setOnClickListener {
            val pin = findViewById<EditText>(R.id.et_pin).text.toString().trim()
            val puk = findViewById<EditText>(R.id.et_puk).text.toString().trim()
            if (pin.isEmpty() || (pinPukState == STATE_PUK && puk.isEmpty())) return@setOnClickListener
            showLoading()
            SimManagerRepository.setPinPukByHttp(CHANNEL_SIM1, pinPukState, pin, puk, { onSimInfo(it, fromUnlock = true) }, {
                dismissLoading()
                showToast(ErrorProcessor.getWifiHttpErrorMsg(""))
            })
        }
    }

    override fun initData() {
        showLoading()
        SimManagerRepository.getSimInfoByHttp({ onSimInfo(it, fromUnlock = false) }, {
            dismissLoading()
            showToast(ErrorProcessor.getWifiHttpErrorMsg(""))
        })
    }

    override fun doBusiness() {
    }

    private fun onSimInfo(rsp: GetSimInfoRsp, fromUnlock: Boolean) = runOnUiThread {
        dismissLoading()
        if (rsp.resultCode != "00000000") {
            showToast(ErrorProcessor.getWifiHttpErrorMsg(rsp.resultCode))
            return@runOnUiThread
        }
        val info = rsp.data
        pinPukState = info?.simPinPukState ?: 0
        if (pinPukState != STATE_PIN && pinPukState != STATE_PUK) {
            if (fromUnlock) showToast(R.string.ui_personal_pin_puk_unlocked)
            setResult(RESULT_OK)
            finish()
            return@runOnUiThread
        }
        findViewById<TextView>(R.id.tv_pin_puk_state).text = if (pinPukState == STATE_PIN) {
            getString(R.string.ui_personal_enter_pin, info?.simPinRemain ?: 0)
        } else {
            getString(R.string.ui_personal_enter_puk, info?.simPukRemain ?: 0)
        }
        findViewById<View>(R.id.et_puk).visibility = if (pinPukState == STATE_PUK) View.VISIBLE else View.GONE
    }

    companion object {
        const val CHANNEL_SIM1 = 1
        /** simPinPukState: the SIM waits for its PIN, or for its PUK (the set action is the same number). */
        const val STATE_PIN = 1
        const val STATE_PUK = 2
    }
}
