/*
 * STAND-IN, not the app's code: the portable hotspot (or router) the phone is connected to by
 * Wi-Fi, as far as the app talks to it over the device's local socket (port 8012 at the Wi-Fi
 * gateway on a phone). It runs on 127.0.0.1 (port 0: any free one) beside the stand-in server;
 * the app reaches it through the setting `lansatra.deviceSocket` ("host:port", see
 * DeviceAddress). Frames are a 4-byte big-endian length and UTF-8 JSON, as SocketMessageEncoder
 * and SocketMessageDecoder write and read them:
 *  - G2 requests {"code", "token", "data"} are answered {"code": the answer code, "data": {...}};
 *  - requests of the newer protocol (the JSON text SocketClientWrap sends, its "payload" a
 *    ReqBase {code, data}) are answered {"reqCode", "resultCode", "data": JSON text}.
 * The device keeps its state (IMEI, Wi-Fi name and password, clients and blacklist, traffic
 * protection, SIM choice, VPN) and computes each answer from it and the request.
 */
package com.lanrotor.lansatra.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

class DeviceStandIn private constructor(private val server: ServerSocket) {

    data class Client(val mac: String, var blocked: Boolean = false)

    data class Zone(val title: String, val zone: String)

    val port: Int get() = server.localPort

    /** The value of the setting `lansatra.deviceSocket` that points the app here. */
    val address: String get() = "127.0.0.1:$port"

    @Volatile var imei = "860123000000001"
    @Volatile var model = "U3"
    @Volatile var batteryLevel = 80
    @Volatile var signalLevel = 4
    @Volatile var ssid = "Lansatra-0001"
    @Volatile var wifiPassword = "12345678"
    @Volatile var trafficProtect = 0
    @Volatile var dataChannel = 1
    @Volatile var sim1Cfg = 1
    @Volatile var sim2Cfg = 0
    val clients: MutableList<Client> = Collections.synchronizedList(mutableListOf(Client("a4:5e:60:01:02:03"), Client("3c:22:fb:04:05:06")))
    val zones = listOf(Zone("United States", "US"), Zone("Japan", "JP"), Zone("Singapore", "SG"))

    /** VPN state as the device reports it: 1 off, 2 connecting, 3 on; the zone it uses. */
    @Volatile var vpnStatus = 1
    @Volatile var vpnZone: String? = null

