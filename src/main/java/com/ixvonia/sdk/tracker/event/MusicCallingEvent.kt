/*
 * Has the same shape as CallingEvent, as a separate IEvent object: the static bind and send
 * wrappers forward to the inherited bindEvent and sendEvent.
 */
package com.ixvonia.sdk.tracker.event

import com.ixvonia.sdk.tracker.bus.IEvent
import kotlinx.coroutines.CoroutineScope

object MusicCallingEvent : IEvent<Pair<String, Any?>>() {
    @JvmStatic
    fun bind(imei: String,coroutineScope: CoroutineScope,block:(Pair<String, Any?>)->Unit){
        bindEvent(imei,coroutineScope){
            block(it)
        }
    }

    @JvmStatic
    fun send(t: Pair<String, Any?>){
        sendEvent(t)
    }
}
