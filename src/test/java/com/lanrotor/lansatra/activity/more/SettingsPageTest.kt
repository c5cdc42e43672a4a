/*
 * Drives SettingsPage's download against a one-shot FTP server on a local socket that serves a
 * file that is not the app's package. The test then checks for a failure toast, no started
 * activity and a page that stays open. The server answers on a daemon thread. The test writes the
 * page's private FTP fields and calls its private download method by reflection, so those member
 * names must match SettingsPage.
 */
package com.lanrotor.lansatra.activity.more

import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.startApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The old settings page's update: the file its FTP address names is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = finish()

    /** An FTP server on 127.0.0.1 for one login, in passive mode, that serves [file] under any name. */
    private fun ftpServing(file: ByteArray): ServerSocket = ServerSocket(0).also { control ->
        thread(isDaemon = true) {
            // accept blocks until the page connects, and use closes the control socket once the
            // loop ends.
            control.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                val out = socket.getOutputStream()
                // Each reply ends in CRLF and is flushed, so the client sees it at once.
                fun reply(line: String) = out.run { write("$line\r\n".toByteArray()); flush() }
                // Set by PASV and read by RETR. The port goes out as two bytes: for example, 50000
                // is sent as 195,80.
                var data: ServerSocket? = null
                reply("220 ready")
                while (true) {
                    // A null line means the client closed the connection and ends the loop; only
                    // the uppercased command word before the first space is matched.
                    when (input.readLine()?.substringBefore(' ')?.uppercase() ?: break) {
                        "USER" -> reply("331 password")
                        "PASS" -> reply("230 logged in")
                        "SYST" -> reply("215 UNIX Type: L8")
                        "PASV" -> ServerSocket(0).let { data = it; reply("227 Passive (127,0,0,1,${it.localPort / 256},${it.localPort % 256})") }
                        "LIST" -> reply("550 no listing")
                        "RETR" -> { reply("150 sending"); data!!.accept().use { it.getOutputStream().write(file) }; reply("226 sent") }
                        else -> reply("200 ok")
                    }
                }
            }
        }
    }

    @Test
    fun aFileThatIsNotTheAppsPackageIsNotInstalled() {
        val ftp = ftpServing("not a package".toByteArray())
        val page = Robolectric.buildActivity(SettingsPage::class.java).setup().get()
        fun set(field: String, value: String) = SettingsPage::class.java.getDeclaredField(field).run { isAccessible = true; set(page, value) }
        set("ftpUrl", "127.0.0.1:${ftp.localPort}")
        set("ftpWorkingDir", "")
        set("ftpFile", "lansatra.apk")
        // The method name is used exactly as SettingsPage declares it.
        SettingsPage::class.java.getDeclaredMethod("startDowloadService").run { isAccessible = true; invoke(page) }
        // The toast appears only after the download runs on another thread, so the test waits
        // through idle.
        assertTrue(idle { ShadowToast.getTextOfLatestToast() == "Download failed" })
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
    }
}
