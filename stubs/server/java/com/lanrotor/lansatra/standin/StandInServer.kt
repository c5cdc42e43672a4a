/*
 * STAND-IN, not the app's code: the plain stand-in for the app's servers (BSS `bss/...`, the app
 * URL config, the version check) that the start command and the tests run on this machine. It is
 * an HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, no other dependency), port from the
 * system property `standin.port` (default 18080), that keeps its state in memory and computes its
 * answers from the requests, in the shapes the app reads:
 *  - BSS answers are the envelope {streamNo, resultCode, resultDesc, data}; resultCode
 *    "00000000" is success (ResultProxyHandler), anything else an error the app shows.
 *  - The app URL config is the AppUrlConfigBean JSON {mph5, pay, realName, upgrade, weiSanYun},
 *    every address pointing back at this server.
 *  - The version check answers `KEY=value&...` (UpdateClient): VER=0 means no newer version.
 * The app reaches it through its base-URL setting: the system property `lansatra.baseUrl`
 * (see StartApp and the README).
 */
package com.lanrotor.lansatra.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class StandInServer private constructor(private val http: HttpServer) {

    /** One request as the server received it: tests check what the app sent. */
    data class Received(val method: String, val path: String, val params: Map<String, Any?>)

    /** One enterprise (operator) configuration and the countries it serves. */
    data class Enterprise(
        val orgId: String, val orgCode: String, val mvnoId: String, val mvnoCode: String,
        val currencyType: String, val iso2List: List<String>
    )

    data class Account(
        val userId: String, val registerType: String, val userCode: String, val countryCode: String?,
        var password: String, val registerCountry: String?, val customerId: String,
        var firstname: String? = null, var lastname: String? = null
    )

    data class Release(val version: String, val udp: String, val desc: String, val size: String)

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Every request received, oldest first (tests look through it while the server adds to it). */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** Enterprise configurations served by queryEnterpriseConfigList. */
    val enterprises: MutableList<Enterprise> = Collections.synchronizedList(
        mutableListOf(
            Enterprise(
                "1", "LANSATRA", "1", "LANSATRA", "USD",
                listOf("CN", "HK", "SG", "JP", "US", "GB", "DE", "FR", "AE", "ID")
            )
        )
    )

    /** Registered accounts by "<registerType>:<countryCode>:<userCode>". */
    val accounts: MutableMap<String, Account> = ConcurrentHashMap()

    /** Signed-in sessions: access token to user id. */
    val tokens: MutableMap<String, String> = ConcurrentHashMap()

    /** SMS verification codes sent, by "<nationNum>:<phone>" (what the phone would receive). */
    val smsCodes: MutableMap<String, String> = ConcurrentHashMap()

    /** Published versions by service id (SID): the version check offers a newer one. */
    val releases: MutableMap<String, Release> = ConcurrentHashMap()

    /** The accounts (user codes) the operator made key accounts: their logins answer KeyAccount "1". */
    val keyAccounts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Requests being answered at this moment: the start runner waits until none is. */
    val inFlight = AtomicInteger()

    private val ids = AtomicInteger(10000)
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    fun stop() {
        http.stop(0)
    }

    /** Forgets accounts, sessions, codes, releases, key accounts and received requests. */
    fun reset() {
        received.clear(); accounts.clear(); tokens.clear(); smsCodes.clear(); releases.clear(); keyAccounts.clear()
        areas.forEach { it.reset() }
    }

    // ---------------------------------------------------------------------------------------------

    private fun handle(exchange: HttpExchange) {
        inFlight.incrementAndGet()
        try {
            // "//bss/app/..." (a path the app joins with two slashes) parses as authority "bss": keep it in the path.
            val path = exchange.requestURI.let { (it.rawAuthority ?: "") + it.rawPath }.trimStart('/').replace(Regex("/+"), "/")
            val params = readParams(exchange)
            received += Received(exchange.requestMethod, path, params)
            val answer = route(path, params)
            val bytes = answer.bytes ?: answer.body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", answer.contentType)
            exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        } catch (t: Throwable) {
            val bytes = (t.toString()).toByteArray()
            exchange.sendResponseHeaders(500, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } finally {
            exchange.close()
            inFlight.decrementAndGet()
        }
    }

    /** An answer: [body] as text, or [bytes] as they are (a file). */
    class Answer(
        val status: Int, val body: String, val contentType: String = "application/json;charset=utf-8",
        val bytes: ByteArray? = null
    )

    /**
     * One group of endpoints (a job area) with its own kept state: [route] answers the paths it
     * knows and returns null for the others; [reset] forgets its state.
     */
    abstract class Area(val server: StandInServer) {
        abstract fun route(path: String, p: Map<String, Any?>): Answer?
        open fun reset() {}
    }

    /** The job areas' endpoints, asked in order before the server's own. */
    val areas: List<Area> = listOf(
        AccountArea(this), DeviceArea(this), BleArea(this), SimArea(this),
        // TrackerServiceArea before TrackerArea: it answers only the gateway paths of its own jobs
        // (calls, recordings, music) and passes on the rest, TrackerArea answers every other one.
        ShopArea(this), TrackerServiceArea(this), TrackerArea(this), MessageArea(this)
    )

    /** The signed-in account of a request, from its access_token parameter; null when none. */
    fun accountOf(p: Map<String, Any?>): Account? {
        val userId = tokens[p["access_token"]?.toString() ?: return null] ?: return null
        return accounts.values.firstOrNull { it.userId == userId }
    }

    private fun route(path: String, p: Map<String, Any?>): Answer {
        for (area in areas) area.route(path, p)?.let { return it }
        return ownRoute(path, p)
    }

    private fun ownRoute(path: String, p: Map<String, Any?>): Answer = when {
        path.endsWith("bss/app/noauth/queryEnterpriseConfigList") -> ok(p, enterpriseConfigList(p))
        path.contains("app/config/v3/appUrlConfig/") -> Answer(200, gson.toJson(appUrlConfig()))
        path.endsWith("VersionCheckAndDesc") -> Answer(200, versionCheck(p), "text/plain;charset=utf-8")
        path.endsWith("bss/app/noauth/GetVerificationCodeBySMS") -> sendSmsCode(p)
        path.endsWith("VerifyVerificationCodeFromDSDS") -> verifySmsCode(p)
        path.endsWith("bss/app/noauth/RegisterUser") || path.endsWith("bss/dsds/noauth/RegisterDSDSUser") -> register(p)
        path.endsWith("noauth/DsdsUserLogin") || path.endsWith("noauth/UserLogin") -> login(p)
        path == "standin/reset" -> { reset(); Answer(200, "{}") }
        path == "standin/requests" -> Answer(200, gson.toJson(received.toList()))
        // a dictionary type no area keeps holds no entries
        path.endsWith("bss/app/noauth/dictionary/QueryDictionaryValueListInfo") -> ok(p, emptyList<Any>())
        else -> Answer(404, gson.toJson(envelope(p, "00000404", "stand-in server: no endpoint $path", null)))
    }

    // --- BSS: configuration ------------------------------------------------------------------------

    /** Each enterprise with the names of its countries in the language the request asks for. */
    private fun enterpriseConfigList(p: Map<String, Any?>): List<Map<String, Any?>> {
        val locale = Locale.forLanguageTag(p["langType"]?.toString() ?: "en-US")
        return enterprises.map { e ->
            mapOf(
                "orgId" to e.orgId, "orgCode" to e.orgCode, "mvnoId" to e.mvnoId, "mvnoCode" to e.mvnoCode,
                "currencyType" to e.currencyType, "iso2List" to e.iso2List,
                "countryNameList" to e.iso2List.map { Locale("", it).getDisplayCountry(locale) }
            )
        }
    }

    /** Every service address of the app URL config points back at this server. */
    private fun appUrlConfig(): Map<String, Any?> {
        fun entry(service: String) = listOf(mapOf("key" to "default", "urlIpList" to listOf(mapOf("baseUrl" to "$baseUrl$service"))))
        return mapOf(
            "mph5" to entry("mp/"), "pay" to entry("pay/"), "realName" to entry("realname/"),
            "upgrade" to entry("upgrade/"), "weiSanYun" to entry("wsy/")
        )
    }

    /** VER=0 when no newer version of the asked SID is published, else the newer one. */
    private fun versionCheck(p: Map<String, Any?>): String {
        val release = releases[p["SID"]?.toString() ?: ""]
        val asked = p["VER"]?.toString() ?: ""
        if (release == null || compareVersions(release.version, asked) <= 0) return "VER=0"
        return "VER=${release.version}&UDP=${release.udp}&DESC=${release.desc}&SIZE=${release.size}" +
            "&MDVALUE=&FTP=${baseUrl}download/${p["SID"]}/${release.version}"
    }

    // --- BSS: users --------------------------------------------------------------------------------

    private fun sendSmsCode(p: Map<String, Any?>): Answer {
        val phone = p["phone"]?.toString()
        if (phone.isNullOrEmpty()) return error(p, "01020101", "phone is empty")
        // the same number gets the same codes in each run (each one drawn from the one before), so the
        // code a run printed can be typed in the next run
        val key = "${p["nationNum"]}:$phone"
        val code = (100000 + Math.floorMod("$key:${smsCodes[key]}".hashCode(), 900000)).toString()
        smsCodes[key] = code
        println("SMS to +${p["nationNum"].toString().removePrefix("+")} $phone: your verification code is $code") // what the phone receives
        return ok(p, mapOf("phone" to phone))
    }

    private fun verifySmsCode(p: Map<String, Any?>): Answer {
        val sent = smsCodes["${p["nationNum"]}:${p["phone"]}"]
        return if (sent != null && sent == p["msgCode"]?.toString()) ok(p, mapOf("verCode" to sent))
        else error(p, "01020108", "verification code is wrong")
    }

    private fun register(p: Map<String, Any?>): Answer {
        val type = (p["registerType"] ?: p["loginType"])?.toString()?.uppercase() ?: "EMAIL"
        val userCode = p["userCode"]?.toString()
        val password = p["password"]?.toString()
        if (userCode.isNullOrEmpty() || password.isNullOrEmpty()) return error(p, "01020001", "account or password is empty")
        val countryCode = if (type == "PHONE") p["countryCode"]?.toString()?.removePrefix("+") else null
        if (type == "PHONE") {
            val sent = smsCodes["$countryCode:$userCode"]
            if (sent == null || sent != p["msgCode"]?.toString()) return error(p, "01020108", "verification code is wrong")
        }
        val key = accountKey(type, countryCode, userCode)
        if (accounts.containsKey(key)) return error(p, "01020002", "account already registered")
        val account = Account(
            ids.incrementAndGet().toString(), type, userCode, countryCode, password,
            p["registerCountry"]?.toString(), "C" + ids.incrementAndGet()
        )
        accounts[key] = account
        return ok(p, mapOf("customerId" to account.customerId, "userId" to account.userId))
    }

    private fun login(p: Map<String, Any?>): Answer {
        val type = (p["loginType"] ?: p["registerType"])?.toString()?.uppercase() ?: "EMAIL"
        val userCode = p["userCode"]?.toString()
        val countryCode = if (type == "PHONE") p["countryCode"]?.toString()?.removePrefix("+") else null
        val account = userCode?.let { accounts[accountKey(type, countryCode, it)] }
            ?: return error(p, "01020003", "account does not exist")
        val byCode = p["msgCode"]?.toString()?.let { it.isNotEmpty() && smsCodes["$countryCode:$userCode"] == it } ?: false
        if (!byCode && account.password != p["password"]?.toString()) return error(p, "01020004", "account or password is wrong")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account.userId
        val e = enterprises.firstOrNull { account.registerCountry in it.iso2List } ?: enterprises.firstOrNull()
        return ok(
            p, mapOf(
                "userId" to account.userId, "accessToken" to token, "refreshToken" to UUID.randomUUID().toString(),
                "userCode" to account.userCode, "firstname" to account.firstname, "lastname" to account.lastname,
                "registerCountry" to account.registerCountry, "customerId" to account.customerId,
                "orgId" to e?.orgId, "orgCode" to e?.orgCode, "orgName" to e?.orgCode,
                "mvnoId" to e?.mvnoId, "mvnoCode" to e?.mvnoCode, "mvnoName" to e?.mvnoCode,
                "currencyType" to e?.currencyType, "imei" to p["imei"], "changImeiFlag" to "0",
                "isBindPhone" to if (account.registerType == "PHONE") "1" else "0", "payType" to null,
                "enterpriseRemark" to null, "custAttrValueList" to custAttrValues(p, account)
            )
        )
    }

    /** The customer attributes the login asks for (custAttrList), each with its value: "1" only for a key account's KeyAccount. */
    private fun custAttrValues(p: Map<String, Any?>, account: Account): List<Map<String, String>> {
        val asked = p["custAttrList"]?.toString()?.let { runCatching { JsonParser.parseString(it).asJsonArray.map { e -> e.asString } }.getOrNull() }
        val key = keyAccounts.any { it.equals(account.userCode, ignoreCase = true) }
        return asked.orEmpty().map { mapOf(it to if (it == "KeyAccount" && key) "1" else "0") }
    }

    private fun accountKey(type: String, countryCode: String?, userCode: String) =
        "$type:${countryCode ?: ""}:${userCode.lowercase(Locale.ROOT)}"

    // --- envelope and request reading --------------------------------------------------------------

    private fun envelope(p: Map<String, Any?>, code: String, desc: String, data: Any?) =
        mapOf("streamNo" to p["streamNo"], "resultCode" to code, "resultDesc" to desc, "data" to data)

    /** A BSS success envelope around [data]. */
    fun ok(p: Map<String, Any?>, data: Any?) = Answer(200, gson.toJson(envelope(p, "00000000", "success", data)))

    /** A BSS error envelope: the app shows [desc]. */
    fun error(p: Map<String, Any?>, code: String, desc: String) = Answer(200, gson.toJson(envelope(p, code, desc, null)))

    /** A new id, unique in this server. */
    fun nextId(): String = ids.incrementAndGet().toString()

    /** Any JSON answer that is not a BSS envelope. */
    fun json(body: Any?) = Answer(200, gson.toJson(body))

    /**
     * Query parameters, then the body: a JSON object, a form, or multipart form data (a text part
     * as a String, a file part as its ByteArray, its file name under "<name>.filename").
     */
    private fun readParams(exchange: HttpExchange): Map<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        exchange.requestURI.rawQuery?.let { params.putAll(form(it)) }
        // The tracker gateway sends its session in a "token" header.
        exchange.requestHeaders.getFirst("token")?.let { params["token"] = it }
        val raw = exchange.requestBody.readBytes()
        val boundary = exchange.requestHeaders.getFirst("Content-Type")
            ?.takeIf { it.startsWith("multipart/", ignoreCase = true) }
            ?.substringAfter("boundary=", "")?.trim('"')
        if (!boundary.isNullOrEmpty()) {
            params.putAll(multipart(raw, boundary))
            return params
        }
        val body = raw.toString(Charsets.UTF_8).trim()
        if (body.startsWith("{")) {
            try {
                val obj = JsonParser.parseString(body).asJsonObject
                for ((k, v) in obj.entrySet()) {
                    params[k] = if (v.isJsonPrimitive) v.asString else if (v.isJsonNull) null else v.toString()
                }
            } catch (e: Exception) {
                params["body"] = body
            }
        } else if (body.isNotEmpty()) {
            params.putAll(form(body))
        }
        return params
    }

    private fun multipart(raw: ByteArray, boundary: String): Map<String, Any?> {
        val parts = LinkedHashMap<String, Any?>()
        val text = String(raw, Charsets.ISO_8859_1) // one char a byte, so offsets are byte offsets
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val headEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val head = part.substring(0, headEnd)
            val name = Regex("(?<!file)name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName != null) {
                parts[name] = content
                parts["$name.filename"] = fileName
            } else {
                parts[name] = String(content, Charsets.UTF_8)
            }
        }
        return parts
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    companion object {
        const val DEFAULT_PORT = 18080

        /** The system property the app's base-URL setting reads in runs and tests on this machine. */
        const val BASE_URL_PROPERTY = "lansatra.baseUrl"

        /** Starts a server on 127.0.0.1:[port] (0: any free port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = System.getProperty("standin.port")?.toIntOrNull() ?: DEFAULT_PORT): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StandInServer(http)
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            http.start()
            // A release to offer in runs: -Dstandin.release=<SID>:<version>:<description>
            System.getProperty("standin.release")?.split(':', limit = 3)?.takeIf { it.size == 3 }
                ?.let { (sid, version, desc) -> server.releases[sid] = Release(version, "01", desc, "0") }
            // A key account in runs: -Dstandin.keyaccount=<user code>
            System.getProperty("standin.keyaccount")?.let { server.keyAccounts += it }
            return server
        }

        /** Compares dotted versions number by number: "2.10.0" is newer than "2.9.1". */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.', '_', '-').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val y = b.split('.', '_', '-').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
