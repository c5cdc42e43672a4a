/*
 * Logs a permission denial, including the given text, at debug level.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import com.ixvonia.log.ULog

object AlbumDeniedLogger : (String) -> Unit {
    override fun invoke(it: String) {
        ULog.d("拒绝权限：$it")
    }

}
