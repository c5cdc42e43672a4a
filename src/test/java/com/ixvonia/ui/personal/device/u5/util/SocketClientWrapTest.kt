/*
 * Checks SocketClientWrap's send path on the remote channel. A collector on Dispatchers.Unconfined
 * gathers every message from the transmitter, while sendSocketData runs on Dispatchers.IO with the
 * request from assembleSendData(1). Once the send completes, the channel's monitors are stopped
 * and the collector is cancelled. No message may have been collected, so no overtime answer came
 * out of the send.
 */
package com.ixvonia.ui.personal.device.u5.util

import android.os.Looper
import com.ixvonia.sdk.common.socket.SocketClientFactory
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.lanrotor.lansatra.host.loopUntil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocketClientWrapTest {

    /** A request sent over the channel waits for its reply: it is not answered as overtime the moment it is sent. */
    @Test
    fun aSentRequestIsNotAnsweredAsOvertimeAtOnce() {
        // Copy-on-write, since messages could be added from another thread while the test thread
        // reads the list.
        val answers = CopyOnWriteArrayList<SocketDataBaseRsp>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined) { SocketClientWrap.getMsgTransmitterFromSocket().collect { answers.add(it) } }
        val sent = GlobalScope.launch(Dispatchers.IO) {
            SocketClientWrap.sendSocketData("SOCKET_CHANNEL_REMOTE", true, SocketClientWrap.assembleSendData(1))
        }
        // The main looper is idled while polling, so main-thread work the send depends on can run.
        assertTrue(loopUntil(100, 50, { shadowOf(Looper.getMainLooper()).idle() }) { sent.isCompleted })
        assertFalse("the request went out", sent.isCancelled)
        SocketClientFactory.getCurSocketChannel("SOCKET_CHANNEL_REMOTE")?.stopAndClearAllMonitor()
        collector.cancel()
        assertEquals(emptyList<SocketDataBaseRsp>(), answers.toList())
    }
}
