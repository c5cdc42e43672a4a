package com.ixvonia.ui.personal.card.detail.bean

/**
 * 商品列表 ，商品实体类
 *
 * @property viewType Int
 * @property data Any?
 * @constructor
 */
class OtaSimGoodsBean(val viewType: Int, val data: Any? = null)
