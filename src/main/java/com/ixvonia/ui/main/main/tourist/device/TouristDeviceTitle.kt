package com.ixvonia.ui.main.main.tourist.device

/**
 * 推荐标题
 *
 * @property title 标题名称
 * @property type 类型
 */
data class TouristDeviceTitle(
    val title:String,
    val type:Int
) {
    /**
     * Title types. TYPE_PLAN sends "more" to the mall.
     */
    companion object{
        const val TYPE_DEVICE = 0
        const val TYPE_PLAN = 1
    }
}