    /** Every request received (its JSON), oldest first: tests check what the app sent. */
    val received: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())

    private val gson = Gson()

    fun stop() {
        server.close()
    }

    private fun serve(socket: Socket) = thread(isDaemon = true, name = "device-stand-in") {
        socket.use {
            val input = DataInputStream(it.getInputStream())
            val output = DataOutputStream(it.getOutputStream())
            while (true) {
                val length = try { input.readInt() } catch (e: Exception) { break }
                val bytes = ByteArray(length).also { b -> input.readFully(b) }
                val request = JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject
                received += request
                val answer = answer(request) ?: continue
                val out = answer.toByteArray(Charsets.UTF_8)
                // The app may close its end before the answer is written (it drops idle sockets).
                try {
                    synchronized(output) {
                        output.writeInt(out.size)
                        output.write(out)
                        output.flush()
                    }
                } catch (e: java.io.IOException) { break }
            }
        }
    }

    private fun answer(request: JsonObject): String? {
        if (request.has("payload")) {
            val payload = JsonParser.parseString(request.get("payload").asString).asJsonObject
            return newProtocolAnswer(payload)
        }
        val code = request.get("code")?.asInt ?: return null
        val data = request.getAsJsonObject("data") ?: JsonObject()
        val (answerCode, answerData) = g2Answer(code, data) ?: return null
        return gson.toJson(mapOf("code" to answerCode, "data" to answerData))
    }

    /** The answer code and data for a G2 request, from the device's state; null: not supported. */
    private fun g2Answer(code: Int, data: JsonObject): Pair<Int, Map<String, Any?>>? = when (code) {
        0x0001 -> code + 1 to mapOf(
            "localImei" to imei, "model" to model, "batteryLevel" to batteryLevel, "signalLevel" to signalLevel,
            "systemVersion" to "1.0.0", "firmwareVersion" to "1.0.0", "dataState" to 2, "networkType" to "LTE",
            "networkCountryIso" to "us", "networkOperatorName" to "Lansatra", "loginStatus" to 1
        )
        0x0054 -> code + 1 to mapOf("supportFeatures" to SUPPORTED.joinToString(",", "[", "]"))
        0x0042 -> code + 1 to mapOf("ssid" to ssid, "password" to wifiPassword)
        0x0027 -> {
            ssid = data.get("ssid")?.asString ?: ssid
            wifiPassword = data.get("password")?.asString ?: wifiPassword
            code + 1 to mapOf("result" to 0)
        }
        0x0044 -> code + 1 to mapOf("deviceMac" to macs(blocked = false), "supportBlockList" to 1)
        0x0046 -> code + 1 to mapOf("blacklistList" to macs(blocked = true))
        0x004A, 0x004C -> {
            val mac = data.get("mac")?.asString
            synchronized(clients) { clients.filter { it.mac == mac }.forEach { it.blocked = code == 0x004A } }
            code + 1 to mapOf("result" to 0)
        }
        0x004E -> code + 1 to mapOf("state" to trafficProtect)
        0x0048 -> {
            trafficProtect = data.get("state")?.asInt ?: trafficProtect
            code + 1 to mapOf("state" to trafficProtect)
        }
        0x0019 -> code + 1 to mapOf(
            "dataChannel" to dataChannel, "sim1Cfg" to sim1Cfg, "sim2Cfg" to sim2Cfg,
            "sim1Exist" to 1, "sim2Exist" to 0, "imsi1" to "310260000000001", "imsi2" to ""
        )
        0x0015 -> {
            dataChannel = data.get("dataChannel")?.asInt ?: dataChannel
            sim1Cfg = data.get("sim1Cfg")?.asInt ?: sim1Cfg
            sim2Cfg = data.get("sim2Cfg")?.asInt ?: sim2Cfg
            code + 1 to mapOf("result" to 0)
        }
        0x0052 -> 0x0056 to mapOf("result" to 0)
        0x0053 -> 0x0057 to mapOf("result" to 0)
        0x0033 -> {
            ssid = "Lansatra-0001"; wifiPassword = "12345678"; trafficProtect = 0
            synchronized(clients) { clients.forEach { it.blocked = false } }
            code + 1 to mapOf("result" to 0)
        }
        0x0058 -> code + 1 to mapOf("zoneList" to zones.map { mapOf("title" to it.title, "zone" to it.zone, "imgUrl" to null) })
        0x005A -> {
            val zone = data.get("zoneCode")?.asString
            if (zones.any { it.zone == zone }) { vpnZone = zone; vpnStatus = 3 }
            code + 1 to mapOf("result" to if (vpnStatus == 3) 0 else 1)
        }
        0x005C -> { vpnStatus = 1; vpnZone = null; code + 1 to mapOf("result" to 0) }
        0x005E -> code + 1 to mapOf("status" to vpnStatus, "errorCode" to 0, "errorDesc" to "", "zoneCode" to vpnZone)
        0x0060 -> code + 1 to mapOf("result" to 1) // the VPN log taken (1 success, 0 failure)
        0x00C2 -> { // emergency internet: action 1 starts it, 0 and 3 stop it, 2 asks its state
            when (data.get("action")?.asInt) { 1 -> emergencyState = 1; 0, 3 -> emergencyState = 0 }
            code + 1 to mapOf("emergencyState" to emergencyState, "dataState" to 2, "progress" to 0, "rspCode" to 0)
        }
        in 0x00C4..0x00DE -> ntnAnswer(code, data)
        else -> null
    }

    /** Emergency internet: 1 on, 0 off. */
    @Volatile var emergencyState = 0

    /** The satellite (NTN) modem: state 1 connected, 0 not; where it is; its contacts and messages. */
    @Volatile var ntnState = 0
    @Volatile var ntnSignal = 3
    @Volatile var ntnSmsRemaining = 20
    @Volatile var latitude = 37.7749
    @Volatile var longitude = -122.4194
    /** Contacts (name, countryCode, phoneNum, remark, flag 1 emergency / 0 normal) and messages (countryCode, phoneNum, content, smsId, time). */
    val ntnContacts: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    val ntnSms: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())

    private fun ntnAnswer(code: Int, data: JsonObject): Pair<Int, Map<String, Any?>>? {
        fun str(key: String) = data.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
        fun same(m: Map<String, Any?>) = m["countryCode"] == str("countryCode") && m["phoneNum"] == str("phoneNum")
        val answer: Map<String, Any?> = when (code) {
            0x00C4 -> { ntnState = 1; mapOf("result" to 0) }
            0x00C6 -> { ntnState = 0; mapOf("result" to 0) }
            0x00C8 -> mapOf("state" to ntnState)
            0x00CA -> mapOf(
                "state" to ntnState, "signalStrength" to ntnSignal, "latitude" to latitude, "longitude" to longitude,
                "smsRemainingCount" to ntnSmsRemaining, "errCode" to 0, "msg" to ""
            )
            0x00CC -> mapOf("latitude" to latitude, "longitude" to longitude)
            0x00CE -> mapOf("signalStrength" to if (ntnState == 1) ntnSignal else 0)
            0x00D0 -> {
                synchronized(ntnContacts) {
                    ntnContacts.removeAll { same(it) }
                    ntnContacts += mapOf(
                        "name" to str("name"), "countryCode" to str("countryCode"), "phoneNum" to str("phoneNum"),
                        "remark" to data.get("remark")?.asInt, "flag" to (data.get("flag")?.asInt ?: 0)
                    )
                }
                mapOf("result" to 0)
            }
            0x00D2 -> {
                val flag = data.get("flag")?.asInt ?: 1
                mapOf("contactList" to synchronized(ntnContacts) { ntnContacts.filter { it["flag"] == flag } })
            }
            0x00D4 -> { synchronized(ntnContacts) { ntnContacts.removeAll { same(it) } }; mapOf("result" to 0) }
            0x00D6 -> {
                // Sent only while connected and while the package has messages left.
                val sent = ntnState == 1 && ntnSmsRemaining > 0
                if (sent) {
                    ntnSmsRemaining--
                    ntnSms += mapOf(
                        "countryCode" to str("countryCode"), "phoneNum" to str("phoneNum"), "content" to str("content"),
                        "smsId" to str("smsId"), "time" to (data.get("appTime")?.asLong ?: 0L)
                    )
                }
                mapOf("code" to if (sent) 0 else 1, "smsId" to str("smsId"), "msg" to if (sent) "" else "not connected or no messages left")
            }
            0x00D8 -> mapOf("flag" to (data.get("flag")?.asInt ?: 1), "smsList" to ntnSms.toList())
            0x00DA -> { val time = data.get("time")?.asLong; ntnSms.removeAll { it["time"] == time }; mapOf("result" to 0) }
            0x00DC -> mapOf("code" to if (ntnSms.any { it["smsId"] == str("smsId") }) 0 else 1, "smsId" to str("smsId"))
            0x00DE -> mapOf("result" to 0)
            else -> return null
        }
        return code + 1 to answer
    }

    private fun macs(blocked: Boolean) = synchronized(clients) {
        clients.filter { it.blocked == blocked }.map { mapOf("mac" to it.mac) }
    }

    /** The newer protocol: network and SIM state, the hotspot's clients and blacklist. */
    private fun newProtocolAnswer(payload: JsonObject): String? {
        val code = payload.get("code")?.asInt ?: return null
        val data: Any? = when (code) {
            0x1001 -> mapOf(
                "wifiStatus" to 1, "wifiSsid" to ssid, "simConnected" to "1", "simRegRat" to "LTE",
                "simRegSignalLevel" to signalLevel, "netActive" to 1,
                "connectedDevicesCount" to synchronized(clients) { clients.count { !it.blocked } }
            )
            0x1002 -> mapOf("slot" to dataChannel, "sim1_exist" to 1, "pinStatus" to 0)
            0x1012 -> mapOf("wiFiClientLists" to macs(blocked = false))
            0x1013 -> mapOf("wiFiBlackLists" to macs(blocked = true))
            else -> return gson.toJson(mapOf("reqCode" to code, "resultCode" to "00000001", "resultDesc" to "not supported"))
        }
        return gson.toJson(mapOf("reqCode" to code, "resultCode" to "00000000", "resultDesc" to "success", "data" to gson.toJson(data)))
    }

    companion object {
        /** The setting the app's DeviceAddress reads. */
        const val DEVICE_SOCKET_PROPERTY = "lansatra.deviceSocket"

        /** The G2 request codes the device answers (its supportFeatures). */
        private val SUPPORTED = listOf(0x0001, 0x0015, 0x0019, 0x0027, 0x0033, 0x0042, 0x0044, 0x0046, 0x0048,
            0x004A, 0x004C, 0x004E, 0x0052, 0x0053, 0x0054, 0x0058, 0x005A, 0x005C, 0x005E, 0x0060)

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): DeviceStandIn {
            val socket = ServerSocket(port, 10, InetAddress.getLoopbackAddress())
            val device = DeviceStandIn(socket)
            thread(isDaemon = true, name = "device-stand-in-accept") {
                while (!socket.isClosed) {
                    val client = try { socket.accept() } catch (e: Exception) { break }
                    device.serve(client)
                }
            }
            return device
        }
    }
}
