/*
 * Read-only holder for the online flag, an optional connection status and a tips flag.
 */
package com.ixvonia.ui_tracker.bean

class TrackerOnlineBean(val isOnline: Boolean, val connectStatus: Boolean? = null, val showTips : Boolean = false)
