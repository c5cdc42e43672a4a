/*
 * Wraps a list of tracked-device entries in a BaseResult response.
 */
package com.ixvonia.sdk.pet.bean.response

import com.ixvonia.sdk.pet.bean.BaseResult

data class TrackDeviceInfoList(
    val info: List<TrackDeviceInfo>
) : BaseResult()
