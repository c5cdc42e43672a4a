/*
 * Finds the stored SIM card row whose iccid matches. If one is found, it copies the row's fields
 * into an OtaSimBean and asks ReminderDialogManager to show the package-expiry dialog. If there
 * are no rows or no match, nothing is shown.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.manager.dialog.ReminderDialogManager

/**
 * 从数据库查到该卡后，弹出套餐即将到期提醒
 */
class PackageToExpireReminderA(
    private val iccid: String,
) {
    suspend fun execute() {
        // queryAll can yield null, and the safe calls then skip the dialog. Only the first row
        // with an equal iccid is used.
        UiDataBase.getInstance().simCardDao()
            .queryAll()
            ?.firstOrNull { iccid == it.iccid }
            ?.let {
                // The fields are passed by position, so this order must match the OtaSimBean
                // constructor.
                val simBean = OtaSimBean(
                    it.iccid,
                    it.expireTime,
                    it.expired,
                    it.stkSimType,
                    it.eid,
                    it.stkInUseStatus,
                    it.btName,
                    it.pin,
                    it.rootKey
                )
                ReminderDialogManager.getInstance().showPackageToExpireDialog(simBean)
            }
    }
}
