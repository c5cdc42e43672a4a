/*
 * Holds one eSIM profile's fields as a mutable data class, and converts the LPA library's own
 * profile message type into it.
 */
package com.ixvonia.sdk.usim.core.bean

data class ProfileInfo(
  @JvmField var eSIMIccid: String,                  //ICCID
  @JvmField var profileNickName: String? = null,       //profile nickname
  @JvmField var profileState: String,                    //profile state
  @JvmField var serviceproviderName: String = "",      //service provider name
  @JvmField var profileName: String = "",              //profile name
  @JvmField var iconType: String? = null,
  @JvmField var icon: String? = null,
  @JvmField var profileClass: String? = null,
  @JvmField var notificationConfigurationInfo: String? = null,
  @JvmField var profileOwner: String? = null,
  @JvmField var dpProprietaryData: String? = null,
  @JvmField var profilePolicyRules: String? = null,
  @JvmField var isdPAid: String? = null,
  @JvmField var operaMark: String? = null,
  @JvmField var writeState: String? = null,
  @JvmField var phoneNumber: String? = null,
  @JvmField var packageName: String? = null,
) {
  /**
   * Copies each field by position from the library message; a null service provider name or
   * profile name becomes an empty string, matching the non-null defaults, while the other nullable
   * fields pass through unchanged.
   */
  constructor(profileInfo: com.whty.lpalibrary.general.packets.message.ProfileInfo) : this(
    profileInfo.iccid,
    profileInfo.profileNickName,
    profileInfo.profileState,
    profileInfo.serviceproviderName ?: "",
    profileInfo.profileName ?: "",
    profileInfo.iconType,
    profileInfo.icon,
    profileInfo.profileClass,
    profileInfo.notificationConfigurationInfo,
    profileInfo.profileOwner,
    profileInfo.dpProprietaryData,
    profileInfo.profilePolicyRules,
    profileInfo.isdPAid,
    profileInfo.operaMark,
    profileInfo.writeState,
    profileInfo.phoneNumber,
    profileInfo.packageName,)

}
