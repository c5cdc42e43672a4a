/*
 * Step codes are ordered by value, not by declaration. SearchModeHelper compares them numerically,
 * so a larger code is a later step.
 */
package com.ixvonia.sdk.pet.util.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchStep {
    int NO_OPERATION = 0;
    int LATEST_LOCATION_TIPS_DIALOG = 16; //前往查找位置失效对话框
    int WAIT_LATEST_LOCATION = 17;   //等待最新位置
    int WAIT_LOCATION = 33; //等待设备最新位置
    int SELECT_LOCATION_TIPS = 32;  //提示切换到高精度 切换到实时轨迹
    int SELECT_NAVIGATION_TIPS = 48;  //提示附近没有你的设备了
    int CLOSE_RANGE_TIPS = 64; //附近模式
}
