/*
 * Backs a packet details screen. It loads the goods record, works out the remaining and total
 * flow, pre-calculates and runs an exchange of flow for points, queries and unbinds the payment
 * agreement, queries the flow migration result, and opens web pages. Each async result is posted
 * to its own MutableLiveData for the screen to observe. The loading indicator from
 * OrderDetailsViewModel is shown and dismissed around the exchange and the agreement query.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.GoodsAgreement
import com.ixvonia.sdk.client.bss.entity.response.PointsPreCalInfo
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.personal.flow_migrate.FlowMigrateRepository
import com.ixvonia.ui.personal.order.OrderDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PacketDetailsViewModel : OrderDetailsViewModel() {

    companion object {
        /**
         * These values are the first element of exchangeState. The second element is "0" on
         * success, or the error code as a string on failure.
         */
        const val EXCHANGE_SUCCEED = 1
        const val EXCHANGE_FAILED = 2
    }

    /**
     * Stays null until queryPacketData passes its check. Each call replaces the reference, so
     * observers must attach to the new LiveData.
     */
    var goodsData: LiveData<GoodsBean>? = null

    val personalRepository = PersonalRepository()
    val userRepository = UserRepository()
    val goodsRepository = GoodsRepository()
    val salesRepository = SalesRepository()
    val flowMigrateRepository = FlowMigrateRepository()

    var payAgreementLiveData = MutableLiveData<GoodsAgreement?>()
    var pointsPreCalInfo = MutableLiveData<PointsPreCalInfo?>()
    var exchangeState = MutableLiveData<Pair<Int, String>>()
    var queryFlowMigrateResult = MutableLiveData<Any?>()

    override fun start() {

    }

    /**
     * An empty or null relationId only logs and returns, which leaves goodsData unchanged.
     */
    fun queryPacketData(relationId: String?, imei: String?) {
        if (relationId.isNullOrEmpty()) {
            ULog.e("PacketDetailsViewModel queryPacketData relationId is null or empty")
            return
        }
        val ic = imei ?: "default"

        goodsData = goodsRepository.getGoodsData(relationId, ic)
    }

    fun flowToPointsPreCal(relationId: String?, goodsType: String?) {
        // Runs only when WebAppConfig.integral is true. Both arguments must be non-null or the !!
        // throws. With error = null, a failure posts nothing.
        if (WebAppConfig.integral) {
            salesRepository.flowToPointsPreCal(relationId!!, goodsType!!,
                success = {
                    pointsPreCalInfo.postValue(it)
                },
                error = null)
        }
    }

    fun exchangeToPoints(relationId: String?, goodsType: String?) {
        showLoading()
        // relationId and goodsType must be non-null.
        salesRepository.exchangeToPoints(
            relationId!!, goodsType!!,
            success = {
                dismissLoading()
                exchangeState.postValue(Pair(EXCHANGE_SUCCEED, "0"))
            },
            error = {
                dismissLoading()
                val cause = it?.cause
                val result = if (cause is ServiceException) {
                    // The cause's ServiceException resultCode takes priority over the error's own
                    // code. With neither, the state becomes (EXCHANGE_FAILED, "0").
                    cause.resultCode
                } else {
                    it?.code
                }
                exchangeState.postValue(Pair(EXCHANGE_FAILED, (result ?: 0).toString()))
            })
    }

    fun toCheckVipPage() {
        // The url_type extra selects which web content opens: 1 here, 3 in toVIPBenefitPage.
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 1)
            .navigation()
    }

    fun toVIPBenefitPage() {
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 3)
            .navigation()
    }

    suspend fun queryUserInfo(): UserBean? {
        return userRepository.user()
    }

    suspend fun queryVipInfo(): VipBean? {
        return userRepository.vipInfo()
    }

    /**
     * Returns Pair(balance, totalFlow). Only the first entry of accumulatedFlowList is read.
     */
    fun calculationFlow(item: GoodsBean): Pair<Double, Double> {
        // 额度信息
        val money = (item.flowByte ?: 0.0).toDouble()

        // The first entry's totalFlow is used, or 0.0 if the list is empty or the value is null.
        // flowByte is used only when the list itself is null.
        val totalFlow = if(item.goodsType == "DISC"){
            val totlaFlow = item?.accumulatedFlowList?.let {
                if (it.isNotEmpty()) it[0].totalFlow ?: 0.0 else 0.0
            }?:money
            totlaFlow

        }else{
            var totlaFlow = item?.accumulatedFlowList?.let {
                if (it.isNotEmpty()) it[0].totalFlow ?: 0.0 else 0.0
            }?:money
            // Non-DISC goods with no positive total fall back to attrMap.flowSize divided by 1024
            // twice. For example, 2097152 gives 2.0, and a missing size gives 0.0.
            if(totlaFlow <= 0){
                totlaFlow = (item?.attrMap?.flowSize?.let {
                    it / 1024 / 1024
                }?:0).toDouble()
            }
            totlaFlow
        }



        // For DISC, the balance is total minus the first entry's accumulatedFlow, clamped at zero.
        // Total 10 and accumulated 3 give 7; accumulated 12 gives 0. Other types read
        // surplusFlowbyte directly.
        val balance = if(item.goodsType == "DISC"){
            val accumulatedFlow = item?.accumulatedFlowList?.takeIf {
                it.isNotEmpty()
            }?.get(0)?.accumulatedFlow?:0.0
            if(totalFlow > accumulatedFlow){
                totalFlow - accumulatedFlow
            }else{
                0.0
            }
        }else{
            item.surplusFlowbyte?.toDouble()?:0.0
        }


        return Pair(balance, totalFlow)
    }

    /**
     * With no stored user, nothing happens: no loading is shown and nothing is posted. accessToken
     * must be non-null.
     */
    suspend fun queryPayAgreement(imei: String?) {
        userRepository.user()?.let {
            showLoading()
            userRepository.queryAgreement(
                it.userId,
                it.accessToken!!,
                imei,
                true,
                success = {
                    dismissLoading()
                    payAgreementLiveData.postValue(it)
                },
                error = {
                    dismissLoading()
                    payAgreementLiveData.postValue(null)
                }
            )
        }
    }

    /**
     * A null payAgreeId is sent as an empty string.
     */
    suspend fun unbindPayAgreement(payAgreeId: String?) {
        userRepository.user()?.let {
            userRepository.unbindAgreement(
                it.userId,
                arrayOf(payAgreeId.orEmpty()),
                null,
                it.accessToken!!,
                true,
                success = {
                    payAgreementLiveData.postValue(null)
                },
                error = {
                    ULog.e("unbindPayAgreement error:$it")
                    payAgreementLiveData.postValue(payAgreementLiveData.value)

                })
        }
    }

    fun queryMigrateResult(relationId: String? = null){

        // Runs on the IO dispatcher in viewModelScope, so it is cancelled when the ViewModel is
        // cleared. A missing token is sent as an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let {
                flowMigrateRepository.queryMigrateResult(
                    it.accessToken ?: "",
                    it.userId,
                    relationId,
                    success = {
                        queryFlowMigrateResult.postValue(it)
                    },
                    error = {
                        ULog.d("queryMigrateResult error:$it")
                        queryFlowMigrateResult.postValue(it)
                    })
            }
        }

    }
}
