package com.ixvonia.ui.personal.device.vpn.user_sales

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.db.data.vpn.UserVPNBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.payloadOf
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The VPN traffic a user bought for a device: asked from the server, kept per device in Room. */
class UserSalesVPNRepository : BaseRepository() {

    /**
     * Replaces the stored sales of [imei] with the server's answer, then calls [success]. Without
     * a signed-in user nothing is asked.
     */
    fun queryUserSales(
        goodsType: String,
        categoryCode: String?,
        imei: String,
        status: Array<String>,
        success: (() -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        GlobalScope.launch {
            val user = UserRepository().user() ?: return@launch
            netClients.add(
                ClientManager.getBssClient().queryUserSales(
                    user.accessToken ?: "", user.userId, imei, goodsType, categoryCode, status,
                    { data ->
                        val sales = (payloadOf(data) as? List<*>)?.map {
                            GsonUtils.fromJson(GsonUtils.toJson(it), UserVPNBean::class.java)
                        } ?: emptyList()
                        GlobalScope.launch {
                            UiDataBase.getInstance().userVPNBeanDao().update(imei, sales)
                            success?.invoke()
                        }
                    },
                    { error?.invoke(it) }
                )
            )
        }
    }

    fun userVpnLiveData(imei: String?): LiveData<List<UserVPNBean>>? =
        UiDataBase.getInstance().userVPNBeanDao().queryLiveData(imei)
}
