/*
 * Keeps the app's list of goods in step with the remote business-support and media clients. The
 * offer-list queries fetch a customer's goods, drop blacklisted and DSDS-terminal entries, turn
 * each GoodsData into a GoodsBean and write the result to the local goods table. The LiveData and
 * list readers at the top read that table back. Rows are keyed by language type and imei, with a
 * null imei stored as "default". Writes take the language type from the response's "langType"
 * param, while reads use RequestUtil.getLangType(), so a reader sees written rows only when the
 * two agree. Every remote call's returned handle is added to netClients, which BaseRepository
 * holds.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.toLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.sdk.client.bss.entity.OrderCanInvoiceEntity
import com.ixvonia.sdk.client.bss.entity.OrderCancelbelEntity
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.source.SourceTransform
import com.ixvonia.ui.common.source.packet.PacketSourceFactory
import com.ixvonia.ui.common.util.DeviceUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GoodsRepository : BaseRepository(){

    /**
     * Holds the LiveData most recently built by createGoodsAvailableLiveData, or null until that
     * has been called; each call replaces the reference.
     */
    var goodsAvailableLiveData: LiveData<List<GoodsBean>>? = null
    /**
     * Holds the LiveData most recently built by createGoodsAllLiveData, or null until it has been
     * called; each call replaces it.
     */
    var goodsAllLiveData: LiveData<List<GoodsBean>>? = null

    /**
     * Builds a DAO LiveData over the available goods for the current language type and the given
     * imei, stores it in goodsAvailableLiveData and returns the same object. The default imei
     * "default" matches rows written by the query methods when they were given a null imei.
     */
    fun createGoodsAvailableLiveData(imei: String = "default"): LiveData<List<GoodsBean>> {
        return UiDataBase.instance.goodsDao().queryAvailableLiveData(RequestUtil.getLangType(),imei)
            .also{
                goodsAvailableLiveData = it
            }
    }

    /**
     * Same as createGoodsAvailableLiveData, but uses the DAO's query over all goods and stores the
     * result in goodsAllLiveData.
     */
    fun createGoodsAllLiveData(imei: String = "default"): LiveData<List<GoodsBean>> {
        return UiDataBase.instance.goodsDao().queryAllLiveData(RequestUtil.getLangType(),imei)
            .also{
                goodsAllLiveData = it
            }
    }


    /**
     * Reads the stored goods for the current language type and imei in one shot, not as LiveData;
     * the DAO's result may be null.
     */
    fun goodsList(imei: String = "default"): List<GoodsBean>?{
        return UiDataBase.instance.goodsDao().queryAll(RequestUtil.getLangType(),imei)
    }

    /**
     * Fetches the user's offer list, then replaces the stored goods for the response's language
     * type and imei. If the response carries no GoodsEntity, it deletes them instead. The success
     * and error callbacks run inside GlobalScope.launch, so they are not on the caller's thread.
     */
    fun queryGoods(
            registerCountry: String?,
            loginCustomerId: String,
            accessToken: String,
            imei: String? = null,
            perPageCount: Int? = null,
            iso2: String? = null,
            flag: String? = null,  //空为所有,01为运营商,02为经销商,03为代理商
            queryType: String? = null,
            goodsExtendAttrs: Array<String>? = null,
            filterValueMap: Map<String, String>? = mutableMapOf("filterServiceType" to "1", "filterEmergency" to "1"),
            success: ((GoodsEntity) -> Unit)? = null,
            error: ((ResponseThrowable?) -> Unit)? = null
    ){
        // Lansatra devices send no terminal type. Every other device asks for "DSDS".
        val realTerminalType = if (DeviceUtil.isLansatra()) {
            null
        } else {
            "DSDS"
        }

        // The client call is made with goodsType fixed to "ALL", whatever the caller wants; the
        // handle it returns goes into netClients next to the other requests.
        netClients.add(ClientManager.bssClient.queryUserOfferList(true, iso2 = iso2
                , loginCustomerId = loginCustomerId
                , accessToken = accessToken
                , terminalType = realTerminalType
                , goodsType = "ALL"
                , flag = flag
                , perPageCount = perPageCount
                , goodsExtendAttrs = goodsExtendAttrs
                , filterValueMap = filterValueMap
                , queryType = queryType // servicing:服务中， stop:已停止
                , imei = imei
                , success = {

            ULog.d("queryGoods success")
            GlobalScope.launch {

                // The success value must be a ParamsEntity, or this cast throws inside the
                // coroutine.
                var entity = it as ParamsEntity<*>
                ULog.d("queryGoods ParamsEntity dataSize = ${entity.params?.size}")
                // The response params must hold a String under "langType". A missing key yields
                // null, and the cast to non-null String then throws. This value, not
                // RequestUtil.getLangType(), picks the rows that are written or deleted below.
                val langType = entity.params?.get("langType") as String
                // Only a GoodsEntity payload updates the table. Any other payload, null included,
                // takes the delete branch.
                if(entity.data is GoodsEntity) {

                    // 过滤黑名单及DSDS终端类型的套餐
                    val drainList = (entity.data as GoodsEntity).dataList.filter {
                        // Keeps only items for which the private filter below returns true. For
                        // example, an item with mccFlag "BLACK", or with terminalType "dsds" in
                        // any case, never reaches the database.
                        it.filter()
                    }

                    val locList = mutableListOf<GoodsBean>()
                    ULog.d("queryGoods after filter , size = ${locList.size}")


                    // Copies each kept item into a GoodsBean. Every kept item must have a non-null
                    // relationId, or the !! throws and no rows are written. imei falls back to
                    // "default" so that the rows match the readers' default key.
                    drainList.forEachIndexed { _, item ->
                        locList.add(
                            GoodsBean(
                                iso=langType
                                ,orderId = item.orderId
                                ,relationId = item.relationId!!
                                ,customerId = item.customerId
                                ,customerName = item.customerName
                                ,goodsId = item.goodsId
                                ,goodsName = item.goodsName
                                ,unavailableType = item.unavailableType
                                ,status = item.status
                                ,mccList = item.mccList
                                ,iso2List = item.iso2List
                                ,mccFlag = item.mccFlag
                                ,createTime = item.createTime
                                ,effectiveTime = item.effectiveTime
                                ,expiryTime = item.expiryTime
                                ,extendValVos = item.extendValVos
                                ,cancelFlag = item.cancelFlag
                                ,price = item.price
                                ,activeDeadline = item.activeDeadline
                                ,flowByte = item.flowByte
                                ,surplusFlowbyte = item.surplusFlowbyte
                                ,accumulatedFlowList = item.accumulatedFlowList
                                ,period = item.period
                                ,periodUnit = item.periodUnit
                                ,top = item.topFlag
                                ,categoryCode = item.categoryCode
                                ,goodsType = item.goodsType
                                ,attr = item.attrMap
                                ,imei = imei?:"default"
                                ,payAgreeFlag = item.payAgreeFlag
                                ,deductionInfo = item.deductionInfo
                                ,cornerMark = item.cornerMark
                                ,acttags = item.actTags
                                ,vip = item.vip
                                ,payIntegral = item.payIntegral
                                ,amountIntegral = item.amountIntegral)
                        )
                    }
                    // update gets the whole mapped list together with the language type and imei
                    // key, so an empty filtered list still reaches the DAO.
                    UiDataBase.instance.goodsDao().update(locList,langType,imei?:"default")
                    ULog.d("queryGoods updateData")

                    // success gets the unfiltered GoodsEntity from the response, not the filtered
                    // GoodsBean list that was stored.
                    if(success!=null){
                        success.invoke(entity.data as GoodsEntity)
                    }
                }else{
                    // Without a GoodsEntity, every stored row for this language type and imei is
                    // loaded and then deleted, so the observers see an empty list.
                    ULog.d("queryGoods empty ,so delete data")
                    UiDataBase.instance.goodsDao().queryAll(langType, imei?:"default")?.let {
                        UiDataBase.instance.goodsDao().delete(it)
                    }
                    if(error!=null){
                        // error gets null here to tell an empty or unexpected payload apart from a
                        // network failure, which passes a ResponseThrowable.
                        error.invoke(null)
                    }
                }
            }

        },error = {
            if(error!=null){
                // Network failures go straight to error and leave the stored goods untouched.
                error.invoke(it)
            }
        }))
    }
    /**
     * 同步获取，更新DB并返回数据
     */
    fun queryGoodsSync(
            registerCountry: String?,
            loginCustomerId: String,
            accessToken: String,
            imei: String? = null,
            perPageCount: Int? = null,
            iso2: String? = null,
            flag: String? = null,  //空为所有,01为运营商,02为经销商,03为代理商
            queryType: String? = null,
            filterValueMap: Map<String, String>? = mutableMapOf("filterServiceType" to "1", "filterEmergency" to "1"),
            success: ((GoodsEntity) -> Unit)? = null,
            error: ((ResponseThrowable?) -> Unit)? = null,
            asynchronous: Boolean = false
    ) {
        // Does the same as queryGoods, except that the success handling runs directly in the
        // client's callback and not in a GlobalScope coroutine. No goodsExtendAttrs are sent, and
        // asynchronous (default false) is passed to the client. Lansatra devices send a null
        // terminal type; all others send "DSDS".
        val realTerminalType = if (DeviceUtil.isLansatra()) {
            null
        } else {
            "DSDS"
        }

        // The asynchronous flag is handed to queryUserOfferList unchanged; how it affects the
        // thread the callback runs on is decided inside the client.
        netClients.add(ClientManager.bssClient.queryUserOfferList(true, iso2 = iso2
                , loginCustomerId = loginCustomerId
                , accessToken = accessToken
                , terminalType = realTerminalType
                , goodsType = "ALL"
                , asynchronous = asynchronous
                , flag = flag
                , perPageCount = perPageCount
                , filterValueMap = filterValueMap
                , queryType = queryType // servicing:服务中， stop:已停止
                , imei = imei
                , success = {

            ULog.d("queryGoods success")

            var entity = it as ParamsEntity<*>
            ULog.d("queryGoods ParamsEntity dataSize = ${entity.params?.size}")
            val langType = entity.params?.get("langType") as String
            if(entity.data is GoodsEntity) {

                // 过滤黑名单及DSDS终端类型的套餐
                val drainList = (entity.data as GoodsEntity).dataList.filter {
                    it.filter()
                }

                val locList = mutableListOf<GoodsBean>()
                ULog.d("queryGoods after filter , size = ${locList.size}")


                drainList.forEachIndexed { _, item ->
                    locList.add(
                        GoodsBean(
                            iso=langType
                            ,orderId = item.orderId
                            ,relationId = item.relationId!!
                            ,customerId = item.customerId
                            ,customerName = item.customerName
                            ,goodsId = item.goodsId
                            ,goodsName = item.goodsName
                            ,unavailableType = item.unavailableType
                            ,status = item.status
                            ,mccList = item.mccList
                            ,iso2List = item.iso2List
                            ,mccFlag = item.mccFlag
                            ,createTime = item.createTime
                            ,effectiveTime = item.effectiveTime
                            ,expiryTime = item.expiryTime
                            ,extendValVos = item.extendValVos
                            ,cancelFlag = item.cancelFlag
                            ,price = item.price
                            ,activeDeadline = item.activeDeadline
                            ,flowByte = item.flowByte
                            ,surplusFlowbyte = item.surplusFlowbyte
                            ,accumulatedFlowList = item.accumulatedFlowList
                            ,period = item.period
                            ,periodUnit = item.periodUnit
                            ,top = item.topFlag
                            ,categoryCode = item.categoryCode
                            ,goodsType = item.goodsType
                            ,attr = item.attrMap
                            ,imei = imei?:"default"
                            ,payAgreeFlag = item.payAgreeFlag
                            ,deductionInfo = item.deductionInfo
                            ,cornerMark = item.cornerMark
                            ,acttags = item.actTags
                            ,vip = item.vip
                            ,payIntegral = item.payIntegral
                            ,amountIntegral = item.amountIntegral)
                    )
                }
                // Replaces the stored goods for this language type and imei with the filtered
                // list, on whatever thread delivered the callback.
                UiDataBase.instance.goodsDao().update(locList,langType,imei?:"default")
                ULog.d("queryGoods updateData")

                if(success!=null){
                    success.invoke(entity.data as GoodsEntity)
                }
            }else{
                // As in queryGoods, a non-GoodsEntity payload deletes every stored row for the key
                // and then reports error(null).
                ULog.d("queryGoods empty ,so delete data")
                UiDataBase.instance.goodsDao().queryAll(langType, imei?:"default")?.let {
                    UiDataBase.instance.goodsDao().delete(it)
                }
                if(error!=null){
                    error.invoke(null)
                }
            }

        },error = {
            if(error!=null){
                error.invoke(it)
            }
        }))
    }

    /**
     * 对套餐进行过滤，黑名单和DSDS终端类型的套餐不显示
     */
    private fun GoodsData.filter():Boolean{

        // The comparison with "BLACK" is exact and case-sensitive, so "black" passes this check.
        if (this.mccFlag == "BLACK") {
            return false
        }
        // The comparison ignores case, so "DSDS", "dsds" and "Dsds" all reject the item.
        if (this.terminalType.equals("DSDS", true)) {
            return false
        }
        // Items that are neither blacklisted nor DSDS are kept.
        return true
    }

    /**
     * 查询用户套餐
     * @param [customerId] 登陆用户id
     * @param [accessToken] token
     * @param [goodsType] 商品类型，例如MOBILEDATA、MOBILEPHONE、LANDPHONE   （空代表不筛选）
     * @param [categoryCode] 套餐品类，例如VOICE、DATAFLOW（空代表不筛选）
     * @param [flag] 00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
     * @param [iso2] 国家
     * @param [success] 回调
     * @param [error] 失败回调
     */
    fun queryUserPacketInfo(
            customerId: String,
            accessToken: String,
            goodsType: String?,
            flag: String, //00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
            categoryCode: String?,
            iso2: String,
            currentPage: Int?,
            perPageCount: Int?,
            success: ((List<GoodsData>) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The terminal type is always "DSDS", whatever the device. If
        // the result is not a GoodsEntity, neither success nor error is called.
        netClients.add(ClientManager.bssClient.queryUserPacketInfo(
                customerId = customerId
                , accessToken = accessToken
                , flag = flag
                , categoryCode = categoryCode
                , goodsType = goodsType
                , iso2 = iso2
                , terminalType = "DSDS"
                , currentPage = currentPage
                , perPageCount = perPageCount
                , success = {
            if (it is GoodsEntity) {
                // The list is cast to MutableList<GoodsData> unchecked and passed on unfiltered.
                // Unlike the offer-list queries, this method neither filters nor stores anything.
                success?.invoke(
                        it.dataList as MutableList<GoodsData>
                )
            }
        }
                , error = {
            error?.invoke(it)
        }))

    }

    /**
     * 查询用户套餐(Paging Library)
     * @param [pageSize] 每页数量
     * @param [user] 登陆用户信息
     * @param [flag] 00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
     * @param [categoryCode] 套餐品类，例如VOICE、DATAFLOW（空代表不筛选）
     * @param [iso2] 国家
     * @param [transform]  转换回调
     * @param [success] 回调
     * @param [error] 失败回调
     * @return [PagingListing<GoodsData>] 分页列表
     */
    fun postPacket(
            pageSize: Int,
            user: UserBean,
            goodsType: String?, //商品类型，例如MOBILEDATA、MOBILEPHONE、LANDPHONE   （空代表不筛选）
            flag: String, //00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
            categoryCode: String?,
            iso2: String,
            transform: SourceTransform<List<GoodsData?>?>?,
            success: ((Any?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ): PagingListing<GoodsData> {

        // The factory gets this repository as well, so the data sources it creates can call back
        // into it for their loads; each page holds pageSize items.
        val sourceFactory  =
            PacketSourceFactory(
                goodsRepository = this,
                pageSize = pageSize,
                user = user,
                goodsType = goodsType,
                flag = flag,
                categoryCode = categoryCode,
                iso2 = iso2,
                transform = transform
            )
        // toLiveData builds the PagedList LiveData from the factory, using the same pageSize as
        // the factory.
        val livePagedList = sourceFactory.toLiveData(pageSize = pageSize)

        // switchMap re-subscribes whenever sourceLiveData emits a new data source, so refreshState
        // always follows the initialLoad of the current source and not of an old one.
        val refreshState = sourceFactory.sourceLiveData.switchMap {
            it.initialLoad
        }
        // networkState follows the current source the same way, through its networkState LiveData.
        val networkState = sourceFactory.sourceLiveData.switchMap {
            it.networkState
        }

        // refresh invalidates the current data source, and the Paging library then asks the
        // factory for a new one. retry asks the current source to retry its failed loads. Both do
        // nothing while sourceLiveData has no value yet.
        return PagingListing(
                pagedList = livePagedList,
                networkState = networkState,
                refreshState = refreshState,
                refresh = {
                    sourceFactory.sourceLiveData.value?.invalidate()
                },
                retry = {
                    sourceFactory.sourceLiveData.value?.retryAllFailed()
                }
        )
    }

    /**
     * 设置置顶
     * @param [loginCustomerId] 登陆用户id
     * @param [accessToken] token
     * @param [relationId] 用户套餐标识
     * @param [success] 回调
     * @param [error] 失败回调
     */
    fun updateTopPackage(
            loginCustomerId: String,
            accessToken: String,
            relationId: String,
            imei: String?,
            goodsType: String?,
            success: ((Any?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ) {
        // A successful server reply is not passed on; success always gets null, so callers learn
        // only that the top flag was set. The local table is not updated here.
        netClients.add(ClientManager.bssClient.updateTopPackage(
                loginCustomerId = loginCustomerId,
                accessToken = accessToken, relationId = relationId, imei = imei,
                goodsType = goodsType, success = {
                    success?.invoke(null)
        }, error = {
                    error?.invoke(it)
        }))
    }

    /**
     * 本地数据库套餐
     */
    fun getGoodsData(relationId: String, imei: String = "default") = UiDataBase.instance.goodsDao()
        .queryGoods(
            RequestUtil.getLangType(),
            relationId,imei
        )

    /**
     * 查询订单的状态，判定是否可以进行取消申请
     * @param [loginCustomerId] 登陆用户id
     * @param [accessToken] token
     * @param [orderId] 新用户：是订单ID、老用户：是套餐的关系ID
     * @param [success] 成功回调
     * @param [error] 失败回调
     */
    fun queryOrderCancelable(
            loginCustomerId: String,
            accessToken: String,
            orderId: String?,
            success: ((OrderCancelbelEntity?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ) {
        // This call sends "APP" for Lansatra devices, not null as in the offer-list queries.
        val terminalType = if (DeviceUtil.isLansatra()) "APP" else "DSDS"
        // A null orderId is sent as an empty string. The channel is "APP" on Lansatra devices and
        // "DSDS" on all others.
        netClients.add(ClientManager.bssClient.queryCancelble(
                loginCustomerId = loginCustomerId,
                accessToken = accessToken,
                orderId = orderId ?: "",
                channel = terminalType,
                success = {
                    if (it is OrderCancelbelEntity) {
                        // A reply of the expected type is passed on as it is.
                        success?.invoke(it)
                    } else {
                        // Any other reply still counts as success but gets null, so callers must
                        // handle a null OrderCancelbelEntity.
                        success?.invoke(null)
                    }
                },
                error = {
                    error?.invoke(it)
                }))

    }

    /**
     * 根据订单ID,查询该订单是否可以生成发票
     * @param [loginCustomerId] 登陆用户id
     * @param [accessToken] token
     * @param [orderId] 订单id
     * @param [success] 成功回调
     * @param [error] 失败回调
     */
    fun checkOrderCanInvoice(
            loginCustomerId: String,
            accessToken: String,
            orderId: String?,
            success: ((OrderCanInvoiceEntity?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ) {
        // A null orderId is sent as an empty string. No channel or terminal type is sent, unlike
        // queryOrderCancelable.
        netClients.add(ClientManager.bssClient.checkOrderCanInvoice(
                loginCustomerId = loginCustomerId,
                accessToken = accessToken,
                orderId = orderId ?: "",
                success = {
                    if (it is OrderCanInvoiceEntity) {
                        // Only an OrderCanInvoiceEntity is passed on; any other successful reply
                        // becomes success(null).
                        success?.invoke(it)
                    } else {
                        success?.invoke(null)
                    }
                },
                error = {
                    error?.invoke(it)
                }
        ))
    }

    /**
     * Asks the media client for a goods image and forwards its result and errors without change.
     * Both callbacks default to null, so a bare call only registers the request in netClients.
     */
    fun getGoodsImage(goodsId: String, success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {

        // success 的返回值有可能为null

        netClients.add(ClientManager.midClient.getGoodsImage(goodsId,
                success = {
                    success?.invoke(it)
                },
                error = {
                    error?.invoke(it)
                }
        ))
    }

    /**
     * 查询用户套餐
     * @param [flag] 00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
     * @param [loginCustomerId] 登录用户id
     * @param [accessToken] token
     * @param [iso2] 国家码
     * @param [goodsExtendAttrs] 需要查询套餐的扩展属性，参数可以为["",""],例如["COUNT"]，会得到套餐的剩余流量
     * @param [filterValueMap]
     *  当前筛选值的map，例如{filterDate: , filterTraffic:, filterCategory:, filterEmergency:}，
     *  初次查询的时候不需要赋值(参照入参说明),如果是筛选，就可以按照key去从set里拿
     * @param [success]  成功回调
     * @param [error]  失败回调
     */
    fun queryUserOfferList(
            flag: String, //  00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
            registerCountry: String?,
            loginCustomerId: String,
            accessToken: String,
            imei: String? = null,
            iso2: String? = null,
            goodsExtendAttrs: Array<String>? = null,
            filterValueMap: Map<String, String>? = mutableMapOf("filterServiceType" to "1", "filterEmergency" to "1"),
            groupFlag: String? = null,
            success: ((GoodsEntity) -> Unit)? = null, error: ((ResponseThrowable?) -> (Unit))? = null) {

        // Same fetch, filtering and mapping as queryGoods, but it merges into the table through
        // updateItem, does not delete on an empty payload, and sends no perPageCount or queryType.
        // The flag is required here; Lansatra devices send a null terminal type.
        val realTerminalType = if (DeviceUtil.isLansatra()) {
            null
        } else {
            "DSDS"
        }


        // goodsType is fixed to "ALL" here too; terminalType depends on the device check above.
        netClients.add(ClientManager.bssClient.queryUserOfferList(true, iso2 = iso2
                , loginCustomerId = loginCustomerId
                , accessToken = accessToken
                , goodsType = "ALL"
                , flag = flag
                , goodsExtendAttrs = goodsExtendAttrs
                , filterValueMap = filterValueMap
                , imei = imei
                , terminalType = realTerminalType
                , success = {

            ULog.d("queryGoods success")

            GlobalScope.launch {
                // The ParamsEntity and "langType" casts have the same preconditions as in
                // queryGoods and throw inside the coroutine when they are not met.
                var entity = it as ParamsEntity<*>
                ULog.d("queryGoods ParamsEntity dataSize = ${entity.params?.size}")
                val langType = entity.params?.get("langType") as String
                if(entity.data is GoodsEntity) {

                    // 过滤黑名单及DSDS终端类型的套餐
                    val drainList = (entity.data as GoodsEntity).dataList.filter {
                        it.filter()
                    }

                    val locList = mutableListOf<GoodsBean>()
                    ULog.d("queryGoods after filter , size = ${locList.size}")


                    drainList.forEachIndexed { _, item ->
                        locList.add(
                            GoodsBean(
                                iso=langType
                                ,orderId = item.orderId
                                ,relationId = item.relationId!!
                                ,customerId = item.customerId
                                ,customerName = item.customerName
                                ,goodsId = item.goodsId
                                ,goodsName = item.goodsName
                                ,unavailableType = item.unavailableType
                                ,status = item.status
                                ,mccList = item.mccList
                                ,iso2List = item.iso2List
                                ,mccFlag = item.mccFlag
                                ,createTime = item.createTime
                                ,effectiveTime = item.effectiveTime
                                ,expiryTime = item.expiryTime
                                ,extendValVos = item.extendValVos
                                ,cancelFlag = item.cancelFlag
                                ,price = item.price
                                ,activeDeadline = item.activeDeadline
                                ,flowByte = item.flowByte
                                ,surplusFlowbyte = item.surplusFlowbyte
                                ,accumulatedFlowList = item.accumulatedFlowList
                                ,period = item.period
                                ,periodUnit = item.periodUnit
                                ,top = item.topFlag
                                ,categoryCode = item.categoryCode
                                ,goodsType = item.goodsType
                                ,imei = imei?:"default"
                                ,payAgreeFlag = item.payAgreeFlag
                                ,attr = item.attrMap
                                ,deductionInfo = item.deductionInfo
                                ,cornerMark = item.cornerMark
                                ,acttags = item.actTags
                                ,vip = item.vip
                                ,payIntegral = item.payIntegral
                                ,amountIntegral = item.amountIntegral)
                        )
                    }
                    // Collects one relationId per mapped bean, in list order. An item with a null
                    // relationId has already thrown at the !! above.
                    var relationIds = arrayListOf<String>()
                    locList.forEach {
                        relationIds.add(it.relationId.orEmpty())
                    }
                    // updateItem runs only when at least one item passed the filter. With three
                    // kept items, for example, relationIds has three entries and all three beans
                    // go to the DAO with them. With none, the table is left as it was.
                    if(relationIds.size>0){
                        UiDataBase.instance.goodsDao().updateItem(locList,langType,imei?:"default",relationIds)
                        ULog.d("queryGoods updateData")
                    }

                    if(success!=null){
                        success.invoke(entity.data as GoodsEntity)
                    }
                }else{
                    // Unlike queryGoods, nothing is deleted in this branch even though the log
                    // text says so; only error(null) is reported.
                    ULog.d("queryGoods empty ,so delete data")

                    if(error!=null){
                        error.invoke(null)
                    }
                }
            }
        },
                error = {
                    error?.invoke(it)
                }))

    }

    /**
     * 查询用户标签数据
     */
    fun queryTagList(
            type: String = "SEARCHPAKG",
            typeList: List<String> = listOf("DATE", "FLOWSIZE", "SERVICETYPE"),
            accessToken: String,
            loginCustomerId: String?,
            success: ((List<SearchGoodTagEntity>) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)? = null
    ) {
        // The result is cast unchecked to List<SearchGoodTagEntity>. By default the request asks
        // for type "SEARCHPAKG" with the tag types "DATE", "FLOWSIZE" and "SERVICETYPE".
        netClients.add(ClientManager.bssClient.queryTagList(
                type, typeList, loginCustomerId, accessToken = accessToken, success = {
            success?.invoke(it as List<SearchGoodTagEntity>)
        },
                error = {
                    error?.invoke(it)
                }
        ))
    }

    /**
     * 查询会员折扣字典
     */
    fun queryVipDiscount(
            type: String,
            key: String,
            success: ((List<DictionaryInfo>?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Looks up dictionary values by type and key and hands them back as DictionaryInfo
        // entries.
        netClients.add(ClientManager.bssClient.queryDictionaryValueListInfo(
                type = type, key = key, success = {
            if (it is List<*> && it.isNotEmpty()) {
                // The element type is not checked; the list is cast to List<DictionaryInfo>
                // unchecked.
                success?.invoke(it as List<DictionaryInfo>)
            } else {
                success?.invoke(null)
            }
        },
                error = {
                    error?.invoke(it)
                }
        ))
    }

    /**
     * 查询用户套餐, 查询结果并不入库，如果入库请使用{@link queryUserOfferList}
     * @param [loginCustomerId] 登录用户id
     * @param [accessToken] token
     * @param [iso2] 国家码
     * @param [flag] 00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
     * @param [filterValueMap]
     *  当前筛选值的map，例如{filterDate: , filterTraffic:, filterCategory:, filterEmergency:}，
     *  初次查询的时候不需要赋值(参照入参说明),如果是筛选，就可以按照key去从set里拿
     * @param [success]  成功回调
     * @param [error]  失败回调
     */
    fun queryUserOfferListWithoutInsert2Db(
            registerCountry: String?,
            loginCustomerId: String,
            accessToken: String,
            imei: String? = null,
            perPageCount: Int? = null,
            iso2: String? = null,
            goodsType: String = "ALL",
            flag: String? = null, //  00个人用户,01企业或经销商 02运营商支持的套餐 03活动套餐,只能查询到赠送给自己的上午,不能查询赠送给别人的
            queryType: String? = null, // servicing:服务中， stop:已停止
            filterValueMap: Map<String, String>? = mutableMapOf("filterServiceType" to "1", "filterEmergency" to "1"),
            success: ((GoodsEntity) -> Unit)? = null,
            error: ((ResponseThrowable?) -> (Unit))? = null,
            asynchronous: Boolean = true) {

        // Makes the same offer-list request as the other queries, with the same device check on
        // terminal type, but it writes nothing to the local table and does no filtering. goodsType
        // can be chosen by the caller, and asynchronous defaults to true.
        val realTerminalType = if (DeviceUtil.isLansatra()) {
            null
        } else {
            "DSDS"
        }


        // asynchronous, perPageCount and queryType are passed through to the client unchanged.
        netClients.add(ClientManager.bssClient.queryUserOfferList(true, iso2 = iso2
                , loginCustomerId = loginCustomerId
                , accessToken = accessToken
                , goodsType = goodsType
                , asynchronous = asynchronous
                , flag = flag
                , perPageCount = perPageCount
                , filterValueMap = filterValueMap
                , queryType = queryType // servicing:服务中， stop:已停止
                , imei = imei
                , terminalType = realTerminalType
                , success = {

            ULog.d("queryGoods success")
            var entity = it as ParamsEntity<*>
            ULog.d("queryGoods ParamsEntity dataSize = ${entity.params?.size}")
            if(entity.data is GoodsEntity) {
                // success gets the raw GoodsEntity, with blacklisted and DSDS items still in it,
                // since the filter is never applied here.
                success?.invoke(entity.data as GoodsEntity)
            }else{
                ULog.d("queryGoods empty ,so delete data")
                // A payload that is not a GoodsEntity is reported as error(null), and the local
                // table is not touched.
                error?.invoke(null)
            }

        },
                error = {
                    error?.invoke(it)
                }))
    }
}
