/*
 * Parcelable guest main-screen data; each of its three fields is nullable and must be checked.
 */
package com.ixvonia.ui.main.main.guest.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainGuestData(val guideDeviceInfo: Map<String, GuestFunctionBean>?, val guideDeviceScene: GuideDeviceScene?, val regionInfo: Map<String, RegionBean>?): Parcelable
