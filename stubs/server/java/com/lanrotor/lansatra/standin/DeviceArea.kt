/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for devices (device list and groups, binding, device detail, router and hotspot settings, VPN).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 * Devices that exist are in [catalog] (a few are there from the start, as a factory would have
 * made them; tests add more); [bindings] says which account each bound device belongs to.
 * The 5G router's own web API (`goform/...`, at its gateway address on a phone, here reached
 * through the setting `lansatra.deviceUrl`) answers from [router], the state of the router the
 * phone is connected to; the hotspot's `goform/getImeiAndWanLink` tells its IMEI.
 */
package com.lanrotor.lansatra.standin

import com.google.gson.JsonParser
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

class DeviceArea(server: StandInServer) : StandInServer.Area(server) {

    /** A device as made: its IMEI, the password on its label, its kind and where it belongs. */
    data class Device(
        val imei: String, val password: String, val type: String, val terminalType: String,
        val displayType: String, val scenes: List<String>, val orgCode: String = "",
        var online: Boolean = true, val iso2: String = "US", val mcc: String = "310"
    )

    /** A bound device: its owner (user id), the name the owner gave it and its scenes. */
    data class Binding(val userId: String, var nickName: String?, var scenes: List<String>, val createTime: Long)

    val catalog: MutableMap<String, Device> = ConcurrentHashMap()
    val bindings: MutableMap<String, Binding> = ConcurrentHashMap()

    /** Each device's data use by day: IMEI to (day yyyy-MM-dd to MB). */
    val traffic: MutableMap<String, MutableMap<String, Double>> = ConcurrentHashMap()

    /** Device parameters of the server's configuration (QueryParameterInfoList), by code. */
    val parameters: MutableMap<String, String> = ConcurrentHashMap()

    /** The 5G router the phone is on: what its web API reads and changes. */
    class Router {
        var imei = "860123000000005"
        val hotspots = mutableListOf(mutableMapOf("band" to "0", "ssid" to "Lansatra-5G", "passphrase" to "12345678"),
            mutableMapOf("band" to "1", "ssid" to "Lansatra-2.4G", "passphrase" to "12345678"))
        val clients = mutableListOf("a4:5e:60:01:02:03", "3c:22:fb:04:05:06")
        val blacklist = mutableListOf<String>()
        val settings = mutableMapOf("currentWiFi6Switch" to "1", "currentHotspotAutoSleepSelect" to "0", "optimizeResult" to "0",
            "current5GState" to "1", "currentSmartSwitchState" to "0", "currentEconomizeDataUsage" to "0")
        var dataChannel = 0
        var dataRoaming = 0
        var pin = "1234"
        var simPinPukState = 0
        var pinRemain = 3
        val apns = mutableListOf(mutableMapOf<String, Any>("index" to 1, "numeric" to "310260", "name" to "internet", "apnUserName" to "",
            "apnPassword" to "", "apnAuth" to 0, "type" to "default", "preferred" to 1))
        val kidLists = mutableMapOf("1" to mutableListOf<String>(), "2" to mutableListOf<String>())
        val relayScan = listOf(mapOf("ssid" to "Cafe-Guest", "original_ssid" to "Cafe-Guest", "mac" to "10:20:30:40:50:60", "encryption" to 2,
            "frequency" to 2412, "status" to 0, "signal" to -45, "added" to 0))
        val relayAdded = mutableListOf<Map<String, Any?>>()
        var relayStatus = "0"
    }

    var router = Router()

    init {
        reset()
    }

