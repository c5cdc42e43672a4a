/*
 * Assigns one integer code to each device feature. FunctionType limits annotated Int values, such
 * as DeviceFunction.type, to these codes during lint checks.
 */
package com.ixvonia.sdk.pet.constant

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object DeviceFunctionConstant {
    //紧急链接
    const val EMERGENCY_NET = 0
    //电子围栏
    const val ELECTRONIC_FENCE = 1
    //语音
    const val VOICE = 2
    //拨打电话
    const val CALL = 3
    //SOS
    const val SOS = 4
    //关机
    const val OFF = 5
    //监听
    const val MONITOR = 6
    //飞行模式
    const val AIRPLANE_MODE = 7
    //照明界面 手电筒
    const val LIGHTING = 8
    //重启
    const val RESTART = 9
    //设置设备名称、主人信息、宠物品种
    const val SET = 10
    //对讲机
    const val PAW_TALK = 11
    //查找宠物
    const val FIND = 12
    //宠物直播
    const val LIVE = 13
    //声音拾取
    const val SOUND = 14
    //历史轨迹
    const val TRACK = 15
    //毛孩子指南
    const val FURRY_FRIENDS = 16
    //异常宠物
    const val EXCEPTION_TRAINING = 17
    //音乐
    const val MUSIC = 18

    const val FAMILY_GROUP = 19
    //banner图紧急链接
    const val BANNER = 20

    /**
     * The codes run from 0 to 20 with no gaps. A new code needs an entry in this IntDef list as
     * well, or lint flags annotated uses of it.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        EMERGENCY_NET,
        ELECTRONIC_FENCE,
        VOICE,
        CALL,
        SOS,
        OFF,
        MONITOR,
        AIRPLANE_MODE,
        LIGHTING,
        RESTART,
        SET,
        PAW_TALK,
        FIND,
        LIVE,
        SOUND,
        TRACK,
        FURRY_FRIENDS,
        EXCEPTION_TRAINING,
        MUSIC,
        FAMILY_GROUP,
        BANNER,
    )
    /**
     * Because the annotation has SOURCE retention, it is checked only at build time, and any Int
     * passes at runtime.
     */
    annotation class FunctionType

}
