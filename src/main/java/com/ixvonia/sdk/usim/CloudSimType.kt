/*
 * Integer codes telling a cloud SIM apart from network assurance.
 */
package com.ixvonia.sdk.usim

object CloudSimType {
    const val TYPE_CLOUD_SIM = 0 //云卡
    const val TYPE_NETWORK_ASSURANCE = 1 //网络保障
}