    override fun reset() {
        catalog.clear(); bindings.clear(); parameters.clear(); traffic.clear(); router = Router()
        listOf(
            Device("860123000000001", "12345678", "U3", "MIFI", "Portable hotspot", listOf("FLOW")),
            Device("860123000000002", "87654321", "U3", "MIFI", "Portable hotspot", listOf("FLOW")),
            // an older hotspot model (its page is the older device page)
            Device("860123000000003", "12345678", "U2", "MIFI", "Portable hotspot U2", listOf("FLOW")),
            Device("860123000000005", "12345678", "U5", "CPE", "5G router", listOf("FLOW")),
            Device("860123000000009", "12345678", "U3", "MIFI", "Portable hotspot", listOf("FLOW"), orgCode = "AE"),
            // trackers (their gateway state is TrackerArea's): a pet phone and a BLE tag, which may
            // be used in a pet, item or flow scene (its first the one a bind that names none gets)
            Device("860123000000020", "12345678", "T20", "TRACKER", "Pet phone", listOf("PET")),
            Device("860123000000010", "12345678", "T10", "TRACKER", "Tracker", listOf("PET", "ITEM", "FLOW"))
        ).forEach { catalog[it.imei] = it }
        // The hotspots and the router have been in use the last five days (yesterday the most).
        listOf("860123000000001", "860123000000002", "860123000000005").forEachIndexed { i, imei ->
            traffic[imei] = ConcurrentHashMap((1..5).associate { d -> LocalDate.now().minusDays(d.toLong()).toString() to 100.0 * (6 - d) + 10 * i })
        }
        // Which device types get which screens and functions.
        for (code in listOf(
            "MIFI_PAGE_TERMINAL_TYPE_LIST", "VPN_TERMINAL_TYPE", "EMERGENCY_TERMINALTYPE_LIST",
            "MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST", "MIFI_BATTERY_TERMINAL_TYPE_LIST", "MIFI_SIGNAL_TERMINAL_TYPE_LIST",
            "MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST", "MIFI_RESTART_TERMINAL_TYPE_LIST", "MIFI_POWER_OFF_TERMINAL_TYPE_LIST",
            "MIFI_RESTORE_DEVICE_TERMINAL_TYPE_LIST", "MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST",
            "MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST"
        )) parameters[code] = "U3"
        // The tag's functions on its tracker home (fences, ring, airplane mode, settings, ...).
        for (code in listOf(
            "ELECTRONIC_FENCE_TERMINALTYPE_LIST", "CALL_RING_TERMINALTYPE_LIST", "AIRPLANE_MODE_TERMINALTYPE_LIST",
            "SETTINGS_TERMINALTYPE_LIST", "TRACKER_EMERGENCY_TERMINALTYPE_LIST", "FIND_RING_TERMINALTYPE_LIST",
            "BLUETOOTH_TERMINAL_TYPE_LIST", "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST", "BATTERY_TERMINAL_TYPE_LIST"
        )) parameters[code] = "T10"
        // The hotspot has a satellite (NTN) modem (DeviceStandIn): its page shows the satellite card.
        parameters["MIFI_NTN_TERMINAL_TYPE_LIST"] = "U3"
        // The organisations whose users are offered a VPN on their device (comma list): the enterprise's.
        parameters["VPN_ORG"] = "LANSATRA"
        parameters["VPN_TERMINAL_TYPE"] = "U3,U2"
    }

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.endsWith("bss/app/group/QueryGroupList") -> signedIn(p) { groupList(p, it) }
        path.endsWith("webmps/user/device/queryOrgCode") -> queryOrgCode(p)
        path.endsWith("bss/app/group/AddGroup") -> signedIn(p) { addGroup(p, it) }
        path.endsWith("bss/app/group/DeleteGroup") -> signedIn(p) { deleteGroup(p, it) }
        path.endsWith("bss/app/group/ModifyGroupName") -> signedIn(p) { ownBinding(p, it) { b -> b.nickName = p["nickName"]?.toString(); server.ok(p, null) } }
        path.endsWith("bss/app/terminal/updateScene") -> signedIn(p) { ownBinding(p, it) { b -> b.scenes = list(p["sceneList"]); server.ok(p, null) } }
        path.endsWith("bss/app/terminal/checkDeviceUnbinding") -> signedIn(p) { ownBinding(p, it) { server.ok(p, mapOf("payAgreements" to emptyList<Any>())) } }
        path.endsWith("bss/app/terminal/QueryVerify") -> signedIn(p) { ownBinding(p, it) { b -> server.ok(p, terminal(p["imei"].toString(), b)) } }
        path.endsWith("bss/app/noauth/QueryParameterInfoList") -> parameterList(p)
        path.endsWith("bss/dsds/user/QueryFlowDetailDay") -> signedIn(p) { flowDetailDay(p, it) }
        path.endsWith("bss/app/orderRelation/QueryUserSales") -> signedIn(p) { userSales(p, it) }
        path.endsWith("goform/getImeiAndWanLink") -> StandInServer.Answer(200, "imei=${catalog.values.first().imei}&wanlink=1", "text/plain")
        path.startsWith("goform/") -> goform(path.removePrefix("goform/"), p)
        else -> null
    }

    /** The router's web API: each answer in the envelope {resultCode, resultDesc, data}. */
    private fun goform(name: String, p: Map<String, Any?>): StandInServer.Answer? {
        val r = router
        fun settings() = server.ok(p, r.settings)
        fun sim() = server.ok(p, mapOf("cloudSimShow" to "1", "localSimSwitch" to "1", "dataRoaming" to r.dataRoaming,
            "dataChannel" to r.dataChannel, "simChoose" to "1", "sim1Exist" to 1, "sim2Exist" to 0, "sim1Imsi" to "310260000000001",
            "sim2Imsi" to "", "sim1Pin" to if (r.simPinPukState == 0) 0 else 1, "sim2Pin" to 0, "sim1Puk" to 0, "sim2Puk" to 0,
            "sim1RoamState" to r.dataRoaming, "sim2RoamState" to 0, "simPinPukState" to r.simPinPukState, "simPinRemain" to r.pinRemain,
            "simPukRemain" to 10, "simPortalState" to 0, "mobileHasNetwork" to if (r.simPinPukState == 0) 1 else 0))
        fun kid(type: String) = server.ok(p, mapOf("app" to emptyList<Any>(), "url" to r.kidLists.getOrPut(type) { mutableListOf() }.map { mapOf("name" to it, "result" to 0) }))
        fun param(key: String) = p[key]?.toString() ?: ""
        return when (name) {
            "appGetAjaxIndexInfo" -> server.ok(p, mapOf("deviceImei" to r.imei, "wiFiRelayStatus" to r.relayStatus,
                "wiFiRelayConnectedName" to r.relayAdded.firstOrNull()?.get("ssid"), "mobileDataChannel" to r.dataChannel,
                "mobileNetworkConneced" to "1", "mobileNetworkRadioMode" to "5G", "mobileNetworkSignalLevel" to "4", "inUseNetwork" to 1,
                "mobileHasNetwork" to 1, "connectedDevicesCount" to r.clients.count { it !in r.blacklist }))
            "appGetAjaxWiFiClients" -> server.ok(p, mapOf("currentMac" to r.clients.first(),
                "wiFiClientLists" to r.clients.map { mapOf("mac" to it, "assocBand" to "0") }))
            "appGetAjaxWiFiBlackLists" -> server.ok(p, mapOf("wiFiBlackLists" to r.blacklist.map { mapOf("mac" to it, "assocBand" to "0") }))
            "appSetWiFiClientLists" -> {
                val mac = param("client_mac")
                if (param("edit_type") == "1") { if (mac !in r.blacklist) r.blacklist += mac } else r.blacklist -= mac
                server.ok(p, null)
            }
            "appGetAjaxWiFiInfo" -> server.ok(p, mapOf("wiFiInfo" to r.hotspots))
            "appSetWiFiInfo" -> {
                val spot = r.hotspots.firstOrNull { it["band"] == param("channel_submit") } ?: return server.error(p, "00000001", "no such hotspot")
                if (param("password_submit").length < 8) return server.error(p, "00000003", "the password is too short")
                spot["ssid"] = param("ssid_submit"); spot["passphrase"] = param("password_submit")
                server.ok(p, null)
            }
            "appGetAjaxSettingsMoreInfo", "appSetLanguage" -> settings()
            "appSetWeb5GAction" -> { r.settings["current5GState"] = param("set_action"); settings() }
            "appSetSmartSwitchNetwork" -> { r.settings["currentSmartSwitchState"] = param("smart_switch_network"); settings() }
            "appSetEconomizeDataUsage" -> { r.settings["currentEconomizeDataUsage"] = param("econ_data_usage"); settings() }
            "appSetWiFi6ProtocolSwitch" -> { r.settings["currentWiFi6Switch"] = param("set_action"); settings() }
            "appSetHotspotAutoSleepSelect" -> {
                r.settings["currentHotspotAutoSleepSelect"] = param("set_hotspot_auto_sleep")
                server.ok(p, mapOf("currentHotspotAutoSleepSelect" to r.settings["currentHotspotAutoSleepSelect"]))
            }
            "appSetOptimizeNetwork" -> { r.settings["optimizeResult"] = "1"; settings() }
            "appSetDefaultSettings" -> { router = Router().also { it.imei = r.imei }; server.ok(p, null) }
            "appGetAjaxSimInfo" -> sim()
            "appSetSimSelect" -> { r.dataChannel = param("sim_select").toIntOrNull() ?: r.dataChannel; sim() }
            "appSetSimRoam" -> { r.dataRoaming = param("enable_sim_roam").toIntOrNull() ?: r.dataRoaming; sim() }
            "appSetPinPukActionReq" -> {
                if (r.simPinPukState == 0) return sim()
                if (param("set_pin") == r.pin) { r.simPinPukState = 0; r.pinRemain = 3; sim() }
                else { r.pinRemain -= 1; if (r.pinRemain <= 0) r.simPinPukState = 2; server.error(p, "00000006", "the PIN is wrong") }
            }
            "appGetAjaxApnInformation" -> server.ok(p, mapOf("apnCount" to r.apns.size, "apnLists" to r.apns))
            "appSetApnInformation" -> {
                val index = param("index").toIntOrNull() ?: 0
                fun entry(i: Int) = mutableMapOf<String, Any>("index" to i, "numeric" to param("numeric"), "name" to param("apn_apn"),
                    "apnUserName" to param("apn_username"), "apnPassword" to param("apn_password"),
                    "apnAuth" to (param("apn_auth_type").toIntOrNull() ?: 0), "type" to param("apn_type"), "preferred" to (param("preferred").toIntOrNull() ?: 0))
                when (param("edit_type")) {
                    "1" -> r.apns += entry((r.apns.maxOfOrNull { it["index"] as Int } ?: 0) + 1)
                    "2" -> r.apns.removeAll { it["index"] == index }
                    "3" -> {
                        val e = entry(index)
                        if (e["preferred"] == 1) r.apns.forEach { it["preferred"] = 0 }
                        r.apns.replaceAll { if (it["index"] == index) e else it }
                    }
                    "4" -> { r.apns.clear(); r.apns += Router().apns }
                }
                server.ok(p, mapOf("apnCount" to r.apns.size, "apnLists" to r.apns))
            }
            "appGetAjaxKidNetworkingLists" -> kid(param("list_type"))
            "appSetKidNetworkingLists" -> {
                val list = r.kidLists.getOrPut(param("list_type")) { mutableListOf() }
                val entries = (param("url_entries").split(",") + param("app_entries").split(",")).filter { it.isNotBlank() }
                if (param("handle") == "del") list.removeAll(entries) else entries.filter { it !in list }.forEach { list += it }
                kid(param("list_type"))
            }
            "appGetAjaxKidNetworkingMode" -> server.ok(p, mapOf("mode" to "0"))
            "appSetKidNetworkingMode" -> server.ok(p, mapOf("mode" to param("mode")))
            "appSetWiFiRelayStatus" -> { r.relayStatus = if (param("wifi_relay_status") == "1") "1" else "0"; server.ok(p, null) }
            "appGetAjaxWiFiRelayScan" -> server.ok(p, mapOf("wifi_relay_scan_lists" to r.relayScan.map { s -> s + ("added" to if (r.relayAdded.any { it["ssid"] == s["ssid"] }) 1 else 0) }))
            "appGetAjaxWiFiRelayAddedLists" -> server.ok(p, mapOf("wifi_relay_added_lists" to r.relayAdded))
            "appSetWiFiRelayAction" -> {
                val action = param("action").toIntOrNull() ?: 0
                val ssid = r.relayScan.firstOrNull { it["mac"] == param("mac") }?.get("ssid") ?: String(hex(param("ssid_hex_submit")))
                when (action) {
                    2 -> r.relayAdded.removeAll { it["ssid"] == ssid }
                    else -> if (r.relayAdded.none { it["ssid"] == ssid }) r.relayAdded += mapOf("ssid" to ssid, "original_ssid" to ssid,
                        "mac" to param("mac"), "encryption" to (param("encryption").toIntOrNull() ?: 0), "status" to 1)
                }
                server.ok(p, mapOf("action" to action, "result" to 0))
            }
            else -> null
        }
    }

    private fun hex(text: String): ByteArray = text.chunked(2).mapNotNull { it.toIntOrNull(16)?.toByte() }.toByteArray()

    private fun signedIn(p: Map<String, Any?>, answer: (StandInServer.Account) -> StandInServer.Answer): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "01020005", "please sign in again")
        return answer(account)
    }

    /** The account's bound devices, the oldest bound first; then the trackers shared with it (its family groups), marked so. */
    private fun groupList(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val mine = bindings.entries.filter { it.value.userId == account.userId }.sortedBy { it.value.createTime }
        val trackers = server.areas.filterIsInstance<TrackerArea>().single()
        // Asked for (queryServiceExpiryFlag 1), a tracker with a location service in force tells its days left (its owner's service).
        fun row(imei: String, binding: Binding) = terminal(imei, binding) + listOfNotNull(
            (if (p["queryServiceExpiryFlag"]?.toString() == "1") trackers.serviceDays(binding.userId, imei) else null)?.let { "queryServiceExpiryVO" to mapOf("day" to it) })
        val shared = server.areas.filterIsInstance<TrackerServiceArea>().single().shareMembers.filterValues { account.userId in it }.keys
            .mapNotNull { imei -> bindings[imei]?.let { row(imei, it) + ("shareGroupMemberFlag" to "1") } }
        return server.ok(p, mine.map { row(it.key, it.value) } + shared)
    }

    /** One bound device as the list shows it (TerminalGroupVO). */
    private fun terminal(imei: String, binding: Binding): Map<String, Any?> {
        val d = catalog.getValue(imei)
        return mapOf(
            "id" to imei, "imei" to imei, "nickName" to binding.nickName, "online" to d.online,
            "iso2" to d.iso2, "mcc" to d.mcc, "createTime" to binding.createTime, "type" to d.type,
            "realNameFlag" to "0", "targetMarket" to d.iso2, "terminalType" to d.terminalType,
            "displayType" to d.displayType, "sceneList" to binding.scenes, "shareGroupMemberFlag" to "0"
        )
    }

    /**
     * The account's data use for each day from bgTime to endTime, newest first: of the device imei
     * (which must be the account's) or, without one, of all its devices together; a row for every
     * day from the first day on record to today (0 MB when none was used), none outside them.
     */
    private fun flowDetailDay(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val imei = p["imei"]?.toString()
        val mine = bindings.filter { it.value.userId == account.userId && (imei == null || it.key == imei) }.keys
        if (imei != null && mine.isEmpty()) return server.error(p, "01080010", "the device is not bound to you")
        val used = mine.mapNotNull { traffic[it] }
        val from = maxOf(p["bgTime"].toString(), used.flatMap { it.keys }.minOrNull() ?: return server.ok(p, emptyList<Any>()))
        val to = minOf(p["endTime"].toString(), LocalDate.now().toString())
        val days = if (from > to) emptyList() else generateSequence(LocalDate.parse(to)) { it.minusDays(1) }
            .takeWhile { it.toString() >= from }.map { it.toString() }.toList()
        val size = p["perPageCount"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1000
        val page = p["currentPage"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1
        return server.ok(p, days.drop((page - 1) * size).take(size).map { day ->
            mapOf("dayTime" to day, "dayFlowSize" to used.sumOf { it[day] ?: 0.0 })
        })
    }

    /** Whether the device belongs to the AE organisation (only AE users may bind those). */
    private fun queryOrgCode(p: Map<String, Any?>): StandInServer.Answer {
        val device = catalog[p["imei"]?.toString()] ?: return server.error(p, "01080001", "the device does not exist")
        return server.ok(p, mapOf("deviceOrgCode" to (device.orgCode == "AE")))
    }

    /**
     * Binds a device to the account: it must exist and its password match; a device bound to
     * someone else is taken over only when forceFlag is true.
     */
    private fun addGroup(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val imei = p["imei"]?.toString() ?: ""
        val device = catalog[imei] ?: return server.error(p, "01080001", "the device does not exist")
        if (device.password != p["password"]?.toString()) return server.error(p, "01020131", "the device password is wrong")
        val bound = bindings[imei]
        if (bound?.userId == account.userId) return server.error(p, "01080008", "the device is already bound")
        if (bound != null && p["forceFlag"]?.toString() != "true") {
            return server.error(p, "01080009", "the device is bound by another user; bind it to you anyway?")
        }
        val scene = p["scene"]?.toString()?.takeIf { it.isNotEmpty() && it in device.scenes } ?: device.scenes.first()
        bindings[imei] = Binding(account.userId, null, listOf(scene), System.currentTimeMillis())
        return server.ok(p, mapOf("scene" to scene))
    }

    private fun deleteGroup(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer =
        ownBinding(p, account) { bindings.remove(p["imei"].toString()); server.ok(p, null) }

    /** Runs [action] on the account's binding of the request's imei; an error when it is not the account's. */
    private fun ownBinding(
        p: Map<String, Any?>, account: StandInServer.Account, action: (Binding) -> StandInServer.Answer
    ): StandInServer.Answer {
        val binding = bindings[p["imei"]?.toString()]
        if (binding == null || binding.userId != account.userId) return server.error(p, "01080010", "the device is not bound to you")
        return action(binding)
    }

    /**
     * The user's services bought for the device [imei] (VPN): the offers of the goods type and
     * category asked from the user's paid shop orders for that device, each valid for its period
     * from the payment ("VALID" until it ends, then "INVALID"), in the asked states.
     */
    private fun userSales(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val shop = server.areas.filterIsInstance<ShopArea>().single()
        val states = list(p["status"])
        val sales = shop.orders.values.filter { it.userId == account.userId && it.status == "FINISHED" && it.imei == p["imei"]?.toString() }
            .sortedBy { it.payTime }.flatMap { o ->
                o.items.filter { (offer, _) -> offer.goodsType == p["goodsType"] && (p["categoryCode"] == null || offer.categoryCode == p["categoryCode"]) }
                    .map { (offer, n) ->
                        val paid = o.payTime ?: o.createTime
                        val expiry = paid + offer.periodDays * n * 24L * 3600 * 1000
                        mapOf("imei" to o.imei, "relationId" to "${o.orderId}-${offer.goodsId}", "customerId" to account.userId,
                            "goodsId" to offer.goodsId, "goodsName" to offer.goodsName, "goodsCode" to offer.goodsCode,
                            "status" to if (expiry > System.currentTimeMillis()) "VALID" else "INVALID", "createTime" to o.createTime,
                            "mccList" to offer.iso2List, "iso2List" to offer.iso2List, "effectiveTime" to paid, "expiryTime" to expiry,
                            "period" to offer.period.toIntOrNull(), "periodUnit" to offer.periodUnit, "goodsType" to offer.goodsType,
                            "categoryCode" to offer.categoryCode, "orderId" to o.orderId, "terminalType" to catalog[o.imei]?.type, "cancelFlag" to false)
                    }
            }.filter { states.isEmpty() || it["status"] in states }
        return server.ok(p, sales)
    }

    /** The asked parameters this area keeps; null (another area's) when it keeps none of them. */
    private fun parameterList(p: Map<String, Any?>): StandInServer.Answer? {
        val asked = list(p["paramCodeList"])
        val known = asked.filter { parameters.containsKey(it) }
        if (known.isEmpty()) return null
        return server.ok(p, known.map { mapOf("paramCode" to it, "paramValue" to parameters[it]) })
    }

    /** A list parameter, sent as a JSON array (or a single value). */
    private fun list(value: Any?): List<String> {
        val text = value?.toString() ?: return emptyList()
        return if (text.trim().startsWith("[")) JsonParser.parseString(text).asJsonArray.map { it.asString } else listOf(text)
    }
}
