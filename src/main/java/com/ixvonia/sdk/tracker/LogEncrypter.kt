/*
 * Encrypts log text with an RC4 keystream and returns it Base64-encoded after a fixed " [JLog]  :
 * " prefix. The S-box is built once from the seed under a lock and then cached. Each call clones
 * it, so the cached state never advances and every message starts from the same keystream. A null
 * input returns the prefix followed by the text null.
 */
package com.ixvonia.sdk.tracker

import android.util.Base64
import kotlin.experimental.xor

internal object LogEncrypter {
  private val cacheLock: Any = Any()
  private var sBox: ByteArray? = null

  /**
   * 加密日志
   */
  fun encodeLog(logInfo: String?): String {
    val builder = StringBuilder(" [JLog]  : ")
    var resultBase64: String? = null
    if (logInfo != null) {
      val bytes = logInfo.toByteArray(Charsets.UTF_8)
      val encodedText = ByteArray(bytes.size)

      if (sBox == null) {
        synchronized(cacheLock) {
          if (sBox == null) {
            val seed = "LOG_KEY_PLACEHOLDER"
            val keys = seed.toByteArray(Charsets.UTF_8)
            val box = ByteArray(256) { it.toByte() }

            // RC4 密钥调度，初始化 S 盒
            if (keys.isNotEmpty()) {
              var keyIndex = 0
              var j = 0
              for (i in 0 until 256) {
                // RC4 key schedule: j adds the key byte and the box byte modulo 256. Masking with
                // 0xFF reads the signed bytes as 0..255.
                j = (j + (keys[keyIndex].toInt() and 0xFF) + (box[i].toInt() and 0xFF)) and 0xFF
                val temp = box[i]
                box[i] = box[j]
                box[j] = temp
                keyIndex = (keyIndex + 1) % keys.size
              }
              sBox = box
            } else {
              sBox = null
            }
          }
        }
      }

      // 使用克隆的 sBox 进行加密
      val localSBox = sBox!!.clone()
      // i and j restart at 0 on each call. i is incremented before use, so the first output byte
      // comes from index 1.
      var i = 0
      var j = 0
      for (k in encodedText.indices) {
        i = (i + 1) and 0xFF
        val boxValue = localSBox[i].toInt() and 0xFF
        j = (j + boxValue) and 0xFF
        val temp = localSBox[i]
        localSBox[i] = localSBox[j]
        localSBox[j] = temp

        val t = (localSBox[i].toInt() and 0xFF) + (localSBox[j].toInt() and 0xFF)
        val index = t and 0xFF
        val keyStream = localSBox[index]

        encodedText[k] = (bytes[k] xor keyStream)
      }

      // An empty message encrypts to nothing, so the result is the prefix followed by an empty
      // string.
      resultBase64 = if (encodedText.isEmpty()) {
        ""
      } else {
        Base64.encodeToString(encodedText, Base64.NO_WRAP)
      }
    }

    return builder.append(resultBase64).toString()
  }
}
