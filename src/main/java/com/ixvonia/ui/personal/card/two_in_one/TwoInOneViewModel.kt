package com.ixvonia.ui.personal.card.two_in_one

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.personal.card.manager.SimManager
import com.ixvonia.ui.personal.card.two_in_one.bean.ActivationCodeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoInOneViewModel: BaseViewModel() {
    val simRepository: SimRepository = SimRepository()
    val hasThirdEsims = MutableLiveData<Boolean>()
    var mIccid: String? = ""
    var mActivationCodeBean: ActivationCodeBean? = null
    var hasConfirmationCode = false

    override fun start() {}



    fun downLoadEsim(){
        val iccid = mIccid ?: ""
        // Runs on IO because the third-party eSIM table is queried here.
        viewModelScope.launch(Dispatchers.IO) {
            var activationCode: String? = null
            var confirmationCode: String? = null
            mActivationCodeBean?.let {
                // Non-empty rawData is used verbatim instead of a built string. This branch also
                // passes the confirmation code separately.
                if (hasConfirmationCode) {
                    if (!it.rawData.isNullOrEmpty()) {
                        activationCode = it.rawData!!
                        confirmationCode = it.confirmationCode
                    } else {
                        activationCode = getActivationCode(
                            it.smDp,
                            it.activationCode,
                            it.confirmationCode
                        )
                        confirmationCode = it.confirmationCode
                    }
                } else {
                    // The confirmation code may still be embedded in the built string, but it is
                    // not passed separately.
                    if (!it.rawData.isNullOrEmpty()) {
                        activationCode = it.rawData!!
                        confirmationCode = null
                    } else {
                        activationCode = getActivationCode(it.smDp, it.activationCode, it.confirmationCode)
                        confirmationCode = null
                    }
                }
            }
            val thirdPartyEsims = UiDataBase.getInstance().thirdPartyEsimDao().queryAll()
            ULog.d("downLoadEsim hasThirdEsims thirdPartyEsims size=${thirdPartyEsims?.size}")
            thirdPartyEsims?.forEach {
                // A code already stored as a third-party eSIM stops the download, and
                // hasThirdEsims observers get true instead. A null or empty code never matches.
                if (!activationCode.isNullOrEmpty() && it.acCode == activationCode) {
                    ULog.d("downLoadEsim hasThirdEsims activationCode=${activationCode}")
                    hasThirdEsims.postValue(true)
                    return@launch
                }
            }
            // Nothing is downloaded when no bean is set.
            activationCode?.let {
                SimManager.getInstance().downLoadEsim(iccid, it, confirmationCode)
            }

        }
    }
    // Builds an LPA activation string: LPA:1$smDp[$activationCode[$$confirmationCode]]
    private fun getActivationCode(smDp: String?, activationCode: String?,confirmationCode: String?): String {
        if (smDp.isNullOrEmpty() && activationCode.isNullOrEmpty() && confirmationCode.isNullOrEmpty())return ""
        return when {
            // Example: smDp "a", activationCode "b" and no confirmation code give "LPA:1$a$b".
            activationCode.isNullOrEmpty() && confirmationCode.isNullOrEmpty() -> {
                "LPA:1$${smDp}"
            }
            confirmationCode.isNullOrEmpty() -> {
                "LPA:1$${smDp}$${activationCode}"
            }

            else -> {
                "LPA:1$${smDp}$${activationCode}$$${confirmationCode}"
            }
        }

    }
}
