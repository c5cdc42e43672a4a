/*
 * Passes the unlink result unchanged to the optional success callback.
 */
package com.ixvonia.ui.common.repository

/**
 * 解绑某张卡成功后，回调接口返回的结果
 */
internal suspend fun unLinkOtaSimResult(success: ((Any?) -> Unit)?,result:Any?) {
   success?.apply {
       invoke(result)
   }
}
