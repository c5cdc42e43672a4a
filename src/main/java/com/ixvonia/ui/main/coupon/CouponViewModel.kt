/*
 * Backs a coupon picker screen. queryCoupons sends the goods in an order to the repository, and
 * start relays the repository's couponsData into allCouponByOrderList as one flat list.
 * queryCouponByCode posts a coupon redeemed from a promotion code to codeExchangeCoupon. The list
 * only reaches allCouponByOrderList once start has attached couponsData as a source. refreshState
 * is shared by both list steps: start posts the empty state to it, and queryCoupons posts request
 * errors to it.
 */
package com.ixvonia.ui.main.coupon

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.CodeExchangeCoupon
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.repository.CouponByOrderRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CouponViewModel : BaseViewModel() {

    private val couponByOrderRepository = CouponByOrderRepository()
    private val userRepository = UserRepository()
    val refreshState: MutableLiveData<NetworkState> =
        MutableLiveData<NetworkState>()

    var allCouponByOrderList: MediatorLiveData<CouponsBean> = MediatorLiveData<CouponsBean>()

    var codeExchangeCoupon: MutableLiveData<CodeExchangeCoupon> =
        MutableLiveData<CodeExchangeCoupon>()

    override fun start() {
        val couponsData = couponByOrderRepository.couponsData
        if (null != couponsData) {
            // Each start call passes a new observer lambda, and MediatorLiveData rejects re-adding
            // a source with a different observer, so the old link is dropped first.
            allCouponByOrderList.removeSource(couponsData)
            allCouponByOrderList.addSource(couponsData){order->
                GlobalScope.launch {
                    val arrayList:ArrayList<CouponByOrder.Companion.VO> = ArrayList()
                    // Header entries placed before the available and unavailable groups
                    val vipDataHeader = CouponByOrder.Companion.VO()
                    val commonDataHeader = CouponByOrder.Companion.VO()
                    if (order != null) {
                        val availableList = order.availableList
                        availableList.forEach{
                            // The header is added once, before the first available coupon, so an
                            // empty availableList adds no header. For example, 2 available and 1
                            // unavailable coupon give [vipDataHeader, a1, a2, commonDataHeader,
                            // u1].
                            if (!arrayList.contains(vipDataHeader)){
                                arrayList.add(vipDataHeader)
                            }
                            // Marks the group of each coupon entry, 0 for available and 1 for
                            // unavailable, while both header entries keep their default value.
                            it.ifAvailableState =0
                            arrayList.add(it)
                        }
                        order.unAvailableList.forEach {
                            if (!arrayList.contains(commonDataHeader)){
                                arrayList.add(commonDataHeader)
                            }
                            it.ifAvailableState =1
                            arrayList.add(it)
                        }
                    }
                    // This happens when order is null or both lists are empty; the empty list is
                    // still posted below.
                    if (arrayList.isEmpty()){
                        refreshState.postValue(NetworkState.empty())
                    }
                    // currencyType is null when user() returns no user, and it is sent with the
                    // list inside CouponsBean.
                    val currencyType = UserRepository().user()?.currencyType
                    allCouponByOrderList.postValue(CouponsBean(arrayList, currencyType))
                }
            }
        }
    }

    fun queryCoupons(
        goodsId: String,
        buyCount: Int,
        list: List<PayEasyBuyGoodsBean>?,
        vipGoodsId: String?
    ) {
        showLoading()
        // The main goods comes first with buyCount, then one item per bean, then the VIP goods
        // with count 1. For example, one bean and a VIP id give three items.
        val mutableListOf = arrayListOf<OrderItemVo>()
        val orderItem =
            OrderItemVo(goodsId, buyCount, 0L, 0L, null, null, null)
        mutableListOf.add(orderItem)
        if (list != null && list.isNotEmpty()) {
            for (payEasyBuyGoodsBean in list) {
                val transferGoods = payEasyBuyGoodsBean.transferGoods
                // Uses the transfer goods id, then the sales goods id, and falls back to an empty
                // id instead of skipping the bean.
                val goodsId = transferGoods?.goodsId ?: payEasyBuyGoodsBean.salesBean?.goodsId ?: ""
                val selectGoodsCount = payEasyBuyGoodsBean.selectGoodsCount
                val orderItemVo =
                    OrderItemVo(goodsId, selectGoodsCount, 0L, 0L, null, null, null)
                mutableListOf.add(orderItemVo)
            }
        }

        if (!vipGoodsId.isNullOrEmpty()) {
            val orderItemVo =
                OrderItemVo(vipGoodsId, 1, 0L, 0L, null, null, null)
            mutableListOf.add(orderItemVo)
        }

        // The success callback only dismisses loading; the coupon list itself arrives through
        // couponsData, which start observes.
        couponByOrderRepository.queryCoupons(mutableListOf, {
            dismissLoading()
        }, {
            refreshState.postValue(NetworkState.error(it?.msg, it))
            dismissLoading()
        })
    }

    fun queryCouponByCode(
        goodId: String,
        vipGoodsId: String?,
        promotionCode: String,
        list: List<PayEasyBuyGoodsBean>?,
    ) {
        showLoading()
        val goodsIds = mutableListOf<String>()
        goodsIds.add(goodId)
        if (!vipGoodsId.isNullOrEmpty()) {
            goodsIds.add(vipGoodsId)
        }

        // Unlike queryCoupons, this skips beans whose goods id is null or empty. Here the VIP id
        // comes second, right after goodId.
        if (list != null) {
            for (payEasyBuyGoodsBean in list) {
                val transferGoods = payEasyBuyGoodsBean.transferGoods
                val goodsId = transferGoods?.goodsId ?: payEasyBuyGoodsBean.salesBean?.goodsId
                if (!goodsId.isNullOrEmpty()) {
                    goodsIds.add(goodsId)
                }
            }
        }

        // The work runs on the IO dispatcher, so results go out through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // When user() returns null, no request is made; only the loading is dismissed.
            userRepository.user().also { if (it == null) dismissLoading() }?.let {
                couponByOrderRepository.queryCouponByCode(
                    loginCustomerId = it.userId,
                    promotionCode = promotionCode,
                    goodsIDList = goodsIds,

                    accessToken = it.accessToken!!,
                    {
                        codeExchangeCoupon.postValue(it)
                        dismissLoading()
                    },
                    {
                        // Errors go to commonProcessError here, not to refreshState.
                        dismissLoading()
                        commonProcessError(it)
                    })
            }
        }


    }

}
