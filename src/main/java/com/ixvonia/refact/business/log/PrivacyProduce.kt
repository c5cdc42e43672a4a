/*
 * Rewrites each incoming line split into sections by BEL characters. A section whose first
 * character is a tag known to PrivacyFormat is passed, without the tag, through that format's
 * shield. Other sections are copied as they are, and lines with no BEL are forwarded unchanged.
 */
package com.ixvonia.refact.business.log

import com.ixvonia.refact.business.log.privacyshield.PrivacyFormat

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun ProducerScope<String>.privacyProduce(preLog: ReceiveChannel<String>) {
    preLog.consumeEach {
        try{
            val strings = it.split('\u0007'/*BEL*/)
            if (strings.size < 2) {
                send(it)
                return@consumeEach
            }
            val tmpLog = StringBuilder(it.length)
            for (text in strings) {
                // Leading or adjacent BELs give empty sections, which would make text[0] throw.
                if (text.isEmpty()) continue
                val format = PrivacyFormat.fromTag(text[0])

                if(format != null) {
                    tmpLog.append(format.shield.toShield(text.substring(1)))
                }else{
                    tmpLog.append(text)
                }
            }
            val log = tmpLog.toString()
            send(log)
        }catch (throwable:Throwable){
            // A line that fails is printed and dropped rather than sent.
            throwable.printStackTrace()
        }
    }
}
