/*
 * The test checks the body GoodsRepository posts when it asks for a page of the user's packets. A
 * JDK HttpServer on a free local port records that body and answers with an empty list.
 */
package com.ixvonia.ui.common.repository

import com.google.gson.JsonParser
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.ShopTestSupport.until
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoodsRepositoryTest {

    /** A later page of the user's packets asks for that page and its size. */
    @Test
    fun aPacketPageAsksForItsPageAndSize() {
        var asked: String? = null
        // Port 0 lets the system pick a free port, which is read back below for BASE_URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                asked = exchange.requestBody.readBytes().decodeToString()
                val body = """{"resultCode":"00000000","resultDesc":"success","data":{"dataList":[]}}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        ServiceEnvironment.BASE_URL = "http://127.0.0.1:${server.address.port}/"
        val repository = GoodsRepository()
        // Page 2 with 10 per page; these are the two values checked at the end.
        repository.queryUserPacketInfo("user", "token", null, "00", null, "US", 2, 10, {}, {})
        // The test sends the last client's request itself.
        repository.netClients.last().postRaw()
        until { asked != null }
        server.stop(0)
        // If no request arrived, asked is still null and parsing fails the test.
        val params = JsonParser.parseString(asked).asJsonObject
        assertEquals(2, params["currentPage"].asInt)
        assertEquals(10, params["perPageCount"].asInt)
    }
}
