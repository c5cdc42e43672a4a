package com.ixvonia.sdk.common.socket.newbt.operator

import android.bluetooth.BluetoothGatt
import com.ixvonia.log.ULog

/**
 * Reads BluetoothGatt's own busy flag (set while a GATT operation is in flight), so a write is
 * only started when the stack would accept it.
 */
object BluetoothGattHelper {

    private const val TAG = "BluetoothGattHelper"

    /** True while [gatt] has an operation pending; false when idle or when the flag can't be read. */
    fun isDeviceBusy(gatt: BluetoothGatt): Boolean {
        return try {
            val field = BluetoothGatt::class.java.getDeclaredField("mDeviceBusy")
            field.isAccessible = true
            when (val busy = field.get(gatt)) {
                is Boolean -> busy
                else -> false
            }
        } catch (e: Throwable) {
            ULog.e(TAG, "isDeviceBusy read fail:${e.localizedMessage}")
            false
        }
    }
}
