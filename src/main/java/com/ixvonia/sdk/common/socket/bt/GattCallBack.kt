/*
 * Turns Android GATT callbacks into connection results and messages for the LocalBleClient, and
 * only reacts to events from the device the client is tracking. A successful connect starts
 * service discovery. Discovery then finds the configured service and its two characteristics and
 * turns on notifications. Each notification is decoded from UTF-8 JSON into a response and handed
 * to the client. The optional continuation is shared by these callbacks and carries the pending
 * connect result; every branch checks isActive before resuming it, and when it is absent or
 * finished, outcomes go to localBleClient.onBleStateChange. The expected order is connection
 * change, then discovery, then notifications.
 */
package com.ixvonia.sdk.common.socket.bt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.alibaba.fastjson.JSONObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.DevQueryIMEIRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.sdk.common.mina.utils.JsonHelper
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import kotlinx.coroutines.CancellableContinuation

/**
 * Holds the client whose GATT handle, UUIDs and characteristics it reads and fills in. A caller
 * suspended on connecting can supply the continuation to receive true or false.
 */
class GattCallBack constructor(
    var localBleClient: LocalBleClient,
    var continuation: CancellableContinuation<Boolean?>? = null,
    var scanCallback: BleScanCallBack? = null
   ) : BluetoothGattCallback() {
    private var lastErrorState:Int=-1
    /**
     * One-shot flag that is cleared the first time status 133 is seen for the tracked device.
     */
    private var reTry:Boolean=true
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        val changeAddress: String? = gatt?.device?.address
        val curAddress: String? = localBleClient.curBleDeviceInfo?.macAddress
        ULog.d("BluetoothGattCallback onConnectionStateChange status =${status}, newState =${newState}, changeAddress =${changeAddress}, curAddress =${curAddress}")
        // A null address on both sides counts as equal, so the event is still handled.
        if (changeAddress != curAddress){
            ULog.d("BluetoothGattCallback onConnectionStateChange address not equal")
            return
        }
        if (status==133 && reTry){
            reTry=false
            ULog.e("BluetoothGattCallback onConnectionStateChange 133 error")

        }
        if (status == BluetoothGatt.GATT_SUCCESS){
            if (newState == BluetoothProfile.STATE_CONNECTED){
                // Discovery runs only while the client is not yet connected, so a repeated
                // STATE_CONNECTED does not start it again.
                if (!localBleClient.isConnected()){
                    localBleClient.mBluetoothGatt?.discoverServices()
                }
            }else{
                // A clean disconnect and any non-success status lead to the same outcome: a
                // waiting caller gets false, or else the client drops to Standby.
                if (continuation?.isActive == true){
                    continuation?.resumeWith(Result.success(false))
                }else{
                    localBleClient.onBleStateChange(BleConnectState.Standby)
                }

            }
        }else{
            if (continuation?.isActive == true){
                continuation?.resumeWith(Result.success(false))
            }else{
                localBleClient.onBleStateChange(BleConnectState.Standby)
            }

        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)

        ULog.d("BluetoothGattCallback onServicesDiscovered status =${status}")
        if (status == BluetoothGatt.GATT_SUCCESS){

            localBleClient?.mBluetoothGatt?.connect()
            // The service is looked up by mServiceUUID. If it is missing, the link is torn down
            // with the Connecting state and the waiting caller gets false; with no active
            // continuation the method just returns.
            val gattService: BluetoothGattService? = localBleClient.mBluetoothGatt?.getService(localBleClient.mServiceUUID)
            if (gattService==null){
                ULog.d("BluetoothGattCallback onServicesDiscovered gattService value is null")
                if (continuation!=null && continuation!!.isActive){
                    localBleClient.disConnectBle(BleConnectState.Connecting)
                    continuation?.resumeWith(Result.success(false))
                }
                return
            }
            // Both characteristics are stored on the client before the null check, so a failed
            // lookup leaves nulls there.
            localBleClient.gattCharacteristicServer = gattService?.getCharacteristic(localBleClient.mCharacteristicUUIDServer)
            localBleClient.gattCharacteristicClient = gattService?.getCharacteristic(localBleClient.mCharacteristicUUIDClient)
            // Both the client and the server characteristic are required.
            if (localBleClient.gattCharacteristicClient == null || localBleClient.gattCharacteristicServer == null){
                ULog.d("BluetoothGattCallback onServicesDiscovered gattCharacteristicClient value is null")
                if (continuation!=null && continuation!!.isActive){
                    localBleClient.disConnectBle(BleConnectState.Connecting)
                    continuation?.resumeWith(Result.success(false))
                }
                return
            }
            // Notifications on the server characteristic are what make onCharacteristicChanged,
            // and so parseData, receive incoming data.
            localBleClient.mBluetoothGatt?.setCharacteristicNotification(
                localBleClient.gattCharacteristicServer, true
            );
            // This only logs the value cached before any read; the explicit read below reports its
            // result to onCharacteristicRead, which only logs it.
            val value: ByteArray? = localBleClient.gattCharacteristicServer?.value
            ULog.d("BluetoothGattCallback onServicesDiscovered gattCharacteristic value =${value}")
            if (value!=null){
                var characterData = String(value,Charsets.UTF_8)
                ULog.d("BluetoothGattCallback onServicesDiscovered String characterData =${characterData}")
            }

            localBleClient.mBluetoothGatt?.readCharacteristic(localBleClient.gattCharacteristicServer)

            ULog.d("BluetoothGattCallback onServicesDiscovered gattCharacteristic continuation?.isActive =${continuation?.isActive}")
            // In SCAN_SINGLE_MODE with an active continuation, the characteristics are copied onto
            // curBleDeviceInfo and the caller gets true. The Connected state change is skipped in
            // that case. In every other case Connected is reported.
            if (localBleClient.SCAN_SINGLE_MODE){
                if (continuation!=null && continuation!!.isActive){
                    localBleClient.curBleDeviceInfo?.apply {
                        gattCharacteristicServer = localBleClient.gattCharacteristicServer
                        gattCharacteristicClient = localBleClient.gattCharacteristicClient
                    }
                    continuation?.resumeWith(Result.success(true))
                    return
                }
            }
            localBleClient.onBleStateChange(BleConnectState.Connected)
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        super.onCharacteristicChanged(gatt, characteristic)
        ULog.d("onCharacteristicChanged  characteristic = ${characteristic}")

        parseData(characteristic)
    }

    /**
     * Writes are only logged, and only when they succeed.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val value: ByteArray? = characteristic?.value
            if (value != null) {
                ULog.d("BluetoothGattCallback onCharacteristicWrite gattCharacteristic uuid =${characteristic?.uuid}  value =${value}  String value =${String(value,Charsets.UTF_8)}")
            }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, status)
        ULog.d("onCharacteristicRead status = ${status} , characteristic = ${characteristic}")
    }

    /**
     * Every non-null payload first goes to onMessageReceived. The continuation logic after that
     * runs only while the client is not Connected and not in SCAN_SINGLE_MODE.
     */
    fun parseData(characteristic: BluetoothGattCharacteristic?) {
        val value: ByteArray? = characteristic?.value
        if (value != null) {
            ULog.d("BluetoothGattCallback parseData gattCharacteristic uuid =${characteristic?.uuid}  String value =${String(value,Charsets.UTF_8)}")
            var json = String(value,Charsets.UTF_8)
            val jsonObject: JSONObject? = JsonHelper.parseObject(json)
            val rsp: G2Rsp? = G2Rsp.getFactory(jsonObject)
            localBleClient?.onMessageReceived(rsp)
            if (BleConnectState.Connected == localBleClient.curConnectState){
                return
            }
            if (localBleClient.SCAN_SINGLE_MODE){
                ULog.d("parseData is SCAN_SINGLE_MODE")
                return
            }
            // The reply to the IMEI query decides the connect result. If its imei equals
            // localBleClient.imei the caller gets true; any other value, including null against a
            // set imei, gives false.
            if (rsp is DevQueryIMEIRsp){
                ULog.d("BluetoothGattCallback DevQueryIMEIRsp imei = ${rsp.imei}, localBleClient.imei = ${localBleClient.imei}")
                if (rsp.imei == localBleClient.imei) {
                    if (continuation!=null && continuation!!.isActive){
                        continuation?.resumeWith(Result.success(true))
                    }
                }else{
                    if (continuation!=null && continuation!!.isActive){
                        continuation?.resumeWith(Result.success(false))
                    }
                }

            }else if (jsonObject==null || rsp!=null ){
                if (continuation!=null && continuation!!.isActive){
                    continuation?.resumeWith(Result.success(true))
                }
            }
        }

    }

    /**
     * Descriptor writes are passed to the base class with no further handling.
     */
    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)
    }

    /**
     * Descriptor reads are passed to the base class as well.
     */
    override fun onDescriptorRead(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorRead(gatt, descriptor, status)

    }
}
