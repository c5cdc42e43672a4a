package com.ixvonia.sdk.utils

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Digests as upper-case hex strings, and RSA encryption with a public key.
 */
object EncryptUtils {

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    @JvmStatic
    fun encryptMD5ToString(data: String): String = digestToHex(data, "MD5")

    @JvmStatic
    fun encryptSHA1ToString(data: String): String = digestToHex(data, "SHA-1")

    /** Same as [encryptSHA1ToString]. */
    @JvmStatic
    fun getSHA1(data: String): String = encryptSHA1ToString(data)

    @JvmStatic
    fun encryptSHA256ToString(data: String): String = digestToHex(data, "SHA-256")

    /**
     * RSA-encrypts data with an X.509-encoded public key. Input longer than one block
     * (keySize / 8 - 11 bytes for PKCS1 padding) is encrypted block by block and the results
     * are joined. Returns null for empty input or when encryption fails.
     */
    @JvmStatic
    fun encryptRSA(data: ByteArray?, publicKey: ByteArray?, keySize: Int, transformation: String): ByteArray? {
        if (data == null || data.isEmpty() || publicKey == null || publicKey.isEmpty()) return null
        return try {
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey))
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val maxLen = keySize / 8 - 11
            if (data.size <= maxLen) {
                cipher.doFinal(data)
            } else {
                val out = ByteArrayOutputStream()
                var offset = 0
                while (offset < data.size) {
                    val len = minOf(maxLen, data.size - offset)
                    out.write(cipher.doFinal(data, offset, len))
                    offset += len
                }
                out.toByteArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun digestToHex(data: String, algorithm: String): String {
        val bytes = MessageDigest.getInstance(algorithm).digest(data.toByteArray())
        val chars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            chars[i * 2] = HEX_DIGITS[v ushr 4]
            chars[i * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(chars)
    }
}
