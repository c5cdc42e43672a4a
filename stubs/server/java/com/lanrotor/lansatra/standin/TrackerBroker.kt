/*
 * STAND-IN, not the app's code: the tracker gateway's MQTT broker (AWS IoT in the product), a
 * plain MQTT 3.1.1 broker over TCP on the loopback address, port chosen by the system. The
 * tracker gateway's sign-in (TrackerArea) names it as the endpoint. It keeps what the clients
 * subscribed to and what they published; [publish] sends a message to the
 * clients subscribed to a matching topic (QoS 0), as a device's report would arrive.
 */
package com.lanrotor.lansatra.standin

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread

class TrackerBroker {

    data class Message(val clientId: String, val topic: String, val payload: String)

    private inner class Client(val socket: Socket, val id: String) {
        val filters: MutableSet<String> = CopyOnWriteArraySet()
        private val out: OutputStream = socket.getOutputStream()
        fun send(bytes: ByteArray) = synchronized(out) { out.write(bytes); out.flush() }
    }

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients: MutableMap<String, Client> = ConcurrentHashMap()

    val port: Int get() = server.localPort

    /** Every topic filter a client subscribed to, by client id (kept after it disconnects). */
    val subscriptions: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

    /** Every message the clients published, oldest first. */
    val published: MutableList<Message> = Collections.synchronizedList(mutableListOf())

    init {
        thread(isDaemon = true, name = "stand-in MQTT broker") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true, name = "stand-in MQTT client") { serve(socket) }
            }
        }
    }

    /** Sends [payload] on [topic] to every client subscribed to a matching filter. */
    fun publish(topic: String, payload: String) {
        val packet = packet(0x30, utf(topic) + payload.toByteArray(Charsets.UTF_8))
        clients.values.filter { c -> c.filters.any { matches(it, topic) } }.forEach { runCatching { it.send(packet) } }
    }

    private fun serve(socket: Socket) {
        var client: Client? = null
        try {
            val input = DataInputStream(socket.getInputStream())
            while (true) {
                val header = input.read()
                if (header < 0) break
                val body = ByteArray(remainingLength(input)).also { input.readFully(it) }
                val data = DataInputStream(body.inputStream())
                when (header shr 4) {
                    1 -> { // CONNECT: protocol name, level, flags, keep-alive, client id
                        data.readUTF(); data.readByte(); data.readByte(); data.readShort()
                        val id = data.readUTF()
                        client = Client(socket, id)
                        clients.put(id, client)?.socket?.close() // a second connection with the same id takes over
                        client.send(byteArrayOf(0x20, 2, 0, 0))
                    }
                    8 -> { // SUBSCRIBE: packet id, then filters with their QoS
                        val c = client ?: break
                        val id = data.readUnsignedShort()
                        val granted = ByteArrayOutputStream()
                        while (data.available() > 0) {
                            val filter = data.readUTF(); data.readByte()
                            c.filters += filter
                            subscriptions.getOrPut(c.id) { CopyOnWriteArraySet() } += filter
                            granted.write(0)
                        }
                        c.send(packet(0x90, short(id) + granted.toByteArray()))
                    }
                    10 -> { // UNSUBSCRIBE
                        val c = client ?: break
                        val id = data.readUnsignedShort()
                        while (data.available() > 0) c.filters -= data.readUTF()
                        c.send(packet(0xB0, short(id)))
                    }
                    3 -> { // PUBLISH: topic, packet id when QoS > 0, payload
                        val c = client ?: break
                        val qos = (header shr 1) and 3
                        val topic = data.readUTF()
                        val id = if (qos > 0) data.readUnsignedShort() else 0
                        val payload = data.readBytes().toString(Charsets.UTF_8)
                        published += Message(c.id, topic, payload)
                        if (qos == 1) c.send(packet(0x40, short(id)))
                        if (qos == 2) c.send(packet(0x50, short(id)))
                        publish(topic, payload)
                    }
                    6 -> client?.send(packet(0x70, data.readBytes())) // PUBREL: PUBCOMP
                    12 -> client?.send(byteArrayOf(0xD0.toByte(), 0)) // PINGREQ: PINGRESP
                    14 -> break // DISCONNECT
                }
            }
        } catch (e: EOFException) {
        } catch (e: java.io.IOException) {
        } finally {
            client?.let { clients.remove(it.id, it) }
            runCatching { socket.close() }
        }
    }

    private fun remainingLength(input: DataInputStream): Int {
        var value = 0
        var shift = 0
        while (true) {
            val b = input.readUnsignedByte()
            value = value or ((b and 0x7f) shl shift)
            if (b and 0x80 == 0) return value
            shift += 7
        }
    }

    private fun packet(header: Int, body: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(header)
        var n = body.size
        do {
            var b = n and 0x7f
            n = n shr 7
            if (n > 0) b = b or 0x80
            out.write(b)
        } while (n > 0)
        out.write(body)
        return out.toByteArray()
    }

    private fun short(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())

    private fun utf(s: String) = s.toByteArray(Charsets.UTF_8).let { short(it.size) + it }

    /** MQTT topic matching: "+" one level, "#" the rest. */
    private fun matches(filter: String, topic: String): Boolean {
        val f = filter.split('/')
        val t = topic.split('/')
        for (i in f.indices) {
            if (f[i] == "#") return true
            if (i >= t.size || (f[i] != "+" && f[i] != t[i])) return false
        }
        return f.size == t.size
    }
}
