package com.ixvonia.sdk.usim.notify

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Puts a queue in front of one notify strategy: data sent to the channel (or through dispatch) is
 * handed to the strategy one at a time, in the order it was sent. Callers that need the result at
 * once call strategy.execute directly.
 */
class NotifyDecorator(val strategy: CommonOperation) {

    private val queue = Channel<NotifyData>(Channel.UNLIMITED)
    private var started = false

    val channel: Channel<NotifyData>
        get() {
            startConsumer()
            return queue
        }

    suspend fun dispatch(data: NotifyData) {
        channel.send(data)
    }

    @Synchronized
    private fun startConsumer() {
        if (started) return
        started = true
        CoroutineScope(Dispatchers.IO).launch {
            for (data in queue) {
                strategy.execute(data)
            }
        }
    }
}
