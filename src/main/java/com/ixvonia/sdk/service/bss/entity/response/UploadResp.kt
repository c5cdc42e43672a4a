package com.ixvonia.sdk.service.bss.entity.response

/**
 * 文件上传返回的地址.
 */
data class UploadResp(var objectURL: String, var sourceURL: String)
