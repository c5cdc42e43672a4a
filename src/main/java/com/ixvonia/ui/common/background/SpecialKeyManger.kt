/*
 * Derives app values from four Base64 text fields. Each decoding getter runs its field through
 * EncodeUtils.base64Decode and then SecretUtils.encryptKey. It logs when the result is null or
 * empty and returns the result anyway. Nothing is cached, so every access decodes again. Because
 * the fields are open var, a subclass or a caller that reassigns one changes what the matching
 * getter returns. wxState and aliTargetId instead hash the app package name.
 */
package com.ixvonia.ui.common.background

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.EncryptUtils
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.ui.common.util.SecretUtils
import java.util.Locale

open class SpecialKeyManger {
    open var wxId = "/5A3pIUPsZjbk0KdV8AafgKD1xIgsYQBE3RY6QqHrN8="
    open var aliPid = "Ve2Zihzc4A6f2uIYaokJPuLXdPRNTp8l8PPDd9Zdhy0="
    open var room = "3Arvb2menL97iKwLxX66+1GYV5ScRCMkdzoZbKJ2quE="
    open var mmkv = "3Arvb2menL97iKwLxX66+4B3JShlso84Prb3zj412IU="

    open val realWxId:String
        get() {
            val realWXId = EncodeUtils.base64Decode(wxId)
            val encryptKeyWx = SecretUtils.encryptKey(realWXId)
            // A null or empty result is only logged, and callers still receive it unchanged.
            if(encryptKeyWx.isNullOrEmpty()) ULog.d("SpecialKeyManger getRealWxId value is null or empty")
            return encryptKeyWx
        }


    open val aliPId :String
        get() {
            val realPId:ByteArray = EncodeUtils.base64Decode(aliPid)
            val encryptKeyAliPid = SecretUtils.encryptKey(realPId)
            if(encryptKeyAliPid.isNullOrEmpty()) ULog.d("SpecialKeyManger getAliPId value is null or empty")
            return encryptKeyAliPid
        }


    open fun getMMKVKey():String {
        val realMmkv:ByteArray = EncodeUtils.base64Decode(mmkv)
        val encryptKeyMmkv = SecretUtils.encryptKey(realMmkv)
        if(encryptKeyMmkv.isNullOrEmpty()) ULog.d("SpecialKeyManger getMMKVKey value is null or empty")
        return encryptKeyMmkv
    }

    open val roomKey:String
        get() {
            val realRoom:ByteArray = EncodeUtils.base64Decode(room)
            val encryptKeyRoom = SecretUtils.encryptKey(realRoom)
            if(encryptKeyRoom.isNullOrEmpty()) ULog.d("SpecialKeyManger getRoomKey value is null or empty")
            return encryptKeyRoom
        }

    open val wxState:String
        get() {
            // The result depends only on the package name, so it is the same on every call within
            // one app build.
            return EncryptUtils.encryptSHA256ToString(AppUtils.getAppPackageName())
        }

    open val aliTargetId:String
        get(){
            // Lowercasing with Locale.US keeps the MD5 input the same under locales with other
            // case rules, such as the Turkish dotted i.
            return EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName().lowercase(Locale.US))
        }

    open val aliThirdPartyKey:String
        get() {
            return "ALIPAY_LANSATRA_CONNECT"
        }

}
