/*
 * Fetches a page of offers from the bss client and turns each returned item into a SalesBean. The
 * public queryOfferList reads the stored user, last user and guest organisation info inside a
 * GlobalScope coroutine, then passes them to the private queryOfferLists, which builds the request
 * and keeps the call in the netClients list inherited from BaseRepository. A successful response
 * is mapped in a second coroutine and handed to the success callback on the main dispatcher. A
 * response whose data is not a SalesList goes to the error callback with a null throwable.
 */
package com.ixvonia.ui.personal.device.vpn

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VPNRepository : BaseRepository() {

    /**
     * Resolves orgId, mvnoId and mvnoCode in the order user, then lastUserBean, then guest. For
     * example, with no user and a last user whose orgId is "A", orgId is "A" even when guest has
     * its own orgId. loginCustomerId comes only from user, so it is null for last-user and guest
     * requests.
     */
    private fun queryOfferLists(
        user: UserBean? = null,
        guest: EnterpriseConfigBean? = null,
        lastUserBean: LastUserBean? = null,
        iso2: String? = null,
        goodsCode: String? = null,
        goodsType: String,
        categoryCode: String?,
        currentPage: Int?,
        perPageCount: Int?,
        ignoreChannelType: Boolean? = null,
        success: ((MutableList<SalesBean>) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?,
    ) {
        netClients.add(
            ClientManager.bssClient.queryOfferList(
                true,
                "APP",
                orgId = user?.orgId ?: lastUserBean?.orgId ?: guest?.orgId,
                mvnoId = user?.mvnoId ?: lastUserBean?.mvnoId ?: guest?.mvnoId,
                loginCustomerId = user?.userId,
                mvnoCode = user?.mvnoCode ?: lastUserBean?.mvnoCode ?: guest?.mvnoCode,
                terminalType = null,
                mcc = iso2,
                mccFlag = "WHITE",
                goodsType = goodsType,
                goodsCode = goodsCode,
                categoryCode = categoryCode,
                currentPage = currentPage,
                perPageCount = perPageCount,
                ignoreChannelType = ignoreChannelType,
                success = { params ->
                    GlobalScope.launch {
                        // The callback parameter is untyped. If it is not a ParamsEntity, this
                        // cast throws inside the coroutine, and neither success nor error is
                        // invoked.
                        params as ParamsEntity<*>
                        // The "langType" entry must be present and be a String. A missing key
                        // yields null, and casting null to String throws.
                        val langType = params.params["langType"] as String
                        // The request's own "mcc" entry wins, then the user's registerCountry,
                        // then the guest's iso2, then an empty string. For example, with no "mcc"
                        // entry and no user, a guest iso2 of "X" gives "X".
                        val mcc =
                            (params.params["mcc"] ?: (user?.registerCountry ?: (guest?.iso2 ?: ""))) as String
                        if (params.data is SalesList) {
                            // Every bean is stamped with the same langType and mcc. Each item must
                            // have a non-null goodsId, because the !! throws otherwise. A null
                            // dataList leaves this list empty, so success still fires with an
                            // empty list.
                            val salesBeans = arrayListOf<SalesBean>()
                            (params.data as SalesList).dataList?.forEach { vo ->
                                salesBeans.add(
                                    com.ixvonia.sdk.db.data.sales.SalesBean(
                                        vo.goodsId!!,
                                        langType,
                                        mcc,
                                        vo.goodsCode,
                                        vo.goodsName,
                                        vo.goodsPrice,
                                        vo.mccList,
                                        vo.iso2List,
                                        vo.mccFlag,
                                        vo.createTime,
                                        vo.flowByte,
                                        vo.period,
                                        vo.cancelFlag,
                                        vo.periodUnit,
                                        vo.goodsType,
                                        vo.currencyType,
                                        vo.categoryCode,
                                        vo.attrMap,
                                        vo.promotionFlag,
                                        vo.promotionActivityCode,
                                        vo.discountPrice,
                                        vo.consecutive,
                                        vo.terminalType,
                                        vo.payAgreeFlag,
                                        vo.deductionInfo,
                                        vo.cornerMark,
                                        vo.actTags,
                                        vo.vipAct,
                                        vo.billingInfos,
                                        vo.iconInfos,
                                        vo.extendValVos
                                    )
                                )
                            }
                            // Switching to Dispatchers.Main means the success callback runs on the
                            // main thread rather than on the background coroutine.
                            withContext(Dispatchers.Main) {
                                success?.invoke(salesBeans)
                            }
                        } else {
                            // Other data types are reported through the error callback with null,
                            // on the main thread as well.
                            withContext(Dispatchers.Main) {
                                error?.invoke(null)
                            }
                        }
                    }
                },
                error = {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * Returns at once. The database and guest lookups run later inside a GlobalScope coroutine, so
     * the callbacks fire only after both the lookups and the network call finish.
     */
    fun queryOfferList(
        iso2: String?,
        categoryCode: String?,
        goodsCode: String? = null,
        goodsType: String,
        currentPage: Int?,
        perPageCount: Int?,
        ignoreChannelType: Boolean? = null,
        success: ((MutableList<SalesBean>) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val guest = MyApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
            queryOfferLists(
                user,
                guest,
                lastUserBean,
                iso2,
                goodsCode,
                goodsType,
                categoryCode,
                currentPage,
                perPageCount,
                ignoreChannelType,
                success,
                error
            )
        }
    }
}
