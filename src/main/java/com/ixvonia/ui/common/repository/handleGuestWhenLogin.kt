/*
 * Clears the guest state in key-value storage once a customer logs in, and stores the logged-in
 * customer id.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.CacheMemoryUtils

suspend fun handleGuestWhenLogin(orgId:String?, customerId:String){
    var guestOrgId = BaseApplication.getInstance().getBackgroundManager().getGuestOrgInfo()?.orgId
    // The cached goods entry is removed only when the login org differs from the guest org, so a
    // null guest org counts as different unless orgId is also null.
    if (orgId != guestOrgId){
        CacheMemoryUtils.getInstance().remove("login_form_goods_bean ")
    }
    KVUtils.getInstance().put("login_type_guest", false)
    KVUtils.getInstance().remove("GUEST_STATE_ISO2")
    KVUtils.getInstance().put("LOGIN_CUSTOMER_ID",  customerId)
}
