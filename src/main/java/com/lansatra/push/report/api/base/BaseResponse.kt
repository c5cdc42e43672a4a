package com.lansatra.push.report.api.base

/**
 * 接口通用返回数据
 */
data class BaseResponse<T>(val streamNo: String?, val resultCode: String?, val resultDesc:String?, val data: T?)
