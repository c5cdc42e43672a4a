package com.ixvonia.ui.common.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** QR codes a phone camera joins a Wi-Fi with. */
object QRScanUtil {

    /** The Wi-Fi network [ssid] with [password] in the text form camera apps read (WPA). */
    @JvmStatic
    fun getScanQRURL(ssid: String, password: String): String {
        fun escape(s: String) = s.replace(Regex("([\\\\;,:\"])"), "\\\\$1")
        return "WIFI:T:WPA;S:${escape(ssid)};P:${escape(password)};;"
    }

    /** [content] as a black-on-white QR code of [width] x [height] pixels; null when it cannot be encoded. */
    @JvmStatic
    fun createQRImage(content: String, width: Int, height: Int): Bitmap? = try {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        val pixels = IntArray(width * height) { i -> if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE }
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        null
    }
}
