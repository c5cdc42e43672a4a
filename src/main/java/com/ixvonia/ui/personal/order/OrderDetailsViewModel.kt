/*
 * Backs an order details screen: it loads one order for the signed-in user and exposes results and
 * statuses through LiveData fields that the UI observes. Each network action first gets the user
 * from UserRepository, then calls a repository with that user's id and token, and posts the result
 * from the callback. Cancel and unsubscribe reload the order when they succeed, so orderLiveData
 * and refreshState move through loading again. A few methods only navigate with TheRouter or a
 * Flutter page and read the last posted order.
 */
package com.ixvonia.ui.personal.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.OrderCanInvoiceEntity
import com.ixvonia.sdk.client.bss.entity.OrderCancelbelEntity
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.client.bss.entity.response.PreCancelOrder
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.service.wifi.entity.local.response.BaseResponseHead
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.EmptyStatus
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.ixvonia.sdk.utils.RequestUtil

/**
 * Most work runs in viewModelScope on Dispatchers.IO, so every field below is updated with
 * postValue rather than setValue.
 */
open class OrderDetailsViewModel : BaseViewModel() {
    private val oderRepository = OrderRepository()
    private val userRepository = UserRepository()
    private val goodsRepository = GoodsRepository()
    val orderLiveData = MutableLiveData<OrderData>()
    val simInfoLiveData = MutableLiveData<Pair<OtaSimBean, OrderData?>>()
    val simInfoErrorLiveData = MutableLiveData<String?>()
    var deleteResult = MutableLiveData<BaseResponseHead?>()
    /**
     * Only toInvoiceWebView reads this, and nothing in this class assigns it, so a caller has to
     * set it before that call.
     */
    var orderSN: String? = null
    var sendResult = MutableLiveData<BaseResponseHead?>()
    var cancelableLiveData = MutableLiveData<OrderCancelbelEntity>()
    var canInvoiceEntity = MutableLiveData<OrderCanInvoiceEntity>()
    val refreshState = MutableLiveData<NetworkState>()
    val preCancelOrderVo = MutableLiveData<PreCancelOrder>()

    /*查询订单是否可以取消*/
    fun queryOrderCancelable(orderId: String?) {
        // GlobalScope is not cancelled when the ViewModel is cleared, so this request can finish
        // and post after the screen is gone.
        GlobalScope.launch {
            // With no user nothing is posted, and the error callback is empty, so
            // cancelableLiveData keeps its old value on failure.
            userRepository.user()?.let { user ->
                goodsRepository.queryOrderCancelable(loginCustomerId = user.userId ?: "",
                    accessToken = user.accessToken ?: "",
                    orderId = orderId,{result ->
                        ULog.i("queryOrderCancelable result = $result")
                        cancelableLiveData.postValue(result)
                    }, {
                    })
            }
        }
    }

    /**
     * The success handler ignores the user and posts the first order returned. A call such as
     * queryOrderDetails(id, null) resolves here, because null fits String? but not the non-null
     * function type of the private overload.
     */
    fun queryOrderDetails(orderId: String, categoryCode: String?) {
        queryOrderDetails(orderId, handleSucceed = { order, _ ->
            updateOrderStatus(order)
        })
    }

    /**
     * The order is posted before the success state, so an observer that reacts to success can
     * already read orderLiveData.
     */
    private fun updateOrderStatus(order: OrderData) {
        orderLiveData.postValue(order)
        refreshState.postValue(NetworkState.success())
    }

    /**
     * Clears the page status, posts loading, then fetches the order filtered by the five statuses
     * listed below. An empty or null list posts empty. A failure runs commonProcessError and posts
     * error with the message. A missing user also posts error.
     */
    private fun queryOrderDetails(
        orderId: String,
        handleSucceed: (OrderData, UserBean) -> Unit
    ) {
        status.postValue(EmptyStatus())
        viewModelScope.launch(Dispatchers.IO) {
            refreshState.postValue(NetworkState.loading())
            userRepository.user()?.let { user ->
                oderRepository.queryOrderDetails(accessToken = user.accessToken ?: "",
                    loginCustomerId = user.userId ?: "",
                    customerName = user.userCode,
                    orderId = orderId,
                    orderStatusList = listOf(
                        "UNPAID",
                        "CANCEL",
                        "FINISHED",
                        "PENDING",
                        "CLOSE"
                    ),
                    goodsExtendAttrs = arrayOf("hideFlowSize", "serviceType"),
                    success = { orderList ->
                        ULog.i("queryOrderDetails ${orderList?.toTypedArray()?.contentToString()}")
                        if (orderList.isNullOrEmpty()) {
                            refreshState.postValue(NetworkState.empty())
                        } else {
                            // Only the first order in the list is used, even if the server returns
                            // more.
                            handleSucceed(orderList[0], user)
                        }
                    },
                    error = { orderFailedData ->
                        commonProcessError(orderFailedData)
                        refreshState.postValue(
                            NetworkState.error(
                                orderFailedData?.msg,
                                orderFailedData
                            )
                        )
                    })
            } ?: let {
                refreshState.postValue(NetworkState.error("queryOrderDetails user is null", null))
                ULog.e("queryOrderDetails user is null")

            }
        }
    }

