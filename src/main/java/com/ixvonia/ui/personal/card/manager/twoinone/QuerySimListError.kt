/*
 * Handles a failed SIM list query. It always clears the client's isActivating flag. Unless the
 * failure's sub-code is the one that is not reported, it emits a SimState.error into the client's
 * mSimStateiveData flow. The error text comes from the wrapped ServiceException when the code is
 * 1006, and from the throwable's own msg otherwise. A null throwable still emits an error, with
 * code 26 and no sub-code.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.SimState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 查询sim卡列表失败回调
 */
internal class QuerySimListError(private val client: TwoInOneSimClient) :
    (ResponseThrowable?) -> Unit {

    override fun invoke(it: ResponseThrowable?) {
        ULog.i(
            client.TAG,
            "TwoInOneSimClient querySimList error," +
                    "message = ${it?.msg} subCode=${it?.subCode} subCode=${it?.subCode} sim end"
        )
        // Cleared before any branching, so every failure ends the activation in progress,
        // including the sub-code that emits nothing.
        client.model.isActivating = false
        if (it != null) {
            when (it.subCode) {
                "20000007" -> {
                    //该子码不上报错误
                }
                else -> {
                    //失败进行报错
                    if(it.code == 1006){
                        // For code 1006 the message shown is the resultDesc of the throwable's
                        // cause, not its msg.
                        val exception = it.cause as ServiceException
                        // emit is a suspend call, so it runs in a GlobalScope coroutine and invoke
                        // returns before the state is delivered.
                        GlobalScope.launch {
                            client.mSimStateiveData.emit(
                                SimState.error(
                                    errorCode = it.code,
                                    subCode = it.subCode,
                                    activateType = client.model.mActivateType,
                                    errorMsg = exception.resultDesc,
                                    esimIccid = client.model.mEsimIccid
                                )
                            )
                        }
                    }else{
                        GlobalScope.launch {
                            client.mSimStateiveData.emit(
                                SimState.error(
                                    errorCode = it.code,
                                    subCode = it.subCode,
                                    activateType = client.model.mActivateType,
                                    errorMsg = it.msg,
                                    esimIccid = client.model.mEsimIccid
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // Without a throwable there is no code or sub-code to pass on, so a fixed errorCode of
            // 26 is sent together with the model's activate type and eSIM iccid.
            GlobalScope.launch {
                client.mSimStateiveData.emit(
                    SimState.error(
                        errorCode = 26,
                        activateType = client.model.mActivateType,
                        esimIccid = client.model.mEsimIccid
                    )
                )
            }
        }
    }

}
