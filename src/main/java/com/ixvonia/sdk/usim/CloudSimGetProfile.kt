/*
 * Rebuilds the client's profile list from the profile rows stored for client.iccid, copying each
 * row's fields into a ProfileInfo.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.whty.lpalibrary.general.packets.message.ProfileInfo

internal fun cloudSimGetProfile(client: TYSimClient) {
    val newList = ArrayList<ProfileInfo>()
    val profileBeans = DataBaseDaoManager.getInstance().getProfileDao().queryByIccid(client.iccid)
    // Null rows and a null query result are skipped; with no rows the client's list ends up empty.
    profileBeans?.filterNotNull()?.forEach { bean ->
        val profileInfo = ProfileInfo()
        profileInfo.iccid = bean.esimIccid
        profileInfo.profileNickName = bean.profileNickName
        profileInfo.profileState = bean.profileState
        profileInfo.isdPAid = bean.isdPAid
        profileInfo.serviceproviderName = bean.serviceproviderName
        profileInfo.profileClass = bean.profileClass
        profileInfo.profileOwner = bean.profileOwner
        profileInfo.dpProprietaryData = bean.dpProprietaryData
        newList.add(profileInfo)
    }
    // The list is replaced only after all rows are mapped, so a failing query leaves the old
    // profiles untouched.
    client.profileInfos.clear()
    client.profileInfos.addAll(newList)
}
