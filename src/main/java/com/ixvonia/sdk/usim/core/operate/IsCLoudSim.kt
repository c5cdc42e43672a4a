package com.ixvonia.sdk.usim.core.operate

/**
 * 设备是否处于云卡模式
 */
internal inline fun TYBLEOperate.isCLoudSim(): Boolean = isCloudSimMode()
