package com.ixvonia.sdk.common.socket

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Watches one request from the moment it is made: unless [stop] is called first (the answer came),
 * [dataBaseRsp] (the prepared overtime answer) is sent on [msgTransmitter] with [socketChannel]
 * once the wait is over.
 */
class SocketOvertimeMonitor(
    private val socketChannel: Int,
    private val dataBaseRsp: SocketDataBaseRsp,
    private val msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>?
) {
    companion object {
        /** How long an answer is waited for. */
        const val OVERTIME_MILLIS = 15_000L // value not given by the tree
    }

    private var job: Job? = GlobalScope.launch {
        delay(OVERTIME_MILLIS)
        ULog.d("socket request overtime channel:$socketChannel rsp:$dataBaseRsp")
        msgTransmitter?.emit(Pair(dataBaseRsp, socketChannel))
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
