/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for messages, web and support (message centre, push report, banners, feedback, NTN).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 */
package com.lanrotor.lansatra.standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class MessageArea(server: StandInServer) : StandInServer.Area(server) {

    /** A push sent to one customer: it stays in the customer's push history. */
    data class Push(
        val customerId: String, val msgId: String, val pushTime: Long, val title: String,
        val content: String, val url: String, val messageType: String
    )

    /** A report event the app uploaded (login, logout, message receipt, token refresh). */
    data class Event(val customerId: String?, val eventType: String, val attributes: String?)

    data class Feedback(
        val userCode: String?, val mvnoCode: String?, val title: String, val content: String?,
        val picUrls: List<String>, val tmlMsg: String?
    )

    class StoredFile(val name: String, val bytes: ByteArray)

    private val gson = Gson()

    val pushes: MutableList<Push> = Collections.synchronizedList(mutableListOf())
    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())
    val feedbacks: MutableList<Feedback> = Collections.synchronizedList(mutableListOf())
    val files: MutableMap<String, StoredFile> = ConcurrentHashMap()

    /** Marketing banners by position: each a map in the shape of the app's Banner. */
    val banners: MutableList<Map<String, Any?>> = Collections.synchronizedList(defaultBanners())

    /** The contact entries of the contact-us page (dictionary "<MVNO>_CONTACTUS"), key to value. */
    val contacts: MutableMap<String, String> = ConcurrentHashMap(defaultContacts())

    /** Parameters served by QueryParameterInfoList: the countries with satellite (NTN) service. */
    val parameters: MutableMap<String, String> = ConcurrentHashMap(mapOf("NTN_SERVER_COUNTRY" to "US|CA|AU|NZ|GB|JP"))

    override fun reset() {
        pushes.clear(); events.clear(); feedbacks.clear(); files.clear()
        banners.clear(); banners.addAll(defaultBanners())
        parameters.clear(); parameters["NTN_SERVER_COUNTRY"] = "US|CA|AU|NZ|GB|JP"
        contacts.clear(); contacts.putAll(defaultContacts())
    }

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.endsWith("bss/app/ucp/queryAppPushHistory") -> pushHistory(p)
        path.endsWith("acs/app/event/upload") -> uploadEvent(p)
        path.endsWith("webmps/marketing/banner/queryAll") -> server.ok(p, bannersFor(p))
        path.endsWith("webmps/app/auth/upload/images") -> uploadImage(p)
        path.startsWith("webmps/files/") -> files[path.substringAfterLast('/')]?.let {
            StandInServer.Answer(200, "", "image/jpeg", it.bytes)
        } ?: StandInServer.Answer(404, "no such file")
        path.endsWith("bss/dsds/noauth/addFeedbackInfo") -> addFeedback(p)
        path.endsWith("bss/app/noauth/QueryParameterInfoList") -> parameterInfo(p)
        path.endsWith("bss/app/noauth/dictionary/QueryDictionaryValueListInfo") &&
            p["type"]?.toString()?.endsWith("_CONTACTUS") == true ->
            server.ok(p, contacts.map { (k, v) -> mapOf("key" to k, "value" to v) })
        path.startsWith("mp/activity/") -> StandInServer.Answer(
            200, "<html><body><h1>${path.substringAfterLast('/')}</h1></body></html>", "text/html;charset=utf-8"
        )
        else -> null
    }

    /**
     * The operator sends a push to [customerId]: it is kept in the push history, and the data
     * payload a phone receives with it (the extras of the tapped notification) is returned.
     */
    fun push(customerId: String, title: String, content: String, url: String, messageType: String = "8"): Map<String, String> {
        val push = Push(customerId, "M" + server.nextId(), System.currentTimeMillis(), title, content, url, messageType)
        pushes += push
        val message = mapOf("title" to title, "content" to content, "url" to url, "imageUrl" to "", "type" to messageType)
        val body = mapOf(
            "customerId" to customerId, "messagetype" to messageType.toInt(), "endpointId" to "",
            "baidutoken" to "", "sendtime" to push.pushTime, "message" to gson.toJson(message)
        )
        return mapOf("messageId" to push.msgId, "pushtype" to "1", "messageBody" to gson.toJson(body))
    }

    /** The signed-in customer's pushes sent between beginTime and endTime, newest first. */
    private fun pushHistory(p: Map<String, Any?>): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "00000401", "access token is invalid")
        val begin = p["beginTime"]?.toString()?.toLongOrNull() ?: 0L
        val end = p["endTime"]?.toString()?.toLongOrNull() ?: Long.MAX_VALUE
        val list = pushes.filter { it.customerId == account.userId && it.pushTime in begin..end }
            .sortedByDescending { it.pushTime }
            .map {
                mapOf(
                    "msgId" to it.msgId, "pushTime" to it.pushTime, "title" to it.title,
                    "content" to it.content, "url" to it.url, "messageType" to it.messageType
                )
            }
        return server.ok(p, list)
    }

    private fun uploadEvent(p: Map<String, Any?>): StandInServer.Answer {
        val account = server.accountOf(p) ?: return server.error(p, "00000401", "access token is invalid")
        val type = p["event_type"]?.toString()
        if (type.isNullOrEmpty()) return server.error(p, "01060001", "event_type is empty")
        events += Event(account.userId, type, p["attributes"]?.toString())
        return server.ok(p, null)
    }

    /** The banners of the asked position, for the asked region (a banner without region shows everywhere). */
    private fun bannersFor(p: Map<String, Any?>): List<Map<String, Any?>> {
        val position = p["position_code"]?.toString()
        val region = p["region_code"]?.toString()
        return banners.filter {
            it["position_code"] == position && (it["region_code"] == null || it["region_code"] == region)
        }.map { it + ("lang" to p["lang"]) }.sortedBy { it["sequence"] as Int }
    }

    private fun uploadImage(p: Map<String, Any?>): StandInServer.Answer {
        if (server.accountOf(p) == null) return server.error(p, "00000401", "access token is invalid")
        val bytes = p["uploadFile"] as? ByteArray ?: return server.error(p, "01060002", "no file uploaded")
        val id = server.nextId()
        files[id] = StoredFile(p["uploadFile.filename"]?.toString() ?: "picture", bytes)
        val url = "${server.baseUrl}webmps/files/$id"
        return server.ok(p, mapOf("objectURL" to url, "sourceURL" to url))
    }

    /** A feedback needs its title, and text or pictures; each picture must have been uploaded here. */
    private fun addFeedback(p: Map<String, Any?>): StandInServer.Answer {
        val title = p["fbTittle"]?.toString()
        if (title.isNullOrBlank()) return server.error(p, "01060003", "feedback title is empty")
        val pics = p["picUrls"]?.toString()?.let { json ->
            JsonParser.parseString(json).asJsonArray.map { it.asString }
        } ?: emptyList()
        val content = p["fbContext"]?.toString()
        if (content.isNullOrBlank() && pics.isEmpty()) return server.error(p, "01060004", "feedback is empty")
        if (pics.any { files[it.substringAfterLast('/')] == null }) return server.error(p, "01060005", "picture not found")
        feedbacks += Feedback(
            p["userCode"]?.toString(), p["mvnoCode"]?.toString(), title, content, pics, p["tmlMsg"]?.toString()
        )
        // The app's callback takes a non-null answer: the new feedback's number.
        return server.ok(p, mapOf("fbId" to server.nextId()))
    }

    /** Answers when every asked parameter is one of [parameters]; other codes are left to other areas. */
    private fun parameterInfo(p: Map<String, Any?>): StandInServer.Answer? {
        val codes = p["paramCodeList"]?.toString()?.let { json ->
            JsonParser.parseString(json).asJsonArray.map { it.asString }
        } ?: return null
        if (codes.isEmpty() || codes.any { it !in parameters }) return null
        return server.ok(p, codes.map { mapOf("paramCode" to it, "paramValue" to parameters[it]) })
    }

    private fun defaultContacts(): Map<String, String> = mapOf(
        "internationalPhone" to "+1 800 555 0100", "email" to "support@example.com",
        "officialWebsite" to "${server.baseUrl}mp/activity/about"
    )

    private fun defaultBanners(): MutableList<Map<String, Any?>> = mutableListOf(
        banner(1, "Spring travel offer", "profile_center_banner", "mp/activity/spring-offer"),
        banner(2, "Travel with eSIM", "banner_home_scene_bottom", "mp/activity/esim-travel"),
        banner(3, "Satellite messaging", "banner_mall_bottom", "mp/activity/satellite"),
        // The app's own page behind a banner: LansaTraApp://RealNameVerify opens real-name verification.
        banner(4, "Real-name verification", "banner_home_guess_like_top", "") + ("link_to" to "LansaTraApp://RealNameVerify")
    )

    private fun banner(id: Long, title: String, position: String, page: String): Map<String, Any?> = mapOf(
        "id" to id, "title" to title, "status" to 1, "mvno_code" to null, "channel_code" to null,
        "sequence" to id.toInt(), "position_code" to position, "org_code" to null, "region_code" to null,
        "res_uri" to "${server.baseUrl}webmps/banner/$id.png", "link_to" to "${server.baseUrl}$page",
        "act_code" to null, "sensorsMap" to null
    )
}
