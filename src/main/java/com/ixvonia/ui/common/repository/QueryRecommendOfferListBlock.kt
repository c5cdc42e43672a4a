/*
 * Converts a recommended-offer response into sales beans for one language, country code and
 * section, optionally syncs them into the local sales table, and delivers the list to the callback
 * on the main thread. A SalesList response yields one bean per record; any other data yields an
 * empty list and, when writing is allowed, removes the stored rows for that language and country.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.data.UiDataBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推荐套餐查询
 */
suspend fun queryRecommendOfferListBlock(params: ParamsEntity<*>,
                                      user: UserBean?,
                                      guest: EnterpriseConfigBean?,
                                      writeToRoom: Boolean?,
                                      sectionId:String,
                                      success: ((List<SalesBean>)->Unit)?
){
    val langType = params.params["langType"] as String
    // The country code falls back from the request's mcc to the user's registration country, then
    // the guest config's iso2, then an empty string; for example, with no mcc param and no user
    // but a guest iso2, the guest value is used. The same value is stored in each bean's iso field
    // and used as the key for the DAO update and query.
    var mcc = ((params.params["mcc"]?:user?.registerCountry?:guest?.iso2)?:"") as String
    val streamNo = params.params["streamNo"] as String
    val data = params.data
    val list = arrayListOf<SalesBean>()
    if(data is SalesList) {
        data.dataList?.forEach {
            // Each bean also carries this request's streamNo and the given sectionId, so every row
            // from one call shares them.
            val salesBean = SalesBean(
                goodsId = it.goodsId!!,
                lang = langType,
                iso = mcc,
                goodsCode = it.goodsCode,
                goodsName = it.goodsName,
                goodsPrice = it.goodsPrice,
                mccList = it.mccList,
                iso2List = it.iso2List,
                mccFlag = it.mccFlag,
                createTime = it.createTime,
                flowByte = it.flowByte,
                period = it.period,
                cancelFlag = it.cancelFlag,
                periodUnit = it.periodUnit,
                goodsType = it.goodsType,
                currencyType = it.currencyType,
                categoryCode = it.categoryCode,
                attrMap = it.attrMap,
                promotionFlag = it.promotionFlag,
                promotionActivityCode = it.promotionActivityCode,
                discountPrice = it.discountPrice,
                consecutive = it.consecutive,
                terminalType = it.terminalType,
                payAgreeFlag = it.payAgreeFlag,
                deductionInfo = it.deductionInfo,
                cornerMark = it.cornerMark,
                actTags = it.actTags,
                vipAct = it.vipAct,
                billingInfos = it.billingInfos,
                iconInfos = it.iconInfos,
                extendValVos = it.extendValVos,
                streamNo = streamNo,
                section_id = sectionId,
                sensorsMap = it.sensorsMap,
            )
            list.add(salesBean)
        }
        // Only an explicit true writes; null or false leaves the table unchanged.
        if(writeToRoom == true){
            UiDataBase.instance.salesDao().update(list,langType,mcc)
        }
        // The switch to the main thread happens after any database write, so the callback sees the
        // list only once the sync has run.
        withContext(Dispatchers.Main){
            success?.invoke(list)
        }
    }else {
        // Any non-SalesList data, including null, lands here and clears the stored offers for this
        // language and country.
        if(writeToRoom == true){
            UiDataBase.instance.salesDao().queryAll(langType,mcc)?.let {
                UiDataBase.instance.salesDao().delete(it)
            }
        }
        withContext(Dispatchers.Main){
            success?.invoke(emptyList())
        }
    }
}
