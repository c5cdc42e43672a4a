package com.ixvonia.ui.personal.device.goods.limit

/** The package in use on a limited device: its name and the time left until it expires (null: no expiry). */
data class LimitDataBean(val goodsName: String?, val expiryTime: String?)
