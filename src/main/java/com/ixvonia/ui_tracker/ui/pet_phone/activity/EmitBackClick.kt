/*
 * Signals a back press by emitting true on the view model's click-back flow.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog

/**
 * 点击手机返回键
 */
suspend fun emitBackClick(model: TrackerViewModel) {
    ULog.d("健康页面,点击返回")
    model.mClickBackFlow.emit(true)
}
