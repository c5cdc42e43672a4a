/*
 * Parcelable value holder for a local position and a remote position, each with its own time, plus
 * an address name and language; every field is optional and defaults to null.
 */
package com.ixvonia.ui.common.data.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceLocation constructor(
    var latitude:Double?=null,
    var longitude:Double?=null,
    var time:Long?=null,
    var remoteLatitude:Double?=null,
    var remoteLongitude:Double?=null,
    var remoteTime:Long?=null,
    var addressName:String?=null,
    var addressLanguage:String?=null,
): Parcelable
