/*
 * Mutable data class of three strings, compared and copied by value.
 */
package com.ixvonia.ui_tracker.ui.common.activity.service

data class NotificationData(var musicName: String, var musicUrl: String, var duraction: String)
