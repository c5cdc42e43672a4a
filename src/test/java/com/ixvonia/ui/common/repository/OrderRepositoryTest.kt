/*
 * The test checks that OrderRepository turns an order-list answer whose data holds no list into an
 * empty list. A JDK HttpServer on a free local port gives that answer.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.ui.common.ShopTestSupport.until
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {

    /** A server that answers an order list with no list in it: the caller hears of no orders. */
    @Test
    fun anAnswerWithoutAListGivesNoOrders() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = """{"resultCode":"00000000","resultDesc":"success","data":{}}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        ServiceEnvironment.BASE_URL = "http://127.0.0.1:${server.address.port}/"
        var orders: List<OrderData?>? = null
        var failed = false
        // The success callback keeps the list; the failure callback only sets failed.
        OrderRepository().queryDefaultOrderList("token", "user", null, 1, 20, null, { orders = it }, { failed = true })
        // The wait ends on either callback.
        until { orders != null || failed }
        server.stop(0)
        // This also catches the failure path, because orders then stays null rather than empty.
        assertEquals(emptyList<OrderData?>(), orders)
    }
}
