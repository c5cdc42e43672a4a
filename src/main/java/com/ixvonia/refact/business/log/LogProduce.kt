/*
 * Drains a blocking queue of raw messages without end, prefixing each with a month-day timestamp
 * to the millisecond and the process id. Each result is sent down the channel, cut to 4000
 * characters. Failures other than cancellation or interruption are printed and the loop goes on.
 */
package com.ixvonia.refact.business.log

import android.os.Process

import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<String>.logProduce(logQueue: LinkedBlockingQueue<String>){
    val pid = Process.myPid()
    while (true){
        try {
            // take() blocks the current thread until a message arrives.
            val log = logQueue.take()

            val calendar = Calendar.getInstance()
            // Calendar.MONTH counts from 0, so January becomes 1.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar[Calendar.DAY_OF_MONTH]

            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val second = calendar[Calendar.SECOND]
            val MS = calendar[Calendar.MILLISECOND]
            val linePreLog = String.format("%02d-%02d %02d:%02d:%02d:%03d %5d %s",month,day,hour,minute,second,MS,pid,log)
            // Lines longer than 4000 characters are cut
            if(linePreLog.length <= 4000){
                send(linePreLog)
            }else{
                val cutLog = linePreLog.substring(0,4000)
                send(cutLog)
            }
        }catch (throwable:Throwable){
            // Rethrowing these is the only way out of the endless loop.
            if (throwable is CancellationException || throwable is InterruptedException) throw throwable
            throwable.printStackTrace()
        }
    }
}
