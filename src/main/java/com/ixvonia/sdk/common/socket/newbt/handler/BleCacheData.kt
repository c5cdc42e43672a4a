/*
 * Gathers the fragments of one message into fixed slots numbered from 1, then joins them once all
 * are filled.
 */
package com.ixvonia.sdk.common.socket.newbt.handler

/**
 * 单条数据实体
 */
class BleCacheData(size: Short) {

    private val size: Short
    private val contents: Array<ByteArray?>

    init {
        this.size = size
        contents = arrayOfNulls(size.toInt())
    }

    /**
     * Rejects any index outside 1..size. A repeated index overwrites the earlier fragment, so the
     * filled count does not grow.
     */
    fun add(index: Short, content: ByteArray): Boolean {
        if (index < 1 || index > size) {
            return false
        }
        contents[index - 1] = content
        return true
    }

    val completeData: ByteArray?
        get() {
            if (contents.isEmpty()) return null
            if (size != contents.size.toShort()) {
                return null
            }
            // Joins slots in index order, and any empty slot makes the result null: size 3 with
            // [A, B, null] gives null, [A, B, C] gives A+B+C.
            var bytes: ByteArray? = contents[0]
            for (i in contents.indices) {
                if (i > 0) {
                    bytes = if (null == bytes || null == contents[i]) {
                        null
                    } else {
                        bytes + contents[i]!!
                    }
                }
            }
            return bytes
        }

    //已收到的分包数量
    val currentCount: Short get() = contents.count { it != null }.toShort()

}
