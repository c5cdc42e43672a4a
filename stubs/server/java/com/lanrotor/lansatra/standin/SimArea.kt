/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for SIM cards, eSIM profiles and data packages.
 * It keeps its state in memory and computes its answers from the requests (see StandInServer):
 *  - [cards] are the OTA SIM cards that were issued (the ones a user can link); [links] says which
 *    account linked which card. Linking an ICCID that was never issued is refused (10000008); a
 *    Bluetooth SIM adapter card (type 3) must first be found by the phone (10000007 hands its
 *    Bluetooth name and PIN), then is linked with the EID the phone read from it.
 *  - [packages] are the data packages (order relations) on each card (the OTA SIM card comes with a
 *    starter package, the second SIM adapter's card with a cloud SIM package), [benefits] the benefits a
 *    card offers; claiming a benefit puts its package on the card.
 *  - A package is put to use on its card (`mms/app/sim/activate`): it starts then, the card uses it
 *    ([inUse]), and the answer's simRoute says how it goes onto the card ([routeOf]).
 *  - The SIM packages ([SIM_OFFERS], category OTASIM_PACKAGE) are listed here and sold in the shop: an order placed
 *    for a card ([orderedFor]: orderSN to ICCID) puts its package on the card once the shop has it paid.
 *    A card's extension (OTASIM_DELAY) and its eSIM downloads (ESIM_DOWNLOAD_TIMES) are sold the same way:
 *    once paid, the card's expiry is later, its download limit higher.
 *  - My data packages (QueryUserOfferList) are the data plans of the user's paid shop orders; a plan
 *    can be moved to another device of the account or to another account ([moved], [transfers]).
 *  - eSIM profiles on a Bluetooth SIM adapter's card: the adapter of an issued type 3 card is placed
 *    near the phone with [placeAdapter] (a run of the start command: the system property
 *    `standin.simadapter`, the card's ICCID); the card keeps its profiles in the vendor SDK's stand-in
 *    (com.whty.ble.NzBleSdk). The server keeps the eSIM operations the app reports ([esimReports]);
 *    a card may download [DOWNLOAD_LIMIT] profiles. The card's PSK is answered as the server keeps
 *    it, signed with the server's private key, which this stand-in does not hold: it answers none.
 */
package com.lanrotor.lansatra.standin

import com.google.gson.JsonParser
import com.whty.ble.NzBleSdk
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class SimArea(server: StandInServer) : StandInServer.Area(server) {

    /** An issued OTA SIM card: stkSimType 1 OTA SIM, 2 OTA eSIM, 3 the SIM in a Bluetooth SIM adapter. */
    data class Card(
        val iccid: String, val stkSimType: Int, val eid: String?, val btName: String?, val pin: String?,
        var expireTime: Long
    )

    /** A data package on a card (an order relation); status VALID, or EXPIRE once it ran out. */
    data class Package(
        val relationId: String, val iccid: String, val goodsId: String, val goodsName: String,
        var status: String, val createTime: Long, var effectiveTime: Long?, var expiryTime: Long?,
        val period: Int, val packageFlow: Long, var usedFlow: Long = 0, val iso2List: String = "ALL",
        val orderSN: String, var esimIccid: String? = null, val cloudSim: Boolean = false
    )

    /** A benefit a card offers: claiming it puts a package of [flowMb] MB for [days] days on the card. */
    data class Benefit(
        val id: Long, val code: String, val name: String, val iccid: String, val flowMb: Long, val days: Int,
        val beginTime: Long, val endTime: Long, var claimed: Boolean = false
    )

    val cards: MutableMap<String, Card> = ConcurrentHashMap()
    val links: MutableMap<String, String> = ConcurrentHashMap()
    val packages: MutableList<Package> = Collections.synchronizedList(mutableListOf())
    val benefits: MutableList<Benefit> = Collections.synchronizedList(mutableListOf())
    /** The card each package order was placed for, by orderSN; [delivered] the orders whose package is on the card. */
    val orderedFor: MutableMap<String, String> = ConcurrentHashMap()
    private val delivered: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    /** The eSIM downloads bought for each card beyond [DOWNLOAD_LIMIT]. */
    val extraDownloads: MutableMap<String, Int> = ConcurrentHashMap()
    /** Plans moved to another account or device: relationId to (user id, IMEI or none), and each move. */
    val moved: MutableMap<String, Pair<String, String?>> = ConcurrentHashMap()
    val transfers: MutableList<Transfer> = Collections.synchronizedList(mutableListOf())
    /** An eSIM operation the app reported: operationType 0 download, 2 delete, 3 enable. */
    data class EsimReport(val iccid: String?, val esimIccid: String?, val operationType: Int, val success: Boolean, val acCode: String?, val eid: String?)
    val esimReports: MutableList<EsimReport> = Collections.synchronizedList(mutableListOf())
    /** The package each card uses: ICCID to relationId, the last one put to use. */
    val inUse: MutableMap<String, String> = ConcurrentHashMap()

    private val shop: ShopArea get() = server.areas.filterIsInstance<ShopArea>().single()

    init {
        reset()
    }

    override fun reset() {
        cards.clear(); links.clear(); packages.clear(); benefits.clear(); orderedFor.clear(); delivered.clear(); extraDownloads.clear(); moved.clear(); transfers.clear(); esimReports.clear(); inUse.clear()
        val year = System.currentTimeMillis() + 365 * DAY
        // Issued cards, one of each kind and a second SIM adapter's; each comes with one benefit to claim.
        listOf(
            Card("89852000000000000011", 1, null, null, null, year),
            Card("89852000000000000029", 2, "89049032000000000000000000000029", null, null, year),
            Card("89852000000000000037", 3, "89049032000000000000000000000037", "LSIM-0037", "123456", year),
            Card("89852000000000000045", 3, "89049032000000000000000000000045", "LSIM-0045", "123456", year)
        ).forEachIndexed { i, card ->
            cards[card.iccid] = card
            benefits += Benefit(
                (i + 1).toLong(), "WELCOME_${card.iccid.takeLast(4)}", "Welcome data 1GB", card.iccid,
                1024, 30, System.currentTimeMillis() - DAY, year
            )
        }
        // The OTA SIM card is sold with a starter package on it, not started yet.
        packages += Package(
            "STARTER0011", "89852000000000000011", "OTASIM_STARTER_1G", "OTA SIM starter 1GB 30 days", "VALID",
            System.currentTimeMillis() - DAY, null, null, 30, 1024L * 1024 * 1024, orderSN = "SNSTARTER0011"
        )
        // The second adapter's card is sold with a cloud SIM package (run by the phone's soft-SIM service).
        packages += Package(
            "CLOUD0045", "89852000000000000045", "CLOUDSIM_1G_7D", "Cloud SIM 1GB 7 days", "VALID",
            System.currentTimeMillis() - DAY, null, null, 7, 1024L * 1024 * 1024, orderSN = "SNCLOUD0045", cloudSim = true
        )
        NzBleSdk.clear()
        System.getProperty(ADAPTER_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { placeAdapter(it) }
    }

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? {
        // the SIM packages are on sale in the shop (the shop's reset, which runs after ours, forgets its offers)
        SIM_OFFERS.forEach { shop.offers.putIfAbsent(it.goodsId, it) }
        return simRoute(path, p)
    }

    private fun simRoute(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.endsWith("bss/app/noauth/QueryOfferList") && p["categoryCodes"]?.toString()?.contains("OTASIM_PACKAGE") == true ->
            server.ok(p, mapOf("dataList" to SIM_OFFERS.filter { it.categoryCode == "OTASIM_PACKAGE" }.map { o -> simOfferVo(o) }))
        // a card's extensions and its eSIM downloads are sold in the shop too
        path.endsWith("/QueryOfferList") && p["categoryCode"]?.toString() in listOf("OTASIM_DELAY", "ESIM_DOWNLOAD_TIMES") ->
            server.ok(p, mapOf("dataList" to SIM_OFFERS.filter { it.categoryCode == p["categoryCode"].toString() }.map { o -> simOfferVo(o) }))
        path.endsWith("bss/app/order/CreateOrder") && !p["iccid"]?.toString().isNullOrEmpty() -> orderForCard(path, p)
        path.endsWith("mms/app/stksim/bind/bindedList") -> withAccount(p) { linkedCards(p, it) }
        path.endsWith("mms/app/stksim/bind/add") -> withAccount(p) { link(p, it) }
        path.endsWith("mms/app/stksim/bind/remove") -> withAccount(p) { unlink(p, it) }
        path.endsWith("bss/app/act/getActDetailList") -> withAccount(p) { benefitList(p, it) }
        path.endsWith("bss/app/act/joinInActivity") -> withAccount(p) { claimBenefit(p, it) }
        path.endsWith("bss/app/orderRelation/QueryOtaSimOfferList") -> withAccount(p) { cardPackages(p, it, valid = true) }
        path.endsWith("bss/app/orderRelation/QueryInvalidOtaSimOfferList") -> withAccount(p) { cardPackages(p, it, valid = false) }
        path.endsWith("bss/app/orderRelation/QueryOrderRelationInUsing") -> withAccount(p) { packageInUse(p, it) }
        path.endsWith("mms/app/sim/activate") -> withAccount(p) { activate(p, it) }
        // the card's open-device IMEI is sent encrypted with the server's private key, which this stand-in does not hold
        path.endsWith("bss/noauth/inside/getOpenDevice") -> server.error(p, "10000031", "no open-device IMEI: it is sent signed")
        listOf("ModifyOrderRelationImei", "PreTransferOrderRelation", "ShowTransferCustomer", "TransferOrderRelation", "ShowTransferInfo")
            .any { path.endsWith("bss/app/orderRelation/$it") } -> withAccount(p) { transfer(path, p, it) }
        path.endsWith("bss/app/orderRelation/QueryUserOfferList") -> withAccount(p) { server.ok(p, mapOf("dataList" to userPackages(p, it))) }
        // the packages here are not started, so none is in use on a device
        path.endsWith("bss/app/orderRelation/QueryUsingGoodsInfo") -> withAccount(p) { server.ok(p, emptyMap<String, Any?>()) }
        path.endsWith("mms/app/esim/queryDownLimitTimes") -> withAccount(p) { downLimit(p, it) }
        path.endsWith("mms/app/sim/queryPSK") -> withAccount(p) { server.error(p, "10000030", "no PSK for this card") }
        path.endsWith("mms/app/esim/operationNotify") -> withAccount(p) { esimReport(p) }
        else -> null
    }

    // --- OTA SIM cards -----------------------------------------------------------------------------

    private fun linkedCards(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        deliverPaid()
        val asked = p["iccid"]?.toString()
        val list = links.filter { it.value == account.userId }.keys
            .filter { asked.isNullOrEmpty() || it == asked }
            .mapNotNull { cards[it] }
            .map { cardJson(it) }
        return server.ok(p, mapOf("dataList" to list))
    }

    private fun link(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val iccid = p["iccid"]?.toString()?.trim()
        val card = iccid?.let { cards[it] } ?: return server.error(p, "10000008", "the ICCID is not valid")
        val owner = links[card.iccid]
        if (owner != null && owner != account.userId) return server.error(p, "10000009", "the card is linked to another account")
        if (card.stkSimType == 3 && owner == null) {
            // The phone must reach the adapter first; it then links again with the EID it read.
            if (p["isMatchEID"]?.toString() != "1") {
                return errorWithData(p, "10000007", "find the SIM adapter by Bluetooth",
                    mapOf("iccid" to card.iccid, "btName" to card.btName, "pin" to card.pin))
            }
            if (p["eid"]?.toString() != card.eid) return server.error(p, "10000010", "the EID does not match the card")
        }
        links[card.iccid] = account.userId
        return server.ok(p, cardJson(card))
    }

    private fun unlink(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val iccid = p["iccid"]?.toString()
        if (iccid == null || links[iccid] != account.userId) return server.error(p, "10000011", "the card is not linked to this account")
        links.remove(iccid)
        return server.ok(p, cards[iccid]?.let { cardJson(it) } ?: emptyMap<String, Any?>())
    }

    private fun cardJson(card: Card): Map<String, Any?> = mapOf(
        "iccid" to card.iccid, "expireTime" to card.expireTime, "expired" to (card.expireTime < System.currentTimeMillis()),
        "stkSimType" to card.stkSimType, "eid" to card.eid, "stkInUseStatus" to 0,
        "btName" to card.btName, "pin" to card.pin, "rootKey" to null
    )

    /** The card [iccid] when this account linked it, else null. */
    private fun linkedCard(iccid: String?, account: StandInServer.Account): Card? =
        iccid?.takeIf { links[it] == account.userId }?.let { cards[it] }

    // --- eSIM profiles on a SIM adapter's card ----------------------------------------------------

    /** Puts the Bluetooth SIM adapter holding the issued card [iccid] near the phone. */
    fun placeAdapter(iccid: String): NzBleSdk.Adapter {
        val card = cards.getValue(iccid)
        return NzBleSdk.place(card.btName, card.pin, card.eid)
    }

    private fun downLimit(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val card = linkedCard(p["iccid"]?.toString(), account) ?: return server.error(p, "10000011", "the card is not linked to this account")
        val used = esimReports.count { it.iccid == card.iccid && it.operationType == 0 && it.success }
        val total = DOWNLOAD_LIMIT + (extraDownloads[card.iccid] ?: 0)
        val remain = (total - used).coerceAtLeast(0)
        return server.ok(p, mapOf("iccid" to card.iccid, "totalNum" to total, "remainNum" to remain, "useful" to if (remain > 0) "1" else "0"))
    }

    private fun esimReport(p: Map<String, Any?>): StandInServer.Answer {
        esimReports += EsimReport(
            p["iccid"]?.toString(), p["esimIccid"]?.toString(), p["operationType"].toString().toDouble().toInt(),
            p["operationSuccess"].toString().toBoolean(), p["acCode"]?.toString(), p["eid"]?.toString()
        )
        return server.ok(p, null)
    }

    // --- benefits ----------------------------------------------------------------------------------

    private fun benefitList(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val card = linkedCard(p["iccid"]?.toString(), account) ?: return server.error(p, "10000011", "the card is not linked to this account")
        return server.ok(p, benefits.filter { it.iccid == card.iccid }.map {
            mapOf(
                "id" to it.id, "code" to it.code, "name" to it.name, "description" to "${it.flowMb}MB for ${it.days} days",
                "claimStatus" to if (it.claimed) "Received" else "Not_Received", "beginTime" to it.beginTime, "endTime" to it.endTime
            )
        })
    }

    private fun claimBenefit(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val actParam = p["actParam"]?.toString()?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val iccid = actParam?.get("iccid")?.takeIf { !it.isJsonNull }?.asString
        val card = linkedCard(iccid, account) ?: return server.error(p, "10000011", "the card is not linked to this account")
        val benefit = benefits.firstOrNull { it.iccid == card.iccid && it.code == p["actCode"]?.toString() }
            ?: return server.error(p, "10000012", "no such benefit")
        if (benefit.claimed) return server.error(p, "10000013", "the benefit was already claimed")
        val now = System.currentTimeMillis()
        if (now !in benefit.beginTime..benefit.endTime) return server.error(p, "10000014", "the benefit is not open now")
        benefit.claimed = true
        val relationId = server.nextId()
        packages += Package(
            relationId, card.iccid, "BENEFIT_${benefit.code}", benefit.name, "VALID", now, null, null,
            benefit.days, benefit.flowMb * 1024 * 1024, orderSN = "SN$relationId"
        )
        return server.ok(p, listOf(mapOf("attrMap" to mapOf("relationId" to relationId))))
    }

    // --- packages on a card ------------------------------------------------------------------------

    private fun cardPackages(p: Map<String, Any?>, account: StandInServer.Account, valid: Boolean): StandInServer.Answer {
        val card = linkedCard(p["iccid"]?.toString(), account) ?: return server.ok(p, emptyList<Any>())
        expireRunOut()
        return server.ok(p, packages.filter { it.iccid == card.iccid && (it.status == "VALID") == valid }.map {
            mapOf(
                "customerId" to account.customerId, "goodsId" to it.goodsId, "goodsName" to it.goodsName,
                "status" to it.status, "createTime" to it.createTime, "effectiveTime" to it.effectiveTime,
                "expiryTime" to it.expiryTime, "iccid" to it.iccid, "relationId" to it.relationId,
                "esimIccid" to it.esimIccid, "simRoute" to "SimRoute@${routeOf(card, it)}", "isCloudSIM" to if (it.cloudSim) "1" else "0", "orderSN" to it.orderSN,
                "iso2List" to it.iso2List, "period" to it.period, "packageFlow" to it.packageFlow / (1024 * 1024) // the app reads MB
            )
        })
    }

    /** The package that is running on the card: the one put to use last, else the earliest started one that is still valid. */
    private fun packageInUse(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val card = linkedCard(p["iccid"]?.toString(), account) ?: return server.ok(p, null)
        expireRunOut()
        val started = packages.filter { it.iccid == card.iccid && it.status == "VALID" && it.effectiveTime != null }
        val using = started.firstOrNull { it.relationId == inUse[card.iccid] } ?: started.minByOrNull { it.effectiveTime!! }
            ?: return server.ok(p, null)
        return server.ok(p, mapOf(
            "relationId" to using.relationId, "merchandiseName" to using.goodsName,
            "surplusFlowSize" to ((using.packageFlow - using.usedFlow) / (1024 * 1024)).toString(),
            "totalFlowSize" to (using.packageFlow / (1024 * 1024)).toString(), // the app reads MB
            "expireTime" to using.expiryTime
        ))
    }

    /**
     * How a package goes onto its card (simRoute): 3 a cloud SIM package, through the phone's soft-SIM
     * service; else by the card's kind, 2 on an OTA eSIM as an eSIM profile downloaded, 1 over the air onto the SIM.
     */
    private fun routeOf(card: Card, pkg: Package) = when {
        pkg.cloudSim -> 3
        card.stkSimType == 2 -> 2
        else -> 1
    }

    /**
     * A package put to use on its card (msgType 0 a new one, 1 one used before; without a relationId the
     * card's first valid one): it starts now if it had not, the card uses it, and the answer gives its route;
     * an eSIM profile's comes with the activation code to download it.
     */
    private fun activate(p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val card = linkedCard(p["iccid"]?.toString(), account) ?: return server.error(p, "10000011", "the card is not linked to this account")
        expireRunOut()
        val relationId = p["relationId"]?.toString()?.takeIf { it.isNotEmpty() }
        val pkg = packages.firstOrNull { it.iccid == card.iccid && it.status == "VALID" && (relationId == null || it.relationId == relationId) }
            ?: return server.error(p, "10000015", "no valid package on this card")
        val now = System.currentTimeMillis()
        if (pkg.effectiveTime == null) {
            pkg.effectiveTime = now
            pkg.expiryTime = now + pkg.period * DAY
        }
        inUse[card.iccid] = pkg.relationId
        val route = routeOf(card, pkg)
        return server.ok(p, mapOf(
            "iccid" to card.iccid, "relationId" to pkg.relationId, "orderCode" to pkg.orderSN, "simRoute" to route,
            "esimIccid" to pkg.esimIccid, "simInfo" to if (route == 2) "LPA:1\$smdp.example.com\$${pkg.relationId}" else null,
            "expireTime" to card.expireTime
        ))
    }

    /** A SIM package as the shop lists it, naming the card types it can go on (all three). */
    @Suppress("UNCHECKED_CAST")
    private fun simOfferVo(o: ShopArea.Offer): Map<String, Any?> = shop.offerVo(o).let { vo ->
        vo + ("attrMap" to (vo["attrMap"] as Map<String, Any?> + ("availableCardType" to "1,2,3") + ("ESIMDownloadTimes" to o.period)))
    }

    /** The shop places the order; the card it is for is kept with its orderSN. */
    private fun orderForCard(path: String, p: Map<String, Any?>): StandInServer.Answer? {
        val answer = shop.route(path, p) ?: return null
        runCatching { JsonParser.parseString(answer.body).asJsonObject["data"].asJsonObject["orderSN"].asString }
            .getOrNull()?.let { orderedFor[it] = p["iccid"].toString() }
        return answer
    }

    /**
     * Each paid package order not yet delivered puts its SIM packages on its card, not started yet;
     * an extension adds its days to the card's expiry, eSIM downloads ([period] of them) to its download limit.
     */
    private fun deliverPaid() {
        orderedFor.forEach { (sn, iccid) ->
            val order = shop.orders.values.firstOrNull { it.orderSN == sn && it.status == "FINISHED" } ?: return@forEach
            if (!delivered.add(sn)) return@forEach
            order.items.filter { it.first.categoryCode == "OTASIM_DELAY" }.forEach { (offer, count) ->
                cards[iccid]?.let { it.expireTime += count * offer.period.toLong() * DAY }
            }
            order.items.filter { it.first.categoryCode == "ESIM_DOWNLOAD_TIMES" }.forEach { (offer, count) ->
                extraDownloads.merge(iccid, count * offer.period.toInt(), Int::plus)
            }
            order.items.filter { it.first.categoryCode == "OTASIM_PACKAGE" }.forEach { (offer, count) ->
                repeat(count) {
                    packages += Package(
                        server.nextId(), iccid, offer.goodsId, offer.goodsName, "VALID", order.payTime ?: System.currentTimeMillis(),
                        null, null, offer.period.toInt(), (offer.flowByte * 1024 * 1024).toLong(), orderSN = sn
                    )
                }
            }
        }
    }

    /**
     * My data packages: the data plans of the user's paid shop orders (not the SIM packages, which
     * go on a card), for the device [imei] when asked, not started yet, each with its offer's
     * attributes (a device's page files it by areaFlag); flag 1 asks for the ones no longer valid
     * (the expired packages page).
     */
    private fun userPackages(p: Map<String, Any?>, account: StandInServer.Account): List<Map<String, Any?>> {
        val imei = p["imei"]?.toString()
        return plans().filter { it.owner == account.userId && (imei == null || it.imei == imei) }.map { r ->
            val (o, offer) = r.order to r.offer
            mapOf(
                "relationId" to r.relationId, "orderId" to o.orderId, "customerId" to account.customerId,
                "goodsId" to offer.goodsId, "goodsCode" to offer.goodsCode, "goodsName" to offer.goodsName,
                "goodsType" to offer.goodsType, "categoryCode" to offer.categoryCode, "status" to "NOT_ACTIVATED",
                "createTime" to (o.payTime ?: o.createTime), "flowByte" to offer.flowByte, "surplusFlowbyte" to offer.flowByte,
                "period" to offer.period, "periodUnit" to offer.periodUnit, "iso2List" to offer.iso2List,
                "mccList" to offer.iso2List, "price" to offer.goodsPrice, "imei" to r.imei,
                "attrMap" to shop.offerVo(offer)["attrMap"]
            )
        }.filter { (it["status"] in listOf("EXPIRE", "INVALID")) == (p["flag"]?.toString() == "1") }
    }

    /** A data plan of a paid order: who holds it now and on which device (moved ones as [moved] says). */
    private class Plan(val relationId: String, val order: ShopArea.Order, val offer: ShopArea.Offer, val owner: String, val imei: String?)

    private fun plans(): List<Plan> = shop.orders.values.filter { it.status == "FINISHED" }.sortedBy { it.createTime }.flatMap { o ->
        o.items.filter { it.first.categoryCode != "OTASIM_PACKAGE" && it.first.flowByte > 0 }.mapIndexed { i, (offer, _) ->
            val rid = "${o.orderId}-$i"
            val to = moved[rid]
            Plan(rid, o, offer, to?.first ?: o.userId, if (to != null) to.second else o.imei)
        }
    }

    // --- moving a plan to another device or account ------------------------------------------------

    /** A plan moved from one account and device to another. */
    data class Transfer(val relationId: String, val fromUser: String, val fromImei: String?, val toUser: String, val toImei: String?, val time: Long)

    private fun planOf(p: Map<String, Any?>, account: StandInServer.Account): Plan? =
        plans().firstOrNull { it.relationId == p["relationId"]?.toString() && it.owner == account.userId }

    private val devices get() = server.areas.filterIsInstance<DeviceArea>().single()

    /** Moves [plan] to [toUser] and the device [toImei] (which that user must have linked); false when not. */
    private fun move(plan: Plan, toUser: String, toImei: String?): Boolean {
        if (toImei != null && devices.bindings[toImei]?.userId != toUser) return false
        moved[plan.relationId] = toUser to toImei
        transfers += Transfer(plan.relationId, plan.owner, plan.imei, toUser, toImei, System.currentTimeMillis())
        return true
    }

    private fun transfer(path: String, p: Map<String, Any?>, account: StandInServer.Account): StandInServer.Answer {
        val plan = planOf(p, account) ?: return server.error(p, "10000020", "the package is not yours")
        return when (path.substringAfterLast('/')) {
            "ModifyOrderRelationImei" -> if (move(plan, account.userId, p["imei"]?.toString())) server.ok(p, null)
                else server.error(p, "10000021", "the device is not linked to this account")
            "PreTransferOrderRelation" -> server.ok(p, mapOf("transferFlag" to "0"))
            "ShowTransferCustomer" -> {
                val other = server.accounts.values.firstOrNull { it.userCode == p["username"]?.toString() && it.userId != account.userId }
                server.ok(p, other?.let { a ->
                    mapOf("customerId" to a.customerId, "imeiList" to devices.bindings.filter { it.value.userId == a.userId }.map { (imei, b) ->
                        val d = devices.catalog[imei]
                        mapOf("imei" to imei, "nickName" to b.nickName, "type" to d?.type, "displayType" to d?.displayType,
                            "createTime" to b.createTime, "transferFlag" to "0")
                    })
                })
            }
            "TransferOrderRelation" -> {
                val other = server.accounts.values.firstOrNull { it.customerId == p["customerId"]?.toString() && it.userId != account.userId }
                    ?: return server.error(p, "10000022", "no such account")
                if (move(plan, other.userId, p["imei"]?.toString()?.takeIf { it.isNotEmpty() })) server.ok(p, null)
                else server.error(p, "10000021", "the device is not linked to that account")
            }
            else -> { // ShowTransferInfo: where the plan came from and went to, last move
                val t = transfers.lastOrNull { it.relationId == plan.relationId } ?: return server.ok(p, null)
                fun info(user: String, imei: String?) = mapOf(
                    "username" to server.accounts.values.firstOrNull { it.userId == user }?.userCode, "imei" to imei,
                    "nickName" to imei?.let { devices.bindings[it]?.nickName }, "displayType" to imei?.let { devices.catalog[it]?.displayType },
                    "createTime" to t.time
                )
                server.ok(p, mapOf("beforeInfo" to info(t.fromUser, t.fromImei), "afterInfo" to info(t.toUser, t.toImei)))
            }
        }
    }

    /** Packages whose time or data ran out are marked EXPIRE. */
    private fun expireRunOut() {
        deliverPaid()
        val now = System.currentTimeMillis()
        synchronized(packages) {
            packages.filter { it.status == "VALID" && ((it.expiryTime ?: Long.MAX_VALUE) < now || it.usedFlow >= it.packageFlow) }
                .forEach { it.status = "EXPIRE" }
        }
    }

    // --- helpers -----------------------------------------------------------------------------------

    private fun withAccount(p: Map<String, Any?>, block: (StandInServer.Account) -> StandInServer.Answer): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "00000401", "not signed in")
        return block(account)
    }

    /** A BSS error envelope that also carries data (the app reads it from the ServiceException). */
    private fun errorWithData(p: Map<String, Any?>, code: String, desc: String, data: Any?) =
        server.json(mapOf("streamNo" to p["streamNo"], "resultCode" to code, "resultDesc" to desc, "data" to data))

    companion object {
        const val DAY = 24L * 60 * 60 * 1000
        /** The system property a run of the start command names the card of the SIM adapter near the phone with. */
        const val ADAPTER_PROPERTY = "standin.simadapter"
        /** The eSIM profiles a card may download. */
        const val DOWNLOAD_LIMIT = 5

        /** The SIM packages on sale (prices in cents, flows in MB). */
        val SIM_OFFERS = listOf(
            ShopArea.Offer("S6001", "OTASIM_3G_30D", "OTA SIM 3GB 30 days", 800.0, "USD", listOf("US", "JP", "GB"), "ROAMING", 3 * 1024.0, "30", "DAY", categoryCode = "OTASIM_PACKAGE"),
            ShopArea.Offer("S6101", "OTASIM_DELAY_1Y", "OTA SIM card 1 year extension", 500.0, "USD", emptyList(), "ROAMING", 0.0, "365", "DAY", categoryCode = "OTASIM_DELAY"),
            ShopArea.Offer("S6201", "ESIM_DOWNLOAD_5", "5 eSIM downloads", 300.0, "USD", emptyList(), "ROAMING", 0.0, "5", "TIMES", categoryCode = "ESIM_DOWNLOAD_TIMES")
        )
    }
}
