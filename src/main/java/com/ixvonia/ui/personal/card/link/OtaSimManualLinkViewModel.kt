/*
 * Holds the ICCID set by the activity and runs the link request through SimRepository, reporting
 * the outcome on finishLiveData as a success flag and a message. After a successful link it
 * re-queries the OTA SIM list and reports success whether that query succeeds or fails. On link
 * failure, error code 1006 may supply a description from a ServiceException as the message; every
 * other failure reports an empty message.
 */
package com.ixvonia.ui.personal.card.link

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository

class OtaSimManualLinkViewModel : BaseViewModel() {
    var iccid: String? = null

    private val userRepository = UserRepository()
    private val simRepository = SimRepository()
    val state = MediatorLiveData<Int>()
    val finishLiveData = MutableLiveData<Pair<Boolean, String>>()
    val linkedLiveData = MutableLiveData<Boolean>()

    override fun start() {
    }

    fun linkSim() {
        modifySimBind()
    }

    private fun modifySimBind(){
        // With a null iccid nothing happens: no loading is shown and no result is posted, so the
        // activity's observer does not fire.
        iccid?.let {
            showLoading()
            simRepository.linkOtaSim(it, 0, null, {
                simRepository.queryOtaSimList(success = {
                    ULog.i("queryOtaSimList otaSimListBean = $it")
                    finishLiveData.postValue(Pair(true, ""))
                }) {
                    ULog.i("queryOtaSimList usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
                    // The link already succeeded, so a failed list refresh is only logged and
                    // still reported as success.
                    finishLiveData.postValue(Pair(true, ""))
                }

            }, {
                // 1006: the server rejected the ICCID and may give a reason to show
                if(it?.code == 1006) {
                    // When the cause is not a ServiceException, desc is null and the empty message
                    // below is posted.
                    val desc = (it.cause as? ServiceException)?.resultDesc
                    if(desc.isNullOrEmpty())
                        finishLiveData.postValue(Pair(false, ""))
                    else
                        finishLiveData.postValue(Pair(false, desc))
                } else {
                    finishLiveData.postValue(Pair(false, ""))
                }
            })
        }
    }
}
