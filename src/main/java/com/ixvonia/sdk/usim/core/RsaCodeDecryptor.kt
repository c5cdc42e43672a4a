/*
 * Recovers a verified field from Base64 text that was encrypted with RSA, using an embedded public
 * key. decryptVerifiedField Base64-decodes both the key and the content, then decrypts them
 * through decryptByPubKey. It splits the plaintext on commas and runs the first part through
 * ReverseCode. It returns the second part only when the result equals iccid, ignoring case.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log
import com.ixvonia.ui.common.util.EncodeUtils
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaCodeDecryptor {

    /**
     * Base64 text that decryptByPubKey parses as an X.509-encoded RSA public key.
     */
    private const val pubKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB"

   /**
    * Returns null when decryption fails, when iccid is null, or when the first part does not
    * match. A matching plaintext with no comma makes the read of index 1 throw
    * ArrayIndexOutOfBoundsException.
    */
   fun decryptVerifiedField(iccid: String?, encryptedContent: String):String?{
        val decryptByPubKey =
            decryptByPubKey(EncodeUtils.base64Decode(pubKey), EncodeUtils.base64Decode(encryptedContent))
                ?: return null
        val decryptString = String(decryptByPubKey)
        val verifiedField = decryptString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val code = ReverseCode(verifiedField[0])
        if (code.equals(iccid,true)) {
            val validCode = decryptString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            return validCode[1]
        }
        return null
    }


    /**
     * Any exception, whether from key parsing, cipher setup or padding, is logged and turned into
     * null.
     */
    private fun decryptByPubKey(publicKey: ByteArray, content: ByteArray): ByteArray? {
        return try {
            val keySpec = X509EncodedKeySpec(publicKey)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val key: PublicKey = keyFactory.generatePublic(keySpec)

            // 得到Cipher对象来实现对源数据的RSA解密
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            val b1: ByteArray = content
            cipher.doFinal(b1)
        } catch (e: Exception) {
            Log.d(
                "PersonalRepository",
                "decryptByPubKey error ,error = $e"
            )
            e.printStackTrace()
            null
        }
    }

   /**
    * Splitting and rejoining leave the text as it was, so the result is the whole string reversed;
    * for example, "abcd" becomes "dcba".
    */
   private fun ReverseCode(code: String): String {
       val front = code.substring(0, code.length / 2) // 将字符串分成两部分
       val back = code.substring(code.length / 2)
       val reversed = StringBuilder(front + back).reverse().toString() // 拼接后整体反转
       return reversed.substring(0, reversed.length / 2) + reversed.substring(reversed.length / 2) // 再分成两部分拼接在一起
   }


}
