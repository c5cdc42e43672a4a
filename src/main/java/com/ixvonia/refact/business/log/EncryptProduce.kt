/*
 * Forwards each incoming line with its first 33 characters unchanged and the rest passed through
 * Rc4.encrypt.
 */
package com.ixvonia.refact.business.log

import com.ixvonia.refact.utils.Rc4

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun ProducerScope<String>.encryptProduce(preLog: ReceiveChannel<String>){
    preLog.consumeEach { log ->
        val sb = StringBuilder(log.length*2)
        sb.append(log.substring(0,minOf(33, log.length)))//前33个字符不加密
        // A 20-character line gives minOf 20, so encrypt receives an empty string.
        sb.append(Rc4.encrypt(log.substring(minOf(33, log.length))))
        val encryptLog = sb.toString()
        send(encryptLog)
    }
}
