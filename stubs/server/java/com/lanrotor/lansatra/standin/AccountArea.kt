/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for account and settings (login, register, password, profile, settings).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 */
package com.lanrotor.lansatra.standin

import com.google.gson.Gson
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class AccountArea(server: StandInServer) : StandInServer.Area(server) {

    /** What an account holds beyond its sign-in data: profile and settings, by user id. */
    class Profile(
        var nickname: String?, var phone: String?, var email: String?,
        var basePayFlag: Boolean = false, var pkgFirstFlag: Boolean = false,
        var receivePushMessage: String = "1", var receiveEmail: String = "1"
    )

    val profiles: MutableMap<String, Profile> = ConcurrentHashMap()

    /** One country of the country table: ISO codes, calling code, continent. */
    data class Country(val iso2: String, val iso3: String, val telprex: String, val continent: String)

    /** The countries the server knows (QueryCoverCountyInfo), named in the language asked for. */
    val countries: MutableList<Country> = mutableListOf(
        Country("CN", "CHN", "86", "Asia"), Country("HK", "HKG", "852", "Asia"), Country("SG", "SGP", "65", "Asia"),
        Country("JP", "JPN", "81", "Asia"), Country("ID", "IDN", "62", "Asia"), Country("AE", "ARE", "971", "Asia"),
        Country("US", "USA", "1", "NorthAmerica"), Country("GB", "GBR", "44", "European"),
        Country("DE", "DEU", "49", "European"), Country("FR", "FRA", "33", "European")
    )

    /** Activation and reset mails sent, by e-mail address, oldest first. */
    val mailsSent: MutableMap<String, MutableList<String>> = ConcurrentHashMap()

    /** Each user's Hong Kong real-name state, as the real-name service records it ("NOT_VERIFY" until a submission). */
    val hkRealName: MutableMap<String, String> = ConcurrentHashMap()

    /** Each user's mainland devices with their carriers' real-name state ("1" verified), in the shape of RealNameDevice. */
    val mainlandRealName: MutableMap<String, MutableList<Map<String, Any?>>> = ConcurrentHashMap()

    override fun reset() {
        profiles.clear(); mailsSent.clear(); hkRealName.clear(); mainlandRealName.clear(); dsdaTerminalTypes.clear(); youZanPoints.clear()
    }

    /** The real-name service receives a user's Hong Kong verification: it is audited from then on. */
    fun submitHkRealName(userId: String, name: String?, idNumber: String?): Boolean {
        if (name.isNullOrBlank() || idNumber.isNullOrBlank()) return false
        hkRealName[userId] = "AUDITING"
        return true
    }

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.endsWith("bss/app/user/QueryUserInfo") -> signedIn(p) { a -> server.ok(p, userInfo(a)) }
        path.endsWith("bss/app/user/UpdateUserInfo") -> signedIn(p) { a -> updateUserInfo(p, a) }
        path.endsWith("bss/app/user/UpdatePassword") -> signedIn(p) { a -> updatePassword(p, a) }
        path.endsWith("bss/app/user/UpdateBasePayFlag") -> signedIn(p) { a ->
            profileOf(a).basePayFlag = p["basePayFlag"].toString().toBoolean(); server.ok(p, null)
        }
        path.endsWith("bss/dsds/user/EnableOrDisablePackageFirstUse") -> signedIn(p) { a ->
            profileOf(a).pkgFirstFlag = p["state"] == "enable"; server.ok(p, null)
        }
        path.endsWith("bss/app/user/queryCustAttr") -> signedIn(p) { a ->
            server.ok(p, mapOf("receivePushMessage" to profileOf(a).receivePushMessage))
        }
        path.endsWith("bss/app/user/updateCustAttr") -> signedIn(p) { a ->
            val profile = profileOf(a)
            p["receivePushMessage"]?.let { profile.receivePushMessage = it.toString() }
            p["receiveEmail"]?.let { profile.receiveEmail = it.toString() }
            server.ok(p, emptyList<Any>())
        }
        path.endsWith("bss/app/user/queryUserVIPState") -> signedIn(p) { _ ->
            server.ok(p, mapOf("vipFlag" to false, "reNew" to false, "benefitsVoList" to emptyList<Any>()))
        }
        path.endsWith("v1/bss/realname/hongkong/client/customer/querySimpleRealNameRecord") -> signedIn(p) { a ->
            server.ok(p, mapOf("status" to (hkRealName[a.userId] ?: "NOT_VERIFY")))
        }
        path.endsWith("bss/app/user/queryIotRealNameBindInfo") -> signedIn(p) { a ->
            val imei = p["imei"]?.toString()
            server.ok(p, mapOf("realNameBindInfos" to (mainlandRealName[a.userId] ?: emptyList()).filter { imei == null || it["imei"] == imei }))
        }
        path.endsWith("bss/app/noauth/QueryCoverCountyInfo") -> server.ok(p, countryList(p))
        path.endsWith("bss/app/noauth/RefreshToken") -> refreshToken(p)
        path.endsWith("bss/app/noauth/SendActivationMail") -> sendMail(p, "activation")
        path.endsWith("bss/dsds/noauth/SendResetPasswordMail") -> sendMail(p, "reset")
        path.endsWith("bss/dsds/noauth/ResetPWDFromDSDS") -> resetPassword(p)
        // without a device: the account's own rate, what pay as you go costs (a device's goods are SimArea's)
        path.endsWith("bss/app/orderRelation/QueryUsingGoodsInfo") && p["imei"] == null -> signedIn(p) { a -> server.ok(p, baseGoods(a)) }
        path.endsWith("bss/app/noauth/dictionary/QueryDictionaryValueListInfo") -> dictionary(p)
        path.endsWith("bss/app/integral/syncIntegralToYouzan") -> signedIn(p) { a -> syncPointsToYouZan(p, a) }
        else -> null
    }

    /** Pay as you go: the base rate of the account's enterprise, in cents of its currency a GB. */
    private fun baseGoods(a: StandInServer.Account): Map<String, Any?> {
        val e = server.enterprises.firstOrNull { a.registerCountry in it.iso2List } ?: server.enterprises.firstOrNull()
        return mapOf("goodsName" to "Pay as you go", "goodsType" to "BASE", "goodsCode" to "BASE_PAY", "price" to BASE_PRICE, "currencyType" to e?.currencyType)
    }

    /**
     * The phone models (Build.MODEL without blanks) known to use two SIMs at once and eSIMs, each with
     * what it supports ("DSDA,ESIM", "ESIM"); the phone a run or test uses is none of them unless added.
     */
    val dsdaTerminalTypes: MutableMap<String, String> = ConcurrentHashMap()

    /** The guest guide's products, by the keys the app reads (name, description); each one's page is on this server. */
    private val guideProducts = linkedMapOf(
        "singleESim" to ("eSIM" to "A data plan without a card, for one phone"),
        "doubleESim" to ("eSIM for two" to "Data plans without a card, for two phones"),
        "otaSim" to ("OTA SIM" to "One SIM card for every destination"),
        "eSimDuo" to ("eSIM Duo" to "Two eSIM profiles on one card"),
        "eSimTrio" to ("eSIM Trio" to "Three eSIM profiles on one card"),
        "G4Pro" to ("G4 Pro" to "Portable hotspot for a group"),
        "U3" to ("U3" to "Pocket hotspot"),
        "NumenAir" to ("Numen Air" to "Slim hotspot"),
        "RoamPlug" to ("RoamPlug" to "Travel plug with Wi-Fi"),
        "UniCord" to ("UniCord" to "Charging cable with Wi-Fi"),
        "HomeFlex" to ("HomeFlex" to "5G router for the home"),
        "KeyTracker" to ("Key tracker" to "Find keys, bags and pets"),
        "multiComboSet" to ("Family combo" to "Hotspot and plans for a family"),
        "premiumComboSet" to ("Business combo" to "Hotspot and plans for business trips"),
        "sos" to ("SOS" to "Emergency call and location"),
        "aWallet" to ("aWallet" to "Pay across borders")
    )

    /** Which products the guest guide offers in each usage scene. */
    private val guideScenes = mapOf(
        "singleUserGlobal" to listOf("singleESim", "otaSim", "eSimDuo", "eSimTrio"),
        "doubleUserGlobal" to listOf("doubleESim", "otaSim", "eSimDuo", "eSimTrio"),
        "doubleUserPro" to listOf("G4Pro", "U3"), "multiUserEconomical" to listOf("U3", "RoamPlug"),
        "multiUserExclusive" to listOf("G4Pro", "NumenAir"), "multiUserComboSet" to listOf("multiComboSet"),
        "premiumExclusive" to listOf("G4Pro"), "premiumComboSet" to listOf("premiumComboSet"),
        "domesticService" to listOf("HomeFlex", "UniCord"), "easyGo" to listOf("RoamPlug", "UniCord"),
        "easyLife" to listOf("HomeFlex"), "sos" to listOf("sos"), "aWallet" to listOf("aWallet"),
        "trackerPetLarge" to listOf("KeyTracker"), "trackerPetDoggy" to listOf("KeyTracker"), "trackerPetKitty" to listOf("KeyTracker"),
        "trackerPetMulti" to listOf("KeyTracker"), "trackerGuard" to listOf("KeyTracker"), "trackerItems" to listOf("KeyTracker")
    )

    /**
     * <MVNO>_GUEST_GUIDE: the guest guide of an enterprise as one JSON value (products, scenes, and the
     * enterprise's countries for the eSIMs); DSDA_TERMINALTYPE_LIST: the models asked for (key) that
     * are dual-SIM capable. Other types are left to the other areas.
     */
    private fun dictionary(p: Map<String, Any?>): StandInServer.Answer? {
        val type = p["type"]?.toString() ?: return null
        if (type == "DSDA_TERMINALTYPE_LIST") {
            return server.ok(p, dsdaTerminalTypes.filterKeys { p["key"] == null || it == p["key"] }.map { (k, v) -> mapOf("key" to k, "value" to v) })
        }
        val e = server.enterprises.firstOrNull { type == "${it.mvnoCode}_GUEST_GUIDE" } ?: return null
        val locale = Locale.forLanguageTag(p["langType"]?.toString() ?: "en-US")
        val products = guideProducts.mapValues { (key, v) ->
            val esim = key == "singleESim" || key == "doubleESim"
            mapOf(
                "name" to v.first, "describe" to v.second, "icon" to null, "mode" to null, "url" to "${server.baseUrl}mp/activity/$key",
                "countryIso2" to if (esim) e.iso2List else null, "regionIso2" to if (esim) emptyList<String>() else null
            )
        }
        val regions = e.iso2List.associateWith { mapOf("icon" to null, "name" to Locale("", it).getDisplayCountry(locale)) }
        val guide = mapOf("guideDeviceInfo" to products, "guideDeviceScene" to guideScenes, "regionInfo" to regions)
        return server.ok(p, listOf(mapOf("key" to type, "value" to Gson().toJson(guide))))
    }

    private fun signedIn(p: Map<String, Any?>, answer: (StandInServer.Account) -> StandInServer.Answer): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "00000401", "access token is invalid")
        return answer(account)
    }

    /** A new account's nickname is its phone number, or the name part of its e-mail address. */
    private fun profileOf(a: StandInServer.Account): Profile = profiles.getOrPut(a.userId) {
        if (a.registerType == "PHONE") Profile(a.userCode, a.userCode, null)
        else Profile(a.userCode.substringBefore('@'), null, a.userCode)
    }

    /** The countries matching the asked iso2 and continent, each covered by an enterprise or not. */
    private fun countryList(p: Map<String, Any?>): List<Map<String, Any?>> {
        val locale = Locale.forLanguageTag(p["langType"]?.toString() ?: "en-US")
        val covered = server.enterprises.flatMap { it.iso2List }.toSet()
        return countries.filter { c ->
            (p["iso2"] == null || p["iso2"] == c.iso2) && (p["continent"] == null || p["continent"] == c.continent) &&
                (p["coverFlag"] == null || p["coverFlag"] == (if (c.iso2 in covered) "SHOW" else "HIDE"))
        }.map { c ->
            mapOf(
                "iso2" to c.iso2, "iso3" to c.iso3, "telprex" to c.telprex, "continent" to c.continent,
                "countryName" to Locale("", c.iso2).getDisplayCountry(locale),
                // the app's country table lists a covered country where coverFlag is SHOW
                "coverFlag" to if (c.iso2 in covered) "SHOW" else "HIDE", "smsFlag" to "1", "sendFlag" to "1"
            )
        }
    }

    private fun userInfo(a: StandInServer.Account): Map<String, Any?> {
        val profile = profileOf(a)
        val e = server.enterprises.firstOrNull { a.registerCountry in it.iso2List } ?: server.enterprises.firstOrNull()
        return mapOf(
            "userCode" to a.userCode, "phone" to profile.phone, "email" to profile.email,
            "nickname" to profile.nickname, "firstname" to a.firstname, "lastname" to a.lastname,
            "countryCode" to a.countryCode, "countryName" to a.registerCountry?.let { Locale("", it).getDisplayCountry(Locale.ENGLISH) },
            "basePayFlag" to profile.basePayFlag, "pkgFirstFlag" to profile.pkgFirstFlag,
            "orgCode" to e?.orgCode, "orgId" to e?.orgId, "orgName" to e?.orgCode,
            "mvnoCode" to e?.mvnoCode, "mvnoId" to e?.mvnoId, "mvnoName" to e?.mvnoCode,
            "enterpriseRemark" to a.registerCountry, "isBindPhone" to (profile.phone != null)
        )
    }

    private fun updateUserInfo(p: Map<String, Any?>, a: StandInServer.Account): StandInServer.Answer {
        val profile = profileOf(a)
        p["nickname"]?.let { profile.nickname = it.toString() }
        p["firstname"]?.let { a.firstname = it.toString() }
        p["lastname"]?.let { a.lastname = it.toString() }
        p["phone"]?.let { profile.phone = it.toString() }
        p["email"]?.let { profile.email = it.toString() }
        return server.ok(p, emptyList<Any>())
    }

    /** The app sends both passwords as typed here; the server keeps them as the MD5 the logins send. */
    private fun updatePassword(p: Map<String, Any?>, a: StandInServer.Account): StandInServer.Answer {
        val newPwd = p["newPwd"]?.toString()
        if (a.password != md5(p["oldPwd"]?.toString() ?: "")) return server.error(p, "01020006", "old password is wrong")
        if (newPwd.isNullOrEmpty()) return server.error(p, "01020001", "account or password is empty")
        a.password = md5(newPwd)
        return server.ok(p, null)
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun refreshToken(p: Map<String, Any?>): StandInServer.Answer {
        val userId = server.tokens.remove(p["accessToken"]?.toString() ?: "")
            ?: return server.error(p, "00000401", "access token is invalid")
        val token = server.nextId() + System.nanoTime()
        server.tokens[token] = userId
        return server.ok(p, mapOf("accessToken" to token, "refreshToken" to p["refreshToken"]))
    }

    /** Records the mail an e-mail account would receive; unknown addresses are refused. */
    private fun sendMail(p: Map<String, Any?>, kind: String): StandInServer.Answer {
        val email = p["userCode"]?.toString()?.lowercase(Locale.ROOT)
            ?: return server.error(p, "01020001", "account is empty")
        if (server.accounts.values.none { it.registerType == "EMAIL" && it.userCode.lowercase(Locale.ROOT) == email }) {
            return server.error(p, "01020003", "account does not exist")
        }
        mailsSent.getOrPut(email) { mutableListOf() } += kind
        return server.ok(p, null)
    }

    /** A phone account's new password, allowed with the SMS code the phone received. */
    private fun resetPassword(p: Map<String, Any?>): StandInServer.Answer {
        val nation = p["nationNum"]?.toString()?.removePrefix("+")
        val phone = p["phone"]?.toString()
        val sent = server.smsCodes["$nation:$phone"]
        if (sent == null || sent != p["randomSMS"]?.toString()) return server.error(p, "01020108", "verification code is wrong")
        val account = server.accounts.values.firstOrNull { it.registerType == "PHONE" && it.countryCode == nation && it.userCode == phone }
            ?: return server.error(p, "01020003", "account does not exist")
        val newPwd = p["newPWD"]?.toString()
        if (newPwd.isNullOrEmpty()) return server.error(p, "01020001", "account or password is empty")
        account.password = newPwd
        return server.ok(p, null)
    }

    /** The points each user's YouZan shop account holds, as last synced from the user's points (by user id). */
    val youZanPoints: MutableMap<String, Long> = ConcurrentHashMap()

    /** Syncs the signed-in user's points (ShopArea's) to their YouZan shop account; another user's id is refused. */
    private fun syncPointsToYouZan(p: Map<String, Any?>, a: StandInServer.Account): StandInServer.Answer {
        if (p["loginCustomerId"]?.toString() != a.userId) return server.error(p, "01020003", "account does not exist")
        val points = server.areas.filterIsInstance<ShopArea>().single().points[a.userId] ?: 0L
        youZanPoints[a.userId] = points
        return server.ok(p, mapOf("syncSuccess" to true, "message" to "$points points synced"))
    }

    companion object {
        /** The base rate of pay as you go, in cents a GB. */
        const val BASE_PRICE = 300.0
    }
}
