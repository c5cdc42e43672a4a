package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

/**
 * 事件数据的封装，用来向UI层上报
 * @param event 事件字段，UI层可定义其特定意义。
 * @param errorMsg 错误信息，可以为空，视需要。
 * @param data 事件的上报数据，可以为空,视需要。
 */
data class ULifeEventData(val event: Int, val errorMsg: String?, val data: Any?) {
    /**
     * High byte is the group (1 tracker, 2 find) and low byte the kind, so TRACKER_EVENT_START =
     * 0x0101 = 257.
     */
    companion object {
        //位置上报事件相关
        const val TRACKER_EVENT_START = 0b00000001_00000001             //轨迹开始启动。
        const val TRACKER_EVENT_END = 0b00000001_00000010               //轨迹结束
        const val TRACKER_EVENT_UPDATE_POSITION = 0b00000001_00000011  //轨迹上报的位置信息
        const val TRACKER_EVENT_ERROR = 0b00000001_00000100             //Tracker相关模块错误信息

        //寻鸟(宠物)相关
        const val FIND_EVENT_START = 0b00000010_00000001 //开始寻宠物
        const val FIND_EVENT_END = 0b00000010_00000010
        const val FIND_EVENT_STATUS_CHANGED = 0b00000010_00000011
        const val FIND_EVENT_ERROR = 0b00000010_00000100

        //寻鸟内部状态，控制弹窗/UI变化相关。
        const val FIND_STATE_LATEST_LOCATION_TIPS_DIALOG = 2 //展示最新位置Bottom popup
        const val FIND_STATE_SELECT_LOCATION_TIPS = 3 //点击选择 位置
        const val FIND_STATE_SELECT_NAVIGATION_TIPS = 4 //点击选择 导航
        const val FIND_STATE_CLOSE_RANGE_TIPS = 6 //近距离跳转
        /**
         * Value 2 also means FIND_STATE_LATEST_LOCATION_TIPS_DIALOG, so tell them apart by
         * context, not by value.
         */
        const val SWITCH_FIND_CLOSER_RANGE = 2  //近距离寻宠物
        const val SWITCH_FIND_NORMAL = 1  //进入普通寻宠物
    }
}
