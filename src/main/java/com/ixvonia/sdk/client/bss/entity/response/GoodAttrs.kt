/*
 * Immutable record of ten nullable string attributes that can travel inside an Android Parcel.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodAttrs(
    val areaFlag: String?,
    val effType: String?,
    val fastSwitch: String?,
    val infiniFlag: String?,
    val payAgreeFlag: String?,
    val period: String?,
    val periodMode: String?,
    val periodUnit: String?,
    val simCardType: String?,
    val timeZone: String?
) : Parcelable
