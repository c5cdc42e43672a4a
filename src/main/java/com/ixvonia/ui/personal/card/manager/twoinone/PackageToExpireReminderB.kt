/*
 * Performs the same lookup and expiry dialog as PackageToExpireReminderA, but builds the
 * OtaSimBean first and shows the dialog in a separate null-checked step.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.manager.dialog.ReminderDialogManager

/**
 * 从数据库查到该卡后，弹出套餐即将到期提醒
 * @param iccid
 */
class PackageToExpireReminderB(
    private val iccid: String,
) {
    suspend fun execute() {
        // simBean stays null when queryAll yields null or no row's iccid equals the given one.
        // When several rows match, the first one wins.
        val simBean = UiDataBase.getInstance().simCardDao()
            .queryAll()
            ?.firstOrNull { iccid == it.iccid }
            ?.let {
                // The arguments are positional, so this order must follow the OtaSimBean
                // constructor parameters.
                OtaSimBean(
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
            }
        // The dialog appears only when a matching card row was found.
        simBean?.let {
            ReminderDialogManager.getInstance().showPackageToExpireDialog(it)
        }
    }
}
