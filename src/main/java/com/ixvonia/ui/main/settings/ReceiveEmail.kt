/*
 * Lets the user turn receiving email on or off with a single switch. The switch starts from the
 * stored "receive_email" value. Turning it on sends the update at once. Turning it off first asks
 * for confirmation, and cancelling puts the switch back on. Every update sends the stored
 * "receive_notify" value together with the new email value. If the update fails, the switch is
 * reverted. On back press the current switch state is returned to the caller as the result.
 */
package com.ixvonia.ui.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.MainSettingsReceiveEmailBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.WithrawCancelThemeBtnBean
import com.lanrotor.lansatra.R

class ReceiveEmail : CommonActivity() {

    private val bindingReceiveEmail by lazy { MainSettingsReceiveEmailBinding.inflate(layoutInflater) }

    private var viewModel: ReceiveNotifyAndEmailViewModel? = null

    override fun bindingLayout() = bindingReceiveEmail.root

    override fun bindViewModel() = ViewModelProviders.of(this).get(ReceiveNotifyAndEmailViewModel::class.java).also { viewModel = it }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_setting_receive_email)
        bindingReceiveEmail.receiveEmail.message.text = getString(R.string.ui_main_setting_receive_email)
        bindingReceiveEmail.receiveEmail.buttonSwitch.apply {
            // If the ViewModel is not set, or nothing is stored, the switch starts off.
            isChecked  = viewModel?.getItemState("receive_email",false)?: false
            // 点击事件
            setOnClickListener{
                clickButtonSwitch()
            }
        }
    }

    /**
     * The switch value read here is taken to be the state the user just chose, so true means they
     * turned it on.
     */
    private fun clickButtonSwitch(){
        // 更新界面
        val isChecked = bindingReceiveEmail.receiveEmail.buttonSwitch.isChecked
        // 当为打开状态时，不进行弹窗直接更新
        if (isChecked){
            setChecked(isChecked)
            return
        }
        // close按键更新
        showConfirmDialog()
    }

    private fun showConfirmDialog(){
        TipDialog.builder(this)
            .title(getString(R.string.ui_main_close_confirm))
            .content(getString(R.string.ui_main_close_confirm_tip))
            .selects(
                WithrawCancelThemeBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_main_receive_close, R.color.color_red))
            .click{ viewDialog, i ->
                when(i){

                    R.string.ui_common_cancel ->{
                        // Cancelling leaves the stored setting alone and only puts the switch back
                        // on.
                        bindingReceiveEmail.receiveEmail.buttonSwitch.isChecked = true
                    }
                    R.string.ui_main_receive_close ->{
                        setChecked(false)
                    }
                }
                // The dialog is dismissed after either button, once the chosen branch has run.
                viewDialog.dismiss()
            }
            .build()
            .show()
    }

    private fun setChecked(isChecked:Boolean){
        viewModel?.let {
            // The update call always takes both settings, so the stored notify value is sent
            // unchanged, with true used if nothing is stored.
            val receiveNotify = it.getItemState("receive_notify",true)
            it.saveAndUpdate(receiveNotify.toString(),isChecked.toString()){
                // On failure the switch goes back to the opposite of the requested value, e.g. a
                // failed false sets it on again, and the error is then passed to the ViewModel for
                // its common handling.
                bindingReceiveEmail.receiveEmail.buttonSwitch.isChecked = !isChecked
                viewModel?.error(it)
            }
        }
    }

    override fun onHandleBackPressed(): Boolean {
        val isChecked = bindingReceiveEmail.receiveEmail.buttonSwitch.isChecked
        val intent = Intent()
        intent.putExtra("isChecked",isChecked)
        // Result code 10801 carries the switch's current state under "isChecked", whether or not
        // the last update succeeded.
        this.setResult(10801,intent)
        return false
    }

    override fun doBusiness() {
    }

    override fun initData() {

    }
}
