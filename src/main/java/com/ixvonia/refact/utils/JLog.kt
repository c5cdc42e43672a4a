package com.ixvonia.refact.utils

import com.ixvonia.log.ULog

/**
 * Log front for the access/flow code. The tag is either a String or the object that logs, whose
 * simple class name is then used. Lines go to ULog.
 */
object JLog {

    private fun tagOf(tag: Any?): String = when (tag) {
        null -> "JLog"
        is String -> tag
        else -> tag.javaClass.simpleName
    }

    @JvmStatic
    fun logd(tag: Any?, msg: String?) {
        ULog.d(tagOf(tag), msg)
    }

    /** Debug line marked with [filter] so lines of one concern (e.g. boot timing) can be picked out. */
    @JvmStatic
    fun logdf(tag: Any?, filter: String?, msg: String?) {
        ULog.d(tagOf(tag), "[$filter] $msg")
    }

    @JvmStatic
    fun loge(tag: Any?, msg: String?) {
        ULog.e(tagOf(tag), msg)
    }
}
