/*
 * Shows the APN list for the device's SIM and passes user actions to ApnViewModel. The adapter is
 * built with this activity as its context, so its rows call back into selectApn. The toolbar's
 * reset action asks for confirmation before calling viewModel.resetApn. viewModel.start runs on
 * every resume, and the apnInfoRspByHttp observer set up in doBusiness either loads the returned
 * list into the adapter or shows an error toast.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager.apn

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcU5ApnBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp.ApnData.ApnInfo
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.lanrotor.lansatra.R

class ApnActivity : CommonActivity() {
    private val viewModel: ApnViewModel by viewModels<ApnViewModel>()
    /**
     * This activity must be the adapter's context, because ApnAdapter casts its context to
     * ApnActivity when a row's check area is tapped.
     */
    private val adapter = ApnAdapter(this)

    private val binding: PersonalAcU5ApnBinding by lazy {
        PersonalAcU5ApnBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_apn_sets)
        addToolBarTextRightGreen(R.string.ui_personal_apn_reset){
            showResetDialog()
        }
        binding.rlVpn.layoutManager = LinearLayoutManager(this)
        binding.rlVpn.adapter = adapter
        binding.rlVpn.animation = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so it also runs after returning from a
        // screen started from the list.
        viewModel.start()
    }

    override fun doBusiness() {
        viewModel.apnInfoRspByHttp.observe(this) {
            ULog.d("observe apn info:$it")
            // Only this exact result code loads the list. Any other code, or a null response,
            // shows an error toast with the message ErrorProcessor maps from the code.
            if (it?.resultCode == "00000000") {
                // A null apnLists empties the adapter, which leaves only the add row on screen.
                adapter.setData(it.data?.apnLists)
            } else {
                showToast(ErrorProcessor.getWifiHttpErrorMsg(it?.resultCode))
            }
        }
    }

    private fun showResetDialog(){
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_confirm_reset))
            .selects(
                BtnBean(
                    R.string.ui_common_cancel,
                    R.color.color_text_black_1
                ),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { tipDialog: TipDialog, resId: Int ->
                if (resId == R.string.ui_common_confirm) {
                    viewModel.resetApn()
                }
                tipDialog.dismiss()
            }.build().show()
    }

    /**
     * ApnAdapter calls this when a row is selected, and it hands the rebuilt entry to the view
     * model unchanged.
     */
    fun selectApn(appInfo: ApnInfo) {
        viewModel.selectApn(appInfo)
    }
}
