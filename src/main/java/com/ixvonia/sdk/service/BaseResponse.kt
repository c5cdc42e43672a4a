package com.ixvonia.sdk.service

/** The BSS response envelope (streamNo, resultCode, resultDesc, data). */
typealias BaseResponse<T> = com.ixvonia.sdk.tracker.base.BaseResponse<T>
