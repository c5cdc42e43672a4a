/*
 * Hands the data list from an OtaSimListBean to a suspended coroutine. The coroutine receives null
 * when the bean itself is null. The coroutine is resumed only while it is active.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.client.sim.entity.OtaSimBean;
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes the continuation with the received OTA sim list, or null.
 */
public final class OtaSimListResumer implements Function1 {
    /**
     * Resuming an inactive continuation is skipped, so a callback that arrives after cancellation
     * or completion is dropped.
     */
    public final CancellableContinuation<List<OtaSimBean>> continuation;

    /**
     * Requires the concrete CancellableContinuationImpl, while the other resumers accept the
     * interface.
     */
    public OtaSimListResumer(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast accepts null, and the code below handles that case.
        OtaSimListBean otaSimListBean = (OtaSimListBean) obj;
        if (this.continuation.isActive()) {
            CancellableContinuation<List<OtaSimBean>> cancellableContinuation = this.continuation;
            // A success Result is the bare value on the JVM.
            cancellableContinuation.resumeWith(otaSimListBean != null ? otaSimListBean.getDataList() : null);
        }
        return Unit.INSTANCE;
    }
}
