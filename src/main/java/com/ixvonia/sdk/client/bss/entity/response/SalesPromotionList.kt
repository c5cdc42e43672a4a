package com.ixvonia.sdk.client.bss.entity.response

/**
 * One sales promotion (activity) that applies to a goods item. actionType holds the activity's
 * mode codes ("P01".."P05", "04" for gift goods); isVipDay "1" marks a member-day activity.
 * check is the pay page's selection state and is not sent by the server.
 */
data class SalesPromotionList(
    var code: String? = null,
    var actionType: String = "",
    var isVipDay: String? = null,
    var exclusiveMkt: Boolean? = null,
    var promotionMethod: Int = 0,
    var promotionCode: String? = null,
    var promotionMode: String? = null,
    var promotions: List<Any>? = null,
    var actLanguageList: List<ActLanguage>? = null,
    var giftGoodsList: List<GiftGoods>? = null,
    var check: Boolean = false
) {
    /** The activity's name and description in one language. */
    data class ActLanguage(
        var languageType: String? = null,
        var name: String? = null,
        var description: String? = null
    )

    /** A goods item given with the activity. */
    data class GiftGoods(
        var goodsId: String? = null,
        var goodsCode: String? = null,
        var goodsName: String? = null
    )
}
