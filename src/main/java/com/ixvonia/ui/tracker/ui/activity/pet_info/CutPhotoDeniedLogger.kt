/*
 * Logs a permission denial from the crop-finished step at debug level.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import com.ixvonia.log.ULog

object CutPhotoDeniedLogger : (String) -> Unit {
    override fun invoke(it: String) {
        ULog.d("裁剪完成 拒绝权限：$it")
    }

}
