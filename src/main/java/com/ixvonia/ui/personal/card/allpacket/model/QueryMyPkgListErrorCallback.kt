/*
 * Handles a failed package-list request by logging it and falling back to packets stored on the
 * device. It starts an IO coroutine in the view model scope that runs QueryMyPkgListResumeBlock,
 * and that block resumes the waiting continuation with the stored data.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description：查询用户套餐列表接口数据异常回调
 */
class QueryMyPkgListErrorCallback(
    private val model: AllPacketViewModel,
    private val continuation : CancellableContinuation<List<QueryOtaSimSalesVO>>,
    private val user: UserBean
) : (ResponseThrowable?) -> Unit{
    override fun invoke(throwable: ResponseThrowable?) {
        // 请求失败
        ULog.i("AllPacketViewModel queryOtaSimOfferList error,message = ${throwable?.msg}")
        // The callback itself cannot suspend, so the database read runs in a launched coroutine on
        // the IO dispatcher.
        model.viewModelScope.launch(Dispatchers.IO) {
            QueryMyPkgListResumeBlock(model, continuation, user).invoke()
        }
    }
}
