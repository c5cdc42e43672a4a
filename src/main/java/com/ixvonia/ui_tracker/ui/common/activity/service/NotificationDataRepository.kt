/*
 * Singleton holding the latest NotificationData as LiveData: observers read it, and updateData
 * replaces it.
 */
package com.ixvonia.ui_tracker.ui.common.activity.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object NotificationDataRepository {
    private val _notificationData = MutableLiveData<NotificationData>()
    val notificationData: LiveData<NotificationData> = _notificationData
    fun updateData(newData: NotificationData) {
        // postValue may be called off the main thread; if several posts arrive before delivery,
        // only the last is kept.
        _notificationData.postValue(newData)
    }
}
