/*
 * Sends the seed-card network limit rules to UServiceManager as JSON config strings. A boolean
 * read from KVUtils picks the scheme: per UID and IP, built from the entries gathered in
 * mapSeedCardInfo, or per UID alone for this app. Callers fill the map through putSeedCardInfo and
 * then call dispatchSeedNetworkLimit. Both putSeedCardInfo and the snapshot copy lock this object,
 * so the JSON is built from a copy that insertions cannot change midway.
 */
package com.ixvonia.ui.common.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.SeedCardNetInfo
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.uservice.utils.SeedNetworkBandWidthUtil
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.common.utils.KVUtils

object FrameworkUtils {

    fun dispatchSeedNetworkLimit(enable: Boolean) {
        // 按UID+IP或仅按UID两种方案限制
        ULog.i("SeedCardNetLog UI, dispatchSeedNetworkLimit()-> isRomSupportSeedNetworkLimitByUidAndIp = "
                + isRomSupportSeedNetworkLimitByUidAndIp() + " ")

        if(isRomSupportSeedNetworkLimitByUidAndIp()){

            // In this scheme the enable argument is not used; each map entry supplies its own
            // enable flag.
            configSeedNetworkLimitByUidAndIp(synchronized(this) { HashMap(mapSeedCardInfo) })

        }else {

            configSeedNetworkLimitByUid(enable, AppUtils.getAppUid())

        }
    }

    private fun configSeedNetworkLimitByUid(enable: Boolean, uid: Int) {
        UServiceManager.getInstance().addConfig(
            "SEED_NETWORK_LIMIT_BY_UID",
            getSeedNetworkLimitByUidJsonArray(enable, uid).toString()
        )
    }

    fun configSeedNetworkLimitByUidAndIp(map: HashMap<String, SeedCardNetInfo>) {
        UServiceManager.getInstance().addConfig(
            "SEED_NETWORK_LIMIT_BY_UID_AND_IP",
            getSeedNetworkLimitByUidAndIpJsonArray(map).toString()
        )
    }

    fun isRomSupportSeedNetworkLimitByUidAndIp(): Boolean {
        return KVUtils.getInstance().getBoolean(
            "SP_SEED_NETWORK_LIMIT_BY_UID_AND_IP");
    }

    private fun getSeedNetworkLimitByUidAndIpJsonArray(map: HashMap<String, SeedCardNetInfo>): JsonArray {
        val jsonArray = JsonArray()
        // An empty map still yields "[]", which is sent as the config.
        if (map.isNotEmpty()) {
            for ((_, value) in map) {
                // A failure in one entry, such as from address2Ip, is logged and only that entry
                // is dropped; the remaining entries are still added.
                try {
                    if (!value.vl.isNullOrEmpty() && !value.packageName.isNullOrEmpty()) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("enable", value.enable)
                        jsonObject.addProperty(
                            "dnsOrIp",
                            SeedNetworkBandWidthUtil.address2Ip(value.vl!!)
                        )
                        jsonObject.addProperty("packageName", value.packageName)
                        jsonArray.add(jsonObject)
                    }
                } catch (e: Exception) {
                    ULog.d("SeedCardNetLog", "getSeedNetworkLimitByUidAndIpJsonArray() Exception: " + e)
                }
            }
        }
        return jsonArray
    }

    private fun getSeedNetworkLimitByUidJsonArray(enable: Boolean, uid: Int): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("enable", enable)
        jsonObject.addProperty("uid", uid)
        jsonArray.add(jsonObject)
        return jsonArray
    }

    /**
     * Entries are keyed by vl, so a later entry with the same vl replaces the earlier one; null
     * input, or input missing vl or packageName, is ignored.
     */
    @Synchronized fun putSeedCardInfo(seedCardNetInfo: SeedCardNetInfo?) {
        if (seedCardNetInfo != null && !seedCardNetInfo.vl.isNullOrEmpty() && !seedCardNetInfo.packageName.isNullOrEmpty()) {
            mapSeedCardInfo[seedCardNetInfo.vl!!] = seedCardNetInfo
        }
    }

    val mapSeedCardInfo: HashMap<String, SeedCardNetInfo> = HashMap()

}
