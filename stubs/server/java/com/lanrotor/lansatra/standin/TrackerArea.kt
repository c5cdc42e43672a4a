/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for trackers, part 1 (tracker gateway uclgwapp: positions, history, fences, trusted Wi-Fi, pet profile and its daily goals, friends).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 * Tracker gateway answers are {code, tip, info} or {code, tip, list}; code 0 is success. A gateway
 * session (the "token" header) comes from uclgwapp/oauth2/grant/mobile for a signed-in account
 * (the grant's nickName is the account's user id); trackers answer only their owner's sessions.
 * The grant also names the gateway's MQTT broker ([broker], on this machine) as the AWS IoT
 * endpoint, with an identity kept for the account.
 * Which trackers exist and whom they are bound to is DeviceArea's (its catalog and bindings); a
 * catalog device of a tracker type gets its gateway state here when first asked for.
 * Positions are kept in WGS-84; the GCJ-02 and BD-09 forms the app also reads are computed with the
 * usual published conversion formulas.
 */
package com.lanrotor.lansatra.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class TrackerArea(server: StandInServer) : StandInServer.Area(server) {

    data class Position(val lat: Double, val lng: Double, val time: Long, val type: String = "gps", val address: String? = null)

    data class Fence(
        val id: Long, var name: String?, var lat: Double, var lng: Double, var radius: String?, var address: String?,
        var coordinateType: String?, val createTime: Long
    )

    data class TrustWifi(val id: String, var ssid: String, var macAddress: String?, var address: String?, var lat: String, var lng: String)

    data class Pet(
        val petId: Long, var name: String?, var breed: String?, var breedType: String?, var sex: String?, var weight: String?,
        var age: String?, var avatar: String?, var birthTimestamp: Long?, val createTime: Long, val userId: String
    )

    /** A tracker's gateway state (whom it is bound to is DeviceArea's). */
    data class Tracker(
        val imei: String, val type: String, var nickName: String? = null,
        val scenes: List<String> = listOf("PET"), var online: Boolean = true
    ) {
        /** Device properties by code: "1" battery, "2" mode, "6" signal, "11" power, "13" its hotspot's name and password. */
        val props: MutableMap<String, Any?> = ConcurrentHashMap(mapOf("1" to "80", "2" to "1", "6" to "4", "11" to "1", "13" to "Pet-${imei.takeLast(4)},${imei.takeLast(8)}"))
        /** Reported positions, oldest first. */
        val positions: MutableList<Position> = Collections.synchronizedList(mutableListOf())
        val fences: MutableList<Fence> = Collections.synchronizedList(mutableListOf())
        val wifis: MutableList<TrustWifi> = Collections.synchronizedList(mutableListOf())
        /** Attributes by code (e.g. MODE_DND). */
        val attrs: MutableMap<String, String> = ConcurrentHashMap()
        var pet: Pet? = null
        /** Where the owner's phone last said it is (WGS-84). */
        var phone: Position? = null
        /** The Wi-Fi networks it sees where it is: name, MAC and signal (dBm). */
        val nearbyWifi: MutableList<Triple<String, String, Int>> = Collections.synchronizedList(mutableListOf(
            Triple("Market-St-Cafe", "A4:2B:B0:10:00:01", -48), Triple("Home-${imei.takeLast(4)}", "A4:2B:B0:10:00:02", -67)))
    }

    /** Trackers by IMEI. */
    val trackers: MutableMap<String, Tracker> = ConcurrentHashMap()

    /** Gateway sessions: token to user id. */
    val sessions: MutableMap<String, String> = ConcurrentHashMap()

    /** Friends between trackers, as "imeiA|imeiB" with the smaller IMEI first. */
    val friends: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** Names of the files the app has uploaded (pet avatars). */
    val files: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** Friend requests sent: from IMEI to the IMEIs asked. */
    val friendRequests: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

    /** The gateway's MQTT broker, started when a session is first granted. */
    val broker: TrackerBroker by lazy { TrackerBroker() }

    /** The identity (the MQTT client id) of each account: user id to identity id. */
    val identities: MutableMap<String, String> = ConcurrentHashMap()

    override fun reset() {
        trackers.clear(); sessions.clear(); friends.clear(); friendRequests.clear(); files.clear(); identities.clear()
    }

    private val devices: DeviceArea get() = server.areas.filterIsInstance<DeviceArea>().single()

    /** The tracker with this IMEI: kept here, or a tracker-type device of the catalog. */
    fun tracker(imei: Any?): Tracker? = imei?.toString()?.let { id ->
        trackers[id] ?: devices.catalog[id]?.takeIf { it.type in TRACKER_TYPES }?.let { d ->
            // It has reported where it is once, a minute before it is first asked for.
            trackers.getOrPut(id) { Tracker(id, d.type, scenes = d.scenes).apply {
                positions += Position(37.7749, -122.4194, System.currentTimeMillis() - 60_000, address = "Market St, San Francisco") } }
        }
    }

    /** The user id of the account the tracker is bound to. */
    private fun ownerOf(t: Tracker): String? = devices.bindings[t.imei]?.userId

    private val family: TrackerServiceArea get() = server.areas.filterIsInstance<TrackerServiceArea>().single()

    /** Whether the user may use the tracker: its owner, or a member of its family group. */
    private fun usedBy(t: Tracker, userId: String) = ownerOf(t) == userId || userId in family.shareMembers[t.imei].orEmpty()

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.endsWith("bss/app/orderRelation/QueryFunctionList") -> functionList(p)
        path.endsWith("bss/app/orderRelation/QueryUserServiceList") && tracker(p["imei"]) != null -> serviceList(p)
        path.endsWith("bss/app/act/preJoinAct") -> server.error(p, "01030001", "no activity for this device")
        // The app config: which tracker types are pet phones (opened on the pet-phone home), and
        // which device types are BLE terminals (the T10 tag), the online chat's address (this
        // server's: the chat host is not run here), the device mall's web address and the YouZan
        // shop's keys (the SDK stand-in's).
        path.endsWith("lansatra/app/config/v2/android/config.json") -> server.json(mapOf("supportPetPhone" to listOf("T20"), "supportBleTerminalType" to listOf("T10"),
            "udeskConfig" to mapOf("path" to "${server.baseUrl}im_client/?web_plugin_id="),
            "deviceMallUrl" to mapOf("base" to "${server.baseUrl}webmall/device"),
            "youZanInitConfig" to mapOf("clientId" to "lansatra-shop", "appKey" to "standin-key")))
        path.startsWith("standin/files/") -> { files += path.substringAfter("standin/files/"); server.json(emptyMap<String, Any>()) }
        !path.contains("uclgwapp/") -> null
        path.endsWith("uclgwapp/oauth2/grant/mobile") -> grant(p)
        else -> gateway(path.substringAfter("uclgwapp/"), p)
    }

    // --- the devices' functions ------------------------------------

    /**
     * A tracker's functions are open to its owner (and its family group) while a location service bought for it is in
     * force (an advanced service, serviceType 1); otherwise it has the basic service (serviceType 0)
     * and none, and the app offers the service for sale.
     */
    private fun functionList(p: Map<String, Any?>): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "00000401", "not signed in")
        val tracker = tracker(p["imei"])
        if (tracker == null || !usedBy(tracker, account.userId)) return server.error(p, "01020404", "device not bound")
        val advanced = services(ownerOf(tracker)!!, tracker.imei).isNotEmpty()
        return server.ok(p, mapOf("functionList" to if (advanced) FUNCTIONS else emptyList(), "serviceType" to if (advanced) "1" else "0", "sceneList" to tracker.scenes))
    }

    /** The location services in force for a tracker of the user's (or shared with them), with the whole days they have left. */
    private fun serviceList(p: Map<String, Any?>): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "00000401", "not signed in")
        val tracker = tracker(p["imei"])
        if (tracker == null || !usedBy(tracker, account.userId)) return server.error(p, "01020404", "device not bound")
        val services = services(ownerOf(tracker)!!, tracker.imei)
        val expiry = services.maxOfOrNull { it.second } ?: 0L
        val days = daysLeft(expiry)
        return server.ok(p, mapOf(
            "advancedList" to services.map { (offer, end) -> mapOf("goodsName" to offer.goodsName, "goodsCode" to offer.goodsCode, "goodsType" to offer.goodsType, "terminalType" to tracker.type, "expiryTime" to end) },
            "basicList" to emptyList<Any>(), "experienceList" to emptyList<Any>(),
            "advancedRemainderTime" to days, "advancedMaxExpiryTime" to expiry, "basicRemainderTime" to 0, "experienceRemainderTime" to 0, "upgradeFlag" to 0
        ))
    }

    /** The whole days a service ending at [expiry] has left (0 once it has ended). */
    private fun daysLeft(expiry: Long) = ((expiry - System.currentTimeMillis()).coerceAtLeast(0) + DAY - 1) / DAY

    /** The whole days the location services in force for the user's tracker [imei] have left, null without one (the device list's queryServiceExpiryVO). */
    fun serviceDays(userId: String, imei: String): Long? = services(userId, imei).maxOfOrNull { it.second }?.let { daysLeft(it) }

    /**
     * The location services the user has paid for the tracker [imei] (the location service page
     * orders them for the tracker) that have not ended, each with its end: a service runs for its
     * period from its payment, or from the end of the one before it (a renewal).
     */
    private fun services(userId: String, imei: String): List<Pair<ShopArea.Offer, Long>> {
        val shop = server.areas.filterIsInstance<ShopArea>().single()
        var end = 0L
        return shop.orders.values.filter { it.userId == userId && it.imei == imei && it.status == "FINISHED" }
            .sortedBy { it.payTime ?: it.createTime }.flatMap { o ->
                o.items.map { (offer, n) ->
                    end = maxOf(end, o.payTime ?: o.createTime) + offer.periodDays * n * DAY
                    offer to end
                }
            }.filter { it.second > System.currentTimeMillis() }
    }

    // --- tracker gateway ---------------------------------------------------------------------------

    private fun track(info: Any?) = server.json(mapOf("code" to 0, "tip" to "success", "info" to info))
    private fun trackList(list: List<Any?>) = server.json(mapOf("code" to 0, "tip" to "success", "list" to list))
    private fun trackError(code: Int, tip: String) = server.json(mapOf("code" to code, "tip" to tip))

    /** A session for the signed-in account whose user id the phone gives as nickName. */
    private fun grant(p: Map<String, Any?>): StandInServer.Answer {
        val userId = p["nickName"]?.toString()
        if (userId.isNullOrEmpty() || server.accounts.values.none { it.userId == userId }) return trackError(17401, "unknown user")
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = userId
        val identityId = identities.getOrPut(userId) { "$REGION:${UUID.randomUUID()}" }
        return track(
            mapOf(
                "granwin_token" to token, "expiration" to 86400, "account" to userId, "region" to REGION,
                "endpoint" to "${java.net.URI(server.baseUrl).host}:${broker.port}", "refresh" to UUID.randomUUID().toString(),
                "pool" to mapOf("identifier" to "standin", "identityId" to identityId, "identityPoolId" to "$REGION:standin-pool", "token" to token)
            )
        )
    }

    private fun gateway(op: String, p: Map<String, Any?>): StandInServer.Answer {
        val userId = p["token"]?.toString()?.let { sessions[it] } ?: p["loginCustomerId"]?.toString()?.takeIf { id ->
            server.accountOf(p)?.userId == id
        } ?: return trackError(17401, "session expired")
        fun owned(imei: Any?): Tracker? = tracker(imei)?.takeIf { usedBy(it, userId) }
        return when (op) {
            "user/device/phone/mobile/bind" -> owned(p["mac"])?.let { track(mapOf("connect" to it.online)) } ?: notBound()
            "user/device/detail" -> owned(p["mac"])?.let { track(mapOf("deviceNickName" to it.nickName, "mcuVersion" to "1.0.0")) } ?: notBound()
            // A tracker whose owner shows its family share code names its pet to whoever scanned it (the invitation).
            "pet/device/list" -> track(strings(p["imeiList"]).mapNotNull { imei -> owned(imei)?.let { aggregation(it, p) }
                ?: tracker(imei)?.takeIf { it.imei in family.shareOwners }?.let { aggregation(it, mapOf("queryPet" to p["queryPet"])) } })
            "pet/position" -> owned(p["mac"])?.let { t ->
                t.positions.lastOrNull()?.let { track(position(it)) } ?: trackError(17814, "no position reported yet")
            } ?: notBound()
            "device/property/query" -> owned(p["mac"])?.let { track(it.props) } ?: notBound()
            "device/v3/update" -> owned(p["mac"])?.let { t -> propsOf(p["data"]).let { t.props.putAll(it); reportMode(t, userId, it); reportWifiScan(t, it) }
                infoAndList(server, t.props, listOf(t.props))
            } ?: notBound()
            "pet/deviceAttr/list" -> owned(p["mac"])?.let { t ->
                trackList(strings(p["codeList"]).mapNotNull { c -> t.attrs[c]?.let { mapOf("code" to c, "value" to it) } })
            } ?: notBound()
            "pet/info/get" -> owned(p["mac"])?.let { t -> t.pet?.let { track(petInfo(it)) } ?: trackError(17806, "no pet information") } ?: notBound()
            "pet/info/add" -> owned(p["mac"])?.let { t -> t.pet = pet(null, t, p, userId); track(petInfo(t.pet!!)) } ?: notBound()
            "pet/info/update" -> trackers.values.firstOrNull { ownerOf(it) == userId && it.pet?.petId?.toString() == p["petId"]?.toString() }
                ?.let { t -> t.pet = pet(t.pet, t, p, userId); track(petInfo(t.pet!!)) } ?: trackError(17806, "no pet information")
            "pet/plan/advice" -> owned(p["mac"])?.let { t -> t.pet?.let { trackList(listOf(advice(it))) } ?: trackError(17806, "no pet information") } ?: notBound()
            "file/info/upload" -> {
                val name = "${server.nextId()}-${p["fileName"] ?: "file"}"
                track(mapOf("preUrl" to "${server.baseUrl}standin/files/$name", "fileUrl" to "${server.baseUrl}standin/files/$name"))
            }
            "pet/fence/list" -> owned(p["mac"])?.let { t -> trackList(t.fences.toList().map { fence(it) }) } ?: notBound()
            "pet/fence/add" -> owned(p["mac"])?.let { t -> saveFence(t, null, p) } ?: notBound()
            "pet/fence/update" -> owned(p["mac"])?.let { t ->
                val fence = t.fences.firstOrNull { it.id.toString() == p["fenceId"]?.toString() } ?: return trackError(17820, "no such fence")
                saveFence(t, fence, p)
            } ?: notBound()
            "pet/fence/del" -> {
                val owner = trackers.values.firstOrNull { t -> ownerOf(t) == userId && t.fences.any { it.id.toString() == p["fenceId"]?.toString() } }
                    ?: return trackError(17820, "no such fence")
                owner.fences.removeIf { it.id.toString() == p["fenceId"]?.toString() }
                track(mapOf("fenceId" to p["fenceId"]))
            }
            "user/device/device/position/get" -> owned(p["mac"])?.let { t ->
                val from = p["startTime"]?.toString()?.toLongOrNull() ?: 0L
                val to = p["endTime"]?.toString()?.toLongOrNull() ?: Long.MAX_VALUE
                val size = p["pageSize"]?.toString()?.toIntOrNull() ?: 200
                val found = t.positions.toList().filter { it.time in from..to }
                track(mapOf("count" to found.size, "data" to found.take(size).map { history(it) }))
            } ?: notBound()
            "pet/updatePosition" -> owned(p["mac"])?.let { t ->
                val lat = p["latitude"]?.toString()?.toDoubleOrNull()
                val lng = p["longitude"]?.toString()?.toDoubleOrNull()
                if (lat == null || lng == null) return trackError(17400, "latitude and longitude are required")
                t.phone = Position(lat, lng, System.currentTimeMillis(), "phone")
                track(null)
            } ?: notBound()
            "pet/friend/friendTypeList" -> owned(p["mac"])?.let { t ->
                trackList(strings(p["macList"]).mapNotNull { tracker(it) }.filter { it.imei != t.imei && it.pet != null }.map { other ->
                    mapOf(
                        // No avatar is "" (the app then draws its default one); friendType 0 a friend, -1 not yet.
                        "mac" to other.imei, "petName" to other.pet?.name, "nickName" to other.nickName, "avatar" to (other.pet?.avatar ?: ""),
                        "friendType" to if (friends.contains(pair(t.imei, other.imei))) 0 else -1
                    )
                })
            } ?: notBound()
            "pet/friendLog/add" -> owned(p["mac"])?.let { t ->
                val to = p["friendMac"]?.toString() ?: p["toMac"]?.toString()
                if (to == null || tracker(to) == null) return trackError(17830, "no such pet")
                friendRequests.getOrPut(t.imei) { Collections.synchronizedSet(mutableSetOf()) }.add(to)
                track(mapOf("mac" to t.imei, "friendMac" to to))
            } ?: notBound()
            "pet/houseWifi/list" -> owned(p["mac"])?.let { t -> trackList(t.wifis.toList().map { wifi(it, t) }) } ?: notBound()
            "pet/houseWifi/add" -> owned(p["mac"])?.let { t -> saveWifi(t, null, p) } ?: notBound()
            "pet/houseWifi/update" -> owned(p["mac"])?.let { t ->
                val wifi = t.wifis.firstOrNull { it.id == p["id"]?.toString() } ?: return trackError(17840, "no such Wi-Fi")
                saveWifi(t, wifi, p)
            } ?: notBound()
            "pet/houseWifi/del" -> {
                val owner = trackers.values.firstOrNull { t -> ownerOf(t) == userId && t.wifis.any { it.id == p["id"]?.toString() } }
                    ?: return trackError(17840, "no such Wi-Fi")
                owner.wifis.removeIf { it.id == p["id"]?.toString() }
                track(mapOf("id" to p["id"]))
            }
            else -> trackError(17404, "stand-in server: no gateway endpoint $op")
        }
    }

    /**
     * A mode the app set ("2": 1 normal, 2 find, 5 find without BLE/Wi-Fi) is reported by the
     * tracker on its owner's message topic, as a device does; in find mode it opens its hotspot
     * (name and password in "13", read by the app's property query), which a phone near it finds in
     * its Wi-Fi scan (TrackerHotspotShadow).
     */
    private fun reportMode(t: Tracker, userId: String, data: Map<String, Any?>) {
        val mode = data["2"] ?: return
        val at = t.positions.lastOrNull()
        if (mode == "2" && at != null) TrackerHotspotShadow.open(t.imei, t.props["13"].toString().substringBefore(','), at.lat, at.lng)
        else TrackerHotspotShadow.close(t.imei)
        val topic = "granwin/${identities[userId] ?: return}/message"
        val payload = JsonObject().apply { addProperty("mac", t.imei); add("data", JsonObject().apply { addProperty("2", mode.toString()) }) }
        thread(isDaemon = true) { Thread.sleep(300); broker.publish(topic, payload.toString()) }
    }

    /** Asked to scan for Wi-Fi ("32": "0, <sn>"), it reports the networks it sees as "33", with the request's sn. */
    private fun reportWifiScan(t: Tracker, data: Map<String, Any?>) {
        val sn = data["32"]?.toString()?.substringAfter(',', "")?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val list = t.nearbyWifi.toList().map { (ssid, mac, sig) -> mapOf("ssid" to ssid, "mac" to mac, "sig" to sig) }
        t.props["33"] = Gson().toJson(mapOf("rspCode" to "0", "sn" to sn, "wifilist" to list))
    }

    private fun notBound() = trackError(17801, "device not bound to this account")

    private fun aggregation(t: Tracker, p: Map<String, Any?>): Map<String, Any?> = mapOf(
        "imei" to t.imei, "onlineStatus" to t.online, "connectStatus" to t.online,
        "petResponse" to if (p["queryPet"] != null) (t.pet?.let { mapOf("code" to 0, "info" to petInfo(it)) }
            ?: mapOf("code" to 17806, "tip" to "no pet information")) else null,
        "positionResponse" to if (p["queryPosition"] != null) (t.positions.lastOrNull()?.let { mapOf("code" to 0, "info" to position(it)) }
            ?: mapOf("code" to 17814, "tip" to "no position reported yet")) else null,
        "propertyResponse" to if (p["queryProperty"] != null) mapOf("code" to 0, "info" to t.props) else null,
        "fenceResponse" to if (p["queryFence"] != null) mapOf("code" to 0, "list" to t.fences.toList().map { fence(it) }) else null
    )

    private fun petInfo(pet: Pet): Map<String, Any?> = mapOf(
        "petId" to pet.petId, "petName" to pet.name, "breed" to pet.breed, "breedType" to pet.breedType, "sex" to pet.sex,
        "weight" to pet.weight, "age" to (pet.age?.toIntOrNull() ?: 0), "avatar" to pet.avatar, "birthTimestamp" to pet.birthTimestamp,
        "createTime" to pet.createTime, "userId" to (pet.userId.toLongOrNull() ?: 0L)
    )

    /**
     * The pet's daily goals (the operator's server has its own; this is a plain rule). Calories: the
     * resting energy 70 x kg^0.75 kcal times a factor (a dog 1.8, neutered 1.6; a cat 1.4, neutered
     * 1.2; under a year old 2.0), sent in cal. Active time: 30 minutes, for a dog 2 more a kilogram
     * (at most 120), halved under a year old or from 8 years old, sent in seconds. Distance: that
     * time at a dog's 4 km/h (a cat's 1 km/h), sent in cm. The age is from the birthday, else the
     * age the app sent; the pet is neutered when its sex ends "_sterilization".
     */
    private fun advice(pet: Pet): Map<String, Any?> {
        val kg = pet.weight?.toDoubleOrNull() ?: 0.0
        val cat = pet.breed == "cat"
        val neutered = pet.sex?.endsWith("_sterilization") == true
        val years = pet.birthTimestamp?.let { (System.currentTimeMillis() - it) / (365 * DAY) } ?: pet.age?.toLongOrNull() ?: 0L
        val factor = when {
            years < 1 -> 2.0
            cat -> if (neutered) 1.2 else 1.4
            else -> if (neutered) 1.6 else 1.8
        }
        val minutes = (if (cat) 30.0 else minOf(30 + 2 * kg, 120.0)) / (if (years < 1 || years >= 8) 2 else 1)
        return mapOf(
            "planHeat" to Math.round(70 * Math.pow(kg, 0.75) * factor * 1000).toString(),
            "planDistance" to minutes / 60 * (if (cat) 1 else 4) * 100_000,
            "planSecond" to Math.round(minutes * 60).toInt()
        )
    }

    private fun pet(old: Pet?, t: Tracker, p: Map<String, Any?>, userId: String): Pet {
        fun s(k: String, now: String?) = if (p.containsKey(k)) p[k]?.toString() else now
        return Pet(
            old?.petId ?: server.nextId().toLong(), s("petName", old?.name), s("breed", old?.breed), s("breedType", old?.breedType),
            s("sex", old?.sex), s("weight", old?.weight), s("age", old?.age), s("avatar", old?.avatar),
            s("birthTimestamp", old?.birthTimestamp?.toString())?.toLongOrNull(), old?.createTime ?: System.currentTimeMillis(),
            old?.userId ?: userId
        ).also { if (t.nickName == null) t.nickName = it.name }
    }

    private fun saveFence(t: Tracker, old: Fence?, p: Map<String, Any?>): StandInServer.Answer {
        val lat = p["latitude"]?.toString()?.toDoubleOrNull()
        val lng = p["longitude"]?.toString()?.toDoubleOrNull()
        val radius = p["radius"]?.toString()
        if (lat == null || lng == null || radius?.toDoubleOrNull() == null) return trackError(17400, "the fence needs a centre and a radius")
        // The phone sends the coordinates of its map (bd09 on the Baidu map); they are kept in WGS-84.
        val wgs = if (p["coordinateType"]?.toString()?.lowercase() == "bd09") bd09ToWgs84(lat, lng) else lat to lng
        val fence = old ?: Fence(server.nextId().toLong(), null, 0.0, 0.0, null, null, null, System.currentTimeMillis()).also { t.fences += it }
        fence.name = p["fenceName"]?.toString(); fence.lat = wgs.first; fence.lng = wgs.second; fence.radius = radius
        fence.address = p["address"]?.toString(); fence.coordinateType = p["coordinateType"]?.toString()
        return track(mapOf("fenceId" to fence.id))
    }

    private fun saveWifi(t: Tracker, old: TrustWifi?, p: Map<String, Any?>): StandInServer.Answer {
        val ssid = p["ssid"]?.toString()
        if (ssid.isNullOrEmpty()) return trackError(17400, "the Wi-Fi needs a name")
        val wifi = old ?: TrustWifi(server.nextId(), ssid, null, null, "", "").also { t.wifis += it }
        wifi.ssid = ssid; wifi.macAddress = p["macAddress"]?.toString(); wifi.address = p["address"]?.toString()
        wifi.lat = p["latitude"]?.toString() ?: ""; wifi.lng = p["longitude"]?.toString() ?: ""
        return track(mapOf("id" to wifi.id))
    }

    /** The position in every coordinate system the app reads. */
    private fun position(pos: Position): Map<String, Any?> = coordinates(pos.lat, pos.lng) + mapOf(
        "address" to pos.address, "time" to pos.time, "type" to pos.type, "locationType" to "wgs84", "locationCount" to "1",
        "locationStreamNo" to pos.time.toString()
    )

    private fun history(pos: Position): Map<String, Any?> = coordinates(pos.lat, pos.lng) + mapOf("address" to pos.address, "reportTime" to pos.time)

    private fun fence(f: Fence): Map<String, Any?> = coordinates(f.lat, f.lng) + mapOf(
        "fenceId" to f.id, "fenceName" to f.name, "address" to f.address, "radius" to f.radius, "createTime" to f.createTime
    )

    private fun wifi(w: TrustWifi, t: Tracker): Map<String, Any?> {
        val lat = w.lat.toDoubleOrNull(); val lng = w.lng.toDoubleOrNull()
        val gcj = if (lat != null && lng != null) wgs84ToGcj02(lat, lng) else null
        val bd = gcj?.let { gcj02ToBd09(it.first, it.second) }
        return mapOf(
            "id" to w.id, "ssid" to w.ssid, "macAddress" to w.macAddress, "address" to w.address, "mac" to t.imei,
            "latitude" to w.lat, "longitude" to w.lng, "gcj02Latitude" to gcj?.first?.toString(), "gcj02Longitude" to gcj?.second?.toString(),
            "bd09Latitude" to bd?.first?.toString(), "bd09Longitude" to bd?.second?.toString()
        )
    }

    private fun coordinates(lat: Double, lng: Double): Map<String, Any?> {
        val gcj = wgs84ToGcj02(lat, lng)
        val bd = gcj02ToBd09(gcj.first, gcj.second)
        return mapOf(
            "latitude" to lat.toString(), "longitude" to lng.toString(),
            "wsg84Latitude" to lat.toString(), "wsg84Longitude" to lng.toString(),
            "gcj02Latitude" to gcj.first.toString(), "gcj02Longitude" to gcj.second.toString(),
            "bd09Latitude" to bd.first.toString(), "bd09Longitude" to bd.second.toString(),
            "locationInChina" to if (inChina(lat, lng)) 1 else 0
        )
    }

    /** A JSON array (as the server reads it, a string) or a single value, as strings. */
    private fun strings(value: Any?): List<String> {
        val text = value?.toString() ?: return emptyList()
        if (!text.trim().startsWith("[")) return listOf(text)
        return JsonParser.parseString(text).asJsonArray.map { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    private fun propsOf(value: Any?): Map<String, Any?> {
        val text = value?.toString() ?: return emptyMap()
        if (!text.trim().startsWith("{")) return emptyMap()
        return JsonParser.parseString(text).asJsonObject.entrySet().associate { (k, v) ->
            k to if (v.isJsonPrimitive) v.asString else if (v.isJsonNull) null else v.toString()
        }
    }

    private fun pair(a: String, b: String) = if (a < b) "$a|$b" else "$b|$a"

    companion object {
        val TRACKER_TYPES = setOf("T10", "T20")

        /** A device write's answer, which the app reads as "info" (commands through setDeviceProps) or as "list" (property writes). */
        fun infoAndList(server: StandInServer, info: Any?, list: List<Any?>) =
            server.json(mapOf("code" to 0, "tip" to "success", "info" to info, "list" to list))

        private const val DAY = 24L * 3600 * 1000

        /** The region the grant names (the app builds its AWS region from it). */
        const val REGION = "us-east-1"

        /** The functions of a tracker with an advanced service (its location reports every 10, 15 or 30 minutes among them). */
        val FUNCTIONS = listOf(
            "airplane_mode", "bluetooth_search", "call_ring", "electronic_fence", "emergency_online", "high_location",
            "recording", "remote_restart", "report_location_10min", "report_location_15min", "report_location_30min",
            "ring_tone", "tracking_mode"
        )

        private const val A = 6378245.0
        private const val EE = 0.00669342162296594323
        private const val X_PI = PI * 3000.0 / 180.0

        fun inChina(lat: Double, lng: Double) = lng in 73.66..135.05 && lat in 3.86..53.55

        /** WGS-84 to GCJ-02 (the same point outside China). */
        fun wgs84ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
            if (!inChina(lat, lng)) return lat to lng
            var dLat = transformLat(lng - 105.0, lat - 35.0)
            var dLng = transformLng(lng - 105.0, lat - 35.0)
            val radLat = lat / 180.0 * PI
            var magic = sin(radLat)
            magic = 1 - EE * magic * magic
            val sqrtMagic = sqrt(magic)
            dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
            dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
            return (lat + dLat) to (lng + dLng)
        }

        fun gcj02ToBd09(lat: Double, lng: Double): Pair<Double, Double> {
            val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
            val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
            return (z * sin(theta) + 0.006) to (z * cos(theta) + 0.0065)
        }

        /** BD-09 back to WGS-84, to within a metre (GCJ-02 is undone by iteration). */
        fun bd09ToWgs84(lat: Double, lng: Double): Pair<Double, Double> {
            val x = lng - 0.0065
            val y = lat - 0.006
            val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
            val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
            val gLat = z * sin(theta)
            val gLng = z * cos(theta)
            var wLat = gLat
            var wLng = gLng
            repeat(10) {
                val (cLat, cLng) = wgs84ToGcj02(wLat, wLng)
                wLat += gLat - cLat
                wLng += gLng - cLng
                if (abs(gLat - cLat) < 1e-9 && abs(gLng - cLng) < 1e-9) return wLat to wLng
            }
            return wLat to wLng
        }

        private fun transformLat(x: Double, y: Double): Double {
            var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
            ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            return ret
        }

        private fun transformLng(x: Double, y: Double): Double {
            var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
            ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            return ret
        }
    }
}
