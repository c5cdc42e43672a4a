/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for trackers, part 2 (voice call, recordings, training, music, family sharing, tracker settings, location service).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 *  - Tracker gateway answers (uclgwapp/...) are {code, tip, info} or {code, tip, list}; code 0 is success.
 *    The app's clients take an answer without info as a failure (its callbacks take a non-null
 *    payload): writes answer the id they touched.
 *  - The pet device's side of a voice call: when the app tells the device to call (device property
 *    "24": "0,appId,channel,license,token,uid,type") the device joins that Agora channel, when it
 *    is told to hang up ("25": "0,channel") it leaves (io.agora.rtc2.AgoraChannels, the Agora
 *    stand-in's network); a device set not to answer never joins.
 *  - Files uploaded (recordings, music, pictures) are kept and served back at standin/files/<id>.
 *  - The music catalogue starts with the system albums of [seedCatalogue]; each account then has its
 *    own import list (type 1) and the one playlist it builds (type 2, which the app reads as its
 *    collection: favourites go into it).
 */
package com.lanrotor.lansatra.standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.agora.rtc2.AgoraChannels
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.sin

class TrackerServiceArea(server: StandInServer) : StandInServer.Area(server) {

    class StoredFile(val name: String, val bytes: ByteArray, val contentType: String)

    /** A recording of a device ("sound"): its file, name and when the device plays it. */
    class Sound(
        val id: Long, val mac: String, var name: String, val url: String, val seconds: Float, val createdBy: String,
        val created: Long, var updated: Long, var playTime: String? = null, var playFlag: Int? = null
    )

    class Song(
        val id: Long, var name: String, var url: String, var seconds: Float, val owner: String?,
        var attrs: List<Map<String, String>> = emptyList(), val created: Long = System.currentTimeMillis()
    )

    /** A system album (owner null, in a category) or an account's list: type 1 import, 2 the playlist it built. */
    class Playlist(
        val id: Long, val owner: String?, val type: Int, val category: String?, var title: String,
        var detailImage: String, var remark: String, val songs: MutableList<Long> = CopyOnWriteArrayList()
    )

    /** One Agora session the gateway handed out for a device. */
    class Call(val imei: String, val channel: String, val appUid: Int, val deviceUid: Int)

    val files: MutableMap<Long, StoredFile> = ConcurrentHashMap()
    val sounds: MutableList<Sound> = CopyOnWriteArrayList()
    val songs: MutableMap<Long, Song> = ConcurrentHashMap()
    val playlists: MutableList<Playlist> = CopyOnWriteArrayList()
    val calls: MutableMap<String, Call> = ConcurrentHashMap()

    /** Devices (IMEI) that do not answer a call: they never join its channel. */
    val silentDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Share groups by device IMEI: member customer ids, and the owner that shares it. */
    val shareMembers: MutableMap<String, MutableList<String>> = ConcurrentHashMap()
    val shareOwners: MutableMap<String, String> = ConcurrentHashMap()

    /** Emergency network time a device's owner has bought and used, in seconds, by IMEI. */
    val emergencyBought: MutableMap<String, Int> = ConcurrentHashMap()
    val emergencyUsed: MutableMap<String, Int> = ConcurrentHashMap()

    /** The goods that buys emergency network time (sold by the shop). */
    var emergencyGoodsCode = "EMERGENCY_NET"

    /** Dictionary entries served by QueryDictionaryValueListInfo: type -> (key, value). */
    val dictionary: MutableMap<String, List<Pair<String, String>>> = ConcurrentHashMap()

    init {
        seedCatalogue()
    }

    override fun reset() {
        files.clear(); sounds.clear(); songs.clear(); playlists.clear(); calls.clear(); silentDevices.clear()
        shareMembers.clear(); shareOwners.clear(); dictionary.clear(); emergencyBought.clear(); emergencyUsed.clear()
        AgoraChannels.reset()
        seedCatalogue()
    }

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        path.startsWith("standin/files/") -> file(path.substringAfterLast('/'))
        path.endsWith("webmps/common/s3/upload/public") -> upload(p)
        path.endsWith("bss/app/noauth/dictionary/QueryDictionaryValueListInfo") -> dictionaryValues(p)
        // voice call
        path.endsWith("uclgwapp/pet/agora/getToken") -> agoraToken(p)
        path.endsWith("uclgwapp/device/v3/update") -> deviceCallCommand(p)
        // recordings
        path.endsWith("uclgwapp/pet/sound/list") -> soundList(p)
        path.endsWith("uclgwapp/pet/sound/add") -> soundAdd(p)
        path.endsWith("uclgwapp/pet/sound/update") -> soundUpdate(p)
        path.endsWith("uclgwapp/pet/sound/del") -> soundDelete(p)
        // music
        path.endsWith("uclgwapp/pet/music/queryPlayList") -> albums(p)
        path.endsWith("uclgwapp/pet/music/queryList") || path.endsWith("uclgwapp/pet/music/queryMusicInPlaylist") -> playlistSongs(p)
        path.endsWith("uclgwapp/pet/music/checkAddMusic") -> checkAddMusic(p)
        path.endsWith("uclgwapp/pet/musicPlaylist/queryMyPlaylist") -> myPlaylists(p)
        path.endsWith("uclgwapp/pet/musicPlaylist/add") -> buildAlbum(p)
        path.endsWith("uclgwapp/pet/musicPlaylist/update") -> updateAlbum(p)
        path.endsWith("uclgwapp/pet/musicPlaylist/querySelectedCounts") -> selectedCounts(p)
        path.endsWith("uclgwapp/pet/music/addMusicToPlaylist") -> addToPlaylist(p, true)
        path.endsWith("uclgwapp/pet/music/delMusicToPlaylist") -> addToPlaylist(p, false)
        path.endsWith("uclgwapp/pet/music/updateMyPlaylistMusic") -> collect(p)
        path.endsWith("uclgwapp/pet/music/queryMusicCollectionStatus") -> collectionStatus(p)
        path.endsWith("uclgwapp/pet/music/add") -> importSong(p)
        path.endsWith("uclgwapp/pet/music/update") -> updateSong(p)
        // emergency network
        path.endsWith("bss/app/orderRelation/QueryEmergencyOnlineTime") -> emergencyTime(p)
        path.endsWith("bss/app/order/CheckBuyEmergency") -> emergencyOffer(p)
        // family sharing
        path.endsWith("bss/app/shareGroup/getTerminalQrCode") -> qrCode(p)
        path.endsWith("bss/app/shareGroup/addShareGroup") -> joinShareGroup(p)
        path.endsWith("bss/app/shareGroup/deleteShareGroup") -> leaveShareGroup(p)
        path.endsWith("bss/app/shareGroup/queryShareGroupList") -> shareGroupList(p)
        else -> null
    }

    // --- answers -----------------------------------------------------------------------------------

    private fun info(data: Any?) = server.json(mapOf("code" to 0, "tip" to "success", "info" to data))
    private fun list(data: List<Any?>) = server.json(mapOf("code" to 0, "tip" to "success", "list" to data))
    private fun trackError(code: Int, tip: String) = server.json(mapOf("code" to code, "tip" to tip))

    /** The signed-in account: by its access token, else by the customer id it sends. */
    private fun userOf(p: Map<String, Any?>): String? =
        server.accountOf(p)?.userId ?: p["loginCustomerId"]?.toString()?.takeIf { id -> server.accounts.values.any { it.userId == id } }

    private fun longOf(p: Map<String, Any?>, key: String): Long? = p[key]?.toString()?.toDoubleOrNull()?.toLong()

    private fun jsonList(value: Any?): List<Any?> = try {
        val text = value?.toString() ?: return emptyList()
        JsonParser.parseString(text).asJsonArray.map { e ->
            when {
                e.isJsonObject -> e.asJsonObject.entrySet().associate { (k, v) -> k to if (v.isJsonNull) null else v.asString }
                e.isJsonNull -> null
                else -> e.asString
            }
        }
    } catch (e: Exception) {
        emptyList()
    }

    // --- files -------------------------------------------------------------------------------------

    private fun fileUrl(id: Long) = "${server.baseUrl}standin/files/$id"

    private fun store(name: String, bytes: ByteArray, contentType: String): Long {
        val id = server.nextId().toLong()
        files[id] = StoredFile(name, bytes, contentType)
        return id
    }

    /** A file kept here; null for others (the other areas keep their own). */
    private fun file(id: String): StandInServer.Answer? {
        val f = id.toLongOrNull()?.let { files[it] } ?: return null
        return StandInServer.Answer(200, "", f.contentType, f.bytes)
    }

    /** A file sent as multipart "uploadFile": kept, and answered with where it can be fetched. */
    private fun upload(p: Map<String, Any?>): StandInServer.Answer {
        val bytes = p["uploadFile"] as? ByteArray ?: return server.error(p, "01030001", "no file")
        if (userOf(p) == null) return server.error(p, "00000401", "not signed in")
        val name = p["uploadFile.filename"]?.toString() ?: "file"
        val ext = name.substringAfterLast('.', "")
        val type = when (ext.lowercase()) {
            "mp3" -> "audio/mpeg"; "wav" -> "audio/wav"; "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"
            else -> "application/octet-stream"
        }
        val id = store(name, bytes, type)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        return server.ok(
            p, mapOf(
                "file_id" to id, "mime" to type, "md5" to md5, "original_name" to name, "size" to bytes.size,
                "extension" to ext, "objectURL" to fileUrl(id), "key" to "public/$id.$ext", "sourceURL" to fileUrl(id)
            )
        )
    }

    // --- dictionary (music categories, training videos) --------------------------------------------

    private fun dictionaryValues(p: Map<String, Any?>): StandInServer.Answer? {
        val type = p["type"]?.toString() ?: return null
        val entries = dictionary[type] ?: return null
        return server.ok(p, entries.map { (k, v) -> mapOf("key" to k, "value" to v, "sensorsMapList" to null) })
    }

    // --- voice call --------------------------------------------------------------------------------

    private fun agoraToken(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val imei = p["mac"]?.toString()
        if (imei.isNullOrEmpty()) return trackError(400, "mac is empty")
        val n = server.nextId()
        val call = Call(imei, "pet_$imei-$n", 10_000 + n.toInt() % 10_000, 20_000 + n.toInt() % 10_000)
        calls[imei] = call
        return info(
            mapOf(
                "appId" to "standin-app", "channelName" to call.channel, "license" to "standin-license-$n",
                "terminalToken" to "device-token-$n", "terminalUserId" to call.deviceUid.toString(),
                "token" to "app-token-$user-$n", "userId" to call.appUid.toString()
            )
        )
    }

    /**
     * The device commands of a call: "24" calls (the device joins the channel it is given), "25"
     * hangs up (it leaves). Other property writes are not this area's: null.
     */
    private fun deviceCallCommand(p: Map<String, Any?>): StandInServer.Answer? {
        val data = p["data"]?.toString()?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: return null
        val imei = p["mac"]?.toString() ?: return null
        val start = data.get("24")?.asString
        val hangUp = data.get("25")?.asString
        if (start == null && hangUp == null) return null
        if (start != null) {
            val fields = start.split(',')
            if (fields.size < 7 || fields[2].isEmpty()) return trackError(400, "bad call command")
            val deviceUid = fields[5].toIntOrNull() ?: return trackError(400, "bad call command")
            if (imei !in silentDevices) AgoraChannels.joinRemote(fields[2], deviceUid)
        }
        if (hangUp != null) {
            val channel = hangUp.substringAfter(',', "")
            calls[imei]?.takeIf { it.channel == channel }?.let { AgoraChannels.leaveRemote(it.channel, it.deviceUid) }
        }
        return TrackerArea.infoAndList(server, data.keySet().associateWith { data.get(it).asString }, emptyList())
    }

    // --- recordings --------------------------------------------------------------------------------

    private fun soundMap(s: Sound) = mapOf(
        "id" to s.id, "url" to s.url, "soundSecond" to s.seconds, "name" to s.name, "merchantId" to 0,
        "merchantName" to "", "mac" to s.mac, "createTimestamp" to s.created, "createBy" to s.createdBy,
        "updateTimestamp" to s.updated, "deleted" to 0, "playTime" to s.playTime, "playFlag" to s.playFlag
    )

    private fun soundList(p: Map<String, Any?>): StandInServer.Answer {
        userOf(p) ?: return trackError(401, "not signed in")
        val mac = p["mac"]?.toString() ?: return trackError(400, "mac is empty")
        return list(sounds.filter { it.mac == mac }.sortedBy { it.created }.map(::soundMap))
    }

    private fun soundAdd(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val mac = p["mac"]?.toString() ?: return trackError(400, "mac is empty")
        val name = p["name"]?.toString()
        val url = p["url"]?.toString()
        if (name.isNullOrBlank() || url.isNullOrEmpty()) return trackError(400, "name or url is empty")
        if (sounds.count { it.mac == mac } >= 10) return trackError(11012, "at most 10 recordings")
        val now = System.currentTimeMillis()
        val sound = Sound(server.nextId().toLong(), mac, name, url, p["soundSecond"]?.toString()?.toFloatOrNull() ?: 0f, user, now, now)
        sounds += sound
        return info(mapOf("id" to sound.id))
    }

    private fun soundUpdate(p: Map<String, Any?>): StandInServer.Answer {
        userOf(p) ?: return trackError(401, "not signed in")
        val id = longOf(p, "id")
        val sound = sounds.firstOrNull { it.id == id && it.mac == p["mac"]?.toString() } ?: return trackError(404, "no such recording")
        p["name"]?.toString()?.let { if (it.isBlank()) return trackError(400, "name is empty"); sound.name = it }
        if (p.containsKey("playTime")) sound.playTime = p["playTime"]?.toString()
        if (p.containsKey("playFlag")) sound.playFlag = p["playFlag"]?.toString()?.toDoubleOrNull()?.toInt()
        sound.updated = System.currentTimeMillis()
        return info(mapOf("id" to sound.id))
    }

    private fun soundDelete(p: Map<String, Any?>): StandInServer.Answer {
        userOf(p) ?: return trackError(401, "not signed in")
        val id = longOf(p, "id")
        val sound = sounds.firstOrNull { it.id == id && it.mac == p["mac"]?.toString() } ?: return trackError(404, "no such recording")
        sounds.remove(sound)
        return info(mapOf("id" to sound.id))
    }

    // --- music -------------------------------------------------------------------------------------

    private fun attrs(vararg pairs: Pair<String, String>) = pairs.mapIndexed { i, (code, value) ->
        mapOf("attrCode" to code, "attrValue" to value, "id" to i.toLong())
    }

    private fun albumMap(a: Playlist) = mapOf(
        "id" to a.id, "attrList" to attrs("title" to a.title, "detailImage" to a.detailImage, "remark" to a.remark),
        "createTimestamp" to 0L, "sortNum" to a.id.toFloat(), "updateTimestamp" to 0L, "status" to 0, "functionType" to 0
    )

    private fun songMap(s: Song, albumId: Long) = mapOf(
        "id" to s.id, "albumId" to albumId, "name" to s.name, "url" to s.url, "fileSecond" to s.seconds,
        "attrList" to (listOf(mapOf("attrCode" to "title", "attrValue" to s.name)) + s.attrs).mapIndexed { i, a ->
            mapOf("attrCode" to a["attrCode"], "attrValue" to a["attrValue"], "deleted" to 0, "id" to i.toLong(), "langType" to (a["langType"] ?: "en"), "relationId" to s.id)
        },
        "createBy" to (s.owner ?: "system"), "createTimestamp" to s.created, "deleted" to 0, "merchantId" to 0,
        "merchantName" to "", "sortNum" to 0, "updateBy" to (s.owner ?: "system"), "updateTimestamp" to s.created,
        "status" to 0, "type" to 0, "lyricist" to null, "songWriter" to null
    )

    /** The account's own lists, the import list made on first use. */
    private fun listsOf(user: String): List<Playlist> {
        synchronized(playlists) {
            if (playlists.none { it.owner == user && it.type == 1 }) {
                playlists += Playlist(server.nextId().toLong(), user, 1, null, "Imported", "", "")
            }
        }
        return playlists.filter { it.owner == user }
    }

    private fun playlistFor(user: String, id: Long?): Playlist? =
        playlists.firstOrNull { it.id == id && (it.owner == null || it.owner == user) }

    private fun limitOf(list: Playlist) = if (list.type == 1) 15 else 100

    private fun albums(p: Map<String, Any?>): StandInServer.Answer {
        userOf(p) ?: return trackError(401, "not signed in")
        val category = p["category"]?.toString()
        return list(playlists.filter { it.owner == null && it.category == category }.map(::albumMap))
    }

    private fun playlistSongs(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        listsOf(user)
        val list = playlistFor(user, longOf(p, "playlistId")) ?: return trackError(404, "no such playlist")
        return list(list.songs.mapNotNull { songs[it] }.map { songMap(it, list.id) })
    }

    private fun checkAddMusic(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        listsOf(user)
        val list = playlistFor(user, longOf(p, "playlistId")) ?: return trackError(404, "no such playlist")
        val limit = limitOf(list)
        return info(mapOf("addFlag" to if (list.songs.size < limit) 1 else 0, "addTotalNum" to limit, "currentNum" to list.songs.size))
    }

    private fun myPlaylists(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        return list(listsOf(user).map {
            mapOf("id" to it.id, "type" to it.type, "attrList" to attrs("title" to it.title, "detailImage" to it.detailImage, "remark" to it.remark))
        })
    }

    private fun buildAlbum(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val title = p["title"]?.toString()
        if (title.isNullOrBlank()) return trackError(400, "title is empty")
        if (listsOf(user).any { it.type == 2 }) return trackError(11014, "only one playlist can be built")
        val album = Playlist(server.nextId().toLong(), user, 2, null, title, p["detailImage"]?.toString() ?: "", p["remark"]?.toString() ?: "")
        playlists += album
        return info(mapOf("playlistId" to album.id.toString()))
    }

    private fun updateAlbum(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val album = playlists.firstOrNull { it.id == longOf(p, "playlistId") && it.owner == user } ?: return trackError(404, "no such playlist")
        val title = p["title"]?.toString()
        if (title.isNullOrBlank()) return trackError(400, "title is empty")
        album.title = title
        album.detailImage = p["detailImage"]?.toString() ?: album.detailImage
        album.remark = p["remark"]?.toString() ?: album.remark
        return info(mapOf("playlistId" to album.id.toString()))
    }

    private fun selectedCounts(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val imported = listsOf(user).first { it.type == 1 }.songs.size
        return info(mapOf("systemPlaylistCount" to playlists.count { it.owner == null }, "importedMusicCount" to imported))
    }

    private fun addToPlaylist(p: Map<String, Any?>, add: Boolean): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val list = playlists.firstOrNull { it.id == longOf(p, "playlistId") && it.owner == user } ?: return trackError(404, "no such playlist")
        val ids = jsonList(p["musicIdList"]).mapNotNull { it?.toString()?.toDoubleOrNull()?.toLong() }.filter { it in songs }
        if (add) {
            val new = ids.filter { it !in list.songs }.distinct()
            if (list.songs.size + new.size > limitOf(list)) return trackError(11013, "the playlist is full")
            list.songs += new
        } else {
            list.songs.removeAll(ids.toSet())
        }
        return info(mapOf("playlistId" to list.id.toString()))
    }

    /** Status 1 puts the song in the built playlist (or the list given), 0 takes it out. */
    private fun collect(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val lists = listsOf(user)
        val musicId = longOf(p, "musicId")?.takeIf { it in songs } ?: return trackError(404, "no such song")
        val list = longOf(p, "playlistId")?.let { id -> lists.firstOrNull { it.id == id } } ?: lists.firstOrNull { it.type == 2 } ?: return trackError(404, "no playlist built yet")
        when (p["status"]?.toString()?.toDoubleOrNull()?.toInt()) {
            1 -> if (musicId !in list.songs) list.songs += musicId
            0 -> list.songs.remove(musicId)
            else -> return trackError(400, "bad status")
        }
        return info(mapOf("playlistId" to list.id.toString()))
    }

    private fun collectionStatus(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val favourites = listsOf(user).firstOrNull { it.type == 2 }?.songs.orEmpty()
        return server.json(mapOf("code" to 0, "tip" to "success", "info" to if (longOf(p, "musicId") in favourites) 1 else 0))
    }

    private fun importSong(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val url = p["url"]?.toString()
        if (url.isNullOrEmpty()) return trackError(400, "url is empty")
        val imports = listsOf(user).first { it.type == 1 }
        if (imports.songs.size >= limitOf(imports)) return trackError(11013, "at most ${limitOf(imports)} imported songs")
        val attrs = jsonList(p["attrList"]).mapNotNull { a -> (a as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to v.toString() } }
        val name = attrs.firstOrNull { it["attrCode"] == "title" }?.get("attrValue") ?: url.substringAfterLast('/')
        val song = Song(server.nextId().toLong(), name, url, p["fileSecond"]?.toString()?.toFloatOrNull() ?: 0f, user, attrs.filter { it["attrCode"] != "title" })
        songs[song.id] = song
        imports.songs += song.id
        return info(mapOf("id" to song.id))
    }

    private fun updateSong(p: Map<String, Any?>): StandInServer.Answer {
        val user = userOf(p) ?: return trackError(401, "not signed in")
        val song = longOf(p, "id")?.let { songs[it] }?.takeIf { it.owner == user } ?: return trackError(404, "no such song")
        p["url"]?.toString()?.takeIf { it.isNotEmpty() }?.let { song.url = it }
        p["fileSecond"]?.toString()?.toFloatOrNull()?.let { song.seconds = it }
        val attrs = jsonList(p["attrList"]).mapNotNull { a -> (a as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to v.toString() } }
        attrs.firstOrNull { it["attrCode"] == "title" }?.get("attrValue")?.let { song.name = it }
        if (attrs.isNotEmpty()) song.attrs = attrs.filter { it["attrCode"] != "title" }
        return info(mapOf("id" to song.id))
    }

    // --- emergency network ------------------------------------------------------------------------

    /** What is left of the time bought; the network can be used while some is left. */
    private fun emergencyTime(p: Map<String, Any?>): StandInServer.Answer {
        server.accountOf(p) ?: return server.error(p, "00000401", "not signed in")
        val imei = p["imei"]?.toString() ?: return server.error(p, "01040001", "imei is empty")
        val used = emergencyUsed[imei] ?: 0
        val left = ((emergencyBought[imei] ?: 0) - used).coerceAtLeast(0)
        return server.ok(p, mapOf("accumulatedUseTime" to used, "emergencyFlag" to (left > 0), "remainder" to left))
    }

    /** The goods to buy more time with, and when it may be bought (now). */
    private fun emergencyOffer(p: Map<String, Any?>): StandInServer.Answer {
        server.accountOf(p) ?: return server.error(p, "00000401", "not signed in")
        p["imei"]?.toString() ?: return server.error(p, "01040001", "imei is empty")
        return server.ok(p, mapOf("goodsCode" to emergencyGoodsCode, "nextBuyTime" to null))
    }

    // --- family sharing ----------------------------------------------------------------------------

    /**
     * The owner's invitation for a device, as the app's scanner reads it: the IMEI in Base64 and
     * the owner's customer id. Whoever scans it may join that device's share group.
     */
    private fun qrCodeOf(imei: String, owner: String) =
        "${server.baseUrl}share?shareImei=${java.util.Base64.getEncoder().encodeToString(imei.toByteArray())}&loginCustomerId=$owner"

    private fun qrCode(p: Map<String, Any?>): StandInServer.Answer {
        val user = server.accountOf(p)?.userId ?: return server.error(p, "00000401", "not signed in")
        val imei = p["imei"]?.toString()
        if (imei.isNullOrEmpty()) return server.error(p, "01040001", "imei is empty")
        val owner = shareOwners.getOrPut(imei) { user }
        if (owner != user) return server.error(p, "01040002", "only the device's owner can share it")
        return server.ok(p, mapOf("qrCode" to qrCodeOf(imei, owner)))
    }

    private fun joinShareGroup(p: Map<String, Any?>): StandInServer.Answer {
        val user = server.accountOf(p)?.userId ?: return server.error(p, "00000401", "not signed in")
        val imei = p["imei"]?.toString() ?: return server.error(p, "01040001", "imei is empty")
        val owner = p["mainCustomerId"]?.toString()
        if (owner == null || shareOwners[imei] != owner || p["qrCode"]?.toString() != qrCodeOf(imei, owner)) {
            return server.error(p, "01040003", "the sharing code is not valid")
        }
        if (owner == user) return server.error(p, "01040004", "you already own this device")
        val members = shareMembers.getOrPut(imei) { CopyOnWriteArrayList() }
        if (user in members) return server.error(p, "01040005", "you are already in this family group")
        members += user
        return server.ok(p, null)
    }

    private fun leaveShareGroup(p: Map<String, Any?>): StandInServer.Answer {
        val user = server.accountOf(p)?.userId ?: return server.error(p, "00000401", "not signed in")
        val imei = p["imei"]?.toString() ?: return server.error(p, "01040001", "imei is empty")
        val member = p["memberCustomerId"]?.toString()
        if (shareOwners[imei] != user && member != user) return server.error(p, "01040006", "only the owner can remove others")
        if (shareMembers[imei]?.remove(member) != true) return server.error(p, "01040007", "not a member of this group")
        return server.ok(p, null)
    }

    private fun shareGroupList(p: Map<String, Any?>): StandInServer.Answer {
        server.accountOf(p) ?: return server.error(p, "00000401", "not signed in")
        val imei = p["imei"]?.toString() ?: return server.error(p, "01040001", "imei is empty")
        return server.ok(p, shareMembers[imei].orEmpty().map { id ->
            val a = server.accounts.values.firstOrNull { it.userId == id }
            mapOf("memberCustomerId" to id, "memberCustomerName" to (listOfNotNull(a?.firstname, a?.lastname).joinToString(" ").ifEmpty { a?.userCode ?: id }))
        })
    }

    // --- the starting catalogue --------------------------------------------------------------------

    /** Two music categories with one system album each, whose songs are tones served from here; the pets' breeds; the training videos. */
    private fun seedCatalogue() {
        dictionary["PET_LIST_BREED_CAT"] = listOf("british_shorthair" to "British shorthair", "siamese" to "Siamese")
        dictionary["PET_LIST_BREED_DOG"] = listOf("labrador" to "Labrador", "poodle" to "Poodle")
        dictionary["PET_MUSIC_CATEGORY_RECOMMEND"] = listOf("relax" to "Relax")
        dictionary["PET_MUSIC_CATEGORY_LIMITEDTIMEFREE"] = listOf("free" to "Free this week")
        for (e in server.enterprises) dictionary["${e.mvnoCode}_TRAINING_VIDEO"] = listOf("${e.mvnoCode}_TRAINING_VIDEO" to trainingVideos())
        fun album(category: String, title: String, remark: String, tones: List<Pair<String, Int>>) {
            val a = Playlist(server.nextId().toLong(), null, 0, category, title, "", remark)
            for ((name, hz) in tones) {
                val id = store("$name.wav", tone(hz, 6), "audio/wav")
                songs[id] = Song(id, name, fileUrl(id), 6f, null)
                a.songs += id
            }
            playlists += a
        }
        album("relax", "Calm evening", "Slow tones for a sleepy pet", listOf("Low hum" to 220, "Soft bell" to 330))
        album("free", "Morning walk", "Brighter tones to start the day", listOf("Sunrise" to 440))
    }

    /**
     * The training videos an operator configures for its app (<MVNO>_TRAINING_VIDEO, one JSON value): per
     * plan a list of videos (cover, name, address, and the device switch a requirement or emotional
     * training turns on: thirsty, hungry, happy, play). No video host here: the addresses answer 404.
     */
    private fun trainingVideos(): String {
        fun video(name: String, file: String, tag: String?) = mapOf(
            "videoCoverUrl" to "${server.baseUrl}standin/training/$file.jpg", "videoName" to name,
            "videoUrl" to "${server.baseUrl}standin/training/$file.mp4", "videoTag" to tag
        )
        return Gson().toJson(
            mapOf(
                "petHumanCallTraining" to listOf(video("Come to my call", "dog_call", null)),
                "requirementTraining" to listOf(video("Thirsty", "dog_thirsty", "thirsty"), video("Hungry", "dog_hungry", "hungry")),
                "emotionalTraining" to listOf(video("Happy", "dog_happy", "happy"), video("Play", "dog_play", "play")),
                "catPetHumanCallTraining" to listOf(video("Come to my call", "cat_call", null)),
                "catRequirementTraining" to listOf(video("Hungry", "cat_hungry", "hungry"))
            )
        )
    }

    /** A mono 8 kHz 16-bit WAV of a [hz] tone lasting [seconds]. */
    private fun tone(hz: Int, seconds: Int): ByteArray {
        val rate = 8000
        val samples = rate * seconds
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = repeat(n) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(rate, 4); int(rate * 2, 4); int(2, 2); int(16, 2)
        out.write("data".toByteArray()); int(samples * 2, 4)
        for (i in 0 until samples) int((sin(2 * PI * hz * i / rate) * 8000).toInt(), 2)
        return out.toByteArray()
    }
}
