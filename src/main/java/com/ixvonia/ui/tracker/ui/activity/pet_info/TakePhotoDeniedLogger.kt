/*
 * Logs at debug level that camera and image permissions were denied.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import com.ixvonia.log.ULog

object TakePhotoDeniedLogger : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {
        ULog.d("拒绝相机、读取图片等权限")
    }

}
