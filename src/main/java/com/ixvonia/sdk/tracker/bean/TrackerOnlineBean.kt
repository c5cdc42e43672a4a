/*
 * Online flag with a showTips option defaulting to false; as a plain class it compares by
 * identity.
 */
package com.ixvonia.sdk.tracker.bean

internal class TrackerOnlineBean(val isOnline: Boolean, val showTips: Boolean = false)
