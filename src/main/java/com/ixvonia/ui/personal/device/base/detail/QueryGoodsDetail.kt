/*
 * Fetches the goods on offer for a device, then the goods it is using, and ends by resuming the
 * caller's continuation. A missing IMEI or a missing user resumes at once with the result of
 * postErrorData(null). Otherwise the goods are queried with three fixed tag keys plus the tag keys
 * of package categories. The results pass through the view model's filter, and the filtered list
 * and the continuation go to onUsingGoodsBean when the second query succeeds. Each failure logs,
 * runs commonProcessError and resumes with postErrorData's result, and every resume first checks
 * isActive.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ServiceCategory
import com.ixvonia.ui.personal.data.MyPacketData
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal suspend fun BaseDeviceDetailViewModel.queryGoodsDetailInternal(
    deviceImei: String?,
    categories: List<ServiceCategory>?,
    continuation: CancellableContinuation<MyPacketData>
) {
    if (deviceImei == null) {
        ULog.i("deviceImei is null")
        val mp = postErrorData(null)
        if (continuation.isActive) {
            continuation.resume(mp)
        }
        return
    }

    val userBean = userRepository.user()
    val tagKeyArray: MutableList<String> = mutableListOf()
    tagKeyArray.add("hideMccList")
    tagKeyArray.add("hideFlowSize")
    tagKeyArray.add("serviceType")
    // Only categories whose tagType contains "PKAG" add their tagKey, so null categories leave
    // just the three fixed keys.
    categories?.filter {
        // 套餐列表： PKAG
        return@filter it.tagType.contains("PKAG")
    }?.forEach {
        tagKeyArray += it.tagKey
    }

    val searchParams: MutableMap<String, String> = mutableMapOf()
    searchParams["filterServiceType"] = "1"
    searchParams["filterEmergency"] = "1"
    if (null != userBean) {
        val startTime = System.currentTimeMillis()
        goodsRepository.queryGoods(
            userBean.registerCountry,
            userBean.userId,
            userBean.accessToken ?: "",
            deviceImei,
            100,
            null,
            null,
            null,
            tagKeyArray.toTypedArray(),
            searchParams,
            { goodsEntity ->
                ULog.d("goodsEntity.dataList size = ${goodsEntity?.dataList?.size}")
                // A null goods response leaves filterList null, and that null is still passed to
                // onUsingGoodsBean.
                val filterList = goodsEntity?.dataList?.filter { filter(it) }
                ULog.d("filterList size = ${filterList?.size}")
                val endTime = System.currentTimeMillis()
                ULog.i("queryGoods request cost: ${endTime -startTime} ms")
                // The in-use query starts only inside the goods success callback, so the two
                // requests always run one after the other.
                usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
                    deviceImei,
                    { onUsingGoodsBean(it, filterList, continuation) },
                    {
                        ULog.i("PacketViewModel usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
                        commonProcessError(it)
                        val mp = postErrorData(it)
                        if (continuation.isActive) {
                            continuation.resume(mp)
                        }
                    })
            },
            {
                ULog.i("PacketViewModel goodsRepository.queryGoods error,message = ${it?.msg}")
                val mp = postErrorData(it)
                commonProcessError(it)
                if (continuation.isActive) {
                    continuation.resume(mp)
                }
            });
    } else {
        val mp = postErrorData(null)
        if (continuation.isActive) {
            continuation.resume(mp)
        }
    }
}
