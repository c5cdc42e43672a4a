/*
 * Saves and reads an IMEI string in the KVUtils store, one entry per user and ICCID, keyed by the
 * prefix, user id and ICCID concatenated with no separator.
 */
package com.ixvonia.sdk.usim.util

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import kotlin.jvm.JvmStatic

object ImeiUtil {
    const val SP_ABSTRACT_SIM_IMEI = "abstract_sim_imei"

    @JvmStatic
    fun getAbstractSimImei(userId: String, iccid: String): String? {
        val imei = KVUtils.getInstance().getString(SP_ABSTRACT_SIM_IMEI+ userId+iccid)
        ULog.d("getAbstractSimImei:"+imei)
        return imei
    }

    @JvmStatic
    fun putAbstractSimImei(userId: String, iccid: String,imei:String?) {
        KVUtils.getInstance().put(SP_ABSTRACT_SIM_IMEI+userId+iccid,imei)
    }
}
