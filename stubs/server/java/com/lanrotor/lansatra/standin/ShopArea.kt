/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for shop and money (plans, goods, orders, payment, coupons, balance, points).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 * Payment providers are billing services: their gateways answer with a credential, and an order
 * stays unpaid until a test's own call marks it paid (payOrder).
 */
package com.lanrotor.lansatra.standin

import com.google.gson.JsonParser
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ShopArea(server: StandInServer) : StandInServer.Area(server) {

    /**
     * One offer (goods) on sale. Prices in cents. [areaFlag] LOCAL offers serve the countries of
     * [iso2List]; ROAMING offers with [crossRegion] are the regional ones, the others global.
     * [terminalType] the kind of device it is for (as a device names its own terminalType).
     */
    data class Offer(
        val goodsId: String, val goodsCode: String, val goodsName: String, val goodsPrice: Double,
        val currencyType: String, val iso2List: List<String>, val areaFlag: String,
        val flowByte: Double, val period: String, val periodUnit: String,
        val categoryCode: String = "LLCP", val goodsType: String = "PKAG", val crossRegion: Boolean = false,
        val points: Long? = null, val diy: Diy? = null, val terminalType: String = "APP"
    ) {
        /** The days one of it runs: [period] in [periodUnit] (a month 30 days, a year 365). */
        val periodDays: Long get() = (period.toLongOrNull() ?: 0) * when (periodUnit) { "YEAR" -> 365; "MONTH" -> 30; else -> 1 }
    }

    /**
     * What a DIY goods lets the user build: the data sizes (MB) and up to [maxDays] days, for any of
     * its countries; [Offer.goodsPrice] is the price of a GB, [dayPrice] that of a day, both for each
     * country (cents).
     */
    data class Diy(val flowSizes: List<Long>, val maxDays: Int, val dayPrice: Double)

    /** The offers for sale, by goodsId. */
    val offers: MutableMap<String, Offer> = ConcurrentHashMap()

    /** Hot destinations shown on the plan mall, by the enterprise's mvnoCode. */
    val hotCountries: MutableMap<String, List<String>> = ConcurrentHashMap()

    /**
     * One order. Amounts in cents ([points] for points goods). [status] UNPAID until paid
     * (FINISHED), or CLOSE once cancelled unpaid (at [cancelTime]).
     */
    data class Order(
        val orderId: String, val orderSN: String, val userId: String, val orderType: String,
        val items: List<Pair<Offer, Int>>, val amount: Double, val originalAmount: Double, val currencyType: String,
        var payMethod: String, val promotionCode: String?, val imei: String?, val points: Long?,
        val createTime: Long = System.currentTimeMillis(), var status: String = "UNPAID", var payTime: Long? = null,
        var cancelTime: Long? = null,
        /** The e-mail given at checkout (an eSIM is mailed there once paid), and every address the eSIM was mailed to. */
        val email: String? = null, val mailedTo: MutableList<String> = Collections.synchronizedList(mutableListOf())
    )

    /** A top-up card: its code, value (cents) and currency; [usedBy] once redeemed. */
    data class Voucher(val code: String, val amount: Double, val currencyType: String, var usedBy: String? = null)

    /** A coupon held by a user: [quota] off (in currency units, as the app shows it) orders of [minAmount] cents or more; [usedOrder] once spent. */
    data class Coupon(
        val id: String, val userId: String, val promotionCode: String, val name: String, val quota: Double,
        val minAmount: Double, val currencyType: String, val expiryDate: Long, var usedOrder: String? = null,
        val effectiveDate: Long = System.currentTimeMillis()
    )

    /** A change of a user's balance: what it was for and by how much (cents). */
    data class BalanceChange(val userId: String, val type: String, val amount: Double, val time: Long = System.currentTimeMillis())

    val orders: MutableMap<String, Order> = ConcurrentHashMap()
    /** Balances in cents by user id (the account's currency). */
    val balances: MutableMap<String, Double> = ConcurrentHashMap()
    val balanceLog: MutableList<BalanceChange> = Collections.synchronizedList(mutableListOf())
    val vouchers: MutableMap<String, Voucher> = ConcurrentHashMap()
    val coupons: MutableList<Coupon> = Collections.synchronizedList(mutableListOf())
    /** Points by user id. */
    val points: MutableMap<String, Long> = ConcurrentHashMap()
    /** Exchange codes (printed on cards, sent in mails): each user may exchange one once for a coupon like this one. */
    val exchangeCodes: MutableMap<String, Coupon> = ConcurrentHashMap()
    /** The operator's app parameters (QueryMvnoParamInfo), by paramCode. */
    val mvnoParams: MutableMap<String, String> = ConcurrentHashMap()
    /** Airlines with in-flight plans: their name and aircraft models, by airline code. */
    val airlines: MutableMap<String, Pair<String, List<String>>> = ConcurrentHashMap()

    init {
        reset()
    }

    override fun reset() {
        offers.clear()
        listOf(
            Offer("G1001", "US_LOCAL_1G_7D", "USA 1GB 7 days", 500.0, "USD", listOf("US"), "LOCAL", GB, "7", "DAY"),
            Offer("G1002", "US_LOCAL_5G_30D", "USA 5GB 30 days", 1500.0, "USD", listOf("US"), "LOCAL", 5 * GB, "30", "DAY"),
            Offer("G1003", "JP_LOCAL_3G_15D", "Japan 3GB 15 days", 900.0, "USD", listOf("JP"), "LOCAL", 3 * GB, "15", "DAY"),
            Offer("G2001", "EU_REGION_10G_30D", "Europe 10GB 30 days", 2500.0, "USD", listOf("GB", "DE", "FR"), "ROAMING", 10 * GB, "30", "DAY", crossRegion = true),
            Offer("G3001", "GLOBAL_3G_30D", "Global 3GB 30 days", 2900.0, "USD", listOf("US", "JP", "GB", "DE", "FR", "AE"), "ROAMING", 3 * GB, "30", "DAY")
        ).forEach { offers[it.goodsId] = it }
        hotCountries.clear()
        hotCountries["LANSATRA"] = listOf("US", "JP", "GB", "DE", "FR")
        offers["E4001"] = Offer("E4001", "JP_ESIM_3G_15D", "Japan eSIM 3GB 15 days", 1200.0, "USD", listOf("JP"), "LOCAL", 3 * GB, "15", "DAY", categoryCode = "ESIM_PACKAGE")
        offers["E4002"] = Offer("E4002", "EU_ESIM_10G_30D", "Europe eSIM 10GB 30 days", 2600.0, "USD", listOf("GB", "DE", "FR"), "ROAMING", 10 * GB, "30", "DAY", categoryCode = "ESIM_PACKAGE", crossRegion = true)
        offers["P5001"] = Offer("P5001", "POINTS_US_1G", "USA 1GB 7 days (points)", 500.0, "USD", listOf("US"), "LOCAL", GB, "7", "DAY", categoryCode = "JFCP", points = 500, terminalType = "MIFI")
        offers["P5002"] = Offer("P5002", "POINTS_BALANCE_5", "5 USD balance (points)", 500.0, "USD", emptyList(), "LOCAL", 0.0, "0", "DAY", categoryCode = "JFCP", points = 500)
        offers["D7001"] = Offer("D7001", "DIY_DATA", "DIY data plan", 200.0, "USD", listOf("US", "JP", "GB", "DE", "FR"), "ROAMING", 0.0, "1", "DAY",
            categoryCode = "GDIY", goodsType = "DISC", diy = Diy(listOf(GB.toLong(), 3 * GB.toLong(), 5 * GB.toLong()), 30, 10.0))
        // a VPN for a device (sold through the device's VPN screens)
        offers["V6001"] = Offer("V6001", "VPN_30D", "VPN 30 days", 990.0, "USD", listOf("US", "JP", "SG"), "ROAMING", 0.0, "30", "DAY", categoryCode = "ZZCP", goodsType = "COMM")
        orders.clear(); balances.clear(); balanceLog.clear(); vouchers.clear(); coupons.clear(); points.clear()
        vouchers["TOPUP-1000"] = Voucher("TOPUP-1000", 1000.0, "USD")
        vouchers["TOPUP-5000"] = Voucher("TOPUP-5000", 5000.0, "USD")
        exchangeCodes.clear()
        exchangeCodes["WELCOME5"] = Coupon("", "", "WELCOME5", "USD 5 off from USD 10", 5.0, 1000.0, "USD", System.currentTimeMillis() + 365L * 24 * 3600 * 1000)
        mvnoParams.clear()
        // the mine tab's ways to earn points: the balance's exchange to points, and a top-up card
        mvnoParams["PERSONAL_CENTER_EARN_POINT"] = """[{"name":"Balance to points","type":"BALANCE","url":"LansaTraApp://mybalance","queryActList":false},""" +
            """{"name":"Top-up card","type":"RECHARGE","url":"LansaTraApp://rechargecode","queryActList":false}]"""
        airlines.clear()
        airlines["CX"] = "Cathay Pacific" to listOf("A350", "B777")
        airlines["SQ"] = "Singapore Airlines" to listOf("A380")
    }

    /**
     * The payment provider reports the order paid: only a test's own call does this (the
     * providers here never pay). Returns false for an unknown or no longer unpaid order.
     */
    fun payOrder(orderSN: String): Boolean {
        val order = orders.values.firstOrNull { it.orderSN == orderSN } ?: return false
        return finish(order)
    }

    private fun finish(order: Order): Boolean {
        if (order.status != "UNPAID") return false
        order.status = "FINISHED"
        order.payTime = System.currentTimeMillis()
        order.email?.let { order.mailedTo += it }
        coupons.firstOrNull { it.userId == order.userId && it.promotionCode == order.promotionCode && it.usedOrder == null }
            ?.usedOrder = order.orderId
        return true
    }

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.endsWith("bss/app/noauth/QueryOfferList") || path.endsWith("bss/app/noauth/QueryNameOfferList") -> server.ok(p, mapOf("dataList" to queryOffers(p)))
        path.endsWith("bss/app/noauth/QueryHomeRecommendList") -> server.ok(p, mapOf("dataList" to recommended(p)))
        // a DIY goods' data sizes and days (its validity runs from the first day to the last one offered)
        path.endsWith("bss/app/noauth/queryGoodsRateInfo") -> offers[p["goodsId"]?.toString()]?.diy
            ?.let { server.ok(p, mapOf("flowSizeList" to it.flowSizes, "begTimeList" to listOf(0), "endTimeList" to listOf(it.maxDays))) }
            ?: server.error(p, "01060001", "the goods is not a DIY goods")
        // a goods' extension values (its pictures): the offers here keep none
        path.endsWith("bss/app/noauth/QueryExtendValues") -> server.ok(p, emptyList<Any>())
        path.endsWith("bss/app/noauth/dictionary/QueryDictionaryValueListInfo") -> dictionary(p)
        path.endsWith("bss/app/noauth/dictionary/QueryKeywordList") -> server.ok(p, keywords(p))
        path.endsWith("bss/app/noauth/dictionary/QueryTagList") -> server.ok(p, tags(p))
        path.endsWith("bss/app/noauth/QueryMvnoParamInfo") -> server.ok(p, mapOf("paramCode" to p["paramCode"], "paramValue" to mvnoParams[p["paramCode"]?.toString()]))
        path.endsWith("bss/app/noauth/queryAirlineAndAircraftModelNew") -> server.ok(p, airlines.entries.sortedBy { it.key }.map { (code, a) ->
            mapOf("airline" to mapOf("id" to code, "key" to code, "type" to "AIRLINE", "names" to mapOf("en-US" to a.first)),
                "modelList" to a.second.map { m -> mapOf("id" to "$code-$m", "key" to m, "type" to "AIRLINE_$code", "names" to mapOf("en-US" to m)) })
        })
        path.endsWith("bss/app/noauth/QueryTransferOfferList") || path.endsWith("bss/app/noauth/QueryRecommendOfferList") ||
            path.endsWith("bss/app/act/actDetailListByGoodsCode") || path.endsWith("bss/app/terminal/QueryOfferTagByType") -> server.ok(p, emptyList<Any>())
        // goods sold under an auto-renewal agreement: none here
        path.endsWith("bss/app/noauth/QueryAgreeOfferList") -> server.ok(p, mapOf("dataList" to emptyList<Any>()))
        path.startsWith("bss/app/") -> signedIn(path, p)
        path.endsWith("mms/app/order/esim/queryEmailRecordList") || path.endsWith("mms/app/order/esim/reSendEmail") -> eSimMail(path, p)
        path.startsWith("webmps/payment/") || path.endsWith("payment/gateway") -> gateway(path, p)
        path == "pay/page" -> StandInServer.Answer(
            200, "<html><body><p>Order ${p["orderSN"]}: waiting for payment</p></body></html>", "text/html;charset=utf-8"
        )

        else -> null
    }

    /** The BSS calls of a signed-in user; the other paths are left to the other areas. */
    private fun signedIn(path: String, p: Map<String, Any?>): StandInServer.Answer? {
        val op = path.substringAfterLast('/')
        if (op !in SIGNED_IN) return null
        val account = server.accountOf(p) ?: return server.error(p, "01010005", "please log in again")
        val user = account.userId
        return when (op) {
            "PreCalcOrder" -> preCalc(p, user)
            "CreateOrder" -> createOrder(p, user)
            "checkOrderPayValidate" -> orderOf(p, user)?.let { server.ok(p, payValidate(it)) } ?: noOrder(p)
            "changeOrderPayMethod" -> orderOf(p, user)?.let { it.payMethod = p["payMethod"].toString(); server.ok(p, mapOf("orderId" to it.orderId, "payMethod" to it.payMethod)) } ?: noOrder(p)
            "DoPayByBalance" -> payByBalance(p, user)
            "DoPayByIntegral" -> payByPoints(p, user)
            "queryOrderListForApp" -> server.ok(p, mapOf("dataList" to queryOrders(p, user)))
            "cancelUnpaidOrder" -> orderOf(p, user)?.let { o ->
                if (o.status != "UNPAID") server.error(p, "01070101", "the order can no longer be cancelled")
                else { o.status = "CLOSE"; o.cancelTime = System.currentTimeMillis(); server.ok(p, emptyList<Any>()) }
            } ?: noOrder(p)
            // a paid package order may be unsubscribed (and bought again while on sale); the price goes back where it came from
            "checkOrderCanCancelOrReBuy" -> orderOf(p, user)?.let { o ->
                server.ok(p, mapOf("orderCancelFlag" to (o.status == "FINISHED"), "isBuyFlag" to o.items.all { offers.containsKey(it.first.goodsId) }))
            } ?: noOrder(p)
            "preCancelOrder" -> orderOf(p, user)?.let { o ->
                server.ok(p, mapOf("refundType" to if (o.payMethod == "ACCOUNT_AMOUNT") "REFUND_BALANCE" else "REFUND_ORIGINAL"))
            } ?: noOrder(p)
            "CancelOrder" -> orderOf(p, user)?.let { o -> unsubscribe(p, o) } ?: noOrder(p)
            "checkOrderCanInvoice" -> orderOf(p, user)?.let { o ->
                if (o.status != "FINISHED") server.error(p, "01070106", "only a paid order can be invoiced")
                else server.ok(p, mapOf("invoiceStatus" to "UNCOMMIT"))
            } ?: noOrder(p)
            "DeleteOrder" -> orderOf(p, user)?.let { o ->
                if (o.status == "UNPAID") server.error(p, "01070105", "an unpaid order cannot be deleted")
                else { orders.remove(o.orderId); server.ok(p, null) }
            } ?: noOrder(p)
            "QueryBalanceInfo" -> server.ok(p, balanceInfo(user))
            "TopUpByVoucher" -> topUp(p, user, redeem = true)
            "CheckVoucherResult" -> topUp(p, user, redeem = false)
            "QueryAccountChangeLogList" -> server.ok(p, mapOf("dataList" to balanceLog.filter { it.userId == user }.reversed().map {
                mapOf("changeType" to it.type, "changeAmount" to it.amount, "currencyType" to "USD", "createTime" to it.time)
            }))
            "queryPromotionInst" -> server.ok(p, mapOf("dataList" to coupons.filter { c ->
                c.userId == user && (p["status"]?.toString() != "AVAILABLE" || c.usedOrder == null)
            }.map { couponVo(it) }))
            "queryCustPromotionByGoods" -> couponsByOrder(p, user)
            "GetPromotionInfo" -> (coupons.firstOrNull { it.userId == user && it.promotionCode == p["promotionCode"] && it.usedOrder == null }
                ?: exchange(user, p["promotionCode"]?.toString()))
                ?.let { server.ok(p, mapOf("id" to it.id, "promotionCode" to it.promotionCode, "promotionMode" to "P02", "quota" to it.quota)) }
                ?: server.error(p, "01070201", "the promotion code is not valid")
            "QueryUserIntegral" -> server.ok(p, mapOf("sumIntegral" to (points[user] ?: 0L).toDouble()))
            // the plans the user holds: the paid package orders' goods
            "QueryUserOfferCount" -> server.ok(p, mapOf("count" to orders.values.filter { it.userId == user && it.orderType == "BUYPKG" && it.status == "FINISHED" }.sumOf { o -> o.items.sumOf { it.second } }))
            "balanceConvertPreAddIntegral" -> toPoints(p, user, convert = false)
            "balanceConvertAddIntegral" -> toPoints(p, user, convert = true)
            else -> null
        }
    }

    // --- offers -----------------------------------------------------------------------------------

    /**
     * The offers a QueryOfferList (or, by a text in their name, QueryNameOfferList) asks for: by goods
     * code, category, destination and area; with no category a goods code alone selects, else the plans.
     */
    private fun queryOffers(p: Map<String, Any?>): List<Map<String, Any?>> {
        val iso2 = (p["mcc"] ?: p["iso2"])?.toString()?.uppercase()
        val areaFlag = p["areaFlag"]?.toString()
        val crossRegion = obj(p["extendValueMap"])?.get("crossRegionZone")?.asString == "1"
        val goodsCode = p["goodsCode"]?.toString()
        val category = p["categoryCode"]?.toString()
        val name = p["goodsName"]?.toString()?.trim()?.lowercase()
        // the DIY page asks for the goods a user builds a package from
        val diy = p["diyFlag"]?.toString() == "1"
        val locale = java.util.Locale.forLanguageTag(p["langType"]?.toString() ?: "en-US")
        // a chosen tag's values (tags), which the plan list sends as its filter
        val ext = obj(p["filterValueMap"])
        fun picked(k: String) = ext?.get(k)?.takeIf { !it.isJsonNull }?.asString
        return offers.values.sortedBy { it.goodsId }.filter { o ->
            (goodsCode == null || o.goodsCode == goodsCode) &&
                (name == null || o.goodsName.lowercase().contains(name)) &&
                (picked("period") == null || (o.period == picked("period") && o.periodUnit == picked("periodUnit"))) &&
                (picked("flowSize") == null || o.flowByte == picked("flowSize")?.toDoubleOrNull()) &&
                (if (category != null) o.categoryCode == category else goodsCode != null || o.categoryCode == if (diy) "GDIY" else "LLCP") &&
                (iso2 == null || iso2 in o.iso2List) &&
                (areaFlag == null || o.areaFlag == areaFlag) &&
                (areaFlag != "ROAMING" || o.crossRegion == crossRegion)
        }.map { o ->
            // a DIY goods names its countries in mccList as its country picker names them, iso2List their codes in the same order
            if (o.diy == null) offerVo(o) else offerVo(o) + ("mccList" to o.iso2List.map { java.util.Locale("", it).getDisplayCountry(locale) })
        }
    }

    /** Home and store recommendations: the eSIMs for an eSIM section, else the data plans; local ones first. */
    private fun recommended(p: Map<String, Any?>): List<Map<String, Any?>> {
        val category = if (p["section_id"]?.toString()?.contains("esim") == true) "ESIM_PACKAGE" else "LLCP"
        return offers.values.filter { it.categoryCode == category }.sortedWith(compareBy({ it.areaFlag }, { it.goodsId })).map { offerVo(it) }
    }

    fun offerVo(o: Offer): Map<String, Any?> = mapOf(
        "goodsId" to o.goodsId, "goodsCode" to o.goodsCode, "goodsName" to o.goodsName,
        "goodsPrice" to o.goodsPrice, "currencyType" to o.currencyType, "iso2List" to o.iso2List,
        "mccList" to o.iso2List, "flowByte" to o.flowByte, "period" to o.period, "periodUnit" to o.periodUnit,
        "goodsType" to o.goodsType, "categoryCode" to o.categoryCode, "terminalType" to o.terminalType,
        "attrMap" to mapOf("areaFlag" to o.areaFlag, "period" to o.period, "periodUnit" to o.periodUnit, "flowSize" to o.flowByte),
        "promotionFlag" to false
    )

    // --- orders ---------------------------------------------------------------------------------

    /**
     * The goods of a request's goodsList (or integralGoods), each with its count. A DIY goods comes
     * once, priced for what the item builds (its countries' codes in mccList, flowSize MB, quanity
     * days); an item one cannot build is left out.
     */
    private fun items(p: Map<String, Any?>, key: String = "goodsList"): List<Pair<Offer, Int>> {
        val list = try {
            p[key]?.toString()?.let { JsonParser.parseString(it).asJsonArray }
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        return list.mapNotNull { e ->
            val o = e.asJsonObject
            val offer = offers[o.get("goodsId")?.asString] ?: return@mapNotNull null
            val count = o.get("quanity")?.asInt ?: 1
            val diy = offer.diy ?: return@mapNotNull offer to count
            val countries = o.get("mccList")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.filter { it in offer.iso2List }.orEmpty()
            val flow = o.get("flowSize")?.takeIf { !it.isJsonNull }?.asLong
            if (countries.isEmpty() || flow !in diy.flowSizes || count !in 1..diy.maxDays) return@mapNotNull null
            offer.copy(goodsPrice = countries.size * (flow!! / GB * offer.goodsPrice + count * diy.dayPrice), iso2List = countries,
                flowByte = flow.toDouble(), period = count.toString()) to 1
        }
    }

    /** The user's unused coupon with that code that an order of [amount] may take. */
    private fun couponFor(user: String, code: String?, amount: Double) =
        coupons.firstOrNull { it.userId == user && it.promotionCode == code && it.usedOrder == null && amount >= it.minAmount }

    private fun preCalc(p: Map<String, Any?>, user: String): StandInServer.Answer {
        val items = items(p)
        if (items.isEmpty()) return server.error(p, "01070001", "no goods in the order")
        val original = items.sumOf { it.first.goodsPrice * it.second }
        val pay = original - (couponFor(user, p["promotionCode"]?.toString(), original)?.quota ?: 0.0) * 100
        return server.ok(p, mapOf(
            "goodsList" to items.map { mapOf("goodsId" to it.first.goodsId) },
            "payCurrencyType" to (p["payCurrencyType"] ?: items[0].first.currencyType),
            "originalPrice" to original, "payPrice" to maxOf(pay, 0.0), "orderMktList" to emptyList<Any>()
        ))
    }

    private fun createOrder(p: Map<String, Any?>, user: String): StandInServer.Answer {
        val byPoints = p["payMethod"]?.toString() == "INTEGRAL"
        val items = items(p, if (byPoints) "integralGoods" else "goodsList")
        if (items.isEmpty()) return server.error(p, "01070001", "no goods in the order")
        val original = items.sumOf { it.first.goodsPrice * it.second }
        val code = p["promotionCode"]?.toString()?.takeIf { it.isNotEmpty() }
        val coupon = if (byPoints) null else couponFor(user, code, original)
        if (code != null && coupon == null && !byPoints) return server.error(p, "01070304", "the coupon cannot be used for this order")
        val id = server.nextId()
        val order = Order(
            id, "SN$id", user, p["orderType"]?.toString() ?: "BUYPKG", items, maxOf(original - (coupon?.quota ?: 0.0) * 100, 0.0), original,
            p["currencyType"]?.toString() ?: items[0].first.currencyType, p["payMethod"]?.toString() ?: "", coupon?.promotionCode,
            p["imei"]?.toString(), if (byPoints) items.sumOf { (it.first.points ?: 0L) * it.second } else null,
            email = p["email"]?.toString()?.takeIf { it.isNotEmpty() }
        )
        orders[id] = order
        return server.ok(p, mapOf(
            "orderId" to order.orderId, "orderSN" to order.orderSN, "orderDesc" to items.joinToString(", ") { it.first.goodsName },
            "amount" to order.amount, "currencyType" to order.currencyType
        ))
    }

    private fun orderOf(p: Map<String, Any?>, user: String): Order? {
        val sn = p["orderSN"]?.toString()
        val id = p["orderId"]?.toString()
        return orders.values.firstOrNull { it.userId == user && ((sn != null && it.orderSN == sn) || (sn == null && it.orderId == id)) }
    }

    private fun noOrder(p: Map<String, Any?>) = server.error(p, "01070100", "the order does not exist")

    private fun payValidate(o: Order) = mapOf(
        "orderId" to o.orderId, "orderSN" to o.orderSN, "amount" to o.amount, "currencyType" to o.currencyType,
        "orderDesc" to o.items.joinToString(", ") { it.first.goodsName }
    )

    private fun payByBalance(p: Map<String, Any?>, user: String): StandInServer.Answer {
        val o = orderOf(p, user) ?: return noOrder(p)
        if (o.status != "UNPAID") return server.error(p, "01070102", "the order is not waiting for payment")
        val balance = balances[user] ?: 0.0
        if (balance < o.amount) return server.error(p, "01080001", "the balance is not enough")
        balances[user] = balance - o.amount
        balanceLog += BalanceChange(user, "PAY", -o.amount)
        o.payMethod = "ACCOUNT_AMOUNT"
        finish(o)
        return server.ok(p, emptyList<Any>())
    }

    private fun payByPoints(p: Map<String, Any?>, user: String): StandInServer.Answer {
        val o = orderOf(p, user) ?: return noOrder(p)
        if (o.status != "UNPAID") return server.error(p, "01070102", "the order is not waiting for payment")
        val need = o.points ?: return server.error(p, "01070103", "the order is not a points order")
        val have = points[user] ?: 0L
        if (have < need) return server.error(p, "01090001", "not enough points")
        points[user] = have - need
        if (o.orderType == "TOPUP") {
            // a balance bought with points
            balances[user] = (balances[user] ?: 0.0) + o.originalAmount
            balanceLog += BalanceChange(user, "POINTS", o.originalAmount)
        }
        finish(o)
        return server.ok(p, emptyList<Any>())
    }

    /** A paid order unsubscribed (CANCEL): paid from the balance, the amount goes back to it; its coupon is not given back. */
    private fun unsubscribe(p: Map<String, Any?>, o: Order): StandInServer.Answer {
        if (o.status != "FINISHED") return server.error(p, "01070107", "only a paid order can be unsubscribed")
        o.status = "CANCEL"
        if (o.payMethod == "ACCOUNT_AMOUNT") {
            balances[o.userId] = (balances[o.userId] ?: 0.0) + o.amount
            balanceLog += BalanceChange(o.userId, "REFUND", o.amount)
        }
        return server.ok(p, emptyList<Any>())
    }

    /** The user's orders in the asked states (all when none), newest first, the asked page of them (pages from 1); one order by orderId. */
    private fun queryOrders(p: Map<String, Any?>, user: String): List<Map<String, Any?>> {
        val states = try {
            p["orderStatusList"]?.toString()?.let { JsonParser.parseString(it).asJsonArray.map { e -> e.asString } }
        } catch (e: Exception) {
            null
        }
        val id = p["orderId"]?.toString()
        return orders.values.filter { o ->
            o.userId == user && (states == null || o.status in states) && (id == null || o.orderId == id)
        }.sortedByDescending { it.createTime }.let { all ->
            val per = p["perPageCount"]?.toString()?.toDoubleOrNull()?.toInt()
            val page = p["currentPage"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1
            if (per == null || per <= 0) all else all.drop((page - 1).coerceAtLeast(0) * per).take(per)
        }.map { o ->
            mapOf(
                "orderId" to o.orderId, "orderSN" to o.orderSN, "orderType" to o.orderType, "orderStatus" to o.status,
                "amount" to o.amount, "originalAmount" to o.originalAmount, "discountAmount" to o.originalAmount - o.amount,
                "currencyType" to o.currencyType, "payMethod" to o.payMethod, "createTime" to o.createTime, "payTime" to o.payTime, "cancelTime" to o.cancelTime,
                "promotionCode" to o.promotionCode, "imei" to o.imei, "channelType" to "APP",
                "orderItems" to o.items.joinToString(", ") { it.first.goodsName },
                "offerList" to o.items.map { (offer, n) -> offerVo(offer) + ("quantity" to n) }
            )
        }
    }

    /** The mails of a paid eSIM order: the addresses it went to (newest first), and a resend to another address. */
    private fun eSimMail(path: String, p: Map<String, Any?>): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "01010005", "please log in again")
        val o = orderOf(p, account.userId) ?: return noOrder(p)
        if (path.endsWith("queryEmailRecordList")) {
            return server.ok(p, mapOf("dataList" to o.mailedTo.reversed().map { mapOf("toEmail" to it, "orderSN" to o.orderSN) }))
        }
        if (o.status != "FINISHED") return server.error(p, "01070102", "the order is not paid")
        val email = p["email"]?.toString()
        if (email.isNullOrBlank() || !email.contains('@')) return server.error(p, "01070104", "the e-mail address is not valid")
        o.mailedTo += email
        return server.ok(p, mapOf("resultCode" to "00000000", "resultDesc" to "success"))
    }

    // --- balance and top-up cards ---------------------------------------------------------------

    private fun balanceInfo(user: String) = mapOf(
        "balanceName" to "balance", "balanceType" to "CASH", "accountId" to user, "balance" to (balances[user] ?: 0.0),
        "currencyType" to "USD", "status" to "ACTIVE"
    )

    /** A top-up card checked ([redeem] false) or redeemed onto the balance; used or unknown cards are refused. */
    private fun topUp(p: Map<String, Any?>, user: String, redeem: Boolean): StandInServer.Answer {
        val v = vouchers[p["voucherCode"]?.toString()?.trim()?.uppercase()] ?: return server.error(p, "01140040", "the top-up card does not exist")
        if (v.usedBy != null) return server.error(p, "01140042", "the top-up card has already been used")
        if (redeem) {
            v.usedBy = user
            balances[user] = (balances[user] ?: 0.0) + v.amount
            balanceLog += BalanceChange(user, "TOPUP", v.amount)
            // the top-up history is the user's TOPUP orders
            val id = server.nextId()
            val card = Offer("C${v.code}", v.code, "Top-up card ${v.code}", v.amount, v.currencyType, emptyList(), "LOCAL", 0.0, "0", "DAY", categoryCode = "CZME", goodsType = "TOPUP")
            orders[id] = Order(id, "SN$id", user, "TOPUP", listOf(card to 1), 0.0, v.amount, v.currencyType, "RECHARGECODE", null, null, null,
                status = "FINISHED", payTime = System.currentTimeMillis())
        }
        return server.ok(p, mapOf(
            "topupCodeType" to "BALANCE", "categoryCode" to "CZME", "terminalType" to "ALL",
            // a card's value in currency units, as the app shows it (the balance itself is in cents)
            "topupCodeAmount" to v.amount / 100, "topupCodeCurrencyType" to v.currencyType,
            "targetAmount" to v.amount / 100, "targetCurrencyType" to v.currencyType
        ))
    }

    /**
     * Balance to points, one point a cent: the points [amount] cents (or, with convertAllFlag, the
     * whole balance) give; [convert] takes them off the balance onto the points.
     */
    private fun toPoints(p: Map<String, Any?>, user: String, convert: Boolean): StandInServer.Answer {
        val balance = balances[user] ?: 0.0
        val amount = if (p["convertAllFlag"]?.toString() == "true") balance else p["balance"]?.toString()?.toDoubleOrNull() ?: 0.0
        if (amount <= 0 || amount > balance) return server.error(p, "01080001", "the balance is not enough")
        if (convert) {
            balances[user] = balance - amount
            balanceLog += BalanceChange(user, "POINTS", -amount)
            points[user] = (points[user] ?: 0L) + amount.toLong()
        }
        return server.ok(p, amount.toLong())
    }

    // --- coupons ----------------------------------------------------------------------------------

    /** The coupon an exchange code gives [user], once; null for an unknown code or one already exchanged. */
    private fun exchange(user: String, code: String?): Coupon? {
        val template = exchangeCodes[code?.trim()?.uppercase()] ?: return null
        if (coupons.any { it.userId == user && it.promotionCode == template.promotionCode }) return null
        return template.copy(id = server.nextId(), userId = user, effectiveDate = System.currentTimeMillis()).also { coupons += it }
    }

    fun couponVo(c: Coupon) = mapOf(
        "id" to c.id, "customerId" to c.userId, "promotionCode" to c.promotionCode, "promotionInstId" to c.id,
        "promotionInstType" to "INST", "promotionMode" to "P02", "promotionName" to mapOf("en-US" to c.name),
        "promotionTitle" to mapOf("en-US" to c.name), "quota" to c.quota, "fullCut" to c.minAmount,
        "currencyType" to c.currencyType, "status" to if (c.usedOrder == null) "AVAILABLE" else "USED",
        // the account's coupon list: 1 usable, 0 not
        "ifAvailableState" to if (c.usedOrder == null) 1 else 0,
        "effectiveDate" to c.effectiveDate, "expiryDate" to c.expiryDate, "orderId" to c.usedOrder
    )

    /** The user's unused coupons for an order's goods: usable (state 0) when the order reaches their minimum, else 1. */
    private fun couponsByOrder(p: Map<String, Any?>, user: String): StandInServer.Answer {
        val amount = items(p).sumOf { it.first.goodsPrice * it.second }
        val (usable, unusable) = coupons.filter { it.userId == user && it.usedOrder == null }.partition { amount >= it.minAmount }
        fun vo(c: Coupon, state: Int) = couponVo(c) + ("ifAvailableState" to state)
        return server.ok(p, mapOf("availableList" to usable.map { vo(it, 0) }, "unAvailableList" to unusable.map { vo(it, 1) }))
    }

    // --- payment gateways (billing services: they hand out credentials, nothing gets paid) ------

    private fun gateway(path: String, p: Map<String, Any?>): StandInServer.Answer? {
        val sn = (p["orderSN"] ?: p["orderSn"])?.toString()
        val pending = orders.values.firstOrNull { it.orderSN == sn }
        if (sn != null && pending == null) return server.error(p, "01070100", "the order does not exist")
        val page = "${server.baseUrl}pay/page?orderSN=$sn"
        fun gatewayOk(data: Any?) = server.json(mapOf("resultCode" to "00000000", "resultDesc" to "success", "data" to data))
        return when {
            path.endsWith("paypal/GetPaypalCurrencyType") -> server.ok(p, mapOf("currencyType" to "USD"))
            path.endsWith("paypal/GetPaypalCredential") -> server.ok(p, mapOf(
                "invoice" to sn, "amount" to p["amount"], "currency_code" to p["currencyType"], "item_name" to p["orderDesc"],
                "return" to page, "notify_url" to page, "business" to "stand-in", "cmd" to "_xclick", "paypal_environment" to "sandbox"
            ))
            path.endsWith("alipay/GetAlipayCredential") -> server.ok(p, mapOf("orderString" to "out_trade_no=$sn&total_amount=${p["amount"]}"))
            path.endsWith("weixin/GetWeixinCredential") -> server.ok(p, mapOf(
                "appid" to "stand-in", "partnerid" to "stand-in", "prepayid" to sn, "noncestr" to server.nextId(),
                "timestamp" to (System.currentTimeMillis() / 1000).toString(), "package" to "Sign=WXPay", "sign" to "stand-in"
            ))
            path.endsWith("cashier/createorder") -> server.json(mapOf("resultCode" to "00000000", "resultDesc" to "success", "cashierUrl" to page))
            else -> when (p["apiMethod"]?.toString()) {
                "stripe.pay.getcurrencytype" -> gatewayOk(mapOf("currencyType" to "USD"))
                "cybersource.pay.getcurrencycode" -> gatewayOk(mapOf("currencyCode" to "USD"))
                "stripe.pay.create" -> gatewayOk(mapOf("outTradeNo" to "ST$sn", "publishKey" to "stand-in", "sessionId" to "cs_$sn"))
                "union.pay.app" -> gatewayOk(mapOf("appPayTn" to "TN$sn"))
                "alipay.period.sign.app" -> gatewayOk(mapOf("orderString" to "agreement_no=$sn"))
                "midtrans.pay.clienttoken" -> server.json(mapOf("code" to "0000", "subCode" to "00000000", "payUrl" to page, "outTradeNo" to "MT$sn"))
                "task.consumer.callback" -> server.json(mapOf("code" to "0000", "subCode" to "00000000", "orderStatus" to pending?.status))
                else -> null
            }
        }
    }

    /** Search hits for a keyword: the countries whose name or code holds it, then the plans. */
    private fun keywords(p: Map<String, Any?>): List<Map<String, Any?>> {
        val key = p["keyword"]?.toString()?.trim()?.lowercase() ?: return emptyList()
        if (key.isEmpty()) return emptyList()
        val countries = offers.values.flatMap { it.iso2List }.distinct().sorted().mapNotNull { iso ->
            val name = java.util.Locale("", iso).getDisplayCountry(java.util.Locale.US)
            if (name.lowercase().contains(key) || iso.lowercase() == key) mapOf("iso2" to iso, "key" to iso, "keyType" to "COUNTRY", "value" to name) else null
        }
        val plans = offers.values.filter { it.categoryCode == "LLCP" && it.goodsName.lowercase().contains(key) }.sortedBy { it.goodsId }
            .map { mapOf("iso2" to it.iso2List.first(), "key" to it.goodsCode, "keyType" to "PACKAGE", "value" to it.goodsName) }
        return countries + plans
    }

    // --- dictionaries the plan mall reads ---------------------------------------------------------

    /** The plan filters asked for (tagList): the plans' periods (DATE) and data sizes (FLOWSIZE), each value picking its plans. */
    private fun tags(p: Map<String, Any?>): List<Map<String, Any?>> {
        val asked = p["tagList"]?.toString() ?: ""
        val plans = offers.values.filter { it.categoryCode == "LLCP" }
        val date = plans.map { it.period to it.periodUnit }.distinct().sortedBy { it.first.toInt() }.map { (n, unit) ->
            mapOf("id" to "$n$unit", "value" to "$n ${unit.lowercase()}s", "extendValueMap" to mapOf("period" to n, "periodUnit" to unit))
        }
        val flow = plans.map { it.flowByte }.distinct().sorted().map { mb ->
            mapOf("id" to "${mb.toLong()}", "value" to "${(mb / GB).toLong()}GB", "extendValueMap" to mapOf("flowSize" to "${mb.toLong()}"))
        }
        return listOf("DATE" to date, "FLOWSIZE" to flow).filter { asked.contains(it.first) }.map { (key, values) ->
            mapOf("tagKey" to key, "tagName" to if (key == "DATE") "Validity" else "Data", "tagValueList" to values)
        }
    }

    /** HOTCOUNTRY_<mvno>: the hot destinations as one comma list; HOTREGION_<mvno>_<iso2>: none kept. */
    private fun dictionary(p: Map<String, Any?>): StandInServer.Answer? {
        val type = p["type"]?.toString() ?: return null
        return when {
            type.startsWith("HOTCOUNTRY_") -> {
                val hot = hotCountries[type.removePrefix("HOTCOUNTRY_")] ?: emptyList()
                server.ok(p, if (hot.isEmpty()) emptyList<Any>() else listOf(mapOf("key" to type, "value" to hot.joinToString(","))))
            }
            type.startsWith("HOTREGION_") -> server.ok(p, emptyList<Any>())
            else -> null
        }
    }

    private fun obj(v: Any?) = try {
        v?.toString()?.let { JsonParser.parseString(it).asJsonObject }
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val GB = 1024.0 // flows are in MB

        /** The signed-in BSS operations this area answers (the last part of their path). */
        private val SIGNED_IN = setOf(
            "PreCalcOrder", "CreateOrder", "checkOrderPayValidate", "changeOrderPayMethod", "DoPayByBalance",
            "DoPayByIntegral", "queryOrderListForApp", "cancelUnpaidOrder", "DeleteOrder", "checkOrderCanCancelOrReBuy",
            "preCancelOrder", "CancelOrder", "checkOrderCanInvoice", "QueryBalanceInfo", "TopUpByVoucher",
            "CheckVoucherResult", "QueryAccountChangeLogList", "queryPromotionInst", "queryCustPromotionByGoods",
            "GetPromotionInfo", "QueryUserIntegral", "QueryUserOfferCount", "balanceConvertPreAddIntegral", "balanceConvertAddIntegral"
        )
    }
}
