package com.ixvonia.ui.pet_track.bean.response

import com.lanrotor.lansatra.bean.response.QueryDevicePositionResponse
import com.lanrotor.lansatra.bean.response.QueryPetResponse

/**
 * TrackDeviceInfo:
 * @param [imei] 设备imei
 * @param [petResponse] 宠物数据
 * @param [positionResponse] 设备位置数据
 * @param [onlineStatus] 设备在线状态
 */
data class TrackDeviceInfo(val imei:String, val onlineStatus:Boolean, val petResponse: QueryPetResponse?, val positionResponse: QueryDevicePositionResponse?)