    /**
     * Failures are dropped silently, and a missing user does nothing, so canInvoiceEntity only
     * ever changes on success.
     */
    fun checkOrderCanInvoice(orderId:String?) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let { user ->
                goodsRepository.checkOrderCanInvoice(user.userId, user.accessToken ?: "", orderId,{ result ->
                    ULog.i("queryOrderCancelable result = $result")
                    canInvoiceEntity.postValue(result)
                },{
                })
            }
        }
    }

    /**
     * Reads the order currently held in orderLiveData. The index must be inside offerList, because
     * List.get throws for an out-of-range position; a null order, list or goodsId only logs an
     * error.
     */
    fun toGoodsDetails(index: Int) {
        ULog.i("toGoodsDetails goodsId = ${orderLiveData.value?.offerList?.get(index)?.goodsId}")
        orderLiveData.value?.offerList?.get(index)?.goodsId?.let {goodsId ->
            TheRouter.build(MyApplication.instance.routeManager.getGoodsDetailActivity())
                .withString("goodsId", goodsId)
                .withString("view_referrer", "order_manager")
                .navigation()

        }?: let {
            ULog.e("toGoodsDetails error, goodsId is null")
        }
    }

    /**
     * Both ids are checked before any work starts: a null or empty value logs and returns with no
     * loader shown.
     */
    fun unSubscribe(orderId:String?, orderSN:String?) {
        if (orderId.isNullOrEmpty()) {
            ULog.e("OrderDetailsViewModel unSubscribe orderId is nulll or empty")
            return
        }
        if (orderSN.isNullOrEmpty()) {
            ULog.e("OrderDetailsViewModel unSubscribe orderSN is nulll or empty")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let { user ->
                showLoading()
                // A missing user calls dismissLoading even though showLoading was never reached,
                // which keeps the loader state balanced on that path.
                oderRepository.unsubscribeOrder(user.userId,user.accessToken,orderId,orderSN,{ _ ->
                    // reload the order after a successful unsubscribe
                    viewModelScope.launch(Dispatchers.IO) {
                        dismissLoading()
                        queryOrderDetails(orderId, null)
                    }
                },{ error ->
                    dismissLoading()
                    commonProcessError(error)
                })
            } ?: let {
                dismissLoading()
            }
        }
    }

    fun queryGoods() {
        viewModelScope.launch(Dispatchers.IO) {
            // A new UserRepository is created here instead of the shared field, and the user is
            // passed to the background manager, which does the goods query.
            UserRepository().user()?.run {
                MyApplication.instance.getBackgroundManager().queryGoods(this)
            }
        }
    }

    fun preCancelOrderState(orderId:String?, orderSN:String?) {
        if (orderId.isNullOrEmpty()) {
            ULog.e("OrderDetailsViewModel unSubscribe orderId is nulll or empty")
            return
        }
        if (orderSN.isNullOrEmpty()) {
            ULog.e("OrderDetailsViewModel unSubscribe orderSN is nulll or empty")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let { user ->
                showLoading()
                // On success the PreCancelOrder result is posted before the loader is hidden. On
                // failure only the loader is hidden, so preCancelOrderVo stays as it was.
                oderRepository.preCancelOrder(loginCustomerId = user.userId,accessToken = user.accessToken,orderId = orderId,orderSN = orderSN,{
                    preCancelOrderVo.postValue(it)
                    dismissLoading()
                },{
                    dismissLoading()
                })
            } ?: let {
                dismissLoading()
            }
        }
    }


    /**
     * The base class requires this override, and it does nothing here.
     */
    override fun start() {
    }

    fun cancelOrder(orderId:String?,orderSN:String?) {
        if (orderId.isNullOrEmpty()) {
            ULog.e("OrderDetailsViewModel cancelOrder orderId is nulll or empty")
            return
        }
        if (orderSN.isNullOrEmpty()) {
            ULog.e("OrderDetailsViewModel cancelOrder orderSN is nulll or empty")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let { user ->
                showLoading()
                // This follows the same flow as unSubscribe. The difference is that a missing user
                // only logs, since showLoading was not called on that path.
                oderRepository.cancelOrder(user.userId,user.accessToken,orderId,orderSN,{ _ ->
                    // reload the order after a successful cancel
                    viewModelScope.launch(Dispatchers.IO) {
                        dismissLoading()
                        queryOrderDetails(orderId, null)
                    }
                },{ error ->
                    dismissLoading()
                    commonProcessError(error)
                })
            } ?: let {
                ULog.e("cancelOrder user is null ")
            }
        }
    }

    /**
     * Opens the common web page with the type value 4 and the orderSN field, which may still be
     * null if it was never set.
     */
    fun toInvoiceWebView() {
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 4)
            .withString("order_sn", orderSN)
            .navigation()

    }

    fun deleteOrder(orderId: String) {
        // viewModelScope without a dispatcher runs on the main dispatcher. A failure posts null,
        // so observers tell failure apart from success by checking for null.
        viewModelScope.launch {
            userRepository.user()?.let { user ->
                oderRepository.deleteOrder(loginCustomerId = user.userId,
                    accessToken = user.accessToken ?: "",
                    orderId = orderId,
                    success = { result ->
                        deleteResult.postValue(result)
                    },
                    error = {
                        deleteResult.postValue(null)
                    })
            }
        }

    }

    fun queryOtaSimInfo(iccid: String, order: OrderData? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty dataList posts the "card not exist" string. A non-empty list posts its
            // first SIM paired with the given order. A null response or null dataList posts
            // nothing.
            SimRepository().queryOtaSimList(iccid = iccid,success = {
                if (it?.dataList != null && it.dataList!!.isEmpty()) {
                    simInfoErrorLiveData.postValue(getApp().getString(R.string.ui_common_add_ota_sim_card_not_exist))
                } else if (it?.dataList != null){
                    simInfoLiveData.postValue(Pair(it.dataList!!.get(0), order))
                }
            },error = {
                if (it?.code == 1006) {
                    val nativeException = it.cause
                    if (nativeException is ServiceException) {
                        val resultCode = nativeException.resultCode
                        val resultDesc = nativeException.resultDesc
                        if (!resultDesc.isNullOrEmpty()) {
                            simInfoErrorLiveData.postValue(resultDesc)
                        } else {
                            simInfoErrorLiveData.postValue(null)
                        }
                    } else {
                        simInfoErrorLiveData.postValue(null)
                    }
                } else {
                    simInfoErrorLiveData.postValue(null)
                }
                simInfoLiveData.postValue(null)
            })
        }

    }

    /**
     * 重新发送邮件逻辑
     */
    fun resendEmail(email: String) {
        viewModelScope.launch {
            userRepository.user()?.let { user ->
                showLoading()
                // The order SN comes from the last posted order and falls back to "" if no order
                // has loaded yet.
                oderRepository.resendEmail(user.userId,
                    orderLiveData.value?.orderSN ?: "",
                    user.accessToken ?: "",
                    email,
                    "LANSATRA_APP",
                    null,
                    { result ->
                        dismissLoading()
                        sendResult.postValue(result)
                    },
                    {
                        dismissLoading()
                        // A failure is turned into a response head. If the error object is null,
                        // the code becomes the text "null" and the message is null.
                        sendResult.postValue(BaseResponseHead("", it?.code.toString(), it?.msg))
                    })
            }
        }
    }

    /*通过订单号查询邮件记录*/
    fun queryEmailRecordList(orderSN: String, user: UserBean, handleSucceed:(String) -> Unit, handleFailed: () -> Unit) {
        // The success payload is cast to String, so any other type makes the cast throw inside the
        // callback. The user is passed in by the caller, and this method does not fetch it.
        viewModelScope.launch {
            oderRepository.queryEmailRecordList(
                user.userId,
                orderSN,
                user.accessToken ?: "",
                "LANSATRA_APP",
                null,
                {
                    handleSucceed(it as String)
                },
                {
                    handleFailed()
                })
        }
    }

    fun jump2ESIMInstallGuide(order: OrderData) {
        // Only non-null values become params, so the Flutter page may receive just langType, which
        // is always set.
        val params = mutableMapOf<String,String>()
         order.orderSN?.let {
             params["orderSN"] = it
         }
        order.iccid?.let {
            params["iccid"] = it
        }
        val offerList = order.offerList
        params["langType"] = RequestUtil.getLangType() //处理语言

        // goodsType and categoryCode are taken only from the first offer. An empty or null
        // offerList leaves both keys out.
        if (offerList.isNullOrEmpty().not()) {
            val offerData = offerList?.get(0)
            offerData?.goodsType?.let {
                params["goodsType"] = it
            }
            offerData?.categoryCode?.let {
                params["categoryCode"] = it
            }
        }

        CommonFlutterBoostDelegateImpl.openSimInstallGuidePage(params)
    }
}
