/*
 * Normalizes a list of APN settings in two steps. First, entries that agree on every field except
 * type are merged into one entry that carries the combined type. Then the types are rewritten so
 * that default and supl capability are both present: either every entry gets a fixed type list, or
 * the first default or supl entry gets the missing part, or the first entry gets ia,default,supl.
 * The returned objects are the input Apn objects, changed in place.
 */
package com.ixvonia.framework.util

import android.os.Build

import com.ixvonia.refact.channel.enabler.simcard.apnsetting.ApnSetting
import com.ixvonia.refact.utils.JLog

object ApnUtil {

    const val INVALID_NUMERIC = "00000"
    const val APN_TYPE_DEFAULT = "default"
    const val APN_TYPE_DEFAULT_SUPL = "default,supl"
    const val APN_TYPE_DEFAULT_DUN = "default,dun"
    const val APN_TYPE_IA_DEFAULT = "ia,default"
    const val APN_TYPE_IA_SUPL = "ia,supl"
    const val APN_TYPE_IA_DEFAULT_SUPL = "ia,default,supl"
    const val APN_TYPE_SUPL = "supl"
    const val APN_TYPE_ALL = "ia,default,supl,dun"
    const val APN_TYPE_DEFAULT_SUFFIX = "default,"
    const val APN_TYPE_SUPL_SUFFIX = ",supl"

    const val DUN_PROFILE_ID = 0

    /**
     * Returns null for a null or empty list; otherwise returns the merged list.
     */
    fun optimizeApns(apns: List<ApnSetting.Apn>?, setAllApnType: Boolean): List<ApnSetting.Apn>? {
        if (apns.isNullOrEmpty()) {
            return null
        }
        val ans = distinctApn(apns)
        if (setAllApnType) {
            JLog.logd(this, "optimizeApns ${Build.VERSION.SDK_INT}" )
            // Above SDK 26 every APN gets ia,default,supl,dun; at 26 or below, dun is left out.
            if(Build.VERSION.SDK_INT > 26){
                ans.forEach {
                    it.type = APN_TYPE_ALL
                }
            }else{
                ans.forEach {
                    it.type = APN_TYPE_IA_DEFAULT_SUPL
                }
            }

        }else {
            var hasDefault = false
            var hasSupl = false
            ans.forEach {
                // These are substring tests, so any type text containing "default" or "supl"
                // counts.
                if (it.type.contains("default")) {
                    hasDefault = true
                }
                if (it.type.contains("supl")) {
                    hasSupl = true
                }
            }
            if (hasDefault) {
                if (!hasSupl) {
                    // 补上supl
                    var findSupl = false
                    ans.forEach {
                        // forEach cannot break, so findSupl limits the change to the first default
                        // entry: "ia,default" becomes "ia,default,supl".
                        if (it.type.contains("default") && !findSupl) {
                            it.type = it.type + APN_TYPE_SUPL_SUFFIX
                            findSupl = true
                        }
                    }
                }
            } else {
                if (hasSupl) {
                    var findDefault = false
                    ans.forEach {
                        if (it.type.contains("supl") && !findDefault) {
                            // Example: "ia,supl" becomes "default,ia,supl", and formatApnType
                            // reorders it to "ia,default,supl".
                            it.type = APN_TYPE_DEFAULT_SUFFIX + it.type
                            // 补上default
                            it.type = formatApnType(it.type)
                            findDefault = true
                        }
                    }
                } else {
                    // When neither default nor supl is present, only the first entry is changed.
                    ans.forEachIndexed { index, apn ->
                        if (index == 0) {
                            apn.type = APN_TYPE_IA_DEFAULT_SUPL
                        }
                    }
                }
            }
        }
        return ans
    }

    /**
     * Remove duplicate APNs with the same configuration but different types,
     * and merge their types.
     */
    private fun distinctApn(list: List<ApnSetting.Apn>): List<ApnSetting.Apn> {
        JLog.logd(this, "distinctApn start:$list")
        // The 16 fields form the grouping key, so entries that differ only in type land in one
        // group; groups keep first-appearance order.
        val map = list.groupBy { listOf(it.numeric, it.mnc, it.mcc, it.apn,
            it.proxy, it.port, it.mmsproxy, it.mmsport, it.mmsc,
            it.carrier_enabled, it.bearer, it.mvno_type, it.mvno_match_data,
            it.profile_id, it.protocol, it.roaming_protocol) }

        val ret = map.map {
            val values = it.value

            // 去重
            val set = HashSet<String>()
            // set.add returns false for a repeated type, so only the first entry of each type
            // survives.
            val newList = values.filter {
                set.add(it.type)
            }

            var ans : ApnSetting.Apn? = null
            val stringBuilder = StringBuilder()
            newList.forEach {
                // The last surviving entry of the group is kept and receives the joined type.
                // Example: "default", "supl", "default" gives "default,supl".
                ans=it
                stringBuilder.append(it.type).append(",")
            }
            // Every group has at least one entry, so there is always a trailing comma to drop.
            stringBuilder.deleteCharAt(stringBuilder.length-1)

            if (ans != null) {
                ans?.type = formatApnType(stringBuilder.toString())
            }


            return@map ans!!
        }
        JLog.logd(this, "distinctApn end:$ret")
        return ret
    }

    /**
     * Returns the canonical spelling when type holds the same tokens as a known combination, and
     * otherwise returns it unchanged. Example: "supl,default,ia" gives "ia,default,supl".
     */
    private fun formatApnType(type: String): String{
        return when {
            isSameType(type, APN_TYPE_IA_DEFAULT_SUPL) -> {
                APN_TYPE_IA_DEFAULT_SUPL
            }
            isSameType(type, APN_TYPE_IA_DEFAULT) -> {
                APN_TYPE_IA_DEFAULT
            }
            isSameType(type, APN_TYPE_DEFAULT_SUPL) -> {
                APN_TYPE_DEFAULT_SUPL
            }
            isSameType(type, APN_TYPE_IA_SUPL) -> {
                APN_TYPE_IA_SUPL
            }
            else -> {
                type
            }
        }
    }

    /**
     * Single-token types match only exactly; comma lists are compared as sorted tokens, so
     * "supl,default" equals "default,supl" and duplicate tokens count.
     */
    private fun isSameType(type1: String, type2: String): Boolean {
        if (type1 == type2) {
            return true
        } else if (type1.contains(",") && type2.contains(",")) {
            val types1 = type1.split(",").toMutableList()
            val types2 = type2.split(",").toMutableList()
            types1.sort()
            types2.sort()
            return types1 == types2
        }
        return false
    }
}
