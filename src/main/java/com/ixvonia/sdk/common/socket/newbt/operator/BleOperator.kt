/*
 * Serializes BLE characteristic writes for several devices through one FIFO queue that is drained
 * on a dedicated HandlerThread. writeData runs on the caller's thread: it checks the adapter and
 * device state, appends a BleOperatorData and schedules a WHAT_WRITE message. realWrite runs on
 * the looper thread: it peeks at the head item, writes it, and removes it on success, on a hard
 * failure or once its retries are used up. When the GATT is busy or a write is refused, the shared
 * countDownTimer grows and retryWrite picks longer delays. At 50 it clears the queue and
 * disconnects the device.
 */
package com.ixvonia.sdk.common.socket.newbt.operator

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.BluetoothDeviceInfo
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.newbt.handler.BleRequestData

import java.util.concurrent.LinkedBlockingQueue

class BleOperator constructor(
    bleDeviceInfos: Map<String, BluetoothDeviceInfo>,
    private var mBluetoothAdapter: BluetoothAdapter?,
    private val newBleClient: NewBleClient
) : IOperator {

    private val TAG = "BleOperator"
    /**
     * Looked up by imei on every writeData and never copied, so entries the owner updates in this
     * map are seen on the next write.
     */
    private var mBleDeviceInfos = bleDeviceInfos
    private val WHAT_WRITE = 1
    /**
     * The init block always overwrites this value: 90 ms on API 31 (S) and above, 80 ms below.
     */
    private var INTERVAL_TIME = 60L
    private val handlerThread = HandlerThread("BleOperator")
    /**
     * Shared by all devices, so the head item holds back every later item, for any device, until
     * it is written or dropped.
     */
    private val mQueue = LinkedBlockingQueue<BleOperatorData>()
    private val TRY_MAX: Int = 6
    private val mWorkHandler: Handler

    init {
        handlerThread.start()
        mWorkHandler = Handler(handlerThread.looper, BleCallback())
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ULog.d(TAG,"BleOperator init sdk S")
            INTERVAL_TIME = 90L
        }else{
            INTERVAL_TIME = 80L
        }
    }

    /**
     * Counts consecutive busy or refused attempts across all items, not per item. Only a
     * successful write or clear resets it, and retryWrite reads it to choose the next delay.
     */
    private var countDownTimer = 0
    inner class BleCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == WHAT_WRITE) {
                realWrite(msg)
            }
            return true
        }
    }

    /**
     * Each handled message processes at most the head item, and an item leaves the queue only
     * through poll here or through clear. Any further message is scheduled by retryWrite.
     */
    private fun realWrite(msg: Message) {
        val bleOperatorData = mQueue.peek()
        // A missing head, or a device in Standby or Scanning, drops the item with onFailure(1, 4,
        // null) so the rest of the queue can continue.
        if (bleOperatorData == null || bleOperatorData.bluetoothDeviceInfo.curConnectState == BleConnectState.Standby || bleOperatorData.bluetoothDeviceInfo.curConnectState == BleConnectState.Scanning) {
            mQueue.poll()
            bleOperatorData?.onCallBack?.onFailure(
                1,
                4,
                null
            )
            if (!mQueue.isEmpty()) {
                retryWrite()
            }
            return
        }
        val bluetoothGatt = bleOperatorData.bluetoothDeviceInfo.bluetoothGatt
        if (bluetoothGatt == null) {
            mQueue.poll()
            bleOperatorData.onCallBack?.onFailure(1, 7, null)
            if (!mQueue.isEmpty()) {
                retryWrite()
            }
            return
        }

        if (BluetoothGattHelper.isDeviceBusy(bluetoothGatt)) {
            // Resets before the increment so the counter cannot overflow to a negative value.
            if (countDownTimer >= Int.MAX_VALUE) {
                countDownTimer = 0
            }
            countDownTimer++
            if(TRY_MAX >= bleOperatorData.tryCount){
                // tryCount starts at 0 and is raised while it is at most TRY_MAX (6). An item
                // therefore survives 7 busy attempts, and on the 8th (tryCount 7) it is dropped
                // with failure code 8.
                bleOperatorData.tryCount ++
            } else {
                mQueue.poll()
                ULog.d(TAG, "BleOperator try Exceeded times commandId=${bleOperatorData.commandId.toInt()}")
                bleOperatorData.onCallBack?.onFailure(
                    1,
                    8,
                    null
                )
            }
            // Scheduled even when the item was just dropped. If the queue is then empty, the next
            // pass ends in the null-head branch without a callback.
            retryWrite(bleOperatorData.bluetoothDeviceInfo.imei)
        } else {
            val gattCharacteristicClient = bleOperatorData.bluetoothDeviceInfo.gattCharacteristicClient
            if (gattCharacteristicClient == null) {
                mQueue.poll()
                bleOperatorData.onCallBack?.onFailure(1, 6, null)
                if (!mQueue.isEmpty()) {
                    retryWrite()
                }
                return
            } else {
                gattCharacteristicClient.value = bleOperatorData.content
                // The Android call returns whether the write was accepted for sending, not whether
                // the device received it. The item stays at the head until this returns true.
                val writeRsp: Boolean = bluetoothGatt.writeCharacteristic(gattCharacteristicClient)
                ULog.d(TAG, "BleOperator writeData writeRsp = $writeRsp commandId=${bleOperatorData.commandId.toInt()} countDownTimer=$countDownTimer mac=${bluetoothGatt.device.address} content=${String(gattCharacteristicClient.value)}")
                if (writeRsp) {
                    countDownTimer = 0
                    mQueue.poll()
                    // On success only items whose version is -1 get onResponse. For any other
                    // version this class sends no success callback.
                    if(bleOperatorData.version.toInt() == -1) {
                        bleOperatorData.onCallBack?.onResponse(1, null)
                    }
                } else {
                    if (countDownTimer >= Int.MAX_VALUE) {
                        countDownTimer = 0
                    }
                    countDownTimer++
                    if(TRY_MAX >= bleOperatorData.tryCount){
                        bleOperatorData.tryCount ++
                    } else {
                        mQueue.poll()
                        ULog.d(TAG, "BleOperator try Exceeded times commandId=${bleOperatorData.commandId.toInt()}")
                        bleOperatorData.onCallBack?.onFailure(
                            1,
                            8,
                            null
                        )
                    }
                }
                // After a success countDownTimer is 0, so the next item follows after
                // INTERVAL_TIME.
                if (!mQueue.isEmpty()) {
                    retryWrite(bleOperatorData.bluetoothDeviceInfo.imei)
                }
            }
        }
    }

    /**
     * Delay ladder by countDownTimer: 0–4 uses INTERVAL_TIME, 5–9 uses 150 ms, 10–29 uses 200 ms,
     * 30–39 uses 300 ms, 40–49 uses 500 ms, and 50 or more schedules nothing. Calls with no imei
     * never disconnect.
     */
    private fun retryWrite(imei: String? = null) {
        ULog.d(TAG, "BleOperator isDeviceBusy try $countDownTimer")
        if (countDownTimer >= 50) {
            // 当重试接近阈值时断开连接并清除队列
            clear()
            if (imei != null) {
                newBleClient.realDisConnectBle(imei)
            }
        }else if (countDownTimer >= 40) {
            mWorkHandler.sendEmptyMessageDelayed(WHAT_WRITE, 500)
        }else if (countDownTimer >= 30) {
            mWorkHandler.sendEmptyMessageDelayed(WHAT_WRITE, 300)
        }else if (countDownTimer >= 10) {
            mWorkHandler.sendEmptyMessageDelayed(WHAT_WRITE, 200)
        }else if (countDownTimer >= 5) {
            mWorkHandler.sendEmptyMessageDelayed(WHAT_WRITE, 150)
        } else{
            mWorkHandler.sendEmptyMessageDelayed(WHAT_WRITE, INTERVAL_TIME)
        }
    }

    override fun readData() {
    }

    /**
     * Returns true once the item is queued, not once it is written. Write results reach onCallBack
     * later from the worker thread.
     */
    override fun writeData(
        imei: String,
        version: Byte,
        commandId: Short,
        sendData: ByteArray,
        onCallBack: Callbacks?,
    ): Boolean {

        // With the adapter off or missing, every queued item for every device is discarded without
        // callbacks. Only this caller receives onFailure(1, 5, null).
        if (mBluetoothAdapter == null  || mBluetoothAdapter?.isEnabled == false) {
            ULog.d(TAG, "BleOperator writeData mBluetoothAdapter is null or isEnabled=${mBluetoothAdapter?.isEnabled} $imei")
            mWorkHandler.removeMessages(WHAT_WRITE)
            mQueue.clear()
            onCallBack?.onFailure(1, 5, null)
            return false
        }

        if (mBleDeviceInfos[imei] == null) {
            ULog.d(TAG, "BleOperator writeData BleDeviceInfo is null $imei")
            onCallBack?.onFailure(1, 2, null)
            return false
        }

        if (mBleDeviceInfos[imei]?.gattCharacteristicClient == null) {
            ULog.d(TAG, "BleOperator writeData gattCharacteristicClient is null $imei")
            onCallBack?.onFailure(1, 6, null)
            return false
        }

        if (mBleDeviceInfos[imei]?.bluetoothGatt == null) {
            ULog.d(TAG, "BleOperator writeData bluetoothGatt is null $imei")
            onCallBack?.onFailure(1, 7, null)
            return false
        }

        mBleDeviceInfos[imei]?.run {
            // Inside run, this is the device info, so the stored version comes from it and not
            // from the version parameter.
            val operatorData = BleOperatorData(this, sendData, commandId, this.version, onCallBack)
            bluetoothGatt?.let {
                // Removing pending WHAT_WRITE messages first leaves at most one scheduled message,
                // so each new write restarts the delay.
                mWorkHandler.removeMessages(WHAT_WRITE)
                if (BluetoothGattHelper.isDeviceBusy(it)) {
                    if (mQueue.isEmpty()) {
                        mQueue.add(operatorData)
                        retryWrite()
                    } else {
                        mQueue.add(operatorData)
                        retryWrite()
                    }
                } else {
                    mQueue.add(operatorData)
                    retryWrite()
                }
            }
        }
        return true
    }

    override fun writeData(imei: String, sendData: BleRequestData): Boolean {
        // result must be non-null or !! throws. Chunks are queued in order, and the first rejected
        // chunk stops the loop while earlier chunks stay queued. The same onCallBack serves every
        // chunk.
        sendData.result!!.forEach {
            if (!writeData(imei, sendData.version, sendData.commandId, it, sendData.onCallBack)) {
                // 如果写入失败，直接返回false
                return false
            }
        }
        // 如果所有写入成功，返回true
        return true
    }

    override suspend fun suspendWriteData(imei: String, sendData: BleRequestData, delayTime: Long): Boolean {
        sendData.result!!.forEach {
            if (!writeData(imei, sendData.version, sendData.commandId, it, sendData.onCallBack)) {
                // 如果写入失败，直接返回false
                return false
            } else if(delayTime != 0L) {
                // The pause follows every accepted chunk, including the last. It spaces the
                // enqueuing, not the completed writes.
                kotlinx.coroutines.delay(delayTime)
            }
        }
        // 如果所有写入成功，返回true
        return true
    }

    /**
     * Dropped items receive no callback, and resetting the counter makes the next retry start at
     * INTERVAL_TIME.
     */
    override fun clear() {
        mWorkHandler.removeMessages(WHAT_WRITE)
        mQueue.clear()
        countDownTimer = 0
    }

}
