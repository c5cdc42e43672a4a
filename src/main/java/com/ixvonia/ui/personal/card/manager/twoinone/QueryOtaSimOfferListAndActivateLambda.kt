/*
 * Stores the eSIM ICCIDs and those invalid sales whose ICCID is not among them, starts a profile
 * query if any such sales remain, then uses the first valid sale to decide on activation. If there
 * are no sales or no valid sale, it emits an error SimState, clears model.isActivating and shows a
 * dialog. If a valid sale exists, it updates model.mEsimIccid, calls handlePackageToExpire, reads
 * mProfileInfos and may call activateSim.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.ui.personal.card.manager.dialog.ReminderDialogManager

suspend fun TwoInOneSimClient.queryOtaSimOfferListAndActivateLambda(
    eismIccids: List<String>,
    invalidOtaSimSales: List<QueryOtaSimSalesVO?>?,
    sales: List<QueryOtaSimSalesVO?>?,
    otaSimBean: OtaSimBean?,
    iccid: String
) {
    // Both lists are replaced rather than appended to, so they reflect only this call's arguments.
    mOtaSimSaleEismIccids.clear()
    mOtaSimSaleEismIccids.addAll(eismIccids)
    mInvalidOtaSimSales.clear()
    invalidOtaSimSales?.forEach {
        if (it?.esimIccid != null) {
            ULog.i(
                TAG,
                "TwoInOneSimClient handleExpiredSim expired deleteProfile esimIccid=${it.esimIccid}"
            )
        }
        val esimIccid = it?.esimIccid
        if (it != null && esimIccid != null) {
            // Invalid sales whose eSIM ICCID also appears in eismIccids are dropped; for example,
            // eismIccids [A] with invalid sales A and B stores only B.
            if (eismIccids.contains(esimIccid)) {
                ULog.i(
                    TAG,
                    "TwoInOneSimClient handleExpiredSim expired deleteProfile contains common esimIccid=$esimIccid"
                )
            } else {
                mInvalidOtaSimSales.add(it)
            }
        }
    }

    // The profile query starts only when at least one invalid sale is left, and getProfileType is
    // set just before it, as in querySimListProfileLambda.
    if (mInvalidOtaSimSales.isNotEmpty()) {
        getProfileType = 6
        mProfileManager.getProfilesInfo(null, null, "02")
    }
    ULog.i(TAG, "TwoInOneSimClient queryOtaSimOfferListAndActivate continue size=${sales?.size}")
    // A null or empty sales list ends the flow here, and the buy-package dialog appears only when
    // otaSimBean is non-null.
    if (sales.isNullOrEmpty()) {
        ULog.i(TAG, "TwoInOneSimClient error not valid package sim end")
        mSimStateiveData.emit(
            SimState.error(
                errorCode = 6,
                activateType = model.mActivateType,
                esimIccid = model.mEsimIccid
            )
        )
        model.isActivating = false
        otaSimBean?.let { ReminderDialogManager.getInstance().showBuyPackageDialog(it, false) }
        return
    }
    var isValid = false
    var relationId: String? = null
    var simRoute: String? = null
    // Only the first non-null sale with STATUS_VALID is used; relationId and simRoute are kept
    // just for the log below.
    for (ota in sales) {
        if (ota != null && ota.status == STATUS_VALID) {
            val esimIccid = ota.esimIccid
            if (esimIccid != null) {
                model.mEsimIccid = esimIccid
            }
            simRoute = ota.simRoute
            isValid = true
            relationId = ota.relationId
            handlePackageToExpire(ota, null, iccid)
            break
        }
    }
    ULog.i(TAG, "TwoInOneSimClient queryOtaSimOfferListAndActivate isValid=$isValid")
    if (isValid) {
        var isThirdParty = true
        var hasEnable = false
        // isThirdParty is never reset to true, so activateSim is skipped only when some profile is
        // in state "01" and no such profile's ICCID equals any sale's eSIM ICCID.
        for (profileInfo in mProfileInfos) {
            if (profileInfo.profileState == "01") {
                for (ota in sales) {
                    if (ota?.esimIccid == profileInfo.iccid) {
                        isThirdParty = false
                    }
                }
                if (isThirdParty) {
                    hasEnable = true
                }
            }
        }
        ULog.i(
            TAG,
            "TwoInOneSimClient queryOtaSimOfferListAndActivate isValid iccid=$iccid relationId=$relationId" +
                    " simRoute=$simRoute hasEnable=$hasEnable isThirdParty=$isThirdParty"
        )
        if (!isThirdParty || !hasEnable) {
            activateSim(mIccid, "", false, isProfileToActivate = false)
        }
    } else {
        ULog.i(
            TAG,
            "TwoInOneSimClient queryOtaSimOfferListAndActivate not has valid" +
                    " showActivateDialog isShowActivateDialog=${ReminderDialogManager.getInstance().isShowActivateDialog}" +
                    " iccid=$iccid sim end"
        )
        // Without a valid sale, the activate dialog is requested before the error state is
        // emitted.
        otaSimBean?.let { ReminderDialogManager.getInstance().showActivateDialog(it, false) }
        mSimStateiveData.emit(
            SimState.error(
                errorCode = 16,
                activateType = model.mActivateType,
                esimIccid = model.mEsimIccid
            )
        )
        model.isActivating = false
    }
}
