/*
 * Fetches offer, pricing and order data through the BSS client and keeps the Room sales table in
 * step with what the server returns. Most public methods launch a coroutine on GlobalScope, read
 * the stored user from Room, and then call a lower-level overload that builds the request and
 * registers its handle with getNetClients(). Offer-list methods also read the last user and the
 * guest org config. Their results go through goodsVosOf and convert2SaleList into SalesBean rows,
 * which are written to the sales table unless writeToRoom is false, before success receives the
 * list. A null error argument means that no user was stored or the payload had an unexpected type,
 * not that the network failed. Where a result is handled inside a launched coroutine, the
 * callbacks run on a background dispatcher, not the main thread.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.toLiveData
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.DiyPackageVo
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.PointsPreCalInfo
import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.client.bss.entity.response.TransferGoods
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.offer_tag.OfferTagBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.source.SourceTransform
import com.ixvonia.ui.common.source.sales.SalesDataSourceFactory
import com.ixvonia.ui.common.util.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no request state of its own apart from salesLiveData. Every network call is added to the
 * collection that getNetClients() returns. Two methods never touch the network: the LiveData
 * factories read Room only.
 */
class SalesRepository: BaseRepository() {
    /**
     * Holds the LiveData from the most recent createSalesByIso2LiveData call. Each call replaces
     * it, so it tracks only the last iso2 requested. It stays null until the first call.
     */
    var salesLiveData: LiveData<List<SalesBean>>? = null
    /**
     * Wires a SalesDataSourceFactory into a PagedList LiveData and exposes the factory's load
     * states. The returned PagingListing bundles the paged list, the refresh state, the
     * initial-load state, a refresh action and null as its last member. Each call builds its own
     * factory, so two listings never share a data source.
     */
    fun pagingListing(iso2: String, categoryCode: String?, pageSize: Int, transform: SourceTransform<List<SalesBean>>?): PagingListing<SalesBean> {
        val sourceFactory = SalesDataSourceFactory(iso2, categoryCode, pageSize, transform)

        // Placeholders are off, so the list holds only loaded items. The first load asks for two
        // pages at once: with a pageSize of 20, the initial load hint is 40 and later pages load
        // 20 at a time.
        val livePagedList = sourceFactory.toLiveData(
                config = Config(
                        pageSize = pageSize,
                        enablePlaceholders = false,
                        initialLoadSizeHint = pageSize * 2))
        // switchMap follows whichever data source sourceLiveData currently holds. When a source is
        // invalidated and replaced, this LiveData drops the old source's initialLoad and
        // re-subscribes to the new one.
        val initialLoad =
                sourceFactory.sourceLiveData.switchMap { it.initialLoad }
        // The refresh state mirrors the networkState of the current data source. It switches with
        // the source in the same way as initialLoad.
        val refreshState =
                sourceFactory.sourceLiveData.switchMap { it.networkState }

        return PagingListing(
                livePagedList,
                refreshState,
                initialLoad,
                {
                    // Invalidating the current source makes the paged list ask the factory for a
                    // fresh source, which reloads from the first page. If no source has been
                    // created yet, value is null and the refresh does nothing.
                    sourceFactory.sourceLiveData.value?.invalidate()
                },
                null
        )
    }

    /**
     * Returns Room-backed LiveData of the offer tags for the language that RequestUtil reports at
     * call time. If the app language changes later, this LiveData keeps emitting the old
     * language's rows, so a caller must call again.
     */
    fun createOfferTagLiveData(): LiveData<List<OfferTagBean>> {
        return UiDataBase.getInstance().offerTagDao().queryAllLiveData(RequestUtil.getLangType())
    }
    /**
     * Queries the sales rows for one country code in the current language. It stores the LiveData
     * in salesLiveData and then returns that same instance. The non-null assertion cannot fail,
     * because the field was just assigned.
     */
    fun createSalesByIso2LiveData(iso2: String): LiveData<List<SalesBean>> {
        salesLiveData =  UiDataBase.getInstance().salesDao().queryLiveData(RequestUtil.getLangType(), iso2)
        return salesLiveData!!
    }

