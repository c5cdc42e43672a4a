/*
 * Fetches the coupons that apply to an order's goods, or the coupon a promotion code exchanges
 * for, through the bss client, and reports results through the caller's optional callbacks. Each
 * request's return value is added to netClients as soon as it is made. The short queryCoupons
 * overload first resolves the current user and then calls the full overload. Order coupons are
 * also posted to couponsData, so observers and callbacks both see them.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.CodeExchangeCoupon
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CouponByOrderRepository : BaseRepository() {

    /**
     * Backing field created on the first read of couponsData, so every later read returns the same
     * instance.
     */
    private var coupons: MutableLiveData<CouponByOrder>? = null
    val couponsData: MutableLiveData<CouponByOrder>
        get() {
            if (coupons == null) {
                coupons = MutableLiveData()
            }
            return coupons!!
        }

    fun queryCoupons(
        loginCustomerId: String,
        accessToken: String,
        goodsList: List<OrderItemVo>,
        success: ((CouponByOrder) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.bssClient.queryCouponByOrder(
                false,
                loginCustomerId,
                goodsList,
                accessToken,
                { result ->
                    GlobalScope.launch {
                        // A result of any other type is dropped: neither success nor error is
                        // invoked.
                        val coupon = result as? CouponByOrder
                        if (coupon != null) {
                            // postValue is used because this runs inside a coroutine rather than
                            // on the main thread.
                            couponsData.postValue(coupon)
                            success?.invoke(coupon)
                        }
                    }
                },
                { error?.invoke(it) }
            )
        )
    }

    fun queryCoupons(
        goodsList: List<OrderItemVo>,
        success: ((CouponByOrder) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch {
            val userData = UserRepository().user()
            if (userData != null) {
                // A null access token is passed on as an empty string rather than cancelling the
                // request.
                queryCoupons(userData.userId, userData.accessToken ?: "", goodsList, success, error)
            } else {
                // With no stored user there is no ResponseThrowable to report, which is why this
                // overload's error callback takes a nullable argument.
                error?.invoke(null)
            }
        }
    }

    fun queryCouponByCode(
        loginCustomerId: String,
        promotionCode: String,
        goodsIDList: List<String>,
        accessToken: String,
        success: ((CodeExchangeCoupon) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Unlike queryCoupons, the exchanged coupon is only handed to success and never posted to
        // LiveData.
        netClients.add(ClientManager.bssClient.queryCouponByCode(
            false,
            loginCustomerId,
            promotionCode,
            goodsIDList,
            accessToken,
            { result ->
                GlobalScope.launch {
                    (payloadOf(result) as? CodeExchangeCoupon)?.let { success?.invoke(it) }
                }
            },
            { error?.invoke(it) }
        ))
    }
}
