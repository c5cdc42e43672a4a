package com.ixvonia.sdk.tracker.repository.client.bss.entity

//内部登录
data class InsideCommonLoginEntity  constructor(
    var data: String,
    var accessToken: String,
    var uklOpenId: String?
)
