/*
 * Defines the integer codes that tag each kind of device list entry, both titles and items, with
 * each code distinct.
 */
package com.ixvonia.ui.personal.device.page.bean

object DeviceDisplayType {

    const val TYPE_MIFI_TITLE = 1;  //wiwifi标题
    const val TYPE_MIFI = TYPE_MIFI_TITLE+1;  //wiwifi

    const val TYPE_EASY_GO_TITLE = TYPE_MIFI + 1;  //EasyGo标题
    /**
     * This value is fixed at 5 rather than chained from 3, which leaves 4 free for the all-device
     * title.
     */
    const val TYPE_EASY_GO = 5;  //EasyGo

    const val TYPE_ALL_DEVICE_TITLE = 4;  //所有设备标题
    /**
     * The chain resumes from 5, so the constants from here down take 6 through 12.
     */
    const val TYPE_TRACKING_TITLE = TYPE_EASY_GO + 1;  //tracking标题
    const val TYPE_TRACKING = TYPE_TRACKING_TITLE + 1;  //追踪器
    const val TYPE_LansaTra_SIM_TITLE = TYPE_TRACKING + 1;  //GlocalMe标题
    const val TYPE_LansaTra_SIM = TYPE_LansaTra_SIM_TITLE + 1;  //LansaTra SIM
    const val TYPE_ADD_DEVICE = TYPE_LansaTra_SIM + 1;  //添加设备
    const val TYPE_ALL_DEVICE = TYPE_ADD_DEVICE + 1;  //所有设备
    const val TYPE_MALL_DEVICE_TITILE = TYPE_ALL_DEVICE + 1;  //商城设备标题


}
