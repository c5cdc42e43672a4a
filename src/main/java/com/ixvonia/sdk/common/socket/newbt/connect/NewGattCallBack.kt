/*
 * Drives one BLE connection attempt for a device identified by imei, through the Android GATT
 * callbacks. A successful connection asks for an MTU of 512, with a 1500 ms fallback. Service
 * discovery follows, then the two characteristics are looked up and MTU negotiation starts on
 * localBleClient. Incoming notifications are decoded into responses and forwarded to the client.
 * Connection-state and discovery work is posted to the main looper. The optional continuation
 * reports the attempt's outcome, and every resume checks isActive, so later outcomes are ignored
 * once it has been resumed or cancelled.
 */
package com.ixvonia.sdk.common.socket.newbt.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.DevQueryIMEIRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.sdk.common.mina.utils.JsonHelper
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.newbt.constant.BleConstant
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.common.utils.KVUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * The callbacks and localBleClient share the entry in mBleDeviceInfos for imei, and the callbacks
 * re-read it at several steps because it can disappear between them. A null continuation lets the
 * flow run without reporting a result, and some failure branches then skip the disconnect as well.
 */
class NewGattCallBack constructor(val localBleClient: NewBleClient, val imei: String, val continuation: CancellableContinuation<Boolean>? = null) : BluetoothGattCallback() {
    private val TAG = "NewGattCallBack"
    /**
     * Connection-state and service-discovery handling is posted here, and the MTU timeout runnable
     * is scheduled on it too.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mGatt: BluetoothGatt? = null  //本次连接的gatt
    private var lastErrorState = -1
    private var reTry = true
    /**
     * Holds the usable payload size. onMtuChanged sets it first, and the device's own reply in
     * parseData can replace it; servicesDiscoveredHandle passes it to mtuConsult.
     */
    private var mtu = NewBtHelper.defaultMtu
    private var isMtu = false
    /**
     * Runs only if onMtuChanged does not remove it within 1500 ms of requestMtu. It falls back to
     * the default size and continues with service discovery on the stored mGatt.
     */
    val getMtuRunable = Runnable {
        ULog.i(TAG, "BluetoothGattCallback getMtuRunable fail.............")
        mtu = NewBtHelper.defaultMtu
        mGatt?.discoverServices()
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        //如果当前系统的address和本次onConnectionStateChange回调的address不相等，说明这个异步连接连错了
        val changeAddress = gatt?.device?.address
        val curAddress = localBleClient.mBleDeviceInfos.get(imei)?.macAddress
        // Stored so that getMtuRunable can start discovery without a gatt argument.
        mGatt = gatt
        ULog.d(TAG, "BluetoothGattCallback onConnectionStateChange status =$status, newState =$newState,curImei =$imei, changeAddress =$changeAddress,curAddress=$curAddress gatt=$gatt")
        // Called on every state change, whatever the status or new state.
        localBleClient.stopConnectRunable()
        mHandler.post {
            connectionStateChangeHandle(gatt, status, newState, changeAddress, curAddress)
        }
    }


    @SuppressLint("MissingPermission")
    private fun connectionStateChangeHandle(gatt: BluetoothGatt?, status: Int, newState: Int, changeAddress: String?, curAddress: String?) {
        // A missing map entry gives a null curAddress, which also fails this check when the
        // callback carries an address. The attempt is then reported as false without
        // disconnecting.
        if (changeAddress != curAddress) {
            ULog.d("BluetoothGattCallback onConnectionStateChange address not equal")
            if (continuation?.isActive == true) {
                continuation.resume(false)
            }
            return
        }
        // Only the first callback with status 133 reconnects on the same gatt. reTry is cleared,
        // so a second 133 falls through to the failure branch below.
        if (status == 133 && reTry) {
            ULog.e(TAG, "BluetoothGattCallback onConnectionStateChange 133 error try connect")
            gatt?.connect()
            reTry = false
            return
        }

        // On success the MAC address is saved under the imei before the MTU request. The request
        // and its timeout happen only if the device entry still exists; otherwise the flow stops
        // here without resuming.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            KVUtils.instance.put(imei, gatt?.device?.address)
            if (localBleClient.mBleDeviceInfos.get(imei) != null) {
                val requestMtu = gatt?.requestMtu(512)
                ULog.d(TAG, "BluetoothGattCallback onServicesDiscovered requestMtu=$requestMtu")
                mHandler.postDelayed(getMtuRunable, 1500)
            }
		} else {
            // Any other combination, including a clean disconnect, tears the connection down and
            // reports false.
            localBleClient.realDisConnectBle(imei)
            if (continuation?.isActive == true) {
                continuation.resume(false)
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        ULog.d(TAG, "BluetoothGattCallback onServicesDiscovered status =$status")
        // Success continues on the main looper. A failed discovery disconnects and resumes false
        // immediately on the callback thread.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mHandler.post { servicesDiscoveredHandle(gatt, status) }
        } else {
            ULog.d(TAG, "BluetoothGattCallback no discovered services")
            localBleClient.realDisConnectBle(imei)
            if (continuation?.isActive == true) {
                continuation.resume(false)
            }
        }
    }

