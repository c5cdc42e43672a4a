/*
 * Converts device status replies from the SDK into the SIM-info and home-info beans that the
 * device detail screen reads. Each function builds a fresh bean and copies or recodes fields into
 * it. Nothing is shared between calls, so they can run in any order. The three transformHomeInfo
 * overloads cover three sources: a socket network status, an NTN reply of unknown type, and a
 * device network status that already carries the in-use network.
 */
package com.ixvonia.ui.personal.device.base.detail.transform

import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.sdk.common.socket.bean.response.NetworkStatusRsp
import com.ixvonia.sdk.common.socket.bean.response.SimInfoRsp
import com.ixvonia.sdk.data.req.DeviceNetworkStatusRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetInfoRsp
import com.ixvonia.sdk.data.req.ntn.NTNReportInfoRsp
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.personal.device.base.detail.type.InUseNetwork

object DeviceTransform {
    /**
     * A null msg or null data gives a bean whose slot and pinStatus are both null; dataChannel is
     * what becomes the slot.
     */
    fun transformSimInfo(msg: GetSimInfoRsp?): SimInfoRsp {
        val simPinPukState = msg?.data?.simPinPukState
        val slot = msg?.data?.dataChannel
        val simInfoRsp = SimInfoRsp()
        simInfoRsp.slot = slot
        simInfoRsp.pinStatus = simPinPukState
        return simInfoRsp
    }

    /**
     * Every read is null-safe, so a null msg still returns a bean: string fields are null, the
     * channel is -1, connected is "0", the device count is 0 and inUseNetwork is left unassigned.
     */
    fun transformHomeInfo(msg: NetworkStatusRsp?): GetHomeInfoRsp {
        val rsp = GetHomeInfoRsp()

        // WiFi relay data
        rsp.wiFiRelayStatus = msg?.wiFiRelayStatus?.toString()
        rsp.wiFiRelaySignalLevel = msg?.wifiSignalLevel
        rsp.wiFiRelayConnected = msg?.wifiStatus?.toString()
        rsp.wiFiRelayConnectedName = msg?.wifiSsid

        // Both has-network flags are set to 1 whatever the input holds.
        rsp.wiFiRelayHasNetwork = 1

        // mobile data start
        val vsimStatus = msg?.vsimStatus
        val physimStatus = msg?.physimStatus
        // Only three status pairs map to a channel; for example vsim 0 with physim 2 gives 2. Any
        // other pair, or a null on either side, gives -1.
        rsp.mobileDataChannel = when {
            vsimStatus == 1 && physimStatus == 0 -> 0
            vsimStatus == 0 && physimStatus == 1 -> 1
            vsimStatus == 0 && physimStatus == 2 -> 2
            else -> -1
        }

        // Only the exact string "true" counts as connected; null or any other text gives "0".
        rsp.mobileNetworkConneced = if (msg?.simConnected == "true") {
            "1"
        } else {
            "0"
        }
        rsp.mobileNetworkRadioMode = msg?.simRegRat
        rsp.mobileNetworkSignalLevel = msg?.simRegSignalLevel?.toString()
        // netActive 按位判断使用的网络，低位优先
        val inUseNetWorkValue = msg?.netActive
        // A null netActive leaves inUseNetwork unassigned. Otherwise the lowest set bit among the
        // first five wins: 6 (binary 110) has bit 0 clear and bit 1 set, so it gives SIM1 even
        // though the SIM2 bit is also set; 0 gives null.
        if (inUseNetWorkValue != null) {
            val cloudSimBit = inUseNetWorkValue.and(1)
            val sim1Bit = inUseNetWorkValue.shr(1).and(1)
            val sim2Bit = inUseNetWorkValue.shr(2).and(1)
            val wifiRelayBit = inUseNetWorkValue.shr(3).and(1)
            val noneBit = inUseNetWorkValue.shr(4).and(1)
            if (cloudSimBit == 1) {
                rsp.inUseNetwork = InUseNetwork.CLOUD_SIM
            } else if (sim1Bit == 1) {
                rsp.inUseNetwork = InUseNetwork.SIM1
            } else if (sim2Bit == 1) {
                rsp.inUseNetwork = InUseNetwork.SIM2
            } else if (wifiRelayBit == 1) {
                rsp.inUseNetwork = InUseNetwork.WIFI_RELAY
            } else if (noneBit == 1) {
                rsp.inUseNetwork = InUseNetwork.NONE
            } else {
                rsp.inUseNetwork = null
            }
        }
        rsp.mobileHasNetwork = 1

        // A missing count becomes 0 rather than null.
        rsp.connectedDevicesCount = msg?.connectedDevicesCount ?: 0

        // 云sim卡流量信息
        rsp.rsimDataUsageMonth = msg?.rsimDataUsageMonth
        rsp.rsimDataUsageMonthUnit = msg?.rsimDataUsageMonthUnit
        return rsp
    }

    /**
     * Sets only ntnConnectedStatus. It is 1 when an NTNGetInfoRsp or NTNReportInfoRsp has state 2,
     * and 0 for any other state or any other type of msg.
     */
    fun transformHomeInfo(msg: Any): GetHomeInfoRsp {
        val rsp = GetHomeInfoRsp()
        var connectedStatus = 0
        if (msg is NTNGetInfoRsp) {
            if (msg.state == 2) {
                connectedStatus = 1
            }
        } else if (msg is NTNReportInfoRsp) {
            if (msg.state == 2) {
                connectedStatus = 1
            }
        }
        rsp.ntnConnectedStatus = connectedStatus
        return rsp
    }

    /**
     * Mirrors the NetworkStatusRsp overload without null checks, but copies inUseNetwork as given
     * instead of decoding bits.
     */
    fun transformHomeInfo(msg: DeviceNetworkStatusRsp): GetHomeInfoRsp {
        val rsp = GetHomeInfoRsp()

        // WiFi relay data
        rsp.wiFiRelayStatus = msg.wiFiRelayStatus.toString()
        rsp.wiFiRelaySignalLevel = msg.wifiSignalLevel
        rsp.wiFiRelayConnected = msg.wifiStatus.toString()
        rsp.wiFiRelayConnectedName = msg.wifiSsid

        rsp.wiFiRelayHasNetwork = 1

        // mobile data start
        val vsimStatus = msg.vsimStatus
        val physimStatus = msg.physimStatus
        rsp .mobileDataChannel = when {
            vsimStatus == 1 && physimStatus == 0 -> 0
            vsimStatus == 0 && physimStatus == 1 -> 1
            vsimStatus == 0 && physimStatus == 2 -> 2
            else -> -1
        }

        rsp.mobileNetworkConneced = if (msg.simConnected.equals("true")) {
            "1"
        } else {
            "0"
        }
        rsp.mobileNetworkRadioMode = msg.simRegRat
        rsp.mobileNetworkSignalLevel = msg.simRegSignalLevel.toString()
        rsp.inUseNetwork = msg.inUseNetwork

        rsp.mobileHasNetwork = 1

        rsp.connectedDevicesCount = msg.connectedDevicesCount

        rsp.rsimDataUsageMonth = msg.rsimDataUsageMonth
        rsp.rsimDataUsageMonthUnit = msg.rsimDataUsageMonthUnit
        // wifi 连接的热点的信号强度
        rsp.wifiApSignalLevel = WifiUtil.getCurWifiSignalLevel(MyApplication.instance)
        return rsp
    }
}
