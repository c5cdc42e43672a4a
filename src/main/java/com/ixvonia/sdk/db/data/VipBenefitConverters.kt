/*
 * Room converter for a list of VipInfo.Companion.BenefitVo, written with Gson as one JSON array
 * string and read back.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.personal_info.VipInfo

/** Stores a VIP's benefit list as a JSON array. */
class VipBenefitConverters {

    @TypeConverter
    fun benefitToString(list: List<VipInfo.Companion.BenefitVo>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToBenefit(value: String?): List<VipInfo.Companion.BenefitVo>? {
        // Empty or null text returns null. The TypeToken carries the nested element type so each
        // entry parses into a BenefitVo.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<VipInfo.Companion.BenefitVo>>() {}.type
        return Gson().fromJson(value, type)
    }
}
