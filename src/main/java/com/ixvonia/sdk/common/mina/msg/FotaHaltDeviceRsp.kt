/*
 * Halt reply with no fields beyond what FotaUpgradeRsp parses.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaHaltDeviceRsp(buf: IoBuffer) : FotaUpgradeRsp(buf)
