/*
 * Loads the current user's coupons as a paged list, keeping either the available or the
 * unavailable ones according to statusType. Each user value maps to a paging listing whose
 * transform filters every loaded batch. The state LiveData below are switched from that listing,
 * and refresh and retry act on it.
 */
package com.ixvonia.ui.personal.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.source.SourceTransform
import java.util.Arrays

class CouponViewModel: BaseViewModel() {
    private val personalRepository = PersonalRepository()
    private val userRepository = UserRepository()

    val couponStatus = MutableLiveData<NetworkState>()

    /**
     * Chooses which filter the transform applies. It is read each time a batch is mapped, not when
     * the listing is built.
     */
    var statusType: Int = IN_AVAILABLE

    /**
     * A null user maps to a null listing. That leaves every LiveData switched from repoResult
     * without a source and makes refresh and retry do nothing.
     */
    private val repoResult = userRepository.userLiveData().map { user ->
        user?.let { personalRepository.postsOfCoupon(user, 100, "",object:
            SourceTransform<List<CouponData>> {
            override fun map(t: List<CouponData>?): MutableList<CouponData>? {
                val list = ArrayList<CouponData>()

                //可用优惠券，不可用的以一个占位项代替
                if (statusType == IN_AVAILABLE) {
                    // Stays true until an AVAILABLE coupon is seen.
                    var flag = true
                    // Placeholder entry whose only set field marks it as IN_AVAILABLE_ENTER; it
                    // stands in for all unavailable coupons.
                    val data = CouponData(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        IN_AVAILABLE_ENTER
                    )
                    t?.let {
                        for (d in it) {
                            if (d.status == "AVAILABLE") {

                                d.ifAvailableState = AVAILABLE
                                list.add(d)
                                flag = false
                            } else {
                                // The same instance is checked each time, so the placeholder is
                                // added at most once per batch.
                                if (!list.contains(data)) {
                                    list.add(data)
                                }
                            }
                        }
                    }

                    if (list.size > 1) {
                        // Available coupons (1) sort before the placeholder (2); for example,
                        // [placeholder, A, B] becomes [A, B, placeholder].
                        list.sortBy { it.ifAvailableState }
                    }
                    // Only unavailable coupons came back, so the list holds just the placeholder
                    // and the empty state is posted. An empty or null batch posts nothing here.
                    if (flag&&list.size>=1) {
                        couponStatus.postValue(NetworkState.empty())
                    }
                }
                //不可用优惠券
                else {
                    t?.let {
                        for (d in it) {
                            if (d.status != "AVAILABLE") {
                                d.ifAvailableState = IN_AVAILABLE
                                list.add(d)
                            }
                        }
                    }
                    // This batch has no unavailable coupons, so the empty state is posted.
                    if (list.isEmpty()) {
                        couponStatus.postValue(NetworkState.empty())
                    }
                }
                ULog.i("CouponViewModel AVAILABLE Coupon,t.size = ${t?.size} , listSize = ${list.size} , list = ${Arrays.toString(t?.toTypedArray())}")
                return list
            }
        }) } }

    val networkState: LiveData<NetworkState> = repoResult.switchMap { it?.networkState }

    val refreshState = repoResult.switchMap { it?.refreshState }

    val couponDataList = repoResult.switchMap { it?.pagedList }

    override fun start() {
    }

    fun refresh(){
        repoResult.value?.refresh?.invoke()
    }
    fun retry(){
        repoResult.value?.retry?.invoke()
    }
    companion object{
        /**
         * Values of ifAvailableState; their order sets the sort order used in the available view.
         */
        const val IN_AVAILABLE = 0
        const val AVAILABLE = 1
        const val IN_AVAILABLE_ENTER = 2
    }

}
