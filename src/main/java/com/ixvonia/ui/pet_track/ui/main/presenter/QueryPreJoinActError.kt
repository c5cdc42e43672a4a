/*
 * Error callback for the queryPreJoinAct request; it only logs the error.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable

internal object QueryPreJoinActError : Function1<ResponseThrowable?, Unit> {
  override fun invoke(it: ResponseThrowable?) {
    ULog.e("queryPreJoinAct error: $it")
  }
}
