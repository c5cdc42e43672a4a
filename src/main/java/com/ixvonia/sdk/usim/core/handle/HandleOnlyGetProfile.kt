/*
 * Fetches the eSIM profiles for the card named by handleData.iccid through the client's
 * mix-operate layer and parses the JSON reply into library ProfileInfo objects. It mirrors them
 * into the client's in-memory profile list and, when an ICCID is present, into the profile table.
 * Success returns a fixed code string with the raw JSON; failure passes through the operation's
 * error code and message.
 */
package com.ixvonia.sdk.usim.core.handle

import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.ProfileBean
import com.ixvonia.sdk.usim.core.operate.Status
import com.ixvonia.sdk.usim.core.operate.TYMixOperate
import com.ixvonia.sdk.utils.GsonUtils
import com.whty.lpalibrary.general.packets.message.ProfileInfo

class HandleOnlyGetProfile : RequestExecutor {
    override suspend fun execute(handleData: HandleData): HandleResult {
        val client: TYSimClient = handleData.simClient
        val mixOperate: TYMixOperate = client.mixOperate
        val result = mixOperate.getProfilesInfo(handleData.iccid)
        if (result.status == Status.SUCCESS) {
            // ProfileListToken carries the generic element type to Gson, and the nullable cast
            // lets a null parse skip the rebuild below.
            val profiles: ArrayList<ProfileInfo>? = GsonUtils.fromJson(
                result.result,
                ProfileListToken().type
            ) as ArrayList<ProfileInfo>?
            client.profiles.clear()
            // The client list is cleared before this check, so a successful call that parses to
            // null leaves it empty rather than stale.
            if (profiles != null) {
                val mutableProfileLists: MutableList<com.ixvonia.sdk.usim.core.bean.ProfileInfo> =
                    mutableListOf<com.ixvonia.sdk.usim.core.bean.ProfileInfo>()
                val profileBeanList: MutableList<ProfileBean> = mutableListOf<ProfileBean>()
                // Each profile yields one row keyed by the card's eid and iccid, with esimIccid
                // holding the profile's own ICCID, plus one wrapper for the client list.
                for (profile in profiles) {
                    profileBeanList.add(
                        ProfileBean(
                            eid = handleData.eid,
                            iccid = handleData.iccid,
                            esimIccid = profile.iccid,
                            profileNickName = profile.profileNickName,
                            profileState = profile.profileState,
                            serviceproviderName = profile.serviceproviderName,
                            profileClass = profile.profileClass,
                            profileOwner = profile.profileOwner,
                            dpProprietaryData = profile.dpProprietaryData,
                            isdPAid = profile.isdPAid
                        )
                    )
                    mutableProfileLists.add(com.ixvonia.sdk.usim.core.bean.ProfileInfo(profile))
                }
                // The in-memory list is refreshed even when the ICCID is empty; only the database
                // write below depends on it.
                client.profiles.addAll(mutableProfileLists)
                // Persist the fetched profiles only when a card ICCID is known
                if (handleData.iccid.isNotEmpty()) {
                    SimDataBase.getInstance().profileDao()
                        .updateAllByIccid(handleData.iccid, profileBeanList)
                }
            }
            return HandleResult(true, "13010000", result.result)
        } else {
            return HandleResult(false, result.errorCode.toString(), result.errorMsg)
        }
    }

    /**
     * The subclass keeps ArrayList<ProfileInfo> available at runtime, which a plain class literal
     * would erase to a raw ArrayList.
     */
    class ProfileListToken : TypeToken<ArrayList<ProfileInfo>>()
}