    private fun servicesDiscoveredHandle(gatt: BluetoothGatt?, status: Int) {
        //获取到服务，并且往连接对应map里添加一个连接信息
        val gattService = gatt?.getService(BleConstant.BLE_SERVICE_UUID)
        if (gattService == null) {
            ULog.d(TAG, "BluetoothGattCallback onServicesDiscovered gattService value is null")
            continuation?.let {
                if (it.isActive) {
                    localBleClient.realDisConnectBle(imei)
                    it.resume(false)
                }
            }
            return
        }

        val bleDeviceInfo = localBleClient.mBleDeviceInfos.get(imei)
        bleDeviceInfo?.apply {
            // Both characteristics must exist. Either one missing ends the attempt the same way as
            // a missing service.
            gattCharacteristicServer = gattService.getCharacteristic(BleConstant.BLE_CHARACTERISTIC_UUID_SERVER)
            gattCharacteristicClient = gattService.getCharacteristic(BleConstant.BLE_CHARACTERISTIC_UUID_CLIENT)
            ULog.d(TAG, "BluetoothGattCallback onServicesDiscovered gattCharacteristicClient=$gattCharacteristicClient gattCharacteristicServer=$gattCharacteristicServer")
            if (gattCharacteristicClient == null || gattCharacteristicServer == null) {
                ULog.d(TAG, "BluetoothGattCallback onServicesDiscovered gattCharacteristicClient value is null")
                continuation?.let {
                    if (it.isActive) {
                        localBleClient.realDisConnectBle(imei)
                        it.resume(false)
                    }
                }
                return
            }
            bluetoothGatt?.setCharacteristicNotification(gattCharacteristicServer, true)
            bluetoothGatt?.readCharacteristic(gattCharacteristicServer)
            bluetoothGatt = gatt
            bluetoothDevice = gatt?.device
            ULog.d(TAG, "BluetoothGattCallback onServicesDiscovered gattCharacteristic continuation?.isActive =${continuation?.isActive}")
            // If the entry is still present, negotiation is handed to the client. The continuation
            // is then resumed later, by parseData when the commandId 1 reply arrives; without the
            // entry the attempt counts as successful right away.
            if (localBleClient.mBleDeviceInfos.get(imei) != null) {
                localBleClient.mtuConsult(this@NewGattCallBack.mtu, continuation)
            } else {
                continuation?.let {
                    if (it.isActive)
                        it.resume(true)
                }

            }
        }
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        ULog.d(TAG, "onCharacteristicChanged  characteristic = $characteristic")
        // Every notification goes through parseData. There is no filtering by characteristic here.
        parseData(characteristic)
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            characteristic?.value?.let {
                ULog.d(TAG, "BluetoothGattCallback onCharacteristicWrite gattCharacteristic uuid =${characteristic?.uuid}  value =$it  String value =${String(it)}")
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
        ULog.d(TAG, "BluetoothGattCallback onCharacteristicRead status = $status , characteristic = $characteristic")
    }

    fun parseData(characteristic: BluetoothGattCharacteristic?) {
        characteristic?.value?.let {
            // packetData returns null when the bytes give no packet, and nothing happens then.
            val dataContent = localBleClient.mDataHandler.packetData(it)
            dataContent ?: return
            // version -1: old-format packet carrying raw data
            if (dataContent.version == (-1).toByte()) {
                dataContent.rawData?.let {
                    onMessageReceived(it, rsp = dataContent.oldResult)
                }
            } else {
                dataContent.result ?: return
                // commandId 1: mtu negotiation reply
                if (dataContent.commandId == 1.toShort()) {
                    if (dataContent.result is ByteArray) {
                        val content = String(dataContent.result as ByteArray)
                        val mtuValue = Integer.parseInt(content)//解析mtu值
                        ULog.d(TAG, "BluetoothGattCallback parseData version = ${dataContent.version},commandId = ${dataContent.commandId},mtu = $mtuValue} ")
                        localBleClient.mBleDeviceInfos.get(imei)?.let {
                            mtu = mtuValue
                            it.mtu = mtuValue    //协商mtu
                            it.version = 1
                        }
                        // The connected state and the end of negotiation happen even when the
                        // device entry is gone, and the attempt reports true.
                        localBleClient.onBleStateChange(BleConnectState.Connected)
                        localBleClient.stopMtuConsult()
                        continuation?.let {
                            if (it.isActive)
                                it.resume(true)
                        }
                    }
                } else {
                    // Other commands carry JSON text. Only text that parses is turned into a
                    // response by G2Rsp.getFactory and forwarded with its commandId.
                    if (dataContent.result is ByteArray) {
                        val content = String(dataContent.result as ByteArray)
                        val jsonObject = JsonHelper.parseObject(content)
                        ULog.d(TAG, "BluetoothGattCallback parseData version = ${dataContent.version},commandId = ${dataContent.commandId},content = $content} ")
                        jsonObject?.let {
                            onMessageReceived(content, rsp = G2Rsp.getFactory(jsonObject), cmdId = dataContent.commandId)
                        }

                    }
                }
            }
        }
    }

    /**
     * The client always receives the message first. In SCAN_SINGLE_MODE the continuation is left
     * alone. A DevQueryIMEIRsp resolves the attempt by whether its imei matches this one. Other
     * messages resolve it as true only when rawData is not JSON or a response object exists, so
     * parseable JSON without a response leaves it pending.
     */
    private fun onMessageReceived(rawData: String, rsp: G2Rsp?, cmdId: Short? = null) {
        val jsonObject = JsonHelper.parseObject(rawData)
        localBleClient.onMessageReceived(cmdId, rsp)
        if (localBleClient.SCAN_SINGLE_MODE) {
            ULog.d(TAG, "BluetoothGattCallback parseData is SCAN_SINGLE_MODE")
            return
        }
        if (rsp is DevQueryIMEIRsp) {
            ULog.d(TAG, "BluetoothGattCallback DevQueryIMEIRsp imei = ${rsp.imei}, localBleClient.imei = $imei")
            if (rsp.imei == imei) {//连接的imei是本次扫描的imei
                continuation?.let {
                    if (it.isActive)
                        it.resume(true)
                }
            } else {
                continuation?.let {
                    if (it.isActive)
                        it.resume(false)
                }
            }
        } else if (jsonObject == null || rsp != null) {
            continuation?.let {
                if (it.isActive)
                    it.resume(true)
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        ULog.d(TAG, "BluetoothGattCallback onMtuChanged mtu=$mtu status=$status gatt=$gatt")
        // Cancelling the timeout first keeps getMtuRunable from starting a second discovery.
        mHandler.removeCallbacks(getMtuRunable)
        // Keeps 10 bytes of headroom: 247 gives 237, 512 gives 502, and 23 or less gives 20.
        val setMtu = if (mtu > 23) {
            mtu - 10
        } else {
            20
        }
        isMtu = true
        this.mtu = setMtu
        // Discovery starts only after the MTU step, whether from here or from the timeout, so the
        // characteristics are always set up after the MTU attempt has finished.
        gatt?.discoverServices()
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        super.onReadRemoteRssi(gatt, rssi, status)
        ULog.d(TAG, "BluetoothGattCallback onReadRemoteRssi rssi=$rssi status=$status ")
        // The signal strength is kept as the entry's level; a missing entry drops it.
        localBleClient.mBleDeviceInfos.get(imei)?.let {
            it.level = rssi
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        // No step of the connection flow waits on descriptor writes or reads; these callbacks only
        // log.
        super.onDescriptorWrite(gatt, descriptor, status)
        ULog.d(TAG, "BluetoothGattCallback onDescriptorWrite gatt=$gatt status=$status")
    }

    override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorRead(gatt, descriptor, status)
        ULog.d(TAG, "BluetoothGattCallback onDescriptorRead gatt=$gatt status=$status")
    }
}
