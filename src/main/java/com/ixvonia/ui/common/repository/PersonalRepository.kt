package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.client.bss.entity.response.ParamInfo
import com.ixvonia.sdk.client.bss.entity.response.UserOfferCountEntity
import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData
import com.ixvonia.sdk.client.bss.entity.response.point.act.PointActEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.service.bss.entity.response.coupon.CouponEntity
import com.ixvonia.sdk.service.util.ResponseUtil
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.source.SourceTransform
import com.ixvonia.ui.common.source.coupon.CouponSourceFactory
import com.ixvonia.ui.common.source.traffic.TrafficRemarkSourceFactory
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.toLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * 个人中心相关业务逻辑: coupons, package count, and the earn-points entries with their activities.
 */
class PersonalRepository : BaseRepository() {

    /**
     * 查询用户优惠券: success gets the coupons of the first page (all of them, the client asks for
     * up to 1000), or null when the answer holds no list.
     */
    fun queryPromotionInst(
        userId: String,
        accessToken: String,
        status: String? = null,
        success: ((List<CouponData>?) -> Unit)? = null,
        failed: ((ResponseThrowable?) -> Unit)? = null
    ) {
        netClients.add(ClientManager.bssClient.queryPromotionList(userId = userId, accessToken = accessToken, status = status,
            success = { response ->
                ResponseUtil.doSuccess(response, { data -> success?.invoke((data as? CouponEntity)?.dataList) }, failed)
            }, error = { failed?.invoke(it) }))
    }

    /**
     * One page of the user's coupons: success gets the page's list (null when the answer holds none).
     */
    fun queryPromotionPage(
        userId: String,
        accessToken: String,
        currentPage: Int,
        perPageCount: Int,
        status: String?,
        success: ((List<CouponData>?) -> Unit)?,
        failed: ((ResponseThrowable?) -> Unit)?
    ) {
        netClients.add(ClientManager.bssClient.queryPromotionList(userId = userId, accessToken = accessToken,
            currentPage = currentPage, perPageCount = perPageCount, status = status,
            success = { response ->
                ResponseUtil.doSuccess(response, { data -> success?.invoke((data as? CouponEntity)?.dataList) }, failed)
            }, error = { failed?.invoke(it) }))
    }

    /**
     * 分页查询用户优惠券: an empty status asks for coupons of every status; each page passes through
     * transform before it reaches the list.
     */
    fun postsOfCoupon(user: UserBean, pageSize: Int, status: String?,
                      transform: SourceTransform<List<CouponData>>?): PagingListing<CouponData> {
        val factory = CouponSourceFactory(user, this, pageSize, status?.takeIf { it.isNotEmpty() }, transform)
        val pagedList = factory.toLiveData(Config(pageSize = pageSize, enablePlaceholders = false,
            initialLoadSizeHint = pageSize))
        val refreshState = factory.sourceLiveData.switchMap { it.initialLoad }
        val networkState = factory.sourceLiveData.switchMap { it.networkState }
        return PagingListing(pagedList, networkState, refreshState,
            { factory.sourceLiveData.value?.invalidate() }, { factory.sourceLiveData.value?.retryAllFailed() })
    }

    /**
     * 流量使用记录: the device's daily data use, a month a page from the month of startDate back;
     * each page passes through transform before it reaches the list.
     */
    fun postsOfTrafficRemark(pageSize: Int, personalRepository: PersonalRepository, startDate: Date, imei: String?,
                             transform: SourceTransform<MutableList<FlowDetailDayEntity>?>?): PagingListing<FlowDetailDayEntity> {
        val factory = TrafficRemarkSourceFactory(personalRepository, pageSize, startDate, imei, transform)
        val pagedList = factory.toLiveData(Config(pageSize = pageSize, enablePlaceholders = false,
            initialLoadSizeHint = pageSize))
        val refreshState = factory.sourceLiveData.switchMap { it.initialLoad }
        val networkState = factory.sourceLiveData.switchMap { it.networkState }
        return PagingListing(pagedList, networkState, refreshState,
            { factory.sourceLiveData.value?.invalidate() }, { factory.sourceLiveData.value?.retryAllFailed() })
    }

    /**
     * 按天查询流量明细: the signed-in user's data use of the device imei (of all the user's devices
     * when null) for each day from bgTime to endTime (yyyy-MM-dd); success gets the days (an empty
     * list when there are none). With no signed-in user nothing is sent and failed gets null.
     */
    fun queryFlowDetailDay(
        imei: String?,
        bgTime: String,
        endTime: String,
        perPageCount: Int,
        success: ((MutableList<FlowDetailDayEntity>) -> Unit)?,
        failed: ((ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch {
            val user = UserRepository().user()
            if (user == null) {
                failed?.invoke(null)
                return@launch
            }
            netClients.add(ClientManager.bssClient.queryFlowDetailDay(loginCustomerId = user.userId, accessToken = user.accessToken ?: "",
                bgTime = bgTime, endTime = endTime, perPageCount = perPageCount, imei = imei,
                success = { response ->
                    ResponseUtil.doSuccess(response ?: Unit, { data ->
                        success?.invoke((data as? List<*>)?.filterIsInstance<FlowDetailDayEntity>()?.toMutableList() ?: mutableListOf())
                    }, failed)
                }, error = { failed?.invoke(it) }))
        }
    }

    /**
     * 查询用户套餐数量: params is sent as the filter map of the request.
     */
    fun queryUserOfferCount(
        goodsType: String,
        queryType: String? = null,
        userId: String,
        accessToken: String,
        params: Map<String, String>? = null,
        success: ((UserOfferCountEntity?) -> Unit)? = null,
        failed: ((ResponseThrowable?) -> Unit)? = null
    ) {
        netClients.add(ClientManager.bssClient.queryUserOfferCount(goodsType, queryType, userId, accessToken, params,
            success = { response ->
                ResponseUtil.doSuccess(response, { data -> success?.invoke(data as? UserOfferCountEntity) }, failed)
            }, error = { failed?.invoke(it) }))
    }

    /**
     * 赚积分功能列表: the MVNO parameter paramCode holds the entries as JSON text; success gets that
     * text (null when the parameter has no value).
     */
    fun queryEarnPointsFunctionList(
        paramCode: String,
        mvnoCode: String?,
        success: ((String?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        netClients.add(ClientManager.bssClient.queryParamInfo(mvnoCode = mvnoCode, paramCode = paramCode,
            success = { data ->
                if (data is ParamInfo) {
                    success?.invoke(data.paramValue)
                } else {
                    error?.invoke(null)
                }
            }, error = { error?.invoke(it) }))
    }

    /**
     * 赚积分功能已选择的活动: success gets the activities (an empty list when there are none).
     */
    fun queryEarnPointsFunctionActList(
        accessToken: String?,
        userId: String?,
        orgId: String?,
        success: ((List<PointActEntity>) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        netClients.add(ClientManager.bssClient.queryPointActList(accessToken, userId, orgId,
            success = { data ->
                if (data is List<*>) {
                    success?.invoke(data.filterIsInstance<PointActEntity>())
                } else {
                    error?.invoke(null)
                }
            }, error = { error?.invoke(it) }))
    }
}