    /**
     * Fetches the goods that belong to one promotion code for a known user. The missing access
     * token is replaced with an empty string. The server result is merged into Room row by row
     * before success receives the full list.
     */
    private fun queryGoodsListByPromotionCode(user: UserBean, promotionCode: String,
                                              success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        val hashMap = HashMap<String, Any>()
        // This request always asks for VIP-day data. The general offer queries, by contrast, add
        // this key only when their flag is non-null.
        hashMap["queryVipDayFlag"] = true
        getNetClients().add(ClientManager.getBssClient().queryGoodsListByPromotionCode(
                true,
                user.accessToken?:"",
                user.userId,
                user.mvnoCode,
                promotionCode,
                "APP",
                hashMap,
                { result ->
                    GlobalScope.launch {
                        // The country code is the empty string here, so every bean from this query
                        // is stamped with an empty iso rather than the user's isoCode.
                        val salesList: MutableList<SalesBean> = ArrayList()
                        convert2SaleList(goodsVosOf(result),
                                RequestUtil.getLangType(),
                                "").forEach { it ->
                            val bean = UiDataBase.getInstance().salesDao().query2(it.goodsId!!, it.mLangType!!)
                            // Each item needs a non-null goodsId and mLangType. The lookup asserts
                            // both, so an item without them throws inside the coroutine, and
                            // success is then never called. A new row is inserted as is.
                            if (bean == null) {
                                UiDataBase.getInstance().salesDao().insert(it)
                            } else {
                                // When the row already exists, the categoryCode and sort stored
                                // locally win over the server values, so the item keeps its place
                                // in category listings. The update then writes every other field
                                // from the server.
                                it.categoryCode = bean.categoryCode
                                it.sort = bean.sort
                                UiDataBase.getInstance().salesDao().update(it)
                            }
                            salesList.add(it)
                        }
                        // Runs after all the Room writes have finished, on the GlobalScope
                        // dispatcher. The list keeps the server's order, with the merged fields
                        // applied.
                        success?.invoke(salesList)
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Resolves the stored user off the main thread and delegates to the private overload. Without
     * a stored user it reports error(null) and sends no request.
     */
    fun queryGoodsListByPromotionCode(promotionCode: String,
                                      success: ((List<SalesBean>) -> Unit)?,
                                      error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            // The Room query runs inside the coroutine, not on the caller's thread.
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                queryGoodsListByPromotionCode(user, promotionCode, success, error)
            } else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Fetches the rate details for one goods id. Success fires only when the payload inside the
     * ParamsEntity is a DiyPackageVo. Any other data, including null, yields error(null).
     */
    private fun queryGoodsRateInfo(user: UserBean, goodsId: String,
                                   success: ((DiyPackageVo) -> Unit)?,
                                   error: ((ResponseThrowable?) -> Unit)?) {
        getNetClients().add(ClientManager.getBssClient().queryGoodsRateInfo(
                true,
                user.accessToken?:"",
                user.userId,
                goodsId,
                { result ->
                    val params = result as ParamsEntity<*>
                    // The result is cast to ParamsEntity without a check, so another result type
                    // throws a ClassCastException instead of reaching error.
                    if (params.data is DiyPackageVo) {
                        success?.invoke(params.data as DiyPackageVo)
                    } else {
                        error?.invoke(null)
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Resolves the stored user and then delegates to the private overload. Without a user it
     * reports error(null) and sends no request.
     */
    fun queryGoodsRateInfo(goodsId: String,
                           success: ((DiyPackageVo) -> Unit)?,
                           error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                queryGoodsRateInfo(user, goodsId, success, error)
            } else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Builds the general offer-list request. It can run without a logged-in user: orgId, mvnoId
     * and mvnoCode fall back from user to lastUserBean to guest. The userId falls back to the
     * SensorsData distinct id. The access token becomes the empty string when there is no user.
     */
    private fun queryOfferList(
        user: UserBean? = null,
        guest: EnterpriseConfigBean?=null,
        lastUserBean: LastUserBean?=null,
        iso2: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String?,
        categoryCodes: Array<String>? = null,
        currentPage: Int?,
        perPageCount: Int?,
        areaFlag: String? = null,
        sortFlag: Int?,
        queryLimitFlag: Boolean? = null,
        queryPromotionFlag: Boolean? = null,
        writeToRoom: Boolean? = null,
        ignoreChannelType: Boolean? = null,
        queryVipDayFlag: Boolean? = true,
        buyTerminalType: String? = null,
        terminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        goodsExtendAttrs: Array<String>? = null,
        filterSimFlag: String? = null,
        section_id: String? = null,
        showFlowFlag: Int? = 1,
        mainCardType: String? = null,
        filterValueMap: Map<*, *>? = null,
        success: ((List<SalesBean>) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        val hashMap = HashMap<String, Any>()
        // A null queryVipDayFlag leaves the key out of the map entirely rather than sending false.
        // An explicit false is sent as false.
        queryVipDayFlag?.let { hashMap["queryVipDayFlag"] = it }
        // The two expressions that test against false turn null into true. A null queryLimitFlag
        // therefore sends true, and only an explicit false sends false; the same holds for
        // queryPromotionFlag.
        getNetClients().add(ClientManager.getBssClient().queryOfferList(
            true,
            "APP",
            user?.orgId ?: lastUserBean?.orgId ?: guest?.orgId,
            user?.mvnoId ?: lastUserBean?.mvnoId?:guest?.mvnoId,
            user?.userId ?: SensorsDataAPI.sharedInstance().getDistinctId(),
            user?.mvnoCode ?:lastUserBean?.mvnoCode?: guest?.mvnoCode,
            terminalType,
            iso2,
            "WHITE",
            goodsType,
            goodsCode,
            categoryCode,
            categoryCodes,
            currentPage,
            perPageCount,
            null,
            sortFlag,
            ignoreChannelType,
            hashMap,
            buyTerminalType,
                extendValueMap,
            areaFlag,
            if(queryLimitFlag==false) false else true,
            if(queryPromotionFlag==false) false else true,
            goodsExtendAttrs,
            filterSimFlag,user?.accessToken ?:"",
            section_id,
            showFlowFlag,
            mainCardType, filterValueMap = filterValueMap, { result ->
                GlobalScope.launch {
                    val salesList: MutableList<SalesBean> = ArrayList()
                    // The iso stamped on each bean falls back from user to guest and then to the
                    // empty string. Unlike the org fields, it skips lastUserBean.
                    convert2SaleList(goodsVosOf(result),
                            RequestUtil.getLangType(),
                            user?.isoCode ?: guest?.isoCode ?: "").forEach { it ->
                        if (writeToRoom!=false) {
                            val bean = UiDataBase.getInstance().salesDao()
                                    .query2(it.goodsId!!, it.mLangType!!)
                            // With writeToRoom null or true, the row is stored; only an explicit
                            // false keeps this query out of Room. An existing row is passed to
                            // insertOrUpdate, so the stored categoryCode and sort are not carried
                            // over as they are in the promotion-code and DIY paths.
                            if (bean == null) {
                                UiDataBase.getInstance().salesDao().insert(it)
                            }else{
                                UiDataBase.getInstance().salesDao().insertOrUpdate(it)
                            }
                        }
                        salesList.add(it)
                    }
                    // Success receives the whole converted list, whether or not any of it was
                    // written to Room.
                    success?.invoke(salesList)
                }
            }, { error?.invoke(it) })
        )
    }


    /**
     * Public entry for the general offer list. It collects the three identity sources on
     * GlobalScope and forwards every argument to the private overload. It never reports a missing
     * user, because guest and last-user data can stand in. writeToRoom defaults to null here, so
     * results are stored unless the caller passes false.
     */
    fun queryOfferList(iso2: String? = null,
                       categoryCode: String?= null,
                       categoryCodes: Array<String>? = null,
                       goodsType: String? = null,
                       goodsCode: String? = null,
                       currentPage: Int? = null,
                       perPageCount: Int? = null,
                       areaFlag: String? = null,
                       sortFlag: Int? = 0,
                       queryLimitFlag: Boolean? = null,
                       queryPromotionFlag: Boolean? = null,
                       queryVipDayFlag: Boolean? = true,
                       writeToRoom: Boolean? = null,
                       ignoreChannelType: Boolean? = null,
                       buyTerminalType: String? = null,
                       terminalType: String? = null,
                       extendValueMap: Map<*, *>? = null,
                       goodsExtendAttrs: Array<String>? = null,
                       filterSimFlag: String? = null,
                       section_id: String? = null,
                       showFlowFlag: Int? = 1,
                       mainCardType: String? = null,
                       filterValueMap: Map<*, *>? = null,
                       success: ((List<SalesBean>) -> Unit)? = null,
                       error: ((ResponseThrowable?) -> Unit)? = null) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            // The guest org info comes from the application's background manager rather than from
            // Room. It may be null, and so may the other two sources.
            val guest= BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
            // The private overload is called positionally, so these arguments must keep the exact
            // order of its parameters. That order differs from the order of this method's own
            // parameters: goodsType and goodsCode come before categoryCode here.
            queryOfferList(
                user,
                guest,
                lastUserBean,
                iso2,
                goodsType,
                goodsCode,
                categoryCode,
                categoryCodes,
                currentPage,
                perPageCount,
                areaFlag,
                sortFlag,
                queryLimitFlag,
                queryPromotionFlag,
                writeToRoom,
                ignoreChannelType,
                queryVipDayFlag,
                buyTerminalType,
                terminalType,
                extendValueMap,
                goodsExtendAttrs,
                filterSimFlag,
                section_id,
                showFlowFlag,
                mainCardType,
                filterValueMap,
                success,
                error
            )
        }
    }

    /**
     * Builds the agreement offer request. It uses the same identity fallback as the general offer
     * query, except that userId is sent as null when there is no user. It also passes baseCode and
     * realType on to the client.
     */
    private fun queryAgreeOfferList(
        user: UserBean? = null,
        guest: EnterpriseConfigBean?=null,
        lastUserBean: LastUserBean?=null,
        iso2: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String?,
        currentPage: Int?,
        perPageCount: Int?,
        sortFlag: Int?,
        writeToRoom: Boolean? = null,
        ignoreChannelType: Boolean? = null,
        queryVipDayFlag: Boolean? = true,
        buyTerminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        areaFlag: String? = null,
        goodsExtendAttrs: Array<String>? = null,
        baseCode: String? = null,
        realType: String?,
        success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        val hashMap = HashMap<String, Any>()
        queryVipDayFlag?.let { hashMap["queryVipDayFlag"] = it }
        // The seventh argument is null, so no terminal type is sent, whereas the general query
        // passes its terminalType in this slot.
        getNetClients().add(ClientManager.getBssClient().queryAgreeOfferList(true, "APP", user?.orgId ?: lastUserBean?.orgId ?: guest?.orgId,
                user?.mvnoId ?: lastUserBean?.mvnoId?:guest?.mvnoId, user?.userId, user?.mvnoCode ?:lastUserBean?.mvnoCode?: guest?.mvnoCode, null, iso2,
                "WHITE", goodsType, goodsCode, categoryCode, currentPage, perPageCount, null, sortFlag, ignoreChannelType,
                hashMap, buyTerminalType, extendValueMap, areaFlag, goodsExtendAttrs, baseCode, realType,
                { result ->
                    GlobalScope.launch {
                        val salesList: MutableList<SalesBean> = ArrayList()
                        convert2SaleList(goodsVosOf(result),
                                RequestUtil.getLangType(), user?.isoCode ?: guest?.isoCode ?: "").forEach { it ->
                            // Unless writeToRoom is false, each returned item is inserted or
                            // updated in the database.
                            if (writeToRoom!=false) {
                                val bean = UiDataBase.getInstance().salesDao().query2(it.goodsId!!, it.mLangType!!)
                                if (bean == null) {
                                    UiDataBase.getInstance().salesDao().insert(it)
                                }else{
                                    UiDataBase.getInstance().salesDao().insertOrUpdate(it)
                                }
                            }
                            salesList.add(it)
                        }
                        success?.invoke(salesList)
                    }
                }, { error?.invoke(it) }))
    }

    /**
     * Public entry for agreement offers. baseCode and realType are required here, although the
     * private overload accepts null. As in queryOfferList, results are written to Room unless
     * writeToRoom is false.
     */
    fun queryAgreeOfferList(
        iso2: String? = null,
        categoryCode: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        sortFlag: Int? = 0,
        writeToRoom: Boolean? = null,
        ignoreChannelType: Boolean? = null,
        queryVipDayFlag: Boolean? = true,
        buyTerminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        areaFlag: String? = null,
        goodsExtendAttrs: Array<String>? = null,
        baseCode: String,
        realType:String,
        success: ((List<SalesBean>) -> Unit)? = null,
        error: ((ResponseThrowable?) -> Unit)? = null
    ) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val guest=BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
            queryAgreeOfferList(
                user,
                guest,
                lastUserBean,
                iso2,
                goodsType,
                goodsCode,
                categoryCode,
                currentPage,
                perPageCount,
                sortFlag,
                writeToRoom,
                ignoreChannelType,
                queryVipDayFlag,
                buyTerminalType,
                extendValueMap,
                areaFlag,
                goodsExtendAttrs,
                baseCode,
                realType,
                success,
                error
            )
        }
    }



    /**
     * Fetches the DIY offer list in one large request. By position against the general query, it
     * asks for page 1 with a page size of 1000, sends no iso2, goods code, sort flag or VIP-day
     * map, and passes false for both the limit and promotion flags.
     */
    private fun queryDiyOfferList(
        user: UserBean? = null,
        guest: EnterpriseConfigBean?=null,
        lastUserBean: LastUserBean?=null,
        goodsType: String? = null,
        categoryCode: String?,
        success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Lansatra devices send "APP" as the terminal type and no buy terminal type. Other devices
        // send "DSDS" for both.
        val terminalType = if (DeviceUtil.isLansatra()) "APP" else "DSDS"
        val buyTerminalType = if (DeviceUtil.isLansatra()) null else "DSDS"
        // No access token is passed, so this request relies only on the org, mvno and user ids
        // from the fallback chain.
        getNetClients().add(ClientManager.getBssClient().queryOfferList(true, terminalType, user?.orgId ?: lastUserBean?.orgId ?: guest?.orgId, user?.mvnoId ?: lastUserBean?.mvnoId?:guest?.mvnoId, user?.userId, user?.mvnoCode?:lastUserBean?.mvnoCode ?: guest?.mvnoCode, buyTerminalType, null,
                "WHITE", goodsType, null, categoryCode, null, 1, 1000, 1, null, null, null, null, null, null,false,false, null,
                null, null,null, null, null, null,
                { result ->
                    GlobalScope.launch {
                        val salesList: MutableList<SalesBean> = ArrayList()
                        convert2SaleList(goodsVosOf(result),
                                RequestUtil.getLangType(), user?.isoCode ?: guest?.isoCode  ?: "").forEach { it ->
                            val bean = UiDataBase.getInstance().salesDao().query2(it.goodsId!!, it.mLangType!!)
                            // Every result is written to Room, since this path has no writeToRoom
                            // switch. For an existing row, categoryCode, goodsType, sort and
                            // imageUrl are kept from the stored bean before update, so local
                            // values for those four fields override the server's.
                            if (bean == null) {
                                UiDataBase.getInstance().salesDao().insert(it)
                            } else {
                                it.categoryCode = bean.categoryCode
                                it.goodsType = bean.goodsType
                                it.sort = bean.sort
                                it.imageUrl = bean.imageUrl
                                UiDataBase.getInstance().salesDao().update(it)
                            }
                            salesList.add(it)
                        }
                        success?.invoke(salesList)
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Gathers the user, guest and last-user data on GlobalScope and forwards them. Like
     * queryOfferList, it never fails for lack of a logged-in user.
     */
    fun queryDiyOfferList(goodsType: String? = null,
                          categoryCode: String?,
                          success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val guest=BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
            queryDiyOfferList(user,guest,lastUserBean,goodsType, categoryCode,success, error)
        }
    }

    /**
     * Fetches the goods available for transfer for a known user. It sends the user's token, ids,
     * mvnoId and orgId along with the device imei.
     */
    private fun queryTransferOfferList(user: UserBean, imei: String?, goodsCode: String?,
                                       buyTerminalType: String?, queryListFlag: Int?, goodsExtendAttrs: Array<String>?=null,
                                       success: ((List<TransferGoods>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        // The transfer query uses "MIFI" on Lansatra devices, not the "APP" used by the DIY offer
        // query.
        val terminalType = if (DeviceUtil.isLansatra()) "MIFI" else "DSDS"
        getNetClients().add(ClientManager.getBssClient().queryTransferOfferList(true, user.accessToken?:"", user.userId, goodsCode, user.mvnoId,
                user.orgId, goodsExtendAttrs, terminalType, imei, buyTerminalType, queryListFlag,
                { result ->
                    val params = result as ParamsEntity<*>
                    // Only the outer type is checked. The elements are cast to TransferGoods
                    // unchecked, so a wrong element type surfaces later, where the caller reads
                    // them.
                    if (params.data is List<*>) {
                        success?.invoke(params.data as List<TransferGoods>)
                    } else {
                        error?.invoke(null)
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * The public order of parameters is goodsCode then imei, while the private overload takes imei
     * then goodsCode. The call below swaps them back explicitly. Without a stored user it reports
     * error(null).
     */
    fun queryTransferOfferList(goodsCode: String?=null, imei: String?=null, buyTerminalType: String?,
                               queryListFlag: Int?, goodsExtendAttrs: Array<String>?=null,
                               success: ((List<TransferGoods>) -> Unit)?,
                               error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                queryTransferOfferList(user,imei, goodsCode,
                        buyTerminalType, queryListFlag, goodsExtendAttrs,success, error)
            } else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Asks the server to price an order before it is placed. The caller supplies the credentials
     * directly, so this overload does not read Room.
     */
    fun preCalcOrder(
        accessToken: String,
        loginCustomerId: String,
        userCode: String?,
        sales: List<OrderItemVo>,
        payCurrencyType: String,
        promotionCode: String?,
        promotionInstType: String?,
        payAgreeFlag: String?,
        actCode: String?,
        orderAction: String?,
        upgradeFlag: String?,
        imei: String?=null,
        imeiList: List<String>?=null,
        success: ((CalcOrder) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        // When userCode is null, the login customer id stands in for it. For example, a user with
        // userId "u1" and no userCode is priced with "u1" in both fields.
        getNetClients().add(ClientManager.getBssClient().preCalcOrder(
                null,
                accessToken,
                loginCustomerId,
                userCode ?: loginCustomerId,
                payCurrencyType,
                promotionCode,
                promotionInstType,
                payAgreeFlag,
                actCode,
                sales,
                orderAction,
                upgradeFlag,
                imei,
                imeiList,
                { answer ->
                    val result = payloadOf(answer)
                    // payloadOf unwraps the answer, and only a CalcOrder counts as success.
                    // Anything else, including null, becomes error(null).
                    if (result is CalcOrder) {
                        success?.invoke(result)
                    } else {
                        error?.invoke(null)
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Reads the stored user on GlobalScope and fills in its token, id and userCode. Without a user
     * it reports error(null) and sends no request.
     */
    fun preCalcOrder(
        sales: List<OrderItemVo>,
        payCurrencyType: String,
        promotionCode: String?,
        promotionInstType: String?,
        payAgreeFlag: String?,
        actCode: String?,
        orderAction: String? = null,
        upgradeFlag: String? = null,
        imei: String? = null,
        imeiList: List<String>? = null,
        success: ((CalcOrder) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                preCalcOrder(
                    user.accessToken ?:"",
                    user.userId,
                    user.userCode,
                    sales,
                    payCurrencyType,
                    promotionCode,
                    promotionInstType,
                    payAgreeFlag,
                    actCode,
                    orderAction,
                    upgradeFlag,
                    imei,
                    imeiList,
                    success,
                    error
                )
            } else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Fetches the promotions for one goods code.
     */
    fun querySalesPromotion(
        loginCustomerId: String,
        accessToken: String,
        goodsCode: String,
        success: ((ArrayList<SalesPromotionList>) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Every promotion request sets the VIP-day and exclusive-support flags and asks for gift
        // goods in the current app language.
        val hashMap = HashMap<String, Any>()
        hashMap["queryVipDayFlag"] = true
        hashMap["supportExclusive"] = true
        hashMap["giftGoodsLangType"] = RequestUtil.getLangType()
        getNetClients().add(ClientManager.getBssClient().querySalesPromotion(
                null,
                accessToken,
                loginCustomerId,
                goodsCode,
                hashMap,
                { result ->
                    GlobalScope.launch {
                        // The payload is used as is, not unwrapped from a ParamsEntity. If it is
                        // not an ArrayList, neither success nor error is called, so the caller
                        // gets no callback at all.
                        if (result is ArrayList<*>) {
                            success?.invoke(result as ArrayList<SalesPromotionList>)
                        }
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Asks the server to pre-calculate the points for converting an order's flow. It takes the
     * credentials directly.
     */
    fun flowToPointsPreCal(
        accessToken: String,
        loginCustomerId: String,
        orderRelationId: String,
        goodsType: String,
        success: ((PointsPreCalInfo) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        getNetClients().add(ClientManager.getBssClient().flowToPointsPreCal(
                accessToken,
                loginCustomerId,
                orderRelationId,
                goodsType,
                true,
                { result ->
                    val params = result as ParamsEntity<*>
                    // Success needs a PointsPreCalInfo inside the ParamsEntity. Other data yields
                    // error(null).
                    if (params.data is PointsPreCalInfo) {
                        success?.invoke(params.data as PointsPreCalInfo)
                    } else {
                        error?.invoke(null)
                    }
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Resolves the stored user and fills in its token and id. Without a user it reports
     * error(null).
     */
    fun flowToPointsPreCal(
        orderRelationId: String,
        goodsType: String,
        success: ((PointsPreCalInfo) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                flowToPointsPreCal(user.accessToken ?:"",user.userId,orderRelationId,goodsType,success,error)
            } else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Converts an order relation to points. Unlike the pre-calculation, the raw result goes
     * straight to success without any type check or unwrapping, so callers must inspect it
     * themselves.
     */
    fun exchangeToPoints(
        accessToken: String,
        loginCustomerId: String,
        orderRelationId: String,
        goodsType: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        getNetClients().add(ClientManager.getBssClient().exchangeToPoints(
                accessToken,
                loginCustomerId,
                orderRelationId,
                goodsType,
                true,
                { result ->
                    success?.invoke(result)
                },
                { error?.invoke(it) }
        ))
    }

    /**
     * Resolves the stored user and fills in its token and id. Without a user it reports
     * error(null).
     */
    fun exchangeToPoints(
        orderRelationId: String,
        goodsType: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                exchangeToPoints(user.accessToken ?:"",user.userId,orderRelationId,goodsType,success,error)
            } else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Fetches the extend values, read as icon infos, for a goods id. It is used by
     * queryGoodsImage. error defaults to null, and a non-list payload calls it with null.
     */
    private fun queryExtendValues(
        accessToken: String, goodsId: String? = null,
        success: ((ArrayList<IconInfos>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.getBssClient().queryExtendValues(
            true, accessToken, goodsId,
            { result ->
                val params = result as ParamsEntity<*>
                if (params.data is ArrayList<*>) {
                    success?.invoke(params.data as ArrayList<IconInfos>)
                } else {
                    error?.invoke(null)
                }
            },
            { error?.invoke(it) }
        ))
    }

    /**
     * Loads the icon data for a goods id with the given user's token. It does not read Room for
     * the user, so a caller that passes null relies on the guest branch.
     */
    fun queryGoodsImage(
        goodsId: String, user: UserBean? = null,
        success: ((ArrayList<IconInfos>) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        var accessToken = user?.accessToken
        // The guest token is used only when the user's token is missing or empty and the
        // background manager reports a guest login. A logged-in user's non-empty token is never
        // replaced.
        if (accessToken.isNullOrEmpty() && BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
            // fixed access token used for guest sessions
            accessToken= "GUEST_ACCESS_TOKEN_PLACEHOLDER"
        }
        // Reaching this branch with an empty token means there is neither a user token nor a guest
        // session. In that case the request is skipped and error(null) is called.
        if(!accessToken.isNullOrEmpty()) {
            queryExtendValues(accessToken, goodsId, success, error)
        }else {
            error?.invoke(null)
        }
    }

    /**
     * Fetches the offer tags in the current language for the given customer, org and registration
     * country. All three may be null and are passed through as they are.
     */
    fun queryOfferTag(loginCustomerId: String?, orgId: String?, registerCountry: String?,
                       success: ((ArrayList<OfferTagBean>) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {
        val lang = RequestUtil.getLangType()
        getNetClients().add(ClientManager.getBssClient().queryOfferTag(lang,loginCustomerId,orgId,registerCountry,
            { result ->
                GlobalScope.launch(Dispatchers.IO) {
                    // A safe cast is used, so a result that is not a ParamsEntity, or data that is
                    // not an ArrayList, simply leaves success uncalled. Error fires only on a
                    // network error.
                    val data = (result as? ParamsEntity<*>)?.data
                    if (data is ArrayList<*>) {
                        success?.invoke(data as ArrayList<OfferTagBean>)
                    }
                }
            },{ error?.invoke(it) }))
    }

    /**
     * Fetches the home-page recommended offers. It takes the identity objects as parameters
     * instead of reading Room, so the caller must load them first. writeToRoom defaults to false,
     * so results are stored only when the caller asks. groupDicKey comes from the first non-null
     * orgCode among user, last user and guest.
     */
    fun queryHomeRecommendOfferList(
        user: UserBean? = null,
        guest: EnterpriseConfigBean?=null,
        lastUserBean: LastUserBean?=null,
        iso2: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        categoryCodes: Array<String>? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        areaFlag: String? = null,
        sortFlag: Int? = null,
        queryLimitFlag: Boolean? = null,
        queryPromotionFlag: Boolean? = null,
        writeToRoom: Boolean? = false,
        ignoreChannelType: Boolean? = null,
        queryVipDayFlag: Boolean? = true,
        buyTerminalType: String? = null,
        terminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        goodsExtendAttrs: Array<String>? = null,
        success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?,
        groupDefaultFlag: String = "1",
        filterSimFlag: String? = "1",
        accessToken: String,
        section_id: String? = null,
    ) {
        val hashMap = HashMap<String, Any>()
        queryVipDayFlag?.let { hashMap["queryVipDayFlag"] = it }
        // As in the general query, a null queryLimitFlag or queryPromotionFlag is sent as true,
        // and userId falls back to the SensorsData distinct id.
        getNetClients().add(ClientManager.getBssClient().queryHomeRecommendOfferList(true, "APP", user?.orgId?: lastUserBean?.orgId ?: guest?.orgId,
            user?.mvnoId?: lastUserBean?.mvnoId ?:guest?.mvnoId, user?.userId?: SensorsDataAPI.sharedInstance().getDistinctId(), user?.mvnoCode?: lastUserBean?.mvnoCode ?: guest?.mvnoCode, terminalType, iso2,
            "WHITE", goodsType, goodsCode, categoryCode, categoryCodes, currentPage, perPageCount, null, sortFlag, ignoreChannelType,
            hashMap, buyTerminalType, extendValueMap,
            areaFlag,
            queryLimitFlag != false,
            queryPromotionFlag != false,goodsExtendAttrs,
            { result ->
                GlobalScope.launch {
                    val salesList: MutableList<SalesBean> = mutableListOf()
                    convert2SaleList(goodsVosOf(result),
                            RequestUtil.getLangType(), user?.isoCode ?: guest?.isoCode ?: "").forEach { it ->
                        if (writeToRoom!=false) {
                            // Runs only when writeToRoom is null or true. With this method's
                            // default of false, no row is written and success still gets the full
                            // list.
                            val bean = UiDataBase.getInstance().salesDao().query2(it.goodsId!!, it.mLangType!!)
                            if (bean == null) {
                                UiDataBase.getInstance().salesDao().insert(it)
                            }else{
                                UiDataBase.getInstance().salesDao().insertOrUpdate(it)
                            }
                        }
                        salesList.add(it)
                    }
                    success?.invoke(salesList)
                }
            },{ error?.invoke(it) },
            groupDicKey = user?.orgCode ?: lastUserBean?.orgCode ?: guest?.orgCode,
            groupDefaultFlag = groupDefaultFlag,
            filterSimFlag = filterSimFlag,
            accessToken = accessToken,
            section_id = section_id))
    }

    /**
     * Uses the same client endpoint as queryHomeRecommendOfferList but lets the caller choose the
     * group. An explicit groupDicKey wins over the orgCode fallback chain, and a null
     * groupDefaultFlag is sent as "1". For example, passing groupDicKey "A" sends "A" even when
     * the user has an orgCode.
     */
    fun queryRecommendOfferList(
        user: UserBean? = null,
        guest: EnterpriseConfigBean?=null,
        lastUserBean: LastUserBean?=null,
        iso2: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        categoryCodes: Array<String>? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        areaFlag: String? = null,
        sortFlag: Int? = null,
        queryLimitFlag: Boolean? = null,
        queryPromotionFlag: Boolean? = null,
        writeToRoom: Boolean? = false,
        ignoreChannelType: Boolean? = null,
        queryVipDayFlag: Boolean? = true,
        buyTerminalType: String? = null,
        terminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        goodsExtendAttrs: Array<String>? = null,
        success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?,
        groupDefaultFlag: String? = null,
        filterSimFlag: String? = "1",
        accessToken: String,
        section_id: String? = null,
        groupDicKey:String? = null
    ) {
        val hashMap = HashMap<String, Any>()
        queryVipDayFlag?.let { hashMap["queryVipDayFlag"] = it }
        // The request arguments up to goodsExtendAttrs match the home recommendation call. Only
        // groupDicKey and groupDefaultFlag are resolved differently.
        getNetClients().add(ClientManager.getBssClient().queryHomeRecommendOfferList(true, "APP", user?.orgId?: lastUserBean?.orgId ?: guest?.orgId,
            user?.mvnoId?: lastUserBean?.mvnoId ?:guest?.mvnoId, user?.userId?: SensorsDataAPI.sharedInstance().getDistinctId(), user?.mvnoCode?: lastUserBean?.mvnoCode ?: guest?.mvnoCode, terminalType, iso2,
            "WHITE", goodsType, goodsCode, categoryCode, categoryCodes, currentPage, perPageCount, null, sortFlag, ignoreChannelType,
            hashMap, buyTerminalType, extendValueMap,
            areaFlag,
            queryLimitFlag != false,
            queryPromotionFlag != false,goodsExtendAttrs,
            { result ->
                GlobalScope.launch {
                    val salesList: MutableList<SalesBean> = mutableListOf()
                    convert2SaleList(goodsVosOf(result),
                            RequestUtil.getLangType(), user?.isoCode ?: guest?.isoCode ?: "").forEach { it ->
                        if (writeToRoom!=false) {
                            val bean = UiDataBase.getInstance().salesDao().query2(it.goodsId!!, it.mLangType!!)
                            if (bean == null) {
                                UiDataBase.getInstance().salesDao().insert(it)
                            }else{
                                UiDataBase.getInstance().salesDao().insertOrUpdate(it)
                            }
                        }
                        salesList.add(it)
                    }
                    success?.invoke(salesList)
                }
            },{ error?.invoke(it) },
            groupDicKey = groupDicKey ?: user?.orgCode ?: lastUserBean?.orgCode ?: guest?.orgCode,
            groupDefaultFlag = groupDefaultFlag ?: "1",
            filterSimFlag = filterSimFlag,
            accessToken = accessToken,
            section_id = section_id
            ))
    }
    
    /**
     * Searches offers by goods name, which is required. It sends userId as null when there is no
     * user, with no SensorsData fallback. writeToRoom defaults to false, so results reach Room
     * only on request.
     */
    fun queryNameOfferList(
        user: UserBean? = null,
        guest: EnterpriseConfigBean?=null,
        lastUserBean: LastUserBean?=null,
        iso2: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        categoryCodes: Array<String>? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        areaFlag: String? = null,
        sortFlag: Int? = null,
        queryLimitFlag: Boolean? = null,
        queryPromotionFlag: Boolean? = null,
        writeToRoom: Boolean? = false,
        ignoreChannelType: Boolean? = null,
        queryVipDayFlag: Boolean? = true,
        buyTerminalType: String? = null,
        terminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        goodsExtendAttrs: Array<String>? = null,
        success: ((List<SalesBean>) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?,
        goodsName: String,
        filterSimFlag: String? = "1",
        filterValueMap: Map<*, *>? = null,
        accessToken: String
    ) {
        val hashMap = HashMap<String, Any>()
        queryVipDayFlag?.let { hashMap["queryVipDayFlag"] = it }
        // The org, mvno and flag fallbacks follow the same rules as the other offer queries. The
        // null-to-true conversion for the limit and promotion flags applies here too.
        getNetClients().add(ClientManager.getBssClient().queryNameOfferList(true, "APP", user?.orgId ?: lastUserBean?.orgId ?: guest?.orgId,
                user?.mvnoId ?: lastUserBean?.mvnoId ?:guest?.mvnoId, user?.userId,  user?.mvnoCode ?: lastUserBean?.mvnoCode ?: guest?.mvnoCode, terminalType, iso2,
                "WHITE", goodsType, goodsCode, categoryCode, categoryCodes, currentPage, perPageCount, null, sortFlag, ignoreChannelType,
                hashMap, buyTerminalType, extendValueMap,
                areaFlag,
                queryLimitFlag != false,
                queryPromotionFlag != false, goodsExtendAttrs,
                { result ->
                    GlobalScope.launch {
                        val salesList: MutableList<SalesBean> = mutableListOf()
                        convert2SaleList(goodsVosOf(result),
                                RequestUtil.getLangType(), user?.isoCode ?: guest?.isoCode ?: "").forEach { it ->
                            if (writeToRoom!=false) {
                                val bean = UiDataBase.getInstance().salesDao().query2(it.goodsId!!, it.mLangType!!)
                                if (bean == null) {
                                    UiDataBase.getInstance().salesDao().insert(it)
                                }else{
                                    UiDataBase.getInstance().salesDao().insertOrUpdate(it)
                                }
                            }
                            salesList.add(it)
                        }
                        success?.invoke(salesList)
                    }
                },{ error?.invoke(it) },
                goodsName = goodsName,
                filterSimFlag = filterSimFlag,
                filterValueMap = filterValueMap,
                accessToken = accessToken))
    }

    /**
     * Fetches the services a customer holds for a device imei. The caller's error callback is
     * handed straight to the client without wrapping.
     */
    fun queryUserServiceList(loginCustomerId: String, imei: String, iso2: String?=null,
                             terminalType: String?=null, exemptionPeriodFlag: Int?=null,
                             goodsExtendAttrs: Array<String>?=null,
                             accessToken: String,
                             groupFlag: String? = null,
                             success: ((UserServiceListEntity?) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {

        getNetClients().add(ClientManager.getBssClient().queryUserServiceList(loginCustomerId, imei, iso2, terminalType, exemptionPeriodFlag, goodsExtendAttrs, accessToken, groupFlag, false,
                { answer ->
                    val result = payloadOf(answer)
                    // A payload of any other type is reported as success(null), not as an error,
                    // so callers must handle a null entity.
                    if(result is UserServiceListEntity) {
                        success?.invoke(result)
                    } else {
                        success?.invoke(null)
                    }
                },
            error)
        )
    }

    /**
     * Fetches upgrade offers for the device. Its results are converted but never written to Room.
     * The caller passes the user, which may be null, in which case no user id or token is sent.
     */
    fun queryUpgradeOffer(
        user: UserBean?, guest: EnterpriseConfigBean?=null, imei: String?, iso2: String?=null,
        goodsType: String?=null, terminalType: String?=null,
        queryPromotionFlag: Boolean = true,
        queryLimitFlag: Boolean = true,
        paramsMap: HashMap<String, Any>? = null,
        extendValueMap: Map<*, *>? = null,
        buyTerminalType: String? = null,
        goodsExtendAttrs: Array<String>? = null,
        responseWithParams: Boolean = true,
        success: ((List<SalesBean>) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {
        getNetClients().add(ClientManager.getBssClient().queryUpgradeOffer(
            user?.userId, imei, null,null, "APP", iso2, "WHITE", goodsType, terminalType, queryPromotionFlag, queryLimitFlag,
            paramsMap, extendValueMap,buyTerminalType, goodsExtendAttrs, user?.accessToken, responseWithParams,
            { result ->
                GlobalScope.launch {
                    // A null goods list is reported as error(null). An empty list still counts as
                    // success and yields an empty result.
                    val goodsList = goodsVosOf(result)
                    if (goodsList != null) {
                        success?.invoke(convert2SaleList(goodsList, RequestUtil.getLangType(),
                                user?.isoCode ?: guest?.isoCode ?: ""))
                    } else {
                        error?.invoke(null)
                    }
                }
            },
            error))
    }



    /**
     * Maps server goods entries onto SalesBean rows. Each row is stamped with the same lang and
     * iso, and the input order is kept. A null list gives an empty result, while an entry whose
     * goodsId is null throws on the assertion.
     */
    internal fun convert2SaleList(list: List<SalesList.Companion.GoodsVo>?, lang: String, iso: String): List<SalesBean> {
        val salesList: MutableList<SalesBean> = ArrayList()
        list?.forEach { it ->
            salesList.add(SalesBean(
                it.goodsId!!,
                lang,
                iso,
                it.goodsCode,
                it.goodsName,
                it.goodsPrice,
                it.mccList,
                it.iso2List,
                it.mccFlag,
                it.createTime,
                it.flowByte,
                it.period,
                it.cancelFlag,
                it.periodUnit,
                it.goodsType,
                it.currencyType,
                it.categoryCode,
                it.attrMap,
                it.promotionFlag,
                it.promotionActivityCode,
                it.discountPrice,
                it.consecutive,
                it.terminalType,
                it.payAgreeFlag,
                it.deductionInfo,
                it.cornerMark,
                it.actTags,
                it.vipAct,
                it.billingInfos,
                it.iconInfos,
                it.extendValVos
            ))
        }
        // Returns a new list on each call. Callers such as the offer queries iterate it to write
        // Room rows and then build their own copy.
        return salesList
    }
}
