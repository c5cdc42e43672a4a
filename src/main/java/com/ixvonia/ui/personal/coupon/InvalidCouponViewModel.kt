/*
 * Builds a paged coupon listing for the current user, keeping only coupons whose status is not
 * "AVAILABLE". Each time userLiveData emits, a new listing is made, and networkState, refreshState
 * and couponDataList switch to that listing's streams. A null user gives a null listing, so those
 * streams emit nothing. refresh and retry call the current listing's callbacks.
 */
package com.ixvonia.ui.personal.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.source.SourceTransform

class InvalidCouponViewModel : BaseViewModel(){

    private val personalRepository = PersonalRepository()
    private val userRepository = UserRepository()

    private val repoResult: LiveData<PagingListing<CouponData>?> = userRepository.userLiveData().map {
        it?.let { bean ->
            val limit = 10
            // Ten items are requested per page.
            personalRepository.postsOfCoupon(bean, limit, "",object : SourceTransform<List<CouponData>> {
                override fun map(t: List<CouponData>?): List<CouponData> {
                    //过滤掉可用优惠券
                    val list = t?.map {
                        // apply changes each fetched coupon in place, giving it the user's
                        // currencyType.
                        it.apply {
                            currencyType = bean.currencyType
                        }
                    }?.filter { it.status != "AVAILABLE" }
                    ULog.i("CouponViewModel AVAILABLE Coupon,t.size = ${t?.size} , listSize = ${list?.size} , list = ${list?.toTypedArray().contentToString()}")
                    return list as MutableList<CouponData>
                }
            })
        }
    }

    val networkState: LiveData<NetworkState> = repoResult.switchMap { it?.networkState}
    val refreshState: LiveData<NetworkState> = repoResult.switchMap { it?.refreshState}
    val couponDataList = repoResult.switchMap { it?.pagedList }

    /**
     * Does nothing until a listing exists.
     */
    fun refresh(){ repoResult.value?.refresh?.invoke() }

    fun retry(){ repoResult.value?.retry?.invoke() }

    override fun start() {
    }
}
