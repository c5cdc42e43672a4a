/*
 * Shows whether the device uses its cloud or SIM data channel and lets the user switch channels,
 * toggle roaming, and open the PIN/PUK and APN screens. The view model is started in initData, and
 * its replies arrive through three LiveData fields observed in doBusiness. updateSimInfo redraws
 * the views from each reply and stores the PIN/PUK state, which the roaming and APN click handlers
 * check before acting. A switch to the SIM channel is tracked by switchSimCount: the first reply
 * checks the result code, and later replies are polled until a SIM is detected or the attempt
 * times out. One shared loading dialog is shown before each channel switch request and dismissed
 * when its result arrives.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcSimManagerBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.ApnActivity
import com.ixvonia.ui.personal.device.u5.sim_manager.pin_puk.PinPukActivity
import com.lanrotor.lansatra.R

class SimManagerActivity : CommonActivity() {
    /**
     * Counts replies within the current SIM switch attempt: 1 is the switch reply itself and 2 to
     * 4 are poll results that get checked. Every ending path (error, success, timeout) resets it
     * to 0 so the next attempt starts at 1.
     */
    private var switchSimCount = 0
    private val viewModel by viewModels<SimManagerViewModel>()
    /**
     * At most one loading dialog is held; showLoadingDialog dismisses the old one before building
     * a new one.
     */
    private var loadingDialog: TipDialog? = null
    private fun toast(content: String) {
        content.showToast()
    }

    /**
     * Copied from every SIM info reply, null included, and stays null until the first reply
     * arrives. Values 1 and 2 send roaming and APN taps to the PIN/PUK prompt.
     */
    private var curSimPinPukState: Int? = null

    private val binding by lazy { PersonalAcSimManagerBinding.inflate(layoutInflater)}
    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_u5_sim_manager)
        // The switch ignores taps, so the frame's listener decides what happens. Its checked state
        // is set in this screen only by updateSimInfo.
        binding.swRoaming.isClickable = false
        binding.flSwRoaming.setOnClickListener {
            // States 1 and 2 both show the prompt; any other value, null included, falls through
            // to the roaming logic.
            if (curSimPinPukState == 1){
                showGoPinPukDialog()
            }else if (curSimPinPukState == 2){
                showGoPinPukDialog()
            } else {
                // Turning roaming on needs confirmation first, while turning it off sends 0
                // straight away.
                if (!binding.swRoaming.isChecked) {
                    showRoamingDialog()
                } else {
                    viewModel.setRoamSwitch(0)
                }
            }
        }
        binding.tvCloudSwitch.setOnClickListener {
            // The dialog stays up until the switchCloudChannelRspByHttp observer dismisses it.
            showLoadingDialog()
            viewModel.switchDataChannel(0)
        }
        binding.tvSimSwitch.setOnClickListener {
            confirmSwitchSimChannelDialog()
        }
        //进入PIN码/PUK码页
        binding.tvPinPuk.setOnClickListener {
            // Unlike the roaming and APN taps, this opens the page without checking
            // curSimPinPukState.
            startActivity(Intent(this@SimManagerActivity, PinPukActivity::class.java))
        }
        binding.tvApn.setOnClickListener {
            if (curSimPinPukState == 1){
                showGoPinPukDialog()
            }else if (curSimPinPukState == 2){
                showGoPinPukDialog()
            }else{
                startActivity(Intent(this@SimManagerActivity, ApnActivity::class.java))
            }
        }
    }

    override fun initData() {
        // SIM info produced after this call arrives through simInfoRspByHttp, which is observed in
        // doBusiness.
        viewModel.start()
    }

    override fun doBusiness() {
        viewModel.simInfoRspByHttp.observe(this) {
            ULog.d("observe sim info:$it")
            updateSimInfo(it)
        }
        viewModel.switchCloudChannelRspByHttp.observe(this) {
            ULog.d("observe switch cloud channel result:$it")
            dismissLoadingDialog()
            // A null reply gives a null code, which goes to the error message path.
            val resultCode = it?.resultCode
            if(resultCode == "00000000") {
                toast(getString(R.string.ui_personal_u5_change_network_success))
                // The reply is read as SIM info, so a successful switch redraws the screen from it
                // directly.
                updateSimInfo(it)
            }else{
                toast(ErrorProcessor.getWifiHttpErrorMsg(resultCode))
            }
        }
        viewModel.switchSimChannelRspByHttp.observe(this) {
            ULog.d("observe switch sim channel result:$it")
            //首次返回后轮询查询切换结果，最多查询到第4次
            val dataChannel = it?.data?.dataChannel
            val sim1Exist = it?.data?.sim1Exist
            // The counter is raised before branching, so the initial switch reply is count 1.
            switchSimCount++
            if (switchSimCount == 1){
                val resultCode = it?.resultCode
                if (resultCode== "00000000"){
                    viewModel.querySwitchSimChannelResultByHttp()
                }else{
                    //接口返回错误
                    toast(ErrorProcessor.getWifiHttpErrorMsg(resultCode))
                    //关闭弹窗
                    dismissLoadingDialog()
                    switchSimCount = 0
                }
            }else{
                if (switchSimCount<=4){
                    // Success needs both dataChannel 1 and sim1Exist 1. A reply with dataChannel 2
                    // keeps polling here, although updateSimInfo treats 2 as the SIM channel.
                    if (dataChannel == 1 && sim1Exist==1){
                        toast(getString(R.string.ui_personal_u5_change_network_success))
                        dismissLoadingDialog()
                        updateSimInfo(it)
                        switchSimCount = 0
                    }else{
                        // Trace: replies 2, 3 and 4 each fail the check and trigger another query.
                        // Reply 5 then reaches the timeout branch without its data being checked.
                        viewModel.querySwitchSimChannelResultByHttp()
                    }
                }else{
                    //无 SIM 卡超时
                    //关闭弹窗
                    dismissLoadingDialog()
                    // The counter is reset before the timeout dialog opens, so a later switch
                    // attempt is again counted from 1.
                    switchSimCount = 0

                    showSwitchSimOvertimeDialog()
                }
            }

        }
    }

    /**
     * Redraws the channel icons, the buttons and the SIM-only sections from one reply. A null
     * reply leaves every value null, which hides the SIM sections and both switch buttons.
     */
    private fun updateSimInfo(it: GetSimInfoRsp?){
        val data = it?.data
        val dataRoaming = data?.dataRoaming
        val dataChannel = data?.dataChannel
        val sim1Exist = data?.sim1Exist
        val pinPukSettingState = data?.simPinPukState
        //没有卡隐藏sim卡专属功能
        if (dataChannel==1 && sim1Exist == 1){//存在卡
            binding.llSimSetting.visibility = View.VISIBLE
            // A missing roaming value shows the switch as off.
            binding.swRoaming.isChecked = dataRoaming?.let {
                it == 1
            } ?: false
        }else{
            binding.llSimSetting.visibility = View.GONE
        }
        //渲染数据链接通道图标和icon显示
        if (dataChannel==0){//使用云端通道
            binding.tvCloudInUse.visibility = View.VISIBLE
            binding.tvSimInUse.visibility = View.GONE

            binding.ivCloudSimLogo.setImageResource(R.drawable.icon_u5_change_cloud_higtlight)
            binding.ivSimLogo.setImageResource(R.drawable.icon_u5_change_sim)

            // Only the button for switching to the other channel is shown.
            binding.tvCloudSwitch.visibility = View.GONE
            binding.tvSimSwitch.visibility = View.VISIBLE
        }else if(dataChannel==1 || dataChannel == 2){//使用sim卡通道
            binding.tvSimInUse.visibility = View.VISIBLE
            binding.tvCloudInUse.visibility = View.GONE

            binding.ivCloudSimLogo.setImageResource(R.drawable.icon_u5_change_cloud)
            binding.ivSimLogo.setImageResource(R.drawable.icon_u5_change_sim_higtlight)

            binding.tvCloudSwitch.visibility = View.VISIBLE
            binding.tvSimSwitch.visibility = View.GONE
        }else{//未知通道
            binding.tvSimInUse.visibility = View.GONE
            binding.tvCloudInUse.visibility = View.GONE
            binding.ivCloudSimLogo.setImageResource(R.drawable.icon_u5_change_cloud)
            binding.ivSimLogo.setImageResource(R.drawable.icon_u5_change_sim)

            binding.tvCloudSwitch.visibility = View.GONE
            binding.tvSimSwitch.visibility = View.GONE
        }

        //PIN\PUK显示
        curSimPinPukState = pinPukSettingState
        // Example: dataChannel 1, sim1Exist 1 and state 2 show the PIN/PUK row. The same state
        // with dataChannel 2 hides it.
        if (dataChannel==1 && sim1Exist == 1 && (pinPukSettingState==1 || pinPukSettingState == 2)){
            binding.llPinPuk.visibility = View.VISIBLE
        }else{
            binding.llPinPuk.visibility = View.GONE
        }
    }

    private fun showSwitchSimOvertimeDialog() {
        // Cannot be closed by an outside touch. Confirm asks for the cloud channel (0) without
        // showing the loading dialog.
        TipDialog.builder(this@SimManagerActivity)
            .title(getString(R.string.ui_personal_no_detect_sim))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .canceledOnTouchOutside(false)
            .click { tipDialog: TipDialog, which: Any ->
                if (which==R.string.ui_common_confirm){
                    viewModel.switchDataChannel(0)
                }
                tipDialog.dismiss()

            }.build().show()
    }

    private fun showRoamingDialog() {
        // Only confirm sends 1. Cancel changes nothing, so the switch stays unchecked.
        TipDialog.builder(this@SimManagerActivity)
            .title(getString(R.string.ui_personal_confirm_open_roaming))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { tipDialog: TipDialog, which: Any ->
                if (which == R.string.ui_common_confirm) {
                    viewModel.setRoamSwitch(1)
                }
                tipDialog.dismiss()
            }.build().show()
    }

    private fun showGoPinPukDialog() {
        // Setting opens the PIN/PUK page, and either button closes the prompt.
        TipDialog.builder(this@SimManagerActivity)
            .title(getString(R.string.ui_personal_confirm_go_pin))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_setting, R.color.colorAccent)
            )
            .click { tipDialog: TipDialog, which: Any ->
                if (which==R.string.ui_common_setting){
                    startActivity(Intent(this@SimManagerActivity, PinPukActivity::class.java))
                }
                tipDialog.dismiss()

            }.build().show()
    }
    private fun confirmSwitchSimChannelDialog() {
        // The loading dialog is shown only on confirm. Polling for the result then runs in the
        // switchSimChannelRspByHttp observer.
        TipDialog.builder(this@SimManagerActivity)
            .title(getString(R.string.ui_personal_confirm_switch_sim_channel))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { tipDialog: TipDialog, which: Any ->
                if (which==R.string.ui_common_confirm){
                    showLoadingDialog()
                    viewModel.switchDataChannel(1)
                }
                tipDialog.dismiss()
            }.build().show()
    }

    private fun showLoadingDialog() {
        // Closing any earlier dialog first keeps a second loading dialog from stacking on top of
        // it.
        dismissLoadingDialog()
        val contentView = View.inflate(this, R.layout.view_u5_change_loading, null)
        loadingDialog =
            TipDialog.builder(this@SimManagerActivity)
                .customView(contentView)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build()
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the field makes repeated dismiss calls harmless.
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissLoading comes from the base class. The screen's own loading dialog is closed
        // next, so it does not outlive the activity if it is destroyed during a switch.
        dismissLoading()
        dismissLoadingDialog()
    }

}
