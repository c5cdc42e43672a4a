/*
 * Turns each emitted SimState into UI reactions on NetworkRepairActivity for a repair the user
 * started. It acts only while the activity's isNetworkRepair flag is set and activateType is 4. A
 * success with operationType 3 ends the repair with the success message. Failures first skip some
 * error codes that keep the progress dialog open, then clear the flag, close the dialog and choose
 * a message by errorCode. States with a null operationType or activateType, and statuses other
 * than SUCCESS and FAILED, are dropped.
 */
package com.ixvonia.ui.personal.card.manager.activity

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.ui.personal.card.manager.Status
import kotlinx.coroutines.flow.FlowCollector

internal class SimStateCollector(private val activity: NetworkRepairActivity) :
    FlowCollector<SimState> {
    override suspend fun emit(value: SimState) {
        when (value.status) {
            Status.SUCCESS -> {
                // A success with a null operationType is ignored.
                value.operationType ?: return
                //网络修复
                if (value.operationType == 3) {
                    // Logged for every operationType 3 success, even when no repair is pending.
                    ULog.i(activity.TAG, "networkRepair simState success activateType=${value.activateType} iccid=${value.iccid}")
                    if (activity.isNetworkRepair) {
                        value.activateType ?: return
                        when (value.activateType) {
                            4 -> {
                                //网络修复成功
                                activity.isNetworkRepair = false
                                activity.dismissActivatingDialog()
                                val error =
                                    activity.getString(R.string.ui_common_ota_sim_repair_successful)
                                activity.showErrorActivateDialog(error, value.activateType)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
            Status.FAILED -> {
                // Logged for every failure, before the pending-repair check.
                ULog.i("networkRepair simState iccid=${value.iccid} activateType=${value.activateType} errorCode=${value.errorCode} subCode=${value.subCode} isNetworkRepair=${activity.isNetworkRepair}")
                if (activity.isNetworkRepair) {
                    value.activateType ?: return
                    when (value.activateType) {
                        4 -> {
                            // Codes 1003, 22 and 4 return early: the dialog stays open and the
                            // flag stays set, so a later emission can still end the repair.
                            when (value.errorCode) {
                                1003,
                                22,
                                4 -> {
                                    return
                                }
                            }
                            // Past this point the repair is over. The dialog and the flag are
                            // reset even when no message follows.
                            activity.dismissActivatingDialog()
                            activity.isNetworkRepair = false
                            // These two subCodes end the repair silently, after the reset above.
                            if (value.subCode == "10000022" || value.subCode == "10000024") return
                            // For example, errorCode 25 or 21 shows the success text, and 16, 3,
                            // 5, 6, 18 or 19 show nothing. Any other code, such as 7, shows the
                            // failure text.
                            when (value.errorCode) {
                                25 -> {
                                    val error = activity.getString(R.string.ui_common_ota_sim_repair_successful)
                                    activity.showErrorActivateDialog(error, value.activateType)
                                }
                                21 ->
                                {
                                    val error = activity.getString(R.string.ui_common_ota_sim_repair_successful)
                                    activity.showErrorActivateDialog(error, value.activateType)
                                }
                                16,
                                3, 5, 6, 18, 19 -> {

                                }
                                else -> {
                                    val error =
                                        activity.getString(R.string.ui_common_ota_sim_repair_failed)
                                    activity.showErrorActivateDialog(error, value.activateType)

                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}
