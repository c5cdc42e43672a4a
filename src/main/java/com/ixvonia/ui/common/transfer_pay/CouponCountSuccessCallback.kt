/*
 * Caches how many coupons came back for a user, under a key made by appending that user's id.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.util.KVUtils

class CouponCountSuccessCallback(private val bean: UserBean) : Function1<List<CouponData>?, Unit> {
    override fun invoke(coupons: List<CouponData>?) {
        // A null list writes nothing, so any earlier cached count stays as it was.
        if(coupons != null) {
            KVUtils.instance.put("personal_coupon_count" + bean.userId, coupons.size)
        }
    }

}
