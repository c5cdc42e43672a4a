/*
 * Polls the OTA SIM offer list on a timer to follow activation of the SIM, keeping the tick count
 * in an IntRef held outside the task. Each run raises the counter and does nothing once
 * client.isOtaActivate is set. Otherwise it queries by iccid and hands the non-null results to
 * OtaActivationStatusCallback. A failed query gives up only when the tick limit or the time limit
 * is reached: it clears model.isActivating, emits an error SimState from a GlobalScope coroutine,
 * sets isOtaActivate, and cancels and drops client.otaActivateTimer. Past the tick limit, polling
 * stops the same way but no error is emitted.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.SimState
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * value is the tick counter that persists across runs, and the same reference is passed to each
 * OtaActivationStatusCallback.
 */
class OtaActivationStatusTimerTask(
    val value: Ref.IntRef,
    val client: TwoInOneSimClient,
    val iccid: String,
    val relationId: String
) : TimerTask() {
    override fun run() {
        // The counter rises before the isOtaActivate check, so ticks that fire after activation is
        // flagged are still counted.
        value.element++
        ULog.i(
            client.TAG,
            "TwoInOneSimClient getOtaActivationStatus value=${value.element}"
        )
        if (client.isOtaActivate) {
            return
        }

        // Ticks 1 through OTA_ACTIVATE_COUNTDOWN run a query, and the first tick past the limit
        // takes the else branch.
        if (value.element <= client.OTA_ACTIVATE_COUNTDOWN) {
            client.model.queryOtaSimOfferList(
                iccid,
                { OtaActivationStatusCallback(client, value, relationId)(it?.filterNotNull()) },
                error@{ t ->
                    ULog.d(
                        client.TAG,
                        "TwoInOneSimClient getOtaActivationStatus error code=:${t?.code} msg=:${t?.msg} subCode=:${t?.subCode}"
                    )
                    // 获取激活状态中
                    // 1、当value=client.OTA_ACTIVATE_COUNTDOWN的时候，说明尝试的次数已经达到上限，可以不需要继续查询了，直接提示用户重试
                    // 2、检测系统当前时间减去开始查询时间是否超过了client.OTA_ACTIVATE_COUNTDOWN*10秒
                    if (value.element == client.OTA_ACTIVATE_COUNTDOWN || System.currentTimeMillis() - client.otaGetStatusTime > client.OTA_ACTIVATE_COUNTDOWN * 10 * 1000) {
                        // The query gives up on the tick equal to the limit, or once more than
                        // limit × 10 s have passed since otaGetStatusTime. For example, a limit of
                        // 6 stops at tick 6 or after 60 000 ms. Earlier failures only log and wait
                        // for the next tick.
                        ULog.i(
                            client.TAG,
                            "TwoInOneSimClient getOtaActivationStatus mIccid=${client.mIccid} unable to get status sim end"
                        )
                        client.model.isActivating = false
                        // The let yields a non-null value even when subCode is "20000007" and
                        // nothing is emitted. So the elvis branch runs only when t is null, and
                        // the flags and timer are reset in every case.
                        t?.let { it ->
                            if (it.subCode != "20000007") {
                                if (1006 == it.code) {
                                    // For code 1006 the error message comes from the cause's
                                    // resultDesc instead of t.msg.
                                    val serviceException = it.cause as ServiceException
                                    // emit is a suspend call, so it runs in a coroutine launched
                                    // from this non-suspending error callback.
                                    GlobalScope.launch {
                                        client.mSimStateiveData.emit(
                                            SimState.error(
                                                errorCode = it.code,
                                                subCode = it.subCode,
                                                iccid = client.model.mEsimIccid,
                                                activateType = client.model.mActivateType,
                                                errorMsg = serviceException.resultDesc
                                            )
                                        )
                                    }
                                } else GlobalScope.launch {
                                    client.mSimStateiveData.emit(
                                        SimState.error(
                                            errorCode = it.code,
                                            subCode = it.subCode,
                                            iccid = client.model.mEsimIccid,
                                            activateType = client.model.mActivateType,
                                            errorMsg = it.msg
                                        )
                                    )
                                }
                            }
                        } ?: GlobalScope.launch {
                            // A null throwable is reported as error code 24 with no subCode or
                            // message.
                            client.mSimStateiveData.emit(
                                SimState.error(
                                    errorCode = 24,
                                    iccid = client.model.mEsimIccid,
                                    activateType = client.model.mActivateType
                                )
                            )
                        }

                        // Setting isOtaActivate makes any tick that fires before the cancel return
                        // early.
                        client.isOtaActivate = true
                        client.otaActivateTimer?.apply {
                            cancel()
                            client.otaActivateTimer = null
                        }
                    }
                }
            )
        } else {
            // The tick limit is exceeded here: polling ends and isActivating is cleared, but no
            // state is emitted.
            client.isOtaActivate = true
            client.otaActivateTimer?.apply {
                cancel()
                client.otaActivateTimer = null
            }
            client.model.isActivating = false
        }
    }
}
