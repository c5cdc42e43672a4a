/*
 * Runs a small HTTP server on a loopback port and uploads one temp file through RetrofitClient. It
 * then checks that the multipart body the server received names the file by the entry's given
 * name.
 */
package com.ixvonia.net.retrofit.retrofit

import com.ixvonia.net.data.bean.UpLoadBean
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {

    /** A file uploaded under its own name field reaches the server under that name. */
    @Test
    fun anUploadCarriesTheEntrysFileName() {
        // Written by the server's handler thread, and read only after the blocking upload has
        // returned.
        var received = ""
        // Port 0 lets the system pick a free port, which is read back through server.address when
        // the URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                received = exchange.requestBody.readBytes().decodeToString()
                // A length of -1 sends a 200 with no response body.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        val file = File.createTempFile("tempPic", ".jpg").apply { writeText("picture"); deleteOnExit() }
        // The temp file's own name starts with tempPic, so finding report.jpg in the body shows
        // that UpLoadBean's name field is what gets sent.
        val files = arrayListOf(UpLoadBean(file, "report.jpg", "uploadFile"))
        RetrofitClient("http://127.0.0.1:${server.address.port}/upload", HashMap(), HashMap(), files, null, null, 0, false)
            .upload().blockingFirst()
        server.stop(0)
        // The received body is the failure message, so a mismatch shows what actually arrived.
        assertTrue(received, received.contains("filename=\"report.jpg\""))
    }
}
