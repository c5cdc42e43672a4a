/*
 * Handles the result of an eSIM enable request for AllPacketActivity. It logs the code, then
 * updates the activity's views and view model on the main thread for either success or failure.
 */
package com.ixvonia.ui.personal.card.allpacket

import androidx.lifecycle.lifecycleScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllPacketEnableCallback(private val activity: AllPacketActivity, private val reason: String):
    SimCallback<Any> {
    override fun onResult(code: String, msg: String?, data: Any?) {
        ULog.i("TwoInOneSimClient enableEsim code=$code msg=$msg")
        // Updates run on Main inside the activity's lifecycleScope, so views are touched on the UI
        // thread and the coroutine is cancelled along with that scope.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Only this exact code takes the success path. Any other code hides the loading state,
            // passes the stored reason to changeFail and shows a failure toast.
            if (code == "13010000") {
                activity.dismissEsimLoading()
                SimActivateDialogManager.showEnabledSuccessDialog(activity)
                // Clears the selected packet and disables the activation button, then refreshes
                // the order relation in use and the profile list.
                activity.mViewModel.mSelectedPacketBean = null
                activity.binding.btnActivation.isEnabled = false
                activity.mViewModel.queryOrderRelationInUsing()
                activity.mViewModel.queryProfileInfoList()
            } else {
                activity.dismissEsimLoading()
                activity.mViewModel.changeFail(reason)
                showToast(activity.getString(R.string.ui_common_ota_sim_enbble_failed))
            }
        }
    }
}
