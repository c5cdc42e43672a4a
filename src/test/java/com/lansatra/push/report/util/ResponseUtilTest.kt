package com.lansatra.push.report.util

import com.lansatra.push.report.api.base.BaseResponse
import org.junit.Assert.assertTrue
import org.junit.Test

class ResponseUtilTest {

    /** A reply without data reaches the success callback as null. */
    @Test
    fun aReplyWithoutDataReachesSuccessAsNull() {
        var gotNull = false
        ResponseUtil.doSuccess(BaseResponse<Any>("S1", "00000000", "ok", null), { data -> gotNull = data == null }, null)
        assertTrue(gotNull)
    }
}
