package com.lanrotor.lansatra.standin

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** The stand-in server answers in the app's shapes and keeps what the requests change. */
class StandInServerTest {

    private val server = StandInServer.start(0)

    @After
    fun stop() = server.stop()

    private fun call(path: String, body: String? = null): String {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        if (body != null) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().toString(Charsets.UTF_8)
    }

    private fun bss(path: String, body: String) = JsonParser.parseString(call(path, body)).asJsonObject

    @Test
    fun enterpriseConfigListNamesTheCountriesInTheAskedLanguage() {
        val res = bss("bss/app/noauth/queryEnterpriseConfigList", """{"streamNo":"42","langType":"de-DE"}""")
        assertEquals("00000000", res["resultCode"].asString)
        assertEquals("42", res["streamNo"].asString)
        val config = res["data"].asJsonArray[0].asJsonObject
        val iso2 = config["iso2List"].asJsonArray.map { it.asString }
        val names = config["countryNameList"].asJsonArray.map { it.asString }
        assertEquals("Deutschland", names[iso2.indexOf("DE")])
    }

    @Test
    fun aRegisteredAccountCanLogInAndOnlyWithItsPassword() {
        val reg = bss("bss/app/noauth/RegisterUser",
            """{"registerType":"EMAIL","userCode":"a@b.example","password":"5f4dcc3b","registerCountry":"SG"}""")
        assertEquals("00000000", reg["resultCode"].asString)
        val again = bss("bss/app/noauth/RegisterUser", """{"registerType":"EMAIL","userCode":"A@b.example","password":"x"}""")
        assertTrue(again["resultCode"].asString != "00000000")

        val wrong = bss("bss/dsds/noauth/DsdsUserLogin", """{"loginType":"EMAIL","userCode":"a@b.example","password":"nope"}""")
        assertTrue(wrong["resultCode"].asString != "00000000")
        val ok = bss("bss/dsds/noauth/DsdsUserLogin", """{"loginType":"EMAIL","userCode":"a@b.example","password":"5f4dcc3b"}""")
        assertEquals("00000000", ok["resultCode"].asString)
        val user = ok["data"].asJsonObject
        assertEquals("SG", user["registerCountry"].asString)
        assertEquals(server.tokens[user["accessToken"].asString], user["userId"].asString)
    }

    @Test
    fun phoneRegistrationNeedsTheSmsCodeTheServerSent() {
        bss("bss/app/noauth/GetVerificationCodeBySMS", """{"nationNum":"65","phone":"81234567"}""")
        val code = server.smsCodes["65:81234567"]!!
        val bad = bss("bss/app/noauth/RegisterUser",
            """{"registerType":"PHONE","countryCode":"65","userCode":"81234567","password":"p","msgCode":"000"}""")
        assertEquals("01020108", bad["resultCode"].asString)
        val good = bss("bss/app/noauth/RegisterUser",
            """{"registerType":"PHONE","countryCode":"65","userCode":"81234567","password":"p","msgCode":"$code"}""")
        assertEquals("00000000", good["resultCode"].asString)
    }

    @Test
    fun versionCheckOffersOnlyANewerPublishedVersion() {
        assertEquals("VER=0", call("upgrade/VersionCheckAndDesc?VER=2.3.1&SID=ui&CFG=0.1.00&LAN=en_us"))
        server.releases["ui"] = StandInServer.Release("2.10.0", "01", "fixes", "1024")
        assertTrue(call("upgrade/VersionCheckAndDesc?VER=2.3.1&SID=ui&CFG=0.1.00").startsWith("VER=2.10.0&UDP=01"))
        assertEquals("VER=0", call("upgrade/VersionCheckAndDesc?VER=2.10.0&SID=ui&CFG=0.1.00"))
    }

    @Test
    fun appUrlConfigPointsEveryServiceAtThisServer() {
        val config = JsonParser.parseString(call("appweb/lansatra/app/config/v3/appUrlConfig/app-url-config.json")).asJsonObject
        for (service in listOf("mph5", "pay", "realName", "upgrade", "weiSanYun")) {
            val url = config[service].asJsonArray[0].asJsonObject["urlIpList"].asJsonArray[0].asJsonObject["baseUrl"].asString
            assertTrue(url, url.startsWith(server.baseUrl))
        }
        assertEquals(1, server.received.count { it.path.endsWith("app-url-config.json") })
    }
}
