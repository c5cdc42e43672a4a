/*
 * Reply to the Wi-Fi change request; holds only the status int.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaWifiModifyRsp(buf: IoBuffer) : FotaUpgradeRsp(buf)
