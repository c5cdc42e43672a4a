/*
 * Downloads a third-party eSIM onto the card named by mIccid from the ActivationCodeBean and
 * confirmation flag set by the caller. downLoadEsim turns the bean into one activation string and
 * checks it against the codes already stored locally. On a match it posts true to hasThirdEsims
 * and stops. Otherwise it passes the string to SimManager, then forwards the result to the caller
 * and broadcasts a ThirdEsimChangeEvent on the "third_esim_change" bus.
 */
package com.ixvonia.ui.personal.card.otheresim.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.main.scan.ActivationCodeBean
import com.ixvonia.ui.personal.card.allpacket.bean.ThirdEsimChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoInOneViewModel : BaseViewModel() {
    val simRepository = SimRepository()
    var mIccid: String? = ""
    var hasConfirmationCode = false
    var mActivationCodeBean: ActivationCodeBean? = null
    /**
     * Receives true only when a download is skipped because the code is already stored; nothing
     * ever posts false.
     */
    val hasThirdEsims = MutableLiveData<Boolean>()

    fun downLoadEsim(simCallback: SimCallback<String>) {
        // The ICCID is read once, before the coroutine starts, and a null becomes an empty string.
        val iccid = mIccid ?: ""
        viewModelScope.launch(Dispatchers.IO) {
            var activationCode: String? = null
            var confirmationCodeFinal: String? = null
            mActivationCodeBean?.let {
                // A confirmation code is passed to the download only when hasConfirmationCode is
                // set; rawData, when present, is used as the whole activation string in place of
                // building one.
                if (hasConfirmationCode) {
                    if (!it.rawData.isNullOrEmpty()) {
                        activationCode = it.rawData!!
                        confirmationCodeFinal = it.confirmationCode
                    } else {
                        activationCode = getActivationCode(
                            it.smDp,
                            it.activationCode,
                            it.confirmationCode
                        )
                        confirmationCodeFinal = it.confirmationCode
                    }
                } else {
                    activationCode = if (!it.rawData.isNullOrEmpty()) {
                        it.rawData!!
                    } else {
                        getActivationCode(it.smDp, it.activationCode, it.confirmationCode)
                    }
                }
            }
            // The check and the download both run on the IO dispatcher.
            val thirdPartyEsims = UiDataBase.getInstance().thirdPartyEsimDao().queryAll()
            ULog.d("downLoadEsim hasThirdEsims thirdPartyEsims size=${thirdPartyEsims?.size}")
            // If any stored eSIM has the same acCode, the coroutine returns here and simCallback
            // is never called.
            thirdPartyEsims?.forEach { esim ->
                if (!activationCode.isNullOrEmpty() && esim.acCode == activationCode) {
                    ULog.d("downLoadEsim hasThirdEsims activationCode=$activationCode")
                    hasThirdEsims.postValue(true)
                    return@launch
                }
            }
            // With no ActivationCodeBean the code stays null, so no download starts and no
            // callback fires.
            activationCode?.let { code->
                SimManager.getInstance().downLoadESim(iccid,
                    code, confirmationCodeFinal,
                    object : SimCallback<String> {

                        override fun onResult(
                            code: String,
                            msg: String?,
                            esimIccid: String?
                        ) {
                            ULog.d("TwoInOneSimClient downLoadEsim hasThirdEsims code=$code esimIccid=$esimIccid")
                            // Result code 13010000 posts event type 3; any other code posts type
                            // 0, and only when an esimIccid came back. In both cases the caller
                            // gets the same code, msg and esimIccid.
                            if (code == "13010000") {
                                // The event carries mIccid as read when the result arrives, not
                                // the iccid captured at launch.
                                LiveEventBus.get("third_esim_change", ThirdEsimChangeEvent::class.java)
                                    .post(ThirdEsimChangeEvent(mIccid, 3, esimIccid))
                                simCallback.onResult(code = code, msg = msg, data = esimIccid)
                            } else {
                                esimIccid?.let {
                                    LiveEventBus.get("third_esim_change", ThirdEsimChangeEvent::class.java)
                                        .post(ThirdEsimChangeEvent(mIccid, 0, esimIccid))
                                }
                                simCallback.onResult(code = code, msg = msg, data = esimIccid)
                            }
                        }
                    })
            }
        }
    }

    override fun start() {
    }

    // Builds an LPA activation string from the SM-DP+ address, activation code and confirmation code
    private fun getActivationCode(
        smDp: String?,
        activationCode: String?,
        confirmationCode: String?
    ): String {
        // All three inputs null or empty give an empty string.
        if (smDp.isNullOrEmpty() && activationCode.isNullOrEmpty() && confirmationCode.isNullOrEmpty()) {
            return ""
        }
        // The prefix test ignores case, so "lpa:1$" also counts and smDp is then used without
        // adding a prefix.
        val hasLPA1Fontend = smDp?.startsWith("LPA:1$", true) == true
        val hasLPA2Fontend = smDp?.startsWith("LPA:2$", true) == true
        // With only smDp given: "rsp.host" becomes "LPA:1$rsp.host", while "LPA:2$rsp.host" is
        // returned unchanged.
        if (activationCode.isNullOrEmpty() && confirmationCode.isNullOrEmpty()) {
            return if (hasLPA1Fontend || hasLPA2Fontend) {
                smDp ?: ""
            } else {
                "LPA:1$" + smDp
            }
        }
        // A confirmation code goes after an empty field: smDp "rsp.host", activation code "X1" and
        // confirmation code "C9" give "LPA:1$rsp.host$X1$$C9".
        if (!confirmationCode.isNullOrEmpty()) {
            return if (hasLPA1Fontend || hasLPA2Fontend) {
                smDp + "$" + activationCode + "$" + "$" + confirmationCode
            } else {
                "LPA:1$" + smDp + "$" + activationCode + "$" + "$" + confirmationCode
            }
        } else {
            // Without a confirmation code, "rsp.host" and "X1" give "LPA:1$rsp.host$X1".
            return if (hasLPA1Fontend || hasLPA2Fontend) {
                smDp + "$" + activationCode
            } else {
                "LPA:1$" + smDp + "$" + activationCode
            }
        }
    }
}
