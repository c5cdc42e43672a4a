/*
 * STAND-IN, not the app's code: a BLE tag (the T10 device) near the phone, for the app's BLE code
 * to run against under Robolectric's Bluetooth shadows. It advertises the tag's service (UUID A0)
 * with its IMEI as service data and its name "T10_BT_<last six digits>" (a pet phone of another type,
 * a T20, advertises "<type>_<last six digits>", the name the app's friend search looks for), accepts a GATT connection
 * with the two characteristics the app uses (B0: the app writes, B1: the tag notifies) and answers
 * the app's packets the way the device does: each packet is version (1 byte), command id, total
 * and index (2 bytes each, high byte first) and a piece of the content; command 1 agrees the MTU,
 * every other command carries one G2 request as JSON ({"code", "token", "data"}) and gets the G2
 * response (code + 1) back under the same command id. It keeps its own state (ringing, power save
 * switch, mode and state, battery life) and remembers each request received.
 *
 * A test places a tag with [BleTag.place]; a run of the start command places one with the system
 * property `standin.bletag` (the tag's IMEI). The shadows that feed it to the app are in
 * BleTagShadows.kt (registered in src/test/resources/robolectric.properties).
 */
package com.lanrotor.lansatra.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class BleTag(val imei: String, val mac: String = macOf(imei), val type: String = "T10") {

    val name: String = (if (type == "T10") "T10_BT_" else "${type}_") + imei.takeLast(6)

    // --- the tag's state --------------------------------------------------------------------------
    @Volatile var ringing = 0
    @Volatile var powerSaveSwitch = 0
    @Volatile var powerSaveMode = 1
    @Volatile var powerSaveState = 0
    /** Minutes of battery life left in network mode; in power save mode it lasts three times as long. */
    @Volatile var batteryMinutes = 900
    /** The MTU the tag takes at most. */
    var maxMtu = 185

    /** Every G2 request received, oldest first. */
    val received: MutableList<JSONObject> = CopyOnWriteArrayList()

    @Volatile var connected = false
        private set

    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "ble-tag-$imei").apply { isDaemon = true } }
    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null
    private val server = BluetoothGattCharacteristic(
        SERVER, BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_READ
    )
    private val client = BluetoothGattCharacteristic(
        CLIENT, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE
    )
    private val parts = HashMap<Short, Array<ByteArray?>>()
    private var mtu = 20
    private var nextCommandId: Short = 20000.toShort()

    /** What a scan sees of the tag: its service, its IMEI as service data and its name. */
    fun scanResult(): ScanResult {
        val id = imei.toByteArray()
        val nameBytes = name.toByteArray()
        val record = byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf(3, 0x03, 0xA0.toByte(), 0x00) +
            byteArrayOf((3 + id.size).toByte(), 0x16, 0xA0.toByte(), 0x00) + id +
            byteArrayOf((1 + nameBytes.size).toByte(), 0x09) + nameBytes
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        return ScanResult(device, ScanRecord.parseFromBytes(record), -52, System.nanoTime())
    }

    /** The app opened a GATT connection to the tag: it offers its service and reports connected. */
    internal fun onConnect(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(client)
        service.addCharacteristic(server)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(server)
        val app = shadow.gattCallback
        this.gatt = gatt
        this.appCallback = app
        shadow.setGattCallback(Relay(app))
        worker.execute {
            connected = true
            shadow.notifyConnection(mac)
        }
    }

    /** The tag goes out of range: the link drops. */
    fun goAway() {
        val g = gatt ?: return
        worker.execute {
            connected = false
            Shadow.extract<ShadowBluetoothGatt>(g).notifyDisconnection(mac)
        }
        nearby.remove(this)
    }

    /** The tag's button: it asks the phone to ring (find my phone), or to stop. */
    fun press(ring: Int = 1) {
        worker.execute {
            val rsp = JSONObject().put("code", CMD_APP_OPEN_RINGTONE_RSP).put("data", JSONObject().put("openRingtone", ring))
            nextCommandId = (nextCommandId + 1).toShort()
            send(nextCommandId, rsp.toString().toByteArray())
        }
    }

    /** Forwards the GATT events to the app's callback and takes the app's writes. */
    private inner class Relay(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) =
            app.onCharacteristicChanged(gatt, characteristic)

        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            val bytes = characteristic?.value?.copyOf()
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (bytes != null && characteristic?.uuid == CLIENT) worker.execute { take(bytes) }
        }
    }

    /** One packet from the app; a complete command is handled. */
    private fun take(packet: ByteArray) {
        if (packet.size < 7) return
        val commandId = short(packet, 1)
        val total = short(packet, 3).toInt()
        val index = short(packet, 5).toInt()
        if (total < 1 || index < 1 || index > total) return
        val slots = parts.getOrPut(commandId) { arrayOfNulls(total) }
        slots[index - 1] = packet.copyOfRange(7, packet.size)
        if (slots.any { it == null }) return
        parts.remove(commandId)
        val content = slots.fold(ByteArray(0)) { acc, b -> acc + b!! }
        if (commandId == COMMAND_MTU) {
            mtu = minOf(String(content).trim().toIntOrNull() ?: 20, maxMtu)
            send(commandId, mtu.toString().toByteArray())
            return
        }
        val request = JSONObject(String(content))
        received += request
        answer(request)?.let { send(commandId, it.toString().toByteArray()) }
    }

    /** The device's G2 answer to a request; null for a request the tag does not know. */
    private fun answer(request: JSONObject): JSONObject? {
        val data = request.optJSONObject("data") ?: JSONObject()
        val reply = JSONObject()
        when (request.optInt("code")) {
            CMD_QUERY_POWER_SAVE_STATE_REQ -> powerSaveData(reply)
            CMD_SET_POWER_SAVE_STATE_REQ -> {
                powerSaveSwitch = data.optInt("powerSaveSwitch")
                powerSaveMode = data.optInt("powerSaveMode", powerSaveMode)
                if (powerSaveSwitch == 0) powerSaveState = 0
                powerSaveData(reply)
            }
            CMD_SET_QUICK_POWER_SAVE_STATE_REQ -> {
                powerSaveState = if (data.optInt("isQuickPowerSave") == 1) 1 else 0
                powerSaveData(reply)
            }
            CMD_OPEN_RING_TONE_REQ -> {
                ringing = data.optInt("openRingtone")
                reply.put("openRingtone", ringing)
            }
            CMD_QUERY_IMEI_REQ -> reply.put("localImei", imei)
            CMD_BATTERY_LIFE_REQ -> {
                reply.put("time", batteryMinutes)
                reply.put("psTime", batteryMinutes * 3)
            }
            else -> return null
        }
        return JSONObject().put("code", request.optInt("code") + 1).put("data", reply)
    }

    private fun powerSaveData(reply: JSONObject) {
        reply.put("powerSaveState", powerSaveState)
        reply.put("powerSaveSwitchState", powerSaveSwitch)
        reply.put("powerSaveMode", powerSaveMode)
    }

    /** Notifies [content] to the app in packets that fit the agreed MTU. */
    private fun send(commandId: Short, content: ByteArray) {
        val g = gatt ?: return
        val app = appCallback ?: return
        val size = maxOf(1, mtu - 7)
        val pieces = content.toList().chunked(size).map { it.toByteArray() }.ifEmpty { listOf(ByteArray(0)) }
        pieces.forEachIndexed { i, piece ->
            val packet = byteArrayOf(1) + bytes(commandId) + bytes(pieces.size.toShort()) + bytes((i + 1).toShort()) + piece
            synchronized(server) {
                @Suppress("DEPRECATION")
                server.value = packet
                @Suppress("DEPRECATION")
                app.onCharacteristicChanged(g, server)
            }
        }
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("000000A0-0000-1000-8000-00805f9b34fb")
        val CLIENT: UUID = UUID.fromString("000000B0-0000-1000-8000-00805f9b34fb")
        val SERVER: UUID = UUID.fromString("000000B1-0000-1000-8000-00805f9b34fb")
        const val COMMAND_MTU: Short = 1
        const val CMD_QUERY_POWER_SAVE_STATE_REQ = 0x00B0
        const val CMD_SET_POWER_SAVE_STATE_REQ = 0x00B2
        const val CMD_SET_QUICK_POWER_SAVE_STATE_REQ = 0x00B4
        const val CMD_OPEN_RING_TONE_REQ = 0x00B6
        const val CMD_QUERY_IMEI_REQ = 0x00B8
        const val CMD_APP_OPEN_RINGTONE_RSP = 0x00BB
        const val CMD_BATTERY_LIFE_REQ = 0x00BE

        /** The system property a run of the start command names the nearby tag's IMEI with. */
        const val PROPERTY = "standin.bletag"

        private val nearby = CopyOnWriteArrayList<BleTag>()

        /** Puts a tag of [imei] (a device of [type]) near the phone. */
        fun place(imei: String, type: String = "T10"): BleTag = BleTag(imei, type = type).also { nearby += it }

        /** The tags near the phone: those placed, else the one the start command's setting names. */
        fun nearby(): List<BleTag> {
            if (nearby.isEmpty()) System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() }?.let { place(it) }
            return nearby.toList()
        }

        fun ofAddress(address: String?): BleTag? = nearby().firstOrNull { it.mac.equals(address, ignoreCase = true) }

        /** Takes every tag away (between tests). */
        fun clear() = nearby.clear()

        /** A stable MAC address for an IMEI: "D0:" and five bytes of its last ten digits. */
        fun macOf(imei: String): String {
            val digits = imei.filter { it.isDigit() }.takeLast(10).padStart(10, '0')
            return "D0:" + digits.chunked(2).joinToString(":")
        }

        private fun short(b: ByteArray, at: Int): Short = (((b[at].toInt() and 0xFF) shl 8) or (b[at + 1].toInt() and 0xFF)).toShort()

        private fun bytes(v: Short): ByteArray = byteArrayOf(((v.toInt() shr 8) and 0xFF).toByte(), (v.toInt() and 0xFF).toByte())
    }
}
