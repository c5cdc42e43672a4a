/*
 * Converts between application messages and the byte frames of the link, in both directions.
 * packetData treats text that parses as a JSON object as the old headerless format. Any other
 * frame must carry the seven-byte header described above, and a message sent in several packets is
 * buffered per command id in bleCacheDatas until it is complete. unpackData either sends
 * old-format JSON as one piece or splits the JSON into MTU-sized chunks, each with a header. A
 * main-looper timer drops a partial buffer when no fragment arrives for ten seconds, and clear
 * cancels every timer and buffer.
 */
package com.ixvonia.sdk.common.socket.newbt.handler

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.sdk.common.socket.newbt.constant.BleVision
import com.ixvonia.sdk.common.socket.newbt.helper.ConvertUtils

/**
 * 第0个字节  版本号
 * 第1-2个字节  CommandId
 * 第3-4个字节  TotalSize
 * 第5-6个字节  Index
 * 第7个字节往后为内容
 * 如果 totalSize > 1 则需要拼接成完整 再封装
 * 如果 totalSize = 1 则只需要把第7个字节往后都截取
 */
class BleDataHandler : DataHandler {
    private val TAG = "BleDataHandler"

    /**
     * Counter behind getCommandId. It starts at 100 so that generated ids stay outside the 0..99
     * range that unpackData keeps for control commands.
     */
    private var commandId: Short = 100
    /**
     * Base for per-command timer codes. Each buffered command uses code WHAT_PACKET + id, so
     * removeMessages cancels only that command's timer.
     */
    private val WHAT_PACKET = 666888
    /**
     * Expiry delay of 10,000 ms, restarted by each fragment that does not complete the message.
     */
    private val INTERVAL_TIME = (10 * 1_000).toLong()
    private val HEAD_SIZE = 7 //1，2，2，2 计算长度取余的时候 去掉数据位
    private val bleCacheDatas: LinkedHashMap<Short, BleCacheData> = linkedMapOf()
    /**
     * Runs on the main thread. When a timer fires, it drops the buffer for the command id in arg1,
     * and the check on what ignores messages whose code does not match their arg1.
     */
    private val mHandle: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == WHAT_PACKET + it.arg1) {
            val key = it.arg1.toShort()
            bleCacheDatas.remove(key)
        }
        true
    })

    override fun packetData(data: ByteArray?): BleResponseData? {

        if (data == null) {
            ULog.d(TAG, "BleDataHandler packetData is null")
            return null
        }

        val content = String(data)

        // old
        var oldVersion: JSONObject? = null
        // A parse failure is swallowed, so frames that are not JSON fall through to header
        // parsing.
        try {
            oldVersion = JSON.parseObject(content)
        } catch (e: Exception) {

        }
        if (oldVersion != null) {
            val oldResult = G2Rsp.getFactory(oldVersion)
            ULog.d(TAG, "BleDataHandler packetData version=old content=$content")
            return BleResponseData(rawData = content, oldResult = oldResult)
        }

        // A frame shorter than the header cannot hold the version, command id, total and index.
        if (data.size < HEAD_SIZE) {
            ULog.d(TAG, "BleDataHandler packetData length=${data.size} is shorter than head")
            return null
        }

        // Header layout: byte 0 is the version, bytes 1-2 the command id, 3-4 the total packet
        // count and 5-6 the one-based index. Each short is read through ConvertUtils.
        val version = data[0]
        val commandId = ConvertUtils.bytesToShort_HL(data.copyOfRange(1, 3), 0)
        val size = ConvertUtils.bytesToShort_HL(data.copyOfRange(3, 5), 0)
        val index = ConvertUtils.bytesToShort_HL(data.copyOfRange(5, 7), 0)
        // Rejects cases such as total 0 or index 3 of 2 before any cache entry is created.
        if (size < 1 || index < 1 || index > size) {
            ULog.d(TAG, "BleDataHandler packetData invalid head size=$size index=$index")
            return null
        }
        val payload = data.copyOfRange(7, data.size)
        val payloadContent = String(payload)
        ULog.d(TAG, "BleDataHandler packetData version=$version commandId=$commandId size=$size index=$index content=$payloadContent")
        // A single-packet reply skips the cache, and its result holds the payload bytes.
        if (size == 1.toShort()) {
            //只有一个分包，无需拼接
            return BleResponseData(version, commandId, content, null, payload)
        }
        // The lock is the class object, so every instance and getCommandId share it.
        return synchronized(BleDataHandler::class) {
            val key = commandId
            val value = bleCacheDatas[key]
            // First fragment for this command id: create a buffer sized by this packet's total,
            // start the expiry timer, and return null until the message is complete.
            if (value == null) {
                val bleCacheData = BleCacheData(size)
                //填写一个数据
                bleCacheData.add(index, payload)
                bleCacheDatas[key] = bleCacheData
                //设置定时器
                val message = mHandle.obtainMessage()
                message.what = WHAT_PACKET + key
                message.arg1 = key.toInt()
                mHandle.sendMessageDelayed(message, INTERVAL_TIME)
                null
            } else {
                //不为空关闭定时器
                mHandle.removeMessages(WHAT_PACKET + key)
                value.add(index, payload)
                // The filled count equals the total only when every slot holds data, so
                // completeData is non-null here. Example: total 3 arriving as index 2, 1, 3
                // completes on the third fragment and joins the parts as 1, 2, 3.
                if (value.currentCount == size) { //判断是否最后一个
                    // 等于total size
                    val completeData = value.completeData
                    bleCacheDatas.remove(key)
                    ULog.d(TAG, "BleDataHandler packetData completeData version=$version commandId=$commandId size=$size index=$index content=${completeData?.let { String(it) }}")
                    BleResponseData(version, commandId = commandId, result = completeData)
                } else {
                    // 不等于total size
                    mHandle.sendMessageDelayed(mHandle.obtainMessage(WHAT_PACKET + key, key.toInt(), 0), INTERVAL_TIME)
                    null
                }
            }
        }
    }

    override fun unpackData(version: Byte, commandId: Short, mtu: Int, data: Any?): BleRequestData? {
        // Old version accepts only a G2Req that has JSON text, sent as one chunk without a header.
        // Anything else returns null.
        if (version == BleVision.VERSION_OLD) {
            if (data is G2Req) {
                val jsonString = data.jsonString
                if (jsonString != null) {
                    val srcBytes: ByteArray = jsonString.toByteArray()
                    val result = listOf(srcBytes)
                    return BleRequestData(version, commandId, jsonString, result)
                }
            }
        } else {
            // Ids 0..99 are control commands, and only id 1 is handled; any other id in this range
            // returns null. Ids of 100 and above, and negative ids, take the G2Req branch.
            if (commandId >= 0 && commandId < 100) {
                when (commandId) {
                    1.toShort() -> {
                        //requestMtu
                        val jsonString = data.toString()
                        val srcBytes: ByteArray = jsonString.toByteArray()
                        // Each chunk leaves room for the seven-byte header, so header plus chunk
                        // fits within mtu bytes.
                        val result: List<ByteArray> = splitByteArr(srcBytes, mtu - HEAD_SIZE)
                        val withHead: List<ByteArray> = addHead(result, version, commandId)
                        // The returned object is tagged VERSION_1, while the headers carry the
                        // version argument.
                        return BleRequestData(BleVision.VERSION_1, commandId, jsonString, withHead)
                    }
                }
            } else {
                if (data is G2Req) {
                    val jsonString = data.jsonString
                    if (jsonString != null) {
                        val srcBytes: ByteArray = jsonString.toByteArray()
                        val result: List<ByteArray> = splitByteArr(srcBytes, mtu - HEAD_SIZE)
                        val withHead: List<ByteArray> = addHead(result, version, commandId)
                        return BleRequestData(BleVision.VERSION_1, commandId, jsonString, withHead)
                    }
                }
            }
        }
        return null
    }

    /**
     * 自定义封装
     */
    private fun addHead(content: List<ByteArray>, version: Byte, commandId: Short): List<ByteArray> {
        // Empty input yields no packets, not a packet that holds only a header.
        if (content.isEmpty()) return emptyList()
        val versionByte: ByteArray = ConvertUtils.byteToBytes_LH(version)
        val commandIdByte: ByteArray = ConvertUtils.shortToByteBig(commandId)
        val sizeByte: ByteArray = ConvertUtils.shortToByteBig(content.size.toShort())
        val result: MutableList<ByteArray> = mutableListOf()
        for ((index, bytes) in content.withIndex()) {
            // The index is one-based and the total is the chunk count, which matches the range
            // check in packetData.
            val indexByte: ByteArray = ConvertUtils.shortToByteBig((index + 1).toShort())
            // Fields are joined in the order packetData reads them: version, command id, total,
            // index, then payload.
            val finalData = versionByte + commandIdByte + sizeByte + indexByte + bytes
            result.add(finalData)
        }
        return result
    }

    /**
     * 按照mtu大小来拆解成多个byte数组
     */
    private fun splitByteArr(bytes: ByteArray, subSize: Int): List<ByteArray> {
        // A chunk size of zero would divide by zero below, so it returns no chunks.
        if (bytes.isEmpty() || subSize == 0) return emptyList()
        // Ceiling division: mtu 20 gives subSize 13, so 30 bytes make 3 chunks, [0,13), [13,26)
        // and [26,30).
        val componentSize = if (bytes.size % subSize == 0) {
            bytes.size / subSize
        } else {
            bytes.size / subSize + 1
        }
        val result: MutableList<ByteArray> = mutableListOf()
        for (i in 0 until componentSize) {
            // Only the last chunk may be shorter, since it runs to the end of the array.
            if (componentSize == 1 || componentSize - 1 == i) {
                val subResult = bytes.copyOfRange(i * subSize, bytes.size)
                result.add(subResult)
                continue
            }
            val subResult = bytes.copyOfRange(i * subSize, (i + 1) * subSize)
            result.add(subResult)
        }
        return result
    }

    /**
     * Takes a new id from getCommandId, which returns only values from 100 up to 16000.
     */
    override fun unpackData(version: Byte, mtu: Int, data: Any?): BleRequestData? {
        return unpackData(version, getCommandId(), mtu, data)
    }

    override fun clear() {
        // Removes every pending expiry message before emptying the map, so no timer is left for a
        // buffer that was cleared.
        mHandle.removeCallbacksAndMessages(null)
        bleCacheDatas.clear()
    }

    /**
     * Returns the current value, then advances it. Calls return 100, 101 and so on up to 16000.
     * The next call finds 16001, resets it and returns 100 again, and a value below 100 is also
     * reset to 100.
     */
    private fun getCommandId(): Short = synchronized(BleDataHandler::class) {
        if (commandId < 100) {
            commandId = 100
            commandId++
        } else if (commandId > 16000) {
            commandId = 100
            commandId++
        } else {
            commandId++
        }
    }

}
