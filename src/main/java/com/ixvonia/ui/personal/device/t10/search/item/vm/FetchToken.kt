/*
 * Wraps the callback-based tracker OAuth request in a suspending call that returns a token string,
 * using an identifier derived from the IMEI and the stored user's id, or empty if none.
 */
package com.ixvonia.ui.personal.device.t10.search.item.vm

import android.content.Context
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.pet.util.DeviceUtils
import com.ixvonia.ui.common.getApp
import kotlin.coroutines.suspendCoroutine

internal suspend fun ItemDeviceMapsViewModel.fetchToken(imei: String): String {
    val context = getApp() as Context
    val identifier = DeviceUtils.getDeviceIdentifier(context, imei)
    val bean = mUserRepository.user() as UserBean?
    val tripUserId = bean?.userId ?: ""
    // The caller stays suspended until one of the two callbacks resumes this continuation; a null
    // identifier throws here.
    return suspendCoroutine { continuation ->
        trackerRepository.oauth(imei, identifier!!, tripUserId,
            getTokenSuccessCallback(continuation,this),
            getTokenFailureCallback(continuation)
        )
    }
}
