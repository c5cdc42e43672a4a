package com.ixvonia.ui.personal.card.detail.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * profile状态
 *
 * @property iccid String? 卡号
 * @property esimName String? 卡名称
 * @property serviceproviderName String? 运营商 名称
 * @property profileState String 状态
 * @property esimIccid String cloud sim卡号
 * @property time Long? 有错误才 有 时间
 * @property mainCardExpired Boolean 主卡 是否过期
 * @property isCloudSim Boolean 是否是 cloud sim
 * @constructor
 */
@Parcelize
data class ProfileBean(
    val iccid: String?,
    var esimName: String?,
    val serviceproviderName: String?,
    var profileState: String,
    val esimIccid: String,
    val time: Long? = null,
    val mainCardExpired: Boolean,
    val isCloudSim: Boolean,

    ) : Parcelable
