/*
 * Shows the result of a device binding for the IMEI passed in the intent. initArgs returns false
 * when no IMEI was given. initData asks the view model to refresh the device list so this IMEI
 * becomes the selected device, then starts a three-second countdown that keeps the OK button
 * disabled. The OK button and back press route the same way: a stored REGISTER_BIND_DEVICE flag
 * clears the stack to home, bind type 2 just leaves this screen, and any other type opens home
 * (item 0 from the button, item 1 from back).
 */
package com.ixvonia.ui.personal.device

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityDeviceBindSuccessBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

class DeviceBindSuccessActivity : CommonActivity() {

    companion object {
        val IMEI = "IMEI"
    }

    private val viewModel: DeviceBindSuccessViewModel by viewModels{
        DeviceViewModelFactory
    }
    private val binding by lazy { UiPersonalActivityDeviceBindSuccessBinding.inflate(layoutInflater) }

    private var timeCountDownTimer : CountDownTimer? = null
    /**
     * Set from the "bind_device_type" extra and defaults to 0; only the value 2 changes the exit
     * routing.
     */
    private var bindDeviceType = 0
    private var sceneType: String? = null
    var imei: String? = null

    override fun bindViewModel() = viewModel

    override fun bindingLayout(): View = binding.root

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        addToolBarImgRight(R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }
        binding.btnOk.setOnClickListener {
            if (KVUtils.getInstance().getBoolean("REGISTER_BIND_DEVICE")) {
                MyApplication.instance.backgroundManager.clearStackAndGotoHome()
            } else {
                // Bind type 2 just finishes this screen instead of opening home.
                if (bindDeviceType == 2) {
                    finish()
                } else {
                    TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                        .withInt("home_page_item_position", 0)
                        .navigation()
                }
            }
        }
        ActivityUtils.finishActivityList()
        // A null scene type keeps every tip visible as laid out; only a non-null value other than
        // "FLOW" hides them.
        sceneType?.let {
            if (it != "FLOW") {
                binding.tvPoint.visibility = View.GONE
                binding.tvTips1.visibility = View.GONE
                binding.tvTips2.visibility = View.GONE
                binding.tvPoint2.visibility = View.GONE
                binding.tvTips3.visibility = View.GONE
                binding.tvTips4.visibility = View.GONE
                binding.tvTips5.visibility = View.GONE
                binding.tvTips6.visibility = View.GONE
            }
        }
    }

    override fun initArgs(intent: Intent): Boolean {
        // The IMEI is read from this.intent while the other extras come from the intent parameter.
        imei = this.intent.getStringExtra(IMEI)
        bindDeviceType = intent.getIntExtra("bind_device_type", 0)
        sceneType = intent.getStringExtra("bind_scene_type")
        return !imei.isNullOrEmpty()
    }

    override fun doBusiness()  = Unit

    override fun initData() {
        viewModel.refreshDeviceList(imei)
        initTimeCounter()
    }

    private fun initTimeCounter() {
        val pointName = getString(R.string.ui_personal_ok)
        // Runs for 3000 ms with one tick per 1000 ms; the button stays disabled during ticks and
        // is re-enabled with its plain label in onFinish.
        val countDownTimer = object : CountDownTimer(3 * 1000,1 * 1000) {

            override fun onFinish() {
                SpanUtils.with(binding.btnOk).append(pointName).create()
                binding.btnOk.isEnabled = true
            }
            override fun onTick(millisUntilFinished: Long) {
                ULog.i(TAG,"current onTick $millisUntilFinished")
                // Integer division truncates, so a tick at 2999 ms left shows the label followed
                // by "(2s)".
                val nameTimeCounter = "$pointName(${millisUntilFinished / 1000}s)"
                SpanUtils.with(binding.btnOk).append(nameTimeCounter).create()
                binding.btnOk.isEnabled = false
            }
        }
        timeCountDownTimer = countDownTimer
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Cancelling stops pending onTick or onFinish calls from writing to the binding after the
        // activity is destroyed.
        timeCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onHandleBackPressed(): Boolean {
        if (KVUtils.getInstance().getBoolean("REGISTER_BIND_DEVICE")) {
            MyApplication.instance.backgroundManager.clearStackAndGotoHome()
            return true
        } else {
            // This branch returns false, unlike the others, which navigate themselves and return
            // true.
            if (bindDeviceType == 2) {
                return false
            } else {
                TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                    .withInt("home_page_item_position", 1)
                    .navigation()
                return true
            }
        }
    }
}
